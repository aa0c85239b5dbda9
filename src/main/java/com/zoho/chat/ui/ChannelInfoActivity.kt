/*
 * Shows a channel's details screen and lets the user join the channel from it. onCreate reads the
 * channel id, ocid, title, type and new-allowed flag from the launch extras and hosts a
 * DetailsFragment that gets the same extras. It then shows either a join button or the floating
 * action button, depending on whether the channel is joined or archived. If the stored status is
 * NEW_ALLOWED, opening the screen also changes it to AVAILABLE. Tapping join calls the companion's
 * onJoinClick, which runs a JoinChannelTask; an OK reply marks the channel JOINED, updates chat
 * history and opens ChatActivity, and any other outcome goes through onJoinFailed. onCreate and
 * those companion functions share the fields chid, ocid, title and the progress and text views.
 */
package com.zoho.chat.ui

import android.content.ContentValues
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.chatactions.DetailsFragment
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chathistory.ChatHistoryUtil
import com.zoho.cliq.chatclient.chats.domain.ChannelChat
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.remote.CliqExecutor
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.tasks.JoinChannelTask
import com.zoho.cliq.chatclient.remote.tasks.ReadNewChannelTask
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.ArrayList
import java.util.Hashtable

/**
 * A theme-aware activity; refreshTheme below recolours the toolbar and status bar from the current
 * user's colour constants.
 */
class ChannelInfoActivity : BaseThemeActivity() {

    private var toolBar: Toolbar? = null
    private var fabbotbasebtn: FloatingActionButton? = null
    @JvmField
    var title: String? = null
    @JvmField
    var chid: String? = null
    @JvmField
    var channeljointxt: FontTextView? = null
    private var channeljoinbtn: RelativeLayout? = null
    @JvmField
    var channeljoinprogress: ProgressBar? = null

