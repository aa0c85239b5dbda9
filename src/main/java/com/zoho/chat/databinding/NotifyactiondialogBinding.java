/*
 * Binds the notifyactiondialog layout, a LinearLayout root holding four LinearLayout rows, to
 * final fields named after mute durations. inflate builds the view tree and passes its root to
 * bind. bind finds all four rows before it constructs the binding, and it throws if any of them is
 * absent.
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

public final class NotifyactiondialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomsheetmute1day;

  @NonNull
  public final LinearLayout bottomsheetmute1hr;

  @NonNull
  public final LinearLayout bottomsheetmute1week;

  @NonNull
  public final LinearLayout bottomsheetmute8hrs;

  /**
   * Private; only bind calls it, after every row has been found.
   */
  private NotifyactiondialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomsheetmute1day, @NonNull LinearLayout bottomsheetmute1hr,
      @NonNull LinearLayout bottomsheetmute1week, @NonNull LinearLayout bottomsheetmute8hrs) {
    this.rootView = rootView;
    this.bottomsheetmute1day = bottomsheetmute1day;
    this.bottomsheetmute1hr = bottomsheetmute1hr;
    this.bottomsheetmute1week = bottomsheetmute1week;
    this.bottomsheetmute8hrs = bottomsheetmute8hrs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyactiondialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyactiondialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the parent only supplies layout params, and the manual addView
    // below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notifyactiondialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyactiondialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Example: if bottomsheetmute1day and bottomsheetmute1hr are found but bottomsheetmute1week is
    // not, the break leaves id at the bottomsheetmute1week id, and bottomsheetmute8hrs is never
    // searched.
    missingId: {
      id = R.id.bottomsheetmute1day;
      LinearLayout bottomsheetmute1day = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetmute1day == null) {
        break missingId;
      }

      id = R.id.bottomsheetmute1hr;
      LinearLayout bottomsheetmute1hr = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetmute1hr == null) {
        break missingId;
      }

      id = R.id.bottomsheetmute1week;
      LinearLayout bottomsheetmute1week = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetmute1week == null) {
        break missingId;
      }

      id = R.id.bottomsheetmute8hrs;
      LinearLayout bottomsheetmute8hrs = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetmute8hrs == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a LinearLayout; any other type throws
      // ClassCastException here.
      return new NotifyactiondialogBinding((LinearLayout) rootView, bottomsheetmute1day,
          bottomsheetmute1hr, bottomsheetmute1week, bottomsheetmute8hrs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
