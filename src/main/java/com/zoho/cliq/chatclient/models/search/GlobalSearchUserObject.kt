/*
 * User search result whose mutable statusmsg is null until a caller sets it.
 */
package com.zoho.cliq.chatclient.models.search

class GlobalSearchUserObject(
    val zuId: String?,
    val dName: String?,
    val sCode: Int,
    val sType: Int,
    val email: String?,
    val photoId: String?,
    gsType: Int
) :
    GlobalSearchObject(gsType) {
    var statusmsg: String? = null
}
