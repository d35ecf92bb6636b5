package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for Koin's onOptions as the worker module calls it.
 */
public final class WorkerRegistration {
    private WorkerRegistration() {
    }

    public static DefinitionRef register(DefinitionRef ref, Function1 options) {
        return DefinitionExt.onOptions(ref, options);
    }
}
