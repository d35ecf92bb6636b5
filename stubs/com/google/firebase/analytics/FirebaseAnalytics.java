// Stand-in for Firebase Analytics: keeps in memory what it is given (events with their params, user
// properties, the user id) for tests to read; nothing is sent anywhere.
package com.google.firebase.analytics;

import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public final List<Event> events = new CopyOnWriteArrayList<>();
    public final Map<String, String> userProperties = new ConcurrentHashMap<>();
    public volatile String userId;

    /**
     * Takes no Context, unlike Firebase's getInstance(Context).
     */
    public static FirebaseAnalytics getInstance() {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        events.add(new Event(name, params == null ? null : new Bundle(params)));
    }

    /** A null value clears the property. */
    public void setUserProperty(String name, String value) {
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }

    public void setUserId(String id) {
        userId = id;
    }

    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }
}
