/*
 * Applies JSON response sections from the server to a shared Workbook and tells a
 * ParsingCompleteListener what changed so the interface can refresh. Each override reads one
 * section whose fields sit under numeric string keys, writes the values into the workbook, and
 * often then calls one or more listener callbacks. Many sections are if/else-if chains, so when a
 * payload holds several of the keys a chain tests, only the first match is applied. Private
 * helpers parse pivot ranges, filters, template styles and themes, and parseThemeResponse builds
 * theme values. The listener is lateinit, so setListener must run before any method that reaches
 * it; several methods drop JSONException silently, while others let it reach the caller.
 */
package com.zoho.sheet.android.data.parser

import com.zoho.sheet.android.data.parser.pivotThemeParser.PivotThemeParser
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.WorkbookUtil
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.range.WRangeImpl
import com.zoho.sheet.android.data.workbook.range.type.collaboratorDetails.CollaboratorInfo
import com.zoho.sheet.android.data.workbook.range.type.namedRange.NamedExpressionImpl
import com.zoho.sheet.android.data.workbook.range.type.ole.WorkbookImageImpl
import com.zoho.sheet.android.data.workbook.range.type.ole.WorkbookImage
import com.zoho.sheet.android.data.workbook.range.type.pivot.Pivot
import com.zoho.sheet.android.data.workbook.range.type.pivot.PivotFilter
import com.zoho.sheet.android.data.workbook.range.type.pivot.PivotStyle
import com.zoho.sheet.android.data.workbook.themes.ThemeValues
import com.zoho.sheet.android.utils.ZSLogger

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.ArrayList
import java.util.LinkedHashMap

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the target workbook and an rsid; the rsid is used only when a DiscussionParser is created
 * for comment responses, while incoming rsids arrive as method arguments.
 */
class WorkbookParserImpl(val workbook: Workbook, val rsid: String?) : WorkbookParser {

    /**
     * Reading this before setListener throws UninitializedPropertyAccessException, and the catch
     * blocks below catch only JSONException or Exception around specific work, so most paths let
     * that error reach the caller.
     */
    private lateinit var listener : ParsingCompleteListener

    private val TAG = "WorkbookParser"

    override fun setListener(listener: ParsingCompleteListener) {
        this.listener = listener
    }

    override fun updateAccessIdentity(accessIdentity: String) {
        workbook.setAccessIdentity(accessIdentity)
    }

    /**
     * Key "116" sets the executed action id first; "95" or else "93" then overwrites it and also
     * updates the logger banner, so "95" wins over both others. Example: {"116":10,"95":12} leaves
     * the id at 12 and shows "12" on the banner. The leading empty string only makes the argument
     * a String.
     */
    override fun updateActionIdentifier(actionIdentifier: JSONObject) {
        if(actionIdentifier.has("116")) workbook.setExecutedActionId(actionIdentifier.getLong("116"))
        if (actionIdentifier.has("95")) {
            workbook.setExecutedActionId(actionIdentifier.getLong("95"))
            listener.updateLoggerBanner("" + actionIdentifier.getInt("95").toString())
        } else if (actionIdentifier.has("93")) {
            workbook.setExecutedActionId(actionIdentifier.getLong("93"))
            listener.updateLoggerBanner("" + actionIdentifier.getInt("93").toString())
        }
    }

    /**
     * Switches only when no sheet tap is pending or the pending tap names the same sheet as the
     * response. If the user last tapped a different sheet, the incoming id is ignored and the
     * active sheet stays as it is.
     */
    override fun updateActiveSheet(activeInfo: JSONObject) {
        if (activeInfo.has("22") && (workbook.getLastSheetTapForSwitch() == null || workbook.getLastSheetTapForSwitch().equals(
                activeInfo.getString("22")
            ))
        ) {
            val activeSheetId = activeInfo.getString("22")
            workbook.setActiveSheet(activeSheetId)
        }
    }

    /**
     * Exactly one form is applied, tested in the order "76", "80", "79": "76" hands the whole
     * object to initCellStyles, "80" passes each key/string pair to addCellStyle, and "79" passes
     * each pair to syncCellStyles. A payload with both "80" and "79" only gets the "80" pairs. No
     * exception is caught, so a non-object value throws JSONException to the caller.
     */
    override fun updateCellStyleDefinition(cellStyleDefinitions: JSONObject) {
        if (cellStyleDefinitions.has("76")) {
            val cellStylesDefinition = cellStyleDefinitions.getJSONObject("76")
            workbook.initCellStyles(cellStylesDefinition)
        } else if (cellStyleDefinitions.has("80")) {
            val cellStylesDefinition = cellStyleDefinitions.getJSONObject("80")
            val cellStyleKeyIterator = cellStylesDefinition.keys()
            while (cellStyleKeyIterator.hasNext()) {
                val cellStylesKey = cellStyleKeyIterator.next()
                val cellStylesValue = cellStylesDefinition.getString(cellStylesKey)
                workbook.addCellStyle(cellStylesKey, cellStylesValue)
            }
        } else if (cellStyleDefinitions.has("79")) {
            val cellStylesDefinition = cellStyleDefinitions.getJSONObject("79")
            val cellStyleKeyIterator = cellStylesDefinition.keys()
            while (cellStyleKeyIterator.hasNext()) {
                val cellStylesKey = cellStyleKeyIterator.next()
                val cellStylesValue = cellStylesDefinition.getString(cellStylesKey)
                workbook.syncCellStyles(cellStylesKey, cellStylesValue)
            }
        }
    }

    /**
     * Same three-way choice as the cell styles, except that "80" values are read with getInt, so a
     * value that is not a number throws JSONException, while "79" values are read as strings for
     * syncColumnStyle.
     */
    override fun updateColumnStyleDefinition(columnStylesDefinition: JSONObject) {
        if (columnStylesDefinition.has("76")) {
            val initColumnsStylesDefinition = columnStylesDefinition.getJSONObject("76")
            workbook.initColumnStyles(initColumnsStylesDefinition)
        } else if (columnStylesDefinition.has("80")) {
            val addColumnsStylesDefinitionObj = columnStylesDefinition.getJSONObject("80")
            val columnStylesKeys = addColumnsStylesDefinitionObj.keys()
            while (columnStylesKeys.hasNext()) {
                val columnNumber = columnStylesKeys.next()
                val columnStyleId = addColumnsStylesDefinitionObj.getInt(columnNumber)
                workbook.addColumnStyle(columnNumber, columnStyleId)
            }
        } else if (columnStylesDefinition.has("79")) {
            val syncColumnsStylesDefinitionObj = columnStylesDefinition.getJSONObject("79")
            val COlumnStylesKeys = syncColumnsStylesDefinitionObj.keys()
            while (COlumnStylesKeys.hasNext()) {
                val columnNumber = COlumnStylesKeys.next()
                val columnStyleId = syncColumnsStylesDefinitionObj.getString(columnNumber)
                workbook.syncColumnStyle(columnNumber, columnStyleId)
            }
        }
    }

    /**
     * A fresh DiscussionParser is built per call with this parser's rsid and the given uzid,
     * sharing the listener. The received rsid goes to parseComment; if "246" is absent or not an
     * object, the JSONException is swallowed and nothing is parsed.
     */
    override fun updateCommentsResponse(receivedRsid: String, rid: String, resourceData: JSONObject, uzid: String?) {
        val parser = DiscussionParser(workbook, rsid, uzid)
        try {
            parser.setListener(listener)
            val jsonObjForDiscussiion = resourceData.getJSONObject("246")
            parser.parseComment(jsonObjForDiscussiion, receivedRsid)
        } catch (e: JSONException) {

        }
    }

    override fun updateCustomFormulas(delugeFunctionResponse: String) {
        listener.updateCustomFunctions(delugeFunctionResponse)
    }

    override fun updateDocId(docId: String) {
        workbook.setDocId(docId)
    }

