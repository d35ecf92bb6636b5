/*
 * Builds the preference stores by tag. invoke maps each tag from 3 to 9 to one
 * DataStorePreferencesModuleKt create method and passes the scope and parameters through, so one
 * class serves as the factory for seven registrations.
 */
package unnamed;

import com.example.general.di.DataStorePreferencesModuleKt;
import kotlin.jvm.functions.Function2;

/**
 * The definitions of the preferences module: tag picks the DataStorePreferencesModuleKt create method that builds the
 * registered class from the resolving scope.
 */
public final class DataStoreDefinition implements Function2<Scope, ParametersHolder, Object> {
    public final int tag;

    public DataStoreDefinition(int tag) {
        this.tag = tag;
    }

    @Override
    public Object invoke(Scope scope, ParametersHolder parameters) {
        switch (tag) {
            case 3:
                return DataStorePreferencesModuleKt.createDataStoreFactory(scope, parameters);
            case 4:
                return DataStorePreferencesModuleKt.createCommunicationPreferences(scope, parameters);
            case 5:
                return DataStorePreferencesModuleKt.createUserPreferences(scope, parameters);
            case 6:
                return DataStorePreferencesModuleKt.createAppConfigPreferences(scope, parameters);
            case 7:
                return DataStorePreferencesModuleKt.createFunnelPreferences(scope, parameters);
            case 8:
                return DataStorePreferencesModuleKt.createBannedDomainsPreferences(scope, parameters);
            case 9:
                return DataStorePreferencesModuleKt.createNotificationPreferences(scope, parameters);
            default:
                // An unlisted tag fails at first resolution with the tag in the message, instead
                // of yielding no object.
                throw new IllegalStateException("DataStoreDefinition tag " + tag);
        }
    }
}
