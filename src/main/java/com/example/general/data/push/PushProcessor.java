/*
 * Receives incoming push messages, with their data, provider, id and URI, and newly issued push
 * tokens.
 */
package com.example.general.data.push;

import android.net.Uri;

import com.example.domain.models.PushToken;

import java.util.Map;

public interface PushProcessor {
    void onPushMessageReceived(Map<String, String> data, String provider, String id, Uri messageUri);
    void onPushTokenReceived(PushToken pushToken);
}
