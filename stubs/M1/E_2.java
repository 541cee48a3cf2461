// Stands for media3's TS SeiReader / UserDataReader: c = its caption track outputs.
package M1;

import f1.TrackOutput;

public final class E_2 {
    public final TrackOutput[] c;

    public E_2(TrackOutput[] c) {
        this.c = c;
    }
}
