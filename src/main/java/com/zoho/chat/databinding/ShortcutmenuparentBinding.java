/*
 * Binds the shortcutmenuparent layout: a LinearLayout root holding one required RecyclerView,
 * shortcutbtmsheet. inflate builds the tree and passes its root to bind, which returns the binding
 * or throws a NullPointerException naming the missing ID.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ShortcutmenuparentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView shortcutbtmsheet;

  private ShortcutmenuparentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView shortcutbtmsheet) {
    this.rootView = rootView;
    this.shortcutbtmsheet = shortcutbtmsheet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortcutmenuparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortcutmenuparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent only shapes the root's LayoutParams; adding it to parent happens next, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.shortcutmenuparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortcutmenuparentBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the block is left early only when shortcutbtmsheet is absent, so the
    // message always names that ID.
    missingId: {
      id = R.id.shortcutbtmsheet;
      RecyclerView shortcutbtmsheet = ViewBindings.findChildViewById(rootView, id);
      if (shortcutbtmsheet == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ShortcutmenuparentBinding((LinearLayout) rootView, shortcutbtmsheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
