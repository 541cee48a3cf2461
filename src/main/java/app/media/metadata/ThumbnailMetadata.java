/*
 * An immutable media3 Metadata.Entry carrying one long timestamp, with equality and hashing based
 * on that value alone.
 */
package app.media.metadata;


import com.google.common.primitives.Longs;
import androidx.media3.common.Metadata;

/**
 * Thumbnail timing metadata.
 */
public final class ThumbnailMetadata implements Metadata.Entry {
    /**
     * This is the only state, so equals, hashCode and toString all depend on it.
     */
    public final long presentationTimeUs;

    public ThumbnailMetadata(long presentationTimeUs) {
        this.presentationTimeUs = presentationTimeUs;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ThumbnailMetadata other = (ThumbnailMetadata) obj;
        return presentationTimeUs == other.presentationTimeUs;
    }

    /**
     * Longs.hashCode folds the two 32-bit halves together. So 4294967296 (2^32) folds to 1 and
     * hashes to 528, and -1 folds to 0 and hashes to 527.
     */
    @Override
    public int hashCode() {
        // Same scheme as MotionPhotoMetadata with one field. Since 31 * 17 = 527, the hash is 527
        // + Longs.hashCode(presentationTimeUs).
        return 31 * 17 + Longs.hashCode(presentationTimeUs);
    }

    @Override
    public String toString() {
        return "ThumbnailMetadata: presentationTimeUs=" + presentationTimeUs;
    }
}
