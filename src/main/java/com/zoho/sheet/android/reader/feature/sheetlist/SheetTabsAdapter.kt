/*
 * Shows a workbook's sheets as a strip of tabs in a RecyclerView and draws the active sheet
 * differently from the others. The injected init finds the tab strip and reads colors and sizes
 * from the activity's resources. updateList replaces the data and reads the active sheet id from
 * the workbook. Binding compares each sheet's id with activeSheetId, then determineStyle paints
 * the tab and returns a margin, which changeStyleAndCacheSelectedPosition sets as a negative start
 * margin while caching the selected holder and position. setTabSelected, switchToTab, setAsLocked
 * and onItemMove change that cached state and redraw only the tabs they affect.
 */
package com.zoho.sheet.android.reader.feature.sheetlist

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import com.zoho.sheet.android.data.workbook.sheet.SheetProperties
import com.zoho.sheet.android.di.ActivityScope
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.reader.data.SpreadsheetHolder
import com.zoho.sheet.android.utils.PreferencesUtil
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R
import javax.inject.Inject

@ActivityScope
class SheetTabsAdapter @Inject constructor() :
    RecyclerView.Adapter<SheetTabsAdapter.SheetTabViewHolder>() {

    /**
     * Set by init. Most methods here dereference it with !!, so they must not run before init has
     * found the view.
     */
    var recyclerView: RecyclerView? = null
    /**
     * Sheets in display order, indexed directly by adapter position. updateList and onItemMove
     * replace the whole list rather than editing it.
     */
    var sheetlist: ArrayList<SheetProperties> = arrayListOf()

    @IdRes
    var itemLayoutResourceId = 0

    @Inject
    lateinit var activity: AppCompatActivity

    @Inject
    lateinit var viewModel: SheetListViewModel
    /**
     * Holder, position and sheet id of the tab last drawn as selected, with -1 meaning none yet.
     * Deselecting a tab does not clear them.
     */
    var currentlySelectedTab: SheetTabViewHolder? = null
    var lastSelectedTabPosition = -1
    /**
     * Binding draws a tab as selected exactly when its sheet id equals this value, so the
     * selection follows the sheet rather than its position.
     */
    var activeSheetId: String? = null
    /**
     * A pixel dimension that the selected tab turns into a negative start margin. For example,
     * 2.0f shifts that tab 2 px toward the start.
     */
    var activeTabExtendedMargin = 0f
    var selectedTabTextColor = 0
    var unselectedTabBgColor = 0
    var unselectedTabLockedIconColor = 0
    var unselectedTabTextColor = 0

    /**
     * The injector calls this after field injection, so activity and viewModel are already set
     * here. It also writes the companion's elevations, which are shared by every instance of this
     * adapter.
     */
    @Inject
    fun init() {
        recyclerView = activity.findViewById(R.id.rv_sheet_tabs)
        activeSheetTabElevation =
            activity.resources.getDimension(R.dimen.active_sheet_tab_elevation)
        unselectedTabBgColor =
            ContextCompat.getColor(activity, R.color.sheet_tabs_background_new)
        selectedTabTextColor = ContextCompat.getColor(activity, R.color.zs_text_color)
        unselectedTabTextColor =
            ContextCompat.getColor(activity, R.color.unselected_sheet_title_color)
        unselectedTabLockedIconColor = ContextCompat.getColor(activity, R.color.tint)
        activeTabExtendedMargin = activity.resources.getDimension(R.dimen.sheet_tab_border_width)
        hoveredSheetTabElevation =
            activity.resources.getDimension(R.dimen.hovered_sheet_tab_elevation)
    }

    override fun getItemCount(): Int {
        return sheetlist.size
    }

    /**
     * Styles the holder, then writes the returned offset as its start margin. Only a selected tab
     * updates the cached position, holder and id.
     */
    private fun changeStyleAndCacheSelectedPosition(
        holder: SheetTabViewHolder,
        isSelected: Boolean,
        position: Int
    ) {

        ZSLogger.LOGD(TAG, "changeStyleAndCacheSelectedPosition called ")
        val marginAdjustment = determineStyle(holder, isSelected, position)

        // The margin is reset on every bind, so a recycled view that was once selected gets margin
        // 0 again when it is drawn unselected.
        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams

        params.marginStart = -marginAdjustment
        holder.itemView.layoutParams = params

        if (isSelected) {
            this.lastSelectedTabPosition = position
            this.currentlySelectedTab = holder
            this.activeSheetId = sheetlist[position].id
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SheetTabViewHolder {
        itemLayoutResourceId = R.layout.zs_sheet_tab_item
        return SheetTabViewHolder(
            LayoutInflater.from(parent.context).inflate(itemLayoutResourceId, parent, false)
        )
    }

    /**
     * Selection is decided by id, so a tab that has moved or been recycled is still drawn
     * correctly.
     */
    override fun onBindViewHolder(holder: SheetTabViewHolder, position: Int) {
        val sheetProperties = sheetlist[position]
        val isSelected = sheetProperties.id == this.activeSheetId
        changeStyleAndCacheSelectedPosition(holder, isSelected, position)
    }

    class SheetTabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var sheetProperties: SheetProperties? = null
        lateinit var tabSelector: View
        lateinit var ivLocked: ImageView
        lateinit var background: View
        lateinit var divider: View
        lateinit var title: TextView
        lateinit var selectedTabColor: View

        init {
            tabSelector = itemView.findViewById(R.id.sheet_tab_selector)
            ivLocked = itemView.findViewById(R.id.iv_locked)
            // Unlike the other child views, the background is found by its tag, not by an id.
            background = itemView.findViewWithTag("sheet_tab_background")
            divider = itemView.findViewById(R.id.sheet_tab_divider)
            title = itemView.findViewById(R.id.sheet_tab_title)
            selectedTabColor = itemView.findViewById(R.id.selected_sheet_tab_color_view)
        }
    }

    /**
     * Shows or hides one sheet's lock icon. A position of -1 means the sheet is not in the list,
     * and the call is ignored.
     */
    fun setAsLocked(sheetId : String, isLocked : Boolean){
        val position = viewModel.getAdapterPositionForSheetId(sheetId,sheetlist)
        if(position ==-1) return

        val llmanager = recyclerView!!.layoutManager as LinearLayoutManager
        val first = llmanager.findFirstVisibleItemPosition()
        val last = llmanager.findLastVisibleItemPosition()
        // When no item is visible, both bounds are -1, so any valid position falls through to
        // notifyItemChanged.
        if (position >= first && position <= last) {
            val holder = recyclerView!!.findViewHolderForAdapterPosition(position) as? SheetTabViewHolder
            // A visible holder has only its icon toggled, with no rebind. Otherwise the next bind
            // reads the lock state from workbook.isLocked, so the workbook must already hold the
            // new state.
            if (holder != null)
                holder.ivLocked.visibility = if(isLocked) View.VISIBLE else View.GONE
            else
                notifyItemChanged(position)
        } else {
            notifyItemChanged(position)
        }
    }

    /**
     * Works out the position from the holder's view. If the view is detached, the result is
     * NO_POSITION, which the overload ignores.
     */
    fun setTabSelected(holder : SheetTabViewHolder, isSelected: Boolean){
        val recyclerView = this.recyclerView!!
        val position = recyclerView.getChildAdapterPosition(holder.itemView)
        setTabSelected(holder,position,isSelected)
    }

    /**
     * Uses the layout position. Selecting a tab sets the active id and scrolls to it. Both the tab
     * and the previously selected position are rebound, so binding redraws each from
     * activeSheetId.
     */
    fun switchToTab(holder: SheetTabViewHolder,isSelected: Boolean) {
         val rv = recyclerView!!
        val position = rv.getChildLayoutPosition(holder.itemView)
        if(isSelected) {
            this.activeSheetId = sheetlist[position].id
            recyclerView!!.scrollToPosition(position)

        }
        notifyItemChanged(position)

        if(lastSelectedTabPosition!=-1)
        notifyItemChanged(lastSelectedTabPosition)


    }

    /**
     * Removes the styling from the previous selection first, then styles the given holder.
     */
    fun setTabSelected( holder: SheetTabViewHolder,position : Int,isSelected: Boolean) {
        ZSLogger.LOGD(TAG,"setTabSelected ")
        if (position == RecyclerView.NO_POSITION) return

        // The size check keeps a stale position from indexing past a list that has since shrunk.
        if(currentlySelectedTab!=null && this.lastSelectedTabPosition < sheetlist.size) {
            // If the cached holder still shows that position, it is restyled directly. If it was
            // recycled for another sheet, the old position is rebound instead.
            if (currentlySelectedTab!!.adapterPosition == lastSelectedTabPosition)
                changeStyleAndCacheSelectedPosition(currentlySelectedTab!!,false,lastSelectedTabPosition)
            else
                notifyItemChanged(lastSelectedTabPosition)
        }

        // Only selecting a tab changes the active id. Deselecting leaves it as it was.
        if(isSelected)
        this.activeSheetId = sheetlist[position].id

        changeStyleAndCacheSelectedPosition(holder, isSelected,position)
        ZSLogger.LOGD(TAG,"setTabSelected over")
    }

    fun updateList(list: ArrayList<SheetProperties>) {
        // The active id is read before notifyDataSetChanged, so the rebinds that follow mark the
        // right tab.
        this.activeSheetId = viewModel.workbook.getActiveSheetId()

        ZSLogger.LOGD(TAG,"updateList "+list.size)
        this.sheetlist = list
        notifyDataSetChanged()
    }


    // Styles the tab and returns the start margin offset to apply to it
    fun determineStyle(
        holder: SheetTabViewHolder,
        isSelected: Boolean,
        position: Int
    ): Int {

        // For an invalid position no styling is done, and 0 is returned, so the caller sets the
        // start margin to 0.
        if(position == -1 ) {
            ZSLogger.LOGD(TAG,"determineStyle invalid item position")
            return 0
        }
        val sheetProperties = sheetlist[position]
        holder.title.setText(sheetProperties.name)

        // A sheet without an id is treated as unlocked.
        var isLocked : Boolean = sheetProperties.id?.let {
            viewModel.workbook.isLocked(it)
        }?:false

        val tabcolor = sheetProperties.tabcolor
        ZSLogger.LOGD(TAG,"changeStyleAndCacheSelectedPosition "+position+" "+isSelected+" isLocked "+isLocked+" tabcolor "+tabcolor+"  ")

        var marginAdjustment = 0

        if (isSelected) {

            // On API levels above 28 the selected background is active_sheet_color. On older
            // levels it depends on the stored dark-theme preference: selected_sheet_bg when the
            // preference is set, white when it is not.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                holder.background.setBackgroundColor(
                    ContextCompat.getColor(
                        recyclerView!!.context,
                        R.color.active_sheet_color
                    )
                )
            } else if (PreferencesUtil.getDarkThemeModeFlag(recyclerView!!.context)) {
                holder.background.setBackgroundColor(
                    ContextCompat.getColor(
                        recyclerView!!.context,
                        R.color.selected_sheet_bg
                    )
                )
            } else {
                holder.background.setBackgroundColor(
                    ContextCompat.getColor(
                        recyclerView!!.context,
                        R.color.white
                    )
                )
            }


            // A non-empty tab color from the sheet is parsed by GridUtils and takes priority.
            // Otherwise the stripe uses the same color as the selected background.
            if(!tabcolor.isNullOrEmpty()) {
                holder.selectedTabColor.setBackgroundColor(
                    GridUtils.parseColor(
                        tabcolor
                    )
                )
            }
            else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                holder.selectedTabColor.setBackgroundColor(
                    ContextCompat.getColor(
                        recyclerView!!.context,
                        R.color.active_sheet_color
                    )
                )
            } else if (PreferencesUtil.getDarkThemeModeFlag(recyclerView!!.context)) {
                holder.selectedTabColor.setBackgroundColor(
                    ContextCompat.getColor(
                        recyclerView!!.context,
                        R.color.selected_sheet_bg
                    )
                )
            } else {
                holder.selectedTabColor.setBackgroundColor(
                    ContextCompat.getColor(
                        recyclerView!!.context,
                        R.color.white
                    )
                )
            }


            // Only a selected tab gets a non-zero margin and the raised elevation, so it is drawn
            // above its neighbours.
            marginAdjustment = activeTabExtendedMargin.toInt()
            holder.background.elevation = activeSheetTabElevation
            holder.title.typeface = SpreadsheetHolder.getInstance().getFont("Roboto-Medium")
            holder.title.setTextColor(selectedTabTextColor)

            if(isLocked){
                holder.ivLocked.visibility = View.VISIBLE
            }
            else{
                holder.ivLocked.visibility = View.GONE
            }


        } else {
            holder.background.setBackgroundColor(unselectedTabBgColor)

            // An unselected tab without its own color gets a stripe in the unselected background
            // color, so the stripe blends in.
            if(!tabcolor.isNullOrEmpty()){
                holder.selectedTabColor.setBackgroundColor(
                    GridUtils.parseColor(
                        tabcolor
                    )
                )
            }
            else{
                holder.selectedTabColor.setBackgroundColor(unselectedTabBgColor)

            }
            // With zero elevation, the unselected tab sits below the raised selected tab.
            holder.background.elevation = 0f
            holder.divider.visibility = View.VISIBLE
            holder.title.typeface = SpreadsheetHolder.getInstance().getFont("Roboto-Regular")
            holder.title.setTextColor(unselectedTabTextColor)
            if(isLocked){
                holder.ivLocked.visibility = View.VISIBLE
            }
            else{
                holder.ivLocked.visibility = View.GONE
            }
        }
        holder.title.isEnabled = false
        return marginAdjustment
    }

    /**
     * Asks viewModel for the reordered list, then finds the active sheet's new index by id. For
     * example, if the move removes the item at 0 and inserts it at 3 in a list of four, an active
     * sheet at 2 ends up at 1. If no sheet has that id, indexOfFirst gives -1.
     */
    fun onItemMove(fromPos: Int, toPos: Int) {
        ZSLogger.LOGD(TAG,"onItemMove "+fromPos+" "+toPos)
        sheetlist = viewModel.updateSheetListOnMove(sheetlist,fromPos,toPos)
        if (lastSelectedTabPosition != -1)
            lastSelectedTabPosition = sheetlist.indexOfFirst { it.id == activeSheetId }
        // Only announces the move, with no rebind, so existing tabs keep the styling they already
        // have.
        notifyItemMoved(fromPos,toPos)
    }

    companion object {

        /**
         * Shared by all instances. Each init call overwrites them with the values from the current
         * activity's resources.
         */
        var hoveredSheetTabElevation = 0f
        var activeSheetTabElevation = 0f

        val TAG = "SheetTabsAdapter"
    }

}
