/*
 * A serializer for unsigned bytes that writes each value as a plain byte through an inline
 * descriptor named kotlin.UByte. Decoded bytes are wrapped in UByteValue, and encoding unwraps
 * them again.
 */
package unnamed;

public final class UByteSerializer implements TypeSerializer {
   public static final UByteSerializer INSTANCE = new UByteSerializer();
   public static final InlineTypeDescriptor descriptor;

   static {
      descriptor = DescriptorFactory.inline(ByteTypeSerializer.INSTANCE, "kotlin.UByte");
   }

   @Override
   public Object deserialize(ValueDecoder decoder) {
      // The bit pattern is kept as it is, so an unsigned 255 travels as the signed byte -1.
      byte value = decoder.decodeInline(descriptor).decodeByte();
      return new UByteValue(value);
   }

   @Override
   public TypeDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(kotlinx.serialization.json.internal.StreamingJsonEncoder encoder, Object value) {
      byte data = ((UByteValue)value).data;
      encoder.encodeInline(descriptor).encodeByte(data);
   }
}
