package com.zoho.sheet.android.data.workbook.style.definitions

import com.zoho.sheet.android.data.workbook.style.CellStyle
import com.zoho.sheet.android.data.workbook.style.CellStyleImpl
import org.json.JSONObject

/**
 * The cell styles of a workbook by name. Each definition is the server's positional style array
 * (see CellStyleImpl). When the server merges a style into another (sync), the old name is kept
 * as an alias of the new one, so cells still carrying the old name get the new style.
 */
class CellStyleDefinition {

    private val styles = HashMap<String, CellStyle>()

    private val mappedKeys = HashMap<String, String>()

    /**
     * Replaces every style with the ones in style, an object of name to definition.
     */
    @Throws(Exception::class)
    fun initStyles(style: JSONObject) {
        styles.clear()
        mappedKeys.clear()
        val keys = style.keys()
        while (keys.hasNext()) {
            val name = keys.next()
            addStyle(name, style.getString(name))
        }
    }

    /**
     * Adds or replaces one style. A name given a definition of its own stops being an alias.
     */
    @Throws(Exception::class)
    fun addStyle(styleName: String, styleDefinition: String) {
        styles[styleName] = CellStyleImpl(styleDefinition)
        mappedKeys.remove(styleName)
    }

    /**
     * Makes prevStyleName an alias of newStyleName.
     */
    fun mergeStyles(prevStyleName: String, newStyleName: String) {
        if (prevStyleName != newStyleName) {
            mappedKeys[prevStyleName] = newStyleName
        }
    }

    /**
     * The name whose definition applies to styleName (following aliases), or null when no
     * definition is known for it.
     */
    fun getMappedKey(styleName: String): String? {
        var key = styleName
        val seen = HashSet<String>()
        while (seen.add(key)) {
            key = mappedKeys[key] ?: break
        }
        return if (styles.containsKey(key)) key else null
    }

    fun getStyleDefinition(styleName: String): CellStyle? {
        val key = getMappedKey(styleName) ?: return null
        return styles[key]
    }
}
