/*
 * Reports whether the device has an active network that is both available and connected. It works
 * through one eagerly created shared instance, which the privacy policy screen asks before
 * choosing where to load its page from.
 */
package branerio.hundreddoors.doors;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectivityChecker {

	/**
	 * Written by getInstance but not read here; isOnline uses the context passed to it.
	 */
	static Context appContext;

	private static ConnectivityChecker instance = new ConnectivityChecker();
	ConnectivityManager connectivityManager;
	/**
	 * Holds the last computed result, which isOnline returns again if a later check throws.
	 */
	boolean connected = false;

	public static ConnectivityChecker getInstance(Context appContext) {
		ConnectivityChecker.appContext = appContext;
		return instance;
	}

	public boolean isOnline(Context appContext) {
		try {
			connectivityManager = (ConnectivityManager) appContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			// A null network info means there is no active network, and it counts as offline.
			connected = networkInfo != null && networkInfo.isAvailable()
					&& networkInfo.isConnected();
			return connected;

		} catch (Exception e) {
			System.out.println("CheckConnectivity Exception: " + e.getMessage());
			Log.v("connectivity", e.toString());
		}
		return connected;
	}
}
