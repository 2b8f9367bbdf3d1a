/* Stand-in for AndEngine, which is not rebuilt here: see README. */
package org.andengine.entity.modifier;

import org.andengine.entity.sprite.Sprite;

/**
 * Runs its modifiers one after another; time left over when one finishes goes to the next.
 */
public class SequenceEntityModifier implements IEntityModifier
{
	private final IEntityModifier[] mEntityModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(IEntityModifier... pEntityModifiers)
	{
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, Sprite pSprite)
	{
		float secondsUsed = 0;
		while (!isFinished())
		{
			IEntityModifier current = mEntityModifiers[mCurrentIndex];
			secondsUsed += current.onUpdate(pSecondsElapsed - secondsUsed, pSprite);
			if (!current.isFinished())
			{
				break;
			}
			mCurrentIndex++;
		}
		return secondsUsed;
	}

	@Override
	public boolean isFinished()
	{
		return mCurrentIndex == mEntityModifiers.length;
	}
}
