/* Stand-in for AndEngine, which is not rebuilt here: see README. */
package org.andengine.engine.camera;

/**
 * The visible part of the scene. Only the renderer, which is not rebuilt, would read it.
 */
public class Camera
{
	public Camera(float pX, float pY, float pWidth, float pHeight)
	{
	}
}
