/*
 * Shows one chat message in a list, using the serialized map passed in the "message" extra. It
 * first looks the message up in the local history table by chat id and message uid. If no row is
 * found, it shows a loader, starts a sync and waits for a local broadcast to reload the same
 * query. onCreate reads the ids and the time, and setState switches between the loader and the
 * list. The receiver is registered in onCreate and unregistered in onDestroy. The toolbar action
 * opens ChatActivity at the message time once the user's access to the chat has been checked.
 */
package com.zoho.chat.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.R
import com.zoho.chat.chatview.adapter.ChatMessageAdapter
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.domain.ChannelChat
import com.zoho.cliq.chatclient.chats.handlers.MessageLongPressHandler
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.SyncMessages
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import java.util.ArrayList
import java.util.HashMap

class ReminderMessageActivity : BaseThemeActivity() {

    /**
     * Resolved from the "currentuser" extra and used for theming and for turning cursor rows into
     * message maps.
     */
    var cliquser: CliqUser? = null
    var tool_bar : Toolbar? = null

    var recyclerView : RecyclerView? = null
    var chatMessageAdapter: ChatMessageAdapter? = null

    var message_loader : RelativeLayout? = null

    /**
     * chat_id, msguid and stime are copied from the message map. They identify the message for the
     * query and decide which sync broadcasts apply to this screen. stime stays 0 when there is no
     * "message" extra.
     */
    var chat_id : String? = null
    var msguid: String? = null
    var stime : Long = 0

