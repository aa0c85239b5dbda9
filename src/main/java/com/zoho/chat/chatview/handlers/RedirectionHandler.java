/*
 * Turns a link string into navigation inside the app. Depending on which path fragments the text
 * contains, it opens a chat, a channel chat or channel info screen, a bot chat or bot details
 * screen, a widget screen, an entity chat, or a form fetched from the server. Local lookups are
 * tried first; where they find nothing, a background task asks the server, and its listener starts
 * the activity when the response arrives. The form and entity-chat paths share one static loading
 * dialog, which getLoadingDialog shows and hideLoadingDialog clears through runOnUiThread.
 * isCliqAppLink checks a URL's host and path up front.
 */
package com.zoho.chat.chatview.handlers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers;
import com.zoho.chat.R;
import com.zoho.chat.applets.ui.AppletsActivity;
import com.zoho.chat.appletsnew.WidgetsActivity;
import com.zoho.chat.chatview.ui.ChatActivity;
import com.zoho.chat.ui.ChannelInfoActivity;
import com.zoho.chat.ui.DetailsActivity;
import com.zoho.chat.ui.TitleTextView;
import com.zoho.chat.utils.CommonUtil;
import com.zoho.chat.utils.FormsUtil;
import com.zoho.chat.utils.ThemeUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chathistory.ChatHistoryUtil;
import com.zoho.cliq.chatclient.chats.config.DeviceConfig;
import com.zoho.cliq.chatclient.chats.domain.ChannelChat;
import com.zoho.cliq.chatclient.chats.domain.Chat;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.local.CliqDataBase;
import com.zoho.cliq.chatclient.local.entities.EntityChatData;
import com.zoho.cliq.chatclient.local.entities.ZohoApplets;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.remote.tasks.GetBotByAppIdTask;
import com.zoho.cliq.chatclient.remote.tasks.GetChannelByNameTask;
import com.zoho.cliq.chatclient.remote.tasks.GetChatFromEntityTask;
import com.zoho.cliq.chatclient.remote.tasks.GetFormViewTask;
import com.zoho.cliq.chatclient.utils.PathTraversal;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.chat.EntityChatUtil;
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * All members are static, so loadingAlertDialog is one slot shared by every caller in the process;
 * a second redirection started before the first ends overwrites the reference.
 */
public class RedirectionHandler {
    /**
     * The last loading dialog built here. It keeps a reference to the activity it was built for
     * until it is dismissed or replaced.
     */
    private static AlertDialog loadingAlertDialog;

    /** Dismisses and clears the shared loading dialog once a redirection finished or failed. */
    public static void hideLoadingDialog() {
        if (loadingAlertDialog != null) {
            try {
                // A dialog whose activity was destroyed meanwhile is no longer attached, and
                // dismiss then throws.
                loadingAlertDialog.dismiss();
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
            // The field is cleared even when dismiss threw, so the next redirection builds a fresh
            // dialog instead of reusing a detached one.
            loadingAlertDialog = null;
        }
    }

    /**
     * Callbacks read this before posting hideLoadingDialog, so a hide is posted only while a
     * dialog is still recorded.
     */
    public static AlertDialog getLoadingAlertDialog() {
        return loadingAlertDialog;
    }

    /**
     * Builds and shows the dialog in one call, so callers get a dialog that is already on screen.
     * If building fails before create, the result is null; if a later step fails, the created
     * dialog is returned as it stands. Callers must therefore allow null.
     */
    private static AlertDialog getLoadingDialog(Activity activity, CliqUser cliqUser) {
        AlertDialog dialog = null;
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            LayoutInflater inflater = activity.getLayoutInflater();
            // The view is inflated with no parent, so its root layout params are not applied; the
            // width is set on the window below instead.
            View dialogView = inflater.inflate(R.layout.networkswitchinglayout, null);
            ((TitleTextView) dialogView.findViewById(R.id.switchnetworktext)).setText(activity.getResources().getString(R.string.chat_primetime_viewer_loading));
            builder.setView(dialogView);
            dialog = builder.create();
            dialog.show();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // Attributes are copied from the live window so that only the width changes and the
            // other window settings are kept.
            lp.copyFrom(dialog.getWindow().getAttributes());
            // Width is 80 percent of the device width, truncated; for example, a 1080 px wide
            // device gives (int) 864.0 = 864 px.
            lp.width = (int) (DeviceConfig.getDeviceWidth() * 0.80);
            dialog.getWindow().setAttributes(lp);
            ThemeUtil.setFont(cliqUser, dialog);
            return dialog;
        } catch (Exception e) {
            Log.getStackTraceString(e);
            return dialog;
        }
    }

