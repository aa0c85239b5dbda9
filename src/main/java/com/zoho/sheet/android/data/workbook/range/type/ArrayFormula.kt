package com.zoho.sheet.android.data.workbook.range.type

/**
 * Type tag of the ranges that hold an array formula; the sheet keeps them in a
 * RangeManager<ArrayFormula> so a cell can be checked for belonging to one.
 */
class ArrayFormula
