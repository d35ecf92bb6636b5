/*
 * Supplies a Huawei push token and reports whether Huawei Mobile Services can be used, both
 * through the Context given at construction.
 */
package com.example.general.data.push;

import android.content.Context;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.common.ApiException;
import com.productwv.index98.app.R;

import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

public final class HuaweiPushServiceProviderImpl implements PushServiceProvider {
	public static final int $stable = 8;
	private final Context context;

	public HuaweiPushServiceProviderImpl(Context paramContext) {
		this.context = paramContext;
	}

	@Override
	public Object getToken(Continuation<? super String> continuation) throws ApiException {
		String id = context.getString(R.string.huawei_app_id);

		// A blank app id returns an empty string without calling HMS; otherwise the token is
		// fetched for the "HCM" scope, which can throw ApiException.
		return StringsKt.isBlank(id) ? "" : HmsInstanceId.getInstance(context).getToken(id, "HCM");
	}

	@Override
	public boolean isAvailable() {
		// 0 is the HMS success status; any other status counts as unavailable.
		return HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == 0;
	}
}
