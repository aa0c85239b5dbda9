/*
 * Converts a Boolean to an Int: 1 for true, 0 for false.
 */
package com.zoho.chat.ktx

val Boolean.intValue get() =  if(this) 1 else 0
