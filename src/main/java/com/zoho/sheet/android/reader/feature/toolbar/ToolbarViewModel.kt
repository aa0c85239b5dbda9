/*
 * Backs the reader toolbar by turning workbook flags and caller-supplied screen state into input
 * objects for the toolbar use cases, then returning their decisions as booleans or a menu map.
 * Four input objects are built once in the initializer and reused, so each query method overwrites
 * the fields it needs right before calling its use case. The UI-state input is shared by four
 * queries and is reset first on each call, so unset fields reach the use case as null (counters as
 * 0). Export and save-to-account work goes through task observers that the injected init()
 * creates, so it must run before either task method is used. The document title is a bindable
 * property that pushes changes to data-bound views.
 */
package com.zoho.sheet.android.reader.feature.toolbar

import android.content.Context

import androidx.databinding.Bindable
import com.zoho.sheet.android.viewer.BR

import com.zoho.sheet.android.base.ZSBaseViewModel
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.reader.data.ZSheetContainer
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentEditingEnabled
import com.zoho.sheet.android.reader.feature.toolbar.usecase.AppbarAnimationUseCase
import com.zoho.sheet.android.reader.feature.toolbar.usecase.ShowToolbarUseCase
import com.zoho.sheet.android.reader.feature.toolbar.usecase.ToolbarMenuUseCase
import com.zoho.sheet.android.reader.feature.toolbar.usecase.ToolbarUiStateUseCase
import com.zoho.sheet.android.reader.task.ExportSheetTask
import com.zoho.sheet.android.reader.task.SaveToAccountTask
import com.zoho.sheet.android.reader.task.base.TaskObserver
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R

import javax.inject.Inject
import javax.inject.Named

@ViewModelScope
class ToolbarViewModel @Inject constructor() : ZSBaseViewModel() {
    /**
     * Read by the tablet-width check and handed to both tasks as their context.
     */
    @Inject
    lateinit var appContext: Context

    @Inject
    lateinit var appbarAnimationUseCase: AppbarAnimationUseCase

    /**
     * Only read in refreshMenuStatus, where it supplies the menu input's isDocEditable flag.
     */
    @Inject
    lateinit var documentEditingEnabled: DocumentEditingEnabled

    /**
     * The setter notifies on every assignment, even when the value is unchanged, so bound views
     * re-read the title each time.
     */
    @Bindable
    var documentTitle: String? = null
        get() = field
        set(value) {
            field = value
            notifyPropertyChanged(BR.documentTitle)
        }

    @Inject
    lateinit var exportSheetTask: ExportSheetTask

    /**
     * Assigned only in init(); reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var exportSheetTaskTaskObserver: TaskObserver<ExportSheetTask>

    @Inject
    lateinit var menuUseCase: ToolbarMenuUseCase

    @Inject
    @Named("rid")
    lateinit var rid: StringBuffer

    @Inject
    lateinit var saveToAccountTask: SaveToAccountTask

    /**
     * Assigned only in init(), like the export observer, so saveToMyAccount depends on injection
     * having finished.
     */
    lateinit var saveToAccountTaskObserver: TaskObserver<SaveToAccountTask>

    @Inject
    lateinit var showToolbarUseCase: ShowToolbarUseCase

    @Inject
    lateinit var uiStateUseCase: ToolbarUiStateUseCase

    @Inject
    lateinit var workbook: Workbook

    /**
     * Public and reused by every refreshMenuStatus call; its workbook-backed getters read the
     * workbook at each access rather than holding a snapshot.
     */
    val toolbarUseCaseInput: ToolbarMenuUseCase.ToolbarMenuUseCaseInput
    /**
     * Shared by the four UI-state queries, which is why each of them calls
     * resetUiStateUseCaseInput first.
     */
    private val uiStateUseCaseInput: ToolbarUiStateUseCase.ToolbarUiStateUseCaseInput
    /**
     * Shared by the hide and show animation checks; both overwrite all four fields before use.
     */
    private val appbarAnimationUseCaseInput : AppbarAnimationUseCase.AppbarAnimationUseCaseInput
    private val showToolbarUseCaseInput : ShowToolbarUseCase.ShowToolbarUseCaseInput

