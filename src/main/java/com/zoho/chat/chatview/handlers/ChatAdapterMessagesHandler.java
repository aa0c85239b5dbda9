/*
 * Binds the parts of a chat message row to the views of its holder: text with markup, mentions,
 * quick buttons, smileys, links and search highlight; sticker loading and taps; reminder cards;
 * and relays of taps to the row's OnMessageItemClickListener. Every method is static and the class
 * has no fields, so all state comes from the arguments of each call. Text binding funnels through
 * the longest handleTextMessage overload, which builds one Spannable in a fixed order, sets it on
 * the TextView, installs a ChatLinkMovementMethod, adds Linkify links and then drops spans that
 * clash with date spans. The click relays return kotlin Unit so they can serve as the Kotlin
 * callbacks that SmileyParser and the holders expect.
 */
package com.zoho.chat.chatview.handlers;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.jakewharton.rxbinding2.view.RxView;
import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.chatview.adapter.MsgRemindersAdapter;
import com.zoho.chat.chatview.adapter.MsgRemindersAssigneeAdapter;
import com.zoho.chat.chatview.listeners.AbstractTouchListener;
import com.zoho.chat.chatview.listeners.OnMessageItemClickListener;
import com.zoho.chat.chatview.ui.ChatActivity;
import com.zoho.chat.chatview.ui.DateClickableSpan;
import com.zoho.chat.chatview.util.ChatMessageAdapterUtil;
import com.zoho.chat.chatview.util.QuickButtonParser;
import com.zoho.chat.chatview.viewholder.RemindersViewHolder;
import com.zoho.chat.chatview.viewholder.StickerMsgViewHolder;
import com.zoho.chat.ui.ChatLinkMovementMethod;
import com.zoho.chat.ui.MyBaseActivity;
import com.zoho.chat.ui.ReminderInfoActivity;
import com.zoho.chat.ui.RemindersActivity;
import com.zoho.chat.utils.CommonUtil;
import com.zoho.chat.utils.ReminderUiUtils;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chathistory.domain.ChatMessageItemExtKt;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.constants.ColorConstants;
import com.zoho.cliq.chatclient.constants.SSOConstants;
import com.zoho.cliq.chatclient.database.entities.ChatMessageItemEntity;
import com.zoho.cliq.chatclient.expressions.CustomExpressionKt;
import com.zoho.cliq.chatclient.expressions.CustomSticker;
import com.zoho.cliq.chatclient.expressions.ExpressionsLoaderKt;
import com.zoho.cliq.chatclient.expressions.Scope;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.parser.MentionsParser;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.PathTraversal;
import com.zoho.cliq.chatclient.utils.RestrictionsUtils;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.animojiutil.AnimojiListener;
import com.zoho.cliq.chatclient.utils.chat.MarkDownUtil;
import com.zoho.cliq.chatclient.utils.chat.ReminderUtils;
import com.zoho.cliq.chatclient.utils.chat.RemindersNetworkHandler;
import com.zoho.cliq.chatclient.utils.parser.SmileyParser;
import com.zoho.sheet.android.integration.SheetReaderOffline;
import com.zoho.wms.common.HttpDataWraper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * Message binding helpers shared by the formatted/custom message holders: search highlight, text
 * rendering, sticker taps, custom emoji taps and the "edited" label of a message.
 */
public class ChatAdapterMessagesHandler {

    /** Renders the text of one part of a formatted message (no edit label, no animoji). */
    public static void handleTextMessage(CliqUser cliqUser, Activity context, int version, TextView textview, String msg, int textcolor, int linkcolor,
                                         int mentioncolor, int quotecolor, boolean drawline, Hashtable meta, String chid, String msgid, boolean istempmsg,
                                         HashMap messagemap) {
        // Passes null for the edit holder, animoji listener, search key, message entity and item
        // listener, so this path never highlights a search, has no message UId or server time, and
        // custom emoji taps reach no listener because both notify methods check it for null.
        handleTextMessage(cliqUser, context, version, textview, msg, textcolor, linkcolor, mentioncolor, quotecolor, drawline,
                meta, chid, msgid, istempmsg, null, null, null, null, null);
    }

