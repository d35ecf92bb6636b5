package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Stand-in for kotlinx.atomicfu's AtomicInt: the real AtomicInteger. */
public final class AtomicCounter extends AtomicInteger {
}
