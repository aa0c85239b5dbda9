/*
 * Binds the "add more widgets" layout: a ConstraintLayout root with an add-button container, its
 * icon and two text views. inflate builds the tree, optionally adds it to a parent, and calls
 * bind. bind finds the four children in order and throws, naming the first missing one, before any
 * instance is created.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class AddMoreWidgetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addButtonParent;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView moreText;

  private AddMoreWidgetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addButtonParent, @NonNull ImageView addIcon, @NonNull TextView addText,
      @NonNull TextView moreText) {
    this.rootView = rootView;
    this.addButtonParent = addButtonParent;
    this.addIcon = addIcon;
    this.addText = addText;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMoreWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddMoreWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The parent, if given, only supplies layout params, and
    // is dereferenced only when attachToParent is true.
    View root = inflater.inflate(R.layout.add_more_widgets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMoreWidgetsBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed check jumps to the throw below. id still holds the id being looked
    // up at that moment.
    missingId: {
      id = R.id.add_button_parent;
      LinearLayout addButtonParent = ViewBindings.findChildViewById(rootView, id);
      if (addButtonParent == null) {
        break missingId;
      }

      id = R.id.add_icon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.add_text;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.more_text;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      // Reached only after all four children are found beneath the root.
      return new AddMoreWidgetsBinding((ConstraintLayout) rootView, addButtonParent, addIcon,
          addText, moreText);
    }
    // Example: if the more text view is absent, id holds R.id.more_text and the message ends in
    // "id/more_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
