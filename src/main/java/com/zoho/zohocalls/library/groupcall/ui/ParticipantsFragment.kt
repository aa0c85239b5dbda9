/*
 * Shows the people in a group call as a full-height bottom sheet and lets the host ring everyone
 * or single users. The first list comes from the arguments bundle. While the sheet is resumed,
 * local broadcasts replace that list or mark one user as excluded. In chat calls that are not
 * thread chats, scrolling fetches further pages of chat members and rebuilds the list. Before each
 * list reaches GroupCallParticipantAdapter, joined users are added to the ring-all exclusions and
 * dropped from the ring timers. Ring state lives in the companion object, so every instance shares
 * it and it outlives any one sheet; initializeTimeOutListener must run before the state getters,
 * which dereference the listener with !!.
 */
package com.zoho.zohocalls.library.groupcall.ui

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.chat.zohocalls.getGroupCallObserver
import com.zoho.zohocalls.library.R
import com.zoho.zohocalls.library.ZohoCalls
import com.zoho.zohocalls.library.groupcall.GroupCallRingObject
import com.zoho.zohocalls.library.groupcall.GroupCallRingTimeoutListener
import com.zoho.zohocalls.library.groupcall.GroupCallRingTimerCallback
import com.zoho.zohocalls.library.groupcall.GroupCallRingUtil
import com.zoho.zohocalls.library.groupcall.GroupCallSignalling
import com.zoho.zohocalls.library.groupcall.constants.CallScopeType
import com.zoho.zohocalls.library.groupcall.data.ChatParticipantsResponse
import com.zoho.zohocalls.library.groupcall.data.ResponseParticipantsData
import com.zoho.zohocalls.library.groupcall.data.User
import com.zoho.zohocalls.library.groupcall.model.GroupCallParticipant

import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Passes itself to the adapter as GroupCallListCallBacks, so ring taps in the list arrive at
 * onRingAllUsers and onRingUser.
 */
class ParticipantsFragment : BottomSheetDialogFragment(), GroupCallListCallBacks {


