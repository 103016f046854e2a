package branerio.hundreddoors.doors;

import android.app.AlertDialog;

/**
 * Shows a message in a dialog with an OK button. postMessage posts it to gameView, so it runs on
 * the UI thread.
 */
class PostMessageTask implements Runnable {
    final DoorsMainActivity activity;
    private final String message;

    PostMessageTask(DoorsMainActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
