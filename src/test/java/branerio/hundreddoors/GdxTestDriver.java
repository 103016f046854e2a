package branerio.hundreddoors;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import branerio.hundreddoors.doors.DoorsMainActivity;
import branerio.hundreddoors.doors.HundredDoorsGame;
import branerio.hundreddoors.scene.MenuScreen;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import java.lang.reflect.Proxy;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/**
 * Plays the part of GLSurfaceView's GL thread for the libGDX activity under Robolectric, whose
 * GLThread waits for a surface that never comes. surfaceCreated() and frames(n) call the renderer
 * (AndroidGraphics) on the calling thread; onGlThread(r) runs r on the view's real GLThread.
 * Touches go in as MotionEvents on the game view, as on a device, and reach the game on the next frame.
 */
public final class GdxTestDriver {
    /** The game world every screen's StretchViewport shows. */
    public static final float WORLD_WIDTH = 480, WORLD_HEIGHT = 800;

    /**
     * The GL10 handed to the renderer; it answers glGetString only (AndroidGraphics parses GL_VERSION).
     * Not the fake EGLImpl's: inside the sandbox that name resolves to android-all's class.
     */
    static final GL10 GL10_STUB = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "glGetString": return (Integer) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0 robolectric" : "";
                    case "toString": return "GL10_STUB";
                    case "hashCode": return System.identityHashCode(proxy);
                    case "equals": return proxy == args[0];
                    default: return null; // every other GL10 method returns void
                }
            });

    private final AndroidGraphics graphics;
    /** Set by start(). */
    public ActivityController<DoorsMainActivity> controller;

    public GdxTestDriver(AndroidApplication app) {
        this.graphics = (AndroidGraphics) app.getGraphics();
        // Robolectric's MediaPlayer refuses files it has no info for: let Gdx.audio.newMusic load any
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Starts DoorsMainActivity as Android would, runs the game's create() and plays frames until HOME shows. */
    public static GdxTestDriver start() {
        ActivityController<DoorsMainActivity> controller = Robolectric.buildActivity(DoorsMainActivity.class);
        // a device with an accelerometer, so that libGDX listens to it (tilt())
        shadowOf(sensorManager()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        controller.setup();
        GdxTestDriver driver = new GdxTestDriver(controller.get());
        driver.controller = controller;
        driver.surfaceCreated();
        driver.until(MenuScreen.class);
        return driver;
    }

    /**
     * Starts the app with level n saved as reached (preferences "dati2"/"livello", as the game
     * records progress), taps PLAY on HOME and plays frames until that level's screen shows.
     */
    public static <T extends Screen> T startAtLevel(int n, Class<T> screenClass) {
        RuntimeEnvironment.getApplication().getSharedPreferences("dati2", Context.MODE_PRIVATE)
                .edit().putInt("livello", n).commit();
        GdxTestDriver driver = start();
        current = driver;
        driver.tapWorld(240, 324); // PLAY
        return driver.until(screenClass);
    }

    /** The driver of the app that startAtLevel started. */
    public static GdxTestDriver current;

    /** Presses and releases BACK on the game view, with a few frames in between. */
    public void pressBack() {
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        advance(0.1f);
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** An accelerometer reading (m/s^2, device axes) as the sensor reports it; libGDX keeps the last one. */
    public void tilt(float x, float y, float z) {
        Sensor accelerometer = sensorManager().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager()).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {x, y, z}).build());
    }

    private static SensorManager sensorManager() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /** The screen the game shows now. */
    public static Screen screen() {
        return HundredDoorsGame.instance.getScreen();
    }

    /**
     * Plays game time until a screen of the given class shows: at least 10 game seconds and 10 real
     * seconds, since the AssetManager loads on its own thread in real time.
     */
    public <T extends Screen> T until(Class<T> screenClass) {
        long deadline = System.currentTimeMillis() + 10000;
        for (int i = 0; !screenClass.isInstance(screen()); i++) {
            if (i >= 300 && System.currentTimeMillis() > deadline) {
                throw new AssertionError("showing " + screen() + ", not " + screenClass.getSimpleName());
            }
            advance(1 / 30f);
            sleep(2);
        }
        return screenClass.cast(screen());
    }

    /** Real time, for the game's Timer tasks and nanoTime readings (Thread.sleep: Robolectric fakes SystemClock). */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public View view() {
        return graphics.getView();
    }

    /** onSurfaceCreated + onSurfaceChanged at the view's size (480x800 if not laid out): create(), resize(). */
    public void surfaceCreated() {
        View v = view();
        graphics.onSurfaceCreated(GL10_STUB, null);
        graphics.onSurfaceChanged(GL10_STUB, v.getWidth() > 0 ? v.getWidth() : 480, v.getHeight() > 0 ? v.getHeight() : 800);
    }

    /** n frames, each: posted Runnables, queued input events, then render(). */
    public void frames(int n) {
        for (int i = 0; i < n; i++) graphics.onDrawFrame(GL10_STUB);
    }

    /**
     * Game time: frames of 1/30 s each, as at 30 fps, without waiting for the wall clock (the frame
     * delta comes from AndroidGraphics.lastFrameTime). Timer tasks and nanoTime readings stay real.
     */
    public void advance(float seconds) {
        try {
            Field last = AndroidGraphics.class.getDeclaredField("lastFrameTime");
            last.setAccessible(true);
            for (float t = 0; t < seconds; t += 1 / 30f) {
                last.setLong(graphics, System.nanoTime() - 1_000_000_000L / 30);
                graphics.onDrawFrame(GL10_STUB);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs r on the view's real GLThread (GLSurfaceView.queueEvent), as Android would, and waits. */
    public void onGlThread(Runnable r) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Throwable> failure = new AtomicReference<>();
        ((GLSurfaceView) view()).queueEvent(() -> {
            try {
                r.run();
            } catch (Throwable t) {
                failure.set(t);
            } finally {
                done.countDown();
            }
        });
        if (!done.await(10, TimeUnit.SECONDS)) throw new AssertionError("GL thread did not run the event");
        if (failure.get() != null) throw new AssertionError("on GL thread", failure.get());
    }

    /** A tap at view coordinates (pixels, y down). */
    public void tap(float x, float y) {
        long t = SystemClock.uptimeMillis();
        touch(t, t, MotionEvent.ACTION_DOWN, x, y);
        touch(t, t + 50, MotionEvent.ACTION_UP, x, y);
    }

    /** A tap at game-world coordinates (480x800, y up). */
    public void tapWorld(float x, float y) {
        tap(viewX(x), viewY(y));
    }

    /** Down, steps moves, up, all within one frame: scene2d sees a drag, a gesture detector a fling. */
    public void drag(float x1, float y1, float x2, float y2, int steps) {
        long t = SystemClock.uptimeMillis();
        touch(t, t, MotionEvent.ACTION_DOWN, x1, y1);
        for (int i = 1; i <= steps; i++) {
            touch(t, t + 10 * i, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
        }
        touch(t, t + 10 * steps + 10, MotionEvent.ACTION_UP, x2, y2);
    }

    /** drag() between game-world points (480x800, y up). */
    public void dragWorld(float x1, float y1, float x2, float y2, int steps) {
        drag(viewX(x1), viewY(y1), viewX(x2), viewY(y2), steps);
    }

    private float viewX(float worldX) {
        return worldX * graphics.getWidth() / WORLD_WIDTH;
    }

    private float viewY(float worldY) {
        return (WORLD_HEIGHT - worldY) * graphics.getHeight() / WORLD_HEIGHT;
    }

    private void touch(long downTime, long time, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(downTime, time, action, x, y, 0);
        view().dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * finish() + pause/stop/destroy. AndroidApplication.onPause() calls AndroidGraphics.destroy(), which
     * waits with no time-out for a frame, so frames are pumped on the GLThread during pause(). The pump
     * ends before destroy(): detaching the view waits for the GLThread to exit.
     */
    public void finishAndDestroy(ActivityController<? extends Activity> controller) throws InterruptedException {
        AtomicBoolean stop = new AtomicBoolean();
        CountDownLatch pumped = new CountDownLatch(1);
        ((GLSurfaceView) view()).queueEvent(() -> {
            try {
                while (!stop.get()) {
                    graphics.onDrawFrame(GL10_STUB);
                    Thread.sleep(2); // not SystemClock.sleep: Robolectric fakes that one
                }
            } catch (InterruptedException ignored) {
            } finally {
                pumped.countDown();
            }
        });
        controller.get().finish();
        try {
            controller.pause();
        } finally {
            stop.set(true);
            pumped.await(5, TimeUnit.SECONDS);
        }
        controller.stop().destroy();
    }
}
