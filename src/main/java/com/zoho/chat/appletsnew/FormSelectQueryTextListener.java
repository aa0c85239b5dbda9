/*
 * Search-text handler for the select sheet that filters options in the adapter and switches
 * between the list and an empty-state view. Plain selects filter the parent's local options
 * directly. For dynamic_select it updates the adapter, then either reuses results cached per
 * target and query in the parent's saved data or schedules a lookup through the owning fragment's
 * handler. The parent listener supplies the input type, options, cache, cutoff and fragment.
 */
package com.zoho.chat.appletsnew;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.chat.adapter.FormSelectAdapter;
import com.zoho.chat.chatview.util.LocakableBottomSheetBehaviour;
import com.zoho.chat.ui.FormSelectItem;
import com.zoho.cliq.chatclient.chats.config.DeviceConfig;

import java.util.ArrayList;
import java.util.Hashtable;

class FormSelectQueryTextListener implements SearchView.OnQueryTextListener{

        final RecyclerView recyclerView;
        final LinearLayout emptyState;
        final FormSelectAdapter adapter;

        final LocakableBottomSheetBehaviour bottomSheetBehavior;
        final Toolbar toolbar;

        final FormSelectClickListener parent;


    @Override
    public boolean onQueryTextSubmit(String queryText){
        return false;
    }

    public FormSelectQueryTextListener(FormSelectClickListener parent,FormSelectAdapter adapter, RecyclerView recyclerView, final LinearLayout emptyState,final Toolbar toolbar,final LocakableBottomSheetBehaviour bottomSheetBehavior) {
        this.parent = parent;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.emptyState = emptyState;
        this.toolbar = toolbar;
        this.bottomSheetBehavior = bottomSheetBehavior;
    }

    @Override
    public boolean onQueryTextChange(String newText){
        // The query is trimmed, so text of only spaces counts as empty; null text resets the
        // adapter to the full local options.
        if(newText!=null){
            String target = adapter.getTarget();
            String queryText = newText.trim();
            // For dynamic_select the list stays visible. An empty query hides the loader and
            // restores the local options, while any other query shows the loader and passes the
            // query to addDataSet.
            if(parent.inputType.equalsIgnoreCase("dynamic_select")){
                recyclerView.setVisibility(View.VISIBLE);
                emptyState.setVisibility(View.GONE);
                if(queryText.isEmpty()){
                    parent.outer.toggleSearchLoader(toolbar, false);
                    adapter.changeDataSet(null, parent.newOptions);
                }else{
                    parent.outer.toggleSearchLoader(toolbar, true);
                    adapter.addDataSet(queryText, parent.newOptions);
                }
            }else{
                if(!queryText.isEmpty()){
                    adapter.changeDataSet(queryText, parent.newOptions);
                }else{
                    adapter.changeDataSet(null, parent.newOptions);
                }
                // The view is chosen from the adapter's count after filtering; e.g. a query
                // matching no local label shows the empty view.
                if(adapter.getItemCount() == 0){
                    recyclerView.setVisibility(View.GONE);
                    emptyState.setVisibility(View.VISIBLE);
                }else{
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyState.setVisibility(View.GONE);
                }
            }
            // Only dynamic_select reaches the cache and lookup logic, and only for a non-empty
            // query or when the parent's first empty-option flag is set.
            if((!queryText.isEmpty() || parent.isEmptyOption[0]) && parent.inputType.equalsIgnoreCase("dynamic_select")){
                // The cache for a target is a list of maps keyed by query text. The scan keeps the
                // index of the first map holding the exact trimmed query, or -1.
                ArrayList<Hashtable<String, ArrayList<FormSelectItem>>> savedData = (ArrayList<Hashtable<String, ArrayList<FormSelectItem>>>) parent.savedData.get(target);
                int iDataIdx = -1;
                if(savedData != null){
                    for(Hashtable<String, ArrayList<FormSelectItem>> itemMap : savedData){
                        if(itemMap.containsKey(queryText)){
                            iDataIdx = savedData.indexOf(itemMap);
                            break;
                        }
                    }
                }
                // count local matches, capped at the refresh cutoff
                int localSize = 0;
                if(parent.newOptions != null){
                    for(Object newOption : parent.newOptions){
                        FormSelectItem option = (FormSelectItem) newOption;
                        String label = option.getLabel();
                        if(label != null && label.toLowerCase().contains(queryText.toLowerCase())){
                            // Counting stops at the cutoff, since the test below only needs to
                            // know whether that many labels match, case-insensitively.
                            if(localSize >= parent.refreshCutoff){
                                break;
                            }
                            localSize++;
                        }
                    }
                }
                // A lookup is scheduled if the query is uncached or fewer local labels match than
                // the cutoff; e.g. a cutoff of 10 with 4 matches sends one even when cached.
                if(iDataIdx ==-1 || localSize<parent.refreshCutoff){
                    parent.outer.toggleSearchLoader(toolbar, true);
                    Message msg = parent.outer.handler.obtainMessage();
                    msg.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putString("msg",queryText);
                    bundle.putString("target",target);
                    msg.setData(bundle);
                    // Dropping pending what=1 messages before posting a new one a second later
                    // debounces typing, so only the last query within a second is handled.
                    parent.outer.handler.removeMessages(1);
                    parent.outer.handler.sendMessageDelayed(msg, 1000);

                }else{
                    parent.outer.toggleSearchLoader(toolbar, false);

                    if(savedData != null && iDataIdx != -1){
                        ArrayList<FormSelectItem> newData = savedData.get(iDataIdx).get(queryText);
                        if(newData != null && !newData.isEmpty()){
                            // The peek height shrinks to fit shorter cached results; e.g. 3 items
                            // of 56 against a default of 300 gives 168 plus the toolbar height.
                            int peekHeightNeed = newData.size() * parent.outer.defItemSize;
                            if(peekHeightNeed < (parent.outer.defPeekHeight)) {
                                int mNewPeekHeight = (newData.size() * parent.outer.defItemSize) + DeviceConfig.getToolbarHeight();
                                bottomSheetBehavior.setPeekHeight(mNewPeekHeight);
                            }else{
                                bottomSheetBehavior.setPeekHeight(parent.outer.defPeekHeight);
                            }
                            if (queryText.isEmpty()) {
                                adapter.changeDataSet(queryText, newData);
                            } else {
                                adapter.addDataSet(queryText, newData);
                            }
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyState.setVisibility(View.GONE);
                        }else if(adapter.getItemCount() <= 0){
                            emptyState.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }else{
            adapter.changeDataSet(null, parent.newOptions);
        }
        return false;
    }
}
