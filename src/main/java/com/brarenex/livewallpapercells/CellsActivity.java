/*
 * Runs a live wallpaper that draws a background image, two tinted lights that a repeating timer
 * sweeps vertically across the screen at random, a glow that follows the finger, and up to three
 * expanding circles where the finger lifts. Colours for the glow, circles and background are
 * "R-G-B" strings held in static fields and kept as three lines of settings.txt under
 * CellsLiveWallpaper on external storage. readFromFile loads them in onCreateScene and onResume,
 * and setColor writes them back for the key chosen through setKey. onCreateScene needs
 * onCreateResources to have run first, since every sprite size comes from a texture region.
 * onConfigurationChanged then rotates and rescales every sprite, with one rule set for phones and
 * another for tablets.
 */
package com.brarenex.livewallpapercells;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Environment;
import android.view.MotionEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;
import org.andengine.util.math.MathUtils;

public class CellsActivity extends BaseLiveWallpaperService
{
	public static final String SHARED_PREFS_NAME = "livewallpapertemplatesettings";

	/**
	 * External storage root with a trailing slash, set in onCreateEngineOptions.
	 */
	private String mPath;
	/**
	 * Last orientation passed to onConfigurationChanged; it starts at 0, which matches neither
	 * PORTRAIT nor LANDSCAPE, so onScroll uses scales of 1 until the first configuration change.
	 */
	private int mModeOrientation;

	/**
	 * BTAFinder holds both the light and the touch image side by side, so their combined width
	 * plus the 5-pixel gap must fit in its 900 pixels.
	 */
	private BitmapTextureAtlas BTABackground, BTAFinder, BTALightDrag;
	private ITextureRegion ITRBackground, ITRFinder, ITRFinderTouch, ITRLightDrag;

