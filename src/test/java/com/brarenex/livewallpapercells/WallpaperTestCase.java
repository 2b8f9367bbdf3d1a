/*
 * Shared base for the wallpaper and settings tests: it resets CellsActivity's statics before each
 * test, starts the service the manifest declares, reads and writes the settings file, and advances
 * the main looper's clock.
 */
package com.brarenex.livewallpapercells;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import org.andengine.entity.sprite.Sprite;

/**
 * Starts the wallpaper as the host does, from the manifest, and reads and writes its settings
 * file. Each test starts as a new process would: CellsActivity's static codes are reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WallpaperTestCase
{
	@Before
	public void resetProcess()
	{
		// Static fields survive from one test to the next in the same JVM, so without this a
		// colour or the tablet flag from one test would leak into the next; the three codes are
		// the default white that a first read writes.
		ReflectionHelpers.setStaticField(CellsActivity.class, "mTabOrPhone", false);
		ReflectionHelpers.setStaticField(CellsActivity.class, "mCircleColorCode", "255-255-255");
		ReflectionHelpers.setStaticField(CellsActivity.class, "mFingerColorCode", "255-255-255");
		ReflectionHelpers.setStaticField(CellsActivity.class, "mBackgroundColorCode", "255-255-255");
		ReflectionHelpers.setStaticField(CellsActivity.class, "mKey", "");
	}

	protected static File settingsFile()
	{
		return new File(Environment.getExternalStorageDirectory(), "CellsLiveWallpaper/settings.txt");
	}

	protected static void writeSettings(String pText) throws Exception
	{
		// Creates the folder so that the first write works; FileWriter replaces any earlier
		// content.
		settingsFile().getParentFile().mkdirs();
		FileWriter writer = new FileWriter(settingsFile());
		writer.write(pText);
		writer.close();
	}

	protected static List<String> readSettings() throws Exception
	{
		return Files.readAllLines(settingsFile().toPath());
	}

	/** The wallpaper service that the host finds in the manifest, created as the host creates it. */
	protected static CellsActivity startWallpaper() throws Exception
	{
		List<ResolveInfo> services = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE), 0);
		// Exactly one wallpaper service must be declared, or the test could not tell which one to
		// start.
		assertEquals(1, services.size());
		Class<?> serviceClass = Class.forName(services.get(0).serviceInfo.name);
		return (CellsActivity) Robolectric.setupService(serviceClass.asSubclass(CellsActivity.class));
	}

	protected static Sprite sprite(CellsActivity pService, String pName)
	{
		return ReflectionHelpers.getField(pService, pName);
	}

	protected static void runFor(long pMilliseconds)
	{
		// Idles the paused main looper, running every step posted within that span, which is how
		// the engine's ticks advance.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMilliseconds));
	}

	protected static void assertColor(Sprite pSprite, int pRed, int pGreen, int pBlue)
	{
		// Sprite channels run from 0 to 1, so each 0-255 value is divided by 255; 70, for example,
		// gives about 0.2745.
		assertEquals(pRed / 255f, pSprite.getRed(), 1e-4);
		assertEquals(pGreen / 255f, pSprite.getGreen(), 1e-4);
		assertEquals(pBlue / 255f, pSprite.getBlue(), 1e-4);
	}
}
