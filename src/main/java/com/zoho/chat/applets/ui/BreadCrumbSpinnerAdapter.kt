/*
 * Renders SpinnerItem entries for a spinner in two forms: the collapsed view shows the item's text
 * with an arrow tinted for the theme, and each drop-down row shows its text with a checkmark
 * driven by the item's isSelected flag. Both getView and getDropDownView go through getCustomView,
 * which inflates or reuses a row, caches its subviews in a ViewHolder tag, then binds text, font,
 * padding and icons. Text and checkmark state come from listState, the same list object given to
 * the constructor.
 */
package com.zoho.chat.applets.ui

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.avlibrary.dpToPx
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.utils.FontUtil

class BreadCrumbSpinnerAdapter(
    private val mContext: Context, val cliqUser: CliqUser,
    resource: Int, objects: List<SpinnerItem>,
) :
    ArrayAdapter<SpinnerItem?>(
        mContext, resource, objects
    ) {
    private val deviceWidth: Int = DeviceConfig.getDeviceWidth()
    private val listState: ArrayList<SpinnerItem>
    private val myAdapter: BreadCrumbSpinnerAdapter = this

    /**
     * isPlaceHolderView is true for the collapsed view and false for drop-down rows.
     */
    fun getCustomView(position: Int, convertView: View?, parent: ViewGroup?, isPlaceHolderView: Boolean): View {
        var convertView = convertView
        var holder: ViewHolder? = null
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.spinner_breadcrumb, null)
            holder = ViewHolder()
            holder.mTextView = convertView?.findViewById<View>(R.id.textView) as TextView?
            holder.imgCheckMark = convertView?.findViewById(R.id.img_checkmark)
            holder.imgArrow = convertView?.findViewById(R.id.img_arrow)
            holder.viewRoot = convertView?.findViewById<View>(R.id.root_view)
            convertView?.setTag(holder)
            // The tint is applied only when a row is inflated, and reused rows keep it.
            holder.imgCheckMark?.setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        } else {
            // A non-null convertView is a row this method inflated earlier, so its tag holds a
            // ViewHolder.
            holder = convertView.getTag() as ViewHolder
        }
        holder.mTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        holder.mTextView?.text = listState.get(position).value
        ViewUtil.setFont(cliqUser,holder.mTextView, FontUtil.getTypeface("Roboto-Regular"));
        if(isPlaceHolderView){
            holder.imgArrow?.setColorFilter(if(com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) Color.WHITE else Color.BLACK)
            holder.imgArrow?.visibility = View.VISIBLE
            // Only the horizontal padding is cleared; the !! assumes textView exists in the
            // layout.
            holder.mTextView?.setPadding(0,holder.mTextView?.paddingTop!!,0,holder.mTextView?.paddingBottom!!)
            holder.viewRoot?.setPadding(0,0,0,0)
        }else{
            holder.imgArrow?.visibility = View.GONE
            // The 14dp right padding leaves room for the checkmark in drop-down rows.
            holder.viewRoot?.setPadding(0,0,14.dpToPx(),0)
        }
        if(isPlaceHolderView){
            holder.imgCheckMark?.visibility = View.GONE
        }else{
            if (listState.get(position).isSelected) {
                holder.imgCheckMark?.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the checkmark's space, so the text stays
                // aligned with selected rows.
                holder.imgCheckMark?.visibility = View.INVISIBLE
            }
        }
        holder.imgCheckMark?.setTag(position)
        return convertView!!
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        return getCustomView(position, convertView, parent,false)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, convertView, parent,true)
    }

    inner class ViewHolder {
        var mTextView: TextView? = null
        var imgCheckMark: ImageView? = null
        var imgArrow: ImageView? = null
        var viewRoot: View? = null

    }

    init {
        // The cast throws unless objects is an ArrayList; no copy is made, so changes to the
        // caller's list show on the next bind.
        listState = objects as ArrayList<SpinnerItem>
    }
}
