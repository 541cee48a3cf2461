package V4;

/**
 * The barcode scanner that owns the camera preview; the preview's surface provider is built for it.
 */
public class n_2 {
}
