// Stand-in for Play services' GoogleApiAvailability. There are no Play services here: whether they
// count as installed comes from the system property "stubs.gms.available" (default true).
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    public static final String AVAILABLE_PROPERTY = "stubs.gms.available";
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        // Ignores context; Play services inspect the device.
        return Boolean.parseBoolean(System.getProperty(AVAILABLE_PROPERTY, "true"))
                ? ConnectionResult.SUCCESS
                : ConnectionResult.SERVICE_MISSING;
    }
}
