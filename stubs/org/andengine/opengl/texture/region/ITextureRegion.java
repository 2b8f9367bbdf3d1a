/* Stand-in for AndEngine, which is not rebuilt here: see README. */
package org.andengine.opengl.texture.region;

/**
 * A part of a texture atlas that holds one image.
 */
public interface ITextureRegion
{
	float getWidth();

	float getHeight();
}
