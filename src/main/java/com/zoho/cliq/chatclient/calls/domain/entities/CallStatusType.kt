/*
 * Six call status constants, each carrying its exact uppercase string code in type.
 */
package com.zoho.cliq.chatclient.calls.domain.entities

enum class CallStatusType(val type: String){
    CallEnd("CALL_END"),
    CallConnected("CALL_CONNECTED"),
    CallCanceled("CALL_CANCELED"),
    CallDeclined("CALL_DECLINED"),
    Missed("CALL_MISSED"),
    MissedOnBusy("CALL_MISSED_ON_BUSY")
}
