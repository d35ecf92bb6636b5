package com.example.general.data.remoteConfig;

import unnamed.Continuation;
import unnamed.UnitValue;

/**
 * Key-based access to remote config values. The app module binds it to a single
 * FirebaseRemoteConfigProviderImpl.
 */
public interface FirebaseRemoteConfigProvider {
	Object initialize(Continuation<? super UnitValue> continuation);
	String getString(String key);
	boolean getBoolean(String key);
}
