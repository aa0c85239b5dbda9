/*
 * Implements ISODD by reusing the IsEven machinery and replacing only getResult with an odd test.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import java.util.logging.Logger;

public class IsOdd extends IsEven {

    public static Logger logger = Logger.getLogger(IsOdd.class.getName());

    public IsOdd() {
        numberOfParameters = 1;
    }

    public static boolean isOdd(double dval) {
        // The magnitude is taken first. For example, -3 gives 3 % 2 = 1 and counts as odd, while
        // 2.5 gives 0.5 and counts as even.
        double i = Math.abs(dval);
        double r = i % 2;
        return r >= 1 ? true : false;
    }

    @Override
    public boolean getResult(double dval) {
        return isOdd(dval);
    }
}
