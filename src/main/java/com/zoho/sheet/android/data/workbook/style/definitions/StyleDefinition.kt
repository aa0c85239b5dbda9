package com.zoho.sheet.android.data.workbook.style.definitions

import org.json.JSONObject

/**
 * Row or column styles of a workbook: style name to size in pixels. defaultStyleName names the
 * style of rows or columns that carry none ("default_ro", "default_co").
 */
class StyleDefinition(val defaultStyleName: String) {

    private val dimensions = HashMap<String, Int>()

    /**
     * Replaces every style with the ones in style, an object of name to size.
     */
    @Throws(Exception::class)
    fun initStyles(style: JSONObject) {
        dimensions.clear()
        val keys = style.keys()
        while (keys.hasNext()) {
            val name = keys.next()
            addStyle(name, style.getInt(name))
        }
    }

    fun addStyle(styleName: String, dimension: Int) {
        dimensions[styleName] = dimension
    }

    /**
     * The size of styleName, or null when the style is unknown.
     */
    fun getDimension(styleName: String): Int? {
        return dimensions[styleName]
    }
}
