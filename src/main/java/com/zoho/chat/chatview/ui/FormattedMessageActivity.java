/*
 * Shows one formatted chat message as a vertical list on its own screen, with a toolbar that names
 * the sender and a menu icon that shows the sender's avatar. onCreate reads the message, its meta
 * table and the chat details from the launching intent's extras. It builds a
 * FormattedMessageAdapter over the list made by ChatMessageAdapterUtil and sends image taps to an
 * ImagePreviewHandler overlay, whose open and close callbacks retitle the toolbar, recolor the
 * status bar and invalidate the menu. Two local broadcast receivers are registered in onCreate and
 * unregistered in onDestroy: one handles connection and consent requests and launches forms, the
 * other reacts to chat events. A form round trip through FormsActivity uses request code 106 and
 * repeats until the form returns output, which is then posted.
 */
package com.zoho.chat.chatview.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.zoho.chat.R;
import com.zoho.chat.adapter.AdapterUiHelper;
import com.zoho.chat.chatview.AttachmentPreview;
import com.zoho.chat.chatview.adapter.FormattedMessageAdapter;
import com.zoho.chat.chatview.handlers.ImagePreviewHandler;
import com.zoho.chat.chatview.handlers.MediaPreviewAnimation;
import com.zoho.chat.chatview.util.ChatMessageAdapterUtil;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.ui.BaseThemeActivity;
import com.zoho.chat.ui.FormsActivity;
import com.zoho.chat.utils.AlertDialogUtils;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.image.CliqGlideUrl;
import com.zoho.cliq.chatclient.image.CliqImageLoader;
import com.zoho.cliq.chatclient.image.CliqImageUrls;
import com.zoho.cliq.chatclient.image.CliqImageUtil;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Fields are filled once in onCreate from the intent extras and are read later by the receivers,
 * the menu callbacks and the preview callbacks.
 */
public class FormattedMessageActivity extends BaseThemeActivity {

    FormattedMessageAdapter formattedMessageAdapter;
    /**
     * Stays null when the "messagemap" extra is absent, and is passed to the adapter either way.
     */
    HashMap messageMap;
    ArrayList formattedMessages;
    /**
     * Decoded from the "metaobj" string extra; the user details and the formatted list are both
     * pulled from it.
     */
    Hashtable metaObj;
    RecyclerView formattedMsgRecyclerView;
    RecyclerView.LayoutManager layoutManager;

    /**
     * May be null, so handleToolbar and onPrepareOptionsMenu check it before reading the custom
     * sender name and image URL.
     */
    Hashtable userMessageDetails;
    String message, sender, dName, chatId,msgId;
    long msgTime,existingSTime;
    CliqUser cliqUser;
    boolean isTemp;
    /**
     * The -1 default is overwritten in onCreate by Bundle.getInt, which yields 0 when the
     * "revision" extra is missing, so the adapter then receives 0 rather than -1.
     */
    private int revision = -1;
    View previewImageParent;
    Toolbar toolbar;
    ImagePreviewHandler imagePreviewHandler;

    /**
     * Static entry point that lets the anonymous preview callback in onCreate re-run the private
     * handleToolbar on a given activity.
     */
    public static void refreshToolbar(FormattedMessageActivity activity) {
        activity.handleToolbar();
    }

    /**
     * Listens on the "dreconnections" action and picks one case in order: a "verify" operation
     * opens the connection permission dialog, else a consents table opens the consents dialog,
     * else a non-empty output opens FormsActivity.
     */
    private BroadcastReceiver dreconnectionreceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String operation = bundle.getString("operation");
                Serializable outputObj = null;
                // Consents are read before the operation is checked, so a "verify" bundle that
                // also carries consents still takes the verify branch.
                Hashtable consentsHash = (Hashtable) bundle.getSerializable("consents");

