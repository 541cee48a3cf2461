// Stands for a string-template outline of the Kotlin compiler (prefix + value + suffix).
package app.format;

public final class Messages {
    private Messages() {
    }

    public static String surround(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
