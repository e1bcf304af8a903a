package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import com.google.android.gms.games.multiplayer.Invitation;

@BA.ShortName("GPlayInvitation")
public class InvitationWrapper {
	public static final int INVITATION_TYPE_REAL_TIME = Invitation.INVITATION_TYPE_REAL_TIME;
	public static final int INVITATION_TYPE_TURN_BASED = Invitation.INVITATION_TYPE_TURN_BASED;
	/**
	 * -1 asks for the server's default variant.
	 */
	public static final int MATCH_VARIANT_DEFAULT = -1;
	public static final int ROOM_VARIANT_DEFAULT = -1;
	
	private Invitation _Invitation = null;
	
	public InvitationWrapper() { }
	
	// Wraps an existing Invitation instance
	public InvitationWrapper(Invitation inv) {
		_Invitation = inv;
	}
	
	/**
	 * Every getter below dereferences the wrapped invitation, so they throw on an instance made
	 * with the no-argument constructor.
	 */
	public boolean IsInitialized() {
		return (_Invitation != null);
	}
	
	// Returns the number of participants automatch can add to fill this invitation to a match the current user created.
	// An auto match resulting in anything other than this value will not qualify for participation in this Invitation.
	public int getAvailableAutoMatchSlots() {
		return _Invitation.getAvailableAutoMatchSlots();
	}
	
	// Gets the timestamp of when the invitation was created, in milliseconds since the epoch (Time in milliseconds elapsed since January 1, 1970).
	public long getCreationTimestamp() {
		return _Invitation.getCreationTimestamp();
	}
	
	// Returns the details of the game on which the user was invited.
	public GameWrapper getGame() {
		// A missing game is returned as null, not as an uninitialized wrapper.
		return Utils.GameWrapperOrNull(_Invitation.getGame());
	}
	
	// Gets the invitation's ID.
	public String getInvitationId() {
		// A null ID is returned as an empty string, not null.
		return Utils.StringOrEmpty(_Invitation.getInvitationId());
	}
	
	// Returns the invitation type.
	public int getInvitationType() {
		return _Invitation.getInvitationType();
	}
	
	// The list of participants involved in this match. If the invitation could not be resolved, this will be empty.
	// Gets the participants in this invitation, as a B4A List
	public List getParticipants() {
		return Utils.FromArrayListToB4AList_Participant(_Invitation.getParticipants());
	}
	
	// Gets the participant representing the inviter.
	public ParticipantWrapper getInviter() {
		return Utils.ParticipantWrapperOrNull(_Invitation.getInviter());
	}
	
	// Gets the variant (i.e., specific game type) of the game suggested by this invitation.
	// To accept the invitation, the match/room created must have the same variant as the one specified here.
	// The default variant on the server side can be set using -1.
	public int getVariant() {
		return _Invitation.getVariant();
	}
}
