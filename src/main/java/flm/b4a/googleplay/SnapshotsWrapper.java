package flm.b4a.googleplay;

import android.content.Intent;

import anywheresoftware.b4a.BA;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;

/**
 * Snapshots wrapper.
 */
@BA.ShortName("GPlaySnapshots")
public class SnapshotsWrapper {
	/**
	 * The key of the snapshot in a result map (OpenSnapshotResult)
	 */	
    public static final String RESULTMAP_SNAPSHOT = "Snapshot";			// SnapshotWrapper
    
	/**
	 * The metadata of the snapshots found in the LoadSnapshotsResult map
	 */
    public static final String RESULTMAP_SNAPSHOTS = "Snapshots";		// List of SnapshotMetadataWrapper
    
	/**
	 * The conflicting snapshot (OpenSnapshotResult)
	 */
    public static final String RESULTMAP_SNAPSHOT_CONFLICTING_WITH = "ConflictingWith";	// SnapshotMetadataWrapper
    
	/**
	 * The ID of the conflict (OpenSnapshotResult)
	 */
    public static final String RESULTMAP_SNAPSHOT_CONFLICT_ID = "ConflictId";
    
	/**
	 * The ID of the snapshot SnapshotId (OpenSnapshotResult)
	 */
    public static final String RESULTMAP_SNAPSHOT_ID = "SnapshotId";
    
	/**
	 * The metadata of the snapshot (OpenSnapshotResult)
	 */
    public static final String RESULTMAP_SNAPSHOT_METADATA = "SnapshotMetadata";
    
	/**
	 * The status code of a result map
	 */
    public static final String RESULTMAP_STATUS_CODE = "StatusCode";	// int
    
	/*
	 * Constant for STATUS_OK.
	 */
    public static final int STATUS_OK = 0;
    
	/*
	 * STATUS_SNAPSHOT_NOT_FOUND
	 */
    public static final int STATUS_SNAPSHOT_NOT_FOUND = 4000;
    
	/*
	 * STATUS_SNAPSHOT_CREATION_FAILED 
	 */
    public static final int STATUS_SNAPSHOT_CREATION_FAILED = 4001;
    
	/*
	 * STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE 
	 */
    public static final int STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE = 4002;
        
	/*
	 * STATUS_SNAPSHOT_COMMIT_FAILED 
	 */
    public static final int STATUS_SNAPSHOT_COMMIT_FAILED = 4003;
    
	/**
	 * STATUS_SNAPSHOT_CONFLICT 
	 */
	public static final int STATUS_SNAPSHOT_CONFLICT = 4004;
    
	/**
	 * STATUS_SNAPSHOT_FOLDER_UNAVAILABLE 
	 */
    public static final int STATUS_SNAPSHOT_FOLDER_UNAVAILABLE = 4005;
    
	/**
	 * Constant specifying no limit on the number of different snapshots.
	 */
    public static final int DISPLAY_LIMIT_NONE = -1 ;
    
	/*
	 * EXTRA_SNAPSHOT_METADATA.
	 * 
	 * <p>Holds the <b>SnapshotMetadata</b> object that represents the snapshot selected by the user.</p>
	 * <p>It can be a new snapshot for which you must get a title and optional description of the new snapshot.</p>
	 */
    public static final String EXTRA_SNAPSHOT_METADATA = "com.google.android.gms.games.SNAPSHOT_METADATA" ;
    
	/*
	 * EXTRA_SNAPSHOT_NEW.
	 * 
	 * <p>Indicates whether the selected snapshot is new.</p>
	 * <p>If <b>TRUE</b> then the user has selected an item for which the snapshot metadata object is incomplete, and
	 * the <b>SnapshotMetadata</b> object can be used to open or create this snapshot.</p>
	 * <p>If <b>FALSE</b> then the user has selected an existing snapshot.</p>
	 */
    public static final String EXTRA_SNAPSHOT_NEW = "com.google.android.gms.games.SNAPSHOT_NEW" ;
    
	/*
	 * Pass as MetadataChange to CommitAndClose() to leave the metadata unchanged.
	 */
    public static final Object SMC_EMPTY_CHANGE = null;
        
