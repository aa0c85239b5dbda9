package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared text and arithmetic steps used across the app.
 */
public final class JoinSplitArithmeticSteps {

    private JoinSplitArithmeticSteps() {
    }

    /** Appends the parts to the builder and returns the text. */
    public static String appendAll(StringBuilder builder, String a, String b, String c, String d) {
        return builder.append(a).append(b).append(c).append(d).toString();
    }

    /** (a + b) * c + d, e.g. the bottom of row a of height c below d. */
    public static int sumTimesPlus(int a, int b, int c, int d) {
        return (a + b) * c + d;
    }

    /** The text split at each occurrence of the delimiter, at most limit parts (0: no limit). */
    public static List<String> split(String delimiter, CharSequence text, int limit) {
        List<String> parts = new ArrayList<>();
        String s = text.toString();
        int from = 0;
        int at;
        while ((limit == 0 || parts.size() < limit - 1) && (at = s.indexOf(delimiter, from)) >= 0) {
            parts.add(s.substring(from, at));
            from = at + delimiter.length();
        }
        parts.add(s.substring(from));
        return parts;
    }
}