    /**
     * Every key here is tested on its own, so any subset can arrive. The row and column limits go
     * through the public update methods, and listener.updateEditingStatus runs at the end whenever
     * no exception was thrown.
     */
    override fun updateDocumentMeta(docMeta: JSONObject) {
        if(docMeta.has("350")) updateMaximumPermittedRows(docMeta.getInt("350"))
        if(docMeta.has("349")) updateMaximumPermittedCols(docMeta.getInt("349"))
        if(docMeta.has("24")) {
            val respDocName = docMeta.getString("24")
            workbook.setWorkbookName(respDocName)
        }

        // Editable, sharable and commentable flags are applied only for a document that is not
        // published and has no OAuth id; otherwise earlier values in the workbook stay in place.
        if (!workbook.isPublishedDoc() && workbook.getOAuthId() == null) {
            if (docMeta.has("109")) {
                val respEditable = docMeta.getInt("109")
                workbook.setIsEditable(respEditable)
            }
            if (docMeta.has("110")) {
                val respSharable = docMeta.getInt("110")
                workbook.setIsSharable(respSharable)
            }
            if (docMeta.has("294")) {
                val respCommentable = docMeta.getInt("294")
                workbook.setIsCommentable(respCommentable)
            }
        }
        // The presence of "1000" marks the workbook locked with that value as the locker; "1001"
        // is read only inside this block. Nothing here clears the lock when "1000" is missing.
        if (docMeta.has("1000")) {
            workbook.setWorkbookLocked(true)
            workbook.setWorkbookLockedBy(docMeta.getString("1000"))
            if (docMeta.has("1001")) {
                workbook.setCheckedOutUserZuid(docMeta.getString("1001"));
            }
        }
        if (docMeta.has("112")) {
            // The modified time arrives as a string and toLong throws NumberFormatException on
            // non-numeric text, which is not caught here.
            val respModifiedTime = docMeta.getString("112")
            workbook.setModifiedTime(respModifiedTime.toLong())
        }
        if (docMeta.has("145")) {
            workbook.setLanguage(docMeta.getString("145"))
        }
        if (docMeta.has("146")) {
            workbook.setCountry(docMeta.getString("146"))
            // Each time a country arrives the listener is asked to fetch the country list; the
            // same happens in updateLocaleInfo.
            listener.setFetchCountryList(true)
        }
        if (docMeta.has("143")) {
            workbook.setSeparator(docMeta.getString("143"))
        }
        if (docMeta.has("225")) {
            val respIsOwner = docMeta.getInt("225")
            workbook.setIsDocOwner(respIsOwner)
        }
        if (docMeta.has("287")) {
            val respTabId = docMeta.getString("287")
            workbook.setTabId(respTabId)
        }
        // The shared-user block can also set allow-export from its own "217"; since the top-level
        // "217" is handled after it, the top-level value wins when both are sent.
        if (docMeta.has("237")) {
            updateSharedUserInfo(docMeta.getJSONObject("237"))
        }

        if (docMeta.has("323")) {
            val respIsTeamResource = docMeta.getBoolean("323")
            workbook.setIsTeamResource(respIsTeamResource)
        }

        if (docMeta.has("326")) {
            val allowCopy = docMeta.getBoolean("326")
            workbook.setAllowCopy(allowCopy)
        }

        if (docMeta.has("217")) {
            val allowExport = docMeta.getBoolean("217")
            workbook.setAllowExport(allowExport)
        }
        listener.updateEditingStatus()
    }

    /**
     * Reads share permissions from the "215" object and collaborators from the "239"/"270" array,
     * merging them into the map already held by the workbook.
     */
    private fun updateSharedUserInfo(shareMeta: JSONObject) {
        if (shareMeta.has("215")) {
            val sharePermissions = shareMeta.getJSONObject("215")
            if (sharePermissions.has("217")) {
                workbook.setAllowExport(sharePermissions.getBoolean("217"))
            }
            if (sharePermissions.has("218")) {
                workbook.setShowFormulas(sharePermissions.getBoolean("218"))
            }
            if (sharePermissions.has("216")) {
                // The publish type is compared to "org" ignoring case, so "ORG" sets true and
                // "public" sets false.
                val publishType = sharePermissions.getString("216")
                workbook.setPublishType(publishType.equals("org", true))
            }
        }
        // Starting from the existing map keeps collaborators from earlier responses; the map is
        // written back even when no users were added.
        val sharedUserInfo = workbook.getSharedUserInfo()
        if (shareMeta.has("239")) {
            val shareInfo = shareMeta.getJSONObject("239")
            if (shareInfo.has("270")) {
                val shareUserInfoArray = shareInfo.getJSONArray("270")
                val shareUserInfoLength = shareUserInfoArray.length()
                // Users without an "id" are skipped, and a repeated id replaces the earlier entry.
                // Name and email stay null when absent, and every collaborator gets the same "A"
                // and -1 arguments.
                for (index in 0 until shareUserInfoLength) {
                    var userId: String? = null
                    var userName: String? = null
                    var userEmail: String? = null
                    val userObj = shareUserInfoArray.getJSONObject(index)
                    if (userObj.has("name")) {
                        userName = userObj.getString("name")
                    }
                    if (userObj.has("id")) {
                        userId = userObj.getString("id")
                    }
                    if (userObj.has("email")) {
                        userEmail = userObj.getString("email")
                    }
                    if (userId != null) {
                        sharedUserInfo.put(userId, CollaboratorInfo(userName, userEmail, "A", userId, -1))
                    }
                }
            }
        }
        workbook.setSharedUserInfo(sharedUserInfo)
    }

    /**
     * Each sheet id in the "21" array is flagged as faulty; a missing key leaves all sheets
     * untouched.
     */
    override fun updateFaultySheets(faultySheets: JSONObject) {
        if(faultySheets.has("21")){
            val respLength = faultySheets.getJSONArray("21").length()
            for (i in 0 until respLength) {
                val sheetId = faultySheets.getJSONArray("21").getString(i)
                workbook.setSheetFaulty(sheetId)
            }
        }
    }

    /**
     * Each entry's fontFamily is mapped through WorkbookUtil.getFallbackFont; the first pair value
     * is kept in the list and the second, a Boolean, is folded into refreshedOnce. Entries without
     * fontFamily are skipped, and the list keeps the key iteration order of the JSON object.
     */
    override fun updateFontFamilyList(fontFamilyObj: JSONObject) {
        val fontFamilyList = arrayListOf<String>()
        var refreshedOnce = false
        val fontFamilyKeys = fontFamilyObj.keys()
        while (fontFamilyKeys.hasNext()) {
            val key = fontFamilyKeys.next()
            val currentObj = fontFamilyObj.getJSONObject(key.toString())
            if (currentObj.has("fontFamily")) {
                val currentFontFamily = currentObj.getString("fontFamily")
                val temp =
                    WorkbookUtil.getFallbackFont(
                        currentFontFamily,
                        null
                    )
                // Once any font reports true, refreshedOnce stays true; for flags false, true,
                // false the result is true.
                if(refreshedOnce || (temp.second as Boolean)){
                    refreshedOnce = true
                }
                fontFamilyList.add(temp.first as String)
            }
        }
        workbook.setFontFamilyList(fontFamilyList,refreshedOnce)
    }

    override fun updateFormSheets(formSheets: JSONObject) {

    }

