/* Stand-in for AndEngine, which is not rebuilt here: see README. */
package org.andengine.util.math;

import java.util.Random;

public final class MathUtils
{
	private static final Random RANDOM = new Random();

	private MathUtils()
	{
	}

	/** A whole number from pMin to pMax, both included. */
	public static int random(int pMin, int pMax)
	{
		return pMin + RANDOM.nextInt(pMax - pMin + 1);
	}

	/** A number from pMin up to pMax. */
	public static float random(float pMin, float pMax)
	{
		return pMin + RANDOM.nextFloat() * (pMax - pMin);
	}
}