    var message_table : HashMap<String, *>?= null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reminder_message)
        val bundle = intent.extras
        cliquser =
            CommonUtil.getCurrentUser(this, bundle?.getString("currentuser"))

        tool_bar = findViewById(R.id.tool_bar)
        recyclerView = findViewById(R.id.message_recyclerview)
        message_loader = findViewById(R.id.message_loader)


        setSupportActionBar(tool_bar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setHomeButtonEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setTitle("")
        }
        ViewUtil.changeToolbarBackColor(cliquser, tool_bar)
        window.statusBarColor = Color.parseColor(ColorConstants.getDarkAppColor(cliquser))

        // Registered before the message is read, so the receiver is already in place when the sync
        // below is started.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            syncMessageReceiver,
            IntentFilter("chatmessage")
        )
        try {
            val extras = intent.extras
            if (extras != null && extras.containsKey("message")) {
                val messageObj = extras.getSerializable("message")
                message_table = messageObj as HashMap<String, *>
                chat_id = ZCUtil.getString(message_table?.get("chat_id"))
                msguid = ZCUtil.getString(message_table?.get("msguid"))
                stime = ZCUtil.getLong(message_table?.get("time"))

                // Both ids are needed for the CHATID/MSGUID query. Without them onCreate returns
                // before any query, and chatMessageAdapter stays null.
                if (chat_id.isNullOrEmpty() || msguid.isNullOrEmpty()) {
                    return
                }

                try {
                    val dbMessageCursor = CursorUtility.INSTANCE.executeQuery(
                        CommonUtil.getCurrentUser(),
                        "zohochathistorymessage",
                        null,
                        "CHATID=? AND MSGUID=?",
                        arrayOf(chat_id,msguid),
                        null,
                        null,
                        null,
                        null
                    )
                    // An empty result means the message is not stored locally. The screen shows
                    // the loader and starts SyncMessages for the chat around stime, and
                    // syncMessageReceiver fills the list later. When a row exists, the list is
                    // shown at once.
                    if (dbMessageCursor.count <= 0) {
                        setState(1)
                        SyncMessages(CommonUtil.getCurrentUser(), chat_id, null, 0, 0, stime).start()
                    } else {
                        setState(3)
                    }
                    // The cursor is read and the adapter is built even when the result is empty.
                    // This way a later broadcast can replace the adapter's data through
                    // changeCursor.
                    val dbMessagesList = ArrayList<HashMap<*, *>>()
                    // use closes the cursor once all rows have been turned into maps.
                    dbMessageCursor.use {
                        while (dbMessageCursor.moveToNext()) {
                            dbMessagesList.add(MessageLongPressHandler.getMap(cliquser,dbMessageCursor))
                        }
                    }

                    chatMessageAdapter = ChatMessageAdapter(cliquser,this,dbMessagesList,1)

                    val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                    recyclerView?.setLayoutManager(layoutManager)

                    recyclerView?.setAdapter(chatMessageAdapter)
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
            }
        }catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * State 1 hides the list and shows the loader, and state 3 does the reverse. Any other value
     * leaves both views as they are.
     */
    private fun setState(i: Int) {
        when (i) {
            1 -> {
                recyclerView?.visibility = View.GONE
                message_loader?.visibility = View.VISIBLE
            }

            3 -> {
                message_loader?.visibility = View.GONE
                recyclerView?.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Clearing first keeps repeated calls from adding the view-message item twice.
        menu.clear()
        menuInflater.inflate(R.menu.menu_view_message, menu)
        var itemView = menu?.findItem(R.id.aciton_view_message)
        val myDrawable = getDrawable(R.drawable.ic_view_message)
        if (myDrawable != null) {
            // The drawable is wrapped and mutated before tinting, so the app-color tint is applied
            // to this copy rather than to shared drawable state.
            val drawable = DrawableCompat.wrap(myDrawable)
            DrawableCompat.setTint(
                drawable.mutate(),
                Color.parseColor(ColorConstants.getAppColor(cliquser))
            )
            itemView?.setIcon(drawable)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncMessageReceiver)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            // Navigation is blocked with a "not a member" toast in two cases. For a chat that is
            // missing or is not a ChannelChat, this happens when its type lookup returns -1 or it
            // is marked deleted. For a channel, it happens when the user has not joined it. When
            // chat_id is null, these checks are skipped.
            R.id.aciton_view_message -> {
                val intent = Intent(this,
                    ChatActivity::class.java)
                if(chat_id != null) {
                    val chatid = chat_id as String
                    val chat = ChatServiceUtil.getChatObj(CommonUtil.getCurrentUser(),chatid)
                    if(chat == null || !(chat is ChannelChat)) {
                        if (ChatServiceUtil.getType(CommonUtil.getCurrentUser(),chatid) == -1 || chat?.isDeleted == true) {
                            ViewUtil.showToastMessage(this, resources.getString(R.string.chat_reminder_view_notamember))
                            return true
                        }
                    }else if(!ChannelServiceUtil.isChatChannelJoined(CommonUtil.getCurrentUser(),chatid)) {
                        ViewUtil.showToastMessage(this, resources.getString(R.string.chat_reminder_view_notamember))
                        return true                    }
                }
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                val bundle = Bundle()
                // ChatActivity receives the chat id as "chid" and the message time as "msgtime".
                bundle.putString("chid", chat_id)
                bundle.putLong("msgtime",stime)
                intent.putExtras(bundle)
                startActivity(intent)

                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reapplies the toolbar color and popup theme. The status bar color is set only in onCreate.
     */
    override fun refreshTheme(isrecreate: Boolean) {
        ViewUtil.changeToolbarBackColor(cliquser, tool_bar)
        ViewUtil.setPopupTheme(cliquser, tool_bar)
    }


    /**
     * Acts only on broadcasts whose "message" is "msgcentric" and whose "chid" and "time" equal
     * this screen's chat_id and stime. For example, with stime 1700, a broadcast for the same chat
     * with time 1700 reloads the list, while time 1699 is ignored. The reload reruns the onCreate
     * query, swaps the adapter data and shows the list, even if the list is still empty.
     */
    private val syncMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val extras = intent.extras
            if (extras != null) {
                val data = extras.getString("message")
                val chid = extras.getString("chid")
                val time = extras.getLong("time")
                if(data == "msgcentric" && chid == chat_id && time == stime) {
                    try {
                        val dbMessageCursor = CursorUtility.INSTANCE.executeQuery(
                            CommonUtil.getCurrentUser(),
                            "zohochathistorymessage",
                            null,
                            "CHATID=? AND MSGUID=?",
                            arrayOf(chat_id,msguid),
                            null,
                            null,
                            null,
                            null
                        )
                        val dbMessagesList = ArrayList<HashMap<*, *>>()
                        dbMessageCursor.use {
                            while (dbMessageCursor.moveToNext()) {
                                dbMessagesList.add(MessageLongPressHandler.getMap(cliquser,dbMessageCursor))
                            }
                        }

                        chatMessageAdapter?.changeCursor(dbMessagesList)
                        setState(3)

                    } catch (e: java.lang.Exception) {
                        Log.getStackTraceString(e)
                    }
                }
            }
        }
    }
}