    /**
     * Builds WorkbookImage objects from an image array and adds the whole batch to the workbook at
     * the end. The catch covers everything, so one failing entry drops the entire batch, although
     * a reset done by initWorkBookImages has already happened.
     */
    override fun updateImageInfo(images: JSONObject) {
        try {
            var respImageArray: JSONArray? = null
            if(images.has("76")){
                respImageArray = images.getJSONArray("76")
                workbook.initWorkBookImages()
            }
            // Checked after "76", so when both keys arrive the "48" array is the one parsed, while
            // the images were still reset by the "76" branch.
            if(images.has("48")){
                respImageArray = images.getJSONArray("48")
            }
            // An absent or empty array returns before addImageData, so nothing is added.
            if(respImageArray == null || respImageArray.length() < 1) return
            val respLength = respImageArray.length()
            val respImageList = ArrayList<WorkbookImage>(respLength)
            for (i in 0 until respLength) {
                val imageInfo = respImageArray.getJSONObject(i)
                val workbookImage = WorkbookImageImpl()
                var validationReq = false
                var isImageData = false
                var imageName = ""
                // Defaults when a key is absent: id -1, zero width and height, and empty name and
                // url.
                var imageId = -1
                var actualWidth = 0
                var actualHeight = 0
                var imageUrl = ""
                if (imageInfo.has("" + 192)) {
                    imageName = imageInfo.getString("" + 192)
                }
                if (imageInfo.has("" + 199)) {
                    actualHeight = imageInfo.getInt("" + 199)
                }

                if (imageInfo.has("" + 200)) {
                    actualWidth = imageInfo.getInt("" + 200)
                }

                if (imageInfo.has("" + 201)) {
                    imageId = imageInfo.getInt("" + 201)
                }

                if (imageInfo.has("" + 195)) {
                    var etntryKey: String? = null
                    try {
                        // Decoded as UTF-8 only to test the value; if decoding throws
                        // UnsupportedEncodingException the key stays null and the url stays empty.
                        etntryKey = URLDecoder.decode(imageInfo.getString(195.toString()), "UTF-8")
                    } catch (e: UnsupportedEncodingException) {
                    }

                    if (etntryKey != null) {
                        // For an inline JPEG or PNG data URI, the raw, undecoded string after its
                        // first comma is stored as the base64 payload, so
                        // "data:image/png;base64,AAAA" yields "AAAA" and the image is marked as
                        // data.
                        if (etntryKey.contains("data:image/jpeg;base64,") || etntryKey.contains("data:image/png;base64,")) {
                            isImageData = true
                            var temp = imageInfo.getString(195.toString())
                            etntryKey = temp.substring(temp.indexOf(",") + 1)
                        } else {
                            // A value without an http or https scheme is treated as a relative
                            // path and completed by the listener, using the workbook's resource
                            // id, remote zuid and external-share flag. A published host is passed
                            // only for published documents that are not org-published, and such
                            // images are marked for validation.
                            if (!(etntryKey.contains("https://") || etntryKey.contains("http://"))) {
                                etntryKey = listener.getCompleteUrl(workbook.getResourceId(), workbook.getRemoteZuid(), etntryKey, if(workbook.isPublishedDoc() && !workbook.isOrgPublishedDoc()) workbook.getPublishedHost() else null, workbook.isExternalShare())
                                validationReq = true
                            }

                            // URLs for remoteImageDisplay.do get the document id appended, so
                            // "…remoteImageDisplay.do?x=1" becomes
                            // "…remoteImageDisplay.do?x=1&doc=" plus the id, and they never need
                            // validation. The id is read from the workbook, so updateDocId must
                            // have run first.
                            if (etntryKey.contains("remoteImageDisplay.do")) {
                                etntryKey = etntryKey + "&doc=" + workbook.getDocId()
                                validationReq = false
                            }
                            // External shares and non-org published documents clear the validation
                            // flag whatever the checks above decided.
                            if(workbook.isExternalShare()) validationReq = false
                            else if(workbook.isPublishedDoc() && !workbook.isOrgPublishedDoc()){
                                validationReq = false
                            }
                        }
                        imageUrl = etntryKey
                    }
                }
                workbookImage.setIsValidationRequired(validationReq)
                workbookImage.setActualWidth(actualWidth.toFloat())
                workbookImage.setActualHeight(actualHeight.toFloat())
                workbookImage.setUrl(imageUrl)
                workbookImage.setName(imageName)
                workbookImage.setId(imageId)
                workbookImage.setImageData(isImageData)
                respImageList.add(workbookImage)
            }
            workbook.addImageData(respImageList)
        } catch (e: Exception) {
        }

    }

    override fun updateIsContainsOleObj(isContainsOleObj: Boolean) {
        listener.isContainsOleObj(isContainsOleObj)
    }

    /**
     * The "219" and "161" values are turned to text and parsed again with the JSONObject
     * constructor, which accepts either a nested object or a string that holds JSON.
     */
    override fun updateLocaleInfo(localeInfo: JSONObject) {
        if (localeInfo.has("219")) {
            val sheetInfo = JSONObject(localeInfo["219"].toString())
            if (sheetInfo.has("145")) {
                workbook.setLanguage(sheetInfo.getString("145"))
            }
            if (sheetInfo.has("146")) {
                workbook.setCountry(sheetInfo.getString("146"))
                listener.setFetchCountryList(true)
            }
            if (sheetInfo.has("143")) {
                workbook.setSeparator(sheetInfo.getString("143"))
            }
            if (sheetInfo.has("144")) {
                workbook.setDecimalSeparator(sheetInfo.getString("144"))
            }
            if (sheetInfo.has("221")) {
                workbook.setTimeZone(sheetInfo.getString("221"))
            }
            if(sheetInfo.has("300")){
                workbook.setRegionalFormat(sheetInfo.getString("300"))
            }
        }
        if (localeInfo.has("161")) {
            val defaultFormatsObj = JSONObject(localeInfo["161"].toString())

            // Only the first element of the "165" array is used, and within it only the first key
            // returned by the JSON key iterator. An empty first object makes keys.next throw
            // NoSuchElementException, which nothing here catches.
            if (defaultFormatsObj.has("165")) {
                val dateTimeArray = defaultFormatsObj.getJSONArray("165")
                if (dateTimeArray.length() != 0) {
                    // Only the first date-time format is used.
                    val dateTimeObj = JSONObject(dateTimeArray.get(0).toString())
                    val keys: Iterator<*> = dateTimeObj.keys()
                    val zformat = keys.next() as String
                    if (dateTimeObj.has(zformat)) {
                        val dateTimeFormat = dateTimeObj.getString(zformat)
                        workbook.setDefaultDateFormat(dateTimeFormat)
                    }
                }
            }
        }
    }

    override fun updateMaximumPermittedCols(maxCol: Int) {
        workbook.setMaxPermittedCols(maxCol)
    }

    override fun updateMaximumPermittedRows(maxRow: Int) {
        workbook.setMaxPermittedRows(maxRow)
    }

