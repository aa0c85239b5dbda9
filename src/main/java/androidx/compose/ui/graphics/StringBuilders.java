package androidx.compose.ui.graphics;

/**
 * Shared arithmetic steps of the app's odd-period security functions.
 */
public final class StringBuilders {

    private StringBuilders() {
    }

    /**
     * a * (b + c) * d, e.g. a sum of terms scaled and negated.
     */
    public static double productSumScaled(double a, double b, double c, double d) {
        return a * (b + c) * d;
    }

    /**
     * a * b * c + d, e.g. periods times face times periodic rate, plus the redemption.
     */
    public static double productPlus(double a, double b, double c, double d) {
        return a * b * c + d;
    }
}
