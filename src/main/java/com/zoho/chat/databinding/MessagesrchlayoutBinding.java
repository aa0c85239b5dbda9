/*
 * Wraps the messagesrchlayout view tree, giving typed access to one text view and two nested
 * bindings built over child views of a LinearLayout root. Callers either inflate the layout
 * through one of the two inflate overloads, which both end in bind, or pass an already inflated
 * view straight to bind. bind finds each required child in a fixed order and builds the instance
 * only when all three are present; otherwise it throws, naming the first ID it could not find. All
 * fields are final and set once in the private constructor.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class MessagesrchlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView messagesrchtextview;

  /**
   * Built by SearchViewMoreBinding.bind over the child found under R.id.messagesrchviewmore,
   * during this class's own bind.
   */
  @NonNull
  public final SearchViewMoreBinding messagesrchviewmore;

  @NonNull
  public final SrchmessageitemBinding srchmessageitem;

  private MessagesrchlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView messagesrchtextview, @NonNull SearchViewMoreBinding messagesrchviewmore,
      @NonNull SrchmessageitemBinding srchmessageitem) {
    this.rootView = rootView;
    this.messagesrchtextview = messagesrchtextview;
    this.messagesrchviewmore = messagesrchviewmore;
    this.srchmessageitem = srchmessageitem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagesrchlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagesrchlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while false keeps
    // the root detached so that attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.messagesrchlayout, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagesrchlayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.messagesrchtextview;
      FontTextView messagesrchtextview = ViewBindings.findChildViewById(rootView, id);
      if (messagesrchtextview == null) {
        break missingId;
      }

      id = R.id.messagesrchviewmore;
      // Fetched as a plain View because only the nested binding, not this class, needs its
      // concrete type.
      View messagesrchviewmore = ViewBindings.findChildViewById(rootView, id);
      if (messagesrchviewmore == null) {
        break missingId;
      }
      SearchViewMoreBinding binding_messagesrchviewmore = SearchViewMoreBinding.bind(messagesrchviewmore);

      id = R.id.srchmessageitem;
      View srchmessageitem = ViewBindings.findChildViewById(rootView, id);
      if (srchmessageitem == null) {
        break missingId;
      }
      SrchmessageitemBinding binding_srchmessageitem = SrchmessageitemBinding.bind(srchmessageitem);

      // The cast fails with ClassCastException if the root passed to bind is not a LinearLayout.
      return new MessagesrchlayoutBinding((LinearLayout) rootView, messagesrchtextview,
          binding_messagesrchviewmore, binding_srchmessageitem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
