/* Stand-in for Google Play services: the metadata a commit changes (what is left unset is kept). */
package com.google.android.gms.games.snapshot;

import android.graphics.Bitmap;

public final class SnapshotMetadataChange {
	public static final SnapshotMetadataChange EMPTY_CHANGE = new Builder().build();

	final String description;
	final Long playedTimeMillis;
	final Bitmap coverImage;

	private SnapshotMetadataChange(String description, Long playedTimeMillis, Bitmap coverImage) {
		this.description = description;
		this.playedTimeMillis = playedTimeMillis;
		this.coverImage = coverImage;
	}

	public static final class Builder {
		private String description;
		private Long playedTimeMillis;
		private Bitmap coverImage;

		public Builder setDescription(String description) {
			this.description = description;
			return this;
		}

		public Builder setPlayedTimeMillis(long playedTimeMillis) {
			this.playedTimeMillis = playedTimeMillis;
			return this;
		}

		public Builder setCoverImage(Bitmap coverImage) {
			this.coverImage = coverImage;
			return this;
		}

		public SnapshotMetadataChange build() {
			return new SnapshotMetadataChange(description, playedTimeMillis, coverImage);
		}
	}
}
