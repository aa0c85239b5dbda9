/*
 * Holds a typed reference to the one required text view of the subfoldernavlayout layout. Both
 * inflate overloads end in bind, and callers with an already inflated view can call bind directly.
 * The fields are final, so a binding keeps the views it was built with.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class SubfoldernavlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView subfoldernavname;

  /**
   * Private, so instances come only from bind, which first checks that the text view exists.
   */
  private SubfoldernavlayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView subfoldernavname) {
    this.rootView = rootView;
    this.subfoldernavname = subfoldernavname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubfoldernavlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubfoldernavlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false, so at this point it only supplies layout parameters.
    // Attaching, when asked, is done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.subfoldernavlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubfoldernavlayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.subfoldernavname;
      FontTextView subfoldernavname = ViewBindings.findChildViewById(rootView, id);
      if (subfoldernavname == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout. Any other root type throws
      // ClassCastException here, after the lookup has passed.
      return new SubfoldernavlayoutBinding((RelativeLayout) rootView, subfoldernavname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
