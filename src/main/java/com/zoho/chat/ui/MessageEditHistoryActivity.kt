/*
 * Shows every stored version of one chat message, newest first, with a count of edits and the time
 * of the last edit. onCreate reads the chat id, message id and user from the intent extras, then
 * fills the list from the local database through getCursor. It then starts
 * GetEditMessageHistoryTask. On completion, each transcript entry from the server is written into
 * the message-version table and refreshView runs getCursor again. applyEditHistory then swaps the
 * adapter's rows and updates both labels on the UI thread.
 */
package com.zoho.chat.ui

import android.content.SharedPreferences
import android.database.Cursor
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.db.SimpleSQLiteQuery
import com.google.gson.Gson
import com.zoho.chat.R
import com.zoho.chat.chats.ui.viewmodels.ChatHistoryViewModel
import com.zoho.chat.chatview.adapter.ChatMessageAdapter
import com.zoho.chat.utils.DecorViewUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.LogMessage
import com.zoho.cliq.chatclient.chats.handlers.MessageLongPressHandler
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.database.SqlToRoomDatabase
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.queries.MessageVersionQueries
import com.zoho.cliq.chatclient.remote.CliqExecutor
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.tasks.GetEditMessageHistoryTask
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.wms.common.HttpDataWraper
import dagger.hilt.android.AndroidEntryPoint
import java.util.Hashtable

