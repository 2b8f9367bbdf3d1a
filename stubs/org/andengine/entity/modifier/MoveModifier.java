/* Stand-in for AndEngine, which is not rebuilt here: see README. */
package org.andengine.entity.modifier;

import org.andengine.entity.sprite.Sprite;

public class MoveModifier extends EntityModifier
{
	public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY)
	{
		super(pDuration, pFromX, pToX, pFromY, pToY);
	}

	@Override
	protected void onSetValues(Sprite pSprite, float pX, float pY)
	{
		pSprite.setPosition(pX, pY);
	}
}
