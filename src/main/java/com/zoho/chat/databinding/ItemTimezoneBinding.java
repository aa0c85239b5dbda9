/*
 * Binds the item_timezone layout, a LinearLayout root with a single FontTextView, to a typed
 * field. inflate creates the tree, and bind looks up that one child.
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

public final class ItemTimezoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView itemTimezoneText;

  private ItemTimezoneBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView itemTimezoneText) {
    this.rootView = rootView;
    this.itemTimezoneText = itemTimezoneText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimezoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimezoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_timezone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimezoneBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_timezone_text;
      FontTextView itemTimezoneText = ViewBindings.findChildViewById(rootView, id);
      if (itemTimezoneText == null) {
        break missingId;
      }

      // Succeeds only when the text view was found and the root is a LinearLayout; otherwise the
      // cast throws.
      return new ItemTimezoneBinding((LinearLayout) rootView, itemTimezoneText);
    }
    // With only one lookup, id can only be item_timezone_text, so a failure always names that
    // view, as in package:id/item_timezone_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
