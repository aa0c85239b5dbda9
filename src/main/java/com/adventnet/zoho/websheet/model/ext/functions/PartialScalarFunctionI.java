package com.adventnet.zoho.websheet.model.ext.functions;

/**
 * A function with some scalar and some non-scalar (range) arguments; it tells for each argument
 * position which kind it is.
 */
public interface PartialScalarFunctionI {

    boolean isScalarArgument(int index);
}
