package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Firebase data transport's alarm receiver (no transport runs here): it receives
 * nothing to upload; {@link #a} is its no-op completion callback.
 */
public class AlarmManagerSchedulerBroadcastReceiver extends BroadcastReceiver {
    public static final Runnable a = () -> { };

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
