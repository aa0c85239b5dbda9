package androidx.databinding;

/**
 * Shared text steps used across the app.
 */
public final class b_2 {

    private b_2() {
    }

    /** The text from start up to length() + endOffset, e.g. without its last character for -1, 0. */
    public static String a(String text, int endOffset, int start) {
        return text.substring(start, text.length() + endOffset);
    }

    public static String b(String a, Object b) {
        return a + b;
    }
}
