/*
 * Shows a row of emoji category tabs, one per icon in emojiIcons, in either of two styles chosen
 * by isBottomTab: a padded 42dp ImageView or an inflated tab with a selected-tab indicator. Both
 * holders map the adapter position to an icon index that skips the first icon while recents are
 * off. Clicks are throttled and reported to tabIconsDelegate by adapter position. Selection is
 * drawn either by a full bind against currentSelectedTab or by a SELECTED/UNSELECTED payload on a
 * partial rebind.
 */
package com.zoho.chat.expressions.ui.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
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
import java.util.concurrent.TimeUnit

class EmojiTabsAdapter(private val isBottomTab: Boolean,private val indicatorHeight : Int) : TabIconsAdapter() {



    /**
     * Changing this shifts both the item count and the position-to-icon mapping, so every row is
     * rebound at once.
     */
    var isRecentEnabled : Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Index 0 is the recent icon; it is only shown while isRecentEnabled is true.
     */
    private var emojiIcons = arrayListOf(
        R.drawable.ic_recent,
        R.drawable.ic_smiley_2_fill,
        R.drawable.ic_webcrawler_fill,
        R.drawable.ic_tea_cup_fill,
        R.drawable.ic_sports_fill,
        R.drawable.ic_plane_fill,
        R.drawable.ic_bulb_fill,
        R.drawable.ic_squared_hash_fill,
        R.drawable.ic_flag_fill)



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(isBottomTab){
            val imageView = ImageView(parent.context)
            val padding = 8.dp.intPx
            imageView.setPadding(padding,padding,padding,padding)
            imageView.layoutParams = ViewGroup.LayoutParams(MiscHelpers.dpToPx(42),MiscHelpers.dpToPx(42))
            return Holder(imageView)
        }

        val view = IconTabsHolder(IconTabBinding.inflate(LayoutInflater.from(parent.context)))
        // The indicator is 24dp wide and indicatorHeight pixels tall.
        view.changeIndicatorWidthHeight(MiscHelpers.dpToPx(24),indicatorHeight)
        return view
    }


    override fun getItemCount(): Int {
        // With recents off, the count drops by one, from 9 icons to 8 tabs.
        return emojiIcons.size + if (isRecentEnabled) 0 else -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
       // With recents off, position 0 maps to index 1, the smiley icon, so the recent icon is
       // never drawn.
       val index =  if(isRecentEnabled) position else position + 1

        when(holder){
            is IconTabsHolder -> {
                holder.bind(position,index)
            }
            is EmojiTabsAdapter.Holder -> {
                holder.bind(position,index)
            }
        }
    }

    /**
     * A payload must be an Int equal to a PayLoadTypes ordinal. Only the first payload is read.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val index =  if(isRecentEnabled) position else position + 1
        if(payloads.isNotEmpty()){
            when(holder){
                is IconTabsHolder -> {
                    holder.bindPayLoad(payloads,position,index)
                }
                is EmojiTabsAdapter.Holder -> {
                    holder.bindPayLoad(payloads,position,index)
                }
            }
        }
        else {
            // With no payloads, the base adapter falls back to the full two-argument bind.
            super.onBindViewHolder(holder, position, payloads)
        }

    }

    enum class PayLoadTypes {
        SELECTED,
        UNSELECTED
    }

    inner class Holder(private val view: View) : RecyclerView.ViewHolder(view){
        init {
            view.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    // Reports the adapter position, not the icon index, so the delegate sees
                    // positions that are shifted by one while recents are off.
                    tabIconsDelegate?.onTabClicked(bindingAdapterPosition)
                }
        }

        fun bindPayLoad(payloads: MutableList<Any>, position: Int,arrayPosition: Int){
            val type = payloads[0] as Int

            if(type == PayLoadTypes.SELECTED.ordinal){

            }else if(type == PayLoadTypes.UNSELECTED.ordinal){

            }
        }

        fun bind(position: Int,arrayPosition: Int){
            // The selected tab gets the drawable's own coloring; the others are tinted with the
            // chat_bot_list_title theme color.
            if(position == currentSelectedTab){
                (view as ImageView).setImageDrawable(
                    view.context.changeDrawableColor(emojiIcons[arrayPosition])
                )

            }else {
                (view as ImageView).setImageDrawable(
                    view.context.changeDrawableColor(
                        emojiIcons[arrayPosition],
                        view.context.attributeColor(R.attr.chat_bot_list_title)
                    )
                )
            }
        }
    }
    inner class IconTabsHolder(private val binding: IconTabBinding) : RecyclerView.ViewHolder(binding.root){

        init {
            binding.root.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    tabIconsDelegate?.onTabClicked(bindingAdapterPosition)
                }
            val layoutParams = binding.tabIcon.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = 24.dp.intPx
            layoutParams.width = 24.dp.intPx
            layoutParams.topMargin = 10.dp.intPx
            layoutParams.bottomMargin = 10.dp.intPx
            binding.tabIcon.layoutParams = layoutParams
        }

        private fun makeIconSelected(arrayPosition: Int){
            // The accent color is the current user's app color string, parsed here.
            val accentColor = Color.parseColor(ColorConstants.getAppColor(CommonUtil.getCurrentUser(itemView.context)))
            // A 100dp radius fully rounds the indicator's ends.
            binding.selectedTabIndicator.adjustCornerRadius(100.dp.floatPx,0f,accentColor)
            binding.selectedTabIndicator.visibility = View.VISIBLE

            binding.tabIcon.apply {
                setImageDrawable(context.changeDrawableColor(emojiIcons[arrayPosition],accentColor))
            }
        }

        private fun unselectIcon(arrayPosition: Int){
            // GONE rather than INVISIBLE, so the hidden indicator takes no space.
            binding.selectedTabIndicator.visibility = View.GONE

            binding.tabIcon.apply {
                setImageDrawable(
                    context.changeDrawableColor(
                        emojiIcons[arrayPosition],
                        binding.tabIcon.context.attributeColor(R.attr.chat_bot_list_title)
                    )
                )
            }
        }

        fun bindPayLoad(payloads: MutableList<Any>, position: Int,arrayPosition: Int){
            val type = payloads[0] as Int

            if(type == PayLoadTypes.SELECTED.ordinal){
                // Passes the tab's current x and width so the delegate can place its selection
                // marker. The icon is tinted afterwards.
                tabIconsDelegate?.onTabSelected(position,binding.root.x,binding.root.width)
                makeIconSelected(arrayPosition)
            }else if(type == PayLoadTypes.UNSELECTED.ordinal){
                unselectIcon(arrayPosition)
            }
        }

        fun bind(position: Int, arrayPosition: Int){
            if(position == currentSelectedTab){
                // Same selection path as the SELECTED payload, used when the whole row is rebound.
                tabIconsDelegate?.onTabSelected(position,binding.root.x,binding.root.width)
                makeIconSelected(arrayPosition)
            }else {
                unselectIcon(arrayPosition)
            }
        }

        fun changeIndicatorWidthHeight(width : Int , height : Int){
            binding.selectedTabIndicator.layoutParams.width = width
            binding.selectedTabIndicator.layoutParams.height = height
            // Reassigning the same params object makes the view request a new layout, so the
            // changed size takes effect.
            binding.selectedTabIndicator.layoutParams = binding.selectedTabIndicator.layoutParams
        }
    }
}
