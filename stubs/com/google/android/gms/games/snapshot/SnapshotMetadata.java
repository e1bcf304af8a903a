/* Stand-in for Google Play services: what describes a saved game (the stand-in keeps no cover image file, only its aspect ratio). */
package com.google.android.gms.games.snapshot;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.PlayServer;
import com.google.android.gms.games.Game;
import com.google.android.gms.games.Player;

public final class SnapshotMetadata implements Parcelable {
	public static final long PLAYED_TIME_UNKNOWN = -1;

	final String uniqueName;
	private final String description;
	private final long playedTime, lastModifiedTimestamp;
	private final float coverImageAspectRatio;
	private final Player owner;

	SnapshotMetadata(String uniqueName, String description, long playedTime, long lastModifiedTimestamp, float coverImageAspectRatio, Player owner) {
		this.uniqueName = uniqueName;
		this.description = description;
		this.playedTime = playedTime;
		this.lastModifiedTimestamp = lastModifiedTimestamp;
		this.coverImageAspectRatio = coverImageAspectRatio;
		this.owner = owner;
	}

	/** This metadata with the change made, modified now. */
	SnapshotMetadata change(SnapshotMetadataChange change) {
		return new SnapshotMetadata(uniqueName,
				change.description != null ? change.description : description,
				change.playedTimeMillis != null ? change.playedTimeMillis : playedTime,
				System.currentTimeMillis(),
				change.coverImage != null ? (float) change.coverImage.getWidth() / change.coverImage.getHeight() : coverImageAspectRatio,
				owner);
	}

	public String getUniqueName() {
		return uniqueName;
	}

	public String getDescription() {
		return description;
	}

	public long getPlayedTime() {
		return playedTime;
	}

	public long getLastModifiedTimestamp() {
		return lastModifiedTimestamp;
	}

	/** 0 without a cover image. */
	public float getCoverImageAspectRatio() {
		return coverImageAspectRatio;
	}

	/**
	 * Always null in this stub, even after a commit sets a cover image; Play services gives a URI
	 * for a saved game that has one.
	 */
	public Uri getCoverImageUri() {
		return null;
	}

	public Player getOwner() {
		return owner;
	}

	public Game getGame() {
		return PlayServer.game;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
