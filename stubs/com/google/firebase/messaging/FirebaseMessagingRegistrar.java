// Stand-in for Firebase Cloud Messaging's component registrar, for unnamed.ComponentRegistrarFactory:
// its factory answers the messaging instance.
package com.google.firebase.messaging;

public final class FirebaseMessagingRegistrar {
    private FirebaseMessagingRegistrar() {
    }

    public static Object a(Object qualifier, Object container) {
        return FirebaseMessaging.getInstance();
    }
}
