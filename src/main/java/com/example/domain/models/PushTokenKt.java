/*
 * Turns a PushToken into a plain string: the stored token for the Firebase and Huawei variants,
 * and an empty string for Unavailable. Null input throws NullPointerException at the getClass
 * check. Any other variant reaches ResultHelper.noBranchMatched and then returns null.
 */
package com.example.domain.models;

import unnamed.ResultHelper;

public abstract class PushTokenKt {
    public static final String toTokenString(PushToken pushToken) {
        pushToken.getClass();
        if (pushToken instanceof PushToken.Firebase) {
            return ((PushToken.Firebase) pushToken).getToken();
        }
        if (pushToken instanceof PushToken.Huawei) {
            return ((PushToken.Huawei) pushToken).getToken();
        }
        if (pushToken.equals(PushToken.Unavailable.INSTANCE)) {
            return "";
        }
        ResultHelper.noBranchMatched();
        return null;
    }
}
