package com.zoho.chat.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.adapter.CatalogueElementsAdapter;
import com.zoho.chat.adapter.FormButtonsAdapter;
import com.zoho.chat.adapter.FormFilesAdapter;
import com.zoho.chat.appletsnew.DateSetDispatcher;
import com.zoho.chat.appletsnew.DatePickerClickListener;
import com.zoho.chat.appletsnew.FormsViewClickListener;
import com.zoho.chat.catalogue.CatalogueViewModel;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.utils.ManifestPermissionUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.timezone.data.TimeZoneDataSource;
import com.zoho.cliq.chatclient.utils.FontUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.wms.common.HttpDataWraper;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * Screen that renders form fields from a field list and keeps per-field state, such as native
 * select choices and picked files, keyed by each field's name.
 */
public class FormsActivity extends BaseThemeActivity {



    private CliqUser cliqUser;

    LinearLayout input_list_parent;
    RelativeLayout temp_button_parent;


    /**
     * Field maps in display order, at the same index as names and types.
     */
    ArrayList<HashMap> inputs = new ArrayList<>();
    ArrayList<TextView> native_select_textViews = new ArrayList<>();


    ArrayList<String> names = new ArrayList<>();
    ArrayList<String> types = new ArrayList<>();
    /**
     * Keys of mandatory fields, added once when a field is first created; updates do not add to
     * it.
     */
    ArrayList<String> mandatoryInputs = new ArrayList<>();

    /**
     * These three tables are keyed by field name and hold the native select picker's current
     * choices.
     */
    Hashtable<String,ArrayList<String>> selected_native_select_ids = new Hashtable<>();
    Hashtable<String,ArrayList<String>> selected_native_select_titles = new Hashtable<>();
    Hashtable<String,ArrayList<Integer>> selected_native_select_positions = new Hashtable<>();


    CatalogueElementsAdapter catalogueElementsAdapter = null;

    /**
     * A small superscript asterisk appended to the labels of mandatory fields.
     */
    Spanned mandatoryFieldSuffix = Html.fromHtml("<sup><small>*</small></sup>");

    boolean isDarkTheme = false;
    /**
     * Minimum row height of 56dp, converted to pixels once for all fields.
     */
    int defItemSize =  ViewUtil.dpToPx(56);

    FrameLayout.LayoutParams input_frame_lp;
    LinearLayout.LayoutParams input_parent_lp;
    private int style;

    private Hashtable<String, ArrayList<String>> fileIds = new Hashtable<>();
    /**
     * Picked files kept per field name, so a rebuilt file field can show them again.
     */
    private final Hashtable<String, ArrayList<FormFile> > formFilesListTable = new Hashtable<>();

    /**
     * Set after the first datetime field so the time zone fetch runs only once.
     */
    boolean isCalledTimeZone = false;


