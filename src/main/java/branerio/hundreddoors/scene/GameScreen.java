/*
 * Base libGDX screen holding a Stage and a tween manager. init creates a fresh manager and
 * registers tween accessors for actors and orthographic cameras. SceneManager calls init on every
 * show of a cached screen. The lifecycle callbacks are empty except resume, which reloads sounds.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.TweenManager;
import branerio.hundreddoors.core.ActorSerializer;
import branerio.hundreddoors.core.CameraSerializer;
import branerio.hundreddoors.core.SoundManager;

public class GameScreen implements Screen
{
	/**
	 * Public because SceneManager fades previous.stage and listeners pass owner.stage to
	 * transitions.
	 */
	public Stage stage;
	public TweenManager world;
	
	public void init()
	{
		// Replaced on each init, so tweens held by the previous manager are no longer reachable
		// through world.
		world = new TweenManager();
		// Applied on every init of every screen, since these settings are static on TweenFactory.
		TweenFactory.setPoolSize(5);
		TweenFactory.registerAccessor(Actor.class, new ActorSerializer());
		TweenFactory.registerAccessor(OrthographicCamera.class, new CameraSerializer());
	}
	
	@Override
	public void render(float delta)
	{
		
	}
	
	@Override
	public void dispose()
	{
		
	}

	@Override
	public void resize(int width, int height)
	{
		
	}

	@Override
	public void show()
	{
		
	}

	@Override
	public void hide()
	{
		
	}

	@Override
	public void pause()
	{
		
	}

	@Override
	public void resume()
	{
		SoundManager.getInstance().loadSounds();
	}
}
