/*
 * Holds the sheet-tab list state and hands each list edit (insert, delete, move, rename) to an
 * injected use case, returning that use case's result. Tab positions always come from
 * FetchSheetTabPositionUseCase, both for direct callers and for the input objects passed to the
 * insert and delete use cases. Insert and delete each reuse a single input object that is
 * overwritten on every call. Sheet switching goes through a TaskObserver wrapping the injected
 * SwitchSheetTask, created in init after injection, so no switch call may run before init.
 */
package com.zoho.sheet.android.reader.feature.sheetlist

import android.content.Context
import com.zoho.sheet.android.base.ZSBaseViewModel
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.sheet.SheetProperties
import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.reader.feature.sheetlist.usecase.DeleteSheetTabUseCase
import com.zoho.sheet.android.reader.feature.sheetlist.usecase.FetchSheetTabPositionUseCase
import com.zoho.sheet.android.reader.feature.sheetlist.usecase.InsertSheetTabUseCase
import com.zoho.sheet.android.reader.feature.sheetlist.usecase.MoveSheetTabUseCase
import com.zoho.sheet.android.reader.feature.sheetlist.usecase.RenameSheetTabUseCase
import com.zoho.sheet.android.reader.task.base.TaskObserver
import com.zoho.sheet.android.reader.task.sheetlist.SwitchSheetTask
import com.zoho.sheet.android.utils.ZSLogger
import javax.inject.Inject

@ViewModelScope
open class SheetListViewModel @Inject constructor() :ZSBaseViewModel() {

    @Inject
    lateinit var workbook: Workbook

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var switchSheetTask: SwitchSheetTask

    @Inject
    lateinit var sheetTabPosUseCase: FetchSheetTabPositionUseCase

    @Inject
    lateinit var insertSheetUseCase: InsertSheetTabUseCase

    @Inject
    lateinit var moveSheetUseCase: MoveSheetTabUseCase

    @Inject
    lateinit var deleteSheetUseCase: DeleteSheetTabUseCase

    @Inject
    lateinit var renameSheetUseCase: RenameSheetTabUseCase

    lateinit var switchSheetTaskObserver: TaskObserver<SwitchSheetTask>

    var isMoreColorVisible:Boolean=false
    var sheetTabColorVisible:Boolean=false
    var selectedTabColor:String?=null
    var selectedSheetID:String?=null
    /**
     * When set, isLockedSheet checks this sheet instead of the workbook's active sheet.
     */
    var selectedSheet:SheetProperties?=null

    /**
     * Reused for every insert: adapterSheetList and sheetId are overwritten per call, while
     * updatedSheetList re-reads the workbook's ordered list on each access.
     */
    private val insertSheetUseCaseInputs = object : InsertSheetTabUseCase.InsertSheetTabUseCaseInputs(){
        override var adapterSheetList: ArrayList<SheetProperties> = arrayListOf()
        // Initialized while selectedSheet is still null, so it stays null until
        // updateSheetListOnInsert assigns it.
        override var sheetId: String? =selectedSheet?.id

        override fun getAdapterPositionForSheetId(sheetId: String?,sheetList:ArrayList<SheetProperties>): Int {
            // Qualified call to the view model's own method, so the lookup goes through the
            // position use case.
            return this@SheetListViewModel.getAdapterPositionForSheetId(sheetId,sheetList)
        }

        override val updatedSheetList: ArrayList<SheetProperties>?
            get() {
            return workbook.orderedSheetPropertiesList
        }

    }

    /**
     * Reused for every delete; updateSheetListOnDelete reassigns all three fields before the use
     * case runs.
     */
    private val deleteSheetUseCaseInput = object:DeleteSheetTabUseCase.DeleteSheetTabUseCaseInputs(){
        override var adapterSheetList: ArrayList<SheetProperties> = arrayListOf()
        override var deleteSheetId: String? = selectedSheet?.id
        override var activeSheetId: String? = selectedSheet?.id

        override fun getAdapterPositionForSheetId(sheetId: String,sheetlist:ArrayList<SheetProperties>): Int {
            return this@SheetListViewModel.getAdapterPositionForSheetId(sheetId,sheetlist)
        }


    }

