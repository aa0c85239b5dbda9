/*
 * Describes one pick list entry with its text, id, colors and default flag.
 */
package com.zoho.sheet.android.data.workbook.range.type.picklist

data class PickListItems(
    var value: String,
    var item_Id: Int,
    var bgColor : String,
    var txtColor : String,
    var isdefault: Boolean
) {
    /**
     * Builds a new entry field by field from another, so later changes to one do not alter the
     * other.
     */
    constructor(itemData : PickListItems) : this(
        value = itemData.value,
        item_Id = itemData.item_Id,
        bgColor = itemData.bgColor,
        txtColor = itemData.txtColor,
        isdefault = itemData.isdefault,

    )

    /**
     * Starts a blank, non-default entry with only its id set.
     */
    constructor(id : Int) : this(
        value = "",
        item_Id = id,
        bgColor = "",
        txtColor = "",
        isdefault = false
    )
}
