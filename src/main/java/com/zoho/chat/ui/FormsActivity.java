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

import boofcv.generate.a_2;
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

public class FormsActivity extends BaseThemeActivity {

    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes.
     */
    private static int fileSizeLimit = 50 * 1024 * 1024;//50MB
    /**
     * Request codes for results delivered back to this activity. Each must differ from the others
     * so a result maps to one case.
     */
    private static final int FORM_FILE_SELECT_RESULT = 300;
    public static final int FORM_LOCATION_SEARCH_RESULT = 112;
    private static final int FORM_LOCATION_SELECT_RESULT = 107;
    private static final int FORM_NATIVE_SELECT_RESULT = 105;
    public static final int FORM_SUBMIT_RESULT = 106;
    private CliqUser cliqUser;
    private int style;

    //Layout views
    FontTextView formTitle;
    FontTextView formHint;
    FontTextView positive_button_text;
    FontTextView temp_button_text;
    FrameLayout positive_button;
    FrameLayout temp_button;
    RelativeLayout positive_button_parent;
    RelativeLayout temp_button_parent;
    ImageView positive_button_tick;
    ImageView temp_button_tick;
    ProgressBar positive_button_progress;
    ProgressBar temp_button_progress;
    Toolbar toolbar;
    ScrollView form_scrollview;
    LinearLayout input_list_parent;
    LinearLayout.LayoutParams input_parent_lp;
    FrameLayout.LayoutParams input_frame_lp;
    Dialog loader_dialog;
    Handler handler;


    //Values
    ArrayList<HashMap> inputs = new ArrayList<>();
    ArrayList<TextView> native_select_textViews = new ArrayList<>();
    ArrayList<String> names = new ArrayList<>();
    ArrayList<String> types = new ArrayList<>();
    ArrayList<String> mandatoryInputs = new ArrayList<>();

    HashMap values = new HashMap();
    /**
     * Keyed by input name. All three tables are cleared for a field when it is removed.
     */
    Hashtable<String, ArrayList<String>> selected_native_select_ids = new Hashtable<>();
    Hashtable<String, ArrayList<String>> selected_native_select_titles = new Hashtable<>();
    Hashtable<String, ArrayList<Integer>> selected_native_select_positions = new Hashtable<>();
    Spanned mandatoryFieldSuffix = Html.fromHtml("<sup><small>*</small></sup>");

    String chid = null;
    boolean isCatalogueExpanded = true;
    ArrayList<String> existingFilesKeynames = new ArrayList<>();
    boolean isDarkTheme = false;

    boolean isPositiveButtonClickable = false;
    private boolean isHomePressed = false;

    int defPeekHeight = ViewUtil.dpToPx(320);
    int defItemSize = ViewUtil.dpToPx(56);

    ArrayList<String> uploadPkids = new ArrayList<>();

    /**
     * Uploaded file ids per file input keyname, filled from upload results.
     */
    private Hashtable<String, ArrayList<String>> fileIds = new Hashtable<>();
    private final Hashtable<String, ArrayList<FormFile>> formFilesListTable = new Hashtable<>();


    boolean isCalledTimeZone = false;

    HashMap output;
    HashMap message_source;
    String form_id;

