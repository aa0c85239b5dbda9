package androidx.databinding;

/**
 * Shared text steps used across the app.
 */
public final class SubstringAndConcatSteps {

    private SubstringAndConcatSteps() {
    }

    /** The text from start up to length() + endOffset, e.g. without its last character for -1, 0. */
    public static String substringToEndOffset(String text, int endOffset, int start) {
        return text.substring(start, text.length() + endOffset);
    }

    public static String concat(String text, Object value) {
        return text + value;
    }
}
