/*
 * WebView client for the privacy policy screen. It closes the screen's progress dialog when a page
 * finishes loading, and shows the error description in a short toast when a load fails.
 */
package branerio.hundreddoors.doors;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PrivacyWebViewClient extends WebViewClient {
    final DoorsPrivacyPolicyActivity activity;
    /**
     * The activity passes itself for both fields, so this is the same object as activity.
     */
    private final Activity context;

    PrivacyWebViewClient(DoorsPrivacyPolicyActivity privacyPolicyActivity, Activity context) {
        this.activity = privacyPolicyActivity;
        this.context = context;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.progressDialog.dismiss();
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        Toast.makeText(context, description, Toast.LENGTH_SHORT).show();
    }
}
