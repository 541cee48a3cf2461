// Stands for CameraX's SurfaceConfig: here only its stream use case c, whose a() is the camera2 value.
package C;

public final class R0_2 {
    public final StreamUseCase c;

    public R0_2(long streamUseCase) {
        this.c = new StreamUseCase(streamUseCase);
    }

    public static final class StreamUseCase {
        private final long value;

        StreamUseCase(long value) {
            this.value = value;
        }

        public long a() {
            return value;
        }
    }
}
