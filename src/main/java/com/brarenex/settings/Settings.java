/*
 * Settings screen for the wallpaper. It loads the preference XML into the CellsActivity
 * shared-preferences file, opens the Settings2 color picker for three color keys, resets those
 * keys, and starts an in-app purchase from the Donate entry. Each color entry first passes its
 * preference key to a CellsActivity instance through setKey, then starts Settings2. The IabHelper
 * is created in onCreate, receives purchase results through onActivityResult, and is disposed in
 * onDestroy.
 */
package com.brarenex.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.Toast;

import com.brarenex.livewallpapercells.CellsActivity;
import com.brarenex.livewallpapercells.R;
import com.brarenex.ultil.IabHelper;
import com.brarenex.ultil.IabResult;
import com.brarenex.ultil.Purchase;
import com.larswerkman.holocolorpicker.ColorPicker;

@SuppressLint("ShowToast")
public class Settings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener, ColorPicker.OnColorChangedListener{
	/**
	 * Billing helper, set in onCreate and kept until onDestroy disposes it and clears the field.
	 */
	IabHelper mHelper;
	/**
	 * Assigned near the end of onCreate. Donate clicks can only run after onCreate returns, so the
	 * listener is already set when launchPurchaseFlow reads it.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
	CellsActivity cell;
	Activity activity;
	Context context;
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		activity=this;
		context=this;
		
		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        mHelper = new IabHelper(this, base64EncodedPublicKey);

		// The file name must be set before addPreferencesFromResource, so the inflated preferences
		// read and write CellsActivity.SHARED_PREFS_NAME instead of the default preferences file.
		getPreferenceManager().setSharedPreferencesName(CellsActivity.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.setting_wallpaper);
		// Paired with the unregister call in onDestroy, so the listener does not outlive the
		// activity.
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		
		Preference pref;
		pref = findPreference("Circle_Color");
		
		// Created with new rather than started as an activity; it is used here only for setKey and
		// setColor calls.
		cell=new CellsActivity();
		
		// Returning true marks the click as handled, so the preference takes no default action of
		// its own.
		pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){
            @Override
            public boolean onPreferenceClick(Preference preference) {
    			cell.setKey(preference.getKey());
                Intent intent = new Intent(getApplicationContext(), Settings2.class);
                startActivity(intent);
                return true;
            }

        });
		
		pref = findPreference("Background_Color");
		pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){
            @Override
            public boolean onPreferenceClick(Preference preference) {
    			cell.setKey(preference.getKey());
                Intent intent = new Intent(getApplicationContext(), Settings2.class);
                startActivity(intent);
                return true;
            }

        });
		
		pref = findPreference("Finger_Color");
		pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){
            @Override
            public boolean onPreferenceClick(Preference preference) {
    			cell.setKey(preference.getKey());
                Intent intent = new Intent(getApplicationContext(), Settings2.class);
                startActivity(intent);
                return true;
            }

        });
		
		pref = findPreference("Donate");
		pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){
            @Override
            public boolean onPreferenceClick(Preference preference) {
            	
        		// Request code 10001 identifies this purchase when its result comes back through
        		// onActivityResult.
        		mHelper.launchPurchaseFlow(activity, "c20130715", 10001, mPurchaseFinishedListener, "");
                return true;
            }

        });
		
		pref = findPreference("Default");
		pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){
            @Override
            public boolean onPreferenceClick(Preference preference) {
    			// Restores all three colors to white, written as "255-255-255" in the same r-g-b
    			// form that Settings2 writes; each setKey call comes right before its setColor
    			// call.
    			cell.setKey("Circle_Color");
    			cell.setColor("255-255-255");
            	
    			cell.setKey("Background_Color");
    			cell.setColor("255-255-255");
    			
    			cell.setKey("Finger_Color");
    			cell.setColor("255-255-255");
    			
                return true;
            }

        });
		
		
		 // Setup is started once per activity instance, after every click listener has been
		 // attached.
		 mHelper.startSetup(new
           IabHelper.OnIabSetupFinishedListener() {
               public void onIabSetupFinished(IabResult result)
               {
                  result.isSuccess();
               }
        });
       mPurchaseFinishedListener =
              new IabHelper.OnIabPurchaseFinishedListener() {

				public void onIabPurchaseFinished(IabResult result,Purchase purchase) {
					// Only a successful result shows the thank-you toast; any other result leaves
					// the screen unchanged.
					if (result.isSuccess()) {
						Toast toast = Toast.makeText(context, "Thank You very much! ^_^",Toast.LENGTH_SHORT);
						toast.show();
					}
					
				}
           };
		
	}
	
    /**
     * The helper sees every result first; only results it does not claim fall through to the
     * default PreferenceActivity handling.
     */
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Pass on the activity result to the helper for handling
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
         // not handled, so handle it ourselves (here's where you'd
		    // perform any handling of activity results not related to in-app 
		    // billing...
			super.onActivityResult(requestCode, resultCode, data);
	   }
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	

	/**
	 * The preference listener is removed before super.onDestroy; the helper is disposed
	 * afterwards, with the null check guarding the dispose call.
	 */
	@Override
	protected void onDestroy() {
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	   if (mHelper != null) mHelper.dispose();
	   mHelper = null;
	}
	
	
	@Override
	public void onColorChanged(int color) {
		
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, 
			String key) {
	}
	
}
