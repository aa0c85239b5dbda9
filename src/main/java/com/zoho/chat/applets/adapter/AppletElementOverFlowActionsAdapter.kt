/*
 * Lists the overflow actions of an applet element inside a dialog, tinting each label by its
 * emotion and greying out disabled actions. Taps go through handleActionClick, which accepts only
 * the first tap: it records the tapped position in clickedPos, starts the button handler with this
 * adapter's dialog, and rebinds every row. On rebind, only the row at clickedPos shows a progress
 * spinner tinted with the app colour.
 */
package com.zoho.chat.applets.adapter

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.R
import com.zoho.chat.applets.utils.AppletsUtils
import com.zoho.chat.chatview.handlers.CustomButtonHandler
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.FontTextView
import com.zoho.cliq.chatclient.CliqUser
import java.util.Hashtable

class AppletElementOverFlowActionsAdapter(val cliqUser: CliqUser, val activity: Activity, val dataSet: ArrayList<AppletElementsAdapter.AppletElementButton>, private val buttonReferences: Hashtable<Int,AppletElementsAdapter.AppletElementButton>,val appletId: String?, val cacheId: String?, val dialog: Dialog,val tab_id:String?): RecyclerView.Adapter<AppletElementOverFlowActionsAdapter.ViewHolder>(){

    /**
     * The value -1 means no action has been accepted yet. Otherwise this holds the position whose
     * spinner is shown.
     */
    private var clickedPos = -1
    class ViewHolder(itemview: View): RecyclerView.ViewHolder(itemview){
        val appletElementOverflowActionName: FontTextView = itemview.findViewById(R.id.custommsg_button1_text)
        val appletElementOverflowActionLoader: ProgressBar = itemview.findViewById(R.id.custommsg_button_progress)
    }

    override fun getItemCount(): Int {
        // This returns the same value as dataSet.size, including 0 for an empty list.
        return if(dataSet.isNotEmpty()) dataSet.size else 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null element is skipped, so a recycled holder keeps its previous spinner and label.
        dataSet[position]?.let { button ->
            if(clickedPos == position) {
                holder.appletElementOverflowActionLoader.indeterminateDrawable
                    ?.colorFilter = PorterDuffColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN)
                holder.appletElementOverflowActionLoader.visibility = View.VISIBLE
            }
            else {
                holder.appletElementOverflowActionLoader.visibility = View.GONE
            }

            val emotion = button.emotion;
            // The third argument is true here, while the inline button adapter passes false.
            val colorCode = AppletsUtils.getButtonEmotionColor(emotion,activity,true)
            holder.appletElementOverflowActionName.setTextColor(colorCode)
            AppletsUtils.handleAppletText(cliqUser,activity,holder.appletElementOverflowActionName,colorCode,button.label,buttonReferences,appletId,cacheId,tab_id)
            // The label is made non-clickable so that taps fall through to itemView's listener.
            holder.appletElementOverflowActionName.isClickable = false
            holder.appletElementOverflowActionName.isLongClickable = false
            // Disabled actions are dimmed to 38% opacity and cannot be clicked or focused. Enabled
            // ones reset these values because holders are reused.
            if(button.disabled){
                holder.itemView.alpha = 0.38F
                holder.itemView.isClickable = false
                holder.itemView.isFocusable = false
            }
            else{
                holder.itemView.alpha = 1F
                holder.itemView.isClickable = true
                holder.itemView.isFocusable = true
                // A new listener is created on each bind, capturing this position, holder and
                // button.
                holder.itemView.setOnClickListener(AppletButtonClickListener(this, position, holder, button))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_applet_element_overflow_action, parent, false)
        return ViewHolder(view)
    }

    companion object {
        @JvmStatic
        fun handleActionClick(adapter: AppletElementOverFlowActionsAdapter, position: Int, holder: ViewHolder, button: AppletElementsAdapter.AppletElementButton, view: View) {
            with(adapter) {
                // clickedPos is private and set only here, never back to -1, so one adapter
                // accepts a single tap. For example, tapping row 2 sets it to 2 and shows that
                // row's spinner, and a later tap on row 0 does nothing.
                if(clickedPos == -1) {
                    clickedPos = position
                    // The dialog is passed here and the label argument is null, the reverse of the
                    // inline adapter.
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
                        dialog,
                        true,tab_id,null
                    )
                    // All rows are rebound so that onBindViewHolder shows the spinner on
                    // clickedPos and hides it everywhere else.
                    notifyDataSetChanged()
                }
            }
        }
    }
}
