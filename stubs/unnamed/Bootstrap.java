package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for Kotlin's () -> R under the name the decompiled files use (click handlers, suppliers);
 * every one is a real kotlin.jvm.functions.Function0.
 */
public interface Bootstrap extends Function0<Object> {
}
