/*
 * Maps changed state keys to the scopes that read them, with links from dependencies to the
 * derived keys built on them. updateSubscriptions puts the scopes of each changed key into
 * removals. For each derived key linked under that key, it does the same when the value differs
 * from keyToValue, or else queues it, and at the end it records queued keys per scope through
 * addEntry. addEntry stores a key and token for a scope and refreshes parents and keyToValue;
 * removeEntry undoes one registration; flushPending runs removeEntry for pending scopes no longer
 * valid. All tables are walked through their scatter-map metadata words.
 */
package unnamed;

import androidx.collection.MutableObjectIntMap;
import androidx.collection.MutableScatterMap;
import androidx.collection.MutableScatterSet;
import androidx.collection.ObjectIntMap;
import androidx.collection.ScatterSet;
import java.util.HashMap;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Tracks which scopes read which keys, and which DerivedState keys are built on which dependencies.
 * This lets a set of changed keys be turned into scopes placed in removals.
 */
public final class SubscriptionManager {
    public final Function1 owner;
    /**
     * Maps a key to its scopes. One scope is stored directly and several as a MutableScatterSet, so
     * every reader handles both shapes.
     */
    public final MutableScatterMap subscribersByKey;
    /**
     * Maps a scope to a MutableObjectIntMap of key to token. The queue pass in updateSubscriptions
     * fills it and flushPending drains it.
     */
    public final MutableScatterMap pending;
    /**
     * updateSubscriptions adds each affected scope here and returns true when it does; no method
     * in this class takes scopes out again.
     */
    public final MutableScatterSet removals;
    /**
     * Holds derived keys whose current value still equals the recorded one, so the end of
     * updateSubscriptions can record them against their scopes; it is cleared after each drain.
     */
    public final MutableVector queue;
    public final DerivedStateObserver dispatcher;
    /**
     * Maps a dependency to the DerivedState keys linked under it: one directly, or several as a
     * MutableScatterSet.
     */
    public final MutableScatterMap parents;
    /**
     * Holds the value of each DerivedState as seen when it was last recorded, for
     * updateSubscriptions to compare against.
     */
    public final HashMap keyToValue;
    public int version;
    /**
     * While this is above zero, addEntry returns without recording anything; at zero or below it
     * records.
     */
    public int suspended;
    /**
     * Set only inside the try blocks of updateSubscriptions in this class. A call entered while it
     * is set skips both the parents walk and the queue drain, and the finally blocks reset it even
     * when a walk throws.
     */
    public boolean dispatching;
    public MutableObjectIntMap current;
    public Object lastValue;

    public SubscriptionManager(Function1 owner) {
        this.owner = owner;
        this.version = -1;
        // subscribersByKey and parents are both built by FlowHelpers.createObjectMap, and this
        // class changes them only through FlowHelpers helpers while reading them with get and
        // containsKey.
        this.subscribersByKey = FlowHelpers.createObjectMap();
        this.pending = new MutableScatterMap();
        this.removals = new MutableScatterSet();
        // Starts with a 16-slot DerivedState array; updateSubscriptions appends to it with add and
        // empties it with clear.
        this.queue = new MutableVector(new DerivedState[16]);
        this.dispatcher = new DerivedStateObserver(1, this);
        this.parents = FlowHelpers.createObjectMap();
        this.keyToValue = new HashMap();
    }

