/*
 * Click handler for the splash close button: it ends the splash through the loader's finish, which
 * acts only the first time.
 */
package branerio.hundreddoors.core;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CloseClickListener extends ClickListener {
  final AssetLoader loader;

  CloseClickListener(AssetLoader loader) {
    this.loader = loader;        
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    loader.finish();
  }
}
