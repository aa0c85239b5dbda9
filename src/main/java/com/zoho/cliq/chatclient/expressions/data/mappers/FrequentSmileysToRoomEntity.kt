/*
 * Builds FrequentSmileysEntity rows from a map of code to use count, inferring each row's type
 * from the shape of the code.
 */
package com.zoho.cliq.chatclient.expressions.data.mappers

import com.zoho.cliq.chatclient.expressions.data.datasources.local.Smileys
import com.zoho.cliq.chatclient.expressions.data.datasources.local.entities.FrequentSmileysEntity

/**
 * "!:wave:" gives animated zomoji, ":smile:" gives zomoji and anything else gives emoji; custom
 * emoji is never chosen here.
 */
fun getSmileyTypeFromCode(code: String): Int =
    if (code.startsWith("!:")) Smileys.ANIMATED_ZOMOJI.type else if (code.startsWith(":") && code.endsWith(
            ":"
        )
    ) Smileys.ZOMOJI.type else Smileys.EMOJI.type

fun HashMap<String, Long>.toRoomEntity(): List<FrequentSmileysEntity> {
        return this.map { (code, usedCount) ->
            FrequentSmileysEntity(code, getSmileyTypeFromCode(code), usedCount)
        }
}
