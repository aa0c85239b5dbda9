/*
 * Turns the chat history fragment layout into a typed object that holds its root FrameLayout and
 * seven required children. Those children are an empty-state container with its text and progress
 * bar, a history list with context menu support, and an unread header with its text and read-all
 * control. Both inflate overloads call bind, which looks up each child in a fixed order and throws
 * naming the first missing id. A binding therefore only exists with all seven views present, so
 * callers can switch between list, empty state and unread header without null checks.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.ContextMenuRecyclerView;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.TitleTextView;

public final class FragmentChatHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptystateChat;

  @NonNull
  public final TitleTextView emptystateChattext;

  @NonNull
  public final ProgressBar emptystateProgressbar;

  @NonNull
  public final ContextMenuRecyclerView historylist;

  @NonNull
  public final FontTextView readallbtn;

  @NonNull
  public final FontTextView unreadheader;

  @NonNull
  public final RelativeLayout unreadheaderparent;

  private FragmentChatHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptystateChat, @NonNull TitleTextView emptystateChattext,
      @NonNull ProgressBar emptystateProgressbar, @NonNull ContextMenuRecyclerView historylist,
      @NonNull FontTextView readallbtn, @NonNull FontTextView unreadheader,
      @NonNull RelativeLayout unreadheaderparent) {
    this.rootView = rootView;
    this.emptystateChat = emptystateChat;
    this.emptystateChattext = emptystateChattext;
    this.emptystateProgressbar = emptystateProgressbar;
    this.historylist = historylist;
    this.readallbtn = readallbtn;
    this.unreadheader = unreadheader;
    this.unreadheaderparent = unreadheaderparent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that parent only supplies layout params. The addView below
    // attaches the root, and it throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_chat_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each id is stored before its lookup, so a break leaves it naming the missing view. The check
    // order decides which id is reported when several are absent: emptystate_chat first,
    // unreadheaderparent last.
    missingId: {
      id = R.id.emptystate_chat;
      LinearLayout emptystateChat = ViewBindings.findChildViewById(rootView, id);
      if (emptystateChat == null) {
        break missingId;
      }

      id = R.id.emptystate_chattext;
      TitleTextView emptystateChattext = ViewBindings.findChildViewById(rootView, id);
      if (emptystateChattext == null) {
        break missingId;
      }

      id = R.id.emptystate_progressbar;
      ProgressBar emptystateProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (emptystateProgressbar == null) {
        break missingId;
      }

      id = R.id.historylist;
      // The list is typed as ContextMenuRecyclerView, so an id that matches some other view class
      // throws ClassCastException on assignment.
      ContextMenuRecyclerView historylist = ViewBindings.findChildViewById(rootView, id);
      if (historylist == null) {
        break missingId;
      }

      id = R.id.readallbtn;
      FontTextView readallbtn = ViewBindings.findChildViewById(rootView, id);
      if (readallbtn == null) {
        break missingId;
      }

      id = R.id.unreadheader;
      FontTextView unreadheader = ViewBindings.findChildViewById(rootView, id);
      if (unreadheader == null) {
        break missingId;
      }

      id = R.id.unreadheaderparent;
      RelativeLayout unreadheaderparent = ViewBindings.findChildViewById(rootView, id);
      if (unreadheaderparent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new FragmentChatHistoryBinding((FrameLayout) rootView, emptystateChat,
          emptystateChattext, emptystateProgressbar, historylist, readallbtn, unreadheader,
          unreadheaderparent);
    }
    // For example, if only readallbtn is absent, four lookups succeed, the fifth breaks out, and
    // the exception message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
