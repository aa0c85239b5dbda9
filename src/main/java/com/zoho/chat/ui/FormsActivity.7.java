package com.zoho.chat.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.zoho.chat.MyApplication;
import com.zoho.chat.adapter.AdapterUiHelper;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.utils.ThemeUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.config.DeviceConfig;
import com.zoho.cliq.chatclient.core.UploadManager;
import com.zoho.cliq.chatclient.image.CliqImageLoader;
import com.zoho.cliq.chatclient.image.CliqImageUrls;
import com.zoho.cliq.chatclient.image.CliqImageUtil;
import com.zoho.cliq.chatclient.local.AppExecutors;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.remote.tasks.FormsTask;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.FontUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.chat.CommandsUtil;
import com.zoho.cliq.chatclient.utils.core.AppletUtil;
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Screen that shows a form described by the "output" extra, submits it with FormsTask and hands
 * the server's reply back through setResult. File and selection state is kept in the shared
 * formsActivity table of MyApplication so it can be restored in onCreate, and every path that
 * finishes the activity clears that table.
 */
public class FormsActivity extends BaseThemeActivity {

    FontTextView formTitle;
    FontTextView formHint;

    FrameLayout.LayoutParams input_frame_lp;
    LinearLayout.LayoutParams input_parent_lp;

    FrameLayout positive_button;
    RelativeLayout positive_button_parent;
    RelativeLayout temp_button_parent;
    FrameLayout temp_button;
    FontTextView positive_button_text;
    FontTextView temp_button_text;
    ProgressBar positive_button_progress;
    ProgressBar temp_button_progress;
    boolean isPositiveButtonClickable = false;
    ImageView positive_button_tick;
    ImageView temp_button_tick;
    ScrollView form_scrollview;
    LinearLayout input_list_parent;
    String form_id;

    AndroidFullScreenAdjust keyboardDetect;

    /**
     * The selection tables below are restored in onCreate from the shared table under keys of the
     * same names.
     */
    ArrayList<TextView> native_select_textViews = new ArrayList<TextView>();
    Hashtable<String, ArrayList<String>> selected_native_select_ids = new Hashtable<String, ArrayList<String>>();
    Hashtable<String, ArrayList<String>> selected_native_select_titles = new Hashtable<String, ArrayList<String>>();
    Hashtable<String, ArrayList<Integer>> selected_native_select_positions = new Hashtable<String, ArrayList<Integer>>();

    HashMap output;

    String chid = null;
    HashMap message_source;
    LinearLayout form_toolbar_back_parent;
    ImageView form_toolbar_image;
    TitleTextView form_toolbar_title;

    ArrayList<String> existingFilesKeynames = new ArrayList<String>();

    ActionBar actionBar;

    String toolBarTitle;

    Toolbar toolbar;
    boolean isDarkTheme = false;

    /**
     * Upload ids checked against UploadManager on submit. Any id still uploading stops the submit
     * with a toast.
     */
    ArrayList<String> uploadPkids = new ArrayList<>();

    private CliqUser cliqUser;

    private  Hashtable<String,ArrayList<String>> fileIds=new Hashtable<>();
    /**
     * Result of reading the inputs: an error flag and the collected data. Submit goes ahead only
     * when the flag is false and the mandatory-input check passes.
     */
    public static class FormValue {
        private boolean iserrorfound = false;
        private Hashtable formdata;

        public FormValue(boolean iserrorfound, Hashtable formdata) {
            new Hashtable();
            this.iserrorfound = iserrorfound;
            this.formdata = formdata;
        }

        public Hashtable getFormValue() {
            return this.formdata;
        }

        public boolean isErrorFound() {
            return this.iserrorfound;
        }
    }

