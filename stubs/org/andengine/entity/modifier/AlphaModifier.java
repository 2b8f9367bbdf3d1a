/* Stand-in for AndEngine, which is not rebuilt here: see README. */
package org.andengine.entity.modifier;

import org.andengine.entity.sprite.Sprite;

public class AlphaModifier extends EntityModifier
{
	public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha)
	{
		super(pDuration, pFromAlpha, pToAlpha, pFromAlpha, pToAlpha);
	}

	@Override
	protected void onSetValues(Sprite pSprite, float pAlpha, float pSameAlpha)
	{
		pSprite.setAlpha(pAlpha);
	}
}
