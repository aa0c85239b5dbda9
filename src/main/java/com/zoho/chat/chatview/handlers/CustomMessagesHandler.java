/*
 * Binds chat message cards to their view holders: a live-stream card for PrimeTimeViewHolder and
 * eleven numbered custom-message themes, each driven by a metadata Hashtable and the message's row
 * map. Most theme methods render the body through handleText, which applies HTML or markdown,
 * mentions, smileys, quick buttons and search highlights, and load an optional thumbnail through
 * displayImage. Themes 0 and 10 instead fill a nested RecyclerView from a FormattedMessageAdapter.
 * Every theme wires its buttons to CustomButtonHandler, then calls handleThemeClick and
 * handleNavigation in that order. Per-row state, such as the live card's Handler and Timer or a
 * recycler's layout manager, lives on the holder and is reset on each bind because holders are
 * recycled. The navigation control rewrites the stored row's META and MESSAGE through the content
 * resolver and broadcasts a local update.
 */
package com.zoho.chat.chatview.handlers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.chatview.adapter.ButtonAdapter;
import com.zoho.chat.chatview.adapter.FormattedMessageAdapter;
import com.zoho.chat.chatview.listeners.AbstractTouchListener;
import com.zoho.chat.chatview.listeners.OnMessageItemClickListener;
import com.zoho.chat.chatview.messagesobject.FormattedMessage;
import com.zoho.chat.chatview.ui.ActImagePreview;
import com.zoho.chat.chatview.ui.FormattedMessageActivity;
import com.zoho.chat.chatview.util.ChatMessageAdapterUtil;
import com.zoho.chat.chatview.util.QuickButtonParser;
import com.zoho.chat.chatview.viewholder.BaseViewHolder;
import com.zoho.chat.chatview.viewholder.PrimeTimeViewHolder;
import com.zoho.chat.chatview.viewholder.Theme0ViewHolder;
import com.zoho.chat.chatview.viewholder.Theme10ViewHolder;
import com.zoho.chat.chatview.viewholder.Theme1ViewHolder;
import com.zoho.chat.chatview.viewholder.Theme2ViewHolder;
import com.zoho.chat.chatview.viewholder.Theme3ViewHolder;
import com.zoho.chat.chatview.viewholder.Theme4ViewHolder;
import com.zoho.chat.chatview.viewholder.Theme5ViewHolder;
import com.zoho.chat.chatview.viewholder.Theme6ViewHolder;
import com.zoho.chat.chatview.viewholder.Theme7ViewHolder;
import com.zoho.chat.chatview.viewholder.Theme8ViewHolder;
import com.zoho.chat.chatview.viewholder.Theme9ViewHolder;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.ui.CustomLinkMovementMethod;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.chat.video.primetime.PrimeTimeActivity;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.image.CliqImageLoader;
import com.zoho.cliq.chatclient.image.CliqImageUrls;
import com.zoho.cliq.chatclient.image.CliqImageUtil;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.parser.MentionsParser;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.remote.tasks.GetPrimeTimeDetailsTask;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.FontUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.chat.MarkDownUtil;
import com.zoho.cliq.chatclient.utils.chat.UrlImageUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.cliq.chatclient.utils.parser.SmileyParser;
import com.zoho.wms.common.HttpDataWraper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Holds only static methods and one constant array; callers pass the holder, the message row map
 * and the parsed metadata on every call.
 */
public class CustomMessagesHandler {

    /**
     * Read only by isPreviewThumbnail, which compares against the first entry alone.
     */
    private static final int[] PREVIEWTHUMBTHEMES = {0, 3, 6};

    /**
     * Public entry to handleText with the same arguments in the same order; esistingTime is passed
     * through to the quick-button parser.
     */
    public static void displayText(CliqUser cliqUser, Activity context, FontTextView msgView, String msg, int revison,
                                   Hashtable metaMapObj, String chid, String msgid, String time, boolean isTemp,
                                   int appColor, int messageColor, int linkColor, String searchkey, String esistingTime) {
        handleText(cliqUser,context,msgView,msg, revison, metaMapObj, chid, msgid, time, isTemp, appColor, messageColor, linkColor, searchkey, esistingTime);
    }

    /**
     * Public entry to setThemeClickListener; handleThemeClick also calls it after layout once it
     * knows the text is truncated.
     */
    public static void attachThemeClickListener(CliqUser cliqUser, Context context, View touchTarget, View rootView, boolean isLeft,
                                                OnMessageItemClickListener itemClickListener, HashMap messagemap,
                                                Hashtable metaMapObj)
    {
        setThemeClickListener(cliqUser,context,touchTarget,rootView,isLeft,itemClickListener,messagemap,metaMapObj);
    }

    /**
     * Binds a live-stream card. The card counts as live while end_time is -1 and as ended
     * otherwise. A live card asks the server once for fresh details and applies them on the UI
     * thread. An ended card drops the room from the "primechats" preference. Both states finish by
     * rendering a fixed status string through handleText.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void handlePrimeTime(CliqUser cliqUser, Activity context, PrimeTimeViewHolder holder, Hashtable metaMapObj,
                                       String msg, String chid, String msgid, String time, boolean isTemp, OnMessageItemClickListener itemClickListener,
                                       HashMap messagemap, int pos, int appColor, int messageColor, int linkColor, String localChatId) {
        // A missing key, a wrong cast or an unparsable time anywhere below is caught at the end,
        // so the bind stops partway and the views keep whatever they showed before.
        try {
            // The metadata must hold native_widget.data with join_link, title, start_time,
            // end_time, call_id and a creator table with name and id; get on a missing key returns
            // null, and the following toString throws.
            Hashtable<String, Object> nativeWidget = (Hashtable<String, Object>) metaMapObj.get("native_widget");
            Hashtable<String, Object> nativeWidgetData = (Hashtable<String, Object>) nativeWidget.get("data");
            String joinLink = nativeWidgetData.get("join_link").toString();
            String title = nativeWidgetData.get("title").toString();
            // Times are epoch milliseconds; an end_time of -1 marks a stream that is still running
            // and drives both the duration and the branch further down.
            long startTime = Long.parseLong(nativeWidgetData.get("start_time").toString());
            long endTime = Long.parseLong(nativeWidgetData.get("end_time").toString());
            // call_id is trimmed because it serves as the room key for the details request and for
            // removal from the preference map.
            String roomId = nativeWidgetData.get("call_id").toString().trim();
            Hashtable<String, Object> creator =
                    (Hashtable<String, Object>) nativeWidgetData.get("creator");
            String userName = creator.get("name").toString();
            String userId = creator.get("id").toString();
            // A row without REVISION gets -1, which sends handleText down its legacy HTML path
            // (revision <= 0).
            int revision = messagemap.containsKey("REVISION") ? ZCUtil.getInteger(messagemap.get("REVISION")) : -1;
            // A recycled holder may still carry a Timer from its previous message; it is
            // cancelled, purged and dropped before this bind.
            if(holder.primeTimer != null) {
                holder.primeTimer.cancel();
                holder.primeTimer.purge();
                holder.primeTimer = null;
            }
            // The incoming msg argument is replaced, so the text shown depends only on the live or
            // ended state and never on the message body.
            msg = context.getResources().getString(R.string.chat_primetime_livecard_started);
            ViewUtil.setFont(cliqUser, holder.primeTimeTitle, FontUtil.getTypeface("Roboto-Medium"));
            ViewUtil.setFont(cliqUser, holder.primeTimeLiveText, FontUtil.getTypeface("Roboto-Medium"));
            ViewUtil.setFont(cliqUser, holder.primeTimeViewersCount, FontUtil.getTypeface("Roboto-Medium"));
            ViewUtil.setFont(cliqUser, holder.primeTimeTime, FontUtil.getTypeface("Roboto-Medium"));
            // Falls back to "0" when the server data carries no viewers_count.
            String viewersCount = "0";
            if(nativeWidgetData.containsKey("viewers_count")){
                viewersCount = nativeWidgetData.get("viewers_count").toString();
            }
            // The avatar URL comes from CliqImageUrls.get(1, userId); the loader also receives a
            // placeholder built from the creator's name and the app color.
            String avatarUrl = CliqImageUrls.INSTANCE.get(1,userId);
            CliqImageLoader.INSTANCE.loadImage(context,
                    cliqUser,
                    holder.primeTimeImage,
                    avatarUrl,
                    CliqImageUtil.INSTANCE.getPlaceHolder(userName, holder.primeTimeImage.getWidth(),ColorConstants.getAppColor(cliqUser)),
                    userId,
                    true);
            holder.primeTimeTitle.setText(title);
            holder.primeTimeViewersCount.setText(viewersCount);
            // Live streams measure from start_time to now, ended ones from start_time to end_time.
            // Example: start 1,000,000 and end 4,725,000 give 3,725,000 ms.
            long millis = endTime == -1 ? System.currentTimeMillis() - startTime : endTime - startTime;
            String hms = "";
            long h,m,s;
            // Continuing the example: 3,725,000 ms gives h = 1, m = 62 - 60 = 2 and s = 3725 -
            // 3720 = 5.
            h = TimeUnit.MILLISECONDS.toHours(millis);
            m = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis));
            s = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis));
            // The hour part appears only when non-zero, so 3,725,000 ms shows "1:02:05" and 65,000
            // ms shows "01:05"; minutes and seconds are always two digits.
            hms = h != 0 ? h+":" : "";
            hms += String.format("%02d:%02d", m,s);
            holder.primeTimeTime.setText(hms);
            // These four lines restore the live look, since a recycled holder may have been left
            // in the ended state by an earlier bind.
            holder.primeTimeLiveText.setVisibility(View.VISIBLE);
            holder.primeTimeIcon.clearColorFilter();
            holder.primeTimeViewersIcon.setVisibility(View.VISIBLE);
            holder.primeTimeViewersCountParent.setVisibility(View.GONE);
            // The join button is offered only when the creator is someone other than the signed-in
            // user.
            if(!CommonUtil.isSameUser(cliqUser, userId)) {
                holder.primeTimeJoinButtonParent.setVisibility(View.VISIBLE);
                // A dark theme uses a fixed color resource for the button; otherwise the parsed
                // app color is used. Both get 4 dp rounded corners.
                if(com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)){
                    GradientDrawable backgroundSend = new GradientDrawable();
                    backgroundSend.setColor(context.getResources().getColor(R.color.chat_theme_custombtn_more_icon_bluedark));
                    backgroundSend.setCornerRadius(ViewUtil.dpToPx(4));
                    holder.primeTimeJoinButtonParent.setBackground(backgroundSend);
                } else {
                    GradientDrawable backgroundSend = new GradientDrawable();
                    backgroundSend.setColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
                    backgroundSend.setCornerRadius(ViewUtil.dpToPx(4));
                    holder.primeTimeJoinButtonParent.setBackground(backgroundSend);
                }

                // One listener handles tap, long press and pressed-state feedback for the join
                // button.
                AbstractTouchListener abstractTouchListener = new AbstractTouchListener() {
                    @Override
                    public boolean onClick(View view, MotionEvent event) {
                        // When PrimeTimeActivity.getInstance() returns an instance, its exitPip is
                        // called and no join is attempted.
                        if(PrimeTimeActivity.getInstance() != null) {
                            PrimeTimeActivity.getInstance().exitPip();
                            return false;
                        }
                        // Joining goes to CustomButtonHandler.handlePrimetime with the join link,
                        // chid and time only when the network is reported available.
                        if(ChatServiceUtil.isNetworkAvailable()){
                            CustomButtonHandler.handlePrimetime(cliqUser,context,joinLink,chid,time);
                        }
                        else {
                            // Without a network connection the user sees a dialog that can only be
                            // closed with its OK button, because it is not cancelable.
                            new AlertDialog.Builder(context)
                                    .setMessage(R.string.chat_network_nointernet)
                                    .setPositiveButton(R.string.ok, null)
                                    .setCancelable(false)
                                    .show();
                        }
                        return false;
                    }

                    @Override
                    public void onLongClick(View view, MotionEvent event) {
                        if (itemClickListener != null) {
                            // The long-press point is the touch position inside the view, offset
                            // by the left and top of the rectangle that globalVisibleRect returns
                            // for the view.
                            Rect startBounds = android.support.v4.media.TextListLayoutSteps.globalVisibleRect(view);
                            int dx = (int) (startBounds.left + event.getX());
                            int dy = (int) (startBounds.top + event.getY());
                            itemClickListener.onContentLongClick(messagemap, holder.itemView, holder.isLeft(), dx, dy);
                        }
                    }

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Shows the pressed state from ACTION_DOWN to ACTION_UP, then hands the
                        // event to super.onTouch, so the base class still sees every event.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            v.setPressed(true);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.setPressed(false);
                        }
                        return super.onTouch(v, event);
                    }
                };

                holder.primeTimeJoinButton.setOnTouchListener(abstractTouchListener);
            }
            // Live stream: one details request is sent, and its reply may end the card or refresh
            // the viewer count.
            if(endTime == -1) {
                // Callbacks still queued on the previous bind's handler are removed so they cannot
                // touch this card.
                if (holder.primeHandler != null) {
                    holder.primeHandler.removeCallbacksAndMessages(null);
                }
                // The Handler is created without arguments, so it uses the looper of the binding
                // thread. A new instance per bind also acts as an identity token for the reply
                // below.
                holder.primeHandler = new Handler();

                // Captured as a local so the callback can compare it with whatever handler the
                // holder carries when the reply arrives.
                final Handler primeHandler = holder.primeHandler;
                // Requests the current details of the room named by call_id; the last constructor
                // argument is false.
                GetPrimeTimeDetailsTask task = new GetPrimeTimeDetailsTask(cliqUser, roomId, false);
                CliqExecutor.execute(task, new CliqTask.Listener() {
                    @Override
                    public void completed(CliqUser currentuser, CliqResponse response) {
                        // The reply is parsed on the worker; the card is updated on this bind's handler.
                        Object details = HttpDataWraper.getObject((String) response.getData());
                        // Replies that do not parse into a Hashtable are ignored, and the card
                        // keeps its bound values.
                        if (details instanceof Hashtable) {
                            primeHandler.post(() -> {
                                // When the holder was rebound after the request went out, it holds
                                // a different handler or none, so this stale reply is dropped
                                // rather than painted onto another message.
                                if (primeHandler == holder.primeHandler) {
                                    onUpdate((Hashtable<String, Object>) details);
                                }
                            });
                        }
                    }

                    // Applies the fresh details. Only the status text and the viewer count change;
                    // the icon, join button and timer are left as bound.
                    public void onUpdate(Hashtable<String, Object> data) {
                        // A non-null end_time means the stream has stopped, so queued callbacks
                        // are cleared and the message is re-rendered with the "ended" string.
                        if(data.containsKey("end_time") && data.get("end_time") != null) {
                            // Reads the holder's handler, which the identity check just above made
                            // equal to the handler this reply was posted on.
                            holder.primeHandler.removeCallbacksAndMessages(null);
                            handleText(cliqUser, context, holder.primeTimeMsg, context.getResources().getString(R.string.chat_primetime_livecard_ended),
                                    revision, metaMapObj, chid, msgid, time, isTemp, appColor, messageColor, linkColor, localChatId, time);
                        }
                        else {
                            // Same "0" fallback as at bind time, applied to the refreshed data.
                            String viewersCount = "0";
                            if(data.containsKey("viewers_count")){
                                viewersCount = data.get("viewers_count").toString();
                            }
                            holder.primeTimeViewersCount.setText(viewersCount);
                        }
                    }
                });
            } else {
                // Ended stream: any timer or handler from a live bind is cleared. Nulling the
                // handler makes replies still in flight fail the identity check.
                if(holder.primeTimer != null) {
                    holder.primeTimer.cancel();
                    holder.primeTimer.purge();
                    holder.primeTimer = null;
                }
                if (holder.primeHandler != null) {
                    holder.primeHandler.removeCallbacksAndMessages(null);
                    holder.primeHandler = null;
                }
                // Tints the icon with the ended color; the live branch clears this filter again
                // when a holder is reused.
                holder.primeTimeIcon.setColorFilter(context.getResources().getColor(R.color.chat_primetime_icon_end_tint));
                holder.primeTimeJoinButtonParent.setVisibility(View.GONE);
                holder.primeTimeLiveText.setVisibility(View.GONE);
                // The suffix is stripped before it is appended, so rebinding never stacks it.
                // Example: "12 watched" becomes "12", then "12 watched".
                holder.primeTimeViewersCount.setText(holder.primeTimeViewersCount.getText().toString().replace(" watched", "")+" watched");
                holder.primeTimeViewersIcon.setVisibility(View.GONE);
                holder.primeTimeViewersCountParent.setVisibility(View.VISIBLE);
                msg = context.getResources().getString(R.string.chat_primetime_livecard_ended);
                // "primechats" holds "key=value" pairs separated by commas, stored per zuid.
                // Example: "r1=a, r2=b" splits into "r1=a" and " r2=b", and trim gives keys r1 and
                // r2. An entry without "=" makes the [1] index throw, and the outer catch ends the
                // bind.
                SharedPreferences prefs = CommonUtil.getMySharedPreference(cliqUser.getZuid());
                String primechatenabled = prefs.getString("primechats", null);
                HashMap prime_chat_map = new HashMap();
                if(primechatenabled != null && !primechatenabled.equals("")) {
                    String[] primeChatarr = primechatenabled.split(",");
                    for(String temp : primeChatarr) {
                        String[] primeChatMap = temp.split("=");
                        prime_chat_map.put(primeChatMap[0].trim(), primeChatMap[1].trim());
                    }
                }
                // The ended room is removed; removing a key that is not present leaves the map
                // unchanged.
                prime_chat_map.remove(roomId);
                // HashMap.toString renders "{r2=b}"; dropping the braces writes back "r2=b" in the
                // format read above. An empty map gives "{}" and is stored as "".
                String str = prime_chat_map.toString();
                str = str.substring(1,str.length() - 1).trim();
                // apply() writes asynchronously, so the edit does not block binding.
                prefs.edit().putString("primechats", str).apply();
            }

            // Runs for both states, with msg set to the started or ended string above.
            handleText(cliqUser,context,holder.primeTimeMsg,msg, revision, metaMapObj, chid, msgid, time, isTemp, appColor, messageColor, linkColor, localChatId, time);

        } catch (Exception e) {
            // Only builds a stack-trace string; nothing is rethrown.
            Log.getStackTraceString(e);
        }
    }

    /**
     * Turns raw message text into the displayed spannable in a fixed pipeline: line formatting,
     * then HTML and mention parsing, then smiley spans, then quick-button spans, then an optional
     * search highlight. It then sets the text, colors and link handling.
     */
    private static void handleText(CliqUser cliqUser, Activity context,TextView tv, String message, int revision,
                                   Hashtable<String, Object> metaMapObj, String chid, String msgid, String msgtime,
                                   boolean isTemp, int appColor, int messageColor, int linkColor, String searchkey, String esistingTime) {
        // For revision <= 0 the text is treated as HTML: newlines become <br />, back-to-back
        // blockquotes are joined with a break, and <hr> becomes a break plus a row of box-drawing
        // characters. Higher revisions go through applyLineMarkDown instead. The revision >= 1
        // flag also selects how quick-button markdown is reformatted. Example: a row without
        // REVISION (-1) takes the HTML path.
        message = QuickButtonParser.reformatQuickbuttonMarkDown(revision >= 1, revision <= 0 ? message.replaceAll("\n", "<br />").replaceAll("</blockquote><blockquote>", "<br />").replaceAll("<hr>", "<br />\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500") : MarkDownUtil.applyLineMarkDown(message));
        // The final argument tells the parser whether the text is legacy HTML, matching the branch
        // above.
        Spannable spannable = MentionsParser.parseHtmlData(cliqUser, context, message, tv, false, true, 0, false, metaMapObj, chid, revision <= 0);
        spannable = SmileyParser.getInstance().addMessageSmileySpans(tv, spannable);
        // Quick-button parsing needs the view's background height and the message identifiers,
        // which quick buttons use when they are tapped.
        spannable = QuickButtonParser.parseQuickButton(cliqUser,revision, tv, ViewUtil.getBackgroundHeight(tv), context, spannable, metaMapObj, chid, msgid, ZCUtil.getString(msgtime), isTemp, appColor, esistingTime);
        // Search highlighting is skipped when searchkey is null.
        if (searchkey != null) {
            spannable = ChatAdapterMessagesHandler.applySearchSpannable(cliqUser, spannable, searchkey, false);
        }
        tv.setText(spannable);
        // A messageColor of 0 leaves the view's existing text and link colors in place.
        if(messageColor !=0){
            tv.setTextColor(messageColor);
            tv.setLinkTextColor(linkColor);
        }
        // setMovementMethod makes a TextView focusable, clickable and long-clickable, so the three
        // calls below must come after it to turn those back off. Themes that want taps on the text
        // re-enable them after this method returns.
        tv.setMovementMethod(CustomLinkMovementMethod.getInstance());
        tv.setFocusable(false);
        tv.setClickable(false);
        tv.setLongClickable(false);
    }

