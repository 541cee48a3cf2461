/*
 * Static wrappers, each around a single Android call: getting a scaled video frame, creating a
 * DelegateLastClassLoader, and setting MainActivity's show-when-locked and turn-screen-on flags.
 */
package app.hardware;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.elmevia.elmevia_mobile.MainActivity;

import dalvik.system.DelegateLastClassLoader;

public abstract class MediaWindowUtils {
    public static Bitmap getScaledFrameCompat(
            MediaMetadataRetriever retriever, int width, int height) {
        // A negative time lets the retriever return any frame it considers representative, with
        // the sync option ignored; the bitmap is scaled to fit within width by height.
        return retriever.getScaledFrameAtTime(
                -1L,
                MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
                width,
                height
        );
    }

    public static DelegateLastClassLoader createClassLoader(String dexPath, ClassLoader parent) {
        // The loader searches the boot class path first, then dexPath, and only then parent.
        return new DelegateLastClassLoader(dexPath, parent);
    }

    public static void doNothing() {
    }

    public static void enableShowWhenLocked(MainActivity activity) {
        activity.setShowWhenLocked(true);
    }

    public static void enableTurnScreenOn(MainActivity activity) {
        activity.setTurnScreenOn(true);
    }


}
