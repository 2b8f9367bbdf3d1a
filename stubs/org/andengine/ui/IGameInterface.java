/* Stand-in for AndEngine, which is not rebuilt here: see README. */
package org.andengine.ui;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

/**
 * The steps a game goes through: each step hands on to the next through its callback.
 */
public interface IGameInterface
{
	EngineOptions onCreateEngineOptions();

	void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception;

	void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception;

	void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception;

	void onResumeGame();

	void onPauseGame();

	public interface OnCreateResourcesCallback
	{
		void onCreateResourcesFinished() throws Exception;
	}

	public interface OnCreateSceneCallback
	{
		void onCreateSceneFinished(Scene pScene) throws Exception;
	}

	public interface OnPopulateSceneCallback
	{
		void onPopulateSceneFinished();
	}
}