    private var cliqUser: CliqUser? = null
    /**
     * The channel id sent with JoinChannelTask and used for the zohochannel row lookup. It is kept
     * apart from chid, which identifies the chat.
     */
    private var ocid: String? = null
    /**
     * Only chooses which analytics action onJoinClick records when a join starts.
     */
    private var isNewAllowed = false
    override fun onBackPressed() {
        // The back action is recorded before super finishes the activity.
        ActionsUtils.sourceAction(cliqUser,"Channel info","mainAction","Back")
        super.onBackPressed()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.channelinfo)
        toolBar = findViewById<View>(R.id.tool_bar) as Toolbar
        fabbotbasebtn = findViewById<View>(R.id.fabbotbasebtn) as FloatingActionButton
        channeljointxt = findViewById<View>(R.id.channeljointxt) as FontTextView
        channeljoinprogress = findViewById<View>(R.id.channeljoinprogress) as ProgressBar
        // MULTIPLY with white keeps the spinner's own colours, so it only shows up against the
        // coloured join button.
        channeljoinprogress?.indeterminateDrawable?.setColorFilter(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY))
        val intent = intent
        // Stays -1 when there are no extras. Only the value 4 gets special handling: the
        // external-channel restriction on the button colour and in onJoinClick.
        var type = -1
        setSupportActionBar(toolBar)
        val bundle = intent.extras
        if (bundle != null) {
            // Without a currentuser key, cliqUser stays null, and the cliqUser!! in the row query
            // further down then throws.
            if (bundle.containsKey("currentuser")) {
                cliqUser = CommonUtil.getCurrentUser(this, bundle.getString("currentuser"))
            }
            chid = bundle.getString("chid")
            ocid = bundle.getString("ocid")
            title = bundle.getString("title")
            type = bundle.getInt("type")
            isNewAllowed = bundle.getBoolean("new_allowed")
            // When the caller passes no ocid, it is resolved from chid, so the join task and the
            // status lookup still have an id.
            if(ocid==null) {
                chid?.let { ocid = ChannelServiceUtil.getChannelOcid(cliqUser, it) }
            }
        }
        // chid must name a channel chat, or the cast throws. The title from the extras is replaced
        // by the stored channel title; a channel not joined yet has no chat, only its channel row.
        val chat = ChatServiceUtil.getChatObj(cliqUser,chid) ?: ChannelServiceUtil.getChannelChatFromUnameOrId(cliqUser, chid)
        title = (chat as ChannelChat).title

        toolBar!!.title = title
        channeljoinbtn = findViewById<View>(R.id.channeljoinbtn) as RelativeLayout


        val mainfragment: Fragment = DetailsFragment()

        // The fragment receives the very bundle this activity was started with, which may be null.
        mainfragment.arguments = bundle
        val dft = supportFragmentManager.beginTransaction()
        dft.add(R.id.channelinfolayoutcontainer, mainfragment,
            "DETAILS_FRAGMENT")
        dft.commit()
        // A local val lets Kotlin smart-cast chid to non-null. The property is a mutable var, so
        // it cannot be smart-cast directly.
        val chid = this.chid
        // If the channel is not joined, the join button shows unless the channel is archived, and
        // the FAB is hidden. If it is joined, or chid is null, the join button is hidden and the
        // FAB shows unless the channel is archived.
        if(chid!=null && !ChannelServiceUtil.isChatChannelJoined(cliqUser, chid)) {
            if(!ChannelServiceUtil.isChatChannelArchived(cliqUser,chid)) {
                channeljoinbtn!!.visibility = View.VISIBLE
            }
            fabbotbasebtn?.hide()
        } else {
            channeljoinbtn!!.visibility = View.GONE
            if(!ChannelServiceUtil.isChatChannelArchived(cliqUser,chid)) {
                fabbotbasebtn?.show()
            }
        }
        // The cast requires the button's background to be a GradientDrawable. When type is 4 and
        // other-org external channels are not allowed, the button is tinted with the disabled
        // colour; onJoinClick repeats that check and shows a toast instead of joining.
        val drawable = channeljoinbtn?.background as GradientDrawable
        if (type == 4 && !ChannelServiceUtil.isOtherOrgExternalChannelAllowed(cliqUser)) {
            drawable.setColor(ContextCompat.getColor(this, R.color.btndisabled))
            drawable.setStroke(
                ViewUtil.dpToPx(1 ),
                ContextCompat.getColor(this, R.color.btndisabled)
            )

        } else {
            drawable.setColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
            drawable.setStroke(
                ViewUtil.dpToPx(1),
                Color.parseColor(ColorConstants.getAppColor(cliqUser))
            )

        }
        // The activity itself is passed to the companion function, which reads and updates its
        // fields and views.
        channeljoinbtn?.setOnClickListener { v: View? ->
            onJoinClick(
                type,
                this,
                v
            )
        }
        // quotes are doubled so the ocid cannot break out of the SQL literal
        val cursor = AdapterUiHelper.executeRawCursorQuery("select * from zohochannel where OCID='", ocid?.replace("'", "''").toString(), "'", CursorUtility.INSTANCE, cliqUser!!)!!
        // Only the first matching row is read.
        if (cursor.moveToNext()) {
            val status = cursor.getInt(cursor.getColumnIndex("STATUS"))
            // STATUS is stored as the enum's ordinal, so it is compared by ordinal. The read task
            // is sent without a listener, and the row is set to AVAILABLE at once without waiting
            // for its result, so reopening the screen does not send it again.
            if(status==ZohoChatContract.CHANNELSTATUS.NEW_ALLOWED.ordinal){
                CliqExecutor.execute(
                    ReadNewChannelTask(cliqUser, ocid),
                    null
                )
                val values = ContentValues()
                values.put("STATUS", ZohoChatContract.CHANNELSTATUS.AVAILABLE.ordinal)

                CursorUtility.INSTANCE.update(
                    cliqUser, MyApplication.getAppContext().getContentResolver(), ZohoChatContract.Channel.CONTENT_URI,
                    values, "OCID=?", arrayOf(ocid)
                )
            }
        }
        // The cursor is closed whether or not a row matched.
        cursor.close()

        refreshTheme(false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is cleared and rebuilt on every call; onStart invalidates it so the toolbar
        // title is applied again.
        menu.clear()
        var actionBar = supportActionBar
        actionBar?.setDisplayShowHomeEnabled(true)
        actionBar?.setHomeButtonEnabled(true)
        actionBar?.title = actionBar?.title
        actionBar?.subtitle = null
        actionBar?.setDisplayShowCustomEnabled(false)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        // Applies the stored channel title set in onCreate.
        if(toolBar!=null) toolBar!!.title = title
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            ActionsUtils.sourceAction(cliqUser,"Channel info","mainAction","Home")
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Forces onCreateOptionsMenu to run again each time the activity becomes visible.
        invalidateOptionsMenu()
    }


    companion object {

        /**
         * There are three outcomes: a restricted toast for blocked external channels, a join
         * request when the channel is not yet joined, and a direct jump to the chat when it is
         * already joined. When chid or ocid is unknown, it falls back to the restricted toast.
         */
        private fun onJoinClick(type: Int, activity: ChannelInfoActivity, v: View?) {
            if (type == 4 && !ChannelServiceUtil.isOtherOrgExternalChannelAllowed(activity.cliqUser)) {
                ViewUtil.showToastMessage(
                    activity,
                    activity.getString(R.string.chat_channel_join_restricted)
                )
                ActionsUtils.sourceAction(activity.cliqUser, "Channel info", "Join", "Failure")
                return
            }

            val chid = activity.chid
            // A request is sent only when chid and ocid are both known and the stored state says
            // the channel is not joined.
            if (chid != null && !ChannelServiceUtil.isChatChannelJoined(
                    activity.cliqUser,
                    chid
                ) && activity.ocid != null
            ) {
                try {
                    // A visible spinner means a request is already in flight, so repeated taps are
                    // ignored and no duplicate join is sent.
                    if (activity.channeljoinprogress != null && activity.channeljoinprogress!!.visibility == View.VISIBLE)
                        return
                    if (activity.isNewAllowed) {
                        ActionsUtils.sourceAction(
                            activity.cliqUser,
                            "New channel",
                            "Channel info",
                            "Join"
                        )
                    } else {
                        ActionsUtils.sourceAction(
                            activity.cliqUser,
                            "Channel info",
                            "Join",
                            "Success"
                        )
                    }
                    // The label is swapped for the spinner until the callback arrives;
                    // onJoinFailed swaps them back.
                    activity.channeljointxt?.visibility = View.INVISIBLE
                    activity.channeljoinprogress?.visibility = View.VISIBLE
                    CliqExecutor.execute(
                        JoinChannelTask(activity.cliqUser, activity.ocid),
                        object : CliqTask.Listener() {
                            override fun completed(cliqUser: CliqUser, response: CliqResponse) {
                                super.completed(cliqUser, response)
                                try {
                                    if (response.data != null) {
                                        // The body must parse to a Hashtable with a "status" key
                                        // and, on OK, "data" holding a "CHANNEL" table. A cast
                                        // that fails on another shape lands in the catch below,
                                        // which calls onJoinFailed.
                                        val json = HttpDataWraper.getObject(response.data as String)
                                        val obj = json as Hashtable<*, *>
                                        // Only this branch leaves the screen. Any other status
                                        // reports the failure and restores the join button.
                                        if ((obj["status"] as String?).equals("OK", ignoreCase = true)) {
                                            val data = obj["data"] as Hashtable<*, *>
                                            val cht = data["CHANNEL"] as Hashtable<String, Any>?
                                            ChannelServiceUtil.updateChannelData(
                                                cliqUser,
                                                ZohoChatContract.CHANNELSTATUS.JOINED,
                                                cht,
                                                false
                                            )
                                            // The channel is wrapped in a one-element list because
                                            // the history update takes a list of channels.
                                            val historyChannelsList = ArrayList<Hashtable<String, Any>>()
                                            historyChannelsList.add(cht as Hashtable<String, Any>)
                                            ChatHistoryUtil.updateChannelChatHistory(
                                                cliqUser,
                                                historyChannelsList
                                            )
                                            val intent =
                                                Intent(activity, ChatActivity::class.java)
                                            val bundle = Bundle()
                                            // The chat is opened with the title loaded from
                                            // storage in onCreate, not the title from the extras.
                                            bundle.putString("chid", activity.chid)
                                            bundle.putString("title", activity.title)
                                            intent.putExtras(bundle)
                                            activity.startActivity(intent)
                                            activity.finish()
                                        } else {
                                            // onJoinFailed touches views, so it is posted to the
                                            // UI thread from the task callback.
                                            activity.runOnUiThread { onJoinFailed(activity) }
                                        }
                                    }
                                } catch (e: Exception) {
                                    Log.e("ChannelInfoActivity", Log.getStackTraceString(e))
                                    activity.runOnUiThread { onJoinFailed(activity) }
                                }
                            }

                            override fun failed(cliqUser: CliqUser, response: CliqResponse) {
                                super.failed(cliqUser, response)
                                activity.runOnUiThread { onJoinFailed(activity) }
                            }
                        })
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
            } else {
                // Reached when the channel is already joined, or when chid or ocid is missing.
                // With both ids known, only an already-joined channel opens the chat.
                val joinedChid = activity.chid
                if (joinedChid != null && activity.ocid != null) {
                    if (ChannelServiceUtil.isChatChannelJoined(activity.cliqUser, joinedChid)) {
                        ActionsUtils.sourceAction(activity.cliqUser, "Channel info", "Join", "Already joined")
                        val intent = Intent(activity, ChatActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("chid", activity.chid)
                        bundle.putString("title", activity.title)
                        // Only this already-joined path passes newjoinee, and it sets it to false.
                        bundle.putBoolean("newjoinee",false)
                        intent.putExtras(bundle)
                        activity.startActivity(intent)
                        activity.finish()
                    }
                } else {
                    ActionsUtils.sourceAction(activity.cliqUser, "Channel info", "Join", "Failure")
                    ViewUtil.showToastMessage(
                        activity,
                        activity.getString(R.string.chat_channel_join_restricted)
                    )
                }
            }
        }

        /**
         * Shows the failure toast and puts the join label back in place of the spinner. The !!
         * calls require the views that onCreate looked up.
         */
        @JvmStatic fun onJoinFailed(activity: ChannelInfoActivity) {
            ViewUtil.showToastMessage(
                activity,
                activity.resources.getString(R.string.channel_join_failure)
            )
            activity.channeljoinprogress!!.visibility = View.GONE
            activity.channeljointxt!!.visibility = View.VISIBLE
        }
    }

    /**
     * The colour constants are parsed as colour strings, and any parse failure is caught. onCreate
     * passes false; true recreates the activity after recolouring.
     */
    override fun refreshTheme(isrecreate: Boolean) {
        try {
            toolBar?.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)))
            window?.statusBarColor = Color.parseColor(ColorConstants.getDarkAppColor(cliqUser))
            ViewUtil.setTypeFace(cliqUser, toolBar)
            if (isrecreate) recreate()
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

}
