/*
 * Builds and shows the app's confirmation dialogs: granting a service connection for a command,
 * unsubscribing from a bot, leaving a channel or ad-hoc chat, clearing or deleting a chat or
 * channel, and a generic two-button warning. Each static method themes its dialog from the user's
 * theme and app colour and runs the matching service call when the positive button is tapped. Five
 * of the methods also log an analytics action when their dialog closes. For those, the
 * confirm-or-cancel outcome passes from the button handler to the dismiss listener through static
 * flags on ChatServiceUtil; the dismiss listener resets a flag after reporting a confirm. Failures
 * while building or showing a dialog are caught inside each method and not passed to the caller.
 */
package com.zoho.chat.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.zoho.chat.R;
import com.zoho.chat.chatactions.ActionsActivity;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.ui.DetailsActivity;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.LoadingProgressDialog;
import com.zoho.chat.ui.MyBaseActivity;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.image.CliqGlideUrl;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.FontUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;

import java.util.Hashtable;

/**
 * Holds only static helpers and no fields; each method builds its dialog on the given Activity,
 * which must still be able to show a window.
 */
public class AlertDialogUtils{

    /**
     * Asks the user to grant a connection so a command can run. The positive button opens
     * resumeurl in a Custom Tab tinted with the app colour, and Cancel only closes the dialog.
     * connectiondetails supplies an optional "imageUrl" for the header image and the
     * "serviceDisplayName" shown in the sentence.
     */
    public static void requestDREConnectionPermission(CliqUser cliqUser, Activity activity, String commandname, String resumeurl, Hashtable connectiondetails){
        try {
            // Closes the soft keyboard first so it is not left open over the dialog.
            ViewUtil.hideSoftKeyboard(activity);

            LayoutInflater layoutInflater = activity.getLayoutInflater();
            // Inflated without a parent because setView attaches it to the dialog further down.
            View customView = layoutInflater.inflate(R.layout.dialog_dre_connections, null);
            ImageView imageView = customView.findViewById(R.id.dre_connection_image);
            // The image is loaded only when the key is present; otherwise it is set to GONE so it
            // takes no space in the layout.
            if (connectiondetails.containsKey("imageUrl")){
                imageView.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions();
                // fitCenter scales the image to fit the view without changing its aspect ratio,
                // and the DATA strategy caches the downloaded source rather than resized copies.
                options = options.fitCenter().diskCacheStrategy(DiskCacheStrategy.DATA);
                // No extra request headers are added; the URL string is read from the map through
                // ZCUtil.getString.
                Glide.with(activity).load(new CliqGlideUrl(ZCUtil.getString(connectiondetails.get("imageUrl")),new LazyHeaders.Builder().build())).apply(options).into(imageView);
            }else{
                imageView.setVisibility(View.GONE);
            }
            TextView connectionsText = customView.findViewById(R.id.dre_connection_text);
            // Builds one sentence in four coloured runs: the command name and the service name in
            // the title colour, and the two fixed phrases in the subtitle colour. Each run's start
            // index is read from builder.length() just before its append, and its span ends at the
            // length just after.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(commandname);
            builder.append(" ");
            // With commandname "run", the text so far is "run " with length 4, so colorindex0 is 4
            // and the first span covers 0 to 4, trailing space included.
            int colorindex0 = builder.length();
            builder.setSpan(new ForegroundColorSpan(ViewUtil.getAttributeColor(activity, R.attr.chat_titletextview)), 0, colorindex0, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            builder.append(activity.getString(R.string.chat_dre_connection_text_start)+" ");
            // The fixed opening phrase, plus a space, runs from colorindex0 to the new length.
            // Each of the four runs gets its own span over exactly that range.
            builder.setSpan(new ForegroundColorSpan(ViewUtil.getAttributeColor(activity, R.attr.chat_subtitletextview)), colorindex0, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            int servicecolor = builder.length();
            // The service's display name is the third run. Its trailing space keeps it apart from
            // the closing phrase that follows.
            builder.append(ZCUtil.getString(connectiondetails.get("serviceDisplayName")) + " ");
            builder.setSpan(new ForegroundColorSpan(ViewUtil.getAttributeColor(activity, R.attr.chat_titletextview)), servicecolor, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            int startindex2 = builder.length();
            builder.append(activity.getString(R.string.chat_dre_connection_text_end));
            builder.setSpan(new ForegroundColorSpan(ViewUtil.getAttributeColor(activity, R.attr.chat_subtitletextview)), startindex2, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // Only the finished builder is set on the view, after all four spans have been
            // applied.
            connectionsText.setText(builder);
            // The dialog uses the user's theme. Its custom view carries the message, so no
            // setMessage is needed.
            AlertDialog alertDialog = new AlertDialog.Builder(activity, ColorConstants.getTheme(cliqUser)).setView(customView)
                    .setPositiveButton(R.string.chat_dre_connection_access, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                CustomTabsIntent.Builder customTabIntent = new CustomTabsIntent.Builder();
                                // The toolbar colour comes from the app colour string. A string
                                // that Color.parseColor cannot read throws here, and the catch
                                // below then leaves the tab unopened.
                                customTabIntent.setToolbarColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
                                // Opens resumeurl outside the dialog so the user can grant access
                                // on the service's own page.
                                customTabIntent.build().launchUrl(activity, Uri.parse(resumeurl));
                            } catch (Exception e) {
                                Log.getStackTraceString(e);
                            }
                        }
                    })
                    .setNegativeButton(R.string.vcancel, new DialogInterface.OnClickListener() {
                        // The handler is empty because an AlertDialog closes itself after any
                        // button click.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create();
            // getButton returns null until the dialog has been shown, so the button colours below
            // must be set after show().
            alertDialog.show();

            // The positive button takes the app colour, and the negative button takes a fixed
            // colour resource.
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.chat_dialog_dre_permission));
            // The user's font is applied to the dialog once its views exist.
            ViewUtil.setFont(cliqUser,alertDialog,true);

        } catch (Exception e) {
            // Any failure while building or showing the dialog ends here. The method returns
            // without a dialog, and the caller is not told.
            Log.getStackTraceString(e);
        }
    }

    /**
     * When subscribe is true, the bot is subscribed at once with no dialog and no progress
     * display. When it is false, a confirmation dialog is shown, and only its positive button
     * unsubscribes.
     */
    public static void showBotUnsubscribeAlert(CliqUser currentuser, Activity activity, String chid, String botid, boolean subscribe, LoadingProgressDialog loadingProgressDialog){
        try {
            if (subscribe){
                // The subscribe action is logged for analytics before the service call.
                ActionsUtils.action(currentuser, "Bot", "Subscribe");
                BotServiceUtil.subscribeBot(currentuser, chid, botid, subscribe);
            }else {
                // This branch runs only when subscribe is false, so the later subscribeBot call
                // carries false.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity,ColorConstants.getTheme(currentuser));
                builder.setMessage(activity.getResources().getString(R.string.chat_actions_bot_leave_message_unsubscribe))
                        .setPositiveButton(activity.getResources().getString(R.string.chat_dialog_positivebutton_unsubscribe), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The progress dialog is optional here; a null one is simply not
                                // shown.
                                if(loadingProgressDialog!=null)
                                    loadingProgressDialog.show();
                                // The flag is set before the service call. The dismiss listener
                                // runs after this handler, when the dialog closes, and reads the
                                // flag to report Confirm.
                                ChatServiceUtil.isUnSubscrbeConfirmed = true;
                                BotServiceUtil.subscribeBot(currentuser, chid, botid, subscribe);
                            }
                        })
                        .setNegativeButton(activity.getResources().getString(R.string.vcancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).create();

                // This is the dialog that is shown and styled below.
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                // Both buttons take the app colour; getButton only returns them after show().
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(ColorConstants.getAppColor(currentuser)));
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(ColorConstants.getAppColor(currentuser)));
                ThemeUtil.setFont(currentuser,alertDialog);
                // The listener is added after show(), which works because it only fires when the
                // dialog closes. Any close, whether by button, back key or outside tap, reaches
                // it. Only a close that follows the positive button finds the flag set.
                alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The source label depends on the hosting activity. Other activities log
                        // nothing, but the flag is still reset.
                        if (ChatServiceUtil.isUnSubscrbeConfirmed) {
                            if ( activity instanceof ActionsActivity) {
                                ActionsUtils.sourceTabAction(currentuser, "Header actions", "Actions", "Bot unsubscribe", "Confirm");
                            }else if ( activity instanceof DetailsActivity) {
                                ActionsUtils.sourceAction(currentuser, "Details", "Bot unsubscribe", "Confirm");
                            }
                            // Resetting the flag makes the next unsubscribe dialog start from
                            // Cancel.
                            ChatServiceUtil.isUnSubscrbeConfirmed = false;
                        } else {
                            if (activity instanceof ActionsActivity) {
                                ActionsUtils.sourceTabAction(currentuser, "Header actions", "Actions", "Bot unsubscribe", "Cancel");
                            }else if ( activity instanceof DetailsActivity) {
                                ActionsUtils.sourceAction(currentuser, "Details", "Bot unsubscribe", "Cancel");
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Confirms leaving a channel and then calls ChannelServiceUtil.leaveChannel with both ids.
     * Unlike the bot dialog, loadingProgressDialog is used without a null check, so it must be
     * non-null once the user confirms.
     */
    public static void showChannelLeaveAlert(CliqUser currentuser, Activity activity, final String chid, final String ocid, LoadingProgressDialog loadingProgressDialog){
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity,ColorConstants.getTheme(currentuser));
            builder.setMessage(activity.getResources().getString(R.string.chat_actions_channel_leave_message))
                    .setPositiveButton(activity.getResources().getString(R.string.chat_dialog_positivebutton_leave), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Set before the service call so the dismiss listener, which runs
                            // after this handler, logs Confirm.
                            ChatServiceUtil.isLeaveConfirmed = true;
                            // The progress dialog stays up while the channel is being left.
                            loadingProgressDialog.show();
                            ChannelServiceUtil.leaveChannel(currentuser, chid, ocid);
                        }
                    })
                    .setNegativeButton(activity.getResources().getString(R.string.vcancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).create();

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            // Button colours are set after show() because getButton returns null before then.
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(ColorConstants.getAppColor(currentuser)));
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(ColorConstants.getAppColor(currentuser)));
            // Only an ActionsActivity host logs analytics. On a confirm, the flag is reset
            // whatever the host is.
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (ChatServiceUtil.isLeaveConfirmed) {
                        if ( activity instanceof ActionsActivity) {
                            ActionsUtils.sourceTabAction(currentuser, "Header actions", "Actions", "Leave channel", "Confirm");
                        }
                        // Clearing isLeaveConfirmed matters because the ad-hoc chat dialog reads
                        // the same flag.
                        ChatServiceUtil.isLeaveConfirmed = false;
                    } else {
                        if (activity instanceof ActionsActivity) {
                            ActionsUtils.sourceTabAction(currentuser, "Header actions", "Actions", "Leave channel", "Cancel");
                        }
                    }
                }
            });
            // The font is applied once the dialog's views exist.
            ThemeUtil.setFont(currentuser,alertDialog);

        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Confirms leaving an ad-hoc chat and then calls ChatServiceUtil.leaveChat. It shares the
     * isLeaveConfirmed flag with the channel dialog, and loadingProgressDialog must be non-null
     * once the user confirms.
     */
    public static void showChatLeaveAlert(CliqUser currentuser, Activity activity, final String chid, LoadingProgressDialog loadingProgressDialog) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity,ColorConstants.getTheme(currentuser));
            builder.setMessage(activity.getResources().getString(R.string.chat_actions_chat_leave_message))
                    .setPositiveButton(activity.getResources().getString(R.string.chat_dialog_positivebutton_leave), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Progress is shown before the flag is set. Both steps finish before
                            // the dialog closes, so the listener still sees the flag.
                            loadingProgressDialog.show();
                            ChatServiceUtil.isLeaveConfirmed = true;
                            ChatServiceUtil.leaveChat(currentuser, chid);
                        }
                    })
                    .setNegativeButton(activity.getResources().getString(R.string.vcancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).create();

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(ColorConstants.getAppColor(currentuser)));
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(ColorConstants.getAppColor(currentuser)));
            // Only an ActionsActivity host logs the action. Any confirmed close resets the flag.
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                    if (ChatServiceUtil.isLeaveConfirmed) {

                        if (activity instanceof ActionsActivity)
                            ActionsUtils.sourceTabAction(currentuser, "Header actions", "Actions", "Leave Ad-hoc chat", "Confirm");

                        // Resetting keeps a later cancel from being reported as Confirm.
                        ChatServiceUtil.isLeaveConfirmed = false;

                    } else {

                        if (activity instanceof ActionsActivity)
                            ActionsUtils.sourceTabAction(currentuser, "Header actions", "Actions", "Leave Ad-hoc chat", "Cancel");

                    }
                }
            });
            // Styling is applied after show(), when the dialog's views exist.
            ThemeUtil.setFont(currentuser,alertDialog);

        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Confirms clearing a chat (isdelete false) or deleting it (isdelete true). Both buttons end
     * in ChatServiceUtil.deleteChat, and isdelete tells it which action to take. The loading
     * message is chosen before the dialog appears.
     */
    public static void showClearAlert(CliqUser currentuser, Activity activity, String chid, boolean isdelete,  LoadingProgressDialog loadingProgressDialog){
        try {
            // The progress dialog is optional. When present, its message is set now, so it already
            // carries the right text whenever it is shown.
            if (loadingProgressDialog != null) {
                if (!isdelete) {
                    loadingProgressDialog.setMessage(activity.getResources().getString(R.string.chat_action_clear_conversation_loadingmsg));
                } else {
                    loadingProgressDialog.setMessage(activity.getResources().getString(R.string.chat_action_delete_chat_loadingmsg));
                }
            }
            // One builder serves both cases. Only the message, the positive label and the wording
            // differ between the branches.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity,ColorConstants.getTheme(currentuser));
            AlertDialog alertDialog;
            if (isdelete) {
                builder.setMessage(activity.getResources().getString(R.string.chat_actions_chat_delete_message))
                        .setPositiveButton(activity.getResources().getString(R.string.chat_dialog_positivebutton_delete), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                ChatServiceUtil.isClearConfirmed = true;
                                // The progress dialog is wrapped by
                                // ViewUtil.getProgressDialogInterface before being handed to
                                // deleteChat. The isClearConfirmed flag is set first so the
                                // dismiss listener logs Confirm.
                                ChatServiceUtil.deleteChat(activity, currentuser, chid, isdelete, ViewUtil.getProgressDialogInterface(loadingProgressDialog));
                            }
                        })
                        .setNegativeButton(activity.getResources().getString(R.string.vcancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).create();
            } else {
                builder.setMessage(activity.getResources().getString(R.string.chat_actions_chat_clear_message))
                        .setPositiveButton(activity.getResources().getString(R.string.chat_dialog_positivebutton_clear), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                ChatServiceUtil.isClearConfirmed = true;
                                // Same call as the delete branch, with isdelete false.
                                ChatServiceUtil.deleteChat(activity, currentuser, chid, isdelete, ViewUtil.getProgressDialogInterface(loadingProgressDialog));
                            }
                        })
                        .setNegativeButton(activity.getResources().getString(R.string.vcancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).create();
            }

            // This is the dialog that is shown and styled below.
            alertDialog = builder.create();
            alertDialog.show();
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(ColorConstants.getAppColor(currentuser)));
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(ColorConstants.getAppColor(currentuser)));
            ThemeUtil.setFont(currentuser,alertDialog);
            // Analytics label and source depend on isdelete and on the host. An ActionsActivity
            // host logs under header actions. A MyBaseActivity host logs a long tap under the tab
            // currently selected in its bottom navigation. The first matching branch wins.
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if(isdelete){
                        if (ChatServiceUtil.isClearConfirmed) {

                            if (activity instanceof ActionsActivity)
                                ActionsUtils.sourceTabAction(currentuser, "Header actions", "Actions", "Delete chat", "Confirm");
                            else if (activity instanceof MyBaseActivity)
                                ActionsUtils.sourceTabAction(currentuser, "Long tap", ViewUtil.getCurrentTab(((MyBaseActivity) activity).getBottomNavigationView()), "Delete chat", "Confirm");

                            // Reset after a confirm so the next clear or delete dialog starts from
                            // Cancel.
                            ChatServiceUtil.isClearConfirmed = false;

                        } else {

                            if (activity instanceof ActionsActivity)
                                ActionsUtils.sourceTabAction(currentuser, "Header actions", "Actions", "Delete chat", "Cancel");
                            else if (activity instanceof MyBaseActivity)
                                ActionsUtils.sourceTabAction(currentuser, "Long tap", ViewUtil.getCurrentTab(((MyBaseActivity) activity).getBottomNavigationView()), "Delete chat", "Cancel");

                        }
                    }
                    else {
                        // This is the clear path, taken when isdelete is false.
                        if (ChatServiceUtil.isClearConfirmed) {

                            if (activity instanceof ActionsActivity)
                                ActionsUtils.sourceTabAction(currentuser, "Header actions", "Actions", "Clear conversation", "Confirm");
                            else if (activity instanceof MyBaseActivity)
                                ActionsUtils.sourceTabAction(currentuser, "Long tap", ViewUtil.getCurrentTab(((MyBaseActivity) activity).getBottomNavigationView()), "Delete chat", "Confirm");

                            // Reset so a later cancel is not reported as Confirm.
                            ChatServiceUtil.isClearConfirmed = false;

                        } else {

                            if (activity instanceof ActionsActivity)
                                ActionsUtils.sourceTabAction(currentuser, "Header actions", "Actions", "Clear conversation", "Cancel");
                            else if (activity instanceof MyBaseActivity)
                                ActionsUtils.sourceTabAction(currentuser, "Long tap", ViewUtil.getCurrentTab(((MyBaseActivity) activity).getBottomNavigationView()), "Clear conversation", "Cancel");
                        }
                    }
                }
            });

        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * The channel counterpart of showClearAlert. Both buttons call
     * ChannelServiceUtil.deleteChannel with the channel id, the chat id and isdelete, and the
     * loading message is chosen from isdelete first.
     */
    public static void showClearChannelAlert(CliqUser currentuser, Activity activity,  String channelid, String chatid, boolean isdelete, LoadingProgressDialog loadingProgressDialog){
        try {
            // The progress dialog is optional; when present, its message is set to the clear or
            // delete wording now.
            if (loadingProgressDialog != null) {
                if (!isdelete) {
                    loadingProgressDialog.setMessage(activity.getResources().getString(R.string.chat_action_clear_conversation_loadingmsg));
                } else {
                    loadingProgressDialog.setMessage(activity.getResources().getString(R.string.chat_action_delete_channel_loadingmsg));
                }
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity, ColorConstants.getTheme(currentuser));
            if (isdelete) {
                // The delete branch sets isClearConfirmed before calling the service so the
                // dismiss listener can log Confirm.
                builder.setMessage(activity.getResources().getString(R.string.chat_actions_channel_delete_message))
                        .setPositiveButton(activity.getResources().getString(R.string.chat_dialog_positivebutton_delete), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                ChatServiceUtil.isClearConfirmed = true;
                                ChannelServiceUtil.deleteChannel(activity, currentuser, channelid, chatid, isdelete, ViewUtil.getProgressDialogInterface(loadingProgressDialog));
                            }
                        })
                        .setNegativeButton(activity.getResources().getString(R.string.vcancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).create();
            } else {
                builder.setMessage(activity.getResources().getString(R.string.chat_actions_channel_clear_message))
                        .setPositiveButton(activity.getResources().getString(R.string.chat_dialog_positivebutton_clear), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Same service call as the delete branch, with isdelete false.
                                ChannelServiceUtil.deleteChannel(activity, currentuser, channelid, chatid, isdelete, ViewUtil.getProgressDialogInterface(loadingProgressDialog));
                            }
                        })
                        .setNegativeButton(activity.getResources().getString(R.string.vcancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).create();
            }
            // This is the dialog that is shown; the font is applied to it after the listener is
            // set.
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            // Mirrors showClearAlert: the label comes from isdelete, and the source comes from the
            // host activity, with an ActionsActivity checked before a MyBaseActivity.
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if(isdelete) {
                        if (ChatServiceUtil.isClearConfirmed) {

                            if (activity instanceof ActionsActivity)
                                ActionsUtils.sourceTabAction(currentuser, "Header actions", "Actions", "Delete chat", "Confirm");
                            else if (activity instanceof MyBaseActivity)
                                ActionsUtils.sourceTabAction(currentuser, "Long tap", ViewUtil.getCurrentTab(((MyBaseActivity) activity).getBottomNavigationView()), "Clear conversation", "Confirm");

                            // Reset after a confirmed delete so the shared flag starts false for
                            // the next dialog.
                            ChatServiceUtil.isClearConfirmed = false;

                        } else {

                            if (activity instanceof ActionsActivity)
                                ActionsUtils.sourceTabAction(currentuser, "Header actions", "Actions", "Delete chat", "Cancel");
                            else if (activity instanceof MyBaseActivity)
                                ActionsUtils.sourceTabAction(currentuser, "Long tap", ViewUtil.getCurrentTab(((MyBaseActivity) activity).getBottomNavigationView()), "Delete chat", "Cancel");

                        }
                    } else{
                            if (ChatServiceUtil.isClearConfirmed) {

                                if (activity instanceof ActionsActivity)
                                    ActionsUtils.sourceTabAction(currentuser, "Header actions", "Actions", "Clear conversation", "Confirm");
                                else if (activity instanceof MyBaseActivity)
                                    ActionsUtils.sourceTabAction(currentuser, "Long tap", ViewUtil.getCurrentTab(((MyBaseActivity) activity).getBottomNavigationView()), "Clear conversation", "Confirm");

                                // Reset after a confirmed clear.
                                ChatServiceUtil.isClearConfirmed = false;

                            } else {

                                if (activity instanceof ActionsActivity)
                                    ActionsUtils.sourceTabAction(currentuser, "Header actions", "Actions", "Clear conversation", "Cancel");
                                else if (activity instanceof MyBaseActivity)
                                    ActionsUtils.sourceTabAction(currentuser, "Long tap", ViewUtil.getCurrentTab(((MyBaseActivity) activity).getBottomNavigationView()), "Clear conversation", "Cancel");
                            }
                        }
                }
            });
            // The font is applied after show(), once the dialog's views exist.
            ThemeUtil.setFont(currentuser,alertDialog);

        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Shows a custom warning dialog with a title, a description and two tappable layouts,
     * reporting the user's choice to warningActionListener. When title or desc is null, nothing is
     * shown. The two button labels are used as given.
     */
    public static void showWarningDialog(Activity activity, CliqUser currentuser, String title, CharSequence desc, String positive_text, String negative_text, ChatServiceUtil.WarningActionListener warningActionListener) {
        if (title != null && desc != null) {
            try {
                // A plain Dialog with the user's theme, filled from the dialog_warning layout
                // instead of AlertDialog's buttons.
                final Dialog dialog = new Dialog(activity, ColorConstants.getTheme(currentuser));
                dialog.setContentView(R.layout.dialog_warning);

                // The view must be a FontTextView, or the cast throws and the catch below skips
                // the dialog.
                TextView titleView = (FontTextView) dialog.findViewById(R.id.warning_title);
                // The title and both button labels use Roboto-Medium. The description keeps the
                // font from the layout.
                ViewUtil.setFont(currentuser, titleView, FontUtil.getTypeface("Roboto-Medium"));
                titleView.setText(title);

                // desc is a CharSequence, so styled text with spans keeps its styling here.
                FontTextView descView = (FontTextView) dialog.findViewById(R.id.warning_desc);
                descView.setText(desc);

                LinearLayout positiveLayout = (LinearLayout) dialog.findViewById(R.id.warning_positive);
                // The positive button gets a background in the app colour with corners rounded by
                // 4 dp, converted to pixels. The negative button keeps its layout background.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(ViewUtil.dpToPx(4));
                gradientDrawable.setColor(Color.parseColor(ColorConstants.getAppColor(currentuser)));
                positiveLayout.setBackground(gradientDrawable);
                positiveLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog closes before the listener runs. The listener is called from
                        // the click, outside the try, so it must be non-null by the time a button
                        // is tapped.
                        dialog.dismiss();
                        warningActionListener.onPositiveActionClick();
                    }
                });
                TextView positiveText = (FontTextView) dialog.findViewById(R.id.warning_positive_txt);
                ViewUtil.setFont(currentuser, positiveText, FontUtil.getTypeface("Roboto-Medium"));
                positiveText.setText(positive_text);

                LinearLayout negativeLayout = (LinearLayout) dialog.findViewById(R.id.warning_negative);
                negativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closes the dialog and reports the negative choice, in the same order as
                        // the positive button.
                        dialog.dismiss();
                        warningActionListener.onNegativeActionClick();
                    }
                });
                TextView negativeText = (FontTextView) dialog.findViewById(R.id.warning_negative_txt);
                ViewUtil.setFont(currentuser, negativeText, FontUtil.getTypeface("Roboto-Medium"));
                negativeText.setText(negative_text);

                // Shown only after every view has its text, font and listener.
                dialog.show();
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
    }

}