    /**
     * One form is applied, tested in the order "76", "45", "49", "46". A JSONException from any
     * entry stops the loop: entries already processed stay applied and the listener callback for
     * that form is skipped.
     */
    override fun updateNamedRanges(namedRangesInfo: JSONObject) {
        try {
            if (namedRangesInfo.has("76")) {
                val namedRangesArray = namedRangesInfo.getJSONArray("76")
                workbook.initNamedExpressions(namedRangesArray)
            } else if (namedRangesInfo.has("45")) {
                val namedRanges = namedRangesInfo.getJSONArray("45")
                for (i in 0 until namedRanges.length()) {
                    val namedRangeObj = namedRanges.getJSONArray(i)
                    // Add entries must be arrays of at least three elements: name, integer type
                    // and a reference object. Shorter ones are ignored.
                    if (namedRangeObj.length() > 2) {
                        val activeCell = workbook.getActiveSheet()?.getActiveInfo()?.getActiveCellRange()
                        var namedRangeImpl: NamedExpressionImpl? = null
                        // Building a named expression needs the active sheet's active cell range;
                        // when there is none the entry is skipped silently, yet onNameRangeUpdated
                        // still fires after the loop.
                        if (activeCell != null) {
                            val sheetPropertiesMap = workbook.getWorkSheet()?.getSheetPropertiesMap()
                            val sheetId = workbook.getActiveSheetId()
                            val sheetName = workbook.getActiveSheet()?.getName()
                            val namedRangeName = namedRangeObj.getString(0)
                            val type = namedRangeObj.getInt(1)
                            val namedRangeRef = namedRangeObj.getJSONObject(2)
                            namedRangeImpl = NamedExpressionImpl(sheetPropertiesMap, activeCell, sheetId, sheetName, StringBuffer(workbook.getResourceId()), namedRangeName, type, namedRangeRef, workbook.getSheetList(), workbook.getMaxPermittedRows(), workbook.getMaxPermittedCols())
                        }

                        if (namedRangeImpl != null) workbook.addNamedExpression(namedRangeImpl)

                    }
                }
                listener.onNameRangeUpdated()
            } else if (namedRangesInfo.has("49")) {
                // Every listed name is deleted, but the listener hears only the last one: for
                // [["A"],["B"]] both go and onNameRangeDeleted receives "B". An empty array
                // triggers no callback.
                val namedRanges = namedRangesInfo.getJSONArray("49")
                if (namedRanges.length() > 0) {
                    var namedRangeName = ""
                    for (i in 0 until namedRanges.length()) {
                        val namedRangeObj = namedRanges.getJSONArray(i)
                        namedRangeName = namedRangeObj.getString(0)
                        workbook.deleteNamedExpression(namedRangeName)
                        namedRangeName = namedRangeObj.getString(0)
                    }
                    listener.onNameRangeDeleted(namedRangeName)
                }
            } else if (namedRangesInfo.has("46")) {         // for modifying name expressions
                // Modify entries are built the same way as additions but passed to
                // modifyNamedExpression, so the workbook decides how an existing name is matched.
                val namedRanges = namedRangesInfo.getJSONArray("46")
                for (i in 0 until namedRanges.length()) {
                    val namedRangeObj = namedRanges.getJSONArray(i)
                    if (namedRangeObj.length() > 2) {
                        val activeCell = workbook.getActiveSheet()?.getActiveInfo()?.getActiveCellRange()
                        var namedRangeImpl: NamedExpressionImpl? = null
                        if (activeCell != null) {
                            val sheetPropertiesMap = workbook.getWorkSheet()?.getSheetPropertiesMap()
                            val sheetId = workbook.getActiveSheetId()
                            val sheetName = workbook.getActiveSheet()!!.getName()
                            val namedRangeName = namedRangeObj.getString(0)
                            val type = namedRangeObj.getInt(1)
                            val namedRangeRef = namedRangeObj.getJSONObject(2)
                            namedRangeImpl = NamedExpressionImpl(sheetPropertiesMap, activeCell, sheetId, sheetName, StringBuffer(workbook.getResourceId()), namedRangeName, type, namedRangeRef, workbook.getSheetList(), workbook.getMaxPermittedRows(), workbook.getMaxPermittedCols())
                        }

                        if (namedRangeImpl != null) workbook.modifyNamedExpression(namedRangeImpl)
                    }
                }
                listener.onNameRangeUpdated()
            }
        } catch (e: JSONException) {
        }
    }

    /**
     * A PickListResponseParser is created only when an active sheet id exists. Without one the
     * payload is read but nothing is applied, and onPickListUpdated still fires, including when no
     * known key was present.
     */
    override fun updatePickList(pl_object: JSONObject) {
        try {
            val activeSheetId = workbook.getActiveSheetId();
            var parser: PickListResponseParser? = null
            if (activeSheetId != null) {
                parser = PickListResponseParser(workbook, activeSheetId)
            }
            if (pl_object.has("76")) {
                val initPickListArray = pl_object.getJSONArray("76")
                if (parser != null) {
                    parser.initPickListDoc(initPickListArray)
                }
            } else if (pl_object.has("45")) {
                val addPickListObj = pl_object.getJSONObject("45")
                if (parser != null) {
                    parser.addPickListDoc(addPickListObj, false)
                }
            } else if (pl_object.has("202")) {
                val modifyPickListObj = pl_object.getJSONObject("202")
                if (parser != null) {
                    parser.addPickListDoc(modifyPickListObj, true)
                }
            } else if (pl_object.has("47")) {
                val cellDataArray = pl_object.getJSONArray("47")
                if (parser != null) {
                    parser.deletePickListDoc(cellDataArray)
                }
            }
            listener.onPickListUpdated()
        } catch (e: JSONException) {
        }

    }

