package unnamed;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Stand-in for Koin's ParametersHolder: the values passed to a lookup, read by index.
 */
public final class ParametersHolder implements ParamsHolder {
    public final List<Object> values;

    public ParametersHolder(Object... values) {
        this.values = Arrays.asList(values);
    }

    public Object getOrNull(KClass<?> type) {
        for (Object value : values) {
            if (JvmClassMappingKt.getJavaObjectType(type).isInstance(value)) {
                return value;
            }
        }
        return null;
    }

    @Override
    public Object get(int index, KClass<?> type) {
        // Koin throws its NoParameterFoundException here, while this stub throws
        // IllegalStateException.
        if (index >= values.size()) {
            throw new IllegalStateException("No value at index " + index + " for type " + type);
        }
        return JvmClassMappingKt.getJavaObjectType(type).cast(values.get(index));
    }
}
