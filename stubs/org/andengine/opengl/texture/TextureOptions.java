/* Stand-in for AndEngine, which is not rebuilt here: see README. */
package org.andengine.opengl.texture;

/**
 * How a texture is filtered when drawn. Nothing is drawn here.
 */
public class TextureOptions
{
	/**
	 * Carries no filter settings here, unlike AndEngine's.
	 */
	public static final TextureOptions BILINEAR = new TextureOptions();
}
