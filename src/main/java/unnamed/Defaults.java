package unnamed;

public abstract class Defaults {
    /**
     * It is set in the static block, so it is no compile-time constant and reading it initializes
     * this class.
     */
    public static final int ZERO;

    static {
        ZERO = 0;
        // reading the field makes sure InitTarget is initialized
        int ignored = InitTarget.value;
    }
}