    /**
     * The link is matched by substring, not parsed. The first try block picks at most one of
     * chatlets, form view or widgets. Independent checks then follow for channels, chats, and
     * extensions or bots, so text containing several fragments can trigger several navigations in
     * one call.
     */
    public static void handleRedirection(Activity context, CliqUser cliqUser, String redirection) {
        // Null returns with no effect; an empty string passes through every check and matches
        // none.
        if (redirection == null) {
            return;
        }
        // Taken from the text before the serviceurl split below, and later used as the entity id,
        // channel name, message id source and bot name.
        String lastSegment = PathTraversal.getLastSegment(redirection);

        try {
            if (redirection.contains("serviceurl=")) {
                // Keeps what follows the first "serviceurl=", e.g. "a?serviceurl=/chats/5" becomes
                // "/chats/5". If nothing follows the marker, split drops the trailing empty string
                // and index 1 throws. The catch swallows that, and the later checks still run on
                // the unsplit text.
                redirection = redirection.split("serviceurl=")[1];
            }
            if (redirection.contains("/chatlets")) {
                // TRUE keeps the current activity open after the entity chat starts.
                redirectToEntityChat(context, cliqUser, lastSegment, Boolean.TRUE);
            } else if (redirection.contains("/forms/") && redirection.contains("/view")) {
                // The extension id stays null unless the link contains /extensions. A form link of
                // the form /extensions/…/forms/…/view also reaches the extension section further
                // down, because that check sits outside this chain.
                String extensionId = null;
                if (redirection.contains("/extensions")) {
                    extensionId = PathTraversal.getIdFromUrl(redirection, PathTraversal.Segments.Extensions.getPath());
                }
                String formId = PathTraversal.getIdFromUrl(redirection, PathTraversal.Segments.Forms.getPath());
                // Query parameters of the link are passed through unchanged to the form view
                // request.
                HashMap<String, String> queryParams = PathTraversal.constructHashMapFromParams(redirection);
                if (formId != null) {
                    // The dialog is shown only once a form id is found. Only the completed and
                    // failed callbacks hide it.
                    loadingAlertDialog = getLoadingDialog(context, cliqUser);
                    CliqExecutor.execute(new GetFormViewTask(cliqUser, formId, extensionId, queryParams), new CliqTask.Listener() {
                        @Override
                        public void initiated() {
                            super.initiated();
                        }

                        @Override
                        public void completed(CliqUser cliqUser, CliqResponse response) {
                            super.completed(cliqUser, response);
                            try{
                                // The response body is parsed into a Hashtable. A missing key or
                                // wrong type throws into the catch below, and the dialog is still
                                // hidden afterwards.
                                Hashtable hashtable = (Hashtable) HttpDataWraper.getObject((String) response.getData());
                                String status = ZCUtil.getString(hashtable.get("status"));
                                Hashtable messageSource = (Hashtable) hashtable.get("message_source");
                                // A consent status shows the consent request on the UI thread
                                // instead of opening a form; the granted consents are passed along
                                // with the requested ones.
                                if("Consent".equalsIgnoreCase(status)){
                                    String consentKey = ZCUtil.getString(hashtable.get("consent_key"));
                                    Hashtable consents = (Hashtable) hashtable.get("consents");
                                    Hashtable grantedConsents = (Hashtable) hashtable.get("granted_consents");
                                    context.runOnUiThread(() -> ViewUtil.requestDREConsentsPermission(cliqUser, context, consentKey, consents, messageSource, grantedConsents,null, null, null , null));
                                } else {
                                    Hashtable outputSource = (Hashtable) hashtable.get("output");
                                    // A missing or empty output opens nothing; only the dialog is
                                    // hidden.
                                    if (outputSource != null && !outputSource.isEmpty()) {
                                        // The casts assume getMapFromObject returns HashMap
                                        // instances, which checkAndOpenForm takes.
                                        HashMap<String, Object> messageSourceMap = (HashMap<String, Object>) FormsUtil.getMapFromObject(messageSource);
                                        HashMap<String, Object> outputSrcMap = (HashMap<String, Object>) FormsUtil.getMapFromObject(outputSource);
                                        // Unlike the consent branch, this call is made directly
                                        // from the callback and not posted through runOnUiThread.
                                        FormsUtil.checkAndOpenForm(cliqUser, context, null, messageSourceMap, outputSrcMap);
                                    }
                                }
                            }catch (Exception e){
                                Log.getStackTraceString(e);
                            }
                            // The dialog is dismissed and the static field cleared, whether or
                            // not the response could be handled.
                            if(getLoadingAlertDialog()!=null) {
                                context.runOnUiThread(() -> RedirectionHandler.hideLoadingDialog());
                            }
                        }

                        @Override
                        public void failed(CliqUser cliqUser, CliqResponse response) {
                            super.failed(cliqUser, response);
                            // On failure only the dialog is hidden; no message is shown.
                            if(getLoadingAlertDialog()!=null) {
                                context.runOnUiThread(() -> RedirectionHandler.hideLoadingDialog());
                            }
                        }
                    });
                }
            } else if (redirection.contains("/widgets")) {
                String appId = PathTraversal.getIdFromUrl(redirection, PathTraversal.Segments.Widgets.getPath());
                // The widget must already exist in the local applets table; an unknown app id
                // opens nothing and makes no server request. The query runs on the calling thread.
                ZohoApplets zohoApplets = CliqDataBase.Companion.getDatabase(context, cliqUser).zohoAppletsDao().getZohoAppletsById(appId);
                if (zohoApplets != null) {
                    Intent appletIntent = new Intent(context, AppletsActivity.class);
                    // A service-config flag selects WidgetsActivity in place of AppletsActivity;
                    // the extras are the same for both.
                    if (ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getServiceConfigs().getLhsCustomizationAndroid()) {
                        appletIntent = new Intent(context, WidgetsActivity.class);
                    }
                    appletIntent.putExtra("appletName", zohoApplets.getName());
                    appletIntent.putExtra("appletId", appId);
                    appletIntent.putExtra("currentuser", cliqUser.getZuid());
                    // setFlags replaces any earlier flags and addFlags then adds no-animation. The
                    // same pair is used for every activity started in this class.
                    appletIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    appletIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    context.startActivity(appletIntent);
                }
            }
        } catch (Exception e) {
            // Errors in the first chain end only that chain; the channel, chat and extension
            // checks below still run.
            Log.getStackTraceString(e);
        }
        if (redirection.contains("/channels/")) {
            // The current activity's intent is emptied of extras, action and data, so a later read
            // of that intent finds no link to act on again.
            context.getIntent().replaceExtras(new Bundle());
            context.getIntent().setAction("");
            context.getIntent().setData(null);
            // A blank last segment does nothing beyond the intent reset above.
            if (lastSegment != null && lastSegment.trim().length() > 0) {
                String chid = ChannelServiceUtil.getChannelChatIdFromUName(cliqUser, lastSegment);
                String ocid = ChannelServiceUtil.getChannelOcid(cliqUser, chid);
                // Both the chat id and ocid must be known locally to decide without a request;
                // otherwise the channel is fetched by name from the server.
                if ((chid != null) && (ocid != null)) {
                    Chat chat = ChatServiceUtil.getChatObj(cliqUser, chid);
                    // A locally stored channel chat with a status below zero shows the
                    // inaccessible toast instead of opening.
                    if (chat instanceof ChannelChat && ((ChannelChat) chat).getSt() < 0) {
                        ViewUtil.showToastMessage(context, context.getString(R.string.chat_channel_permalink_inaccessible));
                    } else if (ChannelServiceUtil.isChatChannelJoined(cliqUser, chid)) {
                        Intent intent = new Intent(context, ChatActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("chid", chid);
                        intent.putExtras(bundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, ChannelInfoActivity.class);
                        Bundle bundle = new Bundle();
                        MiscHelpers.putUserZuid(cliqUser, bundle, "currentuser", "chid", chid);
                        bundle.putString("ocid", ocid);
                        intent.putExtras(bundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        context.startActivity(intent);
                    }
                } else {
                    CliqExecutor.execute(new GetChannelByNameTask(cliqUser, lastSegment), new CliqTask.Listener() {
                        @Override
                        public void initiated() {
                            super.initiated();
                        }

                        @Override
                        public void completed(CliqUser cliqUser, CliqResponse response) {
                            super.completed(cliqUser, response);
                            try {
                                // Responses other than OK are dropped silently.
                                if (response.getCode() == CliqResponse.Code.OK) {
                                    try {
                                        Hashtable hashtable = (Hashtable) HttpDataWraper.getObject((String) response.getData());
                                        Hashtable dataHash = (Hashtable) hashtable.get("data");
                                        // The cast needs an Integer under "joined"; any other type
                                        // throws into the catch. Only 1 and 0 are handled, so
                                        // other values do nothing.
                                        int channelJoined = (int) dataHash.get("joined");
                                        String chid = (String) dataHash.get("chid");
                                        String ocid = (String) dataHash.get("oc_id");
                                        int st = ZCUtil.getInteger(dataHash.get("st"));
                                        if(channelJoined == 1) {
                                            // The channel is stored as joined and added to chat
                                            // history before the status is checked, so an
                                            // inaccessible channel is still saved locally.
                                            ChannelServiceUtil.updateChannelData(cliqUser, ZohoChatContract.CHANNELSTATUS.JOINED, dataHash, false);
                                            ArrayList<Hashtable> channelList = new ArrayList<>();
                                            channelList.add(dataHash);
                                            ChatHistoryUtil.updateChannelChatHistory(cliqUser, channelList);
                                            if (st < 0) {
                                                ViewUtil.showToastMessage(context, context.getString(R.string.chat_channel_permalink_inaccessible));
                                            } else if (chid != null) {
                                                Activity activity = context;
                                                Intent intent = new Intent(context, ChatActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putString("chid", chid);
                                                intent.putExtras(bundle);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                context.startActivity(intent);
                                            }
                                        } else if (channelJoined == 0) {
                                            // An available channel is stored with that status but,
                                            // unlike the joined branch, is not written to chat
                                            // history.
                                            ChannelServiceUtil.updateChannelData(cliqUser, ZohoChatContract.CHANNELSTATUS.AVAILABLE, dataHash, false);
                                            ArrayList<Hashtable> channelList = new ArrayList<>();
                                            channelList.add(dataHash);
                                            if (st < 0) {
                                                ViewUtil.showToastMessage(context, context.getString(R.string.chat_channel_permalink_inaccessible));
                                            } else if (chid != null) {
                                                Activity activity = context;
                                                Intent intent = new Intent(context, ChannelInfoActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putString("currentuser", cliqUser.getZuid());
                                                bundle.putString("chid", chid);
                                                bundle.putString("ocid", ocid);
                                                intent.putExtras(bundle);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                context.startActivity(intent);
                                            }
                                        }
                                    } catch (Exception e) {
                                        Log.getStackTraceString(e);
                                    }
                                }
                            } catch (Exception e) {
                                Log.getStackTraceString(e);
                            }
                        }

                        @Override
                        public void failed(CliqUser cliqUser, CliqResponse response) {
                            super.failed(cliqUser, response);
                            try {
                                // The failure body is expected to carry data.error_message, which
                                // is shown as a toast; parse errors are swallowed.
                                Hashtable hashtable = (Hashtable) HttpDataWraper.getObject((String) response.getData());
                                Hashtable dataHash = (Hashtable) hashtable.get("data");
                                String error_message = (String) dataHash.get("error_message");
                                ViewUtil.showToastMessage(context, error_message);
                            } catch (Exception e) {
                                Log.getStackTraceString(e);
                            }
                        }
                    });
                }
            }
        }
        if (redirection.contains("/chats/")) {
            // The chat id is the segment after the chats path. A message id is decoded from the
            // last segment only when the link contains /messages/.
            String cellId = PathTraversal.getIdFromUrl(redirection, PathTraversal.Segments.Chats.getPath());
            String msguid = redirection.contains("/messages/") ? ChatServiceUtil.getDecodedMSGUID(lastSegment) : null;
            context.getIntent().replaceExtras(new Bundle());
            context.getIntent().setAction("");
            context.getIntent().setData(null);
            // A blank chat id opens nothing, although the intent was already cleared above.
            if (cellId != null && cellId.trim().length() > 0) {
                // A chat known locally opens directly with the message id, which may be null. An
                // unknown chat with a message id goes through openChatMsg, and one without a
                // message id goes through openChat.
                if (ChatServiceUtil.isChatDataExist(cliqUser, cellId)) {
                    CommonUtil.openChat(cliqUser, context, cellId, msguid, true);
                } else {
                    if (msguid != null) {
                        CommonUtil.openChatMsg(cliqUser, context, cellId, msguid, true);
                    } else {
                        CommonUtil.openChat(cliqUser, context, cellId, msguid, true);
                    }
                }
            }
        }
        // This check and the bots check form an if/else pair, so /bots/ is handled only when the
        // text has no /extensions/.
        if (redirection.contains("/extensions/")) {
            context.getIntent().replaceExtras(new Bundle());
            context.getIntent().setAction("");
            context.getIntent().setData(null);
            String extension = PathTraversal.getIdFromUrl(redirection, PathTraversal.Segments.Extensions.getPath());
            // The extension id is mapped to a bot id from local data; no match falls through to a
            // server request by the extension id.
            String app = BotServiceUtil.getBotIdFromExtension(cliqUser, extension);
            if (app != null) {
                String title = BotServiceUtil.getChatBotName(cliqUser, app);
                // A subscribed bot opens its chat under the stored chat id; otherwise the details
                // screen opens with the bot id.
                if (BotServiceUtil.isBotSubscribed(cliqUser, app)) {
                    String chid = BotServiceUtil.getChatBotChatId(cliqUser, app);
                    Intent intent = new Intent(context, ChatActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("chid", chid);
                    bundle.putString("title", title);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, DetailsActivity.class);
                    Bundle bundle = new Bundle();
                    MiscHelpers.putUserZuid(cliqUser, bundle, "currentuser", "id", app);
                    bundle.putString("title", title);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    context.startActivity(intent);
                }
            } else {
                CliqExecutor.execute(new GetBotByAppIdTask(cliqUser, extension), new CliqTask.Listener() {
                    @Override
                    public void initiated() {
                        super.initiated();
                    }

                    @Override
                    public void completed(CliqUser cliqUser, CliqResponse response) {
                        super.completed(cliqUser, response);
                        try {
                            if (response.getCode() == CliqResponse.Code.OK) {
                                try {
                                    Hashtable hashtable = (Hashtable) HttpDataWraper.getObject((String) response.getData());
                                    Hashtable dataHash = (Hashtable) hashtable.get("data");
                                    ArrayList<Hashtable> dataArray = new ArrayList<>();
                                    dataArray.add(dataHash);
                                    // The fetched data is stored first, and each bot's chat id is
                                    // then looked up locally inside the loop.
                                    BotServiceUtil.insertBots(cliqUser, dataArray);
                                    ArrayList<Hashtable> bots = (ArrayList<Hashtable>) dataHash.get("bots");
                                    // One activity start per entry in the bots list, so a list of
                                    // two bots starts two screens; a missing list throws into the
                                    // catch.
                                    for (Hashtable botlist : bots) {
                                        String name = (String) botlist.get("name");
                                        String app = (String) botlist.get("id");
                                        String chid = BotServiceUtil.getChatBotChatId(cliqUser,app);
                                        Intent intent;
                                        Bundle bundle = new Bundle();
                                        // A locally known chat id opens the chat; without one, the
                                        // details screen opens with the bot id and current user.
                                        if(chid != null){
                                            intent = new Intent(context, ChatActivity.class);
                                            bundle.putString("chid", chid);
                                        }else {
                                            intent = new Intent(context, DetailsActivity.class);
                                            bundle.putString("currentuser", cliqUser.getZuid());
                                            bundle.putString("id", app);
                                        }
                                        bundle.putString("title", name);
                                        intent.putExtras(bundle);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        context.startActivity(intent);
                                    }
                                } catch (Exception e) {
                                    Log.getStackTraceString(e);
                                }
                            }
                        } catch (Exception e) {
                            Log.getStackTraceString(e);
                        }
                    }

                    @Override
                    public void failed(CliqUser cliqUser, CliqResponse response) {
                        super.failed(cliqUser, response);

                    }
                });
            }
        } else if (redirection.contains("/bots/")) {
            context.getIntent().replaceExtras(new Bundle());
            context.getIntent().setAction("");
            context.getIntent().setData(null);
            // The last segment is read as the bot's unique name. An unknown name opens nothing,
            // and no server request is made for bots.
            String app = BotServiceUtil.getBotIdfromUname(cliqUser, lastSegment);
            if (app != null) {
                String title = BotServiceUtil.getChatBotName(cliqUser, app);
                if (BotServiceUtil.isBotSubscribed(cliqUser, app)) {
                    String chid = BotServiceUtil.getChatBotChatId(cliqUser, app);
                    Intent intent = new Intent(context, ChatActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("chid", chid);
                    bundle.putString("title", title);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, DetailsActivity.class);
                    Bundle bundle = new Bundle();
                    MiscHelpers.putUserZuid(cliqUser, bundle, "currentuser", "id", app);
                    bundle.putString("title", title);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * Returns true only when both the host and the path pass; the app's own server's host passes.
     * Text that URL cannot parse gives false, because the exception is swallowed.
     */
    public static boolean isCliqAppLink(String link) {
        boolean result = false;
        boolean isValidHost = false;
        boolean isValidPath = false;

        try {
            URL url = new URL(link);

            // isAppHost can throw MalformedURLException, and the catch below turns that into
            // false.
            if (isValidPreLocalHost(url.getHost()) || isValidLocalZohoHost(url.getHost()) || isValidIdcHost(url.getHost()) || isValidChatQaHost(url.getHost()) || isAppHost(url.getHost())) {
                isValidHost = true;
            }

            // Only the URL path is checked, so fragments in the query are ignored. "/forms/" alone
            // passes here, whereas handleRedirection also needs "/view" to open a form.
            if (url.getPath().contains("/channels/") || url.getPath().contains("/bots/") || url.getPath().contains("/extensions/") || url.getPath().contains("/network/") || url.getPath().contains("/network-join") || url.getPath().contains("/chatlets") || url.getPath().contains("/chats/") || url.getPath().contains("/forms/")) {
                isValidPath = true;
            }

            result = (isValidHost && isValidPath) ? true : false;
        } catch (Exception e) {

        }
        return result;
    }

    private static boolean isValidIdcHost(String host) {
        return false;
    }

    private static boolean isValidPreLocalHost(String host) {
        return false;
    }

    private static boolean isValidLocalZohoHost(String host) {
        return false;
    }

    private static boolean isValidChatQaHost(String host) {
        return false;
    }

    /** The host of the app's own server, as the current user's URL settings name it. */
    private static boolean isAppHost(String host) throws java.net.MalformedURLException {
        // With no current user, the host check fails and the link is rejected.
        CliqUser user = com.zoho.cliq.chatclient.utils.CommonUtil.getCurrentUser();
        // The app URL is parsed again on every call, and the hosts are compared without regard to
        // case, e.g. "Chat.Example.com" matches "chat.example.com".
        return user != null && new URL(com.zoho.cliq.chatclient.remote.constants.URLConstants.getAppUrl(user)).getHost().equalsIgnoreCase(host);
    }

    /**
     * Opens the chat bound to an entity id, using local data when present and otherwise a server
     * lookup. isRth true keeps the calling activity; false finishes it after the chat starts. The
     * only caller in this class passes TRUE.
     */
    private static void redirectToEntityChat(Activity activity, CliqUser cliqUser, String sourceDataId, Boolean isRth) {
        try {
            // The id is URL-decoded before every lookup and store, e.g. "a%2Fb" becomes "a/b" and
            // "+" becomes a space.
            String decodedEntityData = URLDecoder.decode(sourceDataId, "UTF-8");
            List<EntityChatData> entityChatDataList = EntityChatUtil.fetchEntityDataFromEntityId(cliqUser, decodedEntityData);
            // With local matches, only the first entry's chat id and title are used and written
            // back through insertEntityChatData.
            if (entityChatDataList != null && !entityChatDataList.isEmpty()) {
                String entityChatId = entityChatDataList.get(0).getChatId();
                String entityChatTitle = entityChatDataList.get(0).getTitle();
                EntityChatUtil.insertEntityChatData(cliqUser, decodedEntityData, entityChatId, entityChatTitle);
                Intent intent = new Intent(activity, ChatActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("chid", entityChatId);
                bundle.putString("title", entityChatTitle);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivity(intent);
                if (!isRth) {
                    activity.finish();
                }
            } else {
                // A dialog still recorded from an earlier call is shown again instead of building
                // a second one.
                if (loadingAlertDialog != null) {
                    loadingAlertDialog.show();
                } else {
                    loadingAlertDialog = getLoadingDialog(activity, cliqUser);
                }
                CliqExecutor.execute(new GetChatFromEntityTask(cliqUser, decodedEntityData), new CliqTask.Listener() {
                    @Override
                    public void initiated() {
                        super.initiated();
                    }

                    @Override
                    public void completed(final CliqUser responseUser, CliqResponse response) {
                        super.completed(responseUser, response);
                        // The dialog is hidden before the response code is checked, so every
                        // completion clears it, including non-OK codes.
                        if (getLoadingAlertDialog() != null) {
                            activity.runOnUiThread(() -> RedirectionHandler.hideLoadingDialog());
                        }
                        if (response.getCode() == CliqResponse.Code.OK) {
                            try {
                                Hashtable hashtable = (Hashtable) HttpDataWraper.getObject((String) response.getData());
                                Hashtable dataHash = (Hashtable) hashtable.get("data");
                                // The response data is keyed by the decoded entity id; if that key
                                // is missing, the access throws into the catch and nothing opens.
                                Hashtable entityObj = (Hashtable) dataHash.get(decodedEntityData);
                                String entityData = (String) entityObj.get("chat_id");
                                String entityName = (String) entityObj.get("name");
                                // A null chat id in the response opens nothing and stores nothing.
                                if (entityData != null) {
                                    EntityChatUtil.insertEntityChatData(cliqUser, decodedEntityData, entityData, entityName);
                                    Intent intent = new Intent(activity, ChatActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("chid", entityData);
                                    bundle.putString("title", entityName);
                                    intent.putExtras(bundle);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    activity.startActivity(intent);
                                    if (!isRth) {
                                        activity.finish();
                                    }
                                }
                            } catch (Exception e) {
                                Log.getStackTraceString(e);
                            }
                        }
                    }

                    @Override
                    public void failed(CliqUser cliqUser, CliqResponse response) {
                        super.failed(cliqUser, response);
                        // Failure hides the dialog and shows no message.
                        if (getLoadingAlertDialog() != null) {
                            activity.runOnUiThread(() -> RedirectionHandler.hideLoadingDialog());
                        }
                    }
                });
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }
}
