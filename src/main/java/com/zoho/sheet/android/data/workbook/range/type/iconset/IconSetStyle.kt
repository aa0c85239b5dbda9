/*
 * Holds one icon's display settings: name, color, rotation and whether the default size applies.
 */
package com.zoho.sheet.android.data.workbook.range.type.iconset

data class IconSetStyle(
    var iconName:String?=null,var iconColor:String?=null,var rotation:Int=0,var isDefaultIconSize:Boolean=false
) {
    override fun toString(): String {
        return "IconSetStyle(iconName=$iconName, iconColor=$iconColor, rotation=$rotation, isDefaultIconSize=$isDefaultIconSize)"
    }
}
