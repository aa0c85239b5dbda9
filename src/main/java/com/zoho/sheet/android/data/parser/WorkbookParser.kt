/*
 * Declares the contract for receiving workbook-wide data one section at a time. A listener is
 * registered through setListener, and each update method then takes one section, mostly as a
 * JSONObject, with a few plain strings, counts and flags. Only signatures are declared, so call
 * order and when the listener fires are left to each implementation.
 */
package com.zoho.sheet.android.data.parser

import org.json.JSONObject

interface WorkbookParser {
    fun setListener(listener: ParsingCompleteListener)

    fun updateDocId(docId: String)
    fun updateWorksheets(workSheetsInfo: JSONObject)
    fun updateActiveSheet(activeInfo: JSONObject)
    /**
     * updateUserInfo, updateServerClip and the uzid argument of updateCommentsResponse are the
     * only parameters typed nullable, so implementations must accept null there and may rely on
     * non-null everywhere else.
     */
    fun updateUserInfo(userInfo: JSONObject?)
    fun updateLocaleInfo(localeInfo: JSONObject)

    fun updateFontFamilyList(fontFamilyObj: JSONObject)
    fun updateProtectedSheets(protectedSheet: JSONObject)
    fun updateNamedRanges(namedRangesInfo: JSONObject)

    fun updateDocumentMeta(docMeta: JSONObject)

    fun updateMaximumPermittedRows(maxRow: Int)
    fun updateMaximumPermittedCols(maxCol: Int)
    fun updateIsContainsOleObj(isContainsOleObj: Boolean)

    fun updateFormSheets(formSheets: JSONObject)

    fun updateFaultySheets(faultySheets: JSONObject)

    fun updateThemes(themes: JSONObject)
    fun updateCellStyleDefinition(cellStyleDefinitions: JSONObject)

    fun updateColumnStyleDefinition(columnStylesDefinition: JSONObject)
    fun updateRowStylesDefinition(rowStylesDefinition: JSONObject)
    fun updateImageInfo(images: JSONObject)
    fun updatePickList(pl_object: JSONObject)
    fun updateCustomFormulas(delugeFunctionResponse: String)
    fun updateRevertVersion(isRevertVersion: Boolean)
    fun updateActionIdentifier(actionIdentifier: JSONObject)
    fun updateAccessIdentity(accessIdentity: String)
    fun updateServerClip(serverClip: String?)
    fun updatePivotInfo(pivotInfo: JSONObject)
    fun updatePivotStyleDefinition(pivotStyleDefintion: JSONObject)
    fun updateCommentsResponse(rsid: String, rid: String, resourceData: JSONObject, uzid: String?)
}
