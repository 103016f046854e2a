/*
 * Advances one wheel per tap: that wheel's count in wheelValues rises by one, the wheel tweens to
 * an absolute target derived from the count, and the screen re-checks the solution straight away.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.core.SoundManager;

class WheelClickListener extends ClickListener {
  final WheelDoorScreen screen;
  private final int wheelId;

  WheelClickListener(WheelDoorScreen screen, int wheelId) {
    this.screen = screen;
    this.wheelId = wheelId;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    SoundManager.getInstance().playClick1();
    
    screen.wheelValues[wheelId]++;
    
    // Integer maths gives 36 per count, so count 3 targets -108. The target keeps growing with no
    // wrap, so each tap moves a further 36.
    TweenFactory.to(screen.wheels[wheelId], 4, 0.5f).targetValue(-(screen.wheelValues[wheelId] * 360 / 10)).ease(Linear.inOut).start(screen.world);
    
    screen.checkSolution();
  }
}
