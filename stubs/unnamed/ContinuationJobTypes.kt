// Stand-ins for the library types ContinuationJob's library cases name: DataStore's Preferences
// (the SharedPreferences migration check), an action handed to an ActionHandler, and the indexed
// entries compared by case 0.
package unnamed

typealias PreferenceSnapshot = androidx.datastore.preferences.core.Preferences

/** A value handed to an ActionHandler stage. */
interface Action

/** An entry of an ordered list. */
open class Entry

/** An entry at a position. */
class IndexedEntry(@JvmField val index: Int) : Entry()
