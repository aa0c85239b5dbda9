/*
 * Holds a field name and its list of options, each a string-to-string table.
 */
package com.zoho.cliq.chatclient.networkonboarding

import java.util.ArrayList
import java.util.Hashtable

data class FieldOptions (
    val fieldName: String = "",
    val options: ArrayList<Hashtable<String, String>>? = null
    )
