/*
 * A Handler that turns a posted search message into a server request for a select field's options,
 * then fills the select bottom sheet with the answer. The message bundle carries the typed query
 * under "msg" and the field name under "target". Both go to a FormsTask in "input" mode along with
 * the form's current values. The reply is flattened into a list of headings and options. That list
 * is stored in the listener's savedData under the field name. On the UI thread, the sheet's peek
 * height, the adapter and the empty-state view are then updated. A reply is used only if its query
 * still matches what the search view shows.
 */
package com.zoho.chat.appletsnew;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.chat.adapter.FormSelectAdapter;
import com.zoho.chat.chatview.util.LocakableBottomSheetBehaviour;
import com.zoho.chat.ui.FormSelectItem;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.config.DeviceConfig;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.remote.tasks.FormsTask;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;

class FormSelectSheetHandler extends Handler {
    final FormSelectClickListener sheetListener;
    final Toolbar formSelectToolbar;
    final SearchView searchView;
    final LocakableBottomSheetBehaviour bottomSheetBehavior;
    final FormSelectAdapter finalFormSelectAdapter;
    final RecyclerView formSelectRecyclerview;
    final LinearLayout formSelectEmptystate;

    public FormSelectSheetHandler(final FormSelectClickListener sheetListener, final Toolbar formSelectToolbar, final SearchView searchView, final LocakableBottomSheetBehaviour bottomSheetBehavior, final FormSelectAdapter finalFormSelectAdapter, final RecyclerView formSelectRecyclerview, final LinearLayout formSelectEmptystate) {
        this.sheetListener = sheetListener;
        this.formSelectToolbar = formSelectToolbar;
        this.searchView = searchView;
        this.bottomSheetBehavior = bottomSheetBehavior;
        this.finalFormSelectAdapter = finalFormSelectAdapter;
        this.formSelectRecyclerview = formSelectRecyclerview;
        this.formSelectEmptystate = formSelectEmptystate;
    }

