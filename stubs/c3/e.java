// Stands for Play services' LocationSettingsResponse: a = its LocationSettingsResult, whose X holds the
// LocationSettingsStates (W = GPS usable, X = network location usable), or null when the states are unknown.
package c3;

public class e {
    public final Result a;

    public e(States states) {
        a = new Result(states);
    }

    public static final class Result {
        public final States X;

        Result(States states) {
            X = states;
        }
    }

    public static final class States {
        public final boolean W;
        public final boolean X;

        public States(boolean gpsUsable, boolean networkLocationUsable) {
            W = gpsUsable;
            X = networkLocationUsable;
        }
    }
}
