package flm.b4a.googleplay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;

import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.Game;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayerBuffer;
import com.google.android.gms.games.PlayerLevel;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.InvitationBuffer;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.ParticipantResult;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchBuffer;
import com.google.android.gms.games.request.GameRequest;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;

import java.util.ArrayList;

/**
 * Various utilities
 * Note: null values
 * Strings are returned as "" instead of null, and wrappers are created only for non-null objects.
 * */

@BA.ShortName("GPlayUtils")
public class Utils {

    public static final int ACTIVITY_RESULT_CANCELED 				= Activity.RESULT_CANCELED;	//Activity result: cancelled
    public static final int ACTIVITY_RESULT_OK 						= Activity.RESULT_OK;		//Activity result: OK
    /**
     * Custom result code, outside the values of the two platform constants above.
     */
    public static final int ACTIVITY_RESULT_RECONNECT_REQUIRED 		= 10001;					//Activity result: reconnect required


	public static String getAppId() {
		if(GooglePlayConnection.DEBUG){
			BA.Log("AppId=" + Games.getAppId(GooglePlayConnection.getAPIclient()));
	}
		return(StringOrEmpty(Games.getAppId(GooglePlayConnection.getAPIclient())));
}

	public static String getCurrentAccountName(){
		if(GooglePlayConnection.DEBUG){
			BA.Log("CurrentAccountName=" + Games.getCurrentAccountName(GooglePlayConnection.getAPIclient()));
		}
		return(StringOrEmpty(Games.getCurrentAccountName(GooglePlayConnection.getAPIclient())));
	}

	public static Intent GetSettingsIntent(){
		if(GooglePlayConnection.DEBUG){
		      BA.Log("GetSettingsIntent");
		}
		return(Games.getSettingsIntent(GooglePlayConnection.getAPIclient()));
	}
	
	//Returns activity result to GPlay Interface
	private static IOnActivityResult iOnActivityResult;	
	/**
	 * Starts an activity and raises "_onactivityresult" with ID, result code and intent when it
	 * returns.
	 */
	public static void StartActivityForResult(final BA ba, Intent i, final String ID){
		iOnActivityResult = new IOnActivityResult() {
			@Override
			public void ResultArrived(int resultCode, Intent data) {
				// The event name is built from the connection's prefix at arrival time, and the
				// caller's ID is passed back unchanged so the handler can tell which request this
				// result answers.
				ba.raiseEvent(this, GooglePlayConnection._evtPrefix + "_onactivityresult",  ID, resultCode, data);
			}
		};
		// Only one result callback is held at a time; a second call before the first result
		// arrives replaces it, so the earlier request's result is no longer routed through this
		// field.
		ba.startActivityForResult(iOnActivityResult, i);
	}

	
	//Conversion: it returns an array list from object (it can be: string[], array list, B4A list)
	protected static ArrayList<String> FromStringObjectToArrayList(Object objStr) {
		ArrayList<String> arrStrings = null;
		
		// A null input yields null, not an empty list, so callers must check for null.
		if (objStr == null) return(arrStrings);	
		
		if (objStr instanceof ArrayList) {	//already an array list
			// The same list object is returned, not a copy, so changes made by the caller show up
			// in the original.
			arrStrings  = (ArrayList<String>)objStr;
			return(arrStrings);
		}				
		else {
			if (objStr instanceof List) {	//it is a list
				List list = (List) objStr;
				arrStrings = new ArrayList<String>();
				for(int i=0; i < list.getSize(); i++){
					// Every item must be a String; any other item type throws ClassCastException
					// here.
					arrStrings.add(((String)list.Get(i)));
				}
				return(arrStrings);
			} else { 	//String[]
				// Any object that is neither an ArrayList nor a B4A List is cast to String[];
				// other types throw ClassCastException.
				arrStrings = FromStringsToArrayList((String[])objStr);
				return(arrStrings);
			}
		}
	}

	//Convertor: it returns an array list from array of string
	private static ArrayList<String> FromStringsToArrayList(String[] Strings) {
		ArrayList<String> arrStrings = new ArrayList<String>();
		
		// A null array throws NullPointerException; null entries are kept as null.
		for(String s: Strings){
			arrStrings.add(s);
		}
		return(arrStrings);
	 }
	
