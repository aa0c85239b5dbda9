/*
 * Binds a layout with a LinearLayout root and six required LinearLayout entries. Creation goes
 * through inflate, which inflates the layout resource and optionally adds it to a parent, and then
 * through bind, which looks up each entry and throws as soon as one is missing. An instance
 * therefore always carries six non-null references besides its root, all fixed at construction.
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

public final class MuteconversationlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mute1daylayout;

  @NonNull
  public final LinearLayout mute1hrlayout;

  @NonNull
  public final LinearLayout mute1weeklayout;

  @NonNull
  public final LinearLayout mute1yearlayout;

  /**
   * The field name matches the ID muten8hrslayout exactly as it is looked up in bind.
   */
  @NonNull
  public final LinearLayout muten8hrslayout;

  @NonNull
  public final LinearLayout mutenonelayout;

  /**
   * Called only from bind, once all six lookups have returned non-null views.
   */
  private MuteconversationlistBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mute1daylayout, @NonNull LinearLayout mute1hrlayout,
      @NonNull LinearLayout mute1weeklayout, @NonNull LinearLayout mute1yearlayout,
      @NonNull LinearLayout muten8hrslayout, @NonNull LinearLayout mutenonelayout) {
    this.rootView = rootView;
    this.mute1daylayout = mute1daylayout;
    this.mute1hrlayout = mute1hrlayout;
    this.mute1weeklayout = mute1weeklayout;
    this.mute1yearlayout = mute1yearlayout;
    this.muten8hrslayout = muten8hrslayout;
    this.mutenonelayout = mutenonelayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MuteconversationlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MuteconversationlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params for the inflated root; attachToRoot is
    // false, so the returned view is the layout's own root.
    View root = inflater.inflate(R.layout.muteconversationlist, parent, false);
    if (attachToParent) {
      // Manual attach; parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MuteconversationlistBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out of this block with id set to that lookup's ID. For example, a
    // layout lacking mute1yearlayout passes the first three lookups, then breaks with id equal to
    // R.id.mute1yearlayout.
    missingId: {
      id = R.id.mute1daylayout;
      LinearLayout mute1daylayout = ViewBindings.findChildViewById(rootView, id);
      if (mute1daylayout == null) {
        break missingId;
      }

      id = R.id.mute1hrlayout;
      LinearLayout mute1hrlayout = ViewBindings.findChildViewById(rootView, id);
      if (mute1hrlayout == null) {
        break missingId;
      }

      id = R.id.mute1weeklayout;
      LinearLayout mute1weeklayout = ViewBindings.findChildViewById(rootView, id);
      if (mute1weeklayout == null) {
        break missingId;
      }

      id = R.id.mute1yearlayout;
      LinearLayout mute1yearlayout = ViewBindings.findChildViewById(rootView, id);
      if (mute1yearlayout == null) {
        break missingId;
      }

      id = R.id.muten8hrslayout;
      LinearLayout muten8hrslayout = ViewBindings.findChildViewById(rootView, id);
      if (muten8hrslayout == null) {
        break missingId;
      }

      id = R.id.mutenonelayout;
      LinearLayout mutenonelayout = ViewBindings.findChildViewById(rootView, id);
      if (mutenonelayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new MuteconversationlistBinding((LinearLayout) rootView, mute1daylayout, mute1hrlayout,
          mute1weeklayout, mute1yearlayout, muten8hrslayout, mutenonelayout);
    }
    // Builds the message from the resource name of the ID left in id by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
