/*
 * Feeds a RecyclerView of expression suggestions from suggestionsList, optionally followed by one
 * loader row while more results are expected. Callers fill the list with changeDataSet and set
 * searchKey. onBindViewHolder then renders each expression by its subtype. It gives the holder a
 * click handler that reports an ExpressionSelection through the adapter-level selection callback.
 * Animated zomoji load in a background job, which the holder cancels when rebound or recycled.
 * Recycling also clears any Glide request on the icon.
 */
package com.zoho.chat.expressions.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zoho.chat.MyApplication
import com.zoho.chat.chatview.viewholder.LoaderViewHolder
import com.zoho.chat.databinding.ItemSuggestionEmojiBinding
import com.zoho.chat.databinding.ProgresslayoutBinding
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.expressions.loadEmoji
import com.zoho.cliq.chatclient.expressions.domain.entities.AnimatedZomoji
import com.zoho.cliq.chatclient.expressions.domain.entities.BaseExpression
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomEmoji
import com.zoho.cliq.chatclient.expressions.domain.entities.UnicodeSearchEmoji
import com.zoho.cliq.chatclient.expressions.domain.entities.Zomoji
import com.zoho.cliq.chatclient.expressions.domain.entities.getFormatted
import com.zoho.cliq.chatclient.expressions.domain.entities.getMatchingAliasName
import com.zoho.cliq.chatclient.expressions.models.ExpressionSelection
import com.zoho.cliq.chatclient.ktx.capitalizeFirstLetter
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.animojiutil.AnimojiHandler
import com.zoho.emoji.util.EmojiUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SmileySuggestionAdapter(private val cliqUser: CliqUser) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds only real suggestions; the loader row is not stored here but added by getItemCount
     * when hasMore is true.
     */
    val suggestionsList = mutableListOf<BaseExpression>()
    private var hasMore = false
    /**
     * Applied to unicode emoji only at bind time, so rows already bound keep their old tone until
     * rebound.
     */
    private var emojiSkinToneColor: Int = 0
    var searchKey: String? = null
    var selection: (ExpressionSelection) -> Unit = {}

    fun setEmojiSkinToneColor(emojiSkinToneColor: Int) {
        this.emojiSkinToneColor = emojiSkinToneColor
    }

    /**
     * Replaces the contents and the loader flag without notifying the RecyclerView, so the caller
     * must trigger the refresh itself.
     */
    fun changeDataSet(dataSet: List<BaseExpression>, hasMore: Boolean) {
        suggestionsList.clear()
        suggestionsList.addAll(dataSet)
        this.hasMore = hasMore
    }

    override fun getItemCount(): Int {
        // For example, 5 suggestions with hasMore true give 6 rows, and position 5 is the loader.
        return suggestionsList.size + if (hasMore) 1 else 0
    }

    // The trailing loader row uses view type 1 while more results are pending
    override fun getItemViewType(position: Int): Int {
        return if (hasMore && position == itemCount - 1) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class, fixed by the view type at creation, decides the branch rather than
        // the position.
        when (holder) {
            is LoaderViewHolder -> {
                if (hasMore) {
                    holder.showLoader()
                } else {
                    holder.hideLoader()
                }
            }

            is SmileyViewHolder -> {
                // Only reached for positions below suggestionsList.size, since the loader row,
                // when present, is always the last position.
                val expression = suggestionsList[position]
                with(holder) {
                    // Reset on every bind because holders are reused and the unicode branch flips
                    // these visibilities the other way.
                    binding.emojiIconText.visibility = View.GONE
                    binding.smileyIcon.visibility = View.VISIBLE

                    when (expression) {
                        is Zomoji -> {
                            // The zomoji code is passed as both arguments of the selection.
                            bind(onClick = {
                                this@SmileySuggestionAdapter.selection.invoke(ExpressionSelection.Zomoji(expression.zomojiCode, expression.zomojiCode))
                            })

                            binding.emojiName.text = expression.displayName
                            Glide.with(holder.itemView.context)
                                .load(expression.drawableResId)
                                .into(holder.binding.smileyIcon)
                        }

                        is UnicodeSearchEmoji -> {
                            binding.emojiIconText.visibility = View.VISIBLE
                            binding.smileyIcon.visibility = View.GONE
                            // The skin-toned text is both shown and sent on click, while the
                            // untoned code travels alongside it.
                            val value =
                                EmojiUtil.getSkinToneAppliedColor(
                                    expression.code,
                                    emojiSkinToneColor
                                )
                            binding.emojiIconText.text = value
                            bind(onClick = {
                                this@SmileySuggestionAdapter.selection.invoke(ExpressionSelection.Emoji(value, expression.code))
                            })

                            binding.emojiName.text = expression.getDisplayName()
                        }

                        is AnimatedZomoji -> {
                            binding.emojiName.text = expression.displayName

                            // Runs on the application scope, so it is not tied to the view's
                            // lifecycle. The returned job is handed to bind, which lets the holder
                            // cancel it on rebind or recycle.
                            val liveZomojiJob = MyApplication.getAppContext().applicationScope.launch(
                                Dispatchers.IO
                            ) {
                                AnimojiHandler.getInstance()?.loadLiveZomoji(
                                    binding.smileyIcon,
                                    expression.code
                                )
                            }

                            bind(liveZomojiJob, onClick = {
                                this@SmileySuggestionAdapter.selection.invoke(ExpressionSelection.AnimatedZomoji(expression.code))
                            })
                        }

                        is CustomEmoji -> {
                            // Shows the alias that matches the search key after removePrefixText
                            // with ":". If no alias matches, the label is set to null.
                            binding.emojiName.text = expression.getMatchingAliasName(
                                searchKey?.let { removePrefixText(it, ":") }
                            )?.capitalizeFirstLetter()
                            with(binding.smileyIcon) { loadEmoji(cliqUser, expression.key, true) }
                            bind(onClick = {
                                this@SmileySuggestionAdapter.selection.invoke(
                                    ExpressionSelection.CustomEmoji(expression.getFormatted(cliqUser))
                                )
                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancelling the zomoji job and clearing Glide keeps a late load from drawing into a view that
     * now shows another item.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is SmileyViewHolder) {
            holder.onRecycled()
            Glide.with(holder.itemView.context).clear(holder.binding.smileyIcon)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Type 0 is a suggestion row; any other type becomes the loader.
        return if (viewType == 0) {
            SmileyViewHolder(
                ItemSuggestionEmojiBinding.inflate(LayoutInflater.from(parent.context))
            )
        } else {
            LoaderViewHolder(ProgresslayoutBinding.inflate(LayoutInflater.from(parent.context)))
        }
    }

    inner class SmileyViewHolder(val binding: ItemSuggestionEmojiBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Job loading the animated zomoji for the item currently bound, or null for other kinds.
         */
        private var liveZomojiJob: Job? = null
        /**
         * The click listener installed once in init reads this field at click time, so bind only
         * has to swap the lambda.
         */
        var selection: () -> Unit = {}

        init {
            ViewUtil.setFont(
                cliqUser,
                binding.emojiName,
                FontUtil.getTypeface("Roboto-Regular")
            )
            binding.root.setOnClickListener {
                selection.invoke()
            }
        }

        /**
         * Cancels any previous job before storing the new one. Non-animated binds pass null, which
         * also stops a leftover load from an earlier item.
         */
        fun bind(liveZomojiJob: Job? = null, onClick: () -> Unit) {
            this.liveZomojiJob?.cancel()
            this.liveZomojiJob = liveZomojiJob
            this.selection = onClick
        }

        fun onRecycled() {
            liveZomojiJob?.cancel()
        }
    }
}
