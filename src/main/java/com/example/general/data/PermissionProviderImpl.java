/*
 * Reports whether the app may show notifications. Below API 33 (TIRAMISU) there is no runtime
 * notification permission, so areNotificationsEnabled returns true without asking. From API 33 on
 * it returns the NotificationManager's setting, read through NotificationManagerHolder.
 */
package com.example.general.data;

import android.content.Context;
import android.os.Build;

import unnamed.NotificationManagerHolder;
import unnamed.PermissionProvider;

public final class PermissionProviderImpl implements PermissionProvider {
    public static final int $stable = 8;
    private final Context context;

    public PermissionProviderImpl(Context context) {
        context.getClass();
        this.context = context;
    }

    @Override // unnamed.PermissionProvider
    public boolean areNotificationsEnabled() {
        if (!notificationsPermissionSupported()) {
            return true;
        }
        Context context = this.context;
        NotificationManagerHolder holder = new NotificationManagerHolder(context);
        return holder.manager.areNotificationsEnabled();
    }

    @Override // unnamed.PermissionProvider
    public boolean notificationsPermissionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
