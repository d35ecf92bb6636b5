package unnamed;

/**
 * Stand-in for Kotlin's Function2 under the name the decompiled files use; every one is a real
 * kotlin.jvm.functions.Function2.
 */
public interface Function2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
