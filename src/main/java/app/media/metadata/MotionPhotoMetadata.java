/*
 * An immutable media3 Metadata.Entry holding five longs: a photo's start position, size and
 * presentation timestamp, and a video's start position and size. Equality, hashing and the string
 * form all use the same five fields, so two entries built from identical arguments are equal and
 * hash alike.
 */
package app.media.metadata;


import com.google.common.primitives.Longs;
import androidx.media3.common.Metadata;

/**
 * Motion photo metadata.
 */
public final class MotionPhotoMetadata implements Metadata.Entry {
    /**
     * The fields are public and final, so an entry never changes after it is built.
     */
    public final long photoStartPosition;
    public final long photoSize;
    public final long photoPresentationTimestampUs;
    public final long videoStartPosition;
    public final long videoSize;

    /**
     * Arguments are stored in this order with no checks, so zero or negative values are kept as
     * given.
     */
    public MotionPhotoMetadata(long photoStart, long photoSize, long timestampUs, long videoStart, long videoSize) {
        this.photoStartPosition = photoStart;
        this.photoSize = photoSize;
        this.photoPresentationTimestampUs = timestampUs;
        this.videoStartPosition = videoStart;
        this.videoSize = videoSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Because the check compares exact classes, an object of any other class is never equal,
        // even if its field values match.
        if (obj == null || getClass() != obj.getClass()) return false;
        MotionPhotoMetadata other = (MotionPhotoMetadata) obj;
        return photoStartPosition == other.photoStartPosition &&
            photoSize == other.photoSize &&
            photoPresentationTimestampUs == other.photoPresentationTimestampUs &&
            videoStartPosition == other.videoStartPosition &&
            videoSize == other.videoSize;
    }

    @Override
    public int hashCode() {
        // This is the usual 17/31 fold over Guava's Longs.hashCode, which XORs the high and low
        // 32-bit halves of each long. For example, all five fields at zero give 17 * 31^5 =
        // 486695567.
        int result = 17;
        result = 31 * result + Longs.hashCode(photoStartPosition);
        result = 31 * result + Longs.hashCode(photoSize);
        result = 31 * result + Longs.hashCode(photoPresentationTimestampUs);
        result = 31 * result + Longs.hashCode(videoStartPosition);
        result = 31 * result + Longs.hashCode(videoSize);
        return result;
    }

    @Override
    public String toString() {
        return "Motion photo metadata: photoStartPosition=" + photoStartPosition + 
            ", photoSize=" + photoSize + 
            ", photoPresentationTimestampUs=" + photoPresentationTimestampUs + 
            ", videoStartPosition=" + videoStartPosition + 
            ", videoSize=" + videoSize;
    }
}
