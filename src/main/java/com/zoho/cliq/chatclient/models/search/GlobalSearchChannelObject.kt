/*
 * Channel search result with read-only fields, where only gsType goes to the shared base class.
 */
package com.zoho.cliq.chatclient.models.search

class GlobalSearchChannelObject(
    val ocId: String?,
    val photoId: String?,
    val name: String?,
    val desc: String?,
    val scName: String?,
    val scIdCount: Int,
    val type: Int,
    val st: Int,
    val chatId: String?,
    val status: Int,
    val orgId: String?,
    gsType: Int
) :
    GlobalSearchObject(gsType)
