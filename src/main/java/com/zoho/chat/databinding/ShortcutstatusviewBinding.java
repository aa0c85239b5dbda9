/*
 * Holds typed references to the views of the shortcutstatusview layout: a RelativeLayout root and
 * six children. Both inflate overloads end in bind, which looks up each child by id and either
 * builds the binding through the private constructor or throws on the first id it cannot find.
 * Every field is final, so callers get a complete binding from inflate or bind and then just read
 * the public fields.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ShortcutstatusviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView shortcutbtn;

  @NonNull
  public final RelativeLayout shortcutbtnparent;

  @NonNull
  public final RelativeLayout shortcutindicator;

  @NonNull
  public final ProgressBar shortcutprogressbar;

  @NonNull
  public final ImageView shortcuttick;

  @NonNull
  public final TextView shortcuttxt;

  private ShortcutstatusviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView shortcutbtn,
      @NonNull RelativeLayout shortcutbtnparent, @NonNull RelativeLayout shortcutindicator,
      @NonNull ProgressBar shortcutprogressbar, @NonNull ImageView shortcuttick,
      @NonNull TextView shortcuttxt) {
    this.rootView = rootView;
    this.shortcutbtn = shortcutbtn;
    this.shortcutbtnparent = shortcutbtnparent;
    this.shortcutindicator = shortcutindicator;
    this.shortcutprogressbar = shortcutprogressbar;
    this.shortcuttick = shortcuttick;
    this.shortcuttxt = shortcuttxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortcutstatusviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortcutstatusviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below; passing the
    // parent still lets it build the root's layout params. If attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.shortcutstatusview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortcutstatusviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so when a lookup fails and the block is left, id still holds
      // that missing view's id. Checks run in field order, so only the first missing one is
      // reported.
      id = R.id.shortcutbtn;
      ImageView shortcutbtn = ViewBindings.findChildViewById(rootView, id);
      if (shortcutbtn == null) {
        break missingId;
      }

      id = R.id.shortcutbtnparent;
      RelativeLayout shortcutbtnparent = ViewBindings.findChildViewById(rootView, id);
      if (shortcutbtnparent == null) {
        break missingId;
      }

      id = R.id.shortcutindicator;
      RelativeLayout shortcutindicator = ViewBindings.findChildViewById(rootView, id);
      if (shortcutindicator == null) {
        break missingId;
      }

      id = R.id.shortcutprogressbar;
      ProgressBar shortcutprogressbar = ViewBindings.findChildViewById(rootView, id);
      if (shortcutprogressbar == null) {
        break missingId;
      }

      id = R.id.shortcuttick;
      ImageView shortcuttick = ViewBindings.findChildViewById(rootView, id);
      if (shortcuttick == null) {
        break missingId;
      }

      id = R.id.shortcuttxt;
      TextView shortcuttxt = ViewBindings.findChildViewById(rootView, id);
      if (shortcuttxt == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, or this throws
      // ClassCastException.
      return new ShortcutstatusviewBinding((RelativeLayout) rootView, shortcutbtn,
          shortcutbtnparent, shortcutindicator, shortcutprogressbar, shortcuttick, shortcuttxt);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
