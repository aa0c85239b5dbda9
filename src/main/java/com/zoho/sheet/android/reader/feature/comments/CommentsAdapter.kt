/*
 * Backs a RecyclerView of spreadsheet comments and decides per row whether it shows a main
 * comment, a reply or a resolved/reopened status line. viewModel.adapterLayoutType picks the mode:
 * init sets it to 2 for the comment list, and several branches behave differently when it reads 3,
 * where the first row shows in full and replies and status rows appear. onResponseReceived takes
 * numbered result codes, updates commentsList or hands the item to the listener, and notifies the
 * RecyclerView on the UI thread. Owner avatars are read from SpreadsheetHolder's cachedImages on
 * every bind; missing ones are requested through viewModel.fetchPhotoWithZUID, and
 * fetchPhotoObserver trims that cache when a fetch ends.
 */
package com.zoho.sheet.android.reader.feature.comments

import android.graphics.Bitmap
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.zoho.sheet.android.base.ZSBaseView
import com.zoho.sheet.android.base.ZSBaseViewModel
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.type.comments.DiscussionDetails
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.reader.data.SpreadsheetHolder
import com.zoho.sheet.android.reader.model.user.CollaboratorHolder
import com.zoho.sheet.android.reader.task.FetchPhotoUsingZUIDTask
import com.zoho.sheet.android.utils.JanalyticsEventUtil
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.utils.gone
import com.zoho.sheet.android.utils.textColor
import com.zoho.sheet.android.utils.toSpannedText
import com.zoho.sheet.android.utils.visible
import com.zoho.sheet.android.viewer.R
import com.zoho.sheet.android.zscomponents.DpView
import com.zoho.sheet.android.zscomponents.textfield.RobotoMediumTextView
import com.zoho.sheet.android.zscomponents.textfield.RobotoTextView
import com.zoho.sheet.android.zscomponents.widgets.ZSAutocompleteTextView