	public Scene mCurrentScene;
	public Camera mCamera;
	/**
	 * The defaults are replaced by the display size in onCreateEngineOptions; onCreateScene and
	 * setScaleTab swap the pair for a while and then put it back.
	 */
	private float CAMERA_WIDTH = 480;
	private float CAMERA_HEIGHT = 800;
	private Sprite sBackground, sFinder, sFinder2, sLight;
	/**
	 * Three touch circles are reused in turn, with indexTouch pointing at the next one to try.
	 */
	private Sprite[] sFinderTouch = new Sprite[3];
	/**
	 * Timer whose own callback sets the delay before the next tick.
	 */
	private TimerHandler th;
	private int indexTouch;
	/**
	 * Set to true when the display is wider than tall while the scene is built; true selects the
	 * tablet rules in onScroll and onConfigurationChanged.
	 */
	private static boolean mTabOrPhone;
	/**
	 * Static, so the colours are shared by every instance; each starts as white until readFromFile
	 * replaces it.
	 */
	private static String mCircleColorCode = "255-255-255", mFingerColorCode = "255-255-255",
			mBackgroundColorCode = "255-255-255";
	/**
	 * Used with String.matches, so the whole string must be three groups of one to three digits
	 * joined by dashes.
	 */
	private static final String COLOR_CODE_PATTERN = "\\d{1,3}-\\d{1,3}-\\d{1,3}";
	/**
	 * Selects which colour setColor replaces: "Finger_Color", "Circle_Color" or
	 * "Background_Color".
	 */
	private static String mKey = "";

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public EngineOptions onCreateEngineOptions()
	{
		File sd = Environment.getExternalStorageDirectory();
		mPath = sd.getPath() + "/";
		// The camera covers the display in pixels, fixed to portrait, and the ratio policy keeps
		// that aspect ratio.
		CAMERA_WIDTH = getResources().getDisplayMetrics().widthPixels;
		CAMERA_HEIGHT = getResources().getDisplayMetrics().heightPixels;
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(
				CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera);
	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback onCreateResourcesCallback) throws Exception
	{
		// Set Assets path and create texture
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// The background sizing in onCreateScene divides by 800 and 1280, the size of this atlas.
		BTABackground = new BitmapTextureAtlas(getTextureManager(), 800, 1280, TextureOptions.BILINEAR);
		BTAFinder = new BitmapTextureAtlas(getTextureManager(), 900, 450, TextureOptions.BILINEAR);
		BTALightDrag = new BitmapTextureAtlas(getTextureManager(), 500, 500, TextureOptions.BILINEAR);
		// Load Texture to memory
		ITRBackground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BTABackground, this, "cells2New.png", 0, 0);
		ITRFinder = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BTAFinder, this, "light.png", 0, 0);
		ITRFinderTouch = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BTAFinder, this, "light_touch.png",
				(int) ITRFinder.getWidth() + 5, 0);
		ITRLightDrag = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BTALightDrag, this, "light_drag.png", 0, 0);

		// loading texture
		BTALightDrag.load();
		// Atlases must be loaded before the callback below, because onCreateScene builds sprites
		// from these regions.
		BTABackground.load();
		BTAFinder.load();

		// Tells the engine to go on to onCreateScene.
		onCreateResourcesCallback.onCreateResourcesFinished();
	}

	/**
	 * Writes the three current colour codes as three lines, replacing any existing settings.txt;
	 * the argument does not change what is written.
	 */
	private void writeToFile(int setModeFile)
	{

		String data = mCircleColorCode + "\n" + mFingerColorCode + "\n" + mBackgroundColorCode;

		String filename = "settings.txt";
		File sd = Environment.getExternalStorageDirectory();
		File dest = new File(sd.getPath() + "/CellsLiveWallpaper/");
		// Creates the folder when it is missing and does nothing when it exists.
		dest.mkdirs();

		File output = new File(dest, filename);

		FileOutputStream out;
		try
		{
			out = new FileOutputStream(output);
			PrintStream p = new PrintStream(out);
			p.print(data);
			p.close();
			out.flush();
			out.close();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	private String readFromFile()
	{

		String ret = "";
		String filename = "settings.txt";
		File sd = Environment.getExternalStorageDirectory();
		File dest = new File(sd.getPath() + "/CellsLiveWallpaper/");
		dest.mkdirs();
		File output = new File(dest, filename);
		if (!output.exists())
		{
			// On first run the current codes, white by default, are written out, so the read below
			// finds a file.
			writeToFile(1);
		}

		try
		{
			FileReader in = new FileReader(output);
			BufferedReader br = new BufferedReader(in);
			String strLine = null;

			for (int i = 0; (strLine = br.readLine()) != null; i++)
			{
				// Lines are joined without separators, so "1-2-3" and "4-5-6" return "1-2-34-5-6";
				// the callers here ignore the result.
				ret += strLine;
				switch (i)
				{
					case 0:
						mCircleColorCode = strLine;
						break;
					case 1:
						mFingerColorCode = strLine;
						break;
					case 2:
						mBackgroundColorCode = strLine;
						break;
					default:
						break;
				}
			}
			br.close();
		}
		catch (Exception e)
		{
		}
		return ret;
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback onCreateSceneCallback) throws Exception
	{
		float fTemp;
		readFromFile();
		mCurrentScene = new Scene();
		fTemp = 0;
		// On a landscape display the pair is swapped so the layout is built for portrait; a
		// non-zero fTemp records that swap for the restore further down.
		if (CAMERA_WIDTH > CAMERA_HEIGHT)
		{
			fTemp = CAMERA_WIDTH;
			CAMERA_WIDTH = CAMERA_HEIGHT;
			CAMERA_HEIGHT = fTemp;
			mTabOrPhone = true;
		}
		// The background is scaled by the larger of width/800 and height/1280, so it covers the
		// screen in both directions. A 720x1280 display gives 0.9 against 1.0 and takes the height
		// branch; an 800x1000 display gives 1.0 against 0.78 and takes this branch, with the width
		// set to 800 exactly.
		if ((CAMERA_WIDTH / 800) > (CAMERA_HEIGHT / 1280))

		{
			this.sBackground = new Sprite(0, 0, CAMERA_WIDTH, ITRBackground.getHeight() * (CAMERA_WIDTH / 800), this.ITRBackground,
					this.getVertexBufferObjectManager())
			{
				// Dithering is turned on every time the background is about to be drawn.
				@Override
				protected void preDraw(GLState pGLState, Camera pCamera)
				{
					super.preDraw(pGLState, pCamera);
					pGLState.enableDither();
				}
			};

			this.sFinder = new Sprite(0, 0, ITRFinder.getWidth() * (CAMERA_WIDTH / 800), ITRFinder.getHeight() * (CAMERA_WIDTH / 800),
					ITRFinder, getVertexBufferObjectManager());
			this.sFinder2 = new Sprite(0, 0, ITRFinder.getWidth() * (CAMERA_WIDTH / 800), ITRFinder.getHeight() * (CAMERA_WIDTH / 800),
					ITRFinder, getVertexBufferObjectManager());
			this.sLight = new Sprite(0, 0, ITRLightDrag.getWidth() * (CAMERA_WIDTH / 800), ITRLightDrag.getHeight() * (CAMERA_WIDTH / 800),
					ITRLightDrag, getVertexBufferObjectManager());
			// The lights stay invisible until an alpha modifier brings them up.
			this.sFinder.setAlpha(0);
			this.sFinder2.setAlpha(0);
			this.sLight.setAlpha(0);
			// Children draw in the order they are attached, so the background, attached last, is
			// drawn over these sprites.
			mCurrentScene.attachChild(this.sFinder);
			mCurrentScene.attachChild(this.sFinder2);
			mCurrentScene.attachChild(this.sLight);
			for (int i = 0; i < 3; i++)
			{
				this.sFinderTouch[i] = new Sprite(0, 0, ITRFinderTouch.getWidth() * (CAMERA_WIDTH / 800), ITRFinderTouch.getHeight()
						* (CAMERA_WIDTH / 800), ITRFinderTouch, getVertexBufferObjectManager());
				this.sFinderTouch[i].setAlpha(0);
				// Circles start small; the ScaleModifiers in onScroll set their size each time
				// they are shown.
				this.sFinderTouch[i].setScale(0.1f);
				mCurrentScene.attachChild(this.sFinderTouch[i]);
			}

		}
		else
		{
			// Height branch: the background is exactly the camera height, and its width follows
			// the same factor.
			this.sBackground = new Sprite(0, 0, ITRBackground.getWidth() * (CAMERA_HEIGHT / 1280), CAMERA_HEIGHT, this.ITRBackground,
					this.getVertexBufferObjectManager())
			{
				@Override
				protected void preDraw(GLState pGLState, Camera pCamera)
				{
					super.preDraw(pGLState, pCamera);
					pGLState.enableDither();
				}
			};

			this.sFinder = new Sprite(0, 0, ITRFinder.getWidth() * (CAMERA_HEIGHT / 1280), ITRFinder.getHeight() * (CAMERA_HEIGHT / 1280),
					ITRFinder, getVertexBufferObjectManager());
			this.sFinder.setAlpha(0);

			mCurrentScene.attachChild(this.sFinder);
			this.sFinder2 = new Sprite(0, 0, ITRFinder.getWidth() * (CAMERA_HEIGHT / 1280), ITRFinder.getHeight() * (CAMERA_HEIGHT / 1280),
					ITRFinder, getVertexBufferObjectManager());
			this.sFinder2.setAlpha(0);
			mCurrentScene.attachChild(this.sFinder2);
			this.sLight = new Sprite(0, 0, ITRLightDrag.getWidth() * (CAMERA_HEIGHT / 1280), ITRLightDrag.getHeight() * (CAMERA_HEIGHT / 1280),
					ITRLightDrag, getVertexBufferObjectManager());

			this.sLight.setAlpha(0);
			mCurrentScene.attachChild(this.sLight);
			for (int i = 0; i < 3; i++)
			{
				this.sFinderTouch[i] = new Sprite(0, 0, ITRFinderTouch.getWidth() * (CAMERA_HEIGHT / 1280),
						ITRFinderTouch.getHeight() * (CAMERA_HEIGHT / 1280), ITRFinderTouch, getVertexBufferObjectManager());
				this.sFinderTouch[i].setAlpha(0);
				this.sFinderTouch[i].setScale(0.1f);
				mCurrentScene.attachChild(this.sFinderTouch[i]);
			}
		}
		// Puts the landscape size back, centres the portrait-sized background and turns it 90
		// degrees. On a 1280x800 display the background is built for 800x1280 and then centred at
		// (640, 400).
		if (fTemp != 0)
		{
			fTemp = CAMERA_WIDTH;
			CAMERA_WIDTH = CAMERA_HEIGHT;
			CAMERA_HEIGHT = fTemp;
			this.sBackground.setPosition(CAMERA_WIDTH / 2 - this.sBackground.getWidth() / 2, CAMERA_HEIGHT / 2
					- this.sBackground.getHeight() / 2);
			this.sBackground.setRotation(90);
		}
		// Applies the stored background tint; an invalid code leaves the sprite untinted.
		changeColor(this.sBackground, mBackgroundColorCode);
		this.mCurrentScene.attachChild(this.sBackground);
		// Handles down, move and up touch events for the glow and the circles.
		this.mScrollDetectorListener = new IScrollDetectorListener()
		{
			@Override
			public void onScroll(MotionEvent pMotionEvent, float pDistanceX, float pDistanceY)
			{
				// Maps touch points into the layout coordinates. On a 720x1280 phone in landscape,
				// wScale is 1280/720 = 1.78 and hScale is 720/1280 = 0.5625, so an x of 1280 maps
				// to 720 and a y of 720 maps to 1280.
				float wScale = 1, hScale = 1;

				if (!mTabOrPhone)
				{
					if (mModeOrientation == Configuration.ORIENTATION_LANDSCAPE)
					{
						wScale = (CAMERA_HEIGHT) / (CAMERA_WIDTH);
						hScale = (CAMERA_WIDTH) / (CAMERA_HEIGHT);
					}
				}
				else
				{
					if (mModeOrientation == Configuration.ORIENTATION_PORTRAIT)
					{
						hScale = (CAMERA_HEIGHT) / (CAMERA_WIDTH);
						wScale = CAMERA_WIDTH / CAMERA_HEIGHT;
					}
				}
				// hScale scales X and wScale scales Y; the rotated layout is why the names are
				// crossed. Tablets divide by the scales where phones multiply, matching the
				// inverse sizing setScaleTab applies.
				float touchX = pMotionEvent.getX() * hScale, touchY = pMotionEvent.getY() * wScale;
				// On a 1280x800 tablet in portrait, hScale is 0.625, so an x of 800 divided by it
				// gives 1280.
				if (mTabOrPhone)
				{
					touchX = pMotionEvent.getX() / hScale;
					touchY = pMotionEvent.getY() / wScale;
				}

				switch (pMotionEvent.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						// Cancels any fade still running, then centres the glow under the finger
						// and fades it from 0.5 to 1 over 0.2 s.
						sLight.clearEntityModifiers();
						changeColor(sLight, mFingerColorCode);
						sLight.setPosition(touchX - sLight.getWidth() / 2, touchY - sLight.getHeight() / 2);
						sLight.registerEntityModifier(new AlphaModifier(0.2f, 0.5f, 1f));
						break;
					case MotionEvent.ACTION_UP:

						sLight.clearEntityModifiers();

						sLight.setPosition(touchX - sLight.getWidth() / 2, touchY - sLight.getHeight() / 2);
						// Fades out from whatever alpha the glow has now, so a short tap still
						// fades smoothly.
						sLight.registerEntityModifier(new AlphaModifier(0.3f, sLight.getAlpha(), 0f));

						// Only reuse a touch circle once its previous animation has faded out
						if (sFinderTouch[indexTouch].getAlpha() <= 0)
						{

							sFinderTouch[indexTouch].setPosition(touchX - sFinderTouch[indexTouch].getWidth() / 2, touchY
									- sFinderTouch[indexTouch].getHeight() / 2);
							changeColor(sFinderTouch[indexTouch], mCircleColorCode);

							// Over about one second: appear in 0.01 s, grow from 1 to 3 for 0.5 s,
							// grow from 3 to 5 while fading to 0 for 0.5 s, then drop back to 0.1.
							// The final alpha of 0 is what makes the circle free for reuse.
							sFinderTouch[indexTouch].registerEntityModifier(new SequenceEntityModifier(
									new AlphaModifier(0.01f, 0f, 1f), new ScaleModifier(0.5f, 1 * wScale, 3 * wScale, 1 * hScale,
											3 * hScale),
									new ParallelEntityModifier(new ScaleModifier(0.5f, 3 * wScale, 5 * wScale, 3 * hScale, 5 * hScale),
											new AlphaModifier(0.5f, 1, 0)), new ScaleModifier(0.001f, 5, 0.1f)));
							// Cycles 0, 1, 2, 0. When the current circle is still visible the tap
							// shows no circle and the index stays put.
							if (indexTouch < 2)
							{
								indexTouch++;
							}
							else
							{
								indexTouch = 0;
							}
						}

						break;

					case MotionEvent.ACTION_MOVE:
						// Move only follows the finger; alpha is left as down set it.
						sLight.setPosition(touchX - sLight.getWidth() / 2, touchY - sLight.getHeight() / 2);

						break;
				}
			}
		};
		// Every tick sweeps sFinder, sweeps sFinder2 on about half of the ticks, then picks the
		// next delay between 2 and 7 seconds.
		ITimerCallback call = new ITimerCallback()
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{

				sweepFinder(sFinder);
				if (MathUtils.random(1, 2) == 1)
				{
					sweepFinder(sFinder2);
				}
				th.setTimerSeconds(MathUtils.random(2, 7));

			}

			// Chooses random start and end x values whose left edge lies between -width/2 and
			// CAMERA_WIDTH - width/2, so the light's centre stays on screen. It then runs from
			// just above the top to the bottom edge, or back up, in 2 s under a random tint, and
			// hides on arrival.
			private void sweepFinder(Sprite oFinder)
			{
				int ix1 = MathUtils.random((int) (-oFinder.getWidth() / 2), (int) (CAMERA_WIDTH - oFinder.getWidth() / 2)), ix2 = MathUtils
						.random((int) (-oFinder.getWidth() / 2), (int) (CAMERA_WIDTH - oFinder.getWidth() / 2)), iy1, iy2;
				if (MathUtils.random(1, 2) == 1)
				{
					iy1 = (int) (-oFinder.getHeight());
					iy2 = (int) (CAMERA_HEIGHT);
				}
				else
				{
					iy1 = (int) (CAMERA_HEIGHT);
					iy2 = (int) (-oFinder.getHeight());
				}
				oFinder.setColor(MathUtils.random(0, 1f), MathUtils.random(0, 1f), MathUtils.random(0, 1f));
				oFinder.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.01f, 0.5f, 1f), new MoveModifier(2, ix1, ix2,
						iy1, iy2), new AlphaModifier(0.01f, 1f, 0f)));
			}
		};

		// The first tick comes after 2 s; auto-reset makes it repeat.
		th = new TimerHandler(2, true, call);
		getEngine().registerUpdateHandler(th);

		onCreateSceneCallback.onCreateSceneFinished(this.mCurrentScene);
	}

	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback onPopulateSceneCallback) throws Exception
	{
		onPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Stored for onScroll, which picks its touch scaling from it.
		mModeOrientation = newConfig.orientation;
		if (mTabOrPhone)
		{
			setScaleTab(newConfig);
		}
		else
		{
			setScale(newConfig);
		}
	}

	/**
	 * Phone layout: portrait clears every rotation and scale. Landscape turns every sprite 90
	 * degrees and scales x by height/width and y by width/height, which is 1.78 and 0.5625 on a
	 * 720x1280 phone.
	 */
	public void setScale(Configuration newConfig)
	{
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			if (sBackground == null || sFinder == null || sFinder2 == null || sLight == null)
			{
				return;
			}
			sBackground.setRotation(0);
			sBackground.setScale(1, 1);
			sFinder.setRotation(0);
			sFinder.setScale(1, 1);
			sFinder2.setRotation(0);
			sFinder2.setScale(1, 1);
			sLight.setRotation(0);
			sLight.setScale(1, 1);
			for (int i = 0; i < 3; i++)
			{
				sFinderTouch[i].setRotation(0);
				sFinderTouch[i].setScale(1, 1);
			}
		}
		else
		{
			if (sBackground == null || sFinder == null || sLight == null)
			{
				return;
			}

			sBackground.setScale((CAMERA_HEIGHT) / (CAMERA_WIDTH), (CAMERA_WIDTH) / (CAMERA_HEIGHT));
			sBackground.setRotation(90);
			sFinder.setRotation(90);
			sFinder.setScale((CAMERA_HEIGHT) / (CAMERA_WIDTH), (CAMERA_WIDTH) / (CAMERA_HEIGHT));
			sFinder2.setRotation(90);
			sFinder2.setScale((CAMERA_HEIGHT) / (CAMERA_WIDTH), (CAMERA_WIDTH) / (CAMERA_HEIGHT));
			sLight.setRotation(90);
			sLight.setScale((CAMERA_HEIGHT) / (CAMERA_WIDTH), (CAMERA_WIDTH) / (CAMERA_HEIGHT));
			for (int i = 0; i < 3; i++)
			{
				sFinderTouch[i].setRotation(90);
				sFinderTouch[i].setScale((CAMERA_HEIGHT) / (CAMERA_WIDTH), (CAMERA_WIDTH) / (CAMERA_HEIGHT));
			}
		}
	}

	/**
	 * Tablet layout, where the camera fields hold the landscape size. Portrait clears rotation and
	 * uses the portrait ratios, so a 1280x800 tablet gets 1.6 in x and 0.625 in y. Landscape
	 * resets the scales and keeps the background at the 90 degrees it got in onCreateScene.
	 */
	public void setScaleTab(Configuration newConfig)
	{
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			if (sBackground == null || sFinder == null || sLight == null)
			{
				return;
			}
			// Swap dimensions temporarily to compute the portrait scale, then restore them
			float fTemp = CAMERA_WIDTH;
			CAMERA_WIDTH = CAMERA_HEIGHT;
			CAMERA_HEIGHT = fTemp;
			sBackground.setScale((CAMERA_HEIGHT) / (CAMERA_WIDTH), (CAMERA_WIDTH) / (CAMERA_HEIGHT));
			sBackground.setRotation(0);

			sFinder.setRotation(0);
			sFinder.setScale((CAMERA_HEIGHT) / (CAMERA_WIDTH), (CAMERA_WIDTH) / (CAMERA_HEIGHT));
			sFinder2.setRotation(0);
			sFinder2.setScale((CAMERA_HEIGHT) / (CAMERA_WIDTH), (CAMERA_WIDTH) / (CAMERA_HEIGHT));
			sLight.setRotation(0);
			sLight.setScale((CAMERA_HEIGHT) / (CAMERA_WIDTH), (CAMERA_WIDTH) / (CAMERA_HEIGHT));
			for (int i = 0; i < 3; i++)
			{
				sFinderTouch[i].setRotation(0);
				sFinderTouch[i].setScale((CAMERA_HEIGHT) / (CAMERA_WIDTH), (CAMERA_WIDTH) / (CAMERA_HEIGHT));
			}
			// The swap is undone because onScroll and sweepFinder read these fields.
			fTemp = CAMERA_WIDTH;
			CAMERA_WIDTH = CAMERA_HEIGHT;
			CAMERA_HEIGHT = fTemp;
		}
		else
		{
			if (sBackground == null || sFinder == null || sFinder2 == null || sLight == null)
			{
				return;
			}
			sBackground.setRotation(90);
			sBackground.setScale(1, 1);
			sFinder.setRotation(0);
			sFinder.setScale(1, 1);
			sFinder2.setRotation(0);
			sFinder2.setScale(1, 1);
			sLight.setRotation(0);
			sLight.setScale(1, 1);
			for (int i = 0; i < 3; i++)
			{
				sFinderTouch[i].setRotation(0);
				sFinderTouch[i].setScale(1, 1);
			}
		}
	}

	/**
	 * Replaces the code picked by mKey and rewrites the whole file, even when the key matches none
	 * of the three. Sprites are not recoloured here: the background changes on the next onResume,
	 * and the glow and circles on the next touch.
	 */
	public void setColor(String strColor)
	{
		if (mKey.equals("Finger_Color"))
		{
			mFingerColorCode = strColor;
		}
		else if (mKey.equals("Circle_Color"))
		{
			mCircleColorCode = strColor;
		}
		else if (mKey.equals("Background_Color"))
		{
			mBackgroundColorCode = strColor;
		}
		writeToFile(2);
	}

	public String getKey()
	{
		return mKey;
	}

	/**
	 * setColor reads this key, so it must be set first; it is static and shared by every instance.
	 */
	public void setKey(String Value)
	{
		mKey = Value;

	}

	/**
	 * Parses the stored "R-G-B" code into an opaque ARGB int. When the code is empty or not in three
	 * numeric parts it falls back to the sprite's current colour, or to white when the sprite is not
	 * yet built. An unknown key returns 0.
	 */
	public int getColorCode(String strValue)
	{
		int color = 0;
		if (strValue.equals("Finger_Color"))
		{

			if (mFingerColorCode.matches(COLOR_CODE_PATTERN))
			{
				String[] codeColor = mFingerColorCode.split("-");
				// "255-128-0" gives Color.argb(255, 255, 128, 0), which is 0xFFFF8000.
				color = Color.argb(255, Integer.parseInt(codeColor[0]), Integer.parseInt(codeColor[1]), Integer.parseInt(codeColor[2]));
			}
			else if (sLight != null)
			{
				// The fallback uses the glow's current alpha, which is 0 while no finger is down.
				color = Color.argb((int) (sLight.getAlpha() * 255), (int) (sLight.getRed() * 255), (int) (sLight.getGreen() * 255),
						(int) (sLight.getBlue() * 255));
			}
			else
			{
				color = Color.WHITE;
			}
		}
		else if (strValue.equals("Circle_Color"))
		{

			if (mCircleColorCode.matches(COLOR_CODE_PATTERN))
			{
				String[] codeColor = mCircleColorCode.split("-");
				color = Color.argb(255, Integer.parseInt(codeColor[0]), Integer.parseInt(codeColor[1]), Integer.parseInt(codeColor[2]));
			}
			else if (sFinderTouch[0] != null)
			{
				color = Color.argb((int) (sFinderTouch[0].getAlpha() * 255), (int) (sFinderTouch[0].getRed() * 255), (int) (sFinderTouch[0]
						.getGreen() * 255), (int) (sFinderTouch[0].getBlue() * 255));
			}
			else
			{
				color = Color.WHITE;
			}
		}
		else if (strValue.equals("Background_Color"))
		{
			if (mBackgroundColorCode.matches(COLOR_CODE_PATTERN))
			{
				String[] codeColor = mBackgroundColorCode.split("-");
				color = Color.argb(255, Integer.parseInt(codeColor[0]), Integer.parseInt(codeColor[1]), Integer.parseInt(codeColor[2]));
			}
			else if (sBackground != null)
			{
				color = Color.argb((int) (sBackground.getAlpha() * 255), (int) (sBackground.getRed() * 255), (int) (sBackground
						.getGreen() * 255), (int) (sBackground.getBlue() * 255));
			}
			else
			{
				color = Color.WHITE;
			}
		}
		return color;
	}

	@Override
	public synchronized void onResumeGame()
	{
		// The engine is only resumed while it is paused, so repeated resume calls change nothing.
		if (this.isGamePaused())
		{
			super.onResumeGame();
		}
	}

	@Override
	public void onPauseGame()
	{
		super.onPauseGame();
	}

	@Override
	protected synchronized void onResume()
	{

		// Reloads the settings so colours written while the wallpaper was hidden take effect. Only
		// the background is recoloured here, and changeColor ignores a null background that has
		// not been built yet.
		readFromFile();
		changeColor(this.sBackground, mBackgroundColorCode);

		if (this.isGamePaused())
		{
			this.onResumeGame();
		}
		super.onResume();
	}

	private void changeColor(Sprite spriteColor, String valueColor)
	{
		// An empty code, such as an empty line in the settings file, or one not in three numeric
		// parts leaves the sprite as it is.
		if (valueColor != null && valueColor.matches(COLOR_CODE_PATTERN))
		{
			if (spriteColor != null)
			{
				String[] codeColor = valueColor.split("-");
				// setColor is called only when at least one channel differs from the parsed code.
				if (spriteColor.getRed() * 255 != Float.parseFloat(codeColor[0])
						|| spriteColor.getGreen() * 255 != Float.parseFloat(codeColor[1])
						|| spriteColor.getBlue() * 255 != Float.parseFloat(codeColor[2]))
				{
					spriteColor.setColor(Float.parseFloat(codeColor[0]) / 255, Float.parseFloat(codeColor[1]) / 255,
							Float.parseFloat(codeColor[2]) / 255);
				}
			}
		}

	}
}
