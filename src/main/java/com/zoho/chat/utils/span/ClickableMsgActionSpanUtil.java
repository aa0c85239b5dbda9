/*
 * Turns taps on message spans (user names, bots, call notices, edited and pinned messages) into
 * actions in the Android UI. Profile, details and chat screens are opened by intents started from
 * MyApplication's foreground activity, and edited or pinned message taps go out as a local
 * "chatmessage" broadcast. Call taps first ask CallController for an ongoing group call. If there
 * is none, CallHandler dials at once; otherwise a hosting toast or a confirm dialog appears, and
 * the dialog's positive button ends the group call before dialling. Most handlers wrap their work
 * in a try block, so failures stay inside the handler.
 */
package com.zoho.chat.utils.span;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.audiovideocall.CallHandler;
import com.zoho.chat.chatview.ui.ChatActivity;
import com.zoho.chat.chatview.util.MentionClickableSpan;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.ui.DetailsActivity;
import com.zoho.chat.ui.ProfileActivity;
import com.zoho.chat.utils.ThemeUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.chat.zohocalls.CallController;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.MsgActionSpanClickListener;
import com.zoho.cliq.chatclient.chats.domain.BotChat;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;

/**
 * Holds no state of its own; every value comes from the parameters or from the foreground activity
 * read at call time, so one instance can serve any user.
 */
public class ClickableMsgActionSpanUtil implements MsgActionSpanClickListener {

    /**
     * Builds the span from the foreground activity, name and zuid, coloured with the user's app
     * colour; Color.parseColor throws IllegalArgumentException if that colour string is not a
     * valid colour, and nothing here catches it.
     */
    @Nullable
    @Override
    public ClickableSpan getChannelMentionUserNameSpan(@NonNull CliqUser cliqUser, @NonNull String name, @NonNull String zuid, int highlightColor, int color, boolean isUnderLineRequired) {
        return new MentionClickableSpan(cliqUser, MyApplication.getAppContext().foregrnd, 3,name, zuid, Color.parseColor(ColorConstants.getAppColor(cliqUser)), false);
    }

