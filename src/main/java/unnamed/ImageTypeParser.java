/*
 * Reads an image's type, whether it has alpha, and its orientation, each from either an
 * InputStream or a ByteBuffer. The alpha and orientation reads take an ArrayPool for temporary
 * buffers.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageTypeParser {
    ImageHeaderParser.ImageType getType(InputStream is) throws IOException;

    ImageHeaderParser.ImageType getTypeFromBuffer(ByteBuffer buffer) throws IOException;

    boolean hasAlpha(InputStream is, ArrayPool arrayPool) throws IOException;

    boolean hasAlphaFromBuffer(ByteBuffer buffer, ArrayPool arrayPool) throws IOException;

    int getOrientation(InputStream is, ArrayPool arrayPool) throws IOException;

    int getOrientationFromBuffer(ByteBuffer buffer, ArrayPool arrayPool) throws IOException;
}
