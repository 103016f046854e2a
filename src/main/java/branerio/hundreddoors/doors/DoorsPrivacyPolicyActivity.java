/*
 * Shows the privacy policy in a WebView, with a back button and a progress dialog. If the
 * connectivity check succeeds it loads the remote page. Otherwise it loads a copy bundled in the
 * app's assets and shows a toast asking the user to connect. PrivacyWebViewClient dismisses the
 * progress dialog when the page finishes loading.
 */
package branerio.hundreddoors.doors;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

public class DoorsPrivacyPolicyActivity extends Activity {

	ProgressDialog progressDialog;
	WebView webView;
	ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy_policy);
		progressDialog = new ProgressDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		progressDialog.setMessage("Please wait...");
		// Cancelable, including by touching outside, so the user can close the dialog during a
		// slow or stalled load.
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);

		backButton = (ImageView) findViewById(R.id.fback);
		webView = (WebView) findViewById(R.id.webView1);
		backButton.setOnClickListener(new BackButtonListener(DoorsPrivacyPolicyActivity.this));

		webView.getSettings().setJavaScriptEnabled(true);

		// The client reaches progressDialog through this activity, so it is installed before any
		// load starts.
		webView.setWebViewClient(new PrivacyWebViewClient(DoorsPrivacyPolicyActivity.this, this));
		if (ConnectivityChecker.getInstance(getApplicationContext()).isOnline(
				getApplicationContext())) {
			progressDialog.show();
			// The dialog is dismissed here only if loadUrl itself throws; otherwise the web client
			// closes it.
			try {

				webView.loadUrl("http://studio.example/privacypolicy.html");

			} catch (Exception e) {
				progressDialog.dismiss();
			}
		} else {
			progressDialog.show();
			try {

				webView.loadUrl("file:///android_asset/" + "Privacypolicy.html");

			} catch (Exception e) {
				progressDialog.dismiss();
			}
			Toast.makeText(getApplicationContext(), "Please connect to internet! ",
					Toast.LENGTH_LONG).show();
		}
	}

}