    /**
     * Returns true when at least one scope was added to removals, even if that scope was already
     * there, because changed is set on every add call. A changed key's own scopes always count. A
     * derived key linked under it counts only when its current value differs from the one in
     * keyToValue; otherwise it goes to queue. Example: keys holds A, parents maps A to derived D,
     * D's recorded value is 4 and its current value is 5. D's scopes and then A's scopes go to
     * removals, and the result is true.
     */
    public final boolean updateSubscriptions(Set keys) {
        boolean changed = false;
        // A ScatterSetWrapper exposes its backing set, so its slots are walked directly instead of
        // through an iterator. Both branches do the same work for each key.
        if (keys instanceof ScatterSetWrapper) {
            ScatterSet keySet = ((ScatterSetWrapper) keys).set;
            Object[] keyTable = keySet.elements;
            long[] keyStates = keySet.metadata;
            // When metadata has fewer than two words, lastGroup is negative and no slot is
            // visited.
            int lastGroup = keyStates.length - 2;
            if (lastGroup >= 0) {
                int group = 0;
                while (true) {
                    // A group is skipped only when each of its eight control bytes has the top bit
                    // set and the lowest bit clear, the pattern of empty and deleted slots. Any
                    // full slot makes the test fail, and the group is scanned byte by byte.
                    long word = keyStates[group];
                    // every control byte below 0x80 marks an occupied slot of the hash table
                    if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                        // Eight slots are read in every group but the last, which reads seven:
                        // with lastGroup 1, group 0 gives 8 - (~(-1) >>> 31) = 8 and group 1 gives
                        // 8 - (~0 >>> 31) = 7.
                        int slots = 8 - (~(group - lastGroup) >>> 31);
                        for (int slot = 0; slot < slots; slot++) {
                            if ((word & 0xffL) < 128L) {
                                // Group g, slot s sits at index g*8 + s; e.g. group 2, slot 3
                                // reads keyTable[19].
                                Object trackedKey = keyTable[(group << 3) + slot];
                                // StateObjectImpl keys count only when isReadIn(2) holds; a key of any
                                // other type always counts.
                                if (!(trackedKey instanceof StateObjectImpl) || ((StateObjectImpl) trackedKey).isReadIn(2)) {
                                    // dispatching keeps this walk from running inside a nested
                                    // call, and containsKey limits it to keys that some derived
                                    // key depends on.
                                    if (!dispatching && parents.containsKey(trackedKey)) {
                                        // The flag is set before the walk and cleared in finally,
                                        // so an exception thrown during the walk still leaves it
                                        // false.
                                        dispatching = true;
                                        try {
                                            Object rawParent = parents.get(trackedKey);
                                            // A null entry skips the walk, leaving only the key's
                                            // own scopes to handle below.
                                            if (rawParent != null) {
                                                // parents holds one derived key directly or several
                                                // in a MutableScatterSet.
                                                if (rawParent instanceof MutableScatterSet) {
                                                    MutableScatterSet parentSet = (MutableScatterSet) rawParent;
                                                    // Set elements are found with the same metadata scan
                                                    // as the outer key table, reading parentTable at
                                                    // parentGroup*8 + parentSlot.
                                                    Object[] parentTable = parentSet.elements;
                                                    long[] parentStates = parentSet.metadata;
                                                    // lastParent is the final metadata word of the
                                                    // parents set that is scanned; fewer than two words
                                                    // skip the set entirely.
                                                    int lastParent = parentStates.length - 2;
                                                    if (lastParent >= 0) {
                                                        int parentGroup = 0;
                                                        while (true) {
                                                            long parentWord = parentStates[parentGroup];
                                                            if ((~parentWord << 7 & parentWord & 0x8080808080808080L)
                                                                    != -9187201950435737472L) {
                                                                // As in the outer scan, the last parent group reads
                                                                // seven slots and earlier groups read eight.
                                                                int parentSlots = 8 - (~(parentGroup - lastParent) >>> 31);
                                                                for (int parentSlot = 0; parentSlot < parentSlots; parentSlot++) {
                                                                    if ((parentWord & 0xffL) < 128L) {
                                                                        // Each element of a parents set is cast to
                                                                        // DerivedState; within this class addEntry merges
                                                                        // only DerivedState keys into parents.
                                                                        DerivedState derived = (DerivedState) parentTable[(parentGroup << 3) + parentSlot];
                                                                        // A DerivedState never recorded by addEntry, or
                                                                        // dropped by removeEntry, gives null here, so a
                                                                        // non-null current value counts as changed and a
                                                                        // null one is queued.
                                                                        Object recorded = keyToValue.get(derived);
                                                                        // Intrinsics.areEqual compares with equals and
                                                                        // treats two nulls as equal; a difference means the
                                                                        // derived value moved since addEntry recorded it.
                                                                        if (!Intrinsics.areEqual(derived.getCurrentRecord().currentValue, recorded)) {
                                                                            // Every scope reading the changed derived key goes
                                                                            // to removals, whether it is stored alone or in a
                                                                            // set.
                                                                            Object derivedSubs = subscribersByKey.get(derived);
                                                                            if (derivedSubs != null) {
                                                                                // Derived subscribers come in the same two shapes as
                                                                                // any key's: a MutableScatterSet or one scope stored
                                                                                // directly.
                                                                                if (derivedSubs instanceof MutableScatterSet) {
                                                                                    MutableScatterSet subSet = (MutableScatterSet) derivedSubs;
                                                                                    Object[] subTable = subSet.elements;
                                                                                    long[] subStates = subSet.metadata;
                                                                                    // The derived key's subscriber set is bounded the
                                                                                    // same way, through lastSub.
                                                                                    int lastSub = subStates.length - 2;
                                                                                    if (lastSub >= 0) {
                                                                                        int subGroup = 0;
                                                                                        while (true) {
                                                                                            long subWord = subStates[subGroup];
                                                                                            if ((~subWord << 7 & subWord & 0x8080808080808080L)
                                                                                                    != -9187201950435737472L) {
                                                                                                int subSlots = 8 - (~(subGroup - lastSub) >>> 31);
                                                                                                for (int subSlot = 0; subSlot < subSlots; subSlot++) {
                                                                                                    if ((subWord & 0xffL) < 128L) {
                                                                                                        // changed becomes true on each add, whether or not
                                                                                                        // the scope was already in removals.
                                                                                                        removals.add(subTable[(subGroup << 3) + subSlot]);
                                                                                                        changed = true;
                                                                                                    }
                                                                                                    subWord >>= 8;
                                                                                                }
                                                                                                // Reading seven slots means this was the last group,
                                                                                                // so the scan ends here. If the last group was
                                                                                                // skipped as empty, the group == lastSub check below
                                                                                                // ends it instead.
                                                                                                if (subSlots != 8) {
                                                                                                    break;
                                                                                                }
                                                                                            }
                                                                                            if (subGroup == lastSub) {
                                                                                                break;
                                                                                            }
                                                                                            subGroup++;
                                                                                        }
                                                                                    }
                                                                                } else {
                                                                                    // One scope stored on its own is added to removals
                                                                                    // without a scan.
                                                                                    removals.add(derivedSubs);
                                                                                    changed = true;
                                                                                }
                                                                            }
                                                                        } else {
                                                                            // Unchanged derived keys are queued rather than
                                                                            // dropped, so the drain at the end records them
                                                                            // against their scopes with the current snapshot
                                                                            // token.
                                                                            queue.add(derived);
                                                                        }
                                                                    }
                                                                    // Shifting by 8 moves the next slot's control byte
                                                                    // into the low byte tested above.
                                                                    parentWord >>= 8;
                                                                }
                                                                // A read of seven slots ends the parents scan at its
                                                                // last group.
                                                                if (parentSlots != 8) {
                                                                    break;
                                                                }
                                                            }
                                                            if (parentGroup == lastParent) {
                                                                break;
                                                            }
                                                            parentGroup++;
                                                        }
                                                    }
                                                } else {
                                                    // A single linked derived key is handled like one
                                                    // element of the set branch above: it is compared,
                                                    // and then its scopes are removed or it is queued.
                                                    DerivedState derived = (DerivedState) rawParent;
                                                    Object recorded = keyToValue.get(derived);
                                                    if (!Intrinsics.areEqual(derived.getCurrentRecord().currentValue, recorded)) {
                                                        Object derivedSubs = subscribersByKey.get(derived);
                                                        if (derivedSubs != null) {
                                                            if (derivedSubs instanceof MutableScatterSet) {
                                                                MutableScatterSet subSet = (MutableScatterSet) derivedSubs;
                                                                Object[] subTable = subSet.elements;
                                                                long[] subStates = subSet.metadata;
                                                                int lastSub = subStates.length - 2;
                                                                if (lastSub >= 0) {
                                                                    int subGroup = 0;
                                                                    while (true) {
                                                                        long subWord = subStates[subGroup];
                                                                        // A subscriber group made only of empty or deleted
                                                                        // slots is passed over without reading its bytes.
                                                                        if ((~subWord << 7 & subWord & 0x8080808080808080L)
                                                                                != -9187201950435737472L) {
                                                                            int subSlots = 8 - (~(subGroup - lastSub) >>> 31);
                                                                            for (int subSlot = 0; subSlot < subSlots; subSlot++) {
                                                                                if ((subWord & 0xffL) < 128L) {
                                                                                    removals.add(subTable[(subGroup << 3) + subSlot]);
                                                                                    changed = true;
                                                                                }
                                                                                subWord >>= 8;
                                                                            }
                                                                            if (subSlots != 8) {
                                                                                break;
                                                                            }
                                                                        }
                                                                        if (subGroup == lastSub) {
                                                                            break;
                                                                        }
                                                                        subGroup++;
                                                                    }
                                                                }
                                                            } else {
                                                                // A lone scope stored directly goes to removals as
                                                                // it is.
                                                                removals.add(derivedSubs);
                                                                changed = true;
                                                            }
                                                        }
                                                    } else {
                                                        // With one linked derived key, a matching value
                                                        // likewise sends it to the queue.
                                                        queue.add(derived);
                                                    }
                                                }
                                            }
                                        } finally {
                                            // Reset even on exceptions, so later calls can walk
                                            // parents again.
                                            dispatching = false;
                                        }
                                    }
                                    // The changed key's own scopes go to removals after its
                                    // derived keys are handled, whatever the dispatching flag.
                                    Object keySubs = subscribersByKey.get(trackedKey);
                                    if (keySubs != null) {
                                        if (keySubs instanceof MutableScatterSet) {
                                            MutableScatterSet subSet = (MutableScatterSet) keySubs;
                                            Object[] subTable = subSet.elements;
                                            long[] subStates = subSet.metadata;
                                            int lastSub = subStates.length - 2;
                                            // A subscriber set with fewer than two metadata words
                                            // has no group to scan.
                                            if (lastSub >= 0) {
                                                int subGroup = 0;
                                                while (true) {
                                                    long subWord = subStates[subGroup];
                                                    if ((~subWord << 7 & subWord & 0x8080808080808080L) != -9187201950435737472L) {
                                                        int subSlots = 8 - (~(subGroup - lastSub) >>> 31);
                                                        for (int subSlot = 0; subSlot < subSlots; subSlot++) {
                                                            if ((subWord & 0xffL) < 128L) {
                                                                removals.add(subTable[(subGroup << 3) + subSlot]);
                                                                changed = true;
                                                            }
                                                            subWord >>= 8;
                                                        }
                                                        if (subSlots != 8) {
                                                            break;
                                                        }
                                                    }
                                                    // The subscriber scan stops after its last word even
                                                    // when that group held no full slot.
                                                    if (subGroup == lastSub) {
                                                        break;
                                                    }
                                                    subGroup++;
                                                }
                                            }
                                        } else {
                                            // A single scope is stored without a set, so it is
                                            // added directly.
                                            removals.add(keySubs);
                                            changed = true;
                                        }
                                    }
                                }
                            }
                            // Each shift brings the next slot's control byte of this key group
                            // into the low byte.
                            word >>= 8;
                        }
                        if (slots != 8) {
                            break;
                        }
                    }
                    // Ends after the last metadata word when the final group was skipped as having
                    // no full slot.
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            }
        } else {
            // Any other Set gets the same work for each key as the wrapper branch, through its
            // iterator.
            for (Object trackedKey : keys) {
                if (!(trackedKey instanceof StateObjectImpl) || ((StateObjectImpl) trackedKey).isReadIn(2)) {
                    // Same guard as the wrapper branch: derived keys are walked only at the outer
                    // level.
                    if (!dispatching && parents.containsKey(trackedKey)) {
                        // Set and reset as in the wrapper branch; the finally block clears it even
                        // if the walk throws.
                        dispatching = true;
                        try {
                            Object rawParent = parents.get(trackedKey);
                            if (rawParent != null) {
                                if (rawParent instanceof MutableScatterSet) {
                                    MutableScatterSet parentSet = (MutableScatterSet) rawParent;
                                    Object[] parentTable = parentSet.elements;
                                    long[] parentStates = parentSet.metadata;
                                    int lastParent = parentStates.length - 2;
                                    if (lastParent >= 0) {
                                        int parentGroup = 0;
                                        while (true) {
                                            long parentWord = parentStates[parentGroup];
                                            if ((~parentWord << 7 & parentWord & 0x8080808080808080L) != -9187201950435737472L) {
                                                // Parent groups before lastParent read all eight
                                                // slots; the last one reads seven.
                                                int parentSlots = 8 - (~(parentGroup - lastParent) >>> 31);
                                                for (int parentSlot = 0; parentSlot < parentSlots; parentSlot++) {
                                                    if ((parentWord & 0xffL) < 128L) {
                                                        // Set elements are visited through their metadata,
                                                        // with the same group and slot arithmetic as the
                                                        // outer key walk.
                                                        DerivedState derived = (DerivedState) parentTable[(parentGroup << 3) + parentSlot];
                                                        Object recorded = keyToValue.get(derived);
                                                        // Compared against the value stored by the last
                                                        // addEntry that relinked this derived key.
                                                        if (!Intrinsics.areEqual(derived.getCurrentRecord().currentValue, recorded)) {
                                                            Object derivedSubs = subscribersByKey.get(derived);
                                                            if (derivedSubs != null) {
                                                                if (derivedSubs instanceof MutableScatterSet) {
                                                                    MutableScatterSet subSet = (MutableScatterSet) derivedSubs;
                                                                    Object[] subTable = subSet.elements;
                                                                    long[] subStates = subSet.metadata;
                                                                    int lastSub = subStates.length - 2;
                                                                    if (lastSub >= 0) {
                                                                        int subGroup = 0;
                                                                        while (true) {
                                                                            long subWord = subStates[subGroup];
                                                                            if ((~subWord << 7 & subWord & 0x8080808080808080L)
                                                                                    != -9187201950435737472L) {
                                                                                int subSlots = 8 - (~(subGroup - lastSub) >>> 31);
                                                                                for (int subSlot = 0; subSlot < subSlots; subSlot++) {
                                                                                    if ((subWord & 0xffL) < 128L) {
                                                                                        // Each scope of a derived key whose value moved is
                                                                                        // added, which marks the call as changed.
                                                                                        removals.add(subTable[(subGroup << 3) + subSlot]);
                                                                                        changed = true;
                                                                                    }
                                                                                    subWord >>= 8;
                                                                                }
                                                                                if (subSlots != 8) {
                                                                                    break;
                                                                                }
                                                                            }
                                                                            if (subGroup == lastSub) {
                                                                                break;
                                                                            }
                                                                            subGroup++;
                                                                        }
                                                                    }
                                                                } else {
                                                                    removals.add(derivedSubs);
                                                                    changed = true;
                                                                }
                                                            }
                                                        } else {
                                                            // With a matching value the key is queued, and no
                                                            // scope is added to removals for it here.
                                                            queue.add(derived);
                                                        }
                                                    }
                                                    parentWord >>= 8;
                                                }
                                                if (parentSlots != 8) {
                                                    break;
                                                }
                                            }
                                            if (parentGroup == lastParent) {
                                                break;
                                            }
                                            parentGroup++;
                                        }
                                    }
                                } else {
                                    DerivedState derived = (DerivedState) rawParent;
                                    Object recorded = keyToValue.get(derived);
                                    // The single linked derived key is compared exactly as each
                                    // member of a parents set is.
                                    if (!Intrinsics.areEqual(derived.getCurrentRecord().currentValue, recorded)) {
                                        Object derivedSubs = subscribersByKey.get(derived);
                                        if (derivedSubs != null) {
                                            if (derivedSubs instanceof MutableScatterSet) {
                                                MutableScatterSet subSet = (MutableScatterSet) derivedSubs;
                                                Object[] subTable = subSet.elements;
                                                long[] subStates = subSet.metadata;
                                                // lastSub is the metadata length minus two; e.g.
                                                // with two words lastSub is 0, so the only group
                                                // read is group 0, and it reads seven slots.
                                                int lastSub = subStates.length - 2;
                                                if (lastSub >= 0) {
                                                    int subGroup = 0;
                                                    while (true) {
                                                        long subWord = subStates[subGroup];
                                                        if ((~subWord << 7 & subWord & 0x8080808080808080L)
                                                                != -9187201950435737472L) {
                                                            int subSlots = 8 - (~(subGroup - lastSub) >>> 31);
                                                            for (int subSlot = 0; subSlot < subSlots; subSlot++) {
                                                                if ((subWord & 0xffL) < 128L) {
                                                                    removals.add(subTable[(subGroup << 3) + subSlot]);
                                                                    changed = true;
                                                                }
                                                                subWord >>= 8;
                                                            }
                                                            if (subSlots != 8) {
                                                                break;
                                                            }
                                                        }
                                                        if (subGroup == lastSub) {
                                                            break;
                                                        }
                                                        subGroup++;
                                                    }
                                                }
                                            } else {
                                                // A lone subscriber of the derived key is added
                                                // directly.
                                                removals.add(derivedSubs);
                                                changed = true;
                                            }
                                        }
                                    } else {
                                        queue.add(derived);
                                    }
                                }
                            }
                        } finally {
                            // Reset even on exceptions, so a later call can walk parents again.
                            dispatching = false;
                        }
                    }
                    // The changed key's own scopes are added after its derived keys, on every call
                    // and whatever the dispatching flag.
                    Object keySubs = subscribersByKey.get(trackedKey);
                    if (keySubs != null) {
                        if (keySubs instanceof MutableScatterSet) {
                            MutableScatterSet subSet = (MutableScatterSet) keySubs;
                            Object[] subTable = subSet.elements;
                            long[] subStates = subSet.metadata;
                            int lastSub = subStates.length - 2;
                            if (lastSub >= 0) {
                                int subGroup = 0;
                                while (true) {
                                    long subWord = subStates[subGroup];
                                    if ((~subWord << 7 & subWord & 0x8080808080808080L) != -9187201950435737472L) {
                                        int subSlots = 8 - (~(subGroup - lastSub) >>> 31);
                                        for (int subSlot = 0; subSlot < subSlots; subSlot++) {
                                            if ((subWord & 0xffL) < 128L) {
                                                // Every scope found in the key's set is added; a
                                                // scope shared by several keys sets changed again
                                                // each time.
                                                removals.add(subTable[(subGroup << 3) + subSlot]);
                                                changed = true;
                                            }
                                            subWord >>= 8;
                                        }
                                        if (subSlots != 8) {
                                            break;
                                        }
                                    }
                                    if (subGroup == lastSub) {
                                        break;
                                    }
                                    subGroup++;
                                }
                            }
                        } else {
                            // A single scope stored without a set is added directly.
                            removals.add(keySubs);
                            changed = true;
                        }
                    }
                }
            }
        }

        // Skipped in a call made while dispatching is set; the outer call, whose flag is clear by
        // this point, drains the queue.
        if (!dispatching) {
            // size is read once, and the loop reads queue.content directly.
            int size = queue.size;
            // An empty queue skips both the drain and the clear.
            if (size != 0) {
                Object[] queued = queue.content;
                for (int index = 0; index < size; index++) {
                    // Each queued key is a DerivedState whose value matched the recorded one.
                    DerivedState dirtyKey = (DerivedState) queued[index];
                    // Long.hashCode folds the snapshot id to an int as (int)(id ^ (id >>> 32));
                    // e.g. id 5 gives token 5. It is read again for each queued key.
                    int token = Long.hashCode(Snapshots.current().getId());
                    // Only keys that still have subscribers get pending entries; a key with none
                    // is skipped.
                    Object scopes = subscribersByKey.get(dirtyKey);
                    if (scopes != null) {
                        if (scopes instanceof MutableScatterSet) {
                            MutableScatterSet scopeSet = (MutableScatterSet) scopes;
                            Object[] scopeTable = scopeSet.elements;
                            long[] scopeStates = scopeSet.metadata;
                            int lastScope = scopeStates.length - 2;
                            if (lastScope >= 0) {
                                int scopeGroup = 0;
                                while (true) {
                                    long scopeWord = scopeStates[scopeGroup];
                                    if ((~scopeWord << 7 & scopeWord & 0x8080808080808080L) != -9187201950435737472L) {
                                        // Scope groups use the same eight-or-seven slot count as
                                        // every other scan here.
                                        int scopeSlots = 8 - (~(scopeGroup - lastScope) >>> 31);
                                        for (int scopeSlot = 0; scopeSlot < scopeSlots; scopeSlot++) {
                                            if ((scopeWord & 0xffL) < 128L) {
                                                Object scope = scopeTable[(scopeGroup << 3) + scopeSlot];
                                                // Each scope of the queued key gets a MutableObjectIntMap in
                                                // pending, created on first use.
                                                MutableObjectIntMap entries = (MutableObjectIntMap) pending.get(scope);
                                                // The first queued key seen for a scope creates its
                                                // map; later keys for the same scope share it.
                                                if (entries == null) {
                                                    entries = new MutableObjectIntMap();
                                                    pending.set(scope, entries);
                                                }
                                                // addEntry stores the token for this key under the
                                                // scope; with the same token as before, it does not
                                                // relink the derived key.
                                                addEntry(dirtyKey, token, scope, entries);
                                            }
                                            scopeWord >>= 8;
                                        }
                                        if (scopeSlots != 8) {
                                            break;
                                        }
                                    }
                                    if (scopeGroup == lastScope) {
                                        break;
                                    }
                                    scopeGroup++;
                                }
                            }
                        } else {
                            // A single stored scope gets the same get-or-create pending map as
                            // each scope in the set branch.
                            MutableObjectIntMap entries = (MutableObjectIntMap) pending.get(scopes);
                            if (entries == null) {
                                entries = new MutableObjectIntMap();
                                pending.set(scopes, entries);
                            }
                            addEntry(dirtyKey, token, scopes, entries);
                        }
                    }
                }

                // Cleared after all queued keys are recorded, so the next call starts with an
                // empty queue.
                queue.clear();
            }
        }

        // changed reflects only additions to removals; recording queued keys does not affect it.
        return changed;
    }

