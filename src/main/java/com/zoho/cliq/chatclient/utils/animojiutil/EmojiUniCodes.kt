/*
 * Keeps named Unicode code points and turns one into a String, which is two UTF-16 chars when the
 * value is above 0xFFFF.
 */
package com.zoho.cliq.chatclient.utils.animojiutil

object EmojiUniCodes {

    const val CAMERA = 0x1F4F7
    const val AUDIO = 0x1F3B5
    const val VIDEO = 0x1F3A5
    const val FILE =  0x1F4CE
    const val FRAME = 0x1F5BC

    fun getEmojiByUnicode(uniCode: Int): String {
        return String(Character.toChars(uniCode))
    }
}
