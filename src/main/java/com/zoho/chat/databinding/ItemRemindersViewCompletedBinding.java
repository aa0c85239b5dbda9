/*
 * Binds the item_reminders_view_completed layout: a LinearLayout root holding two plain Views, an
 * ImageView, a TitleTextView and a nested LinearLayout. inflate creates the view tree and forwards
 * its root to bind, and bind can also wrap a view inflated elsewhere. bind looks up each of the
 * five children once and returns a binding only if all are found. Otherwise no binding is built,
 * and a NullPointerException reports the first missing ID by its resource name.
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
import com.zoho.chat.ui.TitleTextView;

public final class ItemRemindersViewCompletedBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns this same LinearLayout that was handed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, like hideintop2, so only the base View API is available on these two
   * without a cast.
   */
  @NonNull
  public final View hideintop1;

  @NonNull
  public final View hideintop2;

  @NonNull
  public final ImageView reminderCompletedArrow;

  @NonNull
  public final TitleTextView reminderCompletedText;

  /**
   * Unlike reminderItemParent in the reminders item binding, this LinearLayout is found by ID
   * among the root's descendants, so it is a separate view from the root.
   */
  @NonNull
  public final LinearLayout viewCompleted;

  private ItemRemindersViewCompletedBinding(@NonNull LinearLayout rootView,
      @NonNull View hideintop1, @NonNull View hideintop2,
      @NonNull ImageView reminderCompletedArrow, @NonNull TitleTextView reminderCompletedText,
      @NonNull LinearLayout viewCompleted) {
    this.rootView = rootView;
    this.hideintop1 = hideintop1;
    this.hideintop2 = hideintop2;
    this.reminderCompletedArrow = reminderCompletedArrow;
    this.reminderCompletedText = reminderCompletedText;
    this.viewCompleted = viewCompleted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemindersViewCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the caller must add getRoot() to a parent before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemindersViewCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; that way the returned view is always the
    // inflated root, while the parent still supplies its layout params.
    View root = inflater.inflate(R.layout.item_reminders_view_completed, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemindersViewCompletedBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Because id is set just before each lookup, a break leaves it at the failing ID. Example: if
    // hideintop1 and hideintop2 exist but reminder_completed_arrow does not, id is
    // R.id.reminder_completed_arrow, the last two lookups never run, and the exception ends with a
    // name such as package:id/reminder_completed_arrow.
    missingId: {
      id = R.id.hideintop1;
      View hideintop1 = ViewBindings.findChildViewById(rootView, id);
      if (hideintop1 == null) {
        break missingId;
      }

      id = R.id.hideintop2;
      View hideintop2 = ViewBindings.findChildViewById(rootView, id);
      if (hideintop2 == null) {
        break missingId;
      }

      id = R.id.reminder_completed_arrow;
      ImageView reminderCompletedArrow = ViewBindings.findChildViewById(rootView, id);
      if (reminderCompletedArrow == null) {
        break missingId;
      }

      id = R.id.reminder_completed_text;
      TitleTextView reminderCompletedText = ViewBindings.findChildViewById(rootView, id);
      if (reminderCompletedText == null) {
        break missingId;
      }

      id = R.id.view_completed;
      LinearLayout viewCompleted = ViewBindings.findChildViewById(rootView, id);
      if (viewCompleted == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; a root of any other type throws
      // ClassCastException at this cast.
      return new ItemRemindersViewCompletedBinding((LinearLayout) rootView, hideintop1, hideintop2,
          reminderCompletedArrow, reminderCompletedText, viewCompleted);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
