/*
 * Shows a channel's members and carries out the member actions. onViewCreated reads the user and
 * chat id from the arguments, builds ChannelMemberAdapter and feeds it from three LiveData streams
 * of ChannelParticipantViewModel, while two local broadcasts ask that view model to reload when
 * members or invites change. Role changes, removals, resent invites and contact invites are POST
 * requests sent through PEXLibrary, and guest blocking is a BlockGuestTask run by CliqExecutor.
 * Each shows loadingProgressDialog first; the nested handler or listener dismisses it when the
 * result arrives, syncs the channel after role changes and removals, and posts a
 * ChannelParticipantRunnable or a toast. Call buttons go through CallController so that an ongoing
 * group call is dealt with first.
 */
package com.zoho.chat.channel.ui.fragments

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
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.apptics.crash.CrashDialogClickDispatcher
import com.zoho.chat.MyApplication
import com.zoho.chat.ParticipantBaseFragment
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.audiovideocall.CallHandler
import com.zoho.chat.channel.ui.viewmodels.ChannelParticipantViewModel
import com.zoho.chat.chatactions.ParticipantsActivity
import com.zoho.chat.chatactions.adapter.ChannelMemberAdapter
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
import com.zoho.cliq.chatclient.channel.domain.Result
import com.zoho.cliq.chatclient.chats.domain.ChannelChat
import com.zoho.cliq.chatclient.constants.ActivityCallerType
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.LDOperationCallback
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.models.GuestChatMember
import com.zoho.cliq.chatclient.remote.CliqExecutor
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.tasks.BlockGuestTask
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.cliq.chatclient.utils.remote.GetChannelMemberUtil
import com.zoho.messenger.api.PEXLibrary
import com.zoho.wms.common.WmsService
import com.zoho.wms.common.pex.PEXError
import com.zoho.wms.common.pex.PEXEvent
import com.zoho.wms.common.pex.PEXEventHandler
import com.zoho.wms.common.pex.PEXException
import com.zoho.wms.common.pex.PEXRequest
import com.zoho.wms.common.pex.PEXResponse
import java.util.Hashtable

/**
 * Participants tab of a channel. The members come from ChannelParticipantViewModel (local rows
 * first, then the server pages as the list is scrolled to its end); search goes through the view
 * model too. Long press opens the member actions (message, call, role, remove, resend invite), a
 * tap opens the member's profile. Arguments: "chid" and "currentuser".
 */
class ChannelsParticipantFragment : ParticipantBaseFragment(), OnParticipantLongClickListener {