    /**
     * Receives the final form output. It switches both buttons to the tick state and returns the
     * output with RESULT_OK before finishing.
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
                            if(bundle != null && bundle.containsKey("applet_extras")) {
                                Object applet_extras = bundle.get("applet_extras");
                                // applet_extras from the launching intent is passed back only when
                                // it is a HashMap.
                                if(applet_extras != null && applet_extras instanceof HashMap) {
                                    intent.putExtra("applet_extras", (HashMap) applet_extras);
                                }
                            }
                            // The result must be set before finish(), or the caller does not
                            // receive it.
                            FormsActivity.this.setResult(Activity.RESULT_OK, intent);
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
     * Handles server replies for a pending submit. Only the first matching extra is used, checked
     * in this order: output, consents, operation, actions. The last three dismiss loader_dialog,
     * so createLoader must have run before this receiver fires.
     */
    private BroadcastReceiver dreconnectionreceiver = new BroadcastReceiver() {
        public void onReceive(Context ctx, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                HashMap map_output = null;
                if (extras.containsKey("output")) {
                    Object output = extras.getSerializable("output");
                    // A HashMap is used as is. A Hashtable is converted by serialising it to a
                    // string and parsing it back. Any other type leaves form_input null, and the
                    // activity still finishes with RESULT_OK.
                    if (output instanceof HashMap) {
                        map_output = (HashMap) output;
                    } else if (output instanceof Hashtable) {
                        map_output = (HashMap) HttpDataWraper.getMap(HttpDataWraper.getString(output));
                    }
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

                    // The form is re-enabled before the consent prompt, so the user can submit
                    // again after granting.
                    FormsActivity.this.setEnabled();

                    ViewUtil.requestDREConsentsPermission(cliqUser,FormsActivity.this,consentKey,consents,message_source,grantedConsents,null,extras.getString("name"),null,null);

                } else if (extras.containsKey("operation")) {
                    loader_dialog.dismiss();

                    String operation = extras.getString("operation");
                    if (operation != null) {
                        if (operation.equals("verify")) {
                            Object object1 = HttpDataWraper.getObject(extras.getString("connectiondetails"));
                            // The connection prompt is shown only for a "verify" operation whose
                            // details parse to a non-empty Hashtable. Otherwise only the loader is
                            // dismissed.
                            if (object1 != null && object1 instanceof Hashtable) {
                               Hashtable dreAuthPending =  (Hashtable)object1;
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
                if (pkidParts.length >= 3) {
                    keyname = pkidParts[0];
                    View view = input_list_parent.findViewWithTag(keyname);
                    filesListRecyclerView = getFilesRecyclerview(view);
                    adapter = filesListRecyclerView.getAdapter();
                }

                // On success the adapter row is marked done even when result does not parse to a
                // Hashtable. In that case resulting_id stays null and fileIds is left unchanged.
                if (status) {
                    if (result != null && keyname != null && !keyname.isEmpty()) {
                        Object result_obj = HttpDataWraper.getObject(result);
                        if (result_obj instanceof Hashtable) {
                            resulting_id = handleFileUploadResult(keyname, (Hashtable) result_obj);
                        }
                    }
                    handleState(adapter, pkid, true, resulting_id);
                } else {
                    // A failed upload drops its id from UploadManager before the adapter row is
                    // marked failed.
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
    AndroidFullScreenAdjust keyboardDetect;
    CatalogueElementsAdapter catalogueElementsAdapter = null;

    boolean isToastShowing = false;

    /**
     * Static entry points that forward to instance methods of the given activity, including
     * private ones such as handleState and handleFileUploadResult.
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
        activity.pickDateRange(
                dateRange,
                calendar,
                date,
                endCalendar,
                formatter,
                endDateFormat,
                sub_title,
                relativeLayout);
    }

    public static void handleFieldSelection(
            FormsActivity activity,
            RelativeLayout inputParent,
            FontTextView hintTextView,
            FontTextView label,
            String hint,
            String title,
            View isInputFocused,
            boolean view) {
        activity.selectFieldFocus(
                inputParent,
                hintTextView,
                label,
                hint,
                title,
                isInputFocused,
                view);
    }

    public static void handleFieldClear(
            FormsActivity activity,
            RelativeLayout inputParent,
            FontTextView hintTextView,
            FontTextView label,
            String hint,
            String title,
            View isInputFocused,
            boolean view) {
        activity.clearFieldFocus(
                inputParent,
                hintTextView,
                label,
                hint,
                title,
                isInputFocused,
                view);
    }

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
        activity.pickTimezone(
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

    public static void dismissDialogOnClick(
            Dialog dialog,
                                   View view) {
        dismissDialog(dialog, view);
    }


    public static CliqUser getCliqUser(
            FormsActivity activity) {
        return activity.cliqUser;
    }

    public static void setHomePressed(
            FormsActivity activity) {
        activity.isHomePressed = true;
    }

    public static RecyclerView findFilesRecyclerView(
            FormsActivity activity,
            View filesUploadParent) {
        return activity.getFilesRecyclerview(filesUploadParent);
    }

    public static String processFileUploadResult(
            FormsActivity activity,
            String current_tag,
            Hashtable result) {
        return activity.handleFileUploadResult(current_tag, result);
    }


    public static void processInputActions(
            FormsActivity activity,
                                    ArrayList actions) {
        activity.handleInputActions(actions);
    }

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

    public static void applyUploadState(
            FormsActivity activity,
                                  RecyclerView.Adapter adapter,
                                  String pkid,
                                  boolean isSuccess,
                                  String resulting_id) {
        activity.handleState(adapter, pkid, isSuccess, resulting_id);
    }


    public static boolean checkMandatoryInputs(
            FormsActivity activity,
                                    Hashtable data) {
        return activity.hasMandatoryInputs(data);
    }


    public static void refreshEnabledState(
            FormsActivity activity) {
        activity.setEnabled();
    }


    public static void applyInputAction(
            FormsActivity activity,
                                 ArrayList actions,
                                 String name,
                                 String type) {
        activity.update(actions, name, type);
    }



    /**
     * Builds the full-screen loading dialog. It cannot be cancelled, so back and outside touches
     * leave it open until code dismisses it.
     */
    private void createLoader() {
        View loader_view = getLayoutInflater().inflate(com.zoho.chat.R.layout.form_loader, null);
        ProgressBar loader_progressBar = (ProgressBar) loader_view.findViewById(com.zoho.chat.R.id.loader_progress);
        loader_progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        // Animates the bar's progress from its current value to 100 over 700 ms, slowing toward
        // the end.
        ObjectAnimator animator = ObjectAnimator.ofInt(loader_progressBar, "progress", loader_progressBar.getProgress(), 100);
        animator.setDuration(700);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();

        loader_dialog = new Dialog(this);
        loader_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loader_dialog.setCancelable(false);
        loader_dialog.setContentView(loader_view);
        android.support.v4.media.c.y(0, loader_dialog.getWindow());
        loader_dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void resetInputLayout(
            RelativeLayout inputParent) {
        clearInputLayout(inputParent);
    }

    private RecyclerView getFilesRecyclerview(View current_view) {
        RecyclerView filesListRecyclerView = null;
        try {
            // Returns null when the view is null, lacks the files list id, or the setup below
            // throws. An example is an item animator that is not a SimpleItemAnimator.
            if (current_view != null) {
                filesListRecyclerView = (RecyclerView) current_view.findViewById(com.zoho.chat.R.id.filesuploadrecyclerview);
                if (filesListRecyclerView != null) {
                    // The list sits inside the form's ScrollView, so nested scrolling is off and
                    // it scrolls with the form.
                    filesListRecyclerView.setNestedScrollingEnabled(false);
                    ((androidx.recyclerview.widget.SimpleItemAnimator) filesListRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                    // Every call installs a fresh LinearLayoutManager on the list.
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
     * Returns the position of the first timezone whose id matches case-insensitively. Returns -1
     * for a null list or no match.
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
        activity.pickDate(label,
                formatter,
                date_picker_json,
                dt,
                datePicker,
                mYear,
                mMonth,
                mDay);
    }

    /**
     * Appends the uploaded file's id to the list kept for this input keyname. Returns that id, or
     * null when the result has no "id"; in that case nothing is recorded.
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
                    keyFileIds = a_2.r(element_id_final);
                }
            } else {
                keyFileIds = a_2.r(element_id_final);
            }

            fileIds.put(current_tag, keyFileIds);
        }
        return element_id_final;
    }

    private void handleInputActions(final ArrayList<HashMap> actions) {
        final HashMap output = new HashMap();
        final ArrayList<HashMap> form_inputs = new ArrayList<>();
        for (HashMap action : actions) {
            if (action.containsKey("input")) {
                HashMap input = (HashMap) action.get("input");
                // placeid and placetype carry the action's name and type inside the input map, and
                // are only set when the action has both.
                if (action.containsKey("name") && action.containsKey("type")) {
                    input.put("placeid", action.get("name"));
                    input.put("placetype", action.get("type"));
                }
                form_inputs.add(input);
            } else {
                // Action types other than remove, enable and disable, and actions without "input",
                // are ignored.
                String disp_type = (String) action.get("type");
                if ("remove".equalsIgnoreCase(disp_type)) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                String name = (String) action.get("name");
                                View current_view = input_list_parent.findViewWithTag(name);
                                input_list_parent.removeView(current_view);
                                // The index is looked up in names before names.remove runs, so
                                // types, inputs and names lose the same position. Removing from
                                // names first would shift the indexes and drop the wrong entries.
                                // If the name is not listed, indexOf gives -1, remove throws, and
                                // the catch below skips the rest of this cleanup.
                                types.remove(names.indexOf(name));
                                inputs.remove(names.indexOf(name));
                                names.remove(name);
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
                                selected_native_select_ids.remove(name);
                                selected_native_select_titles.remove(name);
                                selected_native_select_positions.remove(name);
                            } catch (Exception e) {
                                Log.getStackTraceString(e);
                            }

                        }
                    });
                } else if ("enable".equalsIgnoreCase(disp_type)) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            String name = (String) action.get("name");
                            View current_view = input_list_parent.findViewWithTag(name);
                            current_view.setAlpha(1f);

                            applyInputAction(FormsActivity.this,actions,name,disp_type);

                        }
                    });
                } else if ("disable".equalsIgnoreCase(disp_type)) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            String name = (String) action.get("name");
                            View current_view = input_list_parent.findViewWithTag(name);
                            // A disabled field stays in the layout at 0.38 alpha; enable restores
                            // 1. Both then pass the full actions list to update for this name.
                            current_view.setAlpha(0.38f);

                            applyInputAction(FormsActivity.this,actions,name,disp_type);

                        }
                    });
                }
            }
        }
        // All collected inputs go out in one handleFormOutput call, even when the list is empty.
        // runOnUiThread keeps call order, so the remove, enable and disable steps queued above run
        // before this one.
        output.put("inputs", form_inputs);
        runOnUiThread(new Runnable() {
            public void run() {
                handleFormOutput(output, false, null);
            }
        });
    }

    /**
     * Gives a field its focused look: focus, a 2dp stroke in the app color, and the title and hint
     * recoloured. The cast below requires the focused background drawable to be a
     * GradientDrawable.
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
     * Does nothing unless the adapter is a FormFilesAdapter; a null adapter is covered by the same
     * check.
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
}
