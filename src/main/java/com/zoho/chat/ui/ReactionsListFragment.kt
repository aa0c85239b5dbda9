/*
 * Shows the people who reacted to one message, either for a single reaction code or for all
 * reactions, with an optional search filter. onCreateView reads the user, reaction type, message
 * id and chat id from the fragment arguments. onViewCreated then loads the rows from getCursor
 * into a ReactionsListAdapter. queryData stores a search key, reloads the rows into the same
 * adapter and switches between the list and the empty layout. onCreateView must run first, because
 * onViewCreated dereferences cliqUser with !!.
 */
package com.zoho.chat.ui

import android.database.Cursor
import android.database.DatabaseUtils
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.R
import com.zoho.chat.apptics.AppticsClient
import com.zoho.chat.chatview.adapter.ReactionsListAdapter
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ReactionsUtils
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import java.util.ArrayList
import java.util.Hashtable

class ReactionsListFragment : Fragment() {

    /**
     * Created in onViewCreated; until then it is null, and queryData's adapter update is skipped.
     */
    var reactionsListAdapter: ReactionsListAdapter? = null
    private var membersListView: RecyclerView? = null
    private var membersEmptyState: LinearLayout? = null
    private var zomojiCode: String? = null
    private var msgUId: String? = null
    private var cliqUser: CliqUser? = null
    private var searchKey: String? = null
    private var chatId: String? = null


    /**
     * Treats a null adapter like an empty one. Only queryData calls this, after each reload.
     */
    private fun checkEmptyState() {
        if (this.reactionsListAdapter == null || this.reactionsListAdapter!!.getItemCount() <= 0) {
            this.membersEmptyState?.visibility = View.VISIBLE
            membersListView?.visibility = View.GONE
            return
        }

        this.membersEmptyState?.visibility = View.GONE
        membersListView?.visibility = View.VISIBLE
    }

