/*
 * Declares Theme as an empty class with no fields or methods.
 */
package com.adventnet.zoho.websheet.model.style;

public class Theme {}
