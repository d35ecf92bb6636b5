package unnamed;

/**
 * Stand-in for Kotlin's (T) -> R under the name the decompiled files use; every one is a real
 * kotlin.jvm.functions.Function1.
 */
@SuppressWarnings("rawtypes")
public interface UnaryFunction extends BooleanListener {
}
