/*
 * Builds the parameters and target URL for one reader network action. Setting `action` clears the
 * map and loads that action's parameter names from `ActionProperties`. `setParameters` supplies
 * the values by position, and `toMap` then fills the map from those values plus the workbook's
 * identity fields. `getURL` chooses the endpoint from the workbook's kind: remote or cloud-drive,
 * published, external share, or otherwise cookbook. Call order matters: set `action`, then
 * `setParameters`, then `toMap`, because `toJsonString` and `toString` only show what is already
 * in the map.
 */
package com.zoho.sheet.android.reader.network

import android.content.Context
import com.zoho.sheet.android.common.ZSheetConstants.AUTH_REMOTE
import com.zoho.sheet.android.common.ZSheetConstants.CONTEXT_PATH
import com.zoho.sheet.android.common.ZSheetConstants.UNAUTHENTICATED_REMOTE_URL_PATH
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.iam.IAMOAuthController
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.reader.model.externalshare.WDShareUtil
import com.zoho.sheet.android.reader.network.useraction.ActionProperties
import com.zoho.sheet.android.utils.ReaderNetworkUtil.getCookbookUrl
import com.zoho.sheet.android.utils.ReaderNetworkUtil.getExternalShareUrl
import com.zoho.sheet.android.utils.ReaderNetworkUtil.getPublishedDocUrl
import com.zoho.sheet.android.utils.ReaderNetworkUtil.getSheetsUrl
import com.zoho.sheet.android.utils.ZSLogger
import javax.inject.Inject
import javax.inject.Named

/**
 * The injected `resourceId` buffer is read each time `getURL` runs, so its contents at call time
 * decide the published, external-share and cookbook URLs.
 */
class RequestParameters @Inject constructor(@param:Named("rid") var resourceId: StringBuffer) {
    var action: Int? = null
        set(value) {
            // Resetting first drops the entries built for the previous action. A null action still
            // gets properties, built as action 0, while the stored field stays null.
            reset()
            field = value
            this.actionProps = ActionProperties(value ?: 0)
            this.params = actionProps!!.getParams()
        }
    var map: HashMap<String, String> = HashMap()
    /**
     * Values pair with `params` by index: `params[i]` takes `valueAry[i]`.
     */
    var valueAry: List<Any?>? = null
    var params: List<String>? = null
    var opType = 0
    var actionProps: ActionProperties? = null

    @Inject
    lateinit var workbook: Workbook

    private fun reset() {
        map = HashMap()
    }

    private fun getParametersAsMap() {
        try {
            // Nothing is added when the workbook was never injected. A `NullException` from the
            // workbook stops filling partway, and the entries already added stay in the map.
            if (this::workbook.isInitialized) {
                val accessType = workbook.getAccessType()
                if (params != null && params!!.size > 0) {
                    for (i in params!!.indices) {
                        val name: String = params!![i]
                        ZSLogger.LOGD("RequestParameters", "getParametersAsMap $valueAry")
                        // A null element, or a null `valueAry`, gives a null value. `hasValue`
                        // rejects that except for `newDocName` under action 213, which is then
                        // stored as "".
                        val value: String? = if (valueAry != null) valueAry!![i]?.toString() else null
                        if (hasValue(name, value)) {
                            map[name] = value ?: ""
                        }
                    }
                }
                var doc = workbook.getDocId()
                // `doc` is only sent for remote or cloud-drive workbooks.
                if ((workbook.isRemote() || workbook.isCloudDriveDoc()) && doc != null) {
                    map["doc"] = doc
                }
                if (actionProps!!.isDocSpecificUrl()) {
                    addDocParams()
                }
                // This is the local branch. Identity fields are added only for a published doc
                // that has a temp container id, and `RMNAME` and `cid` are each added only when
                // present.
                if (!workbook.isRemote() && !workbook.isCloudDriveDoc()) {
                    var docId = workbook.getTempContainerId()
                    if (workbook.isPublishedDoc && workbook.isPublishedDoc && docId != null) {
                        map["temp_container_identity"] = docId
                        docId = workbook.getRemoteZuid()
                        if (docId != null) {
                            map["RMNAME"] = docId
                        }
                        docId = workbook.getCollabId()
                        if (docId != null) {
                            map["cid"] = docId
                        }
                    }
                } else {
                    // In the remote branch, `RMNAME` comes from the workbook's remote zuid, or
                    // else from the signed-in user's zuid.
                    if (workbook.getRemoteZuid() != null) {
                        doc = workbook.getRemoteZuid()
                    } else {
                        doc = UserDataContainer.getInstance().userZuid
                    }
                    if (doc == null) {
                        // If both zuids are null the method returns early, so `tabType`, `rsid`
                        // and `utid` are not added.
                        return
                    }
                    map["RMNAME"] = doc
                    doc = workbook.getResponseKey()
                    // `rid` is sent only for `AUTH_REMOTE` access.
                    if (accessType == AUTH_REMOTE && doc != null) {
                        map["rid"] = doc
                    }
                }
                map["tabType"] = "cached"
                // The `rsid` check covers every non-remote workbook, cloud-drive docs included.
                if (!workbook.isRemote() && UserDataContainer.getInstance().getRawClientId(workbook.getRemoteZuid()) != null) {
                    val rawClientId = UserDataContainer.getInstance().getRawClientId(workbook.getRemoteZuid())
                    map["rsid"] = rawClientId
                }
                doc = workbook.getTabId()
                if (doc != null) {
                    map["utid"] = doc
                }
            }
        } catch (e: Workbook.NullException) {
            e.printStackTrace()
        }
    }

