/*
 * Sticker form of CustomExpression that exposes, as stickerKey, the key it passes first to the
 * parent.
 */
package com.zoho.cliq.chatclient.expressions

class CustomSticker(val stickerKey : String, orgId : String, scope : Int, state : Int, expressionName : String) : CustomExpression(stickerKey,orgId, scope, state, expressionName) {
}
