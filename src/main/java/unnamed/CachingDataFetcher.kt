package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** A preference store under the app's DataFetcher type. */
class CachingDataFetcher(store: DataStore<Preferences>) : DataFetcher, DataStore<Preferences> by store