    var isDocumentBeingRenamed = false

    var defaultAppbarHeight = 0
    var updateGrid = false

    /**
     * The anonymous inputs only reference workbook and appContext inside getters, so they can be
     * built here, before the injected fields are set, as long as nothing reads them until
     * injection is done.
     */
    init {
        ZSLogger.LOGD("ToolbarViewModel", "ToolbarViewModel object created")

        toolbarUseCaseInput = object : ToolbarMenuUseCase.ToolbarMenuUseCaseInput() {
            // Backing values start false and change only through refreshMenuStatus or a caller
            // writing the public input.
            private var isDocEditableValue = false
            private var provideEditValue = false
            // Converts whatever the workbook holds to text, so a null access type becomes the
            // string "null" instead of throwing.
            override val accessType: String
                get() = workbook.accessType.toString()
            override var provideEdit: Boolean
                get() = provideEditValue
                set(boolean) {
                provideEditValue = boolean
            }
            override val isAllowCopy: Boolean
                get() = workbook.isAllowCopy
            override val isAllowExport: Boolean
                get() = workbook.isAllowExport
            override val isCloudDriveDoc: Boolean
                get() = workbook.isCloudDriveDoc
            // The workbook stores this as an int; only 1 counts as true, so 0 or 2 both give
            // false.
            override val isCommentable: Boolean
                get() = workbook.isCommentable == 1
            override var isDocEditable: Boolean
                get() = isDocEditableValue
                set(boolean) {
                isDocEditableValue = boolean
            }
            override val isEditable: Boolean
                get() = workbook.isEditable == 1
            override val isOffline: Boolean
                get() = workbook.isOffline
            override val isPublishedDoc: Boolean
                get() = workbook.isPublishedDoc
            override val isRemote: Boolean
                get() = workbook.isRemote
            override val isSharable: Boolean
                get() = workbook.isSharable == 1
            // Read from resources on each access, so it follows the current configuration's
            // smallest-width qualifier.
            override val isTabletView: Boolean
                get() = appContext.resources.getBoolean(R.bool.smallest_width_600dp)
            

            
        }

        uiStateUseCaseInput = object : ToolbarUiStateUseCase.ToolbarUiStateUseCaseInput() {
            // Null marks a flag that the current query did not supply.
            private var isCloudDriveDocValue: Boolean? = null
            private var isCommentableValue: Boolean? = null
            private var isDocLoadingValue: Boolean? = null
            private var isEditingEnabledValue: Boolean? = null
            private var isExportableValue: Boolean? = null
            private var isNetworkConnectedValue: Boolean? = null
            private var isOfflineValue: Boolean? = null
            private var isPublishDocValue: Boolean? = null
            private var isRemoteDocValue: Boolean? = null
            private var redoRefreshValue: Boolean? = null
            private var undoRefreshValue: Boolean? = null
            // The counters start at 0 rather than null, matching the values the reset method
            // restores.
            private var undoCounterValue: Int? = 0
            private var redoCounterValue: Int? = 0
            override var redoCounter: Int?
                get() = redoCounterValue
                set(int) {
                redoCounterValue = int
            }
            override var redoRefresh: Boolean?
                get() = redoRefreshValue
                set(boolean) {
                redoRefreshValue = boolean
            }
            override var undoCounter: Int?
                get() = undoCounterValue
                set(int) {
                undoCounterValue = int
            }
            override var undoRefresh: Boolean?
                get() = undoRefreshValue
                set(boolean) {
                undoRefreshValue = boolean
            }
            override var isCloudDriveDoc: Boolean?
                get() = isCloudDriveDocValue
                set(loolean) {
                isCloudDriveDocValue = loolean
            }
            override var isCommentable: Boolean?
                get() = isCommentableValue
                set(boolean) {
                isCommentableValue = boolean
            }
            override var isDocLoading: Boolean?
                get() = isDocLoadingValue
                set(boolean) {
                isDocLoadingValue = boolean
            }
            override var isEditingEnabled: Boolean?
                get() = isEditingEnabledValue
                set(boolean) {
                isEditingEnabledValue = boolean
            }
            override var isExportable: Boolean?
                get() = isExportableValue
                set(boolean) {
                isExportableValue = boolean
            }
            override var isNetworkConnected: Boolean?
                get() = isNetworkConnectedValue
                set(loolean) {
                isNetworkConnectedValue = loolean
            }
            override var isOffline: Boolean?
                get() = isOfflineValue
                set(boolean) {
                isOfflineValue = boolean
            }
            override var isPublishDoc: Boolean?
                get() = isPublishDocValue
                set(boolean) {
                isPublishDocValue = boolean
            }
            override var isRemoteDoc: Boolean?
                get() = isRemoteDocValue
                set(boolean) {
                isRemoteDocValue = boolean
            }
            

            

            

            

            

            

            

            

            

            

            

            

            
        }

        appbarAnimationUseCaseInput = object : AppbarAnimationUseCase.AppbarAnimationUseCaseInput() {
            // Plain backing fields; the animation methods write every one of them before each
            // use-case call.
            private var appbarHeightValue =0
            private var changeAppbarHeightRunningValue = false
            private var isEditModeValue = false
            private var isFullScreenModeValue = false

            override var appbarHeight: Int
                get() = appbarHeightValue
                set(height) {
                appbarHeightValue = height
            }


            override var changeAppbarHeightRunning: Boolean
                get() = changeAppbarHeightRunningValue
                set(isRunning) {
                changeAppbarHeightRunningValue = isRunning
            }
            override var isEditMode: Boolean
                get() = isEditModeValue
                set(isEditModeData) {
                isEditModeValue = isEditModeData
            }
            override var isFullScreenMode: Boolean
                get() = isFullScreenModeValue
                set(isFullScreenModeData) {
                isFullScreenModeValue = isFullScreenModeData
            }
            

            

            

            


        }

        // Backing fields for the three modes that allowShowToolbar overwrites on each call.
        showToolbarUseCaseInput = object : ShowToolbarUseCase.ShowToolbarUseCaseInput() {
            private var isInEditModeValue = false
            private var isInFindModeValue = false
            private var isInFullscreenModeValue = false
            override var isInEditMode: Boolean
                get() = isInEditModeValue
                set(isEditMode) {
                isInEditModeValue = isEditMode
            }
            override var isInFindMode: Boolean
                get() = isInFindModeValue
                set(isFindMode) {
                isInFindModeValue = isFindMode
            }
            override var isInFullscreenMode: Boolean
                get() = isInFullscreenModeValue
                set(isFullScreenMode) {
                isInFullscreenModeValue = isFullScreenMode
            }
            

            

            

        }
    }

