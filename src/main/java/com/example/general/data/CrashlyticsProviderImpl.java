/*
 * Sends exceptions to the Crashlytics component, which is looked up from ComponentContainer's
 * default instance on every call. When the component is missing, both methods log a message and
 * drop the exception instead of throwing.
 */
package com.example.general.data;

import java.util.HashMap;
import java.util.Map;

import unnamed.ComponentContainer;
import unnamed.CrashRecorder;
import unnamed.CrashReportCore;
import unnamed.CrashlyticsComponent;
import unnamed.Logger3;
import unnamed.RecordTask;
import unnamed.TaskExecutor;

public final class CrashlyticsProviderImpl implements CrashRecorder {
    public static final int $stable = 0;

    @Override // unnamed.CrashRecorder
    public void recordException(Throwable th) {
        th.getClass();
        CrashlyticsComponent crashlyticsComponent = (CrashlyticsComponent) ComponentContainer.defaultInstance().get(CrashlyticsComponent.class);
        if (crashlyticsComponent != null) {
            crashlyticsComponent.recordException(th);
        } else {
            Logger3.log("FirebaseCrashlytics component is not present.");
        }
    }

    @Override // unnamed.CrashRecorder
    public void recordExceptionWithData(Throwable th, Map<String, String> map) {
        th.getClass();
        map.getClass();
        // The entries are copied into a new HashMap before the task is queued, so later changes to
        // the caller's map do not reach the recorded data.
        HashMap copy = new HashMap();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            copy.put(entry.getKey(), entry.getValue());
        }
        CrashlyticsComponent crashlyticsComponent = (CrashlyticsComponent) ComponentContainer.defaultInstance().get(CrashlyticsComponent.class);
        if (crashlyticsComponent != null) {
            // Exceptions with data skip the component's recordException. Instead, a RecordTask
            // holding the throwable and the copied map goes to the core's executor.
            CrashReportCore crashlyticsCore = crashlyticsComponent.core;
            ((TaskExecutor) crashlyticsCore.executorHolder.executor).execute(new RecordTask(crashlyticsCore, th, copy, 2));
        } else {
            Logger3.log("FirebaseCrashlytics component is not present.");
        }
    }
}
