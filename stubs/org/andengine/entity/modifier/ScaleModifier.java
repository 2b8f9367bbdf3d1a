/* Stand-in for AndEngine, which is not rebuilt here: see README. */
package org.andengine.entity.modifier;

import org.andengine.entity.sprite.Sprite;

public class ScaleModifier extends EntityModifier
{
	public ScaleModifier(float pDuration, float pFromScale, float pToScale)
	{
		super(pDuration, pFromScale, pToScale, pFromScale, pToScale);
	}

	public ScaleModifier(float pDuration, float pFromScaleX, float pToScaleX, float pFromScaleY, float pToScaleY)
	{
		super(pDuration, pFromScaleX, pToScaleX, pFromScaleY, pToScaleY);
	}

	@Override
	protected void onSetValues(Sprite pSprite, float pScaleX, float pScaleY)
	{
		pSprite.setScale(pScaleX, pScaleY);
	}
}
