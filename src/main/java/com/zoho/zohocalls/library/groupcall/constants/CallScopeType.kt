/*
 * Lists the two kinds of scope that a CallScope can hold: CHAT or PERSONAL.
 */
package com.zoho.zohocalls.library.groupcall.constants

enum class CallScopeType{
    CHAT,
    PERSONAL,
}
