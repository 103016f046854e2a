/*
 * Lazily created singleton that, once per run, decides what happens before the game opens, using
 * the local file 1.txt. start fires the callback's onClose, splits the file into lines and
 * branches on the first line. "0" opens at once, "1" shows a timed splash image when the run count
 * divides evenly, "2" shows a rate dialog and "3" logs a start event. The splash, the dialog and
 * the click listeners all read the shared lines list and end by calling onOpen on the stored
 * callback. Any failure during start ends in openAfterFailure, which still opens the game.
 */
package branerio.hundreddoors.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Timer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

import branerio.hundreddoors.doors.HundredDoorsGame;

public class AssetLoader {


  /**
   * Lines of 1.txt in file order: entry 0 is the mode, 1 the run divisor, 2 the splash delay, 3
   * the dialog message or start event name, and 4 an event name logged on a positive click.
   */
  ArrayList lines;
  Stage stage;    
  Image backgroundImage;
  Texture backgroundTexture;
  Image closeImage;
  Texture closeTexture;
  /**
   * finished makes finish act only once; started makes start act only once for the life of the
   * singleton.
   */
  boolean finished = false;
  boolean started = false;
  DoorCallback callback;
  private static AssetLoader instance = null;

  public static AssetLoader getInstance() {
    if (instance == null) {
      instance = new AssetLoader();
    }
    return instance;
  }

  protected AssetLoader() {
    finished = false;
    started = false;
  }

  /**
   * Tears down the splash: it removes both images, disposes their textures and opens the game
   * through the callback. It needs showSplash to have created all four fields, and once finished
   * is set, repeat calls do nothing.
   */
  final void finish() {
    if (!finished) {
      finished = true;
      backgroundImage.remove();
      closeImage.remove();
      backgroundTexture.dispose();
      closeTexture.dispose();
      callback.onOpen();
    }

  }

  public void setStage(Stage s) {
    stage = s;
  }

  /**
   * The callback is stored before anything else, so both the failure path and the later listeners
   * can reach it.
   */
  public void start(DoorCallback c) {
    if (!started) {
      started = true;

      try {
        callback = c;
        callback.onClose();

        // Without 1.txt the game opens at once.
        if (Gdx.files.local("1.txt").exists()) {
          lines = new ArrayList();

          // StringTokenizer skips empty lines, so a blank line takes no index; the numeric entries
          // are trimmed, which also strips a trailing carriage return.
          StringTokenizer st =new StringTokenizer(Gdx.files.local("1.txt").readString(), "\n");
          while(st.hasMoreTokens())
          {
            lines.add(st.nextToken());
          }


          String type = (String) lines.get(0);
          if (type.equals("0")) {

            callback.onOpen();
            return;
          } else if (type.equals("1")) {		
            // numRun comes from preferences "dati", not "dati2", and defaults to 0, so the splash
            // shows when it is unset: 0 % n is 0. A divisor of 0 throws, and the catch below
            // opens the game instead.
            if (Gdx.app.getPreferences("dati").getInteger("numRun", 0) % Integer.parseInt(((String) lines.get(1)).trim()) == 0) {
              // show splash image
              showSplash();
            } else
              callback.onOpen();
          } else   if (type.equals("2")) {
            // show rate dialog
            showRateDialog();
          } else   if (type.equals("3")) {
            logStartEvent();
          }
        } else { 
          callback.onOpen();
        }
      } catch (Exception e) {
        // Any exception or error, such as a missing entry or a number that fails to parse, falls
        // through to opening the game.
        openAfterFailure();
      }catch (Throwable t) {
        openAfterFailure();
      }
    }    

  }

  /**
   * Sets finished so that a later finish does nothing, removes whatever splash parts exist and
   * still opens the game; the null checks cover failures that happen before showSplash created
   * those parts.
   */
  private void openAfterFailure() {
    finished = true;
    if (backgroundImage != null) backgroundImage.remove();
    if (backgroundTexture != null) backgroundTexture.dispose();
    if (callback != null) callback.onOpen();
  }

  public void checkElapsedTime() {
    try {
      Date lastPlayed = SceneUtils.getLastPlayed();
      Date now = new Date();
      if (lastPlayed != null) {
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.setTime(lastPlayed);
        c2.setTime(now);
        long elapsedMinutes = (c2.getTimeInMillis() - c1.getTimeInMillis()) / (60 * 1000);
        int selectedDoor = GameConfig.selectedDoor;
      }
    } catch (Exception e) {

    }catch (Throwable t) { 
    }


  }

  /**
   * Mode 3 opens the game and logs the event named by lines entry 3, but only when platform
   * callbacks are set.
   */
  public void logStartEvent() {
    if (HundredDoorsGame.callbacks != null) {
      callback.onOpen();
      HundredDoorsGame.callbacks.logEvent((String) lines.get(3));
    }    
  }

  /**
   * Mode 2 shows a modal RateDialog that cannot be moved or resized; opening is left to the
   * dialog's buttons. setStage must be called first, and the ui skin must already be loaded in the
   * game's assets.
   */
  public void showRateDialog() {    
    Skin skin = (Skin)HundredDoorsGame.instance.assets.get("data/uiskin.json", Skin.class);

    Dialog rateDialog = new RateDialog(this, "", skin, skin);    
    rateDialog.setModal(true);
    rateDialog.setMovable(false);
    rateDialog.setResizable(false);    
    rateDialog.show(stage);
  }

  /**
   * Mode 1 shows the local image at the origin with a close button on top. A click on the image or
   * on the button leads to finish, and a DelayedAction is scheduled as well. If the image file is
   * absent, the game opens instead.
   */
  public void showSplash() {
    if (Gdx.files.local("libgdx1.jpg").exists()) {
      finished = false;
      backgroundTexture = new Texture(Gdx.files.local("libgdx1.jpg") );
      backgroundImage = new Image(backgroundTexture);
      SceneUtils.setCenterOrigin(backgroundImage);
      backgroundImage.setPosition(0, 0);    
      backgroundImage.setVisible(true);
      stage.addActor(backgroundImage);

      backgroundImage.addListener(new ImageClickListener(this));

      // The delay comes from lines entry 2, in seconds, as Timer.schedule takes it.
      Timer.schedule(new DelayedAction(this),  Integer.parseInt(((String) lines.get(2)).trim()));

      closeTexture = new Texture(Gdx.files.internal("data/close.png") );
      closeImage = new Image(closeTexture);
      SceneUtils.setCenterOrigin(closeImage);
      // The close button sits at the fixed stage position (419, 747).
      closeImage.setPosition(419, 747);    
      closeImage.setVisible(true);
      stage.addActor(closeImage);

      closeImage.addListener(new CloseClickListener(this));
    } else {
      callback.onOpen();
    }    
  }


}
