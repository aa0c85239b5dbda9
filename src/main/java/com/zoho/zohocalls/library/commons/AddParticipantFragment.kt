/*
 * Shows a searchable contact list during a call so the user can pick extra participants, then
 * sends the picked user ids with a conference configuration to add them to the call. Arguments
 * arrive through newInstance as a user id plus a nested bundle; onCreate reads them and
 * onViewCreated unpacks them. The fragment shares an AddParticipantViewModel scoped to the host
 * activity. Search text flows into that view model, and three LiveData observers push its filtered
 * list, selected list and refresh type into two RecyclerView adapters. onStop and onDestroy run
 * the same teardown, and on API 29 only, for outgoing calls, a global layout listener resizes the
 * layout around the soft keyboard.
 */
package com.zoho.zohocalls.library.commons

import android.app.SearchManager
import android.content.Context
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionInflater
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.networkutils.AvApiUtils
import com.zoho.cliq.avlibrary.utils.CallLogs
import com.zoho.zohocalls.library.R
import com.zoho.zohocalls.library.databinding.ZohocallsAddParticipantsBinding
import com.zoho.zohocalls.library.groupcall.ui.getStatusBarHeight
import org.json.JSONArray
import org.json.JSONObject
import com.zoho.readreceipt.ui.EditTextTint
import java.lang.reflect.Field
import java.util.Date

class AddParticipantFragment : Fragment() {

    /**
     * Read from the top-level argument key "currentUserId"; used for the theme color, the contact
     * cursor, user name lookup and request logging.
     */
    var currentUserId : String? = null
    var callId : String? = null
    /**
     * Nested bundle supplied by the caller; holds call_id, call_type, connected_user_id,
     * connected_user_name and, on API 29, is_incoming.
     */
    private var bundleArgs : Bundle? = null
    private var connectedUserId : String? = null
    /**
     * Holds this fragment for the removal transactions; it is assigned in onViewCreated, so it
     * must be set before the toolbar, home item or FAB can remove the fragment.
     */
    private lateinit var fragment: Fragment
    private var connectedUserName : String? = null
    private var currentUserName: String? = null
    private var callType : String? = null
    /**
     * Assigned in onCreateView; onStop and onDestroy read it without a check, so they rely on
     * onCreateView having run.
     */
    private lateinit var zohoCallAddParticipantsBinding: ZohocallsAddParticipantsBinding
    private var searchView: SearchView? = null
    var zohoCallAddParticipantAdapter: AddParticipantAdapter? = null
    private var zohoCallAddedParticipantAdapter: AddedParticipantAdapter? = null
    /**
     * Defaults to true, so on any API other than 29 the keyboard listener is never registered and
     * the removal branches are skipped.
     */
    private var isIncoming :Boolean = true

