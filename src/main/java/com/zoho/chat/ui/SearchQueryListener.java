/*
 * Filters the select sheet's options as the user types and decides when to ask the server for
 * more. Each text change first updates the list from the local options. For dynamic_select fields
 * it then checks a per-field cache of earlier server replies and counts the local matches. When no
 * cached reply exists or too few local labels match, it queues a delayed message on the activity's
 * handler; otherwise it shows the cached reply and sizes the sheet's peek height to it.
 */
package com.zoho.chat.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.chat.adapter.FormSelectAdapter;
import com.zoho.chat.chatview.util.LocakableBottomSheetBehaviour;
import com.zoho.cliq.chatclient.chats.config.DeviceConfig;

import java.util.ArrayList;
import java.util.Hashtable;

class SearchQueryListener implements SearchView.OnQueryTextListener {

  final FormSelectSheetClickListener parent;
  final FormSelectAdapter finalFormSelectAdapter;
  final RecyclerView formSelectRecyclerview;
  final LinearLayout formSelectEmptystate;
  final Toolbar formSelectToolbar;
  final LocakableBottomSheetBehaviour mBottomSheetBehavior;

  public SearchQueryListener(final FormSelectSheetClickListener parent, final FormSelectAdapter finalFormSelectAdapter, final RecyclerView formSelectRecyclerview, final LinearLayout formSelectEmptystate, final Toolbar formSelectToolbar, final LocakableBottomSheetBehaviour mBottomSheetBehavior) {
    this.parent = parent;
    this.finalFormSelectAdapter = finalFormSelectAdapter;
    this.formSelectRecyclerview = formSelectRecyclerview;
    this.formSelectEmptystate = formSelectEmptystate;
    this.formSelectToolbar = formSelectToolbar;
    this.mBottomSheetBehavior = mBottomSheetBehavior;
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    // Returning false leaves submit handling to the search view; filtering happens only on text
    // change.
    return false;
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    if (newText != null) {
      // The adapter's target names the field; it keys the cache in savedData and is sent along
      // with the query.
      String seletedValue = finalFormSelectAdapter.getTarget(); //no i18n
      String text = newText.trim();
      // Dynamic fields keep the list visible while results may still arrive; with text present the
      // loader is switched on and addDataSet is used, while empty text restores the local options.
      if (parent.inputType.equalsIgnoreCase("dynamic_select")) { //no i18n
        formSelectRecyclerview.setVisibility(View.VISIBLE);
        formSelectEmptystate.setVisibility(View.GONE);
        if (text.isEmpty()) {
          parent.formsActivity.toggleSearchLoader(formSelectToolbar, false);
          finalFormSelectAdapter.changeDataSet(null, parent.newOptions);
        } else {
          parent.formsActivity.toggleSearchLoader(formSelectToolbar, true);
          finalFormSelectAdapter.addDataSet(text, parent.newOptions);
        }
      } else {
        // Other fields filter only locally; passing null as the filter restores the full
        // newOptions list.
        if (!text.isEmpty()) {
          finalFormSelectAdapter.changeDataSet(text, parent.newOptions);
        } else {
          finalFormSelectAdapter.changeDataSet(null, parent.newOptions);
        }

        // An empty filtered result swaps the list for the empty-state layout.
        if (finalFormSelectAdapter.getItemCount() == 0) {
          formSelectRecyclerview.setVisibility(View.GONE);
          formSelectEmptystate.setVisibility(View.VISIBLE);
        } else {
          formSelectRecyclerview.setVisibility(View.VISIBLE);
          formSelectEmptystate.setVisibility(View.GONE);
        }
      }

      boolean refreshData = false;
      // Empty text requests nothing unless isEmptyOption[0] is set; apart from that case, only
      // dynamic_select fields go on to a refresh.
      if (text.isEmpty() && !parent.isEmptyOption[0]) { //no i18n
        refreshData = false;
      } else if (parent.inputType.equalsIgnoreCase("dynamic_select")) { //no i18n
        refreshData = true;
      }

      if (refreshData) {
        int listIndex = -1;
        // savedData maps a field to a list of one-entry tables, each mapping a past query to its
        // items; e.g. tables {ab}, {abc} with text abc give listIndex 1, and an unmatched text,
        // compared case-sensitively, keeps -1.
        ArrayList<Hashtable> list = (ArrayList<Hashtable>) parent.savedData.get(seletedValue);
        if (list != null) {
          for (Hashtable table : list) {
            if (table.containsKey(text)) {
              listIndex = list.indexOf(table);
              break;
            }
          }
        }

        // Local labels that contain the text, ignoring case, are counted only up to refreshCutoff,
        // since any higher count leads to the same decision.
        int newEntriesCount = 0;
        if (parent.newOptions != null) {
          for (Object newOption: parent.newOptions) {
            FormSelectItem formSelectItem = (FormSelectItem) newOption;
            String label = formSelectItem.getLabel();
            if (label != null && label.toLowerCase().contains(text.toLowerCase())) {
              newEntriesCount += 1;
              if (newEntriesCount >= parent.refreshCutoff) {
                // Enough matching entries, no need to send a query
                break;
              }
            }
          }
        }

        // A request is made when the text was never fetched or fewer than refreshCutoff local
        // labels match; e.g. with a cutoff of 5, a cached query with 3 local matches still asks
        // the server again.
        if (listIndex == -1 || newEntriesCount < parent.refreshCutoff) {
          parent.formsActivity.toggleSearchLoader(formSelectToolbar, true);
          Message msg = parent.formsActivity.handler.obtainMessage();
          msg.what = 1;
          Bundle bundle = new Bundle();
          bundle.putString("msg", text);
          bundle.putString("target", seletedValue);
          msg.setData(bundle);
          // Pending messages with what 1 are removed before the delayed send, so each keystroke
          // restarts the one-second wait and only the last text is searched.
          parent.formsActivity.handler.removeMessages(1);
          parent.formsActivity.handler.sendMessageDelayed(msg, 1000);
        } else {
          // The cached reply is used without a request, so the loader is turned off.
          parent.formsActivity.toggleSearchLoader(formSelectToolbar, false);
          if (list != null && listIndex != -1) {
            ArrayList finalFormItemList = (ArrayList) list.get(listIndex).get(text);
            if (finalFormItemList != null && !finalFormItemList.isEmpty()) {
              // Peek height fits short lists: e.g. 3 items with defItemSize 56 give 168, and if
              // that is under defPeekHeight the sheet peeks 168 plus the toolbar height; longer
              // lists use defPeekHeight.
              int size = finalFormItemList.size() * parent.formsActivity.defItemSize;
              if (size < parent.formsActivity.defPeekHeight) {
                mBottomSheetBehavior.setPeekHeight(finalFormItemList.size() * parent.formsActivity.defItemSize + DeviceConfig.getToolbarHeight());
              } else {
                mBottomSheetBehavior.setPeekHeight(parent.formsActivity.defPeekHeight);
              }

              // Empty text goes through changeDataSet and any other text through addDataSet, the
              // same way UpdateOptionsRunnable applies a fresh server reply.
              if (text.isEmpty()) {
                finalFormSelectAdapter.changeDataSet(text, finalFormItemList);
              } else {
                finalFormSelectAdapter.addDataSet(text, finalFormItemList);
              }

              formSelectRecyclerview.setVisibility(View.VISIBLE);
              formSelectEmptystate.setVisibility(View.GONE);
            } else {
              // A cached empty reply shows the empty state only when the adapter holds no items.
              if (finalFormSelectAdapter.getItemCount() <= 0) {
                formSelectEmptystate.setVisibility(View.VISIBLE);
                formSelectRecyclerview.setVisibility(View.GONE);
              }
            }
          }
        }
      }
    } else {
      // A null text resets the adapter to the full local option list.
      finalFormSelectAdapter.changeDataSet(null, parent.newOptions);
    }

    return false;
  }
}
