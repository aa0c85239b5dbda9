/*
 * Two location precision levels, each carrying a numeric code.
 */
package com.zoho.cliq.chatclient.status.domain.entities

enum class StatusLocation(val code:Int){
    CITY_LEVEL(1), EXACT_LOCATION(2)
}
