package unnamed

import android.content.Context
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences

/** Stand-in for DataStore's DataMigration<Preferences> under the name the preferences module uses. */
interface DataMigration : androidx.datastore.core.DataMigration<Preferences>

/** Stand-in for DataStore's SharedPreferencesMigration as the preferences module calls it: the real one. */
object DataStoreMigrations {
    @JvmStatic
    fun sharedPreferencesMigration(context: Context, name: String): DataMigration =
        object : DataMigration, androidx.datastore.core.DataMigration<Preferences> by SharedPreferencesMigration(context, name) {}
}
