/*
 * Mutable list backed by immutable persistent lists held in a chain of snapshot state records.
 * Reads look up the record visible to the current snapshot and delegate to its list. Most writes
 * run the same loop: read the list and its modCount under SnapshotListUpdates.lock, then build a
 * new persistent list outside any lock. Then, under Snapshots.lock, they pass the new list and the
 * old modCount to SnapshotListUpdates.compareAndSet on the writable record, notify the write, and
 * start over if that returns false. clear, indexed addAll and retainAll take other paths.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.Intrinsics;

public final class SnapshotMutableList implements Parcelable, StateObject, List, RandomAccess, ValueList {
    public static final Parcelable.Creator<SnapshotMutableList> CREATOR = new SnapshotListCreator();
    /**
     * Head of the record chain. prependStateRecord pushes onto it, and reads choose a record from
     * it through Snapshots.readable.
     */
    public StateListRecord firstRecord;

    /**
     * The first record is tagged with the current snapshot's id. When the list is created outside
     * the global snapshot, a second record tagged 1 and holding the same list is linked behind it,
     * so the chain then has two records instead of one.
     */
    public SnapshotMutableList(PersistentList persistentList) {
        Snapshot current = Snapshots.current();
        StateListRecord stateListRecord = new StateListRecord(current.getId(), persistentList);
        if (!(current instanceof GlobalSnapshot)) {
            stateListRecord.next = new StateListRecord(1L, persistentList);
        }
        this.firstRecord = stateListRecord;
    }

    @Override
    public final StateRecord getFirstStateRecord() {
        return this.firstRecord;
    }

    @Override
    public final void prependStateRecord(StateRecord stateRecord) {
        // next is linked before the head is replaced, so the existing chain stays reachable behind
        // the new record.
        stateRecord.next = this.firstRecord;
        this.firstRecord = (StateListRecord) stateRecord;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final Iterator iterator() {
        // Iteration always goes through a list iterator that starts at index 0.
        return listIterator();
    }

    @Override
    public final ListIterator listIterator() {
        return new SnapshotListIterator(this, 0);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        // Valid bounds satisfy 0 <= fromIndex <= toIndex <= size(). With size 5, (2, 5) and (3, 3)
        // pass, while (3, 2) and (0, 6) go to RangeChecks.fail. The returned view is built on this
        // list, not on a copy of the current persistent list.
        if (fromIndex < 0 || fromIndex > toIndex || toIndex > size()) {
            RangeChecks.fail("fromIndex or toIndex are out of bounds");
        }
        return new SnapshotSubList(this, fromIndex, toIndex);
    }

    /**
     * Appends through the shared update loop and returns false, without writing or notifying, when
     * the built list equals the current one.
     */
    @Override
    public final boolean add(Object element) {
        boolean compareAndSet;
        do {
            int modCount;
            PersistentList list;
            // The modCount and the list are read together under one lock. compareAndSet later
            // receives this same count, so a write that lands in between leads to a retry.
            synchronized (SnapshotListUpdates.lock) {
                StateListRecord stateListRecord = this.firstRecord;
                stateListRecord.getClass();
                StateListRecord stateListRecord2 = (StateListRecord) Snapshots.readable(stateListRecord);
                modCount = stateListRecord2.modCount;
                list = stateListRecord2.list;
            }
            list.getClass();
            PersistentList add = list.withAdded(element);
            // An unchanged result means there is nothing to store, so the method returns before
            // taking Snapshots.lock.
            if (add.equals(list)) {
                return false;
            }
            StateListRecord stateListRecord3 = this.firstRecord;
            stateListRecord3.getClass();
            Snapshot snapshot;
            synchronized (Snapshots.lock) {
                snapshot = Snapshots.current();
                // Snapshots.writable supplies the record this snapshot may write, and the new list
                // goes to compareAndSet together with the modCount read at the top of this pass.
                compareAndSet = SnapshotListUpdates.compareAndSet((StateListRecord) Snapshots.writable(stateListRecord3, this, snapshot), modCount, add, true);
            }
            // notifyWrite runs after Snapshots.lock is released and on every pass that reached
            // compareAndSet, including passes where it returned false.
            Snapshots.notifyWrite(snapshot, this);
        } while (!compareAndSet);
        return true;
    }

    /**
     * Same loop as add(Object), inserting at index; returns silently when the built list equals
     * the current one.
     */
    @Override
    public final void add(int index, Object element) {
        boolean compareAndSet;
        do {
            int modCount;
            PersistentList list;
            synchronized (SnapshotListUpdates.lock) {
                StateListRecord stateListRecord = this.firstRecord;
                stateListRecord.getClass();
                StateListRecord stateListRecord2 = (StateListRecord) Snapshots.readable(stateListRecord);
                modCount = stateListRecord2.modCount;
                list = stateListRecord2.list;
            }
            list.getClass();
            PersistentList add = list.withInserted(index, element);
            if (add.equals(list)) {
                return;
            }
            StateListRecord stateListRecord3 = this.firstRecord;
            stateListRecord3.getClass();
            Snapshot snapshot;
            synchronized (Snapshots.lock) {
                snapshot = Snapshots.current();
                compareAndSet = SnapshotListUpdates.compareAndSet((StateListRecord) Snapshots.writable(stateListRecord3, this, snapshot), modCount, add, true);
            }
            Snapshots.notifyWrite(snapshot, this);
        } while (!compareAndSet);
    }

    /**
     * Same loop using withAddedAll. It returns false when the built list equals the current one,
     * compared with the null-tolerant Intrinsics.areEqual.
     */
    @Override
    public final boolean addAll(Collection collection) {
        boolean compareAndSet;
        do {
            int modCount;
            PersistentList list;
            synchronized (SnapshotListUpdates.lock) {
                StateListRecord stateListRecord = this.firstRecord;
                stateListRecord.getClass();
                StateListRecord stateListRecord2 = (StateListRecord) Snapshots.readable(stateListRecord);
                modCount = stateListRecord2.modCount;
                list = stateListRecord2.list;
            }
            list.getClass();
            PersistentList addAll = list.withAddedAll(collection);
            if (Intrinsics.areEqual(addAll, list)) {
                return false;
            }
            StateListRecord stateListRecord3 = this.firstRecord;
            stateListRecord3.getClass();
            Snapshot snapshot;
            synchronized (Snapshots.lock) {
                snapshot = Snapshots.current();
                compareAndSet = SnapshotListUpdates.compareAndSet((StateListRecord) Snapshots.writable(stateListRecord3, this, snapshot), modCount, addAll, true);
            }
            Snapshots.notifyWrite(snapshot, this);
        } while (!compareAndSet);
        return true;
    }

    /**
     * Indexed insertion skips the local loop and hands an IndexedCollectionOp to
     * SnapshotListUpdates.applyUpdate, returning its result.
     */
    @Override
    public final boolean addAll(int index, Collection collection) {
        return SnapshotListUpdates.applyUpdate(this, new IndexedCollectionOp(index, collection));
    }

    /**
     * Clearing writes the writable record directly instead of going through compareAndSet. Because
     * modCount is incremented, any loop that read the earlier count passes a stale value to
     * compareAndSet. The method notifies even when the list was already empty.
     */
    @Override
    public final void clear() {
        StateListRecord stateListRecord = this.firstRecord;
        stateListRecord.getClass();
        Snapshot snapshot;
        // Lock order is Snapshots.lock, then SnapshotListUpdates.lock. The update loops release
        // SnapshotListUpdates.lock before taking Snapshots.lock, so nesting in the other order must not
        // appear.
        synchronized (Snapshots.lock) {
            snapshot = Snapshots.current();
            StateListRecord stateListRecord2 = (StateListRecord) Snapshots.writable(stateListRecord, this, snapshot);
            synchronized (SnapshotListUpdates.lock) {
                stateListRecord2.list = EmptyLists.EMPTY;
                stateListRecord2.modCount++;
                stateListRecord2.baseModCount++;
            }
        }
        Snapshots.notifyWrite(snapshot, this);
    }

    /**
     * Each read calls SnapshotListUpdates.current(this) again, so two separate calls may see
     * different lists if a write lands between them.
     */
    @Override
    public final boolean contains(Object obj) {
        return SnapshotListUpdates.current(this).list.contains(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return SnapshotListUpdates.current(this).list.containsAll(collection);
    }

    /**
     * Removes [fromIndex, toIndex) by clearing that range in a mutable builder and rebuilding. For
     * example, [a, b, c, d] with (1, 3) becomes [a, d]. An equal result, such as from an empty
     * range, returns without writing.
     */
    public final void removeRange(int fromIndex, int toIndex) {
        boolean compareAndSet;
        do {
            int modCount;
            PersistentList list;
            synchronized (SnapshotListUpdates.lock) {
                StateListRecord stateListRecord = this.firstRecord;
                stateListRecord.getClass();
                StateListRecord stateListRecord2 = (StateListRecord) Snapshots.readable(stateListRecord);
                modCount = stateListRecord2.modCount;
                list = stateListRecord2.list;
            }
            list.getClass();
            PersistentListBuilder builder = list.builder();
            builder.subList(fromIndex, toIndex).clear();
            PersistentList removed = builder.build();
            if (Intrinsics.areEqual(removed, list)) {
                return;
            }
            StateListRecord stateListRecord3 = this.firstRecord;
            stateListRecord3.getClass();
            Snapshot snapshot;
            synchronized (Snapshots.lock) {
                snapshot = Snapshots.current();
                compareAndSet = SnapshotListUpdates.compareAndSet((StateListRecord) Snapshots.writable(stateListRecord3, this, snapshot), modCount, removed, true);
            }
            Snapshots.notifyWrite(snapshot, this);
        } while (!compareAndSet);
    }

    /**
     * Index checking is left to the persistent list's get.
     */
    @Override
    public final Object get(int index) {
        return SnapshotListUpdates.current(this).list.get(index);
    }

    @Override
    public final int indexOf(Object obj) {
        return SnapshotListUpdates.current(this).list.indexOf(obj);
    }

    @Override
    public final boolean isEmpty() {
        return SnapshotListUpdates.current(this).list.isEmpty();
    }

    @Override
    public final int lastIndexOf(Object obj) {
        return SnapshotListUpdates.current(this).list.lastIndexOf(obj);
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new SnapshotListIterator(this, index);
    }

    /**
     * Only the first match is removed: [x, y, x] minus x becomes [y, x]. When indexOf gives -1,
     * the list itself is reused, so the equality check returns false without writing.
     */
    @Override
    public final boolean remove(Object obj) {
        boolean compareAndSet;
        do {
            int modCount;
            PersistentList list;
            synchronized (SnapshotListUpdates.lock) {
                StateListRecord stateListRecord = this.firstRecord;
                stateListRecord.getClass();
                StateListRecord stateListRecord2 = (StateListRecord) Snapshots.readable(stateListRecord);
                modCount = stateListRecord2.modCount;
                list = stateListRecord2.list;
            }
            list.getClass();
            int indexOf = list.indexOf(obj);
            PersistentList removeAt;
            if (indexOf != -1) {
                removeAt = list.removeAt(indexOf);
            } else {
                removeAt = list;
            }
            if (removeAt.equals(list)) {
                return false;
            }
            StateListRecord stateListRecord3 = this.firstRecord;
            stateListRecord3.getClass();
            Snapshot snapshot;
            synchronized (Snapshots.lock) {
                snapshot = Snapshots.current();
                compareAndSet = SnapshotListUpdates.compareAndSet((StateListRecord) Snapshots.writable(stateListRecord3, this, snapshot), modCount, removeAt, true);
            }
            Snapshots.notifyWrite(snapshot, this);
        } while (!compareAndSet);
        return true;
    }

    /**
     * Keeps the elements that CollectionPredicate(0, collection) does not select, and returns
     * false when nothing was dropped.
     */
    @Override
    public final boolean removeAll(Collection collection) {
        boolean compareAndSet;
        do {
            int modCount;
            PersistentList list;
            synchronized (SnapshotListUpdates.lock) {
                StateListRecord stateListRecord = this.firstRecord;
                stateListRecord.getClass();
                StateListRecord stateListRecord2 = (StateListRecord) Snapshots.readable(stateListRecord);
                modCount = stateListRecord2.modCount;
                list = stateListRecord2.list;
            }
            list.getClass();
            PersistentList removeAll = list.withRemovedIf(new CollectionPredicate(0, collection));
            if (Intrinsics.areEqual(removeAll, list)) {
                return false;
            }
            StateListRecord stateListRecord3 = this.firstRecord;
            stateListRecord3.getClass();
            Snapshot snapshot;
            synchronized (Snapshots.lock) {
                snapshot = Snapshots.current();
                compareAndSet = SnapshotListUpdates.compareAndSet((StateListRecord) Snapshots.writable(stateListRecord3, this, snapshot), modCount, removeAll, true);
            }
            Snapshots.notifyWrite(snapshot, this);
        } while (!compareAndSet);
        return true;
    }

    /**
     * Unlike removeAll, this goes through applyUpdate, with a CollectionPredicate of kind 2.
     */
    @Override
    public final boolean retainAll(Collection collection) {
        return SnapshotListUpdates.applyUpdate(this, new CollectionPredicate(2, collection));
    }

    /**
     * The returned value comes from a get before the loop and is not read again on a retry.
     * Replacing [a, b] at 1 with c returns b and stores [a, c]. This is the only loop in this
     * class that passes false to compareAndSet.
     */
    @Override
    public final Object set(int index, Object element) {
        Object previous = get(index);
        boolean compareAndSet;
        do {
            int modCount;
            PersistentList list;
            synchronized (SnapshotListUpdates.lock) {
                StateListRecord stateListRecord = this.firstRecord;
                stateListRecord.getClass();
                StateListRecord stateListRecord2 = (StateListRecord) Snapshots.readable(stateListRecord);
                modCount = stateListRecord2.modCount;
                list = stateListRecord2.list;
            }
            list.getClass();
            PersistentList persistentList = list.withReplaced(index, element);
            if (persistentList.equals(list)) {
                return previous;
            }
            StateListRecord stateListRecord3 = this.firstRecord;
            stateListRecord3.getClass();
            Snapshot snapshot;
            synchronized (Snapshots.lock) {
                snapshot = Snapshots.current();
                compareAndSet = SnapshotListUpdates.compareAndSet((StateListRecord) Snapshots.writable(stateListRecord3, this, snapshot), modCount, persistentList, false);
            }
            Snapshots.notifyWrite(snapshot, this);
        } while (!compareAndSet);
        return previous;
    }

    @Override
    public final int size() {
        // Size is taken from the persistent list visible now, not cached on the record.
        return SnapshotListUpdates.current(this).list.getSize();
    }

    @Override
    public final Object[] toArray() {
        return CollectionToArray.toArray(this);
    }

    /**
     * Reads through Snapshots.readable on the head record. hashCode is not overridden here, so the
     * suffix after @ is Object's identity hash.
     */
    @Override
    public final String toString() {
        StateListRecord stateListRecord = this.firstRecord;
        stateListRecord.getClass();
        StringBuilder sb = new StringBuilder();
        sb.append("SnapshotStateList(value=");
        sb.append(((StateListRecord) Snapshots.readable(stateListRecord)).list);
        sb.append(")@");
        sb.append(hashCode());
        return sb.toString();
    }

    /**
     * Writes the size first, then each element with writeValue, so [a, b] becomes 2, a, b. A
     * reader must consume an int and then that many values in the same order.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        PersistentList list = SnapshotListUpdates.current(this).list;
        int size = list.getSize();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            parcel.writeValue(list.get(i));
        }
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        return CollectionToArray.toArray(this, objArr);
    }

    /**
     * Starts with the shared EmptyLists.EMPTY list, and takes the same record setup as the main
     * constructor.
     */
    public SnapshotMutableList() {
        this(EmptyLists.EMPTY);
    }

    /**
     * The element to return is read before the loop. If removeAt leaves the list equal, it is
     * returned without writing.
     */
    @Override
    public final Object remove(int index) {
        Object removed = get(index);
        boolean compareAndSet;
        do {
            int modCount;
            PersistentList list;
            synchronized (SnapshotListUpdates.lock) {
                StateListRecord stateListRecord = this.firstRecord;
                stateListRecord.getClass();
                StateListRecord stateListRecord2 = (StateListRecord) Snapshots.readable(stateListRecord);
                modCount = stateListRecord2.modCount;
                list = stateListRecord2.list;
            }
            list.getClass();
            PersistentList removeAt = list.removeAt(index);
            if (removeAt.equals(list)) {
                return removed;
            }
            StateListRecord stateListRecord3 = this.firstRecord;
            stateListRecord3.getClass();
            Snapshot snapshot;
            synchronized (Snapshots.lock) {
                snapshot = Snapshots.current();
                compareAndSet = SnapshotListUpdates.compareAndSet((StateListRecord) Snapshots.writable(stateListRecord3, this, snapshot), modCount, removeAt, true);
            }
            Snapshots.notifyWrite(snapshot, this);
        } while (!compareAndSet);
        return removed;
    }
}
