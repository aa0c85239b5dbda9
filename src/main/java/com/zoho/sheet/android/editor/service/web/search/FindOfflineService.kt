/*
 * Runs a spreadsheet Find action against a workbook held offline and reports the match position to
 * one subscriber. create must be called before subscribe, because subscribe runs the search at
 * once on the calling thread, and the search reads the lateinit serviceResource. The search
 * options are turned into a Find action, serialized through RequestParameters, and executed by
 * UserAction on the container found by the "rid" in that JSON. A JSON reply gives result code 200
 * with row, column and sheet. No reply, an empty reply or any exception gives code -2 with row and
 * column -1.
 */
package com.zoho.sheet.android.editor.service.web.search

import android.content.Context

import com.adventnet.zoho.websheet.model.WorkbookContainer
import com.zoho.sheet.action.UserAction
import com.zoho.sheet.android.data.workbook.range.selection.ActiveInfo
import com.zoho.sheet.android.offline.data.ZSheetOfflineContainer
import com.zoho.sheet.android.reader.network.RequestParameters
import com.zoho.sheet.android.reader.network.useraction.actionObject.ActionObject
import com.zoho.sheet.android.reader.network.useraction.actionObject.Find
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService
import com.zoho.sheet.android.utils.ZSLogger

import javax.inject.Inject

import org.json.JSONObject

class FindOfflineService @Inject
constructor() : AbstractBaseService<FindOfflineService.FindOfflineServiceSubscription>(), BaseService<FindOfflineService.FindOfflineServiceResource> {

    @Inject
    lateinit var requestParameters: RequestParameters

    // Set only by create; reading it before that throws UninitializedPropertyAccessException.
    lateinit var serviceResource: FindOfflineServiceResource

    // Inputs to one search; all of them except context are passed into the Find action.
    abstract class FindOfflineServiceResource : ServiceResource() {
        abstract val context: Context

        abstract val resourceId: String

        abstract val startRow: Int

        abstract val startCol: Int

        abstract val activeSheetId: String?

        abstract val traverseMode: Int

        abstract val textToFind: String

        abstract val activeInfo: ActiveInfo

        abstract val activeInfoMap: Map<String, ActiveInfo>

        abstract val isCaseSensitive: Boolean

        abstract val isExactMatch: Boolean

        abstract val isNext: Boolean
    }

    // Carries the match; sheetName stays null when row or column is -1.
    abstract class FindOfflineServiceResult : ServiceResult() {
        abstract var sheetName: String?

        abstract var newRow: Int

        abstract var newCol: Int

        abstract var isNext: Boolean

        abstract val response: String?
    }

    abstract class FindOfflineServiceSubscription : Subscription<FindOfflineServiceResult>() {
        abstract override fun onComplete(serviceResult: FindOfflineServiceResult)
    }

    override fun create(data: FindOfflineServiceResource): FindOfflineService {
        this.serviceResource = data
        return this
    }

    // The subscriber must be set before executeFindAction runs, because every outcome calls
    // getSubscriber()!!.
    override fun subscribe(subscription: FindOfflineServiceSubscription): FindOfflineService {
        setSubscriber(subscription)
        executeFindAction()
        return this
    }

    private fun executeFindAction() {
        var result: String? = null
        // Find receives the resource fields in this positional order, so adding or reordering a
        // field here must match its constructor.
        val actionObject: ActionObject = Find(serviceResource.resourceId, serviceResource.activeSheetId, serviceResource.startRow, serviceResource.startCol, serviceResource.textToFind, serviceResource.isNext, serviceResource.isCaseSensitive, serviceResource.isExactMatch, serviceResource.traverseMode, serviceResource.activeInfo, serviceResource.activeInfoMap)
        requestParameters.action = actionObject.action
        requestParameters.valueAry = actionObject.values
        requestParameters.toMap()
        try {
            val `object` = JSONObject(requestParameters.toJsonString())
            // A missing "rid" throws JSONException, which the catch below turns into a -2 result.
            val rId = `object`.getString("rid")
            val container: WorkbookContainer? = ZSheetOfflineContainer.getOfflineWorkbookContainer(rId)
            // Only a proxyURL equal to "useraction" is executed; any other value leaves result
            // null and falls through to the -2 branch.
            if (`object`.has("proxyURL") && `object`.getString("proxyURL") == "useraction") {
                result = UserAction.execute(container, `object`.toString())
            }
            if (result != null && result.isNotEmpty()) {
                val `object1` = JSONObject(result)
                // A reply that lacks "row" or "col" throws here and is reported by the catch as
                // -2.
                val row = `object1`.getInt("row")
                val col = `object1`.getInt("col")
                // A row or column of -1 means nothing was found, so no sheet is reported
                var resultSheetName: String? = null
                if (!(row == -1 || col == -1)) {
                    resultSheetName = `object1`.getString("sheet")
                }
                // The getters return the captured locals, so the -1, null and false initializers
                // are never read. For example, a reply {"row":4,"col":2,"sheet":"S1"} yields
                // newRow 4, newCol 2 and sheetName "S1".
                getSubscriber()!!.onComplete(object : FindOfflineServiceResult() {
                    override var sheetName: String? = null
                        get() = resultSheetName

                    override var newRow: Int = -1
                        get() = row

                    override var newCol: Int = -1
                        get() = col

                    override var isNext: Boolean = false
                        get() = serviceResource.isNext

                    override val response: String?
                        get() = result

                    override fun getResultCode(): Int {
                        return 200
                    }
                })

            } else {
                // An empty or absent reply is reported as -2 with every field at its default, the
                // same as the exception case.
                getSubscriber()!!.onComplete(object : FindOfflineServiceResult() {
                    override var isNext: Boolean = false

                    override val response: String? = null

                    override var sheetName: String? = null

                    override var newRow: Int = -1

                    override var newCol: Int = -1

                    override fun getResultCode(): Int {
                        return -2
                    }
                })
            }

        } catch (e: Exception) {
            // JSON errors, a null container reaching UserAction, or action failures all end here,
            // so a caller cannot tell them apart from a missing reply.
            ZSLogger.LOGD("FindAction", "Exception on executing actions $e")
            getSubscriber()!!.onComplete(object : FindOfflineServiceResult() {
                override var isNext: Boolean = false

                override val response: String? = null

                override var sheetName: String? = null

                override var newRow: Int = -1

                override var newCol: Int = -1

                override fun getResultCode(): Int {
                    return -2
                }
            })
        }

    }
}
