// Stands for a string-concatenation outline of the Kotlin compiler (i = first + second).
package A0;

public final class a_2 {
    private a_2() {
    }

    public static String i(String first, String second) {
        return first + second;
    }
}
