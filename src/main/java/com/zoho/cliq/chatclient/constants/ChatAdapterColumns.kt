/*
 * Maps constant names to column key strings whose values differ from the names, for example CHID
 * is "PROTOCOL" and TIME is "UC".
 */
package com.zoho.cliq.chatclient.constants

object ChatAdapterColumns {

    const val ID=  "ZUID"
    const val ZOID = "ZOID"
    const val CHID = "PROTOCOL"
    const val DNAME = "DNAME"
    const val EMAIL="EMAIL"
    const val CHATTYPE = "CHATTYPE"
    const val SMSG = "SMSG"
    const val STYPE = "STYPE"
    const val SCODE = "SCODE"
    const val ISSHOWHEAD = "ISSHOWHEAD"
    const val TIME = "UC"
    const val PHOTOURL="PHOTOURL"
}
