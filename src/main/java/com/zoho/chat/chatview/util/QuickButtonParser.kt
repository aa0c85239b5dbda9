/*
 * Turns quick-button markup in chat message text into its plain label, and can also draw each
 * label as a clickable rounded button. Each parse method copies the input into a
 * SpannableStringBuilder and finds one markup match at a time. It replaces the match with its
 * label, sets spans over the label, and then resets the matcher on the edited builder, so the next
 * search uses positions that are current after the text shrank. Revised messages use the bracket
 * form and other messages the colon form, which reformatQuickbuttonMarkDown builds from anchor-tag
 * markup. On a click, the loader starts on the label's RoundedBackgroundSpan, that span is stored
 * in ChatConstants.animobj, and the action goes to CustomButtonHandler.
 */
package com.zoho.chat.chatview.util

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.View
import android.widget.TextView
import com.zoho.chat.R
import com.zoho.chat.applets.adapter.AppletElementsAdapter
import com.zoho.chat.applets.utils.AppletsUtils
import com.zoho.chat.chatview.handlers.CustomButtonHandler
import com.zoho.chat.constants.ChatConstants
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ui.CustomLineHeightSpan
import com.zoho.chat.ui.RoundedBackgroundClickableSpan
import com.zoho.chat.ui.RoundedBackgroundSpan
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.ZCUtil
import java.util.Hashtable
import java.util.regex.Matcher
import java.util.regex.Pattern

object QuickButtonParser {
    /**
     * Matches the revision form "[label]($N)": group 1 is an optional + or - sign, group 2 the
     * label and group 3 the digits, so "[+Approve]($1)" gives "+", "Approve" and "1". The leading
     * lookahead rejects a "[" directly followed by "](".
     */
    private val quickButtonRevisionPattern:Pattern by lazy { Pattern.compile("""\[(?:(?!\]\(.+?\)))(\+|\-)?(.+?)\]\(\${'$'}(\d+)\)""") }
    /**
     * Anchor-tag form: group 1 is the zc-quickbutton value, group 2 the btnindex and group 3 the
     * link text.
     */
    private val quickButtonPattern1:Pattern by lazy { Pattern.compile("""<a zc-quickbutton="(.*?)" btnindex="(.*?)">(.*?)</a>""") }
    /**
     * Colon form without whitespace trimming: group 1 is the index and group 2 the text.
     */
    private val quickButtonPattern2:Pattern by lazy { Pattern.compile(""":quickbutton:btnindex="(.*?)":btntext="(.*?)":quickbutton:""") }
    /**
     * Same as the colon form above, except that one optional whitespace character after btntext="
     * is left out of group 2.
     */
    private val quickButtonPattern3:Pattern by lazy { Pattern.compile(""":quickbutton:btnindex="(.*?)":btntext="(?:\s?)(.*?)":quickbutton:""") }

