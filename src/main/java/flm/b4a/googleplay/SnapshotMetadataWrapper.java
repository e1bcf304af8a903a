package flm.b4a.googleplay;

import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;

import com.google.android.gms.games.snapshot.SnapshotMetadata;

/**
 * Read-only B4A view of a snapshot's metadata; string getters return empty strings in place of
 * null.
 */
@BA.ShortName("GPlaySnapshotMetadata")
public class SnapshotMetadataWrapper
{
/*Constants*/
	/**Unknown played time (see #getPlayedTime())*/
	public static final long PLAYED_TIME_UNKNOWN = SnapshotMetadata.PLAYED_TIME_UNKNOWN;

	protected SnapshotMetadata _SM = null;

	public SnapshotMetadataWrapper(SnapshotMetadata SM)
	{
		_SM = SM;
	}

	/**Whether the object is initialized.*/
	public boolean IsInitialized() { return (_SM != null); }

	/**Returns the aspect ratio of the cover image if one is set, or 0 otherwise.*/
	public float getCoverImageAspectRatio()
	{
		// Returns 0 when no cover image is set.
		return _SM.getCoverImageAspectRatio();
	}

	/**Loads the cover image into an ImageView and returns its URI.**/
	public String GetCoverImage(BA ba, ImageViewWrapper ImageView)
	{
		final Uri uri = _SM.getCoverImageUri();

		if(GooglePlayConnection.DEBUG)
			BA.Log("SnapshotMetadata.GetCoverImage: uri=" + uri);

		Utils.LoadImage(
				ba,
				uri,
				ImageView);

		return Utils.UriStringOrEmpty(uri);
	}

	/**Loads the cover image without an ImageView and returns its URI.**/
	public String GetCoverImage2(BA ba)
	{
		final Uri uri = _SM.getCoverImageUri();

		if(GooglePlayConnection.DEBUG)
			BA.Log("SnapshotMetadata.GetCoverImage2: uri=" + uri);

		Utils.LoadImage(
				ba,
				uri,
				null);

		return Utils.UriStringOrEmpty(uri);
	}

	/**Returns the description of the snapshot.*/
	public String getDescription()
	{
		return Utils.StringOrEmpty(_SM.getDescription());
	}

	/**Returns information about the game to which this snapshot belongs.*/
	public GameWrapper getGame()
	{
		return Utils.GameWrapperOrNull(_SM.getGame());
	}

	/**
	 * Millis since epoch when this snapshot was last modified.
	 */
	public long getLastModifiedTimestamp()
	{
		return _SM.getLastModifiedTimestamp();
	}

	/**Gets information about the player who owns this snapshot (which is usually also the player who created it).*/
	public PlayerWrapper getOwner()
	{
		return Utils.PlayerWrapperOrNull(_SM.getOwner());
	}

	/**Returns the total played time of the game state in this snapshot in milliseconds.*/
	public long getPlayedTime()
	{
		// Returns PLAYED_TIME_UNKNOWN when the played time was never recorded.
		return _SM.getPlayedTime();
	}

	/**Returns the unique name of the snapshot.*/
	public String getUniqueName()
	{
		// A null name becomes an empty string, so an empty result can mean no name was set.
		return Utils.StringOrEmpty(_SM.getUniqueName());
	}
}