    fun getCursor(): ArrayList<Hashtable<String, Any>> {
        var query: String

        var data : ArrayList<Hashtable<String,Any>> = ArrayList()
        var cursor : Cursor? = null
        try {
            // "All" is the only value that adds the ReactionsUtils select fragment and GROUP BY.
            // The loop then reads a REACTIONS_LIST column through getColumnIndexOrThrow, so that
            // fragment must supply that name.
            val isAllReactions = "All" == zomojiCode
            // A null msgUId becomes the text "null" through toString(), so it matches no real
            // message instead of throwing.
            val msgUIdLiteral = DatabaseUtils.sqlEscapeString(msgUId.toString())
            query = if (isAllReactions) {
                "SELECT " + ReactionsUtils.getZomojisQuery() + " , ZOMOJI_CODE , REACTED_TIME, message_reactions.ZUID, zohocontacts_v2.EMAIL, message_reactions.DNAME  FROM message_reactions LEFT JOIN zohocontacts_v2 ON message_reactions.ZUID=zohocontacts_v2.zuid WHERE MSGUID=" + msgUIdLiteral
            } else {
                "SELECT ZOMOJI_CODE, REACTED_TIME, message_reactions.ZUID, zohocontacts_v2.EMAIL, message_reactions.DNAME  FROM message_reactions LEFT JOIN zohocontacts_v2 ON message_reactions.ZUID=zohocontacts_v2.zuid WHERE MSGUID=" + msgUIdLiteral
            }
            // LIKE '%' matches every non-null code. Any other type must match ZOMOJI_CODE exactly,
            // as an escaped literal.
            query =query+ if (isAllReactions) " AND ZOMOJI_CODE LIKE '%'" else " AND ZOMOJI_CODE=" + DatabaseUtils.sqlEscapeString(zomojiCode.toString())
            if (searchKey != null && (searchKey.toString().trim { it <= ' ' }.length > 0)) {
                // Single quotes are doubled so the search text stays inside the SQL string literals
                val likeKey = searchKey.toString().replace("'", "''")
                // Prefix match: a search of "jo" gives DNAME LIKE 'jo%' and EMAIL LIKE 'jo%'. The
                // raw search key also goes to getUserPreferenceQuery, whose result is placed
                // directly after IN.
                query =query+ " AND (message_reactions.DNAME LIKE '" + likeKey + "%' OR EMAIL LIKE '" + likeKey + "%' OR message_reactions.ZUID in " + ChatServiceUtil.getUserPreferenceQuery(cliqUser, searchKey) + ")"
            }
            if (isAllReactions) {
                // In "All" mode this collapses the rows to one per ZUID, so each person appears
                // once.
                query =query+ " GROUP BY message_reactions.ZUID"
            }
            query =query+ " ORDER BY message_reactions.REACTED_TIME DESC"
            cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, query)

            val reactionsDataHashtable: Hashtable<String, Hashtable<String, Any>> = Hashtable()
            val zuidList: java.util.ArrayList<String> = java.util.ArrayList()

            // Each row becomes a hashtable with name, time and zuid. The same object goes into
            // data and into the zuid index, so name changes made through the index show up in the
            // returned list.
            while (cursor.moveToNext()) {
                val dname = cursor.getString(cursor.getColumnIndexOrThrow("DNAME"))
                val zuid = cursor.getString(cursor.getColumnIndexOrThrow("ZUID"))
                val time = cursor.getLong(cursor.getColumnIndexOrThrow("REACTED_TIME"))
                val hashTable = Hashtable<String, Any>()
                hashTable["name"] = dname
                hashTable["time"] = time
                hashTable["zuid"] = zuid
                if (zuid != null) {
                    // The quotes make each zuid a SQL string literal for the sender-name lookup.
                    zuidList.add("'$zuid'")
                    reactionsDataHashtable[zuid] = hashTable
                }
                if (isAllReactions) {
                    val reactionsList =cursor.getString(cursor.getColumnIndexOrThrow("REACTIONS_LIST"))
                    if (reactionsList != null) {
                        hashTable["reactions_list"] = reactionsList
                    }
                }
                // The cliqUser!! here assumes onCreateView found "currentuser" in the arguments.
                if (equalsIgnoringCase(
                        cliqUser!!.getZuid(),
                        zuid
                )) {
                    hashTable["isSameUser"] = true
                }
                data.add(hashTable)
            }
            try {
                if(zuidList.isNotEmpty()){
                    // The returned map is keyed by zuid. A non-empty name replaces the DNAME from
                    // the database. The !! on the index lookup assumes the map only holds zuids
                    // that were requested.
                    val senderMap = ChatServiceUtil.getDnameListForSenders(cliqUser,zuidList, chatId)

                    senderMap?.let {
                        it.keys.forEach {
                            val zuid = it
                            var dname = senderMap.get(it)
                            if(dname!=null && dname.isNotEmpty()){
                                reactionsDataHashtable.get(zuid)!!.put("name",dname)
                            }

                        }
                    }
                }

                // This drops only the index. The shared hashtables in data keep any names that
                // were replaced.
                reactionsDataHashtable.clear()
            } catch (e: Exception) {
                // If the name lookup fails, the database names stay in place and the rows are
                // still returned.
                Log.getStackTraceString(e)
            }

        } catch (e: Exception){
            // Any other failure is reported, and the rows collected up to that point are still
            // returned.
            AppticsClient.setNonFatalException(e)
        } finally {
            // The cursor is closed on every path, including after an exception.
            cursor?.close()
        }
        return data
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Get the view
        val rootView = inflater.inflate(R.layout.fragment_reactionslist, container, false)
        membersListView = rootView.findViewById(R.id.members_recyclerview) as RecyclerView?
        membersEmptyState = rootView.findViewById(R.id.members_emptystate) as LinearLayout?
        val bundle = arguments
        if (bundle != null) {
            if (bundle.containsKey("currentuser")) {
                cliqUser =CommonUtil.getCurrentUser(activity, bundle.getString("currentuser"))
            }
            // "type" holds either a single reaction code or "All".
            zomojiCode = bundle.getString("type")
            msgUId = bundle.getString("msguid")
            if (bundle.containsKey("chid")) {
                chatId = bundle.getString("chid")
            }
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        membersListView?.setLayoutManager(LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false))
        // The first load runs with searchKey still null, so no name filter is applied.
        reactionsListAdapter = ReactionsListAdapter(cliqUser!!, getCursor())
        membersListView?.setAdapter(reactionsListAdapter)
    }

    fun queryData(query: String?) {
        // A null or blank query clears the filter, because getCursor ignores blank keys.
        searchKey = query
        reactionsListAdapter?.changeDataSet(getCursor())
        checkEmptyState()
    }

}
