/*
 * Binds a list of message buttons into a RecyclerView, inflating one item_unfurl_button row per
 * entry in buttons. For each row, onBindViewHolder builds the label's styled text through a fixed
 * chain: revision-dependent HTML or markdown preparation, mention parsing, quick-button parsing,
 * smileys, quote spans and URL formatting. It then picks a text colour from the button's type or
 * the message side, tints the progress spinner and tick with textcolor, and routes taps on the
 * whole row to CustomButtonHandler. The textcolor property is shared across binds: rows without a
 * type overwrite it, and rows with a type reuse whatever it last held.
 */
package com.zoho.chat.chatview.adapter

import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.R
import com.zoho.chat.chatview.StaticButtonMeta
import com.zoho.chat.chatview.handlers.CustomButtonHandler
import com.zoho.chat.chatview.util.ChatMessageAdapterUtil
import com.zoho.chat.chatview.util.QuickButtonParser
import com.zoho.chat.chatview.viewholder.ThemeViewHolder
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.CustomLinkMovementMethod
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.parser.MentionsParser
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.chat.MarkDownUtil
import com.zoho.cliq.chatclient.utils.parser.SmileyParser
import java.util.Hashtable

/**
 * staticButtonMeta supplies the revision that picks the label format, plus the msguid and
 * existing_stime used in parsing and clicks.
 */
class StaticButtonAdapter(
    private val cliqUser: CliqUser,
    var context: Activity,
    var chid: String,
    var msgtime: Long,
    var buttons: ArrayList<*>?,
    var staticButtonMeta: StaticButtonMeta,
    var meta: Hashtable<*, *>,
    var istemp: Boolean,
    var textcolor: Int,
    var linkcolor: Int,
    var mentioncolor: Int,
    var isPassFname: Boolean,
    val isLeft: Boolean
) :
    RecyclerView.Adapter<StaticButtonAdapter.ButtonViewHolder>() {
    override fun getItemCount(): Int {
        // A null buttons list gives zero rows, so the buttons!! in onBindViewHolder is reached
        // only after a non-null count.
        return buttons?.size ?: 0
    }

    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        // Each element must be a Hashtable, or the cast throws; its label, type, index and action
        // keys are read below.
        var buttonhash = buttons!![position] as Hashtable<*, *>
        var label = ZCUtil.getString(buttonhash["label"]) ?: ""
        var isStaticButton = false
        // Revision 0 or below takes the HTML path and marks the text as a static button for
        // parseHtmlData; for example "a\nb" becomes "a<br />b".
        if (staticButtonMeta.revision <= 0) {
            // Older revisions: convert line breaks and block separators to HTML
            label = label.replace("\n".toRegex(), "<br />")
            label = MiscHelpers.regexReplace("</blockquote><blockquote>", label, "<br />")
            label = MiscHelpers.regexReplace(
                "<hr>",
                label,
                "<br />─────────────────────"
            )
            isStaticButton = true
        } else {
            label = MarkDownUtil.applyLineMarkDown(label) ?: ""
        }

        val msguid: String? = staticButtonMeta.msguid
        val existing_stime: String? = staticButtonMeta.existing_stime
        // The flag is true exactly when the else branch above ran, so the reformatting matches the
        // markdown path.
        var revisedLabel = QuickButtonParser.reformatQuickbuttonMarkDown(staticButtonMeta.revision >= 1, label);

        var spannableMessage = MentionsParser.parseHtmlData(
            cliqUser, context, revisedLabel, holder.custommsgButton1Text, false, true,
            mentioncolor, false, meta, chid, isStaticButton
        )
        spannableMessage = QuickButtonParser.parseQuickButton(
            cliqUser, staticButtonMeta.revision,
            holder.custommsgButton1Text,
            ViewUtil.getBackgroundHeight(holder.custommsgButton1Text),
            context,
            spannableMessage, meta, chid, msguid, ZCUtil.getString(msgtime),
            istemp, mentioncolor, existing_stime
        )
        var s = ChatMessageAdapterUtil.replaceQuoteSpans(
            SmileyParser.getInstance()
                .addMessageSmileySpans(holder.custommsgButton1Text, spannableMessage)
        )
        s = ChatMessageAdapterUtil.formatUrlString(cliqUser, context, s, linkcolor)
        holder.custommsgButton1Text.text = s
        // A type of "+" gets the plus colour, and any other type value gets the minus colour;
        // textcolor itself is left unchanged here.
        if (buttonhash.containsKey("type")){
            holder.custommsgButton1Text.setTextColor(
                if ("+" == buttonhash.get("type"))
                    ViewUtil.getAttributeColor(context,R.attr.chat_inline_button_plus)
                else
                    ViewUtil.getAttributeColor(context,R.attr.chat_inline_button_minus)
            )
        }
        else{
            // Left-side messages use the app colour, while right-side ones use primary white and
            // dim the separator, which may be absent.
            if (isLeft){
                textcolor = Color.parseColor(ColorConstants.getAppColor(cliqUser))
                holder.custommsgButton1Text.setTextColor(textcolor)
            }else{
                textcolor = holder.custommsgButton1Text.resources.getColor(R.color.text_PrimaryWhite)
                holder.custommsgButton1Text.setTextColor(textcolor)
                holder.buttonLineSeparator?.setAlpha(0.8F)
            }
        }
        holder.custommsgButton1Text.setLinkTextColor(linkcolor)
        // Under the type branch, textcolor still holds the constructor value or one left by an
        // earlier bind.
        holder.customMsgButtonProgress.indeterminateDrawable.setColorFilter(
            textcolor,
            PorterDuff.Mode.SRC_IN
        )
        holder.customMsgButtonTick.setColorFilter(
            textcolor,
            PorterDuff.Mode.SRC_IN
        )
        // Setting a movement method makes a TextView focusable and clickable again, so the three
        // lines after it must follow it to turn those back off and let row taps reach itemView.
        holder.custommsgButton1Text.movementMethod = CustomLinkMovementMethod.instance;
        holder.custommsgButton1Text.isFocusable = false
        holder.custommsgButton1Text.isClickable = false
        holder.custommsgButton1Text.isLongClickable = false


        // Extras are built only when isPassFname is false; existing_stime!! then throws if it is
        // null, and msgid is added only when it is not blank.
        holder.itemView.setOnClickListener { view ->
            var extras: Hashtable<String,Any>? = null
            if(!isPassFname){
                extras = Hashtable()
                extras.put("chid",chid)
                val trimmed = existing_stime!!.trim()
                if(trimmed.isNotEmpty()){
                    extras.put("msgid","" + existing_stime)
                }
                extras.put("isTempResponse",istemp.toString()+"")
                extras.put("btnindex",ZCUtil.getString(buttonhash.get("index")))
                extras.put("event","click")
            }
            // msgtime is passed twice as a string, and index may be empty if the button has none.
            CustomButtonHandler.handleButtonClickWithLoader(
                cliqUser,
                context,
                buttonhash["action"] as Hashtable<String?, Any?>?,
                chid,
                msguid,
                "" + msgtime,
                ZCUtil.getString(buttonhash["index"]),
                istemp,
                "click",
                view,
                "" + msgtime,
                extras
            )
        }
    }

    /**
     * attachToRoot is false, because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_unfurl_button, parent, false)
        return ButtonViewHolder(view)
    }

    /**
     * The body is empty, and the text, progress, tick and separator views used in binding come
     * from ThemeViewHolder; a null itemview throws.
     */
    inner class ButtonViewHolder(itemview: View?) :
        ThemeViewHolder(cliqUser, itemview!!, true) {

    }

}
