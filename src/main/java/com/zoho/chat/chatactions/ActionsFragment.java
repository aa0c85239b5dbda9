/*
 * Builds and drives the actions screen for a single chat: renaming it, adding members or
 * followers, muting notifications for a chosen span, saving history, pinning, leaving or
 * unsubscribing, clearing, deleting, and unfollowing, closing or reopening threads. onCreateView
 * inflates the layout and looks up views. onViewCreated registers three local broadcast receivers,
 * loads the chat for the chid held by the hosting ActionsActivity, decides each row's visibility
 * from chat type, channel permissions and module configuration, and attaches the click and switch
 * listeners. Requests go out through ChatServiceUtil, AlertDialogUtils, PEX requests and Cliq
 * tasks, and results come back as "mute", "actions" and "chatmessage" broadcasts that update the
 * same views. The receivers are removed in onDestroyView, and static accessors let the anonymous
 * listeners reach the fragment's fields.
 */
package com.zoho.chat.chatactions;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.adapter.AdapterUiHelper;
import com.zoho.chat.chatview.pin.ui.fragment.PinBottomSheetFragment;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.ui.ContactActivity;
import com.zoho.chat.ui.FontEditTextLight;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.LoadingProgressDialog;
import com.zoho.chat.ui.MyBaseActivity;
import com.zoho.chat.ui.ThemeSwitch;
import com.zoho.chat.utils.AlertDialogUtils;
import com.zoho.chat.utils.ThemeUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.channel.PermissionUtil;
import com.zoho.cliq.chatclient.chats.CommonChat;
import com.zoho.cliq.chatclient.chats.EntityChat;
import com.zoho.cliq.chatclient.chats.GuestChat;
import com.zoho.cliq.chatclient.chats.ThreadChat;
import com.zoho.cliq.chatclient.chats.domain.BotChat;
import com.zoho.cliq.chatclient.chats.domain.ChannelChat;
import com.zoho.cliq.chatclient.chats.domain.Chat;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ChannelActions;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ClientSyncConfigurations;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ModuleConfigKt;
import com.zoho.cliq.chatclient.constants.ActivityCallerType;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.tasks.ChannelRenameTask;
import com.zoho.cliq.chatclient.remote.tasks.CloseOrReopenThreadTask;
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.NetworkUtil;
import com.zoho.cliq.chatclient.utils.ThreadUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.cliq.chatclient.utils.pin.PinRepoUtil;
import com.zoho.cliq.chatclient.utils.remote.GetORGGroupMembers;
import com.zoho.messenger.api.BaseChatAPI;
import com.zoho.messenger.api.PEXLibrary;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;
import com.zoho.wms.common.pex.PEXResponse;
import com.zoho.wms.common.pex.PEXTask;
import com.zoho.wms.common.pex.PEXTaskTypes;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;

import org.jetbrains.annotations.NotNull;

/**
 * The fragment must be hosted by ActionsActivity: onViewCreated casts requireActivity() to it to
 * read chid and title, and changeTitle writes the title back to it. Every view looked up in
 * onCreateView is dereferenced in onViewCreated without a null check, so the layout must contain
 * them all.
 */
public class ActionsFragment extends Fragment {
    /**
     * Created in onViewCreated and handed to AlertDialogUtils when a clear, delete, leave or
     * unsubscribe alert is shown. The actions and chat message receivers dismiss it whenever a
     * broadcast arrives, so it is progress state shared between those alerts and the receivers.
     */
    public LoadingProgressDialog loadingProgressDialog;
    private CliqUser cliqUser;
    /**
     * Chat loaded for chid in onViewCreated. The channel_edited branch of chatMessageReceiver
     * replaces it through setObj, so later title edits and clicks see the renamed channel. When no
     * stored chat matches, it is null and onViewCreated returns before attaching most listeners.
     */
    private Chat obj;
    private LinearLayout chatactiontitle;
    private FontTextView chatactiontitleedit;
    private FontTextView chatactiontitletext;
    private FloatingActionButton chatactiontitleicon;
    private FontTextView addmembertext;
    private LinearLayout chatactionaddmember;
    private FloatingActionButton chatactionaddmembericon;
    private LinearLayout chatactionmute;
    private FloatingActionButton chatactionmuteicon;
    private FloatingActionButton chatactionsavehistoryicon;
    private FloatingActionButton chatactionpinchaticon;
    private LinearLayout chatactionsavehistory;
    /**
     * Numeric handler type copied from obj and compared with BaseChatAPI.handlerType values to
     * pick which rows show and which alert a click opens. It keeps the int default of 0 when
     * onViewCreated returns early on a null chat.
     */
    private int chatType;
    private ThemeSwitch chatactionmuteswitch;
    private ThemeSwitch chatactionsavehistoryswitch;
    private ThemeSwitch chatactionpinchatswitch;
    private LinearLayout actionsnotifysleeplayout;
    private LinearLayout chatactiontitlechangeparent;
    private FontEditTextLight chatactiontitlechange;
    private RelativeLayout actionsleep1hour;
    private FontTextView actionsleep1hourtext;
    private RadioButton actionsleep1hourbtn;
    private RelativeLayout actionsleep8hour;
    private FontTextView actionsleep8hourtext;
    private RadioButton actionsleep8hourbtn;
    private RelativeLayout actionsleep1day;
    private FontTextView actionsleep1daytext;
    private RadioButton actionsleep1daybtn;
    private RelativeLayout actionsleep1week;
    private FontTextView actionsleep1weektext;
    private RadioButton actionsleep1weekbtn;
    private RelativeLayout actionsleepforever;
    private FontTextView actionsleepforevertext;
    private RadioButton actionsleepforeverbtn;
    private FontTextView leave;
    private FontTextView clearchat;
    private FontTextView unfollowthread;
    private FontTextView closethread;
    private NestedScrollView actionscrollview;
    private FontTextView deletechat;
    /**
     * Chat id read from the hosting ActionsActivity. The mute receiver, the member list branch and
     * the leave branch compare incoming chid extras with it so broadcasts for other chats are
     * ignored there.
     */
    private String chid;
    public View rootView;

    /**
     * A BroadcastReceiver for handling intents which holds the details about the changes to the muted chats
     */
    /** UI-thread part of mutereceiver (StringArgsRunnable kind 0). */
    static void applyMuteUpdate(ActionsFragment fragment, String chid, String pnsleep) {
        // Hands the broadcast values to the private onMuteUpdate, which drops updates for other
        // chats and converts the duration in seconds to an expiry time before refreshing the radio
        // buttons.
        fragment.onMuteUpdate(chid, pnsleep);
    }

    /**
     * Receives "mute" broadcasts carrying a chid and a duration that setMuteInterval treats as
     * seconds. Views may only be changed on the main thread, so the work is posted through
     * runOnUiThread. Once the fragment is detached, requireActivity throws; that exception is
     * caught and logged, so a late broadcast is simply dropped.
     */
    private final BroadcastReceiver mutereceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            String chid = bundle.getString("chid");
            String pnsleep = bundle.getString("mute");
            try {
                // Kind 0 selects the mute update path of StringArgsRunnable; the chid and mute
                // value travel as its two string arguments.
                requireActivity().runOnUiThread(new StringArgsRunnable(ActionsFragment.this, 0, chid, pnsleep));
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
    };

    /**
     * A BroadcastReceiver for handling intents which holds the details about actions
     */
    private final BroadcastReceiver actionsreceiver = new BroadcastReceiver() {

        // The progress dialog is dismissed before the bundle is inspected, so every "actions"
        // broadcast ends the waiting state, even one for another chat or for an action this
        // receiver does not handle. A missing bundle stops here after the dismissal.
        @Override
        public void onReceive(Context context, Intent intent) {
            loadingProgressDialog.dismiss();
            Bundle bundle = intent.getExtras();
            if (bundle == null) return;
            String result_chid = bundle.getString("chid");
            String action = bundle.getString("action");
            // A leave only navigates away when it is for the chat shown here. MyBaseActivity is
            // started with NEW_TASK and CLEAR_TOP so the activities stacked above an existing
            // instance, this screen among them, are removed.
            if (action != null && action.equalsIgnoreCase("leave") && result_chid.equalsIgnoreCase(getChid(ActionsFragment.this))) {

                Intent joinedChats = new Intent(requireActivity(), MyBaseActivity.class);
                joinedChats.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(joinedChats);

            } else if (action != null && (action.equalsIgnoreCase("unsubscribe") || action.equalsIgnoreCase("subscribe"))) {
                // Subscription results reload the chat from storage, because the cached obj still
                // holds the old subscribed flag. When subscribed, the Leave row becomes
                // Unsubscribe and is shown; otherwise it is hidden and relabelled Subscribe,
                // matching the state onViewCreated gives an unsubscribed bot.
                Chat chat = ChatServiceUtil.getChatObj(getCliqUser(ActionsFragment.this), result_chid);
                BotChat botChat = (BotChat) chat;
                if (botChat.isSubscribed()) {
                    getLeave(ActionsFragment.this).setText(getResources().getString(R.string.chat_actions_bot_unsubscribe));
                    getLeave(ActionsFragment.this).setVisibility(View.VISIBLE);
                } else {
                    getLeave(ActionsFragment.this).setVisibility(View.GONE);
                    getLeave(ActionsFragment.this).setText(getResources().getString(R.string.chat_actions_bot_subscribe));
                }
            } else if (action != null && (action.equalsIgnoreCase("clear") || action.equalsIgnoreCase("delete"))) {
                // A clear only shows a toast and hides the clear row, since the chat itself
                // remains. A delete also hides the delete row and leaves this screen for
                // MyBaseActivity, because there is no chat left to act on.
                if (action.equalsIgnoreCase("clear")) {
                    ViewUtil.showToastMessage(requireActivity(), requireActivity().getString(R.string.chat_info_cleared));
                    getClearchat(ActionsFragment.this).setVisibility(View.GONE);
                } else {
                    // Channels get their own deleted message; every other chat type shares the
                    // generic one. chatType is the value set in onViewCreated, not reread from
                    // storage.
                    if (getChatType(ActionsFragment.this) == BaseChatAPI.handlerType.CHANNEL.getNumericType())
                        ViewUtil.showToastMessage(requireActivity(), requireActivity().getString(R.string.chat_info_deleted_channel));
                    else
                        ViewUtil.showToastMessage(requireActivity(), requireActivity().getString(R.string.chat_info_deleted));

                    getClearchat(ActionsFragment.this).setVisibility(View.GONE);
                    getDeletechat(ActionsFragment.this).setVisibility(View.GONE);

                    Intent joinedChats = new Intent(requireActivity(), MyBaseActivity.class);
                    joinedChats.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(joinedChats);
                }
            }
        }
    };


