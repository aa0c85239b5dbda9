/*
 * Builds an Android screen from a server-sent form description, checks what the user enters and
 * submits it. onCreate reads the form map from the "output" extra and passes its "inputs" list to
 * handleFormOutput. That method inflates a row view per input into input_list_parent and records
 * the input's name, type and map at the same position in the parallel lists names, types and
 * inputs. getFormValue later walks those lists by index alongside the row views to check and
 * collect values. Picker results arrive through onActivityResult, upload outcomes and server
 * pushes through three local broadcast receivers, and inputs flagged "trigger_on_change" post the
 * current values through callOnChange. The submit button runs getFormValue(true) and, when it
 * passes, sends a FormsTask "submit" whose reply becomes this activity's result.
 */
package com.zoho.chat.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import boofcv.generate.CellValueSteps;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zoho.chat.MyApplication;
import com.zoho.chat.adapter.CatalogueElementsAdapter;
import com.zoho.chat.adapter.FormFilesAdapter;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.utils.AlertDialogUtils;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.core.UploadManager;
import com.zoho.cliq.chatclient.timezone.data.Timezone;
import com.zoho.wms.common.HttpDataWraper;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import android.app.DatePickerDialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zoho.chat.R;
import com.zoho.chat.adapter.TimeZoneAdapter;
import com.zoho.chat.chatview.util.LocakableBottomSheetBehaviour;
import com.zoho.chat.utils.DateTimeDialogUtils;
import com.zoho.cliq.chatclient.chats.config.DeviceConfig;
import com.zoho.cliq.chatclient.constants.ChatConstants;
import com.zoho.cliq.chatclient.timezone.data.TimeZoneDataSource;
import com.zoho.cliq.chatclient.timezone.data.TimezoneKt;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.attachment.AttachmentUploadInfo;
import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Locale;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import com.zoho.chat.adapter.AdapterUiHelper;
import com.zoho.chat.appletsnew.DateRangeClickListener;
import com.zoho.chat.appletsnew.DateTimeSaveClickListener;
import com.zoho.chat.catalogue.CatalogueItemCount;
import com.zoho.chat.form.listeners.ScrollClickTouchListener;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.RestCallbackWithINFO;
import com.zoho.cliq.chatclient.remote.tasks.FormsTask;
import com.zoho.cliq.chatclient.utils.FileUtil;
import com.zoho.cliq.chatclient.utils.FontUtil;
import com.zoho.cliq.chatclient.utils.ImageUtils;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import java.io.InputStream;
import java.util.Iterator;
import java.util.TimeZone;
import com.zoho.chat.adapter.FormButtonsAdapter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import android.Manifest;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.zoho.chat.appletsnew.DateSetDispatcher;
import com.zoho.chat.appletsnew.DatePickerClickListener;
import com.zoho.chat.appletsnew.FormsViewClickListener;
import com.zoho.chat.catalogue.CatalogueViewModel;
import com.zoho.chat.utils.ManifestPermissionUtil;
import java.util.Arrays;
import android.content.ClipData;
import androidx.annotation.Nullable;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import android.content.IntentFilter;
import android.database.Cursor;
import android.provider.OpenableColumns;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ViewGroup;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.bumptech.glide.Glide;
import com.zoho.chat.utils.ThemeUtil;
import com.zoho.cliq.chatclient.image.CliqImageLoader;
import com.zoho.cliq.chatclient.image.CliqImageUrls;
import com.zoho.cliq.chatclient.image.CliqImageUtil;
import com.zoho.cliq.chatclient.local.AppExecutors;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.chat.CommandsUtil;
import com.zoho.cliq.chatclient.utils.core.AppletUtil;
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil;


public class FormsActivity extends BaseThemeActivity {


    /**
     * Upper bound in bytes for a picked file in getFile: 50 × 1024 × 1024 = 52,428,800. A file
     * whose measured size is above this, or is zero or less, is refused with a toast and getFile
     * returns null for it, so handleUri schedules no upload.
     */
    private static int fileSizeLimit = 50 * 1024 * 1024;//50MB
    /**
     * Base request code for file pickers: the picker for the input at position i in inputs is
     * started with i + 300. onActivityResult treats every code from 300 up as a file result, using
     * the literal 300 rather than this constant, so any other request code used on this screen
     * must stay below 300.
     */
    private static final int FORM_FILE_SELECT_RESULT = 300;
    public static final int FORM_LOCATION_SEARCH_RESULT = 112;
    /**
     * Same value as the literal 107 that location rows pass to startActivityForResult and that
     * onActivityResult checks; the result carries the two view ids and the picked coordinates.
     */
    private static final int FORM_LOCATION_SELECT_RESULT = 107;
    /**
     * Same value as the literal 105 that native-select rows pass to startActivityForResult;
     * onActivityResult reads the picked ids, titles, positions and the row index from that result.
     */
    private static final int FORM_NATIVE_SELECT_RESULT = 105;
    /**
     * onActivityResult treats a RESULT_OK result with this code as a finished form: it copies
     * "form_output" and any HashMap "applet_extras" into this activity's own result, clears the
     * saved state and closes.
     */
    public static final int FORM_SUBMIT_RESULT = 106;
    /**
     * The account this screen acts for. onCreate sets it from the "currentuser" extra, or from the
     * default current user when that extra is missing, before anything else reads it; it is passed
     * to the server tasks, uploads, image loads and colour lookups.
     */
    private CliqUser cliqUser;
    /**
     * Typeface style passed to ViewUtil.setFont for titles, buttons and labels: NORMAL when the
     * app font setting is on, otherwise BOLD. It is set in onCreate before any text view is
     * styled, so rows built later use the same value.
     */
    private int style;

    //Layout views
    FontTextView formTitle;
    FontTextView formHint;
    FontTextView positive_button_text;
    FontTextView temp_button_text;
    /**
     * The docked submit button (positive_*) lives in the activity layout, while the temp_* copy is
     * inflated on its own and appended as the last child of input_list_parent. State changes such
     * as progress, tick and label visibility are applied to both, so whichever one is on screen
     * shows the same state.
     */
    FrameLayout positive_button;
    FrameLayout temp_button;
    RelativeLayout positive_button_parent;
    RelativeLayout temp_button_parent;
    ImageView positive_button_tick;
    ImageView temp_button_tick;
    ProgressBar positive_button_progress;
    ProgressBar temp_button_progress;
    Toolbar toolbar;
    /**
     * Scroll container of the whole form. Validation scrolls it to the first failing row, the
     * keyboard listener scrolls it to the focused row, and scrollable text rows tell it not to
     * intercept touches while they can still scroll themselves.
     */
    ScrollView form_scrollview;
    /**
     * Holds one child view per input, in the same order as names, types and inputs, followed by
     * the in-list submit copy. getFormValue relies on child i matching list entry i. Each row is
     * tagged with its input name so actions, uploads and updates can find it with findViewWithTag.
     */
    LinearLayout input_list_parent;
    /**
     * Shared row layout params built once in onCreate: full width, wrapped height, 16dp side
     * margins and 17dp bottom margin. Most row types reuse this single instance, so it must exist
     * before handleFormOutput first runs.
     */
    LinearLayout.LayoutParams input_parent_lp;
    FrameLayout.LayoutParams input_frame_lp;
    /**
     * Full-screen, non-cancelable spinner dialog made by createLoader in onCreate. callOnChange
     * shows it while a change request is pending and cancels it when the reply comes; the
     * dreconnection receiver dismisses it before opening its prompts.
     */
    Dialog loader_dialog;
    Handler handler;


    //Values
    ArrayList<HashMap> inputs = new ArrayList<>();
    /**
     * Value views of native-select rows. A picker launch sends the view's index in this list as
     * "textViewindex", and onActivityResult writes the result back to the view at that index, so
     * the order must not change while a picker is open.
     */
    ArrayList<TextView> native_select_textViews = new ArrayList<>();
    ArrayList<String> names = new ArrayList<>();
    ArrayList<String> types = new ArrayList<>();
    /**
     * Names whose value must appear as a key in the submitted data; hasMandatoryInputs checks them
     * one by one. Names are added while rows are built, except when the row replaces an existing
     * one with placetype "update", and are removed by the "remove" action.
     */
    ArrayList<String> mandatoryInputs = new ArrayList<>();

    /**
     * Scratch map reused across getFormValue calls. Each row's entry is removed at the start of
     * its turn and put back only when the row yields a value, so a value read in an earlier call
     * does not survive once the row is read again.
     */
    HashMap values = new HashMap();
    /**
     * Per input name, the ids, titles and list positions last chosen in the native-select picker.
     * They are sent back to the picker so it can preselect, and onSaveInstanceState and onCreate
     * carry them across recreation through the application-level map.
     */
    Hashtable<String, ArrayList<String>> selected_native_select_ids = new Hashtable<>();
    Hashtable<String, ArrayList<String>> selected_native_select_titles = new Hashtable<>();
    Hashtable<String, ArrayList<Integer>> selected_native_select_positions = new Hashtable<>();
    /**
     * Small superscript asterisk appended to the labels of mandatory rows; the builders colour
     * just this suffix with the error colour through a ForegroundColorSpan.
     */
    Spanned mandatoryFieldSuffix = Html.fromHtml("<sup><small>*</small></sup>");

    /**
     * Chat id from the "chid" extra, or null when that extra is missing. It goes into each
     * AttachmentUploadInfo built by handleUri and into the "verify" broadcast sent when the submit
     * reply carries a resume URL.
     */
    String chid = null;
    /**
     * Tracks the catalogue section's state for toggleCatalogueExpansionImpl; it starts expanded
     * and flips on every toggle.
     */
    boolean isCatalogueExpanded = true;
    /**
     * Names of file inputs for which at least one file has been picked. onActivityResult uses it
     * to tell a first pick (new list) from a later one (add through the adapter), and the upload
     * receiver uses it to recover input names that themselves contain '_'.
     */
    ArrayList<String> existingFilesKeynames = new ArrayList<>();
    boolean isDarkTheme = false;

    boolean isPositiveButtonClickable = false;
    /**
     * Set by the toolbar back control just before it calls onBackPressed, so onBackPressed skips
     * its own "Back" log because a "Home" action has already been logged; onBackPressed then
     * clears it again.
     */
    private boolean isHomePressed = false;

    int defPeekHeight = ViewUtil.dpToPx(320);
    /**
     * Minimum height, 56dp converted to pixels, given to the value box of most row types so that
     * empty rows keep a tappable size.
     */
    int defItemSize = ViewUtil.dpToPx(56);

    /**
     * Upload ids scheduled from this screen. Submit is refused while any of them is still known to
     * UploadManager, and onDestroy removes the ones still pending from UploadManager.
     */
    ArrayList<String> uploadPkids = new ArrayList<>();

    /**
     * Per file-input name, the server ids of its finished uploads in the order their results
     * arrived. getFormValue joins them with commas as the input's value, and the same table is
     * handed to each FormFilesAdapter.
     */
    private Hashtable<String, ArrayList<String>> fileIds = new Hashtable<>();
    /**
     * Per file-input name, the FormFile list last shown for it. A row built again for the same
     * name loads this list into its new adapter, and onSaveInstanceState stores the table in the
     * application map for the next instance.
     */
    private final Hashtable<String, ArrayList<FormFile>> formFilesListTable = new Hashtable<>();


    /**
     * Guards the time-zone fetch so it is requested only once per activity, when the first
     * datetime row is built.
     */
    boolean isCalledTimeZone = false;

    /**
     * Form description from the "output" extra. onCreate reads id, title, hint, button label and
     * inputs from it, and onBackPressed reads "trigger_on_cancel" from it.
     */
    HashMap output;
    /**
     * Describes where the form came from (name, id, type and optional photo id). onCreate takes
     * the toolbar title and icon from it, and form results that return a new form carry it back to
     * the caller.
     */
    HashMap message_source;
    /**
     * Form id taken from output["id"]; every FormsTask sent from this screen and each
     * AttachmentUploadInfo carries it.
     */
    String form_id;