    /**
     * The four toolbar queries share one input object, so each starts from this reset and a flag
     * set by an earlier query cannot change its answer.
     */
    private fun resetUiStateUseCaseInput() {
        uiStateUseCaseInput.isDocLoading = null
        uiStateUseCaseInput.isCloudDriveDoc = null
        uiStateUseCaseInput.isCommentable = null
        uiStateUseCaseInput.isNetworkConnected = null
        uiStateUseCaseInput.isEditingEnabled = null
        // Counters go back to 0, not null, unlike the Boolean flags.
        uiStateUseCaseInput.undoCounter = 0
        uiStateUseCaseInput.redoCounter = 0
        uiStateUseCaseInput.redoRefresh = null
        uiStateUseCaseInput.undoRefresh = null
        uiStateUseCaseInput.isRemoteDoc = null
        uiStateUseCaseInput.isOffline = null
        uiStateUseCaseInput.isPublishDoc = null
        uiStateUseCaseInput.isExportable = null
    }

    /**
     * Writes height, running state and both modes into the shared animation input, then returns
     * the use case's hide decision.
     */
    fun allowHideAppbarAnimation( changeappbarHeightIsRunning :Boolean, appbarHeight : Int,editMode : Boolean,fullscreenMode : Boolean) : Boolean{
        appbarAnimationUseCaseInput.appbarHeight = appbarHeight
        appbarAnimationUseCaseInput.changeAppbarHeightRunning = changeappbarHeightIsRunning
        appbarAnimationUseCaseInput.isEditMode = editMode
        appbarAnimationUseCaseInput.isFullScreenMode = fullscreenMode

        return appbarAnimationUseCase.allowHideAppbarAnimation(appbarAnimationUseCaseInput)
    }

