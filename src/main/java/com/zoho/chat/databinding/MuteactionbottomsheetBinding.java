/*
 * Binds a bottom sheet layout whose LinearLayout root contains six required LinearLayout rows,
 * exposed as public final fields. The static inflate methods inflate the layout resource and pass
 * the root to bind. bind resolves the six rows in declaration order and throws, naming the first
 * one absent. Because the constructor is private, holding an instance means all six rows were
 * found, and the fields are never reassigned.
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

public final class MuteactionbottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each row is stored with the type LinearLayout, whatever it contains; the binding keeps no
   * state beyond these references and the root.
   */
  @NonNull
  public final LinearLayout bottomsheetmute1day;

  @NonNull
  public final LinearLayout bottomsheetmute1hr;

  @NonNull
  public final LinearLayout bottomsheetmute1week;

  @NonNull
  public final LinearLayout bottomsheetmute8hrs;

  @NonNull
  public final LinearLayout bottomsheetmuteforever;

  @NonNull
  public final LinearLayout bottomsheetmutenone;

  /**
   * Parameter order matches the call in bind. Since all six share one type, swapping two arguments
   * there would still compile and would silently mix up the rows.
   */
  private MuteactionbottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomsheetmute1day, @NonNull LinearLayout bottomsheetmute1hr,
      @NonNull LinearLayout bottomsheetmute1week, @NonNull LinearLayout bottomsheetmute8hrs,
      @NonNull LinearLayout bottomsheetmuteforever, @NonNull LinearLayout bottomsheetmutenone) {
    this.rootView = rootView;
    this.bottomsheetmute1day = bottomsheetmute1day;
    this.bottomsheetmute1hr = bottomsheetmute1hr;
    this.bottomsheetmute1week = bottomsheetmute1week;
    this.bottomsheetmute8hrs = bottomsheetmute8hrs;
    this.bottomsheetmuteforever = bottomsheetmuteforever;
    this.bottomsheetmutenone = bottomsheetmutenone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MuteactionbottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MuteactionbottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; attaching is done by hand below so the inflated root, not the
    // parent, is what gets bound.
    View root = inflater.inflate(R.layout.muteactionbottomsheet, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MuteactionbottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first missing view. For example, if both the
    // 8hrs and forever rows were absent, the message would name only bottomsheetmute8hrs, since
    // its lookup comes first.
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

      id = R.id.bottomsheetmuteforever;
      LinearLayout bottomsheetmuteforever = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetmuteforever == null) {
        break missingId;
      }

      id = R.id.bottomsheetmutenone;
      LinearLayout bottomsheetmutenone = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetmutenone == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type causes ClassCastException after all six
      // lookups pass.
      return new MuteactionbottomsheetBinding((LinearLayout) rootView, bottomsheetmute1day,
          bottomsheetmute1hr, bottomsheetmute1week, bottomsheetmute8hrs, bottomsheetmuteforever,
          bottomsheetmutenone);
    }
    // id still holds the ID of the lookup that failed, which getResourceName turns into a name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
