/*
 * Binds the rows of a bottom sheet of actions for a chat list item or a chat message, plus a row
 * of quick reactions. The list holds ChatListActions or ChatWindowActions. getItemViewType sends a
 * window action of type 13 to ReactionViewHolder, which builds an add button and one circle per
 * quick reaction. Every other item goes to ViewHolder, a text row with an icon, an optional app
 * name, a badge and a separator. Row taps go to the BottomSheetClickListener, while a quick
 * reaction tap dismisses the sheet and later reaches sendQuickReactionInternal, which acts only
 * once setChatData has given a message map. Quick reactions come from the activity's
 * ReactionsViewModel and are observed only while supportAddReactions is true.
 */
package com.zoho.chat.adapter

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.apptics.AppticsClient
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.chat.constants.ChatListActions
import com.zoho.chat.constants.ChatWindowActions
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.AddreactionlayoutBinding
import com.zoho.chat.databinding.BottomsheetitemBinding
import com.zoho.chat.expressions.ui.viewmodels.ReactionsViewModel
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ktx.toastMessage
import com.zoho.chat.ui.AndroidFullScreenAdjust
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.utils.BitmapUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.expressions.domain.entities.AnimatedZomoji
import com.zoho.cliq.chatclient.expressions.domain.entities.BaseExpression
import com.zoho.cliq.chatclient.expressions.domain.entities.Zomoji
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.ktx.dp
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.AnimationPreferencesUtils
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.animojiutil.AnimojiHandler
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.cliq.chatclient.utils.parser.SmileyParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The list is untyped, but the bind code expects only ChatListActions or ChatWindowActions items
 * and casts anything else as a window action.
 */
