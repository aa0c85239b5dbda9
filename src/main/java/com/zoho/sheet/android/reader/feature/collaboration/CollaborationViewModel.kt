/*
 * Keeps a task observer around the injected join-collaboration task. joinCollab fills that task
 * with the workbook's active sheet id, offline flag, resource id and the context, then dispatches
 * it. The observer is only created by the injected method, so joinCollab can run only once
 * injection has finished.
 */
package com.zoho.sheet.android.reader.feature.collaboration

import android.content.Context

import com.zoho.sheet.android.base.ZSBaseViewModel
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.reader.task.base.TaskObserver
import com.zoho.sheet.android.reader.task.wms.HJoinCollabTask

import javax.inject.Inject

@ViewModelScope
class CollaborationViewModel @Inject constructor() : ZSBaseViewModel() {

    lateinit var HJoinCollabTaskObserver: TaskObserver<HJoinCollabTask>

    @Inject
    lateinit var HJoinCollabTask: HJoinCollabTask

    @Inject
    lateinit var workbook: Workbook

    @Inject
    lateinit var context: Context

    /**
     * Under JSR-330, method injection runs after field injection, so the task field is already set
     * when the observer wraps it.
     */
    @Inject
    fun initTaskObserver() {
        HJoinCollabTaskObserver = TaskObserver(HJoinCollabTask)

    }

    fun joinCollab() {
        // The non-null assertion throws if the observer holds no task. Each override reads the
        // workbook when the task calls it, not when joinCollab runs.
        HJoinCollabTaskObserver.value!!.prepare(object : HJoinCollabTask.JoinCollabTaskData() {
            override fun activeSheetId(): String? {
                return workbook.getActiveSheetId()
            }

            override fun context(): Context {
               return context
            }

            override fun processOffline(): Boolean {
                return workbook.isOffline()
            }

            override fun rid(): String {
                return workbook.getResourceId()
            }

        }).dispatch()
    }


}
