/*
 * Prints the stage coordinates of each click on the actor it is attached to (the menu background)
 * to standard output, e.g. "134.0  ---  285.0".
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TouchPrintListener extends ClickListener {
  final MenuScreen menu;

  TouchPrintListener(MenuScreen menu) {
    this.menu = menu;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    System.out.println(event.getStageX() + "  ---  " + event.getStageY());
  }
};
