/*
 * Applies a server reply to the select sheet on the UI thread. It sizes the sheet's peek height to
 * the new list, passes the items to the adapter and switches between the list and the empty-state
 * layout. All views are reached through the task listener's handler.
 */
package com.zoho.chat.ui;

import android.util.Log;
import android.view.View;

import com.zoho.cliq.chatclient.chats.config.DeviceConfig;

import java.util.ArrayList;

class UpdateOptionsRunnable implements Runnable {
  final ArrayList finalFormItemList;
  final SelectOptionsTaskListener listener;

  public UpdateOptionsRunnable(final SelectOptionsTaskListener listener, final ArrayList finalFormItemList) {

    this.listener = listener;
    this.finalFormItemList = finalFormItemList;
  }

  @Override
  public void run() {
    try {
      // Peek height grows with the item count up to defPeekHeight; e.g. 2 items at defItemSize 60
      // give 120, and the toolbar height is added, while 120 or more against a cap of 120 uses the
      // cap itself.
      final int size = finalFormItemList.size() * listener.searchHandler.parent.formsActivity.defItemSize;
      if (size < listener.searchHandler.parent.formsActivity.defPeekHeight) {
        listener.searchHandler.mBottomSheetBehavior.setPeekHeight(finalFormItemList.size() * listener.searchHandler.parent.formsActivity.defItemSize + DeviceConfig.getToolbarHeight());
      } else {
        listener.searchHandler.mBottomSheetBehavior.setPeekHeight(listener.searchHandler.parent.formsActivity.defPeekHeight);
      }

      // An empty query replaces the adapter data through changeDataSet; any other query goes
      // through addDataSet, as SearchQueryListener does for cached replies.
      if (listener.message.isEmpty()) {
        listener.searchHandler.finalFormSelectAdapter.changeDataSet(listener.message, finalFormItemList);
      } else {
        listener.searchHandler.finalFormSelectAdapter.addDataSet(listener.message, finalFormItemList);
      }

      // The empty state depends on the adapter's total item count, not on the size of the reply.
      if (listener.searchHandler.finalFormSelectAdapter.getItemCount() == 0) {
        listener.searchHandler.formSelectRecyclerview.setVisibility(View.GONE);
        listener.searchHandler.formSelectEmptystate.setVisibility(View.VISIBLE);
      } else {
        listener.searchHandler.formSelectRecyclerview.setVisibility(View.VISIBLE);
        listener.searchHandler.formSelectEmptystate.setVisibility(View.GONE);
      }

    } catch(Exception e) {
      Log.getStackTraceString(e);
    }

  }
}
