/*
 * Holds the texts, alert type and update id of an update notice as an immutable data class that
 * can travel in a Bundle through Parcelable.
 */
package com.zoho.apptics.appupdates

import android.os.Parcel
import android.os.Parcelable

data class AppticsAppUpdateNotSupported(
    val title: String,
    val description: String,
    val continueBtTxt: String,
    val alertType: Int,
    val updateId: String
) : Parcelable {

    /**
     * Fields are read in exactly the order writeToParcel writes them. Changing one side alone
     * shifts every later field, and !! throws if a string comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(continueBtTxt)
        parcel.writeInt(alertType)
        parcel.writeString(updateId)
    }

    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppticsAppUpdateNotSupported> {
        override fun createFromParcel(parcel: Parcel): AppticsAppUpdateNotSupported {
            return AppticsAppUpdateNotSupported(parcel)
        }

        override fun newArray(size: Int): Array<AppticsAppUpdateNotSupported?> {
            return arrayOfNulls(size)
        }
    }
}
