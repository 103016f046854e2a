/*
 * DoorCallback whose onOpen and onClose do nothing; MenuScreen passes one to AssetLoader.start.
 */
package branerio.hundreddoors.scene;

import branerio.hundreddoors.core.DoorCallback;

class NoOpAdListener implements DoorCallback {
  final MenuScreen menu;

  NoOpAdListener(MenuScreen menu) {
    this.menu = menu;
  }

  @Override
  public void onOpen() {

  }

  @Override
  public void onClose() {

  }
}