@AndroidEntryPoint
class MessageEditHistoryActivity : Hilt_MessageEditHistoryActivity() {
    /**
     * Both ids are set only from the intent extras and stay null if the extras are absent.
     */
    private var msguid: String? = null
    private var chid: String? = null
    /**
     * Resolved from the "currentuser" extra. Several calls below force-unwrap this value, so it
     * must be non-null by the time they run.
     */
    private var cliqUser: CliqUser? = null
    private lateinit var chatHistoryViewModel: ChatHistoryViewModel
    private var chatMessageAdapter: ChatMessageAdapter? = null
    private lateinit var messagehistoryrecylerview: RecyclerView
    private  var showEditSwitch: SwitchCompat? = null
    var chatlayoutmanager: LinearLayoutManager? = null
    /**
     * Set when the toolbar home button triggers the back action, so onBackPressed logs only the
     * "Home" action rather than also logging "Back".
     */
    private var isHomePressed = false
    private lateinit var toolBar: Toolbar
    private var totaledits: FontTextView? = null
    private var lastedited: FontTextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.messagedithistory)
        messagehistoryrecylerview = findViewById(R.id.messagehistorysrecylerview)
        toolBar = findViewById(R.id.tool_bar)
        totaledits = findViewById(R.id.totaledits)
        lastedited = findViewById(R.id.lastedited)
        val bundle = intent.extras
        if (bundle != null) {
            chid = bundle.getString("chid")
            msguid = bundle.getString("msguid")
            cliqUser = CommonUtil.getCurrentUser(this, bundle.getString("currentuser"))
        }
        // Throws if there were no extras or no user matched, because cliqUser is unwrapped here
        // before anything else uses it.
        DecorViewUtil.setStatusBar(this, cliqUser!!, ColorConstants.isDarkTheme(cliqUser), false)
        val count = getCursor()
        // The rows include the current version, so the edit count is the row count minus one. For
        // example, 3 rows give a plural string for 2 edits, while 1 row hides the label.
        if (count.size > 1) {
            totaledits?.text= resources.getQuantityString(R.plurals.edit_count, count.size - 1, count.size - 1 )
            totaledits?.visibility = View.VISIBLE
        } else {
            totaledits?.visibility = View.GONE
        }
        lastedited?.text = resources.getString(R.string.chat_message_edited_last, ChatServiceUtil.getLatestEditedTime(cliqUser, chid, msguid))
        chatHistoryViewModel = ViewModelProvider(this).get(ChatHistoryViewModel::class.java)
        // The fourth argument, 4, is the same mode value that getCursor passes to
        // MessageLongPressHandler.getMap for each row.
        chatMessageAdapter = ChatMessageAdapter(cliqUser, this, count, 4)
        chatlayoutmanager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        messagehistoryrecylerview.adapter = chatMessageAdapter
        messagehistoryrecylerview.layoutManager = chatlayoutmanager
        messagehistoryrecylerview.isNestedScrollingEnabled = false
        setSupportActionBar(toolBar)
        supportActionBar?.let {
            it.setDisplayShowHomeEnabled(true)
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.title = resources.getString(R.string.chat_title_activity_edithitory)
        }
        ViewUtil.setTypeFace(cliqUser, toolBar)
        // The local rows are shown first. The server fetch then stores any versions it returns and
        // redraws the list from the database.
        CliqExecutor.execute(GetEditMessageHistoryTask(cliqUser, chid, msguid), object : CliqTask.Listener() {
            override fun initiated() {}
            override fun completed(cliqUser: CliqUser, response: CliqResponse) {
                try {
                    // The response is expected as a string that HttpDataWraper parses into a
                    // Hashtable holding a "transcript" list of entries. Any cast or parse failure
                    // jumps to the catch and skips the remaining entries.
                    val data= response.data as String
                    val resHt = HttpDataWraper.getObject(data) as Hashtable<*, *>
                    val transArray = resHt.get("transcript") as ArrayList<*>
                    val transIterator = transArray.iterator()
                    val gson = Gson()
                    while(transIterator.hasNext()){
                        val jObj = transIterator.next() as Hashtable<String,*>
                        // An entry's msg may be plain text or a nested map. A map is serialized to
                        // a JSON string with Gson, so a string is always stored.
                        val msg:String=
                            if (jObj["msg"] is String){
                                jObj["msg"] as String
                            }else{
                                val data = jObj["msg"] as Hashtable<*,*>
                                 gson.toJson(data)
                            }
                        val msguid = jObj["msguid"] as String?
                        val time = jObj["time"] as String?
                        val metaobject = jObj["meta"]
                        // The chat id comes from the activity, while the message id, time and meta
                        // come from each entry.
                        MessageVersionQueries.insertOrUpdateMessageVersion(cliqUser, contentResolver, chid, msguid, msg, time, metaobject)
                    }

                }
                catch (e:Exception){
                    Log.e("MessageEditHistory", Log.getStackTraceString(e))
                }
                // Runs even after a parse failure, so the list then shows whatever versions were
                // already stored locally.
                refreshView()
            }

            // On failure nothing is done, and the list keeps the locally stored versions loaded in
            // onCreate.
            override fun failed(cliqUser: CliqUser, response: CliqResponse) {}

        })
    }

    /**
     * With 3 or more rows, the edit count is the row count minus one, so 3 rows give "(edited 2
     * times)". With 2 or fewer rows, the text is the "once" form.
     */
    private fun getNumberOfTimesEdited(): String {
        val numberOfEdits: StringBuilder = StringBuilder("(edited ")
        return if (getCursor().size > 2) {
            numberOfEdits.append((getCursor().size - 1).toString()).append(" times)").toString()
        } else {
            numberOfEdits.append("once ").append(")").toString()
        }
    }

    /**
     * Reads a per-user flag stored under EDIT_HISTORY_PREFERENCE and defaults to false when it was
     * never set.
     */
    private fun getEditHistoryPreference(): Boolean {
        val sharedPref: SharedPreferences = getSharedPreference()
        return sharedPref.getBoolean(EDIT_HISTORY_PREFERENCE, false)
    }

    /**
     * Preferences are scoped by the current user's zuid.
     */
    private fun getSharedPreference(): SharedPreferences {
        return CommonUtil.getMySharedPreference(cliqUser!!.getZuid())
    }

    private fun setUserEditPreference(shouldShowEDit: Boolean) {
        val sharedPreferenceEditor = getSharedPreference().edit()
        sharedPreferenceEditor.putBoolean(EDIT_HISTORY_PREFERENCE, shouldShowEDit)
        // commit writes the change synchronously rather than in the background.
        sharedPreferenceEditor.commit()
    }

    /**
     * Builds one map per joined row of the message and its versions, in descending version time.
     * On an exception it returns the rows collected so far, and it returns an empty list if no
     * cursor came back.
     */
    fun getCursor(): java.util.ArrayList<HashMap<*, *>?> {
        var cursor: Cursor? = null
        var contentValues: HashMap<out Any?, out Any?>?
        val res = ArrayList<HashMap<*,*>?>()
        try {
            // Single quotes are doubled so the ids stay inside their SQL literals
            val query = "select *,messageversion.MSG,messageversion.TIME as EDITTIME from zohochathistorymessage inner join messageversion on zohochathistorymessage.MSGUID=messageversion.MSGUID and zohochathistorymessage.CHATID=messageversion.CHID and zohochathistorymessage.CHATID like '${chid?.replace("'", "''")}' and zohochathistorymessage.MSGUID like '${msguid?.replace("'", "''")}' order by messageversion.TIME DESC"
            LogMessage.v("Query:: $query")
            SqlToRoomDatabase.getDatabase(this, cliqUser).roomChatHistoryMessageDao().getChatHistoryWithMsgVersion(SimpleSQLiteQuery(query))
            cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, query)
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Each row is converted to a map while the cursor is open, so the returned
                    // list stays usable after the cursor is closed in finally.
                    contentValues = MessageLongPressHandler.getMap(cliqUser, cursor, 4)
                    res.add(contentValues)
                }
                LogMessage.v("Query colums:: " + res.size)
            }
        }
            catch (e: Exception){
                Log.getStackTraceString(e)
            }

            finally {
                // Closing happens in finally so the cursor is released on both success and
                // exception.
                if (cursor != null) {
                    try {
                        cursor.close()
                    } catch (e: Exception) {
                        Log.getStackTraceString(e)
                    }
                }
            }
        return  res
    }

    /**
     * Returns true for every item, so no menu item falls through to default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            isHomePressed = true
            ActionsUtils.sourceAction(cliqUser, "View edits", "mainAction", "Home")
            // The flag is set before calling onBackPressed so that the "Back" action is not logged
            // for this press.
            onBackPressed()
        }
        return true
    }

    override fun onBackPressed() {
        if (!isHomePressed) {
            ActionsUtils.sourceAction(cliqUser, "View edits", "mainAction", "Back")
        } else {
            // The flag is reset so a later system back press is logged again.
            isHomePressed = false
        }
        super.onBackPressed()
    }

    override fun refreshTheme(isrecreate: Boolean) {
    }

    /**
     * getCursor runs on the calling thread, and only the view changes are posted with
     * runOnUiThread. This lets the task listener call refreshView from any thread.
     */
    fun refreshView() {
        try {
            val cs = getCursor()

            runOnUiThread { applyEditHistory(this, cs) }
        }
        catch (e:Exception){
            Log.getStackTraceString(e)
        }
    }

    companion object {

        /**
         * Takes the activity explicitly and updates its adapter and labels with the same count
         * rule as onCreate. For example, 1 row hides the edit count.
         */
        @JvmStatic
        fun applyEditHistory(activity: MessageEditHistoryActivity, cs: ArrayList<HashMap<*, *>?>) {
            activity.chatMessageAdapter?.changeCursor(cs)
            if (cs.size > 1) {
                activity.totaledits?.text= activity.resources.getQuantityString(R.plurals.edit_count, cs.size - 1, cs.size - 1 )
                activity.totaledits?.visibility = View.VISIBLE
            } else {
                activity.totaledits?.visibility = View.GONE
            }
            activity.lastedited?.text = activity.resources.getString(R.string.chat_message_edited_last, ChatServiceUtil.getLatestEditedTime(activity.cliqUser, activity.chid, activity.msguid))

        }

        /**
         * Preference key read by getEditHistoryPreference and written by setUserEditPreference.
         */
        const val EDIT_HISTORY_PREFERENCE = "edit_history_preference"
    }
}
