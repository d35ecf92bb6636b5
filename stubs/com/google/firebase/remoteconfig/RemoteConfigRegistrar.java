// Stand-in for Firebase Remote Config's component registrar, for unnamed.ComponentRegistrarFactory:
// its factory answers the Remote Config instance.
package com.google.firebase.remoteconfig;

public final class RemoteConfigRegistrar {
    private RemoteConfigRegistrar() {
    }

    public static Object a(Object qualifier, Object container) {
        return FirebaseRemoteConfig.getInstance();
    }
}
