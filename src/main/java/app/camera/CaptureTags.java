package app.camera;

/**
 * The tags a capture request carried, handed back with its result.
 */
public final class CaptureTags {
}
