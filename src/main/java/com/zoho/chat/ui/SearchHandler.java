/*
 * Handler for delayed search messages whose bundle carries msg, the query text, and target, the
 * field name, as SearchQueryListener builds them. handleMessage turns each message into a
 * FormsTask request that sends the current form values along with these parameters. A
 * SelectOptionsTaskListener receives the reply. The views and the sheet behaviour kept here are
 * not used by this class itself; the listener and UpdateOptionsRunnable reach them through their
 * reference to this handler.
 */
package com.zoho.chat.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.chat.adapter.FormSelectAdapter;
import com.zoho.chat.chatview.util.LocakableBottomSheetBehaviour;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.tasks.FormsTask;

import java.util.Hashtable;

class SearchHandler extends Handler {
  final Toolbar formSelectToolbar;
  final SearchView searchView;
  final LocakableBottomSheetBehaviour mBottomSheetBehavior;
  final FormSelectAdapter finalFormSelectAdapter;
  final RecyclerView formSelectRecyclerview;
  final LinearLayout formSelectEmptystate;
  final FormSelectSheetClickListener parent;

  public SearchHandler(final FormSelectSheetClickListener parent, final Toolbar formSelectToolbar, final SearchView searchView, final LocakableBottomSheetBehaviour mBottomSheetBehavior, final FormSelectAdapter finalFormSelectAdapter, final RecyclerView formSelectRecyclerview, final LinearLayout formSelectEmptystate) {
    // The no-argument Handler constructor binds to the looper of the creating thread, so
    // handleMessage runs on that thread.
    super();
    this.parent = parent;
    this.formSelectToolbar = formSelectToolbar;
    this.searchView = searchView;
    this.mBottomSheetBehavior = mBottomSheetBehavior;
    this.finalFormSelectAdapter = finalFormSelectAdapter;
    this.formSelectRecyclerview = formSelectRecyclerview;
    this.formSelectEmptystate = formSelectEmptystate;
  }

  @Override
  public void handleMessage(Message msg) {
    try {
      final String message = msg.getData().getString("msg");
      final String target = msg.getData().getString("target");
      // The request parameters carry the field under name and the typed text under query.
      Hashtable hashData = new Hashtable();
      hashData.put("name", target);
      hashData.put("query", message);
      // The listener keeps the query and the target so the reply can be checked against the
      // current search text and cached under its field.
      CliqExecutor.execute(new FormsTask(FormsActivity.getCliqUser(parent.formsActivity), parent.formsActivity, parent.formsActivity.form_id, "input", parent.formsActivity.getFormValue(false).getFormValue(), hashData), new SelectOptionsTaskListener(SearchHandler.this, message, target));
    } catch (Exception e) {
      Log.e("SearchHandler", Log.getStackTraceString(e));
      parent.formsActivity.toggleSearchLoader(formSelectToolbar, false);
    }
  }
}