    /**
     *  This method will return the position of the sheet tab which has
     *  passed sheetId in the given sheet list.
     * @param sheetId
     */
    fun getAdapterPositionForSheetId(sheetId:String?,sheetList:ArrayList<SheetProperties>): Int {
        return sheetTabPosUseCase.getAdapterPositionForSheetId(sheetId,sheetList)

    }

    fun isLockedSheet():Boolean {
        // Example: with no selected sheet and workbook active id "s2", the lock state of "s2" is
        // returned.
        val sheetId = selectedSheet?.id ?: workbook.activeSheetId
        val locked = sheetId?.let { workbook.isLocked(it) }
        // A null result, meaning no id was available, counts as unlocked.
        return locked == true
    }

    open fun switchSheet(sheetIdToSwitch: String?) {
        // With safe calls, nothing is prepared or dispatched if the observer holds no task.
        // Validation stays on here.
        switchSheetTaskObserver.value?.prepare(object : SwitchSheetTask.SwitchSheetTaskData() {
            override fun context(): Context = context

            override fun processOffline(): Boolean = workbook.isOffline

            override fun skipValidation(): Boolean = false

            override fun sheetIdtoSwitch(): String? = sheetIdToSwitch

            override fun workbook(): Workbook = workbook
        })?.dispatch()
    }

    open fun switchUnvisitedInactiveSheet(sheetIdToSwitch: String?) {
        // Unlike switchSheet, validation is skipped, and the observer's task is required via !!
        // instead of being skipped when absent.
        switchSheetTaskObserver.value!!.prepare(object : SwitchSheetTask.SwitchSheetTaskData() {
            override fun context(): Context = context

            override fun processOffline(): Boolean = workbook.isOffline

            override fun skipValidation(): Boolean = true

            override fun sheetIdtoSwitch(): String? = sheetIdToSwitch

            override fun workbook(): Workbook = workbook
        }).dispatch()
    }

    /** Updates the sheet properties on delete and returns the index computed by the delete use case **/
    fun updateSheetListOnDelete(sheetList: ArrayList<SheetProperties>, sheetId: String): Int {
        deleteSheetUseCaseInput.adapterSheetList=sheetList
        deleteSheetUseCaseInput.deleteSheetId=sheetId
        // The active id comes from the workbook, not from selectedSheet, so the use case sees the
        // sheet that is active right now.
        deleteSheetUseCaseInput.activeSheetId=workbook.activeSheetId

        ZSLogger.LOGD("SheetListViewModel", "DeleteSheet before:"+selectedSheetID + "   "+deleteSheetUseCaseInput.activeSheetId)
        val activeSheetId=deleteSheetUseCase.getActiveSheetIdOnDeleteSheetProperties(deleteSheetUseCaseInput)
        // Read back after the use case call, so selectedSheetID picks up any active id the use
        // case stored in the input.
        selectedSheetID = deleteSheetUseCaseInput.activeSheetId
        ZSLogger.LOGD("SheetListViewModel", "DeleteSheet after:" + activeSheetId + " " + selectedSheetID)
        // Despite the variable name, this is the Int index the delete use case returns.
        return activeSheetId
    }

    fun updateSheetListOnInsert(sheetList: ArrayList<SheetProperties>, sheetId: String):Int {
        // re-arrange position after add new sheet
        insertSheetUseCaseInputs.adapterSheetList=sheetList
        // Each call overwrites the shared input before the use case reads it.
        insertSheetUseCaseInputs.sheetId=sheetId
        return insertSheetUseCase.insertSheetProperties(insertSheetUseCaseInputs)
    }

    fun updateSheetListOnMove(sheetList: ArrayList<SheetProperties>, from: Int, to: Int): ArrayList<SheetProperties> {
       // The returned list comes from the use case, and whether sheetList itself is reordered is
       // up to that use case.
       return moveSheetUseCase.moveSheetPropertiesPosition(sheetList, from, to)
    }

    fun updateSheetListOnRename(sheetId: String, newName: String?, list: ArrayList<SheetProperties>): Int{

        return renameSheetUseCase.renameSheetPropertiesForSheetId(sheetId,newName,list)
    }

    // Runs after injection to set up the switch sheet task observer
    @Inject
    open fun init() {
        // Method injection runs after field injection, so switchSheetTask is set here. Both switch
        // methods need this lateinit observer.
        switchSheetTaskObserver = TaskObserver(switchSheetTask)
    }
}
