/*
 * Maps true to 1 and false to 0.
 */
package com.zoho.cliq.chatclient.ktx

val Boolean.intValue get() = if (this) 1 else 0
