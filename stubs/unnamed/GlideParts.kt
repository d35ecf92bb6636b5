package unnamed

import android.graphics.Bitmap

import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.util.Util

/*
 * Stand-ins for Glide internals under the names the GIF transformation uses: a bitmap
 * resource returned to its pool, and the GIF drawable's state holding its first frame and the
 * frame transformation.
 */

/** Glide's BitmapResource. */
class FrameResource(private val pool: BitmapPool, private val bitmap: Bitmap) : Resource<Bitmap> {
    override fun getResourceClass() = Bitmap::class.java
    override fun get() = bitmap
    override fun getSize() = Util.getBitmapByteSize(bitmap)
    override fun recycle() = pool.put(bitmap)
}

/** Glide's GifDrawable: its state's frame loader. */
class GifFrameHolder(firstFrame: Bitmap) {
    @JvmField val state = GifState(FrameLoader(firstFrame))

    class GifState(@JvmField val frameState: FrameLoader)

    /** GifFrameLoader: the first frame, replaced when a transformation is set. */
    class FrameLoader(@JvmField var firstFrame: Bitmap) {
        @JvmField var transformation: Transformation<*>? = null

        // Only stores both; Glide's also applies the transformation to later frame requests.
        fun setFrameTransformation(transformation: Transformation<*>, firstFrame: Bitmap) {
            this.transformation = transformation
            this.firstFrame = firstFrame
        }
    }
}
