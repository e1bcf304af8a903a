package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.Notifications;

/**
 * Wraps Games.Notifications for B4A; each call uses the shared API client from
 * GooglePlayConnection.
 */
@BA.ShortName("GPlayNotifications")
public class NotificationsWrapper
{
/*Constants*/
	/**A notification about an invitation.*/
	public static final int NOTIFICATION_TYPE_INVITATION = Notifications.NOTIFICATION_TYPE_INVITATION;
	/**A notification about a player reaching a new level.*/
	public static final int NOTIFICATION_TYPE_LEVEL_UP = Notifications.NOTIFICATION_TYPE_LEVEL_UP;
	/**An update notification on a currently-running quest.*/
	public static final int NOTIFICATION_TYPE_QUEST = Notifications.NOTIFICATION_TYPE_QUEST;
	/**A notification about a new or updated multiplayer match.*/
	public static final int NOTIFICATION_TYPE_MATCH_UPDATE = Notifications.NOTIFICATION_TYPE_MATCH_UPDATE;
	/**A notification regarding an incoming request.*/
	public static final int NOTIFICATION_TYPE_REQUEST = Notifications.NOTIFICATION_TYPE_REQUEST;

	/**All of the notification types accepted by this API.*/
	public static final int NOTIFICATION_TYPES_ALL = NOTIFICATION_TYPE_INVITATION |
			NOTIFICATION_TYPE_LEVEL_UP |
			NOTIFICATION_TYPE_QUEST |
			NOTIFICATION_TYPE_MATCH_UPDATE |
			NOTIFICATION_TYPE_REQUEST;
	/**The multiplayer-specific notification types.*/
	public static final int NOTIFICATION_TYPES_MULTIPLAYER = NOTIFICATION_TYPE_INVITATION |
			NOTIFICATION_TYPE_MATCH_UPDATE;

	/**
	 * Stays null until Initialize runs, and Clear and ClearAll dereference it without a check.
	 */
	private Notifications _Notif = null;

	/**Initialize the wrapper.*/
	public void Initialize()
	{
		_Notif = Games.Notifications;
	}

	/**Whether the wrapper is initialized.*/
	public boolean IsInitialized() { return (_Notif != null); }

/*Core*/
	/**Clear all notifications for the currently connected player and game.*/
	public void ClearAll()
	{
		if(GooglePlayConnection.DEBUG)
			BA.Log("Notifications.ClearAll");

		// Affects only the currently connected player and game, so the API client must be
		// connected.
		_Notif.clearAll(GooglePlayConnection.getAPIclient());
	}

	/**
	 * Clear a set of notifications.<br>
	 * Refer to the constants NOTIFICATION_TYPE_XXX for valid values.
	 */
	public void Clear(int NotificationTypes)
	{
		if(GooglePlayConnection.DEBUG)
			BA.Log("Notifications.Clear: " + NotificationTypes);

		// NotificationTypes is a bit mask, so types can be combined with OR;
		// NOTIFICATION_TYPES_ALL clears them all.
		_Notif.clear(GooglePlayConnection.getAPIclient(), NotificationTypes);
	}
}
