/*
 * Wraps the mediatypespinner layout in typed fields. Either inflate builds the view tree and
 * passes it to bind, or a caller hands bind an existing root. bind finds an ImageView and a
 * FontTextView under a LinearLayout root and stores all three in a new instance; getRoot returns
 * that same root.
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
import com.zoho.chat.ui.FontTextView;

public final class MediatypespinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mediatypeimage;

  @NonNull
  public final FontTextView mediatypetext;

  private MediatypespinnerBinding(@NonNull LinearLayout rootView, @NonNull ImageView mediatypeimage,
      @NonNull FontTextView mediatypetext) {
    this.rootView = rootView;
    this.mediatypeimage = mediatypeimage;
    this.mediatypetext = mediatypetext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediatypespinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediatypespinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is done by the addView below, so attachToParent set to true needs a non-null
    // parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.mediatypespinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediatypespinnerBinding bind(@NonNull View rootView) {
    // Remembers the first missing view's ID for the error below.
    int id;
    // Views are looked up in field order, and the first null one leaves this block at once. If
    // both views are missing, the exception names only mediatypeimage, because it is checked
    // first.
    missingId: {
      ImageView mediatypeimage = ViewBindings.findChildViewById(rootView, R.id.mediatypeimage);
      if (mediatypeimage == null) {
        id = R.id.mediatypeimage;
        break missingId;
      }

      FontTextView mediatypetext = ViewBindings.findChildViewById(rootView, R.id.mediatypetext);
      if (mediatypetext == null) {
        id = R.id.mediatypetext;
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even if both child
      // lookups succeeded.
      return new MediatypespinnerBinding((LinearLayout) rootView, mediatypeimage, mediatypetext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
