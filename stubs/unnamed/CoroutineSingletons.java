package unnamed;

/**
 * Stand-in for kotlin.coroutines.intrinsics under a name the decompiled frames use: the real
 * COROUTINE_SUSPENDED marker, so identity checks against it hold.
 */
public final class CoroutineSingletons {
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private CoroutineSingletons() {
    }
}
