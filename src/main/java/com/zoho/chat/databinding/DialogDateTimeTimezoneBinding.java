/*
 * Wraps the dialog_date_time_timezone layout so callers reach its views through typed final fields
 * instead of repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind resolves the eight child views by ID and creates the holder through the private
 * constructor. If any view is absent, binding stops with a NullPointerException that names it, so
 * every public field of a returned instance is non-null. The instance keeps no other state, and
 * the views stay owned by the view hierarchy.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class DialogDateTimeTimezoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView dateTimeCancel;

  @NonNull
  public final FontTextView dateTimeKey;

  @NonNull
  public final RelativeLayout dateTimeLayout;

  @NonNull
  public final FontTextView dateTimeSave;

  @NonNull
  public final FontTextView dateTimeValue;

  @NonNull
  public final FontTextView timeZoneKey;

  @NonNull
  public final RelativeLayout timeZoneLayout;

  @NonNull
  public final FontTextView timeZoneValue;

  private DialogDateTimeTimezoneBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView dateTimeCancel, @NonNull FontTextView dateTimeKey,
      @NonNull RelativeLayout dateTimeLayout, @NonNull FontTextView dateTimeSave,
      @NonNull FontTextView dateTimeValue, @NonNull FontTextView timeZoneKey,
      @NonNull RelativeLayout timeZoneLayout, @NonNull FontTextView timeZoneValue) {
    this.rootView = rootView;
    this.dateTimeCancel = dateTimeCancel;
    this.dateTimeKey = dateTimeKey;
    this.dateTimeLayout = dateTimeLayout;
    this.dateTimeSave = dateTimeSave;
    this.dateTimeValue = dateTimeValue;
    this.timeZoneKey = timeZoneKey;
    this.timeZoneLayout = timeZoneLayout;
    this.timeZoneValue = timeZoneValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateTimeTimezoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateTimeTimezoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params for the
    // root from that parent, and attaching is done separately below. When attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_date_time_timezone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateTimeTimezoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before looking it up. On any break, id therefore still names
    // the first view not found, in the order date_time_cancel through time_zone_value.
    missingId: {
      id = R.id.date_time_cancel;
      FontTextView dateTimeCancel = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeCancel == null) {
        break missingId;
      }

      id = R.id.date_time_key;
      FontTextView dateTimeKey = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeKey == null) {
        break missingId;
      }

      id = R.id.date_time_layout;
      RelativeLayout dateTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeLayout == null) {
        break missingId;
      }

      id = R.id.date_time_save;
      FontTextView dateTimeSave = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeSave == null) {
        break missingId;
      }

      id = R.id.date_time_value;
      FontTextView dateTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeValue == null) {
        break missingId;
      }

      id = R.id.time_zone_key;
      FontTextView timeZoneKey = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneKey == null) {
        break missingId;
      }

      id = R.id.time_zone_layout;
      RelativeLayout timeZoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneLayout == null) {
        break missingId;
      }

      id = R.id.time_zone_value;
      FontTextView timeZoneValue = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneValue == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups succeed. The unchecked cast requires the
      // layout's top element to be a LinearLayout, or it fails with a ClassCastException.
      return new DialogDateTimeTimezoneBinding((LinearLayout) rootView, dateTimeCancel, dateTimeKey,
          dateTimeLayout, dateTimeSave, dateTimeValue, timeZoneKey, timeZoneLayout, timeZoneValue);
    }
    // getResourceName turns the numeric ID into its full resource name. For example, a missing
    // time_zone_key is reported by its package-qualified name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
