/* Stand-in for Google Play services: the result of a request. */
package com.google.android.gms.common.api;

public interface Result {
	Status getStatus();
}
