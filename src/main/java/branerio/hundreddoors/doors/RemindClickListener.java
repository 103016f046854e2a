/*
 * Handles the rate dialog's remind-later button by reporting it to the listener and dismissing the
 * dialog. NoShowListener stores nothing for this choice, so the dialog can return on the next
 * launch.
 */
package branerio.hundreddoors.doors;

import android.app.Dialog;
import android.view.View;

import branerio.hundreddoors.core.RateCallbacks;

class RemindClickListener implements View.OnClickListener {
    final RateDialogTask parent;
    private final RateCallbacks listener;
    private final Dialog dialog;

    RemindClickListener(RateDialogTask parent, RateCallbacks listener, Dialog dialog) {
        this.parent = parent;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        listener.onRemindLater();
        dialog.dismiss();
    }
}
