/*
 * Lists event name constants where some names differ from their values, for example SIGNUP is
 * "SIGNUP_LOGIN" and ORG_JOINED is "CREATEORG_JOINORG".
 */
package com.zoho.cliq.chatclient.constants

object LogEvent {

    const val SIGNUP="SIGNUP_LOGIN"
    const val ACCOUNT_CONFIRMED="ACCOUNT_CONFIRMED"
    const val JOIN_ORG_REQUESTED="JOIN_ORG_REQUESTED"
    const val JOIN_ORG_APPROVED="JOIN_ORG_APPROVED"
    const val FIRST_MESSAGE="FIRST_MESSAGE"
    const val ORG_JOINED="CREATEORG_JOINORG"
    const val FIRST_CHAT="FIRST_CHAT"
    const val INVITE_USERS="INVITE_USERS"
}
