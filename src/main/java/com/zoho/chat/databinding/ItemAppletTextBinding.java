/*
 * Binds an item_applet_text layout: a LinearLayout root with one FontTextView under text_view.
 * inflate inflates the layout detached, attaches it if asked and passes the root to bind. bind
 * throws with the ID's name when the text view is absent.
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

public final class ItemAppletTextBinding implements ViewBinding {
  /**
   * bind fills this by casting the given view, so the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView textView;

  private ItemAppletTextBinding(@NonNull LinearLayout rootView, @NonNull FontTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppletTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching. The result is a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppletTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's root instead of the parent, which bind requires.
    View root = inflater.inflate(R.layout.item_applet_text, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppletTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The single lookup, so every failure reports text_view.
      id = R.id.text_view;
      FontTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ItemAppletTextBinding((LinearLayout) rootView, textView);
    }
    // Resolves the failing id to a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