    /**
     * Records key with token in cell, the pending map of scope, and updates the shared tables. A
     * derived key whose token changed has its recorded value and parents links rebuilt from its
     * current record. A key new to cell is added to subscribersByKey under scope. Does nothing
     * while suspended is above zero.
     */
    public final void addEntry(Object key, int token, Object scope, MutableObjectIntMap cell) {
        // A positive suspended count turns the whole call into a no-op, leaving cell and the
        // shared maps as they were.
        if (this.suspended <= 0) {
            // A negative result from findIndex marks the key as absent and is complemented into
            // the slot to write; e.g. -4 becomes slot 3.
            int index = ScatterInternals.findIndex(cell, key);
            int previousToken;
            if (index < 0) {
                index = ~index;
                // -1 stands for a key not found in cell; the registration step at the end depends
                // on it.
                previousToken = -1;
            } else {
                // A found key yields the token stored by an earlier call, which decides below
                // whether the derived key is relinked.
                previousToken = cell.values[index];
            }

            // Key and token are stored in both cases; for an existing key the old token is
            // overwritten.
            cell.keys[index] = key;
            cell.values[index] = token;

            // A DerivedState is linked again only when its token differs from the stored one, so a
            // repeat call with the same token skips this work.
            if (key instanceof DerivedState && previousToken != token) {
                // The current record gives both the value to compare against later and the
                // dependencies to link.
                DerivedState.Record record = ((DerivedState) key).getCurrentRecord();
                // This stored value is what updateSubscriptions compares the derived key's later
                // current value against.
                keyToValue.put(key, record.currentValue);
                ObjectIntMap dependencies = record.dependencies;
                // This is done before the links below are added, matching the removeByValue call in
                // removeEntry.
                FlowHelpers.removeByValue(parents, key);
                // Each dependency is walked through the dependencies map's metadata, with the same
                // group and slot arithmetic used elsewhere in this class.
                Object[] depTable = dependencies.keys;
                long[] depStates = dependencies.metadata;
                // Fewer than two metadata words in dependencies means there is nothing to link.
                int lastDep = depStates.length - 2;
                if (lastDep >= 0) {
                    int depGroup = 0;
                    while (true) {
                        long depWord = depStates[depGroup];
                        // Dependency groups with no full slot are passed over in one test.
                        if ((~depWord << 7 & depWord & 0x8080808080808080L) != -9187201950435737472L) {
                            int depSlots = 8 - (~(depGroup - lastDep) >>> 31);
                            for (int depSlot = 0; depSlot < depSlots; depSlot++) {
                                if ((depWord & 0xffL) < 128L) {
                                    // Each dependency key is cast to StateObject, so the
                                    // dependencies map must hold only state objects.
                                    StateObject dependency = (StateObject) depTable[(depGroup << 3) + depSlot];
                                    // recordReadIn(2) uses the same kind that updateSubscriptions
                                    // tests with isReadIn(2).
                                    if (dependency instanceof StateObjectImpl) {
                                        ((StateObjectImpl) dependency).recordReadIn(2);
                                    }
                                    // Links the dependency to this derived key in parents, so a
                                    // later change to the dependency reaches the derived key's
                                    // scopes or the queue.
                                    FlowHelpers.putOrMergeValue(parents, dependency, key);
                                }
                                depWord >>= 8;
                            }
                            if (depSlots != 8) {
                                break;
                            }
                        }
                        if (depGroup == lastDep) {
                            break;
                        }
                        depGroup++;
                    }
                }
            }

            // a key that was not recorded before gets registered for the scope
            if (previousToken == -1) {
                if (key instanceof StateObjectImpl) {
                    ((StateObjectImpl) key).recordReadIn(2);
                }
                // Adds scope under key in subscribersByKey; readers of that map accept one scope
                // or a MutableScatterSet of them.
                FlowHelpers.putOrMergeValue(this.subscribersByKey, key, scope);
            }
        }
    }

