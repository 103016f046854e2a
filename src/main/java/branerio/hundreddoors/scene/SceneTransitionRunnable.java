/*
 * Deferred scene switch run at the end of the fade action. It gets or creates the cached screen
 * for its target, re-initialises it and hands it to the game listener, repeating SceneManager's
 * immediate path. It relies on listener being non-null, which transition checks before scheduling
 * it.
 */
package branerio.hundreddoors.scene;

class SceneTransitionRunnable implements Runnable
{
	final SceneManager manager;
	
	private final SceneId target;
	
	SceneTransitionRunnable(SceneManager m, SceneId sceneId)
	{
		manager = m;
		target = sceneId;
	}
	
	@Override
	public void run()
	{
		if (!manager.sceneCache.containsKey(target.ordinal()))
		{
			manager.sceneCache.put(target.ordinal(), target.create());
		}

		manager.current = (GameScreen)manager.sceneCache.get(target.ordinal());
		manager.current.init();
		manager.listener.setPendingScreen(manager.current);
	}
}
