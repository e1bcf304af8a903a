/* Stand-in for Google Play services: why a connection failed, and whether the user can resolve it. */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public class ConnectionResult {
	private final int errorCode;
	private final boolean hasResolution;

	public ConnectionResult(int errorCode, boolean hasResolution) {
		this.errorCode = errorCode;
		this.hasResolution = hasResolution;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public boolean hasResolution() {
		return hasResolution;
	}

	/** Starts the resolution screen for result; does nothing when there is no resolution. */
	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		// A plain intent here; Play services sends the result's PendingIntent.
		if (hasResolution)
			activity.startActivityForResult(new Intent("com.google.android.gms.common.RESOLVE_CONNECTION"), requestCode);
	}
}
