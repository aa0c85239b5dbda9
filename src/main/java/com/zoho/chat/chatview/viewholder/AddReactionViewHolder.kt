/*
 * Holds the views of a screen with a tabbed view pager, a search result list, an empty state and a
 * toolbar, each looked up once from rootView when the holder is built. Because the fields are
 * non-null, a layout missing any of these ids fails construction instead of failing later. The
 * init block prepares the search list and the toolbar. refreshTheme can be called any number of
 * times afterwards, because it only sets colors and icons, and it repaints from theme attributes
 * plus the user's app color.
 */
package com.zoho.chat.chatview.viewholder

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.expressions.ui.adapters.RecyclerListView
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ktx.changeDrawableColor
import com.zoho.chat.ui.TitleTextView
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser

/**
 * A plain holder around an inflated view rather than a RecyclerView.ViewHolder, so callers create
 * it and keep the reference themselves.
 */
class AddReactionViewHolder(
    var rootView : View
) {
    @JvmField
    var viewPager: ViewPager = rootView.findViewById(R.id.reactions_view_pager)
    @JvmField
    var tabs: TabLayout = rootView.findViewById(R.id.tabs)
    /**
     * Private and only touched by refreshTheme, which makes it transparent so the surface behind
     * it shows through.
     */
    private var longPressEmpty: LinearLayout = rootView.findViewById(R.id.longpress_empty)
    @JvmField
    var longPressEmptyState: ConstraintLayout = rootView.findViewById(R.id.longpress_emptystate)
    /**
     * Looked up inside longPressEmptyState, not rootView, so these ids must sit under that
     * ConstraintLayout.
     */
    val emptyStateText: TitleTextView = longPressEmptyState.findViewById(R.id.emptystate_text)
    val emptyStateIcon: ImageView = longPressEmptyState.findViewById(R.id.empty_state_icon)
    val searchView: RelativeLayout = rootView.findViewById(R.id.reaction_search_view)
    @JvmField
    var longPressSearchRecyclerView : RecyclerListView = rootView.findViewById(R.id.longpress_searchrecyclerview)
    @JvmField
    var toolbar: Toolbar = rootView.findViewById(R.id.tool_bar)
    @JvmField
    var parent : RelativeLayout = rootView.findViewById(R.id.parent)
    @JvmField
    var coordinator : CoordinatorLayout = rootView.findViewById(R.id.coordinator)
    init {
        // The list is vertical and not reversed, so the first result is drawn at the top.
        val linearLayoutManager = LinearLayoutManager(rootView.context, LinearLayoutManager.VERTICAL, false)
        longPressSearchRecyclerView.setLayoutManager(linearLayoutManager)
        // The toolbar layout must contain subtitleview, because a null result here throws during
        // construction.
        toolbar.findViewById<View>(R.id.subtitleview).visibility = View.GONE
    }

    /**
     * The context passes the theme attributes, but the navigation icon tint reads its attribute
     * from rootView.context, so the two contexts should share a theme.
     */
    fun refreshTheme(cliqUser: CliqUser?, context: Context) {
        // The toolbar, tabs, pager, search list and empty state all get the same fill attribute,
        // so they form one continuous background.
        toolbar.setBackgroundColor(
            context.attributeColor(
                R.attr.chat_drawable_toolbar_fill
            )
        )
        tabs.setBackgroundColor(
            context.attributeColor(
                R.attr.chat_drawable_toolbar_fill
            )
        )
        viewPager.setBackgroundColor(context.attributeColor(R.attr.chat_drawable_toolbar_fill))
        longPressSearchRecyclerView.setBackgroundColor(
            context.attributeColor(
                R.attr.chat_drawable_toolbar_fill
            )
        )
        longPressEmptyState.setBackgroundColor(
            context.attributeColor(
                R.attr.chat_drawable_toolbar_fill
            )
        )
        emptyStateText.setTextColor(context.attributeColor(R.attr.emptystate_subtitle))
        longPressEmpty.setBackgroundColor(Color.TRANSPARENT)
        toolbar.setNavigationIcon(
            context.changeDrawableColor(R.drawable.close_white,rootView.context.attributeColor(
                R.attr.text_Primary1)
            )
        )
        toolbar.setTitleTextColor(context.attributeColor(R.attr.chat_titletextview))
        // This parseColor call is outside the try block, so an app color string it cannot parse
        // throws to the caller.
        tabs.setSelectedTabIndicatorColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        // Only the currently selected tab's icon is retinted and the other tabs keep their
        // drawables. With no selection, getTabAt gets -1 and returns null, so nothing changes.
        try {
            val tabSelectedPosition = tabs.getTabAt(tabs.getSelectedTabPosition())
            var tabIcon : ImageView? = null
            tabSelectedPosition?.customView?.let {
                tabIcon = it.findViewById<ImageView>(R.id.tab_icon)
            }
            val imageCurrentDrawable = tabIcon?.getDrawable()
            tabIcon?.setImageDrawable(
                ViewUtil.changeDrawableColor(
                    imageCurrentDrawable,
                    Color.parseColor(ColorConstants.getAppColor(cliqUser))
                )
            )
        } catch (e: Exception) {
            // Any failure while retinting leaves the icon as it was and does not reach the caller.
            Log.getStackTraceString(e)
        }
    }
}
