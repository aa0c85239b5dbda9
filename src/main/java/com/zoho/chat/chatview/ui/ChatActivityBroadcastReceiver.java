/*
 * Dispatches broadcast intents to the open ChatActivity, reading the "message" extra as an event
 * kind and updating that activity's chat data, message adapter, toolbar and input views to match.
 * The "translate" extra and the status-change and thread-message kinds are handled whatever chat
 * the broadcast names. Every other kind acts only when the "chid" extra matches the open chat's
 * id, compared ignoring case. Several kinds reload chat data or query messages on new threads or
 * the disk executor, and view changes made from those threads are posted back with runOnUiThread.
 * The receiver keeps no state beyond the activity it was built with, so all shared state lives in
 * that activity's fields.
 */
package com.zoho.chat.chatview.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zoho.chat.R;
import com.zoho.chat.ui.CustomLineHeightSpan;
import com.zoho.chat.ui.FileBackgroundSpan;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.chats.ChatRestrictionState;
import com.zoho.cliq.chatclient.chats.ThreadChat;
import com.zoho.cliq.chatclient.chats.domain.ChannelChat;
import com.zoho.cliq.chatclient.chats.domain.Chat;
import com.zoho.cliq.chatclient.chats.handlers.ChatRestrictionHandler;
import com.zoho.cliq.chatclient.local.AppExecutors;
import com.zoho.cliq.chatclient.utils.MessageChunk;
import com.zoho.cliq.chatclient.utils.ThreadUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.chat.SyncMessagesUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;

class ChatActivityBroadcastReceiver extends BroadcastReceiver {

    /**
     * The activity whose fields and static helpers every branch reads and writes; it is set once
     * in the constructor and never replaced, so one receiver serves one activity instance.
     */
    final ChatActivity chatActivity;

    public ChatActivityBroadcastReceiver(ChatActivity chatActivity){
        this.chatActivity = chatActivity;
    }

    /**
     * Used by refreshChatData and by the runnables posted from the member-list, deletion and
     * history branches, so those callers can refresh the input area without passing the activity.
     */
    private void handleInputAreaVisibility() {
        ChatActivity.handleInputAreaVisibilityFor(chatActivity);
    }

    /**
     * Reinitialises the chat from its id while keeping the user's place. The visible chunk list is
     * captured before callInitializeChatData and put back afterwards; if it was null or empty, the
     * value set by the reinitialise stands. It is run on a worker thread from the "channel"
     * branch, which is why the input-area update is posted to the UI thread rather than called
     * directly.
     */
    private void refreshChatData() {
        ArrayList oldVisibleChunks = chatActivity.chatdata.getVisibleChunks();
        ChatActivity.callInitializeChatData(chatActivity, chatActivity.chatdata.getChid());
        if (oldVisibleChunks!=null && !oldVisibleChunks.isEmpty()){
            chatActivity.chatdata.setVisibleChunk(oldVisibleChunks);
        }
        chatActivity.runOnUiThread(this::handleInputAreaVisibility);
    }

