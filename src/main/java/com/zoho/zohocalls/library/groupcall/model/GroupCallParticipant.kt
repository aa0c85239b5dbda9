/*
 * Carries a participant's id, name, description, joined and host flags through Android Parcels;
 * the Parcel constructor must read fields in writeToParcel's order.
 */
package com.zoho.zohocalls.library.groupcall.model

import android.os.Parcel
import android.os.Parcelable

data class GroupCallParticipant(
    var userId: String,
    var userName: String,
    var description: String?,
    var joined: Boolean,
    var host: Boolean
) : Parcelable {

    /**
     * A null id becomes empty and a null name becomes "Undefined user"; the description may stay
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString() ?: "Undefined user",
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()

    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(userName)
        parcel.writeString(description)
        // Each flag takes one byte, 1 for true and 0 for false; the reader treats any nonzero byte
        // as true.
        parcel.writeByte(if (joined) 1 else 0)
        parcel.writeByte(if (host) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<GroupCallParticipant> {
        override fun createFromParcel(parcel: Parcel): GroupCallParticipant {
            return GroupCallParticipant(parcel)
        }

        override fun newArray(size: Int): Array<GroupCallParticipant?> {
            return arrayOfNulls(size)
        }
    }
}
