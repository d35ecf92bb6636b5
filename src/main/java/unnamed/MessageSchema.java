/*
 * Schema for a message whose state lives in its unknown-field set. Hashing, equality and
 * serialized size are all computed from GeneratedMessageLite.unknownFields, and mergeMessages
 * hands the work to MessageMerger. newInstance builds new messages from the default instance given
 * to the constructor. The schema keeps no per-message state itself; the only cached value is the
 * size memoized on each unknown-field set.
 */
package unnamed;

public final class MessageSchema implements Schema {
    public final UnknownFieldSchema unknownFieldSchema;
    public final MessageLite defaultInstance;

    public MessageSchema(UnknownFieldSchema unknownFieldSchema, MessageLite messageLite) {
        // touches the registry so that it is initialised
        SchemaRegistry registry = Schemas.REGISTRY;
        this.unknownFieldSchema = unknownFieldSchema;
        this.defaultInstance = messageLite;
    }

    /**
     * The hash depends only on the unknown-field set, the same data messagesEqual compares, so
     * messages that compare equal here also hash equal.
     */
    @Override
    public final int computeHashCode(GeneratedMessageLite generatedMessageLite) {
        return generatedMessageLite.unknownFields.hashCode();
    }

    @Override
    public final void makeImmutable(Object obj) {
        this.unknownFieldSchema.getClass();
        UnknownFieldSetLite unknownFieldSetLite = ((GeneratedMessageLite) obj).unknownFields;
        if (unknownFieldSetLite.isMutable) {
            unknownFieldSetLite.isMutable = false;
        }
        SchemaRegistry registry = Schemas.REGISTRY;
        throw Formatter.unsupportedOperation(obj);
    }

    @Override
    public final void mergeFrom(Object obj, CodedInputReader codedInputReader, ExtensionRegistryLite extensionRegistryLite) {
        this.unknownFieldSchema.getClass();
        UnknownFieldSchema.byteStringValue(obj);
        obj.getClass();
        throw new ClassCastException();
    }

    @Override
    public final void mergeMessages(Object obj, Object obj2) {
        MessageMerger.merge(obj, obj2);
    }

    /**
     * When the stored default is a GeneratedMessageLite, each call returns a fresh copy from
     * copyInstance rather than the shared default itself.
     */
    @Override
    public final GeneratedMessageLite newInstance() {
        MessageLite messageLite = this.defaultInstance;
        if (messageLite instanceof GeneratedMessageLite) {
            return ((GeneratedMessageLite) messageLite).copyInstance();
        }
        MessageBase messageBase = (MessageBase) ((GeneratedMessageLite) messageLite).dynamicMethod(5);
        boolean isMutable = messageBase.instance.isMutable();
        GeneratedMessageLite instance = messageBase.instance;
        if (!isMutable) {
            return instance;
        }
        instance.getClass();
        SchemaLookup.INSTANCE.schemaFor(instance.getClass()).makeImmutable(instance);
        instance.markImmutable();
        return messageBase.instance;
    }

    @Override
    public final void writeTo(Object obj, CodedOutputWriter codedOutputWriter) {
        throw Formatter.unsupportedOperation(obj);
    }

    /**
     * The size is memoized on the unknown-field set, where -1 means it has not been computed yet.
     * The first call sums every entry and stores the total, and later calls return the stored
     * value directly. An empty set sums to 0 and caches 0.
     */
    @Override
    public final int getSerializedSize(MessageLite messageLite) {
        UnknownFieldSetLite unknownFieldSetLite = ((GeneratedMessageLite) messageLite).unknownFields;
        int size = unknownFieldSetLite.memoizedSize;
        if (size == -1) {
            int total = 0;
            for (int i = 0; i < unknownFieldSetLite.count; i++) {
                // The field number is the tag shifted right by three bits, which drops the low
                // three bits. For example, tag 80 gives field number 10, and tag 83 also gives 10.
                int fieldNumber = unknownFieldSetLite.tags[i] >>> 3;
                FieldInfo fieldInfo = (FieldInfo) unknownFieldSetLite.objects[i];
                int sizeOf = TagSizes.sizeOf(8);
                int sizeOf2 = TagSizes.sizeOf(16);
                int numberFieldSize = TagSizes.sizeOf(fieldNumber) + sizeOf2;
                int sizeOf3 = TagSizes.sizeOf(24);
                int value = fieldInfo.getValue();
                // Each entry adds the size for 8 counted twice, the size of its field number plus
                // the size for 16, and CodedSizes.computeSize of its value, passed twice, with the
                // size for 24.
                total += sizeOf + sizeOf + numberFieldSize + CodedSizes.computeSize(value, value, sizeOf3);
            }
            unknownFieldSetLite.memoizedSize = total;
            return total;
        }
        return size;
    }

    /**
     * Only the unknown-field sets are compared, so any two messages whose sets are equal are equal
     * here.
     */
    @Override
    public final boolean messagesEqual(GeneratedMessageLite generatedMessageLite, GeneratedMessageLite generatedMessageLite2) {
        if (!generatedMessageLite.unknownFields.equals(generatedMessageLite2.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean isInitialized(Object obj) {
        throw Formatter.unsupportedOperation(obj);
    }

    @Override
    public final void mergeFrom(Object obj, byte[] bArr, int i10, int i11, ParserOptions parserOptions) {
        GeneratedMessageLite generatedMessageLite = (GeneratedMessageLite) obj;
        if (generatedMessageLite.unknownFields == UnknownFieldSetLite.EMPTY) {
            generatedMessageLite.unknownFields = UnknownFieldSetLite.getDefaultInstance();
        }
        throw Formatter.unsupportedOperation(obj);
    }
}
