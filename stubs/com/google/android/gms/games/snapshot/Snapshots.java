/*
 * Stand-in for Google Play services: the signed-in player's saved games in PlayServer.snapshots (the client needs
 * the Drive API, else 4005). Committing a snapshot opened before the last commit makes a conflict, reported (4004)
 * by the next open until resolved.
 */
package com.google.android.gms.games.snapshot;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PlayServer;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.Drive;

import java.util.ArrayList;

public final class Snapshots {
	// Status codes: snapshot not found, commit failed, conflict, folder unavailable.
	private static final int NOT_FOUND = 4000, COMMIT_FAILED = 4003, CONFLICT = 4004, NO_FOLDER = 4005;
	private static final int MAX_DATA_SIZE = 3 * 1024 * 1024;

	/**
	 * A fixed 3 MB here, whereas Play services gets the limit from the service, and it may be
	 * larger.
	 */
	public int getMaxDataSize(GoogleApiClient client) {
		PlayServer.signedIn(client);
		return MAX_DATA_SIZE;
	}

	public int getMaxCoverImageSize(GoogleApiClient client) {
		PlayServer.signedIn(client);
		return 800 * 1024;
	}

	/**
	 * The title, both button flags and maxSnapshots are ignored: the intent carries only its
	 * action, while Play services passes them to its selection screen.
	 */
	public Intent getSelectSnapshotIntent(GoogleApiClient client, String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots) {
		PlayServer.signedIn(client);
		return new Intent("com.google.android.gms.games.SELECT_SNAPSHOT");
	}

	/**
	 * forceReload is ignored; Play services can skip its cached data when it is true, but here the
	 * list is always read straight from PlayServer.snapshots.
	 */
	public PendingResult<LoadSnapshotsResult> load(GoogleApiClient client, boolean forceReload) {
		String folder = folder(client);
		Outcome o = new Outcome(folder == null ? NO_FOLDER : 0);
		ArrayList<SnapshotMetadata> list = new ArrayList<>();
		PlayServer.snapshots.forEach((key, saved) -> {
			if (folder != null && key.startsWith(folder))
				list.add(saved.metadata);
		});
		o.snapshots = new SnapshotMetadataBuffer(list);
		return new PendingResult<>(o);
	}

