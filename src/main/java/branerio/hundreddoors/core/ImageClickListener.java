/*
 * Click handler for the splash image. It finishes the splash and then, when platform callbacks
 * exist, calls the loader's onOpen callback and logs the event named by lines entry 4 of the
 * loader.
 */
package branerio.hundreddoors.core;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.doors.HundredDoorsGame;

class ImageClickListener extends ClickListener {
  final AssetLoader loader;

  ImageClickListener(AssetLoader loader) {
    this.loader = loader;        
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    loader.finish();
    if (HundredDoorsGame.callbacks != null) {
      loader.callback.onOpen();
      HundredDoorsGame.callbacks.logEvent((String) loader.lines.get(4));
    }
  }
}
