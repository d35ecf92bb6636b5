/*
 * Defines a lite protobuf message with a name and a value string, both defaulting to empty.
 * dispatch answers the lite runtime's requests by number: it returns the initialized flag, the
 * message info, a new instance, a builder, the shared default instance or the parser. The static
 * block registers the default instance with GeneratedMessageLite when the class loads.
 */
package unnamed;

public final class ProtoMessage extends GeneratedMessageLite {
    private int bitField0;
    private String name = "";
    private String value = "";
    private static final ProtoMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    public final String getName() {
        return name;
    }

    static {
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage.class, protoMessage);
    }

    @Override
    public final Object dispatch(int method) {
        // Numbers are shifted down by one, so method 1 maps to case 0; method 2 and numbers
        // outside 1..7 reach the default branch.
        switch (method - 1) {
            case 0:
                // Reports the message as always initialized.
                return (byte) 1;
            case 2:
                Object[] objects = new Object[3];
                objects[0] = "";
                objects[1] = "";
                objects[2] = "";
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoMessage();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile field lets the unsynchronized first read
                // see a fully built parser. The second read inside the lock keeps two threads from
                // each creating one.
                Parser lazyParser = PARSER;
                if (lazyParser == null) {
                    synchronized (ProtoMessage.class) {
                        lazyParser = PARSER;
                        if (lazyParser == null) {
                            lazyParser = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = lazyParser;
                        }
                    }
                }
                return lazyParser;
            default:
                throw null;
        }
    }
}
