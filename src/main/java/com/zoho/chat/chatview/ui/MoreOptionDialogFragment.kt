/*
 * Builds and shows the long-press action menu for one chat message, inside a plain class bound to
 * an AppCompatActivity. The caller sets the message map and listener with setOnItemClickListener,
 * and optionally the chat and admin flags. getDataSet then turns the map and the host activity
 * type into a list of ChatWindowActions. That list is shown in one of three ways: launchMainAction
 * uses a full-screen dialog with a lockable bottom sheet and a search toolbar, while
 * launchLimitedMainActions and launchTempMessageActions use a plain BottomSheetDialog. A tapped
 * action reaches handleClick, which maps its numeric type either to a listener callback or to a
 * follow-up dialog for stars, reminders or reactions. The companion helpers are click handlers
 * that take the instance explicitly and reach its private state.
 */
package com.zoho.chat.chatview.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.adapter.BottomSheetAdapter
import com.zoho.chat.apptics.AppticsClient
import com.zoho.chat.chatactions.ActionsActivity
import com.zoho.chat.chatview.handlers.MediaPreviewAnimation
import com.zoho.chat.chatview.listeners.OnOptionSelectListener
import com.zoho.chat.chatview.util.ChatMessageAdapterUtil
import com.zoho.chat.chatview.util.ExecuteMessageActionUtil
import com.zoho.chat.chatview.util.LocakableBottomSheetBehaviour
import com.zoho.chat.chatview.util.QuickButtonParser
import com.zoho.chat.constants.ChatWindowActions
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.expressions.ui.fragments.AddReactionDialogFragment
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ktx.isValidContextForGlide
import com.zoho.chat.ktx.toastMessage
import com.zoho.chat.ui.BackButtonDialog
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.ui.MentionsActivity
import com.zoho.chat.ui.StarActivity
import com.zoho.chat.ui.ViewReactionsActivity
import com.zoho.chat.utils.DialogActionUtil
import com.zoho.chat.utils.ReminderUiUtils
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.ChatMsgAdapterUtils
import com.zoho.cliq.chatclient.chats.GuestChat
import com.zoho.cliq.chatclient.chats.ThreadChat
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.chats.domain.BotChat
import com.zoho.cliq.chatclient.chats.domain.ChannelChat
import com.zoho.cliq.chatclient.chats.domain.Chat
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isReadReceiptEnabled
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.parser.MentionsParser
import com.zoho.cliq.chatclient.remote.CliqExecutor
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.tasks.ParseTimeTask
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.AnimationPreferencesUtils
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.chat.MarkDownUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.wms.common.HttpDataWraper

import java.util.ArrayList
import java.util.HashMap
import java.util.Hashtable
import java.util.Locale

/**
 * One instance keeps the state for one message between launches. messageMap and the listener must
 * be set before any launch, because getDataSet and most click paths dereference them with !!.
 */
class MoreOptionDialogFragment {

    /**
     * Optional chat for the message. When it is deleted, getDataSet treats the message like a
     * pending one. Click types 12, 15 and 16 dereference it with !!, so it must be set before
     * those actions can run.
     */
    private var chatData: Chat? = null
    /**
     * Defaults to true. handleClick reads it when an action is tapped, not when the list is built,
     * so changing it after launch still takes effect.
     */
    private var isAttachmentForwardEnabled = true
    private var isFileSharingEnabled = true
    /**
     * Row fields of the message, read by key ("TYPE", "MSGUID", "CHATID", "META", ...). The star
     * handlers write "startype" into this same map, so the caller's map is changed.
     */
    private var messageMap: HashMap<Any?, Any?>? = null

    /**
     * Receives most chosen actions. Many branches call it with ?., so a missing listener just
     * ignores them. The star and add-reaction branches use !! and throw instead.
     */
    private var mItemClickListener: OnOptionSelectListener? = null
    private var activity: AppCompatActivity
    /**
     * Set only by the first constructor. When true, launchStarActions leaves out the back button
     * that returns to the main sheet.
     */
    private var onlyStar: Boolean = false
    /**
     * Replaced on each launchMainAction. isMainDialogVisible and the home/dismiss helpers act on
     * whichever dialog was created last.
     */
    var mainDialog: Dialog? = null
    /**
     * Written by getDataSet from the "_id" field. launchMainAction reads it right after calling
     * getDataSet, to decide whether the sheet is locked for a private chat.
     */
    private var pkId: Int = 0
    val cliqUser : CliqUser
    /**
     * Bound to the activity's main looper so the delayed sheet collapse runs on the UI thread.
     */
    val handler : Handler

    /**
     * Use this form for the star-only variant; otherwise it behaves like the two-argument
     * constructor.
     */
    constructor(cliqUser: CliqUser, onlyStar: Boolean, activity:AppCompatActivity) {
        this.activity = activity
        this.onlyStar = onlyStar
        this.cliqUser = cliqUser
        handler = Handler(activity.mainLooper)
    }

    /**
     * onlyStar keeps its default of false here.
     */
    constructor(cliqUser: CliqUser, activity: AppCompatActivity) {
        this.activity = activity
        this.cliqUser = cliqUser
        handler = Handler(activity.mainLooper)
    }

    /**
     * Stores references, not copies. Later edits the caller makes to the map are seen by the next
     * getDataSet or click.
     */
    fun setOnItemClickListener(messageMap: HashMap<Any?, Any?>?, OnItemClickListener: OnOptionSelectListener?) {
        this.messageMap = messageMap
        this.mItemClickListener = OnItemClickListener
    }

