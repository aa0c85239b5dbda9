/*
 * Shows a channel's or thread's member list in a RecyclerView, with optional header rows (add
 * participant, permalink, invited users) ahead of the member rows and a loader row always last.
 * getItemCount, getItemViewType and getItemPositionInList all derive the header offset from the
 * same flags (searchVisible, isThreadWindow, isAddMemberAllowed, channelType, guestInviteExists),
 * so they must stay in step when any of them changes. Each member is a loosely typed HashMap whose
 * keys are read in onBindViewHolder to build the title, subtitle, role header, status icon, invite
 * button and selection checkbox. Selected members live in addMembers, and headerList caches the
 * per-member decision on whether to show a role header. Header-row and invite clicks are reported
 * through callBack as named events, while member-row clicks go to the listeners passed in.
 */
package com.zoho.chat.chatactions.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.chatactions.InvitedUsersActivity
import com.zoho.chat.chatview.viewholder.LoaderViewHolder
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.ProgresslayoutBinding
import com.zoho.chat.ui.CustomCheckBox
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.ui.SubTitleTextView
import com.zoho.chat.ui.TitleTextView
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.channel.domain.entities.ChannelTypes
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isEmailVisibilityEnabled
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.local.provider.LDOperationCallback
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

import java.util.Locale

class ChannelMemberAdapter(
    private val cliqUser: CliqUser,
    private val context: Context,
    private val longClickListener: View.OnLongClickListener,
    private val clickListener: View.OnClickListener,
    var channelType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Channel id handed to InvitedUsersActivity as "chid"; it is set only through the secondary
     * constructor.
     */
    private var chatID: String? = null
    /**
     * When true in an external channel with add permission, an extra invited-users row takes
     * adapter position 2 and shifts every member row down by one more.
     */
    private var guestInviteExists: Boolean = false

    /**
     * Secondary constructor that also records the channel id and whether guest invites exist;
     * guestInviteExists defaults to false, giving the same layout as the primary constructor.
     */
    constructor(
        cliqUser: CliqUser,
        context: Context,
        longClickListener: View.OnLongClickListener,
        clickListener: View.OnClickListener,
        channelType: Int,
        chatID: String?,
        guestInviteExists: Boolean = false
    ) : this(cliqUser, context, longClickListener, clickListener, channelType) {
        this.chatID = chatID
        this.guestInviteExists = guestInviteExists
    }

    /**
     * Sent as the payload of the "onAddParticipantSelected" callback when the add-participant row
     * is clicked; null is sent as an empty string.
     */
    var restrictedMember: String? = null
    private var isThreadWindow: Boolean = false
    var isAddMemberAllowed: Boolean = false
    var isLoaderVisible: Boolean = false
    var searchVisible: Boolean = false

    /**
     * Caches, per member ZUID, whether that row shows its role header, so rebinds skip comparing
     * with the previous row; entries are dropped only by clearMembers or by deselecting that
     * member.
     */
    private val headerList: HashMap<String, Boolean> = HashMap()
    /**
     * Read once at construction; when true every member's email is treated as null, which hides
     * emails, disables email search highlighting and hides the invite button.
     */
    private val restrictEmail: Boolean =
        !ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.moduleConfig.isEmailVisibilityEnabled()
    /**
     * Selected members, keyed by ZUID with the display name as value, in selection order; any
     * non-empty selection changes how every member row shows its checkbox and invite button.
     */
    private val addMembers: LinkedHashMap<String, String> = LinkedHashMap()
    private var chatMembersList: ArrayList<HashMap<*, *>> = ArrayList()
    /**
     * Thread chat id stored by setThreadChatId; the invited-users intent reads chatID, not this
     * field.
     */
    private var chatId: String? = null
    var callBack: LDOperationCallback? = null
    var itemChangeCallBack: ItemChangeCallback? = null

    /**
     * Blank or whitespace-only input is stored as null, which turns highlighting off, and every
     * change rebinds all rows so highlights follow the new text.
     */
    var searchStr: String? = null
        set(value) {
            field = if (value?.trim().isNullOrEmpty()) null else value
            notifyDataSetChanged()
        }

    /**
     * Exposes the live selection map itself, so callers see later changes to the selection.
     */
    val addedList: LinkedHashMap<*, *>
        get() = addMembers

    val membersListCount: Int
        get() = chatMembersList.size

    /**
     * Header rows plus members plus one loader row. Example: 10 members, add allowed, external
     * channel with guest invite gives 10 + 3 + 1 = 14 rows. The same 10 members in a thread window
     * with add allowed give 10 + 1 + 1 = 12 rows. While searching, only the loader is added.
     */
    override fun getItemCount() =
        if (searchVisible) chatMembersList.size + 1
        else if (isThreadWindow) {
            (if (isAddMemberAllowed) chatMembersList.size + 1 else chatMembersList.size) + 1
        } else (if (isAddMemberAllowed) {
            if (channelType == ChannelTypes.EXTERNAL_CHANNEL.channelType && guestInviteExists) (chatMembersList.size + 3)
            else (chatMembersList.size + 2)
        } else (chatMembersList.size + 1)) + 1

    fun setThreadWindow(isThreadWindow: Boolean) {
        this.isThreadWindow = isThreadWindow
    }

    /**
     * Colours and bolds the first case-insensitive match of searchstr; the caller must already
     * know the text contains it, because a missing match gives a start of -1 and setSpan rejects
     * it.
     */
    private fun getHighlightedTextViewSpannable(text: String, searchstr: String): Spannable {
        val startPos = text.lowercase(Locale.ROOT).indexOf(searchstr.lowercase(Locale.ROOT))
        val spannable = SpannableString(text)
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor(ColorConstants.getAppColor(cliqUser))), startPos, startPos + searchstr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(StyleSpan(Typeface.BOLD), startPos, startPos + searchstr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * Converts an adapter position to an index in chatMembersList by subtracting the header rows
     * counted in getItemCount. Example: with add allowed and the invited-users row, position 5
     * maps to index 2; in a thread window without add permission the position is used unchanged.
     */
    private fun getItemPositionInList(position: Int): Int =
        if (searchVisible) position
        else {
            if (isThreadWindow) {
                if (isAddMemberAllowed) position - 1 else position
            } else if (isAddMemberAllowed) {
                if (channelType == ChannelTypes.EXTERNAL_CHANNEL.channelType && guestInviteExists) position - 3
                else position - 2
            } else (position - 1)
        }

    // Walks the list from the end, where invited users are appended
    private fun isInvitedUserExists(invitedMap: HashMap<*, *>): Boolean {
        // Stops at the first member that is not an invited user, so it relies on all invited users
        // sitting together at the end of chatMembersList, as addInvitedUsersList keeps them.
        for (i in chatMembersList.size - 1 downTo 0) {
            val chatMember = chatMembersList[i]
            if (ZCUtil.getInteger(chatMember["INVITEDUSER"]) != 1) {
                return false
            }
            if (ZCUtil.getString(chatMember["EMAIL"]).equals(ZCUtil.getString(invitedMap["EMAIL"]))) {
                return true
            }
        }
        return false
    }

    /**
     * Appends only invited users whose EMAIL is not already among the trailing invited entries, so
     * calling it again with the same list adds nothing.
     */
    fun addInvitedUsersList(invitedlist: ArrayList<HashMap<*, *>>) {
        for (invitedUser in invitedlist) {
            if (!isInvitedUserExists(invitedUser)) {
                chatMembersList.add(invitedUser)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Toggles selection: an existing ZUID is removed together with its cached header flag,
     * otherwise it is added, and then the change listener fires and all rows rebind. Adding
     * requires both zuid and dName to be non-null or the call throws.
     */
    fun addOrModifyMember(zuid: String?, dName: String?) {
        if (addMembers.containsKey(zuid)) {
            addMembers.remove(zuid)
            headerList.remove(zuid)
        } else {
            addMembers[zuid!!] = dName!!
        }
        itemChangeCallBack?.let {
            it.onItemChange()
        }
        notifyDataSetChanged()
    }

    /**
     * Replaces all members and also clears the selection and header cache, which fires
     * itemChangeCallBack; a null list leaves only the header and loader rows.
     */
    fun changeDataSet(list: ArrayList<HashMap<*, *>>?) {
        chatMembersList.clear()
        clearMembers()
        if (list != null) {
            chatMembersList.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * Empties the selection and the header cache and notifies itemChangeCallBack, but does not
     * rebind rows itself; changeDataSet refreshes right after calling it.
     */
    fun clearMembers() {
        addMembers.clear()
        headerList.clear()
        itemChangeCallBack?.let {
            it.onItemChange()
        }
    }

    /**
     * The last position is always the loader (999), checked first. Outside search and thread mode,
     * with add allowed the order is add participant at 0, permalink at 1, then invited users at 2
     * when that row exists; without add permission the permalink takes position 0.
     */
    override fun getItemViewType(position: Int): Int =
        when {
            position == itemCount - 1 -> 999

            searchVisible -> TYPE_ITEM
            isThreadWindow -> if (isAddMemberAllowed && position == 0) TYPE_ADD_PARTICIPANT
            else TYPE_ITEM

            isAddMemberAllowed && position == 0 -> TYPE_ADD_PARTICIPANT
            position == 0 -> TYPE_LINK
            isAddMemberAllowed && channelType == ChannelTypes.EXTERNAL_CHANNEL.channelType && guestInviteExists && position == 2 -> TYPE_INVITED_USERS
            else -> {
                if (isAddMemberAllowed && position == 1) TYPE_LINK else TYPE_ITEM
            }
        }

    /**
     * The position must be a member row; a header or loader position maps outside chatMembersList
     * and the lookup throws.
     */
    fun getMemberItem(position: Int): HashMap<*, *> {
        val pos = getItemPositionInList(position)
        return chatMembersList[pos]
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is LoaderViewHolder ->
                if (isLoaderVisible) viewHolder.showLoader()
                else viewHolder.hideLoader()

            is ViewHolder -> {
                val pos = getItemPositionInList(position)
                val chatMember = getMemberItem(position)
                // The adapter position goes on the clickable layout's tag so the click and
                // long-click listeners can tell which row was pressed.
                viewHolder.chatmemberdatalayout.tag = position
                val isInvitedUser = ZCUtil.getInteger(chatMember["INVITEDUSER"]) == 1
                val zuid: String? = ZCUtil.getString(chatMember["ZUID"])
                val email: String? = if (restrictEmail) null else ZCUtil.getString(chatMember["EMAIL"])
                var rawDescription: CharSequence? = email
                var memberName: String? = ZCUtil.getString(chatMember["DNAME"])
                val orgId: String? = ZCUtil.getString(chatMember["ZOID"])
                val photoId: String? = ZCUtil.getString(chatMember["PHOTO_ID"])
                var csCode = ZCUtil.getInteger(chatMember["cscode"])

                // Invited users have no status, invite button or checkbox, and only the first
                // invited user in the run shows the "invited user" header.
                if (isInvitedUser) {// INVITED USER CASE
                    viewHolder.chatmemberstatusparent.visibility = View.GONE
                    viewHolder.chatmemberaddparent.visibility = View.GONE
                    viewHolder.memberrmcheckboxparent.visibility = View.GONE

                    // The previous row is read only when this is not the first list entry, since
                    // position - 1 would otherwise point at a header row.
                    if (pos > 0) {
                        val preChatMember = getMemberItem(position - 1)
                        if (ZCUtil.getInteger(preChatMember["INVITEDUSER"]) == 1) {
                            viewHolder.chatmemberseglayout.visibility = View.GONE
                        } else {
                            viewHolder.chatmemberseglayout.text = context.getString(R.string.chat_channel_externalchannel_invited_user)
                            viewHolder.chatmemberseglayout.visibility = View.VISIBLE
                        }
                    } else {
                        viewHolder.chatmemberseglayout.visibility = View.GONE
                    }

                    var highlightedAvailability = false
                    if (memberName != null && searchStr != null) {
                        if (memberName.lowercase(Locale.ROOT).contains(searchStr!!.lowercase(Locale.ROOT))) {
                            viewHolder.chatmembertitle.text = getHighlightedTextViewSpannable(memberName, searchStr!!)
                            highlightedAvailability = true
                        } else {
                            viewHolder.chatmembertitle.text = memberName
                        }
                    } else {
                        viewHolder.chatmembertitle.text = memberName
                    }

                    // The email is highlighted only when the name did not already get the
                    // highlight; otherwise rawDescription keeps the plain email, or null when
                    // emails are restricted.
                    if (email != null && searchStr != null) {
                        if (email.lowercase(Locale.ROOT).contains(searchStr!!.lowercase(Locale.ROOT)) && !highlightedAvailability) {
                            rawDescription = getHighlightedTextViewSpannable(email, searchStr!!)
                        }
                    }

                } else {
                    val role = ZCUtil.getInteger(chatMember["ROLE"])
                    val csmsg: Int = ZCUtil.getInteger(chatMember["cstype"])

                    var description: String? = ZCUtil.getString(chatMember["listdesc1"])
                    var descriptionLine2: String? = ZCUtil.getString(chatMember["listdesc2"])

                    // Joins the two description lines. Example: "Sales" and "Chennai" give "Sales
                    // - Chennai"; an empty first line and "Chennai" give "Chennai"; "Sales" with
                    // an empty second line gives "Sales".
                    description = if (description == null || description.isEmpty()) null else description
                    descriptionLine2 = if (descriptionLine2 == null || descriptionLine2.isEmpty()) description
                    else if (description != null) "$description - $descriptionLine2" else descriptionLine2

                    // The current user's own row is titled with the "you" string instead of their
                    // display name.
                    if (cliqUser.zuid == zuid) {
                        memberName = context.resources.getString(R.string.chat_sender_you)
                    }

                    var highlightedAvailability = false
                    if (memberName != null && searchStr != null) {
                        if (memberName.lowercase(Locale.ROOT).contains(searchStr!!.lowercase(Locale.ROOT))) {
                            viewHolder.chatmembertitle.text = getHighlightedTextViewSpannable(memberName, searchStr!!)
                            highlightedAvailability = true
                        } else {
                            viewHolder.chatmembertitle.text = memberName
                        }
                    } else {
                        viewHolder.chatmembertitle.text = memberName
                    }

                    // Two subtitle lines are allowed only when a description exists; this is set
                    // before the subtitle text is chosen, including when an email or external
                    // label ends up shown.
                    if (descriptionLine2 != null) {
                        viewHolder.chatmembersubtitle.maxLines = 2
                    } else {
                        viewHolder.chatmembersubtitle.maxLines = 1
                    }

                    // Email is shown only for org members and contacts; others get the external label
                    var subTitledata: CharSequence? = if (email != null && email.trim { it <= ' ' }.isNotEmpty()) {
                        // Same-org members and contacts get their email, highlighted when it
                        // matches the search and the name did not; other users get the external
                        // label, and the current user always sees their own email.
                        if (cliqUser.orgid != null && cliqUser.orgid.equals(orgId) || ChatServiceUtil.isContact(cliqUser, zuid)) {
                            if (searchStr != null && email.lowercase(Locale.ROOT).contains(searchStr!!.lowercase(Locale.ROOT)) && !highlightedAvailability) {
                                getHighlightedTextViewSpannable(email, searchStr!!)
                            } else {
                                email
                            }
                        } else if (!cliqUser.zuid.equals(zuid)) {
                            context.resources.getString(R.string.chat_contact_external_nonorg)
                        } else {
                            email
                        }
                    } else {
                        // Without a usable email, members outside the org who are not contacts
                        // still get the external label; everyone else falls back to the joined
                        // description.
                        if (!cliqUser.orgid.equals(orgId) && !ChatServiceUtil.isContact(cliqUser, zuid)) {
                            context.resources.getString(R.string.chat_contact_external_nonorg)
                        } else {
                            descriptionLine2
                        }
                    }

                    val isContact = ChatServiceUtil.isContact(cliqUser, zuid)

                    // The status dot is drawn only for contacts with a non-negative status code,
                    // on a 14dp circle with a 7dp corner radius filled with the window background
                    // colour.
                    if (csCode >= 0 && isContact) {
                        viewHolder.chatmemberstatusicon.setImageDrawable(ThemeUtil.getStatusIcon(context, csmsg, csCode))
                        val gradientDrawable = GradientDrawable()
                        gradientDrawable.setColor(ViewUtil.getAttributeColor(context, R.attr.windowbackgroundcolor))
                        viewHolder.chatmemberstatusparent.background = gradientDrawable
                        val layoutParams = viewHolder.chatmemberstatusparent.layoutParams as FrameLayout.LayoutParams
                        layoutParams.width = ViewUtil.dpToPx(14)
                        layoutParams.height = ViewUtil.dpToPx(14)
                        gradientDrawable.cornerRadius = ViewUtil.dpToPx(7).toFloat()
                        viewHolder.chatmemberstatusparent.visibility = View.VISIBLE
                    } else {
                        viewHolder.chatmemberstatusparent.visibility = View.GONE
                    }

                    // The header text is picked from the role. For super admins, channelType 1
                    // uses the org admin string, 2 the team admin string, and any other value the
                    // super admin string; role 5 is labelled like a bot, and bots lose their
                    // subtitle.
                    if (this.isThreadWindow) {
                        viewHolder.chatmemberseglayout.text = context.getString(R.string.chat_thread_followers)
                    } else if (role == ZohoChatContract.CHANNELMEMBERROLE.SUPERADMIN.value()) {
                        when (channelType) {
                            1 -> viewHolder.chatmemberseglayout.text = context.getString(R.string.chat_channel_membertype_orgadmin)
                            2 -> viewHolder.chatmemberseglayout.text = context.getString(R.string.chat_channel_membertype_teamadmin)
                            else -> viewHolder.chatmemberseglayout.text = context.getString(R.string.chat_channel_membertype_superadmin)
                        }
                    } else if (role == ZohoChatContract.CHANNELMEMBERROLE.MODERATOR.value()) {
                        viewHolder.chatmemberseglayout.text = context.getString(R.string.chat_channel_membertype_moderator)
                    } else if (role == ZohoChatContract.CHANNELMEMBERROLE.BOT.value() || role == 5) {
                        viewHolder.chatmemberseglayout.text = context.getString(R.string.chat_title_activity_bots)
                        subTitledata = null
                    } else if (role == ZohoChatContract.CHANNELMEMBERROLE.ADMIN.value()) {
                        viewHolder.chatmemberseglayout.text = context.getString(R.string.chat_channel_membertype_admin)
                    } else {
                        viewHolder.chatmemberseglayout.text = context.getString(R.string.chat_title_tab_members)
                    }

                    // In a thread window the header shows only at position 0, or at position 1
                    // outside search, when adding is allowed. Otherwise the first position always
                    // shows it, and later rows show it only when their role differs from the row
                    // above.
                    if (this.isThreadWindow) {
                        if ((isAddMemberAllowed && position == 0) || (isAddMemberAllowed && position == 1 && !searchVisible)) {
                            viewHolder.chatmemberseglayout.visibility = View.VISIBLE
                        } else {
                            viewHolder.chatmemberseglayout.visibility = View.GONE
                        }
                    } else if (position == 0) {
                        viewHolder.chatmemberseglayout.visibility = View.VISIBLE
                    } else {
                        if (headerList.containsKey(zuid)) {
                            if (headerList[zuid]!!) {
                                viewHolder.chatmemberseglayout.visibility = View.VISIBLE
                            } else {
                                viewHolder.chatmemberseglayout.visibility = View.GONE
                            }
                        } else {
                            // The first decision for each ZUID is cached in headerList, so a
                            // member keeps its header state until clearMembers runs or it is
                            // deselected, even if rows around it change.
                            if (pos > 0) {
                                val preChatmember = getMemberItem(position - 1)
                                val preRole = ZCUtil.getInteger(preChatmember["ROLE"])
                                if (preRole == role) {
                                    headerList[zuid!!] = false
                                    viewHolder.chatmemberseglayout.visibility = View.GONE
                                } else {
                                    headerList[zuid!!] = true
                                    viewHolder.chatmemberseglayout.visibility = View.VISIBLE
                                }
                            } else {
                                headerList[zuid!!] = true
                                viewHolder.chatmemberseglayout.visibility = View.VISIBLE
                            }
                        }
                    }

                    // For the current user the status dot is hidden again and csCode is forced to
                    // 0, which keeps the invite button hidden on their own row.
                    if (cliqUser.zuid.equals(zuid)) {
                        memberName = context.resources.getString(R.string.chat_sender_you)
                        viewHolder.chatmemberstatusparent.visibility = View.GONE
                        csCode = 0
                    }

                    // The invite button shows only for the four status codes listed and only when
                    // an email is visible; email goes under tag_key and the name under the default
                    // tag so the click handler can read both.
                    if (csCode != -400 && csCode != -500 && csCode != -1 && csCode != -10 || email == null) {
                        viewHolder.chatmemberaddparent.visibility = View.GONE
                    } else {
                        viewHolder.chatmemberaddparent.visibility = View.VISIBLE
                        viewHolder.chatmemberaddparent.setTag(R.id.tag_key, email)
                        viewHolder.chatmemberaddparent.tag = memberName
                        // Status -1 shows a done icon instead of the add-person icon; both
                        // drawables are mutated before tinting so the shared drawable state is not
                        // recoloured elsewhere.
                        if (csCode == -1) {
                            val drawable1 = ContextCompat.getDrawable(context, R.drawable.ic_done_all)!!.mutate()
                            drawable1.setColorFilter(PorterDuffColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN))
                            viewHolder.chatmemberaddparentimage.background = drawable1
                        } else {
                            val drawable1 = ContextCompat.getDrawable(context, R.drawable.ic_person_add)!!.mutate()
                            drawable1.setColorFilter(PorterDuffColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN))
                            viewHolder.chatmemberaddparentimage.background = drawable1
                        }
                        viewHolder.chatmemberaddparent.setOnClickListener {
                            // Already invited members (status -1) are not invited again
                            if (csCode != -1 && this@ChannelMemberAdapter.callBack != null) {
                                val selectedMemberName = it.tag as String
                                val selectedMemberEmail = it.getTag(R.id.tag_key) as String
                                this@ChannelMemberAdapter.callBack?.doCallbackOnData("onInvite", selectedMemberEmail, selectedMemberName)
                            }
                        }
                    }

                    // While any member is selected, the invite button is hidden on every row.
                    if (addMembers.isEmpty()) {
                        viewHolder.memberrmcheckboxparent.visibility = View.GONE
                    } else {
                        if (!cliqUser.zuid.equals(zuid)) {
                            viewHolder.memberrmcheckboxparent.visibility = View.VISIBLE
                        }
                        viewHolder.chatmemberaddparent.visibility = View.GONE
                    }

                    // This decides the final checkbox state for every row: selected members show a
                    // checked box and all others have it hidden.
                    if (addMembers.containsKey(zuid)) {
                        viewHolder.memberrmcheckboxparent.visibility = View.VISIBLE
                        viewHolder.memberrmcheckbox.setChecked(true)
                    } else {
                        viewHolder.memberrmcheckboxparent.visibility = View.GONE
                    }

                    // Regular members end up with the chosen subtitle as their description,
                    // replacing the raw email set at the start.
                    rawDescription = subTitledata
                }

                // Bots with a photo id use the photo image, everyone else the user image
                val imageURI: String? =
                    if (zuid != null && zuid.startsWith("b-") && photoId != null && photoId.isNotEmpty()) {
                        CliqImageUrls.get(4, photoId)
                    } else {
                        CliqImageUrls.get(1, zuid)
                    }

                if (imageURI != null && imageURI.isNotEmpty()) {
                    // zuid must be non-null here; the placeholder is built from the name shown, so
                    // the current user's placeholder uses the "you" string.
                    CliqImageLoader.loadImage(context, cliqUser, viewHolder.chatMemberPhoto, imageURI, CliqImageUtil.getPlaceHolder(memberName, 46, ColorConstants.getAppColor(cliqUser)), zuid!!, true)
                }

                // The subtitle is hidden whenever it ends up null or empty, for example for bots
                // or members with neither an email nor a description.
                viewHolder.chatmembersubtitle.text = rawDescription
                viewHolder.chatmembersubtitle.visibility =
                    if (rawDescription == null || rawDescription.isEmpty()) View.GONE else View.VISIBLE
            }

            is AddParticipantViewHolder -> {
                // Tints the round background with the app colour and, in thread windows, swaps the
                // label to "add followers"; any exception from the cast or colour parse is caught
                // and binding carries on.
                try {
                    val bgShape = viewHolder.addPartImage.background as GradientDrawable
                    bgShape.setColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
                    if (isThreadWindow)
                        viewHolder.addParticipantText.text = context.getString(R.string.chat_thread_addfollowers)
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
                // The click is reported as "onAddParticipantSelected" through callBack; nothing
                // happens when no callBack is set.
                viewHolder.itemView.setOnClickListener {
                    this.callBack?.let {
                        it.doCallbackOnData("onAddParticipantSelected", restrictedMember ?: "")
                    }
                }
            }

            is PermaLinkViewHolder -> {
                try {
                    val bgShape = viewHolder.permalinkimage.background as GradientDrawable
                    bgShape.setColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
                viewHolder.itemView.setOnClickListener { sendPermalinkBroadcast(it) }
            }

            is InvitedUsersViewHolder -> {
                // Opens InvitedUsersActivity with the current user's ZUID and this adapter's
                // channel id.
                viewHolder.itemView.setOnClickListener {
                    val context = viewHolder.itemView.context
                    val intent = Intent(context, InvitedUsersActivity::class.java)
                    intent.putExtra("currentuser", cliqUser.zuid)
                    intent.putExtra("chid", chatID)
                    context.startActivity(intent)
                }
            }
        }
    }

    /**
     * Maps view types back to layouts; 999 gets the shared loader, and any unknown type falls back
     * to a member row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_ADD_PARTICIPANT -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_add_participant, parent, false)
                AddParticipantViewHolder(v)
            }

            TYPE_LINK -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_permalink, parent, false)
                PermaLinkViewHolder(v)
            }

            TYPE_INVITED_USERS -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_invited_users, parent, false)
                InvitedUsersViewHolder(v)
            }

            999 ->
                LoaderViewHolder(ProgresslayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            else -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.chatmemberitem, parent, false)
                ViewHolder(v)
            }
        }

    /**
     * Only the last row is rebound, so the loader shows or hides without refreshing the member
     * rows.
     */
    fun setLoaderAtBottom(state: Boolean) {
        isLoaderVisible = state
        notifyItemChanged(itemCount - 1)
    }

    fun setThreadChatId(threadChatId: String) {
        this.chatId = threadChatId
    }

    /**
     * Changing this flag adds or removes the invited-users row and shifts every member position,
     * so the whole list is refreshed.
     */
    fun updateGuestInviteExists(guestInviteExists: Boolean) {
        this.guestInviteExists = guestInviteExists
        notifyDataSetChanged()
    }

    class AddParticipantViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var addPartImage: ImageView
        lateinit var addParticipantText: TitleTextView

        init {
            addPartImage = itemView.findViewById<View>(R.id.addpartimage) as ImageView
            addParticipantText = itemView.findViewById<View>(R.id.addparttxt) as TitleTextView
        }
    }

    class PermaLinkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var permalinkimage: ImageView

        init {
            permalinkimage = itemView.findViewById<View>(R.id.permalinkimage) as ImageView
        }
    }

    class InvitedUsersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Inner class so it can attach the adapter's click and long-click listeners to the member's
     * data layout when the holder is created.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var chatmemberseglayout: FontTextView
        lateinit var chatmemberdatalayout: RelativeLayout
        lateinit var chatmembertitle: TextView
        lateinit var chatmembersubtitle: SubTitleTextView
        lateinit var chatmemberstatusparent: RelativeLayout
        lateinit var chatmemberaddparent: RelativeLayout
        lateinit var memberrmcheckboxparent: RelativeLayout
        lateinit var memberrmcheckbox: CustomCheckBox
        lateinit var chatMemberPhoto: ImageView
        lateinit var chatmemberstatusicon: ImageView
        lateinit var chatmemberaddparentimage: ImageView
        private lateinit var progresslayout: LinearLayout

        init {
            chatmemberseglayout = itemView.findViewById<View>(R.id.chatmemberseglayout) as FontTextView
            chatmemberdatalayout = itemView.findViewById<View>(R.id.chatmemberdatalayout) as RelativeLayout
            chatmembertitle = chatmemberdatalayout.findViewById<View>(R.id.chatmembertitle) as TextView
            chatmembersubtitle = chatmemberdatalayout.findViewById<View>(R.id.chatmembersubtitle) as SubTitleTextView
            chatmemberstatusparent = itemView.findViewById<View>(R.id.chatmemberstatusparent) as RelativeLayout
            chatmemberaddparent = itemView.findViewById<View>(R.id.chatmemberaddparent) as RelativeLayout
            memberrmcheckboxparent = itemView.findViewById<View>(R.id.memberrmcheckboxparent) as RelativeLayout
            memberrmcheckbox = memberrmcheckboxparent.findViewById<View>(R.id.memberrmcheckbox) as CustomCheckBox
            chatMemberPhoto = chatmemberdatalayout.findViewById<View>(R.id.chatmemberphoto) as ImageView
            chatmemberstatusicon = chatmemberdatalayout.findViewById<View>(R.id.chatmemberstatusicon) as ImageView
            chatmemberaddparentimage = chatmemberaddparent.findViewById<View>(R.id.chatmemberaddparentimage) as ImageView
            // The row layout's own progress area is always hidden, because loading is shown by the
            // separate loader row.
            progresslayout = itemView.findViewById<View>(R.id.listviewprogresslayout) as LinearLayout
            progresslayout.visibility = View.GONE
            chatmemberdatalayout.setOnClickListener(clickListener)
            chatmemberdatalayout.setOnLongClickListener(longClickListener)
        }
    }

    /**
     * Called after the selection changes, from addOrModifyMember and clearMembers.
     */
    interface ItemChangeCallback {
        fun onItemChange()
    }

    /**
     * View types for the header and member rows; the loader uses 999, which is kept apart from
     * these values.
     */
    companion object {
        private const val TYPE_ADD_PARTICIPANT = 0
        private const val TYPE_ITEM = 1
        private const val TYPE_LINK = 2
        private const val TYPE_INVITED_USERS = 3

        /**
         * Sends a local broadcast with action "chatmessage" and a "message" extra of "permalink",
         * using the application context so it works from any view.
         */
        @JvmStatic
        fun sendPermalinkBroadcast(view: View) {
            val intent = Intent("chatmessage")
            val b = Bundle()
            b.putString("message", "permalink")
            intent.putExtras(b)
            LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent)
        }
    }
}