    @JvmStatic
    fun parseAppletQuickButton(cliqUser:CliqUser?,isrevision:Boolean,textView:TextView?,lineheight:Int,activity:Activity,spannabletext:Spannable?,button_references: Hashtable<Int, AppletElementsAdapter.AppletElementButton>,appletId: String?,cacheId:String?,tab_id:String?):CharSequence{
        // All edits go to this copy, so the caller's spannable is never changed.
        val quickButtonSpanned = SpannableStringBuilder(spannabletext)
        try {
            // Revision text puts the index in group 3, while the colon form puts it in group 1;
            // the label is group 2 in both.
            val matcher = if(isrevision) {
                quickButtonRevisionPattern.matcher(spannabletext)
            }else{
                quickButtonPattern3.matcher(spannabletext)
            }
            // Each pass replaces the match it found and then resets, so the loop ends once no
            // markup is left in the builder.
            while (matcher.find()) {
                val btntype = if(isrevision){
                    matcher.group(3)
                }else {
                    matcher.group(1)
                }
                val btnindex = ZCUtil.getInteger(btntype)
                val btntext = matcher.group(2)
                // The label starts where the match started, so matcher.start() together with the
                // label length gives the span range used below. For example, a match at 10 with
                // label "Yes" gives the range 10 to 13.
                quickButtonSpanned.replace(matcher.start(),matcher.end(),btntext)
                // An index with no entry in button_references still has its markup replaced, but
                // it gets no button styling or click handling.
                if(button_references.containsKey(btnindex)) {
                    button_references.get(btnindex)?.let {
                        val type = it.emotion
                        // The button colour comes from the entry's emotion value, not from the +/-
                        // sign in revision markup.
                        val btncolor = AppletsUtils.getEmotionColor(type, activity)
                        quickButtonSpanned.setSpan(CustomLineHeightSpan(lineheight.toFloat()),matcher.start(),matcher.start()+(btntext?.length ?: 0),Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        // A disabled button is drawn with false passed here, and its click
                        // listener below does nothing.
                        quickButtonSpanned.setSpan(RoundedBackgroundSpan(cliqUser,textView, activity, btncolor,!it.disabled),matcher.start(),matcher.start()+(btntext?.length ?: 0),Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        quickButtonSpanned.setSpan(RoundedBackgroundClickableSpan(matcher.start(),matcher.start()+(btntext?.length ?: 0)).apply {
                            setOnRoundedClickListener(object : RoundedBackgroundClickableSpan.OnRoundedClickListener {
                                override fun onRoundedClick(qbstart: Int, qbend: Int, view: View?) {
                                    if (!it.disabled) {
                                        // This id is the key under which the loader span is stored
                                        // in animobj, so the handler call below must be given the
                                        // same id.
                                        val buttonid = CustomButtonHandler.getButtonId(
                                            appletId,
                                            cacheId,
                                            it.buttonId
                                        )
                                        try {
                                            val tv = (view as TextView)
                                            val tvtext = tv.text
                                            // The view's text is read again so the span found is
                                            // the one actually on screen. If the text is not a
                                            // SpannableString, the cast fails and the catch skips
                                            // the loader, but the button action still runs.
                                            val rbgspans = (tvtext as SpannableString).getSpans(
                                                qbstart,
                                                qbend,
                                                RoundedBackgroundSpan::class.java
                                            )
                                            for (span in rbgspans) {
                                                ChatConstants.animobj.put(buttonid, span)
                                                span.startLoader()
                                            }
                                        } catch (e: Exception) {
                                            Log.getStackTraceString(e)
                                        }
                                        val buttonType = it.type
                                        CustomButtonHandler.handleButtonClickWithLoader(
                                            cliqUser,
                                            activity,null,
                                            buttonid, buttonType, it, appletId, cacheId,it.buttonId,null,false,tab_id,null
                                        )
                                    }
                                }
                            })
                        },matcher.start(),matcher.start()+(btntext?.length ?: 0),Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                }
                // The reset must come after the spans are set, because setting them relies on
                // matcher.start() from the match just handled.
                matcher.reset(quickButtonSpanned)
            }
        }catch (e:Exception){
            // If an error happens partway through, the builder is returned with only the
            // replacements made so far.
            Log.getStackTraceString(e)
        }
        return quickButtonSpanned
    }

    @JvmStatic
    fun parseQuickButton(isrevision:Boolean,mentionspanned:Spannable):Spannable{
        val quickButtonSpanned = SpannableStringBuilder(mentionspanned)
        try {
            val matcher = if(isrevision) {
                quickButtonRevisionPattern.matcher(mentionspanned)
            }else{
                quickButtonPattern2.matcher(mentionspanned)
            }
            while (matcher.find()) {
                val btntext = matcher.group(2)
                quickButtonSpanned.replace(matcher.start(),matcher.end(),btntext)
                matcher.reset(quickButtonSpanned)
            }
        }catch (e:Exception){
            Log.getStackTraceString(e)
        }
        return quickButtonSpanned
    }

    @JvmStatic
    fun reformatQuickbuttonMarkDown(isrevision:Boolean, message:String?):String?{
        try {
            // Revision text, null and empty strings are returned unchanged.
            if (!isrevision && message != null && message.isNotEmpty()) {
                val buffer = StringBuffer()
                val matcher = quickButtonPattern1.matcher(message)
                while (matcher.find()) {
                    val replaceString = ":quickbutton:btnindex=\"${matcher.group(2)}\":btntext=\"${matcher.group(3)}\":quickbutton:"
                    // quoteReplacement makes any $ or \ in a label literal instead of being read
                    // as a group reference.
                    matcher.appendReplacement(buffer, Matcher.quoteReplacement(replaceString))
                }
                matcher.appendTail(buffer)
                return buffer.toString()
            } else {
                return message
            }
        }catch (e:Exception){
            Log.getStackTraceString(e)
        }
        return message
    }

    @JvmStatic
    fun parseQuickButton(cliqUser:CliqUser?,revision:Int,textView:TextView?,lineheight:Int,context:Activity,mentionspanned:Spannable?,meta:Hashtable<*,*>?,chid:String?,msguid:String?,msgid:String?,istempmsg:Boolean,textcolor:Int,existing_stime:String?):Spannable{
        val quickButtonSpanned = SpannableStringBuilder(mentionspanned)
        try {
            val matcher = if(revision>=1) {
                quickButtonRevisionPattern.matcher(mentionspanned)
            }else{
                quickButtonPattern3.matcher(mentionspanned)
            }
            while (matcher.find()) {
                val btntype = if(revision>=1){
                    matcher.group(3)
                }else {
                    matcher.group(1)
                }
                val btntext = matcher.group(2)
                quickButtonSpanned.replace(matcher.start(),matcher.end(),btntext)
                // Without that table or an entry for this index, the label stays as plain text
                // with no button spans.
                if(meta != null && meta.containsKey("btnindexvsdetails")){
                    val btnindexexvsdetails = meta.get("btnindexvsdetails") as Hashtable<Any?,Any?>
                    if(btnindexexvsdetails.containsKey(btntype)) {
                        val btndetails = btnindexexvsdetails.get(btntype) as Hashtable<Any?, Any?>
                        val cardaction = btndetails.get("action") as Hashtable<Any?, Any?>?
                        val type = ZCUtil.getString(btndetails.get("type"))
                        // A type of "+" or "-" selects the plus or minus theme colour, and any
                        // other value, including none, selects the default colour.
                        val btncolor = if(type=="+"){
                            context.attributeColor(R.attr.chat_inline_button_plus)
                        }else if(type=="-"){
                            context.attributeColor(R.attr.chat_inline_button_minus)
                        }else{
                            context.attributeColor(R.attr.chat_inline_button_default)
                        }
                        quickButtonSpanned.setSpan(CustomLineHeightSpan(lineheight.toFloat()),matcher.start(),matcher.start()+(btntext?.length ?: 0),Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        // Unlike applet buttons, these are always passed true, and their click
                        // listener has no disabled check.
                        quickButtonSpanned.setSpan(RoundedBackgroundSpan(cliqUser,textView, context, btncolor,true),matcher.start(),matcher.start()+(btntext?.length ?: 0),Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        quickButtonSpanned.setSpan(RoundedBackgroundClickableSpan(matcher.start(),matcher.start()+(btntext?.length ?: 0)).apply {
                            setOnRoundedClickListener(object : RoundedBackgroundClickableSpan.OnRoundedClickListener{
                                override fun onRoundedClick(qbstart: Int, qbend: Int, view:View?) {
                                    try {
                                        val tv = (view as TextView)
                                        val tvtext = tv.text
                                        val rbgspans = (tvtext as SpannableString).getSpans(qbstart,qbend,RoundedBackgroundSpan::class.java)
                                        for (span in rbgspans) {
                                            // The span is stored under msgid, so a second button
                                            // in the same message replaces the first button's
                                            // entry.
                                            ChatConstants.animobj.put(msgid, span)
                                            span.startLoader()
                                        }
                                    }catch (e:Exception){
                                        Log.getStackTraceString(e)
                                    }
                                    // The action map, which may be null, and the matched index
                                    // string are what tell the handler which button was pressed.
                                    CustomButtonHandler.handleButtonClick(cliqUser,context,cardaction,chid,msguid,msgid,btntype,istempmsg,"click",existing_stime)
                                }
                            })
                        },matcher.start(),matcher.start()+(btntext?.length ?: 0),Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                }
                matcher.reset(quickButtonSpanned)
            }
        }catch (e:Exception){
            Log.getStackTraceString(e)
        }
        return quickButtonSpanned
    }
}
