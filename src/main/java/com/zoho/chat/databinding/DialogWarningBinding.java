/*
 * Gives typed access to the six required views of the dialog_warning layout, which is rooted at a
 * LinearLayout. Callers get an instance from inflate, which creates the layout and forwards its
 * root to bind, or from bind on an existing tree. Construction succeeds only after every id
 * resolves, so each public field is non-null for the life of the binding.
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

public final class DialogWarningBinding implements ViewBinding {
  /**
   * Layout root, reachable only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView warningDesc;

  @NonNull
  public final LinearLayout warningNegative;

  @NonNull
  public final FontTextView warningNegativeTxt;

  @NonNull
  public final LinearLayout warningPositive;

  @NonNull
  public final FontTextView warningPositiveTxt;

  @NonNull
  public final FontTextView warningTitle;

  private DialogWarningBinding(@NonNull LinearLayout rootView, @NonNull FontTextView warningDesc,
      @NonNull LinearLayout warningNegative, @NonNull FontTextView warningNegativeTxt,
      @NonNull LinearLayout warningPositive, @NonNull FontTextView warningPositiveTxt,
      @NonNull FontTextView warningTitle) {
    this.rootView = rootView;
    this.warningDesc = warningDesc;
    this.warningNegative = warningNegative;
    this.warningNegativeTxt = warningNegativeTxt;
    this.warningPositive = warningPositive;
    this.warningPositiveTxt = warningPositiveTxt;
    this.warningTitle = warningTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller is responsible for placing getRoot() into a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the returned view as the layout root. Attaching, when
    // requested, happens through parent.addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarningBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Six lookups run in field order; the first null exits the block with id set to the missing
    // view's id.
    missingId: {
      id = R.id.warning_desc;
      FontTextView warningDesc = ViewBindings.findChildViewById(rootView, id);
      if (warningDesc == null) {
        break missingId;
      }

      id = R.id.warning_negative;
      LinearLayout warningNegative = ViewBindings.findChildViewById(rootView, id);
      if (warningNegative == null) {
        break missingId;
      }

      id = R.id.warning_negative_txt;
      FontTextView warningNegativeTxt = ViewBindings.findChildViewById(rootView, id);
      if (warningNegativeTxt == null) {
        break missingId;
      }

      id = R.id.warning_positive;
      LinearLayout warningPositive = ViewBindings.findChildViewById(rootView, id);
      if (warningPositive == null) {
        break missingId;
      }

      id = R.id.warning_positive_txt;
      FontTextView warningPositiveTxt = ViewBindings.findChildViewById(rootView, id);
      if (warningPositiveTxt == null) {
        break missingId;
      }

      id = R.id.warning_title;
      FontTextView warningTitle = ViewBindings.findChildViewById(rootView, id);
      if (warningTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the root is cast to LinearLayout here.
      return new DialogWarningBinding((LinearLayout) rootView, warningDesc, warningNegative,
          warningNegativeTxt, warningPositive, warningPositiveTxt, warningTitle);
    }
    // getResourceName maps the failing int id back to its resource name. For example, a missing
    // warning_positive_txt gives a message ending in that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
