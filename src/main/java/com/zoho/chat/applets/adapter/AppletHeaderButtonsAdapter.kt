/*
 * Renders applet buttons as a row of items. Each item's label colour, progress tint and bordered
 * background come from the button's emotion, the dark or light theme, and the footer flag.
 * setItemSize forces one width on every item and rebinds them all. Enabled items get an
 * AppletButtonClickListener. The public handleHeaderButtonClick entry point first notifies the
 * optional AppletBtnListener, but only while the label is visible. It then hands the click to
 * CustomButtonHandler.handleButtonClickWithLoader, keyed by the applet, cache and button ids.
 */
package com.zoho.chat.applets.adapter

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.R
import com.zoho.chat.applets.utils.AppletsUtils
import com.zoho.chat.chatview.handlers.CustomButtonHandler
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.avlibrary.dpToPx
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.utils.FontUtil
import java.util.Hashtable

class AppletHeaderButtonsAdapter(val cliqUser: CliqUser, val activity: Activity, val dataset:ArrayList<AppletElementsAdapter.AppletElementButton>?, val buttonReferences : Hashtable<Int, AppletElementsAdapter.AppletElementButton>, val appletId:String?, val cacheId:String?, val tab_id:String?) : RecyclerView.Adapter<AppletHeaderButtonsAdapter.ViewHolder>() {
    /**
     * This stays null until setItemSize runs. While it is null, items keep the layout params they
     * were inflated with.
     */
    private var btnSize:Int? = null
    interface AppletBtnListener {
        fun onBtnClicked(position: Int, appletBtn: AppletElementsAdapter.AppletElementButton)
    }

    /**
     * When no listener is set, clicks still reach CustomButtonHandler; only the callback is
     * skipped.
     */
    private var appletBtnListener:AppletBtnListener? = null
    /**
     * setFooter does not call notifyDataSetChanged. The flag should therefore be set before items
     * bind, or be followed by a refresh, or the colours will lag behind it.
     */
    private var isFooter = false

    fun setBtnListener(listener: AppletBtnListener) {
        appletBtnListener = listener


    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val buttonProgress: ProgressBar
        val button_label: FontTextView
        val btnRootView:View
        init {

            buttonProgress = itemView.findViewById(R.id.custommsg_button_progress)
            button_label = itemView.findViewById(R.id.custommsg_button1_text)
            btnRootView = itemView.findViewById(R.id.btn_root_view)

        }
    }
    fun setFooter(value:Boolean){
        isFooter = value

    }
    override fun getItemCount(): Int {
        return dataset?.size?:0
    }