    /**
     * Fills the same input the same way as the hide check; only the use-case method that decides
     * differs.
     */
    fun allowShowAppbarAnimation( changeappbarHeightIsRunning :Boolean, appbarHeight : Int,editMode : Boolean,fullscreenMode : Boolean) : Boolean{
        appbarAnimationUseCaseInput.appbarHeight = appbarHeight
        appbarAnimationUseCaseInput.changeAppbarHeightRunning = changeappbarHeightIsRunning
        appbarAnimationUseCaseInput.isEditMode = editMode
        appbarAnimationUseCaseInput.isFullScreenMode = fullscreenMode

        return appbarAnimationUseCase.allowShowAppbarAnimation(appbarAnimationUseCaseInput)
    }

    /**
     * Copies the three modes into the show-toolbar input, then lets the use case decide whether
     * the toolbar may appear.
     */
    fun allowShowToolbar(findMode : Boolean,fullscreenMode : Boolean,editMode : Boolean) : Boolean{
        showToolbarUseCaseInput.isInEditMode = editMode
        showToolbarUseCaseInput.isInFindMode = findMode
        showToolbarUseCaseInput.isInFullscreenMode = fullscreenMode


        return showToolbarUseCase.allowShowToolbar(showToolbarUseCaseInput)

    }

    /**
     * Besides the caller's network state, this reads remote, cloud-drive, export and publish flags
     * from the workbook; loading, editing and undo/redo fields stay at their reset values.
     */
    fun canEnableSaveToMyAccView(networkConnected: Boolean): Boolean {
        resetUiStateUseCaseInput()

        uiStateUseCaseInput.isNetworkConnected = networkConnected
        uiStateUseCaseInput.isRemoteDoc = workbook.isRemote
        uiStateUseCaseInput.isCloudDriveDoc = workbook.isCloudDriveDoc
        uiStateUseCaseInput.isExportable = workbook.isAllowExport
        uiStateUseCaseInput.isPublishDoc = workbook.isPublishedDoc
        return uiStateUseCase.refreshToolbarOptions(uiStateUseCaseInput)
    }

    /**
     * Only the redo counter and refresh flag are filled, with undoRedoRefresh written to
     * redoRefresh; the undo fields keep their reset values of 0 and null.
     */
    fun enableRedoView(docLoading: Boolean?, networkConnected: Boolean?, editingEnabled: Boolean?, undoCounter: Int?, redoCounter: Int?, undoRedoRefresh: Boolean?): Boolean{
        resetUiStateUseCaseInput()
        uiStateUseCaseInput.isDocLoading = docLoading
        uiStateUseCaseInput.isNetworkConnected = networkConnected
        uiStateUseCaseInput.isEditingEnabled = editingEnabled
        uiStateUseCaseInput.redoCounter = redoCounter
        uiStateUseCaseInput.redoRefresh = undoRedoRefresh
        return uiStateUseCase.refreshToolbarOptions(uiStateUseCaseInput)
    }

    /**
     * Adds the workbook's offline flag to the caller's loading, network, editing and comment
     * state; counters stay at 0.
     */
    fun enableToolbarOptions(docLoading: Boolean?, networkConnected: Boolean?, editingEnabled: Boolean?, isCommentable: Boolean?): Boolean {
        resetUiStateUseCaseInput()
        uiStateUseCaseInput.isDocLoading = docLoading
        uiStateUseCaseInput.isNetworkConnected = networkConnected
        uiStateUseCaseInput.isEditingEnabled = editingEnabled
        uiStateUseCaseInput.isCommentable = isCommentable
        uiStateUseCaseInput.isOffline = workbook.isOffline
        return uiStateUseCase.refreshToolbarOptions(uiStateUseCaseInput)
    }

