/*
 * Gives typed access to the views of the item_chat_thread_post_in_parent layout: the text view and
 * the check box. Either inflate overload builds the view tree and passes it to bind. bind can also
 * be called on a tree inflated elsewhere; it looks up each required child by id and builds the
 * instance. Every field is final and set once in the private constructor, so a binding stays tied
 * to the tree it was built from.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ItemChatThreadPostInParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind takes it from the root cast rather than from
   * an id lookup.
   */
  @NonNull
  public final LinearLayout forwardNotifyCheckParent;

  @NonNull
  public final FontTextView poptxtview;

  @NonNull
  public final CheckBox threadPopCheck;

  private ItemChatThreadPostInParentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout forwardNotifyCheckParent, @NonNull FontTextView poptxtview,
      @NonNull CheckBox threadPopCheck) {
    this.rootView = rootView;
    this.forwardNotifyCheckParent = forwardNotifyCheckParent;
    this.poptxtview = poptxtview;
    this.threadPopCheck = threadPopCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatThreadPostInParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatThreadPostInParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching the view. Attaching
    // happens below only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_chat_thread_post_in_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatThreadPostInParentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout forwardNotifyCheckParent = (LinearLayout) rootView;

    // The root was already cast above, so a root that is not a LinearLayout fails with
    // ClassCastException before any lookup. id is set before each search, so after a break it
    // names the view that was not found. For example, a missing thread_pop_check leaves id at
    // R.id.thread_pop_check, and the exception message carries that resource name.
    int id;
    missingId: {
      id = R.id.poptxtview;
      FontTextView poptxtview = ViewBindings.findChildViewById(rootView, id);
      if (poptxtview == null) {
        break missingId;
      }

      id = R.id.thread_pop_check;
      CheckBox threadPopCheck = ViewBindings.findChildViewById(rootView, id);
      if (threadPopCheck == null) {
        break missingId;
      }

      return new ItemChatThreadPostInParentBinding((LinearLayout) rootView,
          forwardNotifyCheckParent, poptxtview, threadPopCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
