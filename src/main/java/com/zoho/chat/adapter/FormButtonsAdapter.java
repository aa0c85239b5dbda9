/*
 * Shows a form field's options as a list of checkboxes or radio buttons and keeps the chosen
 * option values in selected_values. Rows come from dataset maps whose "label" is shown and whose
 * "value" is what gets selected. A row tap updates selected_values, then either reports a
 * max-selection error or calls the host's on-change and focus-colour callbacks. The host is a
 * FormsActivity, or else the current FormsFragment of a MyBaseActivity or WidgetsActivity.
 * setSelected_values filters against the current dataset, so call changeDataSet before it when
 * restoring a selection.
 */
package com.zoho.chat.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.chat.R;
import com.zoho.chat.appletsnew.FormsFragment;
import com.zoho.chat.appletsnew.WidgetsActivity;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.FormsActivity;
import com.zoho.chat.ui.MyBaseActivity;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * RecyclerView adapter whose single row layout holds both a radio button and a checkbox;
 * formButtonType decides which one is visible and used.
 */
public class FormButtonsAdapter extends RecyclerView.Adapter<FormButtonsAdapter.MyViewHolder> {
    public static class FormButtonsType {
        public static final int FORM_CHECKBOX = 1;
        public static final int FORM_RADIOBUTTON = 2;
    }
    /**
     * Option rows: each element is a map with "label" and "value" keys, or a Hashtable converted
     * on bind. changeDataSet never stores null, so it stays non-null.
     */
    private ArrayList<HashMap> dataset = new ArrayList<>();
    private final FontTextView input_buttons_hint;
    private  final String button_hint;
    private final CliqUser cliqUser;
    private final int formButtonType;
    private final Activity activity;
    private final boolean isClickable;
    private final int max_selections;
    private final String inputType;
    private final String keyName;
    private final boolean isOnChange;

