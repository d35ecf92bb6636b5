/*
 * Wraps a generated lite message by passing it to MessageBase.
 */
package unnamed;

public final class MessageWrapper extends MessageBase {
    public MessageWrapper(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