    /**
     * One form is applied, tested in the order "76", "45", "49", "46", "265", and each has its own
     * try around the whole loop. A JSONException for one pivot abandons the rest of that loop and,
     * in the forms that refresh, the updateGrid call.
     */
    override fun updatePivotInfo(pivotInfo: JSONObject) {
        if (pivotInfo.has("76")) {
            try {
                val initPivotArrObj = pivotInfo.getJSONObject("76")
                val pivotArrObjKeys = initPivotArrObj.keys()
                while (pivotArrObjKeys.hasNext()) {
                    val rangeId = pivotArrObjKeys.next()
                    // Key "107" holds the source range and "108" the destination, each an array
                    // laid out as sheet, start row, start column, end row, end column;
                    // ["s1",0,0,9,3] covers rows 0 to 9 and columns 0 to 3 on sheet "s1". This
                    // branch checks no lengths, so short arrays throw.
                    val rangeObj = initPivotArrObj.getJSONObject(rangeId)
                    val srcRangeArray = rangeObj.getJSONArray("107")
                    val destRangeArray = rangeObj.getJSONArray("108")
                    val sheetInfoForSource:String = srcRangeArray.getString(0);
                    val srcStartRow = srcRangeArray.getInt(1);
                    val srcStartCol = srcRangeArray.getInt(2);
                    val srcEndRow = srcRangeArray.getInt(3);
                    val srcEndCol = srcRangeArray.getInt(4);
                    val sourceRangeImpl = WRangeImpl<Pivot>(sheetInfoForSource, srcStartRow, srcStartCol, srcEndRow, srcEndCol);

                    val sheetInfoForDest:String = destRangeArray.getString(0);
                    val destStartRow = destRangeArray.getInt(1);
                    val destStartCol = destRangeArray.getInt(2);
                    val destEndRow = destRangeArray.getInt(3);
                    val destEndCol = destRangeArray.getInt(4);
                    val destRangeImpl = WRangeImpl<Pivot>(sheetInfoForDest, destStartRow, destStartCol, destEndRow, destEndCol);
                    val pivotObj = Pivot(rangeId, sourceRangeImpl, destRangeImpl);
                    // Filter data is parsed before the style, and the style step ends by running
                    // the pivot theme parser on the pivot.
                    updatePivotFilterData(rangeObj, pivotObj);
                    updatePivotStyle(rangeObj,pivotObj);
                    // Unlike the other pivot forms, this one does not call listener.updateGrid.
                    workbook.addPivot(pivotObj)
                }
            } catch (e: JSONException) {
            }
        } else if (pivotInfo.has("45")) {
            try {
                val addPivotArrObj = pivotInfo.getJSONObject("45")
                val addPivotArrKeys = addPivotArrObj.keys()
                while (addPivotArrKeys.hasNext()) {
                    val rangeId = addPivotArrKeys.next()
                    val rangeObj = addPivotArrObj.getJSONObject(rangeId)
                    val srcRangeArray = rangeObj.getJSONArray("107")
                    val destRangeArray = rangeObj.getJSONArray("108")
                    // Both arrays need at least five elements; pivots with shorter arrays are
                    // skipped without notice, and the grid is refreshed once after the loop.
                    if(srcRangeArray.length() > 4 && destRangeArray.length() > 4 ) {
                        val sheetInfoForSource: String = srcRangeArray.getString(0);
                        val srcStartRow = srcRangeArray.getInt(1);
                        val srcStartCol = srcRangeArray.getInt(2);
                        val srcEndRow = srcRangeArray.getInt(3);
                        val srcEndCol = srcRangeArray.getInt(4);
                        val sourceRangeImpl = WRangeImpl<Pivot>(sheetInfoForSource, srcStartRow, srcStartCol, srcEndRow, srcEndCol);

                        val sheetInfoForDest: String = destRangeArray.getString(0);
                        val destStartRow = destRangeArray.getInt(1);
                        val destStartCol = destRangeArray.getInt(2);
                        val destEndRow = destRangeArray.getInt(3);
                        val destEndCol = destRangeArray.getInt(4);
                        val destRangeImpl = WRangeImpl<Pivot>(sheetInfoForDest, destStartRow, destStartCol, destEndRow, destEndCol);
                        val pivotObj = Pivot(rangeId, sourceRangeImpl, destRangeImpl);
                        updatePivotFilterData(rangeObj, pivotObj);
                        updatePivotStyle(rangeObj, pivotObj)
                        workbook.addPivot(pivotObj)
                    }
                }
                listener.updateGrid()
            } catch (e: JSONException) {
            }

        } else if (pivotInfo.has("49")) {
            try {
                // Every key of the "49" object is a range id passed to removePivot; the values are
                // not read.
                val deletePivotObj = pivotInfo.getJSONObject("49")
                val pivotTabKeysIte = deletePivotObj.keys()

                while (pivotTabKeysIte.hasNext()) {
                    val rangeId = pivotTabKeysIte.next();
                    workbook.removePivot(rangeId);
                }
                listener.updateGrid()
            } catch (e: JSONException) {
            }
        } else if (pivotInfo.has("46")) {
            try {
                val modifyPivotObj = pivotInfo.getJSONObject("46")
                val modifyPivotTabKeysIte = modifyPivotObj.keys()

                while (modifyPivotTabKeysIte.hasNext()) {
                    val rangeId = modifyPivotTabKeysIte.next();
                    val rangeObj = modifyPivotObj.getJSONObject(rangeId)
                    val srcRangeArray = rangeObj.getJSONArray("107")
                    val destRangeArray = rangeObj.getJSONArray("108")
                    // Changes apply only to pivots the workbook already holds, so unknown ids are
                    // skipped rather than created. The ranges are updated in place through
                    // modifyPivot, and the stored pivot is then fetched again so its filters and
                    // style can be reparsed.
                    if(srcRangeArray.length() > 4 && destRangeArray.length() > 4 ) {
                        if (workbook.doesPivotTableExists(rangeId)) {
                            val sheetInfoForSource: String = srcRangeArray.getString(0);
                            val srcStartRow = srcRangeArray.getInt(1);
                            val srcStartCol = srcRangeArray.getInt(2);
                            val srcEndRow = srcRangeArray.getInt(3);
                            val srcEndCol = srcRangeArray.getInt(4);
                            val sourceRangeImpl = WRangeImpl<Any>(sheetInfoForSource, srcStartRow, srcStartCol, srcEndRow, srcEndCol);

                            val sheetInfoForDest: String = destRangeArray.getString(0);
                            val destStartRow = destRangeArray.getInt(1);
                            val destStartCol = destRangeArray.getInt(2);
                            val destEndRow = destRangeArray.getInt(3);
                            val destEndCol = destRangeArray.getInt(4);
                            var destRangeImpl = WRangeImpl<Any>(sheetInfoForDest, destStartRow, destStartCol, destEndRow, destEndCol);
                            workbook.modifyPivot(rangeId, sourceRangeImpl, destRangeImpl);
                            val pivotObj = workbook.getPivotById(rangeId);
                            if (pivotObj != null) {
                                updatePivotFilterData(rangeObj, pivotObj);
                                updatePivotStyle(rangeObj, pivotObj)
                            }
                        }
                    }
                }
                listener.updateGrid()
            } catch (e: JSONException) {
            }
        } else if (pivotInfo.has("265")) {           // To update pivot style while style change operations
            try {
                val pivotStyleObj = pivotInfo.getJSONObject("265")
                ZSLogger.LOGD("PivotStyle ", "Update call $pivotStyleObj")
                val pivotStyleItr = pivotStyleObj.keys()

                while (pivotStyleItr.hasNext()) {
                    val rangeId = pivotStyleItr.next();
                    val rangeObj = pivotStyleObj.getJSONObject(rangeId)
                    val srcRangeArray = rangeObj.getJSONArray("107")
                    val destRangeArray = rangeObj.getJSONArray("108")
                    if(srcRangeArray.length() > 4 && destRangeArray.length() > 4 ) {
                        if (workbook.doesPivotTableExists(rangeId)) {
                            val sheetInfoForSource: String = srcRangeArray.getString(0);
                            val srcStartRow = srcRangeArray.getInt(1);
                            val srcStartCol = srcRangeArray.getInt(2);
                            val srcEndRow = srcRangeArray.getInt(3);
                            val srcEndCol = srcRangeArray.getInt(4);
                            val sourceRangeImpl = WRangeImpl<Any>(sheetInfoForSource, srcStartRow, srcStartCol, srcEndRow, srcEndCol);

                            val sheetInfoForDest: String = destRangeArray.getString(0);
                            val destStartRow = destRangeArray.getInt(1);
                            val destStartCol = destRangeArray.getInt(2);
                            val destEndRow = destRangeArray.getInt(3);
                            val destEndCol = destRangeArray.getInt(4);
                            var destRangeImpl = WRangeImpl<Any>(sheetInfoForDest, destStartRow, destStartCol, destEndRow, destEndCol);
                            workbook.modifyPivot(rangeId, sourceRangeImpl, destRangeImpl);
                            val pivotObj = workbook.getPivotById(rangeId);
                            if (pivotObj != null) {
                                updatePivotFilterData(rangeObj, pivotObj);
                                updatePivotStyle(rangeObj, pivotObj)
                            }
                        }
                    }
                }
                listener.updateGrid()
            } catch (e: JSONException) {
            }
        }
    }

    /**
     * Reads up to four sections in order: "2901" rebuilds the filter list, "af" fills column and
     * source-field maps, "fn" appends function names, and "df" combines both into labels. A
     * JSONException stops the remaining sections; apart from the filter list, nothing here clears
     * earlier values before adding.
     */
    private fun updatePivotFilterData(respObj: JSONObject, pivotObj: Pivot) {
        try {
            if (respObj.has("2901")) {
                val pivotFilterAry = respObj.getJSONArray("2901")
                updatePivotFilterList(pivotFilterAry, pivotObj)
            }
            if (respObj.has("af")) {
                val pivotArrObj = respObj.getJSONArray("af")
                val pivotArrObjLength = pivotArrObj.length()
                var colIndex = 0
                var content: String
                var fieldType: String
                for (i in 0 until pivotArrObjLength) {
                    val rowObj = pivotArrObj.getJSONObject(i)
                    // A row with colIndex and content maps that column to its content; a row with
                    // content and fieldType maps the content to its field type. A row with all
                    // three keys feeds both maps.
                    if (rowObj != null && rowObj.has("colIndex") && rowObj.has("content")) {
                        colIndex = rowObj.getInt("colIndex")
                        content = rowObj.getString("content")
                        pivotObj.addToColContentMap(colIndex, content)
                    }
                    if (rowObj != null && rowObj.has("content") && rowObj.has("fieldType")) {
                        content = rowObj.getString("content")
                        fieldType = rowObj.getString("fieldType")
                        pivotObj.addToSourceDataMap(content, fieldType)
                    }
                }
            }
            if (respObj.has("fn")) {
                val pivotFuncArr = respObj.getJSONArray("fn")
                val pivotFuncArrLength = pivotFuncArr.length()
                for (i in 0 until pivotFuncArrLength) {
                    val funcObj = pivotFuncArr.getJSONObject(i)
                    // Only the first key of each function object is taken; empty objects add
                    // nothing.
                    if(funcObj.keys().hasNext()) {
                        val key = funcObj.keys().next()
                        pivotObj.addToFunctionList(key)
                    }
                }
            }
            if (respObj.has("df")) {
                val pivotDataFunc = respObj.getJSONArray("df")
                val pivotDataLength = pivotDataFunc.length()
                for (i in 0 until pivotDataLength) {
                    // Each "df" element is a column index matched with the function at the same
                    // position: function SUM at index 0 and df[0] = 2, with column 2 holding
                    // "Sales", gives "SUM of Sales". Positions with no function are skipped.
                    if (pivotObj.getFunction(i) != null) {
                        pivotObj.addToDataFunctionList(pivotObj.getFunction(i).toString() + " of " + pivotObj.getContentFromCol(pivotDataFunc.getInt(i)))
                    }
                }
            }
        } catch (e: JSONException) {
        }

    }

