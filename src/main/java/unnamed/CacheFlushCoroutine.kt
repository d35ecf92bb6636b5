/*
 * Runs an endless coroutine loop that sleeps until the engine reports pending work, collects
 * changes, and then awaits a frame with a FlushFrameTask built over working collections allocated
 * once before the loop. After each frame it snapshots and clears the tracked events, their states
 * and the related indexes under cache.lock. It then resets the flush signal's counter and posts a
 * FlushCallback. releaseAll and drainEvents in the companion each do their work inside one hold of
 * the same lock.
 */
package unnamed

import androidx.collection.MutableScatterSet
import kotlin.Unit
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class CacheFlushCoroutine(
    val cache: RecomposeEngine,
) : suspend (CoroutineScope, FrameAwaiter) -> Unit {

    override suspend fun invoke(
        scope: CoroutineScope,
        frame: FrameAwaiter,
    ) {
        // The same instances go to every FlushFrameTask, so none of them is allocated again on
        // later passes.
        val removedEntries: MutableList<Any?> = ArrayList()
        val removedAttachments: MutableList<Any?> = ArrayList()
        val batchedEntries: MutableList<Any?> = ArrayList()
        val staleSet = MutableScatterSet<Any?>()
        val activeSet = MutableScatterSet<Any?>()
        val pendingSet = MutableScatterSet<Any?>()
        val tracker = ScatterSetWrapper(pendingSet)
        val retainedSet = MutableScatterSet<Any?>()

        // No exit is written for this loop. It ends only when a suspension point throws, as on
        // cancellation.
        while (true) {
            synchronized(cache.lock) {}
            // Suspend until the cache reports pending work
            if (!cache.hasPendingWork()) {
                // The second check under the lock covers the gap after the unlocked one. If work
                // arrived in between, the continuation is resumed at once. Otherwise it is parked
                // in workContinuation and stays suspended until something resumes it.
                suspendCancellableCoroutine<Unit> { continuation ->
                    val resumeNow = synchronized(cache.lock) {
                        if (cache.hasPendingWork()) {
                            continuation
                        } else {
                            cache.workContinuation = continuation
                            null
                        }
                    }
                    // This runs after the synchronized block has returned, so the lock is not held
                    // while resuming.
                    resumeNow?.resume(Unit)
                }
            }

            // When nothing is collected, the loop goes back to waiting without awaiting a frame.
            if (!RecomposeEngine.collectChanges(cache)) {
                continue
            }
            frame.awaitFrame(
                FlushFrameTask(
                    cache,
                    pendingSet,
                    retainedSet,
                    removedEntries,
                    removedAttachments,
                    staleSet,
                    batchedEntries,
                    activeSet,
                    tracker,
                ),
            )

            // The tracked events are copied first, and then the list, both index maps and
            // pendingReferences are emptied together. An empty list yields the shared EMPTY
            // instance instead of a new list.
            val events = synchronized(cache.lock) {
                if (cache.trackedEvents.isNotEmpty()) {
                    val snapshot = EventSnapshots.of(cache.trackedEvents)
                    cache.trackedEvents.clear()
                    val index = cache.eventIndex
                    index.byKey.clear()
                    index.byValue.clear()
                    cache.pendingReferences.clear()
                    val pairs = EventList(snapshot.size)
                    val items = snapshot.content
                    val count = snapshot.size
                    for (i in 0 until count) {
                        val event = items[i] as CacheEvent
                        // Removing pairs each event with its state and takes that state out of the
                        // map. The state may be null, as the later EventState? cast allows. States
                        // for events that were not tracked are dropped by the clear below.
                        val state = cache.eventStates.remove(event)
                        pairs.add(EventPair(event, state))
                    }
                    cache.eventStates.clear()
                    pairs
                } else {
                    EventLists.EMPTY
                }
            }
            // Each entry is only type-checked here
            val items = events.content
            val count = events.size
            for (i in 0 until count) {
                val pair = items[i] as EventPair
                val event = pair.first as CacheEvent
                val state = pair.second as EventState?
            }
            // The reset and post happen once per pass, after the events block has released the
            // lock.
            val signal = cache.flushSignal
            (signal.counter as Counter).set(0)
            (signal.notifier as Notifier).post(FlushCallback(5))
        }
    }

    companion object {
        /**
         * Entries and attachments are cleared without being visited. Batched, stale and retained
         * entries are each detached and then discarded, while active entries are only flushed.
         * pendingSet is cleared unvisited, and every collection passed in ends up empty.
         */
        @JvmStatic
        fun releaseAll(
            cache: RecomposeEngine,
            entries: MutableList<Any?>,
            attachments: MutableList<Any?>,
            batched: MutableList<Any?>,
            staleSet: MutableScatterSet<Any?>,
            activeSet: MutableScatterSet<Any?>,
            pendingSet: MutableScatterSet<Any?>,
            retainedSet: MutableScatterSet<Any?>,
        ) {
            synchronized(cache.lock) {
                entries.clear()
                attachments.clear()
                val batchedSize = batched.size
                for (i in 0 until batchedSize) {
                    val entry = batched[i] as CacheEntry
                    entry.detach()
                    cache.discard(entry)
                }
                batched.clear()

                // Visit every occupied slot of the set
                val staleElements = staleSet.elements
                val staleMetadata = staleSet.metadata
                // metadata holds one Long for every eight slots, and an element's index is index
                // shl 3 plus j. staleLast is the last word scanned, and a negative value means
                // there is nothing to visit.
                val staleLast = staleMetadata.size - 2
                if (staleLast >= 0) {
                    var index = 0
                    while (true) {
                        var slot = staleMetadata[index]
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // count is 8 for every word before the last and 7 for the last. With
                            // staleLast 2, index 0 gives (-2).inv() = 1, and ushr 31 makes 0, so
                            // count is 8. Index 2 gives (0).inv() = -1, and ushr 31 makes 1, so
                            // count is 7.
                            val count = 8 - ((index - staleLast).inv() ushr 31)
                            for (j in 0 until count) {
                                if ((slot and 0xffL) < 0x80L) {
                                    val entry = staleElements[(index shl 3) + j] as CacheEntry
                                    entry.detach()
                                    cache.discard(entry)
                                }
                                slot = slot shr 8
                            }
                            // A short count occurs only on the last word, so the scan stops there.
                            if (count != 8) {
                                break
                            }
                        }
                        if (index == staleLast) {
                            break
                        }
                        index++
                    }
                }
                staleSet.clear()

                val activeElements = activeSet.elements
                val activeMetadata = activeSet.metadata
                val activeLast = activeMetadata.size - 2
                if (activeLast >= 0) {
                    var index = 0
                    while (true) {
                        var slot = activeMetadata[index]
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val count = 8 - ((index - activeLast).inv() ushr 31)
                            for (j in 0 until count) {
                                // Active entries are flushed here but are neither detached nor
                                // discarded.
                                if ((slot and 0xffL) < 0x80L) {
                                    (activeElements[(index shl 3) + j] as CacheEntry).flush()
                                }
                                slot = slot shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (index == activeLast) {
                            break
                        }
                        index++
                    }
                }
                activeSet.clear()
                pendingSet.clear()

                val retainedElements = retainedSet.elements
                val retainedMetadata = retainedSet.metadata
                val retainedLast = retainedMetadata.size - 2
                if (retainedLast >= 0) {
                    var index = 0
                    while (true) {
                        var slot = retainedMetadata[index]
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val count = 8 - ((index - retainedLast).inv() ushr 31)
                            for (j in 0 until count) {
                                if ((slot and 0xffL) < 0x80L) {
                                    val entry = retainedElements[(index shl 3) + j] as CacheEntry
                                    entry.detach()
                                    cache.discard(entry)
                                }
                                slot = slot shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (index == retainedLast) {
                            break
                        }
                        index++
                    }
                }
                retainedSet.clear()
            }
        }

        @JvmStatic
        fun drainEvents(events: MutableList<Any?>, cache: RecomposeEngine) {
            // Earlier contents of events are dropped first. The copy keeps the order of
            // pendingEvents, and the source is cleared before the lock is released, so the copy
            // and the clear form one step.
            events.clear()
            synchronized(cache.lock) {
                val pending = cache.pendingEvents
                val size = pending.size
                for (i in 0 until size) {
                    events.add(pending[i] as CacheEvent)
                }
                cache.pendingEvents.clear()
            }
        }
    }
}