    /**
     * Stays null until Initialize runs. Every operation below dereferences it, so calling any of
     * them first throws NullPointerException.
     */
    private Snapshots _SnpSh = null;
	
	/*
	 * Initializes the SnapshotsWrapper.
	 */
	@SuppressWarnings("deprecation")
	public void Initialize() {
		// Games.Snapshots is a static entry point, so every SnapshotsWrapper that is initialized
		// shares the same API object.
		this._SnpSh = Games.Snapshots;
	}
	
	/*
	 * Returns whether the object was initialized.
	 * 
	 * <p>Return value:</p>
	 * <p><b>TRUE</b> if initialized, otherwise <b>FALSE</b></p>
	 */
	public boolean IsInitialized() {
    	return this._SnpSh != null;
	}    
	
	/*
	 * Commits all the pending changes to the snapshot and closes it.
	 * 
	 * <p>Parameters:</p>
	 * <ul>
	 *     <li><b>Snapshot</b> SnapshotWrapper object to commit the changes to</li>
	 *     <li><b>MetadataChange</b> Changes to be applied to the metadata of the snapshot</li>
	 * </ul>
	 * <p>Return value:</p>
	 * PendingResultWrapper of the commit operation
	 */
	public PendingResultWrapper CommitAndClose(SnapshotWrapper Snapshot, SnapshotMetadataChangeWrapper MetadataChange) {
		// This logging, like the logging in the other methods, runs only when the connection's
		// DEBUG flag is set.
		if (GooglePlayConnection.DEBUG) BA.Log("Snapshots.CommitAndClose");
		
		SnapshotMetadataChange SMC;
		// A null change, including SMC_EMPTY_CHANGE, maps to EMPTY_CHANGE so the commit keeps the
		// existing metadata. Passing null straight through would not have that meaning.
		if (MetadataChange == null) {
			SMC = SnapshotMetadataChange.EMPTY_CHANGE;
		} else {
			SMC = MetadataChange._SMC;
		}
		
		// Snapshot is dereferenced without a check, so a null wrapper throws here before any
		// request is made.
		PendingResult<Snapshots.CommitSnapshotResult> PR =  this._SnpSh.commitAndClose(GooglePlayConnection.getAPIclient(), Snapshot._SnSh, SMC);
		// The result class is passed with the pending result so that the wrapper can tell which
		// result type it carries.
		return new PendingResultWrapper(PR, Snapshots.CommitSnapshotResult.class);		
	}
	
	/*
	 * Deletes the locally cached copy of a snapshot.
	 * 
	 * <p>Parameters:</P>
	 * <ul>
	 *     <li><b>Metadata</b> the SnapshotMetadataWrapper object of the snapshot to be deleted</li>
	 * </ul>
	 * 
	 * <p>Return value:</p>
	 * PendingResultWrapper of the delete operation
	 */
	public PendingResultWrapper Delete(SnapshotMetadataWrapper Metadata) {
		if (GooglePlayConnection.DEBUG) BA.Log("Snapshots.Delete");
		
		// Metadata must be non-null, because its _SM field is read directly.
		PendingResult<Snapshots.DeleteSnapshotResult> PR =  this._SnpSh.delete(GooglePlayConnection.getAPIclient(), Metadata._SM);
		return new PendingResultWrapper(PR, Snapshots.DeleteSnapshotResult.class);		
	}
	
	/*
	 * Closes the snapshot without saving any of the changes made to it.
	 * 
	 * <p>Note that if the snapshot has already been committed, or it has never been modified, this will
	 * not undo the previous commit on the snapshot but will only discard any changes that are pending
	 * at the time of calling this method.</p>
	 * 
	 * <p>Parameters:</p>
	 * <ul>
	 *     <li><b>Snapshot</b> SnapshotWrapper object to close without commiting</li>
	 * </ul>
	 */
	public void DiscardAndClose(SnapshotWrapper Snapshot) {
		if (GooglePlayConnection.DEBUG) BA.Log("Snapshots.DiscardAndClose");
		
		// This call is fire-and-forget, so no pending result is returned and no failure is
		// reported.
		this._SnpSh.discardAndClose(GooglePlayConnection.getAPIclient(), Snapshot._SnSh);
	}
	