    /**
     * Binds a theme whose body is a list of formatted parts shown in a nested RecyclerView instead
     * of a single text view. Image taps and long presses from the adapter are forwarded to the
     * chat's item listener.
     */
    public static void handleTheme0(CliqUser cliqUser, Activity context, int pktype, Theme0ViewHolder holder, Hashtable metaMapObj, String msg,
                                    String chid, String msgId, boolean istempmsg, OnMessageItemClickListener itemClickListener, HashMap messagemap,
                                    int pos, int appColor, int messageColor, int linkColor, String localChatId) {

        // ISTEMP values 1 and 2 both count as temporary; any other value, including a missing key,
        // does not.
        boolean isTemp = ZCUtil.getInteger(messagemap.get("ISTEMP")) == 1 || ZCUtil.getInteger(messagemap.get("ISTEMP")) == 2;
        String msgid = ZCUtil.getString(messagemap.get("MSGID"));
        String chatMessage = ZCUtil.getString(messagemap.get("MESSAGE"));
        // The list is built from the MESSAGE column and the metadata, not from the msg argument.
        ArrayList<FormattedMessage> formattedmsgList = ChatMessageAdapterUtil.getFormattedMessageList(chatMessage,metaMapObj);
        // Three colors feed the adapter: the left-bubble text color from the theme attribute, and
        // the app color twice, for topic and markdown tinting.
        int bubbleTextColor = ViewUtil.getAttributeColor(context, R.attr.chat_messageadapter_textcolor_left);
        int topicFilterColor = Color.parseColor(ColorConstants.getAppColor(cliqUser));
        int markdownFilterColor = Color.parseColor(ColorConstants.getAppColor(cliqUser));
        // Here the adapter receives ZCUtil.getLong(msgId); handleTheme10 passes msgtime in the
        // same position.
        FormattedMessageAdapter formattedMessageAdapter = new FormattedMessageAdapter(cliqUser, holder.isLeft(), pktype, context, chid, ZCUtil.getLong(msgId), formattedmsgList, metaMapObj, isTemp,
                bubbleTextColor, topicFilterColor, markdownFilterColor, msgid, messagemap, localChatId);
        // Nested scrolling is turned off so this inner list does not take part in nested scrolling
        // with the chat list around it.
        holder.formattedmsgrecyclerview.setNestedScrollingEnabled(false);
        holder.formattedmsgrecyclerview.setAdapter(formattedMessageAdapter);
        // A new LinearLayoutManager is created and stored on the holder on every bind.
        holder.layoutManager = new LinearLayoutManager(context);
        holder.formattedmsgrecyclerview.setLayoutManager(holder.layoutManager);
        // Declares that item changes do not change the RecyclerView's own size.
        holder.formattedmsgrecyclerview.setHasFixedSize(true);
        formattedMessageAdapter.setClickListener(new FormattedMessageAdapter.ItemClickListener() {
            @Override
            public void onImagePreview(File imgFile, String fileName, Rect startBounds, int position) {
                Rect offset = new Rect();
                Point globalOffset = new Point();
                holder.formattedmsgrecyclerview.getGlobalVisibleRect(offset, globalOffset);
                startBounds.offset(-globalOffset.x, -globalOffset.y);
                offset.offset(-globalOffset.x, -globalOffset.y);
                itemClickListener.onImagePreview(imgFile, fileName, startBounds);
            }

            @Override
            public void onContentLongClick(View itemview, boolean isLeft, int x, int y) {
                // Long presses inside an item are reported with this message's row map, so the
                // chat sees a long press on the whole message.
                itemClickListener.onContentLongClick(messagemap, itemview, isLeft, x, y);
            }
        });
        // No text view is passed, so the whole list opens the formatted view only when the
        // metadata holds "formattedmsg"; otherwise its touch listener is cleared.
        handleThemeClick(cliqUser, context, holder.formattedmsgrecyclerview, holder.itemView, holder.isLeft(), itemClickListener,
                messagemap, metaMapObj, null, null);
        handleNavigation(cliqUser,context,holder.navigateBackParent,messagemap);
    }

