/*
 * Turns ConnectivityManager callbacks into a cold Flow of NetworkStatus. Each collector registers
 * its own default-network callback, gets the current status first, and unregisters when collection
 * stops. distinctUntilChanged drops repeated values, so only changes reach the collector.
 */
package com.example.general.data.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import unnamed.ConnectivityDataSource
import unnamed.NetworkStatus

/**
 * Network status from ConnectivityManager's default network callback: the status at collection,
 * then CONNECTED when a network becomes available and LOST when none is left.
 */
class ConnectivityDataSourceImpl(private val context: Context) : ConnectivityDataSource {

    override fun getNetworkStatusFlow(): Flow<NetworkStatus> = callbackFlow {
        // The !! throws if the system returns no ConnectivityManager.
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(NetworkStatus.CONNECTED)
            }

            override fun onLost(network: Network) {
                // Another network may still be up when one is lost, so the status is read again
                // rather than sent as LOST.
                trySend(currentStatus(manager))
            }
        }
        // Sent before registering, so a collector gets a value even if no callback ever fires.
        trySend(currentStatus(manager))
        manager.registerDefaultNetworkCallback(callback)
        // Suspends until the collector cancels, then unregisters the callback, so no callback
        // outlives its collector.
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    /**
     * activeNetworkInfo is deprecated, and the annotation only silences that warning.
     */
    @Suppress("DEPRECATION")
    private fun currentStatus(manager: ConnectivityManager) =
        if (manager.activeNetworkInfo?.isConnected == true) NetworkStatus.CONNECTED else NetworkStatus.LOST
}
