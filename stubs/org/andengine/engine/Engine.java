/* Stand-in for AndEngine, which is not rebuilt here: see README. */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

/**
 * Steps the game on the main thread while it runs, about 60 times a second: each step moves the
 * update handlers and the scene on by the time since the last one. Nothing is drawn.
 */
public class Engine
{
	private static final long STEP_MILLISECONDS = 1000 / 60;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final List<TimerHandler> mUpdateHandlers = new ArrayList<TimerHandler>();
	private Scene mScene;
	private boolean mRunning;
	private long mLastStepMilliseconds;

	private final Runnable mStep = new Runnable()
	{
		@Override
		public void run()
		{
			long now = SystemClock.uptimeMillis();
			float secondsElapsed = (now - mLastStepMilliseconds) / 1000f;
			mLastStepMilliseconds = now;
			for (TimerHandler updateHandler : new ArrayList<TimerHandler>(mUpdateHandlers))
			{
				updateHandler.onUpdate(secondsElapsed);
			}
			if (mScene != null)
			{
				mScene.onUpdate(secondsElapsed);
			}
			mHandler.postDelayed(this, STEP_MILLISECONDS);
		}
	};

	/**
	 * The options are ignored here; AndEngine's engine keeps them and takes its camera from them.
	 */
	public Engine(EngineOptions pEngineOptions)
	{
	}

	public void registerUpdateHandler(TimerHandler pUpdateHandler)
	{
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void setScene(Scene pScene)
	{
		mScene = pScene;
	}

	public void start()
	{
		if (!mRunning)
		{
			mRunning = true;
			mLastStepMilliseconds = SystemClock.uptimeMillis();
			mHandler.postDelayed(mStep, STEP_MILLISECONDS);
		}
	}

	public void stop()
	{
		mRunning = false;
		mHandler.removeCallbacks(mStep);
	}
}