    /**
     * Reads the message fields and reduces the status to a flag: 1 for pending, failed or in a
     * deleted chat, 0 otherwise. It then picks an action builder by host activity class, adds
     * extension actions, and, when searchQuery is non-empty, keeps the titles that contain it.
     * Both sides are lowercased with Locale.ROOT, so the query "pin" matches the title "Pin
     * Message". A host that is none of the listed activities gets an empty list unless extension
     * actions apply.
     */
    fun getDataSet(searchQuery: String?): ArrayList<ChatWindowActions> {
        // Throws when no map has been set. Only launchMainAction checks this beforehand.
        val msgmap = this.messageMap!!
        val type = ZCUtil.getInteger(msgmap.get("TYPE"))
        val meta = ZCUtil.getString(msgmap.get("META"))
        // Side effect relied on by launchMainAction, which reads pkId after this call.
        pkId = ZCUtil.getInteger(msgmap.get("_id"))
        val msguid = ZCUtil.getString(msgmap.get("MSGUID"))
        val msgtime = ZCUtil.getString(msgmap.get("STIME"))
        var tempmessage = false
        var istemp = ZCUtil.getInteger(msgmap.get("ISTEMP"))
        // ISTEMP values 1 and 2 both mark a locally held temporary message.
        if (istemp == 1 || istemp == 2) {
            tempmessage = true
        }
        var msgStatus = ZCUtil.getInteger(msgmap.get("STATUS"))
        // msgStatus is reused from here on as a 0/1 flag. For example, a SENDING message in a live
        // chat gives 1, and a delivered one gives 0.
        if (tempmessage || msgStatus == ZohoChatContract.MSGSTATUS.FAILURE.value()
            || msgStatus == ZohoChatContract.MSGSTATUS.SENDING.value()
            || msgStatus == ZohoChatContract.MSGSTATUS.ONPROGRESS.value()
            || msgStatus == ZohoChatContract.MSGSTATUS.NOTSENT.value()
            || (chatData != null && (chatData as Chat).isDeleted)
        ) {
            msgStatus = 1
        } else {
            msgStatus = 0
        }
        val msg = ZCUtil.getString(msgmap.get("MESSAGE"))
        val senduid = ZCUtil.getString(msgmap.get("ZUID"))
        val isSticker = ZCUtil.getBoolean(msgmap.get("isSticker"))
        val zobotWidget = ZCUtil.getBoolean(msgmap.get("is_event_native_widget"))
        // Sharing is also disabled for native widget messages, but downloading follows only the
        // external-user field.
        var disableFilesExternalSharing = ZCUtil.getBoolean(msgmap.get("disable_files_external_user")) || zobotWidget
        val disableFilesExternalDownload = ZCUtil.getBoolean(msgmap.get("disable_files_external_user"))

        var TRANSLATION : String? = null
        // Translation text is read only for messages sent by someone else. For the user's own
        // messages it stays null.
        if (!cliqUser.zuid.equals(senduid, ignoreCase = true)) {
            TRANSLATION = ZCUtil.getString(msgmap.get("TRANSLATE"))
        }
        val isTranslated = ZCUtil.getBoolean(msgmap.get("show_translation"))

        val isPinned = ZCUtil.getBoolean(msgmap.get("isPinned"))

        var items = ArrayList<ChatWindowActions>()

        if (activity is ChatActivity) {
            // Pending or failed messages get the reduced set, built from chatData rather than from
            // the activity's chat object.
            if (msgStatus != 0) {
                items = DialogActionUtil.prepareTempMessageActionForChatWindow(cliqUser, activity, type, chatData, msg)
            } else {
                val chat = (activity as ChatActivity).chatObject
                var showThread = false
                val iszuid = cliqUser.zuid.equals(senduid, ignoreCase = true)
                // A thread can be offered only when all of these hold. The chat must be a channel,
                // a thread, or have more than two participants. It must not be a bot or guest
                // chat. The sender must be someone the user can chat with, and the message must
                // not be the user's own.
                showThread = (chat != null
                        && (chat is ChannelChat || chat.pcount > 2 || chat is ThreadChat)
                        && chat !is BotChat
                        && chat !is GuestChat
                        && ChatServiceUtil.canChatWithUser(cliqUser, senduid)
                        && !iszuid)
                var showReadstatus = false

                val clientSyncConfigurations = ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration

                // Read status is offered only for the user's own message in a non-bot chat, with
                // both read-receipt settings enabled. In a one-to-one chat it also needs IS_READ
                // == 1, so an unread message in a one-to-one chat gets false even when receipts
                // are on.
                showReadstatus = if (chat != null) {
                    if (chat !is BotChat && iszuid) {
                        if (chat is ChannelChat || chat.pcount > 2) {
                            clientSyncConfigurations.moduleConfig.isReadReceiptEnabled() && ChatServiceUtil.isCustomReadReceiptEnabled(cliqUser)
                        } else {
                            msgmap.containsKey("IS_READ") && ZCUtil.getInteger(msgmap.get("IS_READ")) == 1 && clientSyncConfigurations.moduleConfig.isReadReceiptEnabled() && ChatServiceUtil.isCustomReadReceiptEnabled(cliqUser)
                        }
                    } else {
                        false
                    }
                } else {
                    false
                }
                // Only the presence of these keys matters, not their values.
                val showReplyPrivately = msgmap.containsKey("THREAD_CHAT_ID")
                val isThreadMessage = msgmap.containsKey("THREAD_PARENT_MSG")
                // Without a message UID this branch leaves the list empty, so launchMainAction
                // shows nothing.
                if (msguid != null && msguid.isNotEmpty()) {
                    items = DialogActionUtil.prepareLongPressActionforChatWindow(cliqUser, this.activity, type, pkId.toString(), chat, meta, msguid, msg, TRANSLATION, isTranslated, isPinned, showThread, showReadstatus, showReplyPrivately,isThreadMessage,isSticker || zobotWidget,disableFilesExternalSharing,disableFilesExternalDownload)
                }
            }
        } else if (activity is StarActivity || activity is ActionsActivity) {
            // Starred and actions screens use chatData and have no thread, read-status or
            // translation options.
            items = DialogActionUtil.prepareLongPressActionforStarWindow(cliqUser, activity, type, pkId.toString(), chatData, meta, msg,disableFilesExternalSharing)
        } else if (activity is MentionsActivity) {
            // Mentions use the send time instead of the UID and also receive the download flag.
            items = DialogActionUtil.prepareLongPressActionforMentionWindow(cliqUser, activity, type, pkId.toString(), chatData, msgtime, msg, disableFilesExternalSharing, disableFilesExternalDownload)
        }

        //Custom Actions

        if (activity is ChatActivity && ChatServiceUtil.canShowMessageAction(cliqUser, type, meta) && msgStatus == 0 && msguid != null && msguid.isNotEmpty()) {
            val extensionList = ChatServiceUtil.getMessageActionObj(cliqUser, type, meta)
            for (extension in extensionList) {
                // 12 is the extension action type handled in handleClick
                var actions = ChatWindowActions(extension.name, ViewUtil.getLongPressActionDrawable(cliqUser, ContextCompat.getDrawable(activity, R.drawable.ic_msgaction)!!.mutate()), 12)
                actions.msgAction = extension
                actions.appDetails = extension.appdetailslist
                items.add(actions)
            }
        }
        val finaldata = ArrayList<ChatWindowActions>()
        // A null or empty query returns the unfiltered list itself.
        if (searchQuery != null && searchQuery.isNotEmpty()) {
            val searchCount = items.size
            for (i in 0 until searchCount) {
                val itemsList = items[i]
                if (itemsList.title.lowercase(locale = Locale.ROOT)
                        .contains(searchQuery.lowercase(locale = Locale.ROOT))
                ) {
                    finaldata.add(itemsList)
                }
            }
            return finaldata
        }
        return items
    }

