/*
 * Declares an empty public class in this package, with no fields or methods.
 */
package com.adventnet.zoho.websheet.model.style;

public class ColorPalette {
}
