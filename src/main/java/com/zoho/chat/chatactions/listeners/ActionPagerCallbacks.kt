/*
 * Callback contract with one method taking a user id and name, both nullable.
 */
package com.zoho.chat.chatactions.listeners

interface ActionPagerCallbacks {
    fun onUserDetailsUpdated(userId:String?, userName:String?)
}
