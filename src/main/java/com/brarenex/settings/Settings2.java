/*
 * Color-picker screen for one wallpaper color. It reads a key from a CellsActivity instance, shows
 * that key's stored color as the picker's old center color, and on a button press writes the
 * chosen color back as an r-g-b string through setColor. The saturation and value bars are
 * attached to the picker, so moving them adjusts its color.
 */
package com.brarenex.settings;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.brarenex.livewallpapercells.CellsActivity;
import com.brarenex.livewallpapercells.R;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;

public class Settings2 extends Activity implements ColorPicker.OnColorChangedListener{

   private ColorPicker picker;
   private SaturationBar saturationBar;
   private ValueBar valueBar;
   private Button button;
   CellsActivity cell;
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_main);
      
      cell=new CellsActivity();

      picker = findViewById(R.id.picker);
      saturationBar = findViewById(R.id.saturationbar);
      valueBar = findViewById(R.id.valuebar);
      button = findViewById(R.id.button1);

      picker.addSaturationBar(saturationBar);
      picker.addValueBar(valueBar);

      picker.setOnColorChangedListener(this);
      
      // Showing the stored color as the old center lets the user compare it with the new choice.
      picker.setOldCenterColor(cell.getColorCode(cell.getKey()));
      
      String[] value;
		
      // For a key such as "Circle_Color" the first part is "Circle", which gives the label "Change
      // Circle Color".
      value = cell.getKey().split("_");
      button.setText("Change "+value[0]+" Color");


      button.setOnClickListener(new View.OnClickListener() {


         @Override
         public void onClick(View v) {

        	 
        	 // Saved as decimal red, green and blue joined by hyphens, with alpha dropped; for
        	 // example, 0xFFFF8000 becomes "255-128-0".
        	 cell.setColor(Color.red(picker.getColor())+"-"+Color.green(picker.getColor())+"-"+Color.blue(picker.getColor()));
        	 // After saving, the saved color becomes the old center color, so later comparisons
        	 // are against what was just stored.
        	 picker.setOldCenterColor(picker.getColor());
         }
      });
   }


   @Override
   public void onColorChanged(int color) {
   }		

  
  
}
