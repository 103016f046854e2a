/*
 * Handles the rate dialog's rate button. It reports the choice to the listener, closes the dialog
 * and opens this app's store listing by package name.
 */
package branerio.hundreddoors.doors;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import branerio.hundreddoors.core.RateCallbacks;

class RateClickListener implements View.OnClickListener {
    final RateDialogTask parent;
    private final RateCallbacks listener;
    private final Dialog dialog;

    RateClickListener(RateDialogTask parent, RateCallbacks listener, Dialog dialog) {
        this.parent = parent;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The listener runs before the store intent, so the choice is saved even when no app can
        // open the store page.
        listener.onRate();
        dialog.dismiss();
        try {
            // An ACTION_VIEW intent built from the store scheme and this app's package name lets
            // the system pick the app that opens it.
            parent.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + parent.activity.getPackageName())));
        } catch (ActivityNotFoundException ignored) {
            // no application available to open the store page
        }
    }
}
