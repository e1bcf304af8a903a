/* Stand-in for Google Play services: clears the notification types pending in PlayServer. */
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PlayServer;

public final class Notifications {
	public static final int NOTIFICATION_TYPE_INVITATION = 1;
	public static final int NOTIFICATION_TYPE_MATCH_UPDATE = 2;
	public static final int NOTIFICATION_TYPE_REQUEST = 4;
	public static final int NOTIFICATION_TYPE_QUEST = 8;
	public static final int NOTIFICATION_TYPE_LEVEL_UP = 16;

	public void clear(GoogleApiClient client, int notificationTypes) {
		PlayServer.signedIn(client);
		// Only drops these bits from PlayServer.notificationTypes; unlike the real call, no
		// notification shown by the system is removed.
		PlayServer.notificationTypes &= ~notificationTypes;
	}

	public void clearAll(GoogleApiClient client) {
		PlayServer.signedIn(client);
		PlayServer.notificationTypes = 0;
	}
}
