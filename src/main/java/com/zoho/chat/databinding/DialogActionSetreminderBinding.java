/*
 * Binds the dialog_action_setreminder layout, a LinearLayout root with six required children, to
 * public final fields. Either inflate overload inflates without attaching, optionally adds the
 * root to parent, and passes it to bind. bind looks up each child in a fixed order and either
 * builds the instance or throws a NullPointerException naming the first missing id.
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

public final class DialogActionSetreminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are camelCase forms of the snake_case ids; for example, time15mins is bound from
   * R.id.time_15mins, so search for the id form when tracing the layout.
   */
  @NonNull
  public final LinearLayout time15mins;

  @NonNull
  public final LinearLayout time1hour;

  @NonNull
  public final LinearLayout timeCustom;

  @NonNull
  public final LinearLayout timeDefault;

  @NonNull
  public final FontTextView timeDefaultText;

  @NonNull
  public final LinearLayout timeTomorrow;

  private DialogActionSetreminderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout time15mins, @NonNull LinearLayout time1hour,
      @NonNull LinearLayout timeCustom, @NonNull LinearLayout timeDefault,
      @NonNull FontTextView timeDefaultText, @NonNull LinearLayout timeTomorrow) {
    this.rootView = rootView;
    this.time15mins = time15mins;
    this.time1hour = time1hour;
    this.timeCustom = timeCustom;
    this.timeDefault = timeDefault;
    this.timeDefaultText = timeDefaultText;
    this.timeTomorrow = timeTomorrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionSetreminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionSetreminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_action_setreminder, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionSetreminderBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is time_15mins, time_1hour, time_custom, time_default, time_default_text,
    // time_tomorrow. For example, if only time_default_text is absent, the four before it are
    // found, id stays R.id.time_default_text, and time_tomorrow is never looked up.
    missingId: {
      id = R.id.time_15mins;
      LinearLayout time15mins = ViewBindings.findChildViewById(rootView, id);
      if (time15mins == null) {
        break missingId;
      }

      id = R.id.time_1hour;
      LinearLayout time1hour = ViewBindings.findChildViewById(rootView, id);
      if (time1hour == null) {
        break missingId;
      }

      id = R.id.time_custom;
      LinearLayout timeCustom = ViewBindings.findChildViewById(rootView, id);
      if (timeCustom == null) {
        break missingId;
      }

      id = R.id.time_default;
      LinearLayout timeDefault = ViewBindings.findChildViewById(rootView, id);
      if (timeDefault == null) {
        break missingId;
      }

      id = R.id.time_default_text;
      FontTextView timeDefaultText = ViewBindings.findChildViewById(rootView, id);
      if (timeDefaultText == null) {
        break missingId;
      }

      id = R.id.time_tomorrow;
      LinearLayout timeTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (timeTomorrow == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; rootView must also be a LinearLayout
      // for this cast to succeed.
      return new DialogActionSetreminderBinding((LinearLayout) rootView, time15mins, time1hour,
          timeCustom, timeDefault, timeDefaultText, timeTomorrow);
    }
    // id still holds the last id tried, which is the missing one, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
