package com.adventnet.zoho.websheet.model.ext.functions;

/**
 * Marks a function that is always evaluated in array mode, even outside an array formula.
 */
public interface ArrayFunctionI {
}
