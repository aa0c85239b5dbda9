/*
 * Holds the single TextView of the item_formatted_typelist layout, whose root is a LinearLayout.
 * inflate builds the view tree and hands its root to bind. bind checks for the one required child
 * and either returns the holder or throws a NullPointerException carrying that child's resource
 * name.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ItemFormattedTypelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formattedListItemText;

  private ItemFormattedTypelistBinding(@NonNull LinearLayout rootView,
      @NonNull TextView formattedListItemText) {
    this.rootView = rootView;
    this.formattedListItemText = formattedListItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormattedTypelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormattedTypelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params suited to that
    // parent. inflate still returns the root itself, which bind needs.
    View root = inflater.inflate(R.layout.item_formatted_typelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormattedTypelistBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.formatted_list_item_text;
      TextView formattedListItemText = ViewBindings.findChildViewById(rootView, id);
      if (formattedListItemText == null) {
        break missingId;
      }

      // With one child there is a single failure case: id stays R.id.formatted_list_item_text
      // whenever this line is not reached.
      return new ItemFormattedTypelistBinding((LinearLayout) rootView, formattedListItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
