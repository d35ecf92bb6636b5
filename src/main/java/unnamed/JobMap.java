/*
 * Stores job buckets under int keys in an open-addressing table. cancelAll walks every occupied
 * slot and, for each job in each bucket, cancels and clears its handle, then marks the owner's
 * state as cancelled and inactive.
 */
package unnamed;

import unnamed.JobEntries.Job;

public final class JobMap extends MapBase {
  public final LongHashMap<Bucket<Job>> table;

  public JobMap() {
    LongHashMap<Bucket<Job>> empty = Tables.EMPTY;
    this.table = new LongHashMap<Bucket<Job>>();
  }

  @Override
  @SuppressWarnings("unchecked")
  public void cancelAll() {
    LongHashMap<Bucket<Job>> map = this.table;
    int[] keys = map.keys;
    Object[] values = map.values;
    long[] metadata = map.metadata;
    // Each metadata long holds one control byte per slot for a group of eight slots. Groups 0 to
    // length-2 are scanned; the final long is never read.
    int lastGroup = metadata.length - 2;
    if (lastGroup >= 0) {
      int group = 0;
      while (true) {
        long slots = metadata[group];
        // skip groups that hold no live entries
        if ((~slots << 7 & slots & 0x8080808080808080L) != 0x8080808080808080L) {
          // ~(group - lastGroup) >>> 31 is 1 only when group equals lastGroup, so the last group
          // checks 7 slots and every other group checks 8. For example, with lastGroup 3, group 3
          // gives 7 and group 1 gives 8.
          int slotCount = 8 - (~(group - lastGroup) >>> 31);
          for (int slot = 0; slot < slotCount; slot++) {
            // A control byte below 128 (high bit clear) marks an occupied slot, whose array index
            // is group * 8 + slot.
            if ((0xffL & slots) < 128L) {
              int index = (group << 3) + slot;
              int key = keys[index];
              Bucket<Job> bucket = (Bucket<Job>) values[index];
              Object[] content = bucket.content;
              int size = bucket.size;
              for (int i = 0; i < size; i++) {
                Job subscription = (Job) content[i];
                Cancellable handle = subscription.handle;
                if (handle != null) {
                  handle.cancel();
                }
                // The flags are set before requestCancel runs, so the state already reads as
                // cancelled and inactive during that call.
                subscription.handle = null;
                JobState state = (JobState) subscription.owner.state;
                state.cancelled = true;
                state.active = false;
                state.requestCancel();
              }
            }
            // Moves the next slot's control byte into the low eight bits.
            slots >>= 8;
          }
          // Only the last group has fewer than 8 slots, so this ends the scan once it has been
          // processed.
          if (slotCount != 8) {
            return;
          }
        }
        if (group == lastGroup) {
          return;
        }
        group++;
      }
    }
  }
}