    /**
     * Builds a view for each map in output's "inputs" and places it by "placetype": add_before or
     * add_after next to placeid, update in placeid's slot, or at the end when no placetype is
     * given. It keeps names, inputs, types and mandatoryInputs in step with the views. isStart
     * also appends temp_button_parent after the fields, and formId is passed on to catalogue
     * fields.
     */
    public void handleFormOutput(HashMap output, boolean isStart,final String formId) {
        try {
            ArrayList<HashMap> inputlist = (ArrayList<HashMap>) output.get("inputs");
            for (HashMap input : inputlist) {
                // index is read before the lists change, so it is placeid's position in the
                // current layout. Inserts below use index for add_before and index + 1 for
                // add_after, which matches where the key goes in names. A placeid that is not in
                // names gives -1; the list insert then throws, and the outer catch ends the rest
                // of this batch.
                int index = names.indexOf(input.get("placeid"));
                String key = (String) input.get("name");
                String type = (String) input.get("type");
                // An update leaves names, inputs and types as they are. Only the view is swapped,
                // in the placement block of each case below, so the lists keep the key that
                // placeid already had.
                if (input.containsKey("placetype") && ((String) input.get("placetype")).equalsIgnoreCase("update")) {
                    // No action needed for update
                } else if (input.containsKey("placetype") && ((String) input.get("placetype")).equalsIgnoreCase("add_before")) {
                    // Add input before the specified index
                    int i = names.indexOf(input.get("placeid"));
                    // names, inputs and types are parallel lists that share one index per field,
                    // and the children of input_list_parent follow the same order. Placing views
                    // with index and index + 1 only works while all four stay aligned.
                    names.add(i, key);
                    inputs.add(i,input);
                    types.add(i, type);
                } else if (input.containsKey("placetype") && ((String) input.get("placetype")).equalsIgnoreCase("add_after")) {
                    // Add input after the specified index
                    int i = names.indexOf(input.get("placeid"));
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
                        // The overlay uses 204 of 255, which is 80% of the label colour.
                        input_text_label.setTextColor(ColorConstants.getOverlayColor(ViewUtil.getAttributeColor(FormsActivity.this,R.attr.consents_form_label_text),204));
                        SpannableStringBuilder text_label = new SpannableStringBuilder();
                        text_label.append((String)input.get("label"));

                        FontTextView input_text_hint = (FontTextView)form_input_text.findViewById(R.id.input_text_hint);
                        input_text_hint.setTextColor(ViewUtil.getAttributeColor(FormsActivity.this,R.attr.consents_form_hint));
                        String text_hint = (String)input.get("hint");
                        // "hint" is the helper text under the field and "placeholder" the text
                        // inside it. Without a hint the helper view is removed from the layout.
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
                            switch (format) {
                                case "email":
                                    input_text.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                                    input_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_consents_form_email, 0);
                                    Drawable[] mBuDra = input_text.getCompoundDrawables();
                                    // getCompoundDrawables returns left, top, right, bottom, so
                                    // index 2 is the icon just set on the right. Alpha is out of
                                    // 255: 230 is about 90% on a dark theme and 138 about 54% on a
                                    // light one.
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
                                    // The transformation method masks the characters directly
                                    // rather than relying on the input type.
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
                        // A disabled text field is also set not enabled. The alpha still decides
                        // whether the click listener acts.
                        if (input.containsKey("disabled") && (boolean)input.get("disabled")) {
                            // 0.38f is the disabled alpha that the click handlers compare against
                            // 1.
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
                                showFocusedInputParent(FormsActivity.this,input_text,input_text_hint,text_hint,input_text_label,text_label,input_text_parent);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });


                        if (input.containsKey("mandatory") && (boolean) input.get("mandatory")) {
                            // The length before the append marks where the asterisk starts. For a
                            // label "Email", length is 5, so the span from 5 to the new end
                            // colours only the asterisk in the error colour.
                            int length = text_label.length();
                            text_label.append(mandatoryFieldSuffix);
                            text_label.setSpan(
                                    new ForegroundColorSpan(ViewUtil.getAttributeColor(FormsActivity.this,R.attr.consents_form_error)), length, text_label.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // Only new fields go into mandatoryInputs. An update replaces an
                            // existing view, so its key is not added a second time.
                            if(!input.containsKey("placetype") || !((String) input.get("placetype")).equalsIgnoreCase("update")) {
                                mandatoryInputs.add(key);
                            }
                        }
                        input_text_label.setText(text_label);



                        // The key tag lets a later update with this key as placeid find and
                        // replace this view.
                        form_input_text.setTag(key);
                        input_text_parent.setOnClickListener(new MultiClickListener(form_input_text,input_text,2));

                        if (input.containsKey("placeid") && input.containsKey("placetype")) {
                            if (((String) input.get("placetype")).equalsIgnoreCase("add_before")) {
                                input_list_parent.addView(form_input_text, index);
                            } else if (((String) input.get("placetype")).equalsIgnoreCase("add_after")) {
                                input_list_parent.addView(form_input_text, index + 1);
                            } else if (((String) input.get("placetype")).equalsIgnoreCase("update")) {
                                // Every field view is tagged with its key, so
                                // findViewWithTag(placeid) finds the old view. The replacement
                                // goes into the same slot, which keeps the child order aligned
                                // with names.
                                input_list_parent.removeView(input_list_parent.findViewWithTag(input.get("placeid")));
                                input_list_parent.addView(form_input_text, index);
                            }
                        } else {
                            input_list_parent.addView(form_input_text);
                        }

                        break;
                    }
                    case "number": {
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
                        // ZCUtil.getString lets a non-string value such as a number be shown. An
                        // empty result leaves the field blank with its placeholder.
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
                        input_number_parent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Alpha doubles as the enabled flag. Disabled fields get 0.38f,
                                // and every click handler here acts only when getAlpha() == 1.
                                // Changing the disabled alpha, or animating a field's alpha,
                                // changes which fields respond to taps.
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
                        // This is a one-element array so the click listener can change the flag
                        // while this method keeps the same reference.
                        final boolean[] isFilterable = {false};
                        if (options != null) {
                            for (HashMap option : options) {
                                // An option with no "value" becomes a heading row, and its
                                // "options" follow it as selectable rows. Both kinds go into
                                // selectItems in display order.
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
                                            // Single selection matches case-insensitively. If
                                            // several options match, the last one sets the text
                                            // and tag.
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
                                    // Sub-option labels are joined with "," and no space, so North
                                    // and South become "North,South". The result is stored under
                                    // "heading" on the heading's own map.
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
                            // Only multiple selection fills these lists. The shown text joins
                            // titles with ", " and the tag joins values with ",": titles Red and
                            // Blue with values r and b give "Red, Blue" and tag "r,b". Single
                            // selection keeps the text and tag set inside the loop.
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
                        // An empty table is handed to the listener here; nothing is prechecked at
                        // build time.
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
                        // Date fields use dd/MM/yyyy. The placeholder is "Ex : " followed by
                        // today's date in that format.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                        Calendar placeholderCalendar = Calendar.getInstance();

                        placeholderCalendar.set(year, month, day_of_month);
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
                            String formattedDate = dateFormat.format(placeholderCalendar.getTime());
                            if(formattedDate != null) {
                                input_date.setText(formattedDate);
                                input_date.setTag(date_value);
                            }
                        }

                        // The parent row takes taps so the date picker listener set below receives
                        // them.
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
                        String data_source = (String)input.get("data_source");

                        // A data_source not listed keeps 0.
                        int finalData_source_type = 0;


                        // data_source must be present. A switch on a null String throws
                        // NullPointerException, which lands in the outer catch. Any source not
                        // listed keeps type 0.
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

                        // No compound drawable is set for this view, so this relies on the layout
                        // giving input_text a right-hand drawable. Index 2 is the right one, from
                        // the order left, top, right, bottom.
                        Drawable[] mBuDra6 = input_native_select.getCompoundDrawables();
                        mBuDra6[2].setColorFilter(ViewUtil.getAttributeColor(FormsActivity.this, R.attr.consents_form_label_text), PorterDuff.Mode.SRC_ATOP);
                        if(isDarkTheme) {
                            mBuDra6[2].setAlpha(230);
                        }else {
                            mBuDra6[2].setAlpha(138);
                        }

                        // The value may be a list of maps or a single map; a single map is wrapped
                        // so both go through one loop. Labels are joined with ", ", so A and B
                        // show as "A, B". The tag is a table keyed by data_source that holds the
                        // selected values.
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
                                for (HashMap optionHash : valueArray) {
                                    if(optionHash.containsKey("value")) {
                                        native_select_values.add((String) optionHash.get("value"));
                                    }
                                    if(optionHash.containsKey("label")) {
                                        native_select_titles.add((String) optionHash.get("label"));
                                        // The first label goes in without a separator; each later
                                        // one is preceded by ", ".
                                        if (selected_text.equalsIgnoreCase("")) {
                                            selected_text = selected_text + optionHash.get("label");
                                        } else {
                                            selected_text = selected_text + ", " + optionHash.get("label");
                                        }
                                    }
                                }
                                // Stored selections are keyed by the field name and handed back to
                                // the picker when it opens again.
                                selected_native_select_ids.put(key, native_select_values);
                                selected_native_select_titles.put(key, native_select_titles);
                                input_native_select.setText(selected_text);
                                Hashtable<String, ArrayList<String> > native_select_tagtable = new Hashtable<>();
                                native_select_tagtable.put(data_source, native_select_values);
                                input_native_select.setTag(native_select_tagtable);

                            }
                        }

                        // Every native select text view is listed here so the picker result can
                        // find it by index.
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
                        input_native_select_parent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if(form_input_native_select.getAlpha() == 1) {
                                    ViewUtil.hideSoftKeyboard(FormsActivity.this);
                                    Intent intent = new Intent(FormsActivity.this, FormsNativeSelectActivity.class);
                                    Bundle args = new Bundle();
                                    args.putBoolean("isNativeSelectMultiple", finalNativeSelectMultiple);
                                    args.putParcelableArrayList("filter", filterArray);
                                    // max_selections is forwarded only for multiple selection. The
                                    // (int) cast needs the value to be an Integer.
                                    if (finalNativeSelectMultiple && input.containsKey("max_selections") ) {
                                        args.putInt("max_selections", (int) input.get("max_selections"));
                                    }
                                    args.putInt("data_source_type", finalData_source_type1);
                                    // The picker gets this text view's position in
                                    // native_select_textViews at tap time, so the result can be
                                    // written back to the right field.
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
                                    // The picker's result comes back under request code 105.
                                    // Requesting focus afterwards runs the focus listener above,
                                    // so the field shows its focused colours while the picker is
                                    // open.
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

                        // The key tag is what a later update uses to find this view.
                        form_input_native_select.setTag(key);



                        if (input.containsKey("placeid") && input.containsKey("placetype")) {
                            if (((String) input.get("placetype")).equalsIgnoreCase("add_before")) {
                                input_list_parent.addView(form_input_native_select, index);
                            } else if (((String) input.get("placetype")).equalsIgnoreCase("add_after")) {
                                input_list_parent.addView(form_input_native_select, index + 1);
                            } else if (((String) input.get("placetype")).equalsIgnoreCase("update")) {
                                input_list_parent.removeView(input_list_parent.findViewWithTag(input.get("placeid")));
                                input_list_parent.addView(form_input_native_select, index);
                                native_select_textViews.remove(input_native_select);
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


                        // Multiple files are allowed unless "multiple" is given. When it is given,
                        // it must be a Boolean or the cast throws.
                        boolean isFileMultiple = true;
                        if (input.containsKey("multiple")) {
                            isFileMultiple = (Boolean) input.get("multiple");
                        }
                        int maxSelection = processMaxSelections(input);

                        RelativeLayout form_input_file = (RelativeLayout) getLayoutInflater().inflate(R.layout.form_input_file, null);
                        FontTextView input_file_label = (FontTextView)form_input_file.findViewById(R.id.input_label);
                        // The file label uses the plain form text colour, not the 80% overlay used
                        // by the other field labels.
                        input_file_label.setTextColor(ViewUtil.getAttributeColor(FormsActivity.this,R.attr.consents_form_text));
                        SpannableStringBuilder file_label = new SpannableStringBuilder();
                        file_label.append((String)input.get("label"));


                        FontTextView input_file_warning_hint = (FontTextView)form_input_file.findViewById(R.id.input_file_warning);
                        String warning_hint = (String)input.get("hint");

                        // The warning line is hidden when the input has no hint.
                        if(warning_hint != null) {
                            input_file_warning_hint.setText(warning_hint);
                        }else {
                            input_file_warning_hint.setVisibility(View.GONE);
                        }


                        FontTextView input_file_hint = (FontTextView)form_input_file.findViewById(R.id.input_file_hint);
                        input_file_hint.setTextColor(ViewUtil.getAttributeColor(FormsActivity.this, R.attr.consents_form_hint));
                        // file_hint stays null when there is no placeholder, and the hint view is
                        // then set to no text.
                        String file_hint = null;
                        if(input.containsKey("placeholder")){
                            file_hint = (String)input.get("placeholder");
                        }
                        input_file_hint.setText(file_hint);

                        String file_placeholder;
                        if(isFileMultiple) {
                            // For multiple files the placeholder includes the selection limit from
                            // processMaxSelections.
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
                        // final_warning_hint holds the placeholder, not "hint"; it is what
                        // applyFocusColor gets when the row is tapped.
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
                        // clearFocus keeps the file row from starting out focused.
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

                        input_file_parent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The file row has no focus listener, so the focused colours are
                                // applied directly on tap.
                                if (form_input_file.getAlpha() == 1) {
                                    applyFocusColor(input_file_parent, input_file_label, input_file_hint, final_warning_hint, true, type);
                                    ViewUtil.hideSoftKeyboard(FormsActivity.this);
                                    int currentAPIVersion = Build.VERSION.SDK_INT;
                                    // The file picker opens only when the API level is above 22
                                    // and write-storage permission is granted. In every other
                                    // case, a blocked permission shows a dialog, and otherwise
                                    // permission is requested with code 200.
                                    if (currentAPIVersion > 22 && ContextCompat.checkSelfPermission(FormsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                        intent.setType("*/*");
                                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, finalIsFileMultiple);
                                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                                        if (currentAPIVersion >= Build.VERSION_CODES.N) {
                                            // On API 24 (N) and up the chooser gets read access to
                                            // the returned content URIs.
                                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        }
                                        Intent galleryintent = Intent.createChooser(intent, "Choose an action");
                                        // The request code is the field's current position in
                                        // inputs plus 300; the fourth input (index 3) gives 303.
                                        // indexOf runs at tap time, so fields inserted earlier are
                                        // already counted.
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
                        ArrayList<FormFile> fileArrayList = new ArrayList<>();

                        RecyclerView fileRecyclerView = getFilesRecyclerview(form_input_file);
                        // fileIds is one shared table handed to every file adapter, keyed by field
                        // name.
                        FormFilesAdapter adapter = new FormFilesAdapter(cliqUser, FormsActivity.this, fileArrayList, key, input_file_hint, input_file_parent, maxSelection, fileIds);
                        fileRecyclerView.setAdapter(adapter);

                        // Files already kept for this key are loaded into the new adapter, so a
                        // rebuilt field, such as one replaced by an update, shows the earlier
                        // picks. A failure is only logged and leaves the list empty.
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
                        // catalogueElementsAdapter holds the adapter of the most recent catalogue
                        // input only; each catalogue field replaces it.
                        catalogueElementsAdapter = new CatalogueElementsAdapter(cliqUser, FormsActivity.this, catalogueElements, formId, new Hashtable<String, String>(), catalogueViewModel, false);
                        catalogueRecyclerView.setLayoutManager(new LinearLayoutManager(FormsActivity.this));
                        catalogueRecyclerView.setAdapter(catalogueElementsAdapter);


                        // The catalogue view is tagged with its key like the other fields, so an
                        // update can replace it.
                        catalogue_input.setTag(key);

                        title.setText((String)input.get("label"));
                        if (input.containsKey("hint")) {
                            String hint = (String)input.get("hint");
                            if(hint != null && !hint.isEmpty()) {
                                catalogue_hint.setText(hint);
                                catalogue_hint.setVisibility(View.VISIBLE);
                            }
                        }

                        // A mandatory catalogue is not added to mandatoryInputs. Two observers
                        // tied to this activity's lifecycle follow the view model instead.
                        // Non-mandatory catalogues get no observers.
                        if (input.containsKey("mandatory") && (boolean) input.get("mandatory")) {
                            // observe(this) ties both observers to this activity's lifecycle, so
                            // they stop when it is destroyed.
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

                        // max_selections stays 0 when absent, and a radio group always ends with
                        // 1.
                        int maxSelections = 0;
                        if (input.containsKey("max_selections")) {
                            maxSelections = ZCUtil.getInteger(input.get("max_selections"));
                        }
                        int buttonsType = 0;
                        if (type.equalsIgnoreCase("checkbox")) {
                            buttonsType = 1;
                        } else if (type.equalsIgnoreCase("radio")) {
                            buttonsType = 2;
                            // A radio group is single choice, so max_selections from the input is
                            // overridden with 1.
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

                        // Mandatory is decided before the label is built so the asterisk can
                        // follow it. The label only gets the asterisk when "label" is present.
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


                        // With no label the view keeps whatever text the layout gives it.
                        if (!buttons_label.toString().isEmpty()) {
                            input_buttons_label.setText(buttons_label);
                        }


                        // Options may be a list of maps or a single map; a single map is wrapped
                        // in a list.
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

                        if (input.containsKey("value")) {
                            String values = (String) input.get("value");
                            // The value must be a String of comma-separated values: "a,b" becomes
                            // a and b. Arrays.asList is fixed-size, so it is copied into an
                            // ArrayList before it is handed over.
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
                    case "datetime": {
                        // The time zone list is fetched once per activity, however many datetime
                        // fields arrive. The callback's result is ignored.
                        if (!isCalledTimeZone) {
                            // The callback has to return a value; null is returned and nothing
                            // uses it.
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
                        // Values arrive as "yyyy-MM-dd'T'HH:mm". The first display format drops
                        // the year and the second keeps it. All three use the device's default
                        // time zone and locale.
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
                                    if (date != null && time_zone_id != null) {
                                        Date selectedDate = dateStringFormat.parse(date);

                                        String parsedDate;

                                        // Date.getYear counts from 1900, so adding 1900 gives the
                                        // calendar year. A value in the current year uses the
                                        // shorter format without the year; any other year uses
                                        // dateFormat2, which includes it.
                                        if(selectedDate.getYear()+1900 == year.get(Calendar.YEAR)) {
                                            parsedDate = dateFormat.format(selectedDate);
                                        }else {
                                            parsedDate = dateFormat2.format(selectedDate);
                                        }

                                        // A non-empty time zone id follows the date after a comma.
                                        // An empty id shows the date alone.
                                        if(!time_zone_id.isEmpty()) {
                                            input_date_time.setText(parsedDate+", "+time_zone_id);
                                        }else {
                                            input_date_time.setText(parsedDate);
                                        }

                                        // The tag holds the whole value map as a string, including
                                        // the time zone id, not the displayed text.
                                        input_date_time.setTag(HttpDataWraper.getString(dateObj));
                                    }
                                } catch (Exception e) {
                                    // A date that fails to parse is only logged. The field then
                                    // stays empty and shows its placeholder.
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
                            // The value is turned into a string and parsed back, so only a result
                            // that is a Hashtable is used; any other shape is ignored.
                            Object locationObj = HttpDataWraper.getObject(HttpDataWraper.getString(input.get("value")));
                            if(locationObj != null && locationObj instanceof Hashtable) {
                                Hashtable locationHash = (Hashtable) locationObj;
                                double latitude = ZCUtil.getDouble(locationHash.get("latitude"));
                                double longitude = ZCUtil.getDouble(locationHash.get("longitude"));
                                String full_address = null;
                                if(locationHash.containsKey("full_address")) {
                                    full_address = ZCUtil.getString(locationHash.get("full_address"));
                                }
                                // Without a non-empty full_address the field shows its placeholder
                                // and has no tag, even when coordinates are present.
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

                        // The key is copied into a final local for the click listener below.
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
                                    // The picker opens when either fine or coarse location is
                                    // granted. Only when both are missing does it ask for both,
                                    // with request code 203, or show the blocked-permission
                                    // dialog.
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
                                            // With no location tag on the parent, the picker gets
                                            // the original value, cast to HashMap.
                                            if (input.containsKey("value")) {
                                                args.putSerializable("location_value", (HashMap) input.get("value"));
                                            }
                                        }
                                        if (input.containsKey("boundary")) {
                                            args.putSerializable("location_boundary", (HashMap) input.get("boundary"));
                                        }
                                        if (input_location_parent.getId() != 0) {
                                            args.putInt("parentId", input_location_parent.getId());
                                        }
                                        if (input_location_text.getId() != 0) {
                                            args.putInt("childId", input_location_text.getId());
                                        }
                                        // isOnChange is always put for location and is true only
                                        // when trigger_on_change is true. The native select above
                                        // puts it only when it is true.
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

            // temp_button_parent is added only on the first build, so it follows every initial
            // field. Later batches place fields relative to a placeid; plain appends go to the end
            // of the container.
            if(isStart) {
                input_list_parent.addView(temp_button_parent);
            }


        }catch (final Exception ex) {
            // Any exception in the loop, such as a cast on a field value of another type, stops
            // the remaining inputs. Views already added stay in the layout, and no field after the
            // failing one is built.
            Log.getStackTraceString(ex);
        }
    }


}
