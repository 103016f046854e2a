/*
 * Keeps a list of tweens and drives them each frame. add registers a tween only once and starts it
 * when auto-start is set. update first frees finished tweens that allow auto-removal, then
 * advances the remaining tweens unless the manager is paused.
 */
package branerio.hundreddoors;

import java.util.ArrayList;

/**
 * The central class for administrating tweens.
 *
 */
public class TweenManager {
  private boolean paused = false;
  private final ArrayList tweens = new ArrayList(20);

  public TweenManager add(Tween tween) {
    if(!tweens.contains(tween))
      tweens.add(tween);

    if(tween.autoStartEnabled)
      tween.start();        

    return this;
  }

  public void update(float delta) {
    int i;
    // Check if tweens are finished.
    for(i=tweens.size()-1; i>=0; --i){
      Tween tween = (Tween)tweens.get(i);
      // The removal loop walks backwards, so removing index i never shifts an entry that has not
      // been visited yet.
      if(tween.isFinished() && tween.autoRemoveEnabled){
        tweens.remove(i);
        tween.free();
      }
    }

    if(paused)return;

    if(delta >= 0){
      int size = tweens.size();
      for(i=0; i<size; ++i)
        ((Tween)tweens.get(i)).update(delta);
    } else {
      // A negative delta updates the tweens in reverse order, last added first.
      for(i=tweens.size()-1; i>=0; --i)
        ((Tween)tweens.get(i)).update(delta);
    }
  }
}
