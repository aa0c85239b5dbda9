/*
 * Holds one growable list of Long values for each SDP offer, SDP answer and ICE step; it carries
 * no Room annotation.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.local.entity

import java.util.ArrayList

/**
 * Each default builds a new empty list per instance, but copy() reuses the same list objects.
 */
data class WmsStats(
    val handleConferenceStart: ArrayList<Long> = arrayListOf(),
    val audioOfferSdp: ArrayList<Long> = arrayListOf(),
    val videoOfferSdp: ArrayList<Long> = arrayListOf(),
    val screenOfferSdp: ArrayList<Long> = arrayListOf(),
    val audioAnswerSdp: ArrayList<Long> = arrayListOf(),
    val videoAnswerSdp: ArrayList<Long> = arrayListOf(),
    val screenAnswerSdp: ArrayList<Long> = arrayListOf(),
    val dataChannelAnswerSdp: ArrayList<Long> = arrayListOf(),
    val setRemoteIceCandidates: ArrayList<Long> = arrayListOf()
)
