package unnamed;

import java.security.MessageDigest;

/**
 * Stand-in for Glide's Transformation under the name the GIF transformation uses, where
 * the cache-key digest is updateDigest; it is Glide's own Transformation.
 */
public interface Transformation<T> extends com.bumptech.glide.load.Transformation<T> {
    void updateDigest(MessageDigest messageDigest);

    @Override
    default void updateDiskCacheKey(MessageDigest messageDigest) {
        updateDigest(messageDigest);
    }
}
