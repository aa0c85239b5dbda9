package helpers;

/**
 * Arithmetic steps shared by the statistical and security functions.
 */
public final class PowerSumHelper {

    private PowerSumHelper() {
    }

    /**
     * sum plus the product of the four factors; with one value passed four times this adds its
     * fourth power, e.g. (2, 2, 2, 2, 1) gives 17.
     */
    public static double addProduct(double a, double b, double c, double d, double sum) {
        return sum + a * b * c * d;
    }

    /**
     * The price per par of a security paying interest at maturity: par times the discounted
     * redemption value, less the interest accrued from issue to settlement, e.g. (0.5, 0.06,
     * 1.03415, 100) gives 103.415 - 3 = 100.415.
     */
    public static double computePrice(double accruedYearFraction, double rate, double discountedValue, double par) {
        return discountedValue * par - accruedYearFraction * rate * par;
    }
}
