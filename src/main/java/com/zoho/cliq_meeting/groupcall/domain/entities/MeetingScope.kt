/*
 * Meeting type plus optional ids; @Parcelize generates its Parcelable code so it fits in Android
 * bundles.
 */
package com.zoho.cliq_meeting.groupcall.domain.entities

import android.os.Parcelable

import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingType

import kotlinx.android.parcel.Parcelize

@Parcelize
data class MeetingScope(val type: MeetingType, val ids: List<String>?): Parcelable