	public PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String fileName, boolean createIfNotFound) {
		String folder = folder(client);
		Snapshot saved = folder == null ? null : PlayServer.snapshots.get(folder + fileName);
		if (folder != null && saved == null && createIfNotFound) {
			SnapshotMetadata metadata = new SnapshotMetadata(fileName, null, SnapshotMetadata.PLAYED_TIME_UNKNOWN, System.currentTimeMillis(), 0,
					PlayServer.currentPlayer);
			PlayServer.snapshots.put(folder + fileName, saved = new Snapshot(metadata, new byte[0], 0));
		}
		Snapshot conflicting = saved == null ? null : PlayServer.snapshotConflicts.get(folder + fileName);
		return opened(folder == null ? NO_FOLDER : saved == null ? NOT_FOUND : conflicting != null ? CONFLICT : 0, saved, conflicting,
				folder + fileName);
	}

	/** Opens (or creates) the saved game the metadata names. */
	public PendingResult<OpenSnapshotResult> open(GoogleApiClient client, SnapshotMetadata metadata) {
		return open(client, metadata.uniqueName, true);
	}

	public PendingResult<CommitSnapshotResult> commitAndClose(GoogleApiClient client, Snapshot snapshot, SnapshotMetadataChange metadataChange) {
		String folder = folder(client);
		Outcome o = new Outcome(folder == null ? NO_FOLDER : snapshot.data.length > MAX_DATA_SIZE ? COMMIT_FAILED : 0);
		if (o.getStatusCode() == 0) {
			String key = folder + snapshot.metadata.uniqueName;
			Snapshot saved = PlayServer.snapshots.get(key);
			Snapshot committed = new Snapshot(snapshot.metadata.change(metadataChange), snapshot.data.clone(), snapshot.version + 1);
			(saved != null && saved.version != snapshot.version ? PlayServer.snapshotConflicts : PlayServer.snapshots).put(key, committed);
			o.snapshotMetadata = committed.metadata;
		}
		return new PendingResult<>(o);
	}

	/** Nothing is kept of the changes. */
	public void discardAndClose(GoogleApiClient client, Snapshot snapshot) {
		// Only sign-in is checked; Play services throws for a snapshot that is already committed
		// or discarded, while this stub accepts any snapshot.
		PlayServer.signedIn(client);
	}

	public PendingResult<DeleteSnapshotResult> delete(GoogleApiClient client, SnapshotMetadata metadata) {
		String folder = folder(client);
		Outcome o = new Outcome(folder == null ? NO_FOLDER : PlayServer.snapshots.remove(folder + metadata.uniqueName) == null ? NOT_FOUND : 0);
		PlayServer.snapshotConflicts.remove(folder + metadata.uniqueName);
		o.snapshotId = metadata.uniqueName;
		return new PendingResult<>(o);
	}

	/** The snapshot given (either side of the conflict, or a merge) becomes the saved game. */
	public PendingResult<OpenSnapshotResult> resolveConflict(GoogleApiClient client, String conflictId, Snapshot snapshot) {
		String folder = folder(client);
		if (folder == null || !conflictId.startsWith(folder) || PlayServer.snapshotConflicts.remove(conflictId) == null)
			return opened(folder == null ? NO_FOLDER : NOT_FOUND, null, null, null);
		Snapshot resolved = new Snapshot(snapshot.metadata.change(SnapshotMetadataChange.EMPTY_CHANGE), snapshot.data.clone(),
				PlayServer.snapshots.get(conflictId).version + 1);
		PlayServer.snapshots.put(conflictId, resolved);
		return opened(0, resolved, null, null);
	}

	/** The key prefix of the player's saved games; null when the client lacks the Drive API. */
	private static String folder(GoogleApiClient client) {
		String player = PlayServer.signedIn(client).getPlayerId();
		return client.hasConnectedApi(Drive.API) ? player + "/" : null;
	}

	/** Copies of the snapshots; the conflict id is kept only with a conflicting snapshot. */
	private static PendingResult<OpenSnapshotResult> opened(int code, Snapshot snapshot, Snapshot conflicting, String conflictId) {
		Outcome o = new Outcome(code);
		o.snapshot = snapshot == null ? null : snapshot.copy();
		o.conflictingSnapshot = conflicting == null ? null : conflicting.copy();
		o.conflictId = conflicting == null ? null : conflictId;
		return new PendingResult<>(o);
	}

	public interface OpenSnapshotResult extends Result {
		Snapshot getSnapshot();

		String getConflictId();

		Snapshot getConflictingSnapshot();
	}

	public interface CommitSnapshotResult extends Result {
		SnapshotMetadata getSnapshotMetadata();
	}

	public interface DeleteSnapshotResult extends Result {
		/** The stand-in names a saved game by its unique name. */
		String getSnapshotId();
	}

	public interface LoadSnapshotsResult extends Result {
		SnapshotMetadataBuffer getSnapshots();
	}

	private static final class Outcome extends Status implements OpenSnapshotResult, CommitSnapshotResult, DeleteSnapshotResult, LoadSnapshotsResult {
		private Snapshot snapshot, conflictingSnapshot;
		private String conflictId, snapshotId;
		private SnapshotMetadata snapshotMetadata;
		private SnapshotMetadataBuffer snapshots;

		Outcome(int statusCode) {
			super(statusCode);
		}

		@Override
		public Snapshot getSnapshot() {
			return snapshot;
		}

		@Override
		public String getConflictId() {
			return conflictId;
		}

		@Override
		public Snapshot getConflictingSnapshot() {
			return conflictingSnapshot;
		}

		@Override
		public SnapshotMetadata getSnapshotMetadata() {
			return snapshotMetadata;
		}

		@Override
		public String getSnapshotId() {
			return snapshotId;
		}

		@Override
		public SnapshotMetadataBuffer getSnapshots() {
			return snapshots;
		}
	}
}
