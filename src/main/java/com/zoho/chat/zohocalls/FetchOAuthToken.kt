/*
 * Asks for an OAuth token for the user and writes the token into the shared reference holder when
 * the request completes.
 */
package com.zoho.chat.zohocalls

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import kotlin.jvm.internal.Ref

fun fetchOAuthToken(currentUser: CliqUser?, token: Ref.ObjectRef<String?>) {
    IAMOAUTH2Util.getToken(
        currentUser,
        object : IAMOAUTH2Util.Listener {
            override fun onComplete(iamOauthToken: String?) {
                token.element = iamOauthToken
            }

            // An error leaves token.element unchanged, so the caller keeps its earlier value.
            override fun onError() {}
        },
        true
    )
}
