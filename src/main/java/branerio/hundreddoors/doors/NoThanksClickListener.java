/*
 * Handles the rate dialog's no-thanks button. It tells the listener first, which for
 * NoShowListener records that the dialog should not appear again, and then dismisses the dialog.
 */
package branerio.hundreddoors.doors;

import android.app.Dialog;
import android.view.View;

import branerio.hundreddoors.core.RateCallbacks;

class NoThanksClickListener implements View.OnClickListener {
    final RateDialogTask parent;
    private final RateCallbacks listener;
    private final Dialog dialog;

    NoThanksClickListener(RateDialogTask parent, RateCallbacks listener, Dialog dialog) {
        this.parent = parent;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        listener.onNoThanks();
        dialog.dismiss();
    }
}
