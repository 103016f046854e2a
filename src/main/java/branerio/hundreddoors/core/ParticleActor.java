/*
 * Scene2d actor that hosts a ParticleEffect: act advances the effect, draw renders it, and
 * setPosition moves both the effect and the actor. setEffect must be called before the actor acts,
 * draws or is positioned.
 */
package branerio.hundreddoors.core;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ParticleActor extends Actor {
  private ParticleEffect effect;

  public void setEffect(ParticleEffect effect) {
    this.effect = effect;
  }

  @Override
  public void act(float delta) {
    effect.update(delta);
    super.act(delta);
  }

  @Override
  public void draw(Batch batch, float parentAlpha) {
    effect.draw(batch);
  }

  @Override
  public void setPosition(float x, float y) {
    effect.setPosition(x, y);
    super.setPosition(x, y);
  }
}
