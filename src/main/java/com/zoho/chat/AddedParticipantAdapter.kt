/*
 * Shows a horizontal-style list of users, each with name, photo and a remove badge, and reports a
 * tapped user through onUserSelected. changeList copies the caller's list into the adapter's own
 * list and redraws every row. onBindViewHolder hands off to the holder's onBind, which reads that
 * list at the holder's current adapter position. The holder is an inner class so that it can reach
 * both the list and the callback.
 */
package com.zoho.chat

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.LayoutSelectedUserBinding
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.contacts.User
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil

/**
 * The callback defaults to a no-op, so taps do nothing unless a handler is passed in.
 */
class AddedParticipantAdapter<T : User>(
    private val cliqUser: CliqUser,
    private val onUserSelected: ((T) -> Unit) = {_ ->}
) : RecyclerView.Adapter<AddedParticipantAdapter<T>.SelectedUserViewHolder>() {

    inner class SelectedUserViewHolder(private val binding: LayoutSelectedUserBinding)
        : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // Reads the position at click time, because a position captured at bind time can
                // go stale after changeList. NO_POSITION means the holder is detached or awaiting
                // layout, and indexing with it would fail.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onUserSelected(addedParticipantsList[position])
                }
            }
            binding.closeIcon.setImageResource(R.drawable.remove_member)
            // The badge is built once per holder, not on each bind: a rounded shape with a 16dp
            // radius, filled with the remove colour and given a 3px stroke in the window
            // background colour.
            binding.closeLayout.background = GradientDrawable().apply {
                cornerRadius = ViewUtil.dpToPxFloat(16f)
                setColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.chat_btmselection_remove
                    )
                )
                setStroke( 3, ContextCompat.getColor(
                    binding.root.context,
                    R.color.windowbackgroundcolor
                ))
            }
        }

        fun onBind() {
            // Outside a pending update, this matches the position argument that onBindViewHolder
            // received.
            val data = addedParticipantsList[bindingAdapterPosition]
            binding.userName.text = data.displayName
            CliqImageLoader.loadImage(
                binding.root.context,
                cliqUser,
                binding.userPhoto,
                CliqImageUrls.get(1, data.zuid),
                CliqImageUtil.getPlaceHolder(data.displayName, 42, ColorConstants.getAppColor(cliqUser)),
                data.zuid,
                true
            )
        }
    }

    // Only changeList writes to this list, so edits to the list the caller passed in do not show
    // up here.
    private val addedParticipantsList = arrayListOf<T>()

    // Passing null leaves the adapter empty; notifyDataSetChanged rebinds all rows without item
    // animations.
    fun changeList(list: List<T>?)  {
        addedParticipantsList.clear()
        list?.let { addedParticipantsList.addAll(list) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return addedParticipantsList.size
    }

    override fun onBindViewHolder(holder: SelectedUserViewHolder, position: Int) {
        holder.onBind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedUserViewHolder {
        return SelectedUserViewHolder(
            LayoutSelectedUserBinding.inflate(
                LayoutInflater.from(parent.context)
            )
        )
    }
}