class BottomSheetAdapter(private val cliqUser: CliqUser, var context: AppCompatActivity, var bottomSheetsList: ArrayList<*>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives row taps and the dismiss request sent before a quick reaction is applied; while
     * null, taps do nothing.
     */
    var listener: BottomSheetClickListener? = null
    /**
     * Message the sheet was opened for, set by setChatData; while null, sendQuickReactionInternal
     * does nothing after its network check.
     */
    private var messageMap: HashMap<*,*>? = null
    /**
     * Filled only by quickReactionsObserver; addEmojiViews reads it at bind time, so a row bound
     * before data arrives shows only the add button.
     */
    private val quickReactionsList: MutableList<BaseExpression> by lazy { arrayListOf() }
    /**
     * Holds only the most recently launched live zomoji load, because addEmojiViews overwrites it
     * for each animated expression.
     */
    private var liveZomojiJob: Job? = null

    /**
     * Scoped to the hosting activity, so the quick reaction data is the same instance other
     * screens of that activity see.
     */
    private val reactionsViewModel: ReactionsViewModel by context.viewModels()

    private fun observeQuickReactions() {
        // Removing first keeps exactly one registration when the flag is set to true repeatedly.
        reactionsViewModel.quickReactionsData.removeObserver(quickReactionsObserver)
        reactionsViewModel.quickReactionsData.observe(context, quickReactionsObserver)
    }

    private fun unObserveQuickReactions() {
        reactionsViewModel.quickReactionsData.removeObserver(quickReactionsObserver)
    }

    private val quickReactionsObserver: Observer<List<BaseExpression>> by lazy {
        // Replaces the whole list on each emission rather than merging, and does not rebind rows
        // already shown.
        Observer {
            quickReactionsList.clear()
            quickReactionsList.addAll(it)
        }
    }

    var supportAddReactions: Boolean = false
        set(value) {
            field = value
            // Setting true starts observing with the activity as lifecycle owner; setting false
            // stops updates but keeps the last list.
            if (value) observeQuickReactions() else unObserveQuickReactions()
        }
    /**
     * Bound to the main looper so the delayed quick reaction work in onQuickReactionClick runs on
     * the UI thread.
     */
    private val handler = Handler(context.mainLooper)
    /**
     * Half the screen width left after 76 dp, used to split a row between the action title and the
     * app name. For example, with a 1080 px screen and 3 px per dp, 76 dp is 228 px, giving 426
     * px.
     */
    private val maxWidth = (DeviceConfig.getDeviceWidth() - 76.dp.intPx) / 2
    inner class ViewHolder(val binding: BottomsheetitemBinding): RecyclerView.ViewHolder(binding.root) {
        init {
            // The badge bitmap is drawn once per holder in the app color, 10 dp square, not on
            // every bind.
            binding.btmSheetNewAction.setImageBitmap(BitmapUtil.getNewLongTapActionBitmap(10.dp.intPx, 10.dp.intPx, Color.parseColor(ColorConstants.getAppColor(cliqUser))))
        }
    }
    class ReactionViewHolder(val binding: AddreactionlayoutBinding): RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return bottomSheetsList.size
    }
    /**
     * 0 selects the text row and 1 the reaction row; onCreateViewHolder treats any value other
     * than 0 as the reaction row.
     */
    override fun getItemViewType(position: Int): Int {
        val item = bottomSheetsList[position]
        if(item is ChatListActions) {
            return 0
        }
        return if(item is ChatWindowActions && item.type == 13) 1 else 0
    }
    /**
     * Replaces the items and refreshes the list.
     */
    fun changeDataSet(dataSet: ArrayList<*>) {
        bottomSheetsList = dataSet
        notifyDataSetChanged()
    }
    /**
     * Only text rows release resources here: the Glide request on the icon is cleared unless the
     * activity is destroyed, since Glide cannot be started for a destroyed activity.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if(holder is ViewHolder) {
            // Cancels only the last live zomoji load that was started, whichever row launched it.
            liveZomojiJob?.cancel()
            if (!context.isDestroyed) {
                Glide.with(context).clear(holder.binding.btmSheetIcon)
            }
        }
        super.onViewRecycled(holder)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders are recycled, so the badge, the app name and the text color are reset first;
        // otherwise a previous item's state would stay visible.
        if(holder is ViewHolder) {
            val item = bottomSheetsList[position]
            val ssb = SpannableStringBuilder()
            holder.binding.btmSheetNewActionParent.visibility = View.GONE
            holder.binding.btmSheetExtension.visibility = View.GONE
            holder.binding.btmSheetText.setTextColor(
                context.attributeColor(
                    R.attr.chat_subtitletextview
                )
            )
            if(item is ChatListActions) {
                // Clicks on the row outside the item view do nothing
                holder.binding.root.setOnClickListener { _ ->

                }
                ssb.append(item.title)
                // Throws if a list action has no icon.
                val icon = item.icon!!
                holder.binding.bottomSheetItemView.setOnClickListener {
                    listener?.onClick(item)
                }
                holder.binding.btmSheetText.setTextColor(context.attributeColor(R.attr.chat_titletextview))
                // List action types 8, 13 and 14 get the delete color; every other type gets the
                // title color.
                if(item.type == 8 || item.type == 13 || item.type == 14) {
                    holder.binding.btmSheetText.setTextColor(context.attributeColor(R.attr.chat_chatactivity_delete))
                }
                else {
                    holder.binding.btmSheetText.setTextColor(context.attributeColor(R.attr.chat_titletextview))
                }
                holder.binding.btmSheetIcon.setImageDrawable(icon)
            }
            else {
                item as ChatWindowActions
                val title = item.title
                ssb.append(title)
                val appDetails = item.appDetails
                val icon = item.icon
                holder.binding.btmSheetIcon.setImageDrawable(icon)
                // Cleared to unlimited on each bind; it is capped again only when an app name is
                // shown.
                holder.binding.btmSheetText.maxWidth = Int.MAX_VALUE
                if (appDetails.isNotEmpty()) {
                    try {
                        if (appDetails.containsKey("name")) {
                            // If issandbox reads as true, the localized sandbox label in
                            // parentheses is appended to the app name.
                            val name = (appDetails["name"] as String?) + if (ZCUtil.getBoolean(appDetails["issandbox"])) "(" + context.resources.getString(R.string.chat_bot_sandbox) + ")" else ""
                            // This view is never attached; it only supplies a Paint at 14 sp to
                            // measure the name.
                            val fakeTextView = FontTextView(context).apply {
                                textSize = 14f
                            }
                            val bounds = Rect()
                            val paint = fakeTextView.paint
                            paint.getTextBounds(name, 0, name.length, bounds)
                            val width = bounds.width()
                            val diff = maxWidth - width
                            // The title gets maxWidth plus whatever the name does not use. With
                            // maxWidth 426 px and a 200 px name, diff is 226 and the title may
                            // take 652 px; a name of 426 px or wider leaves the title exactly 426
                            // px.
                            val pixels = if (diff > 0) maxWidth + diff else maxWidth
                            holder.binding.btmSheetExtension.visibility = View.VISIBLE
                            holder.binding.btmSheetText.maxWidth = pixels
                            holder.binding.btmSheetExtension.text = name
                        }
                    } catch (e: Exception) {
                        Log.getStackTraceString(e)
                    }
                    try {
                        if (appDetails.containsKey("photo_id")) {
                            val botId = ZCUtil.getString(appDetails["photo_id"])
                            // The bot id is set as the tag and also passed to the loader along
                            // with the view.
                            holder.binding.btmSheetIcon.tag = botId
                            val bgColor = ColorConstants.getAppColor(cliqUser)
                            val placeHolder = CliqImageUtil.getPlaceHolder(title,46,bgColor)
                            // A null or blank id (space and control characters trimmed) shows the
                            // placeholder built from the title instead of loading an image.
                            if (botId != null && botId.trim { it <= ' ' }.isNotEmpty()) {
                                val imgUrl = CliqImageUrls.get(7, botId)
                                CliqImageLoader.loadImage(context, cliqUser, holder.binding.btmSheetIcon, imgUrl, placeHolder, botId, true)
                            }else{
                                holder.binding.btmSheetIcon.setImageDrawable(placeHolder)
                            }
                        }
                    } catch (e: Exception) {
                        Log.getStackTraceString(e)
                    }
                }
                holder.binding.bottomSheetItemView.setOnClickListener {
                    listener?.onClick(item)
                }
                // Window action types 8 and 19 get the delete color.
                if (item.type == 8 || item.type == 19) {
                    holder.binding.btmSheetText.setTextColor(context.attributeColor(R.attr.chat_chatactivity_delete))
                } else {
                    holder.binding.btmSheetText.setTextColor(context.attributeColor(R.attr.chat_titletextview))
                }
                // The badge shows only for types 13, 17 and 10, each gated by its own
                // AnimationPreferencesUtils check; in every other case it stays hidden from the
                // reset above.
                if (item.type == 13 && AnimationPreferencesUtils.canShowReactionAction(cliqUser)) {
                    holder.binding.btmSheetNewActionParent.visibility = View.VISIBLE
                } else if(item.type == 17 && AnimationPreferencesUtils.canShowMarkAsReadAnimation()) {
                    holder.binding.btmSheetNewActionParent.visibility = View.VISIBLE
                } else if(item.type == 10 && AnimationPreferencesUtils.canShowReminderAction()) {
                    holder.binding.btmSheetNewActionParent.visibility = View.VISIBLE
                }
            }
            // Applies to both kinds of item; canShowSeparator returns false for list actions.
            if(canShowSeparator(position = position)) {
                holder.binding.btmSheetExtensionsText.visibility = View.VISIBLE
            } else {
                holder.binding.btmSheetExtensionsText.visibility = View.GONE
            }
            holder.binding.btmSheetText.text = ssb
        }
        else if(holder is ReactionViewHolder){
            val item = bottomSheetsList[position] as ChatWindowActions
            // Clears views from an earlier bind, so a rebound holder does not collect duplicate
            // buttons.
            holder.binding.addReactionParent.removeAllViews()
            val icon = ContextCompat.getDrawable(context,R.drawable.ic_reaction_add)
            val layout = RelativeLayout(context)
            val separatorWidthInDp = 12
            val horizontalPaddingInDp = 24
            // Free width after six 40 dp circles and the navigation bar, split into 12 margins,
            // one on each side of every circle. With 1080 px, no navigation bar and 3 px per dp,
            // that is (1080 − 720) / 12 = 30 px, above the 8 dp floor of 24 px.
            var separatorWidth = (DeviceConfig.getDeviceWidth() - AndroidFullScreenAdjust.getNavigationBarSize().x - 40.dp.intPx * 6) / separatorWidthInDp
            if (separatorWidth < 8.dp.intPx) {
                separatorWidth = 8.dp.intPx
            }
            var startMargin = separatorWidth
            var endMargin = separatorWidth
            // On wide screens the inner margins are fixed at 24 dp and the remainder is split
            // between the two outer ends. Here the outer one is the add button's start margin;
            // addEmojiViews puts the other on the last emoji's end.
            if (separatorWidth > MiscHelpers.dpToPx(horizontalPaddingInDp)) {
                startMargin = (separatorWidth * separatorWidthInDp - horizontalPaddingInDp.dp.intPx * (separatorWidthInDp - 2)) / 2
                endMargin = MiscHelpers.dpToPx(horizontalPaddingInDp)
                if (startMargin < endMargin) {
                    startMargin = endMargin
                }
            }

            val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(MiscHelpers.dpToPx(40), MiscHelpers.dpToPx(40))
            layoutParams.setMargins(startMargin, MiscHelpers.dpToPx(16), endMargin, 12.dp.intPx)
            layout.layoutParams = layoutParams
            layout.setPadding(8.dp.intPx, 8.dp.intPx, 8.dp.intPx, 8.dp.intPx)
            layout.setBackgroundResource(R.drawable.rippleviewaddcircle)
            val imageView = AppCompatImageView(context)
            imageView.setImageDrawable(icon)
            layout.addView(imageView)
            layout.setOnClickListener {
                listener?.onClick(item)
            }
            holder.binding.addReactionParent.addView(layout)
            try{
                // The condition is true on every call, so the emoji views are always added from a
                // background thread.
                if(ArrayList<BaseExpression>().size == 0) {
                    Thread {
                        addFrequentEmojis()
                        try {
                            context.runOnUiThread {
                                // Skips the views if the holder was rebound in the meantime,
                                // because that bind removed this add button from the parent.
                                if (layout.parent === holder.binding.addReactionParent) {
                                    addEmojiViews(holder.binding.addReactionParent)
                                }
                            }
                        }catch (e:Exception){
                            Log.getStackTraceString(e)
                        }

                    }.start()
                }else{
                    addEmojiViews(holder.binding.addReactionParent)
                }
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }

        }
    }

    /**
     * Free width after six 40 dp circles and the navigation bar is split into 12 margins, with an
     * 8 dp floor. Example: a 2560 px screen at 2 px per dp gives (2560 − 480) / 12 = 173 px; that
     * exceeds 24 dp (48 px), so the end margin becomes (173 × 12 − 48 × 10) / 2 = 798 px and the
     * other margins 48 px.
     */
    private fun addEmojiViews(addReactionParent: LinearLayout) {
        try {
            val separatorWidthInDp = 12
            val horizontalPaddingInDp = 8
            var separatorWidth = (DeviceConfig.getDeviceWidth() - AndroidFullScreenAdjust.getNavigationBarSize().x - 40.dp.intPx * 6) / separatorWidthInDp
            if (separatorWidth < horizontalPaddingInDp.dp.intPx) {
                separatorWidth = horizontalPaddingInDp.dp.intPx
            }
            var startMargin = separatorWidth
            var endMargin = separatorWidth
            if (separatorWidth > 24.dp.intPx) {
                endMargin = (separatorWidth * separatorWidthInDp - 24.dp.intPx * (separatorWidthInDp - 2)) / 2
                startMargin = 24.dp.intPx
                if (endMargin < startMargin) {
                    endMargin = startMargin
                }
            }

            for ((index, expression) in quickReactionsList.withIndex()) {
                val layout = RelativeLayout(context)
                val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(40.dp.intPx, 40.dp.intPx)
                // Only the last circle takes the wide end margin; every other circle uses the
                // start margin on both sides, so the spacing between circles stays even.
                if (index == quickReactionsList.lastIndex) {
                    layoutParams.setMargins(startMargin, 16.dp.intPx, endMargin, 12.dp.intPx)
                } else {
                    layoutParams.setMargins(startMargin, 16.dp.intPx, startMargin, 12.dp.intPx)
                }
                layout.layoutParams = layoutParams
                layout.setPadding(8.dp.intPx, 8.dp.intPx, 8.dp.intPx, 8.dp.intPx)
                layout.setBackgroundResource(R.drawable.rippleviewcircle)
                val imageView = AppCompatImageView(context)
                imageView.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                var zomojiStrCode: String? = null
                // Expressions other than these two types get an empty image and a null code.
                when (expression) {
                    is AnimatedZomoji -> {
                        zomojiStrCode = expression.code
                        // Launched in the application scope on the IO dispatcher, so the load does
                        // not end with the activity unless liveZomojiJob is cancelled.
                        liveZomojiJob = MyApplication.getAppContext().applicationScope.launch(Dispatchers.IO) {
                            AnimojiHandler.getInstance()?.loadLiveZomoji(imageView, expression.code)
                        }
                    }
                    is Zomoji -> {
                        zomojiStrCode = expression.zomojiCode
                        imageView.setImageResource(expression.drawableResId)
                    }
                }
                layout.addView(imageView)
                // The Ref holder carries the code to the click handler, which closes the sheet and
                // applies the reaction 200 ms later.
                val zomojiRef = Ref.ObjectRef<String>()
                zomojiRef.element = zomojiStrCode
                layout.setOnClickListener(ClickDispatchListener(this, zomojiRef, 1))
                addReactionParent.addView(layout)
            }
        } catch (e: Exception) {
            // Any failure stops adding further circles and is reported as a non-fatal exception;
            // circles already added stay.
            AppticsClient.setNonFatalException(e)
        }
    }

    private fun addFrequentEmojis() {
        System.currentTimeMillis()
        for (entry in SmileyParser.FREQUENT_ZOMOJI) {
        }
    }
    /**
     * The reaction row layout is inflated for every view type other than 0.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == 0) {
            val binding = BottomsheetitemBinding.inflate(LayoutInflater.from(parent.context), parent,false)
            ViewHolder(binding)
        }
        else {
            val binding = AddreactionlayoutBinding.inflate(LayoutInflater.from(parent.context), parent,false)
            ReactionViewHolder(binding)
        }
    }

    /**
     * Shows the separator only on the first of consecutive window actions of type 12.
     */
    private fun canShowSeparator(position: Int): Boolean {
        // The previous item is cast to ChatWindowActions, so this works only on lists of window
        // actions. For types [3, 12, 12, 5], position 1 shows the separator and position 2 does
        // not.
        if(bottomSheetsList[position] is ChatWindowActions) {
            val item = bottomSheetsList[position] as ChatWindowActions
            val tmp = item.type
            if(tmp == 12) {
                if(position != 0) {
                    val prev = bottomSheetsList[position-1] as ChatWindowActions
                    return prev.type != tmp
                }
                else return true
            }
        }
        return false
    }
    /**
     * The delayed part of a quick reaction tap: the reaction whose code the Ref holds is applied to
     * the message set by setChatData.
     */
    internal fun sendQuickReactionInternal(zomojiRef: Ref.ObjectRef<*>) {
        // Without a network connection, only a toast is shown and the reaction is dropped.
        if (!ChatServiceUtil.isNetworkAvailable()) {
            context.toastMessage(context.getString(R.string.chat_network_nointernet))
            return
        }
        if(messageMap != null) {
            // CHATID from the message map addresses the local chatmessage broadcast that asks for
            // an update of this chat.
            val chid = ZCUtil.getString(messageMap!!.get("CHATID"))
            (context as ChatActivity).onViewAllReactionsSelected(messageMap)
            val reqIntent2 = Intent("chatmessage")
            val args2 = Bundle()
            args2.putString("message", "update")
            args2.putString("chid", chid)
            reqIntent2.putExtras(args2)
            LocalBroadcastManager.getInstance(context).sendBroadcast(reqIntent2)
            (context as ChatActivity).onReactionClicked(cliqUser,messageMap,zomojiRef.element as String?,false)
            ActionsUtils.sourceAction(cliqUser,"Chat window","Long tap","Quick reaction")
        }
    }

    companion object {
        /** Clicks on a text row outside its item view do nothing. */
        @JvmStatic
        fun onNoOpClick(view: View) {
        }

        /**
         * A list action row was tapped: the listener, if set, gets the action.
         */
        @JvmStatic
        fun onListActionClick(adapter: BottomSheetAdapter, action: ChatListActions, view: View) {
            adapter.listener?.onClick(action)
        }

        /** A window action row (or the add-reaction button) was tapped: the listener gets the action. */
        @JvmStatic
        fun onWindowActionClick(adapter: BottomSheetAdapter, action: ChatWindowActions, view: View) {
            adapter.listener?.onClick(action)
        }

        /**
         * Same effect as onWindowActionClick: the listener, if set, gets the action.
         */
        @JvmStatic
        fun onWindowActionTap(adapter: BottomSheetAdapter, action: ChatWindowActions, view: View) {
            adapter.listener?.onClick(action)
        }

        /**
         * Off the UI thread: loads the frequent emojis, then adds their views to the reaction row
         * on the UI thread.
         */
        @JvmStatic
        fun onBindFrequentEmojis(adapter: BottomSheetAdapter, holder: RecyclerView.ViewHolder) {
            adapter.addFrequentEmojis()
            try {
                adapter.context.runOnUiThread(BottomSheetRunnable(adapter, holder, 1))
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }

        /**
         * The holder must be a ReactionViewHolder or the cast throws.
         */
        @JvmStatic
        fun addEmojiViewsToHolder(adapter: BottomSheetAdapter, holder: RecyclerView.ViewHolder) {
            adapter.addEmojiViews((holder as ReactionViewHolder).binding.addReactionParent)
        }

        @JvmStatic
        fun onQuickReactionClick(adapter: BottomSheetAdapter, zomojiRef: Ref.ObjectRef<String>, view: View) {
            try {
                // Dismisses the sheet first; the reaction itself is applied by the runnable posted
                // on the main handler 200 ms later.
                adapter.listener?.onDismiss()
                adapter.handler.postDelayed(DispatchRunnable(adapter, zomojiRef, 2), 200)
            } catch (ex: Exception) {
                Log.getStackTraceString(ex)
            }
        }
    }

    /**
     * Receives item clicks and dismiss requests from the bottom sheet.
     */
    interface BottomSheetClickListener {
        /**
         * Receives either a ChatListActions or a ChatWindowActions item, so receivers must check
         * the type.
         */
        fun onClick(listActions: Any?)
        /**
         * Called before a quick reaction is applied, so the sheet can close first.
         */
        fun onDismiss()
    }

    /**
     * @param bottomSheetClickListener receiver of item clicks and dismiss requests
     */
    fun setBottomSheetClickListener(bottomSheetClickListener: BottomSheetClickListener?) {
        this.listener = bottomSheetClickListener
    }
    /**
     * The map is read when a quick reaction is sent; its CHATID entry addresses the update
     * broadcast, and null turns quick reaction taps into no-ops.
     */
    fun setChatData(messageMap: HashMap<*, *>?) {
        this.messageMap = messageMap
    }
}