    private fun updatePivotFilterList(pivotFilterAry: JSONArray, pivot: Pivot) {
        try {
            // Clearing first means the list reflects only this payload; a JSONException midway
            // leaves just the filters added before it.
            pivot.filtersList.clear()

            val pivotFilterAryLength = pivotFilterAry.length()
            for (i in 0 until pivotFilterAryLength) {
                var filterObj = pivotFilterAry.getJSONObject(i)
                // Each filter covers one cell, so the same row and column serve as both start and
                // end of the range.
                val startRow: Int = filterObj.getInt("row")
                val startCol: Int = filterObj.getInt("col")
                val endRow = filterObj.getInt("row")
                val endCol = filterObj.getInt("col")
                val filterRange : Range<Any> = RangeImpl(startRow, startCol, endRow, endCol)
                val activeSheet = workbook.getActiveSheet()
                var pivotFilter : PivotFilter? = null
                // The cell text is read from the workbook's active sheet at that cell; with no
                // active sheet or no content the filter is dropped.
                val cellContent = activeSheet?.getCellContent(filterRange.getStartRow(),filterRange.getStartCol())
                if(cellContent != null) {
                    // Missing "pft" or "hidx" throws and ends the loop, while an absent or
                    // unrecognised "pic" only gives a null icon type.
                    pivotFilter = PivotFilter(getPivotIconType(filterObj), filterRange, filterObj.getString("pft"), filterObj.getInt("hidx"), cellContent)
                }
                if (pivotFilter != null) {
                    pivot.addFilterToList(pivotFilter)
                }
            }
        } catch (e: JSONException) {
        }

    }

