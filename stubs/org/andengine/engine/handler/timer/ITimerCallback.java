/* Stand-in for AndEngine, which is not rebuilt here: see README. */
package org.andengine.engine.handler.timer;

public interface ITimerCallback
{
	void onTimePassed(TimerHandler pTimerHandler);
}
