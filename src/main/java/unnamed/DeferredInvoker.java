/*
 * Holds nine values captured once by the constructor. Each two-argument call forwards all of them,
 * unchanged, to DeferredContent.launch, together with the screen context the call supplies. The
 * stored fields are final, so every call passes the same settings, and only the context can differ
 * from one call to the next.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Adapts stored launch settings to a two-argument call. context is the ScreenContext, and changed
 * must be a non-null Integer.
 */
public final class DeferredInvoker implements Function2 {
    public final ConfigSnapshot config;
    public final Function2 factory;
    public final Listener listener;
    public final long maxWait;
    public final long pollInterval;
    public final long retryInterval;
    public final Scheduler scheduler;
    public final Function0 source;
    public final long startDelay;

    public DeferredInvoker(Function0 source, Scheduler scheduler, Function2 function2, ConfigSnapshot configSnapshot, long j10, long j11, long j12, long j13, Listener listener, int i10) {
        this.source = source;
        this.scheduler = scheduler;
        this.factory = function2;
        this.config = configSnapshot;
        this.startDelay = j10;
        this.pollInterval = j11;
        this.retryInterval = j12;
        this.maxWait = j13;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object context, Object changed) {
        ScreenContext screenContext = (ScreenContext) context;
        ((Integer) changed).getClass();
        // The flag argument comes from AppUtils.interleaveBits applied to a fixed constant, so it
        // is the same on every call.
        int interleaveBits = AppUtils.interleaveBits(1572919);
        DeferredContent.launch(this.source, this.scheduler, this.factory, this.config, this.startDelay, this.pollInterval, this.retryInterval, this.maxWait, this.listener, screenContext, interleaveBits);
        // The call's only effect is whatever launch does; the return value is always
        // Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
