/* Stand-in for AndEngine, which is not rebuilt here: see README. */
package org.andengine.opengl.util;

/**
 * The OpenGL state of a draw. Nothing is drawn here, so it changes nothing.
 */
public class GLState
{
	/**
	 * Empty here; AndEngine turns on GL dithering.
	 */
	public void enableDither()
	{
	}
}
