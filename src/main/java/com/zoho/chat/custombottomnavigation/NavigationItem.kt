/*
 * Describes one bottom-navigation entry: module name, optional title, icon and widget entity, plus
 * a mutable id and flags.
 */
package com.zoho.chat.custombottomnavigation

import java.util.Hashtable

data class NavigationItem(
    var id: String = "",
    val moduleName: String,
    val title : String?,
    val icon:Int?,
    val isWidget:Boolean = false,
    val entity: Hashtable<*, *>? = null,
    var locked : Boolean = false,
    var systemLocked :  Boolean = false,
    var isNew : Boolean = false
)
