package androidx.browser.trusted;

/**
 * Shared text-joining step used across the app.
 */
public final class TextObjectJoin {

    private TextObjectJoin() {
    }

    public static String concat(String a, Object b) {
        return a + b;
    }
}
