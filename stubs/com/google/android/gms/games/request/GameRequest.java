/* Stand-in for Google Play services: a game request, given in a connection hint by a run or a test. */
package com.google.android.gms.games.request;

import android.os.Parcel;
import android.os.Parcelable;

public final class GameRequest implements Parcelable {
	private final String requestId;

	public GameRequest(String requestId) {
		this.requestId = requestId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes nothing here, so the request id does not survive a parcel, unlike Play services.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
