package androidx.compose.animation;

/**
 * Shared text-joining step of the spreadsheet engine.
 */
public final class a_2 {

    private a_2() {
    }

    public static String n(String a, String b) {
        return a + b;
    }
}
