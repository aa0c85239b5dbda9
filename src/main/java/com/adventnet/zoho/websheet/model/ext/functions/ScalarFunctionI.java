package com.adventnet.zoho.websheet.model.ext.functions;

/**
 * Marks a function whose arguments are all scalar: a range argument inside an array formula is
 * taken cell by cell and the function is evaluated once per cell.
 */
public interface ScalarFunctionI {
}
