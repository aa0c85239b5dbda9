/*
 * Lists a form field's options in a selection dialog, either as single-choice text rows or as
 * checkbox rows with an optional cap, with heading rows shown as subtitles that take no input. In
 * multiple mode, picks pending in the open dialog are kept in tempSelection, fed by the checkbox
 * listener and by binding rows already flagged isSelected, while the toolbar shows their count and
 * a done button. updateSelectedItems copies those picks into the caller's lists and the input
 * view. In single mode a tap writes the label and value straight to the input view, notifies the
 * host form and closes the dialog. Searching rebuilds the shown rows through getDataSet, and
 * dismissing the dialog clears the pending picks.
 */
package com.zoho.chat.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.chat.R;
import com.zoho.chat.appletsnew.FormsFragment;
import com.zoho.chat.appletsnew.WidgetsActivity;
import com.zoho.chat.ui.ColoredCustomCheckBox;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.FormSelectItem;
import com.zoho.chat.ui.FormsActivity;
import com.zoho.chat.ui.MyBaseActivity;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.utils.FontUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class FormSelectAdapter extends RecyclerView.Adapter<FormSelectAdapter.ViewHolder> {

    /**
     * Host activity, used for string resources, toasts, hiding the keyboard and routing change
     * callbacks to the host form.
     */
    private Activity activity ;

    /**
     * Rows currently shown; getItemCount, binding and clicks index into it, and changeDataSet,
     * addDataSet and clearData replace it.
     */
    private ArrayList<FormSelectItem> options ;

    /**
     * Input view that receives the result: label text in its text, and the value (or comma-joined
     * values) in its tag.
     */
    private FontTextView input_select_single;

    private Dialog dialog;

    private Toolbar form_select_toolbar;

    private ImageButton form_select_done_button;

    /**
     * Chooses checkbox rows with a pending selection over single-tap rows that close the dialog.
     */
    private boolean isMultiple;

    /**
     * isOnChange and target are passed unchanged to callOnChange on the host after a single-choice
     * change.
     */
    private boolean isOnChange;

    private String target;

    /**
     * Cap on pending picks in multiple mode; -1 means no cap.
     */
    private int max_selections;

    private CliqUser cliqUser;
    /**
     * Inner, non-static class so it can read the adapter's cliqUser when styling the subtitle; one
     * layout holds the heading subtitle, the single-choice text and the checkbox row, and binding
     * decides which is visible.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public FontTextView form_select_single, form_select_multiple, form_select_subtitle;
        public ColoredCustomCheckBox form_multiSelect;
        public RelativeLayout form_multiSelect_parent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            form_select_subtitle = itemView.findViewById(R.id.form_select_subtitle);

            ViewUtil.setFont(cliqUser, form_select_subtitle, FontUtil.getTypeface("Roboto-Medium"));
            form_select_single = itemView.findViewById(R.id.form_select_single);
            form_multiSelect_parent = itemView.findViewById(R.id.form_multiSelect_parent);
            form_multiSelect = itemView.findViewById(R.id.form_multiSelect);
            form_select_multiple = itemView.findViewById(R.id.form_select_multiple);
        }
    }

    /**
     * Default toolbar title, restored whenever no pick is pending.
     */
    private String toolbarTitle;

    /**
     * Parallel lists of labels and values toggled by the checkbox listener; a label is added only
     * if absent, and removal drops the first equal entry.
     */
    private ArrayList<String> multipleString = new ArrayList<>();
    private ArrayList<String> multipleIdString = new ArrayList<>();

    /**
     * Pending picks for the open dialog, matched by label ignoring case; cleared when the dialog
     * is dismissed.
     */
    private ArrayList<FormSelectItem> tempSelection = new ArrayList<>();

    /**
     * Picks committed by updateSelectedItems, deduplicated by label, in pick order.
     */
    private ArrayList<FormSelectItem> selectedItems = new ArrayList<>() ;

    /** The options the adapter was built with; search filters these. */
    private ArrayList<FormSelectItem> sourceOptions;

    /**
     * Counts checks against max_selections. It is resynced to the pending picks by changeDataSet
     * with an empty query and when a picked row is bound.
     */
    int checkSize = 0;

    /**
     * options and sourceOptions start as the same list, so search keeps filtering the full set
     * after options is replaced; updateInitView runs last so flagged options seed tempSelection
     * and the toolbar before the first bind.
     */
    public FormSelectAdapter(CliqUser cliqUser, final Activity activity , ArrayList<FormSelectItem> options, FontTextView input_select_single, Dialog dialog,boolean isMultiple,int max_selections,ImageButton form_select_done_button,Toolbar form_select_toolbar, String toolbarTitle, boolean isOnChange, String target, SearchView searchView){
        this.activity = activity ;
        this.cliqUser = cliqUser;
        this.options = options;
        this.sourceOptions = options;
        this.input_select_single = input_select_single;
        this.dialog = dialog;
        this.isMultiple = isMultiple;
        this.isOnChange = isOnChange;
        this.target = target;
        this.max_selections = max_selections;
        this.form_select_done_button  = form_select_done_button;
        this.form_select_toolbar = form_select_toolbar;
        this.toolbarTitle = toolbarTitle;
        // Dropping pending picks here means picks not committed through updateSelectedItems are
        // lost when the dialog closes.
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                try {
                    if(tempSelection != null){
                        tempSelection.clear();
                    }
                    // Runs 100 ms after dismissal on the current thread's looper; when
                    // hideSoftKeyboard reports false, the search view's focus is cleared instead.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(!ViewUtil.hideSoftKeyboard(activity)){
                                searchView.clearFocus();
                            }
                        }
                    },100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        updateInitView();
    }


    /**
     * Builds the new rows as copies whose isSelected reflects tempSelection, leaving flags on the
     * source items alone. With a query, the shown rows come first, then tempOptions entries with
     * new labels, and the result keeps headings whose heading text contains the query and items
     * whose label does, both ignoring case and deduplicated by label; e.g. rows [Apple, Banana]
     * with query "an" give [Banana]. With no query, isadd true yields an empty list, while false
     * resyncs checkSize and returns deduplicated copies of tempOptions.
     */
    private ArrayList<FormSelectItem> getDataSet(String query, ArrayList<FormSelectItem> tempOptions,boolean isadd) {

        ArrayList<FormSelectItem> filteredlist = new ArrayList<>();
        ArrayList<FormSelectItem> uniqueList = new ArrayList<>();
        int count = 0;
        try {
            if (query != null && !query.isEmpty()) {
                for(FormSelectItem item : options){
                    // A fresh map of the item's entries, so putting isSelected does not touch the
                    // original item's map.
                    HashMap<String, Object> values = new HashMap<>();
                    values.putAll(item.getFormitem());
                    values.put("isSelected",isDuplicate(tempSelection,item.getLabel()));
                    uniqueList.add(new FormSelectItem(item.getLabel(),values));
                }
                for (FormSelectItem items : tempOptions) {
                    if(!isDuplicate(uniqueList,items.getLabel())) {
                        HashMap<String, Object> values = new HashMap<>();
                        values.putAll(items.getFormitem());
                        values.put("isSelected",isDuplicate(tempSelection,items.getLabel()));
                        uniqueList.add(new FormSelectItem(items.getLabel(),values));
                    }
                }
                for (FormSelectItem item : uniqueList) {
                    String name = (String) item.getFormitem().get("label");
                    // Unboxed without a null check, so each item needs an isHeading entry; a
                    // missing one throws and the catch returns the rows matched so far.
                    boolean isHeading = (boolean) item.getFormitem().get("isHeading");
                    if (isHeading) {
                        String heading = (String) item.getFormitem().get("heading");
                        if (!isDuplicate(filteredlist, heading) && heading.toLowerCase().contains(query.toLowerCase())) {
                            filteredlist.add(item);
                        }
                    } else {
                        if (!isDuplicate(filteredlist, name)) {
                            if (name.toLowerCase().contains(query.toLowerCase())) {
                                filteredlist.add(item);
                            }else{
                                count++;
                            }
                        }
                    }
                }
                // count only counts non-heading labels that miss the query, so this holds only
                // when every row was such a miss.
                if (count == uniqueList.size()) {
                    filteredlist.clear();
                }
            } else {
                if(!isadd){
                    // An empty query means the search was cleared, so checkSize is reset to the
                    // number of pending picks.
                    checkSize = tempSelection.size();
                    for (FormSelectItem items : tempOptions) {
                        if(!isDuplicate(uniqueList,items.getLabel())) {
                            HashMap<String, Object> values = new HashMap<>();
                            values.putAll(items.getFormitem());
                            values.put("isSelected",isDuplicate(tempSelection,items.getLabel()));
                            uniqueList.add(new FormSelectItem(items.getLabel(),values));
                        }
                    }
                }
                return uniqueList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After an exception, the rows matched up to that point are returned.
        return filteredlist;
    }

    /**
     * Case-insensitive label lookup; a null key matches nothing, and an exception such as a null
     * label ends the scan with the result found so far.
     */
    private boolean isDuplicate(ArrayList<FormSelectItem> list,String key){
        boolean isDuplicate = false;
        try {
            for (FormSelectItem item : list){
                if(item.getLabel().equalsIgnoreCase(key)){
                    isDuplicate = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDuplicate;
    }

    /**
     * Removes only the first case-insensitive match; the break right after removal ends the
     * for-each before its iterator can detect the change.
     */
    private void remove(ArrayList<FormSelectItem> list,String key){
        try {
            for (FormSelectItem item : list){
                if(item.getLabel().equalsIgnoreCase(key)){
                    list.remove(item);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the flag into the first matching item's own map, so every list holding that same item
     * sees it.
     */
    private void updateSelected(ArrayList<FormSelectItem> list,String key,boolean isselected){
        try {
            for (FormSelectItem item : list){
                if(item.getLabel().equalsIgnoreCase(key)){
                    item.getFormitem().put("isSelected",isselected);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Zero pending restores the default title and hides done; otherwise, e.g. two picks, the done
     * button is shown and the title is formatted with 2.
     */
    private void updateToolBarTitle(){
        try {
            int size = tempSelection.size();
            if(size == 0){
                form_select_toolbar.setTitle(toolbarTitle);
                form_select_done_button.setVisibility(View.GONE);
            }else{
                if(form_select_done_button.getVisibility() != View.VISIBLE){
                    form_select_done_button.setVisibility(View.VISIBLE);
                }
                form_select_toolbar.setTitle(activity.getString(R.string.consents_form_select_title,size));
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }
    @Override
    public int getItemCount() {
        return options != null ? options.size() : 0;
    }

    /**
     * Rebuilds with isadd true, so an empty query leaves no rows shown.
     */
    public void addDataSet(String query , ArrayList<FormSelectItem> tempOptions){
        options = getDataSet(query,tempOptions,true);
        updateInitView();
        notifyDataSetChanged();
    }

    /**
     * After replacing the rows, updateInitView adds any shown row flagged isSelected to the
     * pending picks and recomputes the toolbar before the list redraws.
     */
    public void changeDataSet(String query , ArrayList<FormSelectItem> tempOptions){
        try {
            options = getDataSet(query,tempOptions,false);
            updateInitView();
            notifyDataSetChanged();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /** Drops the rows shown (e.g. results of an earlier query); the options given at start stay. */
    public void clearData(){
        options = new ArrayList<>();
        notifyDataSetChanged();
    }

    /** Shows the options given at start that match the query; an empty query shows them all. */
    public void search(String query){
        changeDataSet(query, sourceOptions);
    }

    /** Labels of the rows picked in the open dialog, in pick order. */
    public ArrayList<String> getselected(){
        ArrayList<String> labels = new ArrayList<>();
        for(FormSelectItem item : tempSelection){
            labels.add(item.getLabel());
        }
        return labels;
    }

    public int getMaxCount(){
        return max_selections;
    }

    public int getSelectedCount(){
        return tempSelection.size();
    }

    public String getTarget(){
        return target;
    }


    /**
     * Every row uses the same layout; onBindViewHolder picks which of its parts are visible.
     */
    @NonNull
    @Override
    public FormSelectAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = AdapterUiHelper.inflateView(parent, R.layout.form_select_item, parent, false);
        return new FormSelectAdapter.ViewHolder(view);
    }

    /**
     * In multiple mode, adds each shown row flagged isSelected to tempSelection and titles the
     * toolbar with the number of flagged shown rows, which can differ from the pending total; in
     * single mode the done button stays hidden.
     */
    public void updateInitView(){
        try {
            if(isMultiple){
                int count = 0;
                for(FormSelectItem item : options){
                    if(item.getFormitem().containsKey("isSelected")){
                        if((boolean)item.getFormitem().get("isSelected")){
                            count++;
                            if(!isDuplicate(tempSelection,item.getLabel())){
                                tempSelection.add(item);
                            }
                        }
                    }
                }
                if(count > 0){
                    if(form_select_done_button.getVisibility() != View.VISIBLE){
                        form_select_done_button.setVisibility(View.VISIBLE);
                    }
                    form_select_toolbar.setTitle(activity.getString(R.string.consents_form_select_title,count));
                }else{
                    form_select_done_button.setVisibility(View.GONE);
                    form_select_toolbar.setTitle(toolbarTitle);
                }
            }else{
                form_select_done_button.setVisibility(View.GONE);
                form_select_toolbar.setTitle(toolbarTitle);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

    }
    /**
     * Commits pending picks. Shown rows set isSelected in globaloptions by membership in
     * tempSelection, while rows not shown keep their flag. tempOptions is reordered in place with
     * picks first, in pick order, then its earlier entries: [A, B, C] with picks [C, A] becomes
     * [C, A, B], and the input shows "C, A" with a tag of the two values joined by a comma without
     * a space. No picks give an empty text and tag.
     */
    public void updateSelectedItems(ArrayList<FormSelectItem> globaloptions,FontTextView input_select_single,ArrayList<FormSelectItem> tempOptions) {
        try {
            ArrayList<FormSelectItem> temp = null;
            for(int i = 0; i < getItemCount(); i++){
                if(isDuplicate(tempSelection,options.get(i).getLabel())) {
                    updateSelected(globaloptions,options.get(i).getLabel(),true);
                }else{
                    updateSelected(globaloptions,options.get(i).getLabel(),false);
                }
            }
            selectedItems.clear();
            for(FormSelectItem item : tempSelection){
                if(!isDuplicate(selectedItems,item.getLabel())){
                    // Flags the item itself so updateInitView seeds it back into the pending picks
                    // when it is shown again.
                    item.getFormitem().put("isSelected",true);
                    selectedItems.add(item);
                }
            }
            // The old order is copied first because tempOptions is cleared and refilled in place.
            temp = new ArrayList<>();
            temp.addAll(tempOptions);
            tempOptions.clear();
            for(FormSelectItem item : selectedItems){
                if(!isDuplicate(tempOptions,item.getLabel())){
                    tempOptions.add(item);
                }
            }
            for(FormSelectItem item : temp){
                if(!isDuplicate(tempOptions,item.getLabel())){
                    tempOptions.add(item);
                }
            }
            String multipleselectionString = "";
            String multipleselectionStringId = "";
            for(int i =0;i<selectedItems.size();i++){
                if(i==0){
                    multipleselectionString += selectedItems.get(i).getFormitem().get("label");
                    multipleselectionStringId += selectedItems.get(i).getFormitem().get("value");

                }else{
                    multipleselectionString += ", "+selectedItems.get(i).getFormitem().get("label");
                    multipleselectionStringId += ","+selectedItems.get(i).getFormitem().get("value");
                }
            }
            input_select_single.setText(multipleselectionString);
            input_select_single.setTag(multipleselectionStringId);
        } catch (Exception exception) {
            Log.getStackTraceString(exception);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder,final int i) {

        // Attached before the checkbox state is set below, so setChecked during binding runs it
        // too; replacing it also stops a recycled holder from updating its earlier row.
        viewHolder.form_multiSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    // With max_selections 3 and three pending, checking a fourth new row reverts
                    // the box and shows a toast; rows already pending pass. The revert re-enters
                    // this listener with false and finds the row not pending, so checkSize stays.
                    if (max_selections != -1 && checkSize >= max_selections && !isDuplicate(tempSelection, options.get(i).getLabel())) {
                        viewHolder.form_multiSelect.setChecked(false);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ViewUtil.showToastMessage(activity,activity.getString(R.string.consents_form_select_maxexceed,max_selections));
                            }
                        });
                        return;
                    }
                    if (!isDuplicate(tempSelection, options.get(i).getLabel())) {
                        checkSize++;
                        tempSelection.add(options.get(i));
                    }
                    if (!multipleString.contains((String) options.get(i).getFormitem().get("label"))) {
                        multipleString.add((String) options.get(i).getFormitem().get("label"));
                        multipleIdString.add((String) options.get(i).getFormitem().get("value"));
                        updateToolBarTitle();
                    }
                }else{
                    // checkSize is decremented only for a row that was pending, keeping it matched
                    // to the removals from tempSelection.
                    if (isDuplicate(tempSelection, options.get(i).getLabel())) {
                        checkSize--;
                        remove(tempSelection, options.get(i).getLabel());
                    }
                    multipleString.remove((String) options.get(i).getFormitem().get("label"));
                    multipleIdString.remove((String) options.get(i).getFormitem().get("value"));
                    updateToolBarTitle();
                }
            }
        });

        // Unboxed directly, so every row must carry an isHeading entry.
        boolean isHeading = (boolean) options.get(i).getFormitem().get("isHeading");

        // Heading rows show only the subtitle, in the app text color, and ignore taps.
        if(isHeading){
            viewHolder.form_multiSelect_parent.setVisibility(View.GONE);
            viewHolder.form_select_single.setVisibility(View.GONE);
            viewHolder.form_select_subtitle.setVisibility(View.VISIBLE);
            viewHolder.form_select_subtitle.setText((String) options.get(i).getFormitem().get("label"));
            FontTextView chooseDialogSubTitle = viewHolder.form_select_subtitle;
            AdapterUiHelper.setTextAppColor(cliqUser, chooseDialogSubTitle);
        }else{
            viewHolder.form_select_subtitle.setVisibility(View.GONE);
            if(isMultiple){
                viewHolder.form_multiSelect_parent.setVisibility(View.VISIBLE);
                viewHolder.form_select_multiple.setText((String) options.get(i).getFormitem().get("label"));
                // The box is checked if the row is flagged isSelected or is already pending.
                if((options.get(i).getFormitem().containsKey("isSelected") && (boolean)options.get(i).getFormitem().get("isSelected")) || isDuplicate(tempSelection,options.get(i).getLabel())){
                    // If the recycled box is already checked, setChecked(true) below will not fire
                    // the listener, so the pick is recorded here; otherwise the listener records
                    // it.
                    if(viewHolder.form_multiSelect.isChecked()) {
                        if (!isDuplicate(tempSelection, options.get(i).getLabel())) {
                            tempSelection.add(options.get(i));
                        }
                        if (!multipleString.contains((String) options.get(i).getFormitem().get("label"))) {
                            multipleString.add((String) options.get(i).getFormitem().get("label"));
                            multipleIdString.add((String) options.get(i).getFormitem().get("value"));
                        }
                    }
                    // Resynced before setChecked so the listener's cap check compares against the
                    // current pending count.
                    checkSize = tempSelection.size();
                    viewHolder.form_multiSelect.setChecked(true);
                    viewHolder.form_multiSelect.invalidate();
                }else{
                    // On a recycled checked box this fires the listener with false, which leaves
                    // tempSelection and checkSize unchanged since the row is not pending.
                    viewHolder.form_multiSelect.setChecked(false);
                    viewHolder.form_multiSelect.invalidate();
                }

            }else{
                viewHolder.form_select_single.setVisibility(View.VISIBLE);
                viewHolder.form_select_single.setText((String) options.get(i).getFormitem().get("label"));
            }
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!isHeading) {
                    if (isMultiple) {
                        // In multiple mode a tap only toggles the box; the checkbox listener does
                        // the bookkeeping.
                        if (viewHolder.form_multiSelect.isChecked()) {
                            viewHolder.form_multiSelect.setChecked(false);
                            viewHolder.form_multiSelect.invalidate();
                        } else {
                            viewHolder.form_multiSelect.setChecked(true);
                            viewHolder.form_multiSelect.invalidate();
                        }
                    } else {
                        // A label equal to the current text, ignoring case, skips the update and
                        // callback but still closes the dialog.
                        if(!input_select_single.getText().toString().equalsIgnoreCase((String) options.get(i).getFormitem().get("label"))) {
                            input_select_single.setText((String) options.get(i).getFormitem().get("label"));
                            input_select_single.setTag(options.get(i).getFormitem().get("value"));
                            // The callback goes to FormsActivity itself, or to the current form
                            // fragment of MyBaseActivity or WidgetsActivity when one exists; other
                            // hosts get none.
                            if(activity instanceof FormsActivity){
                                ((FormsActivity) activity).callOnChange(isOnChange,target);
                            }else if(activity instanceof MyBaseActivity){
                                FormsFragment formsFragment = ((MyBaseActivity) activity).getCurrentFormFragment();
                                if(formsFragment != null){
                                    formsFragment.callOnChange(isOnChange,target);
                                }
                            }else if(activity instanceof WidgetsActivity){
                                FormsFragment formsFragment = ((WidgetsActivity) activity).getCurrentFormFragment();
                                if(formsFragment != null){
                                    formsFragment.callOnChange(isOnChange,target);
                                }
                            }
                        }
                        // Dismissing runs the dismiss listener, which clears the pending picks.
                        dialog.dismiss();
                    }
                }
            }
        });
    }
}
