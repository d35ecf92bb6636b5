/*
 * A Kotlin function reference to the two-int min; invoke unboxes both Number arguments, takes
 * Math.min and boxes the result, e.g. (7, 3) gives 3.
 */
package unnamed;

public final class IntMinFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {

    public static final IntMinFunction MIN = new IntMinFunction(2, kotlin.math.MathKt.class, "min", "min(II)I", 1);

    public IntMinFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object a, Object b) {
        return Integer.valueOf(Math.min(((Number) a).intValue(), ((Number) b).intValue()));
    }
}
