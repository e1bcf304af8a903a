package flm.b4a.googleplay;

import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;

import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.ParticipantResult;

/**
 * Read-only B4A view of a multiplayer Participant, exposed as GPlayParticipant.
 */
@BA.ShortName("GPlayParticipant")
public class ParticipantWrapper
{
/*Constants*/
	/**The status of a participant who has not been sent an invitation yet.*/
	public static final int STATUS_NOT_INVITED_YET = Participant.STATUS_NOT_INVITED_YET;
	/**The status of a participant who has been invited but has not responded yet.*/
	public static final int STATUS_INVITED = Participant.STATUS_INVITED;
	/**The status of a participant who has accepted their invitation.*/
	public static final int STATUS_JOINED = Participant.STATUS_JOINED;
	/**The status of a participant who declined their invitation.*/
	public static final int STATUS_DECLINED = Participant.STATUS_DECLINED;
	/**The status of a participant who left after accepting an invitation.*/
	public static final int STATUS_LEFT = Participant.STATUS_LEFT;
	/**
	 * The status of a participant who won't be re-invited, probably because they took too
	 * long to respond.
	 */
	public static final int STATUS_UNRESPONSIVE = Participant.STATUS_UNRESPONSIVE;
	/**The status of a participant who finished playing normally.*/
	public static final int STATUS_FINISHED = Participant.STATUS_FINISHED;

	/**
	 * Stays null when the no-argument constructor is used; every getter then fails, so check
	 * IsInitialized first.
	 */
	private Participant _Participant = null;

	public ParticipantWrapper()
	{
	}

	public ParticipantWrapper(Participant participant)
	{
		_Participant = participant;
	}

	/**Whether the wrapper is initialized.*/
	public boolean IsInitialized() { return (_Participant != null); }

/*Core*/
	/**Returns the display name of the participant.*/
	public String getDisplayName()
	{
		// A null name comes back as an empty string, so B4A code never receives null here.
		return Utils.StringOrEmpty(_Participant.getDisplayName());
	}

	/**Loads the high-resolution image for the participant into an ImageView and returns its URI.**/
	public String GetHiResImage(BA ba, ImageViewWrapper ImageView)
	{
		// The URI may be null when the participant has no image; the value returned is then built
		// by UriStringOrEmpty.
		final Uri uri = _Participant.getHiResImageUri();

		if(GooglePlayConnection.DEBUG)
			BA.Log("Participant.GetHiResImage: uri=" + uri);

		Utils.LoadImage(
				ba,
				uri,
				ImageView);

		return Utils.UriStringOrEmpty(uri);
	}

	/**Loads the high-resolution image for the participant without an ImageView and returns its URI.**/
	public String GetHiResImage2(BA ba)
	{
		final Uri uri = _Participant.getHiResImageUri();

		if(GooglePlayConnection.DEBUG)
			BA.Log("Participant.GetHiResImage2: uri=" + uri);

		// Passes null in place of an ImageView, so the image is loaded with no view to display it.
		Utils.LoadImage(
				ba,
				uri,
				null);

		return Utils.UriStringOrEmpty(uri);
	}

	/**Loads the icon image for the participant into an ImageView and returns its URI.**/
	public String GetIconImage(BA ba, ImageViewWrapper ImageView)
	{
		final Uri uri = _Participant.getIconImageUri();

		if(GooglePlayConnection.DEBUG)
			BA.Log("Participant.GetIconImage: uri=" + uri);

		Utils.LoadImage(
				ba,
				uri,
				ImageView);

		return Utils.UriStringOrEmpty(uri);
	}

	/**Loads the icon image for the participant without an ImageView and returns its URI.**/
	public String GetIconImage2(BA ba)
	{
		final Uri uri = _Participant.getIconImageUri();

		if(GooglePlayConnection.DEBUG)
			BA.Log("Participant.GetIconImage2: uri=" + uri);

		Utils.LoadImage(
				ba,
				uri,
				null);

		return Utils.UriStringOrEmpty(uri);
	}

	/**The identifier for this participant in the current room.*/
	public String getParticipantId()
	{
		// A null ID is returned as an empty string.
		return Utils.StringOrEmpty(_Participant.getParticipantId());
	}

	/**The player details for the player associated with this participant**/
	public PlayerWrapper getPlayer()
	{
		// Returns null rather than an empty wrapper when no Player is associated with this
		// participant.
		return Utils.PlayerWrapperOrNull(_Participant.getPlayer());
	}

	/**Gets the participant's result set, if any.*/
	public ParticipantResultWrapper getResult()
	{
		ParticipantResult result = _Participant.getResult();
		// Only builds a wrapper when a result exists, so callers must handle null.
		return ((result == null) ? null : new ParticipantResultWrapper(result));
	}

	/**Returns the invitation status for the participant.**/
	public int getStatus() { return _Participant.getStatus(); }

	/**Returns if participant is currently in the room.*/
	public boolean IsConnectedToRoom()
	{
		return _Participant.isConnectedToRoom();
	}
}
