/*
 * Passes boolean and string lookups and initialization straight to FirebaseRemoteConfigProvider,
 * behind the RemoteConfigDataSource interface. Nothing is cached here.
 */
package com.example.general.data;

import com.example.general.data.remoteConfig.FirebaseRemoteConfigProvider;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import unnamed.RemoteConfigDataSource;

public final class RemoteConfigDataSourceImpl implements RemoteConfigDataSource {
    public static final int $stable = 8;
    private final FirebaseRemoteConfigProvider remoteConfigProvider;

    public RemoteConfigDataSourceImpl(FirebaseRemoteConfigProvider remoteConfigProvider) {
        remoteConfigProvider.getClass();
        this.remoteConfigProvider = remoteConfigProvider;
    }

    @Override // unnamed.RemoteConfigDataSource
    public boolean getBoolean(String str) {
        str.getClass();
        return this.remoteConfigProvider.getBoolean(str);
    }

    @Override // unnamed.RemoteConfigDataSource
    public String getString(String str) {
        str.getClass();
        return this.remoteConfigProvider.getString(str);
    }

    @Override // unnamed.RemoteConfigDataSource
    public Object initialize(Continuation<? super Unit> continuation) {
        Object objInitialize = this.remoteConfigProvider.initialize(continuation);
        // This follows Kotlin's suspend convention. If the provider suspends, its
        // COROUTINE_SUSPENDED marker is passed up so the caller suspends too; otherwise the
        // provider's result is replaced by Unit.
        return objInitialize == CoroutineSingletons.COROUTINE_SUSPENDED ? objInitialize : Unit.INSTANCE;
    }
}
