/*
 * Parcelable pair of a scope type and its id list; @Parcelize generates the parceling code.
 */
package com.zoho.cliq_meeting.groupcall.data

import android.os.Parcelable
import com.zoho.cliq_meeting.groupcall.constants.CallScopeType
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CallScope(val type: CallScopeType, val ids: List<String>):
    Parcelable
