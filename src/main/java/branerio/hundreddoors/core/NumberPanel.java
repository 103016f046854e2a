/*
 * Builds and drives a three-slot panel on a scene2d Stage, kept as one shared instance. setup must
 * run before the other methods, since it fills board, regions and the slot images that openDoor,
 * closeDoor and selectDoor use. Each slot's value in states is 0 after setup, 1 after openDoor or
 * closeDoor, and 2 while selectDoor has chosen it. openDoor moves a given image into a slot with
 * tweens on the screen's TweenManager. createNumberTexture builds the count shown beside the slots
 * from a sheet of digit glyphs.
 */
package branerio.hundreddoors.core;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import branerio.hundreddoors.ActionSequence;
import branerio.hundreddoors.TweenManager;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.scene.GameScreen;

public class NumberPanel {
    /**
     * Created on the first getInstance call, and the constructor reads numbers.png, so that first
     * call needs Gdx.files ready.
     */
    private static NumberPanel instance = null;

    /**
     * The two halves of scudo.png, split by width: index 0 is drawn for normal slots and index 1
     * for the slot in state 2.
     */
    TextureRegion[] regions;
    TweenManager board;
    Image reloadButton;

    private Image backgroundImage;
    Image[] numberImages;
    Image[] doorImages;
    int[] states;
    int doorCount;

    private Pixmap numbersPixmap;

    protected NumberPanel() {
        this.numberImages = new Image[3];
        this.doorImages = new Image[3];
        // The sheet is read as 66x73 glyphs side by side, with digit d taken from source x = d *
        // 66.
        this.numbersPixmap = new Pixmap(Gdx.files.getFileHandle("data/numbers.png", Files.FileType.Internal));
        this.states = new int[3];
        this.doorCount = 1;
    }

    public static NumberPanel getInstance() {
        if (instance == null) {
            instance = new NumberPanel();
        }
        return instance;
    }

    /**
     * Draws one, two or three overlapping glyphs onto a 132x73 canvas; for example 47 copies glyph
     * 4 to x 0 and glyph 7 to x 32, while 125 splits into 1, 2 and 5 drawn at x -5, 15 and 35.
     */
    private Texture createNumberTexture(int number) {
        Pixmap pixmap = new Pixmap(132, 73, Pixmap.Format.RGBA8888);
        int digit;

        if (number < 10) {
            pixmap.drawPixmap(this.numbersPixmap, 0, 0, number * 66, 0, 66, 73);
        } else if (number < 100) {
            digit = number / 10;
            int units = number % 10;
            pixmap.drawPixmap(this.numbersPixmap, 0, 0, digit * 66, 0, 66, 73);
            pixmap.drawPixmap(this.numbersPixmap, 32, 0, units * 66, 0, 66, 73);
        } else {
            digit = number / 100;
            int tens = (number - digit * 100) / 10;
            int last = number - digit * 100 - tens * 10;
            pixmap.drawPixmap(this.numbersPixmap, -5, 0, digit * 66, 0, 66, 73);
            pixmap.drawPixmap(this.numbersPixmap, 15, 0, tens * 66, 0, 66, 73);
            pixmap.drawPixmap(this.numbersPixmap, 35, 0, last * 66, 0, 66, 73);
        }

        Texture texture = new Texture(pixmap);
        // The Texture keeps its own copy of the pixels once created, so the temporary canvas can
        // be freed here.
        pixmap.dispose();
        return texture;
    }

    /**
     * index must be 0 to 2, or the array access throws.
     */
    public int getState(int index) {
        return this.states[index];
    }