                if (operation != null && operation.equals("verify")) {

                    // Connection details arrive as a string and are decoded into a Hashtable
                    // before being handed to the dialog.
                    Hashtable connectiondetails = (Hashtable) HttpDataWraper.getObject(bundle.getString("connectiondetails"));
                    AlertDialogUtils.requestDREConnectionPermission(cliqUser, FormattedMessageActivity.this, bundle.getString("name"), bundle.getString("resumeurl"), connectiondetails);
                } else if(consentsHash != null){
                    Hashtable message_source = (Hashtable) bundle.getSerializable("message_source");
                    Hashtable tempConsents = (Hashtable) bundle.getSerializable("granted_consents");
                    String resumeUrl = bundle.getString("consent_key");
                    ViewUtil.requestDREConsentsPermission(cliqUser,FormattedMessageActivity.this, resumeUrl, consentsHash, message_source, tempConsents, chatId, bundle.getString("name"), null, null);
                } else {
                    // Output may arrive as a HashMap or as a Hashtable; a Hashtable is turned into
                    // a string and parsed back into a map, so both forms end up as a HashMap,
                    // while any other type leaves outputHash null.
                    outputObj = bundle.getSerializable("output");
                    HashMap outputHash = null;

                    if (outputObj != null) {
                        if (outputObj instanceof HashMap) {
                            outputHash = (HashMap) outputObj;
                        } else if (outputObj instanceof Hashtable) {
                            outputHash = (HashMap) HttpDataWraper.getMap(HttpDataWraper.getString(outputObj));
                        }
                    }

                    // Missing or empty output ends the broadcast here with no screen opened.
                    if (outputHash != null && !outputHash.isEmpty()) {
                        Serializable msgSourceObj = bundle.getSerializable("message_source");
                        // Starts as an empty map so FormsActivity always receives a non-null
                        // "message_source" on this path; the onActivityResult path omits the extra
                        // instead.
                        HashMap msgSourceHash = new HashMap();
                        if (msgSourceObj instanceof HashMap) {
                            msgSourceHash = (HashMap) msgSourceObj;
                        } else if (msgSourceObj instanceof Hashtable) {
                            msgSourceHash = (HashMap) HttpDataWraper.getMap(HttpDataWraper.getString(msgSourceObj));
                        }

                        Intent intent1 = new Intent(FormattedMessageActivity.this, FormsActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("currentuser", cliqUser.getZuid());
                        bundle1.putSerializable("output", outputHash);
                        bundle1.putSerializable("message_source", msgSourceHash);
                        bundle1.putString("chid", chatId);
                        intent1.putExtras(bundle1);
                        // Request code 106 is the one onActivityResult matches to continue or
                        // finish the form flow.
                        startActivityForResult(intent1, 106);
                    }
                }
            }
        }
    };

    /**
     * Listens on the "chatmessage" action for command progress and new messages in the chat.
     */
    private BroadcastReceiver chatHistoryMessageReceiver  = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if(bundle != null) {
                String message = bundle.getString("message", "");
                // Only the end of a command execution redraws the list; isStart defaults to false,
                // so a bundle without the flag also triggers a redraw.
                if(message.equals("commandexecution")) {
                    boolean isStart = bundle.getBoolean("isStart", false);
                    if(!isStart) {
                        formattedMessageAdapter.notifyDataSetChanged();
                    }
                }
                else if(message.equals("newmessage")) {
                    // Any new message closes this screen rather than updating it.
                    finish();
                }
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formattedmsg);
        // Both receivers stay registered for the activity's whole life and are removed in
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(dreconnectionreceiver, new IntentFilter("dreconnections"));
        LocalBroadcastManager.getInstance(this).registerReceiver(chatHistoryMessageReceiver, new IntentFilter("chatmessage"));
        previewImageParent = findViewById(R.id.image_preview_parent);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("currentuser")) {
            cliqUser = CommonUtil.getCurrentUser(this, bundle.getString("currentuser"));
        }

        metaObj = (Hashtable) HttpDataWraper.getObject(bundle.getString("metaobj"));
        message = bundle.getString("message");
        sender = bundle.getString("sender");
        dName = bundle.getString("dname");
        chatId = bundle.getString("chid");
        msgTime = bundle.getLong("msgtime");
        existingSTime = bundle.getLong("existing_stime");
        isTemp = bundle.getBoolean("istemp");
        msgId = bundle.getString("msgid");
        revision = bundle.getInt("revision");

        // The user details and formatted list come from the decoded meta table, so they are only
        // as present as its keys are.
        userMessageDetails = (Hashtable) metaObj.get("usermessagedetails");
        formattedMessages = (ArrayList) metaObj.get("formattedmsg");
        String msgMapString=bundle.getString("messagemap");
        if(msgMapString!=null)messageMap = (HashMap) HttpDataWraper.getMap(msgMapString);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        // Must run before handleToolbar, because handleToolbar reads getSupportActionBar and skips
        // the title when the action bar is null.
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayShowHomeEnabled(true);
        ab.setHomeButtonEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        Window window = getWindow();
        AdapterUiHelper.setStatusBarDarkAppColor(cliqUser,window);
        handleToolbar();

        // Called after the toolbar field is set, because refreshTheme colors that toolbar; passing
        // false applies the colors without recreating the activity.
        refreshTheme(false);

        // The list the adapter shows is rebuilt here from the message text and the meta table.
        ArrayList formattedMessage = ChatMessageAdapterUtil.getFormattedMessageList(message, metaObj);
        int textColor = ViewUtil.getAttributeColor(this, R.attr.chat_messageadapter_textcolor_left);
        int usernameColor=Color.parseColor(ColorConstants.getAppColor(cliqUser));
        int messageBorderColor= Color.parseColor(ColorConstants.getAppColor(cliqUser));
        // existingSTime is passed as text by concatenation, so a missing extra (getLong default 0)
        // arrives as "0".
        formattedMessageAdapter = new FormattedMessageAdapter(cliqUser, true,revision, this, chatId, msgTime, formattedMessage, metaObj, isTemp, textColor, usernameColor, messageBorderColor, msgId, messageMap,existingSTime+"");

        formattedMsgRecyclerView = (RecyclerView) findViewById(R.id.formattedmsgrecyclerview);
        formattedMsgRecyclerView.setNestedScrollingEnabled(false);
        formattedMsgRecyclerView.setAdapter(formattedMessageAdapter);
        layoutManager = new LinearLayoutManager(this);
        formattedMsgRecyclerView.setLayoutManager(layoutManager);
        formattedMsgRecyclerView.setHasFixedSize(true);

        // The listener reads imagePreviewHandler only when an image is tapped, so that field being
        // assigned below in onCreate is enough for it to be set by then.
        formattedMessageAdapter.setClickListener(new FormattedMessageAdapter.ItemClickListener() {
            @Override
            public void onContentLongClick(View  itemview, boolean isMyMessage, int row, int offset) {

            }

            @Override
            public void onImagePreview(File file, String fileName, Rect rect, int Id) {
                Rect finalBounds = new Rect();
                Point globalOffset = new Point();

                // Both rectangles are shifted by the recycler's on-screen origin. For example, if
                // the recycler is fully visible with its origin at (0, 200), finalBounds moves to
                // start at (0, 0), and a source rect with top 500 moves to top 300.
                formattedMsgRecyclerView.getGlobalVisibleRect(finalBounds, globalOffset);
                rect.offset(-globalOffset.x, -globalOffset.y);
                finalBounds.offset(-globalOffset.x, -globalOffset.y);

                imagePreviewHandler.showPreview(file,fileName,rect,finalBounds);
            }
        });

        // The handler draws its overlay inside previewImageParent; its callbacks keep the toolbar,
        // status bar and menu in step with the overlay.
        imagePreviewHandler = new ImagePreviewHandler(cliqUser,this, previewImageParent, new MediaPreviewAnimation.PreviewAnimationHandler() {
            @Override
            public void onSelectionChange(AttachmentPreview currentItem) {

            }

            @Override
            public void onOpen() {
                // Title and subtitle are blanked while the preview shows; onClose restores them
                // through refreshToolbar.
                getSupportActionBar().setTitle("");
                getSupportActionBar().setSubtitle("");
                // Invalidating the menu makes onCreateOptionsMenu clear it while the preview is
                // visible.
                supportInvalidateOptionsMenu();
            }

            @Override
            public void onClose() {
                Window window = getWindow();
                AdapterUiHelper.setStatusBarDarkAppColor(cliqUser,window);
                supportInvalidateOptionsMenu();
                refreshToolbar(FormattedMessageActivity.this);

            }

            @Override
            public void onActionVisible() {
                // While the preview's controls are shown, the toolbar floats over the image with a
                // transparent background.
                toolbar.setVisibility(View.VISIBLE);
                toolbar.setBackgroundColor(getResources().getColor(R.color.chat_chatactivity_toolbar_transparent));
                getWindow().setStatusBarColor(FormattedMessageActivity.this.getResources().getColor(R.color.chat_chatactivity_statusbar_onactionvisible));

            }

            @Override
            public void onActionHide() {
                // INVISIBLE keeps the toolbar's layout space, so the image does not shift when the
                // controls hide.
                toolbar.setVisibility(View.INVISIBLE);
                getWindow().setStatusBarColor(FormattedMessageActivity.this.getResources().getColor(R.color.chat_chatactivity_statusbar_onactionhide));

            }
        });
    }

    /**
     * Sets the title and subtitle from the sender. With a custom sender name, the title is that
     * name and the subtitle is "you" or the real sender's display name. Without one, the title is
     * "you" or the display name and there is no subtitle. For example, a custom name "Alerts" sent
     * by the current user shows "Alerts" over the "you" string.
     */
    private void handleToolbar() {
        String name = null;
        String aliasname = null;

        if(userMessageDetails!=null && userMessageDetails.containsKey("custom_sender_name"))
        {
            name = ZCUtil.getString(userMessageDetails.get("custom_sender_name"));

            if(sender.equals(cliqUser.getZuid()))
            {
                aliasname=AdapterUiHelper.getAppString(R.string.chat_sender_you);
            }
            else
            {
                aliasname= ZCUtil.getDname(cliqUser,sender);
            }
        }
        else if(sender.equals(cliqUser.getZuid()))
        {
            name=AdapterUiHelper.getAppString(R.string.chat_sender_you);
        }
        else
        {
            name= ZCUtil.getDname(cliqUser,sender);
            // When no display name is found for the sender, the name passed in the intent is used
            // instead.
            if(name ==null) {
                name = dName;
            }
        }

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(name);
            ab.setSubtitle(aliasname);
        }
    }

    /**
     * Opens ActImagePreview with the toolbar title, the starting index and the URI list. Any
     * exception, such as a null toolbar title, is caught and the launch is skipped.
     */
    private void openImagePreviewActivity(ArrayList<String> uriList, int selectedIndex) {
        try {
            Intent intent = new Intent(this, ActImagePreview.class);
            intent.putExtra("title", toolbar.getTitle().toString());
            intent.putExtra("initial_image_index", selectedIndex);
            intent.putStringArrayListExtra("uri_list", uriList);
            startActivity(intent);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 106 matches the FormsActivity launches in the DRE receiver and in this method.
        if (requestCode == 106) {
            if (data != null) {
                HashMap<String, HashMap> responseHash = (HashMap<String, HashMap>) data.getSerializableExtra("form_output");
                // A non-empty form output means the form is complete: the screen finishes and the
                // output is still posted, since finish does not stop the rest of this method.
                if (responseHash != null && !responseHash.isEmpty()) {
                    finish();
                    ChatServiceUtil.postFormattedMessage(cliqUser, new Hashtable(responseHash));
                } else {
                    // With no output but returned input values, FormsActivity is reopened with
                    // those values. The loop goes on until output comes back or the result carries
                    // neither output nor input.
                    HashMap<String, String> inputValuesHash = (HashMap<String, String>) data.getSerializableExtra("form_input");
                    if (inputValuesHash != null) {
                        HashMap msgSourceHash = null;
                        Serializable msgSourceObj = data.getSerializableExtra("message_source");
                        if (msgSourceObj instanceof HashMap) {
                            msgSourceHash = (HashMap) msgSourceObj;
                        } else if (msgSourceObj instanceof Hashtable) {
                            msgSourceHash = (HashMap) HttpDataWraper.getMap(HttpDataWraper.getString(msgSourceObj));
                        }

                        Intent intent1 = new Intent(FormattedMessageActivity.this, FormsActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("currentuser", cliqUser.getZuid());
                        bundle1.putSerializable("output", inputValuesHash);
                        // message_source is left out when the result lacks it or holds a type
                        // other than the two maps.
                        if (msgSourceHash != null) bundle1.putSerializable("message_source", msgSourceHash);
                        bundle1.putString("chid", chatId);
                        intent1.putExtras(bundle1);
                        startActivityForResult(intent1, 106);
                    }
                }
            }
        }
    }
    /**
     * Back first closes an open image preview and restores the theme colors and menu; only when no
     * preview is showing does it leave the activity.
     */
    @Override
    public void onBackPressed() {
        try {
            if (imagePreviewHandler != null && imagePreviewHandler.isVisible()) {
                imagePreviewHandler.hidePreview();
                getWindow().setStatusBarColor(Color.parseColor(ColorConstants.getDarkAppColor(cliqUser)));
                toolbar.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)));
                supportInvalidateOptionsMenu();
                return;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // An empty menu hides the avatar while the preview is open; this relies on
        // imagePreviewHandler having been created in onCreate.
        if (imagePreviewHandler.isVisible()) {
            menu.clear();
        } else {
            getMenuInflater().inflate(R.menu.menu_formatted_msg, menu);
        }
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each unregister has its own try, so a failure on the first does not skip the second.
        try{
            LocalBroadcastManager.getInstance(this).unregisterReceiver(chatHistoryMessageReceiver);
        }catch (Exception e){
            Log.getStackTraceString(e);
        }
        try{
            LocalBroadcastManager.getInstance(this).unregisterReceiver(dreconnectionreceiver);
        }catch(Exception e){
            Log.getStackTraceString(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, so it also closes an open preview instead of
        // leaving.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Picks the avatar in this order: a custom sender image URL; for senders starting with "b-",
     * the bot photo, then a type-based bot image; otherwise the user image for the sender. Each
     * load uses a placeholder built from the name at size 36 in the app color.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.menu_icon);
        // The item is absent while the menu is cleared for the preview, and then no image is
        // loaded.
        if (menuItem != null) {
            FrameLayout menuItemView = (FrameLayout) menuItem.getActionView();
            ImageView view = (ImageView) menuItemView.findViewById(R.id.formattted_msg_icon_view);
            String imageURL = null;
            String senderName = null;
            try {
                if (userMessageDetails != null) {
                    imageURL = ZCUtil.getString(userMessageDetails.get("custom_sender_imageurl"));
                    senderName = ZCUtil.getString(userMessageDetails.get("custom_sender_name"));
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }

            String name ;
            // The placeholder uses the custom sender name when it is non-empty, otherwise the name
            // from the intent.
            if (senderName != null && senderName.length() > 0) {
                name = senderName;
            } else {
                name = dName;
            }

            if (imageURL != null && imageURL.length() > 0) {
                // Crops the image to a circle, keeps the fetched source data in the disk cache,
                // and via thumbnail(0.1f) first shows a copy at a tenth of full size.
                RequestOptions options = ((RequestOptions) MiscHelpers.createCenterCropOptions()).apply(RequestOptions.circleCropTransform()).placeholder(CliqImageUtil.INSTANCE.getPlaceHolder(name, 36, ColorConstants.getAppColor(cliqUser))).diskCacheStrategy(DiskCacheStrategy.DATA);
                CliqGlideUrl cliqGlideUrl = new CliqGlideUrl(imageURL, new LazyHeaders.Builder().build());
                Glide.with(this).load(cliqGlideUrl).apply(options).thumbnail(0.1f).into(view);
            } else {

                if (sender != null && sender.startsWith("b-")) {
                    String botPhotoId = BotServiceUtil.getBotPhotoId(cliqUser, sender);

                    if (botPhotoId != null && !botPhotoId.isEmpty()) {
                        String tazUrl = CliqImageUrls.INSTANCE.get(4, botPhotoId);
                        CliqImageLoader.INSTANCE.loadImage(this, cliqUser, view, tazUrl, CliqImageUtil.INSTANCE.getPlaceHolder(name, 36, ColorConstants.getAppColor(cliqUser)), botPhotoId, true);
                    } else {
                        String botid = BotServiceUtil.getChatBotChatId(cliqUser, sender);
                        // When no bot chat id is found, no image is requested and the view keeps
                        // whatever it already showed.
                        if (botid != null) {
                            int botType = BotServiceUtil.getBotType(cliqUser, botid);
                            if (botType == 1) {
                                String tazUrl = BotServiceUtil.getTazUrl(cliqUser);
                                CliqImageLoader.INSTANCE.loadImage(this, cliqUser, view, tazUrl, CliqImageUtil.INSTANCE.getPlaceHolder(name, 36, ColorConstants.getAppColor(cliqUser)), tazUrl, true);
                            } else if (botType == 2) {
                                String zprojectimgUrl = BotServiceUtil.getZProjectsBotUrl(cliqUser);
                                CliqImageLoader.INSTANCE.loadImage(this, cliqUser, view, zprojectimgUrl, CliqImageUtil.INSTANCE.getPlaceHolder(name, 36, ColorConstants.getAppColor(cliqUser)), zprojectimgUrl, true);
                            } else {
                                // Bot types other than 1 and 2 fall back to the per-sender image
                                // URL, keyed by the sender id.
                                String botUrl = CliqImageUrls.INSTANCE.get(1, sender);
                                CliqImageLoader.INSTANCE.loadImage(this, cliqUser, view, botUrl, CliqImageUtil.INSTANCE.getPlaceHolder(name, 36, ColorConstants.getAppColor(cliqUser)), sender, true);
                            }
                        }
                    }
                } else {
                    String userImageUrl = CliqImageUrls.INSTANCE.get(1, sender);
                    CliqImageLoader.INSTANCE.loadImage(this, cliqUser, view, userImageUrl, CliqImageUtil.INSTANCE.getPlaceHolder(name, 36, ColorConstants.getAppColor(cliqUser)), sender, true);
                }
            }
        }
        return true;
    }

    /**
     * Reapplies the toolbar color, typeface and status bar color for the user's theme, and
     * recreates the activity only when asked to; any exception is caught and skipped.
     */
    @Override
    public void refreshTheme(boolean shouldRecreate) {
        try{
            toolbar.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)));

            ViewUtil.setTypeFace(cliqUser,toolbar);

            getWindow().setStatusBarColor(Color.parseColor(ColorConstants.getDarkAppColor(cliqUser)));
            if(shouldRecreate){
                recreate();
            }
        }catch(Exception e){
            Log.getStackTraceString(e);
        }
    }
}
