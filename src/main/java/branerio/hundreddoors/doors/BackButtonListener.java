/*
 * Click handler for the privacy policy screen's back image. It passes the tap to the activity's
 * back handling, which closes that screen.
 */
package branerio.hundreddoors.doors;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final DoorsPrivacyPolicyActivity activity;

    BackButtonListener(DoorsPrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
