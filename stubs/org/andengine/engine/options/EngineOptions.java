/* Stand-in for AndEngine, which is not rebuilt here: see README. */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/**
 * How the engine is to draw. Only the renderer, which is not rebuilt, would read it.
 */
public class EngineOptions
{
	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, RatioResolutionPolicy pResolutionPolicy,
			Camera pCamera)
	{
	}
}