    /**
     * Values of the checked options, in the order they were selected or restored; shared by every
     * row's click listener.
     */
    private ArrayList<String> selected_values = new ArrayList<>();
    /**
     * A null list is ignored and the current options stay shown.
     */
    public void changeDataSet(ArrayList<HashMap> dataset) {
        if (dataset != null) {
            this.dataset = dataset;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        if (dataset != null) {
            return dataset.size();
        }else {
            return 0;
        }
    }
    /**
     * Returns the live list, not a copy, so the caller sees later taps too.
     */
    public ArrayList<String> getSelected_values(){
        return selected_values;
    }
    /**
     * Keeps only the given values that match some option's "value", ordered as the options are.
     * For example, options a, b, c with params [c, x, a] give [a, c]. A null argument, or an
     * exception such as a non-map item, leaves the previous selection in place.
     */
    public void setSelected_values(ArrayList<String> selected_params){
        if (selected_params != null) {
            try {
                ArrayList<String> selected_values_original = new ArrayList<>();
                if (dataset != null) {
                    for (Object item : dataset) {
                        Map<?, ?> hashMap = (Map<?, ?>) item;
                        if (hashMap.containsKey("value")) {
                            Object value = hashMap.get("value");
                            if (value != null) {
                                // indexOf compares with equals, so a value matches only if it is
                                // equal to the option's value object.
                                int index = selected_params.indexOf(value);
                                if (index != -1) {
                                    selected_values_original.add(selected_params.get(index));
                                }
                            }
                        }
                    }
                }
                this.selected_values = selected_values_original;
            }catch (Exception e){
                Log.getStackTraceString(e);
            }
        }
    }
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        RadioButton form_button_radio;
        CheckBox form_button_checkbox;
        FontTextView form_button_text;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            form_button_radio = itemView.findViewById(R.id.form_button_radio);
            form_button_checkbox = itemView.findViewById(R.id.form_button_checkbox);
            form_button_text = itemView.findViewById(R.id.form_button_text);
        }
    }
    /**
     * max_selections limits checkbox picks only when it is above zero; input_buttons_hint and
     * button_hint are handed to the host's error and focus-colour calls.
     */
    public  FormButtonsAdapter(CliqUser cliqUser, Activity activity, int formButtonType, boolean isClickable, int max_selections, FontTextView input_buttons_hint, String button_hint, String inputType, String keyName, boolean isOnChange){
        this.cliqUser = cliqUser;
        this.activity = activity;
        this.formButtonType = formButtonType;
        this.isClickable = isClickable;
        this.max_selections = max_selections;
        this.input_buttons_hint = input_buttons_hint;
        this.button_hint = button_hint;
        this.inputType = inputType;
        this.keyName = keyName;
        this.isOnChange = isOnChange;
    }
    @NonNull
    @Override
    public FormButtonsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_form_input_button,parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(v);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Object item = dataset.get(position);
        HashMap<String, String> itemhashMap = null;
        // A Hashtable item is turned into a HashMap by converting it to a JSON string and parsing
        // that back.
        if (item instanceof Hashtable) {
            String json = HttpDataWraper.getString(item);
            itemhashMap = (HashMap<String, String>) HttpDataWraper.getMap(json);
        }else {
            itemhashMap = (HashMap<String, String>) item;
        }
        CompoundButton compoundButton = null;
        // With any other type value, neither button is set up and compoundButton stays null.
        if (formButtonType == FormButtonsType.FORM_CHECKBOX) {
            holder.form_button_checkbox.setVisibility(View.VISIBLE);
            holder.form_button_radio.setVisibility(View.GONE);
            holder.form_button_checkbox.setButtonDrawable(ViewUtil.checkBoxSelector(cliqUser, activity));
            compoundButton = holder.form_button_checkbox;
        } else if (formButtonType == FormButtonsType.FORM_RADIOBUTTON) {
            holder.form_button_checkbox.setVisibility(View.GONE);
            holder.form_button_radio.setVisibility(View.VISIBLE);
            ViewUtil.radioButtonSelector(cliqUser, activity, holder.form_button_radio);
            compoundButton = holder.form_button_radio;
        }
        String label = itemhashMap.get("label");
        String value = itemhashMap.get("value");
        holder.form_button_text.setText(label);
        if(compoundButton != null){
            // Set on every bind because holders are recycled and may still show another row's
            // check state.
            compoundButton.setChecked(selected_values.contains(value));
        }
        // The lambda needs an effectively final copy of the chosen button.
        CompoundButton finalCompoundButton = compoundButton;
        if (isClickable) {
            holder.itemView.setOnClickListener(view -> {
                boolean limit_exceed = false;
                boolean should_call_onchange = false;
                // Tapping a selected checkbox unchecks it; tapping the selected radio button
                // changes nothing, and the focus colour is still applied below.
                if (selected_values.contains(value)) {
                    if(formButtonType == FormButtonsType.FORM_CHECKBOX) {
                        selected_values.remove(value);
                        finalCompoundButton.setChecked(false);
                        should_call_onchange = true;
                    }
                }else {
                    // Example: max_selections 2 with [a, b] already selected, so tapping c sets
                    // limit_exceed and leaves the selection unchanged.
                    if(formButtonType == FormButtonsType.FORM_CHECKBOX && max_selections > 0 && selected_values.size() >= max_selections) {
                        limit_exceed = true;
                    }else{
                        // A radio pick clears the old value, then rebinds all rows so the
                        // previously checked button shows unchecked.
                        if(formButtonType == FormButtonsType.FORM_RADIOBUTTON){
                            selected_values.clear();
                            notifyDataSetChanged();
                        }
                        selected_values.add(value);
                        finalCompoundButton.setChecked(true);
                        should_call_onchange = true;
                    }
                }
                if(limit_exceed) {
                    // Hosts are tried in this order and the first matching type handles the call;
                    // any other activity gets no error shown.
                    if (activity instanceof FormsActivity) {
                        ((FormsActivity) activity).setError(input_buttons_hint, activity.getString(R.string.consents_form_select_maxexceed, max_selections), null, null, true);
                    }else if(activity instanceof MyBaseActivity){
                        FormsFragment formFragment = ((MyBaseActivity)activity).getCurrentFormFragment();
                        if(formFragment != null){
                            formFragment.setError(input_buttons_hint,activity.getString(R.string.consents_form_select_maxexceed, max_selections), null, null, true);
                        }
                    }else if(activity instanceof WidgetsActivity){
                        FormsFragment formFragment = ((WidgetsActivity)activity).getCurrentFormFragment();
                        if(formFragment != null){
                            formFragment.setError(input_buttons_hint,activity.getString(R.string.consents_form_select_maxexceed, max_selections), null, null, true);
                        }
                    }
                }else{
                    // On-change fires only when the selection actually changed, which excludes
                    // re-tapping the chosen radio button.
                    if(should_call_onchange){
                        if (activity instanceof FormsActivity) {
                            ((FormsActivity) activity).callOnChange(isOnChange, keyName);
                        }else if(activity instanceof MyBaseActivity){
                            FormsFragment formFragment = ((MyBaseActivity)activity).getCurrentFormFragment();
                            if(formFragment != null){
                                formFragment.callOnChange(isOnChange, keyName);
                            }
                        }else if(activity instanceof WidgetsActivity){
                            FormsFragment formFragment = ((WidgetsActivity)activity).getCurrentFormFragment();
                            if(formFragment != null){
                                formFragment.callOnChange(isOnChange, keyName);
                            }
                        }
                    }
                    if (activity instanceof FormsActivity) {
                        ((FormsActivity) activity).applyFocusColor(null, null, input_buttons_hint, button_hint, true, inputType);
                    }else if(activity instanceof MyBaseActivity){
                        FormsFragment formFragment = ((MyBaseActivity)activity).getCurrentFormFragment();
                        if(formFragment != null){
                            formFragment.applyFocusColor(null, null, input_buttons_hint, button_hint, true, inputType);
                        }
                    }else if(activity instanceof WidgetsActivity){
                        FormsFragment formFragment = ((WidgetsActivity)activity).getCurrentFormFragment();
                        if(formFragment != null){
                            formFragment.applyFocusColor(null, null, input_buttons_hint, button_hint, true, inputType);
                        }
                    }
                }
            });
        }
    }
}
