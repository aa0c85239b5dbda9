/*
 * Sends the current user's collaborator presence for the open workbook, asks to join the
 * workbook's collaborator session, and fetches collaborators' photos, each by dispatching an
 * injected task. Each task is wrapped in a TaskObserver, and every request goes through that
 * observer's value, so nothing is dispatched while the value is null. The request data objects use
 * getters, so workbook values are read whenever the task reads them. userPresenceList holds
 * presences that removeOwnerPresence filters. Photo requests are deduplicated through a map held
 * by the CollaboratorHolder singleton.
 */
package com.zoho.sheet.android.reader.feature.userpresence

import android.content.Context
import android.graphics.Bitmap
import android.util.LruCache
import androidx.databinding.Bindable
import com.zoho.sheet.android.viewer.BR
import com.zoho.sheet.android.base.ZSBaseViewModel
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.selection.ActiveInfo
import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.iam.IAMOAuthController
import com.zoho.sheet.android.network.UserPresenceParser
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.reader.model.user.CollaboratorHolder
import com.zoho.sheet.android.reader.model.user.UserPresence
import com.zoho.sheet.android.reader.task.FetchPhotoUsingZUIDTask
import com.zoho.sheet.android.reader.task.base.TaskObserver
import com.zoho.sheet.android.reader.task.userpresence.GetWMSUsersTask
import com.zoho.sheet.android.reader.task.userpresence.SendPresenceTask
import com.zoho.sheet.android.utils.ZSLogger
import javax.inject.Inject

@ViewModelScope
class CollaboratorPresenceViewModel @Inject constructor() : ZSBaseViewModel() {

    @Inject
    lateinit var applicationContext: Context

    @Inject
    lateinit var sendPresenceTask: SendPresenceTask
    lateinit var sendPresenceTaskObserver : TaskObserver<SendPresenceTask>

    @Inject
    lateinit var getWMSUsersTask: GetWMSUsersTask
    lateinit var getWMSUsersTaskObserver : TaskObserver<GetWMSUsersTask>

    @Inject
    lateinit var workbook: Workbook

    @Inject
    lateinit var userPresenceParser: UserPresenceParser

    /**
     * Hex color sent with presence; when null and the workbook is not an external share,
     * sendOurPresence sends a fixed default color instead.
     */
    var userColorValue: String? = null

    init {
        ZSLogger.LOGD(javaClass.simpleName, "CollaboratorPresenceViewModel ")
    }

    @Inject
    fun initTaskObserver(){
        sendPresenceTaskObserver = TaskObserver(sendPresenceTask)
        fetchPhotoTaskObserver = TaskObserver(fetchPhotoUsingZUIDTask)
        getWMSUsersTaskObserver = TaskObserver(getWMSUsersTask)
    }

