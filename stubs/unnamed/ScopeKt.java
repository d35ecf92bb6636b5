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
}
