/*
 * Static helpers for the door scenes. They keep the level, sound, vibration and last-played
 * settings in the "dati2" preferences, and set actor origin and alpha. They build the door-panel
 * intro and transition animations as tween timelines and provide small math utilities. The
 * animation helpers add actors to the given stage and start timelines on the given manager, so
 * that manager's update must keep running for them to play. Tween types follow ActorSerializer (1
 * position, 3 scale, 5 alpha) and CameraSerializer (2 zoom).
 */
package branerio.hundreddoors.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Timer;

import java.util.Date;
import java.util.Random;

import branerio.hundreddoors.Timeline;
import branerio.hundreddoors.TweenFactory;
import branerio.hundreddoors.TweenManager;
import branerio.hundreddoors.easing.Linear;
import branerio.hundreddoors.easing.Sine;

public class SceneUtils {
  /**
   * Returns the highest saved level, or 1 when none is stored.
   */
  public static int getLevel() {
    Preferences prefs = Gdx.app.getPreferences("dati2");		
    int level = prefs.getInteger("livello", 1);	
    return level;
  }

  /**
   * Stores num only when it beats the saved level, so the value never goes down; the default here
   * is 0, so saving level 1 on a fresh install writes it.
   */
  public static void saveLevel(int num) {
    Preferences prefs = Gdx.app.getPreferences("dati2");		
    int level = prefs.getInteger("livello", 0);
    if (num > level) {
      prefs.putInteger("livello", num);	
      prefs.flush();
    }
  }


  /**
   * A centered origin makes scaling and rotation pivot around the actor's middle; a 240 by 800
   * actor gets origin (120, 400).
   */
  public static void setCenterOrigin(Actor actor) {
    actor.setOrigin(actor.getWidth()/2,actor.getHeight()/2);
  }
  public static void resetOrigin(Actor actor) {
    actor.setOrigin(0,0);
  }

  /**
   * Only the alpha channel changes; RGB keep their current values.
   */
  public static void setAlpha(Actor a, float newAlpha) {
    Color c = a.getColor();
    c.set(c.r, c.g, c.b, newAlpha);
    a.setColor(c);
  }


  /**
   * Level intro: two 240 by 800 door panels cover the screen side by side from x=0. After a
   * half-second pause, both slide 250 outward over 2.2 seconds, the left to -250 and the right
   * from 240 to 490. Meanwhile a "Floor N" label grows from scale 0.3 to 2.5 and fades to alpha 0
   * over 3.2 seconds. lastTransition must hold at least two regions.
   */
  public static void showLevelIntro(Stage stage, TweenManager tweenManager, int level, TextureRegion[] lastTransition) {                


    SoundManager.getInstance().playArrival();

    Image[] doorImages = new Image[2];
    for (int i=0; i < doorImages.length; i++) {
      doorImages[i] = new Image(new TextureRegionDrawable(lastTransition[i]));       
      doorImages[i].setSize(240, 800);

      if (i == 0){
        doorImages[i].setPosition(0, 0);
        doorImages[i].setOrigin(0, 0);
      }
      else {
        // The right panel starts where the left one ends: 0 + 240 = 240.
        doorImages[i].setPosition(doorImages[i-1].getX() + doorImages[i-1].getWidth(), doorImages[i-1].getY());
        doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
      }

      stage.addActor(doorImages[i]);
      // The panels stay on the stage but ignore touches, so input reaches the actors beneath them.
      doorImages[i].setTouchable(Touchable.disabled);

    }  

    // slide both door panels out of the screen
    Timeline.create()
    .beginSequence()
    .pushPause(0.5f)
    .beginParallel()
    .push(TweenFactory.to(doorImages[0], 1, 2.2f)
        .target( doorImages[0].getX() - 250,  doorImages[0].getY())
        .ease( Linear.inOut))
        .push(TweenFactory.to(doorImages[1], 1, 2.2f)
            .target( doorImages[1].getX() + 250,  doorImages[1].getY())
            .ease( Linear.inOut))
            .end().end()
            .start(tweenManager);





    Label l = new Label("Floor " + level, new Label.LabelStyle(FontManager.getInstance().getBigFont(), Color.WHITE));
    l.setZIndex(100);
    l.setPosition(145, 478);
    stage.addActor(l);
    l.setTouchable(Touchable.disabled);
    SceneUtils.setCenterOrigin(l);
    l.setAlignment(1); // center
    Timeline.create()
    .beginParallel()
    .push(TweenFactory.set(l, 3)
        .target(0.3f,0.3f)
        .ease( Linear.inOut))
        .push(TweenFactory.to(l, 3, 3.2f)
            .target(2.5f,2.5f)
            .ease( Linear.inOut))
            .push(TweenFactory.to(l, 5, 3.2f)
                .target(0f)
                .ease( Linear.inOut))
                .end()                
                .start(tweenManager);


  }



