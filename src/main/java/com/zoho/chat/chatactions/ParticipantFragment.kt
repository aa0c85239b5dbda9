/*
 * Shows the member list of one chat and runs the member actions offered from it. onViewCreated
 * picks a mode from the chat's type: channels read members from the local database with hand-built
 * SQL, thread chats list followers, and other chats use ChatMemberAdapter. Every reload goes
 * through refreshView, which is called by the search box, the three local broadcast receivers and
 * the request callbacks. Remove, role change, resend and contact invite build POST requests whose
 * inner handlers dismiss the shared loading dialog and then refresh or refetch. Companion
 * functions take the fragment as an argument and reach its private members, such as cliqUser and
 * isInviteConfirmed.
 */
package com.zoho.chat.chatactions

import android.app.ActivityOptions
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.chat.MyApplication
import com.zoho.chat.ParticipantBaseFragment
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.audiovideocall.CallHandler
import com.zoho.chat.chatactions.adapter.ChannelMemberAdapter
import com.zoho.chat.chatactions.adapter.ChatMemberAdapter
import com.zoho.chat.chatview.listeners.OnParticipantLongClickListener
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.ParticipantfragmentBinding
import com.zoho.chat.ui.ContactActivity
import com.zoho.chat.ui.DetailsActivity
import com.zoho.chat.ui.LoadingProgressDialog
import com.zoho.chat.ui.ParticipantDialogFragment
import com.zoho.chat.ui.PermaLinkFragment
import com.zoho.chat.ui.ProfileActivity
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.chat.zohocalls.CallController
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.channel.PermissionUtil
import com.zoho.cliq.chatclient.chats.EntityChat
import com.zoho.cliq.chatclient.chats.ThreadChat
import com.zoho.cliq.chatclient.chats.domain.ChannelChat
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ChannelActions
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isEmailVisibilityEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isGroupChatActionEnabled
import com.zoho.cliq.chatclient.constants.ActivityCallerType
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.LDOperationCallback
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.models.ChatMember
import com.zoho.cliq.chatclient.models.Contact
import com.zoho.cliq.chatclient.models.GuestChatMember
import com.zoho.cliq.chatclient.remote.CliqExecutor
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.tasks.BlockGuestTask
import com.zoho.cliq.chatclient.remote.tasks.GetRestrictedChannelMembersTask
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ThreadUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.channel.ChannelUtil
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.cliq.chatclient.utils.remote.GetChannelMemberUtil
import com.zoho.cliq.chatclient.utils.remote.JoinPEXHandler
import com.zoho.messenger.api.BaseChatAPI
import com.zoho.messenger.api.PEXLibrary
import com.zoho.messenger.api.ZohoChatAPI
import com.zoho.wms.common.WmsService
import com.zoho.wms.common.exception.WMSCommunicationException
import com.zoho.wms.common.pex.PEXError
import com.zoho.wms.common.pex.PEXEvent
import com.zoho.wms.common.pex.PEXEventHandler
import com.zoho.wms.common.pex.PEXException
import com.zoho.wms.common.pex.PEXRequest
import com.zoho.wms.common.pex.PEXResponse
import java.util.ArrayList
import java.util.Hashtable

/**
 * Implements OnParticipantLongClickListener and passes itself to each ParticipantDialogFragment it
 * opens, so actions chosen in that dialog return to the overridden handlers below, such as
 * onInfoClick, onRemoveClick and onRoleChange.
 */
class ParticipantFragment : ParticipantBaseFragment(), OnParticipantLongClickListener {
    /**
     * Created in onViewCreated and shared by every request in this class. Each request shows it
     * with its own message, and the request handlers or refreshView dismiss it again.
     */
    var loadingProgressDialog: LoadingProgressDialog? = null
    private var binding : ParticipantfragmentBinding? = null
    /**
     * Resolved from the "currentuser" argument. Many calls below unwrap it with !!, so the
     * fragment must be created with that argument.
     */
    private var cliqUser: CliqUser? = null
    /**
     * onViewCreated sets only one of the two adapters: channelMemberAdapter for channels and
     * thread chats, and chatMemberAdapter for all other chats. checkEmptyState chooses where to
     * read its count by which adapter is non-null.
     */
    var channelMemberAdapter: ChannelMemberAdapter? = null
    var chatMemberAdapter: ChatMemberAdapter? = null
    /**
     * Chat whose members are listed, read from the "chid" argument. The broadcast receivers also
     * use it to ignore events for other chats.
     */
    var chid: String? = null
    /**
     * Current search text. It is null until queryData runs, and it is spliced into the channel
     * queries after its quotes are doubled.
     */
    private var searchstr: String? = null
    /**
     * Parent chat of a thread, set only for thread chats. With it set, a member-list change
     * broadcast for the parent chat also refreshes this list.
     */
    private var parentchid: String? = null
    /**
     * Passed to fetchChatMembers for non-channel chats. Its onChatMembers reloads the list once
     * the fetch finishes.
     */
    private val callBack = MyParticipantCallBack()
    /**
     * True for thread chats. It switches removeMember to unfollowing through ThreadUtil and
     * switches onAddParticipantSelected to the follower picker.
     */
    private var isThreadWindow = false
    /**
     * Set only for channels of channel type 4 where permission 6 holds. It controls whether a
     * "newinvite" broadcast fetches the restricted member list again.
     */
    private var isShowInviteAccess = false
    /**
     * Set by confirmInviteContact and read by onInviteDialogDismissed, which logs Confirm or
     * Cancel depending on it.
     */
    private var isInviteConfirmed =false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without the container. The binding is kept in a field because later callbacks
        // and receivers update views through it.
        binding = ParticipantfragmentBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Opts into the options menu so that onCreateOptionsMenu below runs.
        setHasOptionsMenu(true)
        loadingProgressDialog = LoadingProgressDialog(requireActivity())
        // The three receivers are registered on the activity's local broadcast manager.
        // onDestroyView unregisters them from the same manager.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(chatMessageReceiver, IntentFilter("chatmessage"))
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(invitedRefreshReceiver, IntentFilter("invitedrefresh"))
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(threadfollowerinforeceiver, IntentFilter("thread_follower_info_listener"))
        val bundle = arguments
        if (bundle != null) {
            // Without arguments, cliqUser and chid stay null and the !! unwraps further down
            // throw.
            cliqUser = CommonUtil.getCurrentUser(requireActivity(),bundle.getString("currentuser"))
            chid = bundle.getString("chid")
        }

