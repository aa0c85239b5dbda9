/*
 * Private and organization custom stickers, with a flag for whether more can be loaded.
 */
package com.zoho.cliq.chatclient.expressions.domain.entities

class CustomStickersCollection(val private: List<CustomSticker>, val org: List<CustomSticker>, val hasMoreToLoad: Boolean)
