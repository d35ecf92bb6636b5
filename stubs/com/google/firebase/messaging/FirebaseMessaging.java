// Stand-in for Firebase Cloud Messaging's FirebaseMessaging. The registration token is made on this
// device on first use (a random UUID) and kept in app-private SharedPreferences.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseMessaging {
    private static final String PREFERENCES = "com.google.firebase.messaging.stub";
    private static final String TOKEN_KEY = "token";
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        try {
            // The task is already complete on return here, while FCM's getToken completes only
            // after its server answers.
            return Tasks.forResult(a());
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** Returns the token at once, making and keeping it when there is none yet. */
    public String a() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        synchronized (this) {
            String token = preferences.getString(TOKEN_KEY, null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                preferences.edit().putString(TOKEN_KEY, token).commit();
            }
            return token;
        }
    }
}
