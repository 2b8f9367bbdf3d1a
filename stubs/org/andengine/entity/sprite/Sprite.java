/* Stand-in for AndEngine, which is not rebuilt here: see README. */
package org.andengine.entity.sprite;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An image in the scene: where it is, how big, turned and scaled, and its tint and opacity. Colour
 * channels and alpha run from 0 to 1. Nothing is drawn.
 */
public class Sprite
{
	private float mX, mY;
	private final float mWidth, mHeight;
	private float mRotation;
	private float mScaleX = 1, mScaleY = 1;
	private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private final List<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	/**
	 * The texture region and buffer manager are dropped here; AndEngine's sprite keeps the region
	 * to draw it.
	 */
	public Sprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager)
	{
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX()
	{
		return mX;
	}

	public float getY()
	{
		return mY;
	}

	public void setPosition(float pX, float pY)
	{
		mX = pX;
		mY = pY;
	}

	public float getWidth()
	{
		return mWidth;
	}

	public float getHeight()
	{
		return mHeight;
	}

	public float getRotation()
	{
		return mRotation;
	}

	public void setRotation(float pRotation)
	{
		mRotation = pRotation;
	}

	public float getScaleX()
	{
		return mScaleX;
	}

	public float getScaleY()
	{
		return mScaleY;
	}

	public void setScale(float pScale)
	{
		setScale(pScale, pScale);
	}

	public void setScale(float pScaleX, float pScaleY)
	{
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public float getAlpha()
	{
		return mAlpha;
	}

	public void setAlpha(float pAlpha)
	{
		mAlpha = pAlpha;
	}

	public float getRed()
	{
		return mRed;
	}

	public float getGreen()
	{
		return mGreen;
	}

	public float getBlue()
	{
		return mBlue;
	}

	public void setColor(float pRed, float pGreen, float pBlue)
	{
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier)
	{
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers()
	{
		mEntityModifiers.clear();
	}

	/** Moves the modifiers on by the seconds elapsed and drops those that have finished. */
	public void onUpdate(float pSecondsElapsed)
	{
		for (Iterator<IEntityModifier> modifiers = mEntityModifiers.iterator(); modifiers.hasNext();)
		{
			IEntityModifier modifier = modifiers.next();
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished())
			{
				modifiers.remove();
			}
		}
	}

	/** Called by the renderer before the sprite is drawn; the renderer is not rebuilt. */
	protected void preDraw(GLState pGLState, Camera pCamera)
	{
	}
}
