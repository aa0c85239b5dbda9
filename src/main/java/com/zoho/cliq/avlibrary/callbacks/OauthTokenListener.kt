/*
 * Delivers an OAuth token, which may be null, or signals a failure.
 */
package com.zoho.cliq.avlibrary.callbacks

interface OauthTokenListener {
    fun onComplete(tokent: String?)
    fun onFailure()
}
