/*
 * Carries the texts, options and timing of an app update alert so it can be passed between Android
 * components as a Parcelable.
 */
package com.zoho.apptics.appupdates

import android.os.Parcel
import android.os.Parcelable

data class AppticsAppUpdateAlertData(
    val updateId: String,
    val currentVersion: String,
    val featureTitle: String,
    val features: String,
    val remindMeLaterText: String,
    val updateNowText: String,
    val neverAgainText: String,
    var option: String,
    val reminderDays: String,
    val forceInDays: Int,
    var alertType: Int,
    val customStoreUrl: String = ""
) : Parcelable {
    /**
     * Reads fields by position in exactly the order writeToParcel writes them: nine strings, two
     * ints, then the store URL. A null string fails the non-null assertion and throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    /**
     * Any change to the field order here must be mirrored in the Parcel constructor, since values
     * come back by position only.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(updateId)
        parcel.writeString(currentVersion)
        parcel.writeString(featureTitle)
        parcel.writeString(features)
        parcel.writeString(remindMeLaterText)
        parcel.writeString(updateNowText)
        parcel.writeString(neverAgainText)
        parcel.writeString(option)
        parcel.writeString(reminderDays)
        parcel.writeInt(forceInDays)
        parcel.writeInt(alertType)
        parcel.writeString(customStoreUrl)
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds Parcelable instances through a static member named CREATOR. newArray hands
     * back null-filled arrays for the framework to populate.
     */
    companion object CREATOR : Parcelable.Creator<AppticsAppUpdateAlertData> {
        override fun createFromParcel(parcel: Parcel): AppticsAppUpdateAlertData {
            return AppticsAppUpdateAlertData(parcel)
        }

        override fun newArray(size: Int): Array<AppticsAppUpdateAlertData?> {
            return arrayOfNulls(size)
        }
    }

}
