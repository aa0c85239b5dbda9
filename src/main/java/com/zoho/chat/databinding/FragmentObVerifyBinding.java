/*
 * Binds the fragment_ob_verify layout, whose root is a RelativeLayout, to typed fields for its
 * verified and unverified sections, the open-mail image and layout, the user name and email texts
 * and the whatsnext button. inflate inflates the layout and delegates to bind, or bind can be
 * called on an existing view. bind resolves eight IDs in order and throws, naming the first one
 * that is missing. Both sections are required, so the layout must contain both as separate views.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class FragmentObVerifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView openmailimgview;

  @NonNull
  public final LinearLayout openmaillayout;

  /**
   * A nested RelativeLayout, separate from the root view of the same type.
   */
  @NonNull
  public final RelativeLayout unverifiedlayout;

  @NonNull
  public final FontTextView usernametext;

  @NonNull
  public final FontTextView userunverifiedemailtext;

  /**
   * Declared as a plain TextView, unlike the FontTextView texts, and the view at this ID must be a
   * TextView or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView userverifiedemailtext;

  @NonNull
  public final LinearLayout verifiedlayout;

  @NonNull
  public final Button whatsnext;

  private FragmentObVerifyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView openmailimgview, @NonNull LinearLayout openmaillayout,
      @NonNull RelativeLayout unverifiedlayout, @NonNull FontTextView usernametext,
      @NonNull FontTextView userunverifiedemailtext, @NonNull TextView userverifiedemailtext,
      @NonNull LinearLayout verifiedlayout, @NonNull Button whatsnext) {
    this.rootView = rootView;
    this.openmailimgview = openmailimgview;
    this.openmaillayout = openmaillayout;
    this.unverifiedlayout = unverifiedlayout;
    this.usernametext = usernametext;
    this.userunverifiedemailtext = userunverifiedemailtext;
    this.userverifiedemailtext = userverifiedemailtext;
    this.verifiedlayout = verifiedlayout;
    this.whatsnext = whatsnext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the RelativeLayout root; when attachToParent is true
    // the root is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_ob_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObVerifyBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by its resource name.
    int id;
    // Each id is set before its lookup, so a break leaves id on the missing view; e.g. if the
    // first three views are found but usernametext is not, id is R.id.usernametext and the last
    // four lookups are skipped.
    missingId: {
      id = R.id.openmailimgview;
      ImageView openmailimgview = ViewBindings.findChildViewById(rootView, id);
      if (openmailimgview == null) {
        break missingId;
      }

      id = R.id.openmaillayout;
      LinearLayout openmaillayout = ViewBindings.findChildViewById(rootView, id);
      if (openmaillayout == null) {
        break missingId;
      }

      id = R.id.unverifiedlayout;
      RelativeLayout unverifiedlayout = ViewBindings.findChildViewById(rootView, id);
      if (unverifiedlayout == null) {
        break missingId;
      }

      id = R.id.usernametext;
      FontTextView usernametext = ViewBindings.findChildViewById(rootView, id);
      if (usernametext == null) {
        break missingId;
      }

      id = R.id.userunverifiedemailtext;
      FontTextView userunverifiedemailtext = ViewBindings.findChildViewById(rootView, id);
      if (userunverifiedemailtext == null) {
        break missingId;
      }

      id = R.id.userverifiedemailtext;
      TextView userverifiedemailtext = ViewBindings.findChildViewById(rootView, id);
      if (userverifiedemailtext == null) {
        break missingId;
      }

      id = R.id.verifiedlayout;
      LinearLayout verifiedlayout = ViewBindings.findChildViewById(rootView, id);
      if (verifiedlayout == null) {
        break missingId;
      }

      id = R.id.whatsnext;
      Button whatsnext = ViewBindings.findChildViewById(rootView, id);
      if (whatsnext == null) {
        break missingId;
      }

      // This is reached only when all eight views were found, and the cast throws
      // ClassCastException if the bound view is not a RelativeLayout.
      return new FragmentObVerifyBinding((RelativeLayout) rootView, openmailimgview, openmaillayout,
          unverifiedlayout, usernametext, userunverifiedemailtext, userverifiedemailtext,
          verifiedlayout, whatsnext);
    }
    // getResourceName gives a package:id/entry name for the message, e.g. naming whatsnext when
    // that button is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
