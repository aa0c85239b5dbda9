/*
 * Binds an item_applet_subtext layout: a LinearLayout root with one FontTextView under
 * subtext_view. inflate inflates the layout detached, attaches it when asked and hands the root to
 * bind. bind throws with the ID's name if the text view is absent.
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

public final class ItemAppletSubtextBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout to set this field, so a different root type fails
   * there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView subtextView;

  private ItemAppletSubtextBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView subtextView) {
    this.rootView = rootView;
    this.subtextView = subtextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppletSubtextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching. The view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppletSubtextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_applet_subtext, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppletSubtextBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The only lookup, so any failure names subtext_view.
      id = R.id.subtext_view;
      FontTextView subtextView = ViewBindings.findChildViewById(rootView, id);
      if (subtextView == null) {
        break missingId;
      }

      return new ItemAppletSubtextBinding((LinearLayout) rootView, subtextView);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
