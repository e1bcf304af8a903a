/* Stand-in for Google Play services: a request's result, computed at the request, given to a callback from the main looper unless cancelled. */
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

public class PendingResult<R extends Result> {
	private final R result;
	private boolean canceled;

	public PendingResult(R result) {
		this.result = result;
	}

	/**
	 * Returns even on the main thread, where Play services' await() throws.
	 */
	public R await() {
		return result;
	}

	/** The result is ready at once, so it never times out. */
	public R await(long time, TimeUnit unit) {
		return result;
	}

	public void cancel() {
		canceled = true;
	}

	public boolean isCanceled() {
		return canceled;
	}

	/** The callback is typed loosely so that a caller holding a PendingResult<?> can register one. */
	public void setResultCallback(ResultCallback<?> callback) {
		deliver(callback);
	}

	public void setResultCallback(ResultCallback<?> callback, long time, TimeUnit unit) {
		deliver(callback);
	}

	@SuppressWarnings("unchecked")
	private void deliver(final ResultCallback<?> callback) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (!canceled)
				((ResultCallback<R>) callback).onResult(result);
		});
	}
}
