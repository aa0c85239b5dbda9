package com.zoho.sheet.android.data.workbook

import com.zoho.sheet.android.data.workbook.range.selection.ActiveInfo
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.data.workbook.sheet.SheetImpl
import com.zoho.sheet.android.data.workbook.sheet.SheetProperties
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Pattern

/**
 * Each sheet is held twice: its SheetProperties in sheetPropertiesList keyed by sheet id, and a
 * Sheet in sheetList only once one has been created. Sheet objects are matched to ids through
 * associatedName, so the two collections can differ in size.
 */
open class WorkSheetImpl(workbook: Workbook) : WorkSheet {

    var sheetList = CopyOnWriteArrayList<Sheet>()
    // Used to store the sheet name along with their properties
    // Key -> sheet ID, Value -> SheetProperties
    var sheetPropertiesList: ConcurrentHashMap<String, SheetProperties> = ConcurrentHashMap()
    lateinit var workbook: Workbook

    init {
        this.workbook = workbook
    }

    override fun clear() {
        sheetPropertiesList.clear()
        sheetList.clear()
    }

    /**
     * Only properties are recorded; no Sheet object exists until createSheetObject or a lookup
     * makes one. If pos is taken, every sheet at pos or above moves up one first, so positions
     * stay unique: with sheets at 0, 1, 2 and pos 1, the old 1 and 2 become 2 and 3. An existing
     * id is overwritten.
     */
    override fun create(name: String, id: String, pos: Int, style: String?, isHiddenSheet: Boolean) {
        /**
         * Check sheet position is previously occupied.
         */
        if (getSheetPropertiesByPosition(pos) != null) {
            /**
             * Re-order the sheets at or above given position
             */
            reorderSheets(pos - 1, false)
        }

        // Put Sheet properties and its information in sheetPropertiesList
        sheetPropertiesList[id] = SheetProperties(
            id,
            name,
            pos,
            style, workbook.zoom,
            style,
            isHiddenSheet
        )
    }

    /**
     * Call only when no object exists for the id: it appends to sheetList without checking for
     * one. Returns null when the id has no properties.
     */
    override fun createSheetObject(sheetId: String): Sheet? {
        sheetPropertiesList[sheetId]?.let { sheetProperties ->
            val sheetObject = SheetImpl(workbook, sheetProperties)
            sheetList.add(sheetObject)
            return sheetObject
        }

        return null
    }

    /**
     * Compares ignoring case, whereas isSheetObjAvailable compares exactly.
     */
    override fun doesSheetInstanceExists(sheetId: String?) =
        sheetList.any { sheet -> sheet.associatedName.equals(sheetId, ignoreCase = true) }

    override fun doesSheetPropertyExists(sheetId: String) = sheetPropertiesList.containsKey(sheetId)

    override fun getActiveInfoMap(): Map<String, ActiveInfo?> {
        val activeInfoMap = HashMap<String, ActiveInfo?>()
        for (sheet in sheetList) {
            sheet?.associatedName?.let { sheetName ->
                activeInfoMap[sheetName] = sheet.getActiveInfo()
            }
        }
        return activeInfoMap
    }

    /**
     * Order follows the map, not sheet position, and hidden sheets are included.
     */
    override fun getAllSheetNames(): List<String?>? {
        val sheetNames = arrayListOf<String>()
        for (sheet in sheetPropertiesList.values) {
            sheetNames.add(sheet.name.toString())
        }
        return sheetNames
    }

    /**
     * Returns the properties of the visible sheets, ordered by position.
     */

    override fun getOrderedSheetList(): ArrayList<SheetProperties?>? {
        val allSheetProperties = ArrayList<SheetProperties?>(sheetPropertiesList.values)
        val sortedSheetProperties = ArrayList<SheetProperties?>()
        // Hidden sheets are left out of the result.
        allSheetProperties.forEachIndexed { index, sheetProperties ->
            if (!allSheetProperties[index]!!.isHiddenSheet) {
                sortedSheetProperties.add(allSheetProperties[index]!!)
            }
        }
        // Ascending by position.
        sortedSheetProperties.sortWith(Comparator<SheetProperties?> { a, b ->
            (a as SheetProperties).position - (b as SheetProperties).position
        })
        return sortedSheetProperties
    }


    /**
     * Returns the associated sheet name for given sheetId.
     *
     * @param sheetId The unique id of sheet.
     * @return String! Sheet name, wrapped in apostrophes if it contains special characters.
     */
    override fun getQuotedSheetNameFromId(sheetId: String): String? {
        var sheetName: String? = null
        if (sheetPropertiesList.containsKey(sheetId)) {
            sheetName = sheetPropertiesList[sheetId]?.name
            if (sheetName != null) {
                // Any one of these characters makes the name quoted, e.g. "Q1 Sales" becomes "'Q1
                // Sales'"; names without any of them come back unchanged.
                val special = Pattern.compile("[\\-_ +|!@#$^(),.\";`~%<>=]")
                val hasSpecial = special.matcher(sheetName)
                if (hasSpecial.find()) sheetName = "'$sheetName'"
            }
        }
        return sheetName
    }

