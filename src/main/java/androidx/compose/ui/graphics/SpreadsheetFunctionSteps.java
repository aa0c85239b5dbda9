package androidx.compose.ui.graphics;

/**
 * Shared arithmetic and text-building steps of the app's spreadsheet functions.
 */
public final class SpreadsheetFunctionSteps {

    private SpreadsheetFunctionSteps() {
    }

    /**
     * A builder holding the text, ready for more to be appended.
     */
    public static StringBuilder builderOf(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * (a * b + c) * d, e.g. a payment scaled by (1 + rate * type).
     */
    public static double productPlusTimes(double a, double b, double c, double d) {
        return (a * b + c) * d;
    }

    /**
     * (a - b) * c + d, e.g. a fraction mapped onto the interval from d to a when b equals d.
     */
    public static double differenceTimesPlus(double a, double b, double c, double d) {
        return (a - b) * c + d;
    }

    /**
     * a * b * c + d, e.g. adding the cube of a value to a running sum.
     */
    public static double productPlus(double a, double b, double c, double d) {
        return a * b * c + d;
    }
}