    private lateinit var participantsAdapter: GroupCallParticipantAdapter
    private lateinit var participantsListView: RecyclerView
    private var participantListLayoutManager: LinearLayoutManager? = null
    /**
     * Set only by updateActiveParticipants; because it is lateinit, reading it before the first
     * broadcast or page would throw.
     */
    private lateinit var partcipantList: ArrayList<Any>
    private lateinit var toolBar: Toolbar
    private lateinit var toolBarTitle: TextView
    private lateinit var parentLayout: RelativeLayout
    private var participantCount = 0
    /**
     * Counts every entry handed to the adapter, section markers included. For example, [27, host,
     * 26, a, b] gives 5.
     */
    private var activeCount = 0
    private var argumentsBundle: Bundle? = null
    private var hostId: String? = null
    /**
     * Empty until onViewCreated. Because toString is called on a nullable, a missing key turns it
     * into the text "null" rather than staying empty.
     */
    private var currentUserId = ""
    private lateinit var loader: ProgressBar
    /**
     * Makes sure the personal-call ring-all timer is started at most once per fragment instance,
     * even if the view is created again.
     */
    private var isPersonalChatCallRingingAll = false
    private var loading: Boolean = true
    /**
     * Handles two intent shapes: one with "excluded_id" for a single user, and one with "p_list"
     * carrying a complete replacement list.
     */
    private  val updatesReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            if(intent!=null){
                if(intent.hasExtra("excluded_id")){
                   val uId = intent.getStringExtra("excluded_id")
                   if(!uId.isNullOrEmpty()){
                    // Recording the user here makes isRingAllApplicable return false for them
                    // while a ring-all is still running.
                    ringAllExcludedIds[uId!!] = 1
                       ringTimeoutListener?.changeBusyTimeOut(uId)
                       activity?.runOnUiThread{
                           participantsAdapter.refreshView(uId)
                       }
                   }
                }else {
                    val list: ArrayList<Any> =
                        intent.getSerializableExtra("p_list") as ArrayList<Any>
                    // Exclusions and timer removals are recorded before the adapter gets the new
                    // list.
                    removeParticipantRingMap(list)
                    updateActiveParticipants(list)
                }
            }
        }
    }

    /**
     * Returns the full display height in pixels for setupFullHeight. requireActivity throws if the
     * fragment is not attached.
     */
    private fun getWindowHeight(): Int {
       val displayMetrics = DisplayMetrics()
        requireActivity().windowManager
            .defaultDisplay
            .getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance nests the caller's bundle under "bundle". It is unwrapped here and read in
        // onViewCreated.
        argumentsBundle = arguments?.getBundle("bundle")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater
            .inflate(R.layout.groupcall_participants, container, false) as ViewGroup
        setHasOptionsMenu(true)
        loader = view.findViewById(R.id.loader)
        toolBar = view.findViewById(R.id.zohocalls_participant_tool_bar)
        toolBarTitle = toolBar.findViewById(R.id.zohocalls_partcipants_toolbar_title)
        participantsListView = view.findViewById(R.id.participant_list)
        parentLayout = view.findViewById(R.id.zohocalls_participant_parent_layout)
        // Runs on every view creation, before onViewCreated sets currentUserId. That is why
        // initiatePersonalChatRingAll reads the user id from GroupCallService instead.
        initiatePersonalChatRingAll()
        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Expanding in the show listener means the sheet container already exists. Any exception
        // is only turned into a string, so a failure leaves the sheet at its default height.
        bottomSheetDialog.setOnShowListener { dialog1 ->
            try {
                setupFullHeight(dialog1 as BottomSheetDialog)
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }
        return bottomSheetDialog
    }

    override fun onPause() {
        // Pairs with the registration in onResume. Broadcasts sent while the sheet is paused are
        // not delivered, so the list only changes while it is visible.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(updatesReceiver)
        super.onPause()
    }

    override fun onDestroyView() {
        // The host's expiry callback refers to this instance's adapter and activity. Clearing it
        // stops timer expiries from touching a destroyed view.
        callbacks = null
        super.onDestroyView()
    }

    override fun onResume() {
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(updatesReceiver, IntentFilter("update_participants"))
        super.onResume()
    }

    /**
     * isAlreadyRing false starts a ring-all. Local state changes only when the server call
     * succeeds: exclusions are cleared, a ring-all timer is added and every row is refreshed.
     * isAlreadyRing true cancels, sending no callbacks and clearing local state straight away.
     */
    override fun onRingAllUsers(isAlreadyRing: Boolean) {
        var ringApiCallbacks: GroupCallRingApiCallbacks? = null
        if(!isAlreadyRing) {
            ringApiCallbacks = object : GroupCallRingApiCallbacks {
                override fun onRingFailed() {
                    activity?.runOnUiThread {
                        Toast.makeText(
                            context,
                            "Ring Failed",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

                override fun onRingSuccess() {
                    ringAllExcludedIds.clear()
                    ringTimeoutListener?.addRingAll()
                        activity?.runOnUiThread {
                        participantsAdapter.refreshView(null)
                    }
                }
            }
        }
       // The request is sent only when the service has a call id, and the flag sent is the
       // negation of isAlreadyRing. The local cancel below still runs when there is no call id.
       GroupCallService.sharedInstance?.callId?.let {
           GroupCallSignalling.callRingAll(
               currentUserId,
               it,
               ringApiCallbacks,
               !isAlreadyRing,
               GroupCallService.sharedInstance?.deviceId)
       }
        if(isAlreadyRing){
            ringAllExcludedIds.clear()
            ringTimeoutListener?.removeRingAll()
            activity?.runOnUiThread{
                participantsAdapter.refreshView(null)
            }
        }
    }

    /**
     * Works like onRingAllUsers but for one user. A started ring adds an individual timer for
     * userId, and only that row is refreshed.
     */
    override fun onRingUser(userId: String, isAlreadyRing: Boolean) {
        var ringApiCallbacks: GroupCallRingApiCallbacks? = null
        if(!isAlreadyRing) {
            ringApiCallbacks = object : GroupCallRingApiCallbacks {
                override fun onRingFailed() {
                    activity?.runOnUiThread {
                        Toast.makeText(
                            context,
                            "Ringing Failed",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

                override fun onRingSuccess() {
                    activity?.runOnUiThread {
                        if (!isAlreadyRing) {
                            ringTimeoutListener?.addIndividualRing(userId)
                        }
                        participantsAdapter.refreshView(userId)
                    }
                }
            }
        }
        GroupCallService.sharedInstance?.callId?.let {
            GroupCallSignalling.callRingUser(
                currentUserId,
                it,
                userId, !isAlreadyRing,
                ringApiCallbacks,
                GroupCallService.sharedInstance?.deviceId)
        }
        if(isAlreadyRing) {
            // Cancelling also excludes the user from a ring-all that is still running, so the
            // ring-all state no longer applies to them after their own ring is removed.
            ringAllExcludedIds[userId] = 1
            ringTimeoutListener?.removeZuid(userId)
            participantsAdapter.refreshView(userId)
        }
    }

    private fun handleTheme() {
        // With no registered observer the light colours are used. This needs currentUserId, so it
        // is called only after onViewCreated has read it.
        val isDarkMode = ZohoCalls.getGroupCallObserver(currentUserId)?.isDarkMode() ?: false
        if (isDarkMode) {
            parentLayout.setBackgroundColor(requireContext().resources.getColor(R.color.zohocalls_black))
            toolBar.setBackgroundColor(requireContext().resources.getColor(R.color.zohocalls_black))
            toolBarTitle.setTextColor(requireContext().resources.getColor(R.color.zohocalls_white))
        } else {
            parentLayout.setBackgroundColor(requireContext().resources.getColor(R.color.zohocalls_white))
            toolBar.setBackgroundColor(requireContext().resources.getColor(R.color.zohocalls_white))
            toolBarTitle.setTextColor(requireContext().resources.getColor(R.color.zohocalls_participants_header_lighmode))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first list, which the bundle must carry under "p_list"; the adapter gets it further
        // down.
        val partcipantsList = argumentsBundle?.getSerializable("p_list") as ArrayList<Any>
        currentUserId = argumentsBundle?.getString("currentUserId").toString()
        handleTheme()
        // Taken once. The host check further down, which decides whether the expiry callback is
        // installed, uses this snapshot.
        hostId = GroupCallService.sharedInstance?.hostId
        participantCount = partcipantsList.size
        participantsAdapter = GroupCallParticipantAdapter(requireContext(),currentUserId,hostId,this)
        participantsListView.adapter = participantsAdapter
        participantListLayoutManager = LinearLayoutManager(requireContext())
        participantsListView.layoutManager = participantListLayoutManager
        activeCount = partcipantsList.size
        // The first list is already available from the bundle, so the loader is hidden at once.
        loader.visibility = View.GONE
        participantsListView.visibility = View.VISIBLE
        // Paging is installed only for CHAT-scope calls that are not thread chats, and only when
        // an observer is registered.
        if(ZohoCalls.getInstance(currentUserId).groupCallClient.callScope.type == CallScopeType.CHAT) {
            val grpcallbacks = ZohoCalls.getGroupCallObserver(currentUserId)
            if (grpcallbacks != null && !grpcallbacks.isThreadChat(ZohoCalls.getInstance(currentUserId).groupCallClient.callScope, currentUserId)) {
                participantsListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // The loading flag allows one page request at a time: it is cleared before
                        // the request and set again after a page arrives, and stays false
                        // once nextToken is null so no more pages are fetched. A failed request
                        // sets it again, so a later scroll retries the page.
                        if (newState != RecyclerView.SCROLL_STATE_SETTLING && loading) {
                            loading = false;
                            if (GroupCallService.sharedInstance?.next_token != null) {
                                // Asks the observer for the next page using the shared next_token
                                // and the string "100". The first lambda handles a page and the
                                // second handles a failure.
                                ZohoCalls.getInstance(currentUserId).groupCallClient.observer?.getGroupParticipants(
                                    currentUserId,
                                    GroupCallService.sharedInstance?.next_token,
                                    "100",
                                    ZohoCalls.getInstance(currentUserId).groupCallClient.callScope,
                                    { responseParticipantsList: ChatParticipantsResponse ->
                                        val responseParticipantsData: ResponseParticipantsData? =
                                            responseParticipantsList.participantsData;
                                        responseParticipantsList.toString()

                                        val responseUserList: ArrayList<User>? =
                                            responseParticipantsData?.users as ArrayList<User>?;
                                        if (responseUserList != null && responseUserList.isNotEmpty()) {
                                            responseUserList.removeAt(0);

                                            // Collects the ids of this page so their department
                                            // and designation can be merged into the shared
                                            // description map. This happens before the rows are
                                            // built, which read that map.
                                            val contacts: ArrayList<String> = ArrayList<String>()
                                            for (user in responseUserList) {
                                                contacts.add(user.zuid)
                                            }
                                            val userDescriptionMap =
                                                GroupCallService.sharedInstance?.userDescriptionMap
                                            if (userDescriptionMap != null) {

                                                val userInfo =
                                                    ZohoCalls.getInstance(currentUserId).groupCallClient.observer?.getDepartmentandDesignation(
                                                        currentUserId,
                                                        contacts
                                                    )
                                                userInfo?.let { userDescriptionMap.putAll(it) }
                                            }
                                            // Appends this page to the chat users already loaded.
                                            // Duplicates can remain; the scan below skips them
                                            // with the strings list.
                                            val mergedUsers = merge(
                                                GroupCallService.sharedInstance?.chatUser,
                                                responseUserList
                                            ) as ArrayList<User>?
                                            GroupCallService.sharedInstance?.chatUser = mergedUsers
                                            // The token moves forward only after the page has been
                                            // merged, so the next scroll asks for the following
                                            // page.
                                            GroupCallService.sharedInstance?.next_token =
                                                responseParticipantsList.participantsData?.nextToken
                                            // The whole list is rebuilt on every page: the host,
                                            // then joined non-hosts, then chat users who are not
                                            // call members. For example, with members h (host,
                                            // joined), a (joined) and b (not joined), and chat
                                            // users [a, b, c, c], the result is [27, h, 26, a, 25,
                                            // c].
                                            val participantList = arrayListOf<Any>()
                                            // A value of 1 means the current section's marker has
                                            // not been added yet. It is reset to 1 before the
                                            // chat-user section.
                                            var any = 1
                                            // The host section appears only when the host id is
                                            // known and the host is in members.
                                            if (GroupCallService.sharedInstance?.hostId != null) {
                                                val hostId = GroupCallService.sharedInstance?.hostId
                                                val hostMember =
                                                    GroupCallService.sharedInstance?.members?.get(
                                                        hostId
                                                    )
                                                if (hostMember != null) {
                                                    // section header marker for the host
                                                    participantList.add(27)
                                                    participantList.add(
                                                        GroupCallParticipant(
                                                            hostId!!,
                                                            hostMember.name,
                                                            GroupCallService.sharedInstance?.userDescriptionMap?.get(
                                                                hostId
                                                            ),
                                                            hostMember.joined,
                                                            hostMember.host
                                                        )
                                                    )
                                                }
                                            }
                                            val members =
                                                GroupCallService.sharedInstance?.members ?: LinkedHashMap()
                                            for (member in members) {
                                                // The host is left out here because it already has
                                                // its own section. Members who have not joined
                                                // appear in no section.
                                                if (!member.value.host && member.value.joined) {
                                                    if (any == 1) {
                                                        // section header marker for joined participants
                                                        participantList.add(26)
                                                        any = 0;
                                                    }
                                                    participantList.add(
                                                        GroupCallParticipant(
                                                            member.value.ID,
                                                            member.value.name,
                                                            GroupCallService.sharedInstance?.userDescriptionMap?.get(
                                                                member.value.ID
                                                            ),
                                                            member.value.joined,
                                                            member.value.host
                                                        )
                                                    )
                                                }
                                            }

                                            if (GroupCallService.sharedInstance?.chatUser != null) {
                                                val chatUser: ArrayList<User> =
                                                    GroupCallService.sharedInstance?.chatUser!!
                                                // Holds the lock of the chat-user list object read
                                                // just above while it is scanned, so other code that
                                                // locks the same object waits.
                                                synchronized(chatUser) {
                                                    any = 1;
                                                    val strings = arrayListOf<String>()
                                                    for (contact in GroupCallService.sharedInstance?.chatUser!!) {
                                                        // Anyone in members is skipped whether joined or
                                                        // not. Chat users are added as not joined and not
                                                        // host.
                                                        if (!members.containsKey(contact.zuid)) {
                                                            if (any == 1) {
                                                                // section header marker for chat members not in the call
                                                                participantList.add(25)
                                                                any = 0;
                                                            }
                                                            if (!strings.contains(contact.zuid)) {
                                                                strings.add(contact.zuid)
                                                                participantList.add(
                                                                    GroupCallParticipant(
                                                                        contact.zuid,
                                                                        contact.dName,
                                                                        GroupCallService.sharedInstance?.userDescriptionMap?.get(
                                                                            contact.zuid
                                                                        ),
                                                                        false,
                                                                        false
                                                                    )
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Both steps touch the adapter, so they are posted to
                                            // the UI thread. Exclusions are recorded before the
                                            // new list is shown.
                                            activity?.runOnUiThread() {
                                                removeParticipantRingMap(participantList)
                                                updateActiveParticipants(participantList)
                                            }

                                            loading = true;
                                            if (responseParticipantsList.participantsData
                                                    ?.nextToken == null
                                            ) {
                                                loading = false;
                                            }
                                        }
                                    },
                                    {
                                        loading = true
                                    })
                            }
                        }
                    }
                })
            }
        }
        // Joined users in the first list are excluded from ring-all and their timers removed
        // before the adapter receives the list.
        removeParticipantRingMap(partcipantsList)
        participantsAdapter.changeParticipantList(partcipantsList, activeCount)
        var backIcon: Drawable
        // Uses the same dark-mode test as handleTheme, so the back arrow contrasts with the
        // toolbar colour.
        if (ZohoCalls.getGroupCallObserver(currentUserId)?.isDarkMode() ?: false) {
            backIcon =
                resources.getDrawable(R.drawable.zohocalls_arrow_back_white)
        } else {
            backIcon =
                resources.getDrawable(R.drawable.zohocalls_arrow_back_black)
        }

        toolBar.navigationIcon = backIcon
        toolBar.setNavigationOnClickListener {
            dismiss()
        }
        // Only the host installs the UI expiry callback. It is held in the companion, so it is
        // shared by all instances and stays set until it is replaced or the view is destroyed.
        if(hostId==currentUserId) {
            // A ring-all expiry refreshes every row (null). A single-user expiry refreshes only
            // that user's row. Any other ring type is ignored.
            callbacks = object : GroupCallRingTimerCallback {
                override fun handleExpired(ringObject: GroupCallRingObject) {
                    if (ringObject.ringType == GroupCallRingUtil.RingType.RING_ALL) {
                        activity?.runOnUiThread {
                            participantsAdapter.refreshView(null)
                        }
                    } else if (ringObject.ringType == GroupCallRingUtil.RingType.RING_USER) {
                        activity?.runOnUiThread {
                            participantsAdapter.refreshView(ringObject.zuid)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only joined GroupCallParticipant entries count; section markers and users who have not
     * joined are skipped. Entries are never removed here; the exclusions are cleared only by a
     * ring-all success or cancel, the personal ring-all start, or terminateTimeOut.
     */
    private fun removeParticipantRingMap(pList: ArrayList<Any>){
        for ( item in pList){
            if(item is GroupCallParticipant && item.joined){
                ringAllExcludedIds[item.userId] = 1
                ringTimeoutListener?.removeConnectedObj(item.userId)
            }
        }
    }

    private fun setupFullHeight(bottomSheetDialog: BottomSheetDialog) {
        // design_bottom_sheet is the Material bottom sheet's container. If it is missing, the cast
        // throws into the try in onCreateDialog.
        val sheetContainer = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(sheetContainer)
        val layoutParams: ViewGroup.LayoutParams? = sheetContainer.layoutParams
        val windowHeight = getWindowHeight()
        // Giving the container the window height and then expanding it opens the sheet at full
        // height instead of at its peek height.
        layoutParams?.height = windowHeight
        sheetContainer.layoutParams = layoutParams
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }


    /**
     * Replaces the adapter's whole list. The count includes section markers, as in the paged
     * rebuild.
     */
    private fun updateActiveParticipants(pList: ArrayList<Any>){
        partcipantList = pList
        activeCount = pList.size
        participantsAdapter.changeParticipantList(partcipantList, activeCount)
    }

    /**
     * For PERSONAL-scope calls, starts the shared timer and a ring-all with the time left in the
     * window. For example, a call that began 10000 ms ago gets a 25000 ms timer; after the window
     * nothing starts. Exclusions are cleared first so nobody is skipped.
     */
    fun initiatePersonalChatRingAll(){
        val isPersonalCall = GroupCallService.sharedInstance?.currentUserId?.let {
            ZohoCalls.getInstance(it).groupCallClient.callScope.type == CallScopeType.PERSONAL
        } == true
        if(isPersonalCall && !isPersonalChatCallRingingAll) {
            isPersonalChatCallRingingAll = true
            val timeElapsed = GroupCallService.sharedInstance?.startTime?.let { System.currentTimeMillis() - it }
            // ring all only within the first 35 seconds after the call started
            if (timeElapsed != null && timeElapsed < 35000L) {
                ringAllExcludedIds.clear()
                initializeTimeOutListener()
                ringTimeoutListener?.addCustomTimerRingAll(35000L - timeElapsed)
            }
        }
    }
    /**
     * Returns a new list holding the items of a followed by those of b, keeping duplicates. For
     * example, [x, y] and [y, z] give [x, y, y, z]. a must be non-null because of a!!, and a null
     * b adds nothing.
     */
    fun <T> merge(a: List<T>?, b: List<T>?): List<T?>? {
        val merged = ArrayList<T?>(a!!)
        if (b != null) {
            merged.addAll(b)
        }
        return merged
    }
    /**
     * These fields belong to the class rather than an instance, so every sheet shares them and
     * they stay set after a sheet is destroyed, until terminateTimeOut.
     */
    companion object {

        @JvmStatic
        var ringTimeoutListener: GroupCallRingTimeoutListener? = null
        var callbacks: GroupCallRingTimerCallback? = null
        /**
         * Used as a set of user ids; the stored value is always 1. Users in it are skipped by
         * isRingAllApplicable.
         */
        var ringAllExcludedIds = HashMap<String, Int>()
        /**
         * Throws if the listener is null. Callers must run initializeTimeOutListener first or
         * check isRingAllPresent.
         */
        fun getRingAllTimeOutState(): GroupCallRingUtil.TimeoutType{
            return ringTimeoutListener!!.getTimeOutTypeRingAll()
        }
        /**
         * Also throws on a null listener; isRingingPresent is the null-safe check for one user.
         */
        fun getRingingState(userId:String): GroupCallRingUtil.TimeoutType{
            return ringTimeoutListener!!.getTimeOutTypeRing(userId)
        }
        /**
         * The listener is created only once, but the timer callback is installed again on every
         * call. That callback first moves an expired ring into the no-response state and then
         * forwards it to the UI callback, so refreshed rows already see the new state.
         */
        fun initializeTimeOutListener(){
            if(ringTimeoutListener==null) {
                ringTimeoutListener = GroupCallRingTimeoutListener()
            }
           ringTimeoutListener?.timerCallbacks = object : GroupCallRingTimerCallback {
               override fun handleExpired(ringObject: GroupCallRingObject) {
                   if(ringObject.timeoutType == GroupCallRingUtil.TimeoutType.RING_TIMEOUT){
                       if(ringObject.ringType == GroupCallRingUtil.RingType.RING_ALL){
                          ringTimeoutListener?.changeNoResponseTimeOutAll()
                       }else if(((ringObject.zuid)?.isNotEmpty()) == true){
                           ringTimeoutListener?.changeNoResponseTimeOut(ringObject.zuid!!)
                       }
                   }
                   callbacks?.handleExpired(ringObject)
               }

           }
        }
        /**
         * True only while a ring-all is active and the user is not excluded. For example, a user
         * who has joined was added to the exclusions, so this returns false for them.
         */
        fun isRingAllApplicable(userId: String): Boolean{
            if(ringTimeoutListener==null)
                 return false
            return ringTimeoutListener!!.containsRingAll() &&  !ringAllExcludedIds.containsKey(userId)
        }

        /**
         * Unlike the state getters, this returns false instead of throwing when no listener
         * exists.
         */
        fun isRingAllPresent():Boolean{
            if(ringTimeoutListener==null)
                return false
            return ringTimeoutListener!!.containsRingAll()
        }

        fun isRingingPresent(userId: String):Boolean{
            if(ringTimeoutListener==null)
                return false
            return ringTimeoutListener!!.containsRing(userId)
        }

        /**
         * Nests the caller's bundle under "bundle", where onCreate expects to find it.
         */
        fun newInstance(bundle: Bundle):ParticipantsFragment{
            val args = Bundle()
            args.putBundle("bundle",bundle)
            val fragment = ParticipantsFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Drops the listener and clears the exclusions, so the next call starts with no ring
         * state. Until initializeTimeOutListener runs again, the state getters will throw.
         */
        fun terminateTimeOut(){
            ringTimeoutListener?.startRingTimer("0", 0)?.cancel()
            ringTimeoutListener = null
            ringAllExcludedIds.clear()
        }
    }
}
