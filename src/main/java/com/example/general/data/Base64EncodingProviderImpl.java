/*
 * Converts strings to and from Base64 through their UTF-8 bytes, using Android flag 2 (NO_WRAP),
 * so the output has no line breaks. The double variants apply the single step twice.
 */
package com.example.general.data;

import android.util.Base64;

import kotlin.text.Charsets;
import unnamed.EncodingProvider;

public final class Base64EncodingProviderImpl implements EncodingProvider {
    public static final int $stable = 0;

    public String base64Decode(String str) {
        str.getClass();
        // Malformed Base64 throws IllegalArgumentException. Bytes that are not valid UTF-8 become
        // replacement characters.
        byte[] bytesDecode = Base64.decode(str, 2);
        bytesDecode.getClass();
        return new String(bytesDecode, Charsets.UTF_8);
    }

    public String base64Encode(String str) {
        str.getClass();
        byte[] bytes = str.getBytes(Charsets.UTF_8);
        bytes.getClass();
        String base64Str = Base64.encodeToString(bytes, 2);
        base64Str.getClass();
        return base64Str;
    }

    public String doubleBase64Decode(String str) {
        str.getClass();
        return base64Decode(base64Decode(str));
    }

    @Override // unnamed.EncodingProvider
    public String doubleBase64Encode(String str) {
        str.getClass();
        // Example: "hi" encodes to "aGk=" and then to "YUdrPQ==".
        return base64Encode(base64Encode(str));
    }
}