	//Convertor: it returns array list of ParticipantResult from a b4a list
	protected static ArrayList<ParticipantResult> FromB4AListToArrayList_ParticipantResult(List list) {
		ArrayList<ParticipantResult> arrList = new ArrayList<ParticipantResult>();
		
		for(int i=0; i < list.getSize(); i++){
			// Every item must be a ParticipantResultWrapper, otherwise a ClassCastException is
			// thrown.
			ParticipantResultWrapper prw = (ParticipantResultWrapper)list.Get(i);
			arrList.add(prw._pResult);
		}
		return(arrList);	
	}
	
	
	
	//Convertor: it returns a B4A list from a list of Player
	protected static List FromListToB4AList_Player(java.util.List<Player> lstPlayer) {	
		//Initializing B4A list
		List list = new List();
	    list.Initialize(); 
	    
		// Players are added unwrapped, unlike the other converters that wrap each item.
		for (Player pl: lstPlayer) {
			list.Add(pl);
		}	    
	    return(list);
	}

	//Convertor: it returns a b4a list of string from an array list
	protected static List FromArrayListToB4AList_String(ArrayList<String> arrList) {
	 
		//Initizlizing B4A list
	    List list = new List(); 
	    list.Initialize(); 
		
	    //Adding to B4A list	    
	   	for(String s: arrList){
	   		// Null entries become "", so a list of 3 with one null gives 3 items, one of them "".
	   		list.Add(StringOrEmpty(s));	//it returns "" if s is null, avoiding assigning null to b4a
	   	}
				
	   	//returning B4A list
        return(list);
	}


	//Convertor: it returns a b4a list of request from an array list of GameRequest
	protected static List FromArrayListToB4AList_Request(ArrayList<GameRequest> arrList) {
	    List list = new List(); 
	    list.Initialize(); 
		
	    //Adding to B4A list (none after a connection without a hint)
	   	if(arrList != null)
	   	for(GameRequest rq: arrList){
	   		list.Add(new GameRequestWrapper(rq));
	   	}
				
	   	//returning B4A list
        return(list);
	}

	//Convertor: it returns a b4a list of leaderboardvariant from an array list
	protected static List FromArrayListToB4AList_LeaderboardVariant(ArrayList<LeaderboardVariant> arrList) {
	 	
	    List list = new List(); 
	    list.Initialize(); 
		
	    //Adding to B4A list	    
	   	for(LeaderboardVariant lbv: arrList){
	   		list.Add(new LeaderboardVariantWrapper(lbv));
	   	}
				
	   	//returning B4A list
        return(list);
	}
	
	//Convertor: it returns a b4a list of participant from an array list of participants
	protected static List FromArrayListToB4AList_Participant(ArrayList<Participant> arrList) {
			    
	    List list = new List(); 
	    list.Initialize(); 
		
	    //Adding to B4A list	    
	   	for(Participant par: arrList){
	   		list.Add(new ParticipantWrapper(par));
	   	}

	   	//returning B4A list
        return(list);
	}


	/* from buffer to array of <external information> wrapper, for b4a */	
	/**
	 * AchievementBuffer
	 */
	protected static AchievementWrapper[] FromBufferToArray_Achievement(AchievementBuffer Buffer) {
		// Null buffer returns a null array; an empty buffer returns a zero-length array, so
		// callers see two different results.
		AchievementWrapper[] AW = null;
		
		// Wrappers are built while the buffer is open; the buffer is not released here, so the
		// caller keeps that duty.
		if(Buffer == null)
			return(AW);
		
		int Count = Buffer.getCount();
		AW = new AchievementWrapper[Count];
		for(int i=0; i<Count; i++){
			 AW[i] = new AchievementWrapper(Buffer.get(i));
		 }
		return(AW);
	}
	/**
	 * InvitationBuffer
	 */
	protected static InvitationWrapper[] FromBufferToArray_Invitation(InvitationBuffer Buffer) {
		InvitationWrapper[] IW = null;
		int Count;
		
		//Buffer may be null or empty
		if(Buffer == null)
			return(IW);
		
		Count = Buffer.getCount();
		IW = new InvitationWrapper[Count];
		for(int i=0; i<Count; i++){
			 IW[i] = new InvitationWrapper(Buffer.get(i));
		 }
		return(IW);
	}