    /**
     * Here key is the scope and value the tracked key; it removes key from the subscribers of
     * value. When value is a DerivedState with no subscribers left, its parents links and its
     * snapshot are dropped too.
     */
    public final void removeEntry(Object key, Object value) {
        // Takes the scope out of value's entry in subscribersByKey; the containsKey check below
        // then shows whether any scope still reads value.
        FlowHelpers.removeValue(this.subscribersByKey, value, key);
        if (value instanceof DerivedState && !this.subscribersByKey.containsKey(value)) {
            FlowHelpers.removeByValue(this.parents, value);
            // Dropping the stored value means the next addEntry with a new token records a fresh
            // value for comparison.
            this.keyToValue.remove(value);
        }
    }

    /**
     * Walks every scope in pending, leaving valid scopes untouched. For every other
     * scope, each key recorded for it goes through removeEntry and the scope's entry is removed
     * from pending.
     */
    public final void flushPending() {
        // Only pending is scanned here, and the removeEntry calls change subscribersByKey, parents
        // and keyToValue, never pending.
        long[] states = this.pending.metadata;
        int lastIndex = states.length - 2;
        // With fewer than two metadata words there is no group to scan.
        if (lastIndex < 0) {
            return;
        }

        int group = 0;
        while (true) {
            long word = states[group];
            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                int slots = 8 - (~(group - lastIndex) >>> 31);
                for (int slot = 0; slot < slots; slot++) {
                    if ((word & 0xffL) < 128L) {
                        // Uses the same index rule as elsewhere: group 1, slot 5 is cell 13, and
                        // that cell holds both the scope key and its entries map.
                        int cell = (group << 3) + slot;
                        Object scope = this.pending.keys[cell];
                        // The value in the same cell is the MutableObjectIntMap that the queue
                        // drain in updateSubscriptions filled for this scope.
                        MutableObjectIntMap entries = (MutableObjectIntMap) this.pending.values[cell];

                        // Every pending key must be an OwnerScope, or the cast throws ClassCastException.
                        boolean valid = ((OwnerScope) scope).isValidOwnerScope();
                        if (!valid) {
                            // Only the keys of the entries map are read; the stored tokens play no
                            // part in removal.
                            Object[] entryKeys = entries.keys;
                            long[] entryStates = entries.metadata;
                            int lastEntry = entryStates.length - 2;
                            // Entries maps with fewer than two metadata words hold nothing to
                            // remove.
                            if (lastEntry >= 0) {
                                int entryGroup = 0;
                                while (true) {
                                    long entryWord = entryStates[entryGroup];
                                    if ((~entryWord << 7 & entryWord & 0x8080808080808080L) != -9187201950435737472L) {
                                        int entrySlots = 8 - (~(entryGroup - lastEntry) >>> 31);
                                        for (int entrySlot = 0; entrySlot < entrySlots; entrySlot++) {
                                            if ((entryWord & 0xffL) < 128L) {
                                                int entryCell = (entryGroup << 3) + entrySlot;
                                                Object entryKey = entryKeys[entryCell];
                                                // removeEntry takes the scope first and the tracked
                                                // key second.
                                                removeEntry(scope, entryKey);
                                            }
                                            entryWord >>= 8;
                                        }

                                        if (entrySlots != 8) {
                                            break;
                                        }
                                    }
                                    // The entries scan ends at lastEntry, however the last group
                                    // was handled.
                                    if (entryGroup == lastEntry) {
                                        break;
                                    }
                                    entryGroup++;
                                }
                            }
                        }
                        // Valid scopes keep both their pending entry and their subscriptions.
                        if (!valid) {
                            // The slot loop reads the copy in word, so removing this slot
                            // does not change which slots of the group are visited.
                            this.pending.removeValueAt(cell);
                        }
                    }
                    word >>= 8;
                }

                // Fewer than eight slots means the last group was just read.
                if (slots != 8) {
                    break;
                }
            }

            // Ends the scan after the last group when that group was skipped with no full slot.
            if (group == lastIndex) {
                break;
            }
            group++;
        }
    }
}
