/*
 * Remote config access: a suspending initialize plus string and boolean lookups by key.
 */
package com.example.general.data.remoteConfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FirebaseRemoteConfigProvider {
	Object initialize(Continuation<? super Unit> continuation);
	String getString(String key);
	boolean getBoolean(String key);
}
