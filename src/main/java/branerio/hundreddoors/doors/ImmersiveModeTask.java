/*
 * Hides the status and navigation bars in sticky immersive mode by setting flags on the main
 * activity's decor view. The activity posts it with a 500 ms delay after a volume key press on API
 * 19 and up.
 */
package branerio.hundreddoors.doors;

import android.annotation.SuppressLint;
import android.view.View;

class ImmersiveModeTask implements Runnable {
    final DoorsMainActivity activity;

    ImmersiveModeTask(DoorsMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Lint is silenced because the flags need API 19; the only caller posts it after checking that
     * level.
     */
    @SuppressLint("NewApi")
    @Override
    public void run() {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        );

    }
}
