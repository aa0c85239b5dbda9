/*
 * Draws other collaborators' current selections on the spreadsheet grid as coloured, name-labelled
 * selection boxes, and lists them in a bottom-sheet dialog that has a switch to turn presence on
 * or off. Updates arrive as UserPresenceState values on an observed stream. The observer edits
 * viewModel.userPresenceList, then addUser and removeUser add or drop boxes through
 * GridViewManager, with upCsbMap indexing boxes by rsid. The same list backs the dialog's
 * RecyclerView adapter, so list changes are followed by notifyDataSetChanged while the dialog is
 * attached. In the other direction, grid tap, drag and edit listeners send this user's own
 * selection through the view model.
 */
package com.zoho.sheet.android.reader.feature.userpresence

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import com.zoho.sheet.android.viewer.BR
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.chat.zohocalls.logExceptionDebug
import com.zoho.grid.android.zgridview.grid.selection.CustomSelectionBox
import com.zoho.sheet.android.base.ZSBaseView
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.WRangeImpl
import com.zoho.sheet.android.data.workbook.range.selection.IDGenerator
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.di.ActivityScope
import com.zoho.sheet.android.iam.IAMOAuthController
import com.zoho.sheet.android.network.UserPresenceParser
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.reader.base.UiChannel
import com.zoho.sheet.android.reader.data.SpreadsheetHolder
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.reader.feature.dialogevents.UserPresenceDialogEvent
import com.zoho.sheet.android.reader.feature.grid.CellStyleUtil
import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView
import com.zoho.sheet.android.reader.feature.grid.GridViewManager
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter
import com.zoho.sheet.android.reader.feature.selection.OnEditListener
import com.zoho.sheet.android.reader.feature.selection.OnTapListener
import com.zoho.sheet.android.reader.feature.selection.SelectionView
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView
import com.zoho.sheet.android.reader.model.user.UserPresence
import com.zoho.sheet.android.reader.task.FetchPhotoUsingZUIDTask
import com.zoho.sheet.android.reader.task.userpresence.GetWMSUsersTask
import com.zoho.sheet.android.reader.task.userpresence.SendPresenceTask
import com.zoho.sheet.android.utils.JanalyticsEventUtil
import com.zoho.sheet.android.utils.PreferencesUtil
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R
import com.zoho.sheet.android.zscomponents.DpView
import com.zoho.sheet.android.zscomponents.bottomsheet.BottomSheetDialog
import com.zoho.sheet.android.zscomponents.eventbus.Receiver
import com.zoho.sheet.android.zscomponents.textfield.RobotoTextView

import javax.inject.Inject
import javax.inject.Named

import org.json.JSONObject

@ActivityScope
class CollaboratorPresenceView @Inject constructor(owner : LifecycleOwner, private val viewModel: CollaboratorPresenceViewModel) : ZSBaseView<CollaboratorPresenceViewModel>(owner,viewModel) {
    @Inject
    lateinit var gridViewManager: GridViewManager

    @Inject
    lateinit var activity: AppCompatActivity

    @Inject
    lateinit var toolbarView: ToolbarView
    lateinit var rootView: View
    lateinit var upSwitch: Switch
    lateinit var enableUpView : View
    lateinit var activeCollabTitle : View
    lateinit var activeUserListView : RecyclerView
    lateinit var adapter : ActiveUsersAdapter
    /**
     * Maps a collaborator's rsid to its grid selection box. A key mapped to null marks a
     * collaborator whose box was dropped because they are on another sheet; addSelectionBox then
     * creates a fresh box for that key.
     */
    lateinit var upCsbMap: HashMap<String, CustomSelectionBox?>

    @Inject
    lateinit var gridViewPresenter: GridViewPresenter

    @Inject
    @Named("rid")
    lateinit var rid: StringBuffer

    @Inject
    lateinit var rangeSelectorMode: RangeSelectorMode

