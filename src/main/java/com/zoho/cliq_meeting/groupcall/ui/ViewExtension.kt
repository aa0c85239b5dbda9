/*
 * Top-level UI helpers for composition state, error text and user ids.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

import org.json.JSONObject

val LocalPipInfo: ProvidableCompositionLocal<Boolean> = compositionLocalOf {
    false
}

/**
 * Returns the message field of the JSON text, e.g. {"message":"Denied"} gives Denied. Non-JSON
 * text or a missing key returns the input unchanged.
 */
fun getAPIToastMsg(errorMessage : String) : String{
    try{
        val responseObject = JSONObject(errorMessage)
        return responseObject.getString("message")
    }catch (e : Exception){
        return errorMessage
    }
}

fun getAVWebSocketUserId(userId : String?): String? {
    // Prefixes non-null ids, so 42 becomes av_42. Null stays null.
    return if (userId != null) "av_$userId" else userId
}
