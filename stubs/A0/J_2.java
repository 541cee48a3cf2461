// Stands for media3's Metadata.Entry: one entry of a media item's metadata.
package A0;

public interface J_2 {
}
