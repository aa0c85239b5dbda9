/*
 * Edits a channel's title, description, icon, visibility and team list, and sends only the parts
 * that differ from the starting values. onCreate reads the starting values from intent extras and
 * the locally stored chat, fills the form and wires the listeners. Each edit calls
 * handleSaveVisibility, which dims the save text unless isDetailsAltered finds a change. The icon
 * picker and the team picker report back through onActivityResult with request codes 30 and 103,
 * setting isNewPhotoChosen or isTeamModified. Saving locks the form, runs an EditChannelInfoTask,
 * and on success onChannelEditCompleted writes the returned values to the local channel and
 * history rows, broadcasts the edit and finishes.
 */
package com.zoho.chat.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.utils.BitmapUtil;
import com.zoho.chat.utils.ManifestPermissionUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.config.DeviceConfig;
import com.zoho.cliq.chatclient.chats.domain.ChannelChat;
import com.zoho.cliq.chatclient.chats.domain.Chat;
import com.zoho.cliq.chatclient.image.CliqImageLoader;
import com.zoho.cliq.chatclient.image.CliqImageUrls;
import com.zoho.cliq.chatclient.image.CliqImageUtil;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.remote.tasks.EditChannelInfoTask;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.FontUtil;
import com.zoho.cliq.chatclient.utils.ImageUtils;
import com.zoho.cliq.chatclient.utils.NetworkUtil;
import com.zoho.cliq.chatclient.utils.RestrictionsUtils;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.cliq.chatclient.utils.remote.GetORGGroupMembers;
import com.zoho.wms.common.HttpDataWraper;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ChannelEditActivity extends BaseThemeActivity {

    private ImageView edit_photo_icon;
    private CardView channelvisibilitylayout, channelmodifyteamlayout;
    private RadioButton opentoallbutton, inviteonlybutton;
    private FontTextView opentoalldesc, inviteonlydesc, channel_title_limit,
            channel_description_limit;
    private ConstraintLayout opentoalllayout, inviteonlylayout;
    private RelativeLayout basebarlayout;
    private ImageView channel_photo;
    private Toolbar tool_bar;
    private String channel_title_text, channel_description_text, photoid,
            channel_id, chid;
    /**
     * One cache file name is shared by the picker result, the save click and the remove option.
     * Each new pick overwrites this same file, which is why the preview load skips Glide's memory
     * and disk caches.
     */
    private String photo_file_name = "profpict.jpg"; // No I18N
    private TextInputEditText channel_title, channel_description;
    private TextInputLayout channel_title_parent, channel_description_parent;
    private LinearLayout save_parent,orggroupslist;
    private TextView save_text;
    private ProgressBar save_progress;
    private CliqUser cliqUser;
    private Chat chatObj;
    /**
     * Set to true only when a picked image file exists with a nonzero size, and set back to false
     * by the remove option. It also decides whether the icon dialog offers the third, remove
     * entry.
     */
    private boolean isNewPhotoChosen = false;
    /**
     * Holds the text length before the latest edit, so the watchers can tell a repeated edit at
     * the 50 or 300 cap from one that first reaches it. Both are int fields, so both start at 0
     * even though only the second has an initializer.
     */
    private int prevTitleTextLength, prevDescTextLength = 0;
    /**
     * While true, the cap event may still be logged. It goes false once the event fires and back
     * to true when the length moves off the cap, so there is one event per stay at the cap.
     */
    private boolean isAlreadyTitleExceeded = true,
            isAlreadyDescExceeded = true;
    /**
     * Set by showProgressDialog and cleared by hideProgressDialog. The save click returns early
     * while it is set, so a second tap during a request sends nothing.
     */
    private boolean isSaveClicked = false;
    /**
     * These stay -1 until onCreate reads them from the chat object. Open type 0 checks invite-only
     * and 1 checks open-to-all; any other value leaves both radios as the layout has them and
     * keeps isVisibilityAltered false.
     */
    private int channelType = -1, channelOpenType = -1;
    /**
     * The current team selection, id to name, in insertion order. It is what populateORGGroupList
     * draws, what the picker receives as "includeids", and what the save sends when the teams
     * changed.
     */
    private LinkedHashMap<String, String> addteamgroups = new LinkedHashMap<>();
    /**
     * The teams the channel had when the screen opened. This map is filled once in onCreate and
     * only read afterwards, by isSameTeam, to compare each picker result against.
     */
    private LinkedHashMap<String, String> existingteamgroups = new LinkedHashMap<>();
    /**
     * Set only by isSameTeam, from the result of the team picker.
     */
    private boolean isTeamModified = false;

    /**
     * Only the alpha changes here. The save click runs its own checks, so taps on a dimmed save
     * still reach it.
     */
    private void handleSaveVisibility() {
        if(this.isDetailsAltered()) {
            save_text.setAlpha((float) 1);
        } else {
            save_text.setAlpha((float) 0.38);
        }
    }

    /**
     * Compares the live form with the values captured in onCreate. It is re-run after every title
     * or description keystroke, radio switch, photo pick or removal, and team picker result.
     */
    private boolean isDetailsAltered() {
        final String currChannelTitle = channel_title.getText().toString();
        final String currChannelDesc = channel_description.getText().toString();

        // A blank title or description (after trimming) returns false before any other check. So a
        // new photo with an emptied description still leaves save dimmed.
        if(currChannelTitle.trim().isEmpty()) {
            return false;
        }
        if(currChannelDesc.trim().isEmpty()) {
            return false;
        }

        // The text comparisons are exact, not trimmed. For example, "general " against a starting
        // "general" counts as a change.
        return ! currChannelTitle.equals(this.channel_title_text)
            || ! currChannelDesc.equals(this.channel_description_text)
            || this.isNewPhotoChosen
            || this.isVisibilityAltered()
            || this.isTeamModified();
    }

    private boolean isTeamModified() {
        return this.isTeamModified;
    }

    private boolean isVisibilityAltered() {
        // For example, a channel stored as open type 1 with invite-only now checked returns true.
        // Tapping open-to-all again makes it false, because that matches the stored 1.
        return (this.channelOpenType == 1 && this.inviteonlybutton.isChecked()) || (this.channelOpenType == 0 && this.opentoallbutton.isChecked());
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_edit);
        Bundle bun = getIntent().getExtras();
        // Without a "currentuser" extra the user stays null, and the many calls below that take
        // the user receive null.
        if(bun != null && bun.containsKey("currentuser")) { // No I18N
      		cliqUser = CommonUtil.getCurrentUser(this,bun.getString("currentuser")); // No I18N
        }

        tool_bar = findViewById(R.id.tool_bar);
        channel_title = findViewById(R.id.channel_title);
        channel_photo = findViewById(R.id.edit_photo);
        edit_photo_icon = findViewById(R.id.edit_photo_icon);
        channel_description = findViewById(R.id.channel_description);
        channel_title_limit = findViewById(R.id.channel_title_limit);
        channel_description_limit = findViewById(R.id.channel_description_limit);
        channel_title_parent = findViewById(R.id.channel_title_parent);
        channel_description_parent = findViewById(R.id.channel_description_parent);
        save_parent = findViewById(R.id.save_parent);
        save_text = findViewById(R.id.save_text);
        save_progress = findViewById(R.id.save_progress);
        channelvisibilitylayout = findViewById(R.id.channelvisibilitylayout);
        channelmodifyteamlayout = findViewById(R.id.channelmodifyteamlayout);
        orggroupslist = findViewById(R.id.orggroupslist);
        opentoallbutton = findViewById(R.id.opentoallbtn);
        inviteonlybutton = findViewById(R.id.inviteonlybtn);
        opentoalldesc = findViewById(R.id.opentoalldesc);
        inviteonlydesc = findViewById(R.id.inviteonlydesc);
        opentoalllayout = findViewById(R.id.opentoalllayout);
        inviteonlylayout = findViewById(R.id.inviteonlylayout);
        basebarlayout = findViewById(R.id.basebar);
        // The color comes from the user's theme settings. The toolbar itself gets its color in
        // refreshTheme.
        basebarlayout.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)));

        ViewUtil.setFont(cliqUser,save_text, FontUtil.getTypeface("Roboto-Medium"));//$NON-NLS-1$


        channel_title_text = getIntent().getStringExtra("channel_title");
        // Only one leading # is removed. For example, "#general" becomes "general" and seeds
        // prevTitleTextLength with 7; a title without # leaves that length at 0. The
        // "channel_title" extra must be present, because startsWith is called on it directly.
        if(channel_title_text.startsWith("#")) {
            channel_title_text = channel_title_text.substring(1);
            prevTitleTextLength = channel_title_text.length();
        }
        chid = getIntent().getStringExtra("chid");
        // The chat found by chid must be a ChannelChat, or the casts below throw
        // ClassCastException.
        chatObj = ChatServiceUtil.getChatObj(cliqUser,chid);
        channelType = ((ChannelChat)chatObj).getChanneltype();
        channelOpenType = ((ChannelChat) chatObj).getChannelopentype();

        channel_description_text = getIntent().getStringExtra("channel_description");
        // When the description extra is missing, the field is left empty and prevDescTextLength
        // keeps its starting 0.
        if(channel_description_text != null) {
            prevDescTextLength = channel_description_text.length();
        }

        channel_title.setText(channel_title_text);
        channel_title.setSelection(channel_title.getText().length());
        // Posted so that focus is requested after the view is attached, not in the middle of
        // onCreate.
        channel_title.post(this::requestTitleFocus);
        channel_description.setText(channel_description_text);

        // The displayed caps, 50 and 300, are the same numbers the text watchers compare against.
        // Changing one without the other would log the cap events at the wrong length.
        channel_title_limit.setText(getString(R.string.chat_channel_edit_limit, 50));
        channel_description_limit.setText(getString(R.string.chat_channel_edit_limit, 300));

        photoid =  getIntent().getStringExtra("channel_photoid");
        channel_id = getIntent().getStringExtra("channel_id");

        // Types above 2 skip this whole block: no radio state, no radio listeners, no team list,
        // no tinting, and the visibility card is never made visible here.
        if(channelType <= 2) {
            //Setting the Channel Open Type
            if(channelOpenType == 0) {
                // Stored open type 0 maps to invite-only and 1 to open-to-all. The save click
                // writes the same mapping back through setChannelOpenType.
                inviteonlybutton.setChecked(true);
                opentoallbutton.setChecked(false);
            } else if(channelOpenType == 1) {
                inviteonlybutton.setChecked(false);
                opentoallbutton.setChecked(true);
            }

            //Text Customization based on Channel Type
            if(channelType == 1) {
                // For type 1, the description strings depend on whether the user id counts as a
                // network user.
                if(NetworkUtil.isNetworkUserId(cliqUser.getZuid())) {
                    opentoalldesc.setText(getString(R.string.network_open_to_all_desc));
                    inviteonlydesc.setText(getString(R.string.network_invite_only_desc));
                }else{
                    opentoalldesc.setText(getString(R.string.chat_orgchannel_opendesc));
                    inviteonlydesc.setText(getString(R.string.chat_orgchannel_invitedesc));
                }
            } else if(channelType == 2) {
                //Team Channel
                String[] teams = ((ChannelChat)chatObj).getOrgteamids().split(",");
                String[] teamNames = ((ChannelChat) chatObj).getOrgteams().split(",");
                // The ids array drives the loop, so the names must have at least as many
                // comma-separated entries. For example, ids "a,b" with names "Sales,Ops" put
                // a→Sales and b→Ops into both maps.
                for(int i = 0; i < teams.length; i++) {
                    addteamgroups.put(teams[i], teamNames[i]);
                    existingteamgroups.put(teams[i], teamNames[i]);
                }

                // This runs only after both maps are filled, because populateORGGroupList draws
                // from addteamgroups.
                populateORGGroupList();

                // Only type 2 makes the team row tappable. Tapping it opens the picker with
                // request code 103.
                orggroupslist.setOnClickListener(this::onOrgGroupsClicked);
                orggroupslist.setVisibility(View.VISIBLE);
                channelmodifyteamlayout.setVisibility(View.VISIBLE);

                opentoalldesc.setText(getString(R.string.chat_teamchannel_opendesc));
                inviteonlydesc.setText(getString(R.string.chat_teamchannel_invitedesc));
            }

            // The whole row is the click target. Each handler checks one radio and unchecks the
            // other itself, instead of relying on a RadioGroup.
            inviteonlylayout.setOnClickListener(this::onInviteOnlyClicked);
            opentoalllayout.setOnClickListener(this::onOpenToAllClicked);

            //Color customization
            ColorStateList colorStateList = new ColorStateList(
                new int[][] {
                    new int[] { android.R.attr.state_checked },
                    new int[]{}
                },
                new int[] {
                    Color.parseColor(ColorConstants.getAppColor(cliqUser)) /* Color for the checked state of the RadioButton */,
                    (getResources().getColor(R.color.invisible)) /* Color for the unchecked state */
                }
            );

            // Checked radios take the app color and unchecked ones the invisible color. The
            // checked-state row comes first because a ColorStateList uses the first state set that
            // matches, and the empty set matches every state.
            CompoundButtonCompat.setButtonTintList(opentoallbutton, colorStateList);
            CompoundButtonCompat.setButtonTintList(inviteonlybutton, colorStateList);

            // The card is shown only inside the type ≤ 2 branch.
            channelvisibilitylayout.setVisibility(View.VISIBLE);
        }



        String photoURL =  photoid;
        // A blank or whitespace-only photo id is treated like a missing one, so the placeholder is
        // shown instead of a remote load.
        if(photoURL != null && photoURL.trim().length() == 0) {
            photoURL = null;
        }


        // The placeholder is built from the title without its #. It also serves as the fallback
        // while the remote image loads or if it fails.
        TextDrawable mDefaultBg = CliqImageUtil.INSTANCE.getPlaceHolder(channel_title_text, 60, ColorConstants.getAppColor(cliqUser));

        // The same load-or-placeholder choice is repeated by the remove option, so a removed pick
        // shows the channel's stored icon again.
        if(photoURL != null) {
            String imgurl = CliqImageUrls.INSTANCE.get(5, photoURL);
            CliqImageLoader.INSTANCE.loadImage(this, cliqUser, channel_photo, imgurl, mDefaultBg, photoURL, true);
        } else {
            channel_photo.setImageDrawable(mDefaultBg);
        }

        setSupportActionBar(tool_bar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getString(R.string.chat_channel_edit_title));

        channel_photo.setOnClickListener(this::onPhotoClicked);
        // Sends only the fields that changed. Unchanged title and description go to the task as
        // null, and the photo file goes only after a pick.
        save_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input_title = channel_title.getText().toString();
                String input_description = channel_description.getText().toString();
                // The checks run in this order: a pending save, a blank title, then a blank
                // description. Only a blank description shows the warning toast; a blank title or
                // a pending request returns without a message.
                if(isSaveClicked || input_title.trim().isEmpty() || input_description.trim().isEmpty()) {
                    //Validation failed
                    if(input_description.trim().isEmpty()) {
                        ViewUtil.showToastMessage(ChannelEditActivity.this, getString(R.string.chat_channel_edit_warning));
                    }
                    return;
                }
                // The comparison is against the starting values. Setting a field to null tells the
                // task that this field is unchanged.
                if(input_title.equals(channel_title_text)) {
                    input_title = null;
                    //No Change
                } else {
                    //Title changed
                    ActionsUtils.sourceMainAction(cliqUser, "Edit channel", "Changed channel title"); // No I18N
                }

                if(input_description.equals(channel_description_text)) {
                    input_description = null;
                    //No Change
                } else {
                    //Description changed
                    ActionsUtils.sourceMainAction(cliqUser, "Edit channel", "Changed channel description"); // No I18N
                }

                File profileImageFile = null;
                if(isNewPhotoChosen) {
                    //Photo changed
                    ActionsUtils.sourceMainAction(cliqUser, "Edit channel", "Changed channel icon"); // No I18N
                    // This reads the same cache file that onActivityResult confirmed was non-empty
                    // after the pick.
                    profileImageFile = ImageUtils.INSTANCE.fileCache.getFile(cliqUser, photo_file_name);
                }

                // This duplicates the isDetailsAltered test after the nulling, so a tap on a
                // dimmed save sends nothing when nothing changed.
                if(input_title == null && input_description == null && profileImageFile == null && ! isVisibilityAltered() && ! isTeamModified()) {
                    //No updates
                    return;
                }

                // Copied into a final local so the anonymous listener below can capture it for the
                // broadcast's image path.
                final File finalEditFile = profileImageFile;

                ActionsUtils.sourceMainAction(cliqUser, "Edit channel", "Save"); // No I18N
                ViewUtil.hideSoftKeyboard(ChannelEditActivity.this);
                showProgressDialog();
                // The task receives the title, description and photo file here; the optional
                // setters below add the visibility, the teams and the photo id.
                final EditChannelInfoTask task = new EditChannelInfoTask(cliqUser, channel_id, input_title, input_description, profileImageFile);
                if(isVisibilityAltered()) {
                    // Sends 1 for open-to-all and 0 for invite-only, the same mapping onCreate
                    // used to check the radios.
                    task.setChannelOpenType(opentoallbutton.isChecked() ? 1 : 0);
                }

                if(isTeamModified()) {
                    // A team change always carries a title. When the title itself is unchanged,
                    // the stored starting title is sent in place of null.
                    if(input_title == null) {
                        //NO CHANGE IN TITLE
                        task.setTitle(channel_title_text);
                    }

                    // Sends the whole current selection, not a difference from existingteamgroups.
                    task.setTeamIds(addteamgroups);
                }

                if(profileImageFile != null) {
                    // The old photo id is sent only together with a new file.
                    task.setPhotoId(photoid);
                }

                // The listener callbacks can run off the main thread. Each one moves to the UI
                // thread before touching views, and any exception from posting is logged.
                CliqExecutor.execute(task, new CliqTask.Listener(){
                    @Override
                    public void completed(CliqUser cliqUser, CliqResponse response) {
                        super.completed(cliqUser, response);
                        try {
                            // On success, onChannelEditCompleted unlocks the form, updates the
                            // local rows, broadcasts the edit and finishes the activity.
                            runOnUiThread(() -> onChannelEditCompleted(response, cliqUser, finalEditFile));
                        }catch (Exception ex) {
                            Log.getStackTraceString(ex);
                        }
                    }

                    @Override
                    public void failed(CliqUser cliqUser, CliqResponse response) {
                        super.failed(cliqUser, response);
                        try {
                            // On failure, a SearchToolbarRunnable built with this activity and 0
                            // runs on the UI thread instead, so no local rows are written here.
                            runOnUiThread(new SearchToolbarRunnable(ChannelEditActivity.this, 0));
                        }catch (Exception ex) {
                            Log.getStackTraceString(ex);
                        }
                    }
                });
            }
        });

        channel_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                handleSaveVisibility();
                if(isAlreadyTitleExceeded) {
                    // The event fires only when a change leaves the length at 50 after it was
                    // already 50. For example, 49→50 does not fire because prev is 49; a further
                    // keystroke that keeps it at 50 fires once and sets the flag false. Any later
                    // change away from 50 sets the flag back to true, arming the event again.
                    if(prevTitleTextLength == 50 && charSequence.length() == 50) {
                        //Limit exceeded
                        isAlreadyTitleExceeded = false;
                        ActionsUtils.sourceMainAction(cliqUser, "Edit channel", "Exceeded title limit"); // No I18N
                    }
                } else {
                    // Only a move away from exactly 50 re-arms the event. A length that stays 50
                    // keeps the flag false, so the event does not repeat.
                    if(prevTitleTextLength == 50 && charSequence.length() != 50) {
                        //Back under the limit
                        isAlreadyTitleExceeded = true;
                    }
                }
                prevTitleTextLength = charSequence.length();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String inputText =  editable.toString();
                // Any of < > " @ # makes the toast appear, and all of them are stripped at once.
                // For example, "a@b#c" becomes "abc".
                if(inputText.contains("<") || inputText.contains(">") || inputText.contains("\"") || inputText.contains("@") || inputText.contains("#")) {
                    //Invalid case
                    ViewUtil.showToastMessage(ChannelEditActivity.this, getString(R.string.chat_channel_edit_title_notallowed));

                    // setText runs this watcher again, but the second pass finds no blocked
                    // character and falls through. The selection is then moved to the end, because
                    // setText would otherwise reset the cursor.
                    channel_title.setText(inputText.replaceAll("[<>@#\"]", "")); // No I18N
                    channel_title.setSelection(channel_title.getText().length());
                    return;
                }
            }
        });

        channel_description.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                handleSaveVisibility();
                if(isAlreadyDescExceeded) {
                    // This mirrors the title logic with a cap of 300. For example, 300→300 logs
                    // "Exceeded description limit" once, and 300→299 re-arms it. Unlike the title,
                    // the description has no character filter.
                    if(prevDescTextLength == 300 && charSequence.length() == 300) {
                        //Limit exceeded
                        isAlreadyDescExceeded = false;
                        ActionsUtils.sourceMainAction(cliqUser, "Edit channel", "Exceeded description limit"); // No I18N
                    }
                } else {
                    if(prevDescTextLength == 300 && charSequence.length() != 300) {
                        //Back under the limit
                        isAlreadyDescExceeded = true;
                    }
                }
                prevDescTextLength = charSequence.length();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Passing false applies the colors without recreating the activity, which would rerun
        // onCreate.
        refreshTheme(false);

        //Focus Colour Customization
        ColorStateList focusColorStateList = ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
        // Applied after refreshTheme, so the underline tint of both inputs ends up in the app
        // color.
        channel_title.setSupportBackgroundTintList(focusColorStateList);
        channel_description.setSupportBackgroundTintList(focusColorStateList);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the keyboard whenever the activity stops, including when it leaves for the photo
        // or team picker.
        ViewUtil.hideSoftKeyboard(this);
    }

    void onPhotoClicked(View view) {
        ProfileOption();
    }

    /**
     * The list with the remove entry is offered only after a pick in this session. Its first two
     * entries behave like onPhotoSourceSelected; the third is handled only by
     * onProfileOptionSelected.
     */
    public void ProfileOption() {
        CharSequence[] number = {getResources().getString(R.string.chat_profile_upload_option_choose), getResources().getString(R.string.chat_profile_upload_option_takephoto), getResources().getString(R.string.chat_profile_upload_option_remove)};
        CharSequence[] number2 = {getResources().getString(R.string.chat_profile_upload_option_choose), getResources().getString(R.string.chat_profile_upload_option_takephoto)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog item index is passed straight to the handler: 0 is gallery, 1 is camera, and
        // 2 (remove) exists only in the three-item list.
        if (this.isNewPhotoChosen) {
            builder.setItems(number, this::onProfileOptionSelected);
        } else {
            builder.setItems(number2, this::onPhotoSourceSelected);
        }
        builder.show();
    }

    void onInviteOnlyClicked(View view) {
        // Tapping the row that is already checked does nothing, so the save state is recomputed
        // only on a real switch.
        if(!inviteonlybutton.isChecked()) {
            inviteonlybutton.setChecked(true);
            opentoallbutton.setChecked(false);

            handleSaveVisibility();
        }
    }

    void onOpenToAllClicked(View view) {
        // Same pattern as the invite-only row, with the radios reversed.
        if(!opentoallbutton.isChecked()) {
            inviteonlybutton.setChecked(false);
            opentoallbutton.setChecked(true);

            handleSaveVisibility();
        }
    }

    void onOrgGroupsClicked(View view) {
        Intent intent = new Intent(this, ORGListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("currentuser", cliqUser.getZuid()); // No I18N
        // The current selection is serialized so the picker can preselect it. calledFrom and
        // request code 103 tie the result back to the branch in onActivityResult.
        bundle.putString("includeids", HttpDataWraper.getString(addteamgroups)); // No I18N
        bundle.putInt("calledFrom", 2); // No I18N
        intent.putExtras(bundle);
        // The result comes back to onActivityResult with "includeids" and "orglist" extras.
        startActivityForResult(intent, 103);
    }

    void requestTitleFocus() {
        channel_title.requestFocus();
    }

    /**
     * A static entry point that forwards to the instance method with the same arguments.
     */
    static void onChannelEditCompleted(ChannelEditActivity activity, CliqResponse response, CliqUser cliqUser, File editProfPicFile) {
        activity.onChannelEditCompleted(response, cliqUser, editProfPicFile);
    }

    // Saved: the local channel and chat rows take the returned values, the change is broadcast and
    // the screen closes.
    void onChannelEditCompleted(CliqResponse response, CliqUser cliqUser, final File editProfPicFile) {
        // The form is unlocked first, so isSaveClicked is false again before the rest of this
        // method runs.
        hideProgressDialog();

        // The visibility check reads the live radios against the stored open type. A type 1
        // channel switched to open-to-all gets its own toast; every other success gets the generic
        // one.
        if(isVisibilityAltered() && opentoallbutton.isChecked() && channelType == 1) {
            //Public channel visibility change
            ViewUtil.showToastMessage(MyApplication.getAppContext(), getString(R.string.chat_channel_edit_visibility_change));
        } else {
            //Edit success
            ViewUtil.showToastMessage(MyApplication.getAppContext(), getString(R.string.chat_channel_edit_success));
        }

        String channelTitle = null;
        ContentValues cv = new ContentValues();
        // The response data is a string holding a table with a "data" entry, whose "channelid"
        // is the OCID key for the local channel row. A 204 carries no body, so nothing is
        // written locally.
        String responseBody = (String) response.getData();
        Hashtable dataObject = (responseBody == null || responseBody.trim().isEmpty()) ? null : (Hashtable) HttpDataWraper.getObject(responseBody);
        // When the "data" entry is missing, an empty table is used, so none of the keys match and
        // cv stays empty.
        Hashtable actualData = dataObject != null && dataObject.get("data") != null ? (Hashtable) dataObject.get("data") : new Hashtable();// No I18N
        if(actualData.containsKey("name")) {// No I18N
            channelTitle =  ZCUtil.getString(actualData.get("name"));// No I18N
            cv.put("NAME", channelTitle);// No I18N
        }
        if(actualData.containsKey("description")) {// No I18N
            cv.put("DESC", ZCUtil.getString(actualData.get("description")));// No I18N
        }
        if(actualData.containsKey("photoid")) {// No I18N
            cv.put("PHOTOID", ZCUtil.getString(actualData.get("photoid")));// No I18N
        }
        // Nothing is written unless at least one of name, description or photo id came back.
        if(cv.size() > 0) {
            // The update needs "channelid" in the same data table. A missing id gives whatever
            // ZCUtil.getString returns for null as the OCID filter.
            String ocid = ZCUtil.getString(actualData.get("channelid"));// No I18N
            CursorUtility cursorUtility = CursorUtility.INSTANCE;
            cursorUtility.update(cliqUser, MyApplication.getAppContext().getContentResolver(), ZohoChatContract.Channel.CONTENT_URI, cv, "OCID=?", new String[]{ocid});// No I18N

            //Update history table
            if(channelTitle != null) {
                // The history row is keyed by chat id, not OCID, so the OCID is mapped to a chat
                // id first. cv is cleared and reused so only TITLE goes to this table.
                final String chatID = ChannelServiceUtil.getChannelChatIdFromOCID(cliqUser,ocid);
                cv.clear();
                cv.put("TITLE", channelTitle);// No I18N
                cursorUtility.update(cliqUser, MyApplication.getAppContext().getContentResolver(), ZohoChatContract.History.CONTENT_URI, cv, "CHATID=?", new String[] {chatID});// No I18N
            }
        }
        // Receivers of the local "chatmessage" broadcast get "channel_edited", plus the picked
        // file's absolute path when the icon changed.
        Intent intent = new Intent("chatmessage");
        intent.putExtra("message","channel_edited"); //No I18N
        if(editProfPicFile!=null){
            intent.putExtra("image_path",editProfPicFile.getAbsolutePath()); //$NON-NLS-1$
        }
        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);

        // finish runs whether or not any local row changed, including for a response without a
        // body.
        finish();
    }

    static void onChannelEditFailed(ChannelEditActivity activity) {
        // Unlocks the form so it can be edited and saved again.
        activity.hideProgressDialog();
        //APIs failed
        ViewUtil.showToastMessage(MyApplication.getAppContext(), activity.getString(R.string.chat_onboarding_leave_toast_failure));
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Request code 30 is the photo picker. Other codes, such as 300 and 301 from the
        // permission dialogs' dismiss listeners, match neither branch, so only the superclass sees
        // them.
        if(reqCode == 30) {
            if (resultCode == RESULT_OK) {
                try {
                    File extStore = ImageUtils.INSTANCE.fileCache.getFile(cliqUser, photo_file_name);
                    // A missing or empty file leaves isNewPhotoChosen and the preview as they
                    // were.
                    if (extStore.exists() && (extStore.length() > 0)) {
                        isNewPhotoChosen = true;
                        handleSaveVisibility();
                        // Clears any pending or previous request on the view before loading the
                        // new file into it.
                        Glide.with(this).clear(channel_photo);
                        // Both caches are skipped because every pick reuses one file name; a
                        // cached result would show the previous picture.
                        RequestOptions mRequestoptions = new RequestOptions()
                                .centerCrop()
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE);
                        mRequestoptions = mRequestoptions.apply(RequestOptions.circleCropTransform());
                        Glide.with(this)
                                .asBitmap().load(extStore)
                                .apply(mRequestoptions)
                                .into(channel_photo);
                    }
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
            }
        } else if(reqCode == 103) {
            if (resultCode == RESULT_OK) {
                // On RESULT_OK, data must be non-null, since both extras are read from it
                // directly. Both extras must be present for the selection to change.
                String addteamids = data.getStringExtra("includeids");// No I18N

                String teams = data.getStringExtra("orglist");// No I18N

                if(addteamids != null && teams != null) {
                    // The selection is cleared first because isSameTeam only adds entries. Without
                    // the clear, teams removed in the picker would stay in the map.
                    addteamgroups.clear();
                    // isSameTeam sets isTeamModified and redraws the list; handleSaveVisibility
                    // then reads the new flag.
                    this.isSameTeam(teams);
                    handleSaveVisibility();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes the activity first; the keyboard is hidden and the back
        // action logged afterwards.
        super.onBackPressed();
        ViewUtil.hideSoftKeyboard(this);
        ActionsUtils.sourceAction(cliqUser, "Edit channel", "mainAction", "Back"); // No I18N
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow finishes directly, without the back-press path.
        if (item.getItemId() == android.R.id.home) {
            ViewUtil.hideSoftKeyboard(this);
            finish();
            ActionsUtils.sourceAction(cliqUser, "Edit channel", "mainAction", "Home"); // No I18N
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant only logs an analytics event. The 300 check reads indexes 0 to 2 in the order
        // requested: camera, read, write; from API 33 on, only camera is requested.
        if (requestCode == 301) {
            if (permissions.length >= 1 && permissions[0].equalsIgnoreCase("android.permission.READ_EXTERNAL_STORAGE") && grantResults[0] == 0) {
                ActionsUtils.sourceMainAction(cliqUser, "Edit channel", "Choose from gallery permission");// NO I18N
            }

        } else if (requestCode == 300 && permissions.length >= 1 && ((permissions[0].equalsIgnoreCase("android.permission.CAMERA")) && (grantResults[0] == 0)&& (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ((permissions[1].equalsIgnoreCase("android.permission.READ_EXTERNAL_STORAGE")) && (grantResults[1] == 0)&& (permissions[2].equalsIgnoreCase("android.permission.WRITE_EXTERNAL_STORAGE")) && (grantResults[2] == 0))))) {
            ActionsUtils.sourceMainAction(cliqUser, "Edit channel", "Take photo permission");//NO I18N
        }
    }

    @Override
    public void refreshTheme(boolean recreate) {
        try {
            // Every color comes from the user's theme. Any exception, including one from parsing a
            // color string, is logged, and the remaining steps are skipped.
            tool_bar.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)));
            getWindow().setStatusBarColor(Color.parseColor(ColorConstants.getDarkAppColor(cliqUser)));
            ViewUtil.setTypeFace(cliqUser, tool_bar);
            ViewUtil.setUpperHintColor(channel_title_parent,Color.parseColor(ColorConstants.getAppColor(cliqUser)));
            ViewUtil.setUpperHintColor(channel_description_parent,Color.parseColor(ColorConstants.getAppColor(cliqUser)));
            ViewUtil.setCursorColor(channel_title, Color.parseColor(ColorConstants.getAppColor(cliqUser)));
            ViewUtil.setCursorColor(channel_description, Color.parseColor(ColorConstants.getAppColor(cliqUser)));
            channel_photo.setBackgroundTintList(ColorStateList.valueOf(ViewUtil.getAttributeColor(this,R.attr.chat_activity_create_channel_btnhidden)));
            edit_photo_icon.setImageTintList(ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser))));
            // recreate restarts the activity, so onCreate runs again and rereads every extra.
            if (recreate) {
                recreate();
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    public void showProgressDialog() {
        try {
            // Called on the UI thread just before the task is executed. Hiding the save text and
            // disabling the inputs keeps the form fixed while the request runs.
            isSaveClicked = true;
            save_progress.setVisibility(View.VISIBLE);
            save_text.setVisibility(View.GONE);
            channel_title.setEnabled(false);
            channel_description.setEnabled(false);
            channel_photo.setEnabled(false);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    public void hideProgressDialog() {
        try {
            // The exact reverse of showProgressDialog. It runs before the success handling and in
            // onChannelEditFailed.
            isSaveClicked = false;
            save_progress.setVisibility(View.GONE);
            save_text.setVisibility(View.VISIBLE);
            channel_title.setEnabled(true);
            channel_description.setEnabled(true);
            channel_photo.setEnabled(true);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    void onPhotoSourceSelected(DialogInterface dialog, final int index) {
        // Both gallery and camera open ProfilePicUploadActivity with request code 30; type 1 is
        // used for the gallery and type 2 for the camera.
        if (index == 0) {
            // Runtime permissions exist only from API 23, so on 22 and below the picker opens
            // directly. A checkSelfPermission result of 0 is PERMISSION_GRANTED.
            if (Build.VERSION.SDK_INT <= 22 || ContextCompat.checkSelfPermission(ChannelEditActivity.this, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                ActionsUtils.sourceAction(cliqUser, "Edit channel", "Channel icon", "Choose from gallery"); // No I18N
                Intent intent = new Intent(this, ProfilePicUploadActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("currentuser", cliqUser.getZuid()); // No I18N
                bundle.putInt("type", 1); // No I18N
                intent.putExtras(bundle);
                startActivityForResult(intent, 30);
            } else if (ManifestPermissionUtil.containsBlockPermission("android.permission.READ_EXTERNAL_STORAGE")) {
                // The blocked-permission path shows a dialog for code 301. Dismissing it calls
                // onActivityResult with code 301 and a null intent, which takes neither of its
                // branches.
                ManifestPermissionUtil.getAlertDialog(cliqUser, ChannelEditActivity.this, 301, getResources().getString(R.string.chat_dialog_send_file)).setOnDismissListener(dialogInterface -> onActivityResult(301, 0, null));
            } else {
                ActivityCompat.requestPermissions(ChannelEditActivity.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 301);
            }
        } else if (index == 1) {
            // From API 33 (TIRAMISU) only the camera permission is needed. Below it, read and
            // write storage must also be granted.
            if (Build.VERSION.SDK_INT <= 22 || (ContextCompat.checkSelfPermission(ChannelEditActivity.this, "android.permission.CAMERA") == 0 &&
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || (ContextCompat.checkSelfPermission(ChannelEditActivity.this, "android.permission.READ_EXTERNAL_STORAGE") == 0 &&
                    ContextCompat.checkSelfPermission(ChannelEditActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0)))) {
                ActionsUtils.sourceAction(cliqUser, "Edit channel", "Channel icon", "Take photo"); // No I18N
                // The analytics event is logged before the restriction check, so a restricted
                // camera still records "Take photo".
                if (RestrictionsUtils.isActionRestricted(cliqUser, getString(R.string.restrict_camera_key))) {
                    ViewUtil.showToastMessage(ChannelEditActivity.this, getString(R.string.restrict_camera_toast));
                } else {
                    Intent intent = new Intent(this, ProfilePicUploadActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("currentuser", cliqUser.getZuid()); // No I18N
                    bundle.putInt("type", 2); // No I18N
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 30);
                }
            } else if (ManifestPermissionUtil.containsBlockPermission("android.permission.CAMERA") || (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && (ManifestPermissionUtil.containsBlockPermission("android.permission.READ_EXTERNAL_STORAGE") || ManifestPermissionUtil.containsBlockPermission("android.permission.WRITE_EXTERNAL_STORAGE")))) {
                ManifestPermissionUtil.getAlertDialog(cliqUser, ChannelEditActivity.this, 300, getResources().getString(R.string.chat_dialog_send_photo)).setOnDismissListener(dialogInterface -> onActivityResult(300, 0, null));
            } else {
                // The permission array's order, camera then read then write, is what
                // onRequestPermissionsResult relies on when it reads indexes 0 to 2 for code 300.
                ActivityCompat.requestPermissions(ChannelEditActivity.this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{"android.permission.CAMERA"} : new String[]{
                        "android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                }, 300);
            }
        }
    }

    void onProfileOptionSelected(DialogInterface dialog, final int index) {
        if (index == 0) {
            if (Build.VERSION.SDK_INT <= 22 || ContextCompat.checkSelfPermission(ChannelEditActivity.this, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                ActionsUtils.sourceAction(cliqUser, "Edit channel", "Channel icon", "Choose from gallery"); // No I18N
                Intent intent = new Intent(this, ProfilePicUploadActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("currentuser", cliqUser.getZuid()); // No I18N
                bundle.putInt("type", 1); // No I18N
                intent.putExtras(bundle);
                startActivityForResult(intent, 30);
            } else if (ManifestPermissionUtil.containsBlockPermission("android.permission.READ_EXTERNAL_STORAGE")) {
                ManifestPermissionUtil.getAlertDialog(cliqUser, ChannelEditActivity.this, 301, getResources().getString(R.string.chat_dialog_send_file)).setOnDismissListener(dialogInterface -> onActivityResult(301, 0, null));
            } else {
                ActivityCompat.requestPermissions(ChannelEditActivity.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 301);
            }
        } else if (index == 1) {
            if (Build.VERSION.SDK_INT <= 22 || (ContextCompat.checkSelfPermission(ChannelEditActivity.this, "android.permission.CAMERA") == 0 &&
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || (ContextCompat.checkSelfPermission(ChannelEditActivity.this, "android.permission.READ_EXTERNAL_STORAGE") == 0 &&
                    ContextCompat.checkSelfPermission(ChannelEditActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0)))) {
                ActionsUtils.sourceAction(cliqUser, "Edit channel", "Channel icon", "Take photo"); // No I18N
                if (RestrictionsUtils.isActionRestricted(cliqUser, getString(R.string.restrict_camera_key))) {
                    ViewUtil.showToastMessage(ChannelEditActivity.this, getString(R.string.restrict_camera_toast));
                } else {
                    Intent intent = new Intent(this, ProfilePicUploadActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("currentuser", cliqUser.getZuid()); // No I18N
                    bundle.putInt("type", 2); // No I18N
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 30);
                }
            } else if (ManifestPermissionUtil.containsBlockPermission("android.permission.CAMERA") || (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && (ManifestPermissionUtil.containsBlockPermission("android.permission.READ_EXTERNAL_STORAGE") || ManifestPermissionUtil.containsBlockPermission("android.permission.WRITE_EXTERNAL_STORAGE")))) {
                ManifestPermissionUtil.getAlertDialog(cliqUser, ChannelEditActivity.this, 300, getResources().getString(R.string.chat_dialog_send_photo)).setOnDismissListener(dialogInterface -> onActivityResult(300, 0, null));
            } else {
                ActivityCompat.requestPermissions(ChannelEditActivity.this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{"android.permission.CAMERA"} : new String[]{
                        "android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                }, 300);
            }
        } else {
            ActionsUtils.sourceAction(cliqUser, "Edit channel", "Channel icon", "Remove channel icon"); // No I18N
            // Removing only discards this session's pick. The channel's stored photo is untouched,
            // and the save click stops sending a file.
            isNewPhotoChosen = false;
            handleSaveVisibility();

            // The same blank-to-null rule as onCreate, so the preview falls back to the stored
            // icon or the title placeholder.
            String photoURL =  (photoid != null && photoid.trim().length() == 0) ? null : photoid;
            TextDrawable mDefaultBg = CliqImageUtil.INSTANCE.getPlaceHolder(channel_title_text, 60, ColorConstants.getAppColor(cliqUser));
            if(photoURL != null) {
                String imgurl = CliqImageUrls.INSTANCE.get(5, photoURL);
                CliqImageLoader.INSTANCE.loadImage(this, cliqUser, channel_photo, imgurl, mDefaultBg, photoURL, true);
            } else {
                channel_photo.setImageDrawable(mDefaultBg);
            }

            try {
                // Deleting the cache file keeps a later save from finding the discarded pick. A
                // failure to get or delete the file is only logged.
                File file = ImageUtils.INSTANCE.fileCache.getFile(cliqUser, photo_file_name);
                file.delete();
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
    }

    public void isSameTeam(final String teams) {
        // Rebuilds addteamgroups from the picker's table and decides whether the selection matches
        // the teams the channel started with. For example, with existing {A,B}, a result {A,B}
        // gives count 2 = 2 = 2, so nothing is modified. A result {A,C} or {A} gives count 1, so
        // the selection is marked modified.
        int count = 0;

        // The picker's "orglist" string is parsed into a table of team id to name. Hashtable key
        // order is not insertion order, so the new selection's order follows the enumeration.
        Hashtable teamList = (Hashtable) HttpDataWraper.getObject(teams);
        Enumeration<String> teamEnum = teamList.keys();
        String curTeamId = null, curTeamName = null, teammembers = null;
        while (teamEnum.hasMoreElements()) {
            curTeamId = teamEnum.nextElement();
            // Builds a comma-joined list of the selected ids, such as "A,C", for the member fetch
            // below.
            if(teammembers == null)
                teammembers = curTeamId;
            else
                teammembers = teammembers + "," + curTeamId;
            if(existingteamgroups.containsKey(curTeamId)) {
                count++;
            }
            curTeamName =(String) teamList.get(curTeamId);
            addteamgroups.put(curTeamId, curTeamName);
        }

        // Equal counts on both sides mean the same set of ids, because the map keys are unique and
        // count only includes ids found in existingteamgroups.
        if(count == existingteamgroups.size() && addteamgroups.size() == count) {
            this.isTeamModified = false;
            addteamgroups = new LinkedHashMap<>(existingteamgroups);
        } else {
            // Fetches members of the new selection in the background with the comma-joined ids.
            // The result is not read anywhere in this class.
            this.isTeamModified = true;
            GetORGGroupMembers getORGGroupMembers = new GetORGGroupMembers();
            getORGGroupMembers.execute(cliqUser,teammembers);
        }

         // The list is redrawn whether or not the selection changed, so the row always shows the
         // current map.
         populateORGGroupList();
    }

    public void populateORGGroupList() {
        try {
            // Every child, including the "+N" tile and the add button, is rebuilt on each call.
            orggroupslist.removeAllViewsInLayout();

            // How many team icons fit, less 3. For example, at a width of 1080 px with 3 px per
            // dp: (1080 − 60) / 150 = 6 by integer division, then 6 − 3 = 3.
            final int maxORGGroupNames = ((DeviceConfig.getDeviceWidth() - ViewUtil.dpToPx(20)) / ViewUtil.dpToPx(50)) - 3;
            final Iterator<Map.Entry<String, String>> addteamsgroupvalue = this.addteamgroups.entrySet().iterator();
            int index = 0;
            Map.Entry<String, String> teamEntry = null;
            String teamId = null, teamName = null, more = "more"; // No I18N

            // An icon beyond the limit is still drawn when it is the last one. With a limit of 3,
            // four teams show four icons and no "+" tile, while five teams show three icons and
            // "+2". If the limit is 0 or less, only a single team is drawn.
            while (addteamsgroupvalue.hasNext() && (index < maxORGGroupNames || index+1 == this.addteamgroups.size())) {
                teamEntry = addteamsgroupvalue.next();
                teamId = teamEntry.getKey();
                teamName = teamEntry.getValue();

                LinearLayout namelayout = new LinearLayout(this);
                namelayout.setOrientation(LinearLayout.HORIZONTAL);

                ImageView nameView = new ImageView(this);
                LinearLayout.LayoutParams nameLayoutParam = new LinearLayout.LayoutParams(ViewUtil.dpToPx(48), ViewUtil.dpToPx(48));
                nameLayoutParam.gravity = Gravity.CENTER_VERTICAL;
                nameLayoutParam.rightMargin = ViewUtil.dpToPx(10);
                nameView.setLayoutParams(nameLayoutParam);
                // The team id both builds the image URL and serves as the key for the image load.
                // The placeholder is drawn from the team name.
                String imgurl = CliqImageUrls.INSTANCE.get(6, teamId);
                TextDrawable defaultBg = CliqImageUtil.INSTANCE.getPlaceHolder(teamName, 48, ColorConstants.getAppColor(cliqUser));
                CliqImageLoader.INSTANCE.loadImage(this, cliqUser, nameView, imgurl, defaultBg, teamId, true);

                namelayout.addView(nameView);
                orggroupslist.addView(namelayout);
                index++;
            }
            // The "+N" tile appears only when some teams were not drawn. N is the number of hidden
            // teams, size − index.
            if(!this.addteamgroups.isEmpty() && index < this.addteamgroups.size()) {
                RelativeLayout namelayout = new RelativeLayout(this);
                namelayout.setTag(more);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewUtil.dpToPx(48), LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(ViewUtil.dpToPx(10),ViewUtil.dpToPx(10),0,0);
                namelayout.setLayoutParams(layoutParams);
                namelayout.setGravity(Gravity.CENTER_VERTICAL);

                ImageView nameView = new ImageView(this);
                RelativeLayout.LayoutParams nameLayoutParam = new RelativeLayout.LayoutParams(ViewUtil.dpToPx(48), ViewUtil.dpToPx(48));
                nameLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
                nameView.setLayoutParams(nameLayoutParam);
                // For example, five teams with three drawn give "+2", rendered into a 48 dp
                // bitmap.
                String countStr = "+"+(this.addteamgroups.size()-index);
                Bitmap unreadbitmap = BitmapUtil.getUnreadBitmap(this, cliqUser, countStr, ViewUtil.dpToPx(48), ViewUtil.dpToPx(48), ViewUtil.dpToPx(48), false);
                nameView.setImageBitmap(unreadbitmap);
                namelayout.addView(nameView);

                orggroupslist.addView(namelayout);
            }
            // The add button is built every time but attached only while the row has fewer than 4
            // children.
            LinearLayout namelayout = new LinearLayout(this);
            namelayout.setOrientation(LinearLayout.HORIZONTAL);
            ImageButton nameView = new ImageButton(this);
            nameView.setBackground(AppCompatResources.getDrawable(this,R.drawable.circle_bg));
            nameView.setClickable(false);
            if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
                nameView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.chat_createchannel_fab)));
            }else{
                nameView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser))));
            }
            LinearLayout.LayoutParams nameLayoutParam = new LinearLayout.LayoutParams(ViewUtil.dpToPx(48), ViewUtil.dpToPx(48));
            nameLayoutParam.gravity = Gravity.CENTER_VERTICAL;
            nameLayoutParam.setMargins(ViewUtil.dpToPx(10),0,0,0);
            nameView.setLayoutParams(nameLayoutParam);
            nameView.setImageResource(R.drawable.addteam);
            namelayout.addView(nameView);
            // Three icons plus a "+" tile, or four icons, already make 4 children, so the add
            // button is left off in those cases.
            if(orggroupslist.getChildCount() < 4){
                orggroupslist.addView(namelayout);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }
}
