/*
 * Keeps the comments panel's state for one workbook. It holds a map of discussion threads keyed by
 * id, read from the workbook, and the list the panel shows. That list holds either the first entry
 * of each thread that matches a filter type, or every entry of one thread. The map starts empty
 * and changes only through getUpdatedCommentMap, so updateList, getCurrentlySelectedList and
 * changeUnreadStatus work on whatever was last loaded. Two bindable flags notify data binding when
 * set, view-type and like-text decisions go to injected use cases, and photo requests go through a
 * task observer created after injection.
 */
package com.zoho.sheet.android.reader.feature.comments

import android.content.Context

import androidx.databinding.Bindable
import com.zoho.sheet.android.viewer.BR

import com.zoho.sheet.android.base.ZSBaseViewModel
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.type.collaboratorDetails.CollaboratorInfo
import com.zoho.sheet.android.data.workbook.range.type.comments.DiscussionDetails
import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.reader.feature.comments.usecase.CommentViewCountTextUpdateUseCase
import com.zoho.sheet.android.reader.feature.comments.usecase.CommentViewTypeValidationUseCase
import com.zoho.sheet.android.reader.model.user.CollaboratorHolder
import com.zoho.sheet.android.reader.task.FetchPhotoUsingZUIDTask
import com.zoho.sheet.android.reader.task.base.TaskObserver

import javax.inject.Inject

@ViewModelScope
open class CommentsViewModel @Inject constructor(): ZSBaseViewModel() {
    var pagePosition : Int? = null
    var isFullView : Boolean = false

    @Inject
    lateinit var commentViewTypeUseCase : CommentViewTypeValidationUseCase

    @Inject
    lateinit var likeViewvalidationUseCase : CommentViewCountTextUpdateUseCase

    var commentsMap = LinkedHashMap<String, ArrayList<DiscussionDetails>>()
    var listValues = arrayListOf<DiscussionDetails>() // Current thread List
    /**
     * Filter used by getCurrentlySelectedList, where 0 matches every thread and any other value
     * matches threads of that discussionType.
     */
    var currentlySelectedType = 2  // Current Filter Type

    var commentReplyMode = false
        @Bindable
        get() = field
        set(value) {
            field = value
            // Tells data binding to refresh views bound to this flag whenever it is assigned.
            notifyPropertyChanged(BR.commentReplyMode)
        }

    var scrollPosition = -1

    @Inject
    lateinit var fetchPhotoUsingZUIDTask: FetchPhotoUsingZUIDTask

    /**
     * Dagger runs injected methods after injected fields, so fetchPhotoUsingZUIDTask is already
     * set when the observer wraps it; until then the observer is null.
     */
    @Inject
    open fun initTaskObserver() {
        fetchPhotoUsingZUIDtaskObserver = TaskObserver(fetchPhotoUsingZUIDTask)
    }

    var fetchPhotoUsingZUIDtaskObserver: TaskObserver<FetchPhotoUsingZUIDTask>? = null

    @Inject
    lateinit var workbook: Workbook

    @Inject
    lateinit var context: Context

    /**
     * One input object is reused by every getCommentViewType call, which overwrites all four
     * fields before handing it to the use case.
     */
    private val commentViewValidationInput = object : CommentViewTypeValidationUseCase.CommentViewTypeUseCaseInput() {
        override var adapterLayoutType: Int = -1
        override var commentContent: String? = null
        override var isReplyMode: Boolean = false
        override var editComment: Boolean = false
    }


    var currentEditCommentPosition: Int? = null
    var replyDiscussionDetails: DiscussionDetails? = null
    var replyContent: String? = null
    var commentViewVisible: Boolean = false
        @Bindable
        get() = field
        set(value) {
            field = value
            notifyPropertyChanged(BR.commentViewVisible)
        }


    /**
     * Reloads the map before renaming. Each thread's range is read from its first entry, and only
     * the leading sheet name in it is replaced, e.g. "Sheet1!A1:B2" becomes
     * "Data!A1:B2". Returns true whenever any thread exists, even if none was on the renamed
     * sheet.
     */
    fun updateRangeUponSheetRename(newSheetName: String, renamedSheetId: String): Boolean {
        getUpdatedCommentMap()
        if (!commentsMap.values.isNullOrEmpty()) {
            for (thread in commentsMap.values) {
                // Each thread must hold at least one entry, since the range and sheet id are read
                // only from the first one.
                val data = thread[0]
                if (renamedSheetId == data.sheetId) {
                    val sheetName = GridUtils.getSheetName(data.commentedRange)
                    sheetName?.let { sheetName ->
                        val range = data.commentedRange
                        data.commentedRange = range?.replaceFirst(sheetName, newSheetName)
                    }
                }
            }
            return true
        }
        return false
    }
    /**
     * Copied into the use case input on each getCommentViewType call, so it must be set before
     * asking for a view type.
     */
    var adapterLayoutType: Int = -1

