/*
 * Shows a list of applets as tiles, followed by `offset` extra invisible padding items.
 * `changeDataSet` or `setOffset` replace the state, and then every item is rebound.
 * `onBindViewHolder` reads three lists: `applets` by position, `addedWidget` to hide tiles that
 * are already added, and `allowedTabs` to decide whether a long press opens a popup. A tap opens
 * the applet screen for a result with request code 132. A long press on an allowed applet can open
 * the same screen, or report the applet to `appletsAdapterDelegate` so it can be added as a
 * widget.
 */
package com.zoho.chat.applets.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zoho.chat.R
import com.zoho.chat.applets.ui.AppletsActivity
import com.zoho.chat.applets.utils.AppletsUtils
import com.zoho.chat.appletsnew.WidgetsActivity
import com.zoho.chat.chatview.pin.util.PinUiUtils
import com.zoho.chat.ktx.isLandScapeMode
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.local.entities.ZohoApplets
import com.zoho.cliq.chatclient.utils.FontUtil

class AppletsAdapter(
    val currentUser: CliqUser,
    val activity: Activity
) : RecyclerView.Adapter<AppletsAdapter.ViewHolder>() {
    /**
     * Indexed by adapter position in `onBindViewHolder`. `changeDataSet` refills this same list
     * instance instead of replacing it.
     */
    var applets = ArrayList<ZohoApplets>()
    /**
     * Ids of applets already added as widgets. This adapter only reads the list, so callers fill
     * it and must trigger a rebind themselves.
     */
    var addedWidget = ArrayList<String>()
    /**
     * When this is empty (including after `changeDataSet` gets a null list), no applet shows the
     * long-press popup, but the long press is still consumed.
     */
    private var allowedTabs = ArrayList<String>()
    var appletsAdapterDelegate: AppletsAdapterDelegate? = null

    // Number of extra invisible items shown after the applets
    private var offset = 0

    /**
     * Changes only the item count; the full rebind refreshes which trailing positions are padding.
     */
    fun setOffset(offset: Int) {
        this.offset = offset
        notifyDataSetChanged()
    }

    /**
     * Clearing first means the old applets and tabs never mix with the new ones, and passing null
     * for `allowedTabs` leaves that list empty.
     */
    fun changeDataSet(applets: ArrayList<ZohoApplets>, offset: Int, allowedTabs: ArrayList<String>?) {
        this.allowedTabs.clear()
        this.applets.clear()
        allowedTabs?.let {
            this.allowedTabs.addAll(it)
        }
        this.applets.addAll(applets)
        this.offset = offset
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // For example, 5 applets with an offset of 3 gives 8 items, and positions 5 to 7 are bound
        // as invisible padding.
        return applets.size + offset
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // positions beyond the applets list are padding items and stay invisible
        if (position >= this.applets.size) {
            holder.itemView.visibility = View.INVISIBLE
            return
        } else {
            // Holders are recycled, so a view hidden as padding or as an added widget must be made
            // visible again here.
            holder.itemView.visibility = View.VISIBLE
        }
        val context = holder.itemView.context
        // In portrait, the frame's top margin depends on position and the root has no side
        // margins. In landscape, 12dp side margins are used and the top margin is left as it was.
        if (!context.isLandScapeMode()) {
            setWidgetItemMargin(holder, position)
            setItemMargin(holder, 0f)
        } else {
            setItemMargin(holder, 12f)
        }
        val applet = this.applets[position]
        val appletName = applet.name
        val appletId = applet.appletId
        // A hidden tile still keeps its adapter position. Returning early skips the name, image
        // and listener setup for it.
        if (addedWidget.contains(appletId)){ // already added widgets are hidden
            holder.itemView.visibility = View.GONE
            return
        }
        // long press offers to view or add the widget
        holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View?): Boolean {
                // Only ids in `allowedTabs` get the view/add popup; other applets just swallow the
                // long press.
                if (allowedTabs.contains(appletId)) {
                    AppletsUtils.viewOrAddWidgetPopup(context, holder.itemView, {
                        //show widget
                        activity.window.decorView.performHapticFeedback(
                            HapticFeedbackConstants.KEYBOARD_TAP,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                        )
                        var intent = Intent(context, AppletsActivity::class.java)
                        // The sync configuration flag `lhsCustomizationAndroid` switches the
                        // target to `WidgetsActivity`; otherwise `AppletsActivity` opens.
                        if (ClientSyncManager.getInstance(currentUser).clientSyncConfiguration.serviceConfigs.lhsCustomizationAndroid) {
                            intent = Intent(context, WidgetsActivity::class.java)
                        }
                        intent.putExtra("appletName", applet.name)
                        intent.putExtra("appletId", applet.appletId)
                        intent.putExtra("currentuser", currentUser.zuid)
                        // The result returns to the hosting activity's `onActivityResult` with
                        // request code 132; the tap handler below uses the same code and extras.
                        activity.startActivityForResult(intent, 132)
                    }, {
                        //add widget
                        if (appletName != null) {
                            appletsAdapterDelegate?.onItemAdded(appletId, appletName, position)
                        }
                    })
                }
                // Returning true marks the long press as handled, so the normal click does not
                // also fire.
                return true
            }
        })
        setWidgetName(context, holder, appletName)
        setWidgetImage(context, holder, applet)
        setFrameColour(context, holder)
        holder.itemView.setOnClickListener {
            var intent = Intent(context, AppletsActivity::class.java)
            if (ClientSyncManager.getInstance(currentUser).clientSyncConfiguration.serviceConfigs.lhsCustomizationAndroid) {
                intent = Intent(context, WidgetsActivity::class.java)
            }

            intent.putExtra("appletName", applet.name)
            intent.putExtra("appletId", applet.appletId)
            intent.putExtra("currentuser", currentUser.zuid)
            activity.startActivityForResult(intent, 132)
        }
    }

    private fun setFrameColour(context: Context, holder: ViewHolder) {
        // Tints the grey rounded outline with the theme's `surface_LineGrey` colour on each bind.
        val drawable = ViewUtil.changeDrawableColor(R.drawable.round_shape_line_grey, ViewUtil.getAttributeColor(context, R.attr.surface_LineGrey))
        holder.frameLayout.background = drawable
    }

    private fun setWidgetItemMargin(holder: ViewHolder, position: Int) {
        // Positions 0 to 2 get a 14dp top margin on the frame; every later position gets 16dp.
        if (position == 0 || position == 1 || position == 2) {
            holder.setFrameLayoutParams(14f)
        } else {
            holder.setFrameLayoutParams(16f)
        }
    }

    private fun setItemMargin(holder: ViewHolder, margin: Float) {
        holder.setRootViewMargin(margin)
    }

    private fun setWidgetImage(context: Context, holder: ViewHolder, widget: ZohoApplets) {
        val widgetName = widget.name
        val widgetImage = widget.photoId
        val drawableColour = ColorConstants.getAppColor(currentUser)
        val placeHolderDrawable =
            CliqImageUtil.getPlaceHolder(widgetName, 46, drawableColour)
        // With a photo id, the image is loaded from a URL and the name-based placeholder is shown
        // meanwhile. Without one, the pending Glide request for this recycled view is cleared, so
        // an earlier load cannot replace the placeholder.
        if (!widgetImage.isNullOrEmpty()) {
            val imageUrl = CliqImageUrls.get(8, widgetImage)
            CliqImageLoader.loadImage(context, currentUser, holder.appletImg, imageUrl, placeHolderDrawable, widgetImage, true)
        } else {
            Glide.with(context).clear(holder.appletImg)
            holder.appletImg.setImageDrawable(placeHolderDrawable)
        }
    }

    private fun setWidgetName(context: Context, holder: ViewHolder, widgetName: String?) {
        // Font and colour are reapplied on every bind because the holder may come from another
        // item.
        ViewUtil.setFont(currentUser, holder.appletName, FontUtil.getTypeface("Roboto-Regular"))
        val normalColor = ViewUtil.getAttributeColor(context, R.attr.text_Primary2)
        holder.appletName.setTextColor(normalColor)
        holder.appletName.text = widgetName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_widget, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val appletImg: ImageView = itemView.findViewById(R.id.item_widget_image)
        val appletName: FontTextView = itemView.findViewById(R.id.item_widget_name)
        val frameLayout: FrameLayout = itemView.findViewById(R.id.item_widget_frame)
        var rootView: ConstraintLayout = itemView.findViewById(R.id.item_widget_root_view)

        fun setFrameLayoutParams(marginTop: Float) {
            // Edits the existing layout params in place after converting dp to pixels. The cast
            // fails if the frame's parent does not supply margin params.
            val params = frameLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = PinUiUtils.getPixelsInDP(marginTop, frameLayout.resources)
        }

        fun setRootViewMargin(marginHorizontal: Float) {
            val params = rootView.layoutParams as ViewGroup.MarginLayoutParams
            val margin = PinUiUtils.getPixelsInDP(marginHorizontal, frameLayout.resources)
            // Only the left and right margins take the value; top and bottom are forced to 0.
            params.setMargins(margin, 0, margin, 0)
        }
    }

    /**
     * `position` is the adapter position captured when the tile was bound.
     */
    interface AppletsAdapterDelegate {
        fun onItemAdded(appletId: String, appletName: String, position: Int)
    }

    /**
     * Holds nullable applet attributes and has no behaviour of its own.
     */
    class AppletObject(
        val appletId: String?, val name: String?, val desc: String?, val creator: String?,
        val photo_id: String?, val permission: Int?, val execType: String?, val level: String?,
        val storeAppId: String?, val extension: String?
    )

}