    /**
     * One dialog shared by all the requests below: it is shown before a request is sent and
     * dismissed by that request's result handler. It is public because the static handler classes
     * reach it through the fragment reference they hold.
     */
    var loadingProgressDialog: LoadingProgressDialog? = null
    /**
     * Valid only between onCreateView and onDestroyView; later callbacks reach the list through
     * safe calls, so they do nothing once the view is gone.
     */
    private var binding: ParticipantfragmentBinding? = null
    /**
     * Set from the "currentuser" argument in onViewCreated. Most of the code below unwraps it with
     * !!, so those paths need onViewCreated to have run with arguments.
     */
    private var cliqUser: CliqUser? = null
    /**
     * Chat id of the channel, from the "chid" argument. The broadcast receivers compare incoming
     * ids with it ignoring case, while the server paths use the chat's channelid instead.
     */
    var chid: String? = null
    private var channelMemberAdapter: ChannelMemberAdapter? = null
    /**
     * Set in onViewCreated; callers use safe calls, so events that arrive before then are dropped.
     */
    private var viewModel: ChannelParticipantViewModel? = null
    /**
     * Reset whenever askInviteOption builds its dialog and set once the positive button starts the
     * request; the dismiss listener logs Confirm or Cancel from it.
     */
    private var isInviteConfirmed = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ParticipantfragmentBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed for onCreateOptionsMenu below to be called at all.
        setHasOptionsMenu(true)
        loadingProgressDialog = LoadingProgressDialog(requireActivity())
        // Registered here and unregistered in onDestroyView.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(chatMessageReceiver, IntentFilter("chatmessage"))
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(invitedRefreshReceiver, IntentFilter("invitedrefresh"))
        arguments?.let {
            // Both "currentuser" and "chid" must be in the arguments; the view model needs them.
            cliqUser = CommonUtil.getCurrentUser(requireActivity(), it.getString("currentuser"))
            chid = it.getString("chid")
        }
        // Throws NullPointerException when no arguments were set or no user was resolved from
        // "currentuser". The local copy lets the rest of this method skip the !!.
        val cliqUser = cliqUser!!
        // A chat that is missing or is not a ChannelChat gives the adapter channel type 0 and no
        // add-member right. The chatObj observer below sets both again once the view model
        // delivers the chat.
        val chat = ChatServiceUtil.getChatObj(cliqUser, chid) as? ChannelChat
        channelMemberAdapter = ChannelMemberAdapter(
            cliqUser, requireActivity(), MyChannelOnLongClickListener(), MyChannelOnClickListener(),
            chat?.channeltype ?: 0, chid
        ).also {
            it.callBack = MyParticipantCallBack()
            it.isAddMemberAllowed = chat != null && PermissionUtil.isUserHasPermission(chat.channel, 6)
        }
        binding?.chatParticipantList?.let { list ->
            list.layoutManager = LinearLayoutManager(requireActivity())
            list.adapter = channelMemberAdapter
            list.setHasFixedSize(true)
            // Without an item animator, changeDataSet swaps the rows with no change animations.
            list.itemAnimator = null
            // The next page (or the next search page) is asked for once the list cannot scroll
            // further down.
            list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // dy > 0 limits this to downward scrolling, and canScrollVertically(1) turns
                    // false only when the last row is fully in view. Every further downward scroll
                    // event at the bottom calls onPageReachedEnd again.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        viewModel?.onPageReachedEnd()
                    }
                }
            })
        }

        // The factory hands the user and chat id to the view model. ViewModelProvider on this
        // fragment returns the same instance for as long as the fragment's store lives, so a
        // configuration change keeps the loaded pages. chid!! throws when the argument is absent.
        val model = ViewModelProvider(
            this, ChannelParticipantViewModel.ChannelParticipantViewModelFactory(cliqUser, chid!!)
        )[ChannelParticipantViewModel::class.java]
        viewModel = model
        // Observed with viewLifecycleOwner, so updates stop when the view and its binding are
        // gone.
        model.participantsData.observe(viewLifecycleOwner) { result ->
            when (result?.status) {
                Result.Status.SUCCESS -> {
                    channelMemberAdapter?.changeDataSet(result.data?.participantsData)
                    // The bottom loader shows only when the data sets showLoader to true; null
                    // data hides it.
                    channelMemberAdapter?.setLoaderAtBottom(result.data?.showLoader == true)
                }
                Result.Status.EMPTY_STATE -> {
                    // An empty state clears the rows and the loader together.
                    channelMemberAdapter?.changeDataSet(ArrayList())
                    channelMemberAdapter?.setLoaderAtBottom(false)
                }
                else -> {}
            }
        }
        // A null chat keeps the earlier type and permission in place.
        model.chatObj.observe(viewLifecycleOwner) { channelChat ->
            if (channelChat != null) {
                channelMemberAdapter?.channelType = channelChat.channeltype
                channelMemberAdapter?.isAddMemberAllowed = PermissionUtil.isUserHasPermission(channelChat.channel, 6)
            }
        }
        model.invitedUserExistsState.observe(viewLifecycleOwner) { exists ->
            channelMemberAdapter?.updateGuestInviteExists(exists)
        }
    }

    override fun onDestroyView() {
        // Paired with the registrations in onViewCreated. The binding is cleared before super, so
        // this fragment no longer holds the old views.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(chatMessageReceiver)
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(invitedRefreshReceiver)
        binding = null
        super.onDestroyView()
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        try {
            // Only the search item of this tab is shown.
            menu.clear()
            inflater.inflate(R.menu.common_menu_search_color_primary1, menu)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    override fun queryText(searchQuery: String?) {
        // The adapter keeps the text for its rows while the view model runs the search; a null
        // query is passed on unchanged.
        channelMemberAdapter?.searchStr = searchQuery
        viewModel?.queryData(searchQuery)
    }

    override fun setSearchVisible(searchVisible: Boolean) {
        channelMemberAdapter?.searchVisible = searchVisible
    }

    override fun handleLongClick(
        zuid: String?, zoid: String?, dname: String?, type: Int, chid: String?, role: Int,
        isInvitedUser: Boolean, email: String?
    ) {
        // Shown with childFragmentManager, so the dialog belongs to this fragment. This fragment
        // is passed in and is also set as the dialog's long-click listener.
        val dialogFragment = ParticipantDialogFragment(cliqUser, requireActivity(), zuid, zoid, dname, type, chid, role, isInvitedUser, this, email, false)
        dialogFragment.setOnParticipantLongClickListener(this)
        dialogFragment.show(childFragmentManager, "")
    }

    fun moveListToTop() {
        // Jumps without animation, and does nothing when there is no view.
        binding?.chatParticipantList?.layoutManager?.scrollToPosition(0)
    }

    private val chatMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts without extras are ignored.
            val extras = intent.extras ?: return
            val message = extras.getString("message")
            // Both messages arrive on the "chatmessage" action and are compared ignoring case; a
            // missing message matches neither. Only "memberlistchange" checks the chat id, while
            // the permalink branch reads this fragment's own chat.
            if (message.equals("memberlistchange", ignoreCase = true)) {
                // Member rows of this channel changed: the list is read again.
                if (chid.equals(extras.getString("chid"), ignoreCase = true)) {
                    viewModel?.refreshParticipants()
                }
            } else if (message.equals("permalink", ignoreCase = true)) {
                try {
                    // The cast throws when this chat is not a channel. The catch below then takes
                    // the exception, and no sheet opens.
                    val chat = ChatServiceUtil.getChatObj(cliqUser, chid) as ChannelChat
                    val sharedPrefs = MyApplication.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix("Permalink Preference"), 0)
                    // commit() writes synchronously, so the "Source" value is stored before the
                    // permalink sheet is shown.
                    sharedPrefs.edit().putString("Source", "Participants").commit()
                    PermaLinkFragment(cliqUser!!, chat.un, chat.type, chat.channelid).show(requireActivity().supportFragmentManager, "")
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
            }
        }
    }

    private val invitedRefreshReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val bundle = intent.extras ?: return
            val chatId = bundle.getString("chid")
            // Acts only on "newinvite" for this channel's chat id. A null id or any other message
            // is ignored.
            if (bundle.getString("message").equals("newinvite", ignoreCase = true) && chatId != null && chatId.equals(chid, ignoreCase = true)) {
                viewModel?.checkInvitedUserExists(chatId)
                viewModel?.refreshParticipants()
            }
        }
    }

    override fun onInfoClick(zuid: String?, dname: String?, email: String?) {
        try {
            val profileIntent = Intent(requireActivity(), ProfileActivity::class.java)
            // chid is added only when it is known; email is put even when it is null.
            chid?.let { profileIntent.putExtra("chid", it) }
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
        val chatIdForUser = ChatServiceUtil.getChatIdForUser(cliqUser, zuid)
        val intent = Intent(requireActivity(), ChatActivity::class.java)
        val bundle = Bundle()
        // A blank or whitespace-only chat id counts as no chat. An existing chat opens with
        // FLAG_ACTIVITY_NEW_TASK and its chat id.
        if (chatIdForUser != null && chatIdForUser.trim { it <= ' ' }.isNotEmpty()) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            bundle.putString("chid", chatIdForUser)
        } else {
            // Without a direct chat yet, the user id opens a new one.
            bundle.putString("zuid", zuid)
        }
        bundle.putString("title", dname)
        intent.putExtras(bundle)
        startActivity(intent)
        // The hosting activity finishes, so it is not left beneath the chat.
        requireActivity().finish()
    }

    override fun onRemoveClick(ulist: String?, isInvitedUser: Boolean) {
        removeMember(ulist, isInvitedUser)
    }

    override fun onResendChannelInvite(ulist: String?, isInvitedUser: Boolean) {
        resendInvite(ulist!!)
    }

    override fun onRoleChange(zuid: String?, dname: String?, role: Int) {
        changeRole(zuid, role)
    }

    override fun onVideoClick(context: Context, zuid: String?, dname: String?) {
        startCall(context, zuid, dname, true)
    }

    override fun onAudioClick(context: Context, zuid: String?, dname: String?) {
        startCall(context, zuid, dname, false)
    }

    /**
     * With a group call going on, a host only gets a toast; anyone else is asked to leave it first
     * (confirmVideoCall / confirmAudioCall). Without one the call starts at once.
     */
    private fun startCall(context: Context, zuid: String?, dname: String?, isVideo: Boolean) {
        val activeUser = CallController.getOngoingGroupCallUser(cliqUser)
        if (activeUser == null) {
            CallHandler.makeCall(cliqUser, requireActivity(), zuid, dname, isVideo, "Chat Action")
            return
        }
        // Whether the user hosts the call is decided by comparing the ongoing call's user with the
        // call's host id, ignoring case.
        if (activeUser.zuid.equals(CallController.getInstance(activeUser).getHostId(), ignoreCase = true)) {
            ViewUtil.showToastMessage(context, context.getString(R.string.chat_groupcall_toast_hosting))
            return
        }
        val alertDialog = AlertDialog.Builder(context, ColorConstants.getTheme(cliqUser))
            .setTitle(context.getString(R.string.chat_groupcall_startcall))
            .setMessage(context.getString(R.string.chat_groupcall_leavegroupcalltocreatecall))
            .setPositiveButton(
                context.resources.getString(R.string.chat_groupcall_makecall),
                ChannelParticipantDialogListener(cliqUser, this, zuid, dname, if (isVideo) 0 else 1)
            )
            .setNegativeButton(context.getString(R.string.vcancel), CrashDialogClickDispatcher(if (isVideo) 11 else 12))
            .create()
        alertDialog.show()
        // The buttons exist only after show().
        val negButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        val tintedNegbtn = AdapterUiHelper.getTintedDialogButton(cliqUser!!, negButton, alertDialog, DialogInterface.BUTTON_POSITIVE)
        AdapterUiHelper.setButtonAppColor(cliqUser!!, tintedNegbtn!!)
        ThemeUtil.setFont(cliqUser, alertDialog)
    }

    override fun onBlockGuestClick(member: GuestChatMember?) {
        if (member == null) return
        // A status of 1 sends a block request. Any other value sends an unblock, and the loading
        // and success texts follow the same choice.
        val block = member.status == 1
        loadingProgressDialog?.setMessage(if (block) getString(R.string.chat_action_block_guest_loadingmsg) else getString(R.string.chat_action_unblock_guest_loadingmsg))
        loadingProgressDialog?.show()
        // Guest blocking runs through CliqExecutor rather than PEXLibrary, so this listener takes
        // the place of the PEX handlers used by the other actions.
        CliqExecutor.execute(BlockGuestTask(cliqUser, member.chatId, member.userId, block), object : CliqTask.Listener() {
            override fun completed(currentuser: CliqUser?, response: CliqResponse?) {
                super.completed(currentuser, response)
                loadingProgressDialog?.dismiss()
                // The dialog is dismissed in every outcome, but the toast and the refresh are
                // skipped once the fragment has no activity.
                val act = this@ChannelsParticipantFragment.activity ?: return
                ViewUtil.showToastMessage(act, if (block) act.getString(R.string.chat_action_block_guest_success) else act.getString(R.string.chat_action_unblock_guest_success))
                act.runOnUiThread(ChannelParticipantRunnable(this@ChannelsParticipantFragment, 1))
            }

            override fun failed(currentuser: CliqUser?, response: CliqResponse?) {
                super.failed(currentuser, response)
                loadingProgressDialog?.dismiss()
                val act = this@ChannelsParticipantFragment.activity ?: return
                ViewUtil.showToastMessage(act, act.getString(R.string.chat_error_message))
            }
        })
    }

    private fun changeRole(zuid: String?, role: Int) {
        try {
            // The cast comes before the dialog is shown, so a chat that is not a channel ends in
            // the generic catch with no dialog left open.
            val channelChat = ChatServiceUtil.getChatObj(cliqUser, chid) as ChannelChat
            val params = Hashtable<String, String?>()
            // admins carries the one user id, and role carries the new role as a decimal string.
            params["admins"] = zuid
            params["role"] = role.toString()
            // %1$s in the path is replaced by the channel id, for example
            // api/v1/channels/<channelid>/changeroles. It is never replaced by the chat id held in
            // chid.
            val request = PEXRequest(WmsService.CHAT, String.format(URLConstants.getNetworkUrlForPexReq(cliqUser, "api/v1/channels/%1\$s/changeroles"), channelChat.channelid), params)
            IAMTokenUtil.setCustomRequestHeaders(request)
            request.setMethod("POST")
            loadingProgressDialog?.setMessage(resources.getString(R.string.chat_action_assign_role_loadingmsg))
            loadingProgressDialog?.show()
            request.setHandler(ChangeRoleHandler(this))
            PEXLibrary.process(cliqUser!!.zuid, request)
        } catch (e: PEXException) {
            loadingProgressDialog?.dismiss()
            ViewUtil.showToastMessage(requireActivity(), e.message)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    private fun removeMember(ulist: String?, isInvitedUser: Boolean) {
        try {
            val channelChat = ChatServiceUtil.getChatObj(cliqUser, chid) as ChannelChat
            val params = Hashtable<String, String?>()
            params["ulist"] = ulist
            // For invited users ulist may be an email rather than a user id, as the long-press
            // listener passes the email when the user id is blank. DeleteHandler therefore matches
            // it against both columns.
            val request = PEXRequest(WmsService.CHAT, String.format(URLConstants.getNetworkUrlForPexReq(cliqUser, "api/v1/channels/%1\$s/deletemember"), channelChat.channelid), params)
            loadingProgressDialog?.setMessage(if (isInvitedUser) getString(R.string.chat_action_inviteduser_revoke_invite_loadingmsg) else getString(R.string.chat_action_remove_participant_loadingmsg))
            loadingProgressDialog?.show()
            IAMTokenUtil.setCustomRequestHeaders(request)
            request.setMethod("POST")
            // DeleteHandler keeps isInvitedUser and ulist so it can clear the local row and pick
            // the toast.
            request.setHandler(DeleteHandler(this, isInvitedUser, ulist!!))
            PEXLibrary.process(cliqUser!!.zuid, request)
        } catch (e: PEXException) {
            loadingProgressDialog?.dismiss()
            ViewUtil.showToastMessage(requireActivity(), e.message)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    private fun resendInvite(ulist: String) {
        try {
            val channelChat = ChatServiceUtil.getChatObj(cliqUser, chid) as ChannelChat
            val params = Hashtable<String, String>()
            params["ulist"] = ulist
            // Uses the same channel-id path scheme as changeRole, ending in invite.
            val request = PEXRequest(WmsService.CHAT, String.format(URLConstants.getNetworkUrlForPexReq(cliqUser, "api/v1/channels/%1\$s/invite"), channelChat.channelid), params)
            loadingProgressDialog?.setMessage(getString(R.string.chat_action_inviteduser_resend_invite_loadingmsg))
            loadingProgressDialog?.show()
            IAMTokenUtil.setCustomRequestHeaders(request)
            request.setMethod("POST")
            request.setHandler(ReInviteHandler(this))
            PEXLibrary.process(cliqUser!!.zuid, request)
        } catch (e: PEXException) {
            loadingProgressDialog?.dismiss()
            ViewUtil.showToastMessage(requireActivity(), e.message)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /** Asks before inviting a member that is not yet a contact; the request goes to MyHandler. */
    private fun askInviteOption(email: String, username: String): AlertDialog {
        isInviteConfirmed = false
        val alertDialog = AlertDialog.Builder(requireActivity(), ColorConstants.getTheme(cliqUser))
            .setTitle(resources.getString(R.string.chat_dialog_title_invitecontact))
            .setMessage(resources.getString(R.string.chat_dialog_message_invitecontact, username))
            .setPositiveButton(resources.getString(R.string.chat_contact_menu_contactinvite)) { dialog, _ ->
                try {
                    loadingProgressDialog?.setMessage(resources.getString(R.string.chat_action_invite_contact_loadingmsg))
                    loadingProgressDialog?.show()
                    isInviteConfirmed = true
                    val params = Hashtable<String, String>()
                    params["ulist"] = email
                    // addcontact.api is not a channel path. The email goes in ulist, and MyHandler
                    // receives the result.
                    val request = PEXRequest(WmsService.CHAT, URLConstants.getNetworkUrlForPexReq(cliqUser, "addcontact.api"), params)
                    request.setHandler(MyHandler(this))
                    IAMTokenUtil.setCustomRequestHeaders(request)
                    request.setMethod("POST")
                    PEXLibrary.process(cliqUser!!.zuid, request)
                } catch (e: PEXException) {
                    ViewUtil.showToastMessage(requireActivity(), e.message)
                    loadingProgressDialog?.dismiss()
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
                // Dismissed after the request is handed over, even when it failed, which runs the
                // dismiss listener below.
                dialog.dismiss()
            }
            .setNegativeButton(resources.getString(R.string.vcancel), CrashDialogClickDispatcher(10))
            .create()
        // Runs for either button and for a cancel. It logs Confirm only when the positive button
        // got as far as setting isInviteConfirmed.
        alertDialog.setOnDismissListener {
            ActionsUtils.sourceTabAction(cliqUser, "Header actions", "Channel participant", "Invite", if (isInviteConfirmed) "Confirm" else "Cancel")
        }
        return alertDialog
    }

    /** Called by ChannelMemberAdapter (by name, through LDOperationCallback). */
    inner class MyParticipantCallBack : LDOperationCallback() {
        fun onAddParticipantSelected(restrictedIds: String) {
            ActionsUtils.sourceTabTypeMainAction(cliqUser, "Header actions", "Participants", "Channel", "Add Participants")
            val chat = ChatServiceUtil.getChatObj(cliqUser, chid) as ChannelChat
            val bundle = Bundle()
            bundle.putString("currentuser", cliqUser!!.zuid)
            if (chat.channeltype == com.zoho.cliq.chatclient.channel.domain.entities.ChannelTypes.TEAM_CHANNEL.channelType) {
                // A team channel takes only the users its teams allow: they are picked from the channel's allowed users.
                bundle.putString("chatId", chat.chid)
                bundle.putString("channelId", chat.channelid)
                bundle.putString("title", getString(R.string.people_channel_add_participants))
                bundle.putString(ParticipantsActivity.REQUESTED_FRAGMENT_KEY, ParticipantsActivity.ALLOWED_USERS_FRAGMENT)
                requireContext().startActivity(Intent(context, ParticipantsActivity::class.java).putExtras(bundle))
                return
            }
            // Other channel types add members through ContactActivity in add-member mode, with the
            // channel type passed as cscope.
            bundle.putInt("calledFrom", ActivityCallerType.ActionsFragment.ordinal)
            bundle.putBoolean("chat", true)
            bundle.putBoolean("isaddmember", true)
            bundle.putBoolean("canAddBot", true)
            bundle.putString("chid", chat.chid)
            // restrictedIds is passed to the contact picker unchanged.
            bundle.putString("restrictedids", restrictedIds)
            bundle.putInt("cscope", chat.channeltype)
            val intent = Intent(context, ContactActivity::class.java)
            intent.putExtras(bundle)
            requireContext().startActivity(intent)
        }

        fun updateGuestDetails(chid: String?) {
            viewModel?.refreshParticipants()
        }

        fun onInvite(email: String?, name: String?) {
            // Without both an email and a name, no dialog is shown.
            if (email != null && name != null) {
                val alert = askInviteOption(email, name)
                alert.show()
                // The font is applied after show, once the dialog's views exist.
                ThemeUtil.setFont(cliqUser, alert)
            }
        }
    }

    inner class MyChannelOnLongClickListener : View.OnLongClickListener {
        override fun onLongClick(view: View): Boolean {
            try {
                val chat = ChatServiceUtil.getChatObj(cliqUser, chid)
                // Each row view's tag is the index handed to getMemberItem. A missing or non-Int
                // tag throws, and the catch below ends the long press silently.
                val member = channelMemberAdapter!!.getMemberItem(view.tag as Int)
                val isInviteUser = ZCUtil.getInteger(member["INVITEDUSER"]) == 1
                val zuid = ZCUtil.getString(member["ZUID"])
                val name = ZCUtil.getDname(cliqUser, zuid, ZCUtil.getString(member["DNAME"]))
                val email = ZCUtil.getString(member["EMAIL"])
                if (cliqUser!!.zuid.equals(zuid, ignoreCase = true)) {
                    // Long-pressing yourself opens your own profile.
                    ActionsUtils.sourceTabAction(cliqUser, "Header actions", "Channel participant", "Long tap", "Self")
                    openProfile(zuid, name, null)
                } else {
                    // Invited users without an account are identified by their email.
                    val finalUserName = if (isInviteUser && zuid.isNullOrBlank()) email else zuid
                    handleLongClick(finalUserName, ZCUtil.getString(member["ZOID"]), name, chat.type, chat.chid, ZCUtil.getInteger(member["ROLE"]), isInviteUser, email)
                }
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
            // Returning true consumes the long press, so the row's click listener does not fire as
            // well.
            return true
        }
    }

    inner class MyChannelOnClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            try {
                val adapter = channelMemberAdapter!!
                val member = adapter.getMemberItem(view.tag as Int)
                val zuid = ZCUtil.getString(member["ZUID"])
                // In selection mode only members already picked react, and never yourself.
                if (adapter.addedList.size != 0) {
                    if (!cliqUser!!.zuid.equals(zuid, ignoreCase = true) && adapter.addedList.containsKey(zuid)) {
                        adapter.addOrModifyMember(zuid, ZCUtil.getDname(cliqUser, zuid, ZCUtil.getString(member["DNAME"])))
                    }
                    return
                }
                val dname = ZCUtil.getDname(cliqUser, zuid, ZCUtil.getString(member["DNAME"]))
                val role = ZCUtil.getInteger(member["ROLE"])
                // A role of -1 skips tracking. Any other role indexes
                // ActionsUtils.PARTICIPANT_TYPE, so a role outside that array throws, the catch
                // below takes it, and no screen opens.
                if (role != -1) {
                    ActionsUtils.sourceTypeMainAction(cliqUser, "Header actions", "Channel participant", ActionsUtils.PARTICIPANT_TYPE[role])
                }
                if (role == ZohoChatContract.CHANNELMEMBERROLE.BOT.value()) {
                    // Bots open their details instead of a profile.
                    val intent = Intent(requireActivity(), DetailsActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("currentuser", cliqUser!!.zuid)
                    bundle.putString("id", zuid)
                    bundle.putString("title", dname)
                    intent.putExtras(bundle)
                    startActivity(intent)
                } else {
                    val isInvitedUser = ZCUtil.getInteger(member["INVITEDUSER"]) == 1
                    // The email goes to the profile only for invited users.
                    openProfile(zuid, dname, if (isInvitedUser) ZCUtil.getString(member["EMAIL"]) else null)
                }
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }
    }

    private fun openProfile(zuid: String?, dname: String?, email: String?) {
        val profileIntent = Intent(requireActivity(), ProfileActivity::class.java)
        chid?.let { profileIntent.putExtra("chid", it) }
        profileIntent.putExtra("currentuser", cliqUser!!.zuid)
        email?.let { profileIntent.putExtra("email", it) }
        profileIntent.putExtra("userid", zuid)
        profileIntent.putExtra("username", dname)
        startActivity(profileIntent, ActivityOptions.makeCustomAnimation(requireActivity(), R.anim.enter, R.anim.idle).toBundle())
    }

    /** Refetches the channel and its members after a change on the server. */
    private fun syncChannel() {
        val chat = ChatServiceUtil.getChatObj(cliqUser, chid)
        // Does nothing when the chat is missing or is not a channel.
        if (chat is ChannelChat) {
            ChannelServiceUtil.fetchChannelDetails(cliqUser, chat.channelid)
            // The channel details are fetched by channel id, and the members by both chat id and
            // channel id.
            GetChannelMemberUtil(cliqUser, chat.chid, chat.channelid).start()
        }
    }

    /** Result of a role change: the channel is synced again and a toast confirms it. */
    class ChangeRoleHandler(private val fragment: ChannelsParticipantFragment) : PEXEventHandler {
        override fun onComplete(response: PEXResponse, isCallUpdated: Boolean) {
            try {
                // The sync and the dismiss run on the thread that delivers this callback; only
                // ChannelParticipantRunnable is posted to the UI thread.
                fragment.syncChannel()
                fragment.loadingProgressDialog?.dismiss()
                fragment.requireActivity().runOnUiThread(ChannelParticipantRunnable(fragment, 0))
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }

        override fun onFailure(error: PEXError) {
            fragment.loadingProgressDialog?.dismiss()
            ViewUtil.showToastMessage(fragment.requireActivity(), fragment.getString(R.string.chat_error_message))
        }

        /**
         * Only onComplete, onFailure and onTimeOut act in these handler classes; the other
         * callbacks do nothing.
         */
        override fun onSuccess(response: PEXResponse) {}

        override fun onProgress(response: PEXResponse) {}

        override fun onBeforeSend(event: PEXEvent) {}

        /**
         * A timeout gets its own message here, separate from the failure text.
         */
        override fun onTimeOut(event: PEXEvent) {
            fragment.loadingProgressDialog?.dismiss()
            ViewUtil.showToastMessage(fragment.requireActivity(), fragment.getString(R.string.chat_error_timeout))
        }

        companion object {
            @JvmStatic
            fun onRoleChangeComplete(fragment: ChannelsParticipantFragment) {
                try {
                    ViewUtil.showToastMessage(fragment.requireActivity(), fragment.getString(R.string.chat_settings_role_change))
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
            }
        }
    }

    /** Result of the add-contact request of an invite: the list is read again. */
    class MyHandler(private val fragment: ChannelsParticipantFragment) : PEXEventHandler {
        override fun onComplete(response: PEXResponse, isCallUpdated: Boolean) {
            fragment.loadingProgressDialog?.dismiss()
            // Unlike the role and delete handlers, this one starts no channel sync; the posted
            // runnable follows the dismiss.
            fragment.requireActivity().runOnUiThread(ChannelParticipantRunnable(fragment, 1))
        }

        override fun onFailure(error: PEXError) {
            fragment.loadingProgressDialog?.dismiss()
            ViewUtil.showToastMessage(fragment.requireActivity(), fragment.getString(R.string.chat_error_message))
        }

        override fun onSuccess(response: PEXResponse) {}

        override fun onProgress(response: PEXResponse) {}

        override fun onBeforeSend(event: PEXEvent) {}

        override fun onTimeOut(event: PEXEvent) {
            fragment.loadingProgressDialog?.dismiss()
            ViewUtil.showToastMessage(fragment.requireActivity(), fragment.getString(R.string.chat_error_timeout))
        }

        companion object {
            @JvmStatic
            fun refreshParticipantsOnComplete(fragment: ChannelsParticipantFragment) {
                try {
                    fragment.viewModel?.refreshParticipants()
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
            }
        }
    }

    /** Result of removing a member or revoking an invite. */
    class DeleteHandler(
        private val fragment: ChannelsParticipantFragment,
        private val isInvitedUser: Boolean,
        private val ulist: String
    ) : PEXEventHandler {
        override fun onComplete(response: PEXResponse, isCallUpdated: Boolean) {
            try {
                // The server sync starts before the local invited row is deleted and the toast is
                // shown.
                fragment.syncChannel()
                if (isInvitedUser) {
                    // An invited user without an account is stored by email, so either column may match.
                    CursorUtility.INSTANCE.delete(
                        fragment.cliqUser, MyApplication.getAppContext().contentResolver, ZohoChatContract.ChannelMembers.CONTENT_URI,
                        "CHID=? and (ZUID=? or EMAIL=?)", arrayOf(fragment.chid!!, ulist, ulist)
                    )
                }
                fragment.loadingProgressDialog?.dismiss()
                ViewUtil.showToastMessage(
                    fragment.requireActivity(),
                    fragment.getString(if (isInvitedUser) R.string.chat_action_participant_revoke_invite_success else R.string.chat_action_participant_removed_success_msg)
                )
                fragment.requireActivity().runOnUiThread(ChannelParticipantRunnable(fragment, 1))
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }

        override fun onFailure(error: PEXError) {
            fragment.loadingProgressDialog?.dismiss()
            ViewUtil.showToastMessage(fragment.requireActivity(), fragment.getString(R.string.chat_error_message))
        }

        override fun onSuccess(response: PEXResponse) {}

        override fun onProgress(response: PEXResponse) {}

        override fun onBeforeSend(event: PEXEvent) {}

        override fun onTimeOut(event: PEXEvent) {
            fragment.loadingProgressDialog?.dismiss()
            // A timeout here shows the generic error text, not the timeout one.
            ViewUtil.showToastMessage(fragment.requireActivity(), fragment.getString(R.string.chat_error_message))
        }
    }

    /** Result of resending a channel invite. */
    class ReInviteHandler(private val fragment: ChannelsParticipantFragment) : PEXEventHandler {
        override fun onComplete(response: PEXResponse, isCallUpdated: Boolean) {
            fragment.loadingProgressDialog?.dismiss()
            ViewUtil.showToastMessage(fragment.requireActivity(), fragment.getString(R.string.chat_action_participant_resend_invite_success))
        }

        /**
         * Failure and timeout only dismiss the dialog; no toast is shown.
         */
        override fun onFailure(error: PEXError) {
            fragment.loadingProgressDialog?.dismiss()
        }

        override fun onSuccess(response: PEXResponse) {}

        override fun onProgress(response: PEXResponse) {}

        override fun onBeforeSend(event: PEXEvent) {}

        override fun onTimeOut(event: PEXEvent) {
            fragment.loadingProgressDialog?.dismiss()
        }
    }

    companion object {
        /** The user agreed to leave the ongoing group call for a video call. */
        @JvmStatic
        fun confirmVideoCall(cliqUser: CliqUser?, fragment: ChannelsParticipantFragment, zuid: String?, dname: String?, dialog: DialogInterface, which: Int) {
            leaveGroupCallAndCall(cliqUser, fragment, zuid, dname, true)
        }

        /** The user agreed to leave the ongoing group call for an audio call. */
        @JvmStatic
        fun confirmAudioCall(cliqUser: CliqUser?, fragment: ChannelsParticipantFragment, zuid: String?, dname: String?, dialog: DialogInterface, which: Int) {
            leaveGroupCallAndCall(cliqUser, fragment, zuid, dname, false)
        }

        private fun leaveGroupCallAndCall(cliqUser: CliqUser?, fragment: ChannelsParticipantFragment, zuid: String?, dname: String?, isVideo: Boolean) {
            // Ends the ongoing group call if one is still there, then starts the one-to-one call.
            // If the group call has already ended, the call starts directly.
            CallController.getOngoingGroupCallUser(cliqUser)?.let { CallController.getInstance(it).endGroupCall(null) }
            CallHandler.makeCall(cliqUser, fragment.requireActivity(), zuid, dname, isVideo, "Chat Action")
        }

        /**
         * Each of the three dismiss helpers only closes the dialog it is given.
         */
        @JvmStatic
        fun dismissInviteDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        @JvmStatic
        fun dismissVideoCallDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        @JvmStatic
        fun dismissAudioCallDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
