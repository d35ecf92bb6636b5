/*
 * Continuation frame for FallbackFetcher.fetchSingle. Each resumption saves the result, sets
 * resultState's sign bit, and re-enters fetchSingle with zero and this frame.
 */
package unnamed;

public final class TimedContinuation extends SuspendFrame {
    public final FallbackFetcher owner;
    public Object result;
    public int resultState;

    public TimedContinuation(FallbackFetcher f, SuspendFrame c) {
        super(c);
        this.owner = f;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.fetchSingle(0L, this);
    }
}
