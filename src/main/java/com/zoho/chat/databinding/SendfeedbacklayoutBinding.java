/*
 * Binds the sendfeedbacklayout layout to typed fields: a FrameLayout root with ten children, among
 * them a Toolbar, a ScrollView, a RecyclerView, a FontEditTextLight and several LinearLayouts and
 * FontTextViews. Callers inflate through either inflate method, which ends in bind, or call bind
 * on a root they already have. bind looks the ten children up in a fixed order and throws on the
 * first absent one, so an instance exists only when all are present and every field is non-null.
 * The fields are final and the class keeps no other state.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontEditTextLight;
import com.zoho.chat.ui.FontTextView;

public final class SendfeedbacklayoutBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView feedbackAttIcon;

  @NonNull
  public final LinearLayout feedbackAttParent;

  @NonNull
  public final RecyclerView feedbackAttRecyclerview;

  @NonNull
  public final FontTextView feedbackAttText;

  @NonNull
  public final ScrollView feedbackScrollView;

  @NonNull
  public final LinearLayout feedbackcontentframe;

  @NonNull
  public final LinearLayout submitParent;

  @NonNull
  public final FontTextView submitText;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final FontEditTextLight userfeedback;

  /**
   * Argument order must match the call in bind; several parameters share a type, such as the three
   * LinearLayouts and two FontTextViews, so a swap would compile but put views in the wrong
   * fields.
   */
  private SendfeedbacklayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView feedbackAttIcon, @NonNull LinearLayout feedbackAttParent,
      @NonNull RecyclerView feedbackAttRecyclerview, @NonNull FontTextView feedbackAttText,
      @NonNull ScrollView feedbackScrollView, @NonNull LinearLayout feedbackcontentframe,
      @NonNull LinearLayout submitParent, @NonNull FontTextView submitText,
      @NonNull Toolbar toolBar, @NonNull FontEditTextLight userfeedback) {
    this.rootView = rootView;
    this.feedbackAttIcon = feedbackAttIcon;
    this.feedbackAttParent = feedbackAttParent;
    this.feedbackAttRecyclerview = feedbackAttRecyclerview;
    this.feedbackAttText = feedbackAttText;
    this.feedbackScrollView = feedbackScrollView;
    this.feedbackcontentframe = feedbackcontentframe;
    this.submitParent = submitParent;
    this.submitText = submitText;
    this.toolBar = toolBar;
    this.userfeedback = userfeedback;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendfeedbacklayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendfeedbacklayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here so the inflater returns the layout root; attachment, if asked for, happens
    // next through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sendfeedbacklayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendfeedbacklayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so its resource name can be reported.
    int id;
    // Lookup order decides the reported id: if tool_bar and userfeedback are both absent, tool_bar
    // is named because it is searched first.
    missingId: {
      id = R.id.feedback_att_icon;
      ImageView feedbackAttIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAttIcon == null) {
        break missingId;
      }

      id = R.id.feedback_att_parent;
      LinearLayout feedbackAttParent = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAttParent == null) {
        break missingId;
      }

      id = R.id.feedback_att_recyclerview;
      // bind only checks that the RecyclerView exists; it sets no adapter or layout manager on it.
      RecyclerView feedbackAttRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAttRecyclerview == null) {
        break missingId;
      }

      id = R.id.feedback_att_text;
      FontTextView feedbackAttText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAttText == null) {
        break missingId;
      }

      id = R.id.feedback_scroll_view;
      ScrollView feedbackScrollView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackScrollView == null) {
        break missingId;
      }

      id = R.id.feedbackcontentframe;
      LinearLayout feedbackcontentframe = ViewBindings.findChildViewById(rootView, id);
      if (feedbackcontentframe == null) {
        break missingId;
      }

      id = R.id.submit_parent;
      LinearLayout submitParent = ViewBindings.findChildViewById(rootView, id);
      if (submitParent == null) {
        break missingId;
      }

      id = R.id.submit_text;
      FontTextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // The local is the androidx.appcompat Toolbar from the imports; a view of a different
      // Toolbar class under this id fails the assignment with ClassCastException.
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.userfeedback;
      FontEditTextLight userfeedback = ViewBindings.findChildViewById(rootView, id);
      if (userfeedback == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout, or ClassCastException is thrown after all ten
      // lookups succeed.
      return new SendfeedbacklayoutBinding((FrameLayout) rootView, feedbackAttIcon,
          feedbackAttParent, feedbackAttRecyclerview, feedbackAttText, feedbackScrollView,
          feedbackcontentframe, submitParent, submitText, toolBar, userfeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
