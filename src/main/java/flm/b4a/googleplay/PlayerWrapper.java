package flm.b4a.googleplay;

import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;

import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayerLevelInfo;

/**
 * B4A view of a Player; all string getters return empty strings in place of null.
 */
@BA.ShortName("GPlayPlayer")
public class PlayerWrapper
{
	/**The current XP is unknown.*/
	public static final long CURRENT_XP_UNKNOWN = Player.CURRENT_XP_UNKNOWN;

	/**The timestamp is unknown.*/
	public static final long TIMESTAMP_UNKNOWN = -1L;

	/**
	 * Stays null when the no-argument constructor is used, so IsInitialized must be checked first.
	 */
	private Player _Player = null;

	public PlayerWrapper()
	{
	}

	public PlayerWrapper(Player player)
	{
		_Player = player;
	}

	/**Whether the wrapper is initialized.*/
	public boolean IsInitialized() { return (_Player != null); }

/*Core*/
	/**Gets the display name of the player.*/
	public String getDisplayName()
	{
		return Utils.StringOrEmpty(_Player.getDisplayName());
	}

	/**Loads the high-resolution image for the player into an ImageView and returns its URI.**/
	public String GetHiResImage(BA ba, ImageViewWrapper ImageView)
	{
		final Uri uri = _Player.getHiResImageUri();

		if(GooglePlayConnection.DEBUG)
			BA.Log("Player.GetHiResImage: uri=" + uri);

		// The URI may be null; HasHiResImage tells whether one exists.
		Utils.LoadImage(
				ba,
				uri,
				ImageView);

		return Utils.UriStringOrEmpty(uri);
	}

	/**Loads the high-resolution image for the player without an ImageView and returns its URI.**/
	public String GetHiResImage2(BA ba)
	{
		final Uri uri = _Player.getHiResImageUri();

		if(GooglePlayConnection.DEBUG)
			BA.Log("Player.GetHiResImage2: uri=" + uri);

		Utils.LoadImage(
				ba,
				uri,
				null);

		return Utils.UriStringOrEmpty(uri);
	}

	/**Loads the icon image for the player into an ImageView and returns its URI.**/
	public String GetIconImage(BA ba, ImageViewWrapper ImageView)
	{
		final Uri uri = _Player.getIconImageUri();

		if(GooglePlayConnection.DEBUG)
			BA.Log("Player.GetIconImage: uri=" + uri);

		Utils.LoadImage(
				ba,
				uri,
				ImageView);

		return Utils.UriStringOrEmpty(uri);
	}

	/**Loads the icon image for the player without an ImageView and returns its URI.**/
	public String GetIconImage2(BA ba)
	{
		final Uri uri = _Player.getIconImageUri();

		if(GooglePlayConnection.DEBUG)
			BA.Log("Player.GetIconImage2: uri=" + uri);

		// Passes null in place of an ImageView, so the image is loaded with no view to display it.
		Utils.LoadImage(
				ba,
				uri,
				null);

		return Utils.UriStringOrEmpty(uri);
	}

	/**The timestamp of when this player was last played with.*/
	public long getLastPlayedWithTimestamp()
	{
		return _Player.getLastPlayedWithTimestamp();
	}

	/**Gets information about the player's current level.*/
	public PlayerLevelInfoWrapper getLevelInfo()
	{
		PlayerLevelInfo lvlInfo = _Player.getLevelInfo();
		// Returns null when there is no level info rather than an uninitialized wrapper.
		return ((lvlInfo == null) ? null : new PlayerLevelInfoWrapper(lvlInfo));
	}

	/**Gets the player ID.**/
	public String getPlayerId()
	{
		return Utils.StringOrEmpty(_Player.getPlayerId());
	}

	/**The timestamp of this player data retrieval from the server.*/
	public long getRetrievedTimestamp()
	{
		return _Player.getRetrievedTimestamp();
	}

	/**Gets the title of the player.*/
	public String getTitle()
	{
		return Utils.StringOrEmpty(_Player.getTitle());
	}

	/**Whether the player has high-resolution image.**/
	public boolean HasHiResImage()
	{
		return _Player.hasHiResImage();
	}

	/**Whether the player has icon image.**/
	public boolean HasIconImage()
	{
		return _Player.hasIconImage();
	}
}
