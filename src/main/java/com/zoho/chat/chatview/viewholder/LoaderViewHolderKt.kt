/*
 * Inflates the progress layout for this parent and wraps it in a LoaderViewHolder. The JvmName
 * lets Java call it as LoaderViewHolderKt.createLoaderViewHolder(parent).
 */
@file:JvmName("LoaderViewHolderKt")

package com.zoho.chat.chatview.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.databinding.ProgresslayoutBinding

fun ViewGroup.createLoaderViewHolder(): RecyclerView.ViewHolder {
    // attachToRoot is false because RecyclerView adds item views itself; passing the parent still
    // gives the root layout params from it.
    val binding =
        ProgresslayoutBinding.inflate(
            LayoutInflater.from(context),
            this, false
        )
    return LoaderViewHolder(binding)
}
