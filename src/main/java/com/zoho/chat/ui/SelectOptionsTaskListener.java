/*
 * Handles the server's reply to a select search. A reply whose query still matches the search box
 * is parsed from output.options into a flat list of FormSelectItem entries, each heading followed
 * by its selectable sub options, with items whose labels are in the current selection marked. The
 * list is stored in savedData under its field and query, where SearchQueryListener looks it up
 * later, and is then handed to UpdateOptionsRunnable on the UI thread. Every outcome except a
 * reply for outdated text turns the toolbar loader off.
 */
package com.zoho.chat.ui;

import android.util.Log;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;

class SelectOptionsTaskListener extends CliqTask.Listener {
  final String target;
  final String message;
  final SearchHandler searchHandler;

  public SelectOptionsTaskListener(final SearchHandler searchHandler, final String message, final String target) {
    super();
    this.searchHandler = searchHandler;
    this.message = message;
    this.target = target;
  }

  @Override
  public void initiated() {
    super.initiated();
  }

  @Override
  public void completed(CliqUser cliqUser, CliqResponse response) {
    super.completed(cliqUser, response);
    try {
      // Replies whose query no longer matches the search box's trimmed text, ignoring case, are
      // dropped, so a slow reply cannot overwrite newer text. The loader is then left as it is.
      if (message.equalsIgnoreCase(searchHandler.searchView.getQuery().toString().trim())) {
        // The response data is parsed as text into nested maps; a reply without an output map
        // throws and ends in the catch below.
        HashMap signupObj = (HashMap) HttpDataWraper.getMap(String.valueOf(response.getData()));
        HashMap outputObj = (HashMap) signupObj.get("output");
        ArrayList<HashMap<String, String>> options = (ArrayList) outputObj.get("options");
        ArrayList finalFormItemList = new ArrayList();
        if (options != null) {
          for (HashMap<String, String> option : options) {
            HashMap formDataMap = new HashMap<String, Object>();
            // An option with a value becomes a selectable item; an option without one becomes a
            // group heading.
            if (option.containsKey("value")) {
              formDataMap.put("label", option.get("label"));
              formDataMap.put("value", option.get("value"));
              formDataMap.put("isHeading", false);
            } else {
              formDataMap.put("label", option.get("label"));
              formDataMap.put("isHeading", true);
            }
            // The selection is read from input_select_single's tag as comma-separated labels; e.g.
            // a tag of Red,Blue marks Red and Blue, but not Dark Red, since whole labels are
            // compared.
            if (searchHandler.parent.input_select_single.getTag() != null && Arrays.asList(searchHandler.parent.input_select_single.getTag().toString().split(",")).contains(option.get("label"))) {
              formDataMap.put("isSelected", true);
            }
            finalFormItemList.add(new FormSelectItem(option.get("label"), formDataMap));
            // Nested options are added right after their heading; sub options without a value are
            // skipped.
            if (option.containsKey("options")) {
              ArrayList<HashMap<String, String>> subOptions = (ArrayList) ((HashMap) option).get("options");
              ArrayList subOptionNames = new ArrayList<>();
              for (HashMap<String, String> subOption : subOptions) {
                if (subOption.containsKey("value")) {
                  HashMap subFormDataMap = new HashMap<String, Object>();
                  subFormDataMap.put("label", subOption.get("label"));
                  subOptionNames.add(subOption.get("label"));
                  subFormDataMap.put("value", subOption.get("value"));
                  subFormDataMap.put("isHeading", false);
                  if (searchHandler.parent.input_select_single.getTag() != null && Arrays.asList(searchHandler.parent.input_select_single.getTag().toString().split(",")).contains(subOption.get("label"))) {
                    subFormDataMap.put("isSelected", true);
                  }
                  finalFormItemList.add(new FormSelectItem(subOption.get("label"), subFormDataMap));
                }
              }

              // The heading entry records its sub option labels joined by commas; e.g. subs A and
              // B give heading A,B.
              if (subOptionNames.size() > 0) {
                String headingText = "";
                for (int i=0; i<subOptionNames.size(); i++) {
                  if (i == 0) {
                    headingText += subOptionNames.get(i);
                  } else {
                    headingText += "," + subOptionNames.get(i);
                  }
                }

                formDataMap.put("heading", headingText); //no i18n
              }
            }
          }

          // Each reply appends a new one-entry table for this query to the field's list, so a
          // query fetched twice gets two entries and lookups find the earlier one.
          Hashtable savedFormData = new Hashtable();
          savedFormData.put(message, finalFormItemList);
          ArrayList<Hashtable> savedFormDataList = (ArrayList<Hashtable>) searchHandler.parent.savedData.get(target);
          if (savedFormDataList == null) {
            savedFormDataList = new ArrayList<>();
          }
          savedFormDataList.add(savedFormData);

          searchHandler.parent.savedData.put(target, savedFormDataList);
          // runOnUiThread runs the update at once when already on the UI thread and posts it
          // otherwise, since views may only be changed there.
          searchHandler.parent.formsActivity.runOnUiThread(new UpdateOptionsRunnable(this, finalFormItemList));
        }
        searchHandler.parent.formsActivity.toggleSearchLoader(searchHandler.formSelectToolbar, false);
      }

    } catch (Exception e) {
      Log.e("SelectOptionsListener", Log.getStackTraceString(e));
      searchHandler.parent.formsActivity.toggleSearchLoader(searchHandler.formSelectToolbar, false);
    }
  }


  @Override
  public void failed(CliqUser cliqUser, CliqResponse response) {
    // A failed request only stops the loader; the list and the cache stay as they were.
    super.failed(cliqUser, response);
    searchHandler.parent.formsActivity.toggleSearchLoader(searchHandler.formSelectToolbar, false);
  }
}
