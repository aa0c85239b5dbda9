/*
 * Binds the dialog_reminders_sortby layout: a LinearLayout root with two LinearLayouts, two
 * RadioButtons and a TextView found beneath it by id. bind checks all five and builds the binding
 * only if each one exists, throwing with the resource name of the first one missing. The inflate
 * overloads only produce a root view and hand it to bind.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class DialogRemindersSortbyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The RadioButton fields are plain references; nothing in this class groups them or keeps them
   * mutually exclusive.
   */
  @NonNull
  public final RadioButton sortCreatedRadio;

  @NonNull
  public final LinearLayout sortCreatedtime;

  @NonNull
  public final LinearLayout sortDuedate;

  @NonNull
  public final RadioButton sortDuedateRadio;

  @NonNull
  public final TextView sortbyTitle;

  private DialogRemindersSortbyBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton sortCreatedRadio, @NonNull LinearLayout sortCreatedtime,
      @NonNull LinearLayout sortDuedate, @NonNull RadioButton sortDuedateRadio,
      @NonNull TextView sortbyTitle) {
    this.rootView = rootView;
    this.sortCreatedRadio = sortCreatedRadio;
    this.sortCreatedtime = sortCreatedtime;
    this.sortDuedate = sortDuedate;
    this.sortDuedateRadio = sortDuedateRadio;
    this.sortbyTitle = sortbyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemindersSortbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemindersSortbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent; bind
    // relies on that root being the LinearLayout.
    View root = inflater.inflate(R.layout.dialog_reminders_sortby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemindersSortbyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any check skips construction, so a binding with a null field is never built.
    missingId: {
      id = R.id.sort_created_radio;
      RadioButton sortCreatedRadio = ViewBindings.findChildViewById(rootView, id);
      if (sortCreatedRadio == null) {
        break missingId;
      }

      id = R.id.sort_createdtime;
      LinearLayout sortCreatedtime = ViewBindings.findChildViewById(rootView, id);
      if (sortCreatedtime == null) {
        break missingId;
      }

      id = R.id.sort_duedate;
      LinearLayout sortDuedate = ViewBindings.findChildViewById(rootView, id);
      if (sortDuedate == null) {
        break missingId;
      }

      id = R.id.sort_duedate_radio;
      RadioButton sortDuedateRadio = ViewBindings.findChildViewById(rootView, id);
      if (sortDuedateRadio == null) {
        break missingId;
      }

      id = R.id.sortby_title;
      TextView sortbyTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortbyTitle == null) {
        break missingId;
      }

      // rootView must be the layout's own LinearLayout root; otherwise the cast throws
      // ClassCastException.
      return new DialogRemindersSortbyBinding((LinearLayout) rootView, sortCreatedRadio,
          sortCreatedtime, sortDuedate, sortDuedateRadio, sortbyTitle);
    }
    // For an id that the resources cannot name, getResourceName throws Resources.NotFoundException
    // before this message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
