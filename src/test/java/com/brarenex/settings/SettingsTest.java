/*
 * Opens the wallpaper's settings screen the way the host does, through the settings activity named
 * in the service's wallpaper metadata. It clicks preferences by key and checks the result: the
 * colour editor opening, the defaults being written, a picked colour being saved and then shown by
 * the wallpaper, and thanks appearing only for a paid donation. Billing answers come from
 * IabHelper, whose paid flag is static, so it is cleared after each test.
 */
package com.brarenex.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.service.wallpaper.WallpaperService;
import android.widget.Button;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.brarenex.livewallpapercells.CellsActivity;
import com.brarenex.livewallpapercells.R;
import com.brarenex.livewallpapercells.WallpaperTestCase;
import com.brarenex.ultil.IabHelper;
import com.larswerkman.holocolorpicker.ColorPicker;

public class SettingsTest extends WallpaperTestCase
{
	@After
	public void unpay()
	{
		IabHelper.setPaidForTest(false);
	}

	/** Opens Settings as the wallpaper's settings link does, and clicks the preference with that key. */
	private static Settings openSettingsAndClick(String pKey) throws Exception
	{
		ResolveInfo service = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveService(new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
		// Reading the settings activity from the service's wallpaper metadata checks that the
		// manifest and the metadata point to the same Settings class.
		WallpaperInfo info = new WallpaperInfo(RuntimeEnvironment.getApplication(), service);
		Intent link = new Intent().setClassName(info.getPackageName(), info.getSettingsActivity());
		Settings settings = Robolectric.buildActivity(Class.forName(info.getSettingsActivity()).asSubclass(Settings.class), link)
				.setup().get();
		// The preference's order is used as its row in the list, so this relies on the order
		// matching the row position.
		int position = settings.getPreferenceScreen().findPreference(pKey).getOrder();
		settings.getListView().performItemClick(null, position, position);
		return settings;
	}

	@Test
	public void colourEntriesOpenTheEditorForTheirKey() throws Exception
	{
		Settings settings = openSettingsAndClick("Finger_Color");
		// Robolectric records started activities rather than launching them, so the editor is
		// built by hand from the recorded intent.
		Intent started = shadowOf(settings).getNextStartedActivity();
		assertEquals(Settings2.class.getName(), started.getComponent().getClassName());
		Settings2 editor = Robolectric.buildActivity(Settings2.class, started).setup().get();
		assertEquals("Change Finger Color", ((Button) editor.findViewById(R.id.button1)).getText().toString());
	}

	@Test
	public void defaultWritesWhiteForAllThree() throws Exception
	{
		// The file starts off non-white, so rewriting it with white is visible.
		writeSettings("1-2-3\n4-5-6\n7-8-9\n");
		openSettingsAndClick("Default");
		assertEquals(Arrays.asList("255-255-255", "255-255-255", "255-255-255"), readSettings());
	}

	@Test
	public void editorShowsTheStoredColourAndSavesThePickForTheWallpaper() throws Exception
	{
		writeSettings("10-20-30\n40-50-60\n70-80-90\n");
		CellsActivity wallpaper = startWallpaper();
		WallpaperService.Engine engine = wallpaper.onCreateEngine();
		Settings settings = openSettingsAndClick("Background_Color");
		Settings2 editor = Robolectric.buildActivity(Settings2.class, shadowOf(settings).getNextStartedActivity()).setup().get();
		ColorPicker picker = editor.findViewById(R.id.picker);
		Button button = editor.findViewById(R.id.button1);
		assertEquals("Change Background Color", button.getText().toString());
		// The editor loads the third line, the background code, as the picker's old colour.
		assertEquals(Color.rgb(70, 80, 90), picker.getOldCenterColor());

		picker.setColor(Color.rgb(200, 40, 40));
		int picked = picker.getColor();
		button.performClick();
		// The expected code comes from the picker's own colour, so the check holds for whatever
		// value the picker keeps from the set colour.
		String code = Color.red(picked) + "-" + Color.green(picked) + "-" + Color.blue(picked);
		// Only the third line, the background, is changed.
		assertEquals(Arrays.asList("10-20-30", "40-50-60", code), readSettings());
		assertEquals(picked, picker.getOldCenterColor());

		// Showing the wallpaper makes it read the file again, so the saved pick reaches the
		// background.
		engine.onVisibilityChanged(true);
		assertColor(sprite(wallpaper, "sBackground"), Color.red(picked), Color.green(picked), Color.blue(picked));
	}

	@Test
	public void donateThanksOnlyWhenPaid() throws Exception
	{
		openSettingsAndClick("Donate");
		// Unpaid, which is the stub's default answer, the purchase brings no toast.
		assertNull(ShadowToast.getTextOfLatestToast());

		IabHelper.setPaidForTest(true);
		openSettingsAndClick("Donate");
		assertEquals("Thank You very much! ^_^", ShadowToast.getTextOfLatestToast());
	}
}
