package androidx.compose.animation;

/**
 * Shared text-joining step of the spreadsheet engine.
 */
public final class SpreadsheetTextJoin {

    private SpreadsheetTextJoin() {
    }

    public static String concat(String a, String b) {
        return a + b;
    }
}
