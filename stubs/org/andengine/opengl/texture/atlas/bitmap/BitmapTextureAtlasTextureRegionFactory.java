/* Stand-in for AndEngine, which is not rebuilt here: see README. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Makes texture regions from images in the app's assets, each as big as its image.
 */
public final class BitmapTextureAtlasTextureRegionFactory
{
	private static String sAssetBasePath = "";

	private BitmapTextureAtlasTextureRegionFactory()
	{
	}

	/** The folder in assets that later asset names are read from, ending in "/". */
	public static void setAssetBasePath(String pAssetBasePath)
	{
		sAssetBasePath = pAssetBasePath;
	}

	/**
	 * Ignores the atlas and position, which AndEngine uses to place the image.
	 */
	public static ITextureRegion createFromAsset(BitmapTextureAtlas pBitmapTextureAtlas, Context pContext, String pAssetPath,
			int pTextureX, int pTextureY) throws IOException
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath);
		try
		{
			BitmapFactory.decodeStream(in, null, options);
		}
		finally
		{
			in.close();
		}
		final float width = options.outWidth, height = options.outHeight;
		return new ITextureRegion()
		{
			@Override
			public float getWidth()
			{
				return width;
			}

			@Override
			public float getHeight()
			{
				return height;
			}
		};
	}
}
