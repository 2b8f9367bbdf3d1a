/* Stand-in for AndEngine, which is not rebuilt here: see README. */
package org.andengine.entity.modifier;

import org.andengine.entity.sprite.Sprite;

/**
 * Takes two values each from their start to their end in a straight line over the duration.
 */
public abstract class EntityModifier implements IEntityModifier
{
	private final float mDuration;
	private float mSecondsElapsed;
	private final float mFromValueA, mToValueA, mFromValueB, mToValueB;

	protected EntityModifier(float pDuration, float pFromValueA, float pToValueA, float pFromValueB, float pToValueB)
	{
		mDuration = pDuration;
		mFromValueA = pFromValueA;
		mToValueA = pToValueA;
		mFromValueB = pFromValueB;
		mToValueB = pToValueB;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, Sprite pSprite)
	{
		float secondsLeft = mDuration - mSecondsElapsed;
		float secondsUsed = Math.min(pSecondsElapsed, secondsLeft);
		mSecondsElapsed = pSecondsElapsed >= secondsLeft ? mDuration : mSecondsElapsed + pSecondsElapsed;
		float done = mSecondsElapsed / mDuration;
		onSetValues(pSprite, mFromValueA + (mToValueA - mFromValueA) * done, mFromValueB + (mToValueB - mFromValueB) * done);
		return secondsUsed;
	}

	@Override
	public boolean isFinished()
	{
		return mSecondsElapsed >= mDuration;
	}

	protected abstract void onSetValues(Sprite pSprite, float pValueA, float pValueB);
}
