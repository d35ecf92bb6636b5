/*
 * Marks a Preferences DataStore under its own type name.
 */
package unnamed;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

public interface DataFetcher extends DataStore<Preferences> {
}
