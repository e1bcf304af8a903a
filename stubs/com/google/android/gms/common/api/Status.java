/* Stand-in for Google Play services: a request's status code (0: success). */
package com.google.android.gms.common.api;

public class Status implements Result {
	private final int statusCode;

	public Status(int statusCode) {
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}

	@Override
	public Status getStatus() {
		return this;
	}
}
