/* Stand-in for AndEngine, which is not rebuilt here: see README. */
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.sprite.Sprite;

public class Scene
{
	private final List<Sprite> mChildren = new ArrayList<Sprite>();

	public void attachChild(Sprite pSprite)
	{
		mChildren.add(pSprite);
	}

	/** Moves every child's modifiers on by the seconds elapsed. */
	public void onUpdate(float pSecondsElapsed)
	{
		for (Sprite child : mChildren)
		{
			child.onUpdate(pSecondsElapsed);
		}
	}
}
