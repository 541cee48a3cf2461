// Stands for kotlin.text.CharsKt.isWhitespace (Character.isWhitespace or isSpaceChar).
package app.util;

import kotlin.text.CharsKt;

public final class CharTests {
    private CharTests() {
    }

    public static boolean isWhitespace(char c) {
        return CharsKt.isWhitespace(c);
    }
}
