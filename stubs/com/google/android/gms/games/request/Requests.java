/* Stand-in for Google Play services: reads the game requests of a connection hint. */
package com.google.android.gms.games.request;

import android.os.Bundle;

import java.util.ArrayList;

public final class Requests {
	/** The key of the requests in a connection hint. */
	public static final String EXTRA_REQUESTS = "requests";

	public ArrayList<GameRequest> getGameRequestsFromBundle(Bundle bundle) {
		ArrayList<GameRequest> requests = bundle.getParcelableArrayList(EXTRA_REQUESTS);
		return requests == null ? new ArrayList<>() : new ArrayList<>(requests);
	}
}
