/* Stand-in for AndEngine, which is not rebuilt here: see README. */
package org.andengine.engine.options.resolutionpolicy;

/**
 * Keeps the drawn area at the given ratio. Only the renderer, which is not rebuilt, would read it.
 */
public class RatioResolutionPolicy
{
	public RatioResolutionPolicy(float pCameraWidth, float pCameraHeight)
	{
	}
}
