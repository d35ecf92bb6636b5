// Stand-in for Huawei HMS's HuaweiApiAvailability. There are no Huawei Mobile Services here: whether
// they count as installed comes from the system property "stubs.hms.available" (default false).
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    public static final String AVAILABLE_PROPERTY = "stubs.hms.available";
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return Boolean.parseBoolean(System.getProperty(AVAILABLE_PROPERTY, "false")) ? SUCCESS : SERVICE_MISSING;
    }
}
