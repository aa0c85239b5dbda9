/*
 * Lists bots from the local "bot" table for one user in a RecyclerView, with an empty-state view
 * when no rows match. The "type" argument chooses the mode. Null or "BOTFRAGMENT_ALL" lists rows
 * with SUBSCRIBED 0 or null; any other value lists rows with SUBSCRIBED 1 or 2. onCreateView reads
 * the arguments and builds the adapter from the first getCursor result. queryData later stores a
 * search string, swaps in a new cursor through changeCursor, and updates which view is visible.
 * getCursor reads botType and searchStr as shared state, so both must be set before it runs. Taps
 * go to MyOnClickListener, which records an action and opens either the chat or the bot details.
 */
package com.zoho.chat.ui

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.R
import com.zoho.chat.adapter.BotAdapter
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil

class BotFragment : Fragment() {

    private lateinit var botRecyclerView : RecyclerView
    private lateinit var emptyState : LinearLayout
    /**
     * Stays null until onCreateView. Until then changeCursor returns early, but a searchStr stored
     * by queryData is still applied by the first getCursor.
     */
    private var botAdapter : BotAdapter? = null
    /**
     * Taken from the "type" argument. getCursor treats null the same as "BOTFRAGMENT_ALL", while
     * the click listener compares against "BOTFRAGMENT_ALL" exactly.
     */
    private var botType : String? = null
    /**
     * A null, empty or whitespace-only value means no name filter.
     */
    private var searchStr : String? = null
    private var cliqUser : CliqUser? = null

    /**
     * Re-runs the query with the current botType and searchStr and hands the new cursor to the
     * adapter.
     */
    fun changeCursor() {

        if (botAdapter == null) return
        val cursor = getCursor()

        botAdapter?.changeCursor(cursor)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val root = inflater.inflate(R.layout.botfragment, container, false)

        botRecyclerView = root.findViewById(R.id.botrecyclerview)
        emptyState = root.findViewById(R.id.emptystate_bot)

        // If there are no arguments, botType and cliqUser stay null and the all-bots query is
        // used.
        arguments?.let {

            if(it.containsKey("type")){
                botType = it.getString("type")
            }

            cliqUser = CommonUtil.getCurrentUser(this.activity, it.getString("currentuser"))
        }

        botAdapter = BotAdapter(cliqUser, requireActivity(), getCursor(), null, MyOnClickListener())
        botRecyclerView.adapter = botAdapter

        // Only switches to the empty state. Otherwise visibility stays as inflated; queryData
        // later toggles it both ways.
        if (botAdapter!!.itemCount <= 0) {
            emptyState.visibility = View.VISIBLE
            botRecyclerView.visibility = View.GONE
        }

        val botLayoutManager = LinearLayoutManager(activity)
        botRecyclerView.layoutManager = botLayoutManager
        botRecyclerView.setHasFixedSize(true)
        botRecyclerView.setItemAnimator(null)

        return root
    }

    /**
     * Picks one of four queries from two switches: the mode from botType and whether a search is
     * active. Every query sorts by NAME ignoring case.
     */
    fun getCursor():Cursor{

        val cursor: Cursor

        if (botType == null || botType == "BOTFRAGMENT_ALL") {

            // trim drops every character up to a space, control characters included. For example,
            // "   " trims to empty and gives the unfiltered query.
            if (searchStr != null && searchStr!!.trim { it <= ' ' }.isNotEmpty()) {


                // The OR on SUBSCRIBED is in parentheses so the name filter applies to both cases.
                // For "ab", the arguments are "ab%" and "%ab%". The second already contains the
                // first, so any name containing "ab" matches. The search text is not escaped, so %
                // and _ in it act as wildcards.
                cursor = CursorUtility.INSTANCE.executeQuery(
                    cliqUser, "bot", null,
                    "(SUBSCRIBED=? or SUBSCRIBED is null) and (NAME like ?"
                    + " or NAME like ?)",
                    arrayOf("0", "$searchStr%", "%$searchStr%"),
                    null,
                    null,
                    "NAME COLLATE NOCASE",null
                )
            }
            else {
                // No search is active, so every unsubscribed or null-status bot is listed.
                cursor = CursorUtility.INSTANCE.executeQuery(
                    cliqUser,
                    "bot",
                    null,
                    "SUBSCRIBED=? or SUBSCRIBED is null",
                    arrayOf("0"),
                    null,
                    null,
                    "NAME COLLATE NOCASE",null
                )
            }
        } else {

            if (searchStr != null && searchStr!!.trim { it <= ' ' }.isNotEmpty()) {

                // Subscribed means SUBSCRIBED 1 or 2. The "%B1" pattern excludes every CHID whose
                // last two characters are B1.
                cursor = CursorUtility.INSTANCE.executeQuery(
                    cliqUser, "bot", null,
                    "(SUBSCRIBED=? or SUBSCRIBED=?) and CHID NOT LIKE ?" + " and (NAME like ? or NAME like ?)",
                    arrayOf("1", "2", "%B1", "$searchStr%", "%$searchStr%"),
                    null,
                    null,
                    "NAME COLLATE NOCASE",null
                )
            }else{
                cursor = CursorUtility.INSTANCE.executeQuery(
                    cliqUser,
                    "bot",
                    null,
                    "(SUBSCRIBED=? or SUBSCRIBED=?) and CHID NOT LIKE ?",
                    arrayOf("1", "2", "%B1"),
                    null,
                    null,
                    "NAME COLLATE NOCASE",null
                )
            }

        }

        return cursor

    }

