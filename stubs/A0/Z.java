// Stands for media3's TrackGroup; a = number of tracks.
package A0;

public final class Z {
    public final int a;

    public Z(int a) {
        this.a = a;
    }
}
