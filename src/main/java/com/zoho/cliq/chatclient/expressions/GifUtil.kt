/*
 * Returns true only when the metadata has a "linkdetails" table whose "giphyLink" entry
 * ZCUtil.getBoolean reads as true. A null table or a missing key gives false.
 */
package com.zoho.cliq.chatclient.expressions

import com.zoho.cliq.chatclient.utils.ZCUtil

import java.util.Hashtable

object GifUtil {
    fun isGiphyLink(metaTable: Hashtable<*, *>?): Boolean {
        if (metaTable != null && metaTable.containsKey("linkdetails")) {
            val linkDetailsTable = metaTable["linkdetails"] as Hashtable<*, *>?
            return if (linkDetailsTable != null && linkDetailsTable.containsKey("giphyLink")) ZCUtil.getBoolean(
                linkDetailsTable["giphyLink"]
            ) else false
        }
        return false
    }
}
