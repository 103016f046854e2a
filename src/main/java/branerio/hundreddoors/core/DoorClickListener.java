/*
 * Click handler for a door image. It plays a metal click, then dispatches on the NumberPanel state
 * of its level: 0 opens the door with its image, 1 selects it and 2 closes it. Any other state
 * leaves only the sound.
 */
package branerio.hundreddoors.core;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class DoorClickListener extends ClickListener {
  private final int level;
  private final Image image;


  DoorClickListener(int level, Image image) {
    this.level = level;
    this.image = image;        
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {   

    SoundManager.getInstance().playMetalClick();
    if (NumberPanel.getInstance().getState(level) == 0) {
      NumberPanel.getInstance().openDoor(level, image);
    } else if (NumberPanel.getInstance().getState(level) == 1) {
      NumberPanel.getInstance().selectDoor(level);
    } else if (NumberPanel.getInstance().getState(level) == 2)
      NumberPanel.getInstance().closeDoor(level);



  }

}
