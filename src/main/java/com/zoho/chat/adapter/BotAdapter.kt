/*
 * Turns each row of a bot cursor into a list item with a photo, a name, a description and an
 * optional selection checkbox. When the row carries app details, the name is extended with a
 * styled extension suffix. Callers set up adapter state through setIsadd, setSearchkey and
 * setClickable, and each bind reads that state. onCreateViewHolder inflates the row layout and
 * attaches the shared click and long-click listeners once per created view. onBindViewHolder reads
 * the NAME, APPDETAILS, DESC, PHOTOID and CHID columns, then fills the text, checkbox, image and
 * enabled state in that order.
 */
package com.zoho.chat.adapter

import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ui.CustomCheckBox
import com.zoho.chat.ui.SubTitleTextView
import com.zoho.chat.ui.TitleTextView
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.utils.MultiSelectionObject
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil
import com.zoho.wms.common.HttpDataWraper

import java.util.Hashtable

class BotAdapter(private val cliqUser:CliqUser?,private val cxt:Context,c: Cursor?, private val list: View.OnLongClickListener?,private val clicklist: View.OnClickListener):CursorRecyclerViewAdapter<BotAdapter.ViewHolder>(cxt,c,0) {
    /**
     * When true, every bound row shows its checkbox, checked according to selectionObjectHashMap.
     */
    private var isadd:Boolean=false
    /**
     * Selected rows keyed by CHID; it must be non-null whenever isadd is true, or binding throws.
     */
    private var selectionObjectHashMap:HashMap<String,MultiSelectionObject>?=null
    /**
     * Holds a non-blank search key or null; null turns off all highlighting.
     */
    private var searchkey:String?=null
    private var isClickable = true
    fun setClickable(isClickable:Boolean){
        this.isClickable = isClickable
    }

    override fun onContentChanged() {
    }

    /**
     * Sets only the fields and does not refresh; the rows change on their next bind.
     */
    fun setIsadd(isadd:Boolean,selectionObjectHashMap:HashMap<String,MultiSelectionObject>?){
        this.isadd=isadd
        this.selectionObjectHashMap=selectionObjectHashMap
    }

