/*
 * Pairs a CallScopeType with a list of ids; @Parcelize generates the Parcelable implementation for
 * this class.
 */
package com.zoho.zohocalls.library.groupcall.data

import android.os.Parcelable

import com.zoho.zohocalls.library.groupcall.constants.CallScopeType

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CallScope(
    val type: CallScopeType,
    val ids: ArrayList<String>
): Parcelable
