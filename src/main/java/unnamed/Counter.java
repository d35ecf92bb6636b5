/*
 * Holds one public AtomicInteger; the constructor argument only chooses which construction path
 * runs, and set stores a value atomically through the field.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class Counter
{
    public final AtomicInteger counter;

    // Both variants start from zero.
    public Counter(final int n) {
        switch (n) {
            case 1:
                this.counter = new AtomicInteger();
                return;
            default:
                this.counter = new AtomicInteger(0);
                return;
        }
    }

    public final void set(final int value) {
        this.counter.set(value);
    }
}
