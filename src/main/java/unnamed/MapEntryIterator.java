/*
 * Iterates a map's entries in two stages: first an indexed part read by position, then the
 * overflow map's entries through a delegate iterator. The mode field is fixed by the constructor
 * and selects the map type every cast assumes: 0 for ListBackedMap and 1 for ArrayBackedMap. index
 * starts at -1, and next advances it before reading, so it keeps rising once the overflow stage
 * begins. remove drops the entry last returned from whichever stage produced it.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Objects;

public final class MapEntryIterator implements Iterator {
    public boolean canRemove;
    public Iterator delegate;
    public int index;
    public final int mode;
    public final AbstractMap map;

    public MapEntryIterator(ListBackedMap map) {
        this.mode = 0;
        this.map = map;
        this.index = -1;
    }

    public MapEntryIterator(ArrayBackedMap o) {
        this.mode = 1;
        // Only this constructor checks for null. A null map passed to the ListBackedMap
        // constructor is accepted and fails with NullPointerException on the first hasNext or
        // next.
        Objects.requireNonNull(o);
        this.map = o;
        this.index = -1;
    }

    /**
     * Creates the overflow entry iterator on first use and keeps it in delegate, so each later
     * call continues the same iteration.
     */
    public final Iterator mapEntries() {
        if (this.delegate == null) {
            this.delegate = ((ListBackedMap)this.map).overflow.entrySet().iterator();
        }
        return this.delegate;
    }

    public final Iterator overflowEntries() {
        if (this.delegate == null) {
            this.delegate = ((ArrayBackedMap)this.map).overflow.entrySet().iterator();
        }
        return this.delegate;
    }

    @Override
    public final boolean hasNext() {
        int local = this.mode;
        AbstractMap map = this.map;
        boolean flag = true;

        switch (local) {
            case 0: {
                int innerInt = this.index + 1;
                ListBackedMap tempMap = (ListBackedMap)map;

                // Returns false only when the next index is past the list and the overflow is
                // empty or exhausted. The isEmpty check comes first, so the delegate is not
                // created when there is no overflow. Example: two entries, index 1 and an empty
                // overflow give false.
                return (innerInt >= tempMap.entries.size()) && ((tempMap.overflow.isEmpty()) || !(this.mapEntries().hasNext())) ? false : flag;
            }
            default: {
                int innerInt = this.index + 1;
                ArrayBackedMap tempMap = (ArrayBackedMap)map;

                return (innerInt >= tempMap.size) && ((tempMap.overflow.isEmpty()) ||
                        !(this.overflowEntries().hasNext())) ? false : flag;
            }
        }
    }

    @Override
    public final Object next() {
        int local = this.mode;
        AbstractMap map = this.map;

        switch (local) {
            case 0: {
                this.canRemove = true;
                // Pre-increment: from -1 the first call reads position 0, and past the list
                // entries come from the overflow iterator.
                return ++this.index < ((ListBackedMap)map).entries.size() ? ((ListBackedMap)map).entries.get(this.index) : this.mapEntries().next();
            }
            default: {
                this.canRemove = true;
                int idx = this.index + 1;
                this.index = idx;

                ArrayBackedMap arrayMap = (ArrayBackedMap)map;

                if (idx < arrayMap.size) {
                    ArrayEntry entry = (ArrayEntry) arrayMap.slots[idx];
                    return entry;
                } else {
                    return this.overflowEntries().next();
                }
            }
        }
    }

    @Override
    public final void remove() {
        int idx = this.mode;
        AbstractMap map = this.map;
        switch (idx) {
            case 0: {
                ListBackedMap tempListMap = (ListBackedMap) map;
                int origCat = ListBackedMap.modCount;

                // Allows one removal per next call. canRemove is cleared below, so a second remove
                // in a row goes to Checks.checkState.
                if (!this.canRemove) {
                    Checks.checkState("remove() was called before next()");
                    return;
                } else {
                    this.canRemove = false;
                    tempListMap.ensureMutable();
                    if (this.index < tempListMap.entries.size()) {
                        // Post-decrement removes at the current position and steps back. With
                        // index 3, the entry at 3 is removed and the next call reads position 3
                        // again.
                        tempListMap.removeAt(this.index--);
                        return;
                    } else {
                        this.mapEntries().remove();
                        return;
                    }
                }
            }
            default: {
                ArrayBackedMap arrayBackedMap = (ArrayBackedMap) map;

                if (!this.canRemove) {
                    Checks.checkState("remove() was called before next()");
                    return;
                } else {
                    this.canRemove = false;
                    arrayBackedMap.ensureMutable();
                    if (this.index < arrayBackedMap.size) {
                        int pos = this.index;
                        this.index = pos - 1;
                        arrayBackedMap.removeAt(pos);
                        return;
                    } else {
                        this.overflowEntries().remove();
                        return;
                    }
                }
            }
        }
    }
}