    /**
     * Binds a card with body text, an optional thumbnail, an optional title and up to one inline
     * button, with any further buttons offered in a list dialog. An extra section holding image,
     * title and buttons is shown only when at least one of them exists.
     */
    public static void handleTheme1(CliqUser cliqUser, Activity context, Theme1ViewHolder holder, Hashtable metaMapObj, String msg,
                                    String chid, String msgId, String msgtime, boolean isTemp, OnMessageItemClickListener itemClickListener,
                                    HashMap messagemap, int pos, int appColor, int messageColor, int linkColor, String searchkey, String localChatId) {

        ArrayList buttonsList = null;
        // usermessagedetails must be present; a missing entry throws at the next line, outside any
        // try.
        Hashtable messageDetails = (Hashtable) metaMapObj.get("usermessagedetails");
        Object imageUrl = messageDetails.get("thumbnail_url");
        Object imageId = messageDetails.get("thumbnail_id");
        Object msgTitle = messageDetails.get("msg_title");
        try {
            // Any failure while building the button list leaves it null, which is treated the same
            // as a card with no buttons.
            buttonsList = ChatMessageAdapterUtil.getButtonObject(metaMapObj,messageDetails.get("buttons"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        int revision = messagemap.containsKey("REVISION") ? ZCUtil.getInteger(messagemap.get("REVISION")) : -1;
        handleText(cliqUser, context, holder.customMsgMsg, msg, revision, metaMapObj, chid, msgId, msgtime, isTemp, appColor, messageColor, linkColor, searchkey,
                localChatId);
        //Image
        if (imageUrl == null && imageId == null && msgTitle == null && buttonsList == null) {
            // The whole extra section is hidden only when thumbnail URL, thumbnail id, title and
            // buttons are all absent.
            holder.customMsgExtraView.setVisibility(View.GONE);
        }  else {
            holder.customMsgExtraView.setVisibility(View.VISIBLE);
            // With neither a URL nor an id, only the image view is hidden and the title and
            // buttons can still show.
            if (imageUrl == null && imageId == null) {
                holder.customMsgImage.setVisibility(View.GONE);
            } else {
                holder.customMsgImage.setVisibility(View.VISIBLE);
                String temp = "";
                // A URL is preferred over an id; the id case sets isPath (imageUrl == null), so
                // displayImage treats the value as a path rather than a URL.
                if (imageUrl != null) {
                    temp = androidx.databinding.SubstringAndConcatSteps.concat(temp, imageUrl);
                } else {
                    temp = androidx.databinding.SubstringAndConcatSteps.concat(temp, imageId);
                }
                // The thumbnail is tappable for preview (isClickable true) and square (isRound
                // false).
                displayImage(cliqUser, context, holder.customMsgImage, holder.brokenImage, temp, imageUrl == null, true, false, itemClickListener,
                        holder, messagemap, pos);
            }
            if (msgTitle != null) {
                holder.customMgTitle.setVisibility(View.VISIBLE);
                ViewUtil.setFont(cliqUser, holder.customMgTitle, FontUtil.getTypeface("Roboto-Medium"));
                // The title is HTML-unescaped and set as plain text.
                holder.customMgTitle.setText(ZCUtil.unescapeHtml(""+msgTitle));
            } else {
                holder.customMgTitle.setVisibility(View.GONE);
            }
            if (buttonsList != null) {
                holder.customMsgButtonHolder.setVisibility(View.VISIBLE);
                // The progress spinner and tick are tinted with the app color before either is
                // shown.
                holder.customMsgButtonProgress.getIndeterminateDrawable().setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN);
                holder.customMsgButtonTick.setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN);
                holder.customMsgButtonProgress.getIndeterminateDrawable().setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN);
                holder.customMsgButtonTick.setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN);
                // With exactly one button, the more control is hidden and only the inline button
                // remains.
                if (buttonsList.size() == 1) {
                    holder.customMsgButtonMoreView.setVisibility(View.GONE);
                } else {
                    holder.customMsgButtonMoreView.setVisibility(View.VISIBLE);
                    final ArrayList finalButtonslist = buttonsList;
                    holder.customMsgButtonMoreView.setOnTouchListener(new AbstractTouchListener() {
                        @Override
                        public boolean onClick(View view, MotionEvent event) {
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, ColorConstants.getTheme(cliqUser));
                            builder.setTitle(context.getResources().getString(R.string.chat_custommessage_dialog_title));
                            // getMoreButtonTextList(list, 1) lists the buttons after the first, so
                            // dialog item i maps to list entry i + 1. Example: with 3 buttons the
                            // dialog shows 2 items, and tapping item 0 runs button 1.
                            builder.setItems(CustomButtonHandler.getMoreButtonTextList(finalButtonslist, 1), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Hashtable buttonDetail = (Hashtable) finalButtonslist.get(i + 1);
                                    Hashtable actions = (Hashtable) buttonDetail.get("action");
                                    // Dialog choices run through handleButtonClick with the
                                    // "click" event and the button's own "index" value, not with
                                    // its position in the list.
                                    CustomButtonHandler.handleButtonClick(cliqUser, context, actions, chid, msgId, msgtime, ZCUtil.getString(buttonDetail.get("index")),
                                            isTemp, "click", localChatId);
                                }
                            });
                            builder.show();
                            return false;
                        }

                        @Override
                        public void onLongClick(View view, MotionEvent event) {
                            if (itemClickListener != null) {
                                Rect startBounds = android.support.v4.media.TextListLayoutSteps.globalVisibleRect(view);
                                int dx = (int) (startBounds.left + event.getX());
                                int dy = (int) (startBounds.top + event.getY());
                                itemClickListener.onContentLongClick(messagemap, holder.itemView, holder.isLeft(), dx, dy);
                            }
                        }

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                v.setPressed(true);
                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                v.setPressed(false);
                            }
                            return super.onTouch(v, event);
                        }
                    });
                }
                // The first button is the inline one, so the list must hold at least one entry
                // when this runs.
                Hashtable buttoninfo = (Hashtable) buttonsList.get(0);
                holder.custommsgButton1Text.setText(ZCUtil.getString(buttoninfo.get("label")));
                holder.customMsgButton1View.setOnTouchListener(new AbstractTouchListener() {
                    @Override
                    public boolean onClick(View view, MotionEvent event) {
                        Hashtable actions = (Hashtable) buttoninfo.get("action");
                        // The loader variant also receives the tapped view, unlike the dialog
                        // path.
                        CustomButtonHandler.handleButtonClickWithLoader(cliqUser, context, actions, chid, msgId, msgtime, ZCUtil.getString(buttoninfo.get("index")),
                                isTemp, "click", view, localChatId, null);
                        return true;
                    }

                    @Override
                    public void onLongClick(View view, MotionEvent event) {
                        if (itemClickListener != null) {
                            Rect startBounds = android.support.v4.media.TextListLayoutSteps.globalVisibleRect(view);
                            int dx = (int) (startBounds.left + event.getX());
                            int dy = (int) (startBounds.top + event.getY());
                            itemClickListener.onContentLongClick(messagemap, holder.itemView, holder.isLeft(), dx, dy);
                        }
                    }

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            v.setPressed(true);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.setPressed(false);
                        }
                        return super.onTouch(v, event);
                    }
                });
            } else {
                holder.customMsgButtonHolder.setVisibility(View.GONE);
            }
        }
        // The title is passed as the header only when present, so handleThemeClick checks its
        // truncation only in that case.
        handleThemeClick (cliqUser, context,holder.themeParent,holder.itemView,holder.isLeft(),itemClickListener,
                messagemap, metaMapObj, holder.customMsgMsg, msgTitle != null ? holder.customMgTitle : null);
        handleNavigation(cliqUser,context,holder.navigateBackParent,messagemap);
    }


    /**
     * Binds a formatted-message card like theme 0 and adds an inline first button whose color
     * follows the button's "type". The buttons after the first go to a list dialog.
     */
    public static void handleTheme10(CliqUser cliqUser, Activity context, int pktype, Theme10ViewHolder holder, Hashtable metaMapObj, String msg,
                                     String chid, String msgId, String msgtime, boolean isTemp, OnMessageItemClickListener itemClickListener,
                                     HashMap messagemap, int pos, int appColor, int messageColor, int linkColor, String localChatId) {

        // MSGID is cast directly, so a value that is not a String throws here; theme 0 converts it
        // with ZCUtil.getString instead.
        String msgid = (String) messagemap.get("MSGID");
        // usermessagedetails must be present, since its buttons entry is read next outside the
        // try.
        Hashtable messageDetails = (Hashtable) metaMapObj.get("usermessagedetails");
        ArrayList buttonsList = null;
        try {
            buttonsList = ChatMessageAdapterUtil.getButtonObject(metaMapObj,messageDetails.get("buttons"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (buttonsList != null) {
            holder.customMsgButtonHolder.setVisibility(View.VISIBLE);
            holder.customMsgButtonProgress.getIndeterminateDrawable().setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN);
            holder.customMsgButtonTick.setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN);
            // The more control appears only for two or more buttons.
            if (buttonsList.size() > 1) {
                holder.customMsgButtonMoreView.setVisibility(View.VISIBLE);
                final ArrayList finalButtonslist = buttonsList;
                holder.customMsgButtonMoreView.setOnTouchListener(new AbstractTouchListener() {
                    @Override
                    public boolean onClick(View view, MotionEvent event) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, ColorConstants.getTheme(cliqUser));
                        builder.setTitle(context.getResources().getString(R.string.chat_custommessage_dialog_title));
                        // Offset 1: dialog item i runs button i + 1, the same mapping as theme 1.
                        builder.setItems(CustomButtonHandler.getMoreButtonTextList(finalButtonslist, 1), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Hashtable buttonDetail = (Hashtable) finalButtonslist.get(i + 1);
                                Hashtable actions = (Hashtable) buttonDetail.get("action");
                                CustomButtonHandler.handleButtonClick(cliqUser, context, actions, chid, msgId, msgtime, ZCUtil.getString(buttonDetail.get("index"))
                                        , isTemp, "click", localChatId);
                            }
                        });
                        builder.show();
                        return false;
                    }

                    @Override
                    public void onLongClick(View view, MotionEvent event) {
                        if (itemClickListener != null) {
                            Rect startBounds = android.support.v4.media.TextListLayoutSteps.globalVisibleRect(view);
                            int dx = (int) (startBounds.left + event.getX());
                            int dy = (int) (startBounds.top + event.getY());
                            itemClickListener.onContentLongClick(messagemap, holder.itemView, holder.isLeft(), dx, dy);
                        }
                    }

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            v.setPressed(true);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.setPressed(false);
                        }
                        return super.onTouch(v, event);
                    }
                });
            } else {
                holder.customMsgButtonMoreView.setVisibility(View.GONE);
            }
            // The inline button is the first entry, so a non-empty list is required here.
            Hashtable buttoninfo = (Hashtable) buttonsList.get(0);
            int btnTintColor = 0;
            // A "type" of "+" picks the plus color and any other type the minus color; a missing
            // "type" picks the default color. Example: type "-" gives the minus color.
            if (buttoninfo.containsKey("type")) {
                if ("+".equals(buttoninfo.get("type"))) {
                    btnTintColor = ViewUtil.getAttributeColor(context,R.attr.chat_inline_button_plus);
                } else {
                    btnTintColor = ViewUtil.getAttributeColor(context,R.attr.chat_inline_button_minus);
                }
            } else {
                btnTintColor = ViewUtil.getAttributeColor(context,R.attr.chat_inline_button_default);
            }
            // Progress and tick are hidden and the label shown, resetting a recycled holder that
            // may have been left mid-action.
            holder.customMsgButtonProgress.setVisibility(View.GONE);
            holder.customMsgButtonTick.setVisibility(View.GONE);
            holder.custommsgButton1Text.setVisibility(View.VISIBLE);
            holder.custommsgButton1Text.setText(ZCUtil.getString(buttoninfo.get("label")));
            holder.custommsgButton1Text.setTextColor(btnTintColor);
            holder.custommsgButton1Text.setLinkTextColor(linkColor);
            // These filters overwrite the app-color tint set when the button holder was shown, so
            // the final tint is the type-based color.
            holder.customMsgButtonProgress.getIndeterminateDrawable().setColorFilter(btnTintColor, PorterDuff.Mode.SRC_IN);
            holder.customMsgButtonTick.setColorFilter(btnTintColor, PorterDuff.Mode.SRC_IN);
            holder.customMsgButton1View.setOnTouchListener(new AbstractTouchListener() {
                @Override
                public boolean onClick(View view, MotionEvent event) {
                    Hashtable actions = (Hashtable) buttoninfo.get("action");
                    CustomButtonHandler.handleButtonClickWithLoader(cliqUser, context, actions, chid, msgId, msgtime, ZCUtil.getString(buttoninfo.get("index")),
                            isTemp, "click", view, localChatId, null);
                    return false;
                }

                @Override
                public void onLongClick(View view, MotionEvent event) {
                    if (itemClickListener != null) {
                        Rect startBounds = android.support.v4.media.TextListLayoutSteps.globalVisibleRect(view);
                        int dx = (int) (startBounds.left + event.getX());
                        int dy = (int) (startBounds.top + event.getY());
                        itemClickListener.onContentLongClick(messagemap, holder.itemView, holder.isLeft(), dx, dy);
                    }
                }

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.setPressed(true);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.setPressed(false);
                    }
                    return super.onTouch(v, event);
                }
            });
        } else {
            // With no buttons, the divider line is hidden together with the button row.
            holder.lineview.setVisibility(View.GONE);
            holder.customMsgButtonHolder.setVisibility(View.GONE);
        }
        // Temporary state is computed again from ISTEMP (1 or 2) for the adapter, separately from
        // the isTemp argument used by the buttons.
        boolean isTempMessage = ZCUtil.getInteger(messagemap.get("ISTEMP")) == 1 || ZCUtil.getInteger(messagemap.get("ISTEMP")) == 2;
        String chatMessage = ZCUtil.getString(messagemap.get("MESSAGE"));
        // The extra true argument is the only difference from theme 0's call that builds the list.
        ArrayList<FormattedMessage> formattedmsgList = ChatMessageAdapterUtil.getFormattedMessageList(chatMessage,metaMapObj,true);
        int bubbleTextColor = ViewUtil.getAttributeColor(context, R.attr.chat_messageadapter_textcolor_left);
        int topicFilterColor = Color.parseColor(ColorConstants.getAppColor(cliqUser));
        int markdownFilterColor = Color.parseColor(ColorConstants.getAppColor(cliqUser));
        // The adapter gets ZCUtil.getLong(msgtime) where theme 0 passes the message id.
        FormattedMessageAdapter formattedMessageAdapter = new FormattedMessageAdapter(cliqUser, holder.isLeft(), pktype, context, chid, ZCUtil.getLong(msgtime), formattedmsgList, metaMapObj, isTempMessage,
                bubbleTextColor, topicFilterColor, markdownFilterColor, msgid, messagemap, localChatId);
        holder.formattedmsgrecyclerview.setAdapter(formattedMessageAdapter);
        holder.layoutManager = new LinearLayoutManager(context);
        holder.formattedmsgrecyclerview.setLayoutManager(holder.layoutManager);
        holder.formattedmsgrecyclerview.setHasFixedSize(true);
        formattedMessageAdapter.setClickListener(new FormattedMessageAdapter.ItemClickListener() {
            @Override
            public void onImagePreview(File imgFile, String fileName, Rect startBounds, int position) {
                Rect offset = new Rect();
                Point globalOffset = new Point();
                holder.formattedmsgrecyclerview.getGlobalVisibleRect(offset, globalOffset);
                // Converts the image's screen bounds to bounds relative to the list, as in theme
                // 0.
                startBounds.offset(-globalOffset.x, -globalOffset.y);
                offset.offset(-globalOffset.x, -globalOffset.y);
                itemClickListener.onImagePreview(imgFile, fileName, startBounds);
            }

            @Override
            public void onContentLongClick(View itemview, boolean isLeft, int x, int y) {
                itemClickListener.onContentLongClick(messagemap, itemview, isLeft, x, y);
            }
        });
        // No text view is passed, so only a "formattedmsg" key in the metadata makes the list open
        // the formatted view.
        handleThemeClick(cliqUser, context, holder.formattedmsgrecyclerview, holder.itemView, holder.isLeft(), itemClickListener,
                messagemap, metaMapObj, null, null);
        handleNavigation(cliqUser,context,holder.navigateBackParent,messagemap);
    }

    /**
     * Binds a card with text, an optional thumbnail, a title and buttons. The body's line limit
     * depends on whether the image is shown.
     */
    public static void handleTheme2(CliqUser cliqUser, Activity context, Theme2ViewHolder holder, Hashtable metaMapObj, String msg,
                                    String chid, String msgId, String msgtime, boolean isTemp, OnMessageItemClickListener itemClickListener,
                                    HashMap messagemap, int pos, int appColor, int messageColor, int linkColor, String searchkey, String localChatId) {

        ArrayList buttonsList = null;
        Hashtable messageDetails = (Hashtable) metaMapObj.get("usermessagedetails");
        Object imageUrl = messageDetails.get("thumbnail_url");
        Object imageId = messageDetails.get("thumbnail_id");
        Object msgTitle = messageDetails.get("msg_title");
        try {
            buttonsList = ChatMessageAdapterUtil.getButtonObject(metaMapObj,messageDetails.get("buttons"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        int revision = messagemap.containsKey("REVISION") ? ZCUtil.getInteger(messagemap.get("REVISION")) : -1;
        handleText(cliqUser, context, holder.customMsgMsg, msg, revision, metaMapObj, chid, msgId, msgtime, isTemp, appColor, messageColor, linkColor, searchkey,
                localChatId);
        // Without an image the body may use 4 lines; with one it is cut to 2. Both end in an
        // ellipsis.
        if (imageUrl == null && imageId == null) {
            holder.customMsgImageHolder.setVisibility(View.GONE);
            holder.customMsgMsg.setMaxLines(4);
            holder.customMsgMsg.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            holder.customMsgMsg.setMaxLines(2);
            holder.customMsgMsg.setEllipsize(TextUtils.TruncateAt.END);
            holder.customMsgImageHolder.setVisibility(View.VISIBLE);
            String temp = "";
            if (imageUrl != null) {
                temp = androidx.databinding.SubstringAndConcatSteps.concat(temp, imageUrl);
            } else {
                temp = androidx.databinding.SubstringAndConcatSteps.concat(temp, imageId);
            }
            // Uses the variant with a broken-image fallback; the thumbnail is tappable and square.
            displayImage(cliqUser, context, holder.customMsgImage, holder.brokenImage, temp, imageUrl == null, true, false,
                    itemClickListener, holder, messagemap, pos);
        }
        if (msgTitle != null) {
            holder.customMsgTitle.setVisibility(View.VISIBLE);
            ViewUtil.setFont(cliqUser, holder.customMsgTitle, FontUtil.getTypeface("Roboto-Medium"));
            // The title is HTML-unescaped and set as plain text.
            holder.customMsgTitle.setText(ZCUtil.unescapeHtml(""+msgTitle));
        } else {
            holder.customMsgTitle.setVisibility(View.GONE);
        }
        if (buttonsList != null) {
            // Resets the button row to its idle look: spinner and tick hidden, label visible.
            holder.customMsgButtonProgress.setVisibility(View.GONE);
            holder.customMsgButtonTick.setVisibility(View.GONE);
            holder.customMsgButton1Text.setVisibility(View.VISIBLE);
            holder.customMsgButtonHolder.setVisibility(View.VISIBLE);
            holder.customMsgButtonProgress.getIndeterminateDrawable().setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN);
            holder.customMsgButtonTick.setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN);
            // A single button hides the more control.
            if (buttonsList.size() == 1) {
                holder.customMsgButtonMoreView.setVisibility(View.GONE);
            } else {
                holder.customMsgButtonMoreView.setVisibility(View.VISIBLE);
                final ArrayList finalButtonslist = buttonsList;
                holder.customMsgButtonMoreView.setOnTouchListener(new AbstractTouchListener() {
                    @Override
                    public boolean onClick(View view, MotionEvent event) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, ColorConstants.getTheme(cliqUser));
                        builder.setTitle(context.getResources().getString(R.string.chat_custommessage_dialog_title));
                        // Offset 1: dialog item i maps to button i + 1.
                        builder.setItems(CustomButtonHandler.getMoreButtonTextList(finalButtonslist, 1), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Hashtable buttonDetail = (Hashtable) finalButtonslist.get(i + 1);
                                Hashtable actions = (Hashtable) buttonDetail.get("action");
                                CustomButtonHandler.handleButtonClick(cliqUser, context, actions, chid, msgId, msgtime, ZCUtil.getString(buttonDetail.get("index")),
                                        isTemp, "click", localChatId);
                            }
                        });
                        builder.show();
                        return false;
                    }

                    @Override
                    public void onLongClick(View view, MotionEvent event) {
                        if (itemClickListener != null) {
                            Rect startBounds = android.support.v4.media.TextListLayoutSteps.globalVisibleRect(view);
                            int dx = (int) (startBounds.left + event.getX());
                            int dy = (int) (startBounds.top + event.getY());
                            itemClickListener.onContentLongClick(messagemap, holder.itemView, holder.isLeft(), dx, dy);
                        }
                    }

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            v.setPressed(true);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.setPressed(false);
                        }
                        return super.onTouch(v, event);
                    }
                });
            }
            // The first button is inline; the list must not be empty.
            Hashtable buttoninfo = (Hashtable) buttonsList.get(0);
            holder.customMsgButton1Text.setText(ZCUtil.getString(buttoninfo.get("label")));
            holder.customMsgButton1View.setOnTouchListener(new AbstractTouchListener() {
                @Override
                public boolean onClick(View view, MotionEvent event) {
                    Hashtable actions = (Hashtable) buttoninfo.get("action");
                    // The loader variant gets the tapped view along with the message identifiers
                    // and the button's "index".
                    CustomButtonHandler.handleButtonClickWithLoader(cliqUser, context, actions, chid, msgId, msgtime, ZCUtil.getString(buttoninfo.get("index")),
                            isTemp, "click", view, localChatId, null);
                    return false;
                }

                @Override
                public void onLongClick(View view, MotionEvent event) {
                    if (itemClickListener != null) {
                        Rect startBounds = android.support.v4.media.TextListLayoutSteps.globalVisibleRect(view);
                        int dx = (int) (startBounds.left + event.getX());
                        int dy = (int) (startBounds.top + event.getY());
                        itemClickListener.onContentLongClick(messagemap, holder.itemView, holder.isLeft(), dx, dy);
                    }
                }

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.setPressed(true);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.setPressed(false);
                    }
                    return super.onTouch(v, event);
                }
            });
        } else {
            holder.customMsgButtonHolder.setVisibility(View.GONE);
        }
        // The title is passed as the header only when present, so its truncation is checked only
        // then.
        handleThemeClick(cliqUser, context, holder.themeParent, holder.itemView, holder.isLeft(), itemClickListener,
                messagemap, metaMapObj, holder.customMsgMsg, msgTitle != null ? holder.customMsgTitle : null);
        handleNavigation(cliqUser,context,holder.navigateBackParent,messagemap);
    }


    /**
     * Binds a card that uses the preview-size thumbnail keys instead of the plain thumbnail keys.
     * Body lines are limited to 4 without an image and 2 with one.
     */
    public static void handleTheme3(CliqUser cliqUser, Activity context, Theme3ViewHolder holder, Hashtable metaMapObj, String msg,
                                    String chid, String msgId, String msgtime, boolean isTemp, OnMessageItemClickListener itemClickListener,
                                    HashMap messagemap, int pos, int appColor, int messageColor, int linkColor, String searchkey, String localChatId) {

        ArrayList buttonsList = null;
        Hashtable messageDetails = (Hashtable) metaMapObj.get("usermessagedetails");
        // Reads thumbnail_preview_url and thumbnail_preview_id, as themes 6 and 8 also do.
        Object imageUrl = messageDetails.get("thumbnail_preview_url");
        Object imageId = messageDetails.get("thumbnail_preview_id");
        Object msgTitle = messageDetails.get("msg_title");
        try {
            buttonsList = ChatMessageAdapterUtil.getButtonObject(metaMapObj,messageDetails.get("buttons"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        int revision = messagemap.containsKey("REVISION") ? ZCUtil.getInteger(messagemap.get("REVISION")) : -1;
        handleText(cliqUser, context, holder.customMsgMsg, msg, revision, metaMapObj, chid, msgId, msgtime, isTemp, appColor, messageColor, linkColor, searchkey,
                localChatId);
        //Image
        if (imageUrl == null && imageId == null) {
            holder.customMsgImageHolder.setVisibility(View.GONE);
            // Only the line limit changes here; the ellipsize mode is whatever the layout or an
            // earlier bind set.
            holder.customMsgMsg.setMaxLines(4);
        } else {
            holder.customMsgMsg.setMaxLines(2);
            holder.customMsgImageHolder.setVisibility(View.VISIBLE);
            String temp = "";
            if (imageUrl != null) {
                temp = androidx.databinding.SubstringAndConcatSteps.concat(temp, imageUrl);
            } else {
                temp = androidx.databinding.SubstringAndConcatSteps.concat(temp, imageId);
            }
            // Uses the variant with a broken-image fallback; the thumbnail is tappable and square.
            displayImage(cliqUser, context, holder.customMsgImage, holder.brokenImage, temp, imageUrl == null, true, false,
                    itemClickListener, holder, messagemap, pos);
        }
        if (msgTitle != null) {
            holder.customMsgTitle.setVisibility(View.VISIBLE);
            ViewUtil.setFont(cliqUser, holder.customMsgTitle, FontUtil.getTypeface("Roboto-Medium"));
            // The title is unescaped, parsed as HTML and concatenated with "", so the view
            // receives plain text without the HTML spans.
            holder.customMsgTitle.setText(""+Html.fromHtml(""+ZCUtil.unescapeHtml(""+msgTitle)));
        } else {
            holder.customMsgTitle.setVisibility(View.GONE);
        }
        if (buttonsList != null) {
            holder.customMsgButtonHolder.setVisibility(View.VISIBLE);
            holder.customMsgButtonProgress.getIndeterminateDrawable().setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN);
            holder.customMsgButtonTick.setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN);
            // With a single button, the divider line is hidden together with the more control.
            if (buttonsList.size() == 1) {
                holder.customMsgButtonMoreView.setVisibility(View.GONE);
                holder.lineview.setVisibility(View.GONE);
            } else {
                holder.customMsgButtonMoreView.setVisibility(View.VISIBLE);
                final ArrayList finalButtonslist = buttonsList;
                holder.customMsgButtonMoreView.setOnTouchListener(new AbstractTouchListener() {
                    @Override
                    public boolean onClick(View view, MotionEvent event) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, ColorConstants.getTheme(cliqUser));
                        builder.setTitle(context.getResources().getString(R.string.chat_custommessage_dialog_title));
                        // Offset 1: dialog item i runs button i + 1.
                        builder.setItems(CustomButtonHandler.getMoreButtonTextList(finalButtonslist, 1), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Hashtable buttonDetail = (Hashtable) finalButtonslist.get(i + 1);
                                Hashtable actions = (Hashtable) buttonDetail.get("action");
                                CustomButtonHandler.handleButtonClick(cliqUser, context, actions, chid, msgId, msgtime, ZCUtil.getString(buttonDetail.get("index")),
                                        isTemp, "click", localChatId);
                            }
                        });
                        builder.show();
                        return false;
                    }

                    @Override
                    public void onLongClick(View view, MotionEvent event) {
                        if (itemClickListener != null) {
                            Rect startBounds = android.support.v4.media.TextListLayoutSteps.globalVisibleRect(view);
                            int dx = (int) (startBounds.left + event.getX());
                            int dy = (int) (startBounds.top + event.getY());
                            itemClickListener.onContentLongClick(messagemap, holder.itemView, holder.isLeft(), dx, dy);
                        }
                    }

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            v.setPressed(true);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.setPressed(false);
                        }
                        return super.onTouch(v, event);
                    }
                });
            }
            // The inline button is the first entry; the list needs at least one.
            Hashtable buttoninfo = (Hashtable) buttonsList.get(0);
            holder.custommsgButton1Text.setText(ZCUtil.getString(buttoninfo.get("label")));
            holder.customMsgButton1View.setOnTouchListener(new AbstractTouchListener() {
                @Override
                public boolean onClick(View view, MotionEvent event) {
                    Hashtable actions = (Hashtable) buttoninfo.get("action");
                    CustomButtonHandler.handleButtonClickWithLoader(cliqUser, context, actions, chid, msgId, msgtime, ZCUtil.getString(buttoninfo.get("index")),
                            isTemp, "click", view, localChatId, null);
                    return false;
                }

                @Override
                public void onLongClick(View view, MotionEvent event) {
                    if (itemClickListener != null) {
                        Rect startBounds = android.support.v4.media.TextListLayoutSteps.globalVisibleRect(view);
                        int dx = (int) (startBounds.left + event.getX());
                        int dy = (int) (startBounds.top + event.getY());
                        itemClickListener.onContentLongClick(messagemap, holder.itemView, holder.isLeft(), dx, dy);
                    }
                }

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.setPressed(true);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.setPressed(false);
                    }
                    return super.onTouch(v, event);
                }
            });
        } else {
            holder.customMsgButtonHolder.setVisibility(View.GONE);
        }
        // The title is passed as the header only when present, so its truncation is checked only
        // then.
        handleThemeClick(cliqUser, context, holder.themeParent, holder.itemView, holder.isLeft(), itemClickListener,
                messagemap, metaMapObj, holder.customMsgMsg, msgTitle != null ? holder.customMsgTitle : null);
        handleNavigation(cliqUser,context,holder.navigateBackParent,messagemap);
    }

    /**
     * Binds a card whose body text itself opens the formatted view on tap, with a round thumbnail
     * and a title rendered with mentions and smileys. The buttons follow the same
     * inline-plus-dialog pattern as the other themes.
     */
    public static void handleTheme4(CliqUser cliqUser, Activity context, Theme4ViewHolder holder, Hashtable metaMapObj, String msg,
                                    String chid, String msgId, String msgtime, boolean isTemp, OnMessageItemClickListener itemClickListener,
                                    HashMap messagemap, int pos, int appColor, int messageColor, int linkColor, String searchkey, String localChatId) {

        ArrayList buttonsList = null;
        Hashtable messageDetails = (Hashtable) metaMapObj.get("usermessagedetails");
        Object imageUrl = messageDetails.get("thumbnail_url");
        Object imageId = messageDetails.get("thumbnail_id");
        Object msgTitle = messageDetails.get("msg_title");
        try {
            buttonsList = ChatMessageAdapterUtil.getButtonObject(metaMapObj,messageDetails.get("buttons"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        int revision = messagemap.containsKey("REVISION") ? ZCUtil.getInteger(messagemap.get("REVISION")) : -1;
        handleText(cliqUser, context, holder.customMsgMsg, msg, revision, metaMapObj, chid, msgId, msgtime, isTemp, appColor, messageColor, linkColor, searchkey,
                localChatId);
        //Img
        holder.customMsgMsg.setFocusable(true);
        // handleText ended by turning focusable, clickable and long-clickable off, so they are
        // turned back on after it for the listener below to get taps.
        holder.customMsgMsg.setClickable(true);
        holder.customMsgMsg.setLongClickable(true);
        // A tap on the body opens FormattedMessageActivity, and a long press reports the point to
        // the chat's item listener.
        holder.customMsgMsg.setOnTouchListener(new AbstractTouchListener() {
            @Override
            public boolean onClick(View view, MotionEvent event) {
                launchFormattedMessageActivity(cliqUser, context, messagemap, metaMapObj);
                return false;
            }

            @Override
            public void onLongClick(View view, MotionEvent event) {
                if (itemClickListener != null) {
                    Rect startBounds = android.support.v4.media.TextListLayoutSteps.globalVisibleRect(view);
                    int dx = (int) (startBounds.left + event.getX());
                    int dy = (int) (startBounds.top + event.getY());
                    itemClickListener.onContentLongClick(messagemap, holder.itemView, holder.isLeft(), dx, dy);
                }
            }
        });
        if (imageUrl == null && imageId == null) {
            holder.customMsgImageHolder.setVisibility(View.GONE);
        } else {
            holder.customMsgImageHolder.setVisibility(View.VISIBLE);
            // The 2-line limit is set only when an image is shown; without one the limit is
            // whatever the view already had.
            holder.customMsgMsg.setMaxLines(2);
            String temp = "";
            if (imageUrl != null) {
                temp = androidx.databinding.SubstringAndConcatSteps.concat(temp, imageUrl);
            } else {
                temp = androidx.databinding.SubstringAndConcatSteps.concat(temp, imageId);
            }
            // The last flag (isRound) is true, so the thumbnail is cropped to a circle.
            displayImage(cliqUser, context, holder.customMsgImage, holder.brokenImage, temp, imageUrl == null, true, true,
                    itemClickListener, holder, messagemap, pos);
        }
        holder.customMsgMsg.setEllipsize(TextUtils.TruncateAt.END);
        if (msgTitle != null) {
            holder.customMsgTitle.setVisibility(View.VISIBLE);
            ViewUtil.setFont(cliqUser, holder.customMsgTitle, FontUtil.getTypeface("Roboto-Medium"));
            // The title goes through quick-button reformatting and mention parsing, with null
            // metadata and the legacy flag set for revision <= 0. The result is then turned into a
            // string and given smiley spans before it is set.
            String titleMsg = QuickButtonParser.reformatQuickbuttonMarkDown(revision >= 1, msgTitle + "");
            Spannable spannableTitle = MentionsParser.parseHtmlData(cliqUser, context, titleMsg, (TextView) holder.customMsgTitle, false, true, 0, false, null, chid, revision <= 0);
            spannableTitle = SmileyParser.getInstance().addMessageSmileySpans(holder.customMsgTitle, spannableTitle + "");
            holder.customMsgTitle.setText(spannableTitle);
        } else {
            holder.customMsgTitle.setVisibility(View.GONE);
        }
        if (buttonsList != null) {
            holder.customMsgButtonProgress.setVisibility(View.GONE);
            holder.customMsgButtonTick.setVisibility(View.GONE);
            holder.custommsgButton1Text.setVisibility(View.VISIBLE);
            holder.customMsgButtonHolder.setVisibility(View.VISIBLE);
            holder.customMsgButtonProgress.getIndeterminateDrawable().setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN);
            holder.customMsgButtonTick.setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN);
            // With a single button, the more control and the divider are hidden.
            if (buttonsList.size() == 1) {
                holder.customMsgButtonMoreView.setVisibility(View.GONE);
                holder.lineview.setVisibility(View.GONE);
            } else {
                holder.customMsgButtonMoreView.setVisibility(View.VISIBLE);
                final ArrayList finalButtonslist = buttonsList;
                holder.customMsgButtonMoreView.setOnTouchListener(new AbstractTouchListener() {
                    @Override
                    public boolean onClick(View view, MotionEvent event) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, ColorConstants.getTheme(cliqUser));
                        builder.setTitle(context.getResources().getString(R.string.chat_custommessage_dialog_title));
                        // Offset 1: dialog item i maps to button i + 1.
                        builder.setItems(CustomButtonHandler.getMoreButtonTextList(finalButtonslist, 1), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Hashtable buttonDetail = (Hashtable) finalButtonslist.get(i + 1);
                                Hashtable actions = (Hashtable) buttonDetail.get("action");
                                CustomButtonHandler.handleButtonClick(cliqUser, context, actions, chid, msgId, msgtime, ZCUtil.getString(buttonDetail.get("index")),
                                        isTemp, "click", localChatId);
                            }
                        });
                        builder.show();
                        return false;
                    }

                    @Override
                    public void onLongClick(View view, MotionEvent event) {
                        if (itemClickListener != null) {
                            Rect startBounds = android.support.v4.media.TextListLayoutSteps.globalVisibleRect(view);
                            int dx = (int) (startBounds.left + event.getX());
                            int dy = (int) (startBounds.top + event.getY());
                            itemClickListener.onContentLongClick(messagemap, holder.itemView, holder.isLeft(), dx, dy);
                        }
                    }

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            v.setPressed(true);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.setPressed(false);
                        }
                        return super.onTouch(v, event);
                    }
                });
            }
            // The first button is the inline one, so a non-empty list is required.
            Hashtable buttoninfo = (Hashtable) buttonsList.get(0);
            holder.custommsgButton1Text.setText(ZCUtil.getString(buttoninfo.get("label")));

            holder.customMsgButton1View.setOnTouchListener(new AbstractTouchListener() {
                @Override
                public boolean onClick(View view, MotionEvent event) {
                    Hashtable actions = (Hashtable) buttoninfo.get("action");
                    // Inline taps use the loader variant with the tapped view.
                    CustomButtonHandler.handleButtonClickWithLoader(cliqUser, context, actions, chid, msgId, msgtime, ZCUtil.getString(buttoninfo.get("index")),
                            isTemp, "click", view, localChatId, null);
                    return false;
                }

                @Override
                public void onLongClick(View view, MotionEvent event) {
                    if (itemClickListener != null) {
                        Rect startBounds = android.support.v4.media.TextListLayoutSteps.globalVisibleRect(view);
                        int dx = (int) (startBounds.left + event.getX());
                        int dy = (int) (startBounds.top + event.getY());
                        itemClickListener.onContentLongClick(messagemap, holder.itemView, holder.isLeft(), dx, dy);
                    }
                }

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.setPressed(true);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.setPressed(false);
                    }
                    return super.onTouch(v, event);
                }
            });
        } else {
            holder.customMsgButtonHolder.setVisibility(View.GONE);
        }
        // The title is passed as the header only when present, so its truncation is checked only
        // then.
        handleThemeClick(cliqUser, context, holder.themeParent, holder.itemView, holder.isLeft(), itemClickListener,
                messagemap, metaMapObj, holder.customMsgMsg, msgTitle != null ? holder.customMsgTitle : null);
        handleNavigation(cliqUser,context,holder.navigateBackParent,messagemap);
    }

    /**
     * Binds a card with its image behind the content and white button styling. The image uses the
     * displayImage variant without a broken-image view.
     */
    public static void handleTheme5(CliqUser cliqUser, Activity context, Theme5ViewHolder holder, Hashtable metaMapObj, String msg,
                                    String chid, String msgId, String msgtime, boolean isTemp, OnMessageItemClickListener itemClickListener,
                                    HashMap messagemap, int pos, int appColor, int messageColor, int linkColor, String searchkey, String localChatId) {

        ArrayList buttonsList = null;
        Hashtable messageDetails = (Hashtable) metaMapObj.get("usermessagedetails");
        Object imageUrl = messageDetails.get("thumbnail_url");
        Object imageId = messageDetails.get("thumbnail_id");
        Object msgTitle = messageDetails.get("msg_title");
        try {
            buttonsList = ChatMessageAdapterUtil.getButtonObject(metaMapObj,messageDetails.get("buttons"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        int revision = messagemap.containsKey("REVISION") ? ZCUtil.getInteger(messagemap.get("REVISION")) : -1;
        handleText(cliqUser, context, holder.customMsgMsg, msg, revision, metaMapObj, chid, msgId, msgtime, isTemp, appColor, messageColor, linkColor, searchkey,
                localChatId);
        //img
        if (imageUrl == null && imageId == null) {
            // With no image, the drawable is cleared so a recycled holder does not keep the
            // previous card's picture.
            holder.customMsgImage.setImageDrawable(null);
        } else {
            String temp = "";
            if (imageUrl != null) {
                temp = androidx.databinding.SubstringAndConcatSteps.concat(temp, imageUrl);
            } else {
                temp = androidx.databinding.SubstringAndConcatSteps.concat(temp, imageId);
            }
            // The image is neither tappable nor round here, and a failed download changes nothing.
            displayImage(cliqUser, context, holder.customMsgImage, temp, imageUrl == null, false, false, itemClickListener,
                    holder, messagemap, pos);
        }
        if (msgTitle != null) {
            holder.customMsgTitle.setVisibility(View.VISIBLE);
            ViewUtil.setFont(cliqUser, holder.customMsgTitle, FontUtil.getTypeface("Roboto-Medium"));
            // The title is HTML-unescaped and set as plain text.
            holder.customMsgTitle.setText(ZCUtil.unescapeHtml(""+msgTitle));
        } else {
            holder.customMsgTitle.setVisibility(View.GONE);
        }
        if (buttonsList != null) {
            holder.customMsgButtonHolder.setVisibility(View.VISIBLE);
            // Spinner and tick are tinted white here rather than with the app color.
            holder.customMsgButtonProgress.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            holder.customMsgButtonTick.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            // A single button hides the more control.
            if (buttonsList.size() == 1) {
                holder.customMsgButtonMoreView.setVisibility(View.GONE);
            } else {
                holder.customMsgButtonMoreView.setVisibility(View.VISIBLE);
                final ArrayList finalButtonslist = buttonsList;
                holder.customMsgButtonMoreView.setOnTouchListener(new AbstractTouchListener() {
                    @Override
                    public boolean onClick(View view, MotionEvent event) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, ColorConstants.getTheme(cliqUser));
                        builder.setTitle(context.getResources().getString(R.string.chat_custommessage_dialog_title));
                        // Offset 1: dialog item i runs button i + 1.
                        builder.setItems(CustomButtonHandler.getMoreButtonTextList(finalButtonslist, 1), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Hashtable buttonDetail = (Hashtable) finalButtonslist.get(i + 1);
                                Hashtable actions = (Hashtable) buttonDetail.get("action");
                                CustomButtonHandler.handleButtonClick(cliqUser, context, actions, chid, msgId, msgtime, ZCUtil.getString(buttonDetail.get("index")),
                                        isTemp, "click", localChatId);
                            }
                        });
                        builder.show();
                        return false;
                    }

                    @Override
                    public void onLongClick(View view, MotionEvent event) {
                        if (itemClickListener != null) {
                            Rect startBounds = android.support.v4.media.TextListLayoutSteps.globalVisibleRect(view);
                            int dx = (int) (startBounds.left + event.getX());
                            int dy = (int) (startBounds.top + event.getY());
                            itemClickListener.onContentLongClick(messagemap, holder.itemView, holder.isLeft(), dx, dy);
                        }
                    }

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            v.setPressed(true);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.setPressed(false);
                        }
                        return super.onTouch(v, event);
                    }
                });
            }
            // The first button is inline; the list must be non-empty.
            Hashtable buttoninfo = (Hashtable) buttonsList.get(0);
            holder.custommsgButton1Text.setText(ZCUtil.getString(buttoninfo.get("label")));
            // The inline label is also white to match the spinner and tick.
            holder.custommsgButton1Text.setTextColor(Color.WHITE);
            holder.customMsgButton1View.setOnTouchListener(new AbstractTouchListener() {
                @Override
                public boolean onClick(View view, MotionEvent event) {
                    Hashtable actions = (Hashtable) buttoninfo.get("action");
                    CustomButtonHandler.handleButtonClickWithLoader(cliqUser, context, actions, chid, msgId, msgtime, ZCUtil.getString(buttoninfo.get("index")),
                            isTemp, "click", view, localChatId, null);
                    return false;
                }

                @Override
                public void onLongClick(View view, MotionEvent event) {
                    if (itemClickListener != null) {
                        Rect startBounds = android.support.v4.media.TextListLayoutSteps.globalVisibleRect(view);
                        int dx = (int) (startBounds.left + event.getX());
                        int dy = (int) (startBounds.top + event.getY());
                        itemClickListener.onContentLongClick(messagemap, holder.itemView, holder.isLeft(), dx, dy);
                    }
                }

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.setPressed(true);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.setPressed(false);
                    }
                    return super.onTouch(v, event);
                }
            });
        } else {
            holder.customMsgButtonHolder.setVisibility(View.GONE);
        }
        // The title is passed as the header only when present, so its truncation is checked only
        // then.
        handleThemeClick(cliqUser, context, holder.themeParent, holder.itemView, holder.isLeft(), itemClickListener,
                messagemap, metaMapObj, holder.customMsgMsg, msgTitle != null ? holder.customMsgTitle : null);
        handleNavigation(cliqUser,context,holder.navigateBackParent,messagemap);
    }

    /**
     * Binds a card with a preview thumbnail and no inline button: every button is reached through
     * the more control's dialog. The title is read but not shown.
     */
    public static void handleTheme6(CliqUser cliqUser, Activity context, Theme6ViewHolder holder, Hashtable metaMapObj, String msg,
                                    String chid, String msgId, String msgtime, boolean isTemp, OnMessageItemClickListener itemClickListener,
                                    HashMap messagemap, int pos, int appColor, int messageColor, int linkColor, String searchkey, String localChatId) {

        ArrayList buttonsList = null;
        int revision = messagemap.containsKey("REVISION") ? ZCUtil.getInteger(messagemap.get("REVISION")) : -1;
        Hashtable messageDetails = (Hashtable) metaMapObj.get("usermessagedetails");
        // Uses the preview thumbnail keys, like themes 3 and 8.
        Object imageUrl = messageDetails.get("thumbnail_preview_url");
        Object imageId = messageDetails.get("thumbnail_preview_id");
        Object msgTitle = messageDetails.get("msg_title");
        try {
            buttonsList = ChatMessageAdapterUtil.getButtonObject(metaMapObj,messageDetails.get("buttons"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        handleText(cliqUser, context, holder.customMsgMsg, msg, revision, metaMapObj, chid, msgId, msgtime, isTemp, appColor, messageColor, linkColor, searchkey,
                localChatId);
        //img
        if (imageUrl == null && imageId == null) {
            // Without an image only the image holder is hidden; the body keeps its layout line
            // limit.
            holder.customMsgImageHolder.setVisibility(View.GONE);
        } else {
            holder.customMsgImageHolder.setVisibility(View.VISIBLE);
            String temp = "";
            if (imageUrl != null) {
                temp = androidx.databinding.SubstringAndConcatSteps.concat(temp, imageUrl);
            } else {
                temp = androidx.databinding.SubstringAndConcatSteps.concat(temp, imageId);
            }
            // Uses the variant with a broken-image fallback; the thumbnail is tappable and square.
            displayImage(cliqUser, context, holder.customMsgImage, holder.brokenImage, temp, imageUrl == null, true, false,
                    itemClickListener, holder, messagemap, pos);
        }
        // Any non-null button list shows the more control, even one with a single button.
        if (buttonsList != null) {
            holder.customMsgButtonHolder.setVisibility(View.VISIBLE);
            holder.customMsgButtonMoreView.setVisibility(View.VISIBLE);
            final ArrayList finalButtonslist = buttonsList;
            holder.customMsgButtonMoreView.setOnTouchListener(new AbstractTouchListener() {
                @Override
                public boolean onClick(View view, MotionEvent event) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, ColorConstants.getTheme(cliqUser));
                    builder.setTitle(context.getResources().getString(R.string.chat_custommessage_dialog_title));
                    // Offset 0: the dialog lists every button and item i maps straight to list
                    // entry i. Example: with 2 buttons, tapping item 1 runs button 1.
                    builder.setItems(CustomButtonHandler.getMoreButtonTextList(finalButtonslist, 0), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Hashtable buttonDetail = (Hashtable) finalButtonslist.get(i);
                            Hashtable actions = (Hashtable) buttonDetail.get("action");
                            // The button's own "index" value identifies it to the click handler.
                            CustomButtonHandler.handleButtonClick(cliqUser, context, actions, chid, msgId, msgtime, ZCUtil.getString(buttonDetail.get("index")),
                                    isTemp, "click", localChatId);
                        }
                    });
                    builder.show();
                    return false;
                }

                @Override
                public void onLongClick(View view, MotionEvent event) {
                    if (itemClickListener != null) {
                        Rect startBounds = android.support.v4.media.TextListLayoutSteps.globalVisibleRect(view);
                        int dx = (int) (startBounds.left + event.getX());
                        int dy = (int) (startBounds.top + event.getY());
                        itemClickListener.onContentLongClick(messagemap, holder.itemView, holder.isLeft(), dx, dy);
                    }
                }
            });
        } else {
            holder.customMsgButtonHolder.setVisibility(View.GONE);
        }
        // No header is passed, so only the body text's truncation decides whether tapping the card
        // opens the formatted view.
        handleThemeClick(cliqUser, context, holder.themeParent, holder.itemView, holder.isLeft(), itemClickListener,
                messagemap, metaMapObj, holder.customMsgMsg, null);
        handleNavigation(cliqUser,context,holder.navigateBackParent,messagemap);
    }

    /**
     * Binds a card with a plain thumbnail, title and buttons, with the image shown in its own
     * holder and a divider that is hidden for a single button.
     */
    public static void handleTheme7(CliqUser cliqUser, Activity context, Theme7ViewHolder holder, Hashtable metaMapObj, String msg,
                                    String chid, String msgId, String msgtime, boolean isTemp, OnMessageItemClickListener itemClickListener,
                                    HashMap messagemap, int pos, int appColor, int messageColor, int linkColor, String searchkey, String localChatId) {

        ArrayList buttonsList = null;
        Hashtable messageDetails = (Hashtable) metaMapObj.get("usermessagedetails");
        Object imageUrl = messageDetails.get("thumbnail_url");
        Object imageId = messageDetails.get("thumbnail_id");
        Object msgTitle = messageDetails.get("msg_title");
        try {
            buttonsList = ChatMessageAdapterUtil.getButtonObject(metaMapObj,messageDetails.get("buttons"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        int revision = messagemap.containsKey("REVISION") ? ZCUtil.getInteger(messagemap.get("REVISION")) : -1;
        handleText(cliqUser, context, holder.customMsgMsg, msg, revision, metaMapObj, chid, msgId, msgtime, isTemp, appColor, messageColor, linkColor, searchkey,
                localChatId);
        //img
        if (imageUrl == null && imageId == null) {
            holder.customMsgImageHolder.setVisibility(View.GONE);
        } else {
            holder.customMsgImageHolder.setVisibility(View.VISIBLE);
            String temp = "";
            if (imageUrl != null) {
                temp = androidx.databinding.SubstringAndConcatSteps.concat(temp, imageUrl);
            } else {
                temp = androidx.databinding.SubstringAndConcatSteps.concat(temp, imageId);
            }
            // Uses the variant with a broken-image fallback; the thumbnail is tappable and square.
            displayImage(cliqUser, context, holder.customMsgImage, holder.brokenImage, temp, imageUrl == null, true, false,
                    itemClickListener, holder, messagemap, pos);
        }
        if (msgTitle != null) {
            holder.customMsgTitle.setVisibility(View.VISIBLE);
            ViewUtil.setFont(cliqUser, holder.customMsgTitle, FontUtil.getTypeface("Roboto-Medium"));
            // The title is HTML-unescaped and set as plain text.
            holder.customMsgTitle.setText(ZCUtil.unescapeHtml(""+msgTitle));
        } else {
            holder.customMsgTitle.setVisibility(View.GONE);
        }
        if (buttonsList != null) {
            holder.customMsgButtonHolder.setVisibility(View.VISIBLE);
            // Spinner and tick take the app color.
            holder.customMsgButtonProgress.getIndeterminateDrawable().setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN);
            holder.customMsgButtonTick.setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN);
            // One button hides both the more control and the divider line.
            if (buttonsList.size() == 1) {
                holder.customMsgButtonMoreView.setVisibility(View.GONE);
                holder.lineview.setVisibility(View.GONE);
            } else {
                holder.customMsgButtonMoreView.setVisibility(View.VISIBLE);
                final ArrayList finalButtonslist = buttonsList;
                holder.customMsgButtonMoreView.setOnTouchListener(new AbstractTouchListener() {
                    @Override
                    public boolean onClick(View view, MotionEvent event) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, ColorConstants.getTheme(cliqUser));
                        builder.setTitle(context.getResources().getString(R.string.chat_custommessage_dialog_title));
                        // Offset 1: dialog item i maps to button i + 1.
                        builder.setItems(CustomButtonHandler.getMoreButtonTextList(finalButtonslist, 1), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Hashtable buttonDetail = (Hashtable) finalButtonslist.get(i + 1);
                                Hashtable actions = (Hashtable) buttonDetail.get("action");
                                CustomButtonHandler.handleButtonClick(cliqUser, context, actions, chid, msgId, msgtime, ZCUtil.getString(buttonDetail.get("index")),
                                        isTemp, "click", localChatId);
                            }
                        });
                        builder.show();
                        return false;
                    }

                    @Override
                    public void onLongClick(View view, MotionEvent event) {
                        if (itemClickListener != null) {
                            Rect startBounds = android.support.v4.media.TextListLayoutSteps.globalVisibleRect(view);
                            int dx = (int) (startBounds.left + event.getX());
                            int dy = (int) (startBounds.top + event.getY());
                            itemClickListener.onContentLongClick(messagemap, holder.itemView, holder.isLeft(), dx, dy);
                        }
                    }

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            v.setPressed(true);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.setPressed(false);
                        }
                        return super.onTouch(v, event);
                    }
                });
            }

            // The inline button is the first entry; the list must not be empty.
            Hashtable buttoninfo = (Hashtable) buttonsList.get(0);
            holder.custommsgButton1Text.setText(ZCUtil.getString(buttoninfo.get("label")));
            holder.customMsgButton1View.setOnTouchListener(new AbstractTouchListener() {
                @Override
                public boolean onClick(View view, MotionEvent event) {
                    Hashtable actions = (Hashtable) buttoninfo.get("action");
                    // Inline taps use the loader variant with the tapped view.
                    CustomButtonHandler.handleButtonClickWithLoader(cliqUser, context, actions, chid, msgId, msgtime, ZCUtil.getString(buttoninfo.get("index")),
                            isTemp, "click", view, localChatId, null);
                    return false;
                }

                @Override
                public void onLongClick(View view, MotionEvent event) {
                    if (itemClickListener != null) {
                        Rect startBounds = android.support.v4.media.TextListLayoutSteps.globalVisibleRect(view);
                        int dx = (int) (startBounds.left + event.getX());
                        int dy = (int) (startBounds.top + event.getY());
                        itemClickListener.onContentLongClick(messagemap, holder.itemView, holder.isLeft(), dx, dy);
                    }
                }

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.setPressed(true);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.setPressed(false);
                    }
                    return super.onTouch(v, event);
                }
            });
        } else {
            holder.customMsgButtonHolder.setVisibility(View.GONE);
        }
        // The title is passed as the header only when present, so its truncation is checked only
        // then.
        handleThemeClick(cliqUser, context, holder.themeParent, holder.itemView, holder.isLeft(), itemClickListener,
                messagemap, metaMapObj, holder.customMsgMsg, msgTitle != null ? holder.customMsgTitle : null);
        handleNavigation(cliqUser,context,holder.navigateBackParent,messagemap);
    }

    /**
     * Binds a card with a preview thumbnail that hides the image view itself, not a surrounding
     * holder, when there is no image.
     */
    public static void handleTheme8(CliqUser cliqUser, Activity context, Theme8ViewHolder holder, Hashtable metaMapObj, String msg,
                                    String chid, String msgId, String msgtime, boolean isTemp, OnMessageItemClickListener itemClickListener,
                                    HashMap messagemap, int pos, int appColor, int messageColor, int linkColor, String searchkey, String localChatId) {

        ArrayList buttonsList = null;
        Hashtable messageDetails = (Hashtable) metaMapObj.get("usermessagedetails");
        // Reads the preview thumbnail keys, like themes 3 and 6.
        Object imageUrl = messageDetails.get("thumbnail_preview_url");
        Object imageId = messageDetails.get("thumbnail_preview_id");
        Object msgTitle = messageDetails.get("msg_title");
        try {
            buttonsList = ChatMessageAdapterUtil.getButtonObject(metaMapObj,messageDetails.get("buttons"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        int revision = messagemap.containsKey("REVISION") ? ZCUtil.getInteger(messagemap.get("REVISION")) : -1;
        handleText(cliqUser, context, holder.customMsgMsg, msg, revision, metaMapObj, chid, msgId, msgtime, isTemp, appColor, messageColor, linkColor, searchkey,
                localChatId);
        //img
        if (imageUrl == null && imageId == null) {
            // Only the ImageView is toggled here, unlike themes that toggle a whole image holder.
            holder.customMsgImage.setVisibility(View.GONE);
        } else {
            holder.customMsgImage.setVisibility(View.VISIBLE);
            String temp = "";
            if (imageUrl != null) {
                temp = androidx.databinding.SubstringAndConcatSteps.concat(temp, imageUrl);
            } else {
                temp = androidx.databinding.SubstringAndConcatSteps.concat(temp, imageId);
            }
            // Uses the variant with a broken-image fallback; the thumbnail is tappable and square.
            displayImage(cliqUser, context, holder.customMsgImage, holder.brokenImage, temp, imageUrl == null, true, false,
                    itemClickListener, holder, messagemap, pos);
        }
        if (msgTitle != null) {
            holder.customMsgTitle.setVisibility(View.VISIBLE);
            ViewUtil.setFont(cliqUser, holder.customMsgTitle, FontUtil.getTypeface("Roboto-Medium"));
            holder.customMsgTitle.setText(ZCUtil.unescapeHtml(""+msgTitle));
        } else {
            holder.customMsgTitle.setVisibility(View.GONE);
        }
        if (buttonsList != null) {
            holder.customMsgButtonHolder.setVisibility(View.VISIBLE);
            // Spinner and tick take the app color.
            holder.customMsgButtonProgress.getIndeterminateDrawable().setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN);
            holder.customMsgButtonTick.setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN);
            // One button hides both the more control and the divider line.
            if (buttonsList.size() == 1) {
                holder.customMsgButtonMoreView.setVisibility(View.GONE);
                holder.lineview.setVisibility(View.GONE);
            } else {
                holder.customMsgButtonMoreView.setVisibility(View.VISIBLE);
                final ArrayList finalButtonslist = buttonsList;
                holder.customMsgButtonMoreView.setOnTouchListener(new AbstractTouchListener() {
                    @Override
                    public boolean onClick(View view, MotionEvent event) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, ColorConstants.getTheme(cliqUser));
                        builder.setTitle(context.getResources().getString(R.string.chat_custommessage_dialog_title));
                        // Offset 1: dialog item i runs button i + 1.
                        builder.setItems(CustomButtonHandler.getMoreButtonTextList(finalButtonslist, 1), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Hashtable buttonDetail = (Hashtable) finalButtonslist.get(i + 1);
                                Hashtable actions = (Hashtable) buttonDetail.get("action");
                                CustomButtonHandler.handleButtonClick(cliqUser, context, actions, chid, msgId, msgtime, ZCUtil.getString(buttonDetail.get("index")),
                                        isTemp, "click", localChatId);
                            }
                        });
                        builder.show();
                        return false;
                    }

                    @Override
                    public void onLongClick(View view, MotionEvent event) {
                        if (itemClickListener != null) {
                            Rect startBounds = android.support.v4.media.TextListLayoutSteps.globalVisibleRect(view);
                            int dx = (int) (startBounds.left + event.getX());
                            int dy = (int) (startBounds.top + event.getY());
                            itemClickListener.onContentLongClick(messagemap, holder.itemView, holder.isLeft(), dx, dy);
                        }
                    }

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            v.setPressed(true);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.setPressed(false);
                        }
                        return super.onTouch(v, event);
                    }
                });
            }

            // The first button is inline; the list needs at least one entry.
            Hashtable buttoninfo = (Hashtable) buttonsList.get(0);
            holder.custommsgButton1Text.setText(ZCUtil.getString(buttoninfo.get("label")));
            holder.customMsgButton1View.setOnTouchListener(new AbstractTouchListener() {
                @Override
                public boolean onClick(View view, MotionEvent event) {
                    Hashtable actions = (Hashtable) buttoninfo.get("action");
                    CustomButtonHandler.handleButtonClickWithLoader(cliqUser, context, actions, chid, msgId, msgtime, ZCUtil.getString(buttoninfo.get("index")),
                            isTemp, "click", view, localChatId, null);
                    return false;
                }

                @Override
                public void onLongClick(View view, MotionEvent event) {
                    if (itemClickListener != null) {
                        Rect startBounds = android.support.v4.media.TextListLayoutSteps.globalVisibleRect(view);
                        int dx = (int) (startBounds.left + event.getX());
                        int dy = (int) (startBounds.top + event.getY());
                        itemClickListener.onContentLongClick(messagemap, holder.itemView, holder.isLeft(), dx, dy);
                    }
                }

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.setPressed(true);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.setPressed(false);
                    }
                    return super.onTouch(v, event);
                }
            });
        } else {
            holder.customMsgButtonHolder.setVisibility(View.GONE);
        }
        // The title is passed as the header only when present, so its truncation is checked only
        // then.
        handleThemeClick(cliqUser, context, holder.themeParent, holder.itemView, holder.isLeft(), itemClickListener,
                messagemap, metaMapObj, holder.customMsgMsg, msgTitle != null ? holder.customMsgTitle : null);
        handleNavigation(cliqUser,context,holder.navigateBackParent,messagemap);
    }

    /**
     * Binds a card whose last button is the inline one, tinted by its "type", while all earlier
     * buttons are shown in a ButtonAdapter list instead of a dialog. The thumbnail is round.
     */
    public static void handleTheme9(CliqUser cliqUser, Activity context, Theme9ViewHolder holder, Hashtable metaMapObj, String msg,
                                    String chid, String msgId, String msgtime, boolean isTemp, OnMessageItemClickListener itemClickListener,
                                    HashMap messagemap, int pos, int appColor, int messageColor, int linkColor, String searchkey, String localChatId) {

        ArrayList buttonsList = null;
        Hashtable messageDetails = (Hashtable) metaMapObj.get("usermessagedetails");
        Object imageUrl = messageDetails.get("thumbnail_url");
        Object imageId = messageDetails.get("thumbnail_id");
        Object msgTitle = messageDetails.get("msg_title");
        try {
            buttonsList = ChatMessageAdapterUtil.getButtonObject(metaMapObj,messageDetails.get("buttons"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        int revision = messagemap.containsKey("REVISION") ? ZCUtil.getInteger(messagemap.get("REVISION")) : -1;
        handleText(cliqUser, context, holder.customMsgMsg, msg, revision, metaMapObj, chid, msgId, msgtime, isTemp, appColor, messageColor,
                linkColor, searchkey,
                localChatId);
        //Image
        if (imageUrl == null && imageId == null) {
            holder.customMsgImageHolder.setVisibility(View.GONE);
        } else {
            holder.customMsgImageHolder.setVisibility(View.VISIBLE);
            String temp = "";
            if (imageUrl != null) {
                temp = androidx.databinding.SubstringAndConcatSteps.concat(temp, imageUrl);
            } else {
                temp = androidx.databinding.SubstringAndConcatSteps.concat(temp, imageId);
            }
            // The thumbnail is tappable and cropped to a circle (isRound true).
            displayImage(cliqUser, context, holder.customMsgImage, holder.brokenImage, temp, imageUrl == null, true, true,
                    itemClickListener, holder, messagemap, pos);
        }
        holder.customMsgMsg.setEllipsize(TextUtils.TruncateAt.END);
        if (msgTitle != null) {
            holder.customMsgTitle.setVisibility(View.VISIBLE);
            ViewUtil.setFont(cliqUser, holder.customMsgTitle, FontUtil.getTypeface("Roboto-Medium"));
            // The title is HTML-unescaped and set as plain text.
            holder.customMsgTitle.setText(ZCUtil.unescapeHtml(""+msgTitle));
        } else {
            holder.customMsgTitle.setVisibility(View.GONE);
        }

        if (buttonsList != null) {
            // With more than one button, every button except the last goes to the adapter.
            // Example: buttons A, B, C put A and B in the list and C inline.
            if (buttonsList.size() > 1) {
                // The copy keeps buttonsList whole, so the removal does not touch the entry read
                // for the inline button.
                ArrayList<Hashtable<String, Object>> actionButtons = new ArrayList<>(buttonsList);
                actionButtons.remove((actionButtons.size() - 1));
                holder.buttonsView.setVisibility(View.VISIBLE);
                // The adapter receives the message time as a long, along with the colors and a
                // final true flag.
                holder.buttonsView.setAdapter(new ButtonAdapter(cliqUser,context, chid, ZCUtil.getLong(msgtime), actionButtons, messagemap, metaMapObj, isTemp, messageColor, linkColor, appColor,true));
            } else {
                holder.buttonsView.setVisibility(View.GONE);
            }
            // The divider and inline button are shown again, since the no-button branch may have
            // hidden them on a recycled holder.
            holder.lineview.setVisibility(View.VISIBLE);
            holder.customMsgButton1View.setVisibility(View.VISIBLE);
            // The inline button is the last entry, not the first as in the other themes; the list
            // must be non-empty.
            Hashtable buttoninfo = (Hashtable) buttonsList.get(buttonsList.size() - 1);
            int btnTintColor = 0;
            // A "type" of "+" gives the plus color, another type the minus color, and no type the
            // default color.
            if (buttoninfo.containsKey("type")) {
                if ("+".equals(buttoninfo.get("type"))) {
                    btnTintColor = ViewUtil.getAttributeColor(context,R.attr.chat_inline_button_plus);
                } else {
                    btnTintColor = ViewUtil.getAttributeColor(context,R.attr.chat_inline_button_minus);
                }
            } else {
                btnTintColor = ViewUtil.getAttributeColor(context,R.attr.chat_inline_button_default);
            }
            // Resets the row to its idle look: spinner and tick hidden, label visible.
            holder.customMsgButtonProgress.setVisibility(View.GONE);
            holder.customMsgButtonTick.setVisibility(View.GONE);
            holder.custommsgButton1Text.setVisibility(View.VISIBLE);
            holder.custommsgButton1Text.setText(ZCUtil.getString(buttoninfo.get("label")));
            holder.custommsgButton1Text.setTextColor(btnTintColor);
            holder.custommsgButton1Text.setLinkTextColor(linkColor);
            // Spinner and tick use the same tint as the label.
            holder.customMsgButtonProgress.getIndeterminateDrawable().setColorFilter(btnTintColor, PorterDuff.Mode.SRC_IN);
            holder.customMsgButtonTick.setColorFilter(btnTintColor, PorterDuff.Mode.SRC_IN);
            holder.customMsgButton1View.setOnTouchListener(new AbstractTouchListener() {
                @Override
                public boolean onClick(View view, MotionEvent event) {
                    Hashtable actions = (Hashtable) buttoninfo.get("action");
                    // Inline taps use the loader variant with the tapped view and the last
                    // button's "index".
                    CustomButtonHandler.handleButtonClickWithLoader(cliqUser, context, actions, chid, msgId, msgtime, ZCUtil.getString(buttoninfo.get("index")),
                            isTemp, "click", view, localChatId, null);
                    return false;
                }

                @Override
                public void onLongClick(View view, MotionEvent event) {
                    if (itemClickListener != null) {
                        Rect startBounds = android.support.v4.media.TextListLayoutSteps.globalVisibleRect(view);
                        int dx = (int) (startBounds.left + event.getX());
                        int dy = (int) (startBounds.top + event.getY());
                        itemClickListener.onContentLongClick(messagemap, holder.itemView, holder.isLeft(), dx, dy);
                    }
                }

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.setPressed(true);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.setPressed(false);
                    }
                    return super.onTouch(v, event);
                }
            });
        } else {
            // No buttons: the inline button, divider and button list are all hidden.
            holder.customMsgButton1View.setVisibility(View.GONE);
            holder.lineview.setVisibility(View.GONE);
            holder.buttonsView.setVisibility(View.GONE);
        }
        // The title is passed as the header only when present, so its truncation is checked only
        // then.
        handleThemeClick(cliqUser, context, holder.themeParent, holder.itemView, holder.isLeft(), itemClickListener,
                messagemap, metaMapObj, holder.customMsgMsg, msgTitle != null ? holder.customMsgTitle : null);
        handleNavigation(cliqUser,context,holder.navigateBackParent,messagemap);
    }

    /**
     * Compares pktype with the first array entry only, so 0 returns true while 3 and 6 return
     * false.
     */
    public static boolean isPreviewThumbnail(int pktype) {
        return PREVIEWTHUMBTHEMES.length > 0 && pktype == PREVIEWTHUMBTHEMES[0];
    }
    /**
     * Opens FormattedMessageActivity for a message, passing the row map and metadata serialized by
     * HttpDataWraper along with the fields the activity reads separately. Does nothing when the
     * given context already is that activity.
     */
    public static void launchFormattedMessageActivity(CliqUser cliqUser, Context context, HashMap messagemap, Hashtable metaMapObj) {
        try {
            // Skipping the launch from inside FormattedMessageActivity keeps the activity from
            // opening on top of itself.
            if (!(context instanceof FormattedMessageActivity)) {
                Intent intent = new Intent(context, FormattedMessageActivity.class);
                intent.putExtra("messagemap", HttpDataWraper.getString(messagemap));
                intent.putExtra("chid", ZCUtil.getString(messagemap.get("CHATID")));
                intent.putExtra("metaobj", HttpDataWraper.getString(metaMapObj));
                intent.putExtra("currentuser", cliqUser.getZuid());
                intent.putExtra("message", ZCUtil.getString(messagemap.get("MESSAGE")));
                intent.putExtra("sender", ZCUtil.getString(messagemap.get("ZUID")));
                intent.putExtra("revision", ZCUtil.getInteger(messagemap.get("REVISION")));
                intent.putExtra("dname", ZCUtil.getString(messagemap.get("DNAME")));
                // navigation_servertime, when present, overrides STIME as the message time;
                // existing_stime always carries the row's STIME.
                intent.putExtra("msgtime", messagemap.containsKey("navigation_servertime") ? ZCUtil.getLong(messagemap.get("navigation_servertime")) : ZCUtil.getLong(ZCUtil.getLong(messagemap.get("STIME"))));
                intent.putExtra("existing_stime", ZCUtil.getLong(messagemap.get("STIME")));
                intent.putExtra("msgid", ZCUtil.getString(messagemap.get("MSGID")));
                // navigation_istemp, when present, decides the temporary flag; otherwise ISTEMP
                // values 1 or 2 count as temporary.
                intent.putExtra("istemp", messagemap.containsKey("navigation_istemp") ? ZCUtil.getBoolean(messagemap.get("navigation_istemp")) : ZCUtil.getInteger(messagemap.get("ISTEMP")) == 1 || ZCUtil.getInteger(messagemap.get("ISTEMP")) == 2);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Only builds a stack-trace string; a failed launch leaves the user where they were.
            Log.getStackTraceString(e);
        }
    }
    /**
     * Loads an image through UrlImageUtil and, once the file is ready, draws it with Glide and
     * optionally makes it tappable. A failed download swaps in brokenImage. The context must be an
     * Activity, since it is cast to one when the file is ready.
     */
    public static void displayImage(final CliqUser cliqUser, final Context context, final ImageView imageView, final ImageView brokenImage, final String url, boolean isPath, boolean isClickable, boolean isRound, OnMessageItemClickListener itemClickListener,
                                    BaseViewHolder holder, HashMap messagemap, int pos) {
        // The old touch listener is removed first, so a recycled view does not keep the previous
        // image's tap action while the new image loads.
        imageView.setOnTouchListener(null);
        // isPath tells UrlImageUtil whether url is a path rather than a URL.
        UrlImageUtil.getInstance().displayBitmap(cliqUser, url, isPath, false, new UrlImageUtil.DisplayImageListener() {
            @Override
            public void onDownloadFailed() {
                // On failure the image is hidden and the broken-image placeholder is shown in its
                // place.
                imageView.setVisibility(View.GONE);
                brokenImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onImageDownload() {
            }

            @Override
            public void onResourceReady(final File path) {
                // Visibility is switched before the checks below, so it changes even when the file
                // is then not drawn.
                imageView.setVisibility(View.VISIBLE);
                brokenImage.setVisibility(View.GONE);
                // The file is not drawn when the activity is gone or the holder now shows a
                // different row, which is detected when getAdapterPosition no longer equals the
                // bound pos.
                if (!ViewUtil.isActivityLive((Activity) context) || holder.getAdapterPosition() != pos) {
                    return;
                }

                // The file is already local, so Glide's disk cache is not used, while its memory
                // cache is. Images are center-cropped and not animated.
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().dontAnimate().skipMemoryCache(false);

                // Adds a circle crop on top of the center crop for round thumbnails.
                if (isRound) {
                    options.apply(RequestOptions.circleCropTransform());
                }

                // thumbnail(0.1f) first shows a copy at one tenth of the size while the full image
                // decodes.
                Glide.with(context).load(path).apply(options).thumbnail(0.1f).into(imageView);

                // Non-clickable images keep the null listener set at the start.
                if (isClickable) {
                    imageView.setOnTouchListener(new AbstractTouchListener() {
                        @Override
                        public boolean onClick(View view, MotionEvent event) {
                            if (itemClickListener != null) {
                                Rect localRect = new Rect();
                                imageView.getGlobalVisibleRect(localRect);
                                // The preview gets the image's current on-screen rectangle, so it
                                // can start from where the image sits.
                                itemClickListener.onImagePreview(path, path.getName(), localRect);
                            }
                            return true;
                        }

                        @Override
                        public void onLongClick(View view, MotionEvent event) {
                            if (itemClickListener != null) {
                                Rect startBounds = android.support.v4.media.TextListLayoutSteps.globalVisibleRect(view);
                                int dx = (int) (startBounds.left + event.getX());
                                int dy = (int) (startBounds.top + event.getY());
                                itemClickListener.onContentLongClick(messagemap, holder.itemView, holder.isLeft(), dx, dy);
                            }
                        }
                    });
                }
            }
        });
    }
    /**
     * Shows a back control when the row's META is a list with more than one entry. A click pops
     * the newest entry, restores its client_message as MESSAGE, saves the row and broadcasts an
     * update. It is hidden first so recycled rows without history do not show it.
     */
    private static void handleNavigation(CliqUser cliqUser,Context context,View  paretParent, HashMap messagemap){
        paretParent.setVisibility(View.GONE);
        try{
            int pkId = ZCUtil.getInteger(messagemap.get("_id"));
            String chid  = ZCUtil.getString(messagemap.get("CHATID"));
            ZCUtil.getString(messagemap.get("ZUID"));
            // One-element arrays let the click listener below assign these values, since locals
            // captured by an inner class must be effectively final.
            String []msg_update = {""};
            String []prev_time = {""};
            String stringMeta = ZCUtil.getString(messagemap.get("META"));
            String message = ZCUtil.getString(messagemap.get("MESSAGE"));

            Object IMessage = HttpDataWraper.getObject(stringMeta);
            HttpDataWraper.getObject(message);

            // Only a parsed list longer than one entry shows the control; a string, a table or a
            // single entry leaves it hidden.
            if(IMessage != null && IMessage instanceof ArrayList && ((ArrayList) IMessage).size()>1) {
                ArrayList meta_array = (ArrayList) IMessage;
                paretParent.setVisibility(View.VISIBLE);
                // meta_array is captured and changed in place, so repeated clicks on the same bind
                // keep popping entries until a rebind parses META again.
                paretParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ContentValues values=new ContentValues();
                        String updatedMeta;
                        // When one entry remains, META becomes that entry alone and MESSAGE is
                        // left unchanged in the stored row.
                        if(meta_array.size() ==1){
                            updatedMeta =  HttpDataWraper.getString(meta_array.get(0));

                            msg_update[0] = ZCUtil.getString(messagemap.get("MESSAGE"));
                        }
                        else{
                            // Example: META [a, b, c] makes c the entry read; if c parses to a
                            // table with client_message, that text becomes MESSAGE, and META is
                            // saved as [a, b].
                            int lastIndex = meta_array.size() -1;
                            String lastNavigationObj = ZCUtil.getString(meta_array.get(lastIndex));
                            Object navigationObj = HttpDataWraper.getObject(lastNavigationObj);
                            if(navigationObj != null && navigationObj instanceof Hashtable){
                                Hashtable tbl = (Hashtable) navigationObj;
                                String client_str_nxt = "client_message";
                                if(tbl.containsKey(client_str_nxt)){
                                    msg_update[0] = ZCUtil.getString(tbl.get(client_str_nxt));
                                    values.put("MESSAGE",msg_update[0]);
                                }
                            }
                            // The newest entry is removed even when it had no client_message, so
                            // the history always shrinks by one per click.
                            meta_array.remove(lastIndex);
                            updatedMeta = HttpDataWraper.getString(meta_array);
                        }
                        prev_time[0] = ZCUtil.getString(messagemap.get("STIME"));
                        values.put("META",updatedMeta);
                        // The row is updated by its _id primary key through the content resolver.
                        CursorUtility.INSTANCE.update(cliqUser, context.getContentResolver(), ZohoChatContract.ChatHistoryMessage.CONTENT_URI,values,"_id=?",new String[]{""+pkId});
                        // A local broadcast on the "chatmessage" action with message=update, the
                        // chid and scroll=true; the "msgid" field carries the row's STIME.
                        Intent intent = new Intent("chatmessage");
                        Bundle bundle = MiscHelpers.createBundle("message", "update");
                        bundle.putString("chid", chid);
                        bundle.putString("msgid", prev_time[0]);
                        bundle.putBoolean("scroll", true);
                        intent.putExtras(bundle);
                        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
                    }
                });
            }
        }
        catch (Exception e){
            Log.getStackTraceString(e);
        }
    }
    /**
     * Decides whether tapping the card opens the formatted view. Formatted-message metadata always
     * attaches the listener. Otherwise the decision waits for layout and attaches it only when the
     * body is ellipsized or longer than 4 lines, or when the header is ellipsized; in all other
     * cases the touch listener is cleared.
     */
    private static void handleThemeClick (CliqUser cliqUser, Context context,final View  btnTouch,View rootView,boolean isLeft, OnMessageItemClickListener itemClickListener,
                                          HashMap messagemap, Hashtable<String, Object> metaMapObj,TextView tv,TextView headerView){

        // A "formattedmsg" key attaches the listener right away, with no text measurement.
        if(metaMapObj.containsKey("formattedmsg")){
            setThemeClickListener(cliqUser,context,btnTouch,rootView,isLeft,itemClickListener,messagemap,metaMapObj);
            return;
        }

        if(tv != null){
            // Posting to the TextView defers the check until after layout, when line counts and
            // ellipsis state are known.
            tv.post(new Runnable(){
                @Override
                public void run () {
                    // Example: a 6-line body attaches the listener; a 3-line body that is not
                    // ellipsized falls through to the header check.
                    if (ViewUtil.isTextEllipsized(tv) || tv.getLineCount() > 4) {
                        attachThemeClickListener(cliqUser,context,btnTouch,rootView,isLeft,itemClickListener,messagemap,metaMapObj);
                    } else if (headerView != null) {
                        if (ViewUtil.isTextEllipsized(headerView)){
                            attachThemeClickListener(cliqUser,context,btnTouch,rootView,isLeft,itemClickListener,messagemap,metaMapObj);
                        } else {
                            // Clearing the listener matters for recycled views that had one
                            // attached by an earlier bind.
                            btnTouch.setOnTouchListener(null);
                        }
                    } else {
                        btnTouch.setOnTouchListener(null);
                    }
                }
            });
        }
        else {
            // Without a body view there is nothing to measure, so the listener is cleared.
            btnTouch.setOnTouchListener(null);
        }
    }

    /**
     * Opens ActImagePreview on a list of image URIs, starting at clickedImagePos, with dname as
     * the title. Any failure while launching is caught and reduced to a stack-trace string.
     */
    public static void launchImagePreviewActivity(final Context context, String dname, String senderId, int clickedImagePos, List<String> imageList) {
        try {
            Intent intent = new Intent(context, ActImagePreview.class);
            intent.putExtra("title", dname);
            intent.putExtra("chat_id", senderId);
            intent.putExtra("initial_image_index", clickedImagePos);
            // The list is copied into an ArrayList because putStringArrayListExtra accepts only
            // that type.
            intent.putStringArrayListExtra("uri_list", new ArrayList<>(imageList));
            context.startActivity(intent);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Attaches a touch listener to btnTouch: a tap opens the formatted view, and a long press
     * reports the point to the item listener together with rootView and isLeft.
     */
    private static void setThemeClickListener (CliqUser cliqUser, Context context,View  btnTouch,final View rootView,final boolean isLeft, final OnMessageItemClickListener itemClickListener,
                                               final HashMap messagemap, final Hashtable<String, Object> metaMapObj) {
        btnTouch.setOnTouchListener(new AbstractTouchListener() {
            @Override
            public boolean onClick(View view, MotionEvent event) {
                // The tap runs launchFormattedMessageActivity, which does nothing when the context
                // already is FormattedMessageActivity.
                launchFormattedMessageActivity(cliqUser, context, messagemap, metaMapObj);
                return false;
            }

            @Override
            public void onLongClick(View view, MotionEvent event){
                if (itemClickListener != null) {
                    Rect startBounds = android.support.v4.media.TextListLayoutSteps.globalVisibleRect(view);
                    int dx = (int) (startBounds.left + event.getX());
                    int dy = (int) (startBounds.top + event.getY());
                    // rootView is reported, not the touched view, so the long-press menu anchors
                    // on the whole message row.
                    itemClickListener.onContentLongClick(messagemap, rootView, isLeft, dx, dy);
                }
            }
        });
    }
    /**
     * Same image loading as the other displayImage, but without a broken-image view: failure does
     * nothing, and visibility is never changed.
     */
    public static void displayImage(final CliqUser cliqUser, final Context context, final ImageView id, final String url, boolean isPath, boolean isClickable, boolean isRound, OnMessageItemClickListener itemClickListener,
                                    BaseViewHolder holder, HashMap messagemap, int pos) {
        // Clears any listener left by the previous bind before the asynchronous load starts.
        id.setOnTouchListener(null);
        UrlImageUtil.getInstance().displayBitmap(cliqUser, url, isPath, false, new UrlImageUtil.DisplayImageListener() {
            // An empty failure callback, so the view keeps whatever drawable it already had.
            @Override
            public void onDownloadFailed() {
            }

            @Override
            public void onImageDownload() {
            }

            @Override
            public void onResourceReady(final File path) {
                // The file is not drawn once the activity is gone or the holder has moved to
                // another position.
                if (!ViewUtil.isActivityLive((Activity) context) || holder.getAdapterPosition() != pos) {
                    return;
                }

                // Same request options as the other variant: no disk cache, memory cache allowed,
                // center crop, no animation.
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().dontAnimate().skipMemoryCache(false);

                if (isRound) {
                    options.apply(RequestOptions.circleCropTransform());
                }

                // thumbnail(0.1f) shows a one-tenth-size copy first.
                Glide.with(context).load(path).apply(options).thumbnail(0.1f).into(id);

                // Only clickable images get the tap-to-preview and long-press listener; the others
                // keep the null listener set at the start.
                if (isClickable) {
                    id.setOnTouchListener(new AbstractTouchListener() {
                        @Override
                        public boolean onClick(View id, MotionEvent event) {
                            if (itemClickListener != null) {
                                Rect localRect = new Rect();
                                id.getGlobalVisibleRect(localRect);
                                itemClickListener.onImagePreview(path, path.getName(), localRect);
                            }
                            return true;
                        }

                        @Override
                        public void onLongClick(View id, MotionEvent event) {
                            if (itemClickListener != null) {
                                Rect startBounds = android.support.v4.media.TextListLayoutSteps.globalVisibleRect(id);
                                int dx = (int) (startBounds.left + event.getX());
                                int dy = (int) (startBounds.top + event.getY());
                                itemClickListener.onContentLongClick(messagemap, holder.itemView, holder.isLeft(), dx, dy);
                            }
                        }
                    });
                }
            }
        });
    }

}
