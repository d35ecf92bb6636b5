/*
 * Protobuf-lite message carrying a timestamp, key, string value, duration, scale and ratio. Each
 * setter stores its field and raises a bit in presenceBits. The has methods test those bits, and
 * the clear methods drop a bit and restore the field's default. dynamicMethod is the base-class
 * hook that hands out new messages, builders, the default instance and the parser. newBuilder asks
 * the shared default instance for a builder.
 */
package unnamed;

public final class FlagValue extends GeneratedMessageLite {
    private static final FlagValue DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Presence mask: 1 timestamp, 2 key, 4 value, 8 duration, 16 ratio, 32 scale; after setKey and
     * setScale it is 34.
     */
    private int presenceBits;
    private long timestamp;
    private String key = "";
    private String value = "";
    private long durationMillis;
    private double scale;
    private float ratio;

    static {
        FlagValue defaultInstance = new FlagValue();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration lets the library look the default instance up by class; it runs once, when
        // the class is initialized.
        GeneratedMessageLite.registerDefaultInstance(FlagValue.class, defaultInstance);
    }

    public static FlagValueBuilder newBuilder() {
        return (FlagValueBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final boolean hasRatio() {
        return (presenceBits & 16) != 0;
    }

    public final float getRatio() {
        return ratio;
    }

    public final boolean hasScale() {
        return (presenceBits & 32) != 0;
    }

    public final double getScale() {
        return scale;
    }

    public final void setTimestamp(long value) {
        presenceBits |= 1;
        timestamp = value;
    }

    public final void setKey(String value) {
        // getClass throws NullPointerException on a null key before any state changes, so a null
        // never sets the bit.
        value.getClass();
        presenceBits |= 2;
        key = value;
    }

    public final void setValue(String value) {
        // Same null check as setKey; the bit is set only after the check passes.
        value.getClass();
        presenceBits |= 4;
        this.value = value;
    }

    public final void clearValue() {
        // -5 keeps every bit except 4: a mask of 12 becomes 8, leaving the duration marked
        // present.
        presenceBits &= -5;
        value = DEFAULT_INSTANCE.value;
    }

    public final void setDurationMillis(long value) {
        presenceBits |= 8;
        durationMillis = value;
    }

    public final void clearDurationMillis() {
        // -9 clears only bit 8, and the field returns to zero so the getter matches a fresh
        // message.
        presenceBits &= -9;
        durationMillis = 0;
    }

    public final void setScale(double value) {
        presenceBits |= 32;
        scale = value;
    }

    public final void clearScale() {
        // -33 clears only bit 32, and scale resets to 0.0.
        presenceBits &= -33;
        scale = 0.0;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Cases are keyed by i - 1: i of 1 yields the byte 1, 3 the message info, 4 a new empty
        // message, 5 a builder over the default instance, 6 the default instance, and 7 the shared
        // parser.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", "", "", "", ""};
                FlagValue defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objArr);
            case 3:
                return new FlagValue();
            case 4:
                return new FlagValueBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    // Double-checked creation: PARSER is volatile and is read again under the
                    // class lock, so concurrent first callers build one parser and later callers
                    // skip the lock.
                    synchronized (FlagValue.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public final boolean hasTimestamp() {
        return (presenceBits & 1) != 0;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final String getKey() {
        return key;
    }

    public final boolean hasValue() {
        return (presenceBits & 4) != 0;
    }

    public final String getValue() {
        return value;
    }

    public final boolean hasDurationMillis() {
        return (presenceBits & 8) != 0;
    }

    public final long getDurationMillis() {
        return durationMillis;
    }
}