    /**
     * Grand-total flags default to false and the template id and page filter to null. They are
     * written to the pivot only when a non-empty "pts" object is present; otherwise the pivot
     * keeps its earlier values.
     */
    private fun updatePivotStyle(respObj : JSONObject, pivotObj: Pivot) {
        try {
            var rowGrandTotalEnabled = false
            if (respObj.has("rgto")) {
                rowGrandTotalEnabled = respObj.getBoolean("rgto")
            }
            var colGrandTotalEnabled = false
            if (respObj.has("cgto")) {
                colGrandTotalEnabled = respObj.getBoolean("cgto")
            }
            var pivotStyleId: String? = null
            if (respObj.has("ptid")) {
                pivotStyleId = respObj.getString("ptid")
            }
            var pageFilter: JSONArray? = null
            if (respObj.has("pf")) {
                pageFilter = respObj.getJSONArray("pf")
            }
            if (respObj.has("pts")) {       // PivotTemplateStyle
                val pivotStyleObj: PivotStyle? = pivotObj.getPivotTemplateStyle()
                var pivotTemplateStye: PivotStyle
                val pivotTempStyleObj = respObj.getJSONObject("pts")

                if (pivotTempStyleObj != null && pivotTempStyleObj.length() > 0) {
                    var dynamicFormatRangeArr: JSONArray? = null
                    var gridRangeArr: JSONArray? = null
                    var pageFilterStartRow = -1
                    var rowHeaderRangeJsonObj: JSONObject? = null
                    var subTotalRowJsonObj: JSONObject? = null
                    var subTotalColJsonObj: JSONObject? = null
                    var subTotalCellJsonObj: JSONObject? = null
                    if (pivotTempStyleObj.has("dfRange")) {
                        dynamicFormatRangeArr = pivotTempStyleObj.getJSONArray("dfRange")
                    }
                    if (pivotTempStyleObj.has("gridRange")) {
                        gridRangeArr = pivotTempStyleObj.getJSONArray("gridRange")
                    }
                    if (pivotTempStyleObj.has("rowHeaderRangeMap")) {
                        rowHeaderRangeJsonObj = pivotTempStyleObj.getJSONObject("rowHeaderRangeMap")
                    }

                    if (pivotTempStyleObj.has("subTotalRowMap")) {
                        subTotalRowJsonObj = pivotTempStyleObj.getJSONObject("subTotalRowMap")
                    }
                    if (pivotTempStyleObj.has("subTotalColMap")) {
                        subTotalColJsonObj = pivotTempStyleObj.getJSONObject("subTotalColMap")
                    }
                    if (pivotTempStyleObj.has("subTotalCellMap")) {
                        subTotalCellJsonObj = pivotTempStyleObj.getJSONObject("subTotalCellMap")
                    }
                    if (pivotTempStyleObj.has("pageFilterStartRow")) {
                        pageFilterStartRow = pivotTempStyleObj.getInt("pageFilterStartRow")
                    }
                    pivotObj.isRowGrandTotalEnabled = rowGrandTotalEnabled
                    pivotObj.isColGrandTotalEnabled = colGrandTotalEnabled
                    pivotObj.pageFilter = pageFilter
                    pivotObj.pivotTemplateId = pivotStyleId
                    // The template style changes only when gridRange is non-empty. An existing
                    // PivotStyle is changed field by field, so an absent section sets that field
                    // to null; otherwise a new PivotStyle is created.
                    if (gridRangeArr != null && gridRangeArr.length() > 0) {
                        if (pivotStyleObj == null) {
                            pivotTemplateStye = PivotStyle(dynamicFormatRangeArr, gridRangeArr, pageFilterStartRow, rowHeaderRangeJsonObj, subTotalRowJsonObj, subTotalColJsonObj, subTotalCellJsonObj)
                        } else {
                            pivotTemplateStye = pivotStyleObj
                            pivotTemplateStye.dfRange = dynamicFormatRangeArr
                            pivotTemplateStye.gridRange = gridRangeArr
                            pivotTemplateStye.pageFilterStartRow = pageFilterStartRow
                            pivotTemplateStye.rowHeaderRangeMap = rowHeaderRangeJsonObj
                            pivotTemplateStye.subTotalRowMap = subTotalRowJsonObj
                            pivotTemplateStye.subTotalColMap = subTotalColJsonObj
                            pivotTemplateStye.subTotalCellMap = subTotalCellJsonObj
                        }
                        pivotObj.setPivotTemplateStyle(pivotTemplateStye)
                    }
                }
            }

            // The theme is parsed even when no "pts" object came, after any template style update,
            // so it sees the pivot's current style.
            PivotThemeParser(workbook,pivotObj).parseTheme()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun updatePivotStyleDefinition(pivotStyleDefintion: JSONObject) {
        workbook.setPivotStyleDefinition(pivotStyleDefintion)
    }

    /**
     * Each entry is an array of sheet id and flag, where 1 locks the sheet. One form is applied,
     * tested in the order "76", "45", "46", "47". The locked and unlocked id lists belong to the
     * listener and are only appended to here, so their contents build up across calls unless the
     * listener resets them.
     */
    override fun updateProtectedSheets(protectedSheet: JSONObject) {
        try {
            if(protectedSheet.has("76")) {
                val initProtectSheetArr = protectedSheet.getJSONArray("76")
                val initProtectSheetArrLen = initProtectSheetArr.length()
                var protectSheetArr: JSONArray
                for (i in 0 until initProtectSheetArrLen) {
                    protectSheetArr = initProtectSheetArr.getJSONArray(i)
                    // Initial load only locks sheets flagged 1; sheets with other flags keep their
                    // current state, and one protectedSheetsRefresh follows the loop.
                    if (protectSheetArr.length() > 1 && protectSheetArr.getInt(1) == 1) {
                        workbook.lockSheet(protectSheetArr.getString(0),true)
                    }
                }
                listener.protectedSheetsRefresh()
            }else if(protectedSheet.has("45")){
                val addProtectSheetArr = protectedSheet.getJSONArray("45")
                val addProtectSheetArrLen = addProtectSheetArr.length()
                var protectSheetArr: JSONArray
                for (i in 0 until addProtectSheetArrLen) {
                    protectSheetArr = addProtectSheetArr.getJSONArray(i)
                    if (protectSheetArr.length() > 1 && protectSheetArr.getInt(1) == 1) {
                        // The listener's list is cast to ArrayList before the add, so the listener
                        // must supply an ArrayList or the cast throws.
                        workbook.lockSheet(protectSheetArr.getString(0),true)
                        (listener.lockedSheetsList as ArrayList<String?>).add(protectSheetArr.getString(0))
                    }
                }
                val protectedSheetIds = listener.lockedSheetsList
                if (protectedSheetIds != null) {
                    listener.onSheetLocked(protectedSheetIds)
                }
            }else if(protectedSheet.has("46")) {
                val modifyProtectSheetArr = protectedSheet.getJSONArray("46")
                val modifyProtectSheetArrLen = modifyProtectSheetArr.length()
                var protectSheetArr: JSONArray
                for (i in 0 until modifyProtectSheetArrLen) {
                    protectSheetArr = modifyProtectSheetArr.getJSONArray(i)
                    // This form has no length check, so an entry shorter than two elements throws
                    // JSONException, which skips the remaining entries and both callbacks. Flag 1
                    // locks the sheet and any other value unlocks it.
                    if (protectSheetArr.getInt(1) == 1) {
                        workbook.lockSheet(protectSheetArr.getString(0),true)
                        (listener.lockedSheetsList as ArrayList<String?>).add(protectSheetArr.getString(0))
                    } else {
                        workbook.lockSheet(protectSheetArr.getString(0),false)
                        (listener.unlockedSheetList as ArrayList<String?>).add(protectSheetArr.getString(0))
                    }
                }
                listener.onSheetLocked(listener.lockedSheetsList!!)
                listener.onSheetUnlocked(listener.unlockedSheetList!!)
            }else if(protectedSheet.has("47")) {
                val deleteProtectSheetArr = protectedSheet.getJSONArray("47")
                val deleteProtectSheetArrLen = deleteProtectSheetArr.length()
                for (i in 0 until deleteProtectSheetArrLen) {
                    val protectSheetArr = deleteProtectSheetArr.getJSONArray(i)
                    // Every listed sheet is unlocked whatever follows its id.
                    workbook.lockSheet(protectSheetArr.getString(0),false)
                    (listener.unlockedSheetList as ArrayList<String?>).add(protectSheetArr.getString(0))
                }
                listener.onSheetUnlocked(listener.unlockedSheetList!!)
            }
        }catch (e:JSONException){

        }
    }

    override fun updateRevertVersion(isRevertVersion: Boolean) {
        listener.isVersionReverted(isRevertVersion)
    }

    /**
     * Same three-way choice as the column styles: the whole object goes to initRowStyles, integer
     * ids go to addRowStyle, and string ids go to syncRowStyle.
     */
    override fun updateRowStylesDefinition(rowStylesDefinition: JSONObject) {
        if (rowStylesDefinition.has("76")) {
            val initRowStylesDefinition = rowStylesDefinition.getJSONObject("76")
            workbook.initRowStyles(initRowStylesDefinition)
        } else if (rowStylesDefinition.has("80")) {
            val addRowStylesDefinition = rowStylesDefinition.getJSONObject("80")
            val rowStylesKeys = addRowStylesDefinition.keys()
            while (rowStylesKeys.hasNext()) {
                val rowStylesKey = rowStylesKeys.next()
                val rowStylesId = addRowStylesDefinition.getInt(rowStylesKey)
                workbook.addRowStyle(rowStylesKey, rowStylesId)
            }
        } else if (rowStylesDefinition.has("79")) {
            val addRowStylesDefinition = rowStylesDefinition.getJSONObject("79")
            val rowStylesKeys = addRowStylesDefinition.keys()
            while (rowStylesKeys.hasNext()) {
                val rowStylesKey = rowStylesKeys.next()
                val rowStylesId = addRowStylesDefinition.getString(rowStylesKey)
                workbook.syncRowStyle(rowStylesKey, rowStylesId)
            }
        }
    }

    /**
     * A null clip is ignored. Otherwise a new SheetMessageParser sharing the listener parses it
     * with the workbook's remote zuid, and any exception is dropped.
     */
    override fun updateServerClip(serverClip: String?) {
        if(serverClip != null) {
            try {
                val messageParser = SheetMessageParser()
                messageParser.listener = listener
                messageParser.parseMessage(serverClip, true, workbook.getRemoteZuid());
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Both forms set the theme, but only "46" reports a modification to the listener. When
     * parseThemeResponse returns null the workbook theme is left unchanged.
     */
    override fun updateThemes(themes: JSONObject) {
        if (themes.has("76")) {
            val initThemeObj = themes.getJSONObject("76")
            val themePair = parseThemeResponse(initThemeObj)
            if(themePair!=null){
                // The non-null assertion holds because parseThemeResponse only returns a pair
                // whose second value is a ThemeValues it just built.
                workbook.setTheme(themePair.first, themePair.second!!)
            }
        } else if (themes.has("46")) {
            val setThemeObj = themes.getJSONObject("46")
            val themePair = parseThemeResponse(setThemeObj)
            if(themePair!=null){
                workbook.setTheme(themePair.first,themePair.second!!)
                listener.isThemeModified(true)
            }
        }
    }

    /**
     * The theme name defaults to "Default". Up to twelve fixed color slots and two font slots are
     * copied, and the LinkedHashMap keeps them in the order written here. A pair comes back only
     * when both maps are non-empty, so colors without fonts return null.
     */
    fun parseThemeResponse(theme : JSONObject):Pair<String,ThemeValues?>?{
        var activeTheme = "Default"
        if (theme.has("344")) {
            activeTheme = theme.getString("344")
        }
        val customColorMap = LinkedHashMap<String, String>()
        val customFontMap = LinkedHashMap<String, String>()
        if (theme.has("345")) {
            val colThemeColorObj = theme.getJSONObject("345")
            if (colThemeColorObj.length() > 0) {
                if (colThemeColorObj.has("BACKGROUND1")) customColorMap["BACKGROUND1"] = colThemeColorObj.getString("BACKGROUND1")
                if (colThemeColorObj.has("TEXT1")) customColorMap["TEXT1"] = colThemeColorObj.getString("TEXT1")
                if (colThemeColorObj.has("BACKGROUND2")) customColorMap["BACKGROUND2"] = colThemeColorObj.getString("BACKGROUND2")
                if (colThemeColorObj.has("TEXT2")) customColorMap["TEXT2"] = colThemeColorObj.getString("TEXT2")
                if (colThemeColorObj.has("ACCENT1")) customColorMap["ACCENT1"] = colThemeColorObj.getString("ACCENT1")
                if (colThemeColorObj.has("ACCENT2")) customColorMap["ACCENT2"] = colThemeColorObj.getString("ACCENT2")
                if (colThemeColorObj.has("ACCENT3")) customColorMap["ACCENT3"] = colThemeColorObj.getString("ACCENT3")
                if (colThemeColorObj.has("ACCENT4")) customColorMap["ACCENT4"] = colThemeColorObj.getString("ACCENT4")
                if (colThemeColorObj.has("ACCENT5")) customColorMap["ACCENT5"] = colThemeColorObj.getString("ACCENT5")
                if (colThemeColorObj.has("ACCENT6")) customColorMap["ACCENT6"] = colThemeColorObj.getString("ACCENT6")
                if (colThemeColorObj.has("HYPERLINK")) customColorMap["HYPERLINK"] = colThemeColorObj.getString("HYPERLINK")
                if (colThemeColorObj.has("FOLHYPERLINK")) customColorMap["FOLHYPERLINK"] = colThemeColorObj.getString("FOLHYPERLINK")
            }
        }

        if (theme.has("346")) {
            val colThemeFontObj = theme.getJSONObject("346")
            if (colThemeFontObj.length() > 0) {
                if (colThemeFontObj.has("HEADING")) customFontMap["HEADING"] = colThemeFontObj.getString("HEADING")
                if (colThemeFontObj.has("BODY")) customFontMap["BODY"] = colThemeFontObj.getString("BODY")
            }
        }
        if (!customColorMap.isEmpty() && !customFontMap.isEmpty()) {
            val themeValues = ThemeValues(activeTheme, customColorMap, customFontMap)
            return Pair(activeTheme,themeValues)
        }
    return null
    }


    /**
     * A null object or a missing "34" changes nothing. Image URLs and server clips read the remote
     * zuid from the workbook, so this should run before those updates for them to see the value
     * set here.
     */
    override fun updateUserInfo(userInfo: JSONObject?) {
        if(userInfo!=null) {
            if (userInfo.has("34")) {
                val selfZUID = userInfo.getString( "34")
                workbook.setRemoteZuid(selfZUID)
                listener.setRemoteZuid(selfZUID)
            }
        }
    }

    /**
     * One form is applied, tested in the order "76", "48", "49", "52", "53", "54", "250", "251".
     * No exception is caught, so a malformed entry throws to the caller after earlier entries were
     * applied and before the callback. Id lists and maps come from the listener and are filled
     * here.
     */
    override fun updateWorksheets(workSheetsInfo: JSONObject) {
        if (workSheetsInfo.has("76")) {
            val initSheetListArr = workSheetsInfo.getJSONArray("76")
            workbook.initSheetList(initSheetListArr)
        } else if (workSheetsInfo.has("48")) {
            val sheetListArr = workSheetsInfo.getJSONArray("48")
            val sheetListArrLen = sheetListArr.length()
            for (i in 0 until sheetListArrLen) {
                val sheettArr = sheetListArr.getJSONArray(i)
                // An entry needs five elements to carry its tab color and final boolean; shorter
                // entries get an empty color and false, but still need at least three elements.
                if(sheettArr.length() > 4) {
                    workbook.addSheet(sheettArr.getString(0), sheettArr.getString(1), sheettArr.getInt(2), sheettArr.getString(3), sheettArr.getBoolean(4))
                }else{      // tab color information is not available
                    workbook.addSheet(sheettArr.getString(0),sheettArr.getString(1),sheettArr.getInt(2),"",false)
                }
                (listener.sheetInsertList as ArrayList<String?>).add(sheettArr.getString(0))
            }
            listener.onSheetInserted()
        } else if (workSheetsInfo.has("49")) {
            val deleteSheetListArr = workSheetsInfo.getJSONArray("49")
            val deleteSheetListArrLen = deleteSheetListArr.length()
            for (i in 0 until deleteSheetListArrLen) {
                val deleteSheetArr = deleteSheetListArr.getJSONArray(i)
                val sheetId = deleteSheetArr.getString(0)
                // After the deletions the pick lists are also refreshed, after the sheet-deleted
                // callback.
                workbook.removeSheet(sheetId)
                (listener.sheetDeleteList as ArrayList<String?>).add(sheetId)
            }
            listener.onSheetDeleted()
            listener.onPickListUpdated()
        } else if (workSheetsInfo.has("52")) {
            val moveSheetListArr = workSheetsInfo.getJSONArray("52")
            val moveSheetListArrLen = moveSheetListArr.length()
            for (i in 0 until moveSheetListArrLen) {
                val moveSheetArr = moveSheetListArr.getJSONArray(i)
                if(moveSheetArr.length() > 2) {
                    // The new position is the third element; with a null map from the listener the
                    // workbook still moves the sheet, but the position is not recorded.
                    workbook.moveSheet(moveSheetArr.getString(0), moveSheetArr.getInt(2))
                    listener.sheetPositionMap?.put(moveSheetArr.getString(0), moveSheetArr.getInt(2))
                }
            }
            listener.onSheetMoved()
        } else if (workSheetsInfo.has("53")) {
            val renameSheetListArr = workSheetsInfo.getJSONArray("53")
            val renameSheetListArrLen = renameSheetListArr.length()
            for (i in 0 until renameSheetListArrLen) {
                val renameSheetArr = renameSheetListArr.getJSONArray(i)
                if(renameSheetArr.length() > 1) {
                    workbook.renameSheet(renameSheetArr.getString(0), renameSheetArr.getString(1))
                    listener.sheetRenameMap?.put(renameSheetArr.getString(0), renameSheetArr.getString(1))
                }
            }
            listener.onSheetRenamed()
        } else if (workSheetsInfo.has("54")) {
            val colorChngListArr = workSheetsInfo.getJSONArray("54")
            val colorChngListArrLen = colorChngListArr.length()
            for (i in 0 until colorChngListArrLen) {
                val colorChngArr = colorChngListArr.getJSONArray(i)
                if(colorChngArr.length() > 3) {
                    // The fourth element holds the new tab color, so entries shorter than four
                    // elements are skipped.
                    workbook.setTabcolor(colorChngArr.getString(0), colorChngArr.getString(3))
                    listener.sheetTabColorMap?.put(colorChngArr.getString(0),colorChngArr.getString(3))
                }
            }
            listener.onSheetTabColorChanged()
        } else if (workSheetsInfo.has("250")) {
            val hiddenSheetListArr = workSheetsInfo.getJSONArray("250")
            val hiddenSheetListArrLen = hiddenSheetListArr.length()
            for (i in 0 until hiddenSheetListArrLen) {
                val hiddenSheetArr = hiddenSheetListArr.getJSONArray(i)
                if(hiddenSheetArr.length() > 4) {
                    var sheetId = hiddenSheetArr.getString(0)
                    // Hide and unhide both call hideSheet with the fifth element as the flag, so
                    // the payload value decides the resulting state; the two forms differ in which
                    // list and callback they use.
                    workbook.hideSheet(sheetId,hiddenSheetArr.getString(1),hiddenSheetArr.getBoolean(4))
                    (listener.sheetHiddenList as ArrayList<String?>).add(hiddenSheetArr.getString(0))
                }
            }
            listener.onSheetHidden()
        } else if (workSheetsInfo.has("251")) {
            val unHiddenSheetListArr = workSheetsInfo.getJSONArray("251")
            val unHiddenSheetListArrLen = unHiddenSheetListArr.length()
            for (i in 0 until unHiddenSheetListArrLen) {
                val hiddenSheetArr = unHiddenSheetListArr.getJSONArray(i)
                if(hiddenSheetArr.length() > 4) {
                    workbook.hideSheet(hiddenSheetArr.getString(0),hiddenSheetArr.getString(1),hiddenSheetArr.getBoolean(4))
                    (listener.sheetUnhiddenList as ArrayList<String?>).add(hiddenSheetArr.getString(0))
                }
            }
            listener.onSheetUnHidden()
        }
    }

    /**
     * Maps the "pic" text to an icon type; a missing key, a failed read or an unknown value
     * returns null, which PivotFilter receives as is.
     */
    private fun getPivotIconType(filterObj: JSONObject): PivotFilter.IconType? {
        try {
            if (filterObj.has("pic")) {
                val value: String = filterObj.getString("pic")
                when (value) {
                    "pivot_descending" -> return PivotFilter.IconType.PIVOT_DESCENDING
                    "filter_new" -> return PivotFilter.IconType.FILTER_NEW
                    "filterApplied" -> return PivotFilter.IconType.FILTER_APPLIED
                    "pivot_filter_ascending" -> return PivotFilter.IconType.PIVOT_FILTER_ASCENDING
                    "pivot_ascending" -> return PivotFilter.IconType.PIVOT_ASCENDING
                    "pivot_filter_descending" -> return PivotFilter.IconType.PIVOT_FILTER_DESCENDING
                }
            }
        } catch (e: JSONException) {
        }
        return null
    }
}
