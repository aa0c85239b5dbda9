/*
 * Empty class with a no-argument constructor and no state.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

class XLSXEquivalents {

    public XLSXEquivalents() {
    }
}