    /**
     * Stores the search first, because changeCursor builds its query from searchStr. The raw
     * string, even a blank one, then goes to the adapter.
     */
    fun queryData(searchStr:String?){
        try{
            this.searchStr = searchStr
            changeCursor()

            botAdapter!!.setSearchkey(searchStr)

            // Checks the row count of the newly swapped cursor. The empty state is shown for zero
            // rows, and the list for one or more.
            if (botAdapter!!.itemCount <= 0) {
                emptyState.visibility = View.VISIBLE
                botRecyclerView.visibility = View.GONE
            } else {
                emptyState.visibility = View.GONE
                botRecyclerView.visibility = View.VISIBLE
            }

        }catch (e:Exception){
            // Any exception is caught here, so a failed search does not propagate out of
            // queryData.
            Log.getStackTraceString(e)
        }
    }

    /**
     * Each item view must carry its adapter position as an Int tag; a missing or non-Int tag fails
     * the cast and is caught below.
     */
    inner class MyOnClickListener : View.OnClickListener {
        override fun onClick(view: View) {

            try{
                val position = view.getTag() as Int

                // The item is a cursor positioned on the tapped row, and its columns are read by
                // name.
                val item = botAdapter!!.getItem(position)
                val subscribed = item.getInt(item.getColumnIndex("SUBSCRIBED"))
                val chid = item.getString(item.getColumnIndex("CHID"))
                val name = item.getString(item.getColumnIndex("NAME"))
                val id = item.getString(item.getColumnIndex("ID"))

                // Status 1 or 2 opens ChatActivity, passing only chid and title. Any other status
                // opens DetailsActivity, passing the user's zuid, the bot id and the title.
                if (subscribed == 1 || subscribed == 2) {
                    // Tracking differs by tab. The "BOTFRAGMENT_ALL" tab logs with the
                    // "Unsubscribed bots tab" source; every other botType, null included, uses
                    // mainAction.
                    if (botType == "BOTFRAGMENT_ALL") {
                        ActionsUtils.sourceMainAction(
                            cliqUser,
                            "Unsubscribed bots tab",
                            "Subscribed bot"
                        )
                    } else {
                        ActionsUtils.mainAction(cliqUser, "Subscribed bot")
                    }
                    val detailsIntent = Intent(activity, ChatActivity::class.java)
                    val detailsBundle = Bundle()
                    detailsBundle.putString("chid",chid)
                    detailsBundle.putString("title",name)
                    detailsIntent.putExtras(detailsBundle)
                    startActivity(detailsIntent)


                } else {

                    ActionsUtils.sourceMainAction(cliqUser,"Unsubscribed bots tab","Unsubscribed bot")

                    val detailsIntent = Intent(activity, DetailsActivity::class.java)
                    val detailsBundle = Bundle()

                    // cliqUser must have been resolved in onCreateView; a null user throws here
                    // and is caught below.
                    detailsBundle.putString("currentuser", cliqUser!!.zuid)
                    detailsBundle.putString("id", id)
                    detailsBundle.putString("title", name)

                    detailsIntent.putExtras(detailsBundle)

                    startActivity(detailsIntent)

                }

            }catch (e:Exception){
                Log.getStackTraceString(e)
            }
        }
    }

}
