/*
 * Wraps the progress layout binding for a list's loading row. hideLoader and showLoader only
 * switch the progress view between GONE and VISIBLE; the row's root view stays in place.
 */
package com.zoho.chat.chatview.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.databinding.ProgresslayoutBinding

class LoaderViewHolder(private val binding: ProgresslayoutBinding) : RecyclerView.ViewHolder(binding.root) {

    fun hideLoader() {
        binding.listviewprogress.visibility = View.GONE
    }

    fun showLoader() {
        binding.listviewprogress.visibility = View.VISIBLE
    }

}
