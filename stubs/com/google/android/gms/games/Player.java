/* Stand-in for Google Play services: a player, given by a run or a test through PlayServer. */
package com.google.android.gms.games;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Player implements Parcelable {
	public static final long CURRENT_XP_UNKNOWN = -1;

	private final String playerId, displayName, title;
	private final Uri iconImageUri, hiResImageUri;
	private final long lastPlayedWithTimestamp;
	/**
	 * Set when the object is built, not when the data came from the server as in the real API.
	 */
	private final long retrievedTimestamp = System.currentTimeMillis();
	private final PlayerLevelInfo levelInfo;

	public Player(String playerId, String displayName) {
		this(playerId, displayName, null, null, null, -1, null);
	}

	/** lastPlayedWithTimestamp: -1 when the signed-in player never played with this one. */
	public Player(String playerId, String displayName, String title, Uri iconImageUri, Uri hiResImageUri,
			long lastPlayedWithTimestamp, PlayerLevelInfo levelInfo) {
		this.playerId = playerId;
		this.displayName = displayName;
		this.title = title;
		this.iconImageUri = iconImageUri;
		this.hiResImageUri = hiResImageUri;
		this.lastPlayedWithTimestamp = lastPlayedWithTimestamp;
		this.levelInfo = levelInfo;
	}

	public String getPlayerId() {
		return playerId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getTitle() {
		return title;
	}

	public Uri getIconImageUri() {
		return iconImageUri;
	}

	public boolean hasIconImage() {
		return iconImageUri != null;
	}

	public Uri getHiResImageUri() {
		return hiResImageUri;
	}

	public boolean hasHiResImage() {
		return hiResImageUri != null;
	}

	public long getLastPlayedWithTimestamp() {
		return lastPlayedWithTimestamp;
	}

	public long getRetrievedTimestamp() {
		return retrievedTimestamp;
	}

	public PlayerLevelInfo getLevelInfo() {
		return levelInfo;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes nothing, unlike the real player, so a player's fields are lost when it goes through a
	 * Parcel.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
