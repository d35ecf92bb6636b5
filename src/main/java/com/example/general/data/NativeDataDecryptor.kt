/*
 * Decrypts a string with a key read from a native library, which is loaded when the companion
 * object is initialized. It returns null for blank input, a blank key, a blank result or any
 * exception thrown during decryption.
 */
package com.example.general.data

import com.example.common.logger.Logger
import unnamed.CryptoUtils
import unnamed.DataDecryptor

class NativeDataDecryptor : DataDecryptor {

    override fun decrypt(data: String): String? {
        if (data.isBlank()) return null
        return try {
            val key = getKeyByFlavours("brionis")
                .takeUnless { it.isBlank() }
                ?: return null
            CryptoUtils.decrypt(key, data)
                .takeUnless { it.isBlank() }
        } catch (e: Exception) {
            Logger.log("Data decryption failed", e)
            null
        }
    }

    private companion object {
        init {
            System.loadLibrary("native-lib-app")
        }
    }

    private external fun getKeyByFlavours(flavour: String): String

}
