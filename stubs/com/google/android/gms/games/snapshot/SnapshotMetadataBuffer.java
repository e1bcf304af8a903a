/* Stand-in for Google Play services: saved games' metadata handed out by a result. */
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

public final class SnapshotMetadataBuffer extends AbstractDataBuffer<SnapshotMetadata> {
	SnapshotMetadataBuffer(List<SnapshotMetadata> metadata) {
		super(metadata);
	}
}
