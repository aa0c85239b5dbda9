/*
 * Binds the more_widgets_empty_item layout, whose LinearLayout root must contain a child ImageView
 * with ID widget_icon. inflate builds the tree and hands it to bind, which looks up that single
 * view and either returns a binding holding the root and the icon or throws NullPointerException
 * naming widget_icon.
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

public final class MoreWidgetsEmptyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView widgetIcon;

  private MoreWidgetsEmptyItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView widgetIcon) {
    this.rootView = rootView;
    this.widgetIcon = widgetIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreWidgetsEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new view detached with no parent, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreWidgetsEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_widgets_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreWidgetsEmptyItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Example: a root with no widget_icon child breaks out with id still equal to
    // R.id.widget_icon, so the message ends in its resource name, such as
    // "<package>:id/widget_icon".
    missingId: {
      id = R.id.widget_icon;
      ImageView widgetIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetIcon == null) {
        break missingId;
      }

      return new MoreWidgetsEmptyItemBinding((LinearLayout) rootView, widgetIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
