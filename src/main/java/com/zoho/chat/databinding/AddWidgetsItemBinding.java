/*
 * Wraps the add_widgets_item layout in typed, non-null fields: the add icon, its container, a
 * progress bar, the widget icon and the widget name. Either inflate overload builds the view tree
 * and passes it to bind. bind looks up each child id in a fixed order and creates the instance
 * through the private constructor. Callers that already hold the tree can call bind directly. An
 * instance holds nothing but these references, which are fixed when it is built.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class AddWidgetsItemBinding implements ViewBinding {
  /**
   * The root is exposed through getRoot. bind casts the view it receives to ConstraintLayout, so a
   * root of any other class fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final LinearLayout addIconParent;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView widgetIcon;

  @NonNull
  public final TextView widgetName;

  private AddWidgetsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addIcon,
      @NonNull LinearLayout addIconParent, @NonNull ProgressBar progress,
      @NonNull ImageView widgetIcon, @NonNull TextView widgetName) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.addIconParent = addIconParent;
    this.progress = progress;
    this.widgetIcon = widgetIcon;
    this.widgetName = widgetName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddWidgetsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container to generate layout params from, and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddWidgetsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the view is added by hand below instead.
    // The parent is still passed so the root's layout params come from it. If attachToParent is
    // true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.add_widgets_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddWidgetsItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.add_icon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.add_icon_parent;
      LinearLayout addIconParent = ViewBindings.findChildViewById(rootView, id);
      if (addIconParent == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.widget_icon;
      ImageView widgetIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetIcon == null) {
        break missingId;
      }

      id = R.id.widget_name;
      TextView widgetName = ViewBindings.findChildViewById(rootView, id);
      if (widgetName == null) {
        break missingId;
      }

      return new AddWidgetsItemBinding((ConstraintLayout) rootView, addIcon, addIconParent,
          progress, widgetIcon, widgetName);
    }
    // Example: if add_icon and add_icon_parent are found but progress is not, id still holds
    // R.id.progress, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
