/*
 * Robolectric tests of the domain-list push path: a data message delivered to PushMessagingService
 * must, some time later, change the domains in the config that ConfigRepository returns from the
 * DI root scope. deliverAndAwaitDomains polls that stored config, draining the main looper between
 * reads, until its domains equal the expected list. Each test then checks the updater domains in
 * the returned config.
 */
package com.example.general.data.worker

import com.example.domain.models.AppConfig
import com.example.general.data.push.PushMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.ClassReference
import unnamed.ConfigRepository
import unnamed.Core

@RunWith(RobolectricTestRunner::class)
class UpdateDomainListsFromPushWorkerTest {
    /**
     * A getter, so each access looks the repository up in the root scope again instead of holding
     * one instance.
     */
    private val configRepository
        get() = Core.koin.rootScope.get(ClassReference.toKClass(ConfigRepository::class.java), null, null) as ConfigRepository

    /** Delivers the push and waits until the worker has written [domains] into the stored config. */
    private fun deliverAndAwaitDomains(data: Map<String, String>, domains: List<String>): AppConfig {
        val service = Robolectric.setupService(PushMessagingService::class.java)
        FirebaseMessagingService.deliver(service, RemoteMessage(data, null))
        // Up to 200 rounds of about 50 ms, some ten seconds in all. The update finishes at a time
        // the test does not control, so a match on domains is the only sign that it ran.
        repeat(200) {
            ShadowLooper.idleMainLooper()
            val config = runBlocking { configRepository.getAppConfig() }
            if (config.domains == domains) return config
            Thread.sleep(50)
        }
        throw AssertionError("the domain update did not run")
    }

    @Test
    fun pushedDomainListsReplaceTheStoredOnes() {
        val config = deliverAndAwaitDomains(mapOf("domains" to "[\"a.index98.test\",\"b.index98.test\"]", "updater_domains" to "[\"u.index98.test\"]"),
            listOf("a.index98.test", "b.index98.test"))
        assertEquals(listOf("u.index98.test"), config.updaterDomains)
    }

    @Test
    fun missingListKeepsTheStoredOne() {
        // Read before the push, so the comparison shows that a push without updater_domains leaves
        // the stored list as it was.
        val before = runBlocking { configRepository.getAppConfig() }
        val config = deliverAndAwaitDomains(mapOf("domains" to "[\"a.index98.test\"]"), listOf("a.index98.test"))
        assertEquals(before.updaterDomains, config.updaterDomains)
    }
}