	/**
	 * Returns the maximum size in bytes of a snapshot cover image, as specified by the developer
	 * settings in the Play Game Services Console.
	 * 
	 * <p>Subsequent crates or commits of a snapshot for which the cover image exceeds this size will fail.</p>
	 * 
	 * <p>Return value:</p>
	 * Maximum size of a snapshot cover image
	 */
	public int getMaxCoverImageSize() {
		// In debug builds the size is fetched twice, once for the log line and once for the return
		// value.
		if (GooglePlayConnection.DEBUG) BA.Log("Snapshots.MaxCoverImageSize=" + this._SnpSh.getMaxCoverImageSize(GooglePlayConnection.getAPIclient()));
		return this._SnpSh.getMaxCoverImageSize(GooglePlayConnection.getAPIclient());
	}
	
	/**
	 * Returns the maximum allowed size in bytes of the binary data of a snapshot, as specified
	 * by the developer settings in the Play Game Services Console.
	 * 
	 * <p>Subsequent crates or commits of a snapshot for which the data exceeds this size will fail.</p>
	 * 
	 * <p>Return value:</p>
	 * Maximum allowed size of the binary data of a snapshot
	 */
	public int getMaxDataSize() {
		// The same double fetch happens here when DEBUG is on.
		if (GooglePlayConnection.DEBUG) BA.Log("Snapshots.MaxDataSize=" + this._SnpSh.getMaxDataSize(GooglePlayConnection.getAPIclient()));
		return this._SnpSh.getMaxDataSize(GooglePlayConnection.getAPIclient());
	}
	
	/*
	 * Retrieves an Intent object containing the Intent that will start an activity to display an
	 * interface for the user to select a snapshot.
	 * 
	 * <p>Parameters:</p>
	 * <ul>
	 *     <li><b>Title</b> the title for the snapshot selection UI</li>
	 *     <li><b>AllowAddButton</b> whether to show a button to add a new snapshot</li>
	 *     <li><b>AllowDelete</b> whether the user may delete snapshots</li>
	 *     <li><b>MaxSnapshots</b> maximum number of snapshots to display, or DISPLAY_LIMIT_NONE</li>
	 * </ul>
	 * <p>Return value:</p>
	 * The intent that will launch a snapshot
	 */
	public Intent GetSelectSnapshotIntent(String Title, boolean AllowAddButton, boolean AllowDelete, int MaxSnapshots) {
		if (GooglePlayConnection.DEBUG) BA.Log("Snapshots.GetSelectSnapshotIntent: " + Title);
		// MaxSnapshots is passed through as is. DISPLAY_LIMIT_NONE (-1) means no limit.
		return this._SnpSh.getSelectSnapshotIntent(GooglePlayConnection.getAPIclient(), Title, AllowAddButton, AllowDelete, MaxSnapshots);
	}
	
	/**
	 * Gets the metadata for the selected or newly created snapshot from an Intent produced by the
	 * SnapshotsWrapper.GetSelectSnapshotIntent() method.
	 * 
	 * <p>Parameters:</p>
	 * <ul>
	 *     <li><b>Intent</b> The result intent returned from the UI</li>
	 * </ul>
	 * 
	 * <p>Return value:</p>
	 * MetadataWrapper of the snapshot selected
	 */
	public SnapshotMetadataWrapper GetSnapshotMetadataFromIntentExtra(Intent Intent) {
		if (GooglePlayConnection.DEBUG) BA.Log("Snapshots.GetSnapshotMetadataFromIntentExtra");
		// The metadata is looked up under EXTRA_SNAPSHOT_METADATA. If the extra is absent, null is
		// returned. A null Intent throws here.
		SnapshotMetadata SM = Intent.getParcelableExtra(EXTRA_SNAPSHOT_METADATA);
		return Utils.MetadataWrapperOrNull(SM);		
	}
		
