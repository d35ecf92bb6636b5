package unnamed;

import android.content.Context;

/**
 * Stand-in for Koin's Scope.androidContext(): the Context given at start.
 */
public final class ScopeKt {
    private ScopeKt() {
    }

    public static Context androidContext(Scope scope) {
        return (Context) scope.get(ClassReference.toKClass(Context.class), null, null);
    }

    /** kotlin.collections.listOf(element), as the preferences module calls it. */
    public static <T> java.util.List<T> listOf(T element) {
        return java.util.Collections.singletonList(element);
    }
}
