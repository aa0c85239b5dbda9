/*
 * Binds mention suggestions (people, groups, bots, channels and special mentions) into a
 * RecyclerView, with an optional loader row after the last suggestion. changeData replaces the
 * backing list, and onBindViewHolder picks avatar, title, description and click target from each
 * suggestion's numeric type. A row shows a section header when its participant flag or type
 * differs from the row above it. Taps go to the single OnItemClickListener registered through
 * setClickListener. Both the click listener and the loader flag are plain fields that later binds
 * read.
 */
package com.zoho.chat.chatview.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.amulyakhare.textdrawable.TextDrawable
import com.bumptech.glide.Glide
import com.zoho.chat.R
import com.zoho.chat.chatview.viewholder.LoaderViewHolder
import com.zoho.chat.databinding.ProgresslayoutBinding
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.chats.domain.MentionSuggestion
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isEmailVisibilityEnabled
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

/**
 * Each bind reads per-user data such as status, department, bot type and configuration through
 * cliqUser, so the adapter is tied to one account.
 */
class UserSuggestionAdapter(private val cliqUser: CliqUser) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds only suggestion rows; the loader row is never stored here and is added on top of this
     * count by getItemCount.
     */
    private val suggestionsList = ArrayList<MentionSuggestion>()
    /**
     * When true, one extra row follows the suggestions; its position equals
     * suggestionsList.count().
     */
    private var loaderAtBottom = false
    /**
     * Only adds 4dp top padding to the first row in onBindViewHolder.
     */
    private var isSpecialMentionEnabled = false
    /**
     * Read once at construction, so a later change to the email visibility setting is not picked
     * up by this adapter; true hides the e-mail fallback for person rows.
     */
    val restrictMail = !ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.moduleConfig.isEmailVisibilityEnabled()

    private var clickListener: OnItemClickListener? = null
    var searchQuery: String? = null

    companion object {
        const val TYPE_SUGGESTION = 1
        const val TYPE_LOADER = 999

        /** Row taps (SuggestionClickListener): the picked suggestion's name, id and type go to clickListener. */
        @JvmStatic
        fun handleItemClick(adapter: UserSuggestionAdapter, name: String?, id: String?, type: Int, view: View?) {
            adapter.clickListener?.onClick(name, id, type)
        }

        /**
         * Forwards a tap to clickListener exactly as handleItemClick does; the view argument is
         * not used, and nothing happens when no listener is set.
         */
        @JvmStatic
        fun relayItemClick1(adapter: UserSuggestionAdapter, name: String?, id: String?, type: Int, view: View?) {
            adapter.clickListener?.onClick(name, id, type)
        }

        /**
         * Same forwarding as handleItemClick; the view argument is ignored.
         */
        @JvmStatic
        fun relayItemClick3(adapter: UserSuggestionAdapter, name: String?, id: String?, type: Int, view: View?) {
            adapter.clickListener?.onClick(name, id, type)
        }

        /**
         * Same forwarding as handleItemClick; the view argument is ignored.
         */
        @JvmStatic
        fun relayItemClick4(adapter: UserSuggestionAdapter, name: String?, id: String?, type: Int, view: View?) {
            adapter.clickListener?.onClick(name, id, type)
        }

        /**
         * Same forwarding as handleItemClick; the view argument is ignored.
         */
        @JvmStatic
        fun relayItemClick6(adapter: UserSuggestionAdapter, name: String?, id: String?, type: Int, view: View?) {
            adapter.clickListener?.onClick(name, id, type)
        }

        /**
         * Same forwarding as handleItemClick; the view argument is ignored.
         */
        @JvmStatic
        fun relayItemClick8(adapter: UserSuggestionAdapter, name: String?, id: String?, type: Int, view: View?) {
            adapter.clickListener?.onClick(name, id, type)
        }
    }

    /**
     * Looks up the views of item_usersuggestion once, when the holder is created, and sets their
     * fonts then, so binding only changes text, images and visibility.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var contactPhoto: ImageView
        var contactName: TextView
        var contactEmail: TextView
        var suggestionHeaderText: TextView
        var profileCheckInParent: LinearLayout
        var suggestionStatusParent: RelativeLayout
        var suggestionHeader: RelativeLayout
        var suggestionStatus: ImageView
        private var deptMCheckIn: FontTextView
        var deptMParent: RelativeLayout

        init {
            contactPhoto = view.findViewById<View>(R.id.suggestion_img) as ImageView
            contactName = view.findViewById<View>(R.id.suggestion_title) as TextView
            contactEmail = view.findViewById<View>(R.id.suggestion_desc) as TextView
            suggestionHeaderText = view.findViewById<View>(R.id.suggestion_headertext) as TextView
            profileCheckInParent = view.findViewById<View>(R.id.profilecheckinparent) as LinearLayout
            suggestionStatusParent = view.findViewById<View>(R.id.suggestionstatusparent) as RelativeLayout
            suggestionHeader = view.findViewById<View>(R.id.suggestion_header) as RelativeLayout
            suggestionStatus = view.findViewById<View>(R.id.suggestionstatus) as ImageView
            deptMCheckIn = view.findViewById<View>(R.id.profilecheckin) as FontTextView
            deptMParent = view.findViewById<View>(R.id.suggestion_title_parent) as RelativeLayout

            ViewUtil.setFont(cliqUser, contactName, FontUtil.getTypeface("Roboto-Medium"))
            ViewUtil.setFont(cliqUser, contactEmail, FontUtil.getTypeface("Roboto-Regular"))
            ViewUtil.setFont(cliqUser, deptMCheckIn, FontUtil.getTypeface("Roboto-Medium"))
            ViewUtil.setFont(cliqUser, suggestionHeaderText, FontUtil.getTypeface("Roboto-Medium"))
        }
    }

    /**
     * Example: 5 suggestions with loaderAtBottom true gives 6 rows, and position 5 becomes the
     * loader.
     */
    override fun getItemCount(): Int = suggestionsList.count() + if (loaderAtBottom) 1 else 0

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * have no effect here; null simply empties the list. notifyDataSetChanged rebinds every row,
     * which is also when a changed loader flag takes effect.
     */
    fun changeData(suggestionsList: ArrayList<MentionSuggestion>?) {
        this.suggestionsList.clear()
        suggestionsList?.let { this.suggestionsList.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Only the position just past the last suggestion is the loader. When loaderAtBottom is
        // false getItemCount never reaches that position, so every row is a suggestion.
        return if (position == suggestionsList.count()) {
            TYPE_LOADER
        } else {
            TYPE_SUGGESTION
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A loader holder is shown or hidden from the current flag on every bind, because recycled
        // holders keep the state of their last bind.
        if (holder is LoaderViewHolder) {
            if (loaderAtBottom) {
                holder.showLoader()
                holder.itemView.visibility = View.VISIBLE
            } else {
                holder.itemView.visibility = View.GONE
                holder.hideLoader()
            }
            return
        }

        if (holder is MyViewHolder) {
            val context = holder.itemView.context
            var email: String?
            val suggestion = suggestionsList[position]
            val type = suggestion.type
            val participant = suggestion.isParticipant
            // The previous suggestion is needed to decide whether this row starts a new header
            // section.
            val lastIndex = position - 1
            val lastObj = if (lastIndex < 0) null else suggestionsList[lastIndex]

            // The first row always has a header except for types 3, 6 and 7, which are shown
            // without a section title at the top of the list.
            if (position == 0) {
                if (type == 3 || type == 6 || type == 7) holder.suggestionHeader.visibility = View.GONE else holder.suggestionHeader.visibility = View.VISIBLE
            } else {
                // position > 0 here, so lastIndex is at least 0 and lastObj is never null.
                val lastParticipant = lastObj!!.isParticipant
                val lastType = lastObj.type
                // participant -1 never gets a header; otherwise a header appears when the
                // participant flag or the type changes from the row above. Example: rows (type 1,
                // participant 0), (1, 0), (2, 0) give no header on row 1 and a header on row 2.
                if (participant == -1) holder.suggestionHeader.visibility = View.GONE else if (participant != lastParticipant) holder.suggestionHeader.visibility = View.VISIBLE else if (lastType != type) holder.suggestionHeader.visibility = View.VISIBLE else holder.suggestionHeader.visibility = View.GONE
            }

            // The participant flag 0 takes priority over type for the header title; types 0, 4, 1
            // and 2 each have their own title string.
            if (participant == 0) holder.suggestionHeaderText.text = context.resources.getString(R.string.chat_mentions_header_participant) else if (type == 0) holder.suggestionHeaderText.text = context.resources.getString(R.string.chat_mentions_header_team) else if (type == 4) holder.suggestionHeaderText.text = context.resources.getString(R.string.chat_mentions_header_bot) else if (type == 1) holder.suggestionHeaderText.text = context.resources.getString(R.string.chat_mentions_header_contact) else if (type == 2) holder.suggestionHeaderText.text = context.resources.getString(R.string.chat_mentions_header_group)

            when (type) {
                // Types 0 and 1 share the person layout: display name, profile photo, presence
                // status and a department-or-email line.
                0, 1 -> {
                    val name = ZCUtil.unescapeHtml(suggestion.dName)
                    val zuId = suggestion.zuid
                    // Resolves the display name from zuId with the unescaped name passed in; this
                    // is also the name sent on click.
                    val dName = ZCUtil.getDname(cliqUser, zuId, name)

                    val imageUrl = CliqImageUrls.get(1, zuId)

                    // Placeholder built from the display name; it is shown while the photo loads
                    // or when there is no photo URL.
                    val placeholderDrawable: TextDrawable = MiscHelpers.createPlaceholderDrawable(cliqUser, "getAppColor(cliqUser)", CliqImageUtil, dName, 40)

                    holder.contactName.text = dName

                    if (imageUrl.isNotEmpty()) {
                        // Uses zuId as the image key, falling back to the URL itself when zuId is
                        // null.
                        CliqImageLoader.loadImage(context, cliqUser, holder.contactPhoto, imageUrl, placeholderDrawable, zuId ?: imageUrl, true)
                    } else {
                        Glide.with(holder.contactPhoto.context).load(placeholderDrawable).into(holder.contactPhoto)
                    }

                    // A status code below 0 hides the status dot further down; isEvent picks the
                    // icon variant together with status.
                    val status = ChatServiceUtil.getSCodeForSender(cliqUser, zuId)
                    val isEvent = ChatServiceUtil.getSTypeForSender(cliqUser, zuId)
                    email = ChatServiceUtil.getDepartmentAndDesignation(cliqUser, zuId)
                    // Turns an empty department/designation string into null so the fallback below
                    // handles both cases the same way.
                    if (email == null || email.isEmpty()) {
                        email = null
                    }
                    // Fall back to the e-mail address when no department or designation is known
                    if (email == null || email.isEmpty()) {
                        email = if (restrictMail) null else suggestion.email
                    }
                    holder.profileCheckInParent.visibility = View.GONE
                    // The description may take the full device width; the title parent is then
                    // invalidated and re-laid out so it re-measures after the visibility and width
                    // changes.
                    holder.contactEmail.maxWidth = DeviceConfig.getDeviceWidth()
                    holder.deptMParent.invalidate()
                    holder.deptMParent.requestLayout()

                    if (status >= 0) {
                        holder.suggestionStatusParent.visibility = View.VISIBLE
                        val statusDrawable = ThemeUtil.getStatusIcon(context, isEvent, status)
                        val circle = GradientDrawable()
                        circle.setColor(ViewUtil.getAttributeColor(context, R.attr.windowbackgroundcolor))
                        // Forces the status holder to 14dp square; with a 7dp corner radius the
                        // background becomes a full circle in the window background colour behind
                        // the icon.
                        holder.suggestionStatusParent.layoutParams.apply {
                            this as FrameLayout.LayoutParams
                            width = ViewUtil.dpToPx(14)
                            height = ViewUtil.dpToPx(14)
                        }
                        circle.cornerRadius = ViewUtil.dpToPx(7).toFloat()
                        holder.suggestionStatusParent.background = circle
                        holder.suggestionStatus.setImageDrawable(statusDrawable)
                    } else {
                        holder.suggestionStatusParent.visibility = View.GONE
                    }

                    // The listener is set again on every bind so a recycled row reports its
                    // current suggestion, not the one it showed before.
                    holder.itemView.setOnClickListener {
                        clickListener?.onClick(dName, zuId, type)
                    }
                }
                // Group rows have no status and no description line; email is set to null, so the
                // final visibility step hides the line again.
                2 -> {
                    val name = ZCUtil.unescapeHtml(suggestion.dName)
                    val zuId = suggestion.zuid
                    holder.contactName.text = name
                    holder.suggestionStatusParent.visibility = View.GONE
                    holder.profileCheckInParent.visibility = View.GONE
                    val imageUrl = CliqImageUrls.get(6, zuId)
                    val placeholderDrawable: TextDrawable = MiscHelpers.createPlaceholderDrawable(cliqUser, "getAppColor(cliqUser)", CliqImageUtil, name, 40)
                    if (imageUrl.isNotEmpty()) {
                        CliqImageLoader.loadImage(context, cliqUser, holder.contactPhoto, imageUrl, placeholderDrawable, zuId ?: imageUrl, true)
                    } else {
                        Glide.with(holder.contactPhoto).load(placeholderDrawable).into(holder.contactPhoto)
                    }
                    email = null

                    holder.contactEmail.visibility = View.GONE
                    holder.itemView.setOnClickListener {
                        clickListener?.onClick(name, zuId, type)
                    }
                }
                // Bot rows: the avatar depends on the bot type looked up by chid, and the
                // description defaults to the suggestion's email field.
                4 -> {
                    holder.contactEmail.visibility = View.VISIBLE
                    email = suggestion.email
                    val name = ZCUtil.unescapeHtml(suggestion.dName)
                    val zuId = suggestion.zuid
                    var scode = suggestion.scode
                    val chid = suggestion.chid
                    holder.contactName.text = name
                    holder.suggestionStatusParent.visibility = View.GONE
                    holder.profileCheckInParent.visibility = View.GONE
                    // A blank scode is treated as missing
                    if (scode != null && scode.trim { it <= ' ' }.isEmpty()) {
                        scode = null
                    }
                    // Default avatar URL for bots. It is replaced only when chid is known: botType
                    // 0 with a non-blank scode uses a URL built from scode and marks it as a URL,
                    // botType 1 and 2 use their own bot URLs, and any other type keeps the
                    // default.
                    var imageUrl = BotServiceUtil.getBotUrl(cliqUser)
                    var isUrl = false
                    if (chid != null) {
                        val botType = BotServiceUtil.getBotType(cliqUser, chid)
                        if (botType == 0 && scode != null) {
                            imageUrl = CliqImageUrls.get(4, scode)
                            isUrl = true
                        } else if (botType == 1) {
                            imageUrl = BotServiceUtil.getTazUrl(cliqUser)
                        } else if (botType == 2) {
                            imageUrl = BotServiceUtil.getZProjectsBotUrl(cliqUser)
                        }
                    }
                    val placeholderDrawable: TextDrawable = MiscHelpers.createPlaceholderDrawable(cliqUser, "getAppColor(cliqUser)", CliqImageUtil, name, 40)
                    if (!imageUrl.isNullOrEmpty()) {
                        // The cache key is scode when present, else the URL; isUrl is true only
                        // for the scode-based URL.
                        CliqImageLoader.loadImage(context, cliqUser, holder.contactPhoto, imageUrl, placeholderDrawable, scode ?: imageUrl, isUrl)
                    } else {
                        Glide.with(holder.contactPhoto.context).load(placeholderDrawable).into(holder.contactPhoto)
                    }
                    if (chid != null) {
                        // This type exists only inside the if block, so the click listener below
                        // still reports the outer suggestion type. Bot types 1 and 2 replace the
                        // description with a fixed profile text.
                        val type = BotServiceUtil.getBotType(cliqUser, chid)
                        if (type == 1) email = context.getString(R.string.chat_taz_profile_description)
                        else if (type == 2) email = context.getString(R.string.chat_zprojectsbot_profile_description)
                    }
                    holder.itemView.setOnClickListener {
                        clickListener?.onClick(name, zuId, type)
                    }
                }

                // Channel rows: the title gets a '#' prefix, the avatar comes from photoId, and a
                // tap reports ocId instead of a user id.
                3 -> {
                    holder.contactEmail.visibility = View.GONE
                    val name: String? = ZCUtil.unescapeHtml(suggestion.name)
                    var photoId = suggestion.photoId
                    val ocId = suggestion.ocId
                    var mutedName = name
                    if (mutedName != null) {
                        mutedName = MiscHelpers.regexReplace("&lt;", mutedName, "<")
                        mutedName = MiscHelpers.regexReplace("&gt;", mutedName, ">")
                        mutedName = MiscHelpers.regexReplace("&quot;", mutedName, "\"")
                        mutedName = MiscHelpers.regexReplace("&apos;", mutedName, "'")
                        mutedName = mutedName.replace("&amp;".toRegex(), "&").replace("&#39;".toRegex(), "'")
                        // The shown title is built from name: "general" becomes "#general", and a
                        // name that already contains '#' keeps its text after the first character,
                        // with '#' put in front.
                        mutedName = if (!name!!.contains("#")) {
                            "#$name"
                        } else if (name.contains("#")) {
                            "#" + name.substring(1)
                        } else name
                    }
                    holder.contactName.text = mutedName
                    // A blank photo id is treated as missing
                    if (photoId != null && photoId.trim { it <= ' ' }.isEmpty()) {
                        photoId = null
                    }
                    val imageUrl = CliqImageUrls.get(5, photoId)
                    holder.suggestionStatusParent.visibility = View.GONE
                    holder.profileCheckInParent.visibility = View.GONE
                    // The placeholder initials are taken from the title without its leading '#'.
                    val placeholderDrawable: TextDrawable = MiscHelpers.createPlaceholderDrawable(cliqUser, "getAppColor(cliqUser)", CliqImageUtil, if (mutedName != null && mutedName.contains("#")) mutedName.substring(1) else mutedName, 40)
                    // A remote load needs both a non-blank photoId and a non-empty URL.
                    if (!photoId.isNullOrEmpty() && imageUrl.isNotEmpty()) {
                        CliqImageLoader.loadImage(context, cliqUser, holder.contactPhoto, imageUrl, placeholderDrawable, photoId, true)
                    } else {
                        // Clears any pending Glide request on this recycled ImageView before
                        // setting the placeholder, so an earlier load cannot replace it later.
                        Glide.with(context).clear(holder.contactPhoto)
                        holder.contactPhoto.setImageDrawable(placeholderDrawable)
                    }
                    email = null
                    holder.itemView.setOnClickListener {
                        clickListener?.onClick(name, ocId, type)
                    }
                }
                // Special mention (type 6): fixed icon, with a description looked up from client
                // configuration through the key mapped to 6; when there is no key the description
                // is null and the line is hidden.
                6 -> {
                    val name: String? = ZCUtil.unescapeHtml(suggestion.dName)
                    val zuId: String? = ZCUtil.unescapeHtml(suggestion.zuid)
                    holder.contactName.text = name
                    holder.suggestionStatusParent.visibility = View.GONE
                    holder.profileCheckInParent.visibility = View.GONE
                    holder.contactPhoto.setImageDrawable(context.getDrawable(R.drawable.ic_special_mention))
                    holder.contactEmail.visibility = View.VISIBLE
                    val clientSyncConfiguration = ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration
                    val specialMentionText = clientSyncConfiguration.getSpecialMentionUniqueKeyByIntKey(6)
                            ?.let {
                                clientSyncConfiguration.getSpecialMentionDescription(it)
                            }
                    email = specialMentionText
                    holder.itemView.setOnClickListener {
                        clickListener?.onClick(name, zuId, type)
                    }
                }
                // Special mention (type 7), handled like type 6 but with the key mapped to 7.
                7 -> {
                    val name: String? = ZCUtil.unescapeHtml(suggestion.dName)
                    val zuId: String? = ZCUtil.unescapeHtml(suggestion.zuid)
                    holder.contactName.text = name
                    holder.suggestionStatusParent.visibility = View.GONE
                    holder.profileCheckInParent.visibility = View.GONE
                    holder.contactPhoto.setImageDrawable(context.getDrawable(R.drawable.ic_special_mention))
                    holder.contactEmail.visibility = View.VISIBLE
                    val clientSyncConfiguration = ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration
                    val specialMentionText = clientSyncConfiguration.getSpecialMentionUniqueKeyByIntKey(7)
                            ?.let {
                                clientSyncConfiguration.getSpecialMentionDescription(it)
                            }
                    email = specialMentionText
                    holder.itemView.setOnClickListener {
                        clickListener?.onClick(name, zuId, type)
                    }
                }
                else -> email = null
            }

            // Only the first row gets extra top padding when special mentions are enabled; every
            // other bind resets the padding because views are recycled.
            if (isSpecialMentionEnabled && position == 0) {
                holder.itemView.setPadding(0, ViewUtil.dpToPx(4), 0, 0)
            } else {
                holder.itemView.setPadding(0, 0, 0, 0)
            }
            holder.contactEmail.text = email
            // This final check decides the description line's visibility and overrides whatever
            // each type branch set: a null or empty value hides it.
            holder.contactEmail.visibility =  if(email != null && email.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * viewType comes from getItemViewType, so only the position after the last suggestion inflates
     * the progress layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_LOADER) {
            LayoutInflater.from(parent.context)
                .run{
                    LoaderViewHolder(ProgresslayoutBinding.inflate(this, parent, false))
                }
        } else {
            MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_usersuggestion, parent, false))
        }
    }

    /**
     * Receives the display name, the id (user, bot or channel id, depending on type) and the
     * suggestion type.
     */
    interface OnItemClickListener {
        fun onClick(dName: String?, userid: String?, type: Int)
    }

    /**
     * Passing null stops taps; the listeners already attached to rows read this field at tap time,
     * so they pick up the change without a rebind.
     */
    fun setClickListener(clickListener: OnItemClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * Only stores the flag; rows already bound keep their padding until they are bound again.
     */
    fun setSpecialMentionEnabled(isSpecialMentionEnabled: Boolean) {
        this.isSpecialMentionEnabled = isSpecialMentionEnabled
    }

    /**
     * Only stores the flag; item count and loader visibility change on the next query or bind, for
     * example after changeData.
     */
    fun showLoaderAtBottom(show: Boolean) {
        loaderAtBottom = show
    }
}