    /**
     * Stores the title on the chat data and shows it, HTML-unescaped, in the toolbar, then closes
     * the soft keyboard if it is open using the message box's window token. It touches views, so
     * the worker-side callers in this file reach it through runOnUiThread.
     */
    private void updateTitle(String title){
        chatActivity.chatdata.setTitle(title);
        chatActivity.viewHolder.toolbarTitle.setText(ZCUtil.unescapeHtml(title));
        if(chatActivity.isKeyboardOpen()){
            InputMethodManager imm = (InputMethodManager)chatActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(chatActivity.viewHolder.msgEditText.getWindowToken(), 0);
        }
    }
    /**
     * Each branch keys off the "message" extra, which defaults to an empty string so the
     * comparisons never see null; "chid" also defaults to empty.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if(extras!=null){
            // The translate refresh runs before the chat-data checks, so it reloads the adapter
            // cursor even when the activity has no chat id set.
            String translate =  extras.getString("translate");
            if(translate != null && translate.equals("translate")) {
                chatActivity.chatmessageadpater.changeCursor(ChatActivity.CursorData.extractCursor(ChatActivity.fetchCursor(chatActivity)),true);
            }
        }

        // All remaining handling needs extras and an open chat with an id; without them the
        // broadcast is ignored after the translate check.
        if(extras != null && chatActivity.chatdata != null && chatActivity.chatdata.getChid() != null) {
            String result = extras.getString("message","");
            String chid = extras.getString("chid", "");
            // A status change redraws the toolbar only when the "stwmsid" user is a participant of
            // the open chat, whichever chat the broadcast names.
            if(result.equalsIgnoreCase("statuschange")) {
                String wmsid = extras.getString("stwmsid");
                Hashtable participants = chatActivity.chatdata.getParticipants();
                if (participants != null && participants.containsKey(wmsid)) {
                    chatActivity.handleBaseToolBar();
                }
            }
            // A thread message rebuilds the whole list for any chat id, passing the activity's
            // same-position flag as the first argument.
            if(result.equals("threadmessage")){
                ChatActivity.invokeUpdateMessagesInListAll(chatActivity, ChatActivity.callHasScrollToSamePosition(chatActivity), false,true);
            }
            // Everything below only applies to broadcasts for the open chat
            if(chatActivity.chatdata.getChid().equalsIgnoreCase(chid)) {
                // A finished transcript load resets the load-more timestamp, then continues on a
                // new thread. Unless the adapter is still in its first cursor load, the unanswered
                // messages are fetched and the message chunks cleared off the UI thread, and the
                // cursor swap and view updates are posted to the UI thread.
                if (result.equals("transcripts")) {
                    if (chatActivity.fetchingloadmoremsgtime != 0) {
                        chatActivity.fetchingloadmoremsgtime = 0;
                    }
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The extras bundle is kept for the posted runnable, which checks
                                // it for "earlierorlatermsg".
                                Bundle data = extras;
                                if (!chatActivity.chatmessageadpater.isFirstSetCursorLOADING) {
                                    // A pending scroll to the top is turned into a scroll to the
                                    // first unread message, which the posted runnable uses to
                                    // decide on the unread header.
                                    if(chatActivity.scroll_totop) {
                                        chatActivity.scrolltofirstunreadmsg = true;
                                    }
                                    chatActivity.unansweredmsgs = ChatServiceUtil.getAllUnAnsweredMsgs(chatActivity, chatActivity.chatdata.getChid());
                                    chatActivity.chatdata.setMessageChunks(new ArrayList<>());
                                    chatActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            chatActivity.chatmessageadpater.changeCursor(ChatActivity.CursorData.extractCursor(ChatActivity.fetchCursor(chatActivity)), true);
                                            // When the load brought earlier or later messages
                                            // while a top scroll was pending, the list is marked
                                            // as not idle at the bottom and scrollToBottom(false)
                                            // is called; a chat opened from a specific point also
                                            // sets the first-unread scroll again.
                                            if (data.containsKey("earlierorlatermsg") && chatActivity.scroll_totop) {
                                                chatActivity.isIdleOnBottom = false;
                                                if(chatActivity.fromspecific){
                                                    chatActivity.scrolltofirstunreadmsg = true;
                                                }
                                                chatActivity.scrollToBottom(false);
                                            }
                                            // The unread header is added only when scrolling to
                                            // the first unread message; message dates are hidden
                                            // as well when the chat has unread messages and
                                            // touchtop is not set.
                                            if(chatActivity.scrolltofirstunreadmsg) {
                                                if (chatActivity.userchat.getUnreadcount() > 0 && !chatActivity.userchat.getTouchtop()) {
                                                    chatActivity.chatmessageadpater.setMessageDateSetInvisible();
                                                }
                                                chatActivity.chatmessageadpater.setAddUnreadHeader(true);
                                            } else {
                                                chatActivity.chatmessageadpater.setAddUnreadHeader(false);
                                            }
                                            // With the first-unread flag set and a single item in
                                            // the adapter, scroll_totop is raised again, so the
                                            // next transcript broadcast again turns it into a
                                            // first-unread scroll at the check above.
                                            if(chatActivity.scrolltofirstunreadmsg && chatActivity.chatmessageadpater.getItemCount()==1){
                                                chatActivity.scroll_totop = true;
                                            }
                                            chatActivity.sendviewlayout.setVisibility(View.VISIBLE);
                                            // The progress timer is cancelled and the loading
                                            // views swapped for the list only when no progress
                                            // task is running. This also clears the first-unread
                                            // and scroll-to-bottom flags and touchtop, so the
                                            // unread-header choice above must be made before this
                                            // block.
                                            if (chatActivity.progShowTimer != null && chatActivity.progAsyncTask == null) {
                                                chatActivity.progShowTimer.cancel();
                                                chatActivity.progShowTimer = null;
                                                chatActivity.scrolltofirstunreadmsg = false;
                                                chatActivity.setScrollToBottom(false);
                                                chatActivity.userchat.setTouchTop(false);
                                                chatActivity.viewHolder.bottomparentview.setVisibility(View.VISIBLE);
                                                chatActivity.viewHolder.chatloadingparent.setVisibility(View.GONE);
                                                chatActivity.viewHolder.chatRecyclerView.setVisibility(View.VISIBLE);
                                                chatActivity.viewHolder.chatemptyparent.setVisibility(View.GONE);
                                                chatActivity.viewHolder.chatRecyclerView.invalidate();
                                                chatActivity.viewHolder.chatRecyclerView.requestLayout();
                                            }
                                            // While a spinner task exists, the spinner's selected
                                            // position is saved as the last message position and
                                            // the dropdown is allowed to show.
                                            if (chatActivity.spinnerAsyncTask != null) {
                                                chatActivity.lastmsgposition = chatActivity.viewHolder.spinnermsg.getSelectedItemPosition();
                                                chatActivity.canshowdropdown = true;
                                            }
                                        }
                                    });
                                }
                            }catch (Exception e){
                                // Exceptions on the worker are printed and not rethrown.
                                e.printStackTrace();
                            }
                        }
                    });
                    thread.start();
                } else if (result.equals("refreshonscroll")) {
                    // The scroll-load flag is read and then cleared, so only the first
                    // refreshonscroll after a scroll-triggered load sees it. The list is rebuilt
                    // when that flag was set or the broadcast carries an "update" key, and the
                    // flag value is passed as the last argument.
                    boolean istranscriptloadingonscroll = chatActivity.chatCache.istranscpritloadingonscroll();
                    chatActivity.chatCache.setIstranscpritloadingonscroll(false);
                    if (extras.containsKey("update") || istranscriptloadingonscroll) {
                        ChatActivity.invokeUpdateMessagesInListAll(chatActivity, false, false, istranscriptloadingonscroll);
                    }
                }else if(result.equals("threadprivate")){
                    if (chatActivity.chatdata != null) {
                        // The thread's private flag defaults to false when the extra is absent;
                        // the list is then rebuilt to show it.
                        chatActivity.chatdata.setIsPrivate(extras.getBoolean("threadprivate"));
                        ChatActivity.invokeUpdateMessagesInListAll(chatActivity, ChatActivity.callHasScrollToSamePosition(chatActivity),false,true);
                    }
                }else if (result.equals("update")) {
                    // An "update" broadcast picks its target by the first key present among msgid,
                    // msgtime and msguid.
                    Boolean isConf = false;
                    if(extras.containsKey("msgid")) {
                        String msgid = extras.getString("msgid");
                        // The mention-add prompt is set only when the flag is true, both the
                        // message id and mentions are present, and the adapter reports it should
                        // be shown for this message.
                        if (extras.containsKey("update_mention_add") && extras.getBoolean("update_mention_add")) {
                            String mentions = extras.getString("mentions");
                            if (msgid != null && mentions != null && chatActivity.chatmessageadpater.showMentionAdd(msgid)) {
                                chatActivity.chatmessageadpater.setMentionAdd(true, chatActivity.chatdata, mentions);
                            }
                        }
                        // A msgid update patches that message through
                        // changeCursorWithoutRefreshFor, mode 4 when "scroll" is true and mode 1
                        // otherwise, then returns early, so the pinned-message refresh and the
                        // full list update below are skipped.
                        if (extras.containsKey("scroll") && extras.getBoolean("scroll")) {
                            ChatActivity.changeCursorWithoutRefreshFor(chatActivity, msgid, 4);
                        } else {
                            ChatActivity.changeCursorWithoutRefreshFor(chatActivity, msgid, 1);
                        }
                        chatActivity.handleFailure();
                        return;
                    }else if(extras.containsKey("msgtime")){
                        String msgtime = extras.getString("msgtime");
                        // A time the adapter does not know gives position -1, which falls back to
                        // redrawing every row.
                        int position = chatActivity.chatmessageadpater.getPosition(msgtime);
                        if (position != -1) {
                            chatActivity.chatmessageadpater.notifyItemChanged(position);
                        } else{
                            chatActivity.chatmessageadpater.notifyDataSetChanged();
                        }
                    }else if(extras.containsKey("msguid")){
                        String msguid = extras.getString("msguid");
                        // Same lookup as above but by message uid, with the same -1 fallback to a
                        // full redraw.
                        int position = chatActivity.chatmessageadpater.getPositionbyMSGUID(msguid);
                        if (position != -1) {
                            chatActivity.chatmessageadpater.notifyItemChanged(position);
                        } else{
                            chatActivity.chatmessageadpater.notifyDataSetChanged();
                        }
                    }
                    // The pinned-message area is refreshed only when the broadcast asks for it
                    // with a true flag.
                    if(extras.containsKey("isrefreshpinnedmessage") && extras.getBoolean("isrefreshpinnedmessage")){
                        chatActivity.handlePinnedMessage(true);
                    }


                    // isconf_call takes precedence over isForceRefresh; the chosen value, false
                    // when neither key is present, becomes the first argument of the full list
                    // update.
                    if(extras.containsKey("isconf_call")) {
                        isConf = extras.getBoolean("isconf_call");
                    } else if(extras.containsKey("isForceRefresh")){
                        isConf = extras.getBoolean("isForceRefresh");
                    }
                    // Copied into a local that is not reassigned so the anonymous runnable can
                    // capture it.
                    Boolean finalIsConf = isConf;
                    // The worker only posts the update to the UI thread; runOnUiThread called from
                    // a non-UI thread queues the runnable instead of running it inline.
                    Thread thread =  new Thread(new Runnable() {
                        @Override
                        public void run() {
                            chatActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ChatActivity.invokeUpdateMessagesInListAll(chatActivity, finalIsConf, false, true);
                                }
                            });
                        }
                    });
                    thread.start();
                } else if (result.equals("attachment")) {
                    String operation = extras.getString("opr");
                    // Only the status-update operation is handled: the activity state is set to 3
                    // and the list rebuilt with the same-position flag.
                    if(operation.equals("statusupdate")) {
                        ChatActivity.invokeSetState(chatActivity, 3);
                        ChatActivity.invokeUpdateMessagesInListAll(chatActivity, ChatActivity.callHasScrollToSamePosition(chatActivity),false,true);
                    }
                } else if (result.equals("newmessage")) {
                    // A new message updates restriction state first, then the unread counter,
                    // scroll intent, thread following and finally the list; sender defaults to
                    // empty and msgid to null.
                    String sender = extras.getString("sender", "");
                    String msgid = extras.getString("msgid",null);
                    if (ChatActivity.getChatRestrictionState(chatActivity) != null) {
                        // An error code of -1 means no restriction error came with the message.
                        int error_code = extras.getInt("restriction_error_code", -1);
                        String message = extras.getString("restriction_error_message", null);
                        if (error_code != -1) {
                            // Codes whose value lies between the ordinals of the two
                            // attachment-restriction constants, inclusive, hide the attachment
                            // option; this depends on the declaration order of
                            // ChatRestrictionHandler.ErrorCodes, so reordering that enum changes
                            // which codes match.
                            if (error_code >= ChatRestrictionHandler.ErrorCodes.ATTACHMENT_RESTRICTED_DEPARTMENT_MEMBER.ordinal() && error_code <= ChatRestrictionHandler.ErrorCodes.ATTACHMENT_RESTRICTED_EXTERNAL_CHANNEL.ordinal()) {
                                ChatActivity.getChatRestrictionState(chatActivity).setAttachmentErrorResponse(ChatRestrictionState.UIState.HIDE);
                            }
                        }
                        if (message != null) {
                            ChatActivity.getChatRestrictionState(chatActivity).setErrorResponseCompose(message);
                        }
                        // Restrictions are recomputed only for chats where they apply and when
                        // restriction data is loaded; the result replaces the stored state before
                        // the chat-specific restrictions run.
                        if (chatActivity.chatdata.isRestrictionApplicable()) {
                            if (ChatActivity.getChatRestrictions(chatActivity) != null) {
                                ChatActivity.setChatRestrictionState(chatActivity, com.zoho.chat.chatview.handlers.ChatRestrictionHandler.INSTANCE.updateRestrictionObjOnNewMessage(ChatActivity.getChatRestrictionState(chatActivity), ChatActivity.getChatRestrictions(chatActivity)));
                                ChatActivity.runChatSpecificRestrictions(chatActivity);
                            }
                        }
                    }
                    LinearLayoutManager layoutManager = chatActivity.chatlayoutmanager;
                    if (layoutManager != null) {
                        // This holds the first visible position, not the first completely visible
                        // one. When it is not 0 and the message came from someone other than the
                        // current user, the unread-on-scroll count grows by one and is passed to
                        // invokeUpdateUnread; two such messages arriving while scrolled away give
                        // a count of 2.
                        int firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        if (firstCompletelyVisibleItemPosition != 0 && !sender.isEmpty() && !sender.equals(ChatActivity.getCliqUser(chatActivity).getZuid())) {
                            chatActivity.unreadmsgsonscroll++;
                            ChatActivity.invokeUpdateUnread(chatActivity, chatActivity.unreadmsgsonscroll);
                        }
                    }
                    // The user's own messages always force a scroll to the bottom, overriding the
                    // extra, which defaults to false.
                    boolean scrollToBottom = extras.getBoolean("scrolltobottom", false);
                    if (ChatActivity.getCliqUser(chatActivity).getZuid().equalsIgnoreCase(sender)) {
                        scrollToBottom = true;
                    }
                    boolean forceRefresh = false;
                    // A deletion cancels any scroll to the bottom, even for the user's own
                    // message, and forces a refresh when the activity reports that the position
                    // should be kept after a delete.
                    if (extras.containsKey("isdelete")) {
                        boolean isDelete = extras.getBoolean("isdelete");
                        if (isDelete) {
                            if (ChatActivity.callHasDeleteScrollToSamePositionFor(chatActivity)){
                                forceRefresh = true;
                            }
                            scrollToBottom = false;
                        }
                    }
                    Chat curChat = chatActivity.chatdata;
                    // A message in a thread the user does not follow marks the thread followed and
                    // raises the participant count by one, so 4 becomes 5; the toolbar shows the
                    // new count at once while the follow state is persisted on the disk executor
                    // with the same count.
                    if(curChat instanceof ThreadChat && !((ThreadChat) curChat).isThreadFollower() && chid!=null){
                        ((ThreadChat)chatActivity.chatdata).setIsThreadFollowed(Boolean.TRUE);
                        int pCount = chatActivity.chatdata.getPcount();
                        pCount += 1;
                        chatActivity.chatdata.setPcount(pCount);
                        chatActivity.handleBaseToolBar();
                        // A copy that is never reassigned, so the lambda below can capture it.
                        int finalPCount = pCount;
                        AppExecutors.Companion.getInstance().diskIO().execute(() -> {
                            ThreadUtil.INSTANCE.updateFollowThread(ChatActivity.getCliqUser(chatActivity),chid,true,finalPCount);
                        });
                        // The adapter receives the updated chat data and redraws the item two
                        // positions before the end.
                        chatActivity.chatmessageadpater.setChatdata(chatActivity.chatdata);
                        chatActivity.chatmessageadpater.notifyItemChanged(chatActivity.chatmessageadpater.getItemCount() - 2);
                    }

                    // An absent suggestion flag counts as false and resets the activity's
                    // bot-suggestion state.
                    ChatActivity.setHasBotSuggestion(chatActivity, extras.getBoolean("hassuggestion",false));

                    // With a message id only that message is patched in mode 1, and the
                    // scrollToBottom and forceRefresh values computed above go unused; without an
                    // id the whole list is rebuilt.
                    if (msgid != null) {
                        ChatActivity.changeCursorWithoutRefreshFor(chatActivity, msgid, 1);
                    } else {
                        ChatActivity.invokeUpdateMessagesInListAll(chatActivity, forceRefresh || ChatActivity.callHasScrollToSamePosition(chatActivity), scrollToBottom,true);
                    }
                    // Read-state checking runs on its own thread and reads the chat id and type
                    // when that thread runs.
                    Thread checkAllMessagesRead = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ChatServiceUtil.checkAllMessagesRead(chatActivity.chatdata.getChid(), chatActivity.chatdata.getType());
                        }
                    });
                    checkAllMessagesRead.start();

                    // A new message ends the current typing indicator before the toolbar and
                    // failure state are redrawn.
                    chatActivity.chatdata.setTypingUser(ChatActivity.getCliqUser(chatActivity),null);
                    chatActivity.handleBaseToolBar();
                    chatActivity.handleFailure();
                } else if (result.equals("msgcentric")) {
                    // The last entry of the visible chunk list is the chunk id passed to the
                    // transcript fetch; an empty or missing list, or an empty last id, leaves the
                    // chunk null.
                    ArrayList visibleChunks = chatActivity.chatdata.getVisibleChunks();
                    MessageChunk messageChunk = null;
                    if(visibleChunks!=null && !visibleChunks.isEmpty()){
                        String lastChunk = (String) visibleChunks.get(visibleChunks.size()-1);
                        if(lastChunk!=null && !lastChunk.isEmpty()) {
                            messageChunk = SyncMessagesUtil.getMessageChunk(ChatActivity.getCliqUser(chatActivity), lastChunk);
                        }
                    }
                    // The fetch happens only while the specific-message flag is set, and the flag
                    // is cleared whether or not it was set.
                    if (chatActivity.isfetchtranscriptforspecficmsg) {
                        ChatServiceUtil.fetchTranscripts(ChatActivity.getCliqUser(chatActivity), chatActivity.chatdata.getChid(), null, chatActivity.new MySyncMessageListener(0),messageChunk);
                    }
                    chatActivity.isfetchtranscriptforspecficmsg = false;
                    long msgtime = 0;
                    // The target time comes from "time" when present, otherwise from the message
                    // uid via the adapter; 0 means neither gave a time and no scroll happens. The
                    // time becomes the string key scroll_to_message expects, so 12345 becomes
                    // "12345".
                    if (extras.containsKey("time")) {
                        msgtime = extras.getLong("time");
                    } else if (extras.containsKey("msguid")) {
                        String refid = extras.getString("msguid");
                        msgtime = ZCUtil.getLong(chatActivity.chatmessageadpater.getMsgTimeFromMsguid(refid, false));
                    }
                    if (msgtime != 0) {
                        boolean isFromClick = extras.getBoolean("isFromClick", false);
                        String key = "" + msgtime;
                        chatActivity.scroll_to_message(key, null, isFromClick);
                    }
                } else if (result.equals("unreadcentric")) {
                    // Works like the msgcentric branch but fetches transcripts without a starting
                    // chunk.
                    if (chatActivity.isfetchtranscriptforspecficmsg) {
                        ChatServiceUtil.fetchTranscripts(ChatActivity.getCliqUser(chatActivity), chatActivity.chatdata.getChid(), null, chatActivity.new MySyncMessageListener(0),null);
                    }
                    chatActivity.isfetchtranscriptforspecficmsg = false;
                    // getLong returns 0 when "time" is missing. The chunk holding that time is
                    // added to the visible chunks only if it is not yet synced, then the cursor
                    // moves to that time in mode 3; when no chunk id is found nothing else
                    // happens.
                    long msgtime = extras.getLong("time");
                    String visibleChunkID = SyncMessagesUtil.getChunkID(ChatActivity.getCliqUser(chatActivity),chatActivity.chatdata.getChid(),msgtime);
                    if (visibleChunkID != null) {
                        MessageChunk visibleChunk = SyncMessagesUtil.getMessageChunk(ChatActivity.getCliqUser(chatActivity),visibleChunkID);
                        if (!visibleChunk.isSync()) {
                            chatActivity.chatdata.addVisibleChunk(visibleChunkID);
                        }
                        ChatActivity.changeCursorWithoutRefreshFor(chatActivity, "" + msgtime, 3);
                    }
                } else if (result.equals("msgunread")) {
                    long lasttime = extras.getLong("time");

                    // The unread marker is placed at lasttime together with the stored count of
                    // messages newer than it, then every row is redrawn.
                    chatActivity.chatmessageadpater.setUnreadTime(lasttime, ChatServiceUtil.getLatestMessagesCount(ChatActivity.getCliqUser(chatActivity), chatActivity.chatdata.getChid(), lasttime));

                    chatActivity.chatmessageadpater.notifyDataSetChanged();
                }else if(result.equals("memberlistchange")) {
                    // The force flag defaults to false when the extra is absent.
                    boolean isForceRefresh = extras.getBoolean("isForceRefresh");
                    Thread checkAllMessagesRead = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The outer check already matched chid ignoring case, so without a
                            // force refresh this exits only when the ids differ by letter case
                            // alone or the open chat's data was replaced meanwhile.
                            if((!isForceRefresh) && !chid.isEmpty() && !chid.equals(chatActivity.chatdata.getChid())) {
                                return;
                            }
                            // The title is applied only when is_title_change is true, and the view
                            // work is posted to the UI thread.
                            if (extras.containsKey("title") && extras.getBoolean("is_title_change")) {
                                String title = extras.getString("title");
                                chatActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        updateTitle(title);
                                    }
                                });
                            }
                            // When the user named in created_by is a participant, the chat data is
                            // replaced from the cache.
                            if (extras.containsKey("created_by")){
                                String zuid = extras.getString("created_by");
                                Chat curchat = chatActivity.chatdata;
                                if (curchat!=null && curchat.getParticipants()!=null){
                                    if (curchat.getParticipants().containsKey(zuid)){
                                        chatActivity.chatdata = ChatServiceUtil.getChatDataFromCache(chatActivity,chatActivity.chatdata.getChid());
                                    }
                                }
                            }
                            // A non-null first entry from handleMemberRemovals triggers a full
                            // reload and reinitialise on this thread, then the UI step: dismiss
                            // the permission popup, refresh the input area, and ask for permission
                            // when askpermission is set and changerole is not.
                            ArrayList<Chat> chats = ChatServiceUtil.handleMemberRemovals(chatActivity.chatdata.getChid());

                            if(chats != null && chats.size() > 0 && chats.get(0) != null) {
                                chatActivity.chatdata = ChatServiceUtil.getChatData(chatActivity.chatdata, chatActivity.chatdata.getChid(), chatActivity.chatdata.getType());
                                ChatActivity.callInitializeChatData(chatActivity, chatActivity.chatdata.getChid());

                                chatActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (chatActivity.permissionpopup != null) {
                                            chatActivity.permissionpopup.dismiss();
                                        }
                                        handleInputAreaVisibility();
                                        if (chatActivity.chatCache.getAskpermission() && !chatActivity.chatCache.getChangeRole()){
                                            chatActivity.askforpermission();
                                        }
                                    }
                                });
                            }
                        }
                    });
                    checkAllMessagesRead.start();
                }else if(result.equals("pcountchange")) {
                    // Only channel chats update their participant count, read for the broadcast's
                    // chid.
                    if(chatActivity.chatdata!=null && chatActivity.chatdata instanceof ChannelChat) {
                        int pcount = ChatServiceUtil
                                .getChatParticipantsCount(ChatActivity.getCliqUser(chatActivity), chid);
                        chatActivity.chatdata.setPcount(pcount);
                        chatActivity.handleBaseToolBar();
                    }
                }else if(result.equals("commands")) {
                    String operation = extras.getString("opr");
                    // On success the "resp" payload is parsed and cast to a list; on failure the
                    // handler receives null along with the "msg" text.
                    if(operation.equals("suggestion")) {
                        boolean success = extras.getBoolean("success");
                        Object object = null;
                        if(success) {
                            String data = extras.getString("resp");
                            object = HttpDataWraper.getObject(data);
                        }
                        chatActivity.chatSuggestionHandler.handleSuggestion(success,(ArrayList)object,extras.getString("msg"));

                    }
                }else if(result.equals("unfurl")) {
                    String operation = extras.getString("opr");
                    // The popup payload is parsed to a table only when the call succeeded and data
                    // is present; otherwise null is passed with the "msg" text.
                    if(operation.equals("popup")) {
                        boolean success = extras.getBoolean("success");
                        Object object = null;
                        if(success) {
                            String data = extras.getString("data");
                            if(data != null) {
                                object = HttpDataWraper.getObject(data);
                            }
                        }
                        chatActivity.chatSuggestionHandler.handleUnfurlPopup(ChatActivity.getCliqUser(chatActivity),success,(Hashtable)object,extras.getString("msg"));

                    }
                }else if (result.equals("bot")) {
                    // The subscribe toggle is reset for every bot broadcast; the remaining cleanup
                    // runs when "status" is true or absent, and is posted to the UI thread from a
                    // worker.
                    chatActivity.toggleSubscribeBotState(false);
                    if(extras.getBoolean("status", true)) {
                        Thread checkAllMessagesRead = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                chatActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        chatActivity.currentopenedcommand = null;
                                        chatActivity.chatSuggestionHandler.hideUnFurlDialog();
                                        chatActivity.bottomViewHandler.resetViewsOnBotRemove();
                                        // Only channel chats record that the bot is no longer in
                                        // the chat.
                                        if (chatActivity.chatdata instanceof ChannelChat){
                                            chatActivity.chatdata.setIsBotInChat(false);
                                        }
                                    }
                                });
                            }
                        });

                        checkAllMessagesRead.start();
                    }
                }else if (result.equals("channel")) {
                    // refreshChatData runs on its own thread and posts its view update itself.
                    Thread checkAllMessagesRead = new Thread(this::refreshChatData);
                    checkAllMessagesRead.start();
                }
                else if (result.equalsIgnoreCase("typing")) {
                    // Typing is shown only for a participant of the open chat, looked up by wmsid.
                    String wmsid = extras.getString("wmsid");
                    Hashtable participants = chatActivity.chatdata.getParticipants();
                    if (participants != null && participants.containsKey(wmsid)) {
                        chatActivity.chatdata.setTypingUser(ChatActivity.getCliqUser(chatActivity),wmsid);
                        chatActivity.handleBaseToolBar();
                    }

                } else if (result.equalsIgnoreCase("textentered")||result.equalsIgnoreCase("idle")){
                    // Entering text or going idle clears the indicator, again only for
                    // participants; force_idle below clears it without any participant check.
                    String wmsid = extras.getString("wmsid");
                    Hashtable participants = chatActivity.chatdata.getParticipants();
                    if (participants != null && participants.containsKey(wmsid)) {
                        chatActivity.chatdata.setTypingUser(ChatActivity.getCliqUser(chatActivity),null);
                        chatActivity.handleBaseToolBar();
                    }
                } else if (result.equalsIgnoreCase("force_idle")) {
                    chatActivity.chatdata.setTypingUser(ChatActivity.getCliqUser(chatActivity),null);
                    chatActivity.handleBaseToolBar();
                }else if(result.equalsIgnoreCase("deleted")){
                    Thread checkAllMessagesRead = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The chat is reloaded and, on a null result, nothing further happens.
                            // The input area and bottom popup are refreshed only when manageViews
                            // returns true, while the permission popup is dismissed either way.
                            chatActivity.chatdata = ChatServiceUtil.getChatData(chatActivity.chatdata,chatActivity.chatdata.getChid(),chatActivity.chatdata.getType());
                            if(chatActivity.chatdata != null) {
                                ChatActivity.callInitializeChatData(chatActivity, chatActivity.chatdata.getChid());
                                chatActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (chatActivity.manageViews()) {
                                            handleInputAreaVisibility();
                                            if (chatActivity.viewHolder != null && chatActivity.chatdata != null) {
                                                chatActivity.viewHolder.layoutBottomPopupParent.setVisibility(View.VISIBLE);
                                            }
                                        }

                                        if (chatActivity.permissionpopup != null) {
                                            chatActivity.permissionpopup.dismiss();
                                        }
                                    }
                                });
                            }
                        }
                    });
                    checkAllMessagesRead.start();
                }
                else if(result.equalsIgnoreCase("historychange")){
                    Thread checkAllMessagesRead = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The same reload as for "deleted", but the input area is refreshed
                            // without the manageViews check.
                            chatActivity.chatdata = ChatServiceUtil.getChatData(chatActivity.chatdata,chatActivity.chatdata.getChid(),chatActivity.chatdata.getType());

                            if(chatActivity.chatdata != null) {
                                ChatActivity.callInitializeChatData(chatActivity, chatActivity.chatdata.getChid());
                                chatActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        handleInputAreaVisibility();
                                        if (chatActivity.permissionpopup != null) {
                                            chatActivity.permissionpopup.dismiss();
                                        }
                                    }
                                });
                            }
                        }
                    });
                    checkAllMessagesRead.start();
                }
                else if (result
                        .equals("updatechatdata")) {
                    // The activity reloads the chat named by the broadcast's chid for the current
                    // user.
                    chatActivity.handleChat(ChatActivity.getCliqUser(chatActivity), chid);
                }
                else if (result
                        .equals("commandexecution")) {
                    // isStart, defaulting to false, shows or hides the top loader; the
                    // loaderforexecution branch below does the same.
                    boolean isstart = extras.getBoolean("isStart",false);
                    if(isstart) {
                        ChatActivity.invokeShowTopLoader(chatActivity, true);
                    } else{
                        ChatActivity.invokeShowTopLoader(chatActivity, false);
                    }
                }
                else if (result
                        .equalsIgnoreCase("botmsghandle")) {
                    try{
                        // The toolbar redraw is posted from a worker thread, so it is queued on
                        // the UI thread rather than run inline.
                        Thread checkAllMessagesRead = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                chatActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        chatActivity.handleBaseToolBar();
                                    }
                                });
                            }
                        });
                        checkAllMessagesRead.start();
                    }catch (Exception e){
                        Log.getStackTraceString(e);
                    }
                } else if (result
                        .equalsIgnoreCase("messagesrch")) {
                    try{
                        // Search results arrive as a serialized list of message times in
                        // "timelist". Each batch is appended to the shared search list, which is
                        // then sorted as strings; for times with the same number of digits this
                        // matches numeric order.
                        ChatActivity.invokeSetState(chatActivity, 3);
                        if (chatActivity.txtSearch != null) {
                            chatActivity.txtSearch.clearFocus();
                        }
                        if(extras.containsKey("timelist")) {
                            String timlist =  extras.getString("timelist");

                            ArrayList<String> rawlisttime = (ArrayList<String>) HttpDataWraper.getObject(timlist);
                            int size = rawlisttime.size();

                            ChatActivity.getSearchList(chatActivity).addAll(rawlisttime);
                            Collections.sort(ChatActivity.getSearchList(chatActivity));
                            // Index -1 means no hit is selected yet, and selection starts at this
                            // batch's size minus one: three hits select index 2 with the up arrow
                            // active and the down arrow dimmed, while a single hit selects 0 and
                            // dims both.
                            if(ChatActivity.getIndex(chatActivity) == -1){
                                ChatActivity.setIndex(chatActivity, size-1);
                                if(size>1) {
                                    chatActivity.viewHolder.msgsrchtoggleup.setAlpha((float)1);
                                }else{
                                    chatActivity.viewHolder.msgsrchtoggleup.setAlpha((float)0.5);
                                }
                                chatActivity.viewHolder.msgsrchtoggledown.setAlpha((float)0.5);

                                // The selected time string is parsed to a long and handed to the
                                // search.
                                chatActivity.msgtime = Long.valueOf((String) ChatActivity.getSearchList(chatActivity).get(ChatActivity.getIndex(chatActivity)));
                                chatActivity.handleSearch();
                            }else if(ChatActivity.getIndex(chatActivity) == 0){
                                ChatActivity.setIndex(chatActivity, ChatActivity.getIndex(chatActivity) + size);
                                chatActivity.viewHolder.msgsrchtoggleup.setAlpha((float)1);
                                chatActivity.viewHolder.msgsrchtoggledown.setAlpha((float)1);
                            }
                            // Both click listeners are replaced on every search broadcast, so only
                            // the latest pair is active. They read the index and list at click
                            // time, not at registration time. Up steps to the older hit (index - 1)
                            // and down to the newer one, as the alpha above and ChatActivity's own
                            // arrows expect.
                            chatActivity.viewHolder.msgsrchtoggledown.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Does nothing at the last hit; otherwise steps one forward
                                    // and dims the down arrow when it lands on the last entry,
                                    // re-enabling up either way.
                                    if(ChatActivity.getIndex(chatActivity) >= ChatActivity.getSearchList(chatActivity).size()-1){
                                        return;
                                    }
                                    ChatActivity.setIndex(chatActivity, ChatActivity.getIndex(chatActivity) +1);
                                    if(ChatActivity.getIndex(chatActivity) == ChatActivity.getSearchList(chatActivity).size()-1){
                                        ChatActivity.setIndex(chatActivity, ChatActivity.getSearchList(chatActivity).size()-1);
                                        chatActivity.viewHolder.msgsrchtoggledown.setAlpha((float)0.5);
                                        chatActivity.viewHolder.msgsrchtoggleup.setAlpha((float)1);
                                    }else
                                        chatActivity.viewHolder.msgsrchtoggleup.setAlpha((float)1);


                                    chatActivity.msgtime = Long.parseLong((String) ChatActivity.getSearchList(chatActivity).get(ChatActivity.getIndex(chatActivity)));
                                    chatActivity.handleSearch();
                                }
                            });

                            chatActivity.viewHolder.msgsrchtoggleup.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Does nothing at index 0 or below; otherwise steps one back.
                                    if(ChatActivity.getIndex(chatActivity) <= 0){
                                        return;
                                    }
                                    ChatActivity.setIndex(chatActivity, ChatActivity.getIndex(chatActivity) -1);
                                    // Reaching index 0 dims this arrow; any other index leaves it
                                    // dimmed or active as it was and re-enables the down arrow.
                                    if(ChatActivity.getIndex(chatActivity) == 0){
                                        ChatActivity.setIndex(chatActivity, 0);
                                        chatActivity.viewHolder.msgsrchtoggleup.setAlpha((float)0.5);
                                        chatActivity.viewHolder.msgsrchtoggledown.setAlpha((float)1);
                                    }
                                    else
                                        chatActivity.viewHolder.msgsrchtoggledown.setAlpha((float)1);

                                    chatActivity.msgtime = Long.parseLong((String) ChatActivity.getSearchList(chatActivity).get(ChatActivity.getIndex(chatActivity)));
                                    chatActivity.handleSearch();
                                }
                            });
                        } else{
                            // Without a timelist, no selection shows the no-result text and clears
                            // the adapter's search key, while index 0 dims up and enables down.
                            if(ChatActivity.getIndex(chatActivity) == -1) {
                                chatActivity.viewHolder.msgsrchtoggleup.setAlpha((float)0.5);
                                chatActivity.viewHolder.msgsrchtoggledown.setAlpha((float)0.5);

                                chatActivity.viewHolder.msgsrchtextview.setVisibility(View.VISIBLE);
                                chatActivity.viewHolder.msgsrchtextview.setText(chatActivity.getString(R.string.chat_search_noresult));
                                chatActivity.chatmessageadpater.setSearchkey(null);
                            }
                            else if(ChatActivity.getIndex(chatActivity) == 0){
                                chatActivity.viewHolder.msgsrchtoggleup.setAlpha((float)0.5);
                                chatActivity.viewHolder.msgsrchtoggledown.setAlpha((float)1);
                            }
                        }
                    }catch (Exception e){
                        Log.getStackTraceString(e);
                    }
                }else if(result.equalsIgnoreCase("commandfileatt")){

                    try{
                        // Each path in urilist becomes a file chip in the message box: the file
                        // name, shortened to fit, plus a tab, carrying a 33dp line-height span and
                        // a background span drawn with the chat colours.
                        ArrayList<String> allUriList = extras.getStringArrayList("urilist");
                        if(allUriList != null){
                            Iterator<String> iterator = allUriList.iterator();
                            String uriString ;
                            while (iterator.hasNext()){
                                uriString = iterator.next();
                                Uri uri = Uri.fromFile(new File(uriString));
                                String fileName = ChatServiceUtil.getFileName(uri);
                                String originalFileName = fileName;
                                // The box's measured width bounds the name. With a 600px box and
                                // 60dp converting to 180px, characters are dropped from the end
                                // until the name measures at most 420px or its trimmed length is
                                // 1, then ".." is added if anything was cut.
                                int maxwidth = chatActivity.viewHolder.msgEditText.getMeasuredWidth();
                                try{
                                    Rect bounds = new Rect();
                                    Paint mTextPaint = chatActivity.viewHolder.msgEditText.getPaint();
                                    if(fileName != null && fileName.trim().length()>0) {
                                        mTextPaint.getTextBounds(fileName, 0, fileName.length(), bounds);
                                        // Trim the name until it fits beside the attachment chip
                                        while ((bounds.width() + ViewUtil.dpToPx(60)) > maxwidth && fileName.trim().length() > 1) {
                                            fileName = fileName.substring(0, fileName.length() - 1);
                                            mTextPaint.getTextBounds(fileName, 0, fileName.length(), bounds);
                                        }
                                        if (!originalFileName.equalsIgnoreCase(fileName))
                                            fileName = fileName + "..";
                                    }
                                }catch (Exception e){
                                    // A failure while measuring leaves the name as it was when the
                                    // exception was thrown.
                                    Log.getStackTraceString(e);
                                }
                                Spannable span = Spannable.Factory.getInstance().newSpannable(fileName + "\t");
                                int flag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;

                                span.setSpan(new CustomLineHeightSpan(ViewUtil.dpToPx(33)), 0, span.length(), flag);

                                // The path and the span's own text, name plus tab, are handed to
                                // FileBackgroundSpan along with the background and text colours.
                                span.setSpan(new FileBackgroundSpan(chatActivity, uriString, span.toString(),
                                        context.getResources().getColor(R.color.chat_chatactivity_bgcolor),
                                        context.getResources().getColor(R.color.chat_chatactivity_textcolor)), 0, span.length(), flag);
                                chatActivity.viewHolder.msgEditText.append(span);
                            }
                        }
                    }catch (Exception e){
                        Log.getStackTraceString(e);
                    }
                    // The bottom panel is hidden after the loop even when adding chips failed.
                    chatActivity.bottomViewHandler.hideView();
                }else if(result.equals("reminder_action")){
                    try{
                        String reminderStr = extras.getString("reminder_string");
                        // The reminder payload is parsed to a table and stored under its id in the
                        // activity's modified-reminder cache, replacing any earlier entry for that
                        // id, then every row is redrawn.
                        Hashtable reminder = (Hashtable) HttpDataWraper.getObject(reminderStr);
                        String reminderid = ZCUtil.getString(reminder.get("id"));
                        Hashtable remindersmap = ChatActivity.getModifiedRemindersCache(chatActivity);
                        remindersmap.put(reminderid, reminder);
                        chatActivity.chatmessageadpater.notifyDataSetChanged();
                    }catch (Exception e){
                        Log.getStackTraceString(e);
                    }
                }else if(result.equals("reaction_update")){
                    try{
                        String refid = extras.getString("reaction_msguid");
                        // Only a broadcast that names the reacted message's uid rebuilds the list;
                        // the uid itself is not used further.
                        if(refid != null) {
                            ChatActivity.invokeUpdateMessagesInListAll(chatActivity, ChatActivity.callHasScrollToSamePosition(chatActivity), false,true);
                        }
                    }catch (Exception e){
                        Log.getStackTraceString(e);
                    }
                }else if (result
                        .equalsIgnoreCase("loaderforexecution")) {
                    boolean isstart = extras.getBoolean("isStart",false);
                    if(isstart) {
                        ChatActivity.invokeShowTopLoader(chatActivity, true);
                    } else{
                        ChatActivity.invokeShowTopLoader(chatActivity, false);
                    }
                }else if (result.equalsIgnoreCase("edittedmsg")) {
                    // Acts only while the sending spinner is visible, so an edit result arriving
                    // with the spinner hidden is ignored. The spinner is swapped back for the send
                    // button; success clears the edit id, closes the bottom popup, empties the box
                    // and refreshes the list, while failure shows a toast.
                    if (chatActivity.viewHolder.sendingprogressbar.getVisibility() == View.VISIBLE) {
                        boolean status = extras.getBoolean("editstatus");
                        chatActivity.viewHolder.sendingprogressbar.setVisibility(View.GONE);
                        chatActivity.viewHolder.sendbutton.setVisibility(View.VISIBLE);
                        if (status) {
                            chatActivity.chatCache.setEditmsgid(null,null);
                            chatActivity.viewHolder.chatbottompopupparent.setVisibility(View.GONE);
                            chatActivity.viewHolder.msgEditText.setText("");
                            ChatActivity.updateMessagesInListAll(chatActivity, true, false, true);
                        } else {
                            ViewUtil.showToastMessage(chatActivity, chatActivity.getString(R.string.chat_msg_edit_failure));
                        }
                    }
                }else if(result.equalsIgnoreCase("titlechange")) {
                    try {
                        String title = extras.getString("title");
                        String threadtitle = extras.getString("threadeditedtitle");
                        // A thread title goes through updateTitle on the UI thread, which also
                        // closes the keyboard; a plain title only updates the chat data and
                        // toolbar; with neither, the chat data is reloaded on a worker and the
                        // toolbar redrawn if the reload returned data.
                        if(threadtitle != null){
                            chatActivity.runOnUiThread(() -> updateTitle(threadtitle));
                        }else if(title != null) {
                            chatActivity.chatdata.setTitle(title);
                            chatActivity.handleBaseToolBar();
                        }else{
                            Thread checkAllMessagesRead = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    chatActivity.chatdata = ChatServiceUtil.getChatData(chatActivity.chatdata,chatActivity.chatdata.getChid(),chatActivity.chatdata.getType());
                                    if(chatActivity.chatdata != null) {
                                        chatActivity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                chatActivity.handleBaseToolBar();
                                            }
                                        });
                                    }
                                }
                            });
                            checkAllMessagesRead.start();
                        }
                    }catch (Exception e){
                        Log.getStackTraceString(e);
                    }
                }else if(result.equalsIgnoreCase("starred")){
                    // A starred change rebuilds the list with the first argument set to true.
                    ChatActivity.invokeUpdateMessagesInListAll(chatActivity, true, false,true);
                }else if(result.equalsIgnoreCase("removeChunk")){
                    if(extras.containsKey("removeChunkId")) {
                        // Only records the chunk id on the activity; nothing is redrawn here.
                        ChatActivity.setRemovableChunkId(chatActivity, extras.getString("removeChunkId"));
                    }
                }else if(result.equalsIgnoreCase("message_sent_status_success_update")){
                    if(extras.containsKey("msgid")){
                        String msgid = extras.getString("msgid");
                        // The message's sent status is updated only when the adapter exists.
                        if(chatActivity.chatmessageadpater != null){
                            chatActivity.chatmessageadpater.updateMessageSentStatus(msgid);
                        }

                    }
                }else if(result.equalsIgnoreCase("statusUpdate")){
                    // Unlike "statuschange" above, this redraws the toolbar with no participant
                    // check and only for the open chat.
                    chatActivity.handleBaseToolBar();
                }
            }
        }

    }
}
