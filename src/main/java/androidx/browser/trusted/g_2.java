package androidx.browser.trusted;

/**
 * Shared text-joining step used across the app.
 */
public final class g_2 {

    private g_2() {
    }

    public static String a(String a, Object b) {
        return a + b;
    }
}
