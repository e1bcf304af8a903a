/* Stand-in for Google Play services: whether the services are available, as PlayServer says. */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.common.api.PlayServer;

public final class GooglePlayServicesUtil {
	public static int isGooglePlayServicesAvailable(Context context) {
		return PlayServer.servicesAvailability;
	}

	/** Missing (1), out of date (2), disabled (3) or invalid (9): the user can install or enable the services. */
	public static boolean isUserRecoverableError(int errorCode) {
		return errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9;
	}

	/** A plain dialog with the error code; none for success (0). */
	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		if (errorCode == 0)
			return null;
		return new AlertDialog.Builder(activity).setTitle("Google Play services")
				.setMessage("Google Play services is not available (error " + errorCode + ").")
				.setPositiveButton(android.R.string.ok, null).create();
	}
}
