package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/*
 * Stand-ins for the androidx.navigation types DialogNavigator (navigation-compose's) names: the
 * Navigator base with its NavigatorState, destinations, entries and extras. Called members only;
 * nothing in the app builds a navigation graph.
 */

/** androidx.navigation's Navigator (the app's own Navigator is another type): its state keeps the back stack. */
abstract class NavigatorBase {
    private val state = NavigatorState()

    fun state(): NavigatorState = state

    abstract fun createDestination(): NavDestination

    abstract fun navigate(list: List<*>, navigatorExtras: NavigatorExtras?)

    abstract fun popBackStack(navBackStackEntry: NavBackStackEntry, bl: Boolean)
}

/**
 * NavigatorState: the entries pushed, and under [backStack] (the name the copy reads) the entries whose
 * transition is in progress; [pop] marks an entry's transition complete.
 */
class NavigatorState {
    private var entries = listOf<NavBackStackEntry>()

    @JvmField val backStack = BackStack()

    fun push(entry: NavBackStackEntry) {
        entries = entries + entry
    }

    /** Pops [entry] and those above it; it and the entry that comes back on top go into transition. */
    fun popWithState(entry: NavBackStackEntry, saveState: Boolean) {
        val index = entries.indexOf(entry)
        if (index < 0) return
        backStack.flow.value = backStack.flow.value + entry + listOfNotNull(entries.getOrNull(index - 1))
        entries = entries.take(index)
    }

    fun pop(entry: NavBackStackEntry) {
        backStack.flow.value = backStack.flow.value - entry
    }
}

class BackStack {
    @JvmField val flow = MutableStateFlow<List<NavBackStackEntry>>(emptyList())
}

open class NavDestination(@JvmField val navigator: NavigatorBase)

/** DialogNavigator.Destination. */
class DialogDestination(navigator: DialogNavigator) : NavDestination(navigator)

/** DialogProperties and their defaults. */
class DialogConfig

object DialogFragments {
    @JvmField val DEFAULT = DialogConfig()
}

class NavBackStackEntry

class NavigatorExtras

/** Kotlin's throwIndexOverflow, as the compiled forEachIndexed calls it. */
object IndexChecks {
    @JvmStatic
    fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")
}
