package com.example.general;

import android.app.Application;
import android.content.ContentResolver;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSettings;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;

import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.util.Map;

import unnamed.Core;

/**
 * What the host gives every Robolectric run (robolectric.properties): a device with an Android ID,
 * as a real device has, and the DI container stopped (its singletons dropped) when the test's
 * Application terminates, so the next test's App can start it again, FileProvider's roots
 * forgotten, and WorkManager closed, so the next test's App starts its own on demand.
 */
public final class HostShadows {
    private HostShadows() {
    }

    @Implements(Settings.Secure.class)
    public static class DeviceSecure extends ShadowSettings.ShadowSecure {
        /**
         * Chosen once when the class loads, then the same for every read.
         */
        private static final String ANDROID_ID = Long.toHexString(new SecureRandom().nextLong());

        @Implementation
        protected static String getString(ContentResolver resolver, String name) {
            String value = ShadowSettings.ShadowSecure.getString(resolver, name);
            // A stored value wins; only an unset ANDROID_ID gets the generated one.
            return value == null && Settings.Secure.ANDROID_ID.equals(name) ? ANDROID_ID : value;
        }
    }

    @Implements(Application.class)
    public static class StopDi extends ShadowApplication {
        @Implementation
        protected void onTerminate() {
            // Closing and clearing happen under one lock, so no other holder of Core.lock sees a
            // closed container still set.
            synchronized (Core.lock) {
                if (Core.koin != null) {
                    Core.koin.close();
                }
                Core.koin = null;
            }
            // FileProvider keeps each authority's roots in a static cache: the next test's data directory is another.
            try {
                Field roots = FileProvider.class.getDeclaredField("sCache");
                roots.setAccessible(true);
                ((Map<?, ?>) roots.get(null)).clear();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            WorkManagerImpl workManager = WorkManagerImpl.getInstance();
            // WorkManager never started in this test, so there is nothing to close.
            if (workManager == null) {
                return;
            }
            WorkManagerImplExtKt.close(workManager);
            try {
                // Both static instances are cleared; left set, the next test's getInstance could
                // give back the closed manager.
                for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
                    Field field = WorkManagerImpl.class.getDeclaredField(name);
                    field.setAccessible(true);
                    field.set(null, null);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
