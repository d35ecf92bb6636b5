package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for Koin's { parametersOf(value) } lambda as the worker factory builds it.
 */
public final class ValueProvider implements Function0<ParametersHolder> {
    public final int tag;
    public final Object value;

    public ValueProvider(int tag, Object value) {
        this.tag = tag;
        this.value = value;
    }

    @Override
    public ParametersHolder invoke() {
        return new ParametersHolder(value);
    }
}
