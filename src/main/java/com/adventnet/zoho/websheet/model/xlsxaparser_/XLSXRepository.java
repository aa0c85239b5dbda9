package com.adventnet.zoho.websheet.model.xlsxaparser_;

/**
 * What the parser of one XLSX part collects, kept by its XMLFile for the parts that read it later.
 */
interface XLSXRepository {
}