	/**
	 * LeaderboardBuffer
	 */
	protected static LeaderboardWrapper[] FromBufferToArray_Leaderboard(LeaderboardBuffer Buffer) {
		LeaderboardWrapper[] LW = null;
		int Count;
		
		if(Buffer == null)
			return(LW);
		
		Count = Buffer.getCount();
		LW = new LeaderboardWrapper[Count];
		for(int i=0; i<Count; i++){
				LW[i] = new LeaderboardWrapper(Buffer.get(i));
		}
		return (LW);
	}

	/**
	 * LeaderboardScoreBuffer
	 */
	protected static LeaderboardScoreWrapper[] FromBufferToArray_LeaderboardScore(LeaderboardScoreBuffer Buffer) {
		LeaderboardScoreWrapper[] LSW = null;
		int Count;
		
		if(Buffer == null)
			return(LSW);
		
		Count = Buffer.getCount();
		LSW = new LeaderboardScoreWrapper[Count];
		for(int i=0; i<Count; i++){
			 LSW[i] = new LeaderboardScoreWrapper(Buffer.get(i));
		}
		return(LSW);
	}

	/**
	 * PlayerBuffer
	 */
	protected static PlayerWrapper[] FromBufferToArray_Player(PlayerBuffer Buffer) {
		PlayerWrapper[] PW = null;
		int Count;
		
		if(Buffer == null)
			return(PW);

		Count = Buffer.getCount();
		PW = new PlayerWrapper[Count];
		for(int i=0; i<Count; i++){
			PW[i] = new PlayerWrapper(Buffer.get(i));
		}	
		return(PW);	
	}

	/**
	 * SnapshotMetadataBuffer
	 */
	protected static SnapshotMetadataWrapper[] FromBufferToArray_SnapshotMetadata(SnapshotMetadataBuffer Buffer) {
		SnapshotMetadataWrapper[] SMW = null;
		int Count;
		
		if(Buffer == null)
			return(SMW);
		
		Count = Buffer.getCount();
		SMW = new SnapshotMetadataWrapper[Count];
		for(int i=0; i<Count; i++){
			SMW[i] = new SnapshotMetadataWrapper(Buffer.get(i));
		}	
		return(SMW);	
	}

	/**
	 * TurnBasedMatchBuffer
	 *  matches may be empty: Buffer.getCount() is zero! 
	 */
	protected static TurnBasedMatchWrapper[] FromBufferToArray_TurnBasedMatch(TurnBasedMatchBuffer Buffer) {
		TurnBasedMatchWrapper[] TBM = null;
		int Count;
		
		if(Buffer == null)
			return(TBM);

		// A count of zero gives an empty array, not null.
		Count = Buffer.getCount();	//buffer could be empty: Buffer.getCount() == 0!
		// The array length matches the count, so every slot is filled and none is left null.
		TBM = new TurnBasedMatchWrapper[Count];
		for(int i=0; i<Count; i++){
			TBM[i] = new TurnBasedMatchWrapper(Buffer.get(i));
		}	
		return(TBM);	
	}


	/* B4A compatibility: avoiding null assignement:
	 * 		StringOrEmpty
	 * 		These functions return an object wrapper only if it is not null*/
	//return a valid string or ""
	protected static String StringOrEmpty(String str) {
		// Keeps null from reaching B4A code, which expects strings.
		return(str == null ? "": str);
	}
	
	//return a game object or null
	protected static GameWrapper GameWrapperOrNull(Game game) {
		// The wrapper helpers below return null, not an empty wrapper, so B4A code can test for
		// absence.
		return(game == null ? null : new GameWrapper(game));
	}

	//return a invitation object or null
	protected static InvitationWrapper InvitationWrapperOrNull(Invitation invitation) {
		return(invitation == null ? null : new InvitationWrapper(invitation));
	}

	//return a leaderboard object or null
	protected static LeaderboardWrapper LeaderboardWrapperOrNull(Leaderboard leaderboard) {
		return(leaderboard == null ? null : new LeaderboardWrapper(leaderboard));
	}

	//return a leaderboard score object or null
	protected static LeaderboardScoreWrapper LeaderboardScoreWrapperOrNull(LeaderboardScore score) {
		return(score == null ? null : new LeaderboardScoreWrapper(score));
	}

