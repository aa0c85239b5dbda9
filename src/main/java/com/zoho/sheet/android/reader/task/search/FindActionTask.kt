/*
 * Runs a find-text search through a remote web service and keeps the outcome for the caller. The
 * caller calls prepare with the search parameters and then dispatch; dispatch hands the web
 * service a resource object that reads every value from taskData, and the web service reports back
 * through a subscription. When that subscription completes, it copies the service result into a
 * new FindActionTaskResult and sets the task status to 1. That status change tells the caller that
 * getResult can be read.
 */
package com.zoho.sheet.android.reader.task.search

import android.content.Context
import com.zoho.sheet.android.data.workbook.range.selection.ActiveInfo
import com.zoho.sheet.android.reader.service.web.search.FindWebService
import com.zoho.sheet.android.reader.task.base.AbstractBaseTask
import com.zoho.sheet.android.reader.task.base.BaseTask
import javax.inject.Inject

open class FindActionTask @Inject constructor() : AbstractBaseTask<FindActionTask.FindActionTaskResult>(), BaseTask<FindActionTask.FindActionTaskData> {

    lateinit var taskData : FindActionTaskData
    lateinit var taskResult : FindActionTaskResult

    @Inject
    lateinit var webService: FindWebService


    /**
     * A request is sent only when supportOffline() returns false. When it returns true, nothing is
     * sent, no result is built and the status stays at the 0 set by prepare.
     */
    override fun dispatch() {
        if(!taskData.supportOffline()) {
          // Each property is a getter and not a stored copy, so the web service reads the current
          // taskData values at the moment it uses them.
          webService.create(object : FindWebService.FindWebServiceResource(){

              override val startRow: Int
                  get() {
                  return taskData.startRow
              }

              override val startCol: Int
                  get() {
                  return taskData.startCol
              }

              override val resourceId: String
                  get() {
                  return taskData.resourceId
              }

              override val activeInfo: ActiveInfo
                  get() {
                  return taskData.activeInfo
              }

              override val activeInfoMap: Map<String, ActiveInfo>
                  get() {
                  return taskData.activeInfoMap
              }

              override val activeSheetId: String?
                  get() {
                  return taskData.activeSheetId
              }

              override val textToFind: String
                  get() {
                  return taskData.textToFind
              }

              override val isNext: Boolean
                  get() {
                  return taskData.isNext
              }

              override val isCaseSensitive: Boolean
                  get() {
                  return taskData.isCaseSensitive
              }

              override val isExactMatch: Boolean
                  get() {
                  return taskData.isExactMatch
              }

              override val traverseMode: Int
                  get() {
                  return taskData.traverseMode
              }

              override val context: Context
                  get() {
                  return taskData.context
              }
          }).subscribe(object : FindWebService.FindWebServiceSubscription(){
              // A new result object is built on each completion, so no field from an earlier
              // search carries over. The status is set to 1 only after all fields are filled.
              override fun onComplete(serviceResult: FindWebService.FindWebServiceResult) {
                  taskResult = FindActionTaskResult()
                  taskResult.requestCode = serviceResult.resultCode
                  taskResult.response = serviceResult.getResponse()
                  taskResult.sheetName = serviceResult.sheetName
                  taskResult.isNext = serviceResult.isNext
                  taskResult.newCol = serviceResult.newCol
                  taskResult.newRow = serviceResult.newRow
                  setTaskStatus(1)
              }
          })
        }
    }

    /**
     * The status is reset to 0 before the new data is stored. The method returns this so a call
     * chain such as prepare(data).dispatch() works.
     */
    override fun prepare(data: FindActionTaskData): FindActionTask {
        setTaskStatus(0)
        this.taskData = data
        return this
    }

    /**
     * taskResult is lateinit, so reading it before onComplete has run throws
     * UninitializedPropertyAccessException. Callers should wait for status 1.
     */
    override fun getResult(): FindActionTaskResult {
        return taskResult
    }

    /**
     * Callers subclass this to provide the search parameters. supportOffline decides whether
     * dispatch contacts the web service.
     */
    abstract class FindActionTaskData : AbstractBaseTask.PrincipleData(){
        abstract val startRow : Int
        abstract val startCol : Int
        abstract val activeInfo : ActiveInfo
        abstract val activeInfoMap: Map<String,ActiveInfo>
        abstract val activeSheetId : String?
        abstract val resourceId : String
        abstract val textToFind : String
        abstract val isNext : Boolean
        abstract val isCaseSensitive : Boolean
        abstract val isExactMatch : Boolean
        abstract val traverseMode : Int
        abstract val context : Context
        abstract fun supportOffline() : Boolean
    }

    class FindActionTaskResult : AbstractBaseTask.PrincipleResult() {
        var sheetName : String? = null
        var isNext : Boolean = false
        var requestCode : Int = 0
        var response : String? = null
        /**
         * -1 marks a cell position that was never set. It stays -1 if the result is never filled
         * from a service reply.
         */
        var newRow : Int = -1
        var newCol : Int = -1
    }
}
