/*
 * Shows a row of tab icons in a RecyclerView and marks one of them as selected. updateList
 * replaces the icon resource ids and can change the selection, then rebinds every row. The
 * selected row shows its indicator and tints its icon with the current user's app color; the other
 * rows hide the indicator and use the quaternary text color. Payload binds change one row's
 * selection without a full bind. Clicks on a row go to tabIconsDelegate, and a row that becomes
 * selected reports its x and width to the delegate.
 */
package com.zoho.chat.expressions.ui.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.jakewharton.rxbinding4.view.clicks
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.IconTabBinding
import com.zoho.chat.ktx.adjustCornerRadius
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ktx.changeDrawableColor
import com.zoho.cliq.chatclient.ktx.dp
import com.zoho.cliq.chatclient.utils.CommonUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * selectedIndicatorHeight is a pixel height, set on the indicator of every holder when it is
 * created.
 */
class ExpressionsTabAdapter(
    val selectedIndicatorHeight:Int,
) : TabIconsAdapter() {

    /**
     * Holds drawable resource ids in tab order, indexed by adapter position; getItemCount and both
     * icon setters depend on it.
     */
    private val tabIcons = mutableListOf<Int>()

    /** The tabs' names, by position, spoken for their icons; a tab without one has none. */
    var tabNames: List<CharSequence> = emptyList()

    /**
     * A currentIndex of -1 keeps the existing selection. For example, updateList(icons) leaves
     * currentSelectedTab as it was, while updateList(icons, 2) selects the third tab before the
     * rebind.
     */
    fun updateList(tabsList: List<Int>, currentIndex: Int = -1){
        tabIcons.clear()
        tabIcons.addAll(tabsList)
        if(currentIndex!=-1){
            currentSelectedTab = currentIndex
        }
       notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return tabIcons.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is IconTabsHolder) holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = IconTabBinding.inflate(LayoutInflater.from(parent.context))
        val holder = IconTabsHolder(binding)
        // The indicator width is fixed at 24dp, converted to pixels, and its height comes from the
        // constructor.
        holder.changeIndicatorHeight(MiscHelpers.dpToPx(24),selectedIndicatorHeight)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Empty payloads fall through to super, which runs the full bind; non-empty ones only
        // switch the selected state.
        if (payloads.isNotEmpty()) {
            if (holder is IconTabsHolder) {
                holder.bindPayLoad(payloads, position)
            }
        }else super.onBindViewHolder(holder, position, payloads)
    }


    inner class IconTabsHolder(private val binding: IconTabBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // throttleFirst passes the first click and drops any others within 300 ms. The
            // position is read when the click happens, so it reflects the row's current place in
            // the adapter.
            binding.root.clicks().throttleFirst(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                val position = bindingAdapterPosition
                tabIconsDelegate?.onTabClicked(position)
            }
            // Makes the icon a 24dp square with 9dp margins above and below.
            binding.tabIcon.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = 24.dp.intPx
                width = 24.dp.intPx
                topMargin = 9.dp.intPx
                bottomMargin = 9.dp.intPx
            }
        }

        private fun makeIconSelected(position: Int) {
            // The user's app color string is parsed once, and that one color is used for both the
            // indicator and the icon tint.
            val colorInt = Color.parseColor(ColorConstants.getAppColor(CommonUtil.getCurrentUser(itemView.context)))
            binding.selectedTabIndicator.adjustCornerRadius(100.dp.floatPx,0f, colorInt)
            binding.selectedTabIndicator.visibility = View.VISIBLE
            binding.tabIcon.setImageDrawable(
                binding.tabIcon.context.changeDrawableColor(
                    tabIcons[position],colorInt
                    ))
        }

        private fun unselectIcon(position: Int) {
            binding.selectedTabIndicator.visibility = View.GONE
            binding.tabIcon.setImageDrawable(
                binding.tabIcon.context.changeDrawableColor(
                    tabIcons[position],
                    binding.tabIcon.context.attributeColor(R.attr.text_Quaternary)
                )
            )
        }


        fun bind(position: Int) {
            // getOrNull leaves the description null when tabNames has fewer entries than there are
            // icons.
            binding.root.contentDescription = tabNames.getOrNull(position)
            if (position == currentSelectedTab) {
                // The delegate is told about the selection before the icon is recolored, using the
                // row's current x and width.
                tabIconsDelegate?.onTabSelected(
                    position,
                    binding.root.x,
                    binding.root.width
                )
                makeIconSelected(position)
            } else {
                unselectIcon(position)
            }
        }

        fun bindPayLoad(payloads: MutableList<Any>, position: Int) {
            // Only the first payload is read, and it must be an Int. A value that is neither the
            // SELECTED nor the UNSELECTED ordinal leaves the row unchanged.
            val what = payloads[0] as Int
            if (what==PayLoadTypes.SELECTED.ordinal) {
                tabIconsDelegate?.onTabSelected(
                    position,
                    binding.root.x,
                    binding.root.width
                )
                makeIconSelected(position)
            } else if (what==PayLoadTypes.UNSELECTED.ordinal) {
                unselectIcon(position)
            }
        }

        /**
         * The first argument becomes the indicator's width, even though the method is named for
         * its height.
         */
        fun changeIndicatorHeight(width:Int,height:Int) {
            val indicator = binding.selectedTabIndicator
            val params = indicator.layoutParams
            params.height = height
            params.width = width
            binding.selectedTabIndicator.layoutParams = params
            indicator.layoutParams = params
        }
    }

}
