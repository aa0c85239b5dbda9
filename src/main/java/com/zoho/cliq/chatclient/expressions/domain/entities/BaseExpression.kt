/*
 * Common supertype that lets emojis, stickers, zomojis and headers share one list.
 */
package com.zoho.cliq.chatclient.expressions.domain.entities

abstract class BaseExpression
