package com.zoho.cliq.chatclient.expressions.domain.entities

/**
 * Holds all categories in the order of the given list.
 */
class ZomojiData(val categorizedData: List<ZomojiCategory>)
