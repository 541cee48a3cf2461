// Stands for a CameraX holder whose static value the stream-use-case check reads (and does not use).
package app.media;

public final class h0_2 {
    public static final C.h_2 a = new C.h_2();

    private h0_2() {
    }
}
