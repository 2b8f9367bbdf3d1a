/* Stand-in for AndEngine, which is not rebuilt here: see README. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/**
 * A texture that images are placed in side by side. Loading it would hand it to the GPU, which
 * the renderer that is not rebuilt would do.
 */
public class BitmapTextureAtlas
{
	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions)
	{
	}

	/**
	 * Empty here; AndEngine hands the atlas to its TextureManager.
	 */
	public void load()
	{
	}
}
