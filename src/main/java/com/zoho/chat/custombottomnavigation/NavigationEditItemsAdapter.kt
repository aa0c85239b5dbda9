/*
 * Drives a RecyclerView for editing the bottom navigation, picking one of three row layouts per
 * entry by its moduleName: an editable item, the add-widgets row for the MORE entry, or an
 * empty-state row for MORE_EMPTY. Entries arrive through updateItemList, which diffs them against
 * a copy of the previous list. Drag reordering arrives through the touch helper callback as
 * onRowMoved steps, followed by onReArrangeCompleted. Remove taps, add taps, drag starts and the
 * final order all leave through NavigationEditItemsDelegate. The allowAddWidgets flag is shared
 * between enableOrDisableAddWidgets and the binding of the add-widgets row, which reads it for
 * both colour and click handling.
 */
package com.zoho.chat.custombottomnavigation

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.bumptech.glide.Glide
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.AddMoreWidgetsBinding
import com.zoho.chat.databinding.EditNavigationItemBinding
import com.zoho.chat.databinding.MoreWidgetsEmptyItemBinding
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.ZCUtil

import java.util.Collections

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Implements ListItemTouchHelperDelegate so a touch helper callback can move rows in itemList
 * while the user drags.
 */
class NavigationEditItemsAdapter(
    var currentUser: CliqUser,
    var context: Activity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    EditBottomNavigationTouchHelperCallback.ListItemTouchHelperDelegate {

    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * RecyclerView positions are indexes into this list; updateItemList refills it in place and
     * onRowMoved reorders it in place.
     */
    private var itemList: ArrayList<NavigationItem> = arrayListOf()
    /**
     * Checked again on every touch or long press, not only when a holder is created.
     */
    var isReArrangeEnabled: Boolean = false
    var navigationEditItemsDelegate: NavigationEditItemsDelegate? = null
    /**
     * When false, the add-widgets row is drawn in the secondary text colour and its taps are
     * ignored.
     */
    private var allowAddWidgets: Boolean = true

    /**
     * Stores the flag and rebinds only the MORE row so its colour and click behaviour follow the
     * new value; with the MORE entry at index 4, only position 4 is notified.
     */
    fun enableOrDisableAddWidgets(enable: Boolean) {
        allowAddWidgets = enable
        // Falls back to position 0 when there is no "more" item
        var index = 0
        for (i in itemList.indices) {
            if (itemList[i].moduleName == NavigationItemType.MORE.moduleName) {
                index = i
                break
            }
        }
        index.let { notifyItemChanged(it) }
    }

    /**
     * The adapter does not drop a row itself on itemRemoved; itemList changes only through
     * updateItemList and drag moves.
     */
    interface NavigationEditItemsDelegate {
        fun addMoreWidgetsClicked()
        fun itemRemoved(id: String)
        fun startDrag(viewHolder: RecyclerView.ViewHolder)
        fun onListOrderChanged(itemList: ArrayList<NavigationItem>)

    }

    inner class ViewHolder(val binding: EditNavigationItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        /**
         * Listeners are attached only when rearranging is enabled at the moment this holder is
         * created.
         */
        init {
            if (isReArrangeEnabled) {
                // The drag starts on ACTION_MOVE rather than ACTION_DOWN, so a plain tap on the
                // handle starts nothing; returning true consumes every event on the handle.
                binding.dragIcon.setOnTouchListener { v, event ->
                    if (isReArrangeEnabled && event.actionMasked == MotionEvent.ACTION_MOVE) {
                        navigationEditItemsDelegate?.startDrag(this)
                    }
                    true
                }
                // Long-pressing anywhere on the row is a second way to start the same drag.
                itemView.setOnLongClickListener {
                    if (isReArrangeEnabled) {
                        navigationEditItemsDelegate?.startDrag(this)
                    }
                    true
                }
            }
        }
    }

    inner class AddWidgetsViewHolder(val binding: AddMoreWidgetsBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {

    }

    inner class EmptyStateViewHolder(val binding: MoreWidgetsEmptyItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // The viewType values come from getItemViewType; any value other than 0 or 1 falls to the
        // empty-state layout.
        viewHolder = when (viewType) {
            0 -> {
                val binding = EditNavigationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ViewHolder(binding)
            }
            1 -> {
                val binding = AddMoreWidgetsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AddWidgetsViewHolder(binding)
            }else->{
                val binding = MoreWidgetsEmptyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EmptyStateViewHolder(binding)
            }
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        val addWidgets = itemList.get(position).moduleName == NavigationItemType.MORE.moduleName
        val emptyState = itemList.get(position).moduleName == NavigationItemType.MORE_EMPTY.moduleName

        // 0 = navigation item, 1 = add widgets item, 2 = empty state item
        return if (addWidgets) {
            1
        } else if (emptyState){
            2
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {

            val currentItem = itemList.get(position)

            var itemName = currentItem.title
            val itemIcon = currentItem.icon
            // Only widgets can show the remove icon, and even a widget hides it when it is locked
            // or system-locked.
            val hideRemoveIcon = currentItem.systemLocked || currentItem.locked || !currentItem.isWidget

            if (itemIcon != null) {
                val binding: EditNavigationItemBinding = (holder as ViewHolder).binding
                // The icon is treated as a drawable resource id.
                val icon = itemIcon as Int
                binding.itemIcon
                    .setImageDrawable(AppCompatResources.getDrawable(context, icon))
            }

            if (currentItem.isWidget) {
                var iconUrl: String? = null
                val metaData = currentItem.entity
                if(metaData!=null) {
                    // For widgets, the entity's name replaces the title and is also what the
                    // placeholder is generated from, so the fallback image matches the displayed
                    // name.
                    itemName = ZCUtil.getString(metaData["name"])
                    iconUrl = ZCUtil.getString(metaData["photo_id"])

                }
                // Built on every bind; it is shown while the remote icon loads and is used on its
                // own when there is no photo_id.
                val placeHolderDrawable = MiscHelpers.createPlaceholderDrawable(
                        currentUser,
                        ColorConstants.getAppColor(currentUser),
                        CliqImageUtil,
                        itemName,
                        46
                )

                if (!iconUrl.isNullOrEmpty()) {
                    val url = CliqImageUrls.get(8, iconUrl!!)
                    CliqImageLoader.loadImage(
                        context,
                        currentUser,
                        (holder as ViewHolder).binding.widgetIcon,
                        url,
                        placeHolderDrawable,
                        iconUrl,
                        true
                    )
                } else {
                    // Clearing the view cancels any pending Glide request left on this recycled
                    // holder before the placeholder is set.
                    Glide.with(holder.itemView.context).clear((holder as ViewHolder).binding.widgetIcon)
                    holder.binding.widgetIcon?.setImageDrawable(placeHolderDrawable)
                }
                (holder as ViewHolder).binding.widgetIcon.visibility = android.view.View.VISIBLE
                holder.binding.itemIcon.visibility = android.view.View.GONE
            } else {
                (holder as ViewHolder).binding.widgetIcon.visibility = android.view.View.GONE
                holder.binding.itemIcon.visibility = android.view.View.VISIBLE
            }

            val binding: EditNavigationItemBinding = (holder as ViewHolder).binding
            binding.itemName.setText(itemName)

            // The cross icon's drawable is recoloured on each bind in which it is shown.
            if (hideRemoveIcon) {
                binding.itemRemoveIcon.visibility = android.view.View.GONE
            } else{
                var color = Color.parseColor("#F66462")
                val coloredCrossIcon = ViewUtil.changeDrawableColor(binding.itemRemoveIcon.drawable, color)
                binding.itemRemoveIcon.setImageDrawable(coloredCrossIcon)
                binding.itemRemoveIcon.visibility = android.view.View.VISIBLE
            }

            // Uses 84dp of title padding and shows the spacer when the remove icon is visible, and
            // 44dp with no spacer otherwise.
            if (binding.itemRemoveIcon.visibility == android.view.View.VISIBLE) {
                val titlePaddingParams = ConstraintLayout.LayoutParams(MiscHelpers.dpToPx(84), 1)
                binding.titlePadding.setLayoutParams(titlePaddingParams)
                binding.spacer.visibility = View.VISIBLE
            } else {
                val titlePaddingParams = ConstraintLayout.LayoutParams(MiscHelpers.dpToPx(44), 1)
                binding.titlePadding.setLayoutParams(titlePaddingParams)
                binding.spacer.visibility = View.GONE
            }

            // The listener captures the item bound at this moment, so a tap reports the id of the
            // row currently shown.
            binding.itemRemoveIcon.setOnClickListener {
                navigationEditItemsDelegate?.itemRemoved(currentItem.id)
            }
        } else if (holder is AddWidgetsViewHolder) {
            (holder as AddWidgetsViewHolder).binding.addButtonParent.setOnClickListener {
                // Taps are still received when adding is disabled, but they do nothing.
                if (allowAddWidgets) {
                    // Keyboard-tap haptic, ignoring the global haptic setting
                    context.window.decorView.performHapticFeedback(3, 2)
                    navigationEditItemsDelegate?.addMoreWidgetsClicked()
                }
            }

            // The same colour tints both the add text and the add icon, so they switch together
            // between the app colour and the secondary text colour.
            var textColor: Int
            if (allowAddWidgets) {
                textColor = Color.parseColor(ColorConstants.getAppColor(currentUser))
            } else {
                textColor = ViewUtil.getAttributeColor(context, R.attr.text_Secondary)
            }
            (holder as AddWidgetsViewHolder).binding.addText.setTextColor(textColor)
            ViewUtil.setFont(currentUser, (holder as AddWidgetsViewHolder).binding.addText, FontUtil.getTypeface("Roboto-Medium"))
            ViewUtil.setFont(currentUser, (holder as AddWidgetsViewHolder).binding.moreText, FontUtil.getTypeface("Roboto-Medium"))
            var icon = (holder as AddWidgetsViewHolder).binding.addIcon.getDrawable()
            icon = ViewUtil.changeDrawableColor(icon, textColor)
            (holder as AddWidgetsViewHolder).binding.addIcon.setImageDrawable(icon)
        }else if (holder is EmptyStateViewHolder){
            // Chooses the dark variant of the empty illustration when the user's theme is dark.
            var icon = context.getDrawable(R.drawable.morewidgetempty)
            if(com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(currentUser)){
                icon = context.getDrawable(R.drawable.morewidgetemptydark)
            }
            (holder as EmptyStateViewHolder).binding.widgetIcon.setImageDrawable(icon)
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Matches entries by moduleName only; because areContentsTheSame always returns true, matched
     * rows yield moves, inserts and removals but no change callbacks.
     */
    class MyDiffUtilCallBack(
        private val oldList: List<NavigationItem>,
        private val newList: List<NavigationItem>
    ): DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem.moduleName == (newItem.moduleName)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return true
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }
    }

    /**
     * Notifies the move first, then bubbles the dragged entry one slot at a time with adjacent
     * swaps, so every entry in between shifts by one. Moving from 1 to 3 swaps (1,2) then (2,3).
     * Moving from 3 to 1 swaps (3,2) then (2,1), because fromPos-- yields 3 before dropping to 2.
     */
    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        notifyItemMoved(fromPosition, toPosition)
        var fromPos = fromPosition
        var toPos = toPosition
        if (fromPos < toPos) {
            while (fromPos < toPos) {
                Collections.swap(itemList, fromPos, ++fromPos)
            }
        } else {
            while (fromPos > toPos) {
                Collections.swap(itemList, fromPos--, fromPos)
            }
        }
    }

    /**
     * Hands over the adapter's own list rather than a copy, with every onRowMoved step of the drag
     * already applied.
     */
    override fun onReArrangeCompleted(itemNewAdapterPosition: Int) {
        navigationEditItemsDelegate?.onListOrderChanged(itemList)
    }

    fun updateItemList(newList: ArrayList<NavigationItem>) {
        // The old entries are copied before itemList is cleared, because the diff needs the
        // previous contents and itemList is refilled in place.
        val oldList: ArrayList<NavigationItem> = arrayListOf()
        oldList.addAll(itemList)
        itemList.clear()
        itemList.addAll(newList)
        // The diff reads newList directly, while itemList holds its own copy of the same entries.
        val diffResult = DiffUtil.calculateDiff(MyDiffUtilCallBack(oldList, newList))
        diffResult.dispatchUpdatesTo(this)
        // Keyboard-tap haptic, ignoring the global haptic setting
        context?.getWindow()?.getDecorView()?.performHapticFeedback(3, 2)
    }

    /**
     * Exposes a coroutine scope on the Main dispatcher, created together with the adapter.
     */
    fun getCoroutineScope(): CoroutineScope {
        return coroutineScope
    }
}
