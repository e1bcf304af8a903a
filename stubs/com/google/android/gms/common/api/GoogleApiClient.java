/* Stand-in for Google Play services: the API client; connect() answers from the main looper as PlayServer says. */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashSet;

public class GoogleApiClient {
	private final Handler main = new Handler(Looper.getMainLooper());
	private final ConnectionCallbacks callbacks;
	private final OnConnectionFailedListener failedListener;
	final String accountName;
	private final HashSet<Api<?>> apis;
	private boolean connected, connecting;
	private final Runnable answer = this::answer;

	private GoogleApiClient(Builder builder) {
		callbacks = builder.callbacks;
		failedListener = builder.failedListener;
		accountName = builder.accountName;
		apis = builder.apis;
	}

	public void connect() {
		if (connected || connecting)
			return;
		connecting = true;
		main.post(answer);
	}

	private void answer() {
		connecting = false;
		if (PlayServer.connectionFailureCode != 0) {
			failedListener.onConnectionFailed(new ConnectionResult(PlayServer.connectionFailureCode, PlayServer.connectionFailureHasResolution));
			return;
		}
		connected = true;
		Bundle hint = PlayServer.connectionHint;
		PlayServer.connectionHint = null; // a hint comes with one connection only
		callbacks.onConnected(hint);
	}

	public void disconnect() {
		main.removeCallbacks(answer);
		connected = false;
		connecting = false;
	}

	public void reconnect() {
		disconnect();
		connect();
	}

	public boolean isConnected() {
		return connected;
	}

	public boolean isConnecting() {
		return connecting;
	}

	public boolean hasConnectedApi(Api<?> api) {
		return connected && apis.contains(api);
	}

	/** Made by PlayServer.suspendConnection: the client tries to connect again unless disconnected meanwhile. */
	void suspend(int cause) {
		if (!connected)
			return;
		connected = false;
		connecting = true;
		main.post(answer);
		callbacks.onConnectionSuspended(cause);
	}

	public interface ConnectionCallbacks {
		int CAUSE_SERVICE_DISCONNECTED = 1;
		int CAUSE_NETWORK_LOST = 2;

		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	/** Keeps the account and the APIs; options, scopes and popup gravity change nothing here. */
	public static final class Builder {
		private final ConnectionCallbacks callbacks;
		private final OnConnectionFailedListener failedListener;
		private String accountName;
		private final HashSet<Api<?>> apis = new HashSet<>();

		/**
		 * The context is ignored here, unlike the real builder, which keeps it.
		 */
		public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
			this.callbacks = callbacks;
			this.failedListener = failedListener;
		}

		public Builder setAccountName(String accountName) {
			this.accountName = accountName;
			return this;
		}

		public Builder useDefaultAccount() {
			accountName = null;
			return this;
		}

		public <O> Builder addApi(Api<O> api, O options) {
			apis.add(api);
			return this;
		}

		public Builder addApi(Api<?> api) {
			apis.add(api);
			return this;
		}

		public Builder addScope(Scope scope) {
			return this;
		}

		public Builder setGravityForPopups(int gravity) {
			return this;
		}

		public GoogleApiClient build() {
			GoogleApiClient client = new GoogleApiClient(this);
			// Each build replaces the client that PlayServer.suspendConnection acts on, so only
			// the last client built can be suspended.
			PlayServer.client = client;
			return client;
		}
	}
}
