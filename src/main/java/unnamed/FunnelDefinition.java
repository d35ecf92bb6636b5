package unnamed;

import com.example.general.di.FunnelLocalModuleKt;
import kotlin.jvm.functions.Function2;

/**
 * The definitions of the funnel module: tag picks the FunnelLocalModuleKt create method that builds the
 * registered class from the resolving scope.
 */
public final class FunnelDefinition implements Function2<Scope, ParametersHolder, Object> {
    public final int tag;

    public FunnelDefinition(int tag) {
        this.tag = tag;
    }

    @Override
    public Object invoke(Scope scope, ParametersHolder parameters) {
        // Only tags 19 to 21 are handled here; any other tag throws when its definition is
        // resolved.
        switch (tag) {
            case 19:
                return FunnelLocalModuleKt.createFunnelDataBase(scope, parameters);
            case 20:
                return FunnelLocalModuleKt.createFunnelActionsDao(scope, parameters);
            case 21:
                return FunnelLocalModuleKt.createFunnelActionRepository(scope, parameters);
            default:
                throw new IllegalStateException("FunnelDefinition tag " + tag);
        }
    }
}