class CommentsAdapter(val rid: StringBuffer, val baseView: ZSBaseView<out ZSBaseViewModel>, contxt : AppCompatActivity, var viewModel: CommentsViewModel, val recyclerview : RecyclerView
                      , commentsutil: CommentsUtil,val rootView: ViewGroup)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(),CommentsAdapterInterface{

    /**
     * Passed through unchanged to every SharedUserAdapter built in initUserMention.
     */
    private val resourceId :StringBuffer = rid
    private val activity = contxt
    private val recyclerView = recyclerview
    private val commentsUtil = commentsutil
    /**
     * Holds the very ArrayList the view model exposes, so items the view model adds or removes
     * appear here without copying.
     */
    var list: ArrayList<DiscussionDetails> = viewModel.listValues

    /**
     * Starts as the same object as list, so getItemViewType (which reads list) and
     * onBindViewHolder (which reads commentsList) agree by position until either var is
     * reassigned.
     */
    var commentsList: ArrayList<DiscussionDetails> = list

    var userMentionList = ArrayList<String>()
        private set

    /**
     * disableEditStatus resets the editComment flag on this item as well as on the item at the
     * view model's edit position.
     */
    var currentEditComment: DiscussionDetails? = null

    /**
     * Returns false unless both arguments are present and baseView is a CommentsPresenter; the
     * range text is parsed against the workbook's permitted row and column limits before the grid
     * presenter is asked.
     */
    private fun checkForHidden(sheetId: String?, commentedRange: String?): Boolean{
        var hidden = false
        if(sheetId != null && commentedRange != null){
            val range = GridUtils.convertToRange(commentedRange,viewModel.workbook.getMaxPermittedRows(),viewModel.workbook.getMaxPermittedCols())
            if(baseView is CommentsPresenter){
                val gridViewPresenter = baseView.gridViewPresenter
                hidden = gridViewPresenter.checkForHidden(sheetId,range as Range<*>)
            }
        }
        return hidden
    }

    /**
     * Assigns a fresh list instead of clearing, so any caller still holding the old list keeps its
     * entries.
     */
    private fun clearUserMentionList() {
        userMentionList = ArrayList()
    }

    /**
     * Hooks a SharedUserAdapter to the autocomplete field; a pick replaces the typed "@" fragment
     * with the chosen user's address and records the mention.
     */
    private fun initUserMention(commentContent: ZSAutocompleteTextView?) {
        val userList = viewModel.getUserList()
        val adapter = SharedUserAdapter(resourceId, activity, R.layout.zs_comment_like_list_item, userList, commentContent, viewModel.workbook, viewModel)
        adapter.setListener(object : SharedUserAdapter.OnItemClick {
            override fun onItemClicked(emailId: String, lastConstraint: String, zuid: String, lastConstraintEnd: Int) {
                JanalyticsEventUtil.addEvent("SELECT_AT_MENTION_USER", "zsandroid_comment_actions")
                commentContent?.dismissDropDown()
                val mention = "@$lastConstraint"
                // Searches for "@" plus the typed fragment from lastConstraintEnd onward; for text
                // "Hi @jo" with a match at 3, endIndex becomes 3 + 3 = 6.
                val startIndex = commentContent?.text?.indexOf(mention, lastConstraintEnd)
                // The builder is made from plain text, so earlier spans are lost; setSpan below
                // reapplies colour for every recorded mention.
                val builder = SpannableStringBuilder(commentContent?.text.toString())
                var endIndex: Int? = null
                if (startIndex != null) {
                    endIndex = mention.length + startIndex
                }
                // indexOf gives -1 when the fragment is not found, and then the text is left
                // untouched and no mention is recorded.
                if (startIndex != -1 && endIndex != -1) {
                    // replace the typed "@constraint" with the selected user's mention
                    if (startIndex != null && endIndex != null) {
                        builder.replace(startIndex, endIndex, "")
                    }
                    if (startIndex != null) {
                        // In the example, characters 3 to 6 are removed and "@" + emailId + a
                        // trailing space is inserted at index 3.
                        builder.insert(startIndex, "@$emailId ")
                    }
                    userMentionList.add("$zuid:@$emailId")
                    val spannedText = commentsUtil.setSpan(builder, userMentionList, ContextCompat.getColor(activity, R.color.span_text_color))
                    commentContent?.setText(spannedText)
                    if (commentContent?.text != null) {
                        // Puts the cursor after the rebuilt text so typing continues at the end.
                        commentContent.setSelection(commentContent.text.length)
                    }
                }
            }
        })
        // A threshold of 1 lets the dropdown open after a single typed character.
        commentContent?.threshold = 1
        commentContent?.setAdapter(adapter)
        adapter.notifyDataSetChanged()
    }

    /**
     * Callbacks into the hosting screen; the adapter itself never changes pages, bars or edit
     * state and relies on these.
     */
    interface ItemClick{
        fun onReplyClick(discussionDetails: DiscussionDetails)
        fun onCommentClick(info: DiscussionDetails)
        fun performRangeSelector(info: DiscussionDetails, commentContent: String)
        fun hideReply(hide : Boolean)
        fun closeEditComment(info: DiscussionDetails)
        fun editComment(info: DiscussionDetails, position: Int)
        fun sendEditComment(info: DiscussionDetails?, text: String, position: Int)
        fun moveToNextPage()
        fun updateTopAndBottomBar(info : DiscussionDetails)
        fun updateListContent(commentInfo : DiscussionDetails?)
    }

    /**
     * Stays null until setListener; every call goes through ?. so events are dropped silently
     * while unset.
     */
    internal var listener : ItemClick? = null
    fun setListener(listnr : ItemClick){
        listener = listnr
    }

    init {
        // Every new adapter starts in list mode (2); nothing in this class sets 3, it only reads
        // it.
        viewModel.adapterLayoutType = 2
    }


    /**
     * Every view lookup is nullable, so a layout without one of these ids just skips that binding
     * through the ?. calls.
     */
    class MainCommentVH(view: View) : RecyclerView.ViewHolder(view){
        var commentOwnerName: TextView? = view.findViewById(R.id.comment_owner_name)
        var commentedRange: TextView? = view.findViewById(R.id.comment_range)
        var mainComment: RobotoTextView? = view.findViewById(R.id.main_comment)
        var detailedTimeStamp : TextView? = view.findViewById(R.id.detailed_user_comment_timestamp)
        var detailedNoOfLikes : TextView? = view.findViewById(R.id.detailed_no_of_likes)
        var commentOwnerPhoto : DpView? = view.findViewById(R.id.comment_owner_photo)
        var commentMoreOptions: FrameLayout? = view.findViewById(R.id.owner_more_options)
        var detailedLikeFrame : FrameLayout? = view.findViewById(R.id.detailed_like_comment_frame)
        var detailedLikeIcon : ImageView? = view.findViewById(R.id.detailed_like_comment_icon)
        var repliesTextView: TextView? = view.findViewById(R.id.no_of_replies)
        var repliesView: View? = view.findViewById(R.id.replies_view)
        var detailedMainComment: View? = view.findViewById(R.id.detailed_main_comment)
        var unreadBar: RobotoMediumTextView? = view.findViewById(R.id.unread_bar_view)
        var resolvedCommentIcon : ImageView? = view.findViewById(R.id.comments_resolved_icon)
    }

    class DetailedCommentVH(view: View) : RecyclerView.ViewHolder(view){
        var commentUserName: TextView? = view.findViewById(R.id.comment_user_name)
        var replyComment: RobotoTextView? = view.findViewById(R.id.reply_comment)
        var userCommentTimeStamp : TextView? = view.findViewById(R.id.user_comment_timestamp)
        var noOfLikes : TextView? = view.findViewById(R.id.no_of_likes)
        var commentUserPhoto : DpView? = view.findViewById(R.id.comment_user_photo)
        var commentUserMoreOptions: FrameLayout? = view.findViewById(R.id.user_more_options)
        var likeComment : FrameLayout? = view.findViewById(R.id.like_comment_frame)
        var likeCommentIcon : ImageView? = view.findViewById(R.id.like_comment_icon)
    }

    /**
     * Used for rows with no comment text, showing who resolved or reopened a discussion and when.
     */
    class CommentStatusVH(view: View) : RecyclerView.ViewHolder(view){
        var statusMessage : RobotoTextView? = view.findViewById(R.id.comment_status_message)
        var statusType : RobotoTextView? = view.findViewById(R.id.comment_status_type)
        var statusTimeStamp : TextView? = view.findViewById(R.id.status_timestamp)
        var statusUserPhoto : DpView? = view.findViewById(R.id.status_user_photo)
    }

    /**
     * Avatar size in pixels, truncated to Int, sent with each photo request.
     */
    private val imgSize: Int = (contxt.resources.getDimension(R.dimen.user_avatar_dimension)).toInt()

    override fun getItemCount(): Int {
        return commentsList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The view model maps content, edit flag and reply flag to 0, 1 or another value;
        // onCreateViewHolder inflates the main, detailed or status layout for these.
        return viewModel.getCommentViewType(list[position].commentContent, list[position].editComment, list[position].isReply)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val disDetails = commentsList[position]
        // Rows that are neither a type-0 non-reply nor in mode 3 fall through both branches and
        // get no binding here.
        if(holder.itemViewType == 0 && !disDetails.isReply){
            holder as MainCommentVH
            // Holders are recycled, so line limit, clickability and replies visibility are reset
            // on every bind before the first-row special case.
            holder.mainComment?.maxLines = 4
            holder.itemView.isClickable = true
            holder.repliesView?.visible()
            // Only the first row in mode 3 hides the replies link and shows the whole comment;
            // every other row is capped at four lines.
            if(position == 0) {
                if (viewModel.adapterLayoutType == 3) {
                    holder.repliesView?.gone()
                    holder.mainComment?.maxLines = Int.MAX_VALUE
                } else {
                    holder.repliesView?.visible()
                    holder.mainComment?.maxLines = 4
                }
            }
            holder.detailedTimeStamp?.textColor(activity,R.color.secondary_text_color)
            holder.detailedNoOfLikes?.textColor(activity,R.color.secondary_text_color)
            holder.detailedTimeStamp?.text = disDetails.commentTimeStamp
            val likes = viewModel.getLikeViewText(disDetails.noOfLikes, true)
            // getLikeViewText returns a text prefix and a string resource id; e.g. a prefix of "3"
            // is joined directly to the resolved resource text.
            val noOfLikesAndText =  likes.first+activity.resources.getString(likes.second)
            holder.detailedNoOfLikes?.text = noOfLikesAndText
            ZSLogger.LOGD("CommentsAdapter", "CommentRange : " + disDetails.commentedRange)
            holder.commentOwnerName?.text = disDetails.ownerName
            holder.commentedRange?.text = disDetails.commentedRange
            holder.mainComment?.text = getTextFromHtml(disDetails.commentContent)
            var noOfReplies = disDetails.noOfReplies
            if(noOfReplies != null){
                // The reply count string must parse as an Int; the same var is then reused to hold
                // the display text.
                val repliesList = viewModel.getLikeViewText(noOfReplies.toInt(), false)
                noOfReplies =  repliesList.first + activity.resources.getString(repliesList.second)
                holder.repliesTextView?.text = noOfReplies
            }
            val ownerZUID = disDetails.ownerId
            if (ownerZUID != null) {
                // Reread from the cache on every bind so a photo fetched after an earlier bind
                // shows on the next refresh; an uncached owner gets ownerPhoto set back to null.
                disDetails.ownerPhoto = SpreadsheetHolder.getInstance().cachedImages.get(ownerZUID) as Bitmap?
            }
            if(disDetails.ownerPhoto != null)
                holder.commentOwnerPhoto?.setBitmapImage(disDetails.ownerPhoto)
            else
                holder.commentOwnerPhoto?.apply { setBitmapImage(null); background = ContextCompat.getDrawable(activity, R.drawable.zs_ic_default_user_dp) }

            // Tapping the replies link fires onCommentClick first and then onReplyClick.
            holder.repliesView?.setOnClickListener {
                listener?.onCommentClick(disDetails)
                listener?.onReplyClick(disDetails)
            }
            // The likes listener is set only when at least one like exists and is cleared
            // otherwise, so a recycled row cannot open another comment's likes.
            if(disDetails.likes.size > 0)
                holder.detailedNoOfLikes?.setOnClickListener {
                    commentsUtil.showLikesList(disDetails.likes, activity)
                }
            else
                holder.detailedNoOfLikes?.setOnClickListener(null)

            // In list mode a tap on the comment text is forwarded to the row, so both open the
            // discussion; mode 3 turns row taps off.
            if(viewModel.adapterLayoutType != 3) {
                holder.itemView.isClickable = true
                holder.mainComment?.setOnClickListener {
                    // Rechecks the mode at tap time, since it can change after the row was bound.
                    if (this.viewModel.adapterLayoutType != 3)
                        holder.itemView.performClick()
                }
                holder.itemView.setOnClickListener {
                    listener?.onCommentClick(disDetails)
                }
            } else {
                holder.itemView.isClickable = false
            }

            // The resolved icon and unread bar appear only in list mode (2); discussionType 1
            // counts as resolved.
            if(viewModel.adapterLayoutType == 2 && disDetails.discussionType == 1){
                holder.resolvedCommentIcon?.visible()
            }else{
                holder.resolvedCommentIcon?.gone()
            }

            if(disDetails.unread && viewModel.adapterLayoutType == 2) {
                holder.unreadBar?.visible()
            } else {
                holder.unreadBar?.gone()
            }
        } else if (viewModel.adapterLayoutType == 3){
            // A row with no comment text is a status entry: type 1 shows the resolved label in
            // resolved colour, type 2 the reopened label; other types leave these texts as they
            // were.
            if(disDetails.commentContent == null){
                holder as CommentStatusVH
                if(disDetails.discussionType == 1){
                    holder.statusMessage?.text = disDetails.ownerName
                    holder.statusType?.setTextColor(ContextCompat.getColor(activity, R.color.resolved_text_color))
                    holder.statusType?.text = activity.resources.getString(R.string.marked_as_status_label) + " " + activity.resources.getString(R.string.resolved_comments)
                    holder.statusTimeStamp?.text = disDetails.commentTimeStamp
                }else if(disDetails.discussionType == 2){
                    holder.statusMessage?.text = disDetails.ownerName
                    holder.statusType?.setTextColor(ContextCompat.getColor(activity,R.color.reopen_text_color))
                    holder.statusType?.text = " " +  activity.resources.getString(R.string.reopened_label)
                    holder.statusTimeStamp?.text = disDetails.commentTimeStamp
                }
                val ownerZUID = disDetails.ownerId
                if (ownerZUID != null) {
                    disDetails.ownerPhoto = SpreadsheetHolder.getInstance().cachedImages.get(ownerZUID) as Bitmap?
                }
                if(disDetails.ownerPhoto != null){
                    holder.statusUserPhoto?.setBitmapImage(disDetails.ownerPhoto)
                }else{
                    holder.statusUserPhoto?.setBitmapImage(null)
                    holder.statusUserPhoto?.background = ContextCompat.getDrawable(activity, R.drawable.zs_ic_default_user_dp)
                }
            }else{
                holder as DetailedCommentVH
                holder.itemView.isClickable = false
                holder.userCommentTimeStamp?.textColor(activity,R.color.secondary_text_color)
                holder.noOfLikes?.textColor(activity,R.color.secondary_text_color)
                holder.commentUserName?.text = disDetails.ownerName
                holder.replyComment?.text = disDetails.commentContent
                // Overwrites the plain text from the line above with the mention-aware rendering.
                holder.replyComment?.text = getTextFromHtml(disDetails.commentContent)
                holder.userCommentTimeStamp?.text = disDetails.commentTimeStamp
                val likes = viewModel.getLikeViewText(disDetails.noOfLikes, true)
                val noOfLikesAndText =  likes.first+activity.resources.getString(likes.second)
                holder.noOfLikes?.text = noOfLikesAndText
                val ownerZUID = disDetails.ownerId
                if (ownerZUID != null) {
                    disDetails.ownerPhoto = SpreadsheetHolder.getInstance().cachedImages.get(ownerZUID) as Bitmap?
                }
                if(disDetails.ownerPhoto != null)
                    holder.commentUserPhoto?.setBitmapImage(disDetails.ownerPhoto)
                else
                    holder.commentUserPhoto?.apply { setBitmapImage(null); background = ContextCompat.getDrawable(activity, R.drawable.zs_ic_default_user_dp) }
                // Same rule as the main row: a likes tap opens the list only when there are likes.
                if(disDetails.likes.size > 0)
                    holder.noOfLikes?.setOnClickListener {
                        commentsUtil.showLikesList(disDetails.likes, activity)
                    }
                else
                    holder.noOfLikes?.setOnClickListener(null)
            }
        }
    }

    /**
     * Runs when a fetch task reports; status 1 is treated as finished, then the pending-request
     * mark for that zuid is cleared and the cache is trimmed. It does not notify the adapter, so
     * the photo shows at the next bind.
     */
    private val fetchPhotoObserver: Observer<FetchPhotoUsingZUIDTask> = Observer { task ->
        if (task != null && task.getTaskStatus() == 1) {
            val data = task.getResult().data;

            val taskZUId = data?.zuid()
            if (taskZUId != null) {
                CollaboratorHolder.instance.removeImageRequestStatus(taskZUId)
            }
            val profilePhotoCache = SpreadsheetHolder.getInstance().cachedImages
            // LruCache evicts least recently used entries until the total size, in the cache's own
            // size units, is at most 2800.
            profilePhotoCache.trimToSize(2800)
        }
    }

    /**
     * Returns null for null input; text containing "<user:mention>" tags is rendered with coloured
     * mentions, anything else, including tagged text whose mention list comes back empty, goes
     * through toSpannedText.
     */
    private fun getTextFromHtml(comment: String?): Spanned? {
        var content: Spanned? = null
       if(comment != null){
            var list = ArrayList<String>()
            if(comment.contains("<user:mention>"))
                list = commentsUtil.getUserMentionList(comment)
           if(list.size > 0){
               content = commentsUtil.getCommentContent(comment, list, ContextCompat.getColor(activity, R.color.span_text_color))
           }else{
               content = comment.toSpannedText()
           }
        }
        return content
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; any type other than 0 or
     * 1 gets the status layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            0 ->{
                val view = LayoutInflater.from(activity).inflate(R.layout.zs_main_comment_item_layout, parent, false)
                MainCommentVH(view)
            }
            1 ->{
                val view = LayoutInflater.from(activity).inflate(R.layout.zs_detailed_comment_item_layout, parent, false)
                DetailedCommentVH(view)
            }
            else -> {
                val view = LayoutInflater.from(activity).inflate(R.layout.zs_comment_status_item_layout, parent, false)
                CommentStatusVH(view)
            }
        }
    }


    /**
     * Only flips flags; nothing is redrawn until the adapter is next notified.
     */
    override fun disableEditStatus() {
        val pos = this.viewModel.currentEditCommentPosition
        if (pos != null) {
            // Guards against a stale edit position after the list shrank; e.g. position 5 with
            // four items is ignored.
            if (list.size > pos) {
                list[pos.toInt()].editComment = false
            }
        }
        currentEditComment?.editComment = false
    }

    /**
     * which selects how the list reacts; each UI change runs through runOnUiThread because the
     * call can arrive off the main thread and RecyclerView notifications must run on it.
     */
    override fun onResponseReceived(
        which: Int,
        commentInfo: DiscussionDetails?,
        position: Int
    ) {
        ZSLogger.LOGD("CommentsAdapter", "onResponseReceived $which position = $position")
        ZSLogger.LOGD("CommentsAdapter", "onResponseReceived")
        when(which){
            0, 3, 4, 8 -> {
                val id = commentInfo?.ownerId
                // A photo is requested only for an owner with comment text whose image is not yet
                // cached; observing again with the same observer and activity is accepted by
                // LiveData.
                if(id != null && commentInfo?.commentContent != null) {
                    if (SpreadsheetHolder.getInstance().cachedImages.get(id) == null) {
                        viewModel.fetchPhotoUsingZUIDtaskObserver?.observe(activity, fetchPhotoObserver)
                        viewModel.fetchPhotoWithZUID(
                            id,
                            imgSize
                        )
                    }
                }
                activity.runOnUiThread {
                    this.notifyDataSetChanged()
                }
            }
            // In mode 3 the item is appended and its insertion announced at the last index; code
            // 12 skips the scroll, so the view stays where the user left it.
            2, 12 -> {
                val id = commentInfo?.ownerId
                if(id != null && commentInfo?.commentContent != null) {
                    if (SpreadsheetHolder.getInstance().cachedImages.get(id) == null) {
                        viewModel.fetchPhotoUsingZUIDtaskObserver?.observe(activity, fetchPhotoObserver)
                        viewModel.fetchPhotoWithZUID(
                            id,
                            imgSize
                        )
                    }
                }
                activity.runOnUiThread {
                    if (viewModel.adapterLayoutType == 3) {
                        if (commentInfo != null) {
                            commentsList.add(commentInfo)
                        }
                        notifyItemInserted(commentsList.size - 1)
                        if (which != 12) {
                            recyclerView.scrollToPosition(commentsList.size - 1)
                        }
                    } else {
                        notifyDataSetChanged()
                    }
                }
            }
            // In mode 3 the item is appended and the bars updated from it; in list mode the
            // listener rebuilds the content instead.
            1, 7 -> {
                activity.runOnUiThread {
                    if (viewModel.adapterLayoutType == 3) {
                        if (commentInfo != null) {
                            commentsList.add(commentInfo)
                            listener?.updateTopAndBottomBar(commentInfo)
                        }
                        notifyItemInserted(commentsList.size - 1)
                    } else {
                        listener?.updateListContent(commentInfo)
                    }
                }
            }
            10, 11 -> {
                activity.runOnUiThread {
                    // The mode is read before updateListContent, so a mode change made inside that
                    // call does not affect the page move.
                    val layoutType = viewModel.adapterLayoutType
                    listener?.updateListContent(commentInfo)
                    if (layoutType == 3) {
                        listener?.moveToNextPage()
                    }
                }
            }
            // The edit UI is closed first; in mode 3 the item is removed and position must be the
            // index it held, or the animation points at the wrong row.
            5 -> {
                activity.runOnUiThread {
                    if (commentInfo != null) {
                        listener?.closeEditComment(commentInfo)
                    }
                    if (viewModel.adapterLayoutType == 3) {
                        if (commentInfo != null) {
                            commentsList.remove(commentInfo)
                        }
                        notifyItemRemoved(position)
                    } else {
                        notifyDataSetChanged()
                    }
                }
            }
            6 -> {
                val id = commentInfo?.ownerId
                if(id != null && commentInfo?.commentContent != null) {
                    if (SpreadsheetHolder.getInstance().cachedImages.get(id) == null) {
                        viewModel.fetchPhotoUsingZUIDtaskObserver?.observe(activity, fetchPhotoObserver)
                        viewModel.fetchPhotoWithZUID(
                            id,
                            imgSize
                        )
                    }
                }
                activity.runOnUiThread {
                    listener?.updateListContent(commentInfo)
                }
            }
            9 -> {
                activity.runOnUiThread {
                    if (commentInfo != null) {
                        listener?.closeEditComment(commentInfo)
                    }
                    listener?.updateListContent(commentInfo)
                }
            }
            // Mirror of codes 2 and 12: outside mode 3 an empty list is handed to the listener and
            // a non-empty one gets the item appended and scrolled to; mode 3 redraws everything.
            13 -> {
                val id = commentInfo?.ownerId
                if(id != null && commentInfo?.commentContent != null) {
                    if (SpreadsheetHolder.getInstance().cachedImages.get(id) == null) {
                        viewModel.fetchPhotoUsingZUIDtaskObserver?.observe(activity, fetchPhotoObserver)
                        viewModel.fetchPhotoWithZUID(
                            id,
                            imgSize
                        )
                    }
                }
                activity.runOnUiThread {
                    if (viewModel.adapterLayoutType != 3) {
                        if (commentsList.size == 0) {
                            listener?.updateListContent(commentInfo)
                        } else {
                            if (commentInfo != null) {
                                commentsList.add(commentInfo)
                            }
                            notifyItemInserted(commentsList.size - 1)
                            recyclerView.scrollToPosition(commentsList.size - 1)
                        }
                    } else {
                        notifyDataSetChanged()
                    }
                }
            }
            // The observer is registered once before the loop; cached photos are copied into each
            // discussion, others fetched. The condition tests commentInfo's text, not each
            // discussion's, so a null commentInfo or null text skips every discussion, and this
            // branch never notifies the adapter.
            14 -> {
                // load owner photos for every discussion in the workbook
                viewModel.fetchPhotoUsingZUIDtaskObserver?.observe(activity, fetchPhotoObserver)
                for (detailsList in viewModel.workbook.discussionDetails.values) {
                    for (details in detailsList) {
                        val ownerId = details.ownerId
                        if (ownerId != null && commentInfo?.commentContent != null) {
                            if (SpreadsheetHolder.getInstance().cachedImages.get(ownerId) != null) {
                                details.ownerPhoto = SpreadsheetHolder.getInstance().cachedImages.get(ownerId) as Bitmap?
                            } else {
                                viewModel.fetchPhotoWithZUID(ownerId, imgSize)
                            }
                        }
                    }
                }
            }

            else -> {
               // Any other code redraws the whole list.
               activity.runOnUiThread {
                   this.notifyDataSetChanged()
               }
            }
        }
    }

    override fun onRestoreInstanceState() {

    }

    private fun likeAction(commentLiked: Boolean, info: DiscussionDetails) {
    }

}
