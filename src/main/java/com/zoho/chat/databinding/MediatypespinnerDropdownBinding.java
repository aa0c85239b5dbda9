/*
 * Wraps the mediatypespinner_dropdown layout in typed fields. It uses the same two view ids and
 * types as MediatypespinnerBinding, but inflates a different layout resource. inflate builds the
 * tree and hands it to bind, which finds the ImageView and FontTextView under a LinearLayout root
 * and stores them for callers.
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

public final class MediatypespinnerDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mediatypeimage;

  @NonNull
  public final FontTextView mediatypetext;

  private MediatypespinnerDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mediatypeimage, @NonNull FontTextView mediatypetext) {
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
  public static MediatypespinnerDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediatypespinnerDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation, and the view is attached below only
    // on request. Calling with attachToParent true and a null parent fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.mediatypespinner_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediatypespinnerDropdownBinding bind(@NonNull View rootView) {
    // Remembers the first missing view's ID for the error below.
    int id;
    // Each lookup either fills its local or records its id and breaks. With mediatypetext alone
    // missing, execution skips the constructor and reports mediatypetext.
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

      // Reached only after both lookups found views. The LinearLayout cast still throws
      // ClassCastException if the layout's root is some other type.
      return new MediatypespinnerDropdownBinding((LinearLayout) rootView, mediatypeimage,
          mediatypetext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
