// Stands for media3's Metadata: only its Entry, one entry of a media item's metadata.
package androidx.media3.common;

public final class Metadata {
    public interface Entry {
    }
}
