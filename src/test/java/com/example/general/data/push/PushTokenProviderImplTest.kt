/*
 * Checks which PushToken the app picks from the system properties stubs.gms.available and
 * stubs.hms.available. As the assertions show, an unset Google property counts as available and an
 * unset Huawei one as unavailable, and Google wins when both are available.
 */
package com.example.general.data.push

import backend.LocalBackend
import com.example.domain.models.PushToken
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ClassReference
import unnamed.Core
import unnamed.InitializeAppConfigUseCase
import unnamed.PushTokenProvider

@RunWith(RobolectricTestRunner::class)
class PushTokenProviderImplTest {

    private fun loadToken(): PushToken {
        // Getting the application creates it first, so Core.koin is set before the provider is
        // resolved.
        RuntimeEnvironment.getApplication()
        val provider = Core.koin.rootScope.get(ClassReference.toKClass(PushTokenProvider::class.java), null, null) as PushTokenProvider
        return runBlocking { provider.loadPushToken() }
    }

    @After
    fun resetServices() {
        // Clears both properties so the next test starts from the defaults.
        System.clearProperty("stubs.gms.available")
        System.clearProperty("stubs.hms.available")
    }

    @Test
    fun googleTokenComesFirstAndReachesTheStartupConfig() {
        System.setProperty("stubs.hms.available", "true")
        RuntimeEnvironment.getApplication()
        val useCase = Core.koin.rootScope.get(ClassReference.toKClass(InitializeAppConfigUseCase::class.java), null, null) as InitializeAppConfigUseCase
        // initialize() reaches the backend, so LocalBackend serves for just this call.
        LocalBackend.start()
        try {
            val config = runBlocking { useCase.initialize() }
            // The config carries the Firebase token although Huawei is available too.
            assertEquals(PushToken.Firebase(FirebaseMessaging.getInstance().a()), config.pushToken)
        } finally {
            LocalBackend.stop()
        }
    }

    @Test
    fun huaweiTokenWhenGoogleIsUnavailable() {
        System.setProperty("stubs.gms.available", "false")
        System.setProperty("stubs.hms.available", "true")
        assertTrue(loadToken() is PushToken.Huawei)
    }

    @Test
    fun unavailableWithoutEitherService() {
        System.setProperty("stubs.gms.available", "false")
        assertEquals(PushToken.Unavailable, loadToken())
    }
}
