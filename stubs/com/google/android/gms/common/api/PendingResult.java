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

	public void setResultCallback(ResultCallback<? super R> callback) {
		deliver(callback);
	}

	/**
	 * The time and unit are ignored here, so the callback always gets the stored result; in Play
	 * services, a result not ready within that time reaches the callback with a timed-out status.
	 */
	public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit unit) {
		deliver(callback);
	}

	private void deliver(final ResultCallback<? super R> callback) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (!canceled)
				callback.onResult(result);
		});
	}
}
