/*
 * Holds the suspended state of CollectingFlow.collect between resumptions. Each resume stores the
 * delivered value and re-enters collect with this same frame.
 */
package unnamed;

public final class CollectContinuation extends SuspendFrame {
    public Object L$0;
    public ValueCollector L$1;
    public ValueHolder L$2;
    public int label;
    public Object result;
    public final CollectingFlow this$0;
    public int size;
    public int index;
    public Object item;
    public Object items;
    public CollectContinuation(CollectingFlow collectingFlow, Continuation continuation) {
        super(continuation);
        this.this$0 = collectingFlow;
    }

    /** ItemsStateCollector's frame: a resume re-enters its collect. */
    public CollectContinuation(ItemsStateCollector owner, Continuation continuation) {
        this((collector, frame) -> owner.collect((SuspendFrame) frame), continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the frame as resumed and keeps the state number in the low
        // bits.
        this.label |= Integer.MIN_VALUE;
        // No collector is passed, so collect must take what it needs from this frame.
        return this.this$0.collect(null, this);
    }
}
