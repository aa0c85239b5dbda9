/*
 * Inflates and binds the recent-chats layout. The inflate overloads build the view tree from
 * R.layout.recentchatsfragment and pass its root to bind. bind finds the empty-state LinearLayout,
 * its ProgressBar and the RecyclerView by id and stores them in final fields. After that, callers
 * reach those views through the fields and the RelativeLayout root through getRoot. A layout
 * missing any of the three ids fails inside bind with a NullPointerException naming the id, not
 * later when a field is used.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class RecentchatsfragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptystateChat;

  @NonNull
  public final ProgressBar rcfremptystateProgressbar;

  @NonNull
  public final RecyclerView recentchatsfrlist;

  private RecentchatsfragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptystateChat, @NonNull ProgressBar rcfremptystateProgressbar,
      @NonNull RecyclerView recentchatsfrlist) {
    this.rootView = rootView;
    this.emptystateChat = emptystateChat;
    this.rcfremptystateProgressbar = rcfremptystateProgressbar;
    this.recentchatsfrlist = recentchatsfrlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the object bind received, so adding it to a hierarchy brings all three bound views
    // along.
    return rootView;
  }

  @NonNull
  public static RecentchatsfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root gets
    // none from this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentchatsfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // without adding it. bind therefore always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.recentchatsfragment, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentchatsfragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id below.
    int id;
    // Lookups run in a fixed order: emptystate_chat, then rcfremptystate_progressbar, then
    // recentchatsfrlist. If several ids are missing, only the first one in that order is reported.
    missingId: {
      id = R.id.emptystate_chat;
      LinearLayout emptystateChat = ViewBindings.findChildViewById(rootView, id);
      if (emptystateChat == null) {
        break missingId;
      }

      id = R.id.rcfremptystate_progressbar;
      ProgressBar rcfremptystateProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (rcfremptystateProgressbar == null) {
        break missingId;
      }

      id = R.id.recentchatsfrlist;
      RecyclerView recentchatsfrlist = ViewBindings.findChildViewById(rootView, id);
      if (recentchatsfrlist == null) {
        break missingId;
      }

      // This line runs only when all three lookups succeeded. It throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new RecentchatsfragmentBinding((RelativeLayout) rootView, emptystateChat,
          rcfremptystateProgressbar, recentchatsfrlist);
    }
    // id still holds the failed lookup; for example, R.id.recentchatsfrlist when the first two
    // views were found. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
