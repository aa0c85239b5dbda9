/*
 * Converts between numeric status codes, Status values and lowercase text codes; unmatched input
 * falls back to UNKNOWN or "none".
 */
@file:JvmName("StatusKt")

package com.zoho.cliq.chatclient.status.domain.entities

//STATUS MAPPER

fun getStatus(statusCode:Int): Status{
    // Code 6 has no state and falls to UNKNOWN.
    return when(statusCode){
        Status.AVAILABLE.statusCode->Status.AVAILABLE
        Status.INVISIBLE.statusCode->Status.INVISIBLE
        Status.BUSY.statusCode->Status.BUSY
        Status.IDLE.statusCode->Status.IDLE
        Status.DND.statusCode->Status.DND
        Status.AWAY.statusCode->Status.AWAY
        else -> Status.UNKNOWN
    }
}


/**
 * Matching is case-sensitive, so "Busy" yields the UNKNOWN code -998.
 */
fun getStatusCode(code:String): Int{
    return when(code){
        "available"->Status.AVAILABLE.statusCode
        "invisible"->Status.INVISIBLE.statusCode
        "busy" ->Status.BUSY.statusCode
        "idle" ->Status.IDLE.statusCode
        "dnd" ->Status.DND.statusCode
        "away" ->Status.AWAY.statusCode
        else -> Status.UNKNOWN.statusCode
    }
}

/**
 * Reverses getStatusCode for known codes; -998 and any other code give "none", which getStatusCode
 * maps back to -998.
 */
fun getCode(statusCode:Int):String{
    return when(statusCode){
        Status.AVAILABLE.statusCode->"available"
        Status.INVISIBLE.statusCode->"invisible"
        Status.BUSY.statusCode->"busy"
        Status.IDLE.statusCode->"idle"
        Status.DND.statusCode ->"dnd"
        Status.AWAY.statusCode ->"away"
        else -> "none"
    }
}
