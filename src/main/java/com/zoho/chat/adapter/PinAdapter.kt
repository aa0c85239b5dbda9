/*
 * Feeds a RecyclerView of pins, picking a row layout from each pin's type and chat count, and on
 * the pins screen it adds placeholder rows after the real pins. getItemCount, getItemViewType and
 * onBindViewHolder all read pinList and pinActivityPinOffset, so any position at or past
 * pinList.size is a placeholder. updateList replaces both values and then either diffs the old and
 * new lists or rebinds everything. On the pins screen, folder rows are restyled as they are
 * created: the count badge is re-anchored to the folder frame and the margins are reset. The edit
 * flag is passed to every bind, and both updateEditEnableState overloads rebind all rows when it
 * changes.
 */
package com.zoho.chat.adapter

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.R
import com.zoho.chat.chatview.pin.interfaces.PinDialogClickListener
import com.zoho.chat.chatview.pin.interfaces.PinRemoveListener
import com.zoho.chat.chatview.pin.ui.PinsActivity
import com.zoho.chat.chatview.pin.ui.adapter.PinDiffUtilCallback
import com.zoho.chat.chatview.pin.ui.fragment.PinSelectedListener
import com.zoho.chat.chatview.pin.util.PinUiUtils
import com.zoho.chat.ui.FontTextView
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.pin.domain.Pin

/**
 * View type codes returned by getItemViewType and matched in onCreateViewHolder. The codes 1 to 4
 * choose a folder layout by how many chats a pin holds.
 */
private const val ONE_PINNED_CHAT = 1

private const val TWO_PINNED_CHATS = 2

private const val THREE_PINNED_CHATS = 3

private const val MORE_THAN_THREE_PINNED_CHATS = 4

/**
 * Given to positions past the end of pinList. Such positions only exist on the pins screen,
 * through pinActivityPinOffset.
 */
private const val DUMMY_PIN = 5

private const val INITIAL_PIN_POSITION = 0

/**
 * Given to pins whose pinType is "default", whatever their chat count. It shares its layout choice
 * with DUMMY_PIN.
 */
private const val PINNED_CHAT = 100

/**
 * isPinActivity turns on the pins-screen behaviour: placeholder rows, the item_pin_activity layout
 * and restyled folder rows. The primary constructor leaves pinRemoveListener null, and that null
 * is what each bind receives.
 */
