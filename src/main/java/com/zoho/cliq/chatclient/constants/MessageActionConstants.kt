/*
 * Models an action with an id, name and hint, plus details parsed from an optional string into a
 * table.
 */
package com.zoho.cliq.chatclient.constants

import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable

class MessageActionConstants(val id : String , val name : String ,val hint:String,
                            appdetails : String?) {
    var appdetailslist: Hashtable<Any, Any> = Hashtable<Any, Any>()

    init {
        // Null or blank input keeps the empty table, while other input replaces it with the parsed
        // object, and the cast throws if that object is not a Hashtable.
        if (appdetails != null && appdetails.trim().isNotEmpty()) {
            appdetailslist =
                HttpDataWraper.getObject(appdetails) as Hashtable<Any, Any>
        }
    }
}
