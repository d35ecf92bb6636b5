package unnamed;

public final class DefaultHolder {
    public static final kl4 DEFAULT;

    static {
        hq3 base = e54.c;
        // DEFAULT is built once at class initialization from e54.c and the value 81.
        DEFAULT = new kl4(base, 81);
    }
}