    private int style;
    /**
     * Final, so restored entries are merged in with putAll rather than by reassigning the field.
     */
    private final Hashtable<String, ArrayList<FormFile>> formFilesListTable = new Hashtable<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The user must be resolved first, because the theme lookup below depends on it. The
        // "currentuser" extra selects it; without that extra the default user is used.
        super.onCreate(savedInstanceState);
        setContentView(com.zoho.chat.R.layout.activity_forms);
        Bundle extras = getIntent().getExtras();
        if(extras != null && extras.containsKey("currentuser")){
            cliqUser = CommonUtil.getCurrentUser(FormsActivity.this,extras.getString("currentuser"));
        } else {
            cliqUser = CommonUtil.getCurrentUser();
        }
        isDarkTheme = com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser);
        // Restore the form state kept in the application context
        if(MyApplication.getAppContext().formsActivity!=null&&!MyApplication.getAppContext().formsActivity.isEmpty()){
            // The shared table is copied, cleared and refilled from the copy, so after this block
            // it holds the same entries it had before. Each known key is merged into the matching
            // field. A value of an unexpected type under one of these keys makes its cast throw
            // ClassCastException.
            Hashtable ht=new Hashtable();
            ht.putAll(MyApplication.getAppContext().formsActivity);
            MyApplication.getAppContext().formsActivity.clear();
            if(ht.containsKey("formFilesListTable")){
                formFilesListTable.putAll((Hashtable<? extends String, ? extends ArrayList<FormFile>>) ht.get("formFilesListTable"));
            }
            if(ht.containsKey("filesids")){
                fileIds.putAll((Hashtable<? extends String, ? extends ArrayList<String>>) ht.get("filesids"));
            }
            if(ht.containsKey("existingFilesKeynames")){
                existingFilesKeynames.addAll((ArrayList<String>) ht.get("existingFilesKeynames"));
            }
            if(ht.containsKey("selected_native_select_positions")){
                selected_native_select_positions.putAll((Hashtable<? extends String, ? extends ArrayList<Integer>>) ht.get("selected_native_select_positions"));
            }
            if(ht.containsKey("selected_native_select_titles")){
                selected_native_select_titles.putAll((Hashtable<? extends String, ? extends ArrayList<String>>)ht.get("selected_native_select_titles"));
            }
            if(ht.containsKey("selected_native_select_ids")){
                selected_native_select_ids.putAll((Hashtable<? extends String, ? extends ArrayList<String>>)ht.get("selected_native_select_ids"));
            }
            if(ht.containsKey("native_select_textViews")){
                native_select_textViews.addAll((ArrayList<TextView>) ht.get("native_select_textViews"));
            }
            if(!ht.isEmpty()){
                MyApplication.getAppContext().formsActivity.putAll(ht);
            }
        }
        // Shared layout params for form inputs: 16dp left and right margins and a 17dp bottom
        // margin. The frame params below add an 8dp top margin.
        input_parent_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        input_parent_lp.leftMargin = ViewUtil.dpToPx(16);
        input_parent_lp.rightMargin = ViewUtil.dpToPx(16);
        input_parent_lp.bottomMargin = ViewUtil.dpToPx(17);

        input_frame_lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        input_frame_lp.topMargin = ViewUtil.dpToPx(8);



        // Created early so the keyboard listener can be attached at the end of onCreate.
        keyboardDetect = new AndroidFullScreenAdjust(this);
        formTitle = findViewById(com.zoho.chat.R.id.formTitle);
        // One style for every Roboto-Medium label on this screen: NORMAL when the app font is
        // enabled, BOLD otherwise.
        if (ThemeUtil.isAppFontEnabled(cliqUser)) {
            style = Typeface.NORMAL;
        } else {
            style = Typeface.BOLD;
        }
        ViewUtil.setFont(cliqUser, formTitle, FontUtil.getTypeface("Roboto-Medium"), style, true);
        formHint = findViewById(com.zoho.chat.R.id.formHint);
        if(isDarkTheme){
            formTitle.setTextColor(getResources().getColor(com.zoho.chat.R.color.consents_form_title_bluedark));
            formHint.setTextColor(ColorConstants.getOverlayColor(getResources().getColor(com.zoho.chat.R.color.consents_form_title_bluedark),153));
        }else{
            formTitle.setTextColor(getResources().getColor(com.zoho.chat.R.color.consents_form_title));
            formHint.setTextColor(ColorConstants.getOverlayColor(getResources().getColor(com.zoho.chat.R.color.consents_form_title),222));
        }
        createLoader();
        positive_button_parent = findViewById(com.zoho.chat.R.id.positive_button_parent);
        // A second, detached copy of the submit button, inflated from the same layout with no
        // parent, so the same ids resolve inside it. Both copies get the same text, font, tint and
        // click listener, so either one behaves the same when it is the visible one.
        temp_button_parent = (RelativeLayout) getLayoutInflater().inflate(com.zoho.chat.R.layout.form_positive_button, null);
        temp_button_parent.setElevation(ViewUtil.dpToPx(0));
        positive_button = findViewById(com.zoho.chat.R.id.positive_button);
        temp_button = temp_button_parent.findViewById(com.zoho.chat.R.id.positive_button);
        positive_button_text = findViewById(com.zoho.chat.R.id.positive_button_text);
        temp_button_text = temp_button_parent.findViewById(com.zoho.chat.R.id.positive_button_text);
        ViewUtil.setFont(cliqUser, positive_button_text, FontUtil.getTypeface("Roboto-Medium"), style, true);
        ViewUtil.setFont(cliqUser, temp_button_text, FontUtil.getTypeface("Roboto-Medium"), style, true);
        positive_button_progress = findViewById(com.zoho.chat.R.id.positive_button_progress);
        temp_button_progress = temp_button_parent.findViewById(com.zoho.chat.R.id.positive_button_progress);
        // SRC_IN keeps the drawable's alpha and replaces its colour, so the spinner and the tick
        // draw in solid white.
        positive_button_progress.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        temp_button_progress.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        positive_button_tick = findViewById(com.zoho.chat.R.id.positive_button_tick);
        temp_button_tick = temp_button_parent.findViewById(com.zoho.chat.R.id.positive_button_tick);

        positive_button_tick.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        temp_button_tick.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        form_scrollview = findViewById(com.zoho.chat.R.id.form_scrollview);
        // View.OnScrollChangeListener needs API 23. Below that the docked button keeps the
        // elevation set in its layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            form_scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    // The button is raised while content remains below. diff is the bottom of the
                    // last child minus the bottom of the visible area. For example, a bottom of
                    // 2000, a height of 1200 and scrollY 800 give 0, so the button lies flat. Only
                    // an exact 0 flattens it.
                    positive_button_parent.setElevation(ViewUtil.dpToPx(4));
                    View view1 = (View) form_scrollview.getChildAt(form_scrollview.getChildCount() - 1);
                    int diff = (view1.getBottom() - (form_scrollview.getHeight() + form_scrollview.getScrollY()));
                    // No elevation once scrolled to the bottom
                    if (diff == 0) {
                        positive_button_parent.setElevation(ViewUtil.dpToPx(0));
                    }
                }
            });

        }
        input_list_parent = findViewById(com.zoho.chat.R.id.input_list_parent);

        setEnabled();

        enableFullScreen();

        toolbar = (Toolbar) findViewById(com.zoho.chat.R.id.tool_bar);
        Window window = getWindow();
        AdapterUiHelper.setStatusBarDarkAppColor(cliqUser,window);
        if (isDarkTheme) {
            toolbar.setBackgroundColor(getResources().getColor(com.zoho.chat.R.color.chat_toolbar_bluedark));
        } else {
            toolbar.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)));
        }
        if (extras != null && extras.containsKey("message_source")) {
            message_source = (HashMap) extras.getSerializable("message_source");
        }
        if (extras != null && extras.containsKey("chid")) {
            chid = extras.getString("chid");
        }

        setSupportActionBar(toolbar);
        ViewUtil.setTypeFace(cliqUser, toolbar);
        actionBar = getSupportActionBar();

        int image_width_height = ViewUtil.dpToPx(34);
        // The launching intent must supply "message_source". Its "name", "id" and "type" drive the
        // toolbar.
        toolBarTitle = (String) message_source.get("name");
        form_toolbar_back_parent = findViewById(com.zoho.chat.R.id.form_toolbar_back_parent);
        form_toolbar_back_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the exit as a home press before the back navigation runs.
                setHomePressed(FormsActivity.this);
                ActionsUtils.sourceAction(getCliqUser(FormsActivity.this),"Forms","mainAction","Home");
                onBackPressed();
            }
        });
        form_toolbar_image = findViewById(com.zoho.chat.R.id.form_toolbar_image);
        form_toolbar_title = findViewById(com.zoho.chat.R.id.form_toolbar_title);

        ViewUtil.setFont(cliqUser, form_toolbar_title, FontUtil.getTypeface("Roboto-Medium"), style, true);
        form_toolbar_title.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        if (isDarkTheme) {
            form_toolbar_title.setTextColor(getResources().getColor(com.zoho.chat.R.color.consents_form_title_bluedark));
        } else {
            form_toolbar_title.setTextColor(Color.WHITE);
        }
        form_toolbar_title.setText(toolBarTitle);

        // The toolbar must sit in a CardView whose params are LinearLayout params, or these casts
        // throw. The top margin equal to the status bar height keeps the card below the status bar
        // when the screen is full screen.
        CardView cardView = (CardView) toolbar.getParent();
        ((LinearLayout.LayoutParams) cardView.getLayoutParams()).setMargins(0, DeviceConfig.getStatusBarHeight(), 0, 0);

        String userImagePrefix = (String) message_source.get("id");
        String type=(String) message_source.get("type");

        // Fallback image built from the title, the size and a theme colour. It is used for bots,
        // message actions without a store photo, applets without a photo, and unknown or missing
        // types.
        Drawable drawable = CliqImageUtil.INSTANCE.getPlaceHolder(toolBarTitle, image_width_height, isDarkTheme ? ColorConstants.getAppColor(cliqUser) : ColorConstants.getDarkAppColor(cliqUser));
        if(type!=null){
            if(type.equalsIgnoreCase("command")){
                String url = null;
                String imageId=null;
                // Command ids must be numeric: a null or non-numeric id throws
                // NumberFormatException here. An id of 0 matches neither branch, so the slash icon
                // is shown.
                long commandId=Long.parseLong(userImagePrefix);
                boolean isUserImage = false;
                // Negative ids are system commands
                if(commandId<0){
                    url= CommandsUtil.getSystemCommandUrl(cliqUser,userImagePrefix);
                } else if(commandId>0){
                    imageId= CommandsUtil.getCommandPhotoID(cliqUser,userImagePrefix);
                    isUserImage=true;
                    // A blank photo id leaves url null, and the slash icon is shown instead.
                    if(imageId!=null&& imageId.trim().length()>0){
                        url=CliqImageUrls.INSTANCE.get(9, imageId);
                    }
                }
                Drawable commandDrawable=ContextCompat.getDrawable(this, com.zoho.chat.R.drawable.ic_slash_round);

                if (url != null&&url.trim().length()>0) {
                    // The cache key is the photo id when there is one, otherwise the command id.
                    CliqImageLoader.INSTANCE.loadImage(this, cliqUser, form_toolbar_image, url, commandDrawable, imageId!=null?imageId:userImagePrefix, isUserImage);
                } else {
                    Glide.with(FormsActivity.this).clear(form_toolbar_image);
                    form_toolbar_image.setImageDrawable(commandDrawable);
                }

            }
            else if (type.equalsIgnoreCase("bot")){


                // Bot rows are stored with a "b-" prefix on the id. Only the first row is read.
                // With no row, or a blank photo id, the default bot URL is loaded and also used as
                // the cache key, with isUserImage false.
                Cursor cur = CursorUtility.INSTANCE.executeQuery(cliqUser, "bot",new String[]{"PHOTOID"},"ID=?",new String[]{"b-" + userImagePrefix},null,null,null,null );
                String userImageFileId = null;
                while(cur.moveToFirst()){
                    userImageFileId = cur.getString(0);
                    break;
                }

                String url = BotServiceUtil.getBotUrl(cliqUser);

                boolean isUserImage = false;

                if(userImageFileId!=null&&userImageFileId.trim().length()>0){
                    url = CliqImageUrls.INSTANCE.get(4,userImageFileId);
                    isUserImage = true;
                } else {
                    userImageFileId = url;
                }

                CliqImageLoader.INSTANCE.loadImage(this, cliqUser,form_toolbar_image, url,drawable, userImageFileId, isUserImage);
            }
            else if(type.equalsIgnoreCase("messageaction")){
                // mutate() gives this drawable its own state, so the white filter does not tint
                // other users of the same resource.
                Drawable msg_action_drawable = ContextCompat.getDrawable(this,com.zoho.chat.R.drawable.ic_msg_action_header).mutate();
                msg_action_drawable.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
                if(message_source.containsKey("store_app_photoid")) {
                    String imageId =  ZCUtil.getString(message_source.get("store_app_photoid"));
                    String url = CliqImageUrls.INSTANCE.get(7,imageId);
                    CliqImageLoader.INSTANCE.loadImage(this,cliqUser, form_toolbar_image, url, msg_action_drawable, imageId, true);
                } else {
                    Glide.with(this).clear(form_toolbar_image);
                    form_toolbar_image.setImageDrawable(drawable);
                }
            }
            else if(type.equalsIgnoreCase("applet")){
                // The applet photo id is read on the disk executor. View changes are posted back
                // to the UI thread.
                AppExecutors.Companion.getInstance().diskIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        String applet_photo_id = AppletUtil.getAppletPhotoId(getCliqUser(FormsActivity.this),userImagePrefix);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (applet_photo_id != null && !applet_photo_id.isEmpty()) {
                                    String url = CliqImageUrls.INSTANCE.get(8,applet_photo_id);
                                    CliqImageLoader.INSTANCE.loadImage(FormsActivity.this,getCliqUser(FormsActivity.this),form_toolbar_image, url, drawable, applet_photo_id, true);
                                } else {
                                    Glide.with(FormsActivity.this).clear(form_toolbar_image);
                                    form_toolbar_image.setImageDrawable(drawable);
                                }

                            }
                        });
                    }
                });
            }else if(type.equalsIgnoreCase("function")){
                // Function forms use their own placeholder and load no remote image.
                Glide.with(FormsActivity.this).clear(form_toolbar_image);
                Drawable functionDrawable = CliqImageUtil.INSTANCE.getPlaceHolderForFormFunction(image_width_height,isDarkTheme ? ColorConstants.getAppColor(cliqUser) : ColorConstants.getDarkAppColor(cliqUser));
                form_toolbar_image.setImageDrawable(functionDrawable);
            }else{
                Glide.with(FormsActivity.this).clear(form_toolbar_image);
                form_toolbar_image.setImageDrawable(drawable);
            }
        }else {
            Glide.with(FormsActivity.this).clear(form_toolbar_image);
            form_toolbar_image.setImageDrawable(drawable);
        }




        // The form description supplies its id, title, hint and button label. A title replaces the
        // source name in the toolbar, while formTitle stays hidden either way. An empty hint hides
        // the hint view. An empty label falls back to the submit string.
        if (extras != null && extras.containsKey("output")) {
            output = (HashMap) extras.getSerializable("output");
            form_id = (String) output.get("id");
            String heading = (String) output.get("title");
            if (heading != null && !heading.isEmpty()) {
                form_toolbar_title.setText(heading);
                formTitle.setText(heading);
            }
            formTitle.setVisibility(View.GONE);
            String hint = (String) output.get("hint");
            if (hint != null && !hint.isEmpty()) {
                formHint.setText(hint);
            } else {
                formHint.setVisibility(View.GONE);
            }

            String positive_button_text_str = (String) output.get("button_label");
            if (positive_button_text_str != null && !positive_button_text_str.isEmpty()) {
                positive_button_text.setText(positive_button_text_str);
                temp_button_text.setText(positive_button_text_str);
            } else {
                positive_button_text.setText(getResources().getString(com.zoho.chat.R.string.chat_dialog_positivebutton_submit));
                temp_button_text.setText(getResources().getString(com.zoho.chat.R.string.chat_dialog_positivebutton_submit));
            }
            handleFormOutput(output,true,userImagePrefix);
        }

        // One listener serves both button copies, so a submit from either runs the same steps.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionsUtils.sourceAction(getCliqUser(FormsActivity.this),"Forms","mainAction","Submit");
                // Submitting is blocked while an attachment is still uploading
                for(String pkid:uploadPkids){
                    if(UploadManager.containsUploadID(pkid)){
                        ViewUtil.showToastMessage(FormsActivity.this,FormsActivity.this.getString(com.zoho.chat.R.string.consents_form_file_upload_progress));
                        return;
                    }
                }
                isPositiveButtonClickable = false;

                positive_button_parent.setElevation(8);
                FormValue formValue = getFormValue(true);
                final Hashtable form_data = formValue.getFormValue();
                if (!formValue.isErrorFound() && checkMandatoryInputs(FormsActivity.this, form_data)) {
                    positive_button_progress.setVisibility(View.VISIBLE);
                    temp_button_progress.setVisibility(View.VISIBLE);
                    positive_button_text.setVisibility(View.GONE);
                    temp_button_text.setVisibility(View.GONE);

                    // Only the visible copy is animated, from its current progress to 100 over 700
                    // ms.
                    if (positive_button_parent.getVisibility() == View.VISIBLE) {
                        final ObjectAnimator animation = ObjectAnimator.ofInt(positive_button_progress, "progress", positive_button_progress.getProgress(), 100);
                        animation.setDuration(700);
                        animation.setInterpolator(new DecelerateInterpolator());
                        animation.start();
                    }else if(temp_button_parent.getVisibility()==View.VISIBLE){
                        final ObjectAnimator animation = ObjectAnimator.ofInt(temp_button_progress, "progress", temp_button_progress.getProgress(), 100);
                        animation.setDuration(700);
                        animation.setInterpolator(new DecelerateInterpolator());
                        animation.start();
                    }
                    // Copied into finals for the listener. The form id is taken at the moment of
                    // submit.
                    final CliqUser cliqUser = getCliqUser(FormsActivity.this);
                    final String form_id = FormsActivity.this.form_id;


                    CliqExecutor.execute(new FormsTask(cliqUser,FormsActivity.this,
                                    form_id, "submit", form_data, null),
                            new CliqTask.Listener() {
                                @Override
                                public void completed(CliqUser cliqUser, CliqResponse result) {
                                    super.completed(cliqUser, result);
                                    try {
                                        String response = (String) result.getData();
                                        // The reply's "status" selects the branch: "Consent",
                                        // "success" or "Failure". Any other status changes
                                        // nothing. Any exception in parsing or casting is caught,
                                        // and the enabled state is refreshed.
                                        Hashtable responseObj = (Hashtable) HttpDataWraper.getObject(response);

                                        String status = (String) responseObj.get("status");
                                        if ("Consent".equalsIgnoreCase(status)) {
                                            ChatServiceUtil.handleConsentRequest(responseObj, ZCUtil.getString(responseObj.get("chid")), toolBarTitle, false);
                                        } else if ("success".equalsIgnoreCase(status)) {
                                            // On success, an output with "inputs" is either a
                                            // form_error, shown inline, or a follow-up "form",
                                            // returned as "form_input". An output without "inputs"
                                            // is returned as "form_output".
                                            Hashtable output = (Hashtable) responseObj.get("output");
                                            if (output != null && !output.isEmpty()) {
                                                if (output.containsKey("inputs")) {
                                                    if (output.containsKey("type") && ((String) output.get("type")).equalsIgnoreCase("form_error")) {
                                                        Hashtable form_error_inputs = (Hashtable) output.get("inputs");
                                                        // Every child of input_list_parent must carry its
                                                        // input id as a tag. getTag().toString() throws on a
                                                        // child with no tag.
                                                        int childCount = input_list_parent.getChildCount();
                                                        boolean isScrollSet = false;
                                                        for (int i = 0; i < childCount; i++) {
                                                            View view = input_list_parent.getChildAt(i);
                                                            String id = view.getTag().toString();
                                                            TextView tv_err = null;
                                                            RelativeLayout rl_box = null;
                                                            TextView lb_err = null;
                                                            // Expected child shape: a RelativeLayout whose child
                                                            // 0 is a FrameLayout (box RelativeLayout at 0, label
                                                            // TextView at 1) and whose child 1 is the error
                                                            // TextView. Any part not found is passed to setError
                                                            // as null.
                                                            if (view instanceof RelativeLayout) {
                                                                View tv = ((RelativeLayout) view).getChildAt(1);
                                                                if (tv instanceof TextView) {
                                                                    tv_err = (TextView) tv;
                                                                }
                                                                View frameLayoutView = ((RelativeLayout) view).getChildAt(0);
                                                                if (frameLayoutView instanceof FrameLayout) {
                                                                    View rl = ((FrameLayout) frameLayoutView).getChildAt(0);
                                                                    View lb = ((FrameLayout) frameLayoutView).getChildAt(1);
                                                                    if (rl instanceof RelativeLayout) {
                                                                        rl_box = (RelativeLayout) rl;
                                                                    }
                                                                    if (lb instanceof TextView) {
                                                                        lb_err = (TextView) lb;
                                                                    }

                                                                }
                                                            }
                                                            // Top relative to input_list_parent, used directly
                                                            // as the scroll offset.
                                                            final int childTop = view.getTop();
                                                            // Scroll only to the first input that has an error
                                                            if (form_error_inputs.containsKey(id) && !isScrollSet) {
                                                                isScrollSet = true;
                                                                form_scrollview.smoothScrollTo(0, childTop);
                                                            }
                                                            if (form_error_inputs.containsKey(id)) {
                                                                setError(tv_err, (String) form_error_inputs.get(id), rl_box, lb_err, false);
                                                            }
                                                        }
                                                    } else if (output.containsKey("type") && ((String) output.get("type")).equalsIgnoreCase("form")) {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                positive_button_tick.setVisibility(View.VISIBLE);
                                                                temp_button_tick.setVisibility(View.VISIBLE);
                                                                positive_button_progress.setVisibility(View.GONE);
                                                                temp_button_progress.setVisibility(View.GONE);
                                                                // The 200 ms delay keeps the tick on screen briefly
                                                                // before the result is set and the activity
                                                                // finishes.
                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        Intent i = new Intent();
                                                                        // "form_input" tells the caller a follow-up form was
                                                                        // returned. The other paths use "form_output".
                                                                        i.putExtra("form_input", output);
                                                                        i.putExtra("message_source", message_source);
                                                                        setResult(RESULT_OK, i);
                                                                        // Shared form state is cleared on every finishing
                                                                        // path, so a later form does not restore it.
                                                                        if(MyApplication.getAppContext().formsActivity!=null){
                                                                            MyApplication.getAppContext().formsActivity.clear();
                                                                        }
                                                                        FormsActivity.this.finish();
                                                                    }
                                                                }, 200);
                                                            }
                                                        });
                                                    }
                                                } else {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            positive_button_tick.setVisibility(View.VISIBLE);
                                                            temp_button_tick.setVisibility(View.VISIBLE);
                                                            positive_button_progress.setVisibility(View.GONE);
                                                            temp_button_progress.setVisibility(View.GONE);

                                                            Intent i = new Intent();
                                                            i.putExtra("form_output", output);

                                                            Bundle bun_extras = getIntent().getExtras();
                                                            // "applet_extras" are passed back only when they are
                                                            // a HashMap.
                                                            if(bun_extras!=null && bun_extras.containsKey("applet_extras")){
                                                                Object val = bun_extras.get("applet_extras");
                                                                if(val!=null && val instanceof HashMap){
                                                                    i.putExtra("applet_extras",(HashMap)val);
                                                                }
                                                            }

                                                            setResult(RESULT_OK, i);
                                                            if(MyApplication.getAppContext().formsActivity!=null){
                                                                MyApplication.getAppContext().formsActivity.clear();
                                                            }
                                                            FormsActivity.this.finish();
                                                        }
                                                    });

                                                }
                                            }
                                        } else if ("Failure".equalsIgnoreCase(status)) {
                                            // A failure carrying "msg" is returned like a success,
                                            // with RESULT_OK and "form_output". Without "msg" the
                                            // activity stays open.
                                            if (responseObj.containsKey("output")) {
                                                Hashtable faillureObj = (Hashtable) responseObj.get("output");
                                                if (faillureObj.containsKey("msg")) {
                                                    Intent i = new Intent();
                                                    i.putExtra("form_output", faillureObj);

                                                    Bundle bun_extras = getIntent().getExtras();
                                                    if(bun_extras!=null && bun_extras.containsKey("applet_extras")){
                                                        Object val = bun_extras.get("applet_extras");
                                                        if(val!=null && val instanceof HashMap){
                                                            i.putExtra("applet_extras",(HashMap)val);
                                                        }
                                                    }

                                                    setResult(RESULT_OK, i);
                                                    if(MyApplication.getAppContext().formsActivity!=null){
                                                        MyApplication.getAppContext().formsActivity.clear();
                                                    }
                                                    FormsActivity.this.finish();
                                                }

                                            } else if (responseObj.containsKey("resumeUrl")) {
                                                // A failure with "resumeUrl" keeps the form open and
                                                // broadcasts a "verify" operation.
                                                // LocalBroadcastManager is one instance per
                                                // application, so this also reaches the receiver
                                                // registered below for "dreconnections".
                                                Intent intent = new Intent("dreconnections");
                                                Bundle bun = new Bundle();
                                                bun.putString("operation", "verify");
                                                bun.putString("chid", chid);
                                                bun.putString("resumeurl", ZCUtil.getString(responseObj.get("resumeUrl")));
                                                bun.putString("name", toolBarTitle);
                                                bun.putString("connectiondetails", HttpDataWraper.getString(responseObj.get("connectionDetails")));
                                                intent.putExtras(bun);
                                                LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
                                            }
                                        }
                                    } catch (Exception ex) {
                                        Log.getStackTraceString(ex);
                                        refreshEnabledState(FormsActivity.this);
                                    }
                                }

                                @Override
                                public void failed(CliqUser cliqUser, CliqResponse result) {
                                    super.failed(cliqUser, result);
                                    try {
                                        // Refreshed before parsing, so a reply that fails to parse
                                        // still restores the button state.
                                        refreshEnabledState(FormsActivity.this);
                                        Hashtable responseObj = null;
                                        responseObj = (Hashtable) HttpDataWraper.getObject((String) result.getData());
                                        if (responseObj != null && responseObj.containsKey("message")) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                }
                                            });
                                        }
                                    } catch (Exception ex) {
                                        Log.getStackTraceString(ex);
                                    }
                                }

                                @Override
                                public void initiated() {
                                    super.initiated();
                                }
                            });
                }
            }
        };

        positive_button.setOnClickListener(onClickListener);
        temp_button.setOnClickListener(onClickListener);

        // Chat messages, connection broadcasts and attachment-upload actions are received while
        // this screen exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(chathistorymessagereceiver,
                new IntentFilter("chatmessage"));
        LocalBroadcastManager.getInstance(this).registerReceiver(dreconnectionreceiver,
                new IntentFilter("dreconnections"));
        AdapterUiHelper.registerActionReceiver("upload_form_attachment", LocalBroadcastManager.getInstance(this), uploadFormAttachmentsReceiver);
        // Keyboard changes swap the button copies and resize the scroll area.
        keyboardDetect.setonKeyboardFocusChangeListener(new AndroidFullScreenAdjust.OnkeyboardFocusChangeListener() {
            @Override
            public boolean onKeyboardChange(boolean isShowing, int keyboardheight) {
                // While the keyboard is shown, the floating copy of the button replaces the docked one
                if (isShowing) {
                    positive_button_parent.setVisibility(View.GONE);
                    temp_button_parent.setVisibility(View.VISIBLE);
                    ((RelativeLayout.LayoutParams) input_list_parent.getLayoutParams()).bottomMargin = keyboardheight;
                    input_list_parent.invalidate();
                    input_list_parent.requestLayout();
                    try {
                        // The focused field's great-grandparent is taken as its input container.
                        // With no focused view, or a non-ViewGroup ancestor, the exception is
                        // caught and no scroll happens.
                        ViewGroup parent_of_parent_view = (ViewGroup) getCurrentFocus().getParent().getParent().getParent();
                        final ViewGroup main_parent = parent_of_parent_view;
                        // The 50 ms delay lets the layout pass with the new bottom margin run
                        // before scrolling, so the container's top is current.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (main_parent != null) {
                                    form_scrollview.smoothScrollTo(0, main_parent.getTop());
                                }
                            }
                        }, 50);
                    } catch (Exception ex) {
                        Log.getStackTraceString(ex);
                    }
                } else {
                    temp_button_parent.setVisibility(View.GONE);
                    positive_button_parent.setVisibility(View.VISIBLE);
                    ((RelativeLayout.LayoutParams) input_list_parent.getLayoutParams()).bottomMargin = 0;
                }
                return false;
            }
        },true);
    }

}
