package unnamed;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class UuidGenerator {
   public static final byte LOW_NIBBLE_MASK = Byte.parseByte("00001111", 2);
   public static final byte VERSION_BITS = Byte.parseByte("01110000", 2);

   public static String generateId() {
      UUID uuid = UUID.randomUUID();
      // One spare byte so the displaced first byte can be kept.
      ByteBuffer byteBuffer = ByteBuffer.wrap(new byte[17]);
      byteBuffer.putLong(uuid.getMostSignificantBits());
      byteBuffer.putLong(uuid.getLeastSignificantBits());
      byte[] uuidBytes = byteBuffer.array();
      // Keep the original first byte in the spare last slot, then overwrite the high bits of the first byte.
      uuidBytes[0] = (byte)(uuidBytes[16] = uuidBytes[0]);
      // Keeps the low four bits and forces the high nibble to 0111.
      uuidBytes[0] = (byte)((uuidBytes[0] & LOW_NIBBLE_MASK) | VERSION_BITS);
      // Flags 11 are URL_SAFE, NO_WRAP and NO_PADDING; 17 bytes give 23 characters, and keeping 22
      // drops only the low nibble of byte 16, which byte 0 still holds.
      String encoded = new String(Base64.encode(uuidBytes, 11), Charset.defaultCharset());
      return encoded.substring(0, 22);
   }
}
