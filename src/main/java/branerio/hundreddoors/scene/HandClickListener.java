/*
 * Click handler on Level41Screen's hand image. It steps the shared selected index through the
 * seven hand frames and shows the matching frame; SignClickListener reads that index to decide
 * which sign reacts.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import branerio.hundreddoors.core.SoundManager;

class HandClickListener extends ClickListener {
    final Level41Screen screen;

    HandClickListener(Level41Screen level41Screen) {
        this.screen = level41Screen;
    }

    @Override
    public void clicked(InputEvent inputEvent, float x, float y) {
        SoundManager.getInstance().playClick2();
        // The index wraps after the last frame: 6 + 1 = 7, and 7 % 7 = 0.
        this.screen.selected = (this.screen.selected + 1) % 7;
        this.screen.handImage.setDrawable(new TextureRegionDrawable(this.screen.handFrames[this.screen.selected]));
    }
}
