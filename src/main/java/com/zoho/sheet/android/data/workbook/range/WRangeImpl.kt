/*
 * Adds a sheet id to RangeImpl, set by the bounds constructor or the setter and carried through
 * parcels after the four inherited bounds.
 */
package com.zoho.sheet.android.data.workbook.range

import android.os.Parcel

class WRangeImpl<T> : RangeImpl<T>,WRange<T> {

    private var sheetId:String? = null

    constructor(sheetId: String, startRow: Int, startCol: Int, endRow: Int, endCol: Int)
            : super(startRow, startCol, endRow, endCol){
        this.sheetId = sheetId
    }

    constructor(parcel: Parcel) : super(parcel){
        sheetId = parcel.readString()
    }

    override fun getSheetId(): String? {
        return sheetId
    }

    override fun setSheetId(sheetId: String) {
        this.sheetId = sheetId
    }

    /**
     * The sheet id is written after the bounds, the same order in which the Parcel constructor
     * reads it back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(sheetId)
    }
}
