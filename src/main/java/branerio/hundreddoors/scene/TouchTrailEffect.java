/*
 * Adds a touch-trail particle effect to a Stage and starts a camera tween that jumps to 2.5 and
 * eases to 1 over 1.5 s. The effect loads from data/particle/scia.p and stays hidden until
 * TouchTrailListener, attached to the stage, moves and starts it. dispose() releases only the
 * ParticleEffect.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Stage;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.TweenManager;
import branerio.hundreddoors.easing.Sine;
import branerio.hundreddoors.core.ParticleActor;

public class TouchTrailEffect {
	
	/**
	 * Shared with TouchTrailListener, which moves and starts the effect and shows its actor.
	 */
	public ParticleEffect particles = new ParticleEffect();
	ParticleActor particleActor;
	
	public TouchTrailEffect(Stage stage, Camera camera, TweenManager manager) {
		ActionSequence.create().sequence().add(TweenFactory.set(camera, 2).valueTo(2.5f))
		.add(TweenFactory.create(camera, 2, 1.5f).valueTo(1f).ease(Sine.inOut)).then().start(manager);
	
		particles.load(Gdx.files.internal("data/particle/scia.p"), Gdx.files.internal("data/particle"));
		particleActor = new ParticleActor();
		particleActor.setEffect(particles);
		stage.addActor(particleActor);
		particleActor.setVisible(false);
		// Parks the emitter at (-200,-200) until the first touch.
		particles.setPosition(-200, -200);
		stage.addListener(new TouchTrailListener(this));
	}			
	
	
	public void dispose() {
		if (particles != null) particles.dispose();
	}
}
