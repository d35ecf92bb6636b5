/*
 * Collects device facts into an AnalyticsEvent: Android ID, system language name and code, screen
 * diagonal, API level, uptime, country and advertising ID. getDeviceInfo calls the private helpers
 * in turn. Country and advertising ID fall back to null and an empty string on failure. A null
 * Android ID or window service instead throws NullPointerException. Play services availability
 * gates the advertising-ID lookup and is also exposed through getPlayServicesCapability.
 */
package com.example.general.data;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Locale;

import unnamed.AnalyticsEvent;
import unnamed.DeviceInfoSource;

public final class DeviceInfoProviderImpl implements DeviceInfoSource {
    public static final int $stable = 8;
    private final Context context;

    public DeviceInfoProviderImpl(Context context) {
        context.getClass();
        this.context = context;
    }

    private final String getAdvertisingId(Context context) {
        if (!isGoogleServicesAvailable(context)) {
            return "";
        }
        try {
            // AdvertisingIdClient blocks and throws IllegalStateException on the main thread. The
            // catch turns that into an empty ID, so getDeviceInfo must run off the main thread to
            // return a real one.
            String strUid = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            return strUid == null ? "" : strUid;
        } catch (Exception e) {
            return "";
        }
    }

    private final String getCountry() {
        try {
            // Returns the country of the system's first locale: an empty string when that locale
            // has no region, null only if the lookup throws.
            return Resources.getSystem().getConfiguration().getLocales().get(0).getCountry();
        } catch (Exception e) {
            return null;
        }
    }

    private final double getDisplayMetrics(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Object systemService = context.getSystemService(Context.WINDOW_SERVICE);
        systemService.getClass();
        ((WindowManager) systemService).getDefaultDisplay().getMetrics(displayMetrics);
        // Pixels divided by dots per inch give the inches on each side, and the result is the
        // diagonal. Example: 1080 by 2400 px at 400 dpi gives 2.7 and 6.0 inches, so sqrt(7.29 +
        // 36) ≈ 6.58.
        double widthSquared = Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2.0d);
        return Math.sqrt(Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2.0d) + widthSquared);
    }

    private final String getLocaleApp() {
        // Returns a language code such as "en" from the system configuration. getDeviceInfo
        // separately reads a display name such as "English" from Locale.getDefault.
        String strLanguage = Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage();
        strLanguage.getClass();
        return strLanguage;
    }

    @Override // unnamed.DeviceInfoSource
    public boolean getPlayServicesCapability() {
        return isGoogleServicesAvailable(context);
    }

    private final boolean isGoogleServicesAvailable(Context context) {
        try {
            // 0 is ConnectionResult.SUCCESS; any other status, or an exception, counts as
            // unavailable.
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0;
        } catch (Exception e) {
            return false;
        }
    }

    @Override // unnamed.DeviceInfoSource
    public int getAndroidApiVersion() {
        return Build.VERSION.SDK_INT;
    }

    @Override // unnamed.DeviceInfoSource
    public AnalyticsEvent getDeviceInfo() {
        String androidId = Settings.Secure.getString(this.context.getContentResolver(), "android_id");
        androidId.getClass();
        String language = Locale.getDefault().getDisplayLanguage();
        language.getClass();
        String localeApp = getLocaleApp();
        double displayMetrics = getDisplayMetrics(this.context);
        int androidApiVersion = getAndroidApiVersion();
        String brand = Build.BRAND;
        brand.getClass();
        // Milliseconds since boot, including deep sleep, cut to whole seconds: 3,725,400 ms
        // becomes 3725.
        long jElapsedRealtime = SystemClock.elapsedRealtime() / 1000;
        String model = Build.MODEL;
        model.getClass();
        return new AnalyticsEvent(displayMetrics, androidApiVersion, jElapsedRealtime, androidId, language, localeApp, getCountry(), getAdvertisingId(this.context));
    }
}
