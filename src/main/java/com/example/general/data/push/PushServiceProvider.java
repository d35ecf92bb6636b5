/*
 * Contract for a push backend: fetch its token as a suspending call, and report availability.
 */
package com.example.general.data.push;

import com.huawei.hms.common.ApiException;

import kotlin.coroutines.Continuation;

public interface PushServiceProvider {
	Object getToken(Continuation<? super String> continuation) throws ApiException;
	boolean isAvailable();
}
