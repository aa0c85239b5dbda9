/*
 * Loads or imports a remote spreadsheet through two injected tasks, each wrapped in a
 * TaskObserver. Both methods hand their task an anonymous data object and then dispatch it.
 * Because the data object's values are functions, context and workbook are read from the parent
 * view model whenever the task asks for them. The observer fields stay unset until
 * initTaskObserver has run, so no task method may be called before injection finishes.
 */
package com.zoho.sheet.android.offline.feature.docLoad

import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.offline.task.ImportRemoteDocTask
import com.zoho.sheet.android.offline.task.LoadRemoteWorkbookOfflineTask
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.reader.feature.docload.ReaderLoadViewModel
import com.zoho.sheet.android.reader.service.web.docload.LoadRemoteWorkbookTask
import com.zoho.sheet.android.reader.task.base.TaskObserver

import javax.inject.Inject

@ViewModelScope
open class OfflineLoadViewModel @Inject constructor() : ReaderLoadViewModel() {

    @Inject
    lateinit var remoteWorkbookOfflineTask: LoadRemoteWorkbookOfflineTask

    lateinit var remoteWorkbookOfflineTaskObserver: TaskObserver<LoadRemoteWorkbookOfflineTask>

    @Inject
    lateinit var importRemoteDocTask: ImportRemoteDocTask

    lateinit var importRemoteDocTaskOberver: TaskObserver<ImportRemoteDocTask>

    fun cancelOpenDocTask(){
        // The safe call means nothing is terminated when the observer holds no task; the load task
        // is never cancelled here.
        importRemoteDocTaskOberver.value?.terminateTask()
    }

    fun importRemoteDoc(uri:String, fileName:String, type:String, password:String?){
        // When the observer's value is null, prepare is skipped and task is null, so the dispatch
        // below does nothing.
        val task = importRemoteDocTaskOberver.value?.prepare(object : ImportRemoteDocTask.ImportRemoteDocTaskData(){
            override fun context() = context

            override fun URI() = uri

            override fun fileName() = fileName

            override fun type() = type

            override fun orgId() = UserDataContainer.getInstance().currentOrgId

            // The current workbook's offline state decides whether the import is processed
            // offline.
            override fun offlineProcess() = workbook.isOffline()

            override fun password() = password

            override fun oneTimeImport() = true

        })
        task?.dispatch()

    }

    /**
     * JSR-330 injects fields before calling injected methods, so both tasks are already set when
     * they are wrapped here.
     */
    @Inject
    fun initTaskObserver(){
        remoteWorkbookOfflineTaskObserver = TaskObserver(remoteWorkbookOfflineTask)
        importRemoteDocTaskOberver = TaskObserver(importRemoteDocTask)
    }

    override fun loadRemoteWorkbook(documentType: String?, docId: String,fileName: String?, filePath:String?,extn: String?,uri:String?){
        // Unlike importRemoteDoc, this uses !!, so a missing task throws instead of being silently
        // skipped.
        remoteWorkbookOfflineTaskObserver.value!!.prepare(object : LoadRemoteWorkbookTask.RemoteWorkbookTaskData(){
            override fun context() = context

            override fun docId() = docId?:""
            override fun documentType() = documentType

            override fun fileName() = fileName

            override fun filePath() = filePath

            override fun extension() = extn

            // This throws if the parent view model has no workbook when the task reads it.
            override fun workbook() = workbook!!

            override fun executeOnce(): Boolean {
                return true
            }

            override fun processOffline(): Boolean {
                return workbook.isOffline()
            }

            override fun uri(): String?{
                return uri
            }
        }).dispatch()
    }
}
