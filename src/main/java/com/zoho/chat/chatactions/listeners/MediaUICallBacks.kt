/*
 * Callback contract with one method, hideLoader, taking no arguments and returning nothing.
 */
package com.zoho.chat.chatactions.listeners

interface MediaUICallBacks {
    fun hideLoader()
}
