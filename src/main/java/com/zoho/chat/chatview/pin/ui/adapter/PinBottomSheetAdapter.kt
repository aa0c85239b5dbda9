/*
 * Lays out the pin bottom sheet in this order: row 0 is the pin or unpin option, row 1 is a
 * header, then one row per PinCategory, and the last row adds a new folder. Every row except the
 * header is a PinBottomSheetViewHolder, which works out its own role from its position.
 */
package com.zoho.chat.chatview.pin.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.chatview.pin.interfaces.PinBottomSheetListener
import com.zoho.cliq.chatclient.local.entities.pin.PinCategory

class PinBottomSheetAdapter(
    private val pinCategoryList: List<PinCategory>,
    private val pinBottomSheetListener: PinBottomSheetListener,
    private val isPin: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val ITEM_SHEET_OPTIONS = 2
        private const val ITEM_HEADER = 200
        /**
         * The three extra rows around the categories are the first option, the header and the
         * new-folder row.
         */
        const val ITEM_OFFSET = 3
        private const val ITEM_PIN_TITLE = 100
    }

    /**
     * With 3 categories this gives 6 rows: 0 is the option, 1 the header, 2 to 4 the categories, 5
     * the new folder. With no categories only the option and new-folder rows remain, and there is
     * no header.
     */
    override fun getItemCount(): Int {
        return if (pinCategoryList.isEmpty()) {
            ITEM_SHEET_OPTIONS
        } else {
            (pinCategoryList.size + ITEM_OFFSET)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (pinCategoryList.isNotEmpty() && position == 1) {
            ITEM_HEADER
        } else {
            ITEM_PIN_TITLE
        }
    }

    /**
     * Only PinBottomSheetViewHolder is bound, because the header has nothing to fill. The direct
     * cast holds for an empty list because no header type is produced then.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (pinCategoryList.isEmpty()) {
            val pinTitleHolder = holder as PinBottomSheetViewHolder
            pinTitleHolder.bindData(pinCategoryList, position)
        } else if (holder is PinBottomSheetViewHolder) {
            holder.bindData(pinCategoryList, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_PIN_TITLE -> {
                val view = AdapterUiHelper.inflateView(parent, R.layout.bottomsheetitem, parent, false)
                PinBottomSheetViewHolder(view, pinBottomSheetListener, isPin)
            }
            else -> {
                val view =
                    AdapterUiHelper.inflateView(parent, R.layout.item_pin_bottom_sheet_header, parent, false)
                PinBottomSheetHeaderViewHolder(view)
            }
        }
    }
}
