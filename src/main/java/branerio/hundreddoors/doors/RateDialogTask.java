/*
 * Builds the rate dialog from a layout with rate, no-thanks and remind-later buttons and shows it
 * on the UI thread. Each button gets its own click listener that shares this task's callbacks and
 * the dialog. That way each button can report its choice and then dismiss the dialog.
 */
package branerio.hundreddoors.doors;

import android.app.Dialog;
import android.widget.Button;

import branerio.hundreddoors.core.RateCallbacks;

class RateDialogTask implements Runnable {
    final DoorsMainActivity activity;
    private final RateCallbacks listener;

    RateDialogTask(DoorsMainActivity activity, RateCallbacks listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        Dialog dialog = new Dialog(activity);
        dialog.setTitle(activity.getString(R.string.rate_title));
        // The content must be set before the button lookups below, since they search this layout.
        dialog.setContentView(R.layout.comment);

        Button rateBtn = (Button) dialog.findViewById(R.id.rateBtn);
        rateBtn.setOnClickListener(new RateClickListener(RateDialogTask.this, listener, dialog));

        Button noThanksBtn = (Button) dialog.findViewById(R.id.noThanksBtn);
        noThanksBtn.setOnClickListener(new NoThanksClickListener(RateDialogTask.this, listener, dialog));

        Button remindBtn = (Button) dialog.findViewById(R.id.remindBtn);
        remindBtn.setOnClickListener(new RemindClickListener(RateDialogTask.this, listener, dialog));

        dialog.show();
    }
}
