/* Stand-in for AndEngine, which is not rebuilt here: see README. */
package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

/**
 * A live wallpaper run by the engine. When the host creates the service it builds the engine and
 * goes through the game's steps; the game starts paused and runs while the wallpaper is shown.
 */
public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface
{
	public interface IScrollDetectorListener
	{
		void onScroll(MotionEvent pMotionEvent, float pDistanceX, float pDistanceY);
	}

	protected IScrollDetectorListener mScrollDetectorListener;

	private org.andengine.engine.Engine mEngine;
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private boolean mGamePaused = true;

	@Override
	public void onCreate()
	{
		super.onCreate();
		mEngine = new org.andengine.engine.Engine(onCreateEngineOptions());
		try
		{
			// Resources, scene and population are all built right away inside onCreate, unlike
			// AndEngine, which creates the game once its drawing surface exists.
			onCreateResources(new OnCreateResourcesCallback()
			{
				@Override
				public void onCreateResourcesFinished() throws Exception
				{
					onCreateScene(new OnCreateSceneCallback()
					{
						@Override
						public void onCreateSceneFinished(Scene pScene) throws Exception
						{
							mEngine.setScene(pScene);
							onPopulateScene(pScene, new OnPopulateSceneCallback()
							{
								@Override
								public void onPopulateSceneFinished()
								{
								}
							});
						}
					});
				}
			});
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	@Override
	public WallpaperService.Engine onCreateEngine()
	{
		// A plain wallpaper engine with no renderer, unlike AndEngine's OpenGL engine, so the
		// scene is never drawn.
		return new WallpaperService.Engine()
		{
			private float mLastX, mLastY;

			@Override
			public void onVisibilityChanged(boolean pVisible)
			{
				if (pVisible)
				{
					onResume();
				}
				else
				{
					onPauseGame();
				}
			}

			@Override
			public void onTouchEvent(MotionEvent pMotionEvent)
			{
				if (pMotionEvent.getAction() == MotionEvent.ACTION_DOWN)
				{
					mLastX = pMotionEvent.getX();
					mLastY = pMotionEvent.getY();
				}
				if (mScrollDetectorListener != null)
				{
					mScrollDetectorListener.onScroll(pMotionEvent, pMotionEvent.getX() - mLastX, pMotionEvent.getY() - mLastY);
				}
				mLastX = pMotionEvent.getX();
				mLastY = pMotionEvent.getY();
			}
		};
	}

	/** Called when the wallpaper is shown again; starts the game if it is paused. */
	protected void onResume()
	{
		if (mGamePaused)
		{
			onResumeGame();
		}
	}

	@Override
	public void onResumeGame()
	{
		mEngine.start();
		mGamePaused = false;
	}

	@Override
	public void onPauseGame()
	{
		mEngine.stop();
		mGamePaused = true;
	}

	public boolean isGamePaused()
	{
		return mGamePaused;
	}

	public org.andengine.engine.Engine getEngine()
	{
		return mEngine;
	}

	public TextureManager getTextureManager()
	{
		return mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager()
	{
		return mVertexBufferObjectManager;
	}
}