    /**
     * Both themes start from button_header_dark. mutate() gives this view its own drawable state,
     * so setColor and setStroke do not change other users of the same resource. Footer items get a
     * transparent fill and a 1dp stroke in the emotion colour. Other items get theme-specific grey
     * fill and stroke colours. Any exception, such as the drawable not being a GradientDrawable,
     * leaves the view's previous background in place.
     */
    private fun changeBtnDrawable(view: View,appThemeColor:Int) {
        try {
            if (ColorConstants.isDarkTheme(cliqUser)) {
                val bgColor = if (isFooter) {
                    ColorStateList.valueOf(activity.resources.getColor(android.R.color.transparent))
                } else {
                    ColorStateList.valueOf(activity.resources.getColor(R.color.surface_LineGrey_Dark))
                }
                val strockColor = if (isFooter) {
                    ColorStateList.valueOf(appThemeColor)
                } else {
                    ColorStateList.valueOf(activity.resources.getColor(R.color.surface_SeparatorGrey_Dark))
                }
                val drawable = activity.getDrawable(R.drawable.button_header_dark)?.mutate() as GradientDrawable
                drawable.let {
                    it.setColor(bgColor)
                    it.setStroke(1.dpToPx(), strockColor)
                    view.background = it
                }
            }
            else {
                val bgColor = if (isFooter) {
                    ColorStateList.valueOf(activity.resources.getColor(android.R.color.transparent))
                } else {
                    ColorStateList.valueOf(activity.resources.getColor(R.color.surface_LineGreyAlpha60))
                }
                val strockColor = if (isFooter) {
                    ColorStateList.valueOf(appThemeColor)
                } else {
                    ColorStateList.valueOf(activity.resources.getColor(R.color.surface_SeparatorGrey))
                }
                val drawable = activity.getDrawable(R.drawable.button_header_dark)?.mutate() as GradientDrawable
                drawable.let {
                    it.setColor(bgColor)
                    it.setStroke(1.dpToPx(), strockColor)
                    view.background = it
                }
            }
        }
        catch (e:Exception){
            Log.getStackTraceString(e)
        }

    }
    /**
     * The value is used as the item width in pixels for every item. notifyDataSetChanged rebinds
     * each holder so the new LayoutParams take effect.
     */
    fun setItemSize(widthExceptList:Int){
        btnSize = widthExceptList
        notifyDataSetChanged()
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Binding only happens when getItemCount is above zero, which requires a non-null dataset.
        val button = dataset!![position]
        // Passing !isFooter selects the header or footer variant of the emotion colour. That
        // colour then drives the text, the progress tint and the footer stroke.
        val headerBtnEmotionColor = AppletsUtils.getHeaderBtnEmotionColor(cliqUser,!isFooter,button.emotion,activity)

        btnSize?.let {
            holder.itemView.layoutParams = LinearLayout.LayoutParams(it, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
        ViewUtil.setFont(cliqUser,holder.button_label, FontUtil.getTypeface("Roboto-Medium"))
        holder.button_label.setTextColor(headerBtnEmotionColor)
        holder.buttonProgress.indeterminateDrawable.setTint(headerBtnEmotionColor)
        holder.button_label.text = button.label
        // With the label not clickable, its touches go to the item view, where the click listener
        // is attached.
        holder.button_label.setClickable(false)
        holder.button_label.setLongClickable(false)
        changeBtnDrawable(holder.btnRootView,headerBtnEmotionColor)

        // A disabled button is dimmed to 38% opacity and stops accepting clicks and focus.
        if (button.disabled) {
            holder.itemView.setAlpha(0.38f)
            holder.itemView.setClickable(false)
            holder.itemView.setFocusable(false)
        } else {
            holder.itemView.setAlpha(1f)
            holder.itemView.setClickable(true)
            holder.itemView.setFocusable(true)
            // A fresh listener is created on each bind, capturing the position and button as they
            // are at bind time.
            holder.itemView.setOnClickListener(AppletButtonClickListener(holder,this@AppletHeaderButtonsAdapter,position,button))
        }
    }

    companion object{

        private fun onBindViewHolderClick(holder: ViewHolder,appletHeaderButtonsAdapter: AppletHeaderButtonsAdapter,position: Int,button:AppletElementsAdapter.AppletElementButton, view:View) {
            // The callback fires only while the label is shown. The handler call below runs
            // whether or not the label is visible.
            if (holder.button_label.visibility == View.VISIBLE) {
                appletHeaderButtonsAdapter.appletBtnListener?.onBtnClicked(
                    position,
                    button
                )
            }

            // The handler receives a composite id built from appletId, cacheId and the button's
            // own id. It also receives the item view and label along with the button's type and
            // tab id.
            CustomButtonHandler.handleButtonClickWithLoader(
                appletHeaderButtonsAdapter.cliqUser,
                appletHeaderButtonsAdapter.activity,
                holder.itemView,
                CustomButtonHandler.getButtonId(
                    appletHeaderButtonsAdapter.appletId,
                    appletHeaderButtonsAdapter.cacheId,
                    button.buttonId
                ),
                button.type,button,appletHeaderButtonsAdapter.appletId,appletHeaderButtonsAdapter.cacheId,button.buttonId,null,true
                , appletHeaderButtonsAdapter.tab_id,holder.button_label
                )
        }

        /**
         * This is exposed as a static method for callers outside the class and simply forwards to
         * the private click routine.
         */
        @JvmStatic
        fun handleHeaderButtonClick(holder: ViewHolder,appletHeaderButtonsAdapter: AppletHeaderButtonsAdapter,position: Int,button:AppletElementsAdapter.AppletElementButton, view:View){
            onBindViewHolderClick(holder,appletHeaderButtonsAdapter,position,button, view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself. Passing the
        // parent still lets the layout's own params be resolved.
        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_applet_header_button, parent, false)
        return ViewHolder(itemView)
    }
}