    fun setSearchkey(searchkey:String?){
        // The trim drops spaces and control characters, so a blank key such as "  " is stored as
        // null.
        if(searchkey != null && !searchkey.trim { it <= ' ' }.isEmpty()){
            this.searchkey = searchkey
        }else{
            this.searchkey = null
        }
        // Rebinds every row so highlights match the new key.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder?, cursor: Cursor) {
        // Stores the cursor position on the item view, which is the same view passed to the
        // listeners attached in onCreateViewHolder.
        holder?.itemView?.setTag(cursor.position)
        val name = cursor.getString(cursor.getColumnIndexOrThrow("NAME"))
        val appDetails = cursor.getString(cursor.getColumnIndexOrThrow("APPDETAILS"))
        val desc = cursor.getString(cursor.getColumnIndexOrThrow("DESC"))
        var photoid: String? = cursor.getString(cursor.getColumnIndexOrThrow("PHOTOID"))
        val chid = cursor.getString(cursor.getColumnIndexOrThrow("CHID"))

        // Highlights only the first case-insensitive match of the key in the name, coloured with
        // the app colour and made bold.
        if(name != null && searchkey != null && name.lowercase().contains(searchkey!!.lowercase())){
            val index = name.lowercase().indexOf(searchkey!!.lowercase())
            var s1: SpannableString = SpannableString(name)
            s1.setSpan(
                ForegroundColorSpan(Color.parseColor(ColorConstants.getAppColor(cliqUser))),
                index,
                index + searchkey!!.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            s1.setSpan(
                StyleSpan(android.graphics.Typeface.BOLD),
                index,
                index + searchkey!!.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder!!.botname!!.setText(s1)
        }else {
            holder!!.botname!!.text = name
        }

        holder!!.botname?.setTextColor(cxt.attributeColor(R.attr.chat_titletextview))
        holder!!.botdesc?.setTextColor(cxt.attributeColor(R.attr.chat_subtitletextview))
        if(chid!=null) {
           // Bot types 1 and 2 show fixed description strings from resources and ignore the DESC
           // column.
           when(BotServiceUtil.getBotType(cliqUser,chid)) {
               1 -> {
                   holder!!.botdesc?.text =
                       cxt.getString(R.string.chat_taz_profile_description)
               }
               2 -> {
                   holder!!.botdesc?.text =
                       cxt.getString(R.string.chat_zprojectsbot_profile_description)
               }
               else->{
                   holder!!.botdesc?.text = desc
               }
           }
        }
        else {
            holder!!.botdesc!!.text = desc
        }

        if(isadd){
            holder!!.botcheckboxparent!!.visibility = View.VISIBLE
            // Checked state is set in both branches because recycled holders keep the state of
            // their previous row.
            if(selectionObjectHashMap!!.containsKey(chid)){
                holder!!.botcheckbox!!.isChecked=true
                holder!!.botcheckbox!!.invalidate()
            }
            else{
                holder!!.botcheckbox!!.isChecked=false
                holder!!.botcheckbox!!.invalidate()
            }
        }
        else{
            holder!!.botcheckboxparent!!.visibility = View.GONE
        }


        // Any failure while parsing or casting here is caught and logged below, leaving the plain
        // or highlighted name already set.
        if(appDetails != null && appDetails.trim { it <= ' ' }.length > 0){
            try {
                val botname= holder!!.botname!!.text
                val builder= SpannableStringBuilder(botname)

                // The parsed object must be a Hashtable; any other type throws a
                // ClassCastException, which the outer catch handles.
                val o = HttpDataWraper.getObject(appDetails)
                val details = o as Hashtable<*, *>
                if (details.isNotEmpty() && details.containsKey("name")) {
                    val extensionName = details["name"] as String?
                    var issandbox = false
                    if (details.containsKey("issandbox")) {
                        // A present issandbox value that is not a Boolean throws and goes to the
                        // outer catch.
                        issandbox = details["issandbox"] as Boolean
                    }
                    var extnDetails = " " + cxt.resources?.getString(
                        R.string.chat_bot_extension,
                        extensionName,
                        if (issandbox) ("(" + cxt.resources.getString(R.string.chat_bot_sandbox) + ")") else ""
                        )
                    try {
                        if(!issandbox){
                            // For non-sandbox bots, the suffix is cut at the first space after the
                            // extension key text. If the key or that space is missing, substring
                            // throws, so nothing is appended and the row shows only the name.
                            extnDetails=extnDetails.substring(0,extnDetails.indexOf(" ",extnDetails.indexOf(cxt.resources.getString(R.string.chat_actions_details_extn_key))))
                        }
                        builder.append(extnDetails)
                        // lenstart is where the suffix begins. lenend is the first space after the
                        // suffix's leading space, so the first span covers the suffix's opening
                        // space and first word.
                        val lenstart: Int = holder!!.botname!!.text.length
                        val lenend: Int = builder.toString().indexOf(" ",holder!!.botname!!.text.length+1)
                        builder.setSpan(
                            ForegroundColorSpan(
                                ViewUtil.getAttributeColor(
                                    cxt,
                                    R.attr.chat_bot_list_title
                                )
                            ), lenstart, lenend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // Offsets assume the extension name follows lenend after one space. For
                        // example, with lenend 8 and an extension name of length 5, nameEnd is 14
                        // and the key span starts at 15.
                        val nameEnd: Int = lenend + extensionName!!.length + 1
                        builder.setSpan(
                            ForegroundColorSpan(
                                ViewUtil.getAttributeColor(
                                    cxt,
                                    R.attr.chat_bot_list_title
                                )
                            ), nameEnd + 1, (nameEnd + 1) + cxt.resources.getString(R.string.chat_actions_details_extn_key).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // For sandbox bots, the text from just past the sandbox label to the end
                        // takes the subtitle colour. The start offset counts the key, the label
                        // and the separators after nameEnd.
                        if (issandbox) {
                            builder.setSpan(
                                ForegroundColorSpan(
                                    ViewUtil.getAttributeColor(
                                        cxt,
                                        R.attr.chat_subtitletextview
                                    )
                                ), (nameEnd + cxt.resources.getString(R.string.chat_actions_details_extn_key).length + 2 + cxt.resources.getString(R.string.chat_bot_sandbox).length + 1),
                                builder.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    } catch (e: Exception) {
                        Log.e("BotAdapter", "Failed to style extension text", e)
                    }
                    // Scales the whole line to 90%, the bot name included, not only the suffix.
                    builder.setSpan(RelativeSizeSpan(0.9f),0,builder.length,0)


                    // The match must occur in the extension name, but index is the first match
                    // anywhere in the combined text, which can fall inside the bot name.
                    if(extensionName != null && searchkey != null && extensionName.lowercase().contains(searchkey!!.lowercase())){
                        val index = builder.toString().lowercase().indexOf(searchkey!!.lowercase())
                        var s1: SpannableString = SpannableString(builder)
                        s1.setSpan(
                            ForegroundColorSpan(Color.parseColor(ColorConstants.getAppColor(cliqUser))),
                            index,
                            index + searchkey!!.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        s1.setSpan(
                            StyleSpan(android.graphics.Typeface.BOLD),
                            index,
                            index + searchkey!!.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        holder!!.botname!!.setText(s1)
                    }else {
                        // This replaces the name set earlier, so the combined text always wins
                        // when app details parse.
                        holder!!.botname!!.text = builder
                    }
                }
            } catch (e: Exception) {
                Log.e("BotAdapter", "Failed to read app details", e)
            }
        }
        // A whitespace-only PHOTOID counts as no photo.
        if (photoid != null && photoid.trim { it <= ' ' }.isEmpty()) {
            photoid = null
        }
        var url = BotServiceUtil.getBotUrl(cliqUser)
        var fixedSize = false
        if (chid != null) {
            // Only the second dash-separated part of CHID is checked. For example, "x-b2-y" with a
            // photo id gives a fixed-size image URL built from the photo id, and "x-b1" uses the
            // taz URL.
            val chidarr = chid.split("-".toRegex()).toTypedArray()
            if (chidarr.size > 1) {
                if ("b2" == chidarr[1] && photoid != null) {
                    fixedSize = true
                    url = CliqImageUrls.get(4,photoid)
                } else if ("b1" == chidarr[1]) {
                    //taz case
                    url = BotServiceUtil.getTazUrl(cliqUser)
                }
            }
        }
        // Without a photo id, the URL doubles as the photo id and fixed sizing is turned off, even
        // for b2 bots.
        if (photoid == null) {
            photoid = url
            fixedSize = false
        }

        val placeHolder = CliqImageUtil.getPlaceHolder(name,46, ColorConstants.getAppColor(cliqUser))
        // Precondition: cliqUser and url must be non-null, or the !! operators throw here.
        CliqImageLoader.loadImage(cxt,cliqUser!!,holder!!.botphoto!!, url!!, placeHolder, photoid!!, fixedSize)

        // Unclickable rows are dimmed to half opacity and disabled, so the view does not dispatch
        // clicks to the shared listeners.
        if(isClickable){
            holder.itemView.alpha = 1f
            holder.itemView.isEnabled = true
        }
        else {
            holder.itemView.alpha = 0.5f
            holder.itemView.isEnabled = false
        }
    }

    /**
     * The listeners are attached once per inflated view, not on every bind, and every row shares
     * the same two listener instances.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.botitemlayout, parent, false)
        val holder = ViewHolder(view)
        holder.botphoto = view.findViewById<ImageView>(R.id.botphoto)
        holder.botname = view.findViewById<View>(R.id.botname) as TitleTextView
        holder.botdesc = view.findViewById<SubTitleTextView>(R.id.botdesc)
        holder.botcheckboxparent = view.findViewById<RelativeLayout>(R.id.botcheckboxparent)
        // The checkbox is looked up inside its parent, so the layout must nest it there.
        holder.botcheckbox = holder.botcheckboxparent!!.findViewById<CustomCheckBox>(R.id.botcheckbox)
        view.setOnClickListener(clicklist)
        view.setOnLongClickListener(list)
        return holder
    }

    /**
     * Each field stays null until onCreateViewHolder fills it; a null view makes the constructor
     * throw.
     */
    class ViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
        var botphoto: ImageView?=null
        /**
         * Typed as TextView, but onCreateViewHolder always stores a TitleTextView cast from the
         * layout.
         */
        var botname: TextView?=null
        var botdesc: SubTitleTextView?=null
        var botcheckboxparent: RelativeLayout?=null
        var botcheckbox: CustomCheckBox?=null
    }
}
