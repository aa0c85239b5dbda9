/*
 * Shows a list of label and value pairs, one row per entry, using the item_applet_element_field
 * layout. Each text that is not null goes to AppletsUtils.handleAppletText, together with a theme
 * colour, the shared button references and the applet, cache and tab ids.
 */
package com.zoho.chat.applets.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.R
import com.zoho.chat.applets.utils.AppletsUtils
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import java.util.Hashtable

class AppletFieldsAdapter(val cliqUser: CliqUser, val activity: Activity, val dataSet:ArrayList<AppletElementField>?, val buttonReferences : Hashtable<Int,AppletElementsAdapter.AppletElementButton>,val applet_id:String?,val cacheId:String?,val tab_id:String?) : RecyclerView.Adapter<AppletFieldsAdapter.ViewHolder>() {

    class AppletElementField(val label:String?,val value:String?)
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val fieldLabel: FontTextView
        val fieldValue:FontTextView

        init {
            fieldLabel = itemView.findViewById(R.id.field_label)
            fieldValue = itemView.findViewById(R.id.field_value)

        }

    }

    override fun getItemCount(): Int {
        // A null dataSet yields zero rows, so onBindViewHolder is never reached in that case.
        return dataSet?.size?:0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val appletFields= dataSet?.get(position)

        // The label uses the applet_elements_desc colour and the value uses chat_titletextview.
        // When either one is null, its handleAppletText call is skipped entirely.
        appletFields?.label?.let {
            AppletsUtils.handleAppletText(cliqUser,activity,holder.fieldLabel,ViewUtil.getAttributeColor(activity, R.attr.applet_elements_desc),it,buttonReferences,applet_id,cacheId,tab_id)
        }
        appletFields?.value?.let {
            AppletsUtils.handleAppletText(cliqUser,activity,holder.fieldValue,ViewUtil.getAttributeColor(activity,R.attr.chat_titletextview),it,buttonReferences,applet_id,cacheId,tab_id)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_applet_element_field, parent, false)
        return ViewHolder(itemView)
    }
}
