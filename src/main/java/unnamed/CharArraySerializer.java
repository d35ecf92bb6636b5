/*
 * Serializes char arrays element by element through ArraySerializerBase, and the shared instance
 * is built on CharElementSerializer. Decoding goes through a CharArrayAccumulator: toBuilder seeds
 * it and readElement appends each decoded char. writeContent encodes the first n chars, writing
 * each one's element index before the char itself.
 */
package unnamed;

public final class CharArraySerializer extends ArraySerializerBase
{
    public static final CharArraySerializer instance;

    static {
        instance = new CharArraySerializer(CharElementSerializer.INSTANCE);
    }

    public CharArraySerializer(final ElementSerializer elementSerializer) {
        super(elementSerializer);
    }

    @Override
    public final int arraySize(final Object o) {
        final char[] obj = (char[])o;
        obj.getClass();
        return obj.length;
    }

    @Override
    public final void readElement(final StructureDecoder decoder, final int n, final Object o) {
        final CharArrayAccumulator builder = (CharArrayAccumulator)o;
        builder.getClass();
        final char value = decoder.decodeChar(this.descriptor, n);
        // ensureRoom has to run before the write so that buffer has a free slot at position;
        // skipping it could write past the end of the array.
        ArrayBuilderBase.ensureRoom(builder);
        builder.buffer[builder.position++] = value;
    }

    @Override
    public final Object toBuilder(final Object o) {
        final char[] obj = (char[])o;
        obj.getClass();
        final CharArrayAccumulator builder = new CharArrayAccumulator();
        // The builder takes the given array as its buffer and sets position to its end, so later
        // readElement calls append after the chars already present.
        builder.buffer = obj;
        builder.position = obj.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object emptyArray() {
        return new char[0];
    }

    @Override
    public final void writeContent(final kotlinx.serialization.json.internal.StreamingJsonEncoder encoder, final Object o, final int n) {
        final char[] obj = (char[])o;
        encoder.getClass();
        obj.getClass();
        int i = 0;
        while (i < n) {
            final char c = obj[i];
            final ArrayDescriptor elementDescriptor = this.descriptor;
            elementDescriptor.getClass();
            encoder.encodeElement(elementDescriptor, i);
            encoder.encodeChar(c);
            ++i;
        }
    }
}
