/*
 * Holds one animated zomoji cell in a RecyclerView. Init sizes and pads the cell and wires its
 * click listener once. Bind stores the caller's callback and starts an IO coroutine that loads the
 * zomoji by its code into the view. cancelLoad stops that coroutine and clears Glide's request on
 * the view.
 */
package com.zoho.chat.expressions.ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zoho.chat.databinding.ItemAnimatedZomojiBinding
import com.zoho.chat.ktx.setSelectableBackground
import com.zoho.cliq.chatclient.expressions.domain.entities.AnimatedZomoji
import com.zoho.cliq.chatclient.expressions.models.CellMeasurement
import com.zoho.cliq.chatclient.expressions.models.applyPadding
import com.zoho.cliq.chatclient.utils.animojiutil.AnimojiHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AnimatedZomojiViewHolder(
    private val binding: ItemAnimatedZomojiBinding,
    private val scope: CoroutineScope,
    cellMeasurement: CellMeasurement,
    isReactions: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Only the job from the most recent bind is kept, so cancelLoad cancels that one.
     */
    private var loadJob: Job? = null
    private var onSelected: (position: Int) -> Unit = {
    }

    init {
        binding.root.layoutParams = RecyclerView.LayoutParams(
            cellMeasurement.width,
            cellMeasurement.height
        )
        cellMeasurement.applyPadding(binding.root)

        binding.root.setOnClickListener {
            // Reads the position at click time; RecyclerView gives NO_POSITION (-1) if the holder
            // has no adapter position.
            onSelected(bindingAdapterPosition)
        }
        if (isReactions){
            binding.root.setSelectableBackground()
        }

    }

    fun bind(animatedZomoji: AnimatedZomoji, onSelected: (position: Int) -> Unit) {
        this.onSelected = onSelected

        loadJob = scope.launch(Dispatchers.IO) {
            // getInstance may return null, and then nothing is loaded.
            AnimojiHandler.getInstance()?.loadLiveZomoji(
                binding.animatedZomojiView,
                animatedZomoji.code
            )
        }
    }

    fun cancelLoad() {
        loadJob?.cancel()
        Glide.with(binding.animatedZomojiView.context)
            .clear(binding.animatedZomojiView)
    }
}
