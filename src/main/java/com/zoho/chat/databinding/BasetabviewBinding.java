/*
 * Binds the basetabview layout: a LinearLayout root holding a FontTextView title and an ImageView.
 * inflate builds the tree and passes it to bind, which needs both ids to be present beneath the
 * root before it constructs the binding.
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

public final class BasetabviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView mytabtitle;

  @NonNull
  public final ImageView mytabunread;

  private BasetabviewBinding(@NonNull LinearLayout rootView, @NonNull FontTextView mytabtitle,
      @NonNull ImageView mytabunread) {
    this.rootView = rootView;
    this.mytabtitle = mytabtitle;
    this.mytabunread = mytabunread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasetabviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root with no parent and no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasetabviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.basetabview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasetabviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mytabtitle;
      FontTextView mytabtitle = ViewBindings.findChildViewById(rootView, id);
      if (mytabtitle == null) {
        break missingId;
      }

      id = R.id.mytabunread;
      ImageView mytabunread = ViewBindings.findChildViewById(rootView, id);
      if (mytabunread == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a root of another class throws a ClassCastException.
      return new BasetabviewBinding((LinearLayout) rootView, mytabtitle, mytabunread);
    }
    // If mytabtitle is missing, the mytabunread check never runs, and the message names
    // mytabtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
