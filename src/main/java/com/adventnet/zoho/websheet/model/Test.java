/*
 * Declares an empty public class with no fields or methods.
 */
package com.adventnet.zoho.websheet.model;

public class Test {
}