    /**
     * Adds the action's proxy URL and the action number as text; a null action is written as
     * "null".
     */
    fun addDocParams() {
        map["proxyURL"] = actionProps!!.getUrl()
        map["action"] = "" + action
    }


    val cookie: String?
        get() = workbook.getCookie()

    val oAuthId: String?
        get() = workbook.getOAuthId()

    /**
     * Returns null when `context` is null or the workbook throws `NullException`. The signed-in
     * remote URL is sheets URL + `CONTEXT_PATH` + "/" + access identity + doc id, joined in that
     * order.
     */
    fun getURL(context: Context?): String? {
        if (context != null) {
            try {
                if (workbook.isRemote() || workbook.isCloudDriveDoc()) {
                    return if (IAMOAuthController.getInstance().isUserSignedIn()) {
                        getSheetsUrl(context).append(CONTEXT_PATH)
                            .append("/").append(workbook.getAccessIdentity())
                            .append(workbook.getDocId()).toString()
                    } else {
                        getSheetsUrl(context).append(CONTEXT_PATH)
                            .append(UNAUTHENTICATED_REMOTE_URL_PATH).append("/").append(workbook.getDocId()).toString()
                    }
                } else if (workbook.isPublishedDoc) {
                    return getPublishedDocUrl(resourceId.toString(), workbook.getPublishedHost())
                } else if (workbook.isExternalShare) {
                    val shareUtil: WDShareUtil? =
                        UserDataContainer.getInstance().getExternalShareInfo(workbook.getRemoteZuid())
                    return getExternalShareUrl(resourceId.toString(), shareUtil?.host)
                } else {
                    return getCookbookUrl(context, resourceId.toString(), null, null)
                }
            } catch (e: Workbook.NullException) {
                ZSLogger.LOGD("RequestParameters", "getURL " + e.message)
            }
        }
        return null
    }

    /**
     * Any non-null value except the literal text "null" passes. Action 0 also lets `cellValue`
     * through as "null". Action 213 lets `newDocName` through even when it is null.
     */
    fun hasValue(key: String, value: String?): Boolean {
        if (value != null && value != "null") {
            return true
        } else if (value != null && action != null && action == 0 && key == "cellValue") {
            return true
        }
        else if (action != null && action == 213 && key == "newDocName") {
            return true
        }
        return false
    }

    fun setParameters(valueAry: List<Any?>?) {
        this.valueAry = valueAry
    }

    /**
     * Each key and value goes between single quotes, and entries are joined by commas in `HashMap`
     * iteration order. An empty map gives "{}".
     */
    fun toJsonString(): String? {
        val iterator = map.entries.iterator()
        val buffer = StringBuffer()
        buffer.append("{")
        while (iterator.hasNext()) {
            val entry = iterator.next()
            var jsonElement = "\'" + entry.key + "\'" + ":" + "\'" + entry.value + "\'"
            buffer.append(jsonElement)
            //To avoid appending , at last index of Map
            if (iterator.hasNext()) {
                buffer.append(",")
            }
        }
        buffer.append("}")
        return buffer.toString()
    }

    fun toMap(): HashMap<String, String> {
        // Rebuilds onto the current map without clearing it, so a second call rewrites the same
        // keys and keeps the earlier entries until `action` is set again.
        getParametersAsMap()
        return map
    }

    /**
     * Writes one " key = value " line per entry; an empty map gives an empty string.
     */
    override fun toString(): String {
        val strBuffer = StringBuffer()
        val iterator = map.entries.iterator()
        while (iterator.hasNext()) {
            val elementKey = iterator.next()
            strBuffer.append(" " + elementKey.key + " = " + elementKey.value + " \n")
        }
        return strBuffer.toString()
    }
}
