/*
 * Shows the placeholder row for an attachment that cannot be displayed. The constructor finds the
 * layout, icon and description text once and styles the icon and text from the context's theme
 * attributes. setDisabledAttachmentDescription later fills in the text. Only the layout is exposed
 * to Java callers; the icon and text stay private, so the text changes only through that setter.
 */
package com.zoho.chat.chatview.viewholder

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.zoho.chat.R
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser

class DisabledAttachmentViewHolder(cliqUser: CliqUser?,view:View) : BaseViewHolder(cliqUser,view) {

    @JvmField
    val disabledAttachmentLayout: RelativeLayout
    private val disabledImage: ImageView
    private val disabledAttachmentDescription: FontTextView

    init {
        disabledAttachmentDescription = view.findViewById<View>(R.id.disabled_attachment_description) as FontTextView
        disabledAttachmentLayout = view.findViewById<View>(R.id.disabled_attachment_layout) as RelativeLayout
        disabledImage = view.findViewById<View>(R.id.disabled_image) as ImageView
        disabledAttachmentDescription.setTextColor(view.context.attributeColor(R.attr.text_Tertiary))
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.OVAL
        gradientDrawable.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        gradientDrawable.setColor(view.context.attributeColor(R.attr.surface_White2))
        // The file icon is tinted with the secondary text colour and drawn over the
        // surface-coloured oval set as the background below, so the icon sits on a filled shape.
        disabledImage.setImageDrawable(ViewUtil.changeDrawableColor(R.drawable.ic_disabled_file,view.context.attributeColor(R.attr.text_Secondary)))
        disabledImage.background = gradientDrawable
    }

    fun setDisabledAttachmentDescription(description: String){
        val ss1 = SpannableStringBuilder(description)
        // The span runs from 0 to the full length, so the whole description is italic; an empty
        // string gives a zero-length span and an empty label.
        ss1.setSpan(StyleSpan(Typeface.ITALIC), 0, ss1.length, 0)
        disabledAttachmentDescription.text = ss1
    }
}
