/*
 * Binds a row of applet buttons into a RecyclerView, drawing either inline buttons or kiosk
 * buttons depending on isKioskWidget. onCreateViewHolder picks the layout, and onBindViewHolder
 * applies spacing, an emotion-based colour, the label text, the font and the enabled state. Each
 * enabled button forwards its tap to CustomButtonHandler.handleButtonClickWithLoader together with
 * the applet, cache and tab ids given to the constructor. Holders are recycled, so every bind
 * resets alpha, clickability and colours rather than relying on earlier state.
 */
package com.zoho.chat.applets.adapter

import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.R
import com.zoho.chat.applets.utils.AppletsUtils
import com.zoho.chat.chatview.handlers.CustomButtonHandler
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.FontUtil
import java.util.Hashtable

/**
 * A null dataset is allowed. buttonReferences, appletId, cacheId and tab_id are not used here and
 * are only passed on to AppletsUtils and CustomButtonHandler.
 */
class AppletButtonsAdapter(val cliqUser: CliqUser, val activity: Activity, val dataset: ArrayList<AppletElementsAdapter.AppletElementButton>?, val buttonReferences: Hashtable<Int,AppletElementsAdapter.AppletElementButton>, val appletId: String?, val cacheId: String?, val tab_id: String?, val isKioskWidget:Boolean): RecyclerView.Adapter<AppletButtonsAdapter.ViewHolder>(){

    /**
     * Both the kiosk layout and the inline layout must contain all four of these ids, because the
     * same holder looks them up whichever layout was inflated.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val button_label: FontTextView = itemView.findViewById(R.id.custommsg_button1_text)
        val btnRootView: View = itemView.findViewById(R.id.btn_root_view)
        val buttonProgress: ProgressBar = itemView.findViewById(R.id.custommsg_button_progress)
        val tickView: ImageView = itemView.findViewById(R.id.custommsg_button_tick)
    }

    override fun getItemCount(): Int {
        // A null dataset shows no buttons.
        return dataset?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        dataset?.let {
            // A null element is skipped entirely, so a recycled holder keeps whatever it showed
            // for its previous item.
            it[position]?.let { button ->
                val emotion = button.emotion;
                // Padding is set here only for inline buttons; kiosk buttons keep the padding from
                // their own layout.
                if(!isKioskWidget) {
                    var isFirst = (position == 0)
                    val isLast = (position == it.size - 1)
                    // the first item gets the regular start padding; only the last one gets the wider end padding
                    if (isFirst) {
                        isFirst = false
                    }
                    if (isFirst && isLast) {
                        holder.itemView.setPadding(
                            ViewUtil.dpToPx(16),
                            0,
                            ViewUtil.dpToPx(16),
                            0
                        )
                    } else if (isFirst) {
                        holder.itemView.setPadding(
                            ViewUtil.dpToPx(16),
                            0,
                            ViewUtil.dpToPx(6),
                            0
                        )
                    } else if (isLast) {
                        holder.itemView.setPadding(
                            ViewUtil.dpToPx(6),
                            0,
                            ViewUtil.dpToPx(16),
                            0
                        )
                    } else {
                        holder.itemView.setPadding(
                            ViewUtil.dpToPx(6),
                            0,
                            ViewUtil.dpToPx(6),
                            0
                        )
                    }
                }

                // The third argument is false here, while the overflow adapter passes true for the
                // same emotion lookup.
                val colorCode = AppletsUtils.getButtonEmotionColor(emotion, activity, false)
                // In kiosk mode the emotion colour tints the rounded background and the spinner
                // and tick turn white; inline buttons apply the colour only to the label text.
                if (isKioskWidget) {
                    // getDrawable can return null, in which case the background is cleared and no
                    // tint is applied.
                    val drawable = activity.getDrawable(R.drawable.rounded_corner_14dp)
                    drawable?.colorFilter = PorterDuffColorFilter(colorCode, PorterDuff.Mode.SRC_IN)
                    holder.btnRootView.background = drawable
                    holder.buttonProgress.indeterminateDrawable.colorFilter =
                        PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                    holder.tickView.setColorFilter(Color.WHITE)
                }
                else  holder.button_label.setTextColor( colorCode)

                // The text colour is passed again here: white on kiosk buttons, the emotion colour
                // otherwise.
                AppletsUtils.handleAppletText(
                    cliqUser, activity, holder.button_label, if (isKioskWidget) Color.WHITE else colorCode,
                    button.label, buttonReferences, appletId, cacheId, tab_id
                )
                ViewUtil.setFont(cliqUser, holder.button_label, FontUtil.getTypeface("Roboto-Medium"))
                // The label is made non-clickable so that touches reach itemView, which owns the
                // click listener.
                holder.button_label.isClickable = false
                holder.button_label.isLongClickable = false

                // A disabled button is dimmed to 38% opacity and can no longer take clicks or
                // focus.
                if (button.disabled) {
                    holder.itemView.alpha = 0.38F
                    holder.itemView.isClickable = false
                    holder.itemView.isFocusable = false
                } else {
                    // Every enabled bind restores full opacity and clickability, because this
                    // holder may have last shown a disabled button.
                    holder.itemView.alpha = 1F
                    holder.itemView.isClickable = true
                    holder.itemView.isFocusable = true
                    holder.itemView.setOnClickListener {
                        // The listener captures the button from this bind. It passes null where
                        // the overflow adapter passes its dialog, and the label view where that
                        // adapter passes null.
                        CustomButtonHandler.handleButtonClickWithLoader(
                            cliqUser,
                            activity,
                            holder.itemView,
                            CustomButtonHandler.getButtonId(appletId, cacheId, button.buttonId),
                            button.type,
                            button,
                            appletId,
                            cacheId,
                            button.buttonId,
                            null,
                            true,
                            tab_id,holder.button_label
                        )


                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is ignored, so one adapter instance inflates only one layout, fixed by
        // isKioskWidget.
        val view: View = if(!isKioskWidget)
            LayoutInflater.from(parent.context).inflate(R.layout.item_applet_element_button, parent, false)
        else LayoutInflater.from(parent.context)
            .inflate(R.layout.item_applet_element_button_kiosk, parent, false)
        return ViewHolder(view)
    }

    interface AppletBtnListener{
        fun onBtnClicked(position: Int, appletBtn: AppletElementsAdapter.AppletElementButton)
    }
}