    /**
     * Mirrors enableRedoView for the undo side: undoCounter and undoRefresh are filled and the
     * redo fields stay at their reset values.
     */
    fun enableUndoView(docLoading: Boolean?, networkConnected: Boolean?, editingEnabled: Boolean?, undoCounter: Int?, redoCounter: Int?, undoRedoRefresh: Boolean?): Boolean{
        resetUiStateUseCaseInput()
        uiStateUseCaseInput.isDocLoading = docLoading
        uiStateUseCaseInput.isNetworkConnected = networkConnected
        uiStateUseCaseInput.isEditingEnabled = editingEnabled
        uiStateUseCaseInput.undoCounter = undoCounter
        uiStateUseCaseInput.undoRefresh = undoRedoRefresh
        return uiStateUseCase.refreshToolbarOptions(uiStateUseCaseInput)
    }

    /**
     * domain and cookie are passed through unchanged to the task data and may be null.
     */
    fun exportDocument(ext: String?, domain : String? = null,cookie : String? = null){
        // With ext null and a container format of "ods", the result is ".ods"; "docx" or "CSV"
        // gives ".xlsx", because the match is exact and case-sensitive.
        val extn = ext ?:ZSheetContainer.getDocumentFormat()
        // Unsupported formats fall back to xlsx; the extension is passed on with its leading dot
        val fileExtension = "." + if(extn == "csv" || extn == "tsv"||extn == "xlsx"||extn == "ods"||extn == "xls" || extn == "pdf"){
            extn
        }else{
            "xlsx"
        }
        // Safe calls mean nothing is dispatched, and no error is raised, when the observer holds
        // no task or prepare returns null.
        exportSheetTaskTaskObserver.value?.prepare(object : ExportSheetTask.ExportSheetTaskData() {
            // The data methods read the workbook when the task calls them, not here, and each !!
            // throws NullPointerException if that field is null at that moment.
            override fun accessIdentity(): String = workbook.accessIdentity!!
            override fun accessType(): String = workbook.accessType!!
            // Throws if the workbook has no active sheet when the task asks for the sheet name.
            override fun activeSheetName(): String = workbook.activeSheet?.name!!
            override fun context(): Context = appContext
            override fun cookie(): String? = cookie
            override fun docId(): String = workbook.docId!!
            override fun extension(): String = fileExtension
            override fun externalShareDomain(): String?  = domain
            override fun isOrgPublishDoc(): Boolean = workbook.isOrgPublishedDoc
            override fun isPublishDoc(): Boolean = workbook.isPublishedDoc
            override fun remoteZuid(): String? = workbook.remoteZuid
            override fun responseKey(): String = workbook.responseKey!!
            override fun rid(): String = workbook.resourceId
            override fun rname(): String = workbook.workbookName
            override fun tempContainerId(): String? = workbook.tempContainerId
        })?.dispatch()
    }

    /**
     * Injection fills fields before calling injected methods, so both tasks are already set when
     * the observers wrap them here.
     */
    @Inject
    fun init() {
        saveToAccountTaskObserver = TaskObserver(saveToAccountTask)
        exportSheetTaskTaskObserver = TaskObserver(exportSheetTask)
    }

    /**
     * When enableEditOption is null, provideEdit falls back to the workbook's offline flag, so an
     * offline workbook gives true and an online one gives false.
     */
    fun refreshMenuStatus(enableEditOption: Boolean?): Map<Int, Int> {
        toolbarUseCaseInput.provideEdit = enableEditOption ?: workbook.isOffline
        // Taken from the editing-state holder each call, so the menu reflects the current edit
        // permission.
        toolbarUseCaseInput.isDocEditable = documentEditingEnabled.isDocEditEnabled
        // Returns the menu use case's map directly; this class does not read or change it.
        return menuUseCase.refreshAppbarMenu(toolbarUseCaseInput)
    }

    /**
     * Follows the export pattern: prepare is skipped when the observer holds no task, and the data
     * methods read the workbook lazily.
     */
    fun saveToMyAccount() {
        saveToAccountTaskObserver.value?.prepare(object : SaveToAccountTask.SaveToAccountTaskData() {
            override fun context(): Context = appContext
            // Throws NullPointerException if the workbook has no docId when the task asks for it.
            override fun docId(): String = workbook.docId!!
            override fun isWorbookRemote(): Boolean = workbook.isRemote
            override fun processOffline(): Boolean = workbook.isOffline
            override fun rid(): String = workbook.resourceId
            override fun workbookName(): String = workbook.workbookName
        })?.dispatch()
    }
}
