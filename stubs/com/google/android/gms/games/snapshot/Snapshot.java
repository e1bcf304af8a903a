/* Stand-in for Google Play services: an opened saved game, its contents changed in memory until committed. */
package com.google.android.gms.games.snapshot;

import java.util.Arrays;

public final class Snapshot {
	final SnapshotMetadata metadata;
	byte[] data;
	/** The version of the saved game it was opened from. */
	final int version;

	Snapshot(SnapshotMetadata metadata, byte[] data, int version) {
		this.metadata = metadata;
		this.data = data;
		this.version = version;
	}

	Snapshot copy() {
		return new Snapshot(metadata, data.clone(), version);
	}

	public SnapshotMetadata getMetadata() {
		return metadata;
	}

	public byte[] readFully() {
		return data.clone();
	}

	public boolean writeBytes(byte[] content) {
		data = content.clone();
		return true;
	}

	/** Writes count bytes of content from srcOffset at dstOffset, growing the contents if needed. */
	public boolean modifyBytes(int dstOffset, byte[] content, int srcOffset, int count) {
		if (dstOffset < 0 || dstOffset > data.length || srcOffset < 0 || count < 0 || srcOffset + count > content.length)
			return false;
		if (dstOffset + count > data.length)
			data = Arrays.copyOf(data, dstOffset + count);
		System.arraycopy(content, srcOffset, data, dstOffset, count);
		return true;
	}
}