    fun launchMainAction() {
        try {
            // Tracking preferences are wiped at the start of every launch; commit() writes
            // synchronously.
            ActionsUtils.getTrackingPrefs().edit().clear().commit()
            // Returns without showing anything when there is no message or the activity context is
            // no longer usable.
            if (messageMap == null || !activity.isValidContextForGlide()) {
                return
            }

            // This call also fills pkId, which the peek-height logic below needs.
            val dataItems = getDataSet(null)
            if (dataItems.size > 0) {

                val longpress_container = View.inflate(activity, R.layout.dialog_longpress_chatwindow, null)
                val optionlist = longpress_container.findViewById<RecyclerView>(R.id.longpress_recyclerview)
                val rel_noresult = longpress_container.findViewById<LinearLayout>(R.id.longpress_emptystate)
                val bottomSheetlyt = longpress_container.findViewById<RelativeLayout>(R.id.longpress_parent)
                val coordinator_lyt = longpress_container.findViewById<CoordinatorLayout>(R.id.longpress_coordinator)
                // The empty-search message fills at least the full device height, so the sheet
                // does not shrink when no action matches.
                rel_noresult.minimumHeight = DeviceConfig.getDeviceFullHeight()
                bottomSheetlyt.setBackgroundColor(Color.TRANSPARENT)
                // The cast requires the layout to declare LocakableBottomSheetBehaviour for this
                // view. Any other behaviour throws, and the outer catch reports it.
                val behaviour = BottomSheetBehavior.from(bottomSheetlyt) as LocakableBottomSheetBehaviour<*>

                mainDialog = object : Dialog(activity) {
                    // Back press hides the sheet; the sheet callback then dismisses the dialog
                    override fun onBackPressed() {
                        behaviour.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                }
                // A window feature must be requested before setContentView; the platform rejects
                // it afterwards.
                mainDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                mainDialog!!.setContentView(longpress_container)
                mainDialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The sheet slides within the whole screen, so the window fills it.
                mainDialog!!.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // The window resizes for the keyboard, keeping the search results visible while
                // typing.
                mainDialog!!.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

                // The decor view is kept at least device-height tall, matching the full-screen
                // layout set above.
                mainDialog!!.window?.decorView?.minimumHeight = DeviceConfig.getDeviceHeight()
                val searchtoolbar = longpress_container.findViewById<Toolbar>(R.id.longpress_toolbar)
                val layoutParams = searchtoolbar.layoutParams as ViewGroup.MarginLayoutParams
                // A negative top margin equal to the toolbar height moves the search toolbar up by
                // its own height.
                layoutParams.topMargin = -DeviceConfig.getToolbarHeight()
                searchtoolbar.navigationIcon = ViewUtil.changeDrawableColor(R.drawable.close_white, Color.parseColor(ColorConstants.getAppColor(cliqUser)))
                searchtoolbar.title = activity.getString(R.string.chat_action_bottomsheet_title)
                searchtoolbar.setTitleTextColor(activity.attributeColor(R.attr.chat_titletextview))
                // The close icon logs a "Home" event before dismissing; tapping outside the sheet
                // dismisses without logging.
                searchtoolbar.setNavigationOnClickListener {
                    onMainHomeClicked(this, it)
                }
                coordinator_lyt.setOnClickListener {
                    dismissMainDialog(this, it)
                }
                searchtoolbar.inflateMenu(R.menu.menu_search)
                val menu = searchtoolbar.menu
                val menuSearch = menu.findItem(R.id.action_filter_search).actionView as SearchView
                val adapter = BottomSheetAdapter(cliqUser, activity, dataItems)
                // Lets the adapter show its reaction row, using the message map passed to it next.
                adapter.supportAddReactions = true
                adapter.setChatData(messageMap)
                adapter.setBottomSheetClickListener(object : BottomSheetAdapter.BottomSheetClickListener {
                    // The action runs before the dialog closes. A follow-up dialog it opens, such
                    // as the star picker or reminder sheet, is left showing after this one is
                    // dismissed.
                    override fun onClick(listActions: Any?) {
                        val action = listActions as ChatWindowActions
                        handleClick(action)
                        mainDialog?.dismiss()
                    }

                    override fun onDismiss() {
                        mainDialog?.dismiss()
                    }
                })
                optionlist.adapter = adapter
                // Hideable must be true for the STATE_HIDDEN transitions used on open and back
                // press.
                behaviour.isHideable = true
                // In a private chat the sheet rests at 110dp and is locked at that height.
                if (ChatServiceUtil.isPrivateChat(cliqUser,"" + pkId)) {
                    behaviour.peekHeight = ViewUtil.dpToPx(110)
                    behaviour.isLocked = true
                } else {
                    if (activity is MentionsActivity || activity is StarActivity ) {
                        // Each row counts as 56dp. For example, at 3x density each row is 168px.
                        // Five rows give 840px, which is at most half of a 2400px screen (1200px),
                        // so the peek is 840px plus the toolbar. Ten rows give 1680px, so the peek
                        // is capped at 1200px.
                        val listHeight = dataItems.size * ViewUtil.dpToPx(56)
                        behaviour.peekHeight = if (listHeight <= DeviceConfig.getDeviceHeight() / 2) listHeight + DeviceConfig.getToolbarHeight() else DeviceConfig.getDeviceHeight() / 2
                    } else {
                        behaviour.peekHeight = DeviceConfig.getDeviceHeight() / 2
                    }
                }
                // The sheet starts hidden and is collapsed 300 ms later, so it slides up to its
                // peek height after the dialog appears.
                behaviour.state = BottomSheetBehavior.STATE_HIDDEN
                handler.postDelayed({ collapseSheet(behaviour) }, 300)

                behaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Reaching hidden, whether by swipe, back press or the initial state, is
                        // the single point where the dialog is dismissed.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            mainDialog?.dismiss()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

                })

                // The search view is styled below after showing; its child views already exist
                // because the layout was inflated earlier.
                mainDialog?.show()

                menuSearch.maxWidth = DeviceConfig.getDeviceWidth()
                // These appcompat ids reach the SearchView's internal text field and clear button
                // so they can be recoloured.
                val searchEditText = menuSearch.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
                searchEditText.setTextColor(ViewUtil.getAttributeColor(activity, R.attr.chat_titletextview))
                searchEditText.setHintTextColor(ViewUtil.getAttributeColor(activity, R.attr.toolbar_searchview_hint))
                searchEditText.hint = activity.getString(R.string.chat_search_widget_hint)
                ViewUtil.setCursorColor(searchEditText, Color.parseColor(ColorConstants.getAppColor(cliqUser)))
                val closeImg = menuSearch.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
                val crossDrawable = ContextCompat.getDrawable(activity, R.drawable.close_white)

                ViewUtil.changeToolbarBackColor(cliqUser, searchtoolbar)
                // A dark theme uses a white search icon and the plain close drawable. Otherwise
                // both are tinted with the app colour.
                if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
                    closeImg.setImageDrawable(crossDrawable)
                    menu.findItem(R.id.action_filter_search).setIcon(ViewUtil.changeDrawableColor(R.drawable.ic_search, Color.WHITE))
                } else {
                    closeImg.setImageDrawable(ViewUtil.changeDrawableColor(crossDrawable, Color.parseColor(ColorConstants.getAppColor(cliqUser))))
                    menu.findItem(R.id.action_filter_search).setIcon(ViewUtil.changeDrawableColor(R.drawable.ic_search, Color.parseColor(ColorConstants.getAppColor(cliqUser))))
                }

                menu.findItem(R.id.action_filter_search).setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                        // Opening search expands the sheet fully, leaving room for the filtered
                        // list and the keyboard.
                        behaviour.state = BottomSheetBehavior.STATE_EXPANDED


                        return true
                    }

                    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                        // Closing search restores the list built at launch and clears the empty
                        // state and subtitle.
                        adapter.changeDataSet(dataItems)
                        adapter.notifyDataSetChanged()
                        optionlist.scrollToPosition(0)
                        rel_noresult.visibility = View.GONE
                        searchtoolbar.subtitle = ""
                        return true
                    }
                })

                menuSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String): Boolean {
                        return false
                    }

                    override fun onQueryTextChange(newText: String): Boolean {
                        // Every keystroke rebuilds the list from the message map through
                        // getDataSet, which rewrites pkId and re-reads the status. An empty query
                        // brings back the full list.
                        adapter.changeDataSet(getDataSet(newText))
                        adapter.notifyDataSetChanged()
                        // An empty filter result shows the no-result view. Otherwise the list is
                        // scrolled back to the first match.
                        if (adapter.itemCount == 0) {
                            rel_noresult.visibility = View.VISIBLE
                        } else {
                            rel_noresult.visibility = View.GONE
                            optionlist.scrollToPosition(0)
                        }
                        // Returning false leaves the SearchView's default handling in place.
                        return false
                    }
                })
            }
        } catch (e: Exception) {
            // Errors during setup are reported as non-fatal, and any dialog already created may
            // not have been shown.
            Log.getStackTraceString(e)
            AppticsClient.setNonFatalException(e)
        }
    }

    /**
     * Shows the same action list in a standard BottomSheetDialog with no search and no lock.
     * Errors are caught and only passed to the log helper, without being reported.
     */
    fun launchLimitedMainActions() {
        try {
            val items = ArrayList<ChatWindowActions>()
            val bottomSheetDialog = BottomSheetDialog(activity)
            val contentView = View.inflate(activity, R.layout.listactionbottomsheet, null)
            val optionList = contentView.findViewById<RecyclerView>(R.id.bottomsheetlist)
            items.clear()
            items.addAll(getDataSet(null))
            if (items.size > 0) {
                val adapter: BottomSheetAdapter = BottomSheetAdapter(cliqUser,activity, items)
                adapter.setBottomSheetClickListener(object : BottomSheetAdapter.BottomSheetClickListener {
                    override fun onClick(listActions: Any?) {
                        val action = listActions as ChatWindowActions
                        handleClick(action)
                        bottomSheetDialog.dismiss()
                    }

                    override fun onDismiss() {
                        bottomSheetDialog.dismiss()
                    }
                })
                optionList.setAdapter(adapter)
                val layoutManager = LinearLayoutManager(activity)
                optionList.setLayoutManager(layoutManager)

                bottomSheetDialog.setContentView(contentView)
                // The sheet is expanded once it is shown, so every action is visible without
                // dragging.
                bottomSheetDialog.setOnShowListener { expandLimitedSheet(it) }
                bottomSheetDialog.show()
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Same presentation as launchLimitedMainActions but with no try/catch, so a failure here
     * reaches the caller.
     */
    fun launchTempMessageActions() {
        val items = ArrayList<ChatWindowActions>()
        val bottomSheetDialog = BottomSheetDialog(activity)
        val contentView = View.inflate(activity, R.layout.listactionbottomsheet, null)
        val optionList = contentView.findViewById<RecyclerView>(R.id.bottomsheetlist)

        items.clear()
        items.addAll(getDataSet(null))
        if (items.size > 0) {
            val adapter: BottomSheetAdapter = BottomSheetAdapter(cliqUser,activity, items)
            adapter.setBottomSheetClickListener(object : BottomSheetAdapter.BottomSheetClickListener {
                override fun onClick(listActions: Any?) {
                    val action = listActions as ChatWindowActions
                    handleClick(action)
                    bottomSheetDialog.dismiss()
                }

                override fun onDismiss() {
                    bottomSheetDialog.dismiss()
                }
            })
            optionList.setAdapter(adapter)
            val layoutManager = LinearLayoutManager(activity)
            optionList.setLayoutManager(layoutManager)

            bottomSheetDialog.setContentView(contentView)
            bottomSheetDialog.setOnShowListener { expandTempMessageSheet(it) }
            bottomSheetDialog.show()
        }
    }


    /**
     * Dispatches on the numeric type set by the DialogActionUtil builders, or 12 for extension
     * actions added in getDataSet. Types not listed here do nothing. Most branches forward the
     * whole message map to the listener; the rest open their own dialogs or activities.
     */
    fun handleClick(action: ChatWindowActions) {
        when (action.type) {
            2 -> mItemClickListener?.onCopySelected(messageMap)
            1 -> mItemClickListener?.onReplySelected(messageMap, true)
            6 -> mItemClickListener?.onForkSelected(messageMap)
            5 -> mItemClickListener?.onQuoteSelected(messageMap)
            4 -> {
                // A STAR value above 0 goes straight to onStarSelected. For example, STAR 3 skips
                // the picker, while STAR 0 opens launchStarActions.
                val startype = ZCUtil.getInteger(messageMap!!.get("STAR"))
                if (startype > 0) {
                    mItemClickListener!!.onStarSelected(messageMap)
                } else {
                    launchStarActions()
                }
            }
            8 -> mItemClickListener?.onDeleteSelected(messageMap)
            19 -> mItemClickListener?.onOtherMsgDeleteSelected(messageMap)
            3 -> {
                val type = ZCUtil.getInteger(messageMap?.get("TYPE"))
                // A message counts as an attachment only for the image, video, audio and
                // other-attachment types, compared by ordinal.
                val isAttachment = type == ZohoChatContract.MSGTYPE.ATTIMAGE.ordinal || type == ZohoChatContract.MSGTYPE.ATTVIDEO.ordinal || type == ZohoChatContract.MSGTYPE.ATTAUDIO.ordinal || type == ZohoChatContract.MSGTYPE.ATTOTHER.ordinal
                // The admin forwarding switch blocks attachments only; text messages are still
                // forwarded.
                if (!isAttachmentForwardEnabled && isAttachment) {
                    activity.toastMessage(activity.getString(R.string.file_forwarding_disabled_by_admin))
                } else {
                    mItemClickListener?.onForwardSelected(messageMap)
                }
            }
            9 -> mItemClickListener?.onEditSelected(messageMap)
            17 -> {
                // Records the action as done for its animation key before notifying the listener.
                AnimationPreferencesUtils.setActionDone(cliqUser,"MARK_UNREAD_ANIMATION", 21)
                mItemClickListener?.onMessageUnreadSelected(messageMap)
            }
            18 -> mItemClickListener?.onMessagePermalinkSelected(messageMap)
            23 -> mItemClickListener?.onViewReadReceipts(messageMap)
            20 ->mItemClickListener?.onTranslateMessageSelected(messageMap)
            21 -> mItemClickListener?.onPinMessageSelected(messageMap)
            25 -> mItemClickListener?.onThreadSelected(messageMap)
            22 -> mItemClickListener?.onReplyPrivatelySelected(messageMap)
            10 -> {
                AnimationPreferencesUtils.setActionDone(cliqUser,"REMINDER_ANIMATION", 20)
                launchReminderActions()
            }
            14-> {
                launchViewReactions()
            }
            13-> {
                AnimationPreferencesUtils.setActionDone(cliqUser,"REACTION_ANIMATION", 18)
                ActionsUtils.sourceAction(cliqUser,"Chat window","Long tap","Add reaction")
                mItemClickListener!!.onAddReactionSelected(messageMap)
            }
            15-> {
                if(isFileSharingEnabled){
                    ActionsUtils.sourceAction(cliqUser,"Chat window","Long tap","Save to gallery")
                    // The file and its name are looked up from the chat id and MSGUID, so chatData
                    // must be set.
                    MediaPreviewAnimation.saveImagetoGallery(cliqUser,activity, ChatServiceUtil.getFile(cliqUser, chatData!!.getChid(), messageMap!!["MSGUID"] as String?),ChatServiceUtil.getFileName(cliqUser, chatData!!.getChid(), messageMap!!["MSGUID"] as String?))
                }else{
                    activity.toastMessage(activity.getString(R.string.download_disabled_by_admin))
                }
            }
            16-> {
                // The file and name are resolved before the permission check, and are used only
                // when sharing is enabled.
                var fileName = ChatServiceUtil.getFileName(cliqUser, chatData!!.getChid(), messageMap!!["MSGUID"] as String?)
                var file = ChatServiceUtil.getFile(cliqUser, chatData!!.getChid(), messageMap!!["MSGUID"] as String?)
                if(isFileSharingEnabled){
                    ActionsUtils.sourceAction(cliqUser,"Chat window","Long tap","Save file to downloads")
                    MediaPreviewAnimation.saveFiletoDownload(cliqUser,activity,file, fileName)
                }else{
                    activity.toastMessage(activity.getString(R.string.download_disabled_by_admin))
                }
            }
            12 -> {
                // msgAction is set only for extension entries built in getDataSet, which is why
                // type 12 can dereference it.
                val extension = action.msgAction!!
                val actionid: String = extension.id
                val actionname: String = extension.name
                ActionsUtils.sourceTypeAction(cliqUser,"Chat window","Long tap","More from extensions",actionname)
                // The extension runs against chatData's chat id and receives the whole message
                // map.
                ExecuteMessageActionUtil(cliqUser, chatData!!.getChid(), actionid, actionname, messageMap).execute()
            }
            11-> {
                mItemClickListener?.onEditHistorySelected(messageMap)
            }
            24-> {
                mItemClickListener?.onShareFileExternally(messageMap)
            }
            26-> {
                mItemClickListener?.openThreadChatWindow(messageMap)
            }
        }
    }

    /**
     * Fills the smart-time row of the reminder sheet asynchronously. The row starts hidden and
     * transparent while ParseTimeTask asks for a time for this message. If the reply carries a
     * time above zero, the row fades in over 200 ms, shows the formatted time, and on tap prefills
     * the chat window's reminder dialog with it. A zero time, a reply of another shape or any
     * exception leaves the row hidden.
     */
    private fun handleParseTime(dialog: BackButtonDialog, reminderItem_time: LinearLayout, content: String?, chat_id: String?, message_time: String?, sender_id: String?) {
        reminderItem_time.alpha = 0f
        reminderItem_time.visibility = View.GONE
        val timedefaulttextview = reminderItem_time.findViewById<FontTextView>(R.id.time_default_text)
        CliqExecutor.execute(ParseTimeTask(cliqUser,chat_id, message_time), object : CliqTask.Listener() {
            override fun completed(cliqUser: CliqUser, response: CliqResponse) {
                super.completed(cliqUser, response)
                // Posts to the main looper so the view changes run on the UI thread, whatever
                // thread the task completes on.
                Handler(activity.mainLooper).post {
                    try {
                        // Expects a response shaped like {"data": {"time": ...}}. Any other shape
                        // throws a cast exception, which is logged.
                        val responseHashtabel = HttpDataWraper.getObject(response.data as String) as Hashtable<*, *>
                        val timelyt = responseHashtabel["data"] as Hashtable<*, *>
                        val time = ZCUtil.getLong(timelyt["time"])
                        if (time > 0) {
                            reminderItem_time.visibility = View.VISIBLE
                            reminderItem_time.animate().alpha(1f).setDuration(200).setInterpolator(AccelerateInterpolator()).start()
                            timedefaulttextview.text = ReminderUiUtils.getFormattedDateTime(time)
                            // The tag holds the same formatted text shown in the row.
                            reminderItem_time.tag = ReminderUiUtils.getFormattedDateTime(time)
                            reminderItem_time.setOnClickListener {
                                // Closes the quick-time sheet before the full reminder dialog
                                // opens.
                                dialog.dismiss()
                                if (activity is ChatActivity) {
                                    (activity as ChatActivity).createReminderDialog.setContent(content)
                                    (activity as ChatActivity).createReminderDialog.setCurrentSelectedTimeInMillis(time)
                                    (activity as ChatActivity).createReminderDialog.setChat_id(chat_id)
                                    (activity as ChatActivity).createReminderDialog.setMessage_time(message_time)
                                    (activity as ChatActivity).createReminderDialog.setSender_id(sender_id)
                                    (activity as ChatActivity).createReminderDialog.setMessagemap(this@MoreOptionDialogFragment.messageMap)
                                    (activity as ChatActivity).createReminderDialog.show()
                                }
                                // Logged on every tap of the row, including when the host is not
                                // the chat window.
                                ActionsUtils.sourceAction(cliqUser,"From Message Action","Create reminder","Smart Time")
                            }
                        }
                    } catch (ex: Exception) {
                        Log.getStackTraceString(ex)
                    }
                }
            }
        })
    }

    /**
     * Only the chat window can create reminders. If it is recording audio, the user must first
     * confirm discarding the recording; confirming resets the recorder and then opens the reminder
     * sheet, and cancelling just closes the alert.
     */
    private fun launchReminderActions() {
        if(activity is ChatActivity) {
            if ((activity as ChatActivity).isInRecordState){
                val builder = AlertDialog.Builder(activity, ColorConstants.getTheme(cliqUser))
                builder.setTitle(activity.getString(R.string.chat_actions_audio_discard_title))
                builder.setMessage(activity.getString(R.string.chat_actions_audio_discard_message))
                    .setPositiveButton(activity.getString(R.string.chat_actions_audio_discard_ok)) { dialog, which ->
                        (activity as ChatActivity).performCompleteResetTouchView()
                        performLaunchReminderActions()
                    }
                    .setNegativeButton(activity.getString(R.string.vcancel)) { di, i -> dismissReminderDialog(di, i) }
                    .create()
                val alertDialog = builder.create()
                alertDialog.show()
                val negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                // The negative button is tinted and recoloured only after show(), since the button
                // view does not exist before that.
                val tintedNegative = AdapterUiHelper.getTintedDialogButton(cliqUser,negativeButton,alertDialog, AlertDialog.BUTTON_POSITIVE)
                AdapterUiHelper.setButtonAppColor(cliqUser,tintedNegative!!)
                ThemeUtil.setFont(cliqUser, alertDialog)
            }else{
                performLaunchReminderActions()
            }
        }
    }

    /**
     * Opens the reactions screen for this message, passing the current user id, the message UID
     * and the chat id as extras.
     */
    private fun launchViewReactions(){
        ActionsUtils.sourceAction(cliqUser,"Chat window","Long tap","View reactions")
        val msguid = ZCUtil.getString(messageMap!!.get("MSGUID"))
        val chid = ZCUtil.getString(messageMap!!.get("CHATID"))
        val viewReaction = Intent(activity, ViewReactionsActivity::class.java)
        viewReaction.putExtra("currentuser", cliqUser.zuid)
        viewReaction.putExtra("msguid", msguid)
        viewReaction.putExtra("chid", chid)
        activity.startActivity(viewReaction)
    }

    /**
     * Builds the reminder sheet with preset times, a smart time and a custom option. It also
     * derives the reminder text: a file message uses its file name, the listed text types use the
     * formatted message body, and any other type gets null content.
     */
    private fun performLaunchReminderActions() {
        val dialog = BackButtonDialog(activity)
        dialog.setExpand(true)
        val contentView = View.inflate(activity, R.layout.dialog_action_setreminder, null)
        val reminderItem_default = contentView.findViewById<LinearLayout>(R.id.time_default)
        val reminderItem_15mins = contentView.findViewById<LinearLayout>(R.id.time_15mins)
        val reminderItem_1hour = contentView.findViewById<LinearLayout>(R.id.time_1hour)
        val reminderItem_tomorrow = contentView.findViewById<LinearLayout>(R.id.time_tomorrow)
        val reminderItem_custom = contentView.findViewById<LinearLayout>(R.id.time_custom)

        // Offsets are fixed when the sheet is built: 15 × 60 × 1000 = 900000 ms, 3600000 ms, and
        // 86400000 ms for one day. They are measured from the moment the sheet opens, not from the
        // tap.
        val timeup15mins = System.currentTimeMillis() + (15 * 60 * 1000)
        val timeup1hour = System.currentTimeMillis() + (60 * 60 * 1000)
        val timeupmarrow = System.currentTimeMillis() + 1 * 86400000
        val chat_id = ZCUtil.getString(messageMap!!.get("CHATID"))
        val message_time = ZCUtil.getString(messageMap!!.get("STIME"))
        var mentions = false
        val sender_id = ZCUtil.getString(messageMap!!.get("ZUID"))
        val msgtype = ZCUtil.getInteger(messageMap!!.get("TYPE"))
        val meta = ZCUtil.getString(messageMap!!.get("META"))
        // A missing REVISION becomes -1 and is treated like the oldest format below.
        val revision = if(messageMap!!.containsKey("REVISION")) ZCUtil.getInteger(messageMap!!.get("REVISION")) else -1
        var parsedMessage: String? = null
        var isFile = false
        // Non-plain messages carry a serialized object in MESSAGE, and its "fName" entry becomes
        // the reminder text.
        if (msgtype != ZohoChatContract.MSGTYPE.MESSAGE.ordinal) {
            val msg = ZCUtil.getString(messageMap!!.get("MESSAGE"))
            if (msg!!.isNotEmpty()) {
                val fsData = HttpDataWraper.getObject(msg) as Hashtable<*, *>
                parsedMessage = ZCUtil.getString(fsData.get("fName"))
            }
            isFile = parsedMessage != null && parsedMessage.isNotEmpty()
        }
        // The displayed type comes from the meta data, so a message stored as plain text can still
        // be classed differently here.
        val msgtypereal = ChatMsgAdapterUtils.getMetaMsgType(cliqUser, meta,msgtype,false,false,false)
        if (!isFile) {
            // Only plain and rich text message types carry a body usable as reminder content
            if (msgtypereal == ZohoChatContract.MSGTYPE.MESSAGE.ordinal || msgtypereal == 21 || msgtypereal == 22 || msgtypereal == 23 || msgtypereal == 24 || msgtypereal == 25 || msgtypereal == 26) {
                parsedMessage = ZCUtil.getString(messageMap!!.get("MESSAGE"))
            } else {
                parsedMessage = null
            }
        }
        // Text is normalised, run through quick-button markdown, parsed for mentions using the
        // meta table, and URL-formatted. It is then flattened to a plain string, so any spans are
        // dropped.
        if (parsedMessage != null) {
            val metaInfo = HttpDataWraper.getObject(meta)
            var metaTable: Hashtable<*, *>? = null
            if (metaInfo is Hashtable<*, *>) {
                metaTable = metaInfo
                // Only the presence of a "mentions" key is recorded; it later decides the flag
                // passed to the custom reminder dialog.
                mentions = metaInfo.containsKey("mentions")
            }
            // Revision 0 or below takes the old HTML-style path; revision 1 and above uses
            // markdown. For example, REVISION 2 takes the markdown path with the quick-button flag
            // true, while a missing revision (-1) takes the old path with it false.
            val isOldRevision = revision <= 0
            if(isOldRevision){
                // Old-format text turns newlines into <br />, joins adjacent blockquotes with a
                // break, and replaces <hr> with a break followed by a fixed row of repeated
                // characters.
                parsedMessage = parsedMessage.replace("\n", "<br />")
                    .replace("</blockquote><blockquote>", "<br />")
                    .replace("<hr>", "<br />\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500")
            }else{
                parsedMessage = MarkDownUtil.applyLineMarkDown(parsedMessage)
            }
            parsedMessage = QuickButtonParser.reformatQuickbuttonMarkDown(revision >= 1,parsedMessage)
            val textMsg = MentionsParser.parseHtmlData(cliqUser, activity, parsedMessage, null, metaTable, chat_id, isOldRevision)
            val formatedMessage = ChatMessageAdapterUtil.formatUrlString(cliqUser,activity, textMsg,0)
            parsedMessage = formatedMessage.toString()
        }
        // The smart-time row starts empty and is filled later by the network reply.
        handleParseTime(dialog, reminderItem_default, parsedMessage, chat_id, message_time, sender_id)
        // Stable copies are captured by the click lambdas below.
        var finalParsedMessage = parsedMessage
        var finalMentions = mentions

        // Each preset passes its precomputed time to a companion handler together with the shared
        // reminder fields.
        reminderItem_15mins.setOnClickListener { onReminder15MinClicked(this,finalParsedMessage,timeup15mins,chat_id,message_time,sender_id,dialog,it) }
        reminderItem_1hour.setOnClickListener { onReminder1HourClicked(this,finalParsedMessage,timeup1hour,chat_id,message_time,sender_id,dialog,it) }
        reminderItem_tomorrow.setOnClickListener { onReminder1DayClicked(this,finalParsedMessage,timeupmarrow,chat_id,message_time,sender_id,dialog,it) }
        // The custom option sets no time and passes true to show() exactly when the message meta
        // has no "mentions" key.
        reminderItem_custom.setOnClickListener {
            if (activity is ChatActivity) {
                (activity as ChatActivity).createReminderDialog.setContent(finalParsedMessage)
                (activity as ChatActivity).createReminderDialog.setChat_id(chat_id)
                (activity as ChatActivity).createReminderDialog.setMessage_time(message_time)
                (activity as ChatActivity).createReminderDialog.setSender_id(sender_id)
                (activity as ChatActivity).createReminderDialog.setMessagemap(this@MoreOptionDialogFragment.messageMap)
                (activity as ChatActivity).createReminderDialog.show(!(finalMentions))
                dialog.dismiss()
                ActionsUtils.sourceAction(cliqUser,"From Message Action","Create reminder","Custom time")
            }
        }
        // The floating back button closes this sheet and reopens the main action sheet.
        val backView = View.inflate(activity, R.layout.btmsheetbacklayout, null)
        val relMain = backView as RelativeLayout
        val btmsheetback = relMain.findViewById<View>(R.id.btmsheetback)
        val fabBack = btmsheetback as FloatingActionButton
        // The icon's own drawable is mutated and multiplied with the app colour on a white
        // background.
        fabBack.drawable.mutate().colorFilter = PorterDuffColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)),PorterDuff.Mode.MULTIPLY)
        fabBack.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
        fabBack.setOnClickListener { onReminderHomeClicked(this,dialog,it) }
        // The back view is added before the content is set on the dialog.
        dialog.addView(relMain)
        dialog.setContentView(contentView)
        dialog.show()
    }


    /**
     * Shows five star levels. Each writes its level, 1 to 5, into the message map as "startype"
     * before calling onStarSelected. In star-only mode there is no way back to the main sheet.
     */
    fun launchStarActions() {
        val dialog = BackButtonDialog(activity)
        dialog.setExpand(true)
        val contentView = View.inflate(activity, R.layout.dialog_action_starmessage, null)
        val moreStar1 = contentView.findViewById<LinearLayout>(R.id.star_one)
        val moreStar2 = contentView.findViewById<LinearLayout>(R.id.star_two)
        val moreStar3 = contentView.findViewById<LinearLayout>(R.id.star_three)
        val moreStar4 = contentView.findViewById<LinearLayout>(R.id.star_four)
        val moreStar5 = contentView.findViewById<LinearLayout>(R.id.star_five)

        moreStar1.setOnClickListener { onStarOneClicked(this,dialog,it) }
        moreStar2.setOnClickListener { onStarTwoClicked(this,dialog,it) }
        moreStar3.setOnClickListener { onStarThreeClicked(this,dialog,it) }
        moreStar4.setOnClickListener { onStarFourClicked(this,dialog,it) }
        moreStar5.setOnClickListener { onStarFiveClicked(this,dialog,it) }

        if (!onlyStar) {
            val backView = View.inflate(activity, R.layout.btmsheetbacklayout, null)
            val relMain = backView as RelativeLayout
            val btmsheetback = relMain.findViewById<View>(R.id.btmsheetback)
            val fabBack = btmsheetback as FloatingActionButton
            ColorConstants.applyPathToVector(activity,fabBack, R.drawable.ic_arrow_back,"topbackarrow",Color.parseColor(ColorConstants.getAppColor(cliqUser)))
            fabBack.backgroundTintList = ColorStateList.valueOf(ViewUtil.getAttributeColor(activity,R.attr.chat_drawable_toolbar_fill))
            fabBack.setOnClickListener { onStarHomeClicked(this,dialog,it) }
            dialog.addView(relMain)
        }

        dialog.setContentView(contentView)
        dialog.show()
    }

    fun isMainDialogVisible(): Boolean {
        // Returns false when no main dialog has been created yet.
        return mainDialog?.isShowing ?: false
    }

    fun setAttachmentForwardEnabled(enabled: Boolean) {
        isAttachmentForwardEnabled = enabled
    }

    fun setFileSharingEnabled(enabled: Boolean) {
        isFileSharingEnabled = enabled
    }

    /**
     * Needed before the save, download and extension actions, which read this chat's id.
     */
    fun setChatData(chat: Chat?) {
        chatData = chat
    }

    fun isAttachmentForwardEnabled(): Boolean {
        return isAttachmentForwardEnabled
    }

    fun isFileSharingEnabled(): Boolean {
        return isFileSharingEnabled
    }

    /**
     * Opens the emoji picker for this message. It assumes the host is the chat window and throws
     * otherwise. A selection made with no network is ignored. Otherwise it opens the reactions
     * view, broadcasts a local "update" for the chat so listeners can refresh, logs the event, and
     * finally hands the chosen code to the activity.
     */
    fun launchAddReaction() {
        AddReactionDialogFragment.display(activity,object : AddReactionDialogFragment.AddReactionDelegate{
            override fun onSmileySelected(code: String) {
                if (!ChatServiceUtil.isNetworkAvailable()) {
                    return
                }
                val chid = ZCUtil.getString(messageMap!!.get("CHATID"))
                (activity as ChatActivity).onViewAllReactionsSelected(messageMap)
                // Local broadcast with message "update" and the chat id; it stays inside this app
                // process.
                val intent = Intent("chatmessage")
                val bundle = Bundle()
                bundle.putString("message", "update")
                bundle.putString("chid", chid)
                intent.putExtras(bundle)
                val manager = LocalBroadcastManager.getInstance(activity)
                manager.sendBroadcast(intent)
                ActionsUtils.sourceMainAction(cliqUser,"Chat window","Add reaction")
                (activity as ChatActivity).onReactionClicked(cliqUser,messageMap, code,false)
            }
        })
    }

    /**
     * The helpers are static so Java code can call them; each one receives the instance and
     * reaches its private fields directly.
     */
    companion object {

        /** Search opened in the long-press sheet: its toolbar takes the search colours. */
        @JvmStatic
        fun invokeToolbarColor(fragment: MoreOptionDialogFragment, toolbar: Toolbar) {
            ViewUtil.changeToolbarBackColor(fragment.cliqUser, toolbar)
        }

        /**
         * design_bottom_sheet is the Material container that BottomSheetDialog wraps around its
         * content. The !! throws if the dialog was built without it.
         */
        @JvmStatic fun expandLimitedSheet(di: DialogInterface) {
            val bottomSheetDialog = di as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val behaviour = BottomSheetBehavior.from<View>(bottomSheet)
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }

        /**
         * Same expansion as expandLimitedSheet, used for the pending-message sheet.
         */
        @JvmStatic fun expandTempMessageSheet(di: DialogInterface) {
            val bottomSheetDialog = di as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val behaviour = BottomSheetBehavior.from<View>(bottomSheet)
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }

        @JvmStatic fun onStarOneClicked(fragment: MoreOptionDialogFragment,dialog: BackButtonDialog, view: View){
            // Writes into the caller's map, then notifies through the listener with !!, so a
            // missing listener throws before the picker closes.
            fragment.messageMap!!["startype"] = 1
            fragment.mItemClickListener!!.onStarSelected(fragment.messageMap)
            dialog.dismiss()
        }

        /**
         * Same as onStarOneClicked, with level 2.
         */
        @JvmStatic fun onStarTwoClicked(fragment: MoreOptionDialogFragment,dialog: BackButtonDialog, view: View){
            fragment.messageMap!!["startype"] = 2
            fragment.mItemClickListener!!.onStarSelected(fragment.messageMap)
            dialog.dismiss()
        }

        @JvmStatic fun onStarThreeClicked(fragment: MoreOptionDialogFragment,dialog: BackButtonDialog, view: View){
            fragment.messageMap!!["startype"] = 3
            fragment.mItemClickListener!!.onStarSelected(fragment.messageMap)
            dialog.dismiss()
        }

        /**
         * Same pattern with level 4; onStarThreeClicked and onStarFiveClicked use 3 and 5.
         */
        @JvmStatic fun onStarFourClicked(fragment: MoreOptionDialogFragment,dialog: BackButtonDialog, view: View){
            fragment.messageMap!!["startype"] = 4
            fragment.mItemClickListener!!.onStarSelected(fragment.messageMap)
            dialog.dismiss()
        }

        @JvmStatic fun onStarFiveClicked(fragment: MoreOptionDialogFragment,dialog: BackButtonDialog, view: View){
            fragment.messageMap!!["startype"] = 5
            fragment.mItemClickListener!!.onStarSelected(fragment.messageMap)
            dialog.dismiss()
        }

        @JvmStatic fun onReminder15MinClicked(fragment: MoreOptionDialogFragment,finalParsedMessage : String?,timeup15mins : Long,chat_id : String?,message_time : String?,sender_id : String?,dialog: BackButtonDialog,view: View){
            // The reminder dialog is prefilled only in the chat window. The sheet is still closed
            // and the event logged on any host.
            if (fragment.activity is ChatActivity) {
                (fragment.activity as ChatActivity).createReminderDialog.setContent(finalParsedMessage)
                (fragment.activity as ChatActivity).createReminderDialog.setCurrentSelectedTimeInMillis(timeup15mins)
                (fragment.activity as ChatActivity).createReminderDialog.setChat_id(chat_id)
                (fragment.activity as ChatActivity).createReminderDialog.setMessage_time(message_time)
                (fragment.activity as ChatActivity).createReminderDialog.setSender_id(sender_id)
                (fragment.activity as ChatActivity).createReminderDialog.setMessagemap(fragment.messageMap)
                (fragment.activity as ChatActivity).createReminderDialog.show()
            }
            dialog.dismiss()
            ActionsUtils.sourceAction(fragment.cliqUser,"From Message Action","Create reminder","15 Minutes")
        }

        @JvmStatic fun onReminder1HourClicked(fragment: MoreOptionDialogFragment,finalParsedMessage : String?,timeup1hour : Long,chat_id : String?,message_time : String?,sender_id : String?,dialog: BackButtonDialog,view: View){
            // Same as the 15-minute handler, using the one-hour time computed when the sheet was
            // built.
            if (fragment.activity is ChatActivity) {
                (fragment.activity as ChatActivity).createReminderDialog.setContent(finalParsedMessage)
                (fragment.activity as ChatActivity).createReminderDialog.setCurrentSelectedTimeInMillis(timeup1hour)
                (fragment.activity as ChatActivity).createReminderDialog.setChat_id(chat_id)
                (fragment.activity as ChatActivity).createReminderDialog.setMessage_time(message_time)
                (fragment.activity as ChatActivity).createReminderDialog.setSender_id(sender_id)
                (fragment.activity as ChatActivity).createReminderDialog.setMessagemap(fragment.messageMap)
                (fragment.activity as ChatActivity).createReminderDialog.show()
            }
            dialog.dismiss()
            ActionsUtils.sourceAction(fragment.cliqUser,"From Message Action","Create reminder","1 Hour")
        }

        @JvmStatic fun onReminder1DayClicked(fragment: MoreOptionDialogFragment,finalParsedMessage : String?,timeup1day: Long,chat_id : String?,message_time : String?,sender_id : String?,dialog: BackButtonDialog,view: View){
            // Same again, using the time one day (86400000 ms) after the sheet was built.
            if (fragment.activity is ChatActivity) {
                (fragment.activity as ChatActivity).createReminderDialog.setContent(finalParsedMessage)
                (fragment.activity as ChatActivity).createReminderDialog.setCurrentSelectedTimeInMillis(timeup1day)
                (fragment.activity as ChatActivity).createReminderDialog.setChat_id(chat_id)
                (fragment.activity as ChatActivity).createReminderDialog.setMessage_time(message_time)
                (fragment.activity as ChatActivity).createReminderDialog.setSender_id(sender_id)
                (fragment.activity as ChatActivity).createReminderDialog.setMessagemap(fragment.messageMap)
                (fragment.activity as ChatActivity).createReminderDialog.show()
            }
            dialog.dismiss()
            ActionsUtils.sourceAction(fragment.cliqUser,"From Message Action","Create reminder","1 Day")
        }


        /**
         * Logs a "Home" event before closing the current main dialog.
         */
        @JvmStatic fun onMainHomeClicked(fragment: MoreOptionDialogFragment,view: View){
            ActionsUtils.sourceAction(fragment.cliqUser,"Chat window","Long tap","Home")
            fragment.mainDialog?.dismiss()
        }

        /**
         * Outside-tap variant of the close handler: it dismisses without logging.
         */
        @JvmStatic fun dismissMainDialog(fragment: MoreOptionDialogFragment,view: View){
            fragment.mainDialog?.dismiss()
        }

        /**
         * Returns from the star picker to the main sheet. launchMainAction rebuilds the sheet from
         * scratch and replaces mainDialog.
         */
        @JvmStatic fun onStarHomeClicked(fragment: MoreOptionDialogFragment,dialog: BackButtonDialog,view: View){
            ActionsUtils.sourceTypeAction(fragment.cliqUser,"Chat window","Long tap","Star","Home")
            dialog.dismiss()
            fragment.launchMainAction()
        }

        /**
         * Same return path from the reminder sheet, rebuilding the main sheet.
         */
        @JvmStatic fun onReminderHomeClicked(fragment: MoreOptionDialogFragment,dialog: BackButtonDialog,view: View){
            ActionsUtils.sourceAction(fragment.cliqUser,"From Message Action","Create reminder","Home")
            dialog.dismiss()
            fragment.launchMainAction()
        }

        @JvmStatic fun dismissReminderDialog(di: DialogInterface, i: Int) {
            // Used by the cancel button of the discard-recording alert.
            di.dismiss()
        }

        /**
         * Moves the sheet to the peek height chosen in launchMainAction, which gives the slide-up
         * after the hidden start state.
         */
        @JvmStatic fun collapseSheet(behaviour: LocakableBottomSheetBehaviour<*>){
            behaviour.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

}
