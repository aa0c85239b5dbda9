/*
 * Three constants choosing which users a listing should include.
 */
package com.zoho.cliq.chatclient.chats.domain

enum class UserListing{
    ALL,
    PARTICIPANTS,
    OTHERS,
}
