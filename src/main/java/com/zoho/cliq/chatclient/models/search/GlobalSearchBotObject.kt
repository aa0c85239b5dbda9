/*
 * Bot search result whose raw subscribed code becomes a single boolean during construction.
 */
package com.zoho.cliq.chatclient.models.search

class GlobalSearchBotObject(
    val name: String?,
    val appDetails: String?,
    val desc: String?,
    val photoId: String?,
    val chatId: String?,
    val id: String?,
    val type: Int,
    val botUrl: String?,
    subscribed: Int,
    gsType: Int
) :
    GlobalSearchObject(gsType) {
    val isSubscribed: Boolean

    init {
        // Codes 1 and 2 both count as subscribed, so 2 gives true and 0 gives false.
        isSubscribed = subscribed == 1 || subscribed == 2
    }
}
