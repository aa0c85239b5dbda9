/*
 * Binds the views of the activity_status_new layout to typed fields for a screen with a status
 * text field, an icon, and OK and cancel controls below a toolbar. inflate inflates the layout,
 * optionally attaches it to a parent, and hands the root to bind. bind checks six children in a
 * fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * names it. The included toolbar is not stored as a raw view: it is wrapped in its own
 * ToolBarBinding, so its children are reached through the statusnewtoolbar field.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontEditTextLight;
import com.zoho.chat.ui.SubTitleTextView;

public final class ActivityStatusNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SubTitleTextView settingsstatuseditcancel;

  @NonNull
  public final RelativeLayout settingsstatuseditlayout;

  @NonNull
  public final SubTitleTextView settingsstatuseditok;

  @NonNull
  public final ImageView settingsstatusnewicon;

  @NonNull
  public final FontEditTextLight settingstatus;

  /**
   * Nested binding for the included toolbar, built in bind from the view found under
   * R.id.statusnewtoolbar.
   */
  @NonNull
  public final ToolBarBinding statusnewtoolbar;

  /**
   * Private; only bind calls this, after confirming that every view exists.
   */
  private ActivityStatusNewBinding(@NonNull LinearLayout rootView,
      @NonNull SubTitleTextView settingsstatuseditcancel,
      @NonNull RelativeLayout settingsstatuseditlayout, @NonNull SubTitleTextView settingsstatuseditok,
      @NonNull ImageView settingsstatusnewicon, @NonNull FontEditTextLight settingstatus,
      @NonNull ToolBarBinding statusnewtoolbar) {
    this.rootView = rootView;
    this.settingsstatuseditcancel = settingsstatuseditcancel;
    this.settingsstatuseditlayout = settingsstatuseditlayout;
    this.settingsstatuseditok = settingsstatuseditok;
    this.settingsstatusnewicon = settingsstatusnewicon;
    this.settingstatus = settingstatus;
    this.statusnewtoolbar = statusnewtoolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatusNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatusNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here means the root comes back detached; when attaching, the explicit addView below
    // does it, so the returned root is the layout's own root.
    View root = inflater.inflate(R.layout.activity_status_new, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatusNewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Checks run in the order cancel, edit layout, OK, icon, status field, toolbar, and the first
    // null decides which ID is reported.
    missingId: {
      id = R.id.settingsstatuseditcancel;
      SubTitleTextView settingsstatuseditcancel = ViewBindings.findChildViewById(rootView, id);
      if (settingsstatuseditcancel == null) {
        break missingId;
      }

      id = R.id.settingsstatuseditlayout;
      RelativeLayout settingsstatuseditlayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsstatuseditlayout == null) {
        break missingId;
      }

      id = R.id.settingsstatuseditok;
      SubTitleTextView settingsstatuseditok = ViewBindings.findChildViewById(rootView, id);
      if (settingsstatuseditok == null) {
        break missingId;
      }

      id = R.id.settingsstatusnewicon;
      ImageView settingsstatusnewicon = ViewBindings.findChildViewById(rootView, id);
      if (settingsstatusnewicon == null) {
        break missingId;
      }

      id = R.id.settingstatus;
      FontEditTextLight settingstatus = ViewBindings.findChildViewById(rootView, id);
      if (settingstatus == null) {
        break missingId;
      }

      id = R.id.statusnewtoolbar;
      // Fetched as a plain View because the typed lookups for its children are left to
      // ToolBarBinding.
      View statusnewtoolbar = ViewBindings.findChildViewById(rootView, id);
      if (statusnewtoolbar == null) {
        break missingId;
      }
      // Runs only after the include itself is found, so a missing include is reported under
      // statusnewtoolbar's own resource name.
      ToolBarBinding binding_statusnewtoolbar = ToolBarBinding.bind(statusnewtoolbar);

      // The root must be a LinearLayout; any other root type causes a ClassCastException here.
      return new ActivityStatusNewBinding((LinearLayout) rootView, settingsstatuseditcancel,
          settingsstatuseditlayout, settingsstatuseditok, settingsstatusnewicon, settingstatus,
          binding_statusnewtoolbar);
    }
    // Converts the last ID assigned before the break into its resource name, so the message names
    // the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