    fun getCommentViewType(comment: String?, editComment: Boolean, isReply: Boolean): Int {
        commentViewValidationInput.adapterLayoutType = adapterLayoutType
        commentViewValidationInput.commentContent = comment
        commentViewValidationInput.editComment = editComment
        commentViewValidationInput.isReplyMode = isReply
        return commentViewTypeUseCase.getCommentViewType(commentViewValidationInput)
    }

    fun getLikeViewText(likeCount: Int?, isLikeCount: Boolean): Pair<String, Int> {
        return likeViewvalidationUseCase.getCountViewText(likeCount, isLikeCount)
    }

    fun getUpdatedCommentMap() {
        commentsMap = workbook.discussionDetails
    }

    /* Updates the listValues Arraylist with the first entry of each discussion thread
    *  matching the given type (0 takes every thread) */
    fun updateList(type: Int): Int {
        // Cleared first so entries from an earlier filter or single-thread view never remain; the
        // returned count is the new list size.
        listValues.clear()
        for (thread in commentsMap.values) {
            if (type == 0) {
                listValues.add(thread[0])
            } else if (thread.size > 0 && thread[0].discussionType == type) { // If Filter Applied
                listValues.add(thread[0])
            }
        }
        return listValues.size
    }

    /**
     * Replaces the list with every entry of one thread; if the id is not in the loaded map, the
     * list is left empty and false is returned.
     */
    fun updateListValue(discussionId: String) : Boolean {
        listValues.clear()
        val data: ArrayList<DiscussionDetails>? = getDiscussionInfo(discussionId)
        data?.let {
            for (item in data) {
                listValues.add(item)
            }
            return true
        }
        return false
    }

    var userMentionList = arrayListOf<String>()

    fun clearUserMentionList() {
        // Assigns a new list instead of clearing, so a reference taken earlier keeps its old
        // contents.
        userMentionList = arrayListOf<String>()
    }

    fun getCurrentlySelectedList(): ArrayList<String> {
        val currentlySelectedList = arrayListOf<String>()
        for (thread in commentsMap.values) {
            // Applies the same filter rule as updateList but collects thread ids; a null
            // discussionId on a matching thread throws.
            if (currentlySelectedType == 0
                || thread[0].discussionType == currentlySelectedType
            ) {
                currentlySelectedList.add(thread[0].discussionId!!)
            }
        }
        return currentlySelectedList
    }

    fun getUserList(): ArrayList<CollaboratorInfo> {
        val array = ArrayList<CollaboratorInfo>()
        // Returns a new list filled from the workbook's shared users, so adding or removing items
        // does not alter the workbook's map.
        array.addAll(workbook.sharedUserInfo.values)
        return array
    }

    var commentListSize = 0

    fun fetchPhotoWithZUID(zuid: String, imagesize: Int) {
        val imageRequestStatusMap = CollaboratorHolder.instance.imageRequestStatus
        // Each zuid is requested at most once: it is marked "1" in the shared status map after
        // dispatch, and the marked map is written back to the holder. The mark is set even when
        // the observer is null and nothing was dispatched.
        if (!imageRequestStatusMap.containsKey(zuid)) {
            fetchPhotoUsingZUIDtaskObserver?.value?.prepare(object : FetchPhotoUsingZUIDTask.FetchPhotoUsingZUIDTaskData() {
                override fun zuid(): String {
                    return zuid
                }

                override fun imageSize(): Int {
                    return imagesize
                }
            })?.dispatch()
            imageRequestStatusMap[zuid] = "1"
            CollaboratorHolder.instance.imageRequestStatus = imageRequestStatusMap
        }
    }

    fun getDiscussionInfo(id: String): ArrayList<DiscussionDetails>? {
        // Null when the id is unknown or the map has not been loaded yet.
        return commentsMap[id]
    }

    fun changeUnreadStatus() {

        for (commentMap in commentsMap) {
            // Only the first entry of each thread is marked read; replies keep their flag.
            commentMap.value[0].unread = false
        }
    }
}
