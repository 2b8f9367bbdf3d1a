/*
 * Drives the wallpaper service under Robolectric and checks the sprites it builds: their size,
 * turn and tint at start, the timed colour sweep, the touch light and ripples, and how orientation
 * changes rescale the sprites and the touch mapping. Each test writes the settings file first
 * where colours matter, then starts the service from the manifest. Timing tests make the engine
 * visible so that its steps are posted, then advance the main looper with runFor. Sprites are read
 * from the service's fields by reflection, so these field names must match CellsActivity.
 */
package com.brarenex.livewallpapercells;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import org.andengine.entity.sprite.Sprite;

/** The default display is 320x470 pixels, so the scene scales the 800x1280 artwork by 0.4. */
public class CellsActivityTest extends WallpaperTestCase
{
	/** Hands the service a configuration change to the given orientation, as the host does. */
	private static void turn(CellsActivity pService, int pOrientation)
	{
		// Copies the configuration the app already has, so that only the orientation differs.
		Configuration configuration = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
		configuration.orientation = pOrientation;
		pService.onConfigurationChanged(configuration);
	}

	@Test
	public void wallpaperStartsWithBackgroundSizedAndTinted() throws Exception
	{
		// The three lines are the ripple, light and background colours as red-green-blue codes, in
		// that order, as the touch test bears out.
		writeSettings("1-2-3\n4-5-6\n70-80-90\n");
		CellsActivity service = startWallpaper();

		Sprite background = sprite(service, "sBackground");
		// 800x1280 scaled by 0.4 gives 320x512, so the background is taller than the 470-pixel
		// display.
		assertEquals(320, background.getWidth(), 1e-3);
		assertEquals(512, background.getHeight(), 1e-3);
		assertEquals(0, background.getRotation(), 0);
		assertColor(background, 70, 80, 90);
		assertEquals(0, sprite(service, "sLight").getAlpha(), 0);
		assertEquals(0, sprite(service, "sFinder").getAlpha(), 0);
		// No visibility change has come yet, so the game has not started and no engine step has
		// run.
		assertTrue(service.isGamePaused());
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeDisplayTakesTheTabletPath() throws Exception
	{
		CellsActivity service = startWallpaper();

		Sprite background = sprite(service, "sBackground");
		assertEquals(320, background.getWidth(), 1e-3);
		assertEquals(512, background.getHeight(), 1e-3);
		// On a landscape display the sprite keeps its 320x512 size but is turned 90 degrees and
		// centred: x = 470/2 - 320/2 = 75 and y = 320/2 - 512/2 = -96.
		assertEquals(90, background.getRotation(), 0);
		assertEquals(470 / 2f - 160, background.getX(), 1e-3);
		assertEquals(320 / 2f - 256, background.getY(), 1e-3);
		// The first read creates the file from the default codes.
		assertEquals(Arrays.asList("255-255-255", "255-255-255", "255-255-255"), readSettings());
	}

	@Test
	public void emptyCodeInTheFileLeavesTheBackgroundWhite() throws Exception
	{
		// The empty third line makes the background fall back to white, 255 in each channel.
		writeSettings("1-2-3\n4-5-6\n\n");
		CellsActivity service = startWallpaper();

		assertColor(sprite(service, "sBackground"), 255, 255, 255);
	}

	@Test
	public void coloursSweepAfterTwoSecondsThenEveryTwoToSevenSeconds() throws Exception
	{
		CellsActivity service = startWallpaper();
		WallpaperService.Engine engine = service.onCreateEngine();
		// Showing the wallpaper resumes the game, and only then does the engine post steps to the
		// looper that runFor advances.
		engine.onVisibilityChanged(true);
		assertFalse(service.isGamePaused());
		Sprite finder = sprite(service, "sFinder");

		// The first sweep starts two seconds in: at 1.9 s the finder is still hidden and untinted,
		// and by 2.1 s it is fully shown.
		runFor(1900);
		assertEquals(0, finder.getAlpha(), 0);
		assertEquals(1, finder.getRed(), 0);
		runFor(200);
		assertEquals(1, finder.getAlpha(), 0);
		float y = finder.getY();
		// Mid-sweep the finder overlaps the 470-pixel-high display, and 200 ms later it has moved.
		assertTrue(y > -finder.getHeight() && y < 470);
		runFor(200);
		assertNotEquals(y, finder.getY(), 0);

		// Each sweep takes a new random colour, so a change of colour marks the next sweep.
		float red = finder.getRed();
		int sweeps = 0;
		// sinceLast starts at 300 because the first sweep began at 2.0 s and the clock now reads
		// 2.3 s.
		long sinceLast = 300, longest = 0;
		for (int i = 0; i < 400; i++)
		{
			runFor(100);
			sinceLast += 100;
			if (finder.getRed() != red)
			{
				// The bounds leave 200 ms on each side of the 2 to 7 s gap, because a change of
				// colour is only seen at the 100 ms steps.
				assertTrue(sinceLast + " ms between sweeps", sinceLast >= 1800 && sinceLast <= 7200);
				red = finder.getRed();
				longest = Math.max(longest, sinceLast);
				sinceLast = 0;
				sweeps++;
			}
		}
		// Over 40 s at least five sweeps must appear, and a gap above 2.5 s shows that the wait is
		// not fixed at two seconds.
		assertTrue(sweeps >= 5 && longest > 2500);

		engine.onVisibilityChanged(false);
		assertTrue(service.isGamePaused());
	}

	@Test
	public void touchMovesTheLightAndStartsTheRipplesInTurn() throws Exception
	{
		writeSettings("10-20-30\n40-50-60\n70-80-90\n");
		CellsActivity service = startWallpaper();
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onVisibilityChanged(true);
		Sprite light = sprite(service, "sLight");
		// The three ripple sprites are taken in turn by successive taps.
		Sprite[] ripples = ReflectionHelpers.getField(service, "sFinderTouch");

		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
		assertColor(light, 40, 50, 60);
		// The light takes the second line's colour and sits 40 pixels left of and above the
		// finger: 100 - 40 = 60 and 200 - 40 = 160.
		assertEquals(100 - 40, light.getX(), 1e-3);
		assertEquals(200 - 40, light.getY(), 1e-3);
		runFor(300);
		assertEquals(1, light.getAlpha(), 0);
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 150, 250, 0));
		assertEquals(150 - 40, light.getX(), 1e-3);
		assertEquals(250 - 40, light.getY(), 1e-3);
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 150, 250, 0));
		// Lifting the finger fades the light out within 400 ms and starts the first ripple in the
		// first line's colour, centred across on the point where the finger left.
		runFor(400);
		assertEquals(0, light.getAlpha(), 0);
		assertColor(ripples[0], 10, 20, 30);
		assertEquals(150 - ripples[0].getWidth() / 2, ripples[0].getX(), 1e-3);
		assertTrue(ripples[0].getAlpha() > 0);
		assertTrue(ripples[0].getScaleX() > 1);

		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		runFor(100);
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 20, 20, 0));
		runFor(100);
		// The next two taps take ripples 1 and 2.
		assertTrue(ripples[1].getAlpha() > 0 && ripples[2].getAlpha() > 0);
		// All three are still showing, so a fourth tap starts none.
		float firstX = ripples[0].getX();
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300, 300, 0));
		assertEquals(firstX, ripples[0].getX(), 0);

		// Once faded, the first is shrunk back and used again.
		runFor(1000);
		assertEquals(0, ripples[0].getAlpha(), 0);
		// A finished ripple is left fully transparent at a scale of 0.1, ready for its next tap.
		assertEquals(0.1f, ripples[0].getScaleX(), 1e-6);
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300, 300, 0));
		assertEquals(300 - ripples[0].getWidth() / 2, ripples[0].getX(), 1e-3);
	}

	@Test
	public void turningThePhoneRotatesAndScalesTheSpritesAndTheTouchMapping() throws Exception
	{
		CellsActivity service = startWallpaper();
		WallpaperService.Engine engine = service.onCreateEngine();
		// A service started in portrait takes the phone path: turning to landscape rotates the
		// sprites 90 degrees and scales them by 470/320, about 1.469, across and 320/470, about
		// 0.681, down.
		turn(service, Configuration.ORIENTATION_LANDSCAPE);

		Sprite background = sprite(service, "sBackground"), light = sprite(service, "sLight");
		assertEquals(90, background.getRotation(), 0);
		assertEquals(470f / 320, background.getScaleX(), 1e-5);
		assertEquals(320f / 470, background.getScaleY(), 1e-5);
		assertEquals(90, light.getRotation(), 0);
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
		// Touches are scaled the other way: x 100 × 320/470 ≈ 68.09, minus 40 gives ≈ 28.09, and y
		// 200 × 470/320 = 293.75, minus 40 gives 253.75.
		assertEquals(100 * 320f / 470 - 40, light.getX(), 1e-3);
		assertEquals(200 * 470f / 320 - 40, light.getY(), 1e-3);

		// Turning back to portrait undoes both the rotation and the scaling.
		turn(service, Configuration.ORIENTATION_PORTRAIT);
		assertEquals(0, background.getRotation(), 0);
		assertEquals(1, background.getScaleX(), 0);
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
		assertEquals(100 - 40, light.getX(), 1e-3);
	}

	@Test
	@Config(qualifiers = "land")
	public void turningTheTabletUnturnsAndRescalesTheSpritesAndTheTouchMapping() throws Exception
	{
		CellsActivity service = startWallpaper();
		WallpaperService.Engine engine = service.onCreateEngine();
		// A service started in landscape takes the tablet path, so turning to portrait removes the
		// 90-degree turn and scales the sprites instead, the reverse of the phone case.
		turn(service, Configuration.ORIENTATION_PORTRAIT);

		Sprite background = sprite(service, "sBackground"), finder = sprite(service, "sFinder");
		// The camera stays 470x320, so the sprites are stretched back to the portrait sides.
		assertEquals(0, background.getRotation(), 0);
		assertEquals(470f / 320, background.getScaleX(), 1e-5);
		assertEquals(320f / 470, background.getScaleY(), 1e-5);
		assertEquals(470f / 320, finder.getScaleX(), 1e-5);
		// The finger lands on the same spot of the stretched camera on touch down, move and up.
		Sprite light = sprite(service, "sLight");
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP })
		{
			engine.onTouchEvent(MotionEvent.obtain(0, 0, action, 100, 200, 0));
			// Here x is scaled by 470/320 and y by 320/470: 100 becomes ≈146.88, minus 40 gives
			// ≈106.88, and 200 becomes ≈136.17, minus 40 gives ≈96.17.
			assertEquals(100 * 470f / 320 - 40, light.getX(), 1e-3);
			assertEquals(200 * 320f / 470 - 40, light.getY(), 1e-3);
		}

		turn(service, Configuration.ORIENTATION_LANDSCAPE);
		assertEquals(90, background.getRotation(), 0);
		assertEquals(1, background.getScaleX(), 0);
		assertEquals(1, finder.getScaleX(), 0);
	}

	@Test
	public void showingTheWallpaperAgainRereadsTheBackgroundColour() throws Exception
	{
		writeSettings("1-2-3\n4-5-6\n70-80-90\n");
		CellsActivity service = startWallpaper();
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onVisibilityChanged(true);
		engine.onVisibilityChanged(false);

		// The file is rewritten while the wallpaper is hidden, so the new tint can only come from
		// reading the file again when it is shown.
		writeSettings("1-2-3\n4-5-6\n200-100-50\n");
		engine.onVisibilityChanged(true);
		assertColor(sprite(service, "sBackground"), 200, 100, 50);
		assertFalse(service.isGamePaused());
	}
}
