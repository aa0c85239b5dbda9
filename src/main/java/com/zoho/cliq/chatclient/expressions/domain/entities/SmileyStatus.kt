/*
 * Two-state flag marking a smiley as enabled or disabled.
 */
package com.zoho.cliq.chatclient.expressions.domain.entities

enum class SmileyStatus {
    ENABLED,
    DISABLED
}
