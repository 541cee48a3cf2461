// Stands for kotlin.text.StringsKt (l = isBlank, q = trim); the same as text.StringUtils.
package S5;

import text.StringUtils;

public final class f_2 extends StringUtils {
    private f_2() {
    }

    public static boolean l(CharSequence text) {
        return blank(text);
    }

    public static CharSequence q(CharSequence text) {
        return trim(text);
    }
}
