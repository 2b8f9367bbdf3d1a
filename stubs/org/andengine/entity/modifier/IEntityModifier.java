/* Stand-in for AndEngine, which is not rebuilt here: see README. */
package org.andengine.entity.modifier;

import org.andengine.entity.sprite.Sprite;

/**
 * Changes a sprite over a time.
 */
public interface IEntityModifier
{
	/** Moves on by up to pSecondsElapsed and returns the seconds it used; less once it finishes. */
	float onUpdate(float pSecondsElapsed, Sprite pSprite);

	boolean isFinished();
}
