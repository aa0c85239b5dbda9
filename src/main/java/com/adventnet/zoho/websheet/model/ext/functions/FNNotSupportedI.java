package com.adventnet.zoho.websheet.model.ext.functions;

/**
 * Marks a function that the engine does not support.
 */
public interface FNNotSupportedI {
}
