// Stands for the Flutter embedding's TextureRegistry: a SurfaceProducer gives a surface Flutter
// shows as a texture, at the size set, and tells its callback when the surface is cleaned up.
package io.flutter.view;

import android.view.Surface;

public interface TextureRegistry {
    interface SurfaceProducer {
        void setCallback(Callback callback);

        void setSize(int width, int height);

        Surface getSurface();

        interface Callback {
            void onSurfaceCleanup();
        }
    }
}
