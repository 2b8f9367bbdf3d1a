/* Stand-in for AndEngine, which is not rebuilt here: see README. */
package org.andengine.engine.options;

public enum ScreenOrientation
{
	PORTRAIT_FIXED
}