    public void openDoor(int index, Image image) {
        this.states[index] = 1;
        this.doorImages[index] = image;
        SceneUtils.setCenterOrigin(image);
        // Slot targets are x 134, 214 and 294 at y 107, and duration is distance divided by 600,
        // so the image moves at 600 px per second; from (434, 507) the distance is 500 and the
        // duration about 0.83 s.
        float targetX = (float)(index * 80 + 134);
        float duration = (float)(Math.sqrt(Math.pow((double)(targetX - image.getX()), 2.0D) + Math.pow((double)(107.0F - image.getY()), 2.0D)) / 600.0D * 1.0D);
        // moves the image into its slot while it pops up and then shrinks to the 50px slot size
        ActionSequence.createSequence().beginParallel().push(TweenFactory.create(image, 1, duration).target(targetX, 107.0F).ease(Linear.inOut)).beginSequence().push(TweenFactory.create(image, 3, duration / 2.0F).target(1.2F, 1.2F).ease(Linear.inOut)).push(TweenFactory.create(image, 3, duration / 2.0F).target(50.0F / image.getWidth(), 50.0F / image.getHeight()).ease(Linear.inOut)).end().end().start(this.board);
        // An opened slot goes back to the normal region even if it was selected.
        this.numberImages[index].setDrawable(new TextureRegionDrawable(this.regions[0]));
    }

    public void setup(Stage stage, GameScreen screen, int count) {
        this.board = screen.world;
        this.doorCount = count;
        Texture backgroundTexture = new Texture(Gdx.files.internal("data/sacca.png"));
        this.backgroundImage = new Image(backgroundTexture);
        this.backgroundImage.setPosition(0.0F, 75.0F);
        stage.addActor(this.backgroundImage);
        Texture slotTexture = new Texture(Gdx.files.internal("data/scudo.png"));
        // Only the first row of the split is kept, giving the two regions.
        this.regions = TextureRegion.split(slotTexture, slotTexture.getWidth() / 2, slotTexture.getHeight())[0];

        for(int i = 0; i < this.numberImages.length; ++i) {
            this.numberImages[i] = new Image(new TextureRegionDrawable(this.regions[0]));
            // Slots sit 80 px apart starting at x 119, and each slot's state is reset to 0.
            this.numberImages[i].setPosition((float)(i * 80 + 119), 92.0F);
            this.states[i] = 0;
            stage.addActor(this.numberImages[i]);
        }

        Texture reloadTexture = new Texture(Gdx.files.internal("data/reload.png"));
        this.reloadButton = new Image(reloadTexture);
        SceneUtils.setCenterOrigin(this.reloadButton);
        this.reloadButton.setPosition(395.0F, 111.0F);
        stage.addActor(this.reloadButton);
        // Clicking reload works through the panel's board, so board must already be set on the
        // line above.
        this.reloadButton.addListener(new ReloadClickListener(this, screen));
        Texture numberTexture = this.createNumberTexture(count);
        Image numberImage = new Image(numberTexture);
        // Numbers of two or more digits start further left, at 18 instead of 33, to leave room for
        // the wider texture.
        if (count < 10) {
            numberImage.setPosition(33.0F, 88.0F);
        } else {
            numberImage.setPosition(18.0F, 88.0F);
        }

        stage.addActor(numberImage);
    }

    /**
     * Sets the same state as openDoor but leaves doorImages unchanged.
     */
    public void closeDoor(int index) {
        this.states[index] = 1;
        this.numberImages[index].setDrawable(new TextureRegionDrawable(this.regions[0]));
    }

    /**
     * At most one slot holds state 2: the chosen slot becomes 2 and any other slot at 2 drops to
     * 1, while slots at 0 stay 0; for example [2,1,0] with index 1 becomes [1,2,0].
     */
    public void selectDoor(int index) {
        for(int i = 0; i < this.states.length; ++i) {
            if (i == index) {
                this.states[index] = 2;
                this.numberImages[index].setDrawable(new TextureRegionDrawable(this.regions[1]));
            } else if (this.states[i] == 2) {
                this.states[i] = 1;
                this.numberImages[i].setDrawable(new TextureRegionDrawable(this.regions[0]));
            }
        }
    }
}
