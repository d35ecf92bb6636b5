/*
 * Applies a wrapped transformation to the first frame of an animated image and stores the result
 * on that image's frame state. It returns the same resource it was given. The first frame is
 * wrapped in a pooled FrameResource before the delegate runs. equals, hashCode and updateDigest
 * all defer to the delegate, so wrappers over equal delegates produce matching cache keys.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class GifFrameTransformation implements Transformation {
    public final Transformation delegate;

    public GifFrameTransformation(Transformation transformation) {
        Preconditions.checkNotNull(transformation, "Argument must not be null");
        this.delegate = transformation;
    }

    @Override
    public final Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        GifFrameHolder gifFrameHolder = (GifFrameHolder) resource.get();
        BitmapPool bitmapPool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        Bitmap firstFrame = gifFrameHolder.state.frameState.firstFrame;
        FrameResource frameResource = new FrameResource(bitmapPool, firstFrame);
        Transformation transformation = this.delegate;
        Resource transform = transformation.transform(context, frameResource, outWidth, outHeight);
        // When the delegate returns a new resource, the temporary wrapper is no longer needed and
        // goes back to the pool. When the delegate returns the wrapper itself, it is kept, because
        // its bitmap is read just below.
        if (frameResource != transform) {
            frameResource.recycle();
        }
        Bitmap bitmap = (Bitmap) transform.get();
        gifFrameHolder.state.frameState.setFrameTransformation(transformation, bitmap);
        return resource;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof GifFrameTransformation) {
            return this.delegate.equals(((GifFrameTransformation) obj).delegate);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        this.delegate.updateDigest(messageDigest);
    }
}
