/*
 * Called with the search term after a search load succeeds.
 */
package com.zoho.cliq.chatclient.callbacks

interface SearchApiCallback {
    fun onLoadSuccessful(searchTerm : String)
}