    /**
     * Presence entries for the workbook. removeOwnerPresence drops those whose rsid equals this
     * user's raw client id.
     */
    var userPresenceList: ArrayList<UserPresence> = ArrayList()
    var showUserPresence: Boolean = false
    /**
     * The setter notifies data-binding listeners through the generated BR id, so bound views react
     * to every assignment.
     */
    @Bindable
    var showUserPresenceDialog : Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.showUserPresenceDialog)
        }
    var cachedImages : LruCache<String, Bitmap>? = null
    @Inject
    lateinit var fetchPhotoUsingZUIDTask: FetchPhotoUsingZUIDTask
    lateinit var fetchPhotoTaskObserver : TaskObserver<FetchPhotoUsingZUIDTask>


    /**
     * Sends at most one request per zuid through this path. The zuid is recorded in the shared map
     * after the dispatch attempt, whatever its result, so later calls for the same zuid return
     * without a request.
     */
    fun fetchPhotoUsingZUID(zuid: String, imagesize: Int) {
        val imageRequestStatus: HashMap<String, String> = CollaboratorHolder.instance.imageRequestStatus
        if (!imageRequestStatus.containsKey(zuid)) {
            // Request has not been sent so send it and update the map
            fetchPhotoTaskObserver.value?.apply {
                prepare(object : FetchPhotoUsingZUIDTask.FetchPhotoUsingZUIDTaskData() {
                    override fun zuid(): String {
                        return zuid
                    }

                    override fun imageSize(): Int {
                        return imagesize
                    }
                })?.dispatch()
            }
            imageRequestStatus[zuid] = "1"
            CollaboratorHolder.instance.imageRequestStatus = imageRequestStatus
        }

    }
    /**
     * The getters read the workbook's resource id and offline flag when the task asks for them,
     * not when this data object is built.
     */
    fun makeJoinCollaboratorReq() {
        val getWMSUsersTaskData = object : GetWMSUsersTask.GetWMSUsersTaskData(){
            override val context: Context
                get() {
                return applicationContext
            }

            override val resourceId: String
                get() {
               return workbook.resourceId
            }

            override fun supportOffline(): Boolean {
                return workbook.isOffline
            }
        }

        getWMSUsersTaskObserver.value?.apply {
            prepare(getWMSUsersTaskData)?.dispatch()
        }
    }

    /**
     * Walks the list by index. After a removal, the i-- cancels the following i++, so the element
     * that shifted into slot i is checked too. For example, with [own, own, other], i stays at 0
     * for two removals and then keeps "other".
     */
    fun removeOwnerPresence() {
        var i = 0

        while (i < userPresenceList.size) {
            if (userPresenceList[i] != null) {
                if (userPresenceList[i]?.rsid.equals(UserDataContainer.getInstance().getRawClientId(workbook.remoteZuid))) {
                    userPresenceList.remove(userPresenceList[i])
                    i--
                }
            }
            i++
        }
    }

    /**
     * isInEditMode is captured from the parameter. Every other value is read from the workbook or
     * singletons when the task reads it.
     */
    fun sendOurPresence(isInEditMode : Boolean) {
        val sendPresenceTaskData = object : SendPresenceTask.SendPresenceTaskData(){
            override val context: Context
                get() {
                return applicationContext
            }

            override val rawClientId: String
                get() {
                return UserDataContainer.getInstance().getRawClientId(workbook.remoteZuid)
            }

            override val userZuid: String
                get() {
                // Uses the workbook's remote zuid, falling back to the logged-in user's zuid from
                // UserDataContainer when it is null.
                return workbook.remoteZuid ?: UserDataContainer.getInstance().userZuid
            }

            override val collabId: String?
                get() {
                return workbook.collabId
            }

            override val rid: String
                get() {
                return workbook.resourceId
            }

            override val tabId: String?
                get() {
                return workbook.tabId
            }

            override val displayName: String?
                get() {
                // External shares send no name. Otherwise a missing display name becomes an empty
                // string.
                return if (workbook.isExternalShare) null else IAMOAuthController.getInstance().currentUserDisplayName() ?: ""
            }

            override val sheetId: String?
                get() {
                return workbook.activeSheet?.associatedName
            }

            override val sheetName: String?
                get() {
                return workbook.activeSheet?.name
            }

            // External shares also send no color.
            override val userColor: String?
                get() {
                return if (workbook.isExternalShare) null else userColorValue ?:
                "ae3800"
            }

            override val isInEditMode: Boolean
                get() {
                return isInEditMode
            }

            // Requires an active sheet: the !! throws when there is none, whereas sheetId,
            // sheetName and activeRange just yield null.
            override fun activeSheetInfo(): ActiveInfo {
                return workbook.activeSheet!!.activeInfo
            }

            override fun supportOffline(): Boolean {
                return workbook.isOffline
            }

            override val activeRange: Range<*>?
                get() {
                return workbook.activeSheet?.activeInfo?.getActiveRange()
            }
        }

        sendPresenceTaskObserver.value?.apply {
            prepare(sendPresenceTaskData)?.dispatch()
        }

    }
}
