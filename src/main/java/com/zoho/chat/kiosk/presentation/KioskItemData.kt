/*
 * Describes a kiosk form field; every property defaults to null.
 */
package com.zoho.chat.kiosk.presentation

import java.math.BigInteger

data class KioskItemData(
    val itemType : String?=null,
    val name : String?=null,
    val label : String?=null,
    val value : String?=null,
    val hint : String?=null,
    val textFormat : String?=null,
    val placeHolder : String?=null,
    val disabled : Boolean?=null,
    val mandatory : Boolean?=null,
    val placeId : String?=null,
    val placeType : String?=null,
    val max: BigInteger?=null,
    val min: BigInteger?=null,
    val options : ArrayList<*>?=null,
    val multiple : Boolean?=null,
    val maxSelections : Int?=null,
    val triggerOnChange : Boolean?=null,
    val dateFilter : Pair<String?,String?>?=null
)
