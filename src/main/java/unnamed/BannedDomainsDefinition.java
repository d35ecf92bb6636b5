/*
 * Builds the banned-domains module's objects by number. invoke routes the tag to one
 * BannedDomainsModuleKt create method and passes the resolving scope and parameters through
 * unchanged, so one class serves as the factory for five registrations.
 */
package unnamed;

import com.example.general.di.BannedDomainsModuleKt;
import kotlin.jvm.functions.Function2;

/**
 * The definitions of the banned-domains module: tag picks the BannedDomainsModuleKt create method that builds the
 * registered class from the resolving scope.
 */
public final class BannedDomainsDefinition implements Function2<Scope, ParametersHolder, Object> {
    public final int tag;

    public BannedDomainsDefinition(int tag) {
        this.tag = tag;
    }

    @Override
    public Object invoke(Scope scope, ParametersHolder parameters) {
        // The tag is fixed at construction, so each instance always builds the same type; 10, 12,
        // 14, 15 and 16 are the only tags handled.
        switch (tag) {
            case 10:
                return BannedDomainsModuleKt.createBannedDomainsDataBase(scope, parameters);
            case 12:
                return BannedDomainsModuleKt.createBannedDomainDao(scope, parameters);
            case 14:
                return BannedDomainsModuleKt.createBannedDomainsPreferencesDataStore(scope, parameters);
            case 15:
                return BannedDomainsModuleKt.createReservedDomainProvider(scope, parameters);
            case 16:
                return BannedDomainsModuleKt.createBannedDomainsLocalDataSource(scope, parameters);
            default:
                // Any other tag has no create method here; it fails on first resolution, with the
                // tag in the message.
                throw new IllegalStateException("BannedDomainsDefinition tag " + tag);
        }
    }
}