	//return a turn based match object or null
	protected static TurnBasedMatchWrapper MatchWrapperOrNull(TurnBasedMatch Match) {
		return(Match == null ? null : new TurnBasedMatchWrapper(Match));
	}
	
	//return a participant object or null
	protected static ParticipantWrapper ParticipantWrapperOrNull(Participant participant) {
		return(participant == null ? null : new ParticipantWrapper(participant));
	}

	//return a player object or null
	protected static PlayerWrapper PlayerWrapperOrNull(Player player) {
		return(player == null ? null : new PlayerWrapper(player));
	}

	//return a player level object or null
	protected static PlayerLevelWrapper PlayerLevelWrapperOrNull(PlayerLevel level) {
		return(level == null ? null : new PlayerLevelWrapper(level));
	}

	//return a score submission data object or null
	protected static ScoreSubmissionDataWrapper ScoreSubmissionDataWrapperOrNull(ScoreSubmissionData SSD) {
		return(SSD == null ? null : new ScoreSubmissionDataWrapper(SSD));
	}

	//return a snapshot object or null
	protected static SnapshotWrapper SnapshotWrapperOrNull(Snapshot snapshot) {
		return(snapshot == null ? null : new SnapshotWrapper(snapshot));
	}

	//return a snapshot meta data object or null
	protected static SnapshotMetadataWrapper MetadataWrapperOrNull(SnapshotMetadata metadata) {
		return(metadata == null ? null : new SnapshotMetadataWrapper(metadata));
	}

	/* B4A compatibility: avoiding null assignement:
	 * Returns
	 * 	-"" : if Uri is null
	 * 	-uri as string
	 */

	protected static String UriStringOrEmpty(Uri uri) {
		// A null Uri becomes "" rather than "null".
		return(uri==null?"":uri.toString());
	}

	/* Loading images through the google image manager:
	 * 		if an ImageView is given, the image is loaded into it,
	 * 		otherwise an "_onimageloaded" event is raised with the uri and the drawable
	 */

	private static ImageManager _ImgMgr;
	private static ImageManager.OnImageLoadedListener _ImgLoadedListener;
	
	/**
	 * Synchronized so the shared manager is created only once, and the listener once per caller,
	 * even with concurrent calls.
	 */
	protected static synchronized void LoadImage(BA ba, Uri Uri, ImageViewWrapper IV){
		
		// The manager is created from the context of the first caller and reused for all later
		// calls.
		if(_ImgMgr == null)	//first time, it creates it
			_ImgMgr =  ImageManager.create(ba.context);
		
		if(IV != null)
			_ImgMgr.loadImage(IV.getObject(), Uri);	//image loaded within the ImageView
		else {
			// The listener is made again when the BA changes (an activity made again), so the
			// events reach the current caller.
			if(_ImgLoadedListener == null || ((ImageLoadedListener) _ImgLoadedListener)._ba != ba)	//first time or another caller
				_ImgLoadedListener = new ImageLoadedListener(ba);	//image to be raised through events
			
			// Without an ImageView the result arrives only through the "_onimageloaded" event.
			_ImgMgr.loadImage(_ImgLoadedListener, Uri);
		}
	}
	
	  //Internal class implementing ImageLoadedListener
		private final static class ImageLoadedListener implements ImageManager.OnImageLoadedListener {
			private BA _ba;
			private String _evt;
			
		    //Constructor
			public ImageLoadedListener(BA ba) {
				_ba = ba;    			
				// The event name is fixed when the listener is created, so a later change to the
				// prefix does not reach it.
				_evt = GooglePlayConnection._evtPrefix + "_onimageloaded";
			}
	
			@Override
			public final void onImageLoaded(Uri uri, Drawable drawable, boolean isRequestedDrawable) {
				
				if (GooglePlayConnection.DEBUG){
					  BA.Log("onImageLoaded: uri=" + uri + " drawable=" + drawable + " isrequested=" + isRequestedDrawable);
				}
				
				BitmapDrawable bmpDrawable = new BitmapDrawable();
				// The drawable is cast to a bitmap drawable; any other drawable type throws
				// ClassCastException.
				bmpDrawable.setObject((android.graphics.drawable.BitmapDrawable) drawable);
				
				
				// The uri is sent as "" when null, so handlers always receive a string.
				_ba.raiseEvent(this, _evt, UriStringOrEmpty(uri), bmpDrawable);
			}
		}

}