    /**
     * Records the "User information" source action, then opens ProfileActivity for userZuid with
     * the viewer's zuid and the display name as extras. Starting from the foreground Activity
     * means no new-task flag is needed; any exception during launch is caught and not rethrown.
     */
    @Override
    public void onActionOwnerSpanClicked(@NonNull CliqUser currentUser, @NonNull String userZuid, String userName) {
        try {
            Context context = MyApplication.getAppContext().foregrnd;
            ActionsUtils.sourceAction(currentUser, "Chat window", "Chat details", "User information");
            Intent intent_profile = new Intent(context, ProfileActivity.class);
            intent_profile.putExtra("userid", userZuid);
            intent_profile.putExtra("currentuser", currentUser.getZuid());
            intent_profile.putExtra("username", userName);
            context.startActivity(intent_profile);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Opens the same profile screen with the same three extras as onActionOwnerSpanClicked, but
     * records no source action.
     */
    @Override
    public void onBotAddedOrRemovedOwnerSpanClicked(@NonNull CliqUser currentUser, String userZuid, @NonNull String userName) {
        try {
            Context context = MyApplication.getAppContext().foregrnd;
            Intent intent_profile = new Intent(context, ProfileActivity.class);

            intent_profile.putExtra("currentuser", currentUser.getZuid());
            intent_profile.putExtra("userid", userZuid);
            intent_profile.putExtra("username", userName);
            context.startActivity(intent_profile);
        }catch (Exception e){
            Log.getStackTraceString(e);
        }
    }

    /**
     * Chooses the screen by subscription: a subscribed bot opens its chat by chid, titled botName,
     * while an unsubscribed one opens DetailsActivity keyed by botUserZuid under "id", together
     * with the viewer's zuid.
     */
    @Override
    public void onBotNameSpanClicked(@NonNull CliqUser currentUser, @NonNull String botName, @NonNull String botUserZuid, @NonNull BotChat botChatObj) {
        try{
            Context context = MyApplication.getAppContext().foregrnd;
            if(botChatObj.isSubscribed()) {
                Intent intent = new Intent(context, ChatActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("chid",botChatObj.getChid());
                bundle.putString("title",botName);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }else{
                Intent intent = new Intent(context, DetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("currentuser", currentUser.getZuid());
                bundle.putString("id",botUserZuid);
                bundle.putString("title",botName);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }catch (Exception e){
            Log.getStackTraceString(e);
        }
    }

    /**
     * Picks whom to call from the notice's sender. A viewer who is not the sender calls sender
     * back under the name actionUser ("Call back"); the sender calls oprSender under finalOprName
     * ("Call again"). For example, viewer zuid 100 and sender 200 dials 200. A null group call
     * user means none is ongoing and the call starts at once; otherwise the toast or the dialog
     * comes first.
     */
    @Override
    public void onCallNotificationDescSpanClicked(@NonNull CliqUser currentUser, String actionUser, String sender, String oprSender, String finalOprName, String type) {
        try {
            final Activity context = MyApplication.getAppContext().foregrnd;
            // Looked up once per tap; the dialog listeners below capture this user, so confirming
            // ends the group call that was found when the dialog opened.
            CliqUser groupCallUser = CallController.Companion.getOngoingGroupCallUser(currentUser);

            if(!currentUser.getZuid().equals(sender)){
                if(groupCallUser!=null){
                    // If the group call user's zuid matches the call's host id, ignoring case, the
                    // viewer is hosting: only a toast is shown and no call is started.
                    if (groupCallUser.getZuid().equalsIgnoreCase(CallController.getInstance(groupCallUser).getHostId())){
                        ViewUtil.showToastMessage(context, R.string.chat_groupcall_toast_hosting);
                    }else{
                        // The positive button hands the captured users and call details to
                        // GroupCallDialogClickListener, which ends the group call and then dials
                        // sender with actionUser as the name.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context, ColorConstants.getTheme(currentUser));
                        builder.setTitle(R.string.chat_groupcall_startcall);
                        builder.setMessage(R.string.chat_groupcall_leavegroupcalltocreatecall)
                                .setPositiveButton(R.string.chat_groupcall_makecall, new GroupCallDialogClickListener(groupCallUser,currentUser,context,sender,actionUser,type))
                                .setNegativeButton(R.string.vcancel, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                })
                                .create();
                        AlertDialog dialog =  builder.create();
                        dialog.show();
                        // AlertDialog creates its buttons only when shown, so getButton is called
                        // after show(); both buttons take the user's app colour.
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(ColorConstants.getAppColor(currentUser)));
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(ColorConstants.getAppColor(currentUser)));
                        ThemeUtil.setFont(currentUser,dialog);

                    }
                }else {
                    ActionsUtils.sourceAction(currentUser, "Chat window", "Chat details", "Call back");
                    // A video call is made only when type is exactly "video"; "audio" or "Video"
                    // gives an audio call.
                    CallHandler.INSTANCE.makeCall(currentUser, context, sender, actionUser, type.equals("video"), "System Api");
                }
            }else{
                // Same group call check as above, but confirming calls oprSender instead of
                // sender.
                if(groupCallUser!=null){
                    if (groupCallUser.getZuid().equalsIgnoreCase(CallController.getInstance(groupCallUser).getHostId())){
                        ViewUtil.showToastMessage(context, R.string.chat_groupcall_toast_hosting);
                    }else{
                        AlertDialog.Builder builder = new AlertDialog.Builder(context, ColorConstants.getTheme(currentUser));
                        builder.setTitle(R.string.chat_groupcall_startcall);
                        builder.setMessage(R.string.chat_groupcall_leavegroupcalltocreatecall)
                                .setPositiveButton(R.string.chat_groupcall_makecall, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Order matters: the group call is ended first, then the
                                        // source action is recorded and the new call placed, the
                                        // same order as endGroupCallAndCall.
                                        CallController.getInstance(groupCallUser).endGroupCall(null);
                                        ActionsUtils.sourceAction(currentUser,"Chat window","Chat details","Call again");
                                        CallHandler.INSTANCE.makeCall(currentUser, context, oprSender, finalOprName, type.equals("video"), "System Api");
                                    }
                                })
                                .setNegativeButton(R.string.vcancel, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                })
                                .create();
                        AlertDialog dialog =  builder.create();
                        dialog.show();
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(ColorConstants.getAppColor(currentUser)));
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(ColorConstants.getAppColor(currentUser)));
                        ThemeUtil.setFont(currentUser,dialog);
                    }
                }else {
                    // No group call is ongoing, so the sender calls oprSender directly.
                    ActionsUtils.sourceAction(currentUser, "Chat window", "Chat details", "Call again");
                    CallHandler.INSTANCE.makeCall(currentUser, context, oprSender, finalOprName, type.equals("video"), "System Api");
                }

            }
        }catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Same flow as onCallNotificationDescSpanClicked, but both ends of the call are given. A
     * viewer other than callerId calls callerId back as finalCallerName; the caller calls calleeId
     * as finalCalleeName. With callerId 200 and calleeId 300, viewer 100 dials 200 and viewer 200
     * dials 300.
     */
    @Override
    public void onCallOrCallAgainSpanClicked(@NonNull CliqUser currentUser, String callerId, String calleeId, String finalCallerName, String finalCalleeName, @NonNull String type) {
        try {
            Activity context = MyApplication.getAppContext().foregrnd;
            CliqUser groupCallUser = CallController.Companion.getOngoingGroupCallUser(currentUser);

            // Plain equals is used, so the viewer counts as the caller only on an exact,
            // case-sensitive zuid match.
            if (!currentUser.getZuid().equals(callerId)) {
                if(groupCallUser!=null){
                    if (groupCallUser.getZuid().equalsIgnoreCase(CallController.getInstance(groupCallUser).getHostId())){
                        ViewUtil.showToastMessage(MyApplication.getAppContext(), R.string.chat_groupcall_toast_hosting);
                    }else{
                        AlertDialog.Builder builder = new AlertDialog.Builder(context, ColorConstants.getTheme(currentUser));
                        builder.setTitle(R.string.chat_groupcall_startcall);
                        builder.setMessage(R.string.chat_groupcall_leavegroupcalltocreatecall)
                                .setPositiveButton(R.string.chat_groupcall_makecall, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        CallController.getInstance(groupCallUser).endGroupCall(null);
                                        ActionsUtils.sourceAction(currentUser, "Chat window", "Chat details", "Call back");
                                        // The foreground activity is read again when the button is
                                        // tapped rather than using the one captured when the
                                        // dialog was built.
                                        CallHandler.INSTANCE.makeCall(currentUser, MyApplication.getAppContext().foregrnd, callerId, finalCallerName, type.equals("video"), "System Api");
                                    }
                                })
                                .setNegativeButton(R.string.vcancel, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                })
                                .create();
                        AlertDialog dialog =  builder.create();
                        dialog.show();
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(ColorConstants.getAppColor(currentUser)));
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(ColorConstants.getAppColor(currentUser)));
                        ThemeUtil.setFont(currentUser,dialog);
                    }
                }else {
                    ActionsUtils.sourceAction(currentUser, "Chat window", "Chat details", "Call back");
                    // No group call is ongoing, so the caller is called back directly.
                    CallHandler.INSTANCE.makeCall(currentUser, context, callerId, finalCallerName, type.equals("video"), "System Api");
                }
            } else {
                if(groupCallUser!=null){
                    if (groupCallUser.getZuid().equalsIgnoreCase(CallController.getInstance(groupCallUser).getHostId())){
                        ViewUtil.showToastMessage(context, R.string.chat_groupcall_toast_hosting);
                    }else{
                        AlertDialog.Builder builder = new AlertDialog.Builder(context, ColorConstants.getTheme(currentUser));
                        builder.setTitle(R.string.chat_groupcall_startcall);
                        builder.setMessage(R.string.chat_groupcall_leavegroupcalltocreatecall)
                                .setPositiveButton(R.string.chat_groupcall_makecall, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        CallController.getInstance(groupCallUser).endGroupCall(null);
                                        ActionsUtils.sourceAction(currentUser, "Chat window", "Chat details", "Call again");
                                        CallHandler.INSTANCE.makeCall(currentUser, MyApplication.getAppContext().foregrnd, calleeId, finalCalleeName, type.equals("video"), "System Api");
                                    }
                                })
                                .setNegativeButton(R.string.vcancel, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                })
                                .create();
                        AlertDialog dialog =  builder.create();
                        dialog.show();
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(ColorConstants.getAppColor(currentUser)));
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(ColorConstants.getAppColor(currentUser)));
                        ThemeUtil.setFont(currentUser,dialog);
                    }
                }else {
                    ActionsUtils.sourceAction(currentUser, "Chat window", "Chat details", "Call again");
                    // The caller with no group call ongoing redials the callee directly.
                    CallHandler.INSTANCE.makeCall(currentUser, MyApplication.getAppContext().foregrnd, calleeId, finalCalleeName, type.equals("video"), "System Api");
                }

            }
        }catch(Exception e){
            Log.getStackTraceString(e);
        }
    }

    /**
     * Opens the mentioned user's profile with the same extras as onUserSelected, without recording
     * a source action.
     */
    @Override
    public void onChannelMentionedOwnerSpanClicked(@NonNull CliqUser currentUser, @NonNull String userZuid, String userName) {
        try {
            Context context = MyApplication.getAppContext().foregrnd;
            Intent intent_profile = new Intent(context, ProfileActivity.class);

            intent_profile.putExtra("currentuser", currentUser.getZuid());
            intent_profile.putExtra("userid", userZuid);
            intent_profile.putExtra("username", userName);
            context.startActivity(intent_profile);
        }catch (Exception e){
            Log.getStackTraceString(e);
        }
    }

    /**
     * Sends a local "chatmessage" broadcast that points at the edited message by chid and time.
     * editMsgTime must be a decimal long: "12345" becomes 12345L, while "abc" throws
     * NumberFormatException before sendBroadcast, so nothing is sent. Only that exception is
     * caught here; any other one reaches the caller.
     */
    @Override
    public void onEditSpanClicked(@NonNull CliqUser currentUser, @NonNull String chid, @NonNull String refMsgUid, @NonNull String editMsgTime) {
        try {
            ActionsUtils.sourceAction(currentUser, "Chat window", "Chat details", "Edit message");
            Intent intent = new Intent("chatmessage");
            Bundle bundle = new Bundle();
            bundle.putString("message", "msgcentric");
            bundle.putString("chid", chid);
            bundle.putBoolean("isFromClick", true);
            bundle.putLong("time", Long.parseLong(editMsgTime));
            intent.putExtras(bundle);
            // LocalBroadcastManager delivers only inside this process, and using the application
            // context lets the broadcast go out without a foreground activity.
            LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
        }catch (NumberFormatException nf){
            Log.getStackTraceString(nf);
        }
    }

    /**
     * Sends the same "chatmessage" broadcast as onEditSpanClicked, but passes pinnedMsgTime as a
     * string under "msguid" instead of a long under "time", so nothing is parsed and every
     * Exception is caught.
     */
    @Override
    public void onPinnedMsgSpanClicked(@NonNull CliqUser currentUser, @NonNull String chId, @NonNull String pinnedMsgTime) {
        try {
            ActionsUtils.sourceAction(currentUser, "Chat window", "Chat details", "Pinned message");
            Intent intent = new Intent("chatmessage");
            Bundle bundle = new Bundle();
            bundle.putString("message", "msgcentric");
            bundle.putString("chid", chId);
            bundle.putString("msguid", pinnedMsgTime);
            bundle.putBoolean("isFromClick", true);
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
        }catch (Exception e){
            Log.getStackTraceString(e);
        }
    }

    /**
     * Records "User information" and opens ProfileActivity for userZuid with the same extras as
     * onActionOwnerSpanClicked.
     */
    @Override
    public void onUserSelected(@NonNull CliqUser currentUser, String userZuid, String userName) {
        try {
            Context context = MyApplication.getAppContext().foregrnd;

            ActionsUtils.sourceAction(currentUser, "Chat window", "Chat details", "User information");
            Intent intent_profile = new Intent(context, ProfileActivity.class);
            intent_profile.putExtra("currentuser", currentUser.getZuid());
            intent_profile.putExtra("userid", userZuid);
            intent_profile.putExtra("username", userName);
            context.startActivity(intent_profile);
        }catch(Exception e){
            Log.getStackTraceString(e);
        }
    }

    /**
     * Positive-button action shared through GroupCallDialogClickListener: ends the group call on
     * groupCallUser's controller, records "Call back", then dials callerId under finalOprName,
     * with video only when type is exactly "video".
     */
    public static void endGroupCallAndCall(CliqUser groupCallUser, CliqUser currentUser, Context context, String callerId, String finalOprName, String type,DialogInterface dialog, int id) {
        CallController.getInstance(groupCallUser).endGroupCall(null);
        ActionsUtils.sourceAction(currentUser,"Chat window","Chat details","Call back");
        CallHandler.INSTANCE.makeCall(currentUser, context, callerId, finalOprName, type.equals("video"), "System Api");
    }
}