    @Override
    public void handleMessage(@NonNull final Message msg) {
        try {
            // The message's bundle is read without a null check on its keys, so a missing "msg"
            // leaves query null and the listener below would fail on it.
            Bundle dataObject = msg.getData();
            final String query = dataObject.getString("msg");
            String assessTableId = dataObject.getString("target");


            // The field name and query travel as extra parameters under "name" and "query", beside
            // the form values.
            Hashtable extraParams = new Hashtable();
            extraParams.put("name",assessTableId);
            extraParams.put("query",query);
            // Form values are read with getFormValue(false) here, while the submit path uses true.
            CliqExecutor.execute(new FormsTask(FormsFragment.getCliqUser(sheetListener.outer), sheetListener.outer.getContext(), sheetListener.outer.form_id, "input", sheetListener.outer.getFormValue(false).getFormValue(), extraParams), new CliqTask.Listener() {
                @Override
                public void initiated() {
                    super.initiated();
                }

                @Override
                public void completed(CliqUser cliqUser, CliqResponse cliqResponse) {
                    super.completed(cliqUser, cliqResponse);
                    try {
                        // Results of an outdated query are ignored
                        if(query.equalsIgnoreCase(searchView.getQuery().toString().trim())) {
                            // The reply's output.options is a list of entries. Those with a
                            // "value" are selectable options. Those without are group headings,
                            // which may hold their own "options" list.
                            HashMap map = (HashMap) HttpDataWraper.getMap(String.valueOf(cliqResponse.getData()));
                            Object outputObject = ((HashMap) map).get("output");
                            ArrayList<HashMap> filterMenus = (ArrayList) ((HashMap) ((HashMap) outputObject)).get("options");

                            ArrayList<FormSelectItem> formSelectData = new ArrayList<FormSelectItem>();

                            if (filterMenus != null) {
                                for (HashMap menus : filterMenus) {
                                    HashMap<String, Object> headingData = new HashMap<String, Object>();
                                    // Example trace: {label:"Fruits",
                                    // options:[{label:"Apple",value:"a"},{label:"Pear",value:"p"}]}
                                    // yields a heading item "Fruits" with isHeading true, then
                                    // items Apple and Pear with isHeading false. The heading's map
                                    // also gets "heading" set to "Apple,Pear".
                                    if (((HashMap) menus).containsKey("value")) {
                                        headingData.put("label", ((HashMap) menus).get("label"));
                                        headingData.put("value", ((HashMap) menus).get("value"));
                                        headingData.put("isHeading", false);
                                    } else {
                                        headingData.put("label", ((HashMap) menus).get("label"));
                                        headingData.put("isHeading", true);
                                    }
                                    // The field's tag holds the current selection as comma-joined
                                    // labels. An item is marked selected only on an exact label
                                    // match, so a tag of "Apple,Pear" marks Apple but not "App".
                                    if(sheetListener.inputSelectSingle.getTag()!=null && Arrays.asList(sheetListener.inputSelectSingle.getTag().toString().split(",")).contains(((HashMap) menus).get("label"))){
                                        headingData.put("isSelected",true);
                                    }
                                    // headingData is added here but still gets its "heading" key
                                    // further down, after the children have been read.
                                    formSelectData.add(new FormSelectItem((String) ((HashMap) menus).get("label"), headingData));
                                    if (((HashMap) menus).containsKey("options")) {
                                        ArrayList subMenuArray = (ArrayList) ((HashMap) menus).get("options");
                                        ArrayList<String> appendHeadings = new ArrayList<String>();
                                        for (HashMap menuItems : (ArrayList<HashMap>) subMenuArray) {
                                            // Children without a "value" are skipped, so only one
                                            // level of heading is turned into items.
                                            if (menuItems.containsKey("value")) {
                                                HashMap<String, Object> subMenuData = new HashMap<String, Object>();
                                                subMenuData.put("label", menuItems.get("label"));
                                                appendHeadings.add((String) menuItems.get("label"));
                                                subMenuData.put("value", menuItems.get("value"));
                                                subMenuData.put("isHeading", false);
                                                if(sheetListener.inputSelectSingle.getTag()!=null && Arrays.asList(sheetListener.inputSelectSingle.getTag().toString().split(",")).contains((String)menuItems.get("label"))){
                                                    subMenuData.put("isSelected",true);
                                                }
                                                formSelectData.add(new FormSelectItem((String) menuItems.get("label"), subMenuData));
                                            }
                                        }
                                        // Joins the child labels with commas and no trailing
                                        // comma, for example ["Apple","Pear"] becomes
                                        // "Apple,Pear". A heading with no selectable children gets
                                        // no "heading" key.
                                        if (appendHeadings.size() > 0) {
                                            String headingVal = "";
                                            for (int index = 0; index < appendHeadings.size(); index++) {
                                                if (index == 0) {
                                                    headingVal += appendHeadings.get(index);
                                                } else {
                                                    headingVal += "," + appendHeadings.get(index);
                                                }
                                            }
                                            headingData.put("heading", headingVal);
                                        }
                                    }
                                }

                                // Each reply is appended to the field's list as a one-entry table
                                // of query to items. A repeated query adds another entry rather
                                // than replacing the earlier one.
                                Hashtable formSelectValues = new Hashtable();
                                formSelectValues.put(query,formSelectData);
                                ArrayList<Hashtable> canonicalViewlist=(ArrayList<Hashtable>) sheetListener.savedData.get(assessTableId);
                                if(canonicalViewlist==null){
                                    canonicalViewlist=new ArrayList<Hashtable>();
                                }
                                canonicalViewlist.add(formSelectValues);
                                sheetListener.savedData.put(assessTableId,canonicalViewlist);
                                // The view updates below are posted to the activity's UI thread.
                                sheetListener.outer.getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // When all items fit under the default peek height,
                                            // the sheet shrinks to the items plus the toolbar. For
                                            // example, 3 items of size 56 give 168, which is under
                                            // a peek of 300, so the peek becomes 168 plus the
                                            // toolbar height. Otherwise the default is kept.
                                            if (formSelectData.size() * sheetListener.outer.defItemSize < sheetListener.outer.defPeekHeight) {
                                                bottomSheetBehavior.setPeekHeight((formSelectData.size() * sheetListener.outer.defItemSize) + DeviceConfig.getToolbarHeight());
                                            } else {
                                                bottomSheetBehavior.setPeekHeight(sheetListener.outer.defPeekHeight);
                                            }
                                            // An empty query goes through changeDataSet and any
                                            // other query through addDataSet, both keyed by the
                                            // query text.
                                            if (query.isEmpty())
                                                finalFormSelectAdapter.changeDataSet(query, formSelectData);
                                            else
                                                finalFormSelectAdapter.addDataSet(query, formSelectData);

                                            // The empty-state view is chosen from the adapter's
                                            // count after the update, not from this reply's size.
                                            if (finalFormSelectAdapter.getItemCount() == 0) {
                                                formSelectRecyclerview.setVisibility(View.GONE);
                                                formSelectEmptystate.setVisibility(View.VISIBLE);
                                            } else {
                                                formSelectRecyclerview.setVisibility(View.VISIBLE);
                                                formSelectEmptystate.setVisibility(View.GONE);
                                            }
                                        }catch (Exception e){
                                            Log.getStackTraceString(e);
                                        }
                                    }
                                });
                            }

                                // The search loader is switched off here only when the reply's
                                // query still matches.
                                sheetListener.outer.toggleSearchLoader(formSelectToolbar, false);

                        }
                    }catch (Exception e){
                        // A reply that cannot be parsed or cast also switches the loader off.
                        Log.e("FormSelectSheetHandler", Log.getStackTraceString(e));
                        sheetListener.outer.toggleSearchLoader(formSelectToolbar, false);
                    }
                }

                @Override
                public void failed(CliqUser cliqUser, CliqResponse cliqResponse) {
                    super.failed(cliqUser, cliqResponse);
                    // A failed request switches the loader off, and the list keeps its previous
                    // contents.
                    sheetListener.outer.toggleSearchLoader(formSelectToolbar, false);
                }
            });

        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }
}
