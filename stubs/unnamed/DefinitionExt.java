package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for Koin's onOptions/bind: applies the options to the definition, then indexes the
 * secondary types it now names so they resolve to the same factory.
 */
public final class DefinitionExt {
    private DefinitionExt() {
    }

    public static DefinitionRef onOptions(DefinitionRef ref, Function1 options) {
        if (options != null) {
            options.invoke(ref.factory.beanDefinition);
        }
        ref.module.indexSecondaryTypes(ref.factory);
        return ref;
    }
}
