package androidx.compose.animation;

/**
 * Shared arithmetic step of the app's odd-period security functions.
 */
public final class ArithmeticHelpers {

    private ArithmeticHelpers() {
    }

    /**
     * d - a * b * c, e.g. a discounted value less the accrued interest.
     */
    public static double subtractProduct(double a, double b, double c, double d) {
        return d - a * b * c;
    }
}