    /**
     * Handles three update kinds by t.state: 0 applies a batch of adds or removes, 2 removes one
     * collaborator, and 1 moves or appends a single collaborator. Nothing is done while
     * showUserPresence is off. After any state, the dialog list is refreshed if the dialog is
     * attached.
     */
    private var userPresenceObserver = Observer<UserPresenceParser.UserPresenceState> { t ->
        // Initial list of collaborators
        if (viewModel.showUserPresence && t.state == 0) {
            // Each entry first gets a box, reused from upCsbMap or newly created, but only when
            // both rsid and selection type are present. With a null box, createCsb changes
            // nothing.
            for (p in t.createCsbList){
                var csb : CustomSelectionBox? = null
                if(p?.rsid!=null && p.selectiontypeUserpresence!=null){
                    csb = addSelectionBox(p.rsid!!, p.selectiontypeUserpresence!!, null)
                }
                createCsb(csb,p?.collaboratorName,p?.rsid)

                if(t.isAdd){
                    // find counts list entries whose zuid differs from p's, so find == size means
                    // no entry has p's zuid. Example: list zuids [A, B] and p.zuid C gives find 2
                    // == size, so p is added; p.zuid A gives find 1, so p is skipped.
                    var find = 0
                    for (k in 0 until viewModel.userPresenceList.size) {
                        var temp = viewModel.userPresenceList.get(k)
                        if (temp?.zuid != p.zuid)
                            find++
                    }
                    // The session's own rsid is also rejected, so this client never lists or draws
                    // itself.
                    if(!isSameClient(p.rsid!!) && !viewModel.userPresenceList.contains(p) && find == viewModel.userPresenceList.size){
                        viewModel.userPresenceList.add(p)
                        addUser(p)
                    }
                }
                else if(t.isRemove){
                    // count below size means some entry shares p's zuid. remove(p) then drops the
                    // first entry equal to p, and removeUser drops the box keyed by p.rsid.
                    var count = 0
                    for (k in 0 until viewModel.userPresenceList.size) {
                        var temp = viewModel.userPresenceList.get(k)
                        if (temp?.zuid != p.zuid)
                            count++
                    }
                    if(count != viewModel.userPresenceList.size){
                        removeUser(p)
                        viewModel.userPresenceList.remove(p)
                    }
                }
            }
            // Only the state-0 batch carries a colour for this user, and it is kept on the view
            // model.
            t.userColor?.let {
                viewModel.userColorValue = it
            }
        }
        // A collaborator left
        if (viewModel.showUserPresence && t.state == 2) {
            // removeUserId may match either an entry's rsid or its tabid.
            val removeUserId = t.removeUserId
            for (k in 0 until viewModel.userPresenceList.size) {
                var u = viewModel.userPresenceList.get(k)
                if (removeUserId == u?.rsid || removeUserId == u?.tabid) {
                    u?.let { removeUser(it) }
                    viewModel.userPresenceList.remove(u)
                    // The loop range is fixed at the starting size, so continuing after a removal
                    // would index past the shrunken list. Only the first match is removed.
                    break
                }
            }
            // Repaints once the box is gone, because removeUser repaints only when a presence-type
            // box was found.
            gridViewPresenter.updateGridPaint()
        }
        // A collaborator joined or changed the selection
        if (viewModel.showUserPresence && t.state == 1) {
            var size = viewModel.userPresenceList.size
            for (i in 0 until size) {
                var userPresence: UserPresence? = viewModel.userPresenceList.get(i)
                // Acts only for the entry with the same rsid whose range actually changed. An
                // update to an identical range leaves the entry as it is.
                if (userPresence != null && t.addUser != null && t.addUser!!.rsid!! == userPresence.rsid && t.addUserRange != userPresence.getRange()) {
                    // Fill in missing values from the cached presence
                    if (t.addUser!!.collaboratorName.equals("null", ignoreCase = true))
                        t.addUser!!.collaboratorName = userPresence.collaboratorName
                    if (t.addUser!!.colorCode.equals("null", ignoreCase = true) ||
                            t.addUser!!.colorCode.equals("#null", ignoreCase = true))
                        t.addUser!!.colorCode = userPresence.colorCode
                    if (t.addUser!!.zuid.equals("-1", ignoreCase = true))
                        t.addUser!!.zuid = userPresence.zuid
                    viewModel.userPresenceList.set(i, t.addUser!!)
                    var csb = getCsb(t.addUser!!.rsid!!)
                    var rng = t.addUserRange
                    // Without a mapped box, one is created at the incoming record's bounds and
                    // registered. It is then read back, because getCsb also stamps its tag with
                    // the rsid, and the check below needs that tag.
                    if (csb == null) {
                        createCsb(addSelectionBox(t.addUser!!.rsid!!, "UserPresenceSelection",
                            WRangeImpl<Any>(t.addUser!!.upSheetId!!, t.addUser!!.startRow!!, t.addUser!!.startColumn!!, t.addUser!!.endRow!!, t.addUser!!.endCol!!)),
                            t.addUser!!.collaboratorName!!, t.addUser!!.rsid!!)
                        getCsb(t.addUser!!.rsid!!)?.selectionBoxType = "UserPresenceSelection"
                        csb = getCsb(t.addUser!!.rsid!!)
                    }
                    // Only a box of one of the two presence types, tagged with this rsid, is
                    // replaced. This keeps the user's own selection boxes out of this path.
                    if (csb != null && (csb.selectionBoxType == "UserPresenceSelection" || csb.selectionBoxType == "UserPresenceEditSelection") &&
                        csb.tag == t.addUser!!.rsid!!) {
                        // The old box is removed before the range update and re-added after it.
                        // addUser builds the box from the entry's stored row and column bounds.
                        removeUser(t.addUser!!) // remove current and add new
                        if (rng != null) {
                            viewModel.userPresenceList.get(i)?.updateRange(t.addUser!!.sheetName!!, rng.getStartRow(), rng.getStartCol(), rng.getEndRow(), rng.getEndCol())
                        }
                        addUser(t.addUser!!)
                        break
                    }
                }
                // At the last index, a collaborator with no listed entry for its rsid is new and
                // gets appended.
                if ( t.addUser != null && i+1 == viewModel.userPresenceList.size && !isSameClient(t.addUser!!.rsid!!) && viewModel.userPresenceList.none { it?.rsid == t.addUser!!.rsid } ) {
                    var csb = addSelectionBox(t.addUser!!.rsid!!, t.addUser!!.selectiontypeUserpresence!!, null)
                    createCsb(csb, t.addUser!!.collaboratorName!!, t.addUser!!.rsid!!)
                    viewModel.userPresenceList.add(t.addUser!!)
                    addUser(t.addUser!!)
                }

            }
        }
        // removeOwnerPresence runs again before the redraw because an update can bring this user's
        // own entry back into the shared list.
        var fragment = activity?.supportFragmentManager?.findFragmentByTag("CollaboratorPresenceView")
        if (fragment is BottomSheetDialog) {
            if (fragment.isAdded) {
                viewModel.removeOwnerPresence()
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Accepts null so a collaborator can stay keyed while having no box on the current sheet.
     */
    private fun setCsb(rsid : String, csb : CustomSelectionBox?) {
        upCsbMap?.set(rsid,csb)
    }

    private fun getCsb(rsid: String?) : CustomSelectionBox? {
        var csb = rsid?.let { upCsbMap?.get(it) }
        if(csb!=null)
            csb.tag = rsid!!
        return csb
    }

    /**
     * Reuses the mapped box if there is one; otherwise asks the grid for a new box of the given
     * type and range. The new box is not stored here. Callers store it through createCsb or
     * setCsb.
     */
    private fun addSelectionBox(rsid: String, selectionBoxType : String, range: Range<*>?) : CustomSelectionBox? {
        return upCsbMap[rsid] ?: gridViewManager.addSelectionBox(selectionBoxType, range)
    }

    /**
     * Order matters here. The map and the inflated view with its adapter are set up before the
     * presence observer is attached, because the observer reads both. A dialog flag that is
     * already set opens the dialog at once.
     */
    override fun init() {
        // Pairs with the unregister in onDestroy: the dialog's events (colours when it opens, closed) reach
        // onDialogEventReceived.
        UiChannel.register(this, activity.taskId)
        upCsbMap = HashMap()
        initView()
        // Observing with the activity ties delivery to the activity's lifecycle, so updates stop
        // once it is destroyed.
        viewModel.userPresenceParser?.userPresenceObservable?.observe(activity, userPresenceObserver)
        if(viewModel.showUserPresenceDialog){
            onPropertyChanged(null, BR.showUserPresenceDialog)
        }
    }

    override fun onDestroy() {
        UiChannel.unregister(this, activity.taskId)
    }

    fun initView() {
        rootView = LayoutInflater.from(activity)
            .inflate(R.layout.zs_collaborator_presence_layout, null, false)
        viewModel.removeOwnerPresence()
        // cachedImages is the avatar cache keyed by zuid, which onBindViewHolder reads to choose
        // between a photo and a letter badge.
        viewModel.cachedImages = SpreadsheetHolder.getInstance().getCachedImages();
        initListener()
    }

    /**
     * Method injection calls this once the injector has the SelectionView and
     * GridLayoutCallbackView. It hooks the grid events after which this user's selection is sent
     * or collaborators' boxes are rebuilt.
     */
    @Inject
    fun attachListeners(selectionView: SelectionView, gridLayoutCallbackView: GridLayoutCallbackView) {
        gridViewManager?.eventListener?.add( object : GridViewManager.GridViewManagerEvent() {
            override fun onSelectionBoxArrayUpdate(isInEditMode: Boolean, inFormulaEditMode: Boolean) {
                super.onSelectionBoxArrayUpdate(isInEditMode, inFormulaEditMode)
                // Updates made while editing a formula are ignored. Otherwise collaborators' boxes
                // are rebuilt, and the own selection is sent only for a local workbook while no
                // range selector is shown.
                if (!inFormulaEditMode) {
                    refreshUserPresenceSelection()
                    if (!viewModel.workbook.isRemote() && !rangeSelectorMode.isVisible) {
                        sendOurPresence(isInEditMode)
                    }
                }
            }
        })
        // A double tap opens cell editing, so the presence is sent with the edit flag set.
        gridLayoutCallbackView?.onEditListener?.add(object : OnEditListener.AfterDoubleTap {
            override fun afterDoubleTap(chainCompleted: Boolean) {
                sendOurPresence(true)
            }
        })
        // A tap, the end of a drag and a selection range update each send the presence as a plain,
        // non-editing selection.
        var p : OnTapListener.AfterOnTap = object : OnTapListener.AfterOnTap {
            override fun afterOnTap(sheet: Sheet, activeCell: Range<SelectionProps>?, gridX: Float, gridY: Float, rangeSelection: Range<Any>?, isUserGeneratedTap: Boolean, tapType: Int, oldRange: Range<SelectionProps>?, prevSelectionBox: CustomSelectionBox?, event: MotionEvent?) {
                sendOurPresence(false)
            }
        }
        selectionView?.tapListener?.add(p)
        var q : OnTapListener.AfterOnStop = object : OnTapListener.AfterOnStop {
            override fun afterOnStop(gridX: Float, gridY: Float, sheet: Sheet,  activeSb: CustomSelectionBox?, newRange: Range<SelectionProps>?, isStartingSelection: Boolean, event: MotionEvent?) {
                sendOurPresence(false)
            }
        }
        selectionView?.tapListener?.add(q)
        selectionView?.tapListener?.add(object : OnTapListener.AfterUpdateSelectionRange {
            override fun afterUpdateSelectionRange(range: Range<SelectionProps>?, constraint: Range<Any>) {
                sendOurPresence(false)
            }
        })
    }

    /**
     * Finds the dialog by the tag used in show(). dismissAllowingStateLoss lets this run even
     * after the activity has saved its state.
     */
    private fun dismissDialog() {
        var fragment = activity?.supportFragmentManager?.findFragmentByTag("CollaboratorPresenceView")
        var dialog : BottomSheetDialog ?= null
        if(fragment is BottomSheetDialog){
            dialog = fragment
            if(dialog.isAdded)
                dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Rows come from the view model's presence list, which is the same object passed in as list.
     * The resource argument is not read.
     */
    inner class ActiveUsersAdapter(context : Context, resource : Int, list : List<UserPresence?>) : RecyclerView.Adapter<ActiveUsersAdapter.MyViewHolder>() {

        var context : Context
        var list : List<UserPresence?>

        init {
            this.context = context
            this.list = list
            viewModel.removeOwnerPresence()
        }

        inner class MyViewHolder(upView: View) : RecyclerView.ViewHolder(upView) {
            var name : TextView
            var range : TextView
            var permission : ImageView
            var label: TextView
            var photo : DpView

            init {
                name = upView.findViewById(R.id.name)
                range = upView.findViewById(R.id.email)
                permission = upView.findViewById(R.id.permsn_icon)
                label = upView.findViewById(R.id.collab_name_label)
                // The permission icon is forced to 48 by 48 pixels, since layout params are in
                // pixels.
                permission.layoutParams.width = 48
                permission.layoutParams.height = 48
                photo= upView.findViewById(R.id.collab_contact_photo)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val view : View = LayoutInflater.from(context).inflate(R.layout.zs_share_list,parent,false)
            return MyViewHolder(view)
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val p = list.get(position)
            holder.name.text = p?.collaboratorName
            if (p?.getRange() != null)
                // Example: sheet "Sheet1" and range A1:B2 show the connector text followed by "
                // Sheet1.A1:B2".
                holder.range.setText(context.getString(R.string.user_range_connector) +" " + p?.sheetName + "." + p?.getRange())
            else
                holder.range.setText("")
            // A "#null" colour code returns before any styling. A recycled holder then keeps the
            // icon, text colours, avatar and click listener from its previous binding.
            if(p?.colorCode == "#null") {
                return
            }

            // A colour code that fails checkForStyle falls back to one fixed colour, the same one
            // addUser uses for the grid box.
            var colorInt = if(CellStyleUtil.checkForStyle(p?.colorCode)) GridUtils.parseColor(p?.colorCode) else GridUtils.parseColor("#ae3800")
            var labelBackground = context.getDrawable(R.drawable.name_label)
            labelBackground!!.setTint(colorInt)
            holder.permission.setBackground(labelBackground)

            // On releases above Android P the colours come from resources that follow the system
            // theme. Older releases pick light or dark colours from the app's stored dark-theme
            // flag.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                holder.name.setTextColor(ContextCompat.getColor(context, R.color.zs_text_color))
                holder.range.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.secondary_text_color
                    )
                )
            } else if (PreferencesUtil.getDarkThemeModeFlag(context)) {
                holder.name.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.zs_white_color
                    )
                )
                holder.range.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.secondary_text_color_dark
                    )
                )
            } else {
                holder.name.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.zs_black_text_color
                    )
                )
                holder.range.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.secondary_text_color_light
                    )
                )
            }



            // With a cached photo for the zuid, the photo is shown. Otherwise the photo is
            // requested, and the first letter of the name stands in until the fetch observer
            // refreshes the list.
            if (p?.zuid != null && viewModel.cachedImages?.get(p?.zuid) != null) {
                holder.label.visibility = View.GONE
                holder.photo.visibility = View.VISIBLE
                holder.photo.setBitmapImage(viewModel.cachedImages?.get(p?.zuid))
            } else {
                getCollaboratorDp(p?.zuid)
                holder.label.visibility = View.VISIBLE
                holder.photo.visibility = View.GONE
                // Example: "maya" gives the badge "M". A null name gives the text "null", because
                // the null is concatenated into the string.
                holder.label.setText(""+ p?.collaboratorName?.uppercase()?.get(0)+"")
                // The badge colour is a colour resource named by the lowercase first letter, so
                // "maya" looks up a colour named "m". A missing resource, or a failed lookup,
                // leaves darker_gray.
                var res_id = (context.resources.getIdentifier(""+ p?.collaboratorName?.lowercase()?.get(0)+"", "color", context.packageName))
                var labelColor = ContextCompat.getColor(context,
                    android.R.color.darker_gray)
                if(res_id!=0){
                    try {
                        var color = ContextCompat.getColor(context, res_id)
                        labelColor = color
                    }catch (e : Exception){
                        var color = ContextCompat.getColor(context,
                            android.R.color.darker_gray)
                        labelColor = color
                        logExceptionDebug("Exception : ", e,"CollaboratorPresenceView")
                    }
                }
                var labelBackground = context.getDrawable(R.drawable.name_label)
                labelBackground!!.setTint(labelColor)
                holder.label.setBackground(labelBackground)
            }

            holder.itemView.setOnClickListener{
                // Navigation works only while presence is on and the row has a range. The sheet id
                // is resolved from the entry's sheet name, and the dialog closes after the jump.
                if(p?.getRange()!=null && viewModel.showUserPresence) {
                    JanalyticsEventUtil.addEvent("USER_PRESENCE_NAVIGATION", "zsandroid_userpresence")
                    gridViewManager.goToRng(
                        viewModel.workbook.getSheetId(p?.sheetName!!),
                        (p?.getRange()!! as Range<Any>),
                        true,
                        false
                    )
                    dismissDialog()
                }
            }
        }

        /**
         * Reads the view model's list directly, so the count follows its adds, removes and clear.
         */
        override fun getItemCount(): Int {
            return viewModel.userPresenceList.size
        }
    }


    /**
     * Sizes the name label at 10 × device density × sheet zoom, with 1.2 as the zoom when there is
     * no active sheet. Example: density 2 at zoom 1 gives 20-pixel white text. The measured width
     * is passed to the box together with the paint. With an rsid, the box is tagged, typed as a
     * presence box and stored in upCsbMap.
     */
    fun createCsb(csb: CustomSelectionBox?, collaboratorName: String?, rsid: String?) {
        var sheet = viewModel.workbook?.activeSheet
        var tm = TextPaint(65)
        tm.setTextSize(10 * SpreadsheetHolder.getInstance().deviceDensity * (sheet?.zoom ?: 1.2f))
        tm.color = Color.WHITE
        var width = tm.measureText(collaboratorName)
        csb?.let {
            collaboratorName?.let { it1 -> it.setUpCSbWidth(width, it1, tm) }
            rsid?.let { it1 ->
                it.tag = it1
                it.selectionBoxType = "UserPresenceSelection"
                setCsb(it1, it)
            }
        }
    }

    private fun initUserPresence() {
        // The join request and the collaborator-list fetch happen only for a signed-in user or an
        // externally shared workbook.
        if(IAMOAuthController.getInstance().isUserSignedIn()?:false || viewModel.workbook.isExternalShare) {
            viewModel.getWMSUsersTaskObserver.observe(activity, getCollaboratorsTaskObserver)
            viewModel.makeJoinCollaboratorReq()
        }
    }

    /**
     * Rebuilds every collaborator's box from its stored bounds after the grid's selection boxes
     * change. addUser decides per entry whether it is drawn on the active sheet.
     */
    fun refreshSelection() {
        if(viewModel.showUserPresence) {
            for (i in 0 until viewModel.userPresenceList.size) {
                var userPresence = viewModel.userPresenceList.get(i)
                userPresence?.let {
                    removeUser(userPresence)
                    userPresence.sheetName?.let { sheetName ->
                        userPresence.updateRange(sheetName, userPresence.startRow, userPresence.startColumn, userPresence.endRow, userPresence.endCol)
                    }
                    addUser(userPresence)
                }
            }
        }
    }

    fun addUser(userPresence: UserPresence) {
        if (viewModel.showUserPresence) {
            // A box is drawn only when the collaborator's sheet id matches the active sheet's
            // associated name. Otherwise the else branch clears it.
            if (userPresence.upSheetId != null && userPresence.getActiveSheet() != null && userPresence.getActiveSheet()!!.getAssociatedName() == userPresence.upSheetId) {
                var csb = getCsb(userPresence.rsid)
                // WRangeImpl takes startRow, startCol, endRow, endCol, while updateSelectionBox
                // below takes startRow, endRow, startCol, endCol.
                var rng : Range<SelectionProps> = WRangeImpl(userPresence.upSheetId!!, userPresence.startRow, userPresence.startColumn, userPresence.endRow, userPresence.endCol)
                ZSLogger.LOGD("UserPresence","csb $csb  $rng")
                if(csb == null) {
                    csb = addSelectionBox(userPresence.rsid!!, userPresence.selectiontypeUserpresence!!,
                        WRangeImpl<Any>(userPresence.upSheetId!!, userPresence.startRow, userPresence.startColumn, userPresence.endRow, userPresence.endCol))
                    setCsb(userPresence.rsid!!,csb)
                    createCsb(csb,userPresence.collaboratorName,userPresence.rsid)
                }
                if (CellStyleUtil.checkForStyle(userPresence.colorCode))
                    csb?.setUserColor(GridUtils.parseColor(userPresence.colorCode))
                else
                    csb?.setUserColor(GridUtils.parseColor("#ae3800"))
                // Each draw gets a new selection id, which is tagged on the range and copied to
                // the box's rangeId.
                var id = IDGenerator.get()
                rng.setProperty(SelectionProps(id, "UserPresenceSelection", null))
                if (csb != null)
                    csb.rangeId = (rng.getProperty() as SelectionProps?)?.id
                if(userPresence.selectiontypeUserpresence!=null && csb!=null)
                    // The stored type replaces the presence type that createCsb set, so an
                    // edit-type selection keeps its own type.
                    csb.selectionBoxType = userPresence.selectiontypeUserpresence!!
                csb?.tag = userPresence.rsid
                csb?.updateSelectionBox(rng.getStartRow(), rng.getEndRow(), rng.getStartCol(), rng.getEndCol())
                csb?.let { gridViewManager.addSelectionBoxView(it) }
            } else {
                // For a collaborator on another sheet, the box is removed. The rsid is mapped to
                // null only when the user has a range, so a return to their sheet creates a new
                // box.
                removeUser(userPresence)
                if (userPresence.getActiveSheet() != null && userPresence.getActiveSheet()!!.getAssociatedName() != userPresence.upSheetId && userPresence.getRange() != null) {
                    userPresence.rsid?.let { setCsb(it, null) }
                }
            }
            gridViewPresenter.updateGridPaint()
        }
    }

    private fun removeUser(userPresence: UserPresence) {
        val csb = getCsb(userPresence.rsid)
        // Only the two presence box types are removed and unmapped. Any other box under the same
        // rsid stays on the grid and in the map.
        if (csb != null && (csb.selectionBoxType == "UserPresenceSelection" || csb.selectionBoxType == "UserPresenceEditSelection")) {
            gridViewManager.removeSelectionBox(csb)
            userPresence.rsid?.let { upCsbMap.remove(it) }
            gridViewPresenter.updateGridPaint()
        }
    }


    fun refreshUserPresenceSelection()  {
        refreshSelection()
    }

    private fun initListener() {
        // The toolbar's collaborators item opens the dialog by setting the dialog flag, then
        // closes the overflow menu.
        var v = toolbarView.appbarMenuView.findViewById<View>(R.id.option_collaborators)
        if(v !=null)
            v.setOnClickListener { setCollabDialogVisibility(true); toolbarView?.overflowMenu?.dismiss() }

        enableUpView = rootView.findViewById(R.id.user_indication_layout)
        upSwitch = rootView.findViewById(R.id.user_indication_switch)
        activeCollabTitle = rootView.findViewById(R.id.active_collab_title)
        activeUserListView = rootView.findViewById(R.id.up_list)
        activeUserListView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        activeUserListView?.itemAnimator = DefaultItemAnimator()

        setAdapter()

        // The listener is attached before the switch is set from showUserPresence. That assignment
        // can call onUpSwitchChanged, which does nothing when the value is already equal.
        upSwitch?.setOnCheckedChangeListener { button, checked -> onUpSwitchChanged(this, button, checked) }

        upSwitch?.isChecked = viewModel.showUserPresence
        // Tapping anywhere on the row flips the switch, which goes through the same change
        // listener.
        enableUpView.setOnClickListener{ upSwitch?.setChecked(!(upSwitch?.isChecked)!!) }
    }

    private val sendPresenceTaskObserver = Observer<SendPresenceTask> {
        ZSLogger.LOGD("CollaboratorPresenceView", "User presence Sent ")
    }

    /**
     * Only a status-1 result trims the avatar cache to 2800 and redraws the list, so new photos
     * replace letter badges.
     */
    private val fetchPhotoUsingZUIDTaskObserver = Observer<FetchPhotoUsingZUIDTask?> {

        if (it != null && it?.getTaskStatus() == 1) {
            viewModel.cachedImages?.trimToSize(2800)
            notifyAdapter()
        }
    }

    private fun notifyAdapter(){
        var fragment = activity?.supportFragmentManager?.findFragmentByTag("CollaboratorPresenceView")
        if (fragment is BottomSheetDialog) {
            if (fragment.isAdded) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    fun sendOurPresence( isInEditmode: Boolean) {
        // Presence is sent only for a local, unpublished workbook that is editable (isEditable ==
        // 1) and has a client id, a joined collaboration and a collab id.
        if(!viewModel.workbook.isPublishedDoc() && !viewModel.workbook.isRemote() && UserDataContainer.getInstance().getRawClientId(viewModel.workbook.remoteZuid) != null
            && viewModel.workbook.isCollabJoined && viewModel.workbook.isEditable==1 && viewModel.workbook.collabId!=null) {
            // The observer is attached on each send. LiveData accepts the same observer again for
            // the same owner.
            viewModel.sendPresenceTaskObserver.observe(activity, sendPresenceTaskObserver)
            viewModel.sendOurPresence(isInEditmode)
        }
    }

    @Receiver
    fun onDialogEventReceived(event: UserPresenceDialogEvent){
        if(!viewModel.showUserPresenceDialog)
            return
        when(event.eventType){
            0 -> {
                initializeColors()
            }
            1 -> {
                setCollabDialogVisibility(false)
            }
        }

    }

    /**
     * Only stores the flag. onPropertyChanged reacts to BR.showUserPresenceDialog by showing or
     * dismissing the dialog.
     */
    fun setCollabDialogVisibility(visibility: Boolean) {
        viewModel.showUserPresenceDialog = visibility
    }

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        when (propertyId){
            BR.showUserPresenceDialog -> {
                if(viewModel.showUserPresenceDialog){
                    show()
                }
                else{
                    dismissDialog()
                }
            }
        }
    }

    fun  show() {
        // Each call creates a new dialog around the same rootView and shows it under the tag that
        // the lookups elsewhere use. Height is bounded by two dimension resources.
        val dialog = BottomSheetDialog()
        dialog.swipeDownToDismiss = true
        dialog.minHeight = activity?.resources?.getDimension(R.dimen.insert_delete_layout_max_height)?.toInt()!!
        dialog.maxHeight = activity.resources.getDimension(R.dimen.user_presence_layout_max_height)?.toInt()!!
        dialog.shouldRetainInstance(true).setContentView(rootView).setEventInstance(UserPresenceDialogEvent())
        val ft: FragmentManager = activity.supportFragmentManager
        dialog.show(ft, "CollaboratorPresenceView")
        if(adapter!=null)
            adapter.notifyDataSetChanged()

    }

    /**
     * Uses the same three theme branches as onBindViewHolder, applied to the dialog chrome and to
     * the list rows.
     */
    private fun initializeColors() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            setColor(rootView.context, R.color.bottomsheet_background_new, R.color.zs_text_color, R.color.active_collab_background)
            listItemColor(R.color.zs_text_color, R.color.secondary_text_color)
        }
        else if(PreferencesUtil.getDarkThemeModeFlag(rootView.context)) {
            setColor(rootView.context, R.color.bottomsheet_background_new_dark, R.color.zs_white_color, R.color.active_collab_background_dark)
            listItemColor(R.color.fab_material_white, R.color.secondary_text_color_dark)
        }
        else {
            setColor(rootView.context, R.color.fab_material_white, R.color.zs_black_text_color, R.color.active_collab_background_light)
            listItemColor(R.color.black, R.color.secondary_text_color_light)
        }
    }

    /**
     * Only rows currently attached to the RecyclerView are recoloured. Rows bound later take their
     * colours from onBindViewHolder.
     */
    private fun listItemColor(textColor: Int, secondarytextColor: Int) {
        val listContainer = rootView.findViewById<RecyclerView>(R.id.up_list)
        var childCount = listContainer!!.childCount
        if(childCount > 0){
            for(i in 0 until childCount){
                val nameTxt = listContainer!!.getChildAt(i).findViewById<RobotoTextView>(R.id.name)
                nameTxt?.setTextColor(ContextCompat.getColor(rootView.context, textColor))
                val rangeTxt = listContainer!!.getChildAt(i).findViewById<RobotoTextView>(R.id.email)
                rangeTxt?.setTextColor(ContextCompat.getColor(rootView.context, secondarytextColor))
            }
        }
    }

    private fun setAdapter() {
        // The adapter and the view model share one list object, so edits elsewhere reach the
        // dialog after notifyDataSetChanged.
        adapter = ActiveUsersAdapter(activity,R.layout.zs_share_list,viewModel.userPresenceList)
        activeUserListView?.adapter = adapter
    }

    /**
     * Only status 1 with request code 200 and a non-empty body is parsed as the initial
     * collaborator list. A JSON error is printed and dropped, and code -2 is only logged.
     */
    private val getCollaboratorsTaskObserver = Observer<GetWMSUsersTask>{ task ->
        when(task.getTaskStatus()){
            1 -> {
                if(task.result.requestCode == 200){
                    if (task.result.response != null && task.result.response?.length!!>0) {
                        try {
                            viewModel.userPresenceParser.parseInitList(JSONObject(task.result.response))
                        }catch (e : Exception){
                            e.printStackTrace()
                        }
                    }
                }else if(task.result.requestCode == -2){
                    ZSLogger.LOGD("CollaboratorPresenceView", "exception ")
                }
            }
        }
    }

    private fun getCollaboratorDp() {
        for (i in 0 until viewModel.userPresenceList.size) {
            try{
                if(i< viewModel.userPresenceList.size) {
                    val userPresence = viewModel.userPresenceList[i]
                    if (viewModel.cachedImages?.get(userPresence?.zuid) != null) {
                        val zuid = userPresence?.zuid
                        if (zuid != null) {
                            viewModel.fetchPhotoTaskObserver.observe(activity, fetchPhotoUsingZUIDTaskObserver)
                            viewModel.fetchPhotoUsingZUID(zuid,
                                activity.resources.getDimension(R.dimen.user_avatar_dimension).toInt()
                            )
                        }
                    }
                }
            }catch (e:Exception){
                logExceptionDebug("getCollaboratorDp ", e,"CollaboratorPresenceView")
            }
        }
    }

    /**
     * A fetch is started only for a known zuid with no cached photo. Its result reaches
     * fetchPhotoUsingZUIDTaskObserver.
     */
    private fun getCollaboratorDp(zuid: String?) {
        if (zuid != null && viewModel.cachedImages?.get(zuid) == null) {
            viewModel.fetchPhotoTaskObserver.observe(activity, fetchPhotoUsingZUIDTaskObserver)
            viewModel.fetchPhotoUsingZUID(zuid!!,
                activity.resources.getDimension(R.dimen.user_avatar_dimension).toInt()
            )
        }
    }

    private fun removeUserPresenceSelection() {
        removeAllUserPresence()
    }

    /**
     * Every presence box is removed before the list is cleared, since removeUser looks each box up
     * by the entry's rsid. The dialog is refreshed only if it is attached.
     */
    private fun removeAllUserPresence() {
        var userPresenceList = viewModel.userPresenceList
        for (i in 0 until userPresenceList.size) {
            var userPresence = userPresenceList.get(i)
            userPresence?.let { removeUser(it) }
        }
        viewModel.userPresenceList.clear()
        var fragment = activity?.supportFragmentManager?.findFragmentByTag("CollaboratorPresenceView")
        if(fragment is BottomSheetDialog){
            var bottomsheet = fragment
            if(bottomsheet.isAdded){
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * An rsid is this session's own when it equals the workbook's tab id or this user's raw client
     * id for remoteZuid. A null rsid matches neither.
     */
    private fun isSameClient(rsid: String?) : Boolean {
        var rid = false
        if(viewModel.workbook.tabId!=null && viewModel.workbook.tabId.equals(rsid)
            || (UserDataContainer.getInstance().getRawClientId(viewModel.workbook.remoteZuid)!=null && UserDataContainer.getInstance().getRawClientId(viewModel.workbook.remoteZuid).equals(rsid))
        )
            rid = true
        return rid
    }

    /**
     * Applies the background to the whole dialog layout and the text and header colours to its
     * three title views. Missing views are skipped.
     */
    private fun setColor(context: Context, bgColor: Int, txtColor: Int, headerbg: Int) {
        var dialogLayout = rootView
        var enableUserIndicationText = dialogLayout?.findViewById<TextView>(R.id.user_indication_text)
        var collabTitle = dialogLayout?.findViewById<TextView>(R.id.collab_title)
        var activeCollabtitle = dialogLayout?.findViewById<TextView>(R.id.active_collab_title)
        dialogLayout?.setBackgroundColor(ContextCompat.getColor(context, bgColor))
        enableUserIndicationText?.setTextColor(ContextCompat.getColor(context, txtColor))
        collabTitle?.setTextColor(ContextCompat.getColor(context, txtColor))
        activeCollabtitle?.setTextColor(ContextCompat.getColor(context, txtColor))
        collabTitle?.setBackgroundColor(ContextCompat.getColor(context, headerbg))
        activeCollabtitle?.setBackgroundColor(ContextCompat.getColor(context, headerbg))
    }

    companion object {
        @JvmStatic
        fun onUpSwitchChanged(view: CollaboratorPresenceView, button: CompoundButton, checked: Boolean) {
            with(view) {
                if (viewModel.showUserPresence != checked) {
                    viewModel.showUserPresence = checked
                    if (checked) {
                        JanalyticsEventUtil.addEvent("ENABLE_USER_PRESENCE", "zsandroid_userpresence")
                        initUserPresence()
                    } else {
                        JanalyticsEventUtil.addEvent("DISABLE_USER_PRESENCE", "zsandroid_userpresence")
                        removeUserPresenceSelection()
                    }
                }
            }
        }
    }
}
