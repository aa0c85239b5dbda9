/*
 * Searched Unicode emoji that keeps its matched keyword for display.
 */
package com.zoho.cliq.chatclient.expressions.domain.entities

class UnicodeSearchEmoji(code: String, val keyword: String) : UnicodeEmoji(code) {
    fun getDisplayName(): String {
        // Capitalises the first letter only, so "smile" becomes "Smile"; empty stays empty.
        return if(keyword.isNotEmpty()){
            keyword[0].uppercase() + keyword.substring(1)
        } else keyword
    }
}