    /**
     * Returns the SheetImpl Object with associated sheetId. If no sheet Object matches the sheetId,
     * a new sheet Object is created from the sheet properties with that id.
     *
     * @param sheetId - unique id for sheet
     * @return SheetImpl Object of corresponding sheetId.
     */
    override fun getSheetById(sheetId: String): Sheet? {

        // The object lookup ignores case, but the properties lookup below matches the id exactly.
        val sheetObj = sheetList.find { sheet -> sheet.associatedName.equals(sheetId, ignoreCase = true) }

        if (sheetObj != null) {
            return sheetObj
        } else {
            // On a miss the object is created and kept in sheetList, so later calls return the
            // same instance.
            val sheetProps = sheetPropertiesList.values.find { sheetProp -> sheetProp.id.equals(sheetId) }
            sheetProps?.let { sheetProperties ->
                return sheetProperties.id?.let { createSheetObject(it) }
            }
        }

        return null

    }

    /**
     * Returns the sheetImpl Object with associated name.
     *
     * @param sheetName The name of a sheet.
     * @return sheetImpl object with associated name.
     */
    override fun getSheetByName(sheetName: String): Sheet? {

        // Both lookups ignore case, so "Sheet1" and "sheet1" resolve to the same sheet.
        val sheetObj = sheetList.find { sheet -> sheet.name.equals(sheetName, ignoreCase = true) }
        if (sheetObj != null) {
            return sheetObj
        } else {
            val sheetProp = sheetPropertiesList.values.find { sheetProp -> sheetProp.name.equals(sheetName, ignoreCase = true) }
            sheetProp?.let { sheetProperties ->
                sheetProperties.id?.let {
                    val sheetNew = createSheetObject(it)
                    return sheetNew
                }
            }
        }
        return null

    }

    /**
     * @return sheetImpl Object with associated position.
     * @param position specified position of a sheet. The range of position Value of a sheet is 0 - sheet count
     */

    override fun getSheetByPosition(position: Int): Sheet? {
        // position is an index into sheetList, whose order is the order objects were created, not
        // SheetProperties.position. Only 0 until size is valid; anything else gives null.
        return if (position in 0..sheetList.size && sheetList.size > position)
            sheetList[position]
        else null
    }

    /**
     * Returns the number of sheets associated with this Workbook
     */
    override fun getSheetCount(): Int {
        // Counts properties, so hidden sheets and sheets without an object are included.
        return sheetPropertiesList.size
    }

    /**
     * Get the id of the Sheet corresponding to specified name
     *
     * @param name - name of the sheet
     * @return ID of the Sheet
     */
    override fun getSheetIdByName(name: String): String? {
        for (item in sheetPropertiesList.values) {
            if (name.equals(item.name, ignoreCase = true)) {
                return item.id
            }
        }
        return null
    }

    override fun getSheetList(): List<SheetProperties>? = ArrayList(sheetPropertiesList.values)

    /**
     * Returns the associated sheet name for given sheetId.
     *
     * @param sheetId The unique id of sheet.
     * @return String! Sheet name which will be given sheetId or otherwise null.
     */
    override fun getSheetNameFromId(sheetId: String): String? {
        return if (sheetPropertiesList.containsKey(sheetId)) {
            sheetPropertiesList[sheetId]?.name
        } else null
    }

    /**
     * Returns the position of corresponding sheetId
     *
     * @param sheetId - unique id for sheet
     * @return position of sheet represented by sheetId
     */
    override fun getSheetPositionById(sheetId: String): Int {
        return if (sheetPropertiesList.containsKey(sheetId)) {
            // -1 means no sheet has this id.
            sheetPropertiesList[sheetId]!!.position
        } else -1

    }

    override fun getSheetPropertiesMap(): Map<String, SheetProperties> {
        // Returns the map itself, not a copy, so changes made through it change this workbook's
        // state.
        return sheetPropertiesList
    }

    /**
     * Get all sheet objects.
     */
    override fun getSheets() = sheetList

    /**
     * Returns the id of the Sheet corresponding to the specified sheetName
     *
     * @param sheetName - name of the sheet
     * @return ID of the Sheet
     */

    override fun getWorksheetId(sheetName: String): String? {
        for (sheetProperties in sheetPropertiesList.values) {
            if (sheetProperties.name.equals(sheetName, ignoreCase = true)) {
                return sheetProperties.id
            }
        }
        return null
    }

