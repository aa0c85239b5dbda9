/*
 * Holds a field's value as text, selected options, a location or an upload id.
 */
package com.zoho.chat.kiosk.presentation

import android.location.Location

data class KioskFieldValuesData(
    val itemType : String?=null,
    val itemValue : String?=null,
    val multipleSelectionList : ArrayList<String> = arrayListOf(),
    val selectedLocation : Location?=null,
    val selectedFiledUploadId : String?=null
)
