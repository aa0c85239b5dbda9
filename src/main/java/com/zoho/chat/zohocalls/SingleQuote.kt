/*
 * Wraps a string in single quotes, so abc becomes 'abc'.
 */
package com.zoho.chat.zohocalls

private val SingleQuote = { it: String -> "'$it'" }
