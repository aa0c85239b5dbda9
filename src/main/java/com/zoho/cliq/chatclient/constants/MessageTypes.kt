/*
 * Defines three message kind strings: text, attachment and link.
 */
package com.zoho.cliq.chatclient.constants

object MessageTypes  {
    const val TEXT: String = "text"
    const val ATT: String = "attachment"
    const val LINKS: String = "link"
}
