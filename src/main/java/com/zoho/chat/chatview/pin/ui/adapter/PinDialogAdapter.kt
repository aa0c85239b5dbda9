/*
 * Shows a pin's chats in a RecyclerView, with add/delete action rows after the chats and invisible
 * filler rows after those. The item count and view type of each position follow from the chat list
 * size, the edit flag and an offset. A long press on a chat row turns edit mode on. Drag callbacks
 * record the start position in onPinSelected, then onPinSettled rebuilds the list and sends a
 * PinReOrder to the reorder listener. The two updateList overloads swap in new data and apply a
 * DiffUtil result or a full refresh.
 */
package com.zoho.chat.chatview.pin.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.R
import com.zoho.chat.chatview.pin.interfaces.PinRemoveListener
import com.zoho.chat.chatview.pin.interfaces.PinReorderedListener
import com.zoho.chat.chatview.pin.interfaces.PinTouchDelegate
import com.zoho.chat.chatview.pin.ui.fragment.PinSelectedListener
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.pin.domain.Chat
import com.zoho.cliq.chatclient.pin.domain.Pin
import com.zoho.cliq.chatclient.pin.domain.PinReOrder
import com.zoho.cliq.chatclient.utils.PinDataHelper
import java.util.Collections

class PinDialogAdapter(
    private var pin: Pin?,
    private val cliqUser: CliqUser,
    private val pinSelectedListener: PinSelectedListener,
    private val pinRemoveListener: PinRemoveListener,
    private val pinReorderedListener: PinReorderedListener,
    private val pinsActionListener: PinsActionListener,
    private var isEditEnabled: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), PinTouchDelegate {

    /**
     * Number of extra filler rows counted after the action rows; set only by updateList(Pin, Int),
     * and those rows bind as invisible pin rows.
     */
    private var offset: Int = 0
    /**
     * Drag start position, written by onPinSelected and read by onPinSettled; the two calls must
     * come in that order for a move to be reported.
     */
    private var pinSelectedPosition: Int = 0
    /**
     * Passed to every PinDialogViewHolder at creation; only the secondary constructor sets it.
     */
    private var isNewFolder: Boolean = false

    companion object {
        /**
         * A long press switches the list into edit mode once. Edit mode changes the row count and
         * the action rows, so every row is rebound; the row stops listening afterwards.
         */
        @JvmStatic
        fun enableEditOnLongClick(adapter: PinDialogAdapter, row: View, view: View?): Boolean {
            adapter.isEditEnabled = true
            adapter.notifyDataSetChanged()
            row.setOnLongClickListener(null)
            return true
        }

        private const val ITEM_PIN = 100
        private const val ITEM_DUMMY = 200
        private const val ITEM_PIN_ACTION = 300
    }

    /**
     * Chat rows, then one action row (two in edit mode), then offset filler rows. For example, 4
     * chats with offset 2 give 7 rows, or 8 in edit mode. A null or empty list gives 3 rows in
     * edit mode and none otherwise, so offset is ignored there.
     */
    override fun getItemCount(): Int {
        val list = pin?.pinChatList
        val count = when {
            list.isNullOrEmpty() -> {
                if (isEditEnabled) 3 else 0
            }
            isEditEnabled -> {
                offset + list.size + 2
            }
            else -> offset + list.size + 1
        }
        return count
    }

    /**
     * Positions from size to size + editState - 1 are action rows, and everything else uses the
     * pin layout. With 4 chats in edit mode, 4 and 5 are actions and 6 and up are fillers. With an
     * empty list in edit mode, 0 and 1 are actions and 2 is a filler.
     */
    override fun getItemViewType(position: Int): Int {
        pin ?: return ITEM_PIN_ACTION

        val editState = if (isEditEnabled) 2 else 1

        val actionType = pin?.pinChatList!!.size

        return if (position < pin?.pinChatList!!.size + editState && actionType <= position) {
            ITEM_PIN_ACTION
        } else {
            ITEM_PIN
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PinDialogViewHolder) {
            //hide pin item if position is dummy
            if (position >= pin?.pinChatList!!.size) {
                holder.itemView.visibility = View.INVISIBLE
                return
            } else {
                holder.itemView.visibility = View.VISIBLE
            }
            pin?.pinChatList?.get(position)?.let {
                holder.bindData(it, cliqUser, isEditEnabled)
            }
        } else if (holder is PinActionViewHolder) {
            val currentSize = pin?.pinChatList?.size
            // The action holder gets its position and the chat count so it can tell which action
            // row it is.
            holder.bindData(
                isEditEnabled,
                position,
                currentSize
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ITEM_PIN_ACTION) {

            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pins_add_delete, parent, false)
            return PinActionViewHolder(view, cliqUser, pinsActionListener)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.dialog_item_pins, parent, false)

        // a long press switches the list into edit mode once
        view.setOnLongClickListener(com.zoho.chat.chatactions.adapter.MediaLongClickListener(this, view, 3))

        return PinDialogViewHolder(view, pinRemoveListener, pinSelectedListener,isNewFolder)
    }


    /**
     * Accepts a move only when both positions fall inside the chat list. The adapter is notified
     * of the visual move, and the stored pin is not changed here. The method returns true even
     * when it ignores the move.
     */
    override fun onPinMove(fromPosition: Int, toPosition: Int): Boolean {
        pin?.let { mPin ->
            val noOfTabs = mPin.pinChatList!!.size
            if (fromPosition < noOfTabs && toPosition < noOfTabs) {
                val adapterList = mPin.pinChatList!!.toMutableList()
                if (fromPosition < toPosition) {
                    for (i in fromPosition..toPosition) {
                        Collections.swap(adapterList, i, toPosition)
                    }
                } else {
                    val min = toPosition + 1
                    for (i in fromPosition downTo min) {
                        Collections.swap(adapterList, i, min)
                    }
                }
                notifyItemMoved(fromPosition, toPosition)
            }
        }
        return true
    }

    override fun onPinSelected(viewHolder: RecyclerView.ViewHolder) {
        val position = viewHolder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        pinSelectedPosition = position
    }

    /**
     * Reports the drag as the moved chat plus the chat it now sits before. For example, with
     * [A,B,C,D], moving 0 to 2 gives [B,C,A,D] with D as the next reference, and moving 3 to 1
     * gives [A,D,B,C] with B. Dropping on the last index sends a null reference, meaning the end
     * of the list.
     */
    override fun onPinSettled(viewHolder: RecyclerView.ViewHolder) {
        val position = viewHolder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        pin?.let {
            if(pinSelectedPosition == position){
                return
            }
            if (position>it.pinChatList!!.size){
                return
            }
            val movingPinData: Chat = it.pinChatList!![pinSelectedPosition]
            var nextReferenceId: Chat? = null
            val isLastTabReached: Boolean = (position + 1) == it.pinChatList!!.size
            if (isLastTabReached.not()) {
                if (pinSelectedPosition > position) {
                    nextReferenceId = it.pinChatList!![position]

                } else if (pinSelectedPosition < position) {
                    nextReferenceId = it.pinChatList!![position + 1]

                }
            }
            val reordered = it.pinChatList.toMutableList()
            reordered.removeAt(pinSelectedPosition)

            reordered.add(position, movingPinData)
            // The reordered copy replaces the stored pin so later binds and moves see the new
            // order. The listener still gets the pin ID from the pre-move pin.
            pin = it.copy(pinChatList = reordered)

            val lastModifiedTime: Long = PinDataHelper.getPinLastModifiedTime(cliqUser)

            val pinReOrder = PinReOrder(
                movingPinData.chatID,
                nextReferenceId?.chatID,
                lastModifiedTime
            )
            pinReorderedListener.onPinReOrder(pinReOrder, it.pinID)
        }
    }

    /**
     * A diff can only be dispatched when the old pin exists and the offset is unchanged. The diff
     * compares chat lists alone, so a change in filler rows would leave the positions wrong.
     */
    fun updateList(pinData: Pin, offset: Int) {
        val oldOffset = this.offset
        this.offset = offset
        val oldPin = pin
        pin = pinData
        // Without an old list, or when the offset changes, the whole list is refreshed.
        oldPin?.takeIf { oldOffset == offset }?.let {
            val diffUtilCallback =
                PinChatDiffUtilCallback(oldPin.pinChatList, pinData.pinChatList)
            val diffResult = DiffUtil.calculateDiff(diffUtilCallback)
            diffResult.dispatchUpdatesTo(this)
        } ?: kotlin.run {
            pin = pinData
            notifyDataSetChanged()
        }
    }

    /**
     * The caller supplies the old list for the diff. If no pin is stored, the copy stays null
     * while the diff is still dispatched.
     */
    fun updateList(oldChatList:List<Chat>, newList: List<Chat>) {
        pin = pin?.copy(pinChatList = newList)
        val diffUtilCallback =
                PinChatDiffUtilCallback(oldChatList, newList)
            val diffResult = DiffUtil.calculateDiff(diffUtilCallback)
            diffResult.dispatchUpdatesTo(this)
    }

    /**
     * The non-null assertion throws if isNewFolder is null. The value only affects view holders
     * created after construction.
     */
    constructor(pin:Pin?,cliqUser: CliqUser,pinSelectedListener: PinSelectedListener,pinRemoveListener: PinRemoveListener,pinReorderedListener: PinReorderedListener,pinsActionListener: PinsActionListener,isEditEnabled: Boolean,isNewFolder:Boolean?):this(
        pin,cliqUser,pinSelectedListener,pinRemoveListener,pinReorderedListener,pinsActionListener,isEditEnabled){
        this.isNewFolder=isNewFolder!!
    }

}
