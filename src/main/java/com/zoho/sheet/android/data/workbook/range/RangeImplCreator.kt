/*
 * Rebuilds RangeImpl instances from a parcel through its Parcel constructor and makes empty arrays
 * for Android's Parcelable machinery.
 */
package com.zoho.sheet.android.data.workbook.range

import android.os.Parcel
import android.os.Parcelable

class RangeImplCreator<T> : Parcelable.Creator<RangeImpl<T>> {
    override fun createFromParcel(source: Parcel): RangeImpl<T> {
        return RangeImpl<T>(source)
    }

    override fun newArray(size: Int): Array<RangeImpl<T>?> {
        return arrayOfNulls(size)
    }

}
