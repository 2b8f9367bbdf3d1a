/* Stand-in for AndEngine, which is not rebuilt here: see README. */
package org.andengine.entity.modifier;

import org.andengine.entity.sprite.Sprite;

/**
 * Runs its modifiers side by side until the longest one finishes.
 */
public class ParallelEntityModifier implements IEntityModifier
{
	private final IEntityModifier[] mEntityModifiers;

	public ParallelEntityModifier(IEntityModifier... pEntityModifiers)
	{
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, Sprite pSprite)
	{
		float secondsUsed = 0;
		for (IEntityModifier modifier : mEntityModifiers)
		{
			if (!modifier.isFinished())
			{
				secondsUsed = Math.max(secondsUsed, modifier.onUpdate(pSecondsElapsed, pSprite));
			}
		}
		return secondsUsed;
	}

	@Override
	public boolean isFinished()
	{
		for (IEntityModifier modifier : mEntityModifiers)
		{
			if (!modifier.isFinished())
			{
				return false;
			}
		}
		return true;
	}
}
