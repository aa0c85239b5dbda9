/*
 * Shows each item of any type as one centered, single-line text row, with the text taken from the
 * caller's obtainText function. changeItems replaces the whole list and rebinds,
 * onCreateViewHolder builds each row in code, and onBindViewHolder fills it.
 */
package com.zoho.chat.calendar.ui.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.R
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ui.TitleTextView
import com.zoho.cliq.chatclient.ktx.dp

class SnapTextAdapter<T>(val obtainText: (T)->String) :
    RecyclerView.Adapter<SnapTextAdapter<T>.SnapTextViewHolder>() {
    /**
     * Private copy that changeItems clears and refills, so later edits to the caller's list don't
     * show here.
     */
    private val items:MutableList<T> = mutableListOf()

    fun changeItems(items:List<T>){
        this.items.clear()
        this.items.addAll(items)
        // Full refresh with no diffing, because any item may have changed.
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SnapTextViewHolder, position: Int) {
        // obtainText runs on every bind, including rebinds while scrolling.
        val text = obtainText(items[position])
        holder.textView.text = text
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SnapTextViewHolder {
        val container = TitleTextView(parent.context)
        container.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )

        container.textSize = 16f
        container.maxLines = 1
        container.ellipsize = TextUtils.TruncateAt.END
        container.textAlignment = View.TEXT_ALIGNMENT_CENTER
        container.setTextColor(parent.context.attributeColor(R.attr.text_Primary1))
        // The padding is 16 dp top and bottom, in pixels, which with the single 16sp line sets
        // each row's height.
        container.setPadding(0,16.dp.intPx,0,16.dp.intPx)
        return SnapTextViewHolder(container)
    }

    inner class SnapTextViewHolder(container:TitleTextView):RecyclerView.ViewHolder(container){
        /**
         * The same view as itemView, kept under its TitleTextView type for binding.
         */
        val textView = container
    }
}