    /**
     * A BroadcastReceiver for handling chat messages of type memberlistchange and channel_edited.
     */
    private BroadcastReceiver chatMessageReceiver = new BroadcastReceiver() {

        // As in actionsreceiver, the dialog is dismissed for every chatmessage broadcast. That
        // includes the contactrename broadcast this fragment sends after a chat title change,
        // which matches neither branch below and so only dismisses the dialog.
        @Override
        public void onReceive(Context context, Intent intent) {
            loadingProgressDialog.dismiss();
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey("message")) {
                String updateType = bundle.getString("message");

                // memberlistchange repeats part of the add member decision from onViewCreated for
                // this chat only. A channel shows the row when the user holds permission 6 and
                // module config enables Participants for its channel type; a custom chat hides it;
                // any other case, including a channel that fails the checks, leaves the row as it
                // was.
                if (updateType.equalsIgnoreCase("memberlistchange")) {
                    try {
                        String chid = bundle.getString("chid");
                        if (getChid(ActionsFragment.this).equalsIgnoreCase(chid)) {
                            try {
                                // The chat is reloaded rather than taken from obj, so a member
                                // change that altered the user's channel permissions is reflected
                                // in the check below. Any failure in the check is logged and the
                                // row is left unchanged.
                                Chat chatObj = ChatServiceUtil.getChatObj(getCliqUser(ActionsFragment.this), getChid(ActionsFragment.this));
                                ClientSyncConfigurations clientSyncConfigurations = ClientSyncManager.getInstance(getCliqUser(ActionsFragment.this)).getClientSyncConfiguration();
                                if (chatObj.getType() == BaseChatAPI.handlerType.CHANNEL.getNumericType() && PermissionUtil.isUserHasPermission(((ChannelChat) chatObj).getChannel(), 6)) {
                                    if ((ModuleConfigKt.isChannelActionEnabled(clientSyncConfigurations.getModuleConfig(), ((ChannelChat) chatObj).getChanneltype(), ChannelActions.Participants))) {
                                        getChatactionaddmember(ActionsFragment.this).setVisibility(View.VISIBLE);
                                    }
                                } else if (getChatType(ActionsFragment.this) == BaseChatAPI.handlerType.CUSTOMCHAT.getNumericType()) {
                                    getChatactionaddmember(ActionsFragment.this).setVisibility(View.GONE);
                                }


                            } catch (Exception e) {
                                Log.getStackTraceString(e);
                            }
                        }

                    } catch (Exception e) {

                        Log.getStackTraceString(e);
                    }
                } else if (updateType.equals("channel_edited")) {
                    // channel_edited is broadcast by the channel rename success path in the title
                    // edit listener. The chat is reloaded so obj carries the new title, then
                    // changeTitle leaves edit mode and shows it. The cast assumes a channel; a
                    // ClassCastException for another type is caught and logged, leaving the title
                    // untouched.
                    try {
                        setObj(ActionsFragment.this, ChatServiceUtil.getChatObj(getCliqUser(ActionsFragment.this), getChid(ActionsFragment.this)));
                        changeTitle(((ChannelChat) getObj(ActionsFragment.this)).getChannelTitle());
                    } catch (Exception e) {

                        Log.getStackTraceString(e);
                    }
                }
            }
        }
    };

    /**
     * Kept in a field so turnOffSwitch can detach and reattach this same instance. Checking opens
     * PinBottomSheetFragment with the chid as its only argument, and no pin request is sent from
     * here. Unchecking unpins straight away through PinRepoUtil and passes the toast method below
     * as the completion callback.
     */
    private CompoundButton.OnCheckedChangeListener pinCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        // Callback for PinRepoUtil.unPinChat; it shows the unpin success toast using
        // requireContext, so it needs the fragment to still be attached when the callback runs.
        private void showUnpinSuccessToast(boolean pinnedChatsLimitReached){
            ViewUtil.showToastMessage(requireContext(), getString(R.string.chat_action_unpin_success));
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The analytics label is taken from the switch's current state, which inside this
            // callback equals isChecked, so "Pin chat" is logged when turning on and "Unpin chat"
            // when turning off.
            if (getChatactionpinchatswitch(ActionsFragment.this).isChecked()) {
                ActionsUtils.sourceTabMainAction(getCliqUser(ActionsFragment.this), "Header actions", "Actions", "Pin chat");
            } else {
                ActionsUtils.sourceTabMainAction(getCliqUser(ActionsFragment.this), "Header actions", "Actions", "Unpin chat");
            }

            if (isChecked) {
                Bundle bundle = new Bundle();
                bundle.putString("chid", getChid(ActionsFragment.this));
                PinBottomSheetFragment pinBottomSheetFragment = new PinBottomSheetFragment();
                pinBottomSheetFragment.setArguments(bundle);
                pinBottomSheetFragment.show(getParentFragmentManager() , null);
            } else {

                PinRepoUtil.INSTANCE.unPinChat(getCliqUser(ActionsFragment.this), getChid(ActionsFragment.this), this::showUnpinSuccessToast);
            }
        }
    };

    /**
     * Static accessors like this one read or write a field of the given fragment. The receivers
     * and anonymous listeners in this class go through them instead of touching the fields
     * directly, so each always sees the current value of the field.
     */
    public static String getChid(ActionsFragment actionsFragment)
    {
        return actionsFragment.chid ;
    }


    public static CliqUser getCliqUser(ActionsFragment actionsFragment)
    {
        return actionsFragment.cliqUser ;
    }


    /**
     * Updates SaveHistory settings based on the arguments
     *
     * @param chid		Chid of the chat
     * @param isstore 	Save/Turn off save history
     */
    private void setHistory(String chid, boolean isstore) {
        // The flag is sent as the text "true" or "false" under the key allow, next to the chid, in
        // a SET_HISTORY task. Example: turning the switch off for chid X sends chid=X and
        // allow=false.
        Hashtable params = new Hashtable();
        params.put("chid", chid);
        if (!isstore) {
            params.put("allow", "false");
        } else {
            params.put("allow", "true");
        }

        PEXTask task = new PEXTask(PEXTaskTypes.SET_HISTORY,params);
        // Results go to SetHistoryHandler, whose callbacks take no action, so nothing on this
        // screen changes when the request completes or fails.
        task.setHandler(new SetHistoryHandler());
        try {
            // Processing errors are only logged; the switch stays where the user put it.
            PEXLibrary.process(cliqUser.getZuid(), task);
        } catch (PEXException | WMSCommunicationException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Handles result of setHistory API call
     */
    public class SetHistoryHandler implements PEXEventHandler{

        @Override
        public void onBeforeSend(PEXEvent arg0) {
        }

        @Override
        public void onComplete(PEXResponse arg0, boolean arg1) {
        }

        @Override
        public void onFailure(PEXError arg0) {
        }

        @Override
        public void onProgress(PEXResponse arg0) {
        }

        @Override
        public void onSuccess(PEXResponse arg0) {
        }

        @Override
        public void onTimeOut(PEXEvent arg0) {
        }

    }

    /**
     * Converts a mute duration in seconds from a mute broadcast into an absolute expiry in epoch
     * milliseconds, which is the form refreshMute compares with the clock. Long.MAX_VALUE passes
     * through unchanged, because multiplying it by 1000 and adding the time would overflow.
     * Example: "3600" at a current time of 1,000,000 ms becomes 1,000,000 + 3,600,000 = 4,600,000.
     */
    private void setMuteInterval(String pnsleep)
    {
        long timerequested = Long.parseLong(pnsleep);
        if(timerequested!= Long.MAX_VALUE)
        {
            timerequested = System.currentTimeMillis()+(Long.parseLong(pnsleep)*1000);
        }
        // A "0" duration becomes the current time rather than the string "0", so refreshMute does
        // not take its "0" shortcut; the difference it then computes is about zero, below every
        // threshold, and no radio button changes.
        refreshMute(""+timerequested);
    }


    public static FontTextView getClearchat(ActionsFragment actionsFragment)
    {
        return actionsFragment.clearchat ;
    }

    public static FontTextView getDeletechat(ActionsFragment actionsFragment)
    {
        return actionsFragment.deletechat ;
    }

    public static LinearLayout getChatactionaddmember(ActionsFragment actionsFragment)
    {
        return actionsFragment.chatactionaddmember ;
    }

    public static int getChatType(ActionsFragment actionsFragment)
    {
        return actionsFragment.chatType ;
    }

    public static FontTextView getLeave(ActionsFragment actionsFragment)
    {
        return actionsFragment.leave ;
    }

    public static Chat getObj(ActionsFragment actionsFragment)
    {
        return actionsFragment.obj ;
    }

    /**
     * Together with the assignment in onViewCreated, this is the only place obj is written;
     * chatMessageReceiver calls it after a channel edit.
     */
    public static void setObj(ActionsFragment actionsFragment, Chat obj)
    {
        actionsFragment.obj = obj ;
    }

    public static RadioButton getActionsleep1hourbtn(ActionsFragment actionsFragment)
    {
        return actionsFragment.actionsleep1hourbtn ;
    }

    public static RadioButton getActionsleep8hourbtn(ActionsFragment actionsFragment)
    {
        return actionsFragment.actionsleep8hourbtn ;
    }

    public static RadioButton getActionsleep1daybtn(ActionsFragment actionsFragment)
    {
        return actionsFragment.actionsleep1daybtn ;
    }

    public static RadioButton getActionsleep1weekbtn(ActionsFragment actionsFragment)
    {
        return actionsFragment.actionsleep1weekbtn ;
    }

    public static RadioButton getActionsleepforeverbtn(ActionsFragment actionsFragment)
    {
        return actionsFragment.actionsleepforeverbtn ;
    }

    public static LinearLayout getActionsnotifysleeplayout(ActionsFragment actionsFragment)
    {
        return actionsFragment.actionsnotifysleeplayout ;
    }

    public static ThemeSwitch getChatactionpinchatswitch(ActionsFragment actionsFragment)
    {
        return actionsFragment.chatactionpinchatswitch ;
    }

    /**
     * Used as the title field's key listener. Returning true for KEYCODE_ENTER, on key down and
     * key up alike, marks the event as handled so the field never receives hardware Enter presses;
     * the title is saved only through the save label. Every other key returns false and reaches
     * the field as usual.
     */
    private static boolean isEnterKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        return false;
    }


    public static FontTextView getClosethread(ActionsFragment actionsFragment)
    {
        return actionsFragment.closethread ;
    }

    public static FontEditTextLight getChatactiontitlechange(ActionsFragment actionsFragment)
    {
        return actionsFragment.chatactiontitlechange ;
    }

    public static FontTextView getChatactiontitletext(ActionsFragment actionsFragment)
    {
        return actionsFragment.chatactiontitletext;
    }

    public static FontTextView getChatactiontitleedit(ActionsFragment actionsFragment)
    {
        return actionsFragment.chatactiontitleedit;
    }

    public static LinearLayout getChatactiontitlechangeparent(ActionsFragment actionsFragment)
    {
        return actionsFragment.chatactiontitlechangeparent;
    }

    /**
     * Unfollows using the cached participant count, shows the success toast and closes the
     * activity at once. No callback is passed to ThreadUtil, so the toast and the close happen
     * without waiting for any result.
     */
    private void onUnfollowThreadClick(View view) {
        ThreadUtil.INSTANCE.followUnfollowThread(cliqUser, chid, false, obj.getPcount());
        ViewUtil.showToastMessage(requireActivity(), requireActivity().getString(R.string.chat_thread_success_unfollowed));
        requireActivity().finish();
    }


    /**
     * A false flag asks AlertDialogUtils for the clear variant; the delete row of non-channel
     * chats calls the same method with true. actionsreceiver handles both the "clear" and "delete"
     * result actions.
     */
    private void onClearChatClick(View view) {
        AlertDialogUtils.showClearAlert(cliqUser, requireActivity(), chid, false, loadingProgressDialog);
    }

    /**
     * Scrolls the action list back to the top. The null check covers a call made before
     * onCreateView has assigned the scroll view, and any other failure is logged.
     */
    public void moveListToTop() {
        try {
            if( actionscrollview != null) {
                actionscrollview.smoothScrollTo(0, 0);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * The host's overflow and search items do not apply to this screen, so they are hidden.
     * findItem returns null when the menu lacks an item, hence each check. This callback runs
     * because onViewCreated calls setHasOptionsMenu(true).
     */
    @Override
    public void onCreateOptionsMenu(@NotNull Menu menu, @NotNull MenuInflater inflator) {
        try {
            MenuItem menuItem = menu.findItem(R.id.action_more);
            if(menuItem != null) {
                menuItem.setVisible(false);
            }
            MenuItem menuItem1 = menu.findItem(R.id.action_chat_search);
            if(menuItem1 != null) {
                menuItem1.setVisible(false);
            }
            super.onCreateOptionsMenu(menu, inflator);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle savedInstanceState) {
        // Inflates without attaching to the container, because the fragment manager adds the
        // returned view itself. Only view lookups happen in this method; state and listeners are
        // set in onViewCreated.
        rootView  = paramLayoutInflater.inflate(R.layout.chatactionsfragment,paramViewGroup,false);

        chatactiontitle = rootView.findViewById(R.id.chatactiontitle);
        chatactiontitleicon = rootView.findViewById(R.id.chatactiontitleicon);
        chatactiontitletext = rootView.findViewById(R.id.chatactiontitletext);
        chatactiontitleedit = rootView.findViewById(R.id.chatactiontitleedit);
        chatactionaddmember = rootView.findViewById(R.id.chatactionaddmember);
        unfollowthread = rootView.findViewById(R.id.unfollowthread);
        closethread = rootView.findViewById(R.id.closethread);
        addmembertext = rootView.findViewById(R.id.addmembertext);
        chatactionaddmembericon = rootView.findViewById(R.id.chatactionaddmembericon);
        chatactionsavehistoryicon = rootView.findViewById(R.id.chatactionsavehistoryicon);
        chatactionpinchaticon = rootView.findViewById(R.id.chatactionpinchaticon);

        chatactionmute = rootView.findViewById(R.id.chatactionmute);
        chatactionmuteicon = rootView.findViewById(R.id.chatactionmuteicon);
        chatactionmuteswitch = rootView.findViewById(R.id.chatactionmuteswitch);
        chatactionsavehistoryswitch = rootView.findViewById(R.id.chatactionsavehistoryswitch);
        chatactionpinchatswitch = rootView.findViewById(R.id.chatactionpinchatswitch);
        actionsnotifysleeplayout = rootView.findViewById(R.id.actionsnotifysleeplayout);
        chatactiontitlechangeparent = rootView.findViewById(R.id.chatactiontitlechangeparent);
        chatactionsavehistory = rootView.findViewById(R.id.chatactionsavehistory);
        // The title field and each sleep row's label and radio button are looked up inside their
        // parent views, so the parents must be found first; a missing parent would throw here.
        chatactiontitlechange = chatactiontitlechangeparent.findViewById(R.id.chatactiontitlechange);

        actionsleep1hour = rootView.findViewById(R.id.actionsleep1hour);
        actionsleep1hourtext = actionsleep1hour.findViewById(R.id.actionsleep1hourtext);
        actionsleep1hourbtn = actionsleep1hour.findViewById(R.id.actionsleep1hourbtn);
        actionsleep8hour = rootView.findViewById(R.id.actionsleep8hour);
        actionsleep8hourtext = actionsleep8hour.findViewById(R.id.actionsleep8hourtext);
        actionsleep8hourbtn = actionsleep8hour.findViewById(R.id.actionsleep8hourbtn);
        actionsleep1day = rootView.findViewById(R.id.actionsleep1day);
        actionsleep1daytext = actionsleep1day.findViewById(R.id.actionsleep1daytext);
        actionsleep1daybtn = actionsleep1day.findViewById(R.id.actionsleep1daybtn);
        actionsleep1week = rootView.findViewById(R.id.actionsleep1week);
        actionsleep1weektext = actionsleep1week.findViewById(R.id.actionsleep1weektext);
        actionsleep1weekbtn = actionsleep1week.findViewById(R.id.actionsleep1weekbtn);
        actionsleepforever = rootView.findViewById(R.id.actionsleepforever);
        actionsleepforevertext = actionsleepforever.findViewById(R.id.actionsleepforevertext);
        actionsleepforeverbtn = actionsleepforever.findViewById(R.id.actionsleepforeverbtn);

        leave = rootView.findViewById(R.id.leave);
        clearchat = rootView.findViewById(R.id.clearchat);
        deletechat = rootView.findViewById(R.id.deletechat);
        actionscrollview = rootView.findViewById(R.id.actionscrollview);

        return rootView;
    }

    /**
     * Mirrors the three registrations in onViewCreated so no broadcast reaches views that are
     * being torn down. Each unregistration is wrapped on its own, so an exception, such as
     * requireActivity throwing with no activity attached, is swallowed and the remaining receivers
     * are still removed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mutereceiver != null) {
            try {
                LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(mutereceiver);
            } catch (Exception e) {

            }
        }
        if (actionsreceiver != null) {
            try{
                LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(actionsreceiver);
            }catch(Exception e){}
        }

        if (chatMessageReceiver != null) {
            try{
                LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(chatMessageReceiver);
            }catch(Exception e){}
        }


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setHasOptionsMenu makes onCreateOptionsMenu run so the two host items are hidden. The
        // receivers listen on the "mute", "actions" and "chatmessage" actions and stay registered
        // until onDestroyView.
        setHasOptionsMenu(true);
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(mutereceiver, new IntentFilter("mute"));
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(actionsreceiver, new IntentFilter("actions"));
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(chatMessageReceiver, new IntentFilter("chatmessage"));

            // The current user comes from the "currentuser" argument. Without it cliqUser stays
            // null for every call below that takes the user.
            Bundle bundle = getArguments();
            if (bundle != null) {
                if(bundle.containsKey("currentuser")) {
                    cliqUser = CommonUtil.getCurrentUser(requireActivity(), bundle.getString("currentuser"));
                }
            }


            // The five circular icons are tinted with the user's app colour, parsed from the
            // colour string that ColorConstants returns for this user.
            chatactiontitleicon.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser))));
            chatactionaddmembericon.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser))));
            chatactionsavehistoryicon.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser))));
            chatactionpinchaticon.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser))));
            chatactionmuteicon.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser))));

            AdapterUiHelper.setTextAppColor(cliqUser, getChatactiontitleedit(ActionsFragment.this));

            ViewUtil.setCursorColor(getChatactiontitlechange(ActionsFragment.this),Color.parseColor(ColorConstants.getAppColor(cliqUser)));
            // mutate() gives this background its own drawable state, so the colour filter does not
            // spread to other views that share the same drawable resource.
            getChatactiontitlechange(ActionsFragment.this).getBackground().mutate()
                    .setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_ATOP);

            ViewUtil.radioButtonSelector(cliqUser, requireActivity(), actionsleep1hourbtn);
            ViewUtil.radioButtonSelector(cliqUser, requireActivity(), actionsleep8hourbtn);
            ViewUtil.radioButtonSelector(cliqUser, requireActivity(), actionsleep1daybtn);
            ViewUtil.radioButtonSelector(cliqUser, requireActivity(), actionsleep1weekbtn);
            ViewUtil.radioButtonSelector(cliqUser, requireActivity(), actionsleepforeverbtn);

            // chid comes from the hosting ActionsActivity, not from the arguments; obj is null
            // when no stored chat matches it.
            chid = ((ActionsActivity) requireActivity()).chid;
            obj = ChatServiceUtil.getChatObj(cliqUser, chid);

            // One progress dialog serves every action; each click sets its message just before the
            // matching alert is shown.
            loadingProgressDialog = new LoadingProgressDialog(requireActivity());
            loadingProgressDialog.getWindow().setGravity(Gravity.NO_GRAVITY);

            // Bots and unknown chats get no title row; every other chat shows it.
            if(obj!=null)
            {
                if(obj instanceof BotChat) {

                    chatactiontitle.setVisibility(View.GONE);
                }
                else
                {
                    chatactiontitle.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                chatactiontitle.setVisibility(View.GONE);
            }

            // Channels show their channel title and threads their chat title; any other chat,
            // including a null one, shows the activity's title passed through ZCUtil.unescapeHtml.
            if(obj instanceof ChannelChat)
            {
                chatactiontitletext.setText(((ChannelChat)obj).getChannelTitle());
            }
            else if(obj instanceof ThreadChat)
            {
                chatactiontitletext.setText(obj.getTitle());
            }
            else
            {
                chatactiontitletext.setText(ZCUtil.unescapeHtml(((ActionsActivity) requireActivity()).title));
            }
            // Attached before the initial setChecked below, so applying the stored state also runs
            // this listener. Turning mute on shows the sleep rows, preselects 1 hour, and sends a
            // 3600-second block only when the stored chat is not already muted; for an already
            // muted chat refreshMute then corrects the preselection. Turning off hides the rows
            // and sends a "0" interval with false.
            chatactionmuteswitch.setOnCheckedChangeListener(new ThemeSwitch.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        getActionsnotifysleeplayout(ActionsFragment.this).setVisibility(View.VISIBLE);
                        getActionsleepforeverbtn(ActionsFragment.this).setChecked(false);
                        getActionsleep1weekbtn(ActionsFragment.this).setChecked(false);
                        getActionsleep1daybtn(ActionsFragment.this).setChecked(false);
                        getActionsleep8hourbtn(ActionsFragment.this).setChecked(false);
                        getActionsleep1hourbtn(ActionsFragment.this).setChecked(true);
                        // Rereads the chat instead of using obj, so the check reflects the stored
                        // mute flag at the moment the switch changes.
                        if (!ChatServiceUtil.getChatObj(getCliqUser(ActionsFragment.this), getChid(ActionsFragment.this)).isMute()) {
                            ChatServiceUtil.blockPNSInterval(getCliqUser(ActionsFragment.this), getChid(ActionsFragment.this), "3600", true);
                            ActionsUtils.sourceTabMainAction(getCliqUser(ActionsFragment.this), "Header actions", "Actions", "Mute 1 hr");
                        }
                    } else {
                        ActionsUtils.sourceTabMainAction(getCliqUser(ActionsFragment.this), "Header actions", "Actions", "Unmute chat");
                        getActionsnotifysleeplayout(ActionsFragment.this).setVisibility(View.GONE);
                        ChatServiceUtil.blockPNSInterval(getCliqUser(ActionsFragment.this), getChid(ActionsFragment.this), "0", false);
                    }
                }
            });

        // Without a chat nothing below runs: no visibility rules apply, and only the mute switch
        // listener attached above exists.
        if (obj == null) {
            return;
        }
        ClientSyncConfigurations clientSyncConfigurations = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration();
            chatType = obj.getType();
            if (obj.isMute()) {
                chatactionmuteswitch.setChecked(true);
                // The stored interval goes straight to refreshMute, which subtracts the current
                // time from it, so it is used as an absolute expiry. Mute broadcasts instead pass
                // through setMuteInterval, which converts seconds first.
                String sleepvalue = "" + ChatServiceUtil.getMuteIntervalForChid(cliqUser, chid);
                refreshMute(sleepvalue);
            } else {
                chatactionmuteswitch.setChecked(false);
            }
            // Channels whose channel type is 2 also start a GetORGGroupMembers fetch for their org
            // team ids; the visibility rules below do not wait for it.
            if(chatType == BaseChatAPI.handlerType.CHANNEL.getNumericType() && ((ChannelChat) obj).getChanneltype() == 2) {
                String orgteams = ((ChannelChat) obj).getOrgteamids();
                GetORGGroupMembers getORGGroupMembers = new GetORGGroupMembers();
                getORGGroupMembers.execute(cliqUser, orgteams);
            }

            // First cascade, for title edit and save history. Custom chats lose both. Threads
            // instead hide mute, clear and delete, show unfollow, and set up the close or reopen
            // row. Entity chats lose only title edit. Channels without permission 1, and bots,
            // lose both.
            if(chatType == BaseChatAPI.handlerType.CUSTOMCHAT.getNumericType()) {
                chatactiontitleedit.setVisibility(View.GONE);
                chatactionsavehistory.setVisibility(View.GONE);
            }
            else if(chatType == BaseChatAPI.handlerType.THREADCHAT.getNumericType()) {

                chatactionmute.setVisibility(View.GONE);
                clearchat.setVisibility(View.GONE);
                deletechat.setVisibility(View.GONE);
                unfollowthread.setVisibility(View.VISIBLE);
                boolean isThreadClosed = ((ThreadChat)obj).isThreadClosed();
                // Close thread shows for open threads and Reopen thread for closed ones, only when
                // thread status updates are enabled in the module config.
                if (ModuleConfigKt.isUpdateThreadStatusEnabled(ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getModuleConfig())) {
                    closethread.setVisibility(View.VISIBLE);
                    closethread.setText(isThreadClosed ? R.string.chat_thread_reopenthread : R.string.chatinfo_close_thread);
                } else {
                    closethread.setVisibility(View.GONE);
                }


            }
            else if(chatType == BaseChatAPI.handlerType.ENTITYCHAT.getNumericType()) {

                chatactiontitleedit.setVisibility(View.GONE);

            }
            else if((chatType == BaseChatAPI.handlerType.CHANNEL.getNumericType() && !PermissionUtil.isUserHasPermission(((ChannelChat) obj).getChannel(), 1)) || (chatType == BaseChatAPI.handlerType.BOT.getNumericType())){
                chatactiontitleedit.setVisibility(View.GONE);
                chatactionsavehistory.setVisibility(View.GONE);
            }
            else{
                // Remaining chats: a channel that is not a custom group shows edit only when
                // module config enables Edit for its channel type, and any other non-custom-group
                // chat hides it; a custom-group channel with Edit disabled hides it; any other
                // custom group shows it.
                if(!obj.isCustomGroup()){
                    if(chatType == BaseChatAPI.handlerType.CHANNEL.getNumericType() && ModuleConfigKt.isChannelActionEnabled(clientSyncConfigurations.getModuleConfig(), ((ChannelChat) obj).getChanneltype(), ChannelActions.Edit)) {
                        chatactiontitleedit.setVisibility(View.VISIBLE);
                    } else {
                        chatactiontitleedit.setVisibility(View.GONE);
                    }
                }
                else if(chatType == BaseChatAPI.handlerType.CHANNEL.getNumericType() && !ModuleConfigKt.isChannelActionEnabled(clientSyncConfigurations.getModuleConfig(), ((ChannelChat) obj).getChanneltype(), ChannelActions.Edit)){
                    chatactiontitleedit.setVisibility(View.GONE);

                } else {
                    chatactiontitleedit.setVisibility(View.VISIBLE);
                }
                // for 1-1 chats
                if(obj != null && obj instanceof CommonChat && obj.getPcount() <= 2 && !NetworkUtil.isNetworkUserId(cliqUser.getZuid())){
                    chatactiontitleedit.setVisibility(View.VISIBLE);
                }
                // Save history shows only when the sync configuration allows disabling history and
                // private conversations are enabled in the module config, and never for channels.
                if(clientSyncConfigurations.getDisableHistoryAllowed() && ModuleConfigKt.isPrivateConversationEnabled(clientSyncConfigurations.getModuleConfig()) && chatType != BaseChatAPI.handlerType.CHANNEL.getNumericType()){
                    chatactionsavehistory.setVisibility(View.VISIBLE);
                }else {
                    chatactionsavehistory.setVisibility(View.GONE);
                }
            }


            // Second cascade, for add member. Entity chats, bots and channels without permission 6
            // hide it; other channels follow the Participants module setting for their channel
            // type; threads relabel it as add followers and show it; all other chats follow the
            // group chat Create setting. The overrides after the leave cascade can still hide it.
            if(chatType == BaseChatAPI.handlerType.ENTITYCHAT.getNumericType()){
                chatactionaddmember.setVisibility(View.GONE);
            } else if((chatType == BaseChatAPI.handlerType.CHANNEL.getNumericType() && !PermissionUtil.isUserHasPermission(((ChannelChat) obj).getChannel(), 6)) || (chatType == BaseChatAPI.handlerType.BOT.getNumericType())){
                chatactionaddmember.setVisibility(View.GONE);
            }
            else if(chatType == BaseChatAPI.handlerType.CHANNEL.getNumericType()){
                if(!ModuleConfigKt.isChannelActionEnabled(clientSyncConfigurations.getModuleConfig(), ((ChannelChat) obj).getChanneltype(), ChannelActions.Participants)) {
                    chatactionaddmember.setVisibility(View.GONE);
                } else {
                    chatactionaddmember.setVisibility(View.VISIBLE);
                }
            }
            else if(chatType == BaseChatAPI.handlerType.THREADCHAT.getNumericType()){
                addmembertext.setText(R.string.chat_thread_addfollowers);
                chatactionaddmember.setVisibility(View.VISIBLE);
            }
            else
            {
                if (ModuleConfigKt.isGroupChatActionEnabled(clientSyncConfigurations.getModuleConfig(), ChannelActions.Create)) {
                    chatactionaddmember.setVisibility(View.VISIBLE);
                } else {
                    chatactionaddmember.setVisibility(View.GONE);
                }
            }

            // Third cascade, for the Leave row, which also serves as Unsubscribe for bots. Entity
            // chats never show it.
            if(chatType == BaseChatAPI.handlerType.ENTITYCHAT.getNumericType())
                leave.setVisibility(View.GONE);
            else if(chatType == BaseChatAPI.handlerType.CHANNEL.getNumericType() || chatType == BaseChatAPI.handlerType.BOT.getNumericType()) {

                if(chatType == BaseChatAPI.handlerType.CHANNEL.getNumericType())
                {
                    // For channel types 3 and 4, a user who is not a super admin needs only
                    // permission 11. A super admin also needs another super admin to remain, so a
                    // count above 1; with a count of 1 or less no branch sets the row and it keeps
                    // the visibility the layout gave it.
                    if(((ChannelChat) obj).getChanneltype() == 3 || ((ChannelChat) obj).getChanneltype() == 4 )
                    {
                        int currentUserrole = PermissionUtil.getCurrentRole(cliqUser,((ChannelChat)obj).getChannelid());
                        if(currentUserrole != ZohoChatContract.CHANNELMEMBERROLE.SUPERADMIN.value())
                        {
                            if(PermissionUtil.isUserHasPermission(((ChannelChat) obj).getChannel(), 11))
                            {
                                leave.setVisibility(View.VISIBLE);
                                leave.setText(getResources().getString(R.string.chat_actions_channel_leave));
                            }
                            else
                                leave.setVisibility(View.GONE);
                        }
                        else
                        {
                            int superadmincount = ChatServiceUtil.getSuperAdminCountForChannel(cliqUser, chid);
                            if(superadmincount > 1)
                            {
                                if(PermissionUtil.isUserHasPermission(((ChannelChat) obj).getChannel(), 11))
                                {
                                    leave.setVisibility(View.VISIBLE);
                                    leave.setText(getResources().getString(R.string.chat_actions_channel_leave));
                                }
                                else
                                    leave.setVisibility(View.GONE);
                            }
                        }
                    }
                    else
                    {
                        // Every other channel type needs only permission 11 to show Leave.
                        if(PermissionUtil.isUserHasPermission(((ChannelChat) obj).getChannel(), 11))
                        {
                            leave.setVisibility(View.VISIBLE);
                            leave.setText(getResources().getString(R.string.chat_actions_channel_leave));
                        }
                        else
                            leave.setVisibility(View.GONE);
                    }
                }
                else
                {
                    // Bot chats whose chid ends in "B1" never get the row. Other bots show
                    // Unsubscribe while subscribed; when not subscribed the row is hidden and its
                    // text set to Subscribe.
                    if(!obj.getChid().endsWith("B1")) {
                        boolean isSubscribed = ((BotChat) obj).isSubscribed();
                        if (isSubscribed) {
                            leave.setVisibility(View.VISIBLE);
                            leave.setText(getResources().getString(R.string.chat_actions_bot_unsubscribe));

                        } else {
                            leave.setVisibility(View.GONE);
                            leave.setText(getResources().getString(R.string.chat_actions_bot_subscribe));
                        }
                    }
                    else
                    {
                        leave.setVisibility(View.GONE);
                    }
                }

            }
            else if(obj.isCustomGroup() && obj.getPcount() > 2)
            {
                // Custom groups with more than two participants can be left.
                leave.setVisibility(View.VISIBLE);
                leave.setText(getResources().getString(R.string.chat_actions_chat_leave));
            }
            else if(obj.isGuestChat()){
                // Guest chats can be left by any member except their creator, who gets no Leave
                // row.
                if(!ChatServiceUtil.isGuestChatCreator(cliqUser, chid)){
                    leave.setVisibility(View.VISIBLE);
                    leave.setText(getResources().getString(R.string.chat_actions_chat_leave));
                }else {
                    leave.setVisibility(View.GONE);
                }
            }
            else
            {
                leave.setVisibility(View.GONE);
            }

            // Overrides on add member: entity chats or plain chats with two or fewer participants
            // hide it when direct messages are disabled, and custom chats hide it. Then every
            // non-thread chat that is not a custom group, or is a two-person guest chat, hides it
            // whatever the cascade chose. Example: a custom group with pcount 5 that is not a
            // guest chat keeps the cascade's result.
            if((chatType == BaseChatAPI.handlerType.ENTITYCHAT.getNumericType() || chatType == BaseChatAPI.handlerType.CHAT.getNumericType()) && obj.getPcount() <= 2 && !ModuleConfigKt.isDmEnabled(clientSyncConfigurations.getModuleConfig())){
                 chatactionaddmember.setVisibility(View.GONE);
            }
            else if(chatType == BaseChatAPI.handlerType.CUSTOMCHAT.getNumericType()){
                chatactionaddmember.setVisibility(View.GONE);
            }
            if(obj != null && chatType != BaseChatAPI.handlerType.THREADCHAT.getNumericType() && (!obj.isCustomGroup() || (obj.isGuestChat() && obj.getPcount() == 2))){
                chatactionaddmember.setVisibility(View.GONE);
            }

            // Picks the alert by chat type: a channel leave with the channel id, a bot unsubscribe
            // using a fresh read of the bot id and the inverse of its subscribed flag, or a plain
            // chat leave. The shared dialog's message is set first so AlertDialogUtils receives it
            // already labelled for this action.
            leave.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(getChatType(ActionsFragment.this) == BaseChatAPI.handlerType.CHANNEL.getNumericType())
                    {
                        loadingProgressDialog.setMessage(getResources().getString(R.string.chat_action_leavechannel_loadingmsg));
                        AlertDialogUtils.showChannelLeaveAlert(getCliqUser(ActionsFragment.this), requireActivity(), getChid(ActionsFragment.this), ((ChannelChat) getObj(ActionsFragment.this)).getChannelid(), loadingProgressDialog);
                    }
                    else if(getChatType(ActionsFragment.this) == BaseChatAPI.handlerType.BOT.getNumericType())
                    {
                        Chat chat = ChatServiceUtil.getChatObj(getCliqUser(ActionsFragment.this), getChid(ActionsFragment.this));
                        loadingProgressDialog.setMessage(getResources().getString(R.string.chat_action_unsubscribe_loadingmsg));
                        AlertDialogUtils.showBotUnsubscribeAlert(getCliqUser(ActionsFragment.this), requireActivity(), getChid(ActionsFragment.this), ((BotChat) chat).getId(), !((BotChat) chat).isSubscribed(), loadingProgressDialog);
                    }
                    else
                    {
                        loadingProgressDialog.setMessage(getResources().getString(R.string.chat_action_leavechat_loadingmsg));
                        AlertDialogUtils.showChatLeaveAlert(getCliqUser(ActionsFragment.this), requireActivity(), getChid(ActionsFragment.this), loadingProgressDialog);
                    }

                }

            });

            // Clear row: entity chats never show it; channels need permission 3 and a chat that is
            // not empty; bots and threads never show it; all other chats show it unless already
            // cleared.
            if(chatType == BaseChatAPI.handlerType.ENTITYCHAT.getNumericType())
                clearchat.setVisibility(View.GONE);
            else if(chatType == BaseChatAPI.handlerType.BOT.getNumericType() || chatType == BaseChatAPI.handlerType.CHANNEL.getNumericType() || chatType == BaseChatAPI.handlerType.THREADCHAT.getNumericType())
            {
                if(chatType == BaseChatAPI.handlerType.CHANNEL.getNumericType() )
                {
                    if(PermissionUtil.isUserHasPermission(((ChannelChat) obj).getChannel(), 3))
                    {
                        boolean isempty = ChatServiceUtil.isChatEmpty(cliqUser, chid);
                        if(!isempty) {
                            clearchat.setVisibility(View.VISIBLE);
                        }else {
                            clearchat.setVisibility(View.GONE);
                        }
                        // Channel clearing goes through the channel alert with the channel id;
                        // false selects clearing, and the channel delete click passes true to the
                        // same alert.
                        clearchat.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                try {
                                    AlertDialogUtils.showClearChannelAlert(getCliqUser(ActionsFragment.this), requireActivity(), ((ChannelChat) getObj(ActionsFragment.this)).getChannelid(), getChid(ActionsFragment.this), false, loadingProgressDialog);
                                }catch(Exception e)
                                {
                                    Log.getStackTraceString(e);
                                }

                            }

                        });
                    }
                    else
                    {
                        clearchat.setVisibility(View.GONE);
                    }

                }
                else
                {
                    clearchat.setVisibility(View.GONE);
                }
            }
            else
            {
                // Non-channel chats use the cleared flag, not the emptiness check used for
                // channels, to decide whether the row shows.
                boolean isempty = ChatServiceUtil.isChatCleared(cliqUser, chid);
                if(!isempty) {
                    clearchat.setVisibility(View.VISIBLE);
                }else {
                    clearchat.setVisibility(View.GONE);
                }
                clearchat.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onClearChatClick(v);
                    }

                });
            }

            // Delete row: entity chats, bots and threads never show it; channels need permission 2
            // and the Delete module action for their channel type; all other chats show it and
            // confirm through showClearAlert with true.
            if(chatType == BaseChatAPI.handlerType.ENTITYCHAT.getNumericType())
                deletechat.setVisibility(View.GONE);
            else if(chatType == BaseChatAPI.handlerType.BOT.getNumericType() || chatType == BaseChatAPI.handlerType.THREADCHAT.getNumericType() || chatType == BaseChatAPI.handlerType.CHANNEL.getNumericType())
            {
                if(chatType == BaseChatAPI.handlerType.CHANNEL.getNumericType())
                {
                    if(PermissionUtil.isUserHasPermission(((ChannelChat) obj).getChannel(), 2))
                    {
                        if(ModuleConfigKt.isChannelActionEnabled(clientSyncConfigurations.getModuleConfig(), ((ChannelChat) obj).getChanneltype(), ChannelActions.Delete)) {
                            deletechat.setVisibility(View.VISIBLE);
                            if(chatType == BaseChatAPI.handlerType.CHANNEL.getNumericType())
                                deletechat.setText(getResources().getString(R.string.chat_actions_channel_delete));
                            else
                                deletechat.setText(getResources().getString(R.string.chat_actions_chat_delete));

                            deletechat.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    AlertDialogUtils.showClearChannelAlert(getCliqUser(ActionsFragment.this), requireActivity(), ((ChannelChat) getObj(ActionsFragment.this)).getChannelid(), getChid(ActionsFragment.this), true, loadingProgressDialog);
                                }

                            });
                        } else {
                            deletechat.setVisibility(View.GONE);
                        }


                    }
                    else
                    {
                        deletechat.setVisibility(View.GONE);
                    }

                }
                else{
                    deletechat.setVisibility(View.GONE);
                }
            }
            else
            {
                deletechat.setVisibility(View.VISIBLE);

                if(chatType == BaseChatAPI.handlerType.CHANNEL.getNumericType())
                    deletechat.setText(getResources().getString(R.string.chat_actions_channel_delete));
                else
                    deletechat.setText(getResources().getString(R.string.chat_actions_chat_delete));

                deletechat.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        AlertDialogUtils.showClearAlert(getCliqUser(ActionsFragment.this), requireActivity(), getChid(ActionsFragment.this), true, loadingProgressDialog);
                    }

                });
            }
            // Save history is on when the chat is not private. The switch is set before its
            // listener is attached further down, so applying the stored value does not send a
            // setHistory request.
            if(obj instanceof CommonChat || obj instanceof GuestChat || obj instanceof ThreadChat)
                chatactionsavehistoryswitch.setChecked(!obj.isPrivate());
            else if(obj instanceof EntityChat)
                chatactionsavehistoryswitch.setChecked(!obj.isPrivate());

            // Also set before pinCheckedChangeListener is attached, so showing the stored pin
            // state neither opens the pin sheet nor unpins.
            chatactionpinchatswitch.setChecked(ChatServiceUtil.isChatPinned(cliqUser, chid));

            // The edit label toggles two modes. The first click opens the title field with the
            // current title and the cursor at its end, shows the keyboard and relabels the control
            // to save. The second click sends the trimmed title; an empty title sends nothing and
            // the field stays open. Edit mode ends only in changeTitle, after a rename succeeds.
            chatactiontitleedit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if(getChatactiontitlechangeparent(ActionsFragment.this).getVisibility() != View.VISIBLE)
                    {
                        getChatactiontitlechangeparent(ActionsFragment.this).setVisibility(View.VISIBLE);
                        getChatactiontitletext(ActionsFragment.this).setVisibility(View.GONE);
                        // This local obj exists only in the opening branch; the save branch below
                        // reads the fragment's obj field.
                        Chat obj = ChatServiceUtil.getChatObj(getCliqUser(ActionsFragment.this), getChid(ActionsFragment.this));
                        if(obj instanceof ChannelChat)
                        {
                            getChatactiontitlechange(ActionsFragment.this).setText(((ChannelChat) obj).getChannelTitle());
                            getChatactiontitlechange(ActionsFragment.this).setSelection(((ChannelChat) obj).getChannelTitle().length());
                        }
                        else
                        {
                            getChatactiontitlechange(ActionsFragment.this).setText(ZCUtil.unescapeHtml(((ActionsActivity) requireActivity()).title));
                            getChatactiontitlechange(ActionsFragment.this).setSelection(ZCUtil.unescapeHtml(((ActionsActivity) requireActivity()).title).length());
                        }
                        getChatactiontitlechange(ActionsFragment.this).requestFocus();
                        // Focus is requested first because showSoftInput acts on the focused view;
                        // SHOW_IMPLICIT asks for the keyboard without forcing it.
                        InputMethodManager imm = (InputMethodManager)requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(getChatactiontitlechange(ActionsFragment.this), InputMethodManager.SHOW_IMPLICIT);
                        getChatactiontitleedit(ActionsFragment.this).setText(ActionsFragment.this.getResources().getString(R.string.chat_chatactions_title_save));
                    }
                    else
                    {
                        String title = getChatactiontitlechange(ActionsFragment.this).getText().toString().trim();

                        if (getChatType(ActionsFragment.this) == BaseChatAPI.handlerType.CHANNEL.getNumericType()) {
                            ActionsUtils.sourceTabMainAction(getCliqUser(ActionsFragment.this), "Header actions", "Actions", "Edit channel name");
                        }else {
                            ActionsUtils.sourceTabMainAction(getCliqUser(ActionsFragment.this), "Header actions", "Actions", "Edit chat title");
                        }

                        // The wmsid stored in the user's preferences is sent as uname in the
                        // settitle request; it is null if no value was ever stored.
                        SharedPreferences prefs = CommonUtil.getMySharedPreference(getCliqUser(ActionsFragment.this).getZuid());
                        String wmsid = prefs.getString("wmsid", null);
                        if (title != null && title.length() > 0) {
                            // Chats, guest chats and threads are renamed by a POST to
                            // settitle.api, whose reply goes to MyPEXEventHandler carrying the
                            // typed title. Every other chat reaching this branch is cast to a
                            // channel and renamed by ChannelRenameTask.
                            if (obj instanceof CommonChat || obj instanceof GuestChat || obj instanceof ThreadChat) {

                                Hashtable chat = new Hashtable();
                                chat.put("chid", ((ActionsActivity) requireActivity()).chid);
                                chat.put("title", title);
                                chat.put("uname", wmsid);
                                PEXRequest pexRequest = new PEXRequest(WmsService.CHAT, URLConstants.getNetworkUrlForPexReq(getCliqUser(ActionsFragment.this), "settitle.api"), chat);
                                IAMTokenUtil.setCustomRequestHeaders(pexRequest);
                                pexRequest.setMethod("POST");
                                pexRequest.setHandler(new MyPEXEventHandler(title));
                                try {
                                    PEXLibrary.process(getCliqUser(ActionsFragment.this).getZuid(), pexRequest);
                                } catch (PEXException | WMSCommunicationException e) {
                                    Log.getStackTraceString(e);
                                }
                            } else {
                                // The channel title is URL-encoded first. Every Java platform must
                                // support UTF-8, so the catch is not expected to run. Example:
                                // "Team A&B" becomes "Team+A%26B".
                                String encodedTitle = null;
                                try {
                                    encodedTitle = URLEncoder.encode(title, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    Log.getStackTraceString(e);
                                }
                                CliqExecutor.execute(new ChannelRenameTask(getCliqUser(ActionsFragment.this), ((ChannelChat) obj).getChannelid(), encodedTitle), new CliqTask.Listener() {
                                    @Override
                                    public void completed(CliqUser cliqUser, CliqResponse cliqResponse) {
                                        super.completed(cliqUser, cliqResponse);
                                        try {
                                            // The response string is parsed into a Hashtable, and
                                            // a status of "ok" in any letter case counts as
                                            // success. On success the History row for this chat
                                            // gets the new title, with the bot title preferred
                                            // when BotServiceUtil returns one, and a
                                            // channel_edited broadcast makes chatMessageReceiver
                                            // reload obj and leave edit mode.
                                            Hashtable data = (Hashtable) HttpDataWraper.getObject((String) cliqResponse.getData());
                                            if(data.containsKey("status") && ((String) data.get("status")).equalsIgnoreCase("ok")) {
                                                ContentValues values = new ContentValues();
                                                String botTitle = BotServiceUtil.getBotTitle(cliqUser, getChid(ActionsFragment.this));
                                                if (botTitle != null) {
                                                    values.put("TITLE", botTitle);
                                                } else {
                                                    values.put("TITLE", title);
                                                }

                                                CursorUtility.INSTANCE.update(cliqUser,MyApplication.getAppContext().getContentResolver(), ZohoChatContract.History.CONTENT_URI, values, "CHATID=?", new String[]{getChid(ActionsFragment.this)});

                                                Intent intent = new Intent("chatmessage");
                                                intent.putExtra("message", "channel_edited");
                                                LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);

                                            } else {
                                                // A reply without an ok status only shows an error
                                                // toast on the UI thread; changeTitle is not called,
                                                // so the field stays open with the typed title.
                                                try {
                                                    requireActivity().runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            try {
                                                                ViewUtil.showToastMessage(requireActivity(), requireActivity().getString(R.string.chat_change_title_error));
                                                            } catch (Exception exception) {
                                                                Log.getStackTraceString(exception);
                                                            }
                                                        }
                                                    });
                                                } catch (Exception e) {
                                                    Log.getStackTraceString(e);
                                                }
                                            }
                                        } catch (Exception e) {
                                            Log.getStackTraceString(e);
                                        }
                                    }

                                    @Override
                                    public void failed(CliqUser cliqUser, CliqResponse cliqResponse) {
                                        super.failed(cliqUser, cliqResponse);
                                        try {
                                            // If the fragment is detached, requireActivity throws
                                            // and the outer catch logs it, so no toast appears.
                                            if (requireActivity() != null) {
                                                requireActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            ViewUtil.showToastMessage(requireActivity(), requireActivity().getString(R.string.chat_change_title_error));
                                                        } catch (Exception e) {
                                                            Log.getStackTraceString(e);
                                                        }
                                                    }
                                                });
                                            }
                                        } catch (Exception e) {
                                            Log.getStackTraceString(e);
                                        }
                                    }
                                });
                            }

                        }
                    }

                }
            });

            // Opens ContactActivity in add member mode for this chid and records the caller as
            // ActionsFragment by ordinal. Threads also pass their parent chid and disallow adding
            // bots; channels pass their channel type as cscope.
            chatactionaddmember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getChatType(ActionsFragment.this) == BaseChatAPI.handlerType.CHANNEL.getNumericType()) {
                        ActionsUtils.sourceTabTypeMainAction(getCliqUser(ActionsFragment.this), "Header actions", "Actions", "Channel", "Add Participants");
                    } else {
                        ActionsUtils.sourceTabTypeMainAction(getCliqUser(ActionsFragment.this), "Header actions", "Actions", "Ad-hoc chat", "Add Participants");
                    }
                    Intent cntintent = new Intent(requireActivity(), ContactActivity.class);
                    Bundle bundle = new Bundle();
                    if(getObj(ActionsFragment.this) instanceof ThreadChat){
                        bundle.putBoolean("isthreadchatwindow", true);
                        bundle.putString("threadparentchid", ((ThreadChat)getObj(ActionsFragment.this)).getThreadparentchid());
                        bundle.putBoolean("canAddBot", false);

                    }
                    bundle.putString("currentuser", getCliqUser(ActionsFragment.this).getZuid());
                    bundle.putInt("calledFrom", ActivityCallerType.ActionsFragment.ordinal());
                    bundle.putBoolean("chat", true);
                    bundle.putBoolean("isaddmember", true);
                    bundle.putString("chid", getChid(ActionsFragment.this));
                    if (getObj(ActionsFragment.this).getType() == BaseChatAPI.handlerType.CHANNEL.getNumericType())
                        bundle.putInt("cscope", ((ChannelChat) getObj(ActionsFragment.this)).getChanneltype());
                    cntintent.putExtras(bundle);
                    startActivity(cntintent);
                }
            });

            unfollowthread.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onUnfollowThreadClick(v);
                }

            });


            closethread.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A closed thread is reopened at once, without confirmation, and the row is
                    // hidden; an open thread first asks for confirmation in the dialog below.
                    if (obj instanceof ThreadChat && ((ThreadChat) obj).isThreadClosed()) {
                        getClosethread(ActionsFragment.this).setVisibility(View.GONE);
                        ThreadUtil.INSTANCE.closeOrReopenThreadChat(getCliqUser(ActionsFragment.this), getChid(ActionsFragment.this), false);
                        return;
                    }
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity(), ColorConstants.getTheme(cliqUser));
                    dialogBuilder.setTitle(getResources().getString(R.string.chat_thread_closethread));
                    dialogBuilder.setMessage(getResources().getString(R.string.chat_thread_closethread_alert))
                            .setPositiveButton(getResources().getString(R.string.chat_thread_close), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // The button is hidden and the toast shown at once; the
                                    // close request goes out once, and the thread is stored as
                                    // closed when the server confirms it.
                                    getClosethread(ActionsFragment.this).setVisibility(View.GONE);
                                    ViewUtil.showToastMessage(requireActivity(), requireActivity().getString(R.string.chat_thread_success_closed));
                                    ThreadUtil.INSTANCE.closeOrReopenThreadChat(getCliqUser(ActionsFragment.this), getChid(ActionsFragment.this), true);
                                    dialog.dismiss();
                                }
                            }).setNegativeButton(getResources().getString(R.string.vcancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    })
                            .create();
                    AlertDialog alertDialog = dialogBuilder.create();
                    alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        public void onDismiss(DialogInterface p1) {
                        }
                    });

                    // The buttons are recoloured only after show(), because AlertDialog.getButton
                    // returns null until the dialog has been created; the font is applied
                    // afterwards for the same reason.
                    alertDialog.show();
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
                    ThemeUtil.setFont(cliqUser, alertDialog);
                }
            });

            // Each toggle sends setHistory with the new state and logs On or Off for analytics.
            chatactionsavehistoryswitch.setOnCheckedChangeListener(new ThemeSwitch.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        setHistory(getChid(ActionsFragment.this), true);
                        ActionsUtils.sourceTabAction(getCliqUser(ActionsFragment.this), "Header actions", "Actions", "Save history", "On");
                    } else {
                        setHistory(getChid(ActionsFragment.this), false);
                        ActionsUtils.sourceTabAction(getCliqUser(ActionsFragment.this), "Header actions", "Actions", "Save history", "Off");
                    }
                }
            });

            // Attached last, after the stored pin state has been applied above.
            chatactionpinchatswitch.setOnCheckedChangeListener(pinCheckedChangeListener);

            // Each sleep row sends its duration in seconds: 3600 for 1 hour, 28800 for 8 hours,
            // 86400 for a day and 604800 for a week. The radio buttons are not set here; they
            // change when a "mute" broadcast reaches mutereceiver and refreshMute runs.
            actionsleep1hour.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ActionsUtils.sourceTabMainAction(getCliqUser(ActionsFragment.this), "Header actions", "Actions", "Mute 1 hr");
                    ChatServiceUtil.blockPNSInterval(getCliqUser(ActionsFragment.this), getChid(ActionsFragment.this), "3600", true);
                }
            });

            actionsleep8hour.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ActionsUtils.sourceTabMainAction(getCliqUser(ActionsFragment.this), "Header actions", "Actions", "Mute 8 hr");
                    ChatServiceUtil.blockPNSInterval(getCliqUser(ActionsFragment.this), getChid(ActionsFragment.this), "28800", true);
                }
            });
            actionsleep1day.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ActionsUtils.sourceTabMainAction(getCliqUser(ActionsFragment.this), "Header actions", "Actions", "Mute 1 day");
                    ChatServiceUtil.blockPNSInterval(getCliqUser(ActionsFragment.this), getChid(ActionsFragment.this), "86400", true);
                }
            });
            actionsleep1week.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ActionsUtils.sourceTabMainAction(getCliqUser(ActionsFragment.this), "Header actions", "Actions", "Mute 1 week");
                    ChatServiceUtil.blockPNSInterval(getCliqUser(ActionsFragment.this), getChid(ActionsFragment.this), "604800", true);
                }
            });

            // The forever row passes "-1" instead of a duration.
            actionsleepforever.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ActionsUtils.sourceTabMainAction(getCliqUser(ActionsFragment.this), "Header actions", "Actions", "Mute forever");
                    ChatServiceUtil.blockPNSInterval(getCliqUser(ActionsFragment.this), getChid(ActionsFragment.this), "-1", true);
                }
            });

        // Attached after the null check, so only when a chat was found; isEnterKey swallows Enter
        // on the title field.
        getChatactiontitlechange(ActionsFragment.this).setOnKeyListener((v, keyCode, event) -> isEnterKey(v, keyCode, event));

    }



    /**
     * Leaves edit mode: hides the field and the keyboard, shows the unescaped title, restores the
     * edit label, stores the raw title on ActionsActivity and asks it to refresh its toolbar.
     * Called after a chat rename reply and on channel_edited.
     */
    private void changeTitle(String title)
    {
        getChatactiontitlechangeparent(ActionsFragment.this).setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager)requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getChatactiontitlechange(ActionsFragment.this).getWindowToken(), 0);
        getChatactiontitletext(ActionsFragment.this).setVisibility(View.VISIBLE);
        getChatactiontitletext(ActionsFragment.this).setText(ZCUtil.unescapeHtml(title));
        getChatactiontitleedit(ActionsFragment.this).setText(getResources().getString(R.string.chat_actions_edit_text));
        ((ActionsActivity)requireActivity()).title = title;
        if(requireActivity() instanceof ActionsActivity)
            ((ActionsActivity)requireActivity()).handleToolBar();
    }

    /**
     * Resets the five row labels to their base strings, so a remaining-time suffix from an earlier
     * call never piles up, then checks the one radio button that matches the time left until
     * pnsleep, an epoch time in milliseconds. For "0" the labels are reset but the buttons are
     * left as they are.
     */
    public void refreshMute(String pnsleep) {

        actionsleep1weektext.setText(getMuteWeekString());
        actionsleep1daytext.setText(getMuteDayString());
        actionsleep8hourtext.setText(getMute8HourString());
        actionsleep1hourtext.setText(getMuteHourString());
        actionsleepforevertext.setText(getResources().getString(R.string.chat_actions_mute1year));
        long sleeppSetting = Long.parseLong(pnsleep);
        // Thresholds in milliseconds: more than 30 days is forever; more than 1 day marks the week
        // row with whole days left; more than 8 hours, the day row with hours; more than 1 hour,
        // the 8-hour row with hours; more than 1 minute, the 1-hour row with minutes. Example: 5
        // hours left is 18,000,000 ms, above 3,600,000 but not 28,800,000, so the 8-hour row is
        // checked and shows 5.
        long difference = sleeppSetting - System.currentTimeMillis();
        if(!pnsleep.equalsIgnoreCase("0") ) {

            if (difference > 2592000000L) {
                actionsleepforeverbtn.setChecked(true);
                actionsleep1weekbtn.setChecked(false);
                actionsleep1daybtn.setChecked(false);
                actionsleep8hourbtn.setChecked(false);
                actionsleep1hourbtn.setChecked(false);

            } else if (difference > 86400000L) {
                // Integer division truncates: a one-week mute computed a few milliseconds earlier
                // leaves about 604,799,990 ms, which gives 6 days rather than 7.
                int days = (int) (difference / (1000 * 60 * 60 * 24));
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder(" ( " + getResources().getString(R.string.chat_actions_mute1week_remaining, days + "") + " )");
                spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(ColorConstants.getAppColor(cliqUser))), 0, spanBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                actionsleep1weektext.append(spanBuilder);
                actionsleep1weekbtn.setChecked(true);
                actionsleep1daybtn.setChecked(false);
                actionsleep8hourbtn.setChecked(false);
                actionsleep1hourbtn.setChecked(false);
                actionsleepforeverbtn.setChecked(false);
            } else if (difference > 28800000L) {
                int hours = (int) (difference / (1000 * 60 * 60));
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder(" ( " + getResources().getString(R.string.chat_actions_mute1day_remaining, hours + "") + " )");
                spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(ColorConstants.getAppColor(cliqUser))), 0, spanBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                actionsleep1daytext.append(spanBuilder);
                actionsleep1weekbtn.setChecked(false);
                actionsleep1daybtn.setChecked(true);
                actionsleep8hourbtn.setChecked(false);
                actionsleep1hourbtn.setChecked(false);
                actionsleepforeverbtn.setChecked(false);
            } else if (difference > 3600000L) {
                int hours = (int) (difference / (1000 * 60 * 60));
                // The 8-hour row reuses the day row's remaining-hours string, filled with the
                // whole hours left.
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder(" ( " + getResources().getString(R.string.chat_actions_mute1day_remaining, hours + "") + " )");
                spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(ColorConstants.getAppColor(cliqUser))), 0, spanBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                actionsleep8hourtext.append(spanBuilder);
                actionsleep1weekbtn.setChecked(false);
                actionsleep1daybtn.setChecked(false);
                actionsleep8hourbtn.setChecked(true);
                actionsleep1hourbtn.setChecked(false);
                actionsleepforeverbtn.setChecked(false);
            } else if (difference > 60000L) {
                // Example: 45 minutes left is 2,700,000 ms, giving 45 in the 1-hour row. A minute
                // or less left matches no branch and leaves every button as it was.
                int minutes = (int) (difference / (1000 * 60));
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder(" ( " + getResources().getString(R.string.chat_actions_mute1hr_remaining, minutes + "") + " )");
                spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(ColorConstants.getAppColor(cliqUser))), 0, spanBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                actionsleep1hourtext.append(spanBuilder);
                actionsleep1weekbtn.setChecked(false);
                actionsleep1daybtn.setChecked(false);
                actionsleep8hourbtn.setChecked(false);
                actionsleep1hourbtn.setChecked(true);
                actionsleepforeverbtn.setChecked(false);

            }
        }
    }

    /**
     * Applies mute changes only for this fragment's chat, comparing ids without regard to case,
     * then converts the duration through setMuteInterval.
     */
    private void onMuteUpdate(String chid, String pnsleep)
    {
        if(chid.equalsIgnoreCase(getChid(ActionsFragment.this)))
        {
            setMuteInterval(pnsleep);
        }
    }
    /**
     * Base label strings for four of the mute rows; refreshMute resets each label with them before
     * appending any remaining-time suffix.
     */
    public String getMuteWeekString(){
        return getString(R.string.chat_actions_mute1week);
    }
    public String getMuteDayString(){
        return getString(R.string.chat_actions_mute1day);
    }
    public String getMuteHourString(){
        return getString(R.string.chat_actions_mute1hr);
    }
    public String getMute8HourString(){
        return getString(R.string.chat_actions_mute8hrs);
    }

    /**
     * Handles the settitle.api reply for non-channel chats and carries the title the user typed,
     * which is the title the screen shows once the reply arrives.
     */
    public class MyPEXEventHandler implements PEXEventHandler{

        private String title;

        public MyPEXEventHandler(String title) {
            this.title = title;
        }

        public String getTitle()
        {
            return title;
        }

        /**
         * Only onComplete acts; this and the remaining callbacks leave the screen unchanged.
         */
        @Override
        public void onBeforeSend(PEXEvent arg0) {

        }

        @Override
        public void onComplete(final PEXResponse arg0, boolean arg1) {
            // All work runs on the UI thread. The reply is read as a Hashtable whose "d" list
            // holds the event in its first element, and that event's "module" decides which local
            // table is updated. Any parse or cast failure is logged, and the screen is still
            // updated afterwards.
            try
            {
                requireActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try
                        {
                            Hashtable hashtable = (Hashtable) arg0.get();
                            ArrayList arrayList = (ArrayList) hashtable.get("d");
                            Hashtable dhashtable = (Hashtable) arrayList.get(0);
                            String module = (String) dhashtable.get("module");
                            // contact_rename updates the contact's display name by ZUID, skipping
                            // a blank cntid, and the chat's History title; a bot title, when one
                            // exists, is written instead of the server's title.
                            if(module != null && module.equalsIgnoreCase("contact_rename"))
                            {
                                Hashtable module_hashtable = (Hashtable) dhashtable.get("objString");
                                String cntid = (String) module_hashtable.get("cntid");
                                String title = (String) module_hashtable.get("title");
                                if(cntid != null && cntid.trim().length() > 0)
                                {
                                    ContentValues values = new ContentValues();
                                    values.put("DNAME", title);
                                    CursorUtility cursorUtility = CursorUtility.INSTANCE;
                                    cursorUtility.update(cliqUser, requireActivity().getContentResolver(), ZohoChatContract.Contact.CONTENT_URI, values, "ZUID=?", new String[]{cntid});


                                    ContentValues values1 = new ContentValues();
                                    String botTitle = BotServiceUtil.getBotTitle(cliqUser, getChid(ActionsFragment.this));
                                    if(botTitle != null) {
                                        values1.put("TITLE", botTitle);
                                    } else {
                                        values1.put("TITLE", title);
                                    }

                                    cursorUtility.update(cliqUser, requireActivity().getContentResolver(), ZohoChatContract.History.CONTENT_URI, values1, "CHATID=?", new String[]{getChid(ActionsFragment.this)});
                                }
                            }
                            else if(module != null && module.equalsIgnoreCase("chattitle"))
                            {
                                // chattitle updates only the History title, with the same
                                // preference for a bot title.
                                Hashtable module_hashtable = (Hashtable) dhashtable.get("objString");
                                String title = (String) module_hashtable.get("title");
                                ContentValues values = new ContentValues();
                                String botTitle = BotServiceUtil.getBotTitle(cliqUser, getChid(ActionsFragment.this));
                                if(botTitle != null) {
                                    values.put("TITLE", botTitle);
                                } else {
                                    values.put("TITLE", title);
                                }

                                CursorUtility.INSTANCE.update(cliqUser,requireActivity().getContentResolver(), ZohoChatContract.History.CONTENT_URI, values, "CHATID=?", new String[]{getChid(ActionsFragment.this)});

                            }
                        }
                        catch(Exception e)
                        {
                            Log.getStackTraceString(e);
                        }

                        // Runs after the try, so edit mode ends with the typed title and a
                        // contactrename broadcast goes out even when the reply could not be
                        // parsed.
                        changeTitle(MyPEXEventHandler.this.getTitle());
                        Intent intent = new Intent("chatmessage");
                        Bundle bundle = new Bundle();
                        bundle.putString("message", "contactrename");
                        intent.putExtras(bundle);
                        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);

                    }

                });

            } catch(Exception e)
            {
                Log.getStackTraceString(e);
            }
        }

        @Override
        public void onFailure(PEXError arg0) {

        }

        @Override
        public void onProgress(PEXResponse arg0) {

        }

        @Override
        public void onSuccess(PEXResponse arg0) {

        }

        @Override
        public void onTimeOut(PEXEvent arg0) {

        }

    }

    /**
     * Unchecks the pin switch without running pinCheckedChangeListener: the listener is removed,
     * the state changed and the same listener put back, so no unpin request or analytics event is
     * sent. Does nothing when the switch is already off.
     */
    public void turnOffSwitch(){
        if (getChatactionpinchatswitch(ActionsFragment.this).isChecked()){
            getChatactionpinchatswitch(ActionsFragment.this).setOnCheckedChangeListener(null);
            getChatactionpinchatswitch(ActionsFragment.this).setChecked(false);
            getChatactionpinchatswitch(ActionsFragment.this).setOnCheckedChangeListener(pinCheckedChangeListener);
        }
    }
}