    /** Tap on a sticker of another org (isSameOrg false) or of this one. */
    public static void handleSticker2(boolean isSameOrg, StickerMsgViewHolder holder, CustomSticker sticker, OnMessageItemClickListener listener, Activity activity, Object it) {
        handleStickerClick(isSameOrg, holder, sticker, listener, activity, it);
    }

    /** Tap on a custom emoji in a message's text: the host is told which emoji and where. */
    public static Unit handleTextMessageItem2(OnMessageItemClickListener listener, TextView textView, View view, String emojiKey, Integer startIndex, Integer endIndex) {
        // Null indices from the Kotlin side become 0, since the listener takes plain ints.
        listener.onCustomEmojiClicked(textView, emojiKey, startIndex != null ? startIndex : 0, endIndex != null ? endIndex : 0);
        return Unit.INSTANCE;
    }

    /** Same as handleTextMessageItem2 for the tapped view itself (a reply or quote text). */
    public static Unit handleTextMessageItem3(OnMessageItemClickListener listener, TextView textView, View view, String emojiKey, Integer startIndex, Integer endIndex) {
        // The tapped view wins over the text view when it is non-null; with a null view this
        // behaves like handleTextMessageItem2.
        listener.onCustomEmojiClicked(view != null ? view : textView, emojiKey, startIndex != null ? startIndex : 0, endIndex != null ? endIndex : 0);
        return Unit.INSTANCE;
    }

    /** The "edited" label of a text message opens its edit history. */
    public static void handleMSGEditViewItem4(OnMessageItemClickListener listener, HashMap messagemap, View view) {
        listener.onViewEdits(messagemap);
    }

    /** The "edited" label of an attachment comment opens its edit history. */
    public static void handleMSGEditViewItem5(OnMessageItemClickListener listener, HashMap messagemap, View view) {
        listener.onViewEdits(messagemap);
    }

    /** The "edited" label of a custom (card) message opens its edit history. */
    public static void handleMSGEditViewItem6(OnMessageItemClickListener listener, HashMap messagemap, View view) {
        listener.onViewEdits(messagemap);
    }

    /** The "edited" label of a link message opens its edit history. */
    public static void handleMSGEditViewItem7(OnMessageItemClickListener listener, HashMap messagemap, View view) {
        listener.onViewEdits(messagemap);
    }

