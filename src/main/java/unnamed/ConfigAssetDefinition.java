package unnamed;

import com.example.general.di.ConfigAssetProviderModuleKt;
import kotlin.jvm.functions.Function2;

/**
 * The definitions of the config asset module: tag picks the ConfigAssetProviderModuleKt create method that builds the
 * registered class from the resolving scope.
 */
public final class ConfigAssetDefinition implements Function2<Scope, ParametersHolder, Object> {
    public final int tag;

    public ConfigAssetDefinition(int tag) {
        this.tag = tag;
    }

    @Override
    public Object invoke(Scope scope, ParametersHolder parameters) {
        // Only tag 5 is defined here; any other tag means module and definition disagree, and it
        // throws at resolution.
        switch (tag) {
            case 5:
                return ConfigAssetProviderModuleKt.createAssetConfigSource(scope, parameters);
            default:
                throw new IllegalStateException("ConfigAssetDefinition tag " + tag);
        }
    }
}
