// Stand-in for Firebase Remote Config's FirebaseRemoteConfigInfo: when the last successful fetch was.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo {
    /** Milliseconds since the epoch, or -1 before the first successful fetch. */
    long getFetchTimeMillis();
}
