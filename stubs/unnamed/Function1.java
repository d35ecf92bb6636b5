package unnamed;

/**
 * Stand-in for Kotlin's Function1 under the name the decompiled files use; every one is a real
 * kotlin.jvm.functions.Function1.
 */
public interface Function1<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
