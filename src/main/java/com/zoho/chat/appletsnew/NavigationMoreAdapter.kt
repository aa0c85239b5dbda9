/*
 * Fills a "more" navigation grid from a list of NavigationItem entries and pads it with `offset`
 * extra cells that stay invisible. Built-in modules get a vector icon drawn on a framed, filled
 * background, and the MORE_WIDGET entry gets its own fill and the app colour. Widget entries
 * instead show a remote logo, with an app-coloured square as the placeholder. Each bind fully
 * resets visibility, colours and the click listener because holders are recycled between both
 * kinds of entry. Taps are passed back to the hosting MyBaseActivity.
 */
package com.zoho.chat.appletsnew

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import android.graphics.drawable.ColorDrawable
import com.bumptech.glide.Glide
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.custombottomnavigation.NavigationItem
import com.zoho.chat.custombottomnavigation.NavigationItemType
import com.zoho.chat.ui.MyBaseActivity
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import java.util.Hashtable

/**
 * Positions at or past navigationItemList.size are the `offset` padding cells, and
 * onBindViewHolder hides them.
 */
class NavigationMoreAdapter(
    val currentUser: CliqUser,
    private val navigationItemList: List<NavigationItem>,
    val myBaseActivity: MyBaseActivity,
    val offset: Int
) : RecyclerView.Adapter<NavigationMoreAdapter.ViewHolder>() {

    /**
     * Unknown module names fall back to the plain widget icon, while MORE_WIDGET gets the filled
     * variant of it.
     */
    private fun getIconByModuleName(moduleName: String): Int {
        return when (moduleName) {
            NavigationItemType.CHAT.moduleName -> R.drawable.bottom_nav_chats
            NavigationItemType.CHANNEL.moduleName -> R.drawable.bottom_nav_channel
            NavigationItemType.CALL.moduleName -> R.drawable.ic_bottom_nav_calls
            NavigationItemType.WIDGET.moduleName -> R.drawable.bottom_nav_widget
            NavigationItemType.CALENDAR.moduleName -> R.drawable.bottom_nav_calendar
            NavigationItemType.MORE_WIDGET.moduleName -> R.drawable.bottom_nav_widget_fill
            else -> R.drawable.bottom_nav_widget
        }
    }

    private fun setItemMargin(
        holder: ViewHolder,
        margin: Float
    ) {
        // The holder only touches its layout params when this value differs from the last one it
        // applied.
        holder.setRootViewMargin(sidePadding = margin)
    }

    /**
     * Font and colour are set again on every bind because a recycled holder may carry styling from
     * an earlier row.
     */
    private fun setItemName(context: Context, holder: ViewHolder, itemName: String) {
        ViewUtil.setFont(
            currentUser,
            holder.itemName,
            FontUtil.getTypeface("Roboto-Regular")
        )
        holder.itemName.setTextColor(
            ViewUtil.getAttributeColor(
                context,
                R.attr.text_Primary2
            )
        )

        holder.itemName.text = itemName
    }

    /**
     * A name from the entity wins over the title and falls back to the title when missing, e.g.
     * {"name":"Tasks"} with no "photo_id" shows "Tasks" over the placeholder square.
     */
    private fun setWidgetImage(context: Context, holder: ViewHolder, entity: Hashtable<*, *>?, title: String) {
        var itemName:String = title
        var appUrl: String? = null

        entity?.let {
            itemName = ZCUtil.getString(it["name"]) ?: title
            val logoId = ZCUtil.getString(it["photo_id"])
            appUrl = logoId
        }
        // This replaces the text that setItemName already wrote from the title.
        holder.itemName.text = itemName

        // Color.parseColor throws IllegalArgumentException if this string is not a parsable
        // colour.
        val color = ColorConstants.getAppColor(currentUser)

        // A plain app-coloured square with no letter, shown until the logo loads.
        val placeholderDrawable = ColorDrawable(Color.parseColor(color))

        if (!appUrl.isNullOrEmpty()) {
            val imageUrl = CliqImageUrls.get(8, appUrl!!)
            CliqImageLoader.loadImage(
                context,
                currentUser,
                holder.appletImg,
                imageUrl,
                placeholderDrawable,
                appUrl!!,
                true
            )
        } else {
            // Clearing cancels any Glide request still pending on this recycled ImageView, so an
            // earlier row's logo cannot land after the placeholder is set.
            Glide.with(context).clear(holder.appletImg)
            holder.appletImg.setImageDrawable(placeholderDrawable)
        }
    }

    /**
     * With 7 items and an offset of 2 this reports 9 positions, and positions 7 and 8 are bound as
     * invisible cells.
     */
    override fun getItemCount(): Int {
        return navigationItemList.size + offset
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // INVISIBLE rather than GONE keeps the padding cell's space in the layout. The early
        // return leaves old content in place but hidden, and a later bind turns it visible again.
        if (position >= navigationItemList.size) {
            holder.itemView.visibility = View.INVISIBLE
            return
        }

        holder.itemView.visibility = View.VISIBLE
        setItemMargin(holder, 0f)
        val item: NavigationItem = navigationItemList[position]
        val title = item.title

        val context = holder.itemView.context
        setItemName(context, holder, title ?: "")

        if (!item.isWidget) {
            val moduleName = item.moduleName
            // The drawable from the layout is changed in place: a 2dp grey stroke, plus a fill
            // that depends on whether this is the MORE_WIDGET entry.
            val gradientDrawable = holder.frameLayout.background as GradientDrawable
            gradientDrawable?.let {
                it.setStroke(ViewUtil.dpToPx(2), ViewUtil.getAttributeColor(myBaseActivity,  R.attr.surface_LineGrey))
                if (moduleName == NavigationItemType.MORE_WIDGET.moduleName) {
                    it.setColor(ViewUtil.getAttributeColor(myBaseActivity, R.attr.surface_White3))
                } else {
                    it.setColor(ViewUtil.getAttributeColor(myBaseActivity, R.attr.surface_WinterGrey))
                }
            }

            holder.frameLayout.background = gradientDrawable
            val drawableId = getIconByModuleName(moduleName)
            holder.itemIcon.setImageDrawable(context.getDrawable(drawableId))
            // Only MORE_WIDGET is tinted with the user's app colour. Every other built-in icon
            // gets the fixed crystal colour.
            if (moduleName == NavigationItemType.MORE_WIDGET.moduleName) {
                holder.itemIcon.setColorFilter(
                    Color.parseColor(
                        com.zoho.chat.constants.ColorConstants.getAppColor(currentUser)
                    )
                )
            } else {
                holder.itemIcon.setColorFilter(myBaseActivity.getColor(R.color.icon_crystal_a));
            }

            holder.frameLayout.visibility = View.VISIBLE
            holder.appletImg.visibility = View.GONE
            holder.itemIcon.visibility = View.VISIBLE
        } else {
            setWidgetImage(context, holder, item.entity, title ?: "")
            holder.itemIcon.visibility = View.GONE
            holder.appletImg.visibility = View.VISIBLE
        }

        // The listener is replaced on every bind, so it always acts on the item at this position.
        holder.itemView.setOnClickListener {
            if (item.isWidget) {
                myBaseActivity.widgetModuleAction(item, 0)
            } else {
                myBaseActivity.defaultModuleAction(item.moduleName, 0)
            }
        }

    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_in_more_navigation, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val frameLayout: FrameLayout = view.findViewById(R.id.layout)
        val itemIcon = view.findViewById<ImageView>(R.id.icon)
        val appletImg = view.findViewById<ImageView>(R.id.applet_img)
        val itemName = view.findViewById<TextView>(R.id.tabName)
        val rootView = view.findViewById<CardView>(R.id.root_item_view)
        /**
         * Starts at 0, so a first call with 0 changes nothing and the margin from the layout XML
         * stays.
         */
        private var rootViewMargin: Float = 0f
        fun setRootViewMargin(sidePadding: Float) {
            if (sidePadding != rootViewMargin) {
                rootViewMargin = sidePadding
                // The dp value is truncated before conversion, e.g. 4.5f becomes 4dp.
                val margin = ViewUtil.dpToPx(sidePadding.toInt())
                val layoutParams = rootView.layoutParams as ViewGroup.MarginLayoutParams
                // Only the end margin is set, despite the parameter name.
                layoutParams.marginEnd = margin
                rootView.layoutParams = layoutParams
            }
        }
    }

}
