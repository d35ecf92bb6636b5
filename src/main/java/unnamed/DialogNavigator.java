/*
 * Navigator registered under the name dialog that keeps its entries on the shared navigator
 * state's back stack. createDestination builds a destination bound to this navigator. navigate
 * pushes each given entry. popBackStack first pops the chosen entry through the state, then pops
 * every entry the back stack still lists after it.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

@NavigatorName("dialog")
public final class DialogNavigator
extends NavigatorBase {
    @Override
    public final NavDestination createDestination() {
        // Reads the shared defaults before the destination is built.
        DialogConfig config = DialogFragments.DEFAULT;
        DialogDestination dialogDestination = new DialogDestination(this);
        return dialogDestination;
    }

    @Override
    public final void navigate(List list, NavigatorExtras navigatorExtras) {
        for (NavBackStackEntry navBackStackEntry : (List<NavBackStackEntry>)list) {
            // Entries are pushed in the list's own order.
            this.state().push(navBackStackEntry);
        }
    }

    @Override
    public final void popBackStack(NavBackStackEntry navBackStackEntry, boolean bl) {
        // The state pops the entry first; both back-stack reads below see the stack as this call
        // left it.
        this.state().popWithState(navBackStackEntry, bl);
        Object object = (Iterable)this.state().backStack.flow.getValue();
        // If the entry is no longer listed, indexOf gives -1, every index exceeds it, and the loop
        // pops all remaining entries; with [A, B, C] and B at 1, only C is popped.
        int entryIndex = CollectionsKt.indexOf((Iterable)object, navBackStackEntry);
        int index = 0;
        for (Object e : (Iterable)this.state().backStack.flow.getValue()) {
            int nextIndex = index + 1;
            // The index goes negative only if the count wraps past Integer.MAX_VALUE; the helper
            // throws in that case.
            if (index < 0) {
                IndexChecks.throwIndexOverflow();
                throw null;
            }
            NavBackStackEntry navBackStackEntry2 = (NavBackStackEntry)e;
            if (index > entryIndex) {
                this.state().pop(navBackStackEntry2);
            }
            index = nextIndex;
        }
    }
}
