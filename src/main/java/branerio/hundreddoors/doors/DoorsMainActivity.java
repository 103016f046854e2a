/*
 * Hosts the libGDX game inside an Android layout and gives the game its ActivityCallbacks: ads,
 * toasts, posted messages and the rate dialog. Each callback hands a small Runnable task to the UI
 * thread, either through runOnUiThread or by posting to the game view, so the work runs on the UI
 * thread whichever thread calls it. onCreate sets up the window, embeds the game view and starts
 * the banner load. onResume and the key handler keep the system bars hidden on API 19 and up. The
 * static instance field points at the most recently created activity.
 */
package branerio.hundreddoors.doors;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.InterstitialAd;

import branerio.hundreddoors.core.ActivityCallbacks;
import branerio.hundreddoors.core.RateCallbacks;

public class DoorsMainActivity extends AndroidApplication implements ActivityCallbacks {

    View gameView;
    RelativeLayout adLayout;
    public InterstitialAd interstitialAd;
    public static DoorsMainActivity instance;

    @Override
    public void showInterstitial() {
        // Wrapping the task in a Thread starts no new thread: runOnUiThread calls Thread.run,
        // which runs the task inline on the UI thread. Showing only succeeds after
        // loadInterstitial has created and loaded the ad.
        runOnUiThread(new Thread(new InterstitialShowTask(DoorsMainActivity.this)));
    }


    @Override
    public void postMessage(String m_Text) {
        final String message = m_Text;
        // Posting to the game view runs the message task on the UI thread.
        gameView.post(new PostMessageTask(this, message));
    }

    @Override
    public void showRateDialog(RateCallbacks listener) {
        // The listener receives whichever button the user presses in the dialog; RateDialogTask
        // wires each button to it.
        gameView.post(new RateDialogTask(this, listener));
    }

    @Override
    public void loadInterstitial() {

        runOnUiThread(new Thread(new InterstitialLoadTask(DoorsMainActivity.this)));
    }


    @Override
    public void showToast(String msg) {
        runOnUiThread(new ToastTask(DoorsMainActivity.this, msg));
    }

    @Override
    public void logEvent(String eventName) {
        HundredDoorsGame.logEvent(eventName);
    }

    /**
     * Opens the privacy policy screen as a separate activity on top of the game.
     */
    public void openPrivacyPolicy() {

        Intent intent = new Intent(getApplicationContext(),
                DoorsPrivacyPolicyActivity.class);
        startActivity(intent);

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        instance = this;

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = true;
        config.useCompass = true;
        setContentView(R.layout.content_lay);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.content);

        adLayout = (RelativeLayout) findViewById(R.id.addLayout);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        // initializeForView creates the game's rendering view with the accelerometer and compass
        // enabled; the game receives this activity as its callbacks.
        gameView = initializeForView(new HundredDoorsGame(this), config);
        layout.addView(gameView);


        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        /**
         * Adding admob banner ad
         */

        runOnUiThread(new Thread(new BannerAdLoader(DoorsMainActivity.this)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API 19 and up, Back finishes the activity outright, and a volume key re-applies the
        // immersive flags after 500 ms. In both cases the key still goes on to the superclass.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                handler.postDelayed(hideUiRunnable, 500);
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The no-argument Handler binds to the thread that constructs the activity, and hideUiRunnable
     * runs on that thread.
     */
    private Handler handler = new Handler();
    int counter = 0;
    private Runnable hideUiRunnable = new ImmersiveModeTask(this);

    @Override
    @SuppressLint("NewApi")
    synchronized protected void onResume() {
        super.onResume();
        // Re-applied on every resume so the bars are hidden again on returning to the game; the
        // sticky immersive flag needs API 19.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            // Sets the flags on the content view here, whereas ImmersiveModeTask sets the same
            // flags on the decor view.
            View decorView = findViewById(android.R.id.content);

            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }


    @Override
    protected void onStart() {

        super.onStart();


    }


    @Override
    protected void onStop() {
        super.onStop();

    }


}
