/*
 * Base class holding one two-argument function fixed at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public abstract class FunctionWrapper {
    public final Function2 function;

    public FunctionWrapper(Function2 function2) {
        this.function = function2;
    }
}
