package unnamed;

/**
 * Stand-in for Kotlin's Function0 under the name the decompiled files use; every one is a real
 * kotlin.jvm.functions.Function0.
 */
public interface Function0<R> extends kotlin.jvm.functions.Function0<R> {
}
