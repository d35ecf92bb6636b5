package unnamed;

public final class DefaultHolder {
    public static final BasedValue DEFAULT;

    static {
        // DEFAULT is built once at class initialization from ValueBases.DEFAULT and the value 81.
        DEFAULT = new BasedValue(ValueBases.DEFAULT, 81);
    }
}
