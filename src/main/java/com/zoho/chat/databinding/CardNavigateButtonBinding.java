/*
 * Wraps a small navigate-back card with an icon, a text label and an inner LinearLayout, all under
 * a LinearLayout root. inflate builds the tree from R.layout.card_navigate_button, and bind finds
 * the three children by id in order. bind then returns the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class CardNavigateButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView navigateBackIcon;

  /**
   * Looked up by id under the root rather than being the root itself, even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout navigateBackParent;

  @NonNull
  public final FontTextView navigateBackText;

  private CardNavigateButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView navigateBackIcon, @NonNull LinearLayout navigateBackParent,
      @NonNull FontTextView navigateBackText) {
    this.rootView = rootView;
    this.navigateBackIcon = navigateBackIcon;
    this.navigateBackParent = navigateBackParent;
    this.navigateBackText = navigateBackText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardNavigateButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardNavigateButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when asked to; the addView below does the attaching and
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.card_navigate_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardNavigateButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The icon is checked first, then the parent layout, then the text, so with several views
    // missing the message names the earliest one in this order.
    missingId: {
      id = R.id.navigate_back_icon;
      ImageView navigateBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigateBackIcon == null) {
        break missingId;
      }

      id = R.id.navigate_back_parent;
      LinearLayout navigateBackParent = ViewBindings.findChildViewById(rootView, id);
      if (navigateBackParent == null) {
        break missingId;
      }

      id = R.id.navigate_back_text;
      FontTextView navigateBackText = ViewBindings.findChildViewById(rootView, id);
      if (navigateBackText == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CardNavigateButtonBinding((LinearLayout) rootView, navigateBackIcon,
          navigateBackParent, navigateBackText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
