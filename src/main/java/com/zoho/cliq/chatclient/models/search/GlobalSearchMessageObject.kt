/*
 * Message search result with fixed fields, and a scName that stays null until a caller sets it.
 */
package com.zoho.cliq.chatclient.models.search

class GlobalSearchMessageObject(
    val title: String?,
    val sender: String,
    val dName: String?,
    val msg: String?,
    val fName: String?,
    val fComment: String?,
    val sharing: String?,
    val chatId: String?,
    val time: Long,
    gsType: Int
) :
    GlobalSearchObject(gsType) {
    var scName: String? = null
}
