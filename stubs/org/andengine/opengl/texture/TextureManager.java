/* Stand-in for AndEngine, which is not rebuilt here: see README. */
package org.andengine.opengl.texture;

/**
 * Holds the textures loaded to the GPU for the renderer, which is not rebuilt.
 */
public class TextureManager
{
}
