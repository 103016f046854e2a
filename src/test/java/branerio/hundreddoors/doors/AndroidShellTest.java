/*
 * Exercises the Android side around the game under Robolectric: launch, window flags and immersive
 * mode, the rate-us dialog counted over launches, interstitial ads on scene changes, the privacy
 * policy activity, UI-thread toasts and messages, and key handling. Helpers build each launch from
 * an ActivityController and a GdxTestDriver whose surface is created, then run the main looper so
 * work posted to the UI thread is done before the checks. The dati preferences persist across
 * launches within a test, which the rate-dialog tests rely on to count runs.
 */
package branerio.hundreddoors.doors;

import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebViewClient;
import branerio.hundreddoors.GdxTestDriver;
import branerio.hundreddoors.scene.ContinueMenuScreen;
import branerio.hundreddoors.scene.GameScreen;
import branerio.hundreddoors.scene.SceneManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AndroidShellTest {
    /**
     * The system UI flags the activity is expected to set for full-screen, sticky immersive mode.
     */
    static final int IMMERSIVE = SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    final Context app = RuntimeEnvironment.getApplication();

    /** One launch: a new activity and its surface (one create()); then the UI thread runs what was posted. */
    static DoorsMainActivity launch() {
        // Only the activity is kept; the driver is dropped.
        return launchDriver().controller.get();
    }

    static GdxTestDriver launchDriver() {
        // setup() takes the activity through create, start and resume before the driver wraps it.
        ActivityController<DoorsMainActivity> c = Robolectric.buildActivity(DoorsMainActivity.class).setup();
        GdxTestDriver d = new GdxTestDriver(c.get());
        d.controller = c;
        // Creating the surface starts the game's GL side; idle then runs what the activity posted
        // to the main looper.
        d.surfaceCreated();
        idle();
        return d;
    }

    static GdxTestDriver start() {
        GdxTestDriver d = GdxTestDriver.start();
        idle();
        return d;
    }

    /**
     * Runs every task already due on the main looper; tasks posted with a delay stay queued.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    SharedPreferences dati() {
        return app.getSharedPreferences("dati", Context.MODE_PRIVATE);
    }

    /** The rate dialog just shown: comment layout, title rate_title. Clicks the button, which closes it. */
    void answerRateDialog(int button) {
        // Asserting it is showing first proves the launch itself opened it.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(app.getString(R.string.rate_title), shadowOf(d).getTitle().toString());
        d.findViewById(button).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void launchShowsGameViewAndBannerKeepsScreenOnAndGoesImmersive() {
        GdxTestDriver d = start();
        DoorsMainActivity a = d.controller.get();
        // The game view sits directly inside the layout's content container.
        assertSame(a.findViewById(R.id.content), d.view().getParent());
        assertNotNull(((AdView) a.findViewById(R.id.adView)).lastRequest);
        assertNotEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertEquals(IMMERSIVE, a.findViewById(android.R.id.content).getSystemUiVisibility());
    }

    @Test
    public void rateDialogFromFourthLaunchRateStoresNoShowAndOpensStore() {
        // The first three launches show nothing; the fourth is the first to ask.
        for (int i = 0; i < 3; i++) launch();
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        DoorsMainActivity a = launch();
        answerRateDialog(R.id.rateBtn);
        assertTrue(dati().getBoolean("noShow", false));
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=branerio.hundreddoors.doors", store.getDataString());
        // noShow makes the fifth launch skip the prompt, so the count of shown dialogs stays 1.
        launch();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void remindLaterStoresNothingAndAsksAgainNoThanksEndsThePrompt() {
        // numRun preset to 3 makes the very next launch count as the fourth, the first that asks.
        dati().edit().putInt("numRun", 3).commit();
        launch();
        answerRateDialog(R.id.remindBtn);
        assertFalse(dati().contains("noShow"));
        launch();
        answerRateDialog(R.id.noThanksBtn);
        assertTrue(dati().getBoolean("noShow", false));
        launch();
        // Two dialogs in all: remind-later and no-thanks; the launch after no-thanks shows none.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void firstSceneShowsTheLoadedInterstitialThenLoadsTheNext() {
        GdxTestDriver d = start();
        // The static counters are read before the tap so only this scene change is counted.
        int shown = InterstitialAd.shown, requests = AdRequest.Builder.built;
        d.tapWorld(240, 244); // LEVELS
        d.until(ContinueMenuScreen.class);
        assertEquals(shown + 1, InterstitialAd.shown);
        assertEquals(requests + 1, AdRequest.Builder.built);
        // After showing one ad a new request has loaded the next.
        assertTrue(d.controller.get().interstitialAd.isLoaded());
    }

    @Test
    public void interstitialOnEveryThirdScene() {
        start();
        GameScreen menu = (GameScreen) GdxTestDriver.screen();
        String shows = "";
        for (int i = 0; i < 7; i++) {
            int before = InterstitialAd.shown;
            SceneManager.getInstance().showScene(menu, -1);
            shows += InterstitialAd.shown - before;
        }
        // Shows on the first, fourth and seventh scene change: one in three, counting from the
        // first.
        assertEquals("1001001", shows);
    }

    @Test
    public void privacyButtonOpensWebPageProgressClosesOnFinishErrorToastBackCloses() {
        GdxTestDriver d = start();
        d.tapWorld(428, 730); // PRIVACY
        d.advance(0.5f);
        Intent intent = shadowOf(d.controller.get()).getNextStartedActivity();
        assertEquals(DoorsPrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());
        DoorsPrivacyPolicyActivity p = Robolectric.buildActivity(DoorsPrivacyPolicyActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(p.webView);
        assertEquals("http://studio.example/privacypolicy.html", web.getLastLoadedUrl());
        assertTrue(p.progressDialog.isShowing());
        WebViewClient client = web.getWebViewClient(); // the WebView reports the load to it
        // The error code is passed through; the toast shows the error's description text.
        client.onReceivedError(p.webView, -2, "no host", web.getLastLoadedUrl());
        assertEquals("no host", ShadowToast.getTextOfLatestToast());
        client.onPageFinished(p.webView, web.getLastLoadedUrl());
        assertFalse(p.progressDialog.isShowing());
        // Not the task root, so back only finishes this activity.
        shadowOf(p).setIsTaskRoot(false); // it opens on top of the game in the game's task
        p.backButton.performClick();
        assertTrue(p.isFinishing());
    }

    @Test
    public void privacyPolicyOfflineLoadsTheAssetAndAsksForInternet() throws Exception {
        // A disconnected network as the active one sends the activity down its offline path.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        DoorsPrivacyPolicyActivity p = Robolectric.buildActivity(DoorsPrivacyPolicyActivity.class).setup().get();
        assertEquals("file:///android_asset/Privacypolicy.html", shadowOf(p.webView).getLastLoadedUrl());
        // open throws when the asset is missing, so this proves the loaded file exists.
        p.getAssets().open("Privacypolicy.html").close();
        assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toastAndMessageShowOnTheUiThread() throws Exception {
        GdxTestDriver d = start();
        DoorsMainActivity a = d.controller.get();
        // showToast and postMessage post to the UI thread, so nothing is shown until the main
        // looper idles.
        d.onGlThread(() -> { // as the game calls them
            a.showToast("saved");
            a.postMessage("well done");
        });
        assertEquals(0, ShadowToast.shownToastCount());
        idle();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        assertEquals("well done", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void volumeKeyHidesBarsAgainAfter500msBackFinishes() {
        DoorsMainActivity a = start().controller.get();
        View decor = a.getWindow().getDecorView();
        decor.setSystemUiVisibility(0); // the bars came back with the volume key
        a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // The bars are hidden again 500 ms after the volume key: still visible at 499 ms,
        // immersive at 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(0, decor.getSystemUiVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(IMMERSIVE, decor.getSystemUiVisibility());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }
}
