/* Stand-in for AndEngine, which is not rebuilt here: see README. */
package org.andengine.engine.handler.timer;

/**
 * Calls its callback once the engine has run for the timer's seconds; with auto reset it then
 * counts again, for the seconds last set.
 */
public class TimerHandler
{
	private float mTimerSeconds;
	private float mSecondsElapsed;
	private final boolean mAutoReset;
	private boolean mTimerCallbackTriggered;
	private final ITimerCallback mTimerCallback;

	public TimerHandler(float pTimerSeconds, boolean pAutoReset, ITimerCallback pTimerCallback)
	{
		mTimerSeconds = pTimerSeconds;
		mAutoReset = pAutoReset;
		mTimerCallback = pTimerCallback;
	}

	public void setTimerSeconds(float pTimerSeconds)
	{
		mTimerSeconds = pTimerSeconds;
	}

	public void onUpdate(float pSecondsElapsed)
	{
		if (mTimerCallbackTriggered)
		{
			return;
		}
		mSecondsElapsed += pSecondsElapsed;
		if (mSecondsElapsed >= mTimerSeconds)
		{
			// Overshoot is dropped here; AndEngine carries it over.
			mSecondsElapsed = 0;
			mTimerCallbackTriggered = !mAutoReset;
			mTimerCallback.onTimePassed(this);
		}
	}
}
