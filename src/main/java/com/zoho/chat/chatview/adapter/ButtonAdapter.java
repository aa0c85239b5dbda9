/*
 * RecyclerView adapter that draws each button of a message as a row of formatted, clickable text.
 * Each bind takes a button's Hashtable, renders its label through markdown or HTML substitution
 * (chosen by the message's REVISION value), then through mention, quick-button, smiley, quote and
 * URL formatting, and colours it by the button's type. A click on the row collects the channel,
 * message time, index and event into params and passes the button's action to CustomButtonHandler
 * together with the message identifiers. The constructor arguments are shared, unchanged, by every
 * row.
 */
package com.zoho.chat.chatview.adapter;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.chat.R;
import com.zoho.chat.adapter.AdapterUiHelper;
import com.zoho.chat.chatview.handlers.CustomButtonHandler;
import com.zoho.chat.chatview.util.ChatMessageAdapterUtil;
import com.zoho.chat.chatview.util.QuickButtonParser;
import com.zoho.chat.chatview.viewholder.ThemeViewHolder;
import com.zoho.chat.ui.CustomLinkMovementMethod;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.parser.MentionsParser;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.chat.MarkDownUtil;
import com.zoho.cliq.chatclient.utils.parser.SmileyParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class ButtonAdapter extends RecyclerView.Adapter<ButtonAdapter.MyViewHolder> {

    /**
     * Each element is read as a Hashtable with the keys label, type, index and action.
     */
    ArrayList buttons;
    Activity context;
    private CliqUser cliqUser;
    HashMap messagemap;
    Hashtable meta;
    String chid;
    long msgtime;
    int textcolor,linkcolor,mentioncolor;
    boolean istemp,isPassFname;
    public ButtonAdapter(CliqUser cliqUser, Activity context, String chid, long msgtime, ArrayList buttons, HashMap messagemap, Hashtable meta, boolean istemp, int textcolor,int linkcolor,int mentioncolor,boolean isPassFname){
        this.cliqUser = cliqUser;
        this.buttons = buttons;
        this.context = context;
        this.messagemap = messagemap;
        this.chid = chid;
        this.msgtime = msgtime;
        this.meta = meta;
        this.textcolor = textcolor;
        this.linkcolor = linkcolor;
        this.mentioncolor = mentioncolor;
        this.istemp = istemp;
        this.isPassFname = isPassFname;

    }
    @Override
    public int getItemCount() {
        // A null list shows zero rows, so the adapter is safe to build before buttons are known.
        return buttons != null ? buttons.size() : 0;
    }

    @Override
    public ButtonAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AdapterUiHelper.inflateView(parent, R.layout.formatted_buttons, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ButtonAdapter.MyViewHolder holder, int position) {

        Hashtable buttonht = (Hashtable) buttons.get(position);

        String msg = ZCUtil.getString(buttonht.get("label"));
        // A message with no REVISION keeps -1 and takes the older rendering path.
        int OPTIMISATIONTXN = -1;
        if(messagemap.containsKey("REVISION")) {
            OPTIMISATIONTXN = ZCUtil.getInteger(messagemap.get("REVISION"));
        }
        // The two flags are always opposites: REVISION 3 gives new rendering with no temp
        // response, while REVISION 0 or a missing value (-1) gives the reverse.
        boolean newCustomMsgRendering = OPTIMISATIONTXN > 0;
        boolean isTempResp =  OPTIMISATIONTXN <= 0;
        if(isTempResp){
            // On the older path the label is parsed as HTML below, so newlines, adjacent
            // blockquotes and hr tags are turned into br breaks, and each hr becomes a break
            // followed by a run of box-drawing characters that draws a line.
            msg = msg.replaceAll("\n", "<br />").replaceAll("</blockquote><blockquote>", "<br />").replaceAll("<hr>", "<br />\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
        }else{
            msg = MarkDownUtil.applyLineMarkDown(msg);
        }
        // msgUid is null when the message has no MSGUID, and it is passed on in that state to the
        // parser and the click handler.
        String msgUid = ZCUtil.getString(messagemap.get("MSGUID"), null);
        String sTime = ZCUtil.getString(messagemap.get("STIME"));

        // Quick-button markdown is reformatted before the HTML parse, and the rest is applied to
        // the parsed Spannable in this order: quick buttons, smileys, quote spans, and finally URL
        // formatting with the link colour.
        msg = QuickButtonParser.reformatQuickbuttonMarkDown(newCustomMsgRendering,msg);
        Spannable newspn = MentionsParser.parseHtmlData(cliqUser,context, msg, holder.custommsgButton1Text, false, true, mentioncolor,false,meta,chid, isTempResp);

        Spannable spn = QuickButtonParser.parseQuickButton(cliqUser,OPTIMISATIONTXN, holder.custommsgButton1Text, ViewUtil.getBackgroundHeight(holder.custommsgButton1Text),context,newspn,meta,chid,msgUid, ZCUtil.getString(msgtime),istemp,mentioncolor,sTime);
        Spannable tempmessageContent = ChatMessageAdapterUtil.replaceQuoteSpans(SmileyParser.getInstance().addMessageSmileySpans(holder.custommsgButton1Text, spn));
        tempmessageContent = ChatMessageAdapterUtil.formatUrlString(cliqUser,context, tempmessageContent, linkcolor);
        holder.custommsgButton1Text.setText(tempmessageContent);

        final int color;
        // A type of "+" gets the plus colour, any other type value gets the minus colour, and a
        // button with no type key gets the default colour.
        if(buttonht.containsKey("type")){
            if("+".equals(buttonht.get("type"))){
                 color = ViewUtil.getAttributeColor(context, R.attr.chat_inline_button_plus);
             }else{
                color = ViewUtil.getAttributeColor(context, R.attr.chat_inline_button_minus);
            }
         }else
        {
            color =ViewUtil.getAttributeColor(context,R.attr.chat_inline_button_default);
        }

        holder.custommsgButton1Text.setTextColor(color);
        holder.custommsgButton1Text.setLinkTextColor(linkcolor);
        // The progress spinner and the tick are tinted with the same colour as the label, so the
        // loading and done states match the text.
        holder.customMsgButtonProgress.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        holder.customMsgButtonTick.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        holder.custommsgButton1Text.setMovementMethod(CustomLinkMovementMethod.getInstance());
        // setMovementMethod turns focusable and clickable back on for a TextView, so these calls
        // must come after it; they leave taps to the row's own click listener.
        holder.custommsgButton1Text.setFocusable(false);
        holder.custommsgButton1Text.setClickable(false);
        holder.custommsgButton1Text.setLongClickable(false);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hashtable params = null;
                // With isPassFname set, params stays null and the handler receives no extra
                // parameters.
                if(!isPassFname) {
                    params = new Hashtable();
                    params.put("chid", chid);
                    // msgid is added only when the message has a non-blank STIME.
                    if(sTime != null && sTime.trim().length()>0) {
                        params.put("msgid", sTime+"");
                    }
                    params.put("isTempResponse",""+istemp);
                    params.put("btnindex",ZCUtil.getString(buttonht.get("index")));
                    params.put("event", "click");
                }
                // msgtime is passed twice as a string, and the tapped view v is passed along with
                // it.
                CustomButtonHandler.handleButtonClickWithLoader(cliqUser,context,(Hashtable)buttonht.get("action"),chid,msgUid,msgtime+"",ZCUtil.getString(buttonht.get("index")),istemp,"click", v,msgtime+"", params);

            }
        });
    }
    public class MyViewHolder extends ThemeViewHolder {
        public MyViewHolder(View itemview) {
            // Each holder uses the adapter's user, so the holder can only be created through an
            // adapter instance.
            super(ButtonAdapter.this.cliqUser, itemview, true);
        }
    }

}
