/*
 * Declares single-bit long flags for parts of the document metadata. Several can be joined with
 * bitwise OR into one mask and tested with AND.
 */
package com.adventnet.zoho.websheet.model.response.data;

public interface DocumentMeta {
    /**
     * Each value is the next power of two. For example, WORKSHEETS | META is 65, and (65 & META)
     * != 0.
     */
    public static final long WORKSHEETS = 1;
    public static final long ROWHEADER_DEFINITION = 2;
    public static final long COLHEADER_DEFINITION = 4;
    public static final long CELLSTYLE_DEFINITION = 8;
    public static final long ACTIVE_INFO = 16;
    public static final long ACTION_IDENTIFIER = 32;
    public static final long META = 64;
    public static final long FORM_SHEETS = 128;
    public static final long PROTECTED_SHEETS = 256;
    public static final long PIVOT = 512;
    public static final long NAMED_RANGE = 1024;
    public static final long DELUGE_FUNCTIONS = 2048;
    public static final long DOCUMENT_SETTINGS = 4096;
    public static final long DISCUSSION = 8192;
}
