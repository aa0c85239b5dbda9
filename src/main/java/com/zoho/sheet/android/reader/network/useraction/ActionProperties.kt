package com.zoho.sheet.android.reader.network.useraction

/**
 * What the server needs to know about one request action: the names of its parameters, in the
 * order of the values the services pass (RequestParameters pairs them by position), the proxy
 * path that serves it, and whether it is addressed to a document (then the proxy path and the
 * action code are sent with the parameters).
 *
 * Parameter names are the ones the spreadsheet engine reads from a request (see
 * com.zoho.sheet.action.ActionObject, UserAction and FetchDataAction); the offline services hand
 * the same parameter map to that engine, so both paths agree.
 */
class ActionProperties(private val action: Int) {

    private class Definition(val url: String, val docSpecific: Boolean, val params: List<String>)

    private val definition: Definition = DEFINITIONS[action] ?: Definition(USER_ACTION, true, emptyList())

    fun getParams(): List<String> {
        return definition.params
    }

    fun getUrl(): String {
        return definition.url
    }

    fun isDocSpecificUrl(): Boolean {
        return definition.docSpecific
    }

    companion object {
        private const val USER_ACTION = "useraction"
        private const val FETCH_DATA = "fetchdata"
        private const val DOCUMENT = "docaction"
        private const val COLLABORATION = "collaboration"

        private val RANGE_PARAMS = listOf("sheetList", "rangeList", "activeCell")

        private val DEFINITIONS: Map<Int, Definition> = hashMapOf(
            // cell value entry
            0 to Definition(USER_ACTION, true, RANGE_PARAMS + listOf("cellValue", "rid")),
            // value-type actions (sum and the like)
            55 to Definition(USER_ACTION, true, listOf("sheetList", "value", "rangeList", "rid")),
            // copy, and the two cut variants
            153 to Definition(USER_ACTION, true, RANGE_PARAMS + listOf("isRequiredTabSeparatedValues", "octs", "ver", "rid", "currSheetName")),
            760 to Definition(USER_ACTION, true, RANGE_PARAMS + listOf("isRequiredTabSeparatedValues", "octs", "ver", "rid", "currSheetName")),
            761 to Definition(USER_ACTION, true, RANGE_PARAMS + listOf("isRequiredTabSeparatedValues", "octs", "ver", "rid", "currSheetName")),
            // status bar quick functions of the selection
            155 to Definition(USER_ACTION, true, RANGE_PARAMS + listOf("rid")),
            // find
            254 to Definition(USER_ACTION, true, RANGE_PARAMS + listOf("cellContent", "isNext", "isCaseSensitive", "isExactMatch", "traverseMode", "rid")),
            // the user's presence (selection, colour, edit state)
            166 to Definition(COLLABORATION, true, RANGE_PARAMS + listOf("displayName", "collabId", "userColor", "isInEditMode", "rid", "currSheetName")),
            // post document load
            177 to Definition(DOCUMENT, true, listOf("currentSheet", "rangeList", "activeCell", "isPersist", "meta", "rid")),
            // save a copy to the user's account
            212 to Definition(DOCUMENT, true, listOf("isOrgPublished", "isPublished", "newDocName", "zuid", "docId", "source", "rid")),
            // rename the copy being saved
            213 to Definition(DOCUMENT, true, listOf("newDocName", "rid")),
            // sync check of the client's action ids
            455 to Definition(DOCUMENT, true, listOf("rid", "lastActionId", "lastSavedActionId")),
            // fetch data of ranges
            902 to Definition(FETCH_DATA, true, listOf("associatedSheetName", "ranges", "meta", "rid", "isPersist", "isTruncateViewPort", "isCFMissed", "isVisibleSheetFetch")),
            // join collaboration
            903 to Definition(COLLABORATION, true, listOf("activeSheetId", "rangeList", "rsid", "activeCell", "rid", "meta")),
            // close document
            904 to Definition(DOCUMENT, true, listOf("activeSheetId", "workBookDetails", "copyDoc", "activeCell", "rid")),
            // collaborators of the document ("init") or leaving it ("refresh")
            2002 to Definition(COLLABORATION, true, listOf("mode", "rid"))
        )
    }
}
