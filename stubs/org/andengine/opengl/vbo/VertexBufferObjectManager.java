/* Stand-in for AndEngine, which is not rebuilt here: see README. */
package org.andengine.opengl.vbo;

/**
 * Holds the sprites' vertex buffers for the renderer, which is not rebuilt.
 */
public class VertexBufferObjectManager
{
}
