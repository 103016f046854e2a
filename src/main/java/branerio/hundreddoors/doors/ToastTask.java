/*
 * Shows a short toast with the given message. DoorsMainActivity runs it through runOnUiThread, so
 * the toast is created on the UI thread.
 */
package branerio.hundreddoors.doors;

import android.content.Context;
import android.widget.Toast;

class ToastTask implements Runnable {
    final DoorsMainActivity activity;
    private final String msg;

    ToastTask(DoorsMainActivity activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        Context context = activity.getBaseContext();
        CharSequence text = msg;
        int duration = Toast.LENGTH_SHORT;

        Toast toast = Toast.makeText(context, text, duration);
        toast.show();
    }
}
