package flm.b4a.googleplay;

import anywheresoftware.b4a.BA;

import com.google.android.gms.games.snapshot.Snapshot;

/**
 * Snapshot wrapper.
 */
@BA.ShortName("GPlaySnapshot")
public class SnapshotWrapper {
	/**
	 * Holds the wrapped snapshot. It stays null unless a non-null Snapshot was passed to the
	 * constructor, and every method but IsInitialized dereferences it directly.
	 */
	protected Snapshot _SnSh = null;
	
	/*
	 * Wrapping constructor.
	 * 
	 * <p>Parameters:</p>
	 * <ul>
	 *     <li><b>Sn</b> Snapshot object to wrap</li>
	 * </ul>
	 */
	public SnapshotWrapper(Snapshot Sn) {
		// No null check is made here, so a wrapper built from null reports IsInitialized as false.
		this._SnSh = Sn;
	}	

	/*
	 * Returns whether the object was initialized, i.e. the SnapshotWrapper instance wraps a Snapshot object.
	 * 
	 * <p>Return value:</p>
	 * <p><b>TRUE</b> if initialized, otherwise <b>FALSE</b></p>
	 */
	public boolean IsInitialized() {
    	return _SnSh != null;
	}
	
	/*
	 * Gets the metadata of this snapshot.
	 * 
	 * <p>Return value:</p>
	 * SnapshotMetadataWrapper object or null if couldn't get
	 */
	public SnapshotMetadataWrapper getMetadata() {
		// A null metadata from the snapshot comes back as null rather than as an empty wrapper.
		return Utils.MetadataWrapperOrNull(this._SnSh.getMetadata());
	}
	
	/*
	 * Modifies the snapshot by replacing the existing data.
	 * 
	 * <p>Parameters:</p>
	 * <ul>
	 *     <li><b>DstOffset</b> byte location in the snapshot to replace the data</li>
	 *     <li><b>Content</b> array of byte containing the data</li>
	 *     <li><b>SrcOffset</b> byte location in data array to get from</li>
	 *     <li><b>Count</b> how many bytes to read from data array</li>
	 * </ul>
	 */
	public boolean ModifyBytes(int DstOffset, byte[] Content, int SrcOffset, int Count) {
        // The offsets and count are passed through unchecked, so range rules are those of
        // Snapshot.modifyBytes.
        return this._SnSh.modifyBytes(DstOffset, Content, SrcOffset, Count);
	}
	
	/*
	 * Reads the whole snapshot as array of bytes.
	 * 
	 * <p>Return value:</p>
	 * an array of byte containing the content of the snapshot
	 */
	public byte[] ReadFully() {
        return this._SnSh.readFully();
	}
	
	/*
	 * Writes the snapshot with the specified data.
	 * 
	 * <p>Parameters:</p>
	 * <ul>
	 *     <li><b>Content</b> the data to be inserted into the snapshot</li>
	 * </ul>
	 * 
	 * <p>Return value:</p>
	 * <b>TRUE</b> if successful
	 */
	public boolean WriteBytes(byte[] Content) {
		// Returns the result of Snapshot.writeBytes unchanged. Changes reach the server only
		// through SnapshotsWrapper.CommitAndClose.
		return this._SnSh.writeBytes(Content);
	}
}
