/*
 * Carries optional style fields for one pivot cell. Each starts as null, so callers set only the
 * values they have.
 */
package com.zoho.sheet.android.data.workbook.range.type.pivot

import com.zoho.sheet.android.data.workbook.style.Border

data class PivotStyleValues(var bgColor :String? = null,
                            var textColor : String? = null,
                            var fontStyle :String? = null,
                            var halign : String? = null,
                            var border :Array<Border.BorderProperties?>? = null)
