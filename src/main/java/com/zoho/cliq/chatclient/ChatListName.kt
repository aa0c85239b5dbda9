/*
 * Pairs a chat's original name with a mutable calculated name.
 */
package com.zoho.cliq.chatclient

class ChatListName(val origname: String?, var calcname: String?) {

    fun setCalcName(calcName:String?) {
        calcname = calcName
    }

}
