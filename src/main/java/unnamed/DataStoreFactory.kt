package unnamed

import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences

/** Makes the app's named preference stores. */
interface DataStoreFactory {
    /**
     * Migrations run before the store's first read; an empty list runs none.
     */
    fun create(fileName: String, migrations: List<DataMigration<Preferences>>): DataFetcher
}