class PinAdapter(
    private var pinList: List<Pin>?,
    private val cliqUser: CliqUser,
    private val pinDialogClickListener: PinDialogClickListener,
    private val pinSelectedListener: PinSelectedListener,
    private val isPinActivity: Boolean
) : RecyclerView.Adapter<PinItemViewHolder>() {

    private var pinRemoveListener : PinRemoveListener? = null
    /**
     * Passed to every bindData call. Changing it through updateEditEnableState rebinds all visible
     * rows.
     */
    private var isEditEnabled = false
    /**
     * A single instance is shared by all folder rows. It is cloned from each new root before any
     * connect call, so constraints from an earlier row never carry over. It is only created when
     * the first folder row is inflated on the pins screen.
     */
    private val constraintSet : ConstraintSet by lazy { ConstraintSet() }

    constructor(
        pinList: List<Pin>?,
        cliqUser: CliqUser,
        pinDialogClickListener: PinDialogClickListener,
        pinSelectedListener: PinSelectedListener,
        isPinActivity: Boolean,
        pinRemoveListener: PinRemoveListener
    ) : this(pinList, cliqUser, pinDialogClickListener, pinSelectedListener, isPinActivity) {
        this.pinRemoveListener = pinRemoveListener
    }

    companion object {
        const val PIN_INITIAL_MARGIN_OFFSET = 3
        const val PIN_WIDTH = 88 // [ DP ]
    }

    /**
     * Changes the existing layout params in place without assigning them back. The new width and
     * top margin therefore take effect at the row's next layout pass.
     */
    private fun setMarginAndWidthPinTitle(pinTitleTextView: FontTextView, resources: Resources){
        pinTitleTextView.layoutParams.width = PinUiUtils.getPixelsInDP(100f, resources)
        (pinTitleTextView.layoutParams as MarginLayoutParams).topMargin = PinUiUtils.getPixelsInDP(12f, resources)
    }

    private fun setMarginToPinFrame(pinFrameLayout: FrameLayout, resources: Resources){
        val marginLayoutParams = pinFrameLayout.layoutParams as MarginLayoutParams
        marginLayoutParams.marginStart = PinUiUtils.getPixelsInDP(14f, resources) // 14 [DP]
        marginLayoutParams.marginEnd = PinUiUtils.getPixelsInDP(14f, resources) // 14 [DP]
    }

    /**
     * Unlike the other margin helpers, this one assigns the params back to the view, so the change
     * is applied to the view straight away.
     */
    private fun setMarginToRootView(rootView: View){
        val marginLayoutParams = rootView.layoutParams as MarginLayoutParams
        marginLayoutParams.marginStart = PinUiUtils.getPixelsInDP(10f, rootView.resources)   // 10 [DP]
        marginLayoutParams.marginEnd = PinUiUtils.getPixelsInDP(10f, rootView.resources)   // 10 [DP]
        marginLayoutParams.topMargin = PinUiUtils.getPixelsInDP(13f, rootView.resources)
        rootView.layoutParams = marginLayoutParams
    }

    /**
     * Negative values are passed for the top and right margins of the badge after it has been
     * anchored to the folder frame's top and end.
     */
    private fun setPinCountMargin(pinCountParent: RelativeLayout, resources: Resources){
        val marginLayoutParams = pinCountParent.layoutParams as MarginLayoutParams
        marginLayoutParams.topMargin = PinUiUtils.getPixelsInDP(-2f, resources)
        marginLayoutParams.rightMargin = PinUiUtils.getPixelsInDP(-2f, resources)
    }

    /**
     * A null or empty list gives 0 rows, even on the pins screen, so placeholders never appear
     * without real pins. For example, 5 pins with an offset of 3 on the pins screen gives 8 rows,
     * while elsewhere the offset is ignored and the count is 5.
     */
    override fun getItemCount(): Int {
        var totalItems = 0

        val listIsNotEmpty = !pinList.isNullOrEmpty()

        if (listIsNotEmpty) {
            totalItems = if (isPinActivity) {
                pinActivityPinOffset + pinList!!.size
            } else {
                pinList!!.size
            }
        }
        return totalItems
    }

    /**
     * pinList is dereferenced with !! here. This relies on getItemCount returning 0 for a null
     * list, so the method is never reached in that case.
     */
    override fun getItemViewType(position: Int): Int {
        val size = pinList!!.size

        if (position >= size) {
            return DUMMY_PIN
        }

        // The pinType check runs first, so a "default" pin is shown as PINNED_CHAT even if it
        // holds several chats.
        val pinType = pinList?.get(position)?.pinType

        if (pinType == "default") {
            return PINNED_CHAT
        }

        // A null list, an empty list or more than 3 chats all fall through to the else branch. For
        // example, a pin with 5 chats and a pin with 0 chats both get
        // MORE_THAN_THREE_PINNED_CHATS.
        return when (pinList?.get(position)?.pinChatList?.size) {
            1 -> ONE_PINNED_CHAT
            2 -> TWO_PINNED_CHATS
            3 -> THREE_PINNED_CHATS
            else -> MORE_THAN_THREE_PINNED_CHATS
        }
    }

    fun updateEditEnableState(isEditEnabled: Boolean) {
        this.isEditEnabled = isEditEnabled
        notifyDataSetChanged()
    }

    /**
     * Also tells the activity about the new state so it can update its edit icon, and does this
     * before the rows are rebound.
     */
    fun updateEditEnableState(pinsActivity: PinsActivity, isEditEnabled: Boolean) {
        this.isEditEnabled = isEditEnabled
        pinsActivity.updateEditIconOnLongPress(isEditEnabled)
        notifyDataSetChanged()
    }

    fun updateList(list : List<Pin>, offset: Int){
        // With no earlier list there is nothing to diff against, so everything is rebound. The
        // same happens when the placeholder tail appears, disappears or changes size, since the
        // diff covers only real pins.
        val oldList = pinList
        // For example, going from offset 2 to offset 3 on the pins screen forces a full rebind,
        // even if the pins themselves are the same. Outside the pins screen this flag is always
        // false.
        val placeholdersChanged = isPinActivity && (offset != pinActivityPinOffset || oldList.isNullOrEmpty() || list.isEmpty())
        pinList = list
        pinActivityPinOffset = offset
        // The new list and offset are stored before any notification is sent, because the DiffUtil
        // dispatch and the rebind both read the counts straight away.
        if(oldList != null && !placeholdersChanged) {
            // IDENTIFY THE DIFFERENCE BETWEEN THE CONSECUTIVE LIST
            val diffResult = DiffUtil.calculateDiff(PinDiffUtilCallback(oldList, list))

            // DISPATCH ONLY THE UPDATES BETWEEN THE CONSECUTIVE LIST AND NOT THE ENTIRE LIST
            diffResult.dispatchUpdatesTo(this@PinAdapter)
        }else{
            notifyDataSetChanged()
        }
    }

    /**
     * The number of placeholder rows added after the real pins. It only counts when isPinActivity
     * is true and the list is not empty. It is only written by updateList.
     */
    private var pinActivityPinOffset : Int = 0

    override fun onBindViewHolder(holder: PinItemViewHolder, position: Int) {
        val size = pinList!!.size

        // Placeholder positions take no Pin data, so bindData is never called with an index
        // outside the list.
        if (position >= size) {
            holder.bindDummyData()
            return
        }

        // The whole list and the position are passed, not a single Pin. Along with these go the
        // current edit flag and the remove listener, which may be null.
        holder.bindData(pinList, position, pinDialogClickListener,pinSelectedListener, pinRemoveListener, isEditEnabled)
    }

    /**
     * The four folder branches differ only in their layout and view ids. On the pins screen each
     * one applies the same re-anchoring and margin steps to its own root view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PinItemViewHolder {

        return when (viewType) {

            ONE_PINNED_CHAT -> {
                val view = parent.inflateView(R.layout.item_one_pin_folder, parent, false)
                if(isPinActivity){
                    view.findViewById<ConstraintLayout>(R.id.one_pin_root_view).apply rootView@{
                        val pinFolderFrame = findViewById<FrameLayout>(R.id.one_pin_folder_frame)
                        val pinTitleTextView = findViewById<FontTextView>(R.id.pin_name)
                        val pinCountParent = findViewById<RelativeLayout>(R.id.pin_count_parent)
                        val resources = resources

                        // The root's current constraints are cloned first, so only the badge's top
                        // and end anchors change. The badge is then pinned to the folder frame's
                        // top-end corner, with a margin of 0.
                        constraintSet.apply {
                            clone(this@rootView)
                            connect(R.id.pin_count_parent, ConstraintSet.TOP, R.id.one_pin_folder_frame, ConstraintSet.TOP, 0)
                            connect(R.id.pin_count_parent, ConstraintSet.END, R.id.one_pin_folder_frame, ConstraintSet.END, 0)
                            applyTo(this@rootView)
                        }

                        // The margins are set after applyTo. This keeps the margin values that
                        // applyTo writes back into the children's layout params from replacing the
                        // ones set here.
                        setMarginToRootView(this)
                        setMarginToPinFrame(pinFolderFrame, resources)
                        setMarginAndWidthPinTitle(pinTitleTextView, resources)
                        setPinCountMargin(pinCountParent, resources)
                    }
                }
                PinItemViewHolder(view, cliqUser, isPinActivity)
            }

            TWO_PINNED_CHATS -> {
                val view = parent.inflateView(R.layout.item_two_pin_folder, parent, false)
                if(isPinActivity) {
                    view.findViewById<ConstraintLayout>(R.id.two_pin_root_view).apply rootView@{
                        val pinFolderFrame = findViewById<FrameLayout>(R.id.two_pin_folder_frame)
                        val pinTitleTextView = findViewById<FontTextView>(R.id.pin_name)
                        val pinCountParent = findViewById<RelativeLayout>(R.id.pin_count_parent)
                        val resources = resources

                        constraintSet.apply {
                            clone(this@rootView)
                            connect(R.id.pin_count_parent, ConstraintSet.TOP, R.id.two_pin_folder_frame, ConstraintSet.TOP, 0)
                            connect(R.id.pin_count_parent, ConstraintSet.END, R.id.two_pin_folder_frame, ConstraintSet.END, 0)
                            applyTo(this@rootView)
                        }

                        setMarginToRootView(this)
                        setMarginToPinFrame(pinFolderFrame, resources)
                        setMarginAndWidthPinTitle(pinTitleTextView, resources)
                        setPinCountMargin(pinCountParent, resources)
                    }
                }
                PinItemViewHolder(view, cliqUser, isPinActivity)
            }

            THREE_PINNED_CHATS -> {
                val view = parent.inflateView(R.layout.item_three_pin_folder, parent, false)
                if(isPinActivity){
                    view.findViewById<ConstraintLayout>(R.id.three_pin_root_view).apply rootView@{
                        val pinFolderFrame = findViewById<FrameLayout>(R.id.three_pin_folder_frame)
                        val pinTitleTextView = findViewById<FontTextView>(R.id.pin_name)
                        val pinCountParent = findViewById<RelativeLayout>(R.id.pin_count_parent)
                        val resources = resources

                        constraintSet.apply {
                            clone(this@rootView)
                            connect(R.id.pin_count_parent, ConstraintSet.TOP, R.id.three_pin_folder_frame, ConstraintSet.TOP, 0)
                            connect(R.id.pin_count_parent, ConstraintSet.END, R.id.three_pin_folder_frame, ConstraintSet.END, 0)
                            applyTo(this@rootView)
                        }

                        setMarginToRootView(this)
                        setMarginToPinFrame(pinFolderFrame, resources)
                        setMarginAndWidthPinTitle(pinTitleTextView, resources)
                        setPinCountMargin(pinCountParent, resources)
                    }
                }
                PinItemViewHolder(view, cliqUser, isPinActivity)
            }

            MORE_THAN_THREE_PINNED_CHATS -> {
                val view = parent.inflateView(R.layout.item_more_than_three_pin_folder, parent, false)
                if(isPinActivity) {
                    view.findViewById<ConstraintLayout>(R.id.more_than_three_pin_root_view).apply rootView@{
                        val pinFolderFrame = findViewById<FrameLayout>(R.id.more_than_three_pin_folder_frame)
                        val pinTitleTextView = findViewById<FontTextView>(R.id.pin_name)
                        val pinCountParent = findViewById<RelativeLayout>(R.id.pin_count_parent)
                        val resources = resources

                        constraintSet.apply {
                            clone(this@rootView)
                            connect(R.id.pin_count_parent, ConstraintSet.TOP, R.id.more_than_three_pin_folder_frame, ConstraintSet.TOP, 0)
                            connect(R.id.pin_count_parent, ConstraintSet.END, R.id.more_than_three_pin_folder_frame, ConstraintSet.END, 0)
                            applyTo(this@rootView)
                        }

                        setMarginToRootView(this)
                        setMarginToPinFrame(pinFolderFrame, resources)
                        setMarginAndWidthPinTitle(pinTitleTextView, resources)
                        setPinCountMargin(pinCountParent, resources)
                    }
                }
                PinItemViewHolder(view, cliqUser, isPinActivity)
            }

            // Placeholder rows and "default" pins share one layout. Which layout is used depends
            // only on whether this is the pins screen.
            DUMMY_PIN, PINNED_CHAT -> {
                val view = if (isPinActivity) {
                    parent.inflateView(R.layout.item_pin_activity, parent, false)
                } else {
                    parent.inflateView(R.layout.item_pin, parent, false)
                }
                // Only these holders get a reference to the adapter. Folder holders are built
                // without it.
                PinItemViewHolder(view, cliqUser, isPinActivity, this)
            }

            else -> {
                // Reached only if getItemViewType returns a code that has no branch above.
                throw UnsupportedOperationException("Unexpected view type")
            }
        }

    }

}
