package flm.b4a.googleplay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;
import anywheresoftware.b4a.objects.collections.List;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.request.GameRequest;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Implements the connection to the Google Play Games client
 * through an instance of a Google API client.
 */

@SuppressWarnings("unused")
@BA.ActivityObject
@BA.Version(0.8f)
@BA.Author("A. Developer")
@BA.ShortName("GPlayConnection") // classname will be "GPlayConnection" in B4A
public class GooglePlayConnection implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	//--------------- State information ---------------//
	/** 
	 * State when library has been created but not initialized.
	 */
	public static final byte STATE_UNCONFIGURED = 0;
	
	/** 
	 * State when library has been initialized but not connected.
	 */
	public static final byte STATE_DISCONNECTED = 1;
	
	/**
	 * State when connecting to Google Play Client.
	 */
	public static final byte STATE_CONNECTING = 2;
	
	/**
	 * State when connected to Google Play Client but not yet logged-in.
	 */
	public static final byte STATE_CONNECTED = 3;
	
	/**
	 * State when logged-in to Google Play Client.
	 * In this state, local player can access the game's services.
	 */
	public static final byte STATE_SIGNED_IN = 4;
	
	/** 
	 * Array of names for state memory area
	 */
	public static final String STATE_NAMES[] = {"Unconfigured", "Disconnected", "Connecting", "Connected", "Signed in"};
	
	/** 
	 * State where 0 initializes the library as not initialized.
	 */
	byte _State = STATE_UNCONFIGURED;
	//--------------- End of state information ---------------//

	/** 
	 * Suspension cause: the peer device connection was lost.
	 */
	public static final int SUSPD_CAUSE_NETWORK_LOST = 2;
	
	/** 
	 * Suspension cause: the service has been killed.
	 */
	public static final int SUSPD_CAUSE_SERVICE_DISCONNECTED = 1;

	boolean _AutoSignIn = false;
	
	boolean _ExpectingResolution = false;
	
	/** 
	 * Result code indicating a success.
	 */
	public static final int RESULT_SUCCESS = 0;
	
	/** 
	 * Result code when a required service is missing.
	 */
	public static final int RESULT_SERVICE_MISSING = 1;
	
	/** 
	 * Result code indicating that updating is needed.
	 */
	public static final int RESULT_SERVICE_VERSION_UPDATE_REQUIRED = 2;
	
	/** 
	 * Result code indicating that the service is disabled.
	 */
	public static final int RESULT_SERVICE_DISABLED = 3;
	
	/** 
	 * Result code indicating that sign-in is required.
	 */
	public static final int RESULT_SIGN_IN_REQUIRED = 4;
	
	/** 
	 * Result code indicating that account is invalid.
	 */
	public static final int RESULT_INVALID_ACCOUNT = 5;
	
	/** 
	 * Result code indicating that we need a resolution.
	 */
	public static final int RESULT_RESOLUTION_REQUIRED = 6;
	
	/** 
	 * Result code indicating a network error.
	 */
	public static final int RESULT_NETWORK_ERROR = 7;
	
	/** 
	 * Result code indicating an internal error.
	 */
	public static final int RESULT_INTERNAL_ERROR = 8;
	
	/** 
	 * Result code indicating a service invalid result.
	 */
	public static final int RESULT_SERVICE_INVALID = 9;
	
	/** 
	 * Result code indicating error in configuration.
	 */
	public static final int RESULT_DEVELOPER_ERROR = 10;
	
	/** 
	 * Result code indicating that license check failed.
	 */
	public static final int RESULT_LICENSE_CHECK_FAILED = 11;
	
	/** 
	 * Result code indicating invalid date.
	 */
	public static final int RESULT_DATE_INVALID = 12;
	
	/** 
	 * Result code indicating that user explicitly canceled.
	 */
	public static final int RESULT_CANCELED = 13;
	
	/** 
	 * Result code indicating time out.
	 */
	public static final int RESULT_TIMEOUT = 14;
	
	/** 
	 * Result code indicating interruption.
	 */
	public static final int RESULT_INTERRUPTED = 15;
	
	/** 
	 * Result code indicating API is unavailable.
	 */
	public static final int RESULT_API_UNAVAILABLE = 16;
	
	/**
	 * This maps the RESULT_ constants to text; any other code gives a generic message.
	 */
	private static String ResultCodeToString(int ErrorCode)
	{
	switch (ErrorCode)
		{
		case RESULT_SUCCESS : return "Success";
		case RESULT_SERVICE_MISSING : return "Service missing";
		case RESULT_SERVICE_VERSION_UPDATE_REQUIRED : return "Service version update required";
		case RESULT_SERVICE_DISABLED : return "Service disabled";
		case RESULT_SIGN_IN_REQUIRED : return "Sign in required";
		case RESULT_INVALID_ACCOUNT : return "Invalid account";
		case RESULT_RESOLUTION_REQUIRED : return "Resolution required";
		case RESULT_NETWORK_ERROR : return "Network error";
		case RESULT_INTERNAL_ERROR : return "Internal error";
		case RESULT_SERVICE_INVALID : return "Service invalid";
		case RESULT_DEVELOPER_ERROR : return "Developer error";
		case RESULT_LICENSE_CHECK_FAILED : return "License check failed";
		case RESULT_DATE_INVALID : return "Date invalid";
		case RESULT_CANCELED : return "Canceled";
		case RESULT_TIMEOUT : return "Timeout";
		case RESULT_INTERRUPTED : return "Interrupted";
		case RESULT_API_UNAVAILABLE : return "API unavailable";
		default : return "Unknown error code";
		}
	}

	/** 
	 * Static instance of the Google API client.
	 */
	static GoogleApiClient GAC = null;

	/** 
	 * Flag set to true indicating debugging information should be displayed using BA.Log.
	 * Default value == false
	 */
	public static boolean DEBUG = false;
	
	protected static String _evtPrefix;
	
	BA _ba;
	private IOnActivityResult iOnActivityResult;

	public void Initialize(BA ba, boolean SavedGamesService, boolean ShowConnectionPopup, int GravityForPopup, String EventPrefix) {
		Initialize2(ba, "", SavedGamesService, ShowConnectionPopup, GravityForPopup, EventPrefix);
	}
	
	public void Initialize2(BA ba, String AccountName, boolean SavedGamesService, boolean ShowConnectionPopup, int GravityForPopup, String EventPrefix) {
		// A second Initialize throws. Once configured, the state never returns to Unconfigured, so
		// each instance can be initialized only once.
		if (IsInitialized()) throw new RuntimeException("GPlayConnection already initialized.");
		_ba = ba;
		// The prefix is lower-cased because every event name raised below is built as prefix plus
		// a lower-case suffix.
		_evtPrefix = EventPrefix.toLowerCase(BA.cul);
		if (DEBUG) BA.Log("Initialize: creating a GoogleAPIClient instance");
		GoogleApiClient.Builder GACBuilder = new GoogleApiClient.Builder(ba.context, this, this);
		// An empty AccountName selects the default account. A null AccountName would throw here.
		if (AccountName.length() > 0)
			GACBuilder.setAccountName(AccountName);
		else
			GACBuilder.useDefaultAccount();
		Games.GamesOptions GamesAPIOptions = Games.GamesOptions.builder()
		  		.setShowConnectingPopup(ShowConnectionPopup, GravityForPopup)
		  		.build();
		GACBuilder.addApi(Games.API, GamesAPIOptions);
		GACBuilder.addScope(Games.SCOPE_GAMES);
		// Drive and its app-folder scope are added only when saved-games support is requested.
		if (SavedGamesService) {
			 GACBuilder.addApi(Drive.API);
			 GACBuilder.addScope(Drive.SCOPE_APPFOLDER);
			}
		GACBuilder.setGravityForPopups(GravityForPopup);
		// GAC is static, so building it replaces the client used by every instance and by
		// getAPIclient.
		GAC = GACBuilder.build();
		setState(STATE_DISCONNECTED);
		if (DEBUG) BA.Log("Initialize: ready for connection");
	}
	
	public boolean IsInitialized() {
		return _State != STATE_UNCONFIGURED;
	}

	private void setState(byte NewState) {
		// STATE_NAMES is indexed by state value, so the state constants must stay 0 to 4 in this
		// order.
		if (DEBUG) BA.Log("State change: " + getConnectionStateStr() + " -> " + STATE_NAMES[NewState]);
		_State = NewState;
	}
	
	/**
	 * Returns State.
	 */
	public byte getConnectionState() {
		return _State;
	}
	
	/**
	 * Returns State Name.
	 */
	public String getConnectionStateStr() {
		return STATE_NAMES[_State];
	}

	/**
	 * This syncs the cached state with the client, but it never moves a connected client to Signed
	 * in. Only onConnected sets that, and a connected client keeps Signed in as long as it stays
	 * connected.
	 */
	private void UpdateState() {
		if (IsInitialized()) {
			// isConnecting is checked first, so a client that reports both connecting and
			// connected maps to Connecting.
			if (GAC.isConnecting()) {
				if (_State != STATE_CONNECTING) setState(STATE_CONNECTING);
			} else if (GAC.isConnected()) {
				if (_State != STATE_CONNECTED && _State != STATE_SIGNED_IN) setState(STATE_CONNECTED);
			} else {
				if (_State != STATE_DISCONNECTED) setState(STATE_DISCONNECTED);
			}
		}
	}
	
	public void Connect(boolean FirstAttempt) { // FirstAttempt mostly used to force reconnection
		UpdateState();
		if (DEBUG) BA.Log("Connect: state = " + getConnectionStateStr());
		switch (_State) {
			case STATE_UNCONFIGURED:
			// An out-of-range state falls through to the same exception as Unconfigured.
			default:
				throw new IllegalStateException("Connect: error \"Unconfigured state\". Did you call Initialize?");
			case STATE_DISCONNECTED:
				if (_AutoSignIn || FirstAttempt) {
					// Connect to Google API client
					if (DEBUG) {
						if (FirstAttempt) BA.Log("Connect: first attempt");
							else BA.Log("Connect: auto sign-in");
					}
					// The Play Services availability check runs only on a first attempt. An
					// unavailable result raises onconnectionfailed and leaves the state at
					// Disconnected.
					if (FirstAttempt) { // check for availability of Play Services
						int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(_ba.context);
						if (DEBUG) BA.Log("Connect: isGooglePlayServicesAvailable returned " + result);
						if (result != RESULT_SUCCESS) {
							_ba.raiseEvent(this, _evtPrefix + "_onconnectionfailed", result, ResultCodeToString(result), GooglePlayServicesUtil.isUserRecoverableError(result)); 
							return;
						}
					}
					// Hint-derived data from a previous session is cleared before connecting, so
					// only the new connection hint can fill it in.
					_InvitationID = null;
					_Requests = null;
					_TurnBasedMatch = null;
					setState(STATE_CONNECTING);
					GAC.connect();
				}
				else if (DEBUG) BA.Log("Connect: no auto sign-in, FirstAttempt is false");
				break;
			case STATE_CONNECTING:
				if (DEBUG) BA.Log("Connect: connection in progress, no action required");
				break;
			case STATE_CONNECTED:
				if (FirstAttempt) {
					if (DEBUG) BA.Log("Connect: already connected, reconnecting");
					_InvitationID = null;
					_Requests = null;
					_TurnBasedMatch = null;
					setState(STATE_CONNECTING);
					GAC.reconnect();
				} else {
					if (DEBUG) BA.Log("Connect: already connected, no action required");
				}
				break;
			case STATE_SIGNED_IN:
				if (DEBUG) BA.Log("Connect: already connected and signed in");
				break;
		} // end switch state
	} // end Connect
	
	public void Reconnect() {
		if (!IsInitialized()) 
			throw new IllegalStateException("Reconnect: error \"Unconfigured state\". Did you call Initialize?");
		UpdateState();
		if (DEBUG) BA.Log("Reconnect: state = " + getConnectionStateStr());
		_InvitationID = null;
		_Requests = null;
		_TurnBasedMatch = null;
		if (_State == STATE_DISCONNECTED) {
			if (DEBUG) BA.Log("Reconnect: disconnected, so connecting");
			setState(STATE_CONNECTING);
			GAC.connect();
		} else {
			if (DEBUG) BA.Log("Reconnect: reconnecting");
			setState(STATE_CONNECTING);
			GAC.reconnect();
		}
	}
	
	//--------------- Data for connection handling ------------
	private String _InvitationID;
	private ArrayList<GameRequest> _Requests;
	private TurnBasedMatchWrapper _TurnBasedMatch;
	
	public String getInvitationID() {
		return (!IsSignedIn()? null : _InvitationID);
	}
	
	public List getGameRequests() {
		return (!IsSignedIn()? null : Utils.FromArrayListToB4AList_Request(_Requests));
	}

	public TurnBasedMatchWrapper getTurnBasedMatch() {
		return (!IsSignedIn()? null : _TurnBasedMatch);
	}
	
	//--------------- ConnectionCallbacks Interface ------------
	@Override
	@BA.Hide // Hide from documentation generator
	public void onConnected(Bundle connectionHint) {
		UpdateState();
		if (DEBUG) BA.Log("onConnected: " + getConnectionStateStr());
		_ba.raiseEvent(this, _evtPrefix + "_onclientconnected");
		// Check the connection hint for a pending invitation
		if (null != connectionHint) {
			if (DEBUG) BA.Log("onConnected: connection hint provided. Checking for invite.");
			Invitation inv = connectionHint.getParcelable(Multiplayer.EXTRA_INVITATION);
			if ((null != inv) && (null != inv.getInvitationId())) {
				_InvitationID = inv.getInvitationId();
				if (DEBUG) BA.Log("onConnected: Invitation ID = " + _InvitationID);
			}
			// Retrieve any pending game requests
			if (DEBUG) BA.Log("onConnected: connection hint provided. Checking for requests.");
			// A new list replaces the old one even when the hint holds no requests, so earlier
			// requests are dropped on every hinted connect.
			_Requests = Games.Requests.getGameRequestsFromBundle(connectionHint);
			if (DEBUG && !_Requests.isEmpty()) BA.Log("onConnected: connection hint has " + _Requests.size() + " request(s)");
			// Retrieve turn-based game where needed
			if (DEBUG) BA.Log("onConnected: connection hint provided. Checking for TurnBasedMatch game.");
			TurnBasedMatch match = connectionHint.getParcelable(Multiplayer.EXTRA_TURN_BASED_MATCH);
			if (null != match) {
				_TurnBasedMatch = new TurnBasedMatchWrapper(match);
				if (DEBUG) BA.Log("onConnected: TurnBasedMatch = " + _TurnBasedMatch);
			}
		}
		if (DEBUG) BA.Log("SucceedSignIn");
		// Reaching onConnected is treated as signed in. The connection-hint data is stored before
		// the state changes, because the getters return null unless IsSignedIn.
		setState(STATE_SIGNED_IN);
		// After one successful sign-in, Connect(false) is also allowed to connect when
		// disconnected; GiveUp and a user cancel clear this again.
		_AutoSignIn = true;
		_ba.raiseEvent(this, _evtPrefix + "_onsigninsucceeded");
	}

	/**
	 * Updates the state, then returns true if signed-in, false otherwise
	 */
	public boolean IsSignedIn() {
		UpdateState();
		return (_State == STATE_SIGNED_IN);
	}

	@Override
	@BA.Hide // Hide from documentation generator
	public void onConnectionSuspended(int Cause) {
		if (DEBUG) BA.Log("onConnectionSuspended: " + Cause);
		UpdateState();
		String CauseMsg;
		// CAUSE_NETWORK_LOST and CAUSE_SERVICE_DISCONNECTED are the names inherited from
		// ConnectionCallbacks, not this class's SUSPD_ constants.
		if (Cause == CAUSE_NETWORK_LOST) CauseMsg = "A peer device connection was lost.";
		else if (Cause == CAUSE_SERVICE_DISCONNECTED) CauseMsg = "The service has been killed.";
		else CauseMsg = "Unknown error code";
		_ba.raiseEvent(this, _evtPrefix + "_onconnectionsuspended", Cause, CauseMsg);
		// If the client is still connected or connecting after a suspension, it is torn down and
		// reported as a failed sign-in with code 0.
		if (_State == STATE_DISCONNECTED) {
			if (DEBUG) BA.Log("onConnectionSuspended: already disconnected, so no action taken");
		} else {
			if (DEBUG) BA.Log("onConnectionSuspended: still connected -> killing the connection.");
			KillConnection();
			_ba.raiseEvent(this, _evtPrefix + "_onsigninfailed", 0, "Disconnected");
		}
	}
	
	public void ShowErrorDialog(int ErrorCode) {
	Dialog dlg;
		// The dialog uses the activity, so this must be called from an activity context. 9002 is
		// the request code passed for the dialog's result.
		dlg = GooglePlayServicesUtil.getErrorDialog(ErrorCode, _ba.activity, 9002);
		if (dlg != null) dlg.show();
	}
	
	//--------------- OnConnectionFailedListener Interface ------------
	@Override
	@BA.Hide // Hide from documentation generator
	public void onConnectionFailed(final ConnectionResult result) {
	int ErrorCode = result.getErrorCode();
		if (DEBUG) {
			BA.Log("onConnectionFailed: " + ResultCodeToString(ErrorCode));
			BA.Log(" - code: " + ErrorCode);
			BA.Log(" - resolvable: " + result.hasResolution());
			}
		_ba.raiseEvent(this, _evtPrefix + "_onconnectionfailed", ErrorCode, ResultCodeToString(ErrorCode), result.hasResolution()); 
		// While a resolution screen is pending, later failures are reported to B4A but not acted
		// on, so at most one resolution activity runs at a time.
		if (_ExpectingResolution) {
			if (DEBUG) BA.Log("ResolveConnectionResult: already expecting the result of a previous resolution.");
			return;
			} // no else
		if (result.hasResolution()) {
			if (DEBUG) BA.Log("ResolveConnectionResult: result has resolution. Starting it.");
			iOnActivityResult = new IOnActivityResult() {
				@Override
				public final void ResultArrived(int resultCode, Intent data){
					if (DEBUG) BA.Log("OnActivityResult: " + ActivityResultCodeToString(resultCode));
					_ExpectingResolution = false;
					// The result is applied only while still connecting. If the connection was
					// killed or completed in the meantime, a late activity result must not restart
					// it.
					if (_State != STATE_CONNECTING) {
						if (DEBUG) BA.Log("OnActivityResult: ignoring because state isn't STATE_CONNECTING (it's " + getConnectionStateStr() + ")");
					} else {
						if (resultCode == Activity.RESULT_OK) {
							if (DEBUG) BA.Log("OnActivityResult: resolution was RESULT_OK, so connecting client again.");
							GAC.connect();
							} else if (resultCode == GAMEHELPER_RECONNECT_NEEDED) {
								if (DEBUG) BA.Log("OnActivityResult: resolution was RECONNECT_REQUIRED, so reconnecting.");
								GAC.connect();
							} else if (resultCode == Activity.RESULT_CANCELED) {
								if (DEBUG) BA.Log("OnActivityResult: got a cancellation result, so disconnecting.");
								// After a user cancel, auto sign-in is turned off. A later
								// Connect(false) then does nothing until Connect(true) is called.
								_AutoSignIn = false;
								KillConnection();
								_ba.raiseEvent(this, _evtPrefix + "_onsigninfailed", resultCode, ActivityResultCodeToString(resultCode));
							} else {
								if (DEBUG) BA.Log("OnActivityResult: not resolved, so giving up.");
								GiveUp(result.getErrorCode(), resultCode);
							}
					}
				}
			};
			// B4A keeps activity-result callbacks on the process-level BA when one exists, so the
			// callback must be registered there and not on an activity-level BA.
			BA processBA = _ba.processBA ==null ? _ba : _ba.processBA;
			try{
				processBA.startActivityForResult(iOnActivityResult, null);
			} 
			catch(NullPointerException e){

			}
			// Retrieve the request code B4A assigned to the callback registered above
			int requestCode = -1;
			// The request code is read from a private field by reflection. If the field cannot be
			// read, the whole connection-failure handler fails with a RuntimeException.
			BA.SharedProcessBA sharedProcessBA = processBA.sharedProcessBA;
			try {
	            Field f = BA.SharedProcessBA.class.getDeclaredField("onActivityResultCode");
	            f.setAccessible(true);
	            // The shared counter is read after registration, so it already points past the
	            // slot just used. Subtracting 1 gives the request code B4A assigned above: a
	            // counter of 5 yields code 4. The activity result only reaches ResultArrived if
	            // the resolution starts with this exact code.
	            requestCode = f.getInt(sharedProcessBA) - 1;

	        } catch (Exception e) {
	            throw new RuntimeException(e);
	        }
			try {
				// This is set before the resolution starts. Any further onConnectionFailed calls
				// then only raise the event and do not launch a second resolution; ResultArrived
				// clears the flag.
				_ExpectingResolution = true;
				result.startResolutionForResult(_ba.activity, requestCode);
			} catch (IntentSender.SendIntentException e) {
				if (DEBUG) BA.Log("ResolveConnectionResult: SendIntentException, so connecting again.");
				GAC.connect(); // "Try connecting again" 
			}
		} else {
			if (DEBUG) BA.Log("ResolveConnectionResult: result has no resolution. Giving up.");
			// A resolve code of 0 means no resolution was attempted; GiveUp uses it to choose the
			// message text.
			GiveUp(result.getErrorCode(), 0); // 0: no resolution was attempted
		}
	} // end onConnectionFailed()
	
	final static int GAMEHELPER_RECONNECT_NEEDED = 10001;
	
	/**
	 * Unknown activity result codes are returned as their decimal number.
	 */
	static String ActivityResultCodeToString(int resultCode) {
	switch (resultCode) {
		case Activity.RESULT_OK : return "RESULT_OK";
		case Activity.RESULT_CANCELED : return "RESULT_CANCELED";
		case GAMEHELPER_RECONNECT_NEEDED : return "RESULT_RECONNECT_REQUIRED";
		case 10002 : return "SIGN_IN_FAILED";
		case 10003 : return "RESULT_LICENSE_FAILED";
		case 10004 : return "RESULT_APP_MISCONFIGURED";
		case 10005 : return "RESULT_LEFT_ROOM";
		case 10006 : return "RESULT_NETWORK_FAILURE";
		case 10007 : return "SEND_REQUEST_FAILED";
		case 10008 : return "RESULT_INVALID_ROOM";
		default : return String.valueOf(resultCode);
	}
}
	
	final void GiveUp(int ErrorCode, int ResolveCode) {
	String ResolveStr;
		if (ResolveCode == 0)
			ResolveStr = ResultCodeToString(ErrorCode) + ", not resolved";
		else ResolveStr = ActivityResultCodeToString(ResolveCode);
		// Ongivingup is raised before the connection is killed, and onsigninfailed after, so
		// handlers see the state change between the two events.
		_ba.raiseEvent(this, _evtPrefix + "_ongivingup", ErrorCode, ResultCodeToString(ErrorCode), ResolveCode, ResolveStr);
		_AutoSignIn = false;
		KillConnection();
		_ba.raiseEvent(this, _evtPrefix + "_onsigninfailed", ResolveCode, ResolveStr);
	}
	
	final void KillConnection() {
		if (DEBUG) BA.Log("KillConnection: killing connection.");
		UpdateState();
		// Data is cleared and disconnect is called only when not already disconnected, so repeated
		// calls are harmless.
		if (_State != STATE_DISCONNECTED) {
			GAC.disconnect();
			setState(STATE_DISCONNECTED);
			_InvitationID = null;
			_Requests = null;
			_TurnBasedMatch = null;
		}
		if (DEBUG) BA.Log("KillConnection: Google API client disconnected.");
	}

	/*
	 * Signs out if SignOut is true.
	 * Disconnects from Google API client under any case. 
	 */
	public void Disconnect(boolean SignOut) {
		UpdateState();
		if (_State == STATE_DISCONNECTED) {
			if (DEBUG) BA.Log("Disconnect: already disconnected, ignoring.");
		} else {
			if (SignOut) {
				if (DEBUG) BA.Log("Disconnect: signing out from the Google API client.");
				// Sign-out is started before the disconnect. Its result callback then runs after
				// KillConnection and may set the state from a client that is no longer connected.
				SignOut();
			}
			if (DEBUG) BA.Log("Disconnect: proceeding with disconnection.");
			KillConnection();
		}
	}
	
	// callback interface for sign out callback 
	private final class SignOutEvent implements ResultCallback {
		
		@Override
		public final void onResult(Result result) {
			// The signOut callback is always given a Status, so this cast holds.
			Status status = (Status) result;
			if (DEBUG) BA.Log("SignOut: complete");
			// After sign-out the client may stay connected but is no longer signed in, so the
			// state goes back to Connected.
			if (GAC.isConnected())
				setState(STATE_CONNECTED);
			else
				UpdateState();
			// raiseEvent2 is called with true so the event may be raised even when the activity is
			// paused.
			_ba.raiseEvent2(this, true, _evtPrefix + "_onsignoutcomplete", false, status.getStatusCode());
		}
	}
	
	public void SignOut() {
		if (DEBUG) BA.Log("SignOut");
		ResultCallback<Status> RC = new SignOutEvent();
		Games.signOut(GAC).setResultCallback(RC);
	};
	
	protected static GoogleApiClient getAPIclient() {
		return GAC;
	}

	}
