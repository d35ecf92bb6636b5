/*
 * Holds three helpers. One posts device analytics to an API. One turns a block that reads snapshot
 * state into a flow that emits again when that state changes. One emits the global animator
 * duration scale each time a content observer is signalled.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.Settings
import androidx.collection.MutableScatterSet
import com.example.data.group1_api.models.FirstGroupAnalyticsDataRequest
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

class SendAnalyticsCoroutine(
    private val owner: ApiRepository,
    private val analyticsPath: String,
    private val customerPath: String,
    private val source: AnalyticsEvent,
    private val sessionId: String,
    private val extra: String,
) {
    /**
     * The endpoint is baseUrl followed by the configured init-customer path. The body holds the
     * event's device fields plus sessionId, customerPath and extra, so customerPath is sent both
     * as an argument and inside the body.
     */
    suspend operator fun invoke(baseUrl: String) =
        owner.api.sendAnalytics(
            baseUrl + owner.config.getInitCustomerPath(),
            analyticsPath,
            customerPath,
            FirstGroupAnalyticsDataRequest(
                source.deviceId,
                source.androidApiVersion,
                source.deviceUpTimeSeconds,
                source.localeApp,
                source.diagonalInches,
                sessionId,
                customerPath,
                extra,
            ),
        )
}

class ObservedValueCollector<T>(
    private val block: () -> T,
) {
    suspend fun collect(collector: FlowCollector<T>) {
        // Handed to the read observer; containsAnyOf later checks it against each applied change
        // set.
        val readSet = MutableScatterSet<Any?>()
        val readObserver = ReadObserverLambda(26, readSet)
        // Unlimited capacity, so change sets queue up instead of being refused while the collector
        // is busy emitting.
        val appliedChanges = Channel<Set<Any?>>(Channel.UNLIMITED)
        val applyObserver = ApplyObserverLambda(10, appliedChanges)
        Snapshots.advance(Snapshots.noOpObserver)
        synchronized(Snapshots.lock) {
            Snapshots.applyObservers = Snapshots.applyObservers + applyObserver
        }
        // Disposed in the finally block, which is the only way out because the loop below never
        // ends normally.
        val handle = ObserverHandleLambda(12, applyObserver)
        try {
            var lastValue = readObserved(readObserver)
            collector.emit(lastValue)
            while (true) {
                var found = false
                var changed: Set<Any?>? = appliedChanges.receive()
                // Drain every change set that is already queued before reading the value again
                while (changed != null) {
                    found = found || readSet.containsAnyOf(changed)
                    changed = appliedChanges.tryReceive().getOrNull()
                }
                // The block is read again only when an object it read last time has changed.
                // readSet is cleared first so it holds only the next reads, and an equal value is
                // not emitted again.
                if (found) {
                    readSet.clear()
                    val newValue = readObserved(readObserver)
                    if (newValue != lastValue) {
                        collector.emit(newValue)
                        lastValue = newValue
                    }
                }
            }
        } finally {
            handle.dispose()
        }
    }

    private fun readObserved(readObserver: ReadObserverLambda): T {
        // The previous snapshot is restored and the read-only snapshot disposed even when block
        // throws.
        val snapshot = Snapshots.current().takeReadOnly(readObserver)
        try {
            val previous = snapshot.enter()
            try {
                return block()
            } finally {
                Snapshot.restore(previous)
            }
        } finally {
            snapshot.dispose()
        }
    }

    private fun MutableScatterSet<Any?>.containsAnyOf(changed: Set<Any?>): Boolean {
        val elements = this.elements
        val metadata = this.metadata
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = metadata[i]
                // Groups in which every slot is empty or deleted are skipped
                if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                    // For i below lastIndex, i - lastIndex is negative and its inverse is
                    // non-negative, so the shift gives 0 and count is 8. At i == lastIndex the
                    // inverse of 0 is -1, which gives 7.
                    val count = 8 - (i - lastIndex).inv().ushr(31)
                    for (j in 0 until count) {
                        if ((slot and 0xffL) < 0x80L && changed.contains(elements[(i shl 3) + j])) {
                            return true
                        }
                        slot = slot shr 8
                    }
                    // Only the final group has fewer than 8 slots, so this ends the scan.
                    if (count != 8) break
                }
                if (i == lastIndex) break
                i++
            }
        }
        return false
    }
}

class SendAnalyticsResultCollector(
    private val resolver: ContentResolver,
    private val uri: Uri,
    private val observer: ContentObserverHolder,
    private val changes: ChangeChannel,
    private val context: Context,
) {
    suspend fun collect(collector: FlowCollector<Float>) {
        // Passing false limits notifications to this exact uri and not its descendants; the
        // observer is unregistered in finally, even on cancellation.
        resolver.registerContentObserver(uri, false, observer)
        try {
            val iterator = ChangeIterator(changes)
            while (iterator.hasNextChange()) {
                iterator.nextChange()
                // Defaults to 1.0 when the setting is absent, and is emitted after every signalled
                // change even when the value is the same.
                val scale = Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f)
                collector.emit(scale)
            }
        } finally {
            resolver.unregisterContentObserver(observer)
        }
    }
}
