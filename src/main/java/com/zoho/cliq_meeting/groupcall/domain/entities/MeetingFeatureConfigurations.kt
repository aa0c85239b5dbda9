/*
 * Pairs a MeetingFeature with a status flag in a form that can be placed in Android Bundles or
 * Intents.
 */
package com.zoho.cliq_meeting.groupcall.domain.entities

import android.os.Parcelable

import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingFeature

import kotlinx.android.parcel.Parcelize

@Parcelize
data class MeetingFeatureConfigurations(
    var feature: MeetingFeature,
    var status: Boolean
) : Parcelable
