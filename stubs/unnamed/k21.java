package unnamed;

/**
 * Stand-in for kotlin.jvm.functions.Function2 under the name IntMinFunction uses; raw, as the
 * function reference it sits beside is.
 */
@SuppressWarnings("rawtypes")
public interface k21 extends kotlin.jvm.functions.Function2 {
}