    /**
     * Check whether a sheet with the given name exists.
     * @param sheetName - name of the sheet
     *
     * @return whether the sheet exists with the name
     */
    public override fun isNameExists(sheetName: String): Boolean {
        val sheetId: String? = getSheetIdByName(sheetName)
        // An empty id is treated the same as no match.
        return !sheetId.isNullOrEmpty()
    }

    /**
     * Check sheet object available in sheet list by ID.
     */
    override fun isSheetObjAvailable(sheetId: String): Boolean {
        return sheetList.any { sheet -> sheet.associatedName.equals(sheetId) }
    }

    /**
     * Sets the sheet position to new Index
     * @param sheetId -  unique sheetId for which we want to move
     * @param newPosition - new position to which we want to move
     */
    override fun moveById(sheetId: String, newPosition: Int) {
        // Only this sheet moves; other positions are not shifted, so the caller must keep
        // positions unique.
        sheetPropertiesList[sheetId]?.position = newPosition

        for (sheet in sheetList) {
            if (sheetId.equals(sheet.associatedName, ignoreCase = true)) {
                sheet.position = newPosition
            }
        }
    }

    override fun removeById(sheetId: String) {
        var removedSheet = sheetPropertiesList.remove(sheetId)

        for (i in 0 until sheetList.size) {
            val sheetObj = sheetList[i]
            if (sheetId.equals(sheetObj.associatedName, ignoreCase = true)) {
                // Only the first matching object is removed.
                sheetList.removeAt(i)
                break
            }
        }

        removedSheet?.let {
            // Positions above the removed one drop by one: removing position 1 from 0, 1, 2, 3
            // turns 2 and 3 into 1 and 2. Nothing shifts when the id was unknown.
            reorderSheets(it.position, true)
        }
    }

    override fun removeByPos(position: Int) {

        // Iterates a snapshot of the copy-on-write list, so removeAt inside the loop does not
        // disturb iteration, and return leaves the whole function after the first match. Only
        // Sheet objects are searched, so a sheet with properties but no object is not removed, and
        // later positions are not shifted.
        sheetList.forEachIndexed { index, sheet ->

            if (sheet.position == position) {
                sheetList.removeAt(index)
                sheetPropertiesList.remove(sheet.associatedName)
                return
            }
        }
    }

    override fun renameById(sheetId: String, newName: String) {

        sheetPropertiesList[sheetId]?.name = newName

        for (sheet in sheetList) {
            if (sheetId.equals(sheet.associatedName, ignoreCase = true)) {
                sheet.name = newName
            }
        }
    }

    override fun renameByPos(position: Int, newName: String) {
        // The object and the properties are found by position separately; each loop stops at its
        // first match.
        for (sheet in sheetList) {
            if (sheet.position == position) {
                sheet.name = newName
                break
            }
        }
        for (sheetProperty in sheetPropertiesList.values) {
            if (sheetProperty.position == position) {
                sheetPropertiesList[sheetProperty.id]?.name = newName
                return
            }
        }
    }

    override fun setStyleById(sheetId: String, style: String) {
        sheetPropertiesList[sheetId]?.styleName = style
        for (sheet in sheetList) {
            if (sheetId.equals(sheet.associatedName, ignoreCase = true)) {
                sheet.setStyleName(style)
                break
            }
        }
    }

    override fun setTabColor(sheetId: String, color: String) {
        sheetPropertiesList[sheetId]?.tabcolor = color
        for (sheet in sheetList) {
            if (sheetId.equals(sheet.associatedName, ignoreCase = true)) {
                sheet.setTabcolor(color)
            }
        }
    }

    /**
     * Returns the first match in map order; if two sheets share a position, which one comes back
     * is not defined.
     */
    private fun getSheetPropertiesByPosition(position: Int): SheetProperties? {
        for ((_, sheetProperties) in sheetPropertiesList) {
            if (sheetProperties.position == position) {
                return sheetProperties
            }
        }
        return null
    }

    /**
     * Shifts the position of every sheet above the given index by **+1**, or by **-1** when
     * **decrement** is true.
     *
     * @param startingIndex sheets with a position greater than this index are re-ordered.
     * @param decrement alter the factor
     */
    private fun reorderSheets(startingIndex: Int, decrement: Boolean) {
        val itr: MutableIterator<MutableMap.MutableEntry<String, SheetProperties>> = sheetPropertiesList.iterator()
        val alterFactor = if (decrement) -1 else +1
        while (itr.hasNext()) {
            val imap = itr.next()
            val sheetProperties = imap.value
            // Strictly greater: create passes pos - 1 so that pos itself moves, and removeById
            // passes the removed position so that only later sheets move.
            if (sheetProperties!!.position > startingIndex) {
                sheetProperties.position = sheetProperties.position + alterFactor
            }
        }
    }

}
