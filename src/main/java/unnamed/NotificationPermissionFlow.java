/*
 * Runs a one-shot coroutine step that decides how to get notification permission. If notifications
 * are already enabled, it reports true through the result callback. Otherwise it either asks for
 * the runtime permission or flags the UI state and opens the system notification settings for this
 * app. invoke builds a fresh copy through create and runs invokeSuspend on it straight away. The
 * copy shares the holder, callback, activity, helper and both states.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class NotificationPermissionFlow extends SuspendLambda implements Function2<Object, Object, Object> {

    public final NotificationManagerHolder notificationHolder;
    public final UnaryFunction onResult;
    public final boolean promptIfDenied;
    public final PermissionHelper permissionHelper;
    public final MutableState disabledState;
    public final MutableState enabledState;
    public final Activity context;

    public NotificationPermissionFlow(NotificationManagerHolder notificationHolder, UnaryFunction onResult, Activity context, boolean promptIfDenied, PermissionHelper permissionHelper, MutableState enabledState, MutableState disabledState, Continuation continuation) {
        super(2, continuation);
        this.notificationHolder = notificationHolder;
        this.onResult = onResult;
        this.context = context;
        this.promptIfDenied = promptIfDenied;
        this.permissionHelper = permissionHelper;
        this.enabledState = enabledState;
        this.disabledState = disabledState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState enabledState = this.enabledState;
        MutableState disabledState = this.disabledState;
        Activity context = this.context;
        UnaryFunction onResult = this.onResult;
        NotificationManagerHolder notificationHolder = this.notificationHolder;

        // The coroutine receiver argument is ignored; only the continuation differs between
        // copies.
        return new NotificationPermissionFlow(notificationHolder, onResult, context, this.promptIfDenied, permissionHelper, enabledState, disabledState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The result of invokeSuspend is dropped, and Unit is always returned, because every path
        // in it finishes without suspending.
        NotificationPermissionFlow checkNotificationPermissions = (NotificationPermissionFlow) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        checkNotificationPermissions.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (notificationHolder.notificationManager.areNotificationsEnabled()) {
            onResult.invoke(Boolean.TRUE);
            return Unit.INSTANCE;
        }


        // The OS rationale flag joins promptIfDenied in choosing between a permission request and
        // the settings screen.
        boolean shouldShow = AppUtils.shouldShowRationale(context, "android.permission.POST_NOTIFICATIONS");
        // A direct request happens when prompting is off, or when a rationale should be shown. For
        // example, promptIfDenied true and shouldShow false skips the request and goes to
        // settings.
        if (!promptIfDenied || shouldShow) {
            permissionHelper.requestPermission("android.permission.POST_NOTIFICATIONS");
            return Unit.INSTANCE;
        }

        // Both flags are set before the settings screen opens, so the UI reflects the redirect
        // even if no settings activity can be started.
        enabledState.setValue(Boolean.TRUE);
        disabledState.setValue(Boolean.FALSE);
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        // On API 26 and later the standard notification settings action with the package extra is
        // tried first. It is used only if some activity resolves it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
            if (intent.resolveActivity(packageManager) != null) {
                context.startActivity(intent);
                return Unit.INSTANCE;
            }
        }

        // Fallback, and the only path below API 26: the same action carries both the older
        // app_package/app_uid extras and the standard one. If nothing resolves it, the app details
        // screen for this package is opened instead.
        Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", packageName);
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
        if (intent.resolveActivity(packageManager) == null) {
            intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + packageName));
        }

        context.startActivity(intent);
        return Unit.INSTANCE;
    }
}
