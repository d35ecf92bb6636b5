// Stand-in for Firebase Remote Config. The "server" is the app's assets/remote_config.json, a JSON
// object of key to value. fetch() copies it, with the time, into app-private SharedPreferences (no
// sooner than the minimum fetch interval after the last fetch); activate() makes the fetched values
// the ones getString/getBoolean read. Tests set values with setTestValues.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final String ASSET = "remote_config.json";
    private static final String PREFERENCES = "com.google.firebase.remoteconfig.stub";
    private static final String FETCHED_KEY = "fetched";
    private static final String FETCH_TIME_KEY = "fetch_time";
    private static final long NO_FETCH = -1L;

    private static FirebaseRemoteConfig instance;
    private static volatile Map<String, String> testValues = new HashMap<>();

    private final Context context;
    private final SharedPreferences preferences;
    private volatile Map<String, String> active = new HashMap<>();
    /**
     * Zero until setConfigSettingsAsync is called, so every fetch goes through here. Remote
     * Config's default minimum interval is 12 hours.
     */
    private volatile long minimumFetchIntervalMillis;

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        if (instance == null || instance.context != context) {
            instance = new FirebaseRemoteConfig(context);
        }
        return instance;
    }

    /**
     * For tests: values that getString/getBoolean answer at once, over the fetched ones, until
     * replaced by the next call (null or an empty map clears them).
     */
    public static void setTestValues(Map<String, String> values) {
        testValues = values == null ? new HashMap<>() : new HashMap<>(values);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        minimumFetchIntervalMillis = settings.getMinimumFetchIntervalInSeconds() * 1000L;
        return Tasks.forResult(null);
    }

    public FirebaseRemoteConfigInfo getInfo() {
        long fetchTime = preferences.getLong(FETCH_TIME_KEY, NO_FETCH);
        return () -> fetchTime;
    }

    public Task<Void> fetch() {
        long lastFetch = preferences.getLong(FETCH_TIME_KEY, NO_FETCH);
        long now = System.currentTimeMillis();
        if (lastFetch != NO_FETCH && now - lastFetch < minimumFetchIntervalMillis) {
            return Tasks.forResult(null);
        }
        try (InputStream input = context.getAssets().open(ASSET)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            input.transferTo(bytes);
            String json = bytes.toString(StandardCharsets.UTF_8.name());
            new JSONObject(json); // a malformed file fails the fetch
            preferences.edit().putString(FETCHED_KEY, json).putLong(FETCH_TIME_KEY, now).commit();
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** Answers true when the fetched values differ from the active ones and replace them. */
    public Task<Boolean> activate() {
        try {
            Map<String, String> fetched = new HashMap<>();
            JSONObject json = new JSONObject(preferences.getString(FETCHED_KEY, "{}"));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fetched.put(key, json.get(key).toString());
            }
            boolean changed = !fetched.equals(active);
            active = fetched;
            return Tasks.forResult(changed);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public Task<Boolean> fetchAndActivate() {
        Task<Void> fetch = fetch();
        return fetch.getException() != null ? Tasks.forException(fetch.getException()) : activate();
    }

    /** The value, or "" when the key has none. */
    public String getString(String key) {
        String value = testValues.get(key);
        if (value == null) {
            value = active.get(key);
        }
        return value == null ? "" : value;
    }

    /** True for "true" (any case) or "1"; false otherwise, or when the key has no value. */
    public boolean getBoolean(String key) {
        String value = getString(key);
        // Only "1" and "true" count as true here. Remote Config also takes "t", "yes", "y" and
        // "on", in any case.
        return "1".equals(value) || Boolean.parseBoolean(value);
    }
}