	/**
	 * Loads the snapshot metadata for snapshots associated with the currently signed in player.
	 * 
	 * <p>Since it is possible to load a limited number of different snapshots depending on the last
	 * user selection, this method attempts to load all snapshots saved by the player, even if the
	 * player selected a limit for the number of snapshots to return.</p>
	 * 
	 * <p>Parameters:</p>
	 * <ul>
	 *     <li><b>ForceReload</b> if <b>TRUE</b> requests the latest version of data to be fetched from the server</li>
	 * </ul>
	 * 
	 * <p>Return value:</p>
	 * PendingResultWrapper of the load operation
	 */
	public PendingResultWrapper Load(boolean ForceReload) {
		if (GooglePlayConnection.DEBUG) BA.Log("Snapshots.Load");
		
		// ForceReload true asks for data fetched from the server instead of cached data.
		PendingResult<Snapshots.LoadSnapshotsResult> PR =  this._SnpSh.load(GooglePlayConnection.getAPIclient(), ForceReload);
		return new PendingResultWrapper(PR, Snapshots.LoadSnapshotsResult.class);
	}
	
	/*
	 * Opens an existing Snapshot for the given filename.
	 * 
	 * <p>Parameters:</p>
	 * <ul>
	 *     <li><b>FileName</b> the name of the snapshot to be opened</li>
	 *     <li><b>CreateIfNotFound</b> create a new snapshot if no snapshot with the specified name exists</li>
	 * </ul>
	 * 
	 * <p>Return value:</p>
	 * a PendingResultWrapper representing the opened snapshot or a newly created one
	 * if requested
	 */
	public PendingResultWrapper Open(String FileName, boolean CreateIfNotFound) {
		if (GooglePlayConnection.DEBUG) BA.Log("Snapshots.Open: FileName=" + FileName);
		
	    // The result is an OpenSnapshotResult. On a conflict its status is
	    // STATUS_SNAPSHOT_CONFLICT (4004), and it must be settled with ResolveConflict before a
	    // commit succeeds.
	    PendingResult<Snapshots.OpenSnapshotResult> PR =  this._SnpSh.open(GooglePlayConnection.getAPIclient(), FileName, CreateIfNotFound);
		return new PendingResultWrapper(PR, Snapshots.OpenSnapshotResult.class);		
	}
	
	/*
	 * Opens an existing snapshot for the given metadata.
	 * 
	 * <p>Parameters:</p>
	 * <ul>
	 *     <li><b>Metadata</b> contains the metadata of the snapshot to be opened</li>
	 * </ul>
	 * <p>Return value:</p>
	 * A PendingResultWrapper of the open operation
	 */
	public PendingResultWrapper Open2(SnapshotMetadataWrapper Metadata) {
		// Metadata is dereferenced for logging only when DEBUG is on. The next line dereferences
		// it in every case.
		if (GooglePlayConnection.DEBUG) BA.Log("Snapshots.Open2: UniqueName=" + Metadata.getUniqueName());
		
		// This overload opens by metadata, so it has no create-if-missing flag.
		PendingResult<Snapshots.OpenSnapshotResult> PR =  this._SnpSh.open(GooglePlayConnection.getAPIclient(), Metadata._SM);
		return new PendingResultWrapper(PR, Snapshots.OpenSnapshotResult.class);		
	}
	
	/*
	 * Resolves a conflict between two versions of a Snapshot.
	 * 
	 * <p>Parameters:</p>
	 * <ul>
	 *     <li><b>ConflictId</b> the conflict id of the conflict</li>
	 *     <li><b>Snapshot</b> the Snapshot object to commit to resolve the conflict</li>
	 * </ul>
	 * 
	 * <p>Return value:</p>
	 * a PendingResultWrapper of the open operation
	 */
	public PendingResultWrapper ResolveConflict(String ConflictId, SnapshotWrapper Snapshot) {
		if (GooglePlayConnection.DEBUG) BA.Log("Snapshots.ResolveConflict: ConflictId=" + ConflictId);
		
	    // The resolution returns another OpenSnapshotResult, which may itself report a further
	    // conflict.
	    PendingResult<Snapshots.OpenSnapshotResult> PR =  this._SnpSh.resolveConflict(GooglePlayConnection.getAPIclient(), ConflictId, Snapshot._SnSh);
		return new PendingResultWrapper(PR, Snapshots.OpenSnapshotResult.class);		
	}
}