    /**
     * Converts dp to pixels using the screen density and truncates; e.g. 2 dp at density 2.75
     * gives 5.5, stored as 5.
     */
    fun Int.dpToPixels(context: Context): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), context.resources.displayMetrics).toInt()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentUserId = arguments?.getString("currentUserId")
        bundleArgs = arguments?.getBundle("bundle")

    }
    /**
     * Inflates the data-binding layout and attaches the view model before any observer in
     * onViewCreated reads it.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        val binding = ZohocallsAddParticipantsBinding.inflate(inflater, container, false)
        // Scoping the provider to the activity makes every fragment of that activity share one
        // view model instance; without an attached activity this throws instead of binding a null
        // model.
        binding.addParticipantViewModel = activity?.let { ViewModelProvider(it).get(AddParticipantViewModel::class.java) }
                ?:throw Exception("Invalid Activity")
        zohoCallAddParticipantsBinding = binding
        val slideTransform =
                TransitionInflater.from(requireContext()).inflateTransition(R.transition.zohocalls_slide_right)
        // The slide-right transition plays when one of the removal transactions takes this
        // fragment off screen.
        exitTransition = slideTransform
        return zohoCallAddParticipantsBinding.root
    }

    override fun onDestroy() {
        // Mirrors the registration condition in onViewCreated, so removal is only attempted when
        // the listener was actually added.
        if (Build.VERSION.SDK_INT == 29) {
            if(!isIncoming){
                view?.findViewById<ConstraintLayout>(R.id.zohocalls_add_participant_parent)?.viewTreeObserver?.removeOnGlobalLayoutListener(globalListener)
            }
        }
        // Resets the view model and the added-participants adapter, then cancels the view model's
        // participant thread before the fragment is destroyed.
        zohoCallAddParticipantsBinding.addParticipantViewModel?.resetAll()
        zohoCallAddedParticipantAdapter?.resetAddedParticipantsList()
        zohoCallAddParticipantsBinding.addParticipantViewModel?.getParticipantThread?.cancel()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The home item removes this fragment, but the method still returns the superclass
                // result rather than true.
                activity?.supportFragmentManager?.beginTransaction()?.remove(fragment)?.commit()
            }
        }
        return super.onOptionsItemSelected(item)

    }
    
    /**
     * Performs the same teardown as onDestroy, so stopping the fragment also clears the view model
     * and cancels its thread; reopening starts from that reset state.
     */
    override fun onStop() {
        if (Build.VERSION.SDK_INT == 29) {
            if(!isIncoming){
                view?.findViewById<ConstraintLayout>(R.id.zohocalls_add_participant_parent)?.viewTreeObserver?.removeOnGlobalLayoutListener(globalListener)
            }
        }
        zohoCallAddParticipantsBinding.addParticipantViewModel?.resetAll()
        zohoCallAddedParticipantAdapter?.resetAddedParticipantsList()
        zohoCallAddParticipantsBinding.addParticipantViewModel?.getParticipantThread?.cancel()
        super.onStop()
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        if (Build.VERSION.SDK_INT == 29) {
            // The is_incoming flag is read only on API 29; on other versions isIncoming keeps its
            // default of true.
            isIncoming = bundleArgs?.getBoolean("is_incoming") as Boolean
            if(!isIncoming) {
                view.findViewById<ConstraintLayout>(R.id.zohocalls_add_participant_parent)?.viewTreeObserver?.addOnGlobalLayoutListener(globalListener)
                val frameLayoutParams = view.findViewById<LinearLayout>(R.id.zohocalls_add_participant_verticalview).layoutParams as ViewGroup.MarginLayoutParams
                // Pushes the content below the status bar by setting the top margin to the status
                // bar height.
                frameLayoutParams.topMargin = activity?.getStatusBarHeight()!!
            }
        }
      
        fragment = this
        // Each cast to a non-null String fails if its key is missing, so callers must put all four
        // values in the nested bundle.
        callId = bundleArgs?.getString("call_id") as String
        callType = bundleArgs?.getString("call_type") as String
        connectedUserId = bundleArgs?.getString("connected_user_id") as String
        connectedUserName = bundleArgs?.getString("connected_user_name") as String

        // Dark mode uses fixed color resources; light mode parses the handler's theme color string
        // with Color.parseColor, which throws on a string it cannot parse.
        if(zohoCallAddParticipantsBinding.addParticipantViewModel?.isDarkMode == true){
            context?.resources?.getColor(R.color.zohocalls_partcipant_toolbar)?.let { view.findViewById<ConstraintLayout>(R.id.zohocalls_add_participant_parent).setBackgroundColor(it) }
            view.findViewById<RelativeLayout>(R.id.contactinvitefab_layout).setBackgroundResource(R.drawable.zohocalls_addparticipant_fab_dark_bg)
            context?.resources?.getColor(R.color.zohocalls_participants_header_darkmode)?.let { view.findViewById<TextView>(R.id.zohocalls_emptystate_search_msg).setTextColor(it) }
            view.findViewById<ImageView>(R.id.zohocalls_emptystate_icon).setImageResource(R.drawable.zohocalls_empty_search_dark)
        }else {
            view.findViewById<ConstraintLayout>(R.id.zohocalls_add_participant_parent).setBackgroundColor(Color.parseColor(ZAVCallv2Util.handler!!.getThemeColor(currentUserId)))
            view.findViewById<RelativeLayout>(R.id.contactinvitefab_layout).setBackgroundResource(R.drawable.zohocalls_addparticipant_fab_light_bg)
            context?.resources?.getColor(R.color.name_black)?.let { view.findViewById<TextView>(R.id.zohocalls_emptystate_search_msg).setTextColor(it) }
            view.findViewById<ImageView>(R.id.zohocalls_emptystate_icon).setImageResource(R.drawable.zohocalls_empty_search_light)
        }

        // Back navigation in the toolbar removes this fragment directly instead of popping a back
        // stack.
        view.findViewById<Toolbar>(R.id.zohocalls_add_participant_tool_bar)
                .setNavigationOnClickListener { _ ->
                    activity?.supportFragmentManager?.beginTransaction()?.remove(fragment)?.commit()
                }
        searchView = view.findViewById(R.id.zohocalls_add_participant_searchView)

        // search_plate is the internal background view of the AppCompat SearchView; it is
        // recolored below so the field blends with the toolbar.
        val searchplate = searchView?.findViewById<View?>(androidx.appcompat.R.id.search_plate)
        if(zohoCallAddParticipantsBinding.addParticipantViewModel?.isDarkMode == true) {
            context?.resources?.getColor(R.color.zohocalls_partcipant_toolbar)?.let { color ->
                view.findViewById<Toolbar>(R.id.zohocalls_add_participant_tool_bar)?.setBackgroundDrawable(ColorDrawable(color))
                searchplate?.setBackgroundColor(color)
            }
            
        }else {
            view.findViewById<Toolbar>(R.id.zohocalls_add_participant_tool_bar)?.setBackgroundDrawable(ColorDrawable(Color.parseColor(ZAVCallv2Util.handler!!.getThemeColor(currentUserId))))
            searchplate?.setBackgroundColor(Color.parseColor(ZAVCallv2Util.handler!!.getThemeColor(currentUserId)))
        }
        // Gravity.END keeps the collapsed search icon at the end of the toolbar.
        searchView?.layoutParams = Toolbar.LayoutParams(Gravity.END)
        searchView?.findViewById<TextView>(androidx.appcompat.R.id.search_src_text)?.setTextColor(Color.WHITE)
        searchView?.findViewById<TextView>(androidx.appcompat.R.id.search_src_text)?.setHintTextColor(Color.WHITE)
        searchView!!.findViewById<ImageView>(androidx.appcompat.R.id.search_button).setImageResource(R.drawable.zohocalls_search_button)
        // Resource 0 clears the magnifier icon inside the expanded field.
        searchView!!.findViewById<ImageView>(androidx.appcompat.R.id.search_mag_icon)?.setImageResource(0)
        val closeButton = searchView!!.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
        closeButton.setImageResource(R.drawable.ic_zohocalls_close_icon)
        searchView!!.queryHint = resources.getString(R.string.zohocalls_search)
        // Links the search view to the activity's searchable configuration, which submit handling
        // can use.
        val searchManager = activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView?.setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))
        searchView?.setIconifiedByDefault(true)
        // Closing search restores the toolbar title and the contact list and hides the empty
        // state; returning false lets SearchView carry out its default collapse.
        searchView?.setOnCloseListener {
            view.findViewById<Toolbar>(R.id.zohocalls_add_participant_tool_bar).title = getString(R.string.zohocalls_add_participants)
            view.findViewById<LinearLayout>(R.id.zohocalls_emptystate_search).visibility = View.GONE
            view.findViewById<RecyclerView>(R.id.zohocalls_contactlist).visibility = View.VISIBLE
            false
        }
        // The title is cleared while the search field is expanded.
        searchView?.setOnSearchClickListener{
            view.findViewById<Toolbar>(R.id.zohocalls_add_participant_tool_bar).title = ""
        }
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Both text callbacks set stopUpdatingLiveData before filtering, because the
            // filteredParticipantList observer ignores updates while that flag is false; returning
            // false keeps SearchView's default handling.
            override fun onQueryTextChange(arg0: String):Boolean {
                zohoCallAddParticipantsBinding.addParticipantViewModel?.stopUpdatingLiveData = true
                zohoCallAddParticipantsBinding.addParticipantViewModel?.sortedParticipantList(arg0)
                return false
            }

            override fun onQueryTextSubmit(arg0: String):Boolean {
                zohoCallAddParticipantsBinding.addParticipantViewModel?.stopUpdatingLiveData = true
                zohoCallAddParticipantsBinding.addParticipantViewModel?.sortedParticipantList(arg0)
                return false
            }
        })
        // The contact cursor is loaded only when currentUserId is non-null; connectedUserId was
        // already set from the bundle above.
        val cursor = currentUserId?.let { ZAVCallv2Util.handler?.getContactList(it, connectedUserId!!) }
        // The view model receives the same two ids, so its lists line up with the cursor the
        // adapter will show.
        zohoCallAddParticipantsBinding.addParticipantViewModel?.setAddPartcipantsData(currentUserId,connectedUserId!!)
        // This must run here, after the view exists, because the setup looks up RecyclerViews
        // through view.
        setupAddParticipantAdapter(cursor)
        // The strip of chosen users starts hidden and is shown only if the shared view model
        // already holds selections.
        view.findViewById<ConstraintLayout>(R.id.zohocalls_added_users_layout).visibility = View.GONE
        if(zohoCallAddParticipantsBinding.addParticipantViewModel?.addedParticipantList?.value?.isNotEmpty() == true){
            view.findViewById<ConstraintLayout>(R.id.zohocalls_added_users_layout).visibility = View.VISIBLE
        }

        // Keeps the chosen-users strip visible exactly when the list is non-empty and hands each
        // new list to the horizontal adapter.
        zohoCallAddParticipantsBinding.addParticipantViewModel?.addedParticipantList?.observe(viewLifecycleOwner, Observer { list ->
            if (list.isEmpty()) {
                view.findViewById<ConstraintLayout>(R.id.zohocalls_added_users_layout).visibility = View.GONE
            }else {
                view.findViewById<ConstraintLayout>(R.id.zohocalls_added_users_layout).visibility = View.VISIBLE
            }
            zohoCallAddedParticipantAdapter?.changeAddedParticipantList(list)
        })

        // Filter results are applied only after a search callback has set stopUpdatingLiveData; an
        // empty result swaps the contact list for the empty-search state.
        zohoCallAddParticipantsBinding.addParticipantViewModel?.filteredParticipantList?.observe(viewLifecycleOwner, Observer { list ->
            if(zohoCallAddParticipantsBinding.addParticipantViewModel?.stopUpdatingLiveData == true) {
                if (list.isEmpty()) {
                    view.findViewById<LinearLayout>(R.id.zohocalls_emptystate_search).visibility = View.VISIBLE
                    view.findViewById<RecyclerView>(R.id.zohocalls_contactlist).visibility = View.GONE
                } else {
                    view.findViewById<LinearLayout>(R.id.zohocalls_emptystate_search).visibility = View.GONE
                    view.findViewById<RecyclerView>(R.id.zohocalls_contactlist).visibility = View.VISIBLE
                }
                zohoCallAddParticipantAdapter?.changeParticipantList(list)
            }

        })
        
        // An empty change type brings back the contact list and hides the empty state; every
        // change type is then passed to the adapter's refreshView.
        zohoCallAddParticipantsBinding.addParticipantViewModel?.addParticipantsListRefreshType?.observe(viewLifecycleOwner, Observer{ changeType->
            if(changeType.isEmpty()){
              view.findViewById<LinearLayout>(R.id.zohocalls_emptystate_search).visibility = View.GONE
              view.findViewById<RecyclerView>(R.id.zohocalls_contactlist).visibility = View.VISIBLE
           }
            zohoCallAddParticipantAdapter?.refreshView(changeType)
         })

        // The FAB is tinted with the parsed theme color in both light and dark mode.
        view.findViewById<FloatingActionButton>(R.id.contactinvitefab).backgroundTintList = ColorStateList.valueOf(Color.parseColor(ZAVCallv2Util.handler!!.getThemeColor(currentUserId)))
        view.findViewById<FloatingActionButton>(R.id.contactinvitefab).setOnClickListener {
            // Disabling the button on the first tap stops a second tap from sending another add
            // request before the fragment is removed.
            view.findViewById<FloatingActionButton>(R.id.contactinvitefab).isClickable = false
            val selectedUsers = zohoCallAddParticipantsBinding.addParticipantViewModel?.addedParticipantList?.value
            val list = arrayListOf<String>()
            // The connected user's id goes first in user_ids, followed by each selected
            // participant's userId.
            list.add(connectedUserId!!)
            currentUserName = ZAVCallv2Util.handler?.getUserName(currentUserId)
            // If either name is missing the title is "Group Call". A combined title longer than 30
            // characters is cut to its first 26 plus "...", so a 35-character title becomes 29
            // characters.
            var title = if (currentUserName != null && connectedUserName != null) "$currentUserName, $connectedUserName & More" else "Group Call"
            if(title.length > 30){
              title = title.substring(0,26)+"..."
            }
            // With no selected list, no request is built, but the fragment is still removed below.
            if (selectedUsers != null) {
                selectedUsers.forEach {
                    list.add(it.userId)
                }
                Date().time
                // The scope lists every invited user id under the type "personal".
                val scope = JSONObject()
                scope.put("type","personal")
                scope.put("user_ids",JSONArray(list))
                // Apart from the title and call type, the configuration uses fixed values for
                // connection mode, mixing, conference mode and the speaker and participant counts.
                val configObj = JSONObject()
                configObj.put("title",title)
                configObj.put("type",callType)
                configObj.put("scope",scope)
                configObj.put("connection_mode","unified")
                configObj.put("enable_mixing",true)
                configObj.put("conference_mode","smart")
                configObj.put("main_speaker_count",1)
                configObj.put("participant_count",1000)
                configObj.put("speaker_count",7)

                ZAVCallv2Util.handler?.let {

                    // The WebSocket session id is passed only when the handler reports WMS as
                    // enabled for this user. On success the returned config is nested under
                    // "configurations" and addUsersInAVCall sends the whole object; on failure the
                    // request is only logged.
                    it.getMeetingConfigurations(currentUserId,if(ZAVCallv2Util.handler?.isAVLibraryWmsEnabledMobile(currentUserId) == true) WebSocketConnectionHandler.sessionId.value else null,{config->
                       CallLogs.d(currentUserId,"Http request:- getMeetingConfigurations Success ")
                        configObj.put("configurations",config)
                        AvApiUtils.addUsersInAVCall(currentUserId, callId as String, configObj)
                    },{
                        CallLogs.d(currentUserId,"Http request:- getMeetingConfigurations Failure ")
                    })
                }
            }
            // The fragment is removed as soon as the request is started, without checking whether
            // it succeeded.
            activity?.supportFragmentManager?.beginTransaction()?.remove(fragment)?.commit()
        }
    }
    
    // Caps the layout height while the soft keyboard takes up part of the screen
    private val globalListener: ViewTreeObserver.OnGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Runs on every global layout pass of the view tree while registered, which happens only
        // on API 29 for outgoing calls.
        adjustLayoutHeight(this)
    }

    /**
     * Builds a rectangle 2 dp wide in the given color and uses it as the cursor. API 29 and later
     * use the public setters; older versions reach into TextView and its editor by reflection, and
     * any reflection error is swallowed, leaving the default cursor.
     */
    fun EditText.setCursorColor(context: Context, color: Int) {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.setSize(2.dpToPixels(context), 0)
        shape.setColor(color)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            textCursorDrawable = shape
            textSelectHandle = shape
        } else {
            // Reads the cursor's drawable resource id from TextView, tints it with SRC_IN so the
            // color replaces the drawable's own pixels, and writes it into the editor's cursor
            // array.
            try {
                val editorField: Field = TextView::class.java.getDeclaredField("mEditor")
                editorField.isAccessible = true
                val editor: Any = editorField.get(this)
                val cursorDrawableField = TextView::class.java.getDeclaredField("mDrawableForCursor")
                cursorDrawableField.isAccessible = true
                val cursorDrawableRes = cursorDrawableField.getInt(this)
                val cursorDrawable = ContextCompat.getDrawable(this.context, cursorDrawableRes)
                cursorDrawable?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                val cursorDrawablesField = editor.javaClass.getDeclaredField("mCursorDrawable")
                cursorDrawablesField.isAccessible = true
                // The editor's cursor field takes a two-element array, so the same tinted drawable
                // fills both slots.
                cursorDrawablesField[editor] = arrayOf(cursorDrawable, cursorDrawable)
                val textSelectHandleFields = arrayOf("mTextSelectHandleLeftRes", "mTextSelectHandleRightRes", "mTextSelectHandleRes")
                val cursorHandleFields = arrayOf("mSelectHandleLeft", "mSelectHandleRight", "mSelectHandleCenter")

                // Index i pairs each resource field with its editor handle field: 0 is left, 1 is
                // right and 2 is center, so the two arrays must keep the same order.
                for (i in textSelectHandleFields.indices) {
                    val textSelectHandledField = TextView::class.java.getDeclaredField(textSelectHandleFields[i])
                    textSelectHandledField.isAccessible = true
                    val textSelectHandledRes = textSelectHandledField.getInt(this)
                    val handleDrawable = ContextCompat.getDrawable(this.context, textSelectHandledRes)
                    handleDrawable?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                    val handleField: Field = TextView::class.java.getDeclaredField("mEditor")
                    handleField.isAccessible = true
                    val cursorHandleField = editor.javaClass.getDeclaredField(cursorHandleFields[i])
                    cursorHandleField.isAccessible = true
                    cursorHandleField[editor] = handleDrawable
                }


            } catch (ignored: Exception) {

            }
        }
    }
    
    /**
     * Tints this EditText's cursor with the theme color by reflection, then applies the same color
     * through EditTextTint. The inner try means a failure in applyColor does not undo the cursor
     * tint, and the outer try catches reflection or lookup failures.
     */
    private fun setCursorColor(view: EditText?) {
        try {
            val color = Color.parseColor(ZAVCallv2Util.handler!!.getThemeColor(currentUserId))
            val editorField: Field = TextView::class.java.getDeclaredField("mEditor")
            editorField.isAccessible = true
            val editor: Any = editorField.get(view)
            val cursorField: Field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            cursorField.isAccessible = true
            val cursorResId = cursorField.getInt(view)
            val cursorRes = view?.context?.let { ContextCompat.getDrawable(it, cursorResId) }
            cursorRes?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            val curArray = editor.javaClass.getDeclaredField("mCursorDrawable");
            curArray.isAccessible = true
            curArray.set(editor, arrayOf(cursorRes, cursorRes))
            try {
                if (view != null) {
                    EditTextTint.applyColor(view, color);
                }
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }


        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        
    }
    
    /**
     * Creates both adapters around the shared view model: a vertical list of contacts and a
     * horizontal strip of chosen users. Either adapter stays null when the context or
     * currentUserId is missing.
     */
    private fun setupAddParticipantAdapter(cursor: Cursor?){
        zohoCallAddParticipantsBinding.addParticipantViewModel?.let {
            zohoCallAddParticipantAdapter = context?.let {context -> currentUserId?.let { userId -> AddParticipantAdapter(userId, context, it, connectedUserId) } }
            val linearLayoutManager = LinearLayoutManager(activity)
            view?.findViewById<RecyclerView>(R.id.zohocalls_contactlist)?.layoutManager = linearLayoutManager
            view?.findViewById<RecyclerView>(R.id.zohocalls_contactlist)?.adapter = zohoCallAddParticipantAdapter
            zohoCallAddedParticipantAdapter = context?.let {context -> currentUserId?.let { userId -> AddedParticipantAdapter(userId, context, it) } }
            val linearLayoutManagAdded = LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
            view?.findViewById<RecyclerView>(R.id.zohocalls_added_users_layout_recyclerview)?.layoutManager = linearLayoutManagAdded
            view?.findViewById<RecyclerView>(R.id.zohocalls_added_users_layout_recyclerview)?.overScrollMode = RecyclerView.OVER_SCROLL_ALWAYS
            view?.findViewById<RecyclerView>(R.id.zohocalls_added_users_layout_recyclerview)?.isScrollContainer = true
            view?.findViewById<RecyclerView>(R.id.zohocalls_added_users_layout_recyclerview)?.adapter = zohoCallAddedParticipantAdapter
            // With a null cursor the contact adapter keeps whatever data it already had; otherwise
            // the row count is cached from the cursor and a full redraw is requested.
            cursor?.let {
                zohoCallAddParticipantAdapter?.participantCursor = cursor
                zohoCallAddParticipantAdapter?.participantCount = cursor.count
                zohoCallAddParticipantAdapter?.notifyDataSetChanged()
            }
            
        }
    }

    companion object {
        /**
         * Caps the fragment's layout height while the soft keyboard takes up part of the screen.
         */
        @JvmStatic
        fun adjustLayoutHeight(fragment: AddParticipantFragment) {
            // Worked example: with a root view 2000 px tall and a visible frame bottom of 1200,
            // keypadHeight is 800, above the 300 px threshold, so maxHeight becomes 1200. With a
            // bottom of 1900 the gap of 100 counts as no keyboard and maxHeight returns to 2000.
            val r = Rect()
            fragment.view?.findViewById<ConstraintLayout>(R.id.zohocalls_add_participant_parent)?.getWindowVisibleDisplayFrame(r)
            // When the view is gone, screenHeight falls back to 0 and the parent lookup is null,
            // so the height assignments below do nothing.
            val screenHeight = fragment.view?.let { it.findViewById<ConstraintLayout>(R.id.zohocalls_add_participant_parent)?.rootView?.height } ?: 0
            val keypadHeight = screenHeight - r.bottom
            val layoutParams = fragment.view?.findViewById<ConstraintLayout>(R.id.zohocalls_add_participant_parent)
            if (keypadHeight > screenHeight * 0.15) {
                layoutParams?.maxHeight = screenHeight - keypadHeight
            }else{
               layoutParams?.maxHeight = screenHeight
                
            }
        }

        /**
         * Wraps the caller's bundle under the key "bundle" next to the user id; onCreate reads
         * back both keys.
         */
        fun newInstance(currentUserId: String?, args: Bundle): AddParticipantFragment{
            val bundle = Bundle()
            val fragment = AddParticipantFragment()
            bundle.putString("currentUserId" , currentUserId)
            bundle.putBundle("bundle",args)
            fragment.arguments = bundle
            return fragment
        }
    }
    
}
