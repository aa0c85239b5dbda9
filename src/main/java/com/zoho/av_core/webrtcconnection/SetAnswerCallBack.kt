/*
 * Holds collected ICE candidate strings and whether they came from a reconnection.
 */
package com.zoho.av_core.webrtcconnection

data class SetAnswerCallBack(val iceCandidates:ArrayList<String>,val reconnection:Boolean)
