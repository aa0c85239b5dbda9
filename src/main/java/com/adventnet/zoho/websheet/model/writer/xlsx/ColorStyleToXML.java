/*
 * Declares an empty package-private class with no members.
 */
package com.adventnet.zoho.websheet.model.writer.xlsx;

class ColorStyleToXML {
}
