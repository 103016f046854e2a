/*
 * Timer task that moves one menu firework effect to a random spot and restarts its first two
 * emitters each time its timer fires.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.utils.Timer;

import java.util.Random;

class FireworkTask extends Timer.Task {
  final MenuScreen menu;
  private final int index;

  FireworkTask(MenuScreen menu, int index) {
    this.menu = menu;
    this.index = index;
  }

  @Override
  public void run() {
    // nextInt(400) gives 0 to 399, so x falls in 40..439 and y in 100..499.
    menu.fireworkEffects[index].setPosition(new Random().nextInt(400) + 40,
        new Random().nextInt(400) + 100);
    ((ParticleEmitter) menu.fireworkEffects[index].getEmitters().get(0)).start();
    ((ParticleEmitter) menu.fireworkEffects[index].getEmitters().get(1)).start();
  }
}
