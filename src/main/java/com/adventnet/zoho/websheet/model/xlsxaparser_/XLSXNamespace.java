/*
 * Holds XML namespace prefixes as string constants. Each one ends in a colon so it can be joined
 * directly to a local element or attribute name.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

class XLSXNamespace {
    static final String A = "a:";
    static final String CP = "cp:";
    static final String DCTERMS = "dcterms:";
    static final String SSML = "ssml:";
    static final String XSI = "xsi:";
    static final String XMLNS = "xmlns:";
    static final String X = "x:";
    static final String C = "c:";
    static final String XDR = "xdr:";
    static final String XM = "xm:";
    static final String X14 = "x14:";
    
    public XLSXNamespace() {
    }
}