  /**
   * Closing transition: both panels start off-screen, the left at x=-250 and the right at
   * 240+250=490. Over 2.2 seconds they slide to 0 and 240 and meet in the middle. At the same time
   * the camera zooms to 0.5 over one second with a sine ease-out. The panel timeline's callback
   * ignores every event.
   */
  public static void showLevelTransition(Stage stage, TweenManager tweenManager, int level,
      TextureRegion[] lastTransition,
      Camera cam) {                

    Image[] doorImages = new Image[2];
    float doorPanelwidth =0;
    for (int i=0; i < doorImages.length; i++) {
      doorImages[i] = new Image(new TextureRegionDrawable(lastTransition[i]));       
      doorImages[i].setSize(240, 800);
      // After setSize this is 240, and it gives the right panel both its start x and its end x.
      doorPanelwidth = doorImages[0].getWidth();
      if (i == 0){
        doorImages[i].setPosition(-250, 0);
        doorImages[i].setOrigin(-250, 0);
      }
      else {
        doorImages[i].setPosition(doorPanelwidth+250, 0);
        doorImages[i].setOrigin(doorImages[1].getWidth(), 0);
      }

      stage.addActor(doorImages[i]);
    }  

    // slide both door panels in to close the doors
    Timeline.create()
    .beginParallel()
    .push(TweenFactory.to(doorImages[0], 1, 2.2f)
        .target(0,0)                
        .ease( Linear.inOut))
        .push(TweenFactory.to(doorImages[1], 1, 2.2f)
            .target(doorPanelwidth,  0)
            .ease( Linear.inOut)).end()
            .setCallback(new NoOpTweenCallback())
            .start(tweenManager);




    Timeline.create()
    .beginSequence()
    .push(TweenFactory.to(cam, 
        2, 1f)
        .target(0.5f)
        .ease(Sine.out))
        .end()
        .start(tweenManager);

  }

  /**
   * Each door image gets its own listener bound to its row, which DoorClickListener treats as the
   * level.
   */
  public static void addDoorListener(Image image, int row) {
    image.addListener(new DoorClickListener(row, image));
  }

  /**
   * Null-tolerant dispose, so a resource that was never created can be passed.
   */
  public static void dispose(Disposable d) {
    if (d != null)
      d.dispose();
  }

  /**
   * Stops the timer and then clears its scheduled tasks; a null timer is ignored.
   */
  public static void cancelTimer(Timer t) {
    if (t != null) {
      t.stop();
      t.clear();
    }
  }


  /**
   * Written to the "sound" key and flushed at once, so the choice persists; isSoundEnabled
   * defaults to true when unset.
   */
  public static void setSoundEnabled(boolean enabled) {
    Preferences prefs = Gdx.app.getPreferences("dati2");		
    prefs.putBoolean("sound",enabled);	
    prefs.flush();			
  }
  public static boolean isSoundEnabled() {
    Preferences prefs = Gdx.app.getPreferences("dati2");		
    return prefs.getBoolean("sound", true);
  }

  /**
   * Same pattern under the "vibrazione" key, which also defaults to true when read.
   */
  public static void setVibrationEnabled(boolean enabled) {
    Preferences prefs = Gdx.app.getPreferences("dati2");		
    prefs.putBoolean("vibrazione",enabled);	
    prefs.flush();			
  }

  public static boolean isVibrationEnabled() {
    Preferences prefs = Gdx.app.getPreferences("dati2");		
    return prefs.getBoolean("vibrazione", true);
  }

  public static float getAccelX() {
    return Gdx.input.getAccelerometerX();
  }
  public static float getAccelY() {
    return Gdx.input.getAccelerometerY();
  }

  /**
   * Fisher-Yates shuffle in place: each position i, from the end down, swaps with a random index
   * in 0..i, so every ordering is equally likely; a new Random is created on each call.
   */
  public static void shuffle(int[] values)
  {
    Random ran = new Random();

    for(int i = (values.length - 1); i >= 0; --i)
    {
      int j = ran.nextInt(i + 1);

      int tmp = values[j];
      values[j] = values[i];
      values[i] = tmp;
    }
  }

  /**
   * True only when actual lies strictly within tolerance of expected: actual 5, expected 5.4 and
   * tolerance 0.5 is within, but a difference of exactly the tolerance is not. A tolerance of zero
   * or less always returns false.
   */
  public static boolean isWithin(float actual, float expected, float tolerance) {     
    if ( (actual - tolerance) >= expected ) {
      return false;
    }
    if ( (actual + tolerance) <= expected ) {
      return false;
    }
    return true;    
  }

  /**
   * Only the left and bottom edges move inward by margin, since the position grows and the size
   * shrinks by the same amount; with x=0, width 100 and margin 10 the box spans 10 to 100.
   */
  public static boolean overlaps(Actor a1, Actor a2, float margin) {
    return new Rectangle(a1.getX() + margin, a1.getY() + margin, a1.getWidth() - margin, a1.getHeight() - margin)
    .overlaps(new Rectangle(a2.getX() + margin, a2.getY() + margin, a2.getWidth() - margin, a2.getHeight() - margin));
  }


  /**
   * Reads the stored last-played time in milliseconds from key "data"; the default 0 means never,
   * and then null is returned.
   */
  public static Date getLastPlayed() {
    Preferences prefs = Gdx.app.getPreferences("dati2");		
    long time = prefs.getLong("data", 0);    
    if (time == 0)
      return null;
    else
      return new Date(time);
  }


}
