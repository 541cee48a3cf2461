// Stands for kotlin.text.StringsKt.repeat(" ", n).
package app.strings;

import kotlin.text.StringsKt;

public final class Spaces {
    private Spaces() {
    }

    public static String of(int n) {
        return StringsKt.repeat(" ", n);
    }
}