    /**
     * Outcomes by case: a non-null private-scope sticker of the same org shown on the left side
     * reaches the listener; any sticker of another org (including a null one, which handleSticker
     * marks as not same org) shows a toast; every other same-org tap, such as a right-side or
     * non-private sticker, does nothing.
     */
    public static void handleStickerClick(boolean isSameOrg, StickerMsgViewHolder holder, CustomSticker sticker, OnMessageItemClickListener onMessageItemClickListener, Activity activity, Object it) {
        if(isSameOrg && holder.isLeft() && sticker!=null && sticker.getScope()==Scope.PRIVATE.getCode()){
            if(onMessageItemClickListener != null){
                onMessageItemClickListener.onStickerClicked(holder.stickerView, sticker);
            }
        }else if(isSameOrg && holder.isLeft() && sticker!=null && sticker.getScope()==Scope.PRIVATE.getCode()){
            if(onMessageItemClickListener != null){
                onMessageItemClickListener.onStickerClicked(holder.stickerView, sticker);
            }
        }else if(!isSameOrg){
            // The toast text comes from the activity's resources, so activity must be non-null on
            // this branch.
            String message = activity.getString(R.string.other_org_sticker_toast);
            ViewUtil.showToastMessage(activity, message);
        }
    }
    /**
     * Reads the "reminders" map from msgap (it must be present) and its "action" value picks one
     * of four panels: list, info, create result or error. An action other than the three handled
     * leaves every panel's visibility as the recycled holder had it.
     */
    public static void handleReminderMessage(CliqUser cliqUser, Activity activity, RemindersViewHolder remindersViewHolder, Hashtable msgap,String chid, String temp, boolean istempmsg, OnMessageItemClickListener onMessageItemClickListener, ChatMessageItemEntity message) {

        Hashtable reminder = (Hashtable) msgap.get("reminders");
        String action = ZCUtil.getString(reminder.get("action"));
        // Taken here so the long-click listener of the create card can test the type without the
        // entity.
        int msgType = ZCUtil.getInteger(ChatMessageItemExtKt.getType(message));
        if("reminder_list".equals(action)) {
            // Each branch sets all the panels it depends on, because holders are reused and may
            // still show another action's panel.
            remindersViewHolder.msgRemindersErrorParent.setVisibility(View.GONE);
            remindersViewHolder.msgRemindersCreateParent.setVisibility(View.GONE);
            ArrayList<Hashtable> reminderList = (ArrayList<Hashtable>) reminder.get("list");
            // An empty list shows the info panel instead, whose link opens RemindersActivity on
            // the "others" tab for this chat.
            if (reminderList.isEmpty()) {
                remindersViewHolder.msgRemindersListParent.setVisibility(View.GONE);
                remindersViewHolder.msgRemindersInfoParent.setVisibility(View.VISIBLE);
                remindersViewHolder.viewOthersParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, RemindersActivity.class);
                        intent.putExtra("currentuser",cliqUser.getZuid());
                        intent.putExtra("currentTab","others");
                        intent.putExtra("reminder_chatid",chid);
                        activity.startActivity(intent);
                    }
                });
            } else {
                remindersViewHolder.msgRemindersListParent.setVisibility(View.VISIBLE);
                remindersViewHolder.msgRemindersInfoParent.setVisibility(View.GONE);
                // At most three reminders are shown; a longer list is copied into a new list of
                // its first three and "view all" opens every reminder of the chat. Example: 5
                // reminders give a list of the first 3 plus a visible "view all".
                if(reminderList.size()>3){
                    reminderList = new ArrayList<Hashtable>(reminderList.subList(0,3));
                    remindersViewHolder.viewAllParent.setVisibility(View.VISIBLE);
                    remindersViewHolder.viewAllParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, RemindersActivity.class);
                            intent.putExtra("currentuser",cliqUser.getZuid());
                            intent.putExtra("reminder_chatid",chid);
                            activity.startActivity(intent);
                            ActionsUtils.action(cliqUser,"Reminders Card","View all");
                        }
                    });
                }else{
                    remindersViewHolder.viewAllParent.setVisibility(View.GONE);
                }
            }
            // Swaps in the copy of each reminder that ChatActivity returns for its id, if any, so
            // the card shows that version. When the list was not cut down, set writes into the
            // list held by the message map itself.
            if(activity instanceof ChatActivity) {
                ChatActivity chatActivity = (ChatActivity) activity;
                for (int i = 0; i < reminderList.size(); i++) {
                    Hashtable modifiedReminder  = chatActivity.getModifiedReminder(ZCUtil.getString(reminderList.get(i).get("id")));
                    if(modifiedReminder != null){
                        reminderList.set(i, modifiedReminder);
                    }
                }
            }
            MsgRemindersAdapter adapter = new MsgRemindersAdapter(cliqUser, reminderList);
            adapter.setCallBacks(new MsgRemindersAdapter.CallBacks() {
                @Override
                public void onItemClicked(int position) {
                    // Opens the reminder's detail screen with the reminder serialized as a string;
                    // any exception while building or starting the intent is swallowed.
                    try{
                        Hashtable datum  = adapter.getItem(position);
                        Intent intent = new Intent(activity, ReminderInfoActivity.class);
                        intent.putExtra("reminder_chatid",chid);
                        intent.putExtra("currentuser",cliqUser.getZuid());
                        intent.putExtra("reminder_info",HttpDataWraper.getString(datum));
                        intent.putExtra("reminder_type","mine");
                        activity.startActivity(intent);

                    }catch (Exception e){
                        Log.getStackTraceString(e);
                    }
                }

                @Override
                public void onCheckBoxClicked(int position, boolean isChecked) {
                    // Checking marks the reminder completed locally, records the action and offers
                    // undo in a snackbar; unchecking marks it incomplete with no snackbar. Either
                    // way the matching event string is then passed to RemindersNetworkHandler with
                    // the serialized reminder.
                    Hashtable datum  = adapter.getItem(position);
                    String event;
                    if(isChecked){
                        ReminderUtils.markAsCompleted(cliqUser, datum);
                        ActionsUtils.action(cliqUser,"Reminders Card","Completed");
                        ReminderUiUtils.showUndoSnackBar(cliqUser,activity,datum, null,chid);
                        event = "complete";
                    }else {
                        ReminderUtils.markAsInComplete(cliqUser, datum);
                        ActionsUtils.action(cliqUser,"Reminders Card","InCompleted");
                        event="incomplete";
                    }
                    RemindersNetworkHandler.handle(cliqUser, HttpDataWraper.getString(datum), event,null,chid);

                }

                // Long clicks on a reminder item are accepted and ignored.
                @Override
                public void onItemLongClicked(int position) {

                }
            });
            remindersViewHolder.remindersrecyclerview.setAdapter(adapter);

        }
        else if("reminder_create_success".equals(action)) {
            remindersViewHolder.msgRemindersListParent.setVisibility(View.GONE);
            remindersViewHolder.msgRemindersInfoParent.setVisibility(View.GONE);
            remindersViewHolder.msgRemindersErrorParent.setVisibility(View.GONE);
            remindersViewHolder.msgRemindersCreateParent.setVisibility(View.VISIBLE);
            // The content is stored HTML-escaped, so it is unescaped before display.
            String content = ZCUtil.getString(reminder.get("content"));
            remindersViewHolder.msgRemindersCreateContent.setText(ZCUtil.unescapeHtml(content));

            // A reminder with no due date hides the date row; otherwise "time" is read as a long
            // and formatted for display.
            if(ReminderUtils.isNoDue(reminder)) {
                remindersViewHolder.msgRemindersDateParent.setVisibility(View.GONE);

            } else {
                long time = ZCUtil.getLong(reminder.get("time"));
                remindersViewHolder.msgRemindersDateParent.setVisibility(View.VISIBLE);
                remindersViewHolder.msgRemindersDate.setText(ReminderUiUtils.getFormattedDateTime(time));
            }
            // Both assignee views are made visible first, since only the self-only case below
            // hides them again.
            remindersViewHolder.remindersAssigneesRecyclerview.setVisibility(View.VISIBLE);
            remindersViewHolder.remindersAssignedTo.setVisibility(View.VISIBLE);
            // A "chats" key means the reminder was added to chats, listed with the assignee
            // adapter; otherwise the "users" list is used and must hold at least one entry, as its
            // first element is read.
            if(reminder.containsKey("chats")){
                ArrayList<Hashtable> chatList = (ArrayList<Hashtable>) reminder.get("chats");
                remindersViewHolder.msgRemindersCreateTitle.setText(activity.getResources().getString(R.string.chat_reminder_create_added));
                MsgRemindersAssigneeAdapter adapter1 = new MsgRemindersAssigneeAdapter(cliqUser, chatList);
                remindersViewHolder.remindersAssigneesRecyclerview.setAdapter(adapter1);
            }
            else {
                ArrayList<Hashtable> userList = (ArrayList<Hashtable>) reminder.get("users");
                String assignedUId = ZCUtil.getString(userList.get(0).get("id"));
                // A reminder whose only user is the current user is shown as just added, with no
                // assignee list; any other set of users is shown as assigned to others.
                if (cliqUser.getZuid().equals(assignedUId) && userList.size() == 1) {
                    remindersViewHolder.remindersAssigneesRecyclerview.setVisibility(View.GONE);
                    remindersViewHolder.remindersAssignedTo.setVisibility(View.GONE);
                    remindersViewHolder.msgRemindersCreateTitle.setText(activity.getResources().getString(R.string.chat_reminder_create_added));
                } else {
                    remindersViewHolder.msgRemindersCreateTitle.setText(activity.getResources().getString(R.string.chat_reminder_create_assign_more));
                    MsgRemindersAssigneeAdapter adapter1 = new MsgRemindersAssigneeAdapter(cliqUser,userList);
                    remindersViewHolder.remindersAssigneesRecyclerview.setAdapter(adapter1);
                }
            }
            remindersViewHolder.remindersAssigneesRecyclerview.setOnTouchListener(new AbstractTouchListener() {
                @Override
                public boolean onClick(View v, MotionEvent event) {
                    // Returning false leaves plain taps on the assignee list unconsumed.
                    return false;
                }

                @Override
                public void onLongClick(View v, MotionEvent event) {
                    if (onMessageItemClickListener != null) {

                        if ((!(activity instanceof ChatActivity) || !((ChatActivity) activity).isRecordingOnProgress()) && msgType != ZohoChatContract.MSGTYPE.DELETED.ordinal()) {
                            Rect rect = new Rect();
                            v.getGlobalVisibleRect(rect);
                            int touchposx = (int) event.getX();
                            int touchposy = (int) event.getY();

                        }
                    }
                }
            });
        }
        else if("reminder_create_failure".equals(action)) {
            remindersViewHolder.msgRemindersListParent.setVisibility(View.GONE);
            remindersViewHolder.msgRemindersInfoParent.setVisibility(View.GONE);
            remindersViewHolder.msgRemindersCreateParent.setVisibility(View.GONE);
            remindersViewHolder.msgRemindersErrorParent.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Parses the sticker from the message text; a null result loads the invalid-sticker image and
     * counts as another org. isSameOrg compares the sticker's org id with the app account id from
     * the client sync configuration.
     */
    public static void handleSticker(CliqUser cliqUser, Activity activity, StickerMsgViewHolder holder, String chid, String msg, ChatMessageItemEntity message, OnMessageItemClickListener onMessageItemClickListener) {
        CustomSticker sticker = CustomExpressionKt.getCustomerSticker(msg);
        boolean isSameOrg;
        if(sticker!=null){
            isSameOrg = sticker.getOrgId().equals(ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getAppAccountId());
            ExpressionsLoaderKt.loadSticker(holder.stickerView, cliqUser, sticker.getStickerKey(),isSameOrg);

        }
        else {
            ExpressionsLoaderKt.loadInvalidSticker(holder.stickerView,null);
            isSameOrg = false;
        }
        // Taps are wired only inside ChatActivity; throttleFirst keeps the first tap of each
        // one-second window and drops the rest, so a quick double tap fires once.
        if(activity instanceof ChatActivity) {
            RxView.clicks(holder.stickerView).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> handleStickerClick(isSameOrg, holder, sticker, onMessageItemClickListener, activity, it));
        }
        // Long clicks on the sticker are consumed without any action
        RxView.longClicks(holder.stickerView).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
        });
    }
    /**
     * Finds every non-overlapping, case-insensitive match of key and gives each a background span,
     * picking the highlight color by theme. Example: text "Hello hello", key "LO": matches at 3
     * and 9 give spans 3..5 and 9..11, then indexOf returns -1 and the loop ends.
     */
    public static Spannable applySearchSpannable(CliqUser cliqUser, Spannable spannable, String key,boolean right) {
        try {
            String messageString = spannable.toString().toLowerCase();
            String keystring = key.toLowerCase();
            // Required: with an empty key indexOf would keep finding index lastcoloredindex and
            // the search position would never advance, so the loop would not end.
            if (keystring.isEmpty()) {
                return spannable;
            }
            int coloringFrom = 0;
            int lastcoloredindex = 0;
            while (coloringFrom != -1) {
                coloringFrom = messageString.indexOf(keystring, lastcoloredindex);
                lastcoloredindex = coloringFrom + keystring.length();
                if (coloringFrom != -1) {
                    int selectedColor;
                    {
                        {
                            if(ColorConstants.isDarkTheme(cliqUser)){
                                selectedColor = MyApplication.getAppContext().getResources().getColor(R.color.chat_msg_srch_highlight_bluedark);
                            }
                            else{
                                selectedColor = MyApplication.getAppContext().getResources().getColor(R.color.chat_msg_srch_highlight);
                            }
                        }
                    }
                    BackgroundColorSpan backgroundspan = new BackgroundColorSpan(selectedColor);
                    // Spans go on the passed spannable itself, which is also the value returned.
                    spannable.setSpan(backgroundspan, coloringFrom, lastcoloredindex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            // Any exception stops the highlighting; the spannable is returned with whatever spans
            // were already set.
            Log.getStackTraceString(e);
        }
        return spannable;
    }
    public static void handleTextMessage(CliqUser cliqUser, Activity context, int version, TextView textview, String msg, int textcolor, int linkcolor, int mentioncolor, int quotecolor, boolean drawline, Hashtable msgap, String chid, String msgid, boolean istempmsg, ChatMessageItemEntity message) {
        // Same as the formatted-part wrapper but with the entity, so messageUId and serverTime are
        // filled; still no search key and no item listener.
        handleTextMessage(cliqUser, context, version, textview, msg, textcolor, linkcolor, mentioncolor, quotecolor, drawline, msgap, chid, msgid, istempmsg, null, null, null, message, null);
    }
    /**
     * Used when msgap is null: the listener always gets an empty key and zero indices, whatever
     * emoji was tapped.
     */
    public static Unit notifyEmptyCustomEmojiClicked(OnMessageItemClickListener onMessageItemClickListener, TextView textView, View view, String emojiKey, Integer startIndex, Integer endIndex) {
        if (onMessageItemClickListener != null) {
            onMessageItemClickListener.onCustomEmojiClicked(textView, "",0,0);
        }
        return Unit.INSTANCE;
    }
    /**
     * Passes the tapped emoji key but always zero indices and the text view, not the tapped view.
     */
    public static Unit notifyCustomEmojiClicked(OnMessageItemClickListener onMessageItemClickListener, TextView textView, View ignored, String emojiKey, Integer startIndex, Integer endIndex) {
        if (onMessageItemClickListener != null) {
            onMessageItemClickListener.onCustomEmojiClicked(textView, emojiKey,0,0);
        }
        return Unit.INSTANCE;
    }
    // Removes non-date clickable spans that start inside a date span
    private static void removeNumberSpanCollisionWithDateSpan(TextView textview){
        // Example: a date span over 10..20 removes a link span starting at 15 or at 20 (the end is
        // inclusive) but keeps one starting at 21; spans starting before 10 are kept even if they
        // reach into the date.
        CharSequence text = textview.getText();
        if (text instanceof Spannable){
            Spannable sText = (Spannable) text;
            ClickableSpan[] spans = sText.getSpans(0, sText.length(), ClickableSpan.class);
            DateClickableSpan[] dateClickableSpans = sText.getSpans(0, sText.length(), DateClickableSpan.class);
            for(ClickableSpan clickableSpan : spans){
                if(!(clickableSpan instanceof DateClickableSpan)){
                    for(DateClickableSpan dateClickableSpan : dateClickableSpans){
                        int clickSpanStart = sText.getSpanStart(clickableSpan);
                        int dateSpanStart = sText.getSpanStart(dateClickableSpan);
                        int dateSpanEnd = sText.getSpanEnd(dateClickableSpan);
                        if(dateSpanStart<=clickSpanStart && dateSpanEnd>=clickSpanStart)
                            sText.removeSpan(clickableSpan);
                    }
                }
            }
        }
    }
    /**
     * Builds the text in this order: line conversion by version, quick-button markdown, HTML and
     * mentions, size for a lone animated zomoji, smileys and quick buttons, quote spans, URL
     * formatting, search highlight. Then it sets the text, installs link handling, adds Linkify
     * links and removes spans that clash with dates.
     */
    public static void handleTextMessage(CliqUser cliqUser, Activity context, int version, TextView textview, String msg, int textcolor, int linkcolor, int mentioncolor, int quotecolor, boolean drawline, Hashtable msgap, String chid, String msgid, boolean istempmsg, LinearLayout holdedit, AnimojiListener lisner, final String key, ChatMessageItemEntity message, OnMessageItemClickListener onMessageItemClickListener){
        // The wrappers for formatted parts and rows without an entity pass a null message.
        String messageUId = message != null ? ZCUtil.getString(ChatMessageItemExtKt.getMsgUId(message), null) : null;
        String serverTime = message != null ? ZCUtil.getString(ChatMessageItemExtKt.getServerTime(message)) : null;
        String temp = msg;
        // Version 1 or more means markdown; this flag and the version <= 0 argument below tell the
        // parsers which syntax the text uses.
        boolean changeDisplayName = version >= 1;
        // Older messages carry plain newlines and HTML: newlines become breaks, two adjacent
        // blockquotes are joined by a break, and a horizontal rule becomes a break followed by a
        // run of box-drawing line characters.
        if (version <= 0) {
             temp = temp.replaceAll("\n", "<br />");
             temp = temp.replaceAll("</blockquote><blockquote>", "<br />");
             temp = temp.replaceAll("<hr>", "<br />\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
        }
        else {
            temp = MarkDownUtil.applyLineMarkDown(temp);
        }
        temp = QuickButtonParser.reformatQuickbuttonMarkDown(changeDisplayName,temp);
        Spannable spannable = MentionsParser.parseHtmlData(cliqUser,false,context,temp,textview,false,true,mentioncolor,true,msgap,chid, version <= 0);
        // A message that is a single animated zomoji is drawn at 45sp with wider padding; the else
        // branch restores 14sp and small padding because recycled text views may keep the large
        // size.
        if(SmileyParser.INSTANCE.isSingleAnimatedZomoji(spannable.toString())){
            textview.setTextSize(45.0F);
            textview.setPadding(18,18,18,18);
        }
        else{
            textview.setTextSize(14.0F);
            textview.setPadding(2,2,2,2);
        }

        // Without message metadata quick buttons are parsed before smileys and emoji taps report
        // an empty key; with metadata smileys come first and taps report the key.
        if (msgap == null) {
            spannable = QuickButtonParser.parseQuickButton(cliqUser,version,textview, ViewUtil.getBackgroundHeight(textview),context,spannable,msgap,chid,messageUId,msgid, istempmsg, textcolor, serverTime);
            spannable = SmileyParser.getInstance().addSmileySpans(textview,spannable, false,holdedit, lisner, msgid, 180, false,0, (view, emojiKey, startIndex, endIndex) -> notifyEmptyCustomEmojiClicked(onMessageItemClickListener, textview, view, emojiKey, startIndex, endIndex));
            spannable = ChatMessageAdapterUtil.replaceQuoteSpans(spannable);
        }
        else {
            spannable = SmileyParser.getInstance().addSmileySpans(textview,spannable, false,holdedit, lisner, msgid, 180, false,0, (view, emojiKey, startIndex, endIndex) -> notifyCustomEmojiClicked(onMessageItemClickListener, textview, view, emojiKey, startIndex, endIndex));
            
            spannable = QuickButtonParser.parseQuickButton(cliqUser,version,textview, ViewUtil.getBackgroundHeight(textview),context,spannable,msgap,chid,messageUId, msgid, istempmsg, textcolor, serverTime);
            spannable = ChatMessageAdapterUtil.replaceQuoteSpans(spannable);
        }
        spannable = ChatMessageAdapterUtil.formatUrlString(cliqUser,context, spannable, linkcolor);
        // Copying into a new SpannableString carries the text and spans built so far; the search
        // highlight below is added to this copy.
        Spannable spannable1 = new SpannableString(spannable);
        if(message != null) {
            int msgType = ZCUtil.getInteger(ChatMessageItemExtKt.getType(message));
        }
        // Reply previews, tagged "replyview", and calls without a key get no search highlight.
        if (key != null && !"replyview".equals(textview.getTag())) {
            spannable1 = applySearchSpannable(cliqUser, spannable1, key, drawline);
        }
        textview.setText(spannable1);

        // A text color of 0 keeps the view's current text and link colors.
        if (textcolor != 0) {
            textview.setTextColor(textcolor);
            textview.setLinkTextColor(linkcolor);
        }
        // Both listeners set on the movement method capture this call's context and user.
        ChatLinkMovementMethod myChatLinkMovementMethod = ChatLinkMovementMethod.getInstance(context,cliqUser);
        myChatLinkMovementMethod.setOnLinkLongClickListener(new ChatLinkMovementMethod.OnLinkLongClickListener() {
            @Override
            public boolean onLongClick(TextView textView, String url) {
                // When copying is restricted a toast says so; otherwise the URL goes to the
                // clipboard as both label and text. Returning true consumes the long press either
                // way.
                if(RestrictionsUtils.isActionRestricted(cliqUser,MyApplication.getAppContext().getString(R.string.restrict_copy_key))){
                    ViewUtil.showToastMessage(MyApplication.getAppContext(),MyApplication.getAppContext().getString(R.string.restrict_copy_toast));
                }
                else{
                    ClipboardManager clipboard = (ClipboardManager) MyApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(url,url);
                    clipboard.setPrimaryClip(clip);
                    String message=context.getResources().getString(R.string.chat_actions_copy_success);
                    ViewUtil.showToastMessage(context,message);
                }

                return true;
            }
        });
        myChatLinkMovementMethod.setOnLinkClickListener(new ChatLinkMovementMethod.OnLinkClickListener() {
            @Override
            public boolean onClick(TextView textView, String url) {
                // For Cliq app links the target is the part after "serviceurl=" when present. The
                // app is restarted at MyBaseActivity with the URL and the current task finished
                // when the target contains "network/", or contains "network-join?digest" with a
                // non-null last segment; any other app link goes to RedirectionHandler.
                if(RedirectionHandler.isCliqAppLink(url)) {
                    String temp;
                    if (url.contains("serviceurl=")) {
                        temp = url.split("serviceurl=")[1];
                    } else {
                        temp = url;
                    }
                    String chid = PathTraversal.getLastSegment(temp);
                    if (temp.contains("network/") || temp.contains("network-join?digest") && chid != null) {
                        Intent intent = new Intent(context, MyBaseActivity.class);
                        intent.putExtra("redirecturl", url);
                        context.startActivity(intent);
                        ActivityCompat.finishAffinity(context);
                    } else {
                        RedirectionHandler.handleRedirection(context, cliqUser, url);
                    }

                    return true;
                }

                // Links under the sheet URL open in the offline sheet reader when sheet preview is
                // enabled; an authId query parameter is URL-decoded and passed under the key
                // "authID", and no authId passes a null map. Every other link returns false.
                ClientSyncManager clientSyncManager = ClientSyncManager.getInstance(cliqUser);
                if(clientSyncManager.getClientSyncConfiguration().getSheetPreviewEnabled() && url.startsWith(SSOConstants.getSheetUrl(cliqUser))){
                    String authId = Uri.parse(url).getQueryParameter("authId");
                    HashMap<String,String> map = null;
                    if(authId != null) {
                        map=new HashMap<>();
                        try {
                            map.put("authID",URLDecoder.decode(authId, "UTF-8"));
                        }catch (UnsupportedEncodingException e) {
                            Log.getStackTraceString(e);
                        }
                    }
                    SheetReaderOffline.INSTANCE.openDocument(context, Uri.parse(url).getLastPathSegment(),"NATIVE", null, cliqUser.getZuid(), map, true, CommonUtil.getSheetSupportedOptions(context,cliqUser));
                    return true;
                }
                return false;
            }
        });
        textview.setMovementMethod(myChatLinkMovementMethod);
        // setMovementMethod makes a TextView focusable and clickable, so these calls turn that
        // back off after it.
        textview.setFocusable(false);
        textview.setClickable(false);
        textview.setLongClickable(false);

        // Linkify runs only on text not already URL-formatted and not on temporary messages; its
        // errors are swallowed so the text stays set.
        if (!ChatMessageAdapterUtil.isURLFormatted(temp) && !istempmsg) {
            try {
                Linkify.addLinks(textview, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES);
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
        // Runs last so spans added by Linkify, such as phone numbers inside a date, are checked
        // against the date spans too.
        removeNumberSpanCollisionWithDateSpan(textview);
    }
}