    /**
     * Listens for the local "chatmessage" broadcast registered in onCreate. When the extras carry
     * a "form_output" map, the form counts as done: both buttons show the tick, the output and any
     * HashMap "applet_extras" from the launching intent become the activity result, the shared
     * saved state is cleared and the screen closes. Broadcasts without that map are ignored.
     */
    private BroadcastReceiver chathistorymessagereceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                final HashMap output = (HashMap) extras.getSerializable("form_output");
                if (output != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            positive_button_tick.setVisibility(View.VISIBLE);
                            temp_button_tick.setVisibility(View.VISIBLE);
                            positive_button_progress.setVisibility(View.GONE);
                            temp_button_progress.setVisibility(View.GONE);
                            positive_button_text.setVisibility(View.GONE);
                            temp_button_text.setVisibility(View.GONE);

                            Intent intent = new Intent();
                            intent.putExtra("form_output", output);
                            Bundle bundle = FormsActivity.this.getIntent().getExtras();
                            // applet_extras is copied back only when it is a HashMap, so the
                            // caller receives the same extras it launched the form with.
                            if(bundle != null && bundle.containsKey("applet_extras")) {
                                Object applet_extras = bundle.get("applet_extras");
                                if(applet_extras != null && applet_extras instanceof HashMap) {
                                    intent.putExtra("applet_extras", (HashMap) applet_extras);
                                }
                            }
                            FormsActivity.this.setResult(Activity.RESULT_OK, intent);
                            // The application-level map holds state saved for recreation; clearing
                            // it before finishing stops a later form from restoring this one's
                            // files and picks.
                            if (MyApplication.getAppContext().formsActivity != null) {
                                MyApplication.getAppContext().formsActivity.clear();
                            }

                            FormsActivity.this.finish();
                        }
                    });
                }
            }
        }

    };

    /**
     * Handles the local "dreconnections" broadcast. Extras are tried in this order: "output"
     * finishes the form with that map as "form_input"; "consents" opens the consent request;
     * "operation" equal to "verify" opens the connection permission dialog when pending connection
     * details exist; "actions" applies input actions. The three branches after the first dismiss
     * the loader before acting.
     */
    private BroadcastReceiver dreconnectionreceiver = new BroadcastReceiver() {
        public void onReceive(Context ctx, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                HashMap map_output = null;
                if (extras.containsKey("output")) {
                    Object output = extras.getSerializable("output");
                    if (output instanceof HashMap) {
                        map_output = (HashMap) output;
                    } else if (output instanceof Hashtable) {
                        // A Hashtable output is turned into a HashMap by writing it out as a
                        // string and parsing it back with HttpDataWraper.
                        map_output = (HashMap) HttpDataWraper.getMap(HttpDataWraper.getString(output));
                    }
                    // When output is neither a HashMap nor a Hashtable, map_output stays null and
                    // "form_input" is sent as null.
                    Intent intent1 = new Intent();
                    intent1.putExtra("form_input", map_output);
                    intent1.putExtra("message_source", message_source);
                    FormsActivity.this.setResult(Activity.RESULT_OK, intent1);
                    if (MyApplication.getAppContext().formsActivity != null) {
                        MyApplication.getAppContext().formsActivity.clear();
                    }
                    FormsActivity.this.finish();
                } else if (extras.containsKey("consents")) {
                    loader_dialog.dismiss();

                    Hashtable consents = (Hashtable) extras.getSerializable("consents");
                    Hashtable message_source = (Hashtable) extras.getSerializable("message_source");
                    Hashtable grantedConsents = (Hashtable) extras.getSerializable("granted_consents");
                    String consentKey = extras.getString("consent_key");

                    // Restores the submit buttons to their ready state so the form can be sent
                    // again after the consent flow.
                    FormsActivity.this.setEnabled();

                    ViewUtil.requestDREConsentsPermission(cliqUser,FormsActivity.this,consentKey,consents,message_source,grantedConsents,null,extras.getString("name"),null,null);

                } else if (extras.containsKey("operation")) {
                    loader_dialog.dismiss();

                    String operation = extras.getString("operation");
                    if (operation != null) {
                        if (operation.equals("verify")) {
                            Object object1 = HttpDataWraper.getObject(extras.getString("connectiondetails"));
                            if (object1 != null && object1 instanceof Hashtable) {
                               Hashtable dreAuthPending =  (Hashtable)object1;
                               // An empty pending-connection table means nothing needs
                               // authorising, so the buttons keep their current state and no
                               // dialog opens.
                               if(dreAuthPending.size()>0){
                                   FormsActivity.this.setEnabled();
                                   AlertDialogUtils.requestDREConnectionPermission(cliqUser,FormsActivity.this,extras.getString("name"),extras.getString("resumeurl"),dreAuthPending);
                               }
                            }
                        }
                    }
                } else if (extras.containsKey("actions")) {
                    loader_dialog.dismiss();

                    ArrayList<HashMap> actions = (ArrayList<HashMap>) extras.getSerializable("actions");

                    handleInputActions(actions);

                }


            }

        }
    };

    /**
     * Receives upload outcomes broadcast as "upload_form_attachment". handleUri builds each pkid
     * as keyname_serverTime_fileName, so the row is found from the leading part. On success the
     * result's "id" is stored in fileIds and the adapter item is marked uploaded with it; on
     * failure the upload id is dropped from UploadManager and the item is marked failed.
     */
    private BroadcastReceiver uploadFormAttachmentsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BaseBundle extras = intent.getExtras();
            if (extras != null) {
                String pkid = extras.getString("pkid");
                Boolean status = extras.getBoolean("status");
                String result = extras.getString("result");
                String resulting_id = null;

                // The first '_'-separated part of the pkid is the input's keyname
                String[] pkidParts = pkid.split("_");
                RecyclerView  filesListRecyclerView = null;
                RecyclerView.Adapter adapter = null;
                String keyname = null;
                // A pkid with fewer than three '_'-separated parts was not built by handleUri;
                // then no row or adapter is looked up, keyname stays null, and handleState gets a
                // null adapter and does nothing.
                if (pkidParts.length >= 3) {
                    keyname = pkidParts[0];
                    // A keyname that itself contains '_' is taken whole from the recorded keynames.
                    for (String name : existingFilesKeynames) {
                        // Example: for pkid "doc_a_17_x.pdf" with recorded names "doc" and
                        // "doc_a", the split gives "doc", and "doc_a" replaces it because the pkid
                        // starts with "doc_a_" and the name is longer.
                        if (pkid.startsWith(name + "_") && name.length() > keyname.length()) {
                            keyname = name;
                        }
                    }
                    View view = input_list_parent.findViewWithTag(keyname);
                    filesListRecyclerView = getFilesRecyclerview(view);
                    adapter = filesListRecyclerView.getAdapter();
                }

                // A success without a readable "result" table, or without a keyname, still marks
                // the item uploaded, but with a null server id and nothing added to fileIds.
                if (status) {
                    if (result != null && keyname != null && !keyname.isEmpty()) {
                        Object result_obj = HttpDataWraper.getObject(result);
                        if (result_obj instanceof Hashtable) {
                            resulting_id = handleFileUploadResult(keyname, (Hashtable) result_obj);
                        }
                    }
                    handleState(adapter, pkid, true, resulting_id);
                } else {
                    if (UploadManager.containsUploadID(pkid)) {
                        UploadManager.removeUploadID(pkid);
                    }
                    handleState(adapter, pkid, false, null);
                }
            }
        }
    };

    LinearLayout form_toolbar_back_parent;
    ImageView form_toolbar_image;
    TitleTextView form_toolbar_title;
    String toolBarTitle;
    ActionBar actionBar;
    /**
     * Watches the soft keyboard for the full-screen window. onCreate's listener swaps the docked
     * button for the in-list copy while the keyboard is up; onResume resets it and onDestroy
     * releases and nulls it.
     */
    AndroidFullScreenAdjust keyboardDetect;
    /**
     * Adapter of the catalogue row. Only one reference is kept, so when a form has several
     * catalogue inputs, the one built last is the one getFormValue reads for every catalogue name.
     */
    CatalogueElementsAdapter catalogueElementsAdapter = null;

    /**
     * Keeps getFile and the file-result handler from stacking toasts: it is set after the first
     * size, type or count warning and reset at the start of each file result in onActivityResult.
     */
    boolean isToastShowing = false;

    /**
     * Static entry point for click listeners in other classes; forwards to onDateTimePickerClick.
     * The arguments pass through in order, so endCalendar becomes the reference calendar for the
     * year test and sub_title the text that receives the picked value.
     */
    public static void handleDateRangeClick(
            FormsActivity activity,
            long[] dateRange,
            java.util.Calendar calendar,
            java.util.Date date,
            Calendar endCalendar,
            SimpleDateFormat formatter,
            SimpleDateFormat endDateFormat,
            FontTextView sub_title,
            View relativeLayout) {
        activity.onDateTimePickerClick(
                dateRange,
                calendar,
                date,
                endCalendar,
                formatter,
                endDateFormat,
                sub_title,
                relativeLayout);
    }

    /**
     * Forwards to onDateFieldFocusChange. The parameter names differ from the target's: hint
     * arrives there as the warning text shown under the row, title as the row type, and the
     * boolean named view as hasFocus.
     */
    public static void handleFieldSelection(
            FormsActivity activity,
            RelativeLayout inputParent,
            FontTextView hintTextView,
            FontTextView label,
            String hint,
            String title,
            View isInputFocused,
            boolean view) {
        activity.onDateFieldFocusChange(
                inputParent,
                hintTextView,
                label,
                hint,
                title,
                isInputFocused,
                view);
    }

    /**
     * Forwards to onTextFieldFocusChange with the same argument mapping as handleFieldSelection:
     * hint is the warning text, title the row type and the boolean named view the focus flag.
     */
    public static void handleFieldClear(
            FormsActivity activity,
            RelativeLayout inputParent,
            FontTextView hintTextView,
            FontTextView label,
            String hint,
            String title,
            View isInputFocused,
            boolean view) {
        activity.onTextFieldFocusChange(
                inputParent,
                hintTextView,
                label,
                hint,
                title,
                isInputFocused,
                view);
    }

    /**
     * Forwards to onDateTimeDoneClick. By position, startCalendar is the picked calendar,
     * endCalendar the reference for the year test, formatter the display pattern without year,
     * dt_ymd the one with year, dateFormat the output pattern, start_date_json the input map and
     * start_date the input name.
     */
    public static void handleTimezonePick(
            FormsActivity activity,
            BottomSheetDialog dialog,
            Calendar startCalendar,
            Calendar endCalendar,
            SimpleDateFormat formatter,
            Date date,
            SimpleDateFormat dt_ymd,
            SimpleDateFormat dateFormat,
            Timezone[] timezones,
            FontTextView sub_title,
            HashMap start_date_json,
            String start_date,
            View relativeLayout) {
        activity.onDateTimeDoneClick(
                dialog,
                startCalendar,
                endCalendar,
                formatter,
                date,
                dt_ymd,
                dateFormat,
                timezones,
                sub_title,
                start_date_json,
                start_date,
                relativeLayout);
    }

    /**
     * Dismisses the given dialog; the view argument is not used.
     */
    public static void dismissDialogOnClick(
            Dialog dialog,
                                   View view) {
        onTimezoneCloseClick(dialog, view);
    }


    /**
     * Gives listeners and runnables outside this class access to the private user field.
     */
    public static CliqUser getCliqUser(
            FormsActivity activity) {
        return activity.cliqUser;
    }

    /**
     * Lets the toolbar back control mark the next onBackPressed as a home press so only the "Home"
     * action is logged.
     */
    public static void setHomePressed(
            FormsActivity activity) {
        activity.isHomePressed = true;
    }

    /**
     * Static access to getFilesRecyclerview; note that each lookup also resets the list's layout
     * manager.
     */
    public static RecyclerView findFilesRecyclerView(
            FormsActivity activity,
            View filesUploadParent) {
        return activity.getFilesRecyclerview(filesUploadParent);
    }

    /**
     * Static access to handleFileUploadResult: appends the result's id to the input's list in
     * fileIds and returns it, or null when the result has no "id".
     */
    public static String processFileUploadResult(
            FormsActivity activity,
            String current_tag,
            Hashtable result) {
        return activity.handleFileUploadResult(current_tag, result);
    }


    /**
     * Static access to handleInputActions for code that receives server actions outside the
     * broadcast receiver.
     */
    public static void processInputActions(
            FormsActivity activity,
                                    ArrayList actions) {
        activity.handleInputActions(actions);
    }

    /**
     * Called from text watchers on every text change of an editable row; moves focus to the input
     * and repaints the row as focused through the EditText overload of handleParentView.
     */
    public static void showFocusedInputParent(
            FormsActivity activity,
            EditText input,
            FontTextView hint,
            String hint_text,
            FontTextView input_title,
            SpannableStringBuilder icon_and_title,
            RelativeLayout input_parent) {
        activity.handleParentView(input, hint, hint_text, input_title, icon_and_title, input_parent);
    }

    /**
     * Same as showFocusedInputParent for rows whose value is a non-editable FontTextView; resolves
     * to the FontTextView overload of handleParentView.
     */
    public static void showFocusedLabelParent(
            FormsActivity activity,
            FontTextView input,
            FontTextView hint,
            String hint_text,
            FontTextView input_title,
            SpannableStringBuilder icon_and_title,
            RelativeLayout input_parent) {
        activity.handleParentView(input, hint, hint_text, input_title, icon_and_title, input_parent);
    }

    /**
     * Static access to handleState: marks the upload item pkid as uploaded with its server id, or
     * as failed, in the given adapter.
     */
    public static void applyUploadState(
            FormsActivity activity,
                                  RecyclerView.Adapter adapter,
                                  String pkid,
                                  boolean isSuccess,
                                  String resulting_id) {
        activity.handleState(adapter, pkid, isSuccess, resulting_id);
    }


    /**
     * True only when every name in mandatoryInputs is a key of data; with no mandatory inputs it
     * returns true.
     */
    public static boolean checkMandatoryInputs(
            FormsActivity activity,
                                    Hashtable data) {
        return activity.hasMandatoryInputs(data);
    }


    /**
     * Static access to setEnabled, which puts both submit buttons back into their ready state on
     * the UI thread.
     */
    public static void refreshEnabledState(
            FormsActivity activity) {
        activity.setEnabled();
    }


    /**
     * Static access to update: marks the input map named name in actions with "enabled" or
     * "disabled" true.
     */
    public static void applyInputAction(
            FormsActivity activity,
                                 ArrayList actions,
                                 String name,
                                 String type) {
        activity.update(actions, name, type);
    }



    /**
     * Builds loader_dialog once, from onCreate, before anything can show or dismiss it. The
     * progress animation runs from the current progress to 100 over 700 ms a single time, when the
     * loader is created, not each time the dialog is shown.
     */
    private void createLoader() {
        View loader_view = getLayoutInflater().inflate(com.zoho.chat.R.layout.form_loader, null);
        ProgressBar loader_progressBar = (ProgressBar) loader_view.findViewById(com.zoho.chat.R.id.loader_progress);
        loader_progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        ObjectAnimator animator = ObjectAnimator.ofInt(loader_progressBar, "progress", loader_progressBar.getProgress(), 100);
        animator.setDuration(700);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();

        loader_dialog = new Dialog(this);
        loader_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the back key cannot close it while a change request is running;
        // callOnChange cancels it when the reply arrives.
        loader_dialog.setCancelable(false);
        loader_dialog.setContentView(loader_view);
        android.support.v4.media.TextListLayoutSteps.setWindowBackgroundColor(0, loader_dialog.getWindow());
        loader_dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Hides the given layout with GONE, which also takes it out of layout space.
     */
    public static void resetInputLayout(
            RelativeLayout inputParent) {
        hideInputBorder(inputParent);
    }

    /**
     * Finds the files list inside a file row and configures it on each call: nested scrolling off
     * so the outer scroll view moves, change animations off, and a new vertical
     * LinearLayoutManager. Returns null for a null view, a view without the list, or any exception
     * raised while configuring it, such as an item animator that is not a SimpleItemAnimator.
     */
    private RecyclerView getFilesRecyclerview(View current_view) {
        RecyclerView filesListRecyclerView = null;
        try {
            if (current_view != null) {
                filesListRecyclerView = (RecyclerView) current_view.findViewById(com.zoho.chat.R.id.filesuploadrecyclerview);
                if (filesListRecyclerView != null) {
                    filesListRecyclerView.setNestedScrollingEnabled(false);
                    ((androidx.recyclerview.widget.SimpleItemAnimator) filesListRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                    // A new layout manager is set on every call, so each caller that looks the
                    // list up also resets its layout manager.
                    filesListRecyclerView.setLayoutManager(new LinearLayoutManager(FormsActivity.this));
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
            filesListRecyclerView = null;
        }
        return filesListRecyclerView;
    }


    /**
     * Position of the first zone whose id equals timeZoneId ignoring case, or -1 for a null list
     * or no match; the caller scrolls only when the result is not -1. A null timeZoneId matches
     * nothing.
     */
    private int getIndex(List<Timezone> timezones, String timeZoneId) {
        int index = -1;
        if (timezones != null) {
            for (Timezone timezone : timezones) {
                if (timezone.getId().equalsIgnoreCase(timeZoneId)) {
                    index = timezones.indexOf(timezone);
                    break;
                }
            }
        }
        return index;
    }


    /**
     * Static entry for the date dialog callback; forwards to the private handleDatePicked with the
     * row text view, its display format, the input map and the input name.
     */
    public static void handleDatePicked(
            FormsActivity activity,
            FontTextView label,
            java.text.SimpleDateFormat formatter,
            HashMap date_picker_json,
            String dt,
            DatePicker datePicker,
            int mYear,
            int mMonth,
            int mDay) {
        activity.handleDatePicked(label,
                formatter,
                date_picker_json,
                dt,
                datePicker,
                mYear,
                mMonth,
                mDay);
    }

    /**
     * Appends the upload's server id to the list kept for the input in fileIds and returns that
     * id; a result without "id" changes nothing and returns null. Example: uploads for "doc"
     * finishing with ids a1 then b2 leave fileIds["doc"] as [a1, b2], which getFormValue later
     * submits as "a1,b2".
     */
    private String handleFileUploadResult(String current_tag, Hashtable result) {
        String element_id_final = (String) result.get("id");
        if (element_id_final != null) {
            ArrayList keyFileIds = null;
            if (fileIds.containsKey(current_tag)) {
                keyFileIds = fileIds.get(current_tag);
                if (keyFileIds != null) {
                    keyFileIds.add(element_id_final);
                } else {
                    keyFileIds = CellValueSteps.listOf(element_id_final);
                }
            } else {
                keyFileIds = CellValueSteps.listOf(element_id_final);
            }

            // The list is put back even when it was already in the table, so the table holds it
            // either way.
            fileIds.put(current_tag, keyFileIds);
        }
        return element_id_final;
    }

    /**
     * Applies actions pushed by the server. Entries with an "input" map are collected, tagged with
     * placeid and placetype from the entry's name and type, and rendered together by
     * handleFormOutput at the end. Entries without one are "remove", "enable" or "disable" actions
     * on an existing row, each run through runOnUiThread; other types are ignored.
     */
    private void handleInputActions(final ArrayList<HashMap> actions) {
        final HashMap output = new HashMap();
        final ArrayList<HashMap> form_inputs = new ArrayList<>();
        for (HashMap action : actions) {
            if (action.containsKey("input")) {
                HashMap input = (HashMap) action.get("input");
                if (action.containsKey("name") && action.containsKey("type")) {
                    // placeid names the existing row to place the new one next to, and placetype
                    // says add_before, add_after or update; handleFormOutput uses both for the
                    // list and view positions.
                    input.put("placeid", action.get("name"));
                    input.put("placetype", action.get("type"));
                }
                form_inputs.add(input);
            } else {
                String disp_type = (String) action.get("type");
                if ("remove".equalsIgnoreCase(disp_type)) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                String name = (String) action.get("name");
                                View current_view = input_list_parent.findViewWithTag(name);
                                input_list_parent.removeView(current_view);
                                // types and inputs are removed by index before names is removed by
                                // value, so both index lookups still find the name. For a name not
                                // in names, indexOf gives -1, remove(-1) throws and the rest of
                                // this block is skipped after the view has already been removed.
                                types.remove(names.indexOf(name));
                                inputs.remove(names.indexOf(name));
                                names.remove(name);
                                // Walks the same RelativeLayout → FrameLayout → RelativeLayout
                                // nesting that getFormValue uses to reach a row's value view, so a
                                // native-select value view can be dropped from
                                // native_select_textViews.
                                if (current_view instanceof RelativeLayout) {
                                    View child = ((RelativeLayout) current_view).getChildAt(0);
                                    if (child instanceof FrameLayout) {
                                        View current_view1 = ((FrameLayout) child).getChildAt(0);
                                        if (current_view1 instanceof RelativeLayout) {
                                            View view = ((RelativeLayout) current_view1).getChildAt(0);
                                            if (native_select_textViews.contains(view)) {
                                                native_select_textViews.remove(view);
                                            }

                                            if (mandatoryInputs.contains(name)) {
                                                mandatoryInputs.remove(name);
                                            }
                                        }
                                    }
                                }
                                // Picker state for the name is removed whatever the row type, and
                                // mandatoryInputs is cleared here as well, covering rows whose
                                // nesting the walk above did not match.
                                selected_native_select_ids.remove(name);
                                selected_native_select_titles.remove(name);
                                selected_native_select_positions.remove(name);
                                mandatoryInputs.remove(name);
                            } catch (Exception e) {
                                Log.getStackTraceString(e);
                            }

                        }
                    });
                } else if ("enable".equalsIgnoreCase(disp_type)) {
                    // Enabling restores full opacity; the row click handlers check for alpha 1
                    // before acting, so opacity is what makes the row respond again.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            String name = (String) action.get("name");
                            View current_view = input_list_parent.findViewWithTag(name);
                            current_view.setAlpha(1f);

                            // update marks the matching input map in the same actions list, by
                            // reference, with "enabled" true; the map is one of those collected
                            // into form_inputs.
                            applyInputAction(FormsActivity.this,actions,name,disp_type);

                        }
                    });
                } else if ("disable".equalsIgnoreCase(disp_type)) {
                    // Disabling dims the row to 0.38, which the click handlers treat as disabled,
                    // and marks the matching input map with "disabled" true.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            String name = (String) action.get("name");
                            View current_view = input_list_parent.findViewWithTag(name);
                            current_view.setAlpha(0.38f);

                            applyInputAction(FormsActivity.this,actions,name,disp_type);

                        }
                    });
                }
            }
        }
        // An action batch with no input entries still renders an empty "inputs" list, which adds
        // no rows.
        output.put("inputs", form_inputs);
        runOnUiThread(new Runnable() {
            public void run() {
                // isStart is false so the in-list submit copy is not appended a second time.
                handleFormOutput(output, false, null);
            }
        });
    }

    /**
     * Repaints a row as focused when its text changes: gives focus to the input, sets the focused
     * background with a 2dp stroke in the app colour, colours the title, and puts back the hint
     * text and colour. Because the title is reset from icon_and_title, any error colour that
     * setError put on it is replaced on the next edit.
     */
    private void handleParentView(EditText input 
            , FontTextView hint, String hint_text, FontTextView inputTitle, SpannableStringBuilder icon_and_title,
                                                                   RelativeLayout input_parent) {
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        input_parent.setBackground(getDrawable(com.zoho.chat.R.drawable.consents_form_parent_background_focused));
        ((GradientDrawable)input_parent.getBackground()).setStroke(ViewUtil.dpToPx(2), Color.parseColor(ColorConstants.getAppColor(cliqUser)));
        inputTitle.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
        inputTitle.setText(icon_and_title);
        hint.setTextColor(ViewUtil.getAttributeColor(FormsActivity.this, com.zoho.chat.R.attr.consents_form_hint));
        hint.setText(hint_text);
    }

    /**
     * Marks the upload item pkid as uploaded with its server id, or as failed, in a file row's
     * adapter. It does nothing when the adapter is null or not a FormFilesAdapter, which is the
     * case when the upload receiver could not find the row.
     */
    private void  handleState(RecyclerView.Adapter adapter, String pkid, boolean isSuccess, String resulting_id) {
        FormFilesAdapter attachmentsAdapter = null;
        if (adapter != null && adapter instanceof FormFilesAdapter) {
            attachmentsAdapter = (FormFilesAdapter) adapter;
        }
        if (attachmentsAdapter != null) {
            if(isSuccess) {
                attachmentsAdapter.setUploadSuccess(pkid, resulting_id);
            } else {
                attachmentsAdapter.setUploadFailed(pkid);
            }
        }
    }

    /**
     * Copies one picked uri to a local file with getFile and schedules its upload under the pkid
     * keyname_serverTime_fileName, which the upload receiver splits to find the row. In edit mode
     * (the input already has files) a new uri goes straight into the adapter, and a uri already
     * listed is rescheduled under a new pkid only if its earlier upload failed. Otherwise the new
     * FormFile is added to the caller's list. Files getFile refuses are skipped.
     */
    private void handleUri(CliqUser cliqUser, Uri uri, String keyname, ArrayList<FormFile> existingFormFileList, boolean isEdit, RecyclerView.Adapter adapter) {
        // The name is recorded before the copy, so the next pick for this input takes the edit
        // path and the upload receiver can match names containing '_', even if this copy fails.
        if(!isExists(existingFilesKeynames, keyname)) {
            existingFilesKeynames.add(keyname);
        }
        File mFile = getFile(uri);
        if(mFile != null) {
            String path = mFile.getAbsolutePath();
            String serverTime = ChatConstants.getServerTime(cliqUser);

            try {
                // Example: keyname "doc", server time "1712" and file "a.pdf" give pkid
                // "doc_1712_a.pdf"; the receiver's split yields "doc" as the first part.
                String pkid = keyname+"_"+serverTime + "_" + mFile.getName();

                if (isEdit) {
                    if (adapter != null && adapter instanceof FormFilesAdapter) {
                        FormFilesAdapter formFilesAdapter = (FormFilesAdapter) adapter;
                        int position = formFilesAdapter.contains(uri);
                        if (position == -1) {
                            AttachmentUploadInfo attachmentUploadInfo = new AttachmentUploadInfo(pkid, chid, serverTime, "att", null, path, null, ZCUtil.getLong(serverTime), null, false);
                            attachmentUploadInfo.setForm_id(form_id);
                            UploadManager.schedule(cliqUser, pkid, attachmentUploadInfo);
                            uploadPkids.add(pkid);
                            ((FormFilesAdapter) adapter).addFormFile(new FormFile(pkid, uri, mFile, attachmentUploadInfo, Long.parseLong(serverTime)));
                        } else {
                            FormFile formFile = formFilesAdapter.getItemAt(position);
                            // Picking a uri that is already listed retries it only when its
                            // earlier upload failed; a uri that is uploading or already uploaded
                            // is left alone.
                            if (formFile.isUploadFailed()) {
                                AttachmentUploadInfo attachmentUploadInfo = new AttachmentUploadInfo(pkid, chid, serverTime, "att", null, path, null, ZCUtil.getLong(serverTime), null, false);
                                attachmentUploadInfo.setForm_id(form_id);
                                UploadManager.schedule(cliqUser, pkid, attachmentUploadInfo);
                                uploadPkids.add(pkid);
                                // The item takes the new pkid and its flags are reset, so the next
                                // upload broadcast, which carries the new id, finds and updates
                                // it.
                                formFile.setPkid(pkid);
                                formFile.setUploadSuccess(false);
                                formFile.setUploadFailed(false);
                                formFilesAdapter.notifyItemChanged(position);
                            }
                        }
                    }
                } else {
                    AttachmentUploadInfo attachmentUploadInfo = new AttachmentUploadInfo(pkid, chid, serverTime, "att", null, path, null, ZCUtil.getLong(serverTime), null, false);
                    attachmentUploadInfo.setForm_id(form_id);
                    UploadManager.schedule(cliqUser, pkid, attachmentUploadInfo);
                    uploadPkids.add(pkid);
                    // When the caller passes a list, the new FormFile is added to it;
                    // onActivityResult then hands that same list to the adapter and shows it.
                    if (existingFormFileList != null) {
                        existingFormFileList.add(new FormFile(pkid, uri, mFile, attachmentUploadInfo, Long.parseLong(serverTime)));
                    } else {
                        ArrayList<FormFile> tempFormFiles = new ArrayList<>();
                        tempFormFiles.add(new FormFile(pkid, uri, mFile, attachmentUploadInfo, Long.parseLong(serverTime)));
                    }
                }
            } catch (Exception ex) {
                Log.getStackTraceString(ex);
            }
        }
    }

    /**
     * Only the presence of each key is checked. An empty datetime or location row still puts an
     * empty table under its name in getFormValue, so for those rows the mandatory error comes from
     * getFormValue's own check.
     */
    private boolean hasMandatoryInputs(Hashtable outputInputs) {
        for(String keyName : mandatoryInputs) {
            if(!outputInputs.containsKey(keyName)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Focuses the input and shows the keyboard on a tap on the row box, but only while the row is
     * at full opacity (not disabled) and the input is not already focused.
     */
    private static void onTextFieldClick(RelativeLayout inputBorder, EditText input, View v) {
        if(inputBorder.getAlpha() == 1f && !input.isFocused()) {
            input.setFocusable(true);
            input.setFocusableInTouchMode(true);
            input.requestFocus();
            ZCUtil.showKeyboard();
        }
    }

    /**
     * Sets the given layout to GONE.
     */
    private static void hideInputBorder(RelativeLayout inputBorder) {
        inputBorder.setVisibility(View.GONE);
    }

    /**
     * Case-insensitive membership test: "Doc" is found in a list holding "doc".
     */
    private boolean isExists(ArrayList<String> list, String key) {
        for (String item : list) {
            if (item.equalsIgnoreCase(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The parameter order differs from applyFocusColor's: keyname here is passed on as
     * field_warning, the text shown under the row.
     */
    private void onTextFieldFocusChange(RelativeLayout inputBorder, FontTextView inputLabel, FontTextView inputText, String keyname, String type, View v, boolean hasFocus) {
        applyFocusColor(inputBorder, inputLabel, inputText, keyname,hasFocus, type);
    }

    /**
     * Same mapping as onTextFieldFocusChange: keyname is the text shown under the row and type
     * selects how applyFocusColor paints it.
     */
    private void onDateFieldFocusChange(RelativeLayout inputBorder, FontTextView inputLabel, FontTextView inputText, String keyname,String type, View v, boolean hasFocus) {
        applyFocusColor(inputBorder, inputLabel, inputText, keyname, hasFocus, type);
    }

    /**
     * Opens a DatePickerDialog for an enabled date row. An empty field opens at the year, month
     * and day the caller passes; a filled one opens at the date parsed from its text. Months are
     * Calendar's zero-based values, which DatePickerDialog also expects.
     */
    private void onDateFieldClick(RelativeLayout inputBorder, FontTextView dateInputText,DatePickerDialog.OnDateSetListener dateListener, int year, int month, int date, View view) {
        if (inputBorder.getAlpha() == 1f) {
            dateInputText.setFocusable(true);
            dateInputText.setFocusableInTouchMode(true);
            dateInputText.requestFocus();
            ViewUtil.hideSoftKeyboard(FormsActivity.this);
            Dialog dialog;
            if(dateInputText.getText() == null || TextUtils.isEmpty(dateInputText.getText())) {
                dialog = new DatePickerDialog(FormsActivity.this, dateListener, year, month, date);
            } else {
                Calendar c = Calendar.getInstance();
                DateFormat inputDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                try {
                    // The text is parsed back with the field's "dd/MM/yyyy" pattern in the default
                    // locale. If parsing fails, the picker opens on today's date.
                    c.setTime(inputDateFormat.parse(dateInputText.getText().toString()));
                } catch (ParseException e) {
                    Log.getStackTraceString(e);
                }
                // c.get(Calendar.MONTH) is already zero-based, so it is handed to the dialog
                // unchanged.
                dialog = new DatePickerDialog(FormsActivity.this, dateListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            }
            dialog.show();
        }
    }

    /**
     * Same mapping as the other focus wrappers: keyname becomes the text shown under the row.
     */
    private void onDateTimeFieldFocusChange(RelativeLayout inputBorder, FontTextView inputLabel, FontTextView inputText, String keyname, String type, View v, boolean hasFocus) {
        applyFocusColor(inputBorder, inputLabel, inputText, keyname, hasFocus, type);
    }

    /**
     * Writes the chosen date-time back to its row when the dialog's save is pressed. The row text
     * leaves out the year when the picked date falls in the reference calendar's year and adds ",
     * zone id" when a zone is chosen. The row tag becomes the serialized table {"date_time",
     * "time_zone_id"} that getFormValue submits; then the change request runs if the input asks
     * for it.
     */
    private void onDateTimeDoneClick(BottomSheetDialog dateTimeDialog, Calendar calendar, Calendar currentTime,SimpleDateFormat displayDateTime, Date date, SimpleDateFormat displayDate, SimpleDateFormat outputDateTimeFormat,Timezone[] editableTimezone, FontTextView dateTimeText, HashMap event,String key, View v1) {
        dateTimeDialog.dismiss();

        String dateTimeInputText;
        String outputDateTime;

        if (calendar.get(Calendar.YEAR) == currentTime.get(Calendar.YEAR)) {
            dateTimeInputText = displayDateTime.format(date).trim();

        } else {
            dateTimeInputText = displayDate.format(date).trim();
        }

        outputDateTime = outputDateTimeFormat.format(date);

        Hashtable<String, String> finalOutputDateTime = new Hashtable<>();

        finalOutputDateTime.put("date_time", outputDateTime+":00");

        // editableTimezone is a one-element holder shared with the zone picker, so the zone chosen
        // there is read here; a null slot or empty id means no zone is added.
        String timezoneValue = editableTimezone[0] != null ? editableTimezone[0].getId() : null;

        if(timezoneValue != null && !timezoneValue.isEmpty()) {
            finalOutputDateTime.put("time_zone_id", editableTimezone[0].getId());
            dateTimeText.setText(dateTimeInputText+", " + timezoneValue);
        } else {
            dateTimeText.setText(dateTimeInputText);
        }

        dateTimeText.setTag(HttpDataWraper.getString(finalOutputDateTime));

        // trigger_on_change has to be a Boolean when present, or the cast throws.
        boolean isTriggerOnChange = event.containsKey("trigger_on_change") ? (boolean) event.get("trigger_on_change") : false;

        callOnChange(isTriggerOnChange, key);

        ViewUtil.hideSoftKeyboard(FormsActivity.this);
    }

    /**
     * Dismisses the date-time sheet without saving anything; the view argument is not used.
     */
    private static void onDateTimeCancelClick(BottomSheetDialog dateTimeDialog, View v) {
        dateTimeDialog.dismiss();
    }

    /**
     * Opens the shared date-and-time dialog at datetime[0]. On selection it stores the new instant
     * in the one-element holder and in the caller's calendar and date, so a later save reads the
     * picked value, and it updates the sheet's display text, leaving out the year when it matches
     * currentTime's year. Cancelling leaves everything unchanged.
     */
    private void onDateTimePickerClick(long[] datetime, Calendar calendar, Date date,Calendar currentTime, SimpleDateFormat displayDateTime, SimpleDateFormat displayDate,FontTextView dateTimeText, View v) {
        DateTimeDialogUtils.showDateAndTimeDialog(cliqUser, FormsActivity.this, datetime[0], false,
                new DateTimeDialogUtils.OnDateTimeSelectedListener() {
                    @Override
                    public void onDateTimeSelected(long timeInMillis) {
                        datetime[0] = timeInMillis;

                        calendar.setTimeInMillis(timeInMillis);
                        date.setTime(calendar.getTimeInMillis());

                        String dateTimeInputText;
                        if (calendar.get(Calendar.YEAR) == currentTime.get(Calendar.YEAR)) {
                            dateTimeInputText = displayDateTime.format(date).trim();
                        } else {
                            dateTimeInputText = displayDate.format(date).trim();
                        }

                        dateTimeText.setText(dateTimeInputText);
                        ViewUtil.hideSoftKeyboard(FormsActivity.this);

                    }

                    @Override
                    public void onCancelled() {

                    }
                });
    }

    /**
     * Called with the tapped list item, whose tag holds its Timezone. It stores the zone in the
     * shared holder and its id in currentTimezoneId, shows the zone's display value when that is
     * non-empty, and closes the sheet; a tap whose tag is not a Timezone only closes it.
     */
    static void onTimezoneSelected(Timezone[] editableTimezone, String[] currentTimezoneId, FontTextView timezone, Dialog mBottomSheetDialog, View view) {
        Object timezoneObj = view.getTag();
        if(timezoneObj != null && timezoneObj instanceof Timezone) {
            editableTimezone[0] = (Timezone) timezoneObj;
            currentTimezoneId[0] = editableTimezone[0].getId();
            String tzValue = TimezoneKt.timeZoneValue(editableTimezone[0]);
            if (tzValue != null && !tzValue.isEmpty()) {
                timezone.setText(tzValue);
            }
        }
        mBottomSheetDialog.dismiss();
    }

    /**
     * Posted 300 ms after the sheet is shown, so the sheet moves from hidden to its half-height
     * peek.
     */
    static void collapseTimezoneSheet(LocakableBottomSheetBehaviour mBottomSheetBehavior) {
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Close, empty-state and outside taps all call dismiss; the overridden dismiss in
     * onTimezoneFieldClick first hides the sheet so it slides away.
     */
    private static void onTimezoneCloseClick(Dialog mBottomSheetDialog, View v) {
        mBottomSheetDialog.dismiss();
    }

    private static void onTimezoneEmptyClick(Dialog mBottomSheetDialog, View v) {
        mBottomSheetDialog.dismiss();
    }

    private static void onTimezoneOutsideClick(Dialog mBottomSheetDialog, View v) {
        mBottomSheetDialog.dismiss();
    }

    /**
     * Shows a searchable full-height bottom sheet of time zones. The sheet starts hidden and is
     * collapsed to half the device height 300 ms later, and dismiss is routed through the hidden
     * state. The list scrolls to the current zone, search text filters the adapter, and a tap on a
     * zone updates the shared holders through onTimezoneSelected.
     */
    private void onTimezoneFieldClick(String[] currentTimezoneId, Timezone[] editableTimezone, FontTextView timezone, View v1) {
        View parent = View.inflate(FormsActivity.this, R.layout.dialog_timezone, null);
        LinearLayout emptyListLayout = parent.findViewById(R.id.timezone_search_emptystate);

        RecyclerView timezone_recyclerView = parent.findViewById(R.id.timezone_recyclerView);
        timezone_recyclerView.setLayoutManager(new LinearLayoutManager(this));

        RelativeLayout timezone_parent = parent.findViewById(R.id.timezone_parent);
        LocakableBottomSheetBehaviour mBottomSheetBehavior = (LocakableBottomSheetBehaviour) BottomSheetBehavior.from(timezone_parent);
        // Hides the sheet first; the dialog itself is dismissed once the sheet reports it is hidden.
        Dialog mBottomSheetDialog = new Dialog(FormsActivity.this, R.style.WideDialog) {
            @Override
            public void dismiss() {
                if(mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                    super.dismiss();
                } else {
                    mBottomSheetBehavior.setHideable(true);
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }
        };

        List<Timezone> timezoneList = TimeZoneDataSource.INSTANCE.getTimeZones(cliqUser);
        // -1 when the current zone is not in the list or the list is null; then the list stays at
        // the top.
        int scrollIndex = getIndex(timezoneList, currentTimezoneId[0]);

        TimeZoneAdapter timeZoneAdapter = new TimeZoneAdapter(cliqUser, timezoneList, currentTimezoneId[0], timezone_recyclerView, emptyListLayout, v -> onTimezoneSelected(editableTimezone, currentTimezoneId, timezone, mBottomSheetDialog, v));
        timezone_recyclerView.setAdapter(timeZoneAdapter);

        if(scrollIndex != -1) {
            timezone_recyclerView.scrollToPosition(scrollIndex);
        }

        mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window timezoneDialogWindow = mBottomSheetDialog.getWindow();
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        timezoneDialogWindow.setBackgroundDrawable(colorDrawable);
        timezoneDialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View decorView = timezoneDialogWindow.getDecorView();
        // A minimum height equal to the device height lets the sheet expand up to the top of the
        // screen.
        decorView.setMinimumHeight(DeviceConfig.getDeviceHeight());
        mBottomSheetDialog.setContentView(parent);
        mBottomSheetBehavior.setHideable(true);
        // Starting hidden and collapsing after a delay makes the sheet rise from the bottom
        // instead of appearing at its peek height.
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        new Handler().postDelayed(() -> collapseTimezoneSheet(mBottomSheetBehavior), 300);
        Toolbar timezone_toolbar = parent.findViewById(R.id.timezone_toolbar);
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mBottomSheetDialog.dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View view, float slideOffset) {

            }
        });
        mBottomSheetBehavior.setPeekHeight(DeviceConfig.getDeviceHeight() / 2);
        mBottomSheetDialog.show();

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) timezone_toolbar.getLayoutParams();
        // Moves the toolbar up by one toolbar height inside the coordinator layout.
        layoutParams.topMargin = -DeviceConfig.getToolbarHeight();

        timezone_toolbar.setLayoutParams(layoutParams);
        timezone_toolbar.setNavigationIcon(ViewUtil.changeDrawableColor(R.drawable.close_white, Color.parseColor(ColorConstants.getAppColor(cliqUser))));
        timezone_toolbar.setTitle(getString(R.string.chat_form_date_timezone_timezone_key));
        timezone_toolbar.setTitleTextColor(ViewUtil.getAttributeColor(FormsActivity.this, R.attr.chat_titletextview));
        timezone_toolbar.setNavigationOnClickListener(v -> onTimezoneCloseClick(mBottomSheetDialog, v));
        CoordinatorLayout timezone_coordinator_layout = parent.findViewById(R.id.timezone_coordinator_layout);
        LinearLayout timezoneEmpty = parent.findViewById(R.id.timezone_empty);
        timezoneEmpty.setOnClickListener(v -> onTimezoneEmptyClick(mBottomSheetDialog, v));
        timezone_coordinator_layout.setOnClickListener(v -> onTimezoneOutsideClick(mBottomSheetDialog, v));
        timezone_toolbar.inflateMenu(R.menu.menu_search);
        Menu menu = timezone_toolbar.getMenu();
        SearchView searchView = (SearchView) menu.findItem(R.id.action_filter_search).getActionView();
        searchView.setMaxWidth(DeviceConfig.getDeviceWidth());
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(ViewUtil.getAttributeColor(FormsActivity.this, R.attr.chat_titletextview));
        searchEditText.setHintTextColor(ViewUtil.getAttributeColor(FormsActivity.this, R.attr.toolbar_searchview_hint));
        searchEditText.setHint(getString(R.string.chat_search_widget_hint));

        try {
            ViewUtil.setCursorColor(searchEditText, Color.parseColor(ColorConstants.getAppColor(cliqUser)));
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        Drawable closeIcon = getDrawable(R.drawable.close_white);
        ViewUtil.changeToolbarBackColor(cliqUser, timezone_toolbar);
        if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
            closeButton.setImageDrawable(closeIcon);
            menu.findItem(R.id.action_filter_search).setIcon(ViewUtil.changeDrawableColor(com.zoho.chat.R.drawable.ic_search, Color.WHITE));
        } else {
            closeButton.setImageDrawable(ViewUtil.changeDrawableColor(closeIcon, Color.parseColor(ColorConstants.getAppColor(cliqUser))));
            menu.findItem(R.id.action_filter_search).setIcon(ViewUtil.changeDrawableColor(com.zoho.chat.R.drawable.ic_search, Color.parseColor(ColorConstants.getAppColor(cliqUser))));
        }

        menu.findItem(R.id.action_filter_search).setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                searchView.setIconified(false);
                // While the search is open the sheet is locked and the list's nested scrolling is
                // off; both are undone when the search collapses.
                mBottomSheetBehavior.setLocked(true);
                timezone_recyclerView.setNestedScrollingEnabled(false);
                searchView.requestFocus();
                // The toolbar colour is applied again 50 ms after the search expands.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtil.changeToolbarBackColor(cliqUser, timezone_toolbar);
                    }
                }, 50);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem arg0) {
                searchView.setIconified(true);
                mBottomSheetBehavior.setLocked(false);
                timezone_recyclerView.setNestedScrollingEnabled(true);
                return true;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke filters the zone list through the adapter; returning false leaves
                // the default handling in place.
                timeZoneAdapter.callSearch(newText);
                return false;
            }
        });
    }

    /**
     * Opens the date-time-zone sheet for an enabled datetime row. The start instant comes from the
     * row tag, a serialized {"date_time", "time_zone_id"} table parsed with date_time_parser, or
     * the current time when the tag is missing or not a table; the zone comes from the tag or the
     * device default. Save, cancel, the date line and the zone line get listeners that share the
     * holders, calendar and date created here.
     */
    private void showDateTimePickerImpl(
            RelativeLayout date_time_picker_layout, FontTextView date_time_value_text_view, final SimpleDateFormat date_time_parser, Calendar cal,
            final SimpleDateFormat time_format, final SimpleDateFormat date_format, final HashMap main_map, String form_field_name, View parent_layout
    ) {
        if (date_time_picker_layout.getAlpha() == 1F) {
            date_time_value_text_view.setFocusable(true);
            date_time_value_text_view.setFocusableInTouchMode(true);
            date_time_value_text_view.requestFocus();
            ViewUtil.hideSoftKeyboard(this);
            String timeZone=TimeZone.getDefault().getID();
            final long[] dateTimeVal = new long[1];
            final Date selected_date = new Date();
            final Calendar selected_cal = Calendar.getInstance();

            Object date_time_object = date_time_value_text_view.getTag();
            String date_timezone_value="";
            if(date_time_object!=null){
                Object object = HttpDataWraper.getObject(date_time_object.toString());
                if(object!=null && object instanceof Hashtable){
                    Hashtable date_Ht = (Hashtable) object;
                    date_timezone_value = (String)date_Ht.get("date_time");
                    String date_time_timezone = (String)date_Ht.get("time_zone_id");
                    Calendar calendar = Calendar.getInstance();
                    Date date = null;
                    try{
                        if(date_timezone_value!=null){
                            date=date_time_parser.parse(date_timezone_value);
                        }
                    }
                    catch (ParseException e){
                        Log.getStackTraceString(e);
                    }
                    // An unparsable or missing stored value leaves the calendar at the current
                    // time, so dateTimeVal[0] becomes now.
                    if(date!=null){
                        calendar.setTime(date);
                    }
                    dateTimeVal[0] = calendar.getTimeInMillis();
                    if(date_time_timezone!=null){
                        timeZone = date_time_timezone;
                    }
                }
                else{
                    dateTimeVal[0] =  System.currentTimeMillis();
                }
            }
            else{
                dateTimeVal[0] =  System.currentTimeMillis();
            }
            selected_cal.setTimeInMillis(dateTimeVal[0]);
            selected_date.setTime(dateTimeVal[0]);
            final Calendar current_cal = Calendar.getInstance();
            current_cal.setTimeInMillis(System.currentTimeMillis());
            // Only the time is shown when the picked day is the reference day
            String date_value=date_format.format(selected_date);
            int pickedYear=selected_cal.get(Calendar.YEAR);
            int pickedDayofYear=selected_cal.get(Calendar.DAY_OF_YEAR);
            int currentDayOfYear=cal.get(Calendar.DAY_OF_YEAR);
            if(pickedYear==cal.get(Calendar.YEAR) && pickedDayofYear==currentDayOfYear){
                date_value=time_format.format(selected_date);
            }

            BottomSheetDialog dialog = new BottomSheetDialog(this);
            LayoutInflater layoutInflater = getLayoutInflater();
            View view = layoutInflater.inflate(R.layout.dialog_date_time_timezone,null);
            dialog.setContentView(view);
            RelativeLayout date_time_layout = view.findViewById(R.id.date_time_layout);
            RelativeLayout time_zone_layout = view.findViewById(R.id.time_zone_layout);
            FontTextView date_time_value_view = view.findViewById(R.id.date_time_value);
            date_time_value_view.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
            date_time_value_view.setText(date_value);
            FontTextView time_zone_value_view = view.findViewById(R.id.time_zone_value);
            AdapterUiHelper.setTextAppColor(cliqUser,time_zone_value_view);
            Timezone[] zoneData = new Timezone[1];
            // The zone is resolved from the tag's id or the device default; the zone line's text
            // is set only when its display value is non-empty.
            zoneData[0] = TimeZoneDataSource.INSTANCE.getTimeZone(cliqUser, timeZone);
            String saved_time_zone = TimezoneKt.timeZoneValue(zoneData[0]);
            if(!saved_time_zone.isEmpty()) {
                time_zone_value_view.setText(saved_time_zone);
            }
            FontTextView save_date_time = view.findViewById(R.id.date_time_save);
            AdapterUiHelper.setTextAppColor(cliqUser,save_date_time);
            ViewUtil.setFont(cliqUser,save_date_time, FontUtil.getTypeface("Roboto-Medium"), style,true);
            // The save listener gets the same calendar, date and zone holder that the date line
            // and zone line update, so it saves whatever was picked last.
            save_date_time.setOnClickListener(new DateTimeSaveClickListener(FormsActivity.this, dialog, selected_cal, current_cal, time_format, selected_date, date_format, date_time_parser, zoneData,date_time_value_text_view,main_map, form_field_name,1));

            FontTextView cancel = view.findViewById(R.id.date_time_cancel);
            ViewUtil.setFont(cliqUser,cancel, FontUtil.getTypeface("Roboto-Medium"), style,true);
            cancel.setOnClickListener(new ActivityClickListener(dialog, 11));
            date_time_layout.setOnClickListener(new DateRangeClickListener(FormsActivity.this, dateTimeVal, selected_cal, selected_date, current_cal, time_format, date_format, date_time_value_view, 1));
            String[] tz = new String[1];
            tz[0] = timeZone;
            // tz is a new holder seeded with the resolved zone id; the zone picker updates it
            // together with zoneData.
            time_zone_layout.setOnClickListener(new TimezoneClickListener(FormsActivity.this, tz, zoneData,time_zone_value_view));
            dialog.show();
        }
    }



    /**
     * Makes the given layout visible.
     */
    private static void makeLayoutVisible(
            final RelativeLayout date_layout
    ) {
        date_layout.setVisibility(View.VISIBLE);

    }

    /**
     * Flips the catalogue section: turns the arrow to 180 when collapsing or back to 0 when
     * expanding, and applies the layout change through LayoutRunnable 300 ms later. The flag flips
     * at once, so a second tap within those 300 ms already goes the other way.
     */
    private void toggleCatalogueExpansionImpl(
            ImageView toggle,
            RelativeLayout catalogue_submenu_container,
            View parent_layout
    ) {
        if (isCatalogueExpanded) {
            toggle.animate().rotation(180).start();
            new Handler().postDelayed(new LayoutRunnable(catalogue_submenu_container, 0),300);
            isCatalogueExpanded = false;
        } else {
            toggle.animate().rotation(0).start();
            new Handler().postDelayed(new LayoutRunnable(catalogue_submenu_container, 1),300);
            isCatalogueExpanded = true;
        }

    }

    /**
     * Dims the docked submit button to half opacity and makes it unclickable when disabled, and
     * restores both when enabled; the in-list copy is left untouched.
     */
    private void updatePositiveButton(Boolean enabled){
        if (enabled) {
            positive_button.setClickable(true);
            positive_button.setAlpha(1F);
        } else {
            positive_button.setClickable(false);
            positive_button.setAlpha(0.5F);
        }
    }

    /**
     * Called from BooleanUiRunnable on the UI thread with the value given to postEnabledState.
     */
    static void onBooleanResult(FormsActivity activity, Boolean enabled) {
        activity.updatePositiveButton(enabled);
    }

    /**
     * Posts the enabled state to the UI thread through BooleanUiRunnable, so callers on other
     * threads can change the button.
     */
    private void postEnabledStateImpl(
            final Boolean enabled
    ) {
        runOnUiThread(new BooleanUiRunnable(FormsActivity.this, enabled, BooleanUiRunnable.KIND_BOOLEAN_DISPATCH_5));
    }

    /**
     * A count whose value is null is ignored; otherwise the catalogue adapter refreshes that item.
     */
    private void refreshCatalogueItemImpl(CatalogueItemCount catalogueItemCount) {
        if (catalogueItemCount.getValue() != null) {
            catalogueElementsAdapter.refreshItem(catalogueItemCount);
        }
    }

    /**
     * Forwards to applyFocusColor; field_name here is the text shown under the row, not the input
     * name.
     */
    private void handleFocusChange(
            RelativeLayout parent_view,
            FontTextView input_text_label,
            FontTextView input_hint,
            String field_name,
            String type,
            View view,
            boolean hasFocus
    ) {
        applyFocusColor(parent_view, input_text_label, input_hint, field_name, hasFocus, type);
    }

    /**
     * Called by the date dialog. It builds a calendar on the picked year, zero-based month and
     * day, keeping the current time of day, shows it in the row with date_format, and runs the
     * change request when the input's "trigger_on_change" is true.
     */
    private void handleDatePicked(
            FontTextView date_text_view,
            SimpleDateFormat date_format,
            HashMap main_map,
            String form_field_name,
            DatePicker datePicker,
            int year,
            int monthOfYear,
            int dayOfMonth
    ) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, monthOfYear);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        date_text_view.setText(date_format.format(c.getTime()).trim());
        callOnChange(main_map.containsKey("trigger_on_change") ? (boolean) main_map.get("trigger_on_change") : false, form_field_name);
        ViewUtil.hideSoftKeyboard(FormsActivity.this);
    }

    /**
     * Shows an error under a row and brings back the label of both submit buttons with their
     * progress hidden, so the form can be sent again. Unless show_on_title is set, the row box
     * takes the error background and the title the error colour; a null box or title is skipped.
     * Exceptions are logged and dropped.
     */
    private void showErrorImpl(
            TextView field_error_status,
            String error_message,
            boolean show_on_title,
            View parent_layout,
            TextView title
    ) {
        try {
            positive_button_text.setVisibility(View.VISIBLE);
            temp_button_text.setVisibility(View.VISIBLE);
            positive_button_progress.setVisibility(View.GONE);
            temp_button_progress.setVisibility(View.GONE);
            field_error_status.setVisibility(View.VISIBLE);
            field_error_status.setTextColor(ViewUtil.getAttributeColor(FormsActivity.this, R.attr.consents_form_error));
            field_error_status.setText(error_message);
            if (!show_on_title) {
                if (parent_layout != null) {
                    parent_layout.setBackground(FormsActivity.this.getDrawable(R.drawable.consents_form_parent_background_error));
                }
                if (title != null) {
                    title.setTextColor(ViewUtil.getAttributeColor(FormsActivity.this, R.attr.consents_form_error));
                }
            }
        }
        catch (Exception e){
            Log.getStackTraceString(e);
        }

    }

    /**
     * Lets an inner scrollable text view keep the gesture while it can still scroll in the
     * direction of travel, and hands it back to the form scroll view at its edge. Example: scrollY
     * 120 after 80 means moving down; if the view can still scroll down, the parent is told not to
     * intercept.
     */
    private void handleScrollIntercept(
            View v,
            int scrollX,
            int scrollY,
            int oldScrollX,
            int oldScrollY
    ) {
        if (scrollY > oldScrollY) {
            if (v.canScrollVertically(1)) {
                form_scrollview.requestDisallowInterceptTouchEvent(true);
            } else {
                form_scrollview.requestDisallowInterceptTouchEvent(false);
            }
        } else {
            if (v.canScrollVertically(-1)) {
                form_scrollview.requestDisallowInterceptTouchEvent(true);
            } else {
                form_scrollview.requestDisallowInterceptTouchEvent(false);
            }
        }

    }

    /**
     * Static entry used by listeners that compute an enabled state off the UI thread.
     */
    public static void postEnabledState(
            FormsActivity instance,
            Boolean enabled
    ) {
        instance.postEnabledStateImpl(enabled);
    }

    /**
     * Dismisses the date-time sheet without saving.
     */
    public static void closeBottomSheet(
            BottomSheetDialog dialog,
            View view
    ) {
        onDateTimeCancelClick(dialog, view);
    }

    /**
     * Static entry for showErrorImpl; parent_layout and title may be null to limit the error to
     * the text.
     */
    public static void showErrorState(
            FormsActivity instance,
            TextView field_error_status,
            String error_message,
            boolean show_on_title,
            View parent_layout,
            TextView title
    ) {
        instance.showErrorImpl(field_error_status, error_message, show_on_title, parent_layout, title);
    }

    /**
     * Static entry for refreshing one catalogue item's count in the catalogue adapter.
     */
    public static void refreshCatalogueItem(FormsActivity instance, CatalogueItemCount catalogueItemCount) {
        instance.refreshCatalogueItemImpl(catalogueItemCount);
    }

    /**
     * Maximum files for a file input: 1 when "multiple" is false, otherwise "max_selections" when
     * given, else 10. For {"multiple": true} it returns 10; for {"multiple": false,
     * "max_selections": 5} it returns 1. Both values are cast directly, so they must be a Boolean
     * and an Integer.
     */
    private int processMaxSelections(HashMap elementMap) {
        boolean isMultiple = true;
        int maxSelections =10;
        if(elementMap.containsKey("multiple")){
            isMultiple = (boolean) elementMap.get("multiple");
        }
        if(isMultiple){
            if (elementMap.containsKey("max_selections")) {
                maxSelections=(int) elementMap.get("max_selections");
            }
        }
        else{
            maxSelections=1;
        }
        return maxSelections;
    }

    /**
     * Makes the given layout visible.
     */
    public static void revealLayout(
            RelativeLayout layout_to_animate) {
        makeLayoutVisible(layout_to_animate);
    }

    /**
     * Static entry for focus changes; the two focus wrappers below and above behave the same.
     */
    public static void applyFocusStyle(
            FormsActivity instance,
            RelativeLayout parent_view,
            FontTextView input_text_label,
            FontTextView input_hint,
            String field_name,
            String type,
            View view,
            boolean hasFocus
    ) {
        instance.handleFocusChange(parent_view, input_text_label, input_hint, field_name, type, view, hasFocus);
    }

    /**
     * Same as applyFocusStyle; both forward to handleFocusChange.
     */
    public static void onFocusChangeForward(
            FormsActivity instance,
            RelativeLayout parent_view,
            FontTextView input_text_label,
            FontTextView input_hint,
            String field_name,
            String type,
            View view,
            boolean hasFocus
    ) {
        instance.handleFocusChange(parent_view, input_text_label, input_hint, field_name, type, view, hasFocus);
    }

    /**
     * Dismisses the given dialog.
     */
    public static void closeDialog(
            Dialog dialog,
            View v
    ) {
        onTimezoneEmptyClick(dialog, v);
    }

    /**
     * Puts both submit buttons into their ready state on the UI thread: label visible, tick and
     * progress hidden, solid app-colour background with 6dp corners and white text. Called at
     * start-up and after a consent or connection prompt, and when a submit reply fails or cannot
     * be read.
     */
    private void setEnabled() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                positive_button.setClickable(true);
                positive_button_text.setVisibility(View.VISIBLE);
                temp_button_text.setVisibility(View.VISIBLE);
                positive_button_tick.setVisibility(View.GONE);
                temp_button_tick.setVisibility(View.GONE);
                positive_button_progress.setVisibility(View.GONE);
                temp_button_progress.setVisibility(View.GONE);
                isPositiveButtonClickable = true;
                // A single drawable instance backs both buttons, so a change to it affects both.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(ViewUtil.dpToPx(6));
                gradientDrawable.setColor(Color.parseColor(ColorConstants.getAppColor(FormsActivity.getCliqUser(FormsActivity.this))));
                positive_button.setBackground(gradientDrawable);
                temp_button.setBackground(gradientDrawable);
                positive_button_text.setTextColor(Color.WHITE);
                temp_button_text.setTextColor(Color.WHITE);
            }
        });
    }

    /**
     * Lets a row's value text scroll inside the form scroll view. Non-editable views get a
     * scrolling movement method. On API 23 and later the parent may intercept only when the view
     * cannot scroll either way, and scroll changes go through ScrollChangeListener; on older
     * versions the parent never intercepts a touch. A tap on the text calls performClick on the
     * row box, so it acts like a tap on the row.
     */
    private void setScrollingBehaviour(TextView textView, View parent_layout) {
        if (!(textView instanceof EditText)) {
            textView.setMovementMethod(new ScrollingMovementMethod());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setOnScrollChangeListener(new ScrollChangeListener(FormsActivity.this, 0));
            textView.setOnTouchListener(new ScrollClickTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (!v.canScrollVertically(-1) && !v.canScrollVertically(1)) {
                        form_scrollview.requestDisallowInterceptTouchEvent(false);
                    } else {
                        form_scrollview.requestDisallowInterceptTouchEvent(true);
                    }
                    return super.onTouch(v, event);
                }

                @Override
                public void onLongClick(View v, MotionEvent event) {

                }

                @Override
                public boolean onClick(View v, MotionEvent event) {
                    return parent_layout.performClick();
                }
            });
        } else {
            textView.setOnTouchListener(new ScrollClickTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    form_scrollview.requestDisallowInterceptTouchEvent(true);
                    return super.onTouch(v, event);
                }

                @Override
                public void onLongClick(View v, MotionEvent event) {

                }

                @Override
                public boolean onClick(View v, MotionEvent event) {
                    return parent_layout.performClick();
                }
            });
        }
    }

    /**
     * Opens the time-zone sheet; tz and saved_time_zone_data are the one-element holders the sheet
     * updates.
     */
    public static void pickTimeZone(
            FormsActivity instance,
            String[] tz,
            Timezone[] saved_time_zone_data,
            FontTextView time_zone_label_text_view,
            View view
    ) {
        instance.onTimezoneFieldClick(tz, saved_time_zone_data, time_zone_label_text_view, view);
    }

    /**
     * Static entry for the tap-to-focus behaviour of text rows.
     */
    public static void resetInputOnClick(RelativeLayout parent_view,
                                         EditText input, View view) {
        onTextFieldClick(parent_view, input, view);
    }

    /**
     * Marks the input map of the entry whose "name" equals field_name, ignoring case, with
     * "enabled" or "disabled" true. Other disp_type values, and entries without "input" or "name",
     * are left alone. Neither flag is cleared, so an input enabled after being disabled carries
     * both keys.
     */
    private void update(ArrayList<HashMap> fields, String field_name, String disp_type) {
        Iterator<HashMap> formFieldIterator = fields.iterator();
        while (formFieldIterator.hasNext()) {
            HashMap fieldElement = formFieldIterator.next();
            if (fieldElement.containsKey("input")) {
                HashMap form_input_map = (HashMap) fieldElement.get("input");
                if (fieldElement.containsKey("name")) {
                    String element_name = (String) fieldElement.get("name");
                    if (element_name.equalsIgnoreCase(field_name)) {
                        if(disp_type.equalsIgnoreCase("enable")){
                            form_input_map.put("enabled",true);
                        }
                        else if(disp_type.equalsIgnoreCase("disable")){
                            form_input_map.put("disabled",true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Dismisses the given dialog.
     */
    public static void cancelDialog(Dialog dialog, View view) {
        onTimezoneOutsideClick(dialog, view);
    }

    /**
     * Static entry for the catalogue header's click listener.
     */
    public static void toggleCatalogueExpansion(
            FormsActivity instance,
            ImageView toggle,
            RelativeLayout catalogue_submenu_container,
            View parent_layout
    ) {
        instance.toggleCatalogueExpansionImpl(toggle, catalogue_submenu_container, parent_layout);
    }

    /**
     * Static entry for the scroll-change listener of scrollable text rows.
     */
    public static void updateScrollIntercept(
            FormsActivity instance,
            View v,
            int scrollX,
            int scrollY,
            int oldScrollX,
            int oldScrollY
    ) {
        instance.handleScrollIntercept(v, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    /**
     * Static entry for the datetime row's click listener; forwards every argument in order.
     */
    public static void showDateTimePicker(
            FormsActivity instance,
            RelativeLayout date_time_picker_layout,
            FontTextView date_time_value_text_view,
            SimpleDateFormat date_time_parser,
            Calendar cal,
            SimpleDateFormat time_format,
            SimpleDateFormat date_format,
            HashMap main_map,
            String form_field_name,
            View parent_layout
    ) {
        instance.showDateTimePickerImpl(date_time_picker_layout, date_time_value_text_view, date_time_parser, cal, time_format, date_format, main_map, form_field_name, parent_layout);
    }

    /**
     * Static entry for the date row's click listener; year, month and day are the values used when
     * the field is empty.
     */
    public static void showDatePicker(
            FormsActivity instance,
            RelativeLayout date_layout,
            FontTextView date_text,
            DatePickerDialog.OnDateSetListener dateSetListener,
            int year,
            int month,
            int day,
            View parent_layout
    ) {
        instance.onDateFieldClick(date_layout, date_text, dateSetListener, year, month, day, parent_layout);
    }

    /**
     * Paints a row for focus changes, by type. File rows show the text under the row only while
     * their list is empty; checkbox and radio rows show it in the warning colour whenever it is
     * present. Other rows get the focused background (2dp app-colour stroke, title in the app
     * colour) or the idle background with the title in a dimmed label colour, and show the text
     * under the row when present. field_warning is that text.
     */
    public void applyFocusColor(View view, FontTextView input_text_label_v, FontTextView input_text_hint_v, String field_warning, boolean hasFocus, String type) {
        if (type.equalsIgnoreCase("file")) {
            RecyclerView files_rv = getFilesRecyclerview(view);
            if (files_rv != null) {
                RecyclerView.Adapter adapter = files_rv.getAdapter();
                if (field_warning == null||(adapter != null && adapter.getItemCount()>0)) {
                    input_text_hint_v.setVisibility(View.GONE);
                }
                else {
                    input_text_hint_v.setVisibility(View.VISIBLE);
                    input_text_hint_v.setTextColor(ViewUtil.getAttributeColor(this, R.attr.consents_form_hint));
                    input_text_hint_v.setText(field_warning);
                }
            }
        } else if (type.equalsIgnoreCase("checkbox") || type.equalsIgnoreCase("radio")) {
            if (field_warning == null) {
                input_text_hint_v.setVisibility(View.GONE);
            } else {
                input_text_hint_v.setVisibility(View.VISIBLE);
                input_text_hint_v.setTextColor(ViewUtil.getAttributeColor(this, R.attr.consents_form_file_warning));
                input_text_hint_v.setText(field_warning);
            }
        } else {
            if (hasFocus) {
                view.setBackground(getDrawable(R.drawable.consents_form_parent_background_focused));
                GradientDrawable strokeDrawable = ((GradientDrawable) view.getBackground());
                strokeDrawable.setStroke(ViewUtil.dpToPx(2), Color.parseColor(ColorConstants.getAppColor(cliqUser)));
                AdapterUiHelper.setTextAppColor(cliqUser, input_text_label_v);
            } else {
                input_text_label_v.setTextColor(ColorConstants.getOverlayColor(ViewUtil.getAttributeColor(this, R.attr.consents_form_label_text), 204));
                view.setBackground(getDrawable(R.drawable.consents_form_parent_background_idle));
            }
            if (field_warning == null) {
                input_text_hint_v.setVisibility(View.GONE);
            } else {
                input_text_hint_v.setVisibility(View.VISIBLE);
                input_text_hint_v.setTextColor(ViewUtil.getAttributeColor(this, R.attr.consents_form_hint));
                input_text_hint_v.setText(field_warning);
            }
        }
    }

    /**
     * Sends the current form values and the changed field's name to the server as a "change"
     * request, with the loader showing. The reply may list fields to hide, show, enable or
     * disable, and an error message. Hide and show set "disp_type" and view visibility on matching
     * rows, enable and disable mark input maps through update, and an error flag shows the message
     * as a toast. A request error shows a general error toast.
     */
    public void callOnChange(
            boolean trigger_on_change,
            String form_field_name
    ) {
        if (trigger_on_change) {
            loader_dialog.show();
            Hashtable object = new Hashtable();
            // getFormValue(false) neither scrolls nor marks errors, and its limit checks only
            // apply when scrolling, so a text longer than max_length is still sent here.
            Hashtable form_value = getFormValue(false).getFormValue();
            Hashtable change_snapshot = new Hashtable();
            if (form_field_name != null) {
                change_snapshot.put("name", form_field_name);
            }
            CliqExecutor.execute(new FormsTask(cliqUser, this, form_id, "change", form_value, change_snapshot), new RestCallbackWithINFO<Object, Object, String>() {
                @Override
                public void onCompletion(String s, Object error, String responseCode) {
                    if (error == null) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                // The reply's "fields" are searched for entries whose "name"
                                // matches, ignoring case. The row to change is found by the
                                // input's "layout" tag, or by the name itself for "Toggle Button"
                                // types.
                                Hashtable updateJson = (Hashtable) HttpDataWraper.getObject(s);
                                ArrayList<HashMap> fields = (ArrayList<HashMap>) updateJson.get("fields");
                                if (fields == null) {
                                    fields = new ArrayList<>();
                                }
                                ArrayList<String> toHideFields = (ArrayList<String>) updateJson.get("invisible");
                                ArrayList<String> toShowFields = (ArrayList<String>) updateJson.get("visible");
                                ArrayList<String> toEnabledFields = (ArrayList<String>) updateJson.get("enabled");
                                ArrayList<String> toDisabledFields = (ArrayList<String>) updateJson.get("disabled");
                                // The reply must carry "error" as a Boolean for this cast to
                                // succeed.
                                boolean errorOccurred = (boolean) updateJson.get("error");
                                String messageOnChange = (String) updateJson.get("message");
                                if(toHideFields!=null && toHideFields.size()>0){
                                    for (int i = 0; i < toHideFields.size(); i++) {
                                        String toHideField = toHideFields.get(i);
                                        for (int f = 0; f < fields.size(); f++) {
                                            HashMap field = fields.get(f);
                                            String type = ViewUtil.getAsString(field.get("type"), "");
                                            if (field.containsKey("input")) {
                                                HashMap form_input_map = (HashMap) field.get("input");
                                                if (field.containsKey("name")) {
                                                    String element_name = ViewUtil.getAsString(field.get("name"), "");
                                                    if (element_name.equalsIgnoreCase(toHideField)) {
                                                        form_input_map.put("disp_type", "hide");
                                                        if (type.equalsIgnoreCase("Toggle Button")) {
                                                            View toggle_layout = form_scrollview.findViewWithTag(toHideField);
                                                            toggle_layout.setVisibility(View.GONE);
                                                        } else {
                                                            View elementLayout = form_scrollview.findViewWithTag(form_input_map.get("layout"));
                                                            elementLayout.setVisibility(View.GONE);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                if(toShowFields!=null && toShowFields.size()>0){
                                    for(int i=0;i<toShowFields.size();i++){
                                        String toShow=toShowFields.get(i);
                                        for(int f=0;f<fields.size();f++){
                                            HashMap field = fields.get(f);
                                            String type = ViewUtil.getAsString(field.get("type"), "");
                                            if (field.containsKey("input")) {
                                                HashMap form_input_map = (HashMap) field.get("input");
                                                if (field.containsKey("name")) {
                                                    String element_name = ViewUtil.getAsString(field.get("name"), "");
                                                    if (element_name.equalsIgnoreCase(toShow)) {
                                                        form_input_map.put("disp_type", "show");
                                                        if (type.equalsIgnoreCase("Toggle Button")) {
                                                            View toggle_layout = form_scrollview.findViewWithTag(toShow);
                                                            toggle_layout.setVisibility(View.VISIBLE);
                                                        } else {
                                                            View elementLayout = form_scrollview.findViewWithTag(form_input_map.get("layout"));
                                                            elementLayout.setVisibility(View.VISIBLE);
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                    }
                                }

                                if(toEnabledFields!=null && toEnabledFields.size()>0){
                                    for(int i=0;i<toEnabledFields.size();i++){
                                        String toEnable=toEnabledFields.get(i);
                                        update(fields,toEnable,"enable");
                                    }
                                }

                                if(toDisabledFields!=null && toDisabledFields.size()>0){
                                    for(int i=0;i<toDisabledFields.size();i++){
                                        String toEnable=toDisabledFields.get(i);
                                        update(fields,toEnable,"disable");
                                    }
                                }

                                if(errorOccurred){
                                    if(messageOnChange!=null && !messageOnChange.trim().isEmpty()){
                                        ViewUtil.showToastMessage(FormsActivity.this, messageOnChange);
                                    }
                                }
                            }
                        };
                        ZCUtil.executeTask(runnable);

                    } else {
                        ViewUtil.showToastMessage(FormsActivity.this, getString(R.string.consents_form_general_error));
                    }
                    // The loader is cancelled for both outcomes once the reply arrives.
                    loader_dialog.cancel();
                }
            });
        }
    }
    /**
     * Hides the soft keyboard as the screen closes.
     */
    @Override
    public void finish() {
        super.finish();
        ViewUtil.hideSoftKeyboard(FormsActivity.this);
    }

    /**
     * Copies a picked uri into app storage and returns the copy, or null for a null uri, a size of
     * zero or above fileSizeLimit, or any failure. The name is the uri's display name with
     * brackets removed and spaces and colons turned into underscores; failing that, the last path
     * part of the "fileName" query parameter plus an extension from the MIME subtype; failing
     * that, "file_" plus the current time. Image types go through putImageInSdcard, others through
     * putFileinCache.
     */
    public File getFile(Uri selected_file_uri) {
        File file=null;
        if(selected_file_uri!=null) {
            try {
                String fileName = FileUtil.getValidFileURL(ChatServiceUtil.getFileName(selected_file_uri));
                String mimeType=FileUtil.getMimeType(FormsActivity.this,selected_file_uri);
                if(fileName==null||fileName.trim().length()<=0) {
                    String fileNameFromUrl = selected_file_uri.getQueryParameter("fileName");
                    if(fileNameFromUrl!=null){
                        // Example: a fileName parameter of "a/b/report" with MIME type
                        // "application/pdf" gives "report.pdf"; a type ending in "/" adds no
                        // extension.
                        String[] namesArray=fileNameFromUrl.split("/");
                        if(mimeType==null){
                            mimeType=selected_file_uri.getQueryParameter("mimeType");
                        }
                        if (namesArray != null) {
                            if(namesArray.length==1){
                                fileName = namesArray[0];
                            }
                            else if(namesArray.length>1){
                                fileName = namesArray[namesArray.length-1];
                            }

                            if (mimeType != null && mimeType.contains("/")) {
                                if(mimeType.lastIndexOf("/") < mimeType.length() -1) {
                                    fileName += "." + mimeType.substring(mimeType.lastIndexOf("/") + 1);
                                }
                            }

                        }
                    }else{
                        fileName = "file_" + System.currentTimeMillis();
                    }
                } else {
                    // Example: "My file (1):v2.txt" loses its brackets, then spaces and colons
                    // become underscores, giving "My_file_1_v2.txt".
                    fileName = fileName.replaceAll("\\(","").replaceAll("\\)","").replace(" ","_").replace(":","_");
                }
                // Image detection is a substring test on the lowercased MIME type: "image/png"
                // matches through "png", while "image/webp" matches none of the terms and goes
                // down the generic branch.
                if (mimeType != null && (mimeType.toLowerCase().contains("img") || mimeType.toLowerCase().contains("jpg") || mimeType.toLowerCase().contains("jpeg") || mimeType.toLowerCase().contains("gif") || mimeType.toLowerCase().contains("png"))) {
                    InputStream in_s = getStream(selected_file_uri);
                    BitmapFactory.Options o = new BitmapFactory.Options();
                    o.inJustDecodeBounds = true;
                    o.inPurgeable = true;
                    o.inPreferredConfig = Bitmap.Config.ARGB_4444;
                    // The size is the length reported for the uri, or InputStream.available() when
                    // none is reported. A value of 0 or anything above fileSizeLimit rejects the
                    // file and leaves the result null.
                    // Zero is reported as an invalid type, and too large as exceeding the maximum
                    // size.
                    long size = getFileSize(selected_file_uri, in_s);
                    if(size>fileSizeLimit || size<=0){
                        if (!isToastShowing) {
                            if(size>0){
                                ViewUtil.showToastMessage(FormsActivity.this, getString(R.string.consents_form_file_maxsize_exceed));
                            }
                            else{
                                ViewUtil.showToastMessage(FormsActivity.this, getString(R.string.consents_form_file_type_invalid));
                            }
                            isToastShowing = true;
                        }
                    }
                    else{
                        String putImageInDir = ImageUtils.INSTANCE.putImageInSdcard(cliqUser, fileName, in_s);
                        file=new File(putImageInDir);
                    }
                    in_s.close();
                } else {
                    InputStream in_s = getStream(selected_file_uri);
                    long size = getFileSize(selected_file_uri, in_s);
                    if(size>fileSizeLimit || size<=0){
                        if (!isToastShowing) {
                            if(size>0){
                                ViewUtil.showToastMessage(FormsActivity.this, getString(R.string.consents_form_file_maxsize_exceed));
                            }
                            else{
                                ViewUtil.showToastMessage(FormsActivity.this, getString(R.string.consents_form_file_type_invalid));
                            }
                            isToastShowing = true;
                        }
                    }
                    else{
                        String filePath = ImageUtils.INSTANCE.putFileinCache(cliqUser, in_s, fileName, in_s.available());
                        file=new File(filePath);
                    }
                    in_s.close();
                }
            }

            catch (Exception e){
                Log.getStackTraceString(e);
            }
        }
        return file;
    }

    /**
     * Reads the rows in list order and returns their values keyed by input name, together with an
     * error flag. Row i is input_list_parent's child i with type types.get(i), so the lists and
     * the view order must match; a row whose nesting differs from what its type expects is
     * skipped. With scroll true, failing limits and empty mandatory rows get an error message and
     * the first one is scrolled into view; with scroll false nothing is marked.
     */
    public FormValue getFormValue(boolean scroll){
        Hashtable data = new Hashtable();
        boolean iserror = false;
        try {
            for (int i = 0, len = inputs.size(); i < len; i++) {
                values.remove(names.get(i));
                switch(types.get(i)){
                    case "text":{
                                View input = input_list_parent.getChildAt(i);
                                if(input instanceof RelativeLayout) {
                                    View input_borderlayout_container = ((RelativeLayout) input).getChildAt(0);
                                    if(input_borderlayout_container instanceof FrameLayout) {
                                        View input_borderlayout = ((FrameLayout) input_borderlayout_container).getChildAt(0);
                                        if(input_borderlayout instanceof RelativeLayout){
                                            View input_layout = ((RelativeLayout) input_borderlayout).getChildAt(0);
                                            if (input_layout instanceof TextView) {
                                                TextView tv_input = ((TextView) input_layout);
                                                String value = "";
                                                if (tv_input.getText().length() > 0) {
                                                    value = tv_input.getText().toString();

                                                    HashMap constraints = inputs.get(i);
                                                    // Example: for max_length 10 and a 12-character
                                                    // value, compareTo gives 1, so with scroll set the
                                                    // row shows the max-length error and its value is
                                                    // not kept.
                                                    String value_length = String.valueOf(value.length());
                                                    BigInteger valuelength = new BigInteger(value_length);
                                                    boolean errorfound = false;
                                                    if (constraints.containsKey("max_length")) {
                                                        String max_length = constraints.get("max_length").toString();
                                                        BigInteger maxlength = new BigInteger(max_length);
                                                        if (valuelength.compareTo(maxlength) > 0 && scroll) {
                                                            RelativeLayout rlparent = (RelativeLayout) input;
                                                            if (!iserror) {
                                                                iserror = true;
                                                                int scrolly = input.getTop();
                                                                form_scrollview.smoothScrollTo(0, scrolly);
                                                            }
                                                            // The error goes to the row's second child (the
                                                            // error text), the border box, and the title at the
                                                            // frame's second child.
                                                            setError((TextView) rlparent.getChildAt(1), getResources().getString(R.string.consents_form_text_length_maxexceeded, maxlength), (RelativeLayout) input_borderlayout, (TextView) ((FrameLayout) input_borderlayout_container).getChildAt(1), false);
                                                            errorfound = true;
                                                        }
                                                    }

                                                    if(constraints.containsKey("min_length")){
                                                        String min_length = constraints.get("min_length").toString();
                                                        BigInteger minlenth = new BigInteger(min_length);
                                                        if(valuelength.compareTo(minlenth)<0 && scroll){
                                                            RelativeLayout rlparent = (RelativeLayout)input;
                                                            if(!iserror){
                                                                iserror = true;
                                                                int scrolly = input.getTop();
                                                                form_scrollview.smoothScrollTo(0,scrolly);
                                                            }
                                                            setError((TextView) rlparent.getChildAt(1),getResources().getString(R.string.consents_form_text_length_minexceeded,minlenth),(RelativeLayout) input_borderlayout,(TextView) ((FrameLayout)input_borderlayout_container).getChildAt(1),false);
                                                            errorfound = true;
                                                        }
                                                    }
                                                    // A value is kept only when no limit failed; with
                                                    // scroll false errorfound stays false, so any
                                                    // non-empty text is kept.
                                                    if (!errorfound) {
                                                        values.put(names.get(i), value);
                                                    }
                                                }else{
                                                    // An empty text is left out of values; with scroll
                                                    // set and the input mandatory, the row also gets the
                                                    // mandatory error.
                                                    if(scroll){
                                                        if(inputs!=null) {
                                                            if (inputs.get(i).containsKey("mandatory")) {
                                                                if((boolean)inputs.get(i).get("mandatory")){
                                                                    RelativeLayout rlparent = (RelativeLayout)input;
                                                                    if(!iserror) {
                                                                        iserror = true;
                                                                        int scrolly = input.getTop();
                                                                        form_scrollview.smoothScrollTo(0, scrolly);
                                                                    }

                                                                    setError((TextView) rlparent.getChildAt(1),getResources().getString(R.string.consents_form_mandatory),(RelativeLayout) input_borderlayout,(TextView) ((FrameLayout)input_borderlayout_container).getChildAt(1),false);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                    case "number": {
                                View input = input_list_parent.getChildAt(i);
                                boolean errorfound = false;
                                if(input instanceof RelativeLayout){
                                    View input_borderlayout_container = ((RelativeLayout)input).getChildAt(0);
                                    if(input_borderlayout_container instanceof FrameLayout){
                                        View input_borderlayout = ((FrameLayout) input_borderlayout_container).getChildAt(0);
                                        if(input_borderlayout instanceof RelativeLayout){
                                            View input_layout = ((RelativeLayout) input_borderlayout).getChildAt(0);
                                            if (input_layout instanceof TextView) {
                                                TextView et_input = (TextView) input_layout;
                                                if (et_input.getText().length() > 0) {
                                                    HashMap constraints = inputs.get(i);

                                                    String value = et_input.getText().toString();
                                                    // The number text is parsed as an integer and
                                                    // submitted as a BigInteger, so "007" is sent as 7.
                                                    BigInteger currentvalue = new BigInteger(value);
                                                    if(constraints.containsKey("max")) {
                                                        String max_value = constraints.get("max").toString();
                                                        BigInteger maxvalue = new BigInteger(max_value);
                                                        if (currentvalue.compareTo(maxvalue) > 0 && scroll) {
                                                            RelativeLayout rlparent = (RelativeLayout) input;
                                                            if (!iserror) {
                                                                iserror = true;
                                                                int scrolly = input.getTop();
                                                                form_scrollview.smoothScrollTo(0, scrolly);
                                                            }
                                                            setError((TextView) rlparent.getChildAt(1), getResources().getString(R.string.consents_form_number_value_maxexceeded,maxvalue), (RelativeLayout) input_borderlayout, (TextView) ((FrameLayout) input_borderlayout_container).getChildAt(1), false);
                                                            errorfound = true;
                                                        }
                                                    }
                                                    if(constraints.containsKey("min")){
                                                        String min_value = constraints.get("min").toString();
                                                        BigInteger minvalue = new BigInteger(min_value);
                                                        if(currentvalue.compareTo(minvalue)<0 && scroll){
                                                            RelativeLayout rlparent = (RelativeLayout) input;
                                                            if (!iserror) {
                                                                iserror = true;
                                                                int scrolly = input.getTop();
                                                                form_scrollview.smoothScrollTo(0, scrolly);
                                                            }
                                                            setError((TextView) rlparent.getChildAt(1), getResources().getString(R.string.consents_form_number_value_minexceeded,minvalue), (RelativeLayout) input_borderlayout, (TextView) ((FrameLayout) input_borderlayout_container).getChildAt(1), false);
                                                            errorfound = true;
                                                        }
                                                    }
                                                    if (!errorfound) {
                                                        BigInteger bivalue = new BigInteger(value);
                                                        values.put(names.get(i), bivalue);
                                                    }
                                                } else {
                                                    if(inputs.get(i).containsKey("mandatory")){
                                                        boolean ismandatory = (boolean)inputs.get(i).get("mandatory");
                                                        if(ismandatory && scroll){
                                                            RelativeLayout rlparent = (RelativeLayout)input;
                                                            if(!iserror) {
                                                                iserror = true;
                                                                int scrolly = input.getTop();
                                                                form_scrollview.smoothScrollTo(0, scrolly);
                                                            }
                                                            setError((TextView) rlparent.getChildAt(1), getResources().getString(R.string.consents_form_mandatory),(RelativeLayout) input_borderlayout,(TextView) ((FrameLayout)input_borderlayout_container).getChildAt(1),false);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                    case "textarea": {
                                View input = input_list_parent.getChildAt(i);
                                if(input instanceof RelativeLayout) {
                                    View input_borderlayout_container = ((RelativeLayout) input).getChildAt(0);
                                    if(input_borderlayout_container instanceof FrameLayout) {
                                        View input_borderlayout = ((FrameLayout) input_borderlayout_container).getChildAt(0);
                                        if(input_borderlayout instanceof RelativeLayout) {
                                            View input_layout = ((RelativeLayout) input_borderlayout).getChildAt(0);
                                            if (input_layout instanceof TextView) {
                                                TextView tv_input = ((TextView) input_layout);
                                                String value = "";
                                                if (tv_input.getText().length() > 0) {

                                                    value = tv_input.getText().toString();

                                                    HashMap constraints = inputs.get(i);
                                                    String value_length = String.valueOf(value.length());
                                                    BigInteger valuelength = new BigInteger(value_length);
                                                    boolean errorfound = false;
                                                    if (constraints.containsKey("max_length")) {
                                                        String max_length = constraints.get("max_length").toString();
                                                        BigInteger maxlength = new BigInteger(max_length);
                                                        if (valuelength.compareTo(maxlength) > 0 && scroll) {
                                                            RelativeLayout rlparent = (RelativeLayout) input;
                                                            if (!iserror) {
                                                                iserror = true;
                                                                int scrolly = input.getTop();
                                                                form_scrollview.smoothScrollTo(0, scrolly);
                                                            }
                                                            setError((TextView) rlparent.getChildAt(1), getResources().getString(R.string.consents_form_text_length_maxexceeded, maxlength), (RelativeLayout) input_borderlayout, (TextView) ((FrameLayout) input_borderlayout_container).getChildAt(1), false);
                                                            errorfound = true;
                                                        }
                                                    }
                                                    if(constraints.containsKey("min_length")){
                                                        String min_length = constraints.get("min_length").toString();
                                                        BigInteger minlenth = new BigInteger(min_length);
                                                        if(valuelength.compareTo(minlenth)<0 && scroll){
                                                            RelativeLayout rlparent = (RelativeLayout)input;
                                                            if(!iserror){
                                                                iserror = true;
                                                                int scrolly = input.getTop();
                                                                form_scrollview.smoothScrollTo(0,scrolly);
                                                            }
                                                            setError((TextView) rlparent.getChildAt(1),getResources().getString(R.string.consents_form_text_length_minexceeded,minlenth),(RelativeLayout) input_borderlayout,(TextView) ((FrameLayout)input_borderlayout_container).getChildAt(1),false);
                                                            errorfound = true;
                                                        }
                                                    }
                                                    if (!errorfound) {
                                                        values.put(names.get(i), value);
                                                    }

                                                }else{
                                                    if(scroll){
                                                        if(inputs.get(i).containsKey("mandatory")){
                                                            if((boolean)inputs.get(i).get("mandatory")){
                                                                RelativeLayout rlparent = (RelativeLayout)input;
                                                                if(!iserror) {
                                                                    iserror = true;
                                                                    int scrolly = input.getTop();
                                                                    form_scrollview.smoothScrollTo(0, scrolly);
                                                                }
                                                                setError((TextView) rlparent.getChildAt(1),getResources().getString(R.string.consents_form_mandatory),(RelativeLayout) input_borderlayout,(TextView) ((FrameLayout)input_borderlayout_container).getChildAt(1),false);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                    case "date":
                        {
                                View input = input_list_parent.getChildAt(i);
                                if(input instanceof RelativeLayout) {
                                    View input_borderlayout_container = ((RelativeLayout) input).getChildAt(0);
                                    if(input_borderlayout_container instanceof FrameLayout) {
                                        View input_borderlayout = ((FrameLayout) input_borderlayout_container).getChildAt(0);
                                        if(input_borderlayout instanceof RelativeLayout) {
                                            View input_layout = ((RelativeLayout) input_borderlayout).getChildAt(0);
                                            if (input_layout instanceof TextView) {
                                                TextView tv_input = ((TextView) input_layout);
                                                if (tv_input.getText().length() > 0) {
                                                    String value = tv_input.getText().toString().trim();


                                                    // The stored text is in the display pattern; it is
                                                    // parsed back and written as yyyy-MM-dd before the
                                                    // month adjustment below.
                                                    DateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                                                    Calendar c = Calendar.getInstance();
                                                    c.setTime(simpleDateFormat.parse(value));
                                                    Date setDate = c.getTime();
                                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                                    String date = format.format(setDate);
                                                    // the month part is replaced with Calendar's zero-based month
                                                    int month = c.get(Calendar.MONTH);
                                                    String month_str = String.valueOf(month);
                                                    // Example: for the 5th of March the formatted
                                                    // "…-03-05" becomes "…-02-05", since March is month
                                                    // 2; months 0 to 9 get a leading zero. substring(0,
                                                    // 5) takes a four-digit year and the dash.
                                                    if (month < 10) {
                                                        month_str = "0" + month_str;

                                                    }
                                                    String newdate = date.substring(0, 5) + month_str + date.substring(7, date.length());
                                                    value = newdate;
                                                    values.put(names.get(i), value);
                                                } else {
                                                    if (scroll) {
                                                        if (inputs.get(i).containsKey("mandatory")) {
                                                            if ((boolean) inputs.get(i).get("mandatory")) {
                                                                RelativeLayout rlparent = (RelativeLayout) input;
                                                                if (!iserror) {
                                                                    iserror = true;
                                                                    int scrolly = input.getTop();
                                                                    form_scrollview.smoothScrollTo(0, scrolly);
                                                                }

                                                                setError((TextView) rlparent.getChildAt(1), getResources().getString(R.string.consents_form_mandatory), (RelativeLayout) input_borderlayout, (TextView) ((FrameLayout) input_borderlayout_container).getChildAt(1), false);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                    case "select":
                    case "dynamic_select":
                        {
                                View input = input_list_parent.getChildAt(i);
                                if(input instanceof RelativeLayout) {
                                    View input_borderlayout_container = ((RelativeLayout) input).getChildAt(0);
                                    if(input_borderlayout_container instanceof FrameLayout) {
                                        View input_layout_parent = ((FrameLayout) input_borderlayout_container).getChildAt(0);
                                        if(input_layout_parent instanceof RelativeLayout) {
                                            View view = ((RelativeLayout) input_layout_parent).getChildAt(0);
                                            if (view instanceof TextView) {
                                                TextView tv_input = (TextView) view;
                                                // Select rows keep the chosen option value, or
                                                // values joined with ",", in the value view's tag;
                                                // the tag is sent only while the text is non-empty.
                                                String selected_key = (String)tv_input.getTag();
                                                if (tv_input.getText().length() > 0) {
                                                    values.put(names.get(i), selected_key);
                                                } else {
                                                    if(scroll){
                                                        if(inputs.get(i).containsKey("mandatory")){
                                                            if((boolean)inputs.get(i).get("mandatory")){
                                                                RelativeLayout rlparent = (RelativeLayout)input;
                                                                if(!iserror) {
                                                                    iserror = true;
                                                                    int scrolly = input.getTop();
                                                                    form_scrollview.smoothScrollTo(0, scrolly);
                                                                }
                                                                setError((TextView) rlparent.getChildAt(1),getResources().getString(R.string.consents_form_mandatory),(RelativeLayout) input_layout_parent,(TextView) ((FrameLayout)input_borderlayout_container).getChildAt(1),false);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                    case "native_select":
                        {
                                View input = input_list_parent.getChildAt(i);
                                if(input instanceof RelativeLayout) {
                                    View input_borderlayout_container = ((RelativeLayout) input).getChildAt(0);
                                    if(input_borderlayout_container instanceof FrameLayout) {
                                        View input_layout_parent = ((FrameLayout) input_borderlayout_container).getChildAt(0);
                                        if (input_layout_parent instanceof RelativeLayout) {
                                            View view = ((RelativeLayout) input_layout_parent).getChildAt(0);
                                            if (view instanceof TextView) {
                                                TextView spinner = (TextView) view;
                                                if (spinner.getText().length() > 0) {
                                                    // The native-select tag is a table {data_source:
                                                    // list of ids}, set when the row is built or by
                                                    // onActivityResult, and is sent as it is.
                                                    Hashtable value = (Hashtable) spinner.getTag();
                                                    values.put(names.get(i), value);
                                                } else {
                                                    if (scroll) {
                                                        if (inputs.get(i).containsKey("mandatory")) {
                                                            if ((boolean) inputs.get(i).get("mandatory")) {
                                                                RelativeLayout rlparent = (RelativeLayout) input;
                                                                if (!iserror) {
                                                                    iserror = true;
                                                                    int scrolly = input.getTop();
                                                                    form_scrollview.smoothScrollTo(0, scrolly);
                                                                }
                                                                setError((TextView) rlparent.getChildAt(1), getResources().getString(R.string.consents_form_mandatory), (RelativeLayout) input_layout_parent, (TextView) ((FrameLayout) input_borderlayout_container).getChildAt(1), false);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                    // Catalogue rows have no mandatory or error handling here; the adapter's
                    // current items table is sent as it is.
                    case "catalogue":
                            if(catalogueElementsAdapter!=null){
                                Hashtable catalogueItemsHashtable = catalogueElementsAdapter.getCurrentCatalogueItems();
                                values.put(names.get(i), catalogueItemsHashtable);
                            }
                        break;
                    // File rows use a LinearLayout at child 0 (title at 0, text at 1, box at 2,
                    // error text at 3). The value is the comma-joined server ids of finished
                    // uploads, so ids a1 and b2 give "a1,b2"; uploads still running add nothing
                    // yet.
                    case "file":
                         {
                                View input = input_list_parent.getChildAt(i);
                                if(input instanceof RelativeLayout) {

                                    View input_layout_parent_view = ((RelativeLayout) input).getChildAt(0);
                                    if(input_layout_parent_view instanceof LinearLayout){
                                        View layout_parent_view = (View) ((LinearLayout)input_layout_parent_view).getChildAt(1);
                                        View layout_parent_container = (View) ((LinearLayout)input_layout_parent_view).getChildAt(2);
                                        if(layout_parent_view instanceof TextView) {
                                            ArrayList<String> attachmentIDList = null;
                                            if(fileIds.containsKey(names.get(i))){
                                                attachmentIDList = fileIds.get(names.get(i));
                                            }
                                            if(attachmentIDList!=null && !attachmentIDList.isEmpty()) {
                                                StringBuilder attachmentsString = new StringBuilder();
                                                for (int j = 0; j < attachmentIDList.size(); j++) {
                                                    if (j == 0) {
                                                        attachmentsString.append(attachmentIDList.get(j));
                                                    } else {
                                                        attachmentsString.append(",");
                                                        attachmentsString.append(attachmentIDList.get(j));
                                                    }
                                                }
                                                if (attachmentsString.length() > 0) {
                                                    values.put(names.get(i), attachmentsString.toString());
                                                }
                                            }else{
                                                if (scroll) {
                                                    if (inputs.get(i).containsKey("mandatory")) {
                                                        if ((boolean) inputs.get(i).get("mandatory")) {
                                                            if (!iserror) {
                                                                iserror = true;
                                                                int scrolly = input.getTop();
                                                                form_scrollview.smoothScrollTo(0, scrolly);
                                                            }

                                                            // The last argument, true, limits the error to the
                                                            // text, so the file box and title keep their
                                                            // colours.
                                                            setError((TextView) ((LinearLayout) input_layout_parent_view).getChildAt(3), getResources().getString(R.string.consents_form_mandatory), layout_parent_container, (TextView) ((LinearLayout) input_layout_parent_view).getChildAt(0),true);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        break;
                    case "datetime":
                         {
                                View input = input_list_parent.getChildAt(i);
                                if(input instanceof RelativeLayout) {
                                    View input_borderlayout_container = ((RelativeLayout) input).getChildAt(0);
                                    if(input_borderlayout_container instanceof FrameLayout) {
                                        View input_layout_parent = ((FrameLayout) input_borderlayout_container).getChildAt(0);
                                        if (input_layout_parent instanceof RelativeLayout) {
                                            View view = ((RelativeLayout) input_layout_parent).getChildAt(0);
                                            if (view instanceof TextView) {
                                                TextView spinner = (TextView) view;
                                                // The tag set by onDateTimeDoneClick, or the stored
                                                // value, is sent serialized as a string; an empty
                                                // datetime row still records an empty table under
                                                // its name.
                                                Object selected_value = spinner.getTag();
                                                if (selected_value != null) {
                                                    String value = HttpDataWraper.getString(selected_value);
                                                    values.put(names.get(i), value);
                                                } else {
                                                    values.put(names.get(i), new Hashtable());
                                                    if (scroll) {
                                                        if (inputs.get(i).containsKey("mandatory")) {
                                                            if ((boolean) inputs.get(i).get("mandatory")) {
                                                                RelativeLayout rlparent = (RelativeLayout) input;
                                                                if (!iserror) {
                                                                    iserror = true;
                                                                    int scrolly = input.getTop();
                                                                    form_scrollview.smoothScrollTo(0, scrolly);
                                                                }
                                                                setError((TextView) rlparent.getChildAt(1), getResources().getString(R.string.consents_form_mandatory), (RelativeLayout) input_layout_parent, (TextView) ((FrameLayout) input_borderlayout_container).getChildAt(1), false);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        break;
                    // The adapter's selected values are joined with ",": selections ["x", "y"]
                    // give "x,y".
                    case "checkbox":
                    case "radio":
                        {
                            View input = input_list_parent.getChildAt(i);
                            if(input instanceof RelativeLayout) {
                                View input_layout_parent_view = ((RelativeLayout) input).getChildAt(0);
                                if(input_layout_parent_view instanceof LinearLayout){
                                    View layout_parent_container = ((LinearLayout) input_layout_parent_view).getChildAt(2);
                                    if(layout_parent_container instanceof RecyclerView){
                                        RecyclerView.Adapter adapter = ((RecyclerView)layout_parent_container).getAdapter();
                                        if(adapter==null){
                                            // A row without an adapter ends the switch early; the
                                            // shared step after the switch still runs for it.
                                            break;
                                        }
                                        if(adapter instanceof FormButtonsAdapter){
                                            ArrayList<String> selected_values = ((FormButtonsAdapter)adapter).getSelected_values();
                                            if(selected_values!=null && !selected_values.isEmpty()){
                                                String valString = "";
                                                for (String value:selected_values) {
                                                    if(valString.isEmpty()){
                                                        valString+=value;
                                                    }else{
                                                        valString+=","+value;
                                                    }
                                                }
                                                values.put(names.get(i), valString);
                                            }else{
                                                if(values.containsKey(names.get(i))){
                                                    values.remove(names.get(i));
                                                }
                                                if (scroll) {
                                                    if (inputs.get(i).containsKey("mandatory")) {
                                                        if ((boolean) inputs.get(i).get("mandatory")) {
                                                            LinearLayout rlparent = (LinearLayout) input_layout_parent_view;
                                                            if (!iserror) {
                                                                iserror = true;
                                                                int scrolly = input.getTop();
                                                                form_scrollview.smoothScrollTo(0, scrolly);
                                                            }

                                                            // Checkbox and radio errors pass a null box and
                                                            // title with the restrict flag set, so only the text
                                                            // at child 1 of the LinearLayout changes.
                                                            setError((TextView) rlparent.getChildAt(1), getResources().getString(R.string.consents_form_mandatory), null,null,true);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    case "location":
                            {
                                View input = input_list_parent.getChildAt(i);
                                if(input instanceof RelativeLayout) {


                                    View input_borderlayout_container = ((RelativeLayout) input).getChildAt(0);
                                    if(input_borderlayout_container instanceof FrameLayout) {
                                        View input_borderlayout = ((FrameLayout) input_borderlayout_container).getChildAt(0);
                                        // The location is read from the tag of the frame's first
                                        // child; without a LocationObject there an empty table is
                                        // recorded for the name.
                                        Object locationTag = (Object) input_borderlayout.getTag();
                                        Hashtable location = new Hashtable();
                                        if(locationTag instanceof FormsLocationActivity.LocationObject){
                                            FormsLocationActivity.LocationObject locationObject = (FormsLocationActivity.LocationObject) locationTag;
                                            double latitude = locationObject.getLatitude();
                                            double longitude = locationObject.getLongitutde();
                                            location.put("latitude",latitude);
                                            location.put("longitude",longitude);
                                            values.put(names.get(i), location);

                                        }else{
                                            values.put(names.get(i), location);
                                            if (scroll) {
                                                if (inputs.get(i).containsKey("mandatory")) {
                                                    if ((boolean) inputs.get(i).get("mandatory")) {
                                                        RelativeLayout rlparent = (RelativeLayout) input;
                                                        if (!iserror) {
                                                            iserror = true;
                                                            int scrolly = input.getTop();
                                                            form_scrollview.smoothScrollTo(0, scrolly);
                                                        }
                                                        setError((TextView) rlparent.getChildAt(1),getResources().getString(R.string.consents_form_mandatory),(RelativeLayout) ((FrameLayout)input_borderlayout_container).getChildAt(0),(TextView) ((FrameLayout)input_borderlayout_container).getChildAt(1),false);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        break;
                }
                // Only a row that produced a value during this call reaches data, and only while
                // no error has been seen: after the first failing row, every later row is left out
                // of data too.
                boolean validdata = values.size() > 0;
                if(values.size()>0){
                    if(values.get(names.get(i))==null){
                        validdata = false;
                    }
                }
                if(validdata && !iserror) {
                    data.put(names.get(i), values.get(names.get(i)));
                }
            }
        }catch (Exception e){
            // Any exception ends the loop: a non-integer constraint, non-numeric number text, an
            // unparsable date or a mandatory flag that is not a Boolean. The fields read so far
            // are returned with iserror set.
            Log.getStackTraceString(e);
            iserror = true;
        }
        // iserror is true if any row failed validation during this call or the read stopped early.
        return new FormValue(iserror,data);
    }

    /**
     * Result of getFormValue: the collected values by input name and whether any row failed.
     * Submit sends the table only when the flag is false and every mandatory name is present as a
     * key.
     */
    public static class FormValue{
        private Hashtable formdata = new Hashtable();
        private boolean iserrorfound = false;
        public FormValue(boolean iserrorfound, Hashtable data) {
            this.iserrorfound = iserrorfound;
            this.formdata = data;
        }
        public Hashtable getFormValue(){
            return this.formdata;
        }
        public boolean isErrorFound(){
            return this.iserrorfound;
        }
    }

    /**
     * The length reported for the picked uri, or available() when none is reported.
     */
    private long getFileSize(Uri uri, InputStream in_s) throws IOException {
        // Content uris ask the provider for OpenableColumns.SIZE and fall back to available() when
        // the cursor, column or value is missing. Other uris are read as file paths, and a missing
        // file gives length 0, which getFile refuses.
        if (uri.toString().startsWith("content://")) {
            try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
                int index = cursor != null ? cursor.getColumnIndex(OpenableColumns.SIZE) : -1;
                if (index >= 0 && cursor.moveToFirst() && !cursor.isNull(index)) {
                    return cursor.getLong(index);
                }
            }
            return in_s.available();
        }
        return new File(uri.getPath()).length();
    }

    public InputStream getStream(Uri uri) throws FileNotFoundException {
        if(uri.toString().startsWith("content://")){
            return getContentResolver().openInputStream(uri);
        }else{
            return new FileInputStream(uri.getPath().toString());
        }
    }


    /**
     * Builds rows for the maps in output["inputs"]. Each map's name, type and map go into names,
     * inputs and types: before or after the placeid row for add_before and add_after, nowhere for
     * update, at the end otherwise. A row of that type is then inflated, filled from the map
     * (label, hint, placeholder, value, disabled, mandatory) and added at the matching view
     * position, or in place of the placeid row. isStart appends the in-list submit copy after the
     * rows; formId goes to catalogue adapters. An exception stops the remaining inputs.
     */
    public void handleFormOutput(HashMap output, boolean isStart,final String formId) {
        try {
            ArrayList<HashMap> inputlist = (ArrayList<HashMap>) output.get("inputs");
            for (HashMap input : inputlist) {
                // index is taken before the lists change; the view insertion below uses it, so for
                // add_before and add_after the view lands at the same position as the list
                // entries.
                int index = names.indexOf(input.get("placeid"));
                String key = (String) input.get("name");
                String type = (String) input.get("type");
                // update leaves names, inputs and types as they are, so getFormValue keeps using
                // the earlier map's name and limits for this row; only the view is replaced.
                if (input.containsKey("placetype") && ((String) input.get("placetype")).equalsIgnoreCase("update")) {
                    // No action needed for update
                } else if (input.containsKey("placetype") && ((String) input.get("placetype")).equalsIgnoreCase("add_before")) {
                    // Add input before the specified index
                    int i = names.indexOf(input.get("placeid"));
                    // A placeid that is not found gives -1, add(-1, …) throws, and the outer catch
                    // ends the build for the remaining inputs.
                    names.add(i, key);
                    inputs.add(i,input);
                    types.add(i, type);
                } else if (input.containsKey("placetype") && ((String) input.get("placetype")).equalsIgnoreCase("add_after")) {
                    // Add input after the specified index
                    int i = names.indexOf(input.get("placeid"));
                    // With an unknown placeid, indexOf gives -1, so add_after inserts at 0 in the
                    // lists, and the view also goes to index + 1 = 0.
                    names.add(i + 1, key);
                    inputs.add(i + 1, input);
                    types.add(i + 1, type);
                } else {
                    // Add input to the end of the list
                    names.add(key);
                    inputs.add(input);
                    types.add(type);
                }
                switch (type) {
                    case "text": {
                        RelativeLayout form_input_text = (RelativeLayout) getLayoutInflater().inflate(R.layout.form_input_text, null);
                        FontTextView input_text_label = (FontTextView)form_input_text.findViewById(R.id.input_label);
                        input_text_label.setTextColor(ColorConstants.getOverlayColor(ViewUtil.getAttributeColor(FormsActivity.this,R.attr.consents_form_label_text),204));
                        SpannableStringBuilder text_label = new SpannableStringBuilder();
                        text_label.append((String)input.get("label"));

                        FontTextView input_text_hint = (FontTextView)form_input_text.findViewById(R.id.input_text_hint);
                        input_text_hint.setTextColor(ViewUtil.getAttributeColor(FormsActivity.this,R.attr.consents_form_hint));
                        String text_hint = (String)input.get("hint");
                        if(text_hint != null) {
                            input_text_hint.setText(text_hint);
                        }else {
                            input_text_hint.setVisibility(View.GONE);
                        }

                        FrameLayout input_frame = (FrameLayout)form_input_text.findViewById(R.id.input_parent);
                        RelativeLayout input_text_parent = (RelativeLayout)form_input_text.findViewById(R.id.input_text_parent);
                        input_text_parent.setMinimumHeight(defItemSize);
                        input_text_parent.setLayoutParams(input_frame_lp);
                        form_input_text.setLayoutParams(input_parent_lp);
                        input_text_parent.setBackground(getDrawable(R.drawable.consents_form_parent_background_idle));
                        EditText input_text = (EditText) form_input_text.findViewById(R.id.input_text);
                        if (input.containsKey("placeholder")) {
                            input_text.setHint((String)input.get("placeholder"));
                        }
                        String text_value = (String)input.get("value");
                        if(text_value != null) {
                            input_text.setText(text_value);
                        }
                        String format = (String)input.get("format");
                        if (format != null) {
                            // Only "email", "url", "tel" and "password" change the input type and
                            // add a trailing icon; any other format leaves a plain text field.
                            switch (format) {
                                case "email":
                                    input_text.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                                    input_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_consents_form_email, 0);
                                    Drawable[] mBuDra = input_text.getCompoundDrawables();
                                    // Index 2 of the compound drawables is the right-hand icon; it
                                    // is tinted with the label colour and given alpha 230 on the
                                    // dark theme or 138 on the light one, the same treatment the
                                    // other rows' icons get.
                                    mBuDra[2].setColorFilter(ViewUtil.getAttributeColor(FormsActivity.this, R.attr.consents_form_label_text), PorterDuff.Mode.SRC_ATOP);
                                    if(isDarkTheme) {
                                        mBuDra[2].setAlpha(230);
                                    }else {
                                        mBuDra[2].setAlpha(138);
                                    }
                                    break;
                                case "url":
                                    input_text.setInputType(InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
                                    input_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_consents_form_url, 0);
                                    Drawable[] mInbuDra1 = input_text.getCompoundDrawables();
                                    mInbuDra1[2].setColorFilter(ViewUtil.getAttributeColor(FormsActivity.this, R.attr.consents_form_label_text), PorterDuff.Mode.SRC_ATOP);
                                    if(isDarkTheme) {
                                        mInbuDra1[2].setAlpha(230);
                                    }else {
                                        mInbuDra1[2].setAlpha(138);
                                    }
                                    break;


                                case "tel":
                                    input_text.setInputType(InputType.TYPE_CLASS_PHONE);
                                    input_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_consents_form_tel, 0);
                                    Drawable[] mInbuDra8 = input_text.getCompoundDrawables();
                                    mInbuDra8[2].setColorFilter(ViewUtil.getAttributeColor(FormsActivity.this, R.attr.consents_form_label_text), PorterDuff.Mode.SRC_ATOP);
                                    if(isDarkTheme) {
                                        mInbuDra8[2].setAlpha(230);
                                    }else {
                                        mInbuDra8[2].setAlpha(138);
                                    }
                                    break;



                                case "password":
                                    input_text.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                    input_text.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                    input_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_consents_form_password, 0);
                                    Drawable[] mBuDra7 = input_text.getCompoundDrawables();
                                    mBuDra7[2].setColorFilter(ViewUtil.getAttributeColor(FormsActivity.this, R.attr.consents_form_label_text), PorterDuff.Mode.SRC_ATOP);
                                    if(isDarkTheme) {
                                        mBuDra7[2].setAlpha(230);
                                    }else {
                                        mBuDra7[2].setAlpha(138);
                                    }
                                    break;


                            }
                        }
                        setScrollingBehaviour(input_text,input_text_parent);
                        // Disabled rows are dimmed to 0.38 and their input made unfocusable; the
                        // click handlers test for alpha 1, so the dimming is also what blocks
                        // taps.
                        if (input.containsKey("disabled") && (boolean)input.get("disabled")) {
                            form_input_text.setAlpha(0.38f);
                            form_input_text.setEnabled(false);
                            input_text.setFocusable(false);
                        }else {

                            input_text.setFocusable(true);
                        }

                        FormsFocusChangeListener changeListener = new FormsFocusChangeListener(FormsActivity.this,input_text_parent,input_text_label,input_text_hint,text_hint,type,0);
                        input_text.setOnFocusChangeListener(changeListener);

                        input_text.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Each edit repaints the row as focused and resets its title and
                                // hint, which also replaces the error colours setError applied.
                                showFocusedInputParent(FormsActivity.this,input_text,input_text_hint,text_hint,input_text_label,text_label,input_text_parent);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });


                        // The asterisk's colour span covers just the appended suffix: for the
                        // label "Name" (length 4) it runs from 4 to the new length. Update
                        // placements show the asterisk but do not add the name again, so
                        // mandatoryInputs keeps one entry for it.
                        if (input.containsKey("mandatory") && (boolean) input.get("mandatory")) {
                            int length = text_label.length();
                            text_label.append(mandatoryFieldSuffix);
                            text_label.setSpan(
                                    new ForegroundColorSpan(ViewUtil.getAttributeColor(FormsActivity.this,R.attr.consents_form_error)), length, text_label.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            if(!input.containsKey("placetype") || !((String) input.get("placetype")).equalsIgnoreCase("update")) {
                                mandatoryInputs.add(key);
                            }
                        }
                        input_text_label.setText(text_label);



                        // The row is tagged with its input name; findViewWithTag on that name is
                        // how actions, uploads and updates find it.
                        form_input_text.setTag(key);
                        input_text_parent.setOnClickListener(new MultiClickListener(form_input_text,input_text,2));

                        // Views go to the same index used for the lists: index for add_before,
                        // index + 1 for add_after; for update the old row is removed and the new
                        // one put at its index. Without placement keys the row is appended.
                        if (input.containsKey("placeid") && input.containsKey("placetype")) {
                            if (((String) input.get("placetype")).equalsIgnoreCase("add_before")) {
                                input_list_parent.addView(form_input_text, index);
                            } else if (((String) input.get("placetype")).equalsIgnoreCase("add_after")) {
                                input_list_parent.addView(form_input_text, index + 1);
                            } else if (((String) input.get("placetype")).equalsIgnoreCase("update")) {
                                // Removing before adding puts the new row into the slot the old
                                // row occupied.
                                input_list_parent.removeView(input_list_parent.findViewWithTag(input.get("placeid")));
                                input_list_parent.addView(form_input_text, index);
                            }
                        } else {
                            input_list_parent.addView(form_input_text);
                        }

                        break;
                    }
                    case "number": {
                        // Number rows reuse the text layout with a numeric input type, so
                        // getFormValue's text-layout walk applies to them as well.
                        RelativeLayout form_input_number = (RelativeLayout) getLayoutInflater().inflate(R.layout.form_input_text, null);
                        FontTextView input_number_label = (FontTextView)form_input_number.findViewById(R.id.input_label);
                        input_number_label.setTextColor(ColorConstants.getOverlayColor(ViewUtil.getAttributeColor(FormsActivity.this,R.attr.consents_form_label_text),204));
                        SpannableStringBuilder number_label = new SpannableStringBuilder();
                        number_label.append((String)input.get("label"));

                        FontTextView input_number_hint = (FontTextView)form_input_number.findViewById(R.id.input_text_hint);
                        input_number_hint.setTextColor(ViewUtil.getAttributeColor(FormsActivity.this,R.attr.consents_form_hint));
                        String number_hint = (String)input.get("hint");
                        if(number_hint != null) {
                            input_number_hint.setText(number_hint);
                        }else {
                            input_number_hint.setVisibility(View.GONE);
                        }

                        FrameLayout input_number_frame = (FrameLayout)form_input_number.findViewById(R.id.input_parent);
                        RelativeLayout input_number_parent = (RelativeLayout)form_input_number.findViewById(R.id.input_text_parent);
                        input_number_parent.setMinimumHeight(defItemSize);
                        input_number_parent.setLayoutParams(input_frame_lp);
                        form_input_number.setLayoutParams(input_parent_lp);
                        input_number_parent.setBackground(getDrawable(R.drawable.consents_form_parent_background_idle));
                        EditText input_number = (EditText) form_input_number.findViewById(R.id.input_text);
                        input_number.setInputType(InputType.TYPE_CLASS_NUMBER);
                        if (input.containsKey("placeholder")) {
                            input_number.setHint((String)input.get("placeholder"));
                        }
                        input_number.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_consents_form_numbers, 0);

                        Drawable[] mBuDra2 = input_number.getCompoundDrawables();
                        mBuDra2[2].setColorFilter(ViewUtil.getAttributeColor(FormsActivity.this, R.attr.consents_form_label_text), PorterDuff.Mode.SRC_ATOP);
                        if(isDarkTheme) {
                            mBuDra2[2].setAlpha(230);
                        }else {
                            mBuDra2[2].setAlpha(138);
                        }
                        String num_val = null;
                        if (input.containsKey("value")) {
                            num_val = ZCUtil.getString(input.get("value"));
                        }

                        if(num_val != null && !num_val.isEmpty()) {
                            input_number.setText(num_val);
                        }
                        setScrollingBehaviour(input_number,input_number_parent);


                        if (input.containsKey("disabled") && (boolean)input.get("disabled")) {
                            form_input_number.setAlpha(0.38f);
                            form_input_number.setEnabled(false);
                            input_number.setFocusable(false);
                        }else {

                            input_number.setFocusable(true);
                        }

                        input_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean b) {
                                applyFocusColor(input_number_parent,input_number_label,input_number_hint,number_hint,b,type);
                            }
                        });

                        input_number.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                showFocusedInputParent(FormsActivity.this,input_number,input_number_hint,number_hint,input_number_label,number_label,input_number_parent);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });


                        if (input.containsKey("mandatory") && (boolean) input.get("mandatory")) {
                            int length = number_label.length();
                            number_label.append(mandatoryFieldSuffix);
                            number_label.setSpan(
                                    new ForegroundColorSpan(ViewUtil.getAttributeColor(FormsActivity.this,R.attr.consents_form_error)), length, number_label.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            if(!input.containsKey("placetype") || !((String) input.get("placetype")).equalsIgnoreCase("update")) {
                                mandatoryInputs.add(key);
                            }
                        }
                        input_number_label.setText(number_label);

                        form_input_number.setTag(key);
                        // Same tap-to-focus behaviour as onTextFieldClick, tested against the
                        // whole row's opacity.
                        input_number_parent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(form_input_number.getAlpha() == 1 && !input_number.isFocused()) {
                                    input_number.setFocusable(true);
                                    input_number.setFocusableInTouchMode(true);
                                    input_number.requestFocus();
                                    ZCUtil.showKeyboard();
                                }
                            }
                        });

                        if (input.containsKey("placeid") && input.containsKey("placetype")) {
                            if (((String) input.get("placetype")).equalsIgnoreCase("add_before")) {
                                input_list_parent.addView(form_input_number, index);
                            } else if (((String) input.get("placetype")).equalsIgnoreCase("add_after")) {
                                input_list_parent.addView(form_input_number, index + 1);
                            } else if (((String) input.get("placetype")).equalsIgnoreCase("update")) {
                                input_list_parent.removeView(input_list_parent.findViewWithTag(input.get("placeid")));
                                input_list_parent.addView(form_input_number, index);
                            }
                        } else {
                            input_list_parent.addView(form_input_number);
                        }

                        break;
                    }

                    case "select":
                    // Select and dynamic_select rows share this builder; the option list, stored
                    // value and multiple flag are handed to SelectInputClickListener, which
                    // handles taps.
                    case "dynamic_select": {
                        boolean multiple = false;
                        if (input.containsKey("multiple") && (boolean) input.get("multiple")) {
                            multiple = true;
                        }
                        RelativeLayout form_input_select = (RelativeLayout) getLayoutInflater().inflate(R.layout.form_input_select, null);
                        FontTextView input_select_label = (FontTextView)form_input_select.findViewById(R.id.input_label);
                        input_select_label.setTextColor(ColorConstants.getOverlayColor(ViewUtil.getAttributeColor(FormsActivity.this,R.attr.consents_form_label_text),204));

                        SpannableStringBuilder select_label = new SpannableStringBuilder();
                        select_label.append((String)input.get("label"));

                        FontTextView input_select_hint = (FontTextView)form_input_select.findViewById(R.id.input_select_hint);
                        input_select_hint.setTextColor(ViewUtil.getAttributeColor(FormsActivity.this,R.attr.consents_form_hint));
                        String select_hint = (String)input.get("hint");
                        if(select_hint != null) {
                            input_select_hint.setText(select_hint);
                        }else {
                            input_select_hint.setVisibility(View.GONE);
                        }

                        FrameLayout input_select_frame = (FrameLayout)form_input_select.findViewById(R.id.input_parent);
                        RelativeLayout input_select_parent = (RelativeLayout)form_input_select.findViewById(R.id.input_select_parent);
                        input_select_parent.setMinimumHeight(defItemSize);
                        input_select_parent.setLayoutParams(input_frame_lp);
                        form_input_select.setLayoutParams(input_parent_lp);
                        input_select_parent.setBackground(getDrawable(R.drawable.consents_form_parent_background_idle));
                        FontTextView input_select = (FontTextView) form_input_select.findViewById(R.id.input_select_single);
                        input_select.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_consents_form_drop_down, 0);
                        Drawable[] mBuDra3 = input_select.getCompoundDrawables();
                        mBuDra3[2].setColorFilter(ViewUtil.getAttributeColor(FormsActivity.this, R.attr.consents_form_label_text), PorterDuff.Mode.SRC_ATOP);
                        if(isDarkTheme) {
                            mBuDra3[2].setAlpha(230);
                        }else {
                            mBuDra3[2].setAlpha(138);
                        }

                        FontTextView input_select_single = (FontTextView) form_input_select.findViewById(R.id.input_select_single);
                        input_select_single.setVisibility(View.VISIBLE);
                        if (input.containsKey("placeholder")) {
                            input_select_single.setHint((String) input.get("placeholder"));
                        }

                        String select_value = (String) input.get("value");
                        ArrayList<String> selectedTitlesArray = new ArrayList<>();
                        ArrayList<String> selectedValuesArray = new ArrayList<>();


                        ArrayList<HashMap> options = (ArrayList<HashMap>) input.get("options");
                        int refresh_cutoff = ZCUtil.getInteger(input.get("refresh_cutoff"));
                        ArrayList<FormSelectItem> selectItems = new ArrayList<>();
                        final boolean[] isFilterable = {false};
                        if (options != null) {
                            // Options with a "value" are choices and options without one are
                            // headings. In multiple mode a choice counts as selected when the
                            // stored value string contains its value; in single mode when it
                            // equals the value ignoring case, and then the label and value go
                            // straight to the text and tag.
                            for (HashMap option : options) {
                                HashMap optionHash = new HashMap<>();
                                if (option.containsKey("value")) {
                                    optionHash.put("label", option.get("label"));
                                    optionHash.put("value", option.get("value"));
                                    optionHash.put("isHeading",false);
                                    if (select_value != null) {
                                        if (multiple) {
                                            if (select_value.contains((String) option.get("value"))) {
                                                optionHash.put("isSelected", true);
                                                selectedTitlesArray.add((String) option.get("label"));
                                                selectedValuesArray.add((String)option.get("value"));
                                            }
                                        } else {
                                            if (select_value.equalsIgnoreCase((String) option.get("value"))) {
                                                input_select_single.setText((String) option.get("label"));
                                                input_select_single.setTag((String) option.get("value") );
                                            }
                                        }
                                    }

                                }else {
                                    optionHash.put("label", option.get("label"));
                                    optionHash.put("isHeading",true);
                                }
                                selectItems.add(new FormSelectItem((String)option.get("label"),optionHash));

                                // A heading's own "options" are added after it as choices; their
                                // labels, joined with ",", are stored as the heading's "heading"
                                // text.
                                if (option.containsKey("options")) {
                                    ArrayList<HashMap> sub_options = (ArrayList<HashMap>) option.get("options");
                                    ArrayList<String> select_titles = new ArrayList<>();
                                    for (HashMap sub_option : sub_options) {
                                        if(sub_option.containsKey("value")) {
                                            HashMap subOptionHash = new HashMap<>();
                                            subOptionHash.put("label", sub_option.get("label"));
                                            subOptionHash.put("value", sub_option.get("value"));
                                            subOptionHash.put("isHeading",false);
                                            select_titles.add((String) sub_option.get("label"));
                                            if (select_value != null) {
                                                if (multiple) {
                                                    if (select_value.contains((String) sub_option.get("value"))) {
                                                        subOptionHash.put("isSelected", true);
                                                        selectedTitlesArray.add((String) sub_option.get("label"));
                                                        selectedValuesArray.add((String) sub_option.get("value"));
                                                    }
                                                } else {
                                                    if (select_value.equalsIgnoreCase((String) sub_option.get("value"))) {
                                                        input_select_single.setText((String) sub_option.get("label"));
                                                        input_select_single.setTag((String) sub_option.get("value") );
                                                    }
                                                }
                                            }

                                            selectItems.add(new FormSelectItem((String)sub_option.get("label"),subOptionHash));

                                        }
                                    }
                                    if (select_titles.size() > 0) {
                                        String select_title = "";
                                        for (int i = 0; i < select_titles.size(); i++) {
                                            if (i == 0) {
                                                select_title = select_title + select_titles.get(i);
                                            } else {
                                                select_title = select_title + "," + select_titles.get(i);
                                            }
                                        }
                                        optionHash.put("heading", select_title);
                                    }
                                }
                            }
                            // Multiple selections show as labels joined by ", " and are tagged as
                            // values joined by ",": choices A=a1 and B=b2 give text "A, B" and tag
                            // "a1,b2".
                            if (selectedTitlesArray.size() > 0) {
                                String select_title = "";
                                String select_value_updated = "";
                                for (int i = 0; i < selectedTitlesArray.size(); i++) {
                                    if (i == 0) {
                                        select_title = select_title + selectedTitlesArray.get(i);
                                        select_value_updated = select_value_updated + selectedValuesArray.get(i);
                                    } else {
                                        select_title = select_title + ", " + selectedTitlesArray.get(i);
                                        select_value_updated = select_value_updated + "," + selectedValuesArray.get(i);
                                    }
                                }
                                input_select_single.setText((String) select_title);
                                input_select_single.setTag((String) select_value_updated );
                            }
                        }

                        setScrollingBehaviour(input_select_single,input_select_parent);

                        if (input.containsKey("disabled") && (boolean)input.get("disabled")) {
                            form_input_select.setAlpha(0.38f);
                            form_input_select.setFocusable(false);
                            input_select_single.setFocusable(false);
                        }else{
                            input_select_single.setFocusable(true);
                        }

                        FormsFocusChangeListener changeListener = new FormsFocusChangeListener(FormsActivity.this,input_select_parent,input_select_label,input_select_hint,select_hint,type,1);

                        input_select_single.setOnFocusChangeListener(changeListener);
                        Hashtable<String,ArrayList<String>> prechecked_values = new Hashtable<>();

                        input_select_parent.setOnClickListener(new SelectInputClickListener(FormsActivity.this, form_input_select,
                                input_select_single, selectItems, input, multiple, key, type, isFilterable, prechecked_values,
                                refresh_cutoff));

                        input_select_single.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                showFocusedLabelParent(FormsActivity.this,input_select_single,input_select_hint,select_hint,input_select_label,select_label,input_select_parent);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });


                        if (input.containsKey("mandatory") && (boolean) input.get("mandatory")) {
                            int length = select_label.length();
                            select_label.append(mandatoryFieldSuffix);
                            select_label.setSpan(
                                    new ForegroundColorSpan(ViewUtil.getAttributeColor(FormsActivity.this,R.attr.consents_form_error)), length, select_label.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            if(!input.containsKey("placetype") || !((String) input.get("placetype")).equalsIgnoreCase("update")) {
                                mandatoryInputs.add(key);
                            }
                        }
                        input_select_label.setText(select_label);

                        form_input_select.setTag(key);

                        if (input.containsKey("placeid") && input.containsKey("placetype")) {
                            if (((String) input.get("placetype")).equalsIgnoreCase("add_before")) {
                                input_list_parent.addView(form_input_select, index);
                            } else if (((String) input.get("placetype")).equalsIgnoreCase("add_after")) {
                                input_list_parent.addView(form_input_select, index + 1);
                            } else if (((String) input.get("placetype")).equalsIgnoreCase("update")) {
                                input_list_parent.removeView(input_list_parent.findViewWithTag(input.get("placeid")));
                                input_list_parent.addView(form_input_select, index);
                            }
                        } else {
                            input_list_parent.addView(form_input_select);
                        }
                        break;
                    }
                    case "date": {
                        // Date rows use a non-editable text view; taps open the date dialog
                        // through DatePickerClickListener, and DateSetDispatcher writes the picked
                        // date back.
                        RelativeLayout form_input_date = (RelativeLayout) getLayoutInflater().inflate(R.layout.form_input_date, null);
                        FontTextView input_date_label = (FontTextView)form_input_date.findViewById(R.id.input_label);
                        input_date_label.setTextColor(ColorConstants.getOverlayColor(ViewUtil.getAttributeColor(FormsActivity.this,R.attr.consents_form_label_text),204));
                        SpannableStringBuilder date_label = new SpannableStringBuilder();
                        date_label.append((String)input.get("label"));

                        FontTextView input_date_hint = (FontTextView)form_input_date.findViewById(R.id.input_text_hint);
                        input_date_hint.setTextColor(ViewUtil.getAttributeColor(FormsActivity.this,R.attr.consents_form_hint));
                        String date_hint = (String)input.get("hint");
                        if(date_hint != null) {
                            input_date_hint.setText(date_hint);
                        }else {
                            input_date_hint.setVisibility(View.GONE);
                        }

                        FrameLayout input_date_frame = (FrameLayout)form_input_date.findViewById(R.id.input_parent);
                        RelativeLayout input_date_parent = (RelativeLayout)form_input_date.findViewById(R.id.input_text_parent);
                        input_date_parent.setMinimumHeight(defItemSize);
                        input_date_parent.setLayoutParams(input_frame_lp);
                        form_input_date.setLayoutParams(input_parent_lp);
                        input_date_parent.setBackground(getDrawable(R.drawable.consents_form_parent_background_idle));

                        Calendar calendar = Calendar.getInstance();
                        final int year = calendar.get(Calendar.YEAR);
                        final int month = calendar.get(Calendar.MONTH);
                        final int day_of_month = calendar.get(Calendar.DAY_OF_MONTH);
                        FontTextView input_date = (FontTextView) form_input_date.findViewById(R.id.input_text);
                        // dd/MM/yyyy is the display pattern; onDateFieldClick and getFormValue
                        // parse the row text back with the same pattern.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                        Calendar placeholderCalendar = Calendar.getInstance();

                        placeholderCalendar.set(year, month, day_of_month);
                        // The hint shows today's date in the display pattern, prefixed with "Ex :
                        // ".
                        String placeholderDate = "Ex : " + dateFormat.format(placeholderCalendar.getTime());
                        input_date.setHint(placeholderDate);
                        input_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_consents_form_due_date, 0);
                        Drawable[] mBuDra4 = input_date.getCompoundDrawables();
                        mBuDra4[2].setColorFilter(ViewUtil.getAttributeColor(FormsActivity.this, R.attr.consents_form_label_text), PorterDuff.Mode.SRC_ATOP);
                        if(isDarkTheme) {
                            mBuDra4[2].setAlpha(230);
                        }else {
                            mBuDra4[2].setAlpha(138);
                        }
                        String date_value = (String) input.get("value");
                        if(date_value != null) {
                            Calendar valueCalendar = Calendar.getInstance();
                            try {
                                // Stored values arrive as yyyy-MM-dd. An unparsable one leaves the
                                // calendar at now, so the row shows today's date while its tag
                                // keeps the raw stored text.
                                valueCalendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date_value));
                            } catch (ParseException e) {
                                Log.getStackTraceString(e);
                            }
                            String formattedDate = dateFormat.format(valueCalendar.getTime());
                            if(formattedDate != null) {
                                input_date.setText(formattedDate);
                                input_date.setTag(date_value);
                            }
                        }

                        input_date_parent.setClickable(true);

                        setScrollingBehaviour(input_date,input_date_parent);

                        if (input.containsKey("disabled") && (boolean) input.get("disabled")) {
                            form_input_date.setAlpha(0.38f);
                            form_input_date.setFocusable(false);
                            input_date.setFocusable(false);
                        }else {
                            input_date.setFocusable(true);
                        }

                        FormsFocusChangeListener changeListener = new FormsFocusChangeListener(FormsActivity.this,input_date_parent,input_date_label,input_date_hint,date_hint,type,2);
                        input_date.setOnFocusChangeListener(changeListener);

                        DateSetDispatcher dateSetDispatcher = new DateSetDispatcher(FormsActivity.this,input_date,dateFormat,input,key,1);

                        DatePickerClickListener datePickerClickListener = new DatePickerClickListener(FormsActivity.this,form_input_date,input_date,dateSetDispatcher,year,month,day_of_month,1);
                        input_date_parent.setOnClickListener(datePickerClickListener);

                        input_date.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                showFocusedLabelParent(FormsActivity.this,input_date,input_date_hint,date_hint,input_date_label,date_label,input_date_parent);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });




                        if (input.containsKey("mandatory") && (boolean) input.get("mandatory")) {
                            int length = date_label.length();
                            date_label.append(mandatoryFieldSuffix);
                            date_label.setSpan(
                                    new ForegroundColorSpan(ViewUtil.getAttributeColor(FormsActivity.this,R.attr.consents_form_error)), length, date_label.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            if(!input.containsKey("placetype") || !((String) input.get("placetype")).equalsIgnoreCase("update")) {
                                mandatoryInputs.add(key);
                            }
                        }
                        input_date_label.setText(date_label);

                        form_input_date.setTag(key);
                        if (input.containsKey("placeid") && input.containsKey("placetype")) {
                            if (((String) input.get("placetype")).equalsIgnoreCase("add_before")) {
                                input_list_parent.addView(form_input_date, index);
                            } else if (((String) input.get("placetype")).equalsIgnoreCase("add_after")) {
                                input_list_parent.addView(form_input_date, index + 1);
                            } else if (((String) input.get("placetype")).equalsIgnoreCase("update")) {
                                input_list_parent.removeView(input_list_parent.findViewWithTag(input.get("placeid")));
                                input_list_parent.addView(form_input_date, index);
                            }
                        } else {
                            input_list_parent.addView(form_input_date);
                        }
                        break;
                    }
                    case "textarea":
                    {

                        // Text areas use their own layout but the same nesting as text rows, so
                        // getFormValue reads them with the same walk.
                        RelativeLayout form_input_text_area = (RelativeLayout) getLayoutInflater().inflate(R.layout.form_input_text_area, null);
                        FontTextView input_text_area_label = (FontTextView)form_input_text_area.findViewById(R.id.input_label);
                        input_text_area_label.setTextColor(ColorConstants.getOverlayColor(ViewUtil.getAttributeColor(FormsActivity.this,R.attr.consents_form_label_text),204));
                        SpannableStringBuilder text_area_label = new SpannableStringBuilder();
                        text_area_label.append((String)input.get("label"));

                        FontTextView input_text_area_hint = (FontTextView)form_input_text_area.findViewById(R.id.input_text_hint);
                        input_text_area_hint.setTextColor(ViewUtil.getAttributeColor(FormsActivity.this,R.attr.consents_form_hint));
                        String text_area_hint = (String)input.get("hint");
                        if(text_area_hint != null) {
                            input_text_area_hint.setText(text_area_hint);
                        }else {
                            input_text_area_hint.setVisibility(View.GONE);
                        }

                        FrameLayout input_text_area_frame = (FrameLayout)form_input_text_area.findViewById(R.id.input_parent);
                        RelativeLayout input_text_area_parent = (RelativeLayout)form_input_text_area.findViewById(R.id.input_text_parent);
                        input_text_area_parent.setMinimumHeight(defItemSize);
                        input_text_area_parent.setLayoutParams(input_frame_lp);
                        form_input_text_area.setLayoutParams(input_parent_lp);
                        input_text_area_parent.setBackground(getDrawable(R.drawable.consents_form_parent_background_idle));
                        EditText input_text_area = (EditText) form_input_text_area.findViewById(R.id.input_text);
                        if (input.containsKey("placeholder")) {
                            input_text_area.setHint((String)input.get("placeholder"));
                        }
                        String text_area_value = (String)input.get("value");
                        if(text_area_value != null) {
                            input_text_area.setText(text_area_value);
                        }
                        setScrollingBehaviour(input_text_area,input_text_area_parent);
                        if (input.containsKey("disabled") && (boolean)input.get("disabled")) {
                            form_input_text_area.setAlpha(0.38f);
                            form_input_text_area.setFocusable(false);
                            input_text_area.setFocusable(false);
                        }else {

                            input_text_area.setFocusable(true);
                        }

                        final String finalType = type;
                        input_text_area.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean b) {
                                applyFocusColor(input_text_area_parent,input_text_area_label,input_text_area_hint,text_area_hint,b,finalType);
                            }
                        });
                        input_text_area.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                showFocusedInputParent(FormsActivity.this,input_text_area,input_text_area_hint,text_area_hint,input_text_area_label,text_area_label,input_text_area_parent);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });

                        if (input.containsKey("mandatory") && (boolean) input.get("mandatory")) {
                            int length = text_area_label.length();
                            text_area_label.append(mandatoryFieldSuffix);
                            text_area_label.setSpan(
                                    new ForegroundColorSpan(ViewUtil.getAttributeColor(FormsActivity.this,R.attr.consents_form_error)), length, text_area_label.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            if(!input.containsKey("placetype") || !((String) input.get("placetype")).equalsIgnoreCase("update")) {
                                mandatoryInputs.add(key);
                            }
                        }
                        input_text_area_label.setText(text_area_label);

                        form_input_text_area.setTag(key);
                        input_text_area_parent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(form_input_text_area.getAlpha() == 1 && !input_text_area.isFocused()) {
                                    input_text_area.setFocusable(true);
                                    input_text_area.setFocusableInTouchMode(true);
                                    input_text_area.requestFocus();
                                    ZCUtil.showKeyboard();
                                }
                            }
                        });

                        if (input.containsKey("placeid") && input.containsKey("placetype")) {
                            if (((String) input.get("placetype")).equalsIgnoreCase("add_before")) {
                                input_list_parent.addView(form_input_text_area, index);
                            } else if (((String) input.get("placetype")).equalsIgnoreCase("add_after")) {
                                input_list_parent.addView(form_input_text_area, index + 1);
                            } else if (((String) input.get("placetype")).equalsIgnoreCase("update")) {
                                input_list_parent.removeView(input_list_parent.findViewWithTag(input.get("placeid")));
                                input_list_parent.addView(form_input_text_area, index);
                            }
                        } else {
                            input_list_parent.addView(form_input_text_area);
                        }

                        break;
                    }
                    case "native_select": {

                        boolean nativeSelectMultiple = false;
                        if (input.containsKey("multiple") && (boolean) input.get("multiple")) {
                            nativeSelectMultiple = true;
                        }
                        // data_source names the list the native picker draws from; it is also the
                        // key of the row's tag table.
                        String data_source = (String)input.get("data_source");

                        int finalData_source_type = 0;


                        // The source becomes the number sent to the picker: contacts 1,
                        // conversations 2, channels 3, teams 4; any other string keeps 0.
                        switch (data_source) {
                            case "contacts":
                                finalData_source_type = 1;
                                break;
                            case "channels":
                                finalData_source_type = 3;
                                break;

                            case "teams":
                                finalData_source_type = 4;
                                break;

                            case "conversations":
                                finalData_source_type = 2;
                                break;
                        }

                        RelativeLayout form_input_native_select = (RelativeLayout) getLayoutInflater().inflate(R.layout.form_input_native_select, null);
                        FontTextView input_native_select_label = (FontTextView)form_input_native_select.findViewById(R.id.input_label);
                        input_native_select_label.setTextColor(ColorConstants.getOverlayColor(ViewUtil.getAttributeColor(FormsActivity.this,R.attr.consents_form_label_text),204));
                        FontTextView input_native_select_hint = (FontTextView)form_input_native_select.findViewById(R.id.input_text_hint);
                        input_native_select_hint.setTextColor(ViewUtil.getAttributeColor(FormsActivity.this,R.attr.consents_form_hint));
                        String native_select_hint = (String)input.get("hint");
                        if(native_select_hint != null) {
                            input_native_select_hint.setText(native_select_hint);
                        }else {
                            input_native_select_hint.setVisibility(View.GONE);
                        }
                        SpannableStringBuilder native_select_label = new SpannableStringBuilder();
                        native_select_label.append((String)input.get("label"));

                        FrameLayout input_native_select_frame = (FrameLayout)form_input_native_select.findViewById(R.id.input_parent);
                        RelativeLayout input_native_select_parent = (RelativeLayout)form_input_native_select.findViewById(R.id.input_text_parent);
                        input_native_select_parent.setMinimumHeight(defItemSize);
                        input_native_select_parent.setLayoutParams(input_frame_lp);
                        form_input_native_select.setLayoutParams(input_parent_lp);
                        input_native_select_parent.setBackground(getDrawable(R.drawable.consents_form_parent_background_idle));
                        FontTextView input_native_select = (FontTextView) form_input_native_select.findViewById(R.id.input_text);

                        if (input.containsKey("placeholder")) {
                            input_native_select.setHint((String)input.get("placeholder"));
                        }

                        // This row's icon comes from its layout rather than being set here; index
                        // 2 is tinted the same way as the other rows' icons.
                        Drawable[] mBuDra6 = input_native_select.getCompoundDrawables();
                        mBuDra6[2].setColorFilter(ViewUtil.getAttributeColor(FormsActivity.this, R.attr.consents_form_label_text), PorterDuff.Mode.SRC_ATOP);
                        if(isDarkTheme) {
                            mBuDra6[2].setAlpha(230);
                        }else {
                            mBuDra6[2].setAlpha(138);
                        }

                        // The stored value may be a list of {value, label} maps or a single map,
                        // which is wrapped into a list.
                        if(input.containsKey("value")) {
                            Object valueObject = (Object) input.get("value");
                            ArrayList<HashMap> valueArray = null;
                            if (valueObject instanceof ArrayList) {
                                valueArray = (ArrayList<HashMap>) input.get("value");
                            } else if (valueObject instanceof HashMap) {
                                valueArray = new ArrayList<>();
                                valueArray.add((HashMap) valueObject);
                            }

                            if(valueArray != null) {
                                String selected_text = "";
                                ArrayList<String> native_select_values = new ArrayList<>();
                                ArrayList<String> native_select_titles = new ArrayList<>();
                                // Stored picks show as their labels joined by ", " and are kept as
                                // ids and titles for preselection; the text view's tag becomes
                                // {data_source: ids}, the shape getFormValue submits. Picks
                                // labelled A and B show "A, B".
                                for (HashMap optionHash : valueArray) {
                                    if(optionHash.containsKey("value")) {
                                        native_select_values.add((String) optionHash.get("value"));
                                    }
                                    if(optionHash.containsKey("label")) {
                                        native_select_titles.add((String) optionHash.get("label"));
                                        if (selected_text.equalsIgnoreCase("")) {
                                            selected_text = selected_text + optionHash.get("label");
                                        } else {
                                            selected_text = selected_text + ", " + optionHash.get("label");
                                        }
                                    }
                                }
                                selected_native_select_ids.put(key, native_select_values);
                                selected_native_select_titles.put(key, native_select_titles);
                                input_native_select.setText(selected_text);
                                Hashtable<String, ArrayList<String> > native_select_tagtable = new Hashtable<>();
                                native_select_tagtable.put(data_source, native_select_values);
                                input_native_select.setTag(native_select_tagtable);

                            }
                        }

                        native_select_textViews.add(input_native_select);

                        setScrollingBehaviour(input_native_select,input_native_select_parent);

                        if (input.containsKey("disabled") && (boolean)input.get("disabled")) {
                            form_input_native_select.setAlpha(0.38f);
                            form_input_native_select.setFocusable(false);
                            input_native_select.setFocusable(false);
                        }else{

                            input_native_select.setFocusable(true);
                        }

                        input_native_select.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean b) {
                                applyFocusColor(input_native_select_parent,input_native_select_label,input_native_select_hint,native_select_hint,b,type);
                            }
                        });

                        int finalData_source_type1 = finalData_source_type;

                        ArrayList filter = new ArrayList<>();

                        if (input.containsKey("filter")) {
                            filter = (ArrayList) input.get("filter");
                        }

                        final ArrayList filterArray = filter;
                        final boolean finalNativeSelectMultiple = nativeSelectMultiple;
                        // Opens FormsNativeSelectActivity with request code 105 when the row is
                        // enabled, passing the multiple flag, the filter, max_selections when
                        // multiple, the source type and name, the row's index in
                        // native_select_textViews, the input name, whether to run the change
                        // request, and any earlier picks for preselection.
                        input_native_select_parent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if(form_input_native_select.getAlpha() == 1) {
                                    ViewUtil.hideSoftKeyboard(FormsActivity.this);
                                    Intent intent = new Intent(FormsActivity.this, FormsNativeSelectActivity.class);
                                    Bundle args = new Bundle();
                                    args.putBoolean("isNativeSelectMultiple", finalNativeSelectMultiple);
                                    args.putParcelableArrayList("filter", filterArray);
                                    if (finalNativeSelectMultiple && input.containsKey("max_selections") ) {
                                        args.putInt("max_selections", (int) input.get("max_selections"));
                                    }
                                    args.putInt("data_source_type", finalData_source_type1);
                                    // The index is looked up at tap time, so it reflects removals
                                    // of other native rows since the build.
                                    int textViewindex = native_select_textViews.indexOf(input_native_select);
                                    args.putInt("textViewindex", textViewindex);
                                    args.putString("keyname", key);
                                    args.putString("data_source", data_source);
                                    if(input.containsKey("trigger_on_change") && (boolean) input.get("trigger_on_change")) {
                                        args.putBoolean("isOnChange", true);
                                    }

                                    if (selected_native_select_ids.containsKey(key)) {
                                        args.putStringArrayList("selected_native_select_ids", selected_native_select_ids.get(key));
                                        args.putStringArrayList("selected_native_select_titles", selected_native_select_titles.get(key));
                                        args.putIntegerArrayList("selected_native_select_positions", selected_native_select_positions.get(key));
                                    }
                                    intent.putExtras(args);
                                    startActivityForResult(intent, 105);
                                    input_native_select.setFocusable(true);
                                    input_native_select.setFocusableInTouchMode(true);
                                    input_native_select.requestFocus();
                                }
                            }
                        });

                        input_native_select.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                showFocusedLabelParent(FormsActivity.this,input_native_select,input_native_select_hint,native_select_hint,input_native_select_label,native_select_label,input_native_select_parent);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });


                        if (input.containsKey("mandatory") && (boolean) input.get("mandatory")) {
                            int length = native_select_label.length();
                            native_select_label.append(mandatoryFieldSuffix);
                            native_select_label.setSpan(
                                    new ForegroundColorSpan(ViewUtil.getAttributeColor(FormsActivity.this,R.attr.consents_form_error)), length, native_select_label.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            if(!input.containsKey("placetype") || !((String) input.get("placetype")).equalsIgnoreCase("update")) {
                                mandatoryInputs.add(key);
                            }
                        }

                        input_native_select_label.setText(native_select_label);

                        form_input_native_select.setTag(key);



                        if (input.containsKey("placeid") && input.containsKey("placetype")) {
                            if (((String) input.get("placetype")).equalsIgnoreCase("add_before")) {
                                input_list_parent.addView(form_input_native_select, index);
                            } else if (((String) input.get("placetype")).equalsIgnoreCase("add_after")) {
                                input_list_parent.addView(form_input_native_select, index + 1);
                            } else if (((String) input.get("placetype")).equalsIgnoreCase("update")) {
                                // For update, the old row's value view is dropped from
                                // native_select_textViews and the stored picks for the name are
                                // cleared, so the index and preselection refer to the new row.
                                View old_native_select = input_list_parent.findViewWithTag(input.get("placeid"));
                                input_list_parent.removeView(old_native_select);
                                input_list_parent.addView(form_input_native_select, index);
                                if (old_native_select != null) {
                                    native_select_textViews.remove(old_native_select.findViewById(R.id.input_text));
                                }
                                selected_native_select_ids.remove(key);
                                selected_native_select_titles.remove(key);
                                selected_native_select_positions.remove(key);
                            }
                        } else {
                            input_list_parent.addView(form_input_native_select);
                        }
                        break;
                    }
                    case "file":
                    {


                        // File inputs allow several files unless "multiple" is false; the limit
                        // comes from processMaxSelections.
                        boolean isFileMultiple = true;
                        if (input.containsKey("multiple")) {
                            isFileMultiple = (Boolean) input.get("multiple");
                        }
                        int maxSelection = processMaxSelections(input);

                        RelativeLayout form_input_file = (RelativeLayout) getLayoutInflater().inflate(R.layout.form_input_file, null);
                        FontTextView input_file_label = (FontTextView)form_input_file.findViewById(R.id.input_label);
                        input_file_label.setTextColor(ViewUtil.getAttributeColor(FormsActivity.this,R.attr.consents_form_text));
                        SpannableStringBuilder file_label = new SpannableStringBuilder();
                        file_label.append((String)input.get("label"));


                        FontTextView input_file_warning_hint = (FontTextView)form_input_file.findViewById(R.id.input_file_warning);
                        String warning_hint = (String)input.get("hint");

                        if(warning_hint != null) {
                            input_file_warning_hint.setText(warning_hint);
                        }else {
                            input_file_warning_hint.setVisibility(View.GONE);
                        }


                        FontTextView input_file_hint = (FontTextView)form_input_file.findViewById(R.id.input_file_hint);
                        input_file_hint.setTextColor(ViewUtil.getAttributeColor(FormsActivity.this, R.attr.consents_form_hint));
                        String file_hint = null;
                        if(input.containsKey("placeholder")){
                            file_hint = (String)input.get("placeholder");
                        }
                        input_file_hint.setText(file_hint);

                        String file_placeholder;
                        if(isFileMultiple) {
                            // The placeholder states the limit; a multiple input without
                            // "max_selections" shows 10.
                            file_placeholder = getResources().getString(R.string.consents_form_file_placeholder_multiple,maxSelection);
                        }else {
                            file_placeholder = getResources().getString(R.string.consents_form_file_placeholder_single);
                        }

                        LinearLayout input_file_parent = (LinearLayout)form_input_file.findViewById(R.id.input_file_parent);
                        input_file_parent.setMinimumHeight(defItemSize);
                        form_input_file.setLayoutParams(input_parent_lp);

                        ImageView file_img = (ImageView) form_input_file.findViewById(R.id.input_file_att);
                        file_img.setColorFilter(ViewUtil.getAttributeColor(FormsActivity.this, R.attr.consents_form_file_label));
                        FontTextView input_file = (FontTextView) form_input_file.findViewById(R.id.input_file);
                        final String final_warning_hint = file_hint;
                        ViewUtil.setFont(cliqUser,input_file, FontUtil.getTypeface("Roboto-Medium"),style,true);
                        input_file.setText(file_placeholder);


                        if (input.containsKey("disabled") && (boolean)input.get("disabled")) {
                            form_input_file.setAlpha(0.38f);
                            form_input_file.setEnabled(false);
                            input_file.setFocusable(false);
                        }else {

                            input_file.setFocusable(true);
                        }
                        input_file.clearFocus();

                        input_file.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }


                        });

                        if (input.containsKey("mandatory") && (boolean) input.get("mandatory")) {
                            if(!input.containsKey("placetype") || !((String) input.get("placetype")).equalsIgnoreCase("update")) {
                                mandatoryInputs.add(key);
                            }
                        }
                        input_file_label.setText(file_label);

                        ViewUtil.setFont(cliqUser,input_file_label, FontUtil.getTypeface("Roboto-Medium"),style,true);
                        form_input_file.setTag(key);
                        final boolean finalIsFileMultiple = isFileMultiple;

                        // Tapping an enabled file row paints it focused, hides the keyboard and
                        // opens the system file chooser, or asks for storage permission first
                        // where the check below requires it.
                        input_file_parent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if (form_input_file.getAlpha() == 1) {
                                    applyFocusColor(input_file_parent, input_file_label, input_file_hint, final_warning_hint, true, type);
                                    ViewUtil.hideSoftKeyboard(FormsActivity.this);
                                    int currentAPIVersion = Build.VERSION.SDK_INT;
                                    // The file picker opens on Android 13 and later, or when the
                                    // API level is above 22 and write-storage permission is
                                    // granted. In every other
                                    // case, a blocked permission shows a dialog, and otherwise
                                    // permission is requested with code 200.
                                    if (currentAPIVersion >= Build.VERSION_CODES.TIRAMISU || currentAPIVersion > 22 && ContextCompat.checkSelfPermission(FormsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                        intent.setType("*/*");
                                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, finalIsFileMultiple);
                                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                                        if (currentAPIVersion >= Build.VERSION_CODES.N) {
                                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        }
                                        Intent galleryintent = Intent.createChooser(intent, "Choose an action");
                                        // The request code carries the input's position: the input
                                        // at index 2 uses 302, which onActivityResult turns back
                                        // into index 2. inputs.indexOf runs at tap time, so it
                                        // follows later insertions and removals.
                                        startActivityForResult(galleryintent, inputs.indexOf(input) + 300);
                                    } else {
                                        if (ManifestPermissionUtil.containsBlockPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                            ManifestPermissionUtil.getAlertDialog(FormsActivity.getCliqUser(FormsActivity.this), FormsActivity.this, 200, getResources().getString(R.string.chat_dialog_send_photo));
                                        } else {
                                            ActivityCompat.requestPermissions(FormsActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
                                        }
                                    }
                                }
                            }
                        });
                        // A new adapter is made for each build; when a file list is already saved
                        // for this name (after recreation or an update), it is loaded into the
                        // adapter.
                        ArrayList<FormFile> fileArrayList = new ArrayList<>();

                        RecyclerView fileRecyclerView = getFilesRecyclerview(form_input_file);
                        // The adapter is given the shared fileIds table, the same one getFormValue
                        // reads the ids from.
                        FormFilesAdapter adapter = new FormFilesAdapter(cliqUser, FormsActivity.this, fileArrayList, key, input_file_hint, input_file_parent, maxSelection, fileIds);
                        fileRecyclerView.setAdapter(adapter);

                        if (formFilesListTable.containsKey(key)) {
                            try {
                                final ArrayList<FormFile> files = formFilesListTable.get(key);
                                if (files != null && !files.isEmpty()) {
                                    adapter.changeDataSet(files);
                                }
                            } catch (Exception ex) {
                                Log.getStackTraceString(ex);
                            }
                        }

                        if (input.containsKey("placeid") && input.containsKey("placetype")) {
                            if (((String) input.get("placetype")).equalsIgnoreCase("add_before")) {
                                input_list_parent.addView(form_input_file, index);
                            } else if (((String) input.get("placetype")).equalsIgnoreCase("add_after")) {
                                input_list_parent.addView(form_input_file, index + 1);
                            } else if (((String) input.get("placetype")).equalsIgnoreCase("update")) {
                                input_list_parent.removeView(input_list_parent.findViewWithTag(input.get("placeid")));
                                input_list_parent.addView(form_input_file, index);
                            }
                        } else {
                            input_list_parent.addView(form_input_file);
                        }

                        break;
                    }
                    case "catalogue": {


                        // Catalogue rows show a collapsible list of items from the input's
                        // "options"; the header toggles the section through CollapseClickListener.
                        RelativeLayout catalogue_input = (RelativeLayout) getLayoutInflater().inflate(R.layout.form_input_catalogue, null);
                        RecyclerView catalogueRecyclerView = (RecyclerView) catalogue_input.findViewById(R.id.cataloguerecyclerview);

                        TextView title = (TitleTextView) catalogue_input.findViewById(R.id.title);
                        TextView catalogue_hint = catalogue_input.findViewById(R.id.catalogue_hint);

                        ConstraintLayout header_layout = catalogue_input.findViewById(R.id.header_layout);

                        RelativeLayout collapsableview = catalogue_input.findViewById(R.id.collapsableview);
                        ImageView collapse_arrow = catalogue_input.findViewById(R.id.collapse_arrow);

                        CollapseClickListener collapseClickListener = new CollapseClickListener(FormsActivity.this,collapse_arrow,collapsableview,4);

                        header_layout.setOnClickListener(collapseClickListener);


                        ArrayList<HashMap> catalogueElements = (ArrayList<HashMap>) input.get("options");
                        CatalogueViewModel catalogueViewModel = new CatalogueViewModel();
                        // formId is the value handleFormOutput was called with: onCreate passes
                        // message_source's id, while action-driven rows get null.
                        catalogueElementsAdapter = new CatalogueElementsAdapter(cliqUser, FormsActivity.this, catalogueElements, formId, new Hashtable<String, String>(), catalogueViewModel, false);
                        catalogueRecyclerView.setLayoutManager(new LinearLayoutManager(FormsActivity.this));
                        catalogueRecyclerView.setAdapter(catalogueElementsAdapter);


                        catalogue_input.setTag(key);

                        title.setText((String)input.get("label"));
                        if (input.containsKey("hint")) {
                            String hint = (String)input.get("hint");
                            if(hint != null && !hint.isEmpty()) {
                                catalogue_hint.setText(hint);
                                catalogue_hint.setVisibility(View.VISIBLE);
                            }
                        }

                        if (input.containsKey("mandatory") && (boolean) input.get("mandatory")) {
                            // Only mandatory catalogues observe the view model, for both the
                            // has-items flag and the item counts.
                            catalogueViewModel.getHasCatalogueItems().observe(this, new CatalogueItemsObserver(this, 0));
                            catalogueViewModel.getItemsCountMap().observe(this, new CatalogueItemsObserver(this, 1));
                        }

                        if (input.containsKey("placeid") && input.containsKey("placetype")) {
                            if(((String)input.get("placetype")).equalsIgnoreCase("add_before")) {
                                input_list_parent.addView(catalogue_input,index);
                            }else if(((String)input.get("placetype")).equalsIgnoreCase("add_after")) {
                                input_list_parent.addView(catalogue_input,index+1);
                            }else if(((String)input.get("placetype")).equalsIgnoreCase("update")) {
                                input_list_parent.removeView(input_list_parent.findViewWithTag(input.get("placeid")));
                                input_list_parent.addView(catalogue_input, index);
                            }
                        } else {
                            input_list_parent.addView(catalogue_input);
                        }

                        break;
                    }
                    case "checkbox":
                    case "radio": {

                        // Checkbox and radio rows list their options in a RecyclerView driven by
                        // FormButtonsAdapter, which keeps the selected values getFormValue reads.
                        RelativeLayout form_input_buttons = (RelativeLayout) getLayoutInflater().inflate(R.layout.form_input_buttons, null);
                        form_input_buttons.setLayoutParams(input_parent_lp);
                        FontTextView input_buttons_label = (FontTextView) form_input_buttons.findViewById(R.id.input_label);
                        ViewUtil.setFont(cliqUser, input_buttons_label, FontUtil.getTypeface("Roboto-Medium"), style, true);
                        FontTextView input_buttons_hint = (FontTextView) form_input_buttons.findViewById(R.id.input_buttons_hint);
                        RecyclerView input_buttons_view = (RecyclerView) form_input_buttons.findViewById(R.id.input_buttons_view);
                        input_buttons_view.setNestedScrollingEnabled(false);
                        input_buttons_view.setLayoutManager(new LinearLayoutManager(this));

                        boolean disabled = false;
                        if (input.containsKey("disabled") && (boolean) input.get("disabled")) {
                            disabled = true;
                        }

                        if (disabled) {
                            form_input_buttons.setAlpha(0.38f);
                            form_input_buttons.setEnabled(false);
                            input_buttons_view.setEnabled(false);
                        } else {
                            input_buttons_view.setEnabled(true);
                        }

                        // Checkbox rows take "max_selections" when given, else 0; radio rows are
                        // set to 1 below.
                        int maxSelections = 0;
                        if (input.containsKey("max_selections")) {
                            maxSelections = ZCUtil.getInteger(input.get("max_selections"));
                        }
                        int buttonsType = 0;
                        // The adapter mode is 1 for checkbox and 2 for radio; any other type keeps
                        // 0.
                        if (type.equalsIgnoreCase("checkbox")) {
                            buttonsType = 1;
                        } else if (type.equalsIgnoreCase("radio")) {
                            buttonsType = 2;
                            maxSelections = 1;
                        }

                        String hint = null;
                        if (input.containsKey("hint")) {
                            hint = (String) input.get("hint");
                        }

                        boolean isTriggerOnChange = false;
                        if (input.containsKey("trigger_on_change") && (boolean) input.get("trigger_on_change")) {
                            isTriggerOnChange = true;
                        }


                        FormButtonsAdapter buttonsAdapter = new FormButtonsAdapter(cliqUser, FormsActivity.this, buttonsType, !disabled, maxSelections, input_buttons_hint, hint, type, key, isTriggerOnChange);
                        input_buttons_view.setAdapter(buttonsAdapter);

                        boolean mandatory = false;

                        SpannableStringBuilder buttons_label = new SpannableStringBuilder();
                        if (input.containsKey("mandatory") && (boolean) input.get("mandatory")) {
                            if (!input.containsKey("placetype") || !((String) input.get("placetype")).equalsIgnoreCase("update")) {
                                mandatoryInputs.add(key);
                            }
                            mandatory = true;
                        }

                        if (input.containsKey("label")) {
                            buttons_label.append((String) input.get("label"));
                            if (mandatory) {
                                int length = buttons_label.length();
                                buttons_label.append(mandatoryFieldSuffix);
                                buttons_label.setSpan(
                                        new ForegroundColorSpan(ViewUtil.getAttributeColor(FormsActivity.this,R.attr.consents_form_error)), length, buttons_label.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }

                        if (hint != null && !hint.isEmpty()) {
                            input_buttons_hint.setVisibility(View.VISIBLE);
                            input_buttons_hint.setText(hint);
                        } else {
                            input_buttons_hint.setVisibility(View.GONE);
                        }


                        if (!buttons_label.toString().isEmpty()) {
                            input_buttons_label.setText(buttons_label);
                        }


                        if (input.containsKey("options")) {
                            Object optionsObject = (Object) input.get("options");
                            ArrayList<HashMap> optionsArray = null;
                            if (optionsObject instanceof ArrayList) {
                                optionsArray = (ArrayList<HashMap>) input.get("options");
                            } else if (optionsObject instanceof HashMap) {
                                optionsArray = new ArrayList<>();
                                optionsArray.add((HashMap) optionsObject);
                            }

                            if (optionsArray != null) {
                                buttonsAdapter.changeDataSet(optionsArray);
                            }
                        }

                        // A stored value "x,y" preselects x and y; the parts are kept exactly as
                        // split, spaces included.
                        if (input.containsKey("value")) {
                            String values = (String) input.get("value");
                            List<String> list = Arrays.asList(values.split(","));
                            buttonsAdapter.setSelected_values(new ArrayList<>(list));
                        }

                        form_input_buttons.setTag(key);

                        if (input.containsKey("placeid") && input.containsKey("placetype")) {
                            if (((String) input.get("placetype")).equalsIgnoreCase("add_before")) {
                                input_list_parent.addView(form_input_buttons, index);
                            } else if (((String) input.get("placetype")).equalsIgnoreCase("add_after")) {
                                input_list_parent.addView(form_input_buttons, index + 1);
                            } else if (((String) input.get("placetype")).equalsIgnoreCase("update")) {
                                input_list_parent.removeView(input_list_parent.findViewWithTag(input.get("placeid")));
                                input_list_parent.addView(form_input_buttons, index);
                            }
                        } else {
                            input_list_parent.addView(form_input_buttons);
                        }

                        break;
                    }
                    // Datetime rows reuse the date layout; taps go through FormsViewClickListener,
                    // and the tag holds the serialized {"date_time", "time_zone_id"} table that
                    // getFormValue submits.
                    case "datetime": {
                        if (!isCalledTimeZone) {
                            // The time-zone list is requested only for the first datetime row of
                            // this screen, so the zone picker has data later; the callback does
                            // nothing.
                            TimeZoneDataSource.INSTANCE.fetchTimeZone(cliqUser,() -> null);
                            isCalledTimeZone = true;
                        }
                        RelativeLayout form_input_date_time = (RelativeLayout) getLayoutInflater().inflate(R.layout.form_input_date, null);
                        FontTextView input_date_time_label = (FontTextView)form_input_date_time.findViewById(R.id.input_label);
                        input_date_time_label.setTextColor(ColorConstants.getOverlayColor(ViewUtil.getAttributeColor(FormsActivity.this,R.attr.consents_form_label_text),204));
                        SpannableStringBuilder date_time_label = new SpannableStringBuilder();
                        date_time_label.append((String)input.get("label"));

                        FontTextView input_date_time_hint = (FontTextView)form_input_date_time.findViewById(R.id.input_text_hint);
                        input_date_time_hint.setTextColor(ViewUtil.getAttributeColor(FormsActivity.this,R.attr.consents_form_hint));
                        String date_time_hint = (String)input.get("hint");
                        if(date_time_hint != null) {
                            input_date_time_hint.setText(date_time_hint);
                        }else {
                            input_date_time_hint.setVisibility(View.GONE);
                        }

                        RelativeLayout input_date_time_parent = (RelativeLayout)form_input_date_time.findViewById(R.id.input_text_parent);
                        input_date_time_parent.setMinimumHeight(defItemSize);
                        input_date_time_parent.setLayoutParams(input_frame_lp);
                        form_input_date_time.setLayoutParams(input_parent_lp);
                        input_date_time_parent.setBackground(getDrawable(R.drawable.consents_form_parent_background_idle));

                        FontTextView input_date_time = (FontTextView) form_input_date_time.findViewById(R.id.input_text);
                        if (input.containsKey("placeholder")) {
                            input_date_time.setHint((String)input.get("placeholder"));
                        }
                        input_date_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_consents_form_due_date, 0);
                        Drawable[] mBuDra6 = input_date_time.getCompoundDrawables();
                        mBuDra6[2].setColorFilter(ViewUtil.getAttributeColor(FormsActivity.this, R.attr.consents_form_label_text), PorterDuff.Mode.SRC_ATOP);
                        if(isDarkTheme) {
                            mBuDra6[2].setAlpha(230);
                        }else {
                            mBuDra6[2].setAlpha(138);
                        }
                        // Display patterns: day, month and 12-hour time without the year when the
                        // date is in the current year, with the year otherwise; dateStringFormat
                        // is the stored and submitted form.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM, hh:mm aaa");
                        SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd MMM yyyy, hh:mm aaa");
                        SimpleDateFormat dateStringFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
                        Calendar year =  Calendar.getInstance();

                        Object dateObj = (Object)input.get("value");
                        if (dateObj != null) {
                            if (dateObj instanceof HashMap) {
                                try {
                                    HashMap dateHash = (HashMap) dateObj;
                                    String date = (String) dateHash.get("date_time");
                                    String time_zone_id = (String) dateHash.get("time_zone_id");
                                    // Both "date_time" and "time_zone_id" must be present for the
                                    // stored value to show; an empty zone id shows the date alone.
                                    if (date != null && time_zone_id != null) {
                                        Date selectedDate = dateStringFormat.parse(date);

                                        String parsedDate;

                                        // Date.getYear counts from 1900, hence the + 1900 before
                                        // comparing with the calendar year.
                                        if(selectedDate.getYear()+1900 == year.get(Calendar.YEAR)) {
                                            parsedDate = dateFormat.format(selectedDate);
                                        }else {
                                            parsedDate = dateFormat2.format(selectedDate);
                                        }

                                        if(!time_zone_id.isEmpty()) {
                                            input_date_time.setText(parsedDate+", "+time_zone_id);
                                        }else {
                                            input_date_time.setText(parsedDate);
                                        }

                                        // The tag keeps the whole stored map serialized, the same
                                        // shape onDateTimeDoneClick writes.
                                        input_date_time.setTag(HttpDataWraper.getString(dateObj));
                                    }
                                } catch (Exception e) {
                                    Log.getStackTraceString(e);
                                }
                            }
                        }

                        input_date_time_parent.setClickable(true);

                        setScrollingBehaviour(input_date_time,input_date_time_parent);

                        if (input.containsKey("disabled") && (boolean) input.get("disabled")) {
                            form_input_date_time.setAlpha(0.38f);
                            form_input_date_time.setFocusable(false);
                            input_date_time.setFocusable(false);
                        }else {

                            input_date_time.setFocusable(true);
                        }

                        FormsFocusChangeListener changeListener = new FormsFocusChangeListener(FormsActivity.this,input_date_time_parent,input_date_time_label,input_date_time_hint,date_time_hint,type,3);
                        input_date_time.setOnFocusChangeListener(changeListener);


                        input_date_time_parent.setOnClickListener(new FormsViewClickListener(FormsActivity.this,form_input_date_time,input_date_time,dateStringFormat,year,dateFormat,dateFormat2,input,key,1));


                        input_date_time.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                showFocusedLabelParent(FormsActivity.this,input_date_time,input_date_time_hint,date_time_hint,input_date_time_label,date_time_label,input_date_time_parent);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });


                        if (input.containsKey("mandatory") && (boolean) input.get("mandatory")) {
                            int length = date_time_label.length();
                            date_time_label.append(mandatoryFieldSuffix);
                            date_time_label.setSpan(
                                    new ForegroundColorSpan(ViewUtil.getAttributeColor(FormsActivity.this,R.attr.consents_form_error)), length, date_time_label.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            if(!input.containsKey("placetype") || !((String) input.get("placetype")).equalsIgnoreCase("update")) {
                                mandatoryInputs.add(key);
                            }
                        }

                        input_date_time_label.setText(date_time_label);

                        form_input_date_time.setTag(key);

                        if (input.containsKey("placeid") && input.containsKey("placetype")) {
                            if (((String) input.get("placetype")).equalsIgnoreCase("add_before")) {
                                input_list_parent.addView(form_input_date_time, index);
                            } else if (((String) input.get("placetype")).equalsIgnoreCase("add_after")) {
                                input_list_parent.addView(form_input_date_time, index + 1);
                            } else if (((String) input.get("placetype")).equalsIgnoreCase("update")) {
                                input_list_parent.removeView(input_list_parent.findViewWithTag(input.get("placeid")));
                                input_list_parent.addView(form_input_date_time, index);
                            }
                        } else {
                            input_list_parent.addView(form_input_date_time);
                        }
                        break;
                    }
                    // Location rows open FormsLocationActivity with request code 107;
                    // onActivityResult writes the picked place back to the views whose ids were
                    // sent.
                    case "location": {
                        RelativeLayout form_input_location = (RelativeLayout) getLayoutInflater().inflate(R.layout.form_input_location, null);
                        FontTextView input_location_label = (FontTextView)form_input_location.findViewById(R.id.input_label);
                        input_location_label.setTextColor(ColorConstants.getOverlayColor(ViewUtil.getAttributeColor(FormsActivity.this,R.attr.consents_form_label_text),204));
                        SpannableStringBuilder location_label = new SpannableStringBuilder();
                        location_label.append((String)input.get("label"));

                        FontTextView input_location_hint = (FontTextView)form_input_location.findViewById(R.id.input_text_hint);
                        input_location_hint.setTextColor(ViewUtil.getAttributeColor(FormsActivity.this,R.attr.consents_form_hint));
                        String location_hint = (String)input.get("hint");
                        if(location_hint != null) {
                            input_location_hint.setText(location_hint);
                        }else {
                            input_location_hint.setVisibility(View.GONE);
                        }

                        RelativeLayout input_location_parent = (RelativeLayout)form_input_location.findViewById(R.id.input_location_parent);
                        input_location_parent.setMinimumHeight(defItemSize);
                        input_location_parent.setLayoutParams(input_frame_lp);
                        form_input_location.setLayoutParams(input_parent_lp);
                        input_location_parent.setBackground(getDrawable(R.drawable.consents_form_parent_background_idle));

                        FontTextView input_location_text = (FontTextView) form_input_location.findViewById(R.id.input_location_text);
                        if (input.containsKey("placeholder")) {
                            input_location_text.setHint((String)input.get("placeholder"));
                        }
                        input_location_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_consents_form_location, 0);
                        Drawable[] mBuDra8 = input_location_text.getCompoundDrawables();
                        mBuDra8[2].setColorFilter(ViewUtil.getAttributeColor(FormsActivity.this, R.attr.consents_form_label_text), PorterDuff.Mode.SRC_ATOP);
                        if(isDarkTheme) {
                            mBuDra8[2].setAlpha(230);
                        }else {
                            mBuDra8[2].setAlpha(138);
                        }
                        if(input.containsKey("value")) {
                            // The stored value goes through a string and back so that it is read
                            // as a Hashtable whatever map type it came in as.
                            Object locationObj = HttpDataWraper.getObject(HttpDataWraper.getString(input.get("value")));
                            if(locationObj != null && locationObj instanceof Hashtable) {
                                Hashtable locationHash = (Hashtable) locationObj;
                                double latitude = ZCUtil.getDouble(locationHash.get("latitude"));
                                double longitude = ZCUtil.getDouble(locationHash.get("longitude"));
                                String full_address = null;
                                if(locationHash.containsKey("full_address")) {
                                    full_address = ZCUtil.getString(locationHash.get("full_address"));
                                }
                                // A stored location shows only when it has a non-empty
                                // full_address; coordinates alone leave the row empty and
                                // untagged.
                                if(full_address != null && !full_address.isEmpty()) {
                                    input_location_text.setText(full_address);
                                    input_location_text.setTag(new FormsLocationActivity.LocationObject(latitude, longitude, full_address));
                                }
                            }
                        }
                        setScrollingBehaviour(input_location_text,input_location_parent);
                        if (input.containsKey("disabled") && (boolean) input.get("disabled")) {
                            form_input_location.setAlpha(0.38f);
                            form_input_location.setEnabled(false);
                            input_location_text.setFocusable(false);
                        }else {

                            input_location_text.setFocusable(true);
                        }

                        final String finalType2 = type;
                        input_location_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean b) {
                                applyFocusColor(input_location_parent,input_location_label,input_location_hint,location_hint,b,finalType2);
                            }
                        });

                        input_location_text.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                showFocusedLabelParent(FormsActivity.this,input_location_text,input_location_hint,location_hint,input_location_label,location_label,input_location_parent);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });

                        final String finalKey = key;

                        if (input.containsKey("mandatory") && (boolean) input.get("mandatory")) {
                            int length = location_label.length();
                            location_label.append(mandatoryFieldSuffix);
                            location_label.setSpan(
                                    new ForegroundColorSpan(ViewUtil.getAttributeColor(FormsActivity.this,R.attr.consents_form_error)), length, location_label.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            if(!input.containsKey("placetype") || !((String) input.get("placetype")).equalsIgnoreCase("update")) {
                                mandatoryInputs.add(key);
                            }
                        }
                        input_location_label.setText(location_label);

                        form_input_location.setTag(key);
                        input_location_parent.setClickable(true);
                        input_location_parent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(form_input_location.getAlpha() == 1) {
                                    input_location_text.setFocusable(true);
                                    input_location_text.setFocusableInTouchMode(true);
                                    input_location_text.requestFocus();
                                    ViewUtil.hideSoftKeyboard(FormsActivity.this);
                                    // The picker opens when fine or coarse location is granted, or
                                    // on API 22 and below. With neither, it asks for both with
                                    // code 203, or shows a dialog when the permission was recorded
                                    // as blocked.
                                    if (Build.VERSION.SDK_INT > 22 && ContextCompat.checkSelfPermission(FormsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                            && ContextCompat.checkSelfPermission(MyApplication.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                        if (ManifestPermissionUtil.containsBlockPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                            ManifestPermissionUtil.getAlertDialog(FormsActivity.getCliqUser(FormsActivity.this), FormsActivity.this, 203, getResources().getString(R.string.chat_dialog_send_location));
                                        } else {
                                            ActivityCompat.requestPermissions(FormsActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 203);
                                        }
                                    } else {
                                        Intent intent = new Intent(FormsActivity.this, FormsLocationActivity.class);
                                        Bundle args = new Bundle();
                                        args.putString("currentuser", FormsActivity.getCliqUser(FormsActivity.this).getZuid());
                                        // The box's tag, set by onActivityResult after an earlier
                                        // pick, takes priority over the stored value as the
                                        // picker's starting place.
                                        Object obj = input_location_parent.getTag();
                                        if (obj != null && obj instanceof FormsLocationActivity.LocationObject) {
                                            FormsLocationActivity.LocationObject locationObject = (FormsLocationActivity.LocationObject) obj;
                                            HashMap addressHash = new HashMap<>();
                                            addressHash.put("latitude", locationObject.getLatitude());
                                            addressHash.put("longitude", locationObject.getLongitutde());
                                            if (locationObject.getFull_address() != null) {
                                                addressHash.put("full_address", locationObject.getFull_address());
                                            }
                                            args.putSerializable("location_value", addressHash);
                                        } else {
                                            if (input.containsKey("value")) {
                                                args.putSerializable("location_value", (HashMap) input.get("value"));
                                            }
                                        }
                                        if (input.containsKey("boundary")) {
                                            args.putSerializable("location_boundary", (HashMap) input.get("boundary"));
                                        }
                                        // The box's and text's view ids go to the picker and come
                                        // back, so onActivityResult can find both views with
                                        // findViewById; without both ids the result is ignored.
                                        if (input_location_parent.getId() != 0) {
                                            args.putInt("parentId", input_location_parent.getId());
                                        }
                                        if (input_location_text.getId() != 0) {
                                            args.putInt("childId", input_location_text.getId());
                                        }
                                        args.putBoolean("isOnChange",input.containsKey("trigger_on_change") && (boolean) input.get("trigger_on_change"));
                                        args.putString("keyname", finalKey);
                                        intent.putExtras(args);
                                        startActivityForResult(intent, 107);
                                    }
                                }
                            }
                        });
                        if (input.containsKey("placeid") && input.containsKey("placetype")) {
                            if (((String) input.get("placetype")).equalsIgnoreCase("add_before")) {
                                input_list_parent.addView(form_input_location, index);
                            } else if (((String) input.get("placetype")).equalsIgnoreCase("add_after")) {
                                input_list_parent.addView(form_input_location, index + 1);
                            } else if (((String) input.get("placetype")).equalsIgnoreCase("update")) {
                                input_list_parent.removeView(input_list_parent.findViewWithTag(input.get("placeid")));
                                input_list_parent.addView(form_input_location, index);
                            }
                        } else {
                            input_list_parent.addView(form_input_location);
                        }
                        break;
                    }
                }
            }

            // The in-list submit copy goes after the initial rows; onCreate's keyboard listener
            // shows it while the keyboard is up.
            if(isStart) {
                input_list_parent.addView(temp_button_parent);
            }


        }catch (final Exception ex) {
            Log.getStackTraceString(ex);
        }
    }
	
	/**
	 * Shows the search close button only when the loader is not visible, or hides it; the menu
	 * lookup runs on the calling thread and the visibility change on the UI thread.
	 */
	public void hideorShowClear(final Toolbar form_select_toolbar,boolean isShow) {
		try {
			MenuItem myActionMenuItem = form_select_toolbar.getMenu().findItem(R.id.action_filter_search);
			SearchView searchView = (SearchView) myActionMenuItem.getActionView();
			final ProgressBar search_loader_btn=(ProgressBar) searchView.findViewById(R.id.search_loader_btn);
			final ImageView closeButton=(ImageView) searchView.findViewById(R.id.search_close_btn);
			if(isShow){
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if(search_loader_btn.getVisibility()!=View.VISIBLE) {
							closeButton.setVisibility(View.VISIBLE);
						}
					}
				});
			}
			else{
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						closeButton.setVisibility(View.GONE);
					}
				});
			}	
		}
		catch (Exception e) {
			Log.getStackTraceString(e);
		}
	}
	/**
	 * For RESULT_OK, handles 105 native-select picks, 106 finished forms, any code from 300 as
	 * file picks and 107 location picks. Then, whatever the result code, codes 200 and 203 clear a
	 * stored permission block once the permission is granted. Exceptions are logged and dropped.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			if (resultCode == RESULT_OK) {
				if (requestCode == 105) {
					ArrayList selected_ids = (ArrayList) data.getSerializableExtra("selectedids");
					ArrayList selected_titles = (ArrayList) data.getSerializableExtra("selectedtitles");
					ArrayList selected_positions = (ArrayList) data.getSerializableExtra("selected_positions");
					String title = data.getStringExtra("selectedtitle");
					String key_name = data.getStringExtra("data_source");
					int textViewindex = data.getIntExtra("textViewindex",-1);
					String input_name = data.getStringExtra("keyname");
					boolean isOnChange = data.getBooleanExtra("isOnChange", false);
					// The first ", " in the title is removed: ", A, B" becomes "A, B".
					if (title!= null && title.contains(", ")) {
						title = title.replaceFirst(", ", "");
					}
					
					if(textViewindex!=-1)
					{
						// The row's text and its tag {data_source: ids} are replaced; that tag is
						// what getFormValue submits.
						native_select_textViews.get(textViewindex).setText(title);
						Hashtable ht=new Hashtable();
						ht.put(key_name,selected_ids);
						native_select_textViews.get(textViewindex).setTag(ht);
						
					}
					selected_native_select_ids.put(input_name, selected_ids);
					selected_native_select_titles.put(input_name, selected_titles);
					selected_native_select_positions.put(input_name, selected_positions);
					callOnChange(isOnChange, input_name);
				} else if (requestCode == 106) {
					HashMap form_output = (HashMap)data.getSerializableExtra("form_output");
					Intent resultInt = new Intent();
					resultInt.putExtra("form_output", form_output);
					BaseBundle bundle = getIntent().getExtras();
					if (bundle != null && bundle.containsKey("applet_extras")) {
						Object obj = bundle.get("applet_extras");
						if (obj != null && obj instanceof HashMap) {
							resultInt.putExtra("applet_extras",(HashMap)obj);
						}
					}
					setResult(RESULT_OK, resultInt);
					if(
							MyApplication
									.getAppContext()
									.formsActivity!=null
					) {
						MyApplication
								.getAppContext()
								.formsActivity
								.clear();
					}
					finish();
				} else if (requestCode>=300) {
					// File pickers use request codes from 300 up, offset by the input's index
					int requestCodeSum = 300;
					int index = requestCode - requestCodeSum;
					isToastShowing = false;

					if (index >= 0) {
						// The index is resolved against inputs and names as they are now, so the
						// lists must not have shifted around this row since the picker opened.
						final HashMap input = inputs.get(index);
						int maxSelections = processMaxSelections(input);

                        String keyName = names.get(index);
                        View view = input_list_parent.findViewWithTag(keyName);
                        RecyclerView filesRecyclerview = getFilesRecyclerview(view);
                        FontTextView hint = view.findViewById(R.id.input_file_hint);
                        // A first pick for this input starts a new list; later picks use the
                        // adapter's own list, and handleUri then adds to the adapter directly.
                        boolean isAlreadyFileExists = isExists(existingFilesKeynames, keyName);

                        ArrayList<FormFile> formFilesList;
                        RecyclerView.Adapter adapter = null;
						if (isAlreadyFileExists) {
							adapter = filesRecyclerview.getAdapter();
							formFilesList = adapter instanceof FormFilesAdapter ? ((FormFilesAdapter) adapter).getFormFilesList() : new ArrayList<>();
						} else {
							formFilesList = new ArrayList<>();
						}
                        // The table holds the same list object that is filled below, so saved
                        // state and adapter see the same files.
                        formFilesListTable.put(keyName, formFilesList);
						if (data != null) {
							ClipData clipData = data.getClipData();
							Uri filePathURl = data.getData();

							// A single pick arrives as data.getData() and several as ClipData;
							// when both are present only the single pick is used. With a limit of
							// 3 and 3 files already listed, a further pick only shows the limit
							// toast.
							if (filePathURl != null) {
								/*Checking MaxFile selections*/
								if (formFilesList != null && formFilesList.size() >= maxSelections) {
									if(!isToastShowing) {
										ViewUtil.showToastMessage(FormsActivity.this, getString(R.string.consents_form_file_max, maxSelections));
										isToastShowing = true;
									}
								}
								/*Checking MaxFile selections ended*/
								else {
									handleUri(cliqUser, filePathURl, keyName, formFilesList, isAlreadyFileExists, adapter);
								}
							} else if (clipData != null) {
								// Items past the limit are refused; the loop breaks at the first
								// one only when it is the one that shows the toast, otherwise
								// later items are checked and refused one by one.
								for (int j = 0; j < clipData.getItemCount(); j++) {
									Uri filePathUrl = clipData.getItemAt(j).getUri();
									if (filePathUrl != null) {
										/*Checking MaxFile selection*/
										if (formFilesList != null && formFilesList.size() >= maxSelections) {
											if(!isToastShowing) {
												ViewUtil.showToastMessage(FormsActivity.this, getString(R.string.consents_form_file_max, maxSelections));
												isToastShowing = true;
												break;
											}
										}
										/*Checking MaxFile selection ended*/
										else {
											handleUri(cliqUser, filePathUrl, keyName, formFilesList, isAlreadyFileExists, adapter);
										}
									}
								}
							}

                            // A non-empty list is pushed to the adapter, the list is shown and the
                            // placeholder hint hidden.
                            if (formFilesList.size() > 0 && filesRecyclerview != null) {
                                RecyclerView.Adapter adapter1 = filesRecyclerview.getAdapter();
                                if (adapter1 instanceof FormFilesAdapter) {
                                    ((FormFilesAdapter) adapter1).changeDataSet(formFilesList);
                                }
                                filesRecyclerview.setVisibility(View.VISIBLE);
                                hint.setVisibility(View.GONE);
                            }
						}
					}
				} else if (requestCode == 107) {
					// Location results need the two view ids sent by the row; the coordinates
					// default to 0.0 when missing.
					if (data != null) {
						int lonchild = data.getIntExtra("childId", 0);
						int lonparent = data.getIntExtra("parentId", 0);
						boolean isOnChange = data.getBooleanExtra("isOnChange", false);

                        String key_name = null;
                        if (data.getExtras().containsKey("keyname")) {
                            key_name = data.getStringExtra("keyname");
                        }

						if (lonparent != 0 && lonchild != 0) {
							double lat = data.getDoubleExtra("lat", 0.0);
							double lon = data.getDoubleExtra("lng", 0.0);
							String address = data.getStringExtra("full_address");
							View view = findViewById(lonparent);
							if (view instanceof RelativeLayout) {
								view.setTag(new FormsLocationActivity.LocationObject(lat, lon, address));
							}
							view = findViewById(lonchild);
							if (view instanceof FontTextView) {
								FontTextView loc_view = (FontTextView)view;
								if (address != null && !address.isEmpty()) {
									loc_view.setText(address);
								} else {
									// Without an address the row shows the raw coordinates, for
									// example "1.5,2.25".
									loc_view.setText(lat + "," + lon);
								}
							}
							callOnChange(isOnChange, key_name);
						}
					}
				}
			}
			// Runs for any result code. Once storage permission is granted, its stored block is
			// cleared so the next tap requests it the normal way.
			if (requestCode == 200) {
				if(Build.VERSION.SDK_INT > 22) {
		    		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
		                ManifestPermissionUtil.clearBlockPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		    		}
		    	}
			} else if (requestCode == 203) {
				// A granted coarse location is enough to clear the stored fine-location block.
				if(Build.VERSION.SDK_INT > 22) {
					if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
						ManifestPermissionUtil.clearBlockPermission(Manifest.permission.ACCESS_FINE_LOCATION);
					}
				}
			}
		}
		catch (Exception e) {
			Log.getStackTraceString(e);
		}
	}

	/**
	 * Logs the back action unless the toolbar control triggered it, sets a cancelled result
	 * carrying form_id when the form has "trigger_on_cancel" true, clears the shared saved state
	 * and closes.
	 */
	@Override
	public void onBackPressed () {
		if (!isHomePressed)
		{
			ActionsUtils.sourceAction(cliqUser, "Forms", "mainAction", "Back");
		}
		else
		{
			isHomePressed = false;
		}
		// trigger_on_cancel has to be a Boolean when present, or the cast throws.
		if(output.containsKey("trigger_on_cancel") && (Boolean) output.get("trigger_on_cancel"))
		{
			Intent result = new Intent();
			result.putExtra("form_id",form_id);
			setResult(RESULT_CANCELED, result);
		}
		if(
				MyApplication
						.getAppContext()
						.formsActivity!=null
		) {
			MyApplication
					.getAppContext()
					.formsActivity
					.clear();
		}
		super.onBackPressed();
	}
    /**
     * Sets up the screen in a fixed order: user and theme, restore of saved file and picker state,
     * shared layout params, loader, buttons, scroll and list views, toolbar and its icon, then the
     * rows from the "output" extra, and last the submit handler, receivers and keyboard listener.
     * The layout params, loader and button views must exist before handleFormOutput builds rows.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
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
            // The saved entries are copied, the shared map is cleared, the copy is applied to this
            // activity's fields and then written back, so the state is still there if this
            // instance is recreated too.
            Hashtable ht=new Hashtable();
            ht.putAll(MyApplication.getAppContext().formsActivity);
            MyApplication.getAppContext().formsActivity.clear();
            if(ht.containsKey("formFilesListTable")){
                // The restored lists are the FormFile lists saved by the previous instance; file
                // rows built later load them into their adapters.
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
        // Built before handleFormOutput, which gives these params to most rows.
        input_parent_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        input_parent_lp.leftMargin = ViewUtil.dpToPx(16);
        input_parent_lp.rightMargin = ViewUtil.dpToPx(16);
        input_parent_lp.bottomMargin = ViewUtil.dpToPx(17);

        input_frame_lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        input_frame_lp.topMargin = ViewUtil.dpToPx(8);



        keyboardDetect = new AndroidFullScreenAdjust(this);
        formTitle = findViewById(com.zoho.chat.R.id.formTitle);
        // Decides style before any setFont call below.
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
        // The in-list copy of the submit button is inflated here but added to the list only after
        // the initial rows are built.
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
        positive_button_progress.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        temp_button_progress.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        positive_button_tick = findViewById(com.zoho.chat.R.id.positive_button_tick);
        temp_button_tick = temp_button_parent.findViewById(com.zoho.chat.R.id.positive_button_tick);

        positive_button_tick.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        temp_button_tick.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        form_scrollview = findViewById(com.zoho.chat.R.id.form_scrollview);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // While scrolled away from the bottom, the docked button bar gets a 4dp elevation.
            form_scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    positive_button_parent.setElevation(ViewUtil.dpToPx(4));
                    View view1 = (View) form_scrollview.getChildAt(form_scrollview.getChildCount() - 1);
                    // Example: a last child bottom of 2000 px, a view height of 800 and scrollY
                    // 1200 give 2000 − (800 + 1200) = 0.
                    int diff = (view1.getBottom() - (form_scrollview.getHeight() + form_scrollview.getScrollY()));
                    // No elevation once scrolled to the bottom
                    if (diff == 0) {
                        positive_button_parent.setElevation(ViewUtil.dpToPx(0));
                    }
                }
            });

        }
        input_list_parent = findViewById(com.zoho.chat.R.id.input_list_parent);

        // Puts the buttons in their ready state before any rows exist.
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
        // message_source must be present: its "name" titles the toolbar, and its "id" and "type"
        // choose the icon.
        toolBarTitle = (String) message_source.get("name");
        form_toolbar_back_parent = findViewById(com.zoho.chat.R.id.form_toolbar_back_parent);
        form_toolbar_back_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // The toolbar's card is moved down by the status-bar height.
        CardView cardView = (CardView) toolbar.getParent();
        ((LinearLayout.LayoutParams) cardView.getLayoutParams()).setMargins(0, DeviceConfig.getStatusBarHeight(), 0, 0);

        String userImagePrefix = (String) message_source.get("id");
        String type=(String) message_source.get("type");

        // Placeholder built from the title in the app colour (dark theme) or the dark app colour;
        // most icon branches fall back to it.
        Drawable drawable = CliqImageUtil.INSTANCE.getPlaceHolder(toolBarTitle, image_width_height, isDarkTheme ? ColorConstants.getAppColor(cliqUser) : ColorConstants.getDarkAppColor(cliqUser));
        if(type!=null){
            if(type.equalsIgnoreCase("command")){
                String url = null;
                String imageId=null;
                // A command id of 0 gives no URL, so the slash icon is shown; a non-numeric id
                // throws here.
                long commandId=Long.parseLong(userImagePrefix);
                boolean isUserImage = false;
                // Negative ids are system commands
                if(commandId<0){
                    url= CommandsUtil.getSystemCommandUrl(cliqUser,userImagePrefix);
                } else if(commandId>0){
                    imageId= CommandsUtil.getCommandPhotoID(cliqUser,userImagePrefix);
                    isUserImage=true;
                    if(imageId!=null&& imageId.trim().length()>0){
                        url=CliqImageUrls.INSTANCE.get(9, imageId);
                    }
                }
                Drawable commandDrawable=ContextCompat.getDrawable(this, com.zoho.chat.R.drawable.ic_slash_round);

                if (url != null&&url.trim().length()>0) {
                    CliqImageLoader.INSTANCE.loadImage(this, cliqUser, form_toolbar_image, url, commandDrawable, imageId!=null?imageId:userImagePrefix, isUserImage);
                } else {
                    Glide.with(FormsActivity.this).clear(form_toolbar_image);
                    form_toolbar_image.setImageDrawable(commandDrawable);
                }

            }
            else if (type.equalsIgnoreCase("bot")){


                // The bot's photo id is read from the local "bot" table for the id "b-" + id;
                // without one, the generic bot URL is loaded and also used as the image key.
                Cursor cur = CursorUtility.INSTANCE.executeQuery(cliqUser, "bot",new String[]{"PHOTOID"},"ID=?",new String[]{"b-" + userImagePrefix},null,null,null,null );
                String userImageFileId = null;
                // The loop only reads the first row and breaks.
                while(cur.moveToFirst()){
                    userImageFileId = cur.getString(0);
                    break;
                }
                cur.close();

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
                // Message-action sources show the store app photo when "store_app_photoid" is
                // present, with a white action icon as placeholder.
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
                // The applet photo id is looked up on the disk executor and the image applied back
                // on the UI thread.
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
                // Function sources get a dedicated placeholder instead of a loaded image.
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




        // Without an "output" extra no rows are built and output stays null.
        if (extras != null && extras.containsKey("output")) {
            output = (HashMap) extras.getSerializable("output");
            form_id = (String) output.get("id");
            String heading = (String) output.get("title");
            if (heading != null && !heading.isEmpty()) {
                form_toolbar_title.setText(heading);
                formTitle.setText(heading);
            }
            // formTitle is filled but hidden; the heading shows in the toolbar.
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
            // isStart true appends the in-list submit copy after the rows, and message_source's id
            // is passed as the form id for catalogue rows.
            handleFormOutput(output,true,userImagePrefix);
        }

        // Refuses to submit while uploads are pending, then checks the form with scrolling and
        // error marking, and sends it only with no error and every mandatory name present. In the
        // reply, "Consent" starts a consent request; "success" marks field errors ("form_error"),
        // returns a follow-up form ("form") or returns the output; "Failure" with "msg" returns
        // it; and a "resumeUrl" starts the connection check through the "dreconnections"
        // broadcast.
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
                // Cleared here and set again by setEnabled.
                isPositiveButtonClickable = false;

                // Elevation is given in pixels here, 8 px.
                positive_button_parent.setElevation(8);
                FormValue formValue = getFormValue(true);
                final Hashtable form_data = formValue.getFormValue();
                if (!formValue.isErrorFound() && checkMandatoryInputs(FormsActivity.this, form_data)) {
                    positive_button_progress.setVisibility(View.VISIBLE);
                    temp_button_progress.setVisibility(View.VISIBLE);
                    positive_button_text.setVisibility(View.GONE);
                    temp_button_text.setVisibility(View.GONE);

                    // Only the visible button's progress is animated, from its current value to
                    // 100 over 700 ms.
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
                                        Hashtable responseObj = (Hashtable) HttpDataWraper.getObject(response);

                                        // The reply is read as a Hashtable; a reply that cannot be
                                        // read ends in the catch below, which re-enables the
                                        // buttons.
                                        String status = (String) responseObj.get("status");
                                        if ("Consent".equalsIgnoreCase(status)) {
                                            ChatServiceUtil.handleConsentRequest(responseObj, ZCUtil.getString(responseObj.get("chid")), toolBarTitle, false);
                                        } else if ("success".equalsIgnoreCase(status)) {
                                            Hashtable output = (Hashtable) responseObj.get("output");
                                            if (output != null && !output.isEmpty()) {
                                                if (output.containsKey("inputs")) {
                                                    // For "form_error", "inputs" maps input names to
                                                    // messages; each row's tag string is looked up in
                                                    // it.
                                                    if (output.containsKey("type") && ((String) output.get("type")).equalsIgnoreCase("form_error")) {
                                                        Hashtable form_error_inputs = (Hashtable) output.get("inputs");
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
                                                            // TextView. Without the box or its label, setError
                                                            // shows only the error text.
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
                                                            final int childTop = view.getTop();
                                                            // Scroll only to the first input that has an error
                                                            if (form_error_inputs.containsKey(id) && !isScrollSet) {
                                                                isScrollSet = true;
                                                                form_scrollview.smoothScrollTo(0, childTop);
                                                            }
                                                            if (form_error_inputs.containsKey(id)) {
                                                                // The error is limited to the text when the row
                                                                // lacks the box or the title, as in file, checkbox
                                                                // and radio rows, whose first child is a
                                                                // LinearLayout.
                                                                setError(tv_err, (String) form_error_inputs.get(id), rl_box, lb_err, rl_box == null || lb_err == null);
                                                            }
                                                        }
                                                    } else if (output.containsKey("type") && ((String) output.get("type")).equalsIgnoreCase("form")) {
                                                        // A "form" reply shows the tick, waits 200 ms and
                                                        // returns the new form as "form_input" with
                                                        // message_source.
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                positive_button_tick.setVisibility(View.VISIBLE);
                                                                temp_button_tick.setVisibility(View.VISIBLE);
                                                                positive_button_progress.setVisibility(View.GONE);
                                                                temp_button_progress.setVisibility(View.GONE);
                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        Intent i = new Intent();
                                                                        i.putExtra("form_input", output);
                                                                        i.putExtra("message_source", message_source);
                                                                        setResult(RESULT_OK, i);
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
                                                    // A success output without "inputs" is returned as
                                                    // "form_output" with the caller's applet_extras,
                                                    // after the tick is shown.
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
                                            // A failure output is returned only when it carries
                                            // "msg"; otherwise the screen stays open.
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
                                                // The resume case uses the same local broadcast that
                                                // dreconnectionreceiver handles, with operation
                                                // "verify", so its dialog logic applies.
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
                                        // A reply that cannot be read re-enables the buttons so
                                        // the form can be sent again.
                                        refreshEnabledState(FormsActivity.this);
                                    }
                                }

                                @Override
                                public void failed(CliqUser cliqUser, CliqResponse result) {
                                    super.failed(cliqUser, result);
                                    try {
                                        // A failed request re-enables the buttons first, before
                                        // the reply is parsed.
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

        // Both buttons share one handler, so the docked and in-list copies submit the same way.
        positive_button.setOnClickListener(onClickListener);
        temp_button.setOnClickListener(onClickListener);

        // The three receivers registered here are unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(chathistorymessagereceiver,
                new IntentFilter("chatmessage"));
        LocalBroadcastManager.getInstance(this).registerReceiver(dreconnectionreceiver,
                new IntentFilter("dreconnections"));
        AdapterUiHelper.registerActionReceiver("upload_form_attachment", LocalBroadcastManager.getInstance(this), uploadFormAttachmentsReceiver);
        keyboardDetect.setonKeyboardFocusChangeListener(new AndroidFullScreenAdjust.OnkeyboardFocusChangeListener() {
            @Override
            public boolean onKeyboardChange(boolean isShowing, int keyboardheight) {
                // While the keyboard is shown, the floating copy of the button replaces the docked one
                if (isShowing) {
                    // The list's bottom margin becomes the keyboard height so the last rows can
                    // scroll above it; it goes back to 0 when the keyboard hides.
                    positive_button_parent.setVisibility(View.GONE);
                    temp_button_parent.setVisibility(View.VISIBLE);
                    ((RelativeLayout.LayoutParams) input_list_parent.getLayoutParams()).bottomMargin = keyboardheight;
                    input_list_parent.invalidate();
                    input_list_parent.requestLayout();
                    try {
                        // The focused view's third ancestor is taken as its row: for an input
                        // inside box → frame → row, that is the row. 50 ms later the form scrolls
                        // so the row's top is at the top; with no focused view this throws and no
                        // scroll happens.
                        ViewGroup parent_of_parent_view = (ViewGroup) getCurrentFocus().getParent().getParent().getParent();
                        final ViewGroup main_parent = parent_of_parent_view;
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

    /**
     * Releases the keyboard watcher, removes pending upload ids from UploadManager, unregisters
     * the three receivers, and removes the stored native-select views from the shared map.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.keyboardDetect.release();
        this.keyboardDetect = null;
        ViewUtil.hideSoftKeyboard(this);
        // Only ids UploadManager still knows are removed; finished uploads are already gone from
        // it.
        if (this.uploadPkids != null) {
            for (String pkid : uploadPkids) {
                if (UploadManager.containsUploadID(pkid)) {
                    UploadManager.removeUploadID(pkid);
                }
            }
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dreconnectionreceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(chathistorymessagereceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadFormAttachmentsReceiver);
        if (MyApplication.getAppContext().formsActivity != null) {
            MyApplication.getAppContext().formsActivity.remove("native_select_textViews");
        }
    }


    /**
     * The home item falls through to the default handling after onBackPressed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();

        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Records a permission as blocked when it was refused and no rationale is to be shown, so the
     * next tap shows ManifestPermissionUtil's dialog instead of requesting again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 200) {
            if((permissions.length >= 1 && permissions[0].equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) || ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            } else {
                ManifestPermissionUtil.addBlockPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }else if ((requestCode == 203)) {
            // For location, a block is recorded when the results are not a pair, are missing, or
            // both are refused, and the rationale is off for at least one of the two permissions.
            if ((permissions.length != 2 || (grantResults.length <= 0 || (grantResults[0] != PackageManager.PERMISSION_GRANTED) && grantResults[1] != PackageManager.PERMISSION_GRANTED )) && (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) || !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION))) {
                ManifestPermissionUtil.addBlockPermission(android.Manifest.permission.ACCESS_FINE_LOCATION);
            }
        }
    }
    /**
     * Resets the keyboard watcher before the activity resumes.
     */
    @Override
    public void onResume() {
        this.keyboardDetect.resetView();
        super.onResume();
    }
    /**
     * Saves the file and picker state into the application-level map, not into outState; only
     * non-empty collections are saved, and the next instance's onCreate reads and clears them.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        Hashtable hash = new Hashtable();
        if(this.formFilesListTable!=null && !this.formFilesListTable.isEmpty()) {
            hash.put("formFilesListTable", this.formFilesListTable);
        }
        if (this.fileIds!=null&&!this.fileIds.isEmpty()) {
            hash.put("filesids", this.fileIds);
        }
        if(this.existingFilesKeynames!=null&&!this.existingFilesKeynames.isEmpty()) {
            hash.put("existingFilesKeynames", this.existingFilesKeynames);
        }
        if(this.selected_native_select_positions!=null&&!this.selected_native_select_positions.isEmpty()) {
            hash.put("selected_native_select_positions", this.selected_native_select_positions);
        }
        if(this.selected_native_select_titles!=null&&!this.selected_native_select_titles.isEmpty()) {
            hash.put("selected_native_select_titles", this.selected_native_select_titles);
        }
        if(this.selected_native_select_ids!=null&&!this.selected_native_select_ids.isEmpty()) {
            hash.put("selected_native_select_ids", this.selected_native_select_ids);
        }
        if(this.native_select_textViews!=null&&!native_select_textViews.isEmpty()) {
            hash.put("native_select_textViews", this.native_select_textViews);
        }
        if (!hash.isEmpty()) {
            MyApplication.getAppContext().formsActivity.putAll(hash);
        }
        super.onSaveInstanceState(outState);
    }
    /**
     * Recolours the toolbar and status bar for the current theme, and recreates the activity when
     * isrecreated is true.
     */
    @Override
    public void refreshTheme(boolean isrecreated) {
        if(this.isDarkTheme) {
            this.toolbar.setBackgroundColor(getResources().getColor(com.zoho.chat.R.color.chat_toolbar_bluedark));
        }else {
            this.toolbar.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)));
        }
        Window window = getWindow();
        AdapterUiHelper.setStatusBarDarkAppColor(cliqUser, window);
        if(isrecreated) {
            this.recreate();

        }


    }

    /** Values and labels of the options last picked through setSelectedMap, in pick order. */
    private ArrayList<String> listData = new ArrayList<>();
    private ArrayList<String> listDisplayData = new ArrayList<>();

    /**
     * Finds the valued option with this label, ignoring case, among the options and the options
     * under their headings. Returns null when there is none.
     */
    private static HashMap findSelectOption(ArrayList<HashMap> options, String label) {
        // Only entries with "value" can match, so headings are searched into but never returned.
        // Example: for options [heading H with sub-options [A=a1]], the label "a" returns the A
        // entry. Callers pass a non-null label.
        if (options != null) {
            for (HashMap option : options) {
                if (option.containsKey("value") && label.equalsIgnoreCase((String) option.get("label"))) {
                    return option;
                }
                if (option.containsKey("options")) {
                    HashMap sub_option = findSelectOption((ArrayList<HashMap>) option.get("options"), label);
                    if (sub_option != null) {
                        return sub_option;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Looks the picked labels up among the select input's options and keeps their values and
     * labels, in pick order, for getListData and getListDisplayData. The input's "value" becomes
     * the picked values joined with ",", the form the field is built from. Labels with no option
     * are left out.
     */
    void setSelectedMap(HashMap input, ArrayList<String> selected) {
        // Example: picks ["B", "A"] with options A=a1 and B=b2 give listData [b2, a1],
        // listDisplayData [B, A] and the value "b2,a1".
        ArrayList<String> values = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<HashMap> options = (ArrayList<HashMap>) input.get("options");
        for (String label : selected) {
            HashMap option = findSelectOption(options, label);
            if (option != null) {
                values.add((String) option.get("value"));
                labels.add((String) option.get("label"));
            }
        }
        listData = values;
        listDisplayData = labels;
        input.put("value", TextUtils.join(",", values));
    }

    ArrayList<String> getListData() {
        return listData;
    }

    ArrayList<String> getListDisplayData() {
        return listDisplayData;
    }

    /**
     * Asks the server for the options of a dynamic select input matching the query (sent with the
     * form's current values) and adds the ones not yet known to the input's "options", or, when
     * isAppend is false, puts them in place of the old ones. A null user means this screen's user.
     */
    void getFormInputOptions(final HashMap input, CliqUser user, final String query, final boolean isAppend) {
        Hashtable target = new Hashtable();
        target.put("name", input.get("name"));
        target.put("query", query);
        // Sent as a FormsTask "input" carrying the current values, read without scrolling or error
        // marking, and the target {name, query}.
        CliqExecutor.execute(new FormsTask(user != null ? user : cliqUser, this, form_id, "input", getFormValue(false).getFormValue(), target), new CliqTask.Listener() {
            @Override
            public void completed(CliqUser cliqUser, CliqResponse cliqResponse) {
                super.completed(cliqUser, cliqResponse);
                try {
                    HashMap map = (HashMap) HttpDataWraper.getMap(String.valueOf(cliqResponse.getData()));
                    final ArrayList<HashMap> fetched = (ArrayList<HashMap>) ((HashMap) map.get("output")).get("options");
                    if (fetched != null) {
                        runOnUiThread(() -> {
                            ArrayList<HashMap> options = (ArrayList<HashMap>) input.get("options");
                            if (options == null || !isAppend) {
                                options = new ArrayList<>();
                                input.put("options", options);
                            }
                            for (HashMap option : fetched) {
                                String label = (String) option.get("label");
                                // A fetched option is added when it has no value (a heading), no
                                // label, or a label not already among the valued options; since
                                // only valued options are compared, fetched headings are added
                                // each time.
                                if (!option.containsKey("value") || label == null || findSelectOption(options, label) == null) {
                                    options.add(option);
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

    public void setError(final TextView textView, final String error, final View linearlayout,final TextView label,final boolean isRestrictBorderLabel) {
        // Shows the error text and, unless restricted, marks the border and label in the error colour
        runOnUiThread(() -> {
            // The error colour is the platform's holo_red_dark. With restrict false, linearlayout
            // and label must be non-null.
            int errorColor = getResources().getColor(android.R.color.holo_red_dark);
            textView.setText(error);
            textView.setTextColor(errorColor);
            if (!isRestrictBorderLabel) {
                // Only a GradientDrawable background gets the red stroke, on a mutated copy so
                // other views sharing the drawable keep their own.
                if (linearlayout.getBackground() instanceof GradientDrawable) {
                    ((GradientDrawable) linearlayout.getBackground().mutate()).setStroke(ViewUtil.dpToPx(2), errorColor);
                }
                label.setTextColor(errorColor);
            }
        });

    }
    /**
     * Swaps the close button for a spinner while a search loads; afterwards the close button shows
     * only when the query is non-empty.
     */
    public void toggleSearchLoader(Toolbar toolbar, boolean isLoading) {
        try {
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(com.zoho.chat.R.id.action_filter_search).getActionView();
        ProgressBar progressBar = searchView.findViewById(com.zoho.chat.R.id.search_loader_btn);
        ImageView closebtn = searchView.findViewById(com.zoho.chat.R.id.search_close_btn);
        if (isLoading) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.VISIBLE);
                            closebtn.setVisibility(View.GONE);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            if(searchView.getQuery().toString().isEmpty()) {
                                closebtn.setVisibility(View.GONE);
                            }else {
                                closebtn.setVisibility(View.VISIBLE);
                            }

                        }
                    });
                }
    } catch (Exception e) {
        Log.getStackTraceString(e);
    }
    }
    /**
     * Same as the EditText overload, for rows whose value is a non-editable FontTextView (select,
     * date, native select, datetime and location); resetting the title here also replaces any
     * error colour on it.
     */
    private void handleParentView(FontTextView input_text, FontTextView hintView, String hint, FontTextView labelTextView, SpannableStringBuilder label, RelativeLayout input_parent) {
        input_text.setFocusable(true);
        input_text.setFocusableInTouchMode(true);
        input_text.requestFocus();
        input_parent.setBackground(this.getDrawable(com.zoho.chat.R.drawable.consents_form_parent_background_focused));
        GradientDrawable shape_drawable =  (GradientDrawable)input_parent.getBackground();
        shape_drawable.setStroke(ViewUtil.dpToPx(2), Color.parseColor(ColorConstants.getAppColor(this.cliqUser)));
        labelTextView.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
        labelTextView.setText(label);
        hintView.setTextColor(ViewUtil.getAttributeColor(this,com.zoho.chat.R.attr.consents_form_hint));
        hintView.setText(hint);
    }
}
