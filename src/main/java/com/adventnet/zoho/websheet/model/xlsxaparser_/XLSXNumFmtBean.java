/*
 * Pairs a number-format id, kept as a string, with its Pattern. Both are set once in the
 * constructor, and toString labels the pattern as the format code.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.style.Pattern;

class XLSXNumFmtBean {

    private String numFmtId;
    private Pattern pattern;

    public XLSXNumFmtBean(String numFmtId, Pattern pattern) {
        this.numFmtId = numFmtId;
        this.pattern = pattern;
    }

    public String getNumFmtId() {
        return numFmtId;
    }

    public Pattern getPattern() {
        return pattern;
    }

    @Override
    public String toString() {
        return "numFmtId :" + numFmtId + ";" + "formatCode :" + pattern;
    }
}
