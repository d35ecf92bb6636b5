// Stand-in for Huawei HMS's HmsInstanceId. A push token is made on this device for each app id and
// scope on first use (a random UUID) and kept in app-private SharedPreferences; with HMS unavailable
// (see HuaweiApiAvailability) getToken fails as HMS would.
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.common.ApiException;

import java.util.UUID;

public class HmsInstanceId {
    private static final String PREFERENCES = "com.huawei.hms.aaid.stub";
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        int availability = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context);
        if (availability != HuaweiApiAvailability.SUCCESS) {
            throw new ApiException(availability, "Huawei Mobile Services are not available");
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String key = appId + "/" + scope;
        synchronized (HmsInstanceId.class) {
            String token = preferences.getString(key, null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                preferences.edit().putString(key, token).commit();
            }
            return token;
        }
    }
}
