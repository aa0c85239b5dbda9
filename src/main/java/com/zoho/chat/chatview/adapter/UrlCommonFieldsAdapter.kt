/*
 * Shows label/value pairs in a RecyclerView, one row per Hashtable, read under the "label" and
 * "value" keys. onBindViewHolder picks the row's table, and MyViewHolder.bind fills the two text
 * views, passing the value through mention parsing for the given user. A null list gives zero
 * rows. A null entry skips binding, so the recycled row keeps what it showed before.
 */
package com.zoho.chat.chatview.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.databinding.ItemUrlCommonFieldBinding
import com.zoho.chat.utils.MentionsParser
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import java.util.ArrayList
import java.util.Hashtable

class UrlCommonFieldsAdapter(
    val cliqUser: CliqUser,
    var urlCommonFields: ArrayList<Hashtable<Any, Any>>?
) : RecyclerView.Adapter<UrlCommonFieldsAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // The binding is inflated without a parent, so the item layout's root layout params are
        // not resolved against the RecyclerView.
        val view = ItemUrlCommonFieldBinding.inflate(LayoutInflater.from(parent.context))
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        urlCommonFields?.let{
            val field: Hashtable<Any, Any>? = it[position]
            field?.let{
                holder.bind(field)
            }
        }
    }

    override fun getItemCount(): Int {
        return urlCommonFields?.size ?: 0
    }

    /**
     * Declared inner so bind can use the adapter's cliqUser when parsing mentions and setting the
     * font.
     */
    inner class MyViewHolder(private val binding: ItemUrlCommonFieldBinding) : RecyclerView.ViewHolder(binding.root) {
        val context: Context = binding.root.context

        fun bind(field: Hashtable<Any, Any>) {
            val label: String? = ZCUtil.getString(field["label"])
            val value: String? = ZCUtil.getString(field["value"])
            // A missing or empty label or value clears that text view.
            if (label!=null && label.isNotEmpty()) {
                binding.fieldLabel.text = label
            } else {
                binding.fieldLabel.text = ""
            }
            if (value!=null && value.isNotEmpty()) {
                // The value is wrapped in a SpannableStringBuilder so MentionsParser can return
                // text with mention spans applied.
                var s = SpannableStringBuilder(value)
                binding.fieldValue.text = MentionsParser.getMentionedString(
                    cliqUser,
                    context,
                    s
                )
            } else {
                binding.fieldValue.text = ""
            }
            // The font is set on every bind, even for an empty value, so recycled rows always get
            // the same typeface.
            ViewUtil.setFont(cliqUser,binding.fieldValue, FontUtil.getTypeface("Roboto-Medium"))

        }
    }
}
