/*
 * Reports user setup: the user on success, or only its id on failure.
 */
package com.zoho.cliq.chatclient.callbacks

import com.zoho.cliq.chatclient.CliqUser

interface InitUserCallBack {
    fun onSuccess(cliqUser : CliqUser)

    fun onFailure(zUid: String)
}