        // The chat type selects one of three setups. Each setup installs an adapter and decides
        // whether the add-member row is allowed.
        val chat = ChatServiceUtil.getChatObj(cliqUser, chid)
        val type: Int = chat.getType()
        if (type == BaseChatAPI.handlerType.CHANNEL.getNumericType() && chat is ChannelChat) {
            val cliqUser:CliqUser = cliqUser!!
            // The own user id and the chat id have their quotes doubled before being placed inside
            // SQL string literals, as refreshView also does.
            val zuid = escapeSqlLiteral(ZCUtil.getWmsID(cliqUser))
            val chatId = escapeSqlLiteral(chid)
            // Two selects are joined by UNION ALL. The first returns the current user's own row
            // with sortkey 1, and the second returns every other member with sortkey 2. The
            // trailing ORDER BY applies to the whole union: INVITEDUSER, then ROLE, then sortkey,
            // then sortscode descending, then name. Within the same invited flag and role, the
            // current user therefore comes first. Example: zuid 123 and chid C1 produce
            // ...ZUID=='123' AND ...CHID='C1'.
            val initialpick = getChannelMembersQueryPrefix(1, "==") + zuid + "' AND zohochannelmembers_v2.CHID='" + chatId + "'" +
                    " UNION ALL " +
                    getChannelMembersQueryPrefix(2, "!=") + zuid + "' AND zohochannelmembers_v2.CHID='" + chatId + "' order by zohochannelmembers_v2.INVITEDUSER , zohochannelmembers_v2.ROLE, sortkey,sortscode desc,zohochannelmembers_v2.DNAME"

            // Members already stored locally are shown at once, without waiting for the member
            // fetch started below.
            val cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, initialpick)
            val channeltype = chat.channeltype
            channelMemberAdapter = ChannelMemberAdapter(cliqUser, requireActivity(), MyChannelOnLongClickListener(), MyChannelOnClickListener(), channeltype)
            binding?.chatParticipantList?.adapter = channelMemberAdapter
            // Each adapter gets its own MyParticipantCallBack instance. Because it is an inner
            // class, it acts on this fragment exactly like the callBack field does.
            channelMemberAdapter?.callBack = MyParticipantCallBack()
            val arrayList = ChannelUtil.getMembersList(cliqUser, cursor)
            channelMemberAdapter?.changeDataSet(arrayList)
            // Starts a member fetch for this channel. Separately, chatMessageReceiver reloads the
            // list on every "memberlistchange" broadcast for this chat.
            val getChannelMemberUtil = GetChannelMemberUtil(cliqUser, chid, chat.getChannelid())
            getChannelMemberUtil.start()
            // The channel's permission 6 decides whether the add-member row is enabled.
            if (type != BaseChatAPI.handlerType.CHANNEL.getNumericType() || PermissionUtil.isUserHasPermission(chat.channel, 6)) {
                // For channel type 4, the invited users are synced, the restricted member list is
                // requested and a loader row appears at the bottom. isShowInviteAccess is also
                // set, which lets later "newinvite" broadcasts fetch that list again.
                if (channeltype == 4) {
                    ChatServiceUtil.invitedUsersSync(cliqUser, chid)
                    fetchRestrictedChannelMembers(4)
                    isShowInviteAccess = true
                    channelMemberAdapter?.setLoaderAtBottom(true)
                }
                channelMemberAdapter?.isAddMemberAllowed = true
            }else{
                channelMemberAdapter?.isAddMemberAllowed = false
            }
        }else if (type == BaseChatAPI.handlerType.THREADCHAT.getNumericType()) {
            // Thread chats list followers instead of members. The adapter gets the chat type where
            // channels pass their channel type, and it is told it is in thread mode and given the
            // thread's chat id.
            isThreadWindow = true
            val threadChat : ThreadChat = chat as ThreadChat
            val isFollower : Boolean = threadChat.isThreadFollower()
            parentchid = threadChat.threadparentchid
            val followerList = ThreadUtil.getThreadFollowers(cliqUser!!,chid!!,null)
            channelMemberAdapter = ChannelMemberAdapter(cliqUser!!, requireActivity(), MyChannelOnLongClickListener(), MyChannelOnClickListener(), type)
            channelMemberAdapter?.changeDataSet(followerList)
            channelMemberAdapter?.setThreadWindow(isThreadWindow)
            channelMemberAdapter?.setThreadChatId(chat.getChid())
            channelMemberAdapter?.callBack = MyParticipantCallBack()
            binding?.chatParticipantList?.adapter = channelMemberAdapter
            // Only a follower of the thread may add followers.
            channelMemberAdapter?.isAddMemberAllowed = isFollower
            // Requests the follower list. Separately, threadfollowerinforeceiver reloads the list
            // whenever a broadcast names this thread.
            ThreadUtil.getThreadFollowersList(cliqUser!!,chid)
        }
        else {
            // Members are fetched with callBack, whose onChatMembers calls refreshView when done.
            // In the meantime, the locally stored members are shown.
            ChatServiceUtil.fetchChatMembers(cliqUser, chid, callBack)
            val map = chat.getParticipants()
            if (map != null) {
                // The current user's entry in the participant map is relabelled with the localised
                // "you" string before the chat is updated. refreshView repeats this on every
                // reload.
                map[cliqUser!!.zuid] = getString(R.string.chat_sender_you)
                chat.setParticipants(map)
            }
            chatMemberAdapter = ChatMemberAdapter(cliqUser, requireActivity(), ChatServiceUtil.getChatMembers(cliqUser, searchstr, chid), MyParticipantCallBack(), MyChatOnLongClickListener(), MyChatOnClickListener())
            binding?.chatParticipantList?.adapter = chatMemberAdapter
            // Because && binds tighter than ||, this reads as (entity chat that can't be modified)
            // or (custom chat). Both cases turn adding off. Any other chat follows whether the
            // client sync configuration enables the group chat Create action.
            if (type == BaseChatAPI.handlerType.ENTITYCHAT.getNumericType() && !(chat as EntityChat).isModifyEnabled()
                    || type == BaseChatAPI.handlerType.CUSTOMCHAT.getNumericType()) {
                chatMemberAdapter?.setIsAddMemberAllowed(false)
            }else{
                chatMemberAdapter?.setIsAddMemberAllowed(ClientSyncManager.getInstance(cliqUser!!).clientSyncConfiguration.moduleConfig.isGroupChatActionEnabled(ChannelActions.Create))
            }
        }

        val layoutManager = LinearLayoutManager(requireActivity())
        binding?.chatParticipantList?.setLayoutManager(layoutManager)
        binding?.chatParticipantList?.setHasFixedSize(true)
        // Removing the item animator lets the frequent changeDataSet reloads redraw without change
        // animations.
        binding?.chatParticipantList?.setItemAnimator(null)
    }

    override fun onDestroyView() {
        try {
            // requireActivity throws once the fragment is detached, which is why these calls sit
            // in a try.
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(chatMessageReceiver)
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(invitedRefreshReceiver)
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(threadfollowerinforeceiver)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        super.onDestroyView()
    }

    private fun escapeSqlLiteral(value: String?): String? {
        // Doubles each single quote so the value stays inside an SQL string literal. Example:
        // O'Neil becomes O''Neil. A null value stays null, and string concatenation then writes it
        // as the text null.
        return value?.replace("'", "''")
    }

    private fun getCaseString(): String{
        // Maps the contact status code to a sort weight, which the ORDER BY uses as sortscode
        // descending: SCODE 1 gives 10, 3 gives 9 and 4 gives 8, so code 1 sorts first. Any other
        // code, or a member with no contacts row from the outer join, yields NULL.
        return "case zohocontacts_v2.SCODE when 1 then 10 when 3 then 9 when 4 then 8 end as sortscode "
    }

    // Select and join part shared by the channel member queries; the caller appends the user id and the filters
    private fun getChannelMembersQueryPrefix(sortKey: Int, zuidOperator: String): String {
        // The returned text ends with an open quote after zuidOperator, so the caller must append
        // the user id and the closing quote. sortKey becomes a constant column, 1 for the own row
        // and 2 for others, which the ORDER BY uses to place the own row first. The two LEFT OUTER
        // JOINs keep members who have no contacts or user info row, leaving those columns NULL.
        return "select zohochannelmembers_v2.*,zohocontacts_v2.STYPE as cstype,zohocontacts_v2.SCODE as cscode," + getCaseString() + ", " + ChatServiceUtil.getSearchableData(cliqUser) + " , " + sortKey + " as sortkey  from zohochannelmembers_v2 LEFT OUTER JOIN zohocontacts_v2 ON zohochannelmembers_v2.ZUID = zohocontacts_v2.ZUID LEFT OUTER JOIN user_info_data_v2 ON zohochannelmembers_v2.ZUID = user_info_data_v2.ZUID where zohochannelmembers_v2.ZUID" + zuidOperator + "'"
    }

    private fun checkEmptyState() {
        try {
            // The count is taken once, before the UI block runs. Channel and thread lists are
            // counted by membersListCount and other chats by itemCount. Having no adapter counts
            // as zero.
            val count = if (channelMemberAdapter != null) channelMemberAdapter?.membersListCount ?: 0 else chatMemberAdapter?.itemCount ?: 0
            // View changes are posted to the UI thread, because callers include background
            // callbacks.
            requireActivity().runOnUiThread {
                try {
                    // A count of zero or less swaps the list for the empty search state, and any
                    // positive count brings the list back.
                    if (count <= 0) {
                        binding?.emptyStateSearch?.visibility = View.VISIBLE
                        binding?.chatParticipantList?.visibility = View.GONE
                    } else if (chatMemberAdapter != null && chatMemberAdapter!!.itemCount <= 0) {
                        binding?.emptyStateSearch?.visibility = View.VISIBLE
                        binding?.chatParticipantList?.visibility = View.GONE
                    } else {
                        binding?.emptyStateSearch?.visibility = View.GONE
                        binding?.chatParticipantList?.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    fun refreshView() {
        try{
            // requireActivity throws if the fragment is detached, and the outer catch logs that.
            // runOnUiThread runs the block at once when already on the UI thread and posts it
            // otherwise. Exceptions from the block reach the outer catch only in the first case,
            // which is why the block has no try of its own. In both cases, the database query
            // inside the block runs on the UI thread.
            requireActivity().runOnUiThread {
                // Dismissing the dialog first lets any request handler that ends with refreshView
                // close the loading dialog this way.
                loadingProgressDialog?.dismiss()
                val chat = ChatServiceUtil.getChatObj(cliqUser, chid)
                // With email visibility off, each email filter below becomes an empty string, and
                // the rest of that select's conditions stay in place.
                val isEmailHidden = !ClientSyncManager.getInstance(cliqUser!!).clientSyncConfiguration.moduleConfig.isEmailVisibilityEnabled()
                val type: Int = chat.getType()
                if (type == BaseChatAPI.handlerType.CHANNEL.getNumericType()) {
                    // quotes in the user id, chat id and search text are doubled so that they stay inside the SQL literals
                    val zuid = escapeSqlLiteral(ZCUtil.getWmsID(cliqUser!!))
                    val chatId = escapeSqlLiteral(chid)
                    val search = escapeSqlLiteral(searchstr)
                    // Without search text, the own row is selected with no further filter.
                    var selfQuery = getChannelMembersQueryPrefix(1, "==") + zuid + "' AND zohochannelmembers_v2.CHID='" + chatId + "'"
                    // The search counts as set only if something remains after trimming whitespace
                    // and control characters. The untrimmed text is what goes into the LIKE
                    // patterns.
                    if (!searchstr?.trim { it <= ' ' }.isNullOrEmpty()) {
                        // The own row is matched by four selects joined with UNION ALL: name
                        // starts with the text; name contains it but doesn't start with it; email
                        // starts with it while the name lacks it; email contains it but doesn't
                        // start with it while the name lacks it. These exclusions keep a row from
                        // matching more than one select. Example: for "an", Anna matches the first
                        // and Dan the second.
                        val nameStarts = getChannelMembersQueryPrefix(1, "==") + zuid + "' AND zohochannelmembers_v2.CHID='" + chatId + "' AND (zohochannelmembers_v2.DNAME like '" + search + "%')"
                        val nameContains = getChannelMembersQueryPrefix(1, "==") + zuid + "' AND zohochannelmembers_v2.CHID='" + chatId + "' AND (zohochannelmembers_v2.DNAME like '%" + search + "%') and (zohochannelmembers_v2.DNAME not like '" + search + "%')"
                        val emailStartsFilter = if (isEmailHidden) "" else "AND (zohochannelmembers_v2.EMAIL like '" + search + "%')"
                        val emailStarts = getChannelMembersQueryPrefix(1, "==") + zuid + "' AND zohochannelmembers_v2.CHID='" + chatId + "' " + emailStartsFilter + " AND (zohochannelmembers_v2.DNAME not like '%" + search + "%')"
                        val emailContainsFilter = if (isEmailHidden) "" else " AND (zohochannelmembers_v2.EMAIL like '%" + search + "%')"
                        val emailNotStartsFilter = if (isEmailHidden) "" else " AND (zohochannelmembers_v2.EMAIL not like '" + search + "%')"
                        val emailContains = getChannelMembersQueryPrefix(1, "==") + zuid + "' AND zohochannelmembers_v2.CHID='" + chatId + "' " + emailContainsFilter + " AND (zohochannelmembers_v2.DNAME not like '%" + search + "%')  " + emailNotStartsFilter
                        selfQuery = nameStarts + " UNION ALL " + nameContains + " UNION ALL " + emailStarts + " UNION ALL " + emailContains
                    }
                    // The unsearched query for other members. It is joined after the own part
                    // further down, and its ORDER BY then sorts the combined result, own row
                    // included.
                    var othersQuery = getChannelMembersQueryPrefix(2, "!=") + zuid + "' AND zohochannelmembers_v2.CHID='" + chatId + "' order by zohochannelmembers_v2.INVITEDUSER,zohochannelmembers_v2.ROLE, sortkey,sortscode desc ,zohochannelmembers_v2.DNAME"
                    if (!searchstr?.trim { it <= ' ' }.isNullOrEmpty()) {
                        // The same four selects are built for the other members. Here the last
                        // select carries the ORDER BY (ROLE, sortkey, sortscode descending), which
                        // then sorts the whole combined query in place of the unsearched ordering.
                        val nameStarts = getChannelMembersQueryPrefix(2, "!=") + zuid + "' AND zohochannelmembers_v2.CHID='" + chatId + "'  AND (zohochannelmembers_v2.DNAME like '" + search + "%')"
                        val nameContains = getChannelMembersQueryPrefix(2, "!=") + zuid + "' AND zohochannelmembers_v2.CHID='" + chatId + "'  AND (zohochannelmembers_v2.DNAME like '%" + search + "%') AND (zohochannelmembers_v2.DNAME not like '" + search + "%')"
                        val emailStartsFilter = if (isEmailHidden) "" else " AND (zohochannelmembers_v2.EMAIL LIKE '" + search + "%')"
                        val emailStarts = getChannelMembersQueryPrefix(2, "!=") + zuid + "' AND zohochannelmembers_v2.CHID='" + chatId + "' " + emailStartsFilter + " AND (zohochannelmembers_v2.DNAME not like '%" + search + "%')"
                        val emailContainsFilter = if (isEmailHidden) "" else " AND (zohochannelmembers_v2.EMAIL LIKE '%" + search + "%')"
                        // Unlike the own-row version, this filter is placed first inside the
                        // parenthesised name condition, so it ends with AND instead of starting
                        // with it.
                        val emailNotStartsFilter = if (isEmailHidden) "" else "zohochannelmembers_v2.EMAIL NOT LIKE '" + search + "%' AND "
                        val emailContains = getChannelMembersQueryPrefix(2, "!=") + zuid + "' AND zohochannelmembers_v2.CHID='" + chatId + "' " + emailContainsFilter + " AND ( " + emailNotStartsFilter + " zohochannelmembers_v2.DNAME not like '%" + search + "%') order by zohochannelmembers_v2.ROLE, sortkey ,sortscode desc"
                        othersQuery = nameStarts + " UNION ALL " + nameContains + " UNION ALL " + emailStarts + " UNION ALL " + emailContains
                    }
                    // The own part comes first and the others follow, in one raw query.
                    // ChannelUtil turns the cursor into the list that the adapter shows.
                    val cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, selfQuery + " UNION ALL " + othersQuery)
                    val arrayList = ChannelUtil.getMembersList(cliqUser, cursor)
                    channelMemberAdapter?.clearMembers()
                    channelMemberAdapter?.changeDataSet(arrayList)
                } else if (type == BaseChatAPI.handlerType.THREADCHAT.getNumericType()) {
                    parentchid = (chat as ThreadChat).threadparentchid
                    // Passes the current search text, where onViewCreated passed null.
                    val followerList = ThreadUtil.getThreadFollowers(cliqUser!!, chid!!, searchstr)
                    channelMemberAdapter?.clearMembers()
                    channelMemberAdapter?.changeDataSet(followerList)
                } else {
                    val addParticipant = chat.getParticipants()
                    // Re-applies the "you" label for the current user on every reload, before the
                    // members are read again with the search text.
                    addParticipant[cliqUser!!.zuid] = getString(R.string.chat_sender_you)
                    chat.setParticipants(addParticipant)
                    chatMemberAdapter?.changeList(ChatServiceUtil.getChatMembers(cliqUser, searchstr, chid))
                    chatMemberAdapter?.clearMembers()
                }
                // Called inside the UI block after the new data is set, so the empty state
                // reflects the reloaded list.
                checkEmptyState()
            }
        }catch (e: Exception){
            Log.getStackTraceString(e)
        }
    }

    /**
     * Opens the participant dialog for a member passed as a whole, as ad-hoc chat rows that aren't
     * contacts are. This fragment stays the dialog's listener so chosen actions come back here.
     */
    fun handleLongClick(member: ChatMember?) {
        val fragment = ParticipantDialogFragment(cliqUser, requireActivity(), member)
        fragment.setOnParticipantLongClickListener(this)
        fragment.show(childFragmentManager, "")
    }

    override fun handleLongClick(
        zuid: String?,
        zoid: String?,
        dname: String?,
        type: Int,
        chid: String?,
        role: Int,
        isInvitedUser: Boolean,
        email: String?
    ) {
        // Hands the member's fields and isThreadWindow to the dialog. Ad-hoc chat long presses
        // pass role -1, a false invited flag and a null email. Channel presses pass the row's own
        // role, invited flag and email.
        val dialog_fragment = ParticipantDialogFragment(cliqUser, requireActivity(), zuid, zoid, dname, type, chid, role, isInvitedUser, this, email,isThreadWindow)
        dialog_fragment.setOnParticipantLongClickListener(this)
        dialog_fragment.show(childFragmentManager, "")
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        try {
            // Clears any items already in the menu before inflating the search menu, so they
            // aren't duplicated.
            menu.clear()
            inflater.inflate(R.menu.common_menu_search_color_primary1, menu)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    override fun queryText(searchQuery: String?) {
        queryData(searchQuery)
    }

    override fun setSearchVisible(isSearchVisible: Boolean) {
        // Both adapters receive the flag, and a null adapter simply skips it.
        chatMemberAdapter?.setSearchVisible(isSearchVisible)
        channelMemberAdapter?.searchVisible = isSearchVisible
    }

    fun queryData(searchQuery: String?) {
        try {
            // The text is stored on the fragment and on both adapters before refreshView runs.
            // refreshView builds its queries from searchstr, while the adapters keep their own
            // copy.
            searchstr = searchQuery
            channelMemberAdapter?.searchStr = searchQuery
            chatMemberAdapter?.setSearchstr(searchQuery)
            refreshView()
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    private fun askInviteOption(email: String, username: String): AlertDialog {
        // Builds but doesn't show the invite dialog, because onInvite shows it. The positive
        // button gets a DialogClickDispatcher with this fragment, the email and 2. Dismissal goes
        // to a FragmentDismissListener given 0.
        val alert_dialog_builder = AlertDialog.Builder(requireActivity(), ColorConstants.getTheme(cliqUser))
        alert_dialog_builder.setTitle(resources.getString(R.string.chat_dialog_title_invitecontact))
            .setMessage(resources.getString(R.string.chat_dialog_message_invitecontact, username))
            .setPositiveButton(resources.getString(R.string.chat_contact_menu_contactinvite), DialogClickDispatcher(this, email, 2))
            .setNegativeButton(resources.getString(R.string.vcancel)) { dialog, _ -> dialog.dismiss() }
        val alert_dialog = alert_dialog_builder.create()
        alert_dialog.setOnDismissListener(FragmentDismissListener(this, 0))
        return alert_dialog
    }

    /**
     * Handles two "message" values on the "chatmessage" action. A "memberlistchange" for this
     * chat, or for a thread's parent chat, refreshes the list and re-enables adding for channels
     * where permission 6 holds. A "permalink" message opens the permalink dialog for this chat.
     */
    private val chatMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val extras = intent.getExtras()
            if (extras != null && extras.containsKey("message")) {
                val message = extras.getString("message")
                // The nullable equals with ignoreCase returns false when message is null, so a
                // missing value matches neither branch.
                if (message.equals("memberlistchange", ignoreCase = true)) {
                    try {
                        val chid = extras.getString("chid")
                        // Chat ids are compared ignoring case. The parent id counts only when it
                        // is set, which happens for thread chats.
                        if (this@ParticipantFragment.chid.equals(chid, ignoreCase = true)||(!parentchid.isNullOrEmpty() && parentchid.equals(chid, ignoreCase = true))) {
                            try{
                                val chat = ChatServiceUtil.getChatObj(cliqUser,this@ParticipantFragment.chid)
                                if(chat != null){
                                    if(chat.type == BaseChatAPI.handlerType.CHANNEL.getNumericType() && PermissionUtil.isUserHasPermission((chat as ChannelChat).channel,6)){
                                        channelMemberAdapter?.isAddMemberAllowed = true
                                    }
                                }
                            }catch (e: Exception){
                                Log.getStackTraceString(e)
                            }
                            refreshView()
                        }
                    } catch (e: Exception) {
                        Log.getStackTraceString(e)
                    }
                } else if (message.equals("permalink", ignoreCase = true)) {
                    try {
                        val chat = ChatServiceUtil.getChatObj(cliqUser,chid)
                        val sharedPrefs = MyApplication.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix("Permalink Preference"), 0)
                        // commit writes the Source preference synchronously, so the value is
                        // stored before the dialog is created.
                        sharedPrefs.edit().putString("Source", "Participants").commit()
                        // Only channel chats get past this line. For any other chat the
                        // ChannelChat cast throws, and the catch logs it.
                        val permaDialogFragment = PermaLinkFragment(cliqUser!!, (chat as ChannelChat).un, chat.type, chat.channelid)
                        permaDialogFragment.show(requireActivity().supportFragmentManager, "")
                    } catch (e: Exception) {
                        Log.getStackTraceString(e)
                    }
                }
            }
        }
    }

    private val invitedRefreshReceiver: BroadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without extras is ignored.
            val bundle = intent.extras?: return
            val message = bundle.getString("message")
            var shouldRefresh=false
            if(message.equals("newinvite", ignoreCase = true)){
                val chid1 = bundle.getString("chid")
                // Fetches restricted members again only for this chat, and only when onViewCreated
                // turned on isShowInviteAccess.
                if(chid1!=null && chid1.equals(chid, ignoreCase = true) && isShowInviteAccess){
                    shouldRefresh = true
                }
                if(shouldRefresh){
                    fetchRestrictedChannelMembers(4)
                }
            }
        }
    }

    private val threadfollowerinforeceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val bundleExtra = intent.extras
            if (bundleExtra != null) {
                try {
                    if (bundleExtra.containsKey("threadchatid")) {
                        val tchat_id = bundleExtra.getString("threadchatid")
                        // Plain == compares case-sensitively, unlike the ignoreCase checks in
                        // chatMessageReceiver.
                        if (chid == tchat_id) {
                            refreshView()
                        }
                    }
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
            }
        }
    }

    fun changeBackGroundColor(backgroundColor: Int){
        if(binding!=null){
            // Does nothing while the binding is null, for example before onCreateView.
            binding!!.root?.setBackgroundColor(backgroundColor)
        }
    }

    fun moveListToTop(){
        // Each link is checked, so a call made before the view or its layout manager exists does
        // nothing. scrollToPosition jumps without animation.
        if(binding != null && binding!!.chatParticipantList != null && binding!!.chatParticipantList.layoutManager!=null){
            binding!!.chatParticipantList.layoutManager!!.scrollToPosition(0)
        }
    }

    override fun onInfoClick(zuid: String?, dname: String?, email: String?) {
        try {
            // Opens the profile with the chat id when known, the signed-in user and the member's
            // id, name and email, using the enter and idle animation pair.
            val profileIntent = Intent(requireActivity(), ProfileActivity::class.java)
            val chid = this.chid
            if (chid != null) {
                profileIntent.putExtra("chid", chid)
            }
            profileIntent.putExtra("currentuser", cliqUser!!.zuid)
            profileIntent.putExtra("userid", zuid)
            profileIntent.putExtra("username", dname)
            profileIntent.putExtra("email", email)
            startActivity(profileIntent, ActivityOptions.makeCustomAnimation(requireActivity(), R.anim.enter, R.anim.idle).toBundle())
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    override fun onMessageClick(zuid: String?, dname: String?) {
        // An existing one-to-one chat with the member is opened by its id. If there is none,
        // ChatActivity receives the zuid instead. In both cases the host activity finishes.
        val chatIdForUser = ChatServiceUtil.getChatIdForUser(cliqUser, zuid)
        // A blank or whitespace-only id counts as no chat.
        if (chatIdForUser != null && chatIdForUser.trim { it <= ' ' }.isNotEmpty()) {
            val intent = Intent(requireActivity(), ChatActivity::class.java)
            // When the member's chat is the one this list belongs to, CLEAR_TOP is added. An
            // existing instance in the task is then brought back and the activities above it are
            // closed.
            if (!chid.isNullOrEmpty() && chatIdForUser.equals(chid, ignoreCase = true)) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            } else {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            val bundle = Bundle()
            bundle.putString("chid", chatIdForUser)
            bundle.putString("title", dname)
            intent.putExtras(bundle)
            startActivity(intent)
            requireActivity().finish()
            return
        }
        val intent = Intent(requireActivity(), ChatActivity::class.java)
        val bundle = Bundle()
        bundle.putString("zuid", zuid)
        bundle.putString("title", dname)
        intent.putExtras(bundle)
        startActivity(intent)
        requireActivity().finish()
    }

    override fun onRemoveClick(ulist: String?, isInvitedUser: Boolean) {
        removeMember(ulist, isInvitedUser)
    }

    override fun onResendChannelInvite(ulist: String?, isInvitedUser: Boolean) {
        // ulist must be non-null here. resendInvite casts the chat to ChannelChat, so resending
        // works only for channels.
        resendInvite(ulist!!)
    }
    override fun onRoleChange(zuid: String?, dname: String?, role: Int) {
        // The display name isn't sent; only the member id and the new role go into the request.
        changeRole(zuid, role)
    }

    override fun onVideoClick(context: Context, zuid: String?, dname: String?) {
        // If a group call is in progress and the current user hosts it, only a toast is shown. A
        // non-host is asked to leave the call first. With no group call, the video call starts at
        // once.
        val activeUser = CallController.getOngoingGroupCallUser(cliqUser)
        if(activeUser != null){
            if(activeUser.zuid.equals(CallController.getInstance(activeUser).getHostId(), ignoreCase = true)){
                ViewUtil.showToastMessage(context,context.getString(R.string.chat_groupcall_toast_hosting))
            }else {
                val alert_dialog_builder = AlertDialog.Builder(
                    context,
                    ColorConstants.getTheme(cliqUser)
                )
                alert_dialog_builder.setTitle(context.getString(R.string.chat_groupcall_startcall))
                alert_dialog_builder.setMessage(context.getString(R.string.chat_groupcall_leavegroupcalltocreatecall))
                    .setPositiveButton(
                        context.resources.getString(R.string.chat_groupcall_makecall), ParticipantDialogClickListener(activeUser, this, zuid, dname, 0))
                    .setNegativeButton(
                        context.getString(R.string.vcancel)) { dialog, _ -> dialog.dismiss() }
                    .create()
                val alertDialog: AlertDialog = alert_dialog_builder.create()
                // The dialog is shown before its buttons are styled, because AlertDialog creates
                // its buttons only on show and getButton returns null before then.
                alertDialog.show()

                val negButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                // The negative button is tinted with reference to the positive button, and then
                // the app colour and the font are applied.
                val tintedNegbtn = AdapterUiHelper.getTintedDialogButton(
                    cliqUser!!, negButton, alertDialog, DialogInterface.BUTTON_POSITIVE)
                AdapterUiHelper.setButtonAppColor(cliqUser!!, tintedNegbtn!!)
                ThemeUtil.setFont(cliqUser,alertDialog)
            }
    }else{
            // true starts a video call; onAudioClick passes false for the same call.
            CallHandler.makeCall(cliqUser, requireActivity(), zuid, dname, true,"Chat Action")
        }
    }

    override fun onAudioClick(context: Context, zuid: String?, dname: String?) {
        val activeUser = CallController.getOngoingGroupCallUser(cliqUser)
        if(activeUser != null){
                if (activeUser.zuid.equals(CallController.getInstance(activeUser).getHostId(), ignoreCase = true)) {
                ViewUtil.showToastMessage(
                    context,
                    context.getString(R.string.chat_groupcall_toast_hosting)
                )
            }else {
                val alert_dialog_builder = AlertDialog.Builder(context, ColorConstants.getTheme(cliqUser))
                alert_dialog_builder.setTitle(context.getString(R.string.chat_groupcall_startcall))
                alert_dialog_builder.setMessage(context.getString(R.string.chat_groupcall_leavegroupcalltocreatecall))
                        .setPositiveButton(context.resources.getString(R.string.chat_groupcall_makecall), ParticipantDialogClickListener(activeUser, this, zuid, dname, 1))
                        .setNegativeButton(context.getString(R.string.vcancel)) { dialog, _ -> dialog.dismiss() }
                        .create()

                val alertDialog: AlertDialog = alert_dialog_builder.create()
                alertDialog.show()

                val negButton: Button = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                val tintedNegbtn: Button = AdapterUiHelper.getTintedDialogButton(cliqUser!!, negButton, alertDialog, DialogInterface.BUTTON_POSITIVE)!!
                AdapterUiHelper.setButtonAppColor(cliqUser!!, tintedNegbtn)
                ThemeUtil.setFont(cliqUser,alertDialog)
            }
    }else{
            CallHandler.makeCall(cliqUser, requireActivity(), zuid, dname, false,"Chat Action")
        }
    }

    override fun onBlockGuestClick(member: GuestChatMember?) {
        if (member != null) {
            // status 1 both selects the block message and is passed to the task as true. Any other
            // status takes the unblock path.
            val task = BlockGuestTask(cliqUser, member.chatId, member.userId, member.status == 1)
            loadingProgressDialog?.setMessage(if (member.status == 1) getString(R.string.chat_action_block_guest_loadingmsg) else getString(R.string.chat_action_unblock_guest_loadingmsg))
            loadingProgressDialog?.show()
            // The task runs on CliqExecutor. BlockGuestListener receives this fragment and the
            // member.
            CliqExecutor.execute(task, BlockGuestListener(this, member))
        }
    }

    fun fetchRestrictedChannelMembers(ctype: Int){
        try {
            // The request uses the channel's ocid, looked up from chid. ctype is only passed on to
            // the listener.
            val channelOcid = ChannelServiceUtil.getChannelOcid(cliqUser, chid)
            val task = GetRestrictedChannelMembersTask(cliqUser, channelOcid)
            CliqExecutor.execute(task, FetchRestrictedMembersListener(this, ctype))
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Long press on an ad-hoc chat row. The row view's tag holds its adapter position as an Int.
     */
    inner class MyChatOnLongClickListener : View.OnLongClickListener {
        override fun onLongClick(view: View): Boolean {
            try {
                val chat = ChatServiceUtil.getChatObj(cliqUser, chid)
                val position = view.tag as Int
                val member = chatMemberAdapter!!.getItem(position)
                // For a contact row, the current user's own row opens the profile and any other
                // contact opens the participant dialog with the contact's zoid. Rows of other
                // member types open the dialog with the whole member.
                if (member!!.memberType == ChatMember.ChatMemberType.CONTACT.ordinal) {
                    val contact = member as Contact?
                    val zuid = member.wmsid
                    val dname = ZCUtil.getDname(cliqUser, zuid, member.name)
                    if (cliqUser!!.zuid.equals(zuid, ignoreCase = true)) {
                       ActionsUtils.sourceTabAction(cliqUser,"Header actions","Ad-hoc chat participant","Long tap","Self")
                        val profileIntent = Intent(requireActivity(), ProfileActivity::class.java)
                        profileIntent.putExtra("currentuser", cliqUser!!.zuid)
                        if (chid != null) {
                            profileIntent.putExtra("chid", chid)
                        }
                        profileIntent.putExtra("userid", zuid)
                        profileIntent.putExtra("username", dname)
                        val options = ActivityOptions.makeCustomAnimation(requireActivity(), R.anim.enter, R.anim.idle)
                        startActivity(profileIntent, options.toBundle())
                    } else {
                        handleLongClick(zuid, contact!!.zoid, dname, chat.type, chat.getChid(), -1, false, null)
                    }
                } else {
                    handleLongClick(member)
                }
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
            // Returning true consumes the long press, even when an exception was logged.
            return true
        }
    }

    /**
     * Callbacks that the adapters and fetchChatMembers invoke on this fragment. The reload
     * callbacks all end in refreshView.
     */
    inner class MyParticipantCallBack : LDOperationCallback() {
        fun onAddParticipantSelected(restrictedIds:String) {
            ActionsUtils.sourceTabTypeMainAction(cliqUser,"Header actions","Participants","Channel","Add Participants")
            val bundle = Bundle()
            bundle.putString("currentuser", cliqUser!!.zuid)
            // In threads, ParticipantsActivity opens the follower picker for this thread.
            // Otherwise the contact picker opens in add-member mode, with restrictedIds passed
            // along.
            if(isThreadWindow){
                val intent = Intent(context,ParticipantsActivity::class.java)
                val tchat = ChatServiceUtil.getThreadChatObj(cliqUser, chid) as ThreadChat
                bundle.putString("chatId", tchat.getChid())
                bundle.putString("title", requireActivity().getString(R.string.chat_thread_addfollowers))
                bundle.putString("requested_fragment", "allowed_thread_users_fragment")
                intent.putExtras(bundle)
                requireContext().startActivity(intent)
            }else{
                // The host must be ActionsActivity, whose chatData supplies the chat; any other
                // host makes this cast throw.
                val chat = (context as ActionsActivity).chatData
                val intent = Intent(context, ContactActivity::class.java)
                bundle.putInt("calledFrom", ActivityCallerType.ActionsFragment.ordinal)
                bundle.putBoolean("chat", true)
                bundle.putBoolean("isaddmember", true)
                bundle.putBoolean("canAddBot", true)
                bundle.putString("chid", chat.getChid())
                bundle.putString("restrictedids", restrictedIds)
                // Only channels pass their channel type, as cscope.
                if(chat.type == BaseChatAPI.handlerType.CHANNEL.getNumericType()){
                    val channelType = (chat as ChannelChat).channeltype
                    bundle.putInt("cscope", channelType)
                }
                intent.putExtras(bundle)
                requireContext().startActivity(intent)
            }

        }

        fun updateGuestDetails(chid: String?) {
            refreshView()
        }

        /** The chat's members were fetched and stored (ChatServiceUtil.fetchChatMembers). */
        fun onChatMembers(user: CliqUser, chid: String) {
            refreshView()
        }

        fun onInvite(email: String?, name: String?) {
            var alert: AlertDialog? = null
            // Without both an email and a name, no dialog is built and show is skipped.
            if (email != null && name != null) {
                alert = askInviteOption(email, name)
            }
            alert?.show()
            ThemeUtil.setFont(cliqUser,alert)
        }

    }

    /**
     * Handler for the add-contact request sent by confirmInviteContact. On completion it reloads
     * the list on the UI thread, and refreshView closes the loading dialog.
     */
    inner class MyHandler : PEXEventHandler{
        override fun onComplete(response: PEXResponse, isCallUpdated: Boolean) {
            requireActivity().runOnUiThread {
                try {
                    refreshView()
                }catch (e: Exception){
                    Log.getStackTraceString(e)
                }
            }
        }

        override fun onFailure(error: PEXError) {
            // Failure and timeout close the dialog and show different error toasts. Success,
            // progress and before-send events do nothing.
            loadingProgressDialog?.dismiss()
            ViewUtil.showToastMessage(requireActivity(), getString(R.string.chat_error_message))
        }

        override fun onSuccess(response: PEXResponse) {

        }

        override fun onProgress(response: PEXResponse) {
        }

        override fun onBeforeSend(event: PEXEvent) {
        }

        override fun onTimeOut(event: PEXEvent) {
            loadingProgressDialog?.dismiss()
            ViewUtil.showToastMessage(requireActivity(), getString(R.string.chat_error_timeout))
        }
    }

    private fun changeRole(zuid: String?, role: Int) {
        try {
            val channelChat = ChatServiceUtil.getChatObj(cliqUser, chid) as ChannelChat
            val params = Hashtable<String, String?>()
            // The member goes in as admins and the new role as its number in text. The channel id
            // fills %1$s in the path, so channel id T1 gives api/v1/channels/T1/changeroles.
            params["admins"] = zuid
            params["role"] = role.toString()
            val request = PEXRequest(WmsService.CHAT, String.format(URLConstants.getNetworkUrlForPexReq(cliqUser,"api/v1/channels/%1\$s/changeroles"), channelChat.channelid), params)
            IAMTokenUtil.setCustomRequestHeaders(request)
            request.setMethod("POST")
            // The dialog is shown only after the request is built. If the cast or lookup above
            // fails, the dialog never appears.
            loadingProgressDialog!!.setMessage(resources.getString(R.string.chat_action_assign_role_loadingmsg))
            loadingProgressDialog!!.show()
            request.setHandler(ChangeRoleHandler())
            PEXLibrary.process(cliqUser!!.zuid, request)
        } catch (e: PEXException) {
            loadingProgressDialog!!.dismiss()
            ViewUtil.showToastMessage(requireActivity(), e.message)
            Log.getStackTraceString(e)
        }catch (e: Exception){
            Log.getStackTraceString(e)
        }
    }

    inner class ChangeRoleHandler : PEXEventHandler {
        /**
         * For a channel, the channel details and member list are fetched again, the dialog closes
         * and a success toast is posted on the UI thread.
         */
        override fun onComplete(response: PEXResponse, isCallUpdated: Boolean) {
            try{
                val chat = ChatServiceUtil.getChatObj(cliqUser, chid)
                if(chat is ChannelChat){
                    ChannelServiceUtil.fetchChannelDetails(cliqUser, chat.getChannelid())

                    val getChannelMemberUtil = GetChannelMemberUtil(cliqUser, chat.getChid(), chat.getChannelid())
                    getChannelMemberUtil.start()
                    loadingProgressDialog?.dismiss()
                    requireActivity().runOnUiThread {
                        try {
                            ViewUtil.showToastMessage(requireActivity(), resources.getString(R.string.chat_settings_role_change))
                        }catch (e: Exception){
                            Log.getStackTraceString(e)
                        }
                    }
                }
            }catch (e: Exception){
                Log.getStackTraceString(e)
            }
        }

        override fun onFailure(error: PEXError) {
            loadingProgressDialog?.dismiss()
            ViewUtil.showToastMessage(requireActivity(), resources.getString(R.string.chat_error_message))
        }

        override fun onSuccess(response: PEXResponse) {

        }

        override fun onProgress(response: PEXResponse) {
        }

        override fun onBeforeSend(event: PEXEvent) {
        }

        override fun onTimeOut(event: PEXEvent) {
            loadingProgressDialog?.dismiss()
            ViewUtil.showToastMessage(requireActivity(), resources.getString(R.string.chat_error_timeout))
        }
    }

    private fun removeMember(ulist: String?, isInvitedUser: Boolean) {
        try {
            // Thread chats unfollow the member through ThreadUtil without the loading dialog. A
            // null ulist gives an empty member list.
            if(isThreadWindow){
                val members = ArrayList<String>()
                if (ulist != null)
                    members.add(ulist)
                ThreadUtil.addOrRemoveThreadFollowers(cliqUser!!,chid!!, members,"delete")
            }else {
            val params = Hashtable<String, String?>()
                params["ulist"] = ulist
                val chat = ChatServiceUtil.getChatObj(cliqUser, chid)
                // Channels use the channel-id REST path. Other chats call deletemember.api, with
                // chid added to the params.
                val request = if (chat.getType() == BaseChatAPI.handlerType.CHANNEL.getNumericType()) {
                    val url = String.format(URLConstants.getNetworkUrlForPexReq(cliqUser,"api/v1/channels/%1\$s/deletemember"), (chat as ChannelChat).getChannelid())
                    PEXRequest(WmsService.CHAT, url, params)
                } else {
                    params["chid"] = chid
                    PEXRequest(WmsService.CHAT, URLConstants.getNetworkUrlForPexReq(cliqUser,"deletemember.api"), params)
                }
            // The message tells revoking an invite apart from removing a member.
            loadingProgressDialog?.setMessage(if (isInvitedUser) getString(R.string.chat_action_inviteduser_revoke_invite_loadingmsg) else getString(R.string.chat_action_remove_participant_loadingmsg))
            loadingProgressDialog?.show()
            IAMTokenUtil.setCustomRequestHeaders(request)
            request.setMethod("POST")
            // DeleteHandler keeps the invited flag and the member id or email for the local
            // clean-up once the server confirms.
            request.setHandler(DeleteHandler(isInvitedUser, ulist!!))
            PEXLibrary.process(cliqUser!!.zuid, request)
         }
        } catch (e: PEXException) {
            loadingProgressDialog!!.dismiss()
            ViewUtil.showToastMessage(requireActivity(), e.message)
            Log.getStackTraceString(e)
        }catch (e: Exception){
            Log.getStackTraceString(e)
        }
    }

    inner class DeleteHandler(private val isInvitedUser: Boolean, private val ulist: String) : PEXEventHandler {
        override fun onComplete(response: PEXResponse, isCallUpdated: Boolean) {
            try {
                try{
                    // Before any local update, the current user is joined to the chat with a
                    // JoinPEXHandler.
                    ZohoChatAPI.join(cliqUser!!.zuid, chid, cliqUser!!.zuid, JoinPEXHandler(cliqUser,chid))
                    val chat = ChatServiceUtil.getChatObj(cliqUser, chid)
                    // Channels fetch their details and members from the server again. Other chats
                    // delete the removed member's row from the local chat members table right
                    // away.
                    if(chat is ChannelChat){
                        ChannelServiceUtil.fetchChannelDetails(cliqUser, chat.getChannelid())
                        val getChannelMemberUtil = GetChannelMemberUtil(cliqUser, chat.getChid(), chat.getChannelid())
                        getChannelMemberUtil.start()
                    }else{
                        CursorUtility.INSTANCE.delete(cliqUser, MyApplication.getAppContext().getContentResolver(), ZohoChatContract.ChatMembers.CONTENT_URI, "CHID=? and ZUID=?", arrayOf(chid, ulist))
                    }
                    // Invited entries are also deleted from the local channel members table, and
                    // the list is reloaded at once.
                    if (isInvitedUser) {
                        deleteInvitedMemberFromList(ulist)
                        refreshView()
                    }
                    ViewUtil.showToastMessage(requireActivity(), if (isInvitedUser) getString(R.string.chat_action_participant_revoke_invite_success) else getString(R.string.chat_action_participant_removed_success_msg))
                    loadingProgressDialog?.dismiss()
                } catch (e: WMSCommunicationException) {
                    Log.getStackTraceString(e)
                } catch (e: PEXException) {
                    Log.getStackTraceString(e)
                }
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }

        override fun onFailure(error: PEXError) {
            loadingProgressDialog?.dismiss()
            ViewUtil.showToastMessage(requireActivity(), resources.getString(R.string.chat_error_message))
        }

        override fun onSuccess(response: PEXResponse) {
        }

        override fun onProgress(response: PEXResponse) {
        }

        override fun onBeforeSend(event: PEXEvent) {
        }

        override fun onTimeOut(event: PEXEvent) {
            loadingProgressDialog?.dismiss()
            ViewUtil.showToastMessage(requireActivity(), resources.getString(R.string.chat_error_message))
        }

    }

    /**
     * Matches the value against both ZUID and EMAIL. It therefore removes an invited entry of this
     * chat whether ulist holds a user id or an email.
     */
    fun deleteInvitedMemberFromList(ulist: String) {
        CursorUtility.INSTANCE.delete(cliqUser, MyApplication.getAppContext().getContentResolver(), ZohoChatContract.ChannelMembers.CONTENT_URI, "CHID=? and (ZUID=? or EMAIL=?)", arrayOf(chid!!, ulist, ulist))
    }

    private fun resendInvite(ulist: String) {
        try {
            val params = Hashtable<String, String>()
            params["ulist"] = ulist
            val chat = ChatServiceUtil.getChatObj(cliqUser, chid)
            // Resends through the channel's invite path, with the member in ulist. For a
            // non-channel chat the cast throws and the exception is logged.
            val request = PEXRequest(WmsService.CHAT, String.format(URLConstants.getNetworkUrlForPexReq(cliqUser,"api/v1/channels/%1\$s/invite"), (chat as ChannelChat).channelid), params)
            loadingProgressDialog?.setMessage(getString(R.string.chat_action_inviteduser_resend_invite_loadingmsg))
            loadingProgressDialog?.show()
            IAMTokenUtil.setCustomRequestHeaders(request)
            request.setMethod("POST")
            request.setHandler(ReInviteHandler())
            PEXLibrary.process(cliqUser!!.zuid, request)
        } catch (e: PEXException) {
            loadingProgressDialog?.dismiss()
            ViewUtil.showToastMessage(requireActivity(), e.message)
        }catch (e: Exception){
            Log.getStackTraceString(e)
        }
    }

    /**
     * The loading dialog is dismissed in onBeforeSend, as soon as the request goes out, so
     * onComplete only adds the success toast. Failure just dismisses, and a timeout does nothing.
     */
    inner class ReInviteHandler: PEXEventHandler {
        override fun onComplete(response: PEXResponse, isCallUpdated: Boolean) {
            ViewUtil.showToastMessage(requireActivity(), getString(R.string.chat_action_participant_resend_invite_success))
            loadingProgressDialog?.dismiss()
        }

        override fun onFailure(error: PEXError) {
            loadingProgressDialog?.dismiss()
        }

        override fun onSuccess(response: PEXResponse) {
        }

        override fun onProgress(response: PEXResponse) {
        }

        override fun onBeforeSend(event: PEXEvent) {
            loadingProgressDialog?.dismiss()
        }

        override fun onTimeOut(event: PEXEvent) {
        }

    }

    inner class MyChannelOnLongClickListener : View.OnLongClickListener {
        override fun onLongClick(view: View): Boolean {
            try {
                val chat = ChatServiceUtil.getChatObj(cliqUser, chid)
                val position = view.tag as Int
                val member = channelMemberAdapter!!.getMemberItem(position)
                // The row is a column map, and INVITEDUSER 1 marks an invited entry.
                val isInviteUser = ZCUtil.getInteger(member["INVITEDUSER"]) == 1
                val zuid = ZCUtil.getString(member["ZUID"])
                val dname = ZCUtil.getString(member["DNAME"])
                val ouid = ZCUtil.getString(member["ZOID"])
                val name = ZCUtil.getDname(cliqUser, zuid, dname)
                val role = ZCUtil.getInteger(member["ROLE"])
                val email = ZCUtil.getString(member["EMAIL"])
                // The own row opens the profile. Any other row opens the participant dialog with
                // the row's role and email.
                if (cliqUser!!.zuid.equals(zuid, ignoreCase = true)) {
                    ActionsUtils.sourceTabAction(cliqUser,"Header actions","Channel participant","Long tap","Self")
                    val profileIntent = Intent(requireActivity(), ProfileActivity::class.java)
                    if (chid != null)
                        profileIntent.putExtra("chid", chid)
                    profileIntent.putExtra("currentuser", cliqUser!!.zuid)
                    profileIntent.putExtra("userid", zuid)
                    profileIntent.putExtra("username", name)
                    val options = ActivityOptions.makeCustomAnimation(requireActivity(), R.anim.enter, R.anim.idle)
                    startActivity(profileIntent, options.toBundle())
                } else {
                    // invited users without an account are identified by their email
                    val finalusername = if (isInviteUser && zuid!!.trim { it <= ' ' }.isEmpty()) ZCUtil.getString(member["EMAIL"])
                    else zuid
                    handleLongClick(finalusername, ouid, name, chat.getType(), chat.getChid(), role, isInviteUser, email)
                }
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
            return true
        }
    }

    inner class MyChannelOnClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            try {
                val position = view.tag as Int
                val member = channelMemberAdapter!!.getMemberItem(position)
                val zuid = ZCUtil.getString(member["ZUID"])
                val isinvieduser = ZCUtil.getInteger(member["INVITEDUSER"]) == 1
                // While addedList has entries, the list is in selection mode. The own row is
                // ignored, and only members already in addedList react, through addOrModifyMember.
                if (cliqUser!!.zuid.equals(zuid, ignoreCase = true) && channelMemberAdapter!!.addedList.size != 0) {
                    return
                }
                if (channelMemberAdapter!!.addedList.size != 0 && !channelMemberAdapter!!.addedList.containsKey(zuid)) {
                    return
                }
                val dname = ZCUtil.getDname(cliqUser, zuid, ZCUtil.getString(member["DNAME"]))
                if (channelMemberAdapter!!.addedList.size == 0) {
                    val role = ZCUtil.getInteger(member["ROLE"])
                    // Role -1 is skipped before indexing PARTICIPANT_TYPE, since a negative index
                    // would fail.
                    if (role != -1)
                        ActionsUtils.sourceTypeMainAction(cliqUser,"Header actions","Channel participant",ActionsUtils.PARTICIPANT_TYPE[role])
                    // Bots open DetailsActivity with their id. People open the profile, with the
                    // email added for invited entries.
                    if (role == ZohoChatContract.CHANNELMEMBERROLE.BOT.value()) {
                        val intent = Intent(requireActivity(), DetailsActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("currentuser", cliqUser!!.zuid)
                        bundle.putString("id", zuid)
                        bundle.putString("title", dname)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    } else {
                        val profileIntent = Intent(requireActivity(), ProfileActivity::class.java)
                        if (chid != null)
                            profileIntent.putExtra("chid", chid)
                        profileIntent.putExtra("currentuser", cliqUser!!.zuid)
                        if(isinvieduser){
                            profileIntent.putExtra("email",ZCUtil.getString(member["EMAIL"]))
                        }
                        profileIntent.putExtra("userid", zuid)
                        profileIntent.putExtra("username", dname)
                        val options = ActivityOptions.makeCustomAnimation(requireActivity(), R.anim.enter, R.anim.idle)
                        startActivity(profileIntent, options.toBundle())
                    }
                } else
                    channelMemberAdapter?.addOrModifyMember(zuid, dname)
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }
    }

    inner class MyChatOnClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            try {
                val position = view.tag as Int
                val member = chatMemberAdapter!!.getItem(position)
                val zuid = member!!.wmsid
                // Same selection rule as the channel list: while addedList has entries, the own
                // row and unselected members are ignored.
                if (cliqUser!!.zuid.equals(zuid, ignoreCase = true) && chatMemberAdapter!!.addedList.size != 0) {
                    return
                }
                if (chatMemberAdapter!!.addedList.size != 0 && !chatMemberAdapter!!.addedList.containsKey(member.wmsid)) {
                    return
                }
                val dname = ZCUtil.getDname(cliqUser, zuid, member.name)
                // With nothing selected, the tap logs the action and opens the profile. Otherwise
                // it updates the selection through addorModifyMember.
                if (chatMemberAdapter!!.addedList.size == 0) {
                    ActionsUtils.sourceMainAction(cliqUser,"Header actions","Ad-hoc chat participant")
                    val profileIntent = Intent(requireActivity(), ProfileActivity::class.java)
                    profileIntent.putExtra("currentuser", cliqUser!!.zuid)
                    if (chid != null)
                        profileIntent.putExtra("chid", chid)
                    profileIntent.putExtra("userid", zuid)
                    profileIntent.putExtra("username", dname)
                    val options = ActivityOptions.makeCustomAnimation(requireActivity(), R.anim.enter, R.anim.idle)
                    startActivity(profileIntent, options.toBundle())
                } else
                    chatMemberAdapter?.addorModifyMember(zuid, dname)
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }
    }

    companion object {
        /** Invite confirmed in askInviteOption: sends the contact invite for email. */
        @JvmStatic
        fun confirmInviteContact(fragment: ParticipantFragment, email: String, dialog: DialogInterface, which: Int) {
            try{
                // Shows the dialog and sets isInviteConfirmed before sending, so the dismiss
                // logging records Confirm even if sending fails.
                fragment.loadingProgressDialog!!.setMessage(fragment.resources.getString(R.string.chat_action_invite_contact_loadingmsg))
                fragment.loadingProgressDialog!!.show()
                fragment.isInviteConfirmed = true
                val params = Hashtable<String, String>()
                params["ulist"] = email
                // addcontact.api receives the email as ulist, with a new MyHandler as its handler.
                val request = PEXRequest(WmsService.CHAT, URLConstants.getNetworkUrlForPexReq(fragment.cliqUser,"addcontact.api"), params)
                val handler = fragment.MyHandler()
                request.setHandler(handler)
                IAMTokenUtil.setCustomRequestHeaders(request)
                request.setMethod("POST")
                try {
                    PEXLibrary.process(fragment.cliqUser!!.zuid, request)
                } catch (e: PEXException) {
                    ViewUtil.showToastMessage(fragment.requireActivity(), e.message)
                    fragment.loadingProgressDialog?.dismiss()
                    Log.getStackTraceString(e)
                }
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
            // The invite dialog is dismissed after the send attempt, whatever its outcome.
            dialog.dismiss()
        }

        /** The invite dialog closed, confirmed or not: the choice is logged for channels and chats. */
        @JvmStatic
        fun onInviteDialogDismissed(fragment: ParticipantFragment, dialog: DialogInterface?) {
            // Looks the chat up again to choose the logging label. Types other than CHANNEL and
            // CHAT log nothing.
            val type: Int = ChatServiceUtil.getChatObj(fragment.cliqUser,fragment.chid).getType()
            if(fragment.isInviteConfirmed){
                if(type == BaseChatAPI.handlerType.CHANNEL.getNumericType()){
                    ActionsUtils.sourceTabAction(fragment.cliqUser,"Header actions","Channel participant","Invite","Confirm")
                }else if(type==BaseChatAPI.handlerType.CHAT.getNumericType()){
                    ActionsUtils.sourceTabAction(fragment.cliqUser,"Header actions","Ad-hoc chat participant","Invite","Confirm")
                }
            }else{
                if(type == BaseChatAPI.handlerType.CHANNEL.getNumericType()){
                    ActionsUtils.sourceTabAction(fragment.cliqUser,"Header actions","Channel participant","Invite","Cancel")
                }else if(type==BaseChatAPI.handlerType.CHAT.getNumericType()){
                    ActionsUtils.sourceTabAction(fragment.cliqUser,"Header actions","Ad-hoc chat participant","Invite","Cancel")
                }
            }
        }

        /** Leave the ongoing group call and start a video call with zuid. */
        @JvmStatic
        fun onVideoCallConfirmed(activeUser: CliqUser, fragment: ParticipantFragment, zuid: String?, dname: String?, dialog: DialogInterface?, which: Int) {
            // The group call is ended before the direct call starts; true marks video.
            CallController.getInstance(activeUser).endGroupCall(null)
            CallHandler.makeCall(fragment.cliqUser, fragment.requireActivity(), zuid, dname, true, "Chat Action")
        }

        /** Leave the ongoing group call and start an audio call with zuid. */
        @JvmStatic
        fun onAudioCallConfirmed(activeUser: CliqUser, fragment: ParticipantFragment, zuid: String?, dname: String?, dialog: DialogInterface?, which: Int) {
            // Same sequence as onVideoCallConfirmed, with false for an audio call.
            CallController.getInstance(activeUser).endGroupCall(null)
            CallHandler.makeCall(fragment.cliqUser, fragment.requireActivity(), zuid, dname, false, "Chat Action")
        }

        @JvmStatic
        fun runRefreshView(fragment: ParticipantFragment) {
            // Static entry point to refreshView. It adds no try of its own and relies on
            // refreshView's internal catch.
            fragment.refreshView()
        }

        /** A role change went through (ChangeRoleHandler). */
        @JvmStatic
        fun showRoleChangedToast(fragment: ParticipantFragment) {
            try {
                // The resources lookup throws if the fragment is detached, and the catch logs
                // that.
                ViewUtil.showToastMessage(fragment.requireActivity(), fragment.resources.getString(R.string.chat_settings_role_change))
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }

        /** A contact invite completed (MyHandler): the list is reloaded. */
        @JvmStatic
        fun refreshAfterComplete(fragment: ParticipantFragment) {
            try {
                // The try guards the fragment access; refreshView then closes the loading dialog
                // as its first step.
                fragment.refreshView()
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }
    }
}
