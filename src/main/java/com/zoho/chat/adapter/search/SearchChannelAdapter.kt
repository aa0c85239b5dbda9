/*
 * Binds a cursor of channel search results to RecyclerView rows, choosing between a full channel
 * row and a quantifier row. Setting quantifier switches every row to the quantifier layout and
 * refreshes the list. The flags set through setClickable and setIsAdd take effect only when rows
 * are next bound. For a channel row, bind reads the current cursor row, hides it by status and
 * channel type, and marks its checkbox from the selection map. It then formats the name and loads
 * the photo or a placeholder. Both row kinds share the listeners passed in, and each row's tag
 * holds its cursor position.
 */
package com.zoho.chat.adapter.search

import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.amulyakhare.textdrawable.TextDrawable
import com.bumptech.glide.Glide
import com.zoho.chat.R
import com.zoho.chat.adapter.CursorRecyclerViewAdapter
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.CustomCheckBox
import com.zoho.chat.ui.FormsNativeSelectActivity
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isExternalChannelEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isOrgChannelEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isPrivateChannelEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isTeamChannelEnabled
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.utils.MultiSelectionObject
import java.util.HashMap
import kotlin.text.Regex

class SearchChannelAdapter(
    private var cliqUser: CliqUser?,
    private var context: Context?,
    cursor: Cursor?,
    private var longClickListener: View.OnLongClickListener?,
    private var clickListener: View.OnClickListener?
) :
    CursorRecyclerViewAdapter<ViewHolder>(context, cursor, 0) {

    /**
     * A non-null value makes getItemViewType return 1 for every row. The setter refreshes the
     * whole list so existing rows are rebound with the new layout.
     */
    var quantifier:String? = null
        get() = field
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var isAdd = false
    private var isFromForm = false
    /**
     * Selected entries keyed by CHATID. It must be non-null whenever isAdd is true, since bind
     * dereferences it with !!.
     */
    private var selectionObjectHashMap: HashMap<String, MultiSelectionObject>? = null
    /**
     * Selected entries keyed by OCID, consulted instead of the CHATID map when isFromForm is true.
     */
    private var selectionFormsObjectHashMap: HashMap<String, FormsNativeSelectActivity.MultiSelectionObject>?=null
    private var isClickable = true
    /**
     * The type depends only on quantifier, not on position, so all rows use one layout at a time.
     */
    override fun getItemViewType(position: Int): Int {
        return if(quantifier == null) 0 else 1
    }

    override fun onBindViewHolder(holder: ViewHolder?, cursor: Cursor?) {
        holder?: return
        cursor?: return

        // Stores the cursor position on the row view, so code receiving the clicked view can map
        // it back to its cursor row.
        holder.itemView.tag = cursor.position
        if (holder is ChannelViewHolder) {
            val chatId = cursor.getString(cursor.getColumnIndex("CHATID"))
            val ocid = cursor.getString(cursor.getColumnIndex("OCID"))
            var photoId = cursor.getString(cursor.getColumnIndex("PHOTOID"))
            var name = cursor.getString(cursor.getColumnIndex("NAME"))
            val desc = cursor.getString(cursor.getColumnIndex("DESC"))
            val scName = cursor.getString(cursor.getColumnIndex("SCNAME"))
            val scIdCount = cursor.getInt(cursor.getColumnIndex("SCIDCOUNT"))
            val type = cursor.getInt(cursor.getColumnIndex("TYPE"))
            val status = cursor.getInt(cursor.getColumnIndex("ST"))

            // Requires cliqUser to be non-null. The module config decides which channel types may
            // be shown.
            val clientSyncConfiguration = ClientSyncManager.getInstance(cliqUser!!).clientSyncConfiguration

            // Status -2 hides the row whatever its type. Types 1 to 4 are shown only if their
            // channel kind is enabled, and any other type leaves the visibility from an earlier
            // bind unchanged.
            when {
                status == -2 -> holder.setVisibility(false)
                type == 1 -> holder.setVisibility(clientSyncConfiguration.moduleConfig.isOrgChannelEnabled())
                type == 2 -> holder.setVisibility(clientSyncConfiguration.moduleConfig.isTeamChannelEnabled())
                type == 3 -> holder.setVisibility(clientSyncConfiguration.moduleConfig.isPrivateChannelEnabled())
                type == 4 -> holder.setVisibility(clientSyncConfiguration.moduleConfig.isExternalChannelEnabled())
            }

            // Checkbox state is set on every bind, checked or unchecked, because a recycled holder
            // keeps the state of its previous row.
            if(isAdd) {
                holder.channelCheckBoxParent.visibility = View.VISIBLE
                if(isFromForm) {
                    if (selectionFormsObjectHashMap!!.containsKey(ocid)) {
                        holder.channelCheckBox.isChecked = true
                        holder.channelCheckBox.invalidate()
                    } else {
                        holder.channelCheckBox.isChecked = false
                        holder.channelCheckBox.invalidate()
                    }
                }else {
                    if (selectionObjectHashMap!!.containsKey(chatId)) {
                        holder.channelCheckBox.isChecked = true
                        holder.channelCheckBox.invalidate()
                    } else {
                        holder.channelCheckBox.isChecked = false
                        holder.channelCheckBox.invalidate()
                    }
                }
            } else {
                holder.channelCheckBoxParent.visibility = View.GONE
            }

            // "&amp;" is replaced last. So "&amp;lt;" becomes "&lt;", not "<".
            if (name != null) {
                // Unescape HTML entities in the channel name
                name = name.replace("&lt;", "<")
                    .replace("&gt;", ">")
                    .replace("&quot;", "\"")
                    .replace("&apos;", "'")
                name = name.replace(Regex("&amp;"), "&").replace("&#39;", "'")
                holder.channelName.text = name
                // A leading '#' is dropped so the prefix added below is never doubled: "#general"
                // and "general" both show as "#general".
                if (name.startsWith("#")) {
                    name = name.substring(1)
                }
                // The scName suffix is added only for type 2 channels with one scId and a known
                // scName. For example, name "design" with scName "Web" shows "#design : @Web".
                // Otherwise the text set above is replaced by just "#name".
                if (scIdCount > 1 || type != 2 || scName == null) {
                    holder.channelName.text = "#$name"
                } else {
                    holder.channelName.text = "#$name : @$scName"
                }
                // A null or whitespace-only description falls back to the no-description string.
                // The description is updated only when the name is non-null.
                if (desc == null) {
                    holder.channelDesc.text =
                        context?.resources?.getString(R.string.chat_search_channel_nodesc)
                } else {
                    if (desc.trim { it <= ' ' }.isEmpty()) {
                        holder.channelDesc.text =
                            context?.resources?.getString(R.string.chat_search_channel_nodesc)
                    } else {
                        holder.channelDesc.text = desc
                    }
                }
            }
            // A blank photo id is treated as missing, so the placeholder branch is used.
            if (photoId != null && photoId.trim { it <= ' ' }.isEmpty()) {
                photoId = null
            }
            // Strips one more leading '#' before building the placeholder. For a name stored as
            // "##x", the first strip leaves "#x" and this one leaves "x".
            if (name != null && name.startsWith("#")) {
                name = name.substring(1)
            }

            val colorDrawable: TextDrawable = CliqImageUtil.getPlaceHolder(name, 46, ColorConstants.getAppColor(cliqUser))
            if (photoId != null) {
                    val photo = CliqImageUrls.get(5, photoId)
                    CliqImageLoader.loadImage(
                        context!!,
                        cliqUser!!,
                        holder.channelPhoto,
                        photo,
                        colorDrawable,
                        photoId,
                        true
                    )
            } else {
                // Clearing cancels any pending Glide load on this recycled ImageView, so that load
                // cannot later replace the placeholder.
                Glide.with(context!!).clear(holder.channelPhoto)
                holder.channelPhoto.setImageDrawable(colorDrawable)
            }
            // Text colours come from the current theme attributes and are reapplied on each bind.
            holder.channelName.setTextColor(
                ViewUtil.getAttributeColor(
                    context,
                    R.attr.chat_titletextview
                )
            )
            holder.channelDesc.setTextColor(
                ViewUtil.getAttributeColor(
                    context,
                    R.attr.chat_subtitletextview
                )
            )
        } else if(holder is QuantifierViewHolder) {
            holder.title.setText(quantifier)
            // A quantifier row shows the quantifier as its title and the cursor's NAME column as
            // its description.
            holder.desc.text = cursor.getString(cursor.getColumnIndex("NAME"))
        }

        // Disabled rows are dimmed to half opacity and stop taking clicks. Since setClickable does
        // not refresh the list, existing rows change only when rebound.
        if(isClickable) {
            holder.itemView.alpha = 1f
            holder.itemView.isEnabled = true
        }else {
            holder.itemView.alpha = 0.5f
            holder.itemView.isEnabled = false
        }
    }

    /**
     * Overridden with an empty body, so this adapter does nothing when the base class reports a
     * content change.
     */
    override fun onContentChanged() {}

    /**
     * View type 0 gives a channel row and anything else a quantifier row. Both get the same click
     * and long-click listeners.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        return if(viewType == 0) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.channelsrchitem, parent, false)
            view.setOnClickListener(clickListener)
            view.setOnLongClickListener(longClickListener)
            ChannelViewHolder(view)
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_srchquantifier, parent, false)
            view.setOnClickListener(clickListener)
            view.setOnLongClickListener(longClickListener)
            QuantifierViewHolder(view)
        }

    }

    /**
     * Looks up the channel row's views once, at creation. The checkbox is found inside its parent
     * container.
     */
    inner class ChannelViewHolder(view: View) : ViewHolder(view) {
        var channelName: TextView
        var channelDesc: TextView
        var channelPhoto: ImageView
        var channelCheckBox: CustomCheckBox
        var channelCheckBoxParent: RelativeLayout

        init {
            channelName = view.findViewById(R.id.channelsrchname)
            channelDesc = view.findViewById(R.id.channelsrchdescription)
            channelPhoto = view.findViewById(R.id.channelsrchphoto)
            channelCheckBoxParent = view.findViewById(R.id.channelcheckboxparent)
            channelCheckBox = channelCheckBoxParent.findViewById(R.id.channelcheckbox)
        }

        // A hidden row is also collapsed to zero size
        fun setVisibility(isVisible: Boolean) {
            // Inflating with the RecyclerView as parent gives RecyclerView.LayoutParams, so this
            // cast holds for rows made in onCreateViewHolder.
            val params = itemView.layoutParams as RecyclerView.LayoutParams
            if(isVisible) {
                itemView.visibility = View.VISIBLE
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
            }else {
                itemView.visibility = View.GONE
                params.height = 0
                params.width = 0
            }
            // Assigning the params back makes the view request a new layout with the changed size.
            itemView.layoutParams = params
        }
    }

    inner class QuantifierViewHolder(view : View) : ViewHolder(view) {
        var title : TextView = view.findViewById(R.id.srchquantitle)
        var desc: TextView = view.findViewById(R.id.srchquandesc)
        init {
            // The title colour is parsed from the app colour string for cliqUser once, when the
            // holder is created.
            title.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        }
    }

    fun setClickable(isClickable: Boolean) {
        this.isClickable = isClickable
    }

    /**
     * Does not notify the adapter, so the new mode shows on rows bound afterwards. Passing true
     * with a null map makes bind throw.
     */
    fun setIsAdd(isAdd: Boolean, selectionObjectHashMap: HashMap<String, MultiSelectionObject>?) {
        this.isAdd = isAdd
        this.selectionObjectHashMap = selectionObjectHashMap
    }
}
