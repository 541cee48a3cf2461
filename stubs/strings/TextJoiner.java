// Stands for a string-template outline of the Kotlin compiler (a + b + c).
package strings;

public final class TextJoiner {
    private TextJoiner() {
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
