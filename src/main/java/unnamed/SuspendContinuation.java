/*
 * Continuation frame for SharedCounterLock.acquire. On each resumption it stores the result, sets
 * the sign bit of resultState, and calls acquire again with null and itself.
 */
package unnamed;

public final class SuspendContinuation extends SuspendFrame {
    public boolean has;
    public final SharedCounterLock owner;
    public Mutex2 target;
    public Object result;
    public int resultState;

    public SuspendContinuation(SharedCounterLock p, SuspendFrame c) {
        super(c);
        this.owner = p;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.acquire(null, this);
    }
}
