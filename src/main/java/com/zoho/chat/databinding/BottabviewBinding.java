/*
 * Binds the bottabview layout's FrameLayout root and its bottabtitle text view to a typed holder.
 * inflate creates the layout and defers to bind. bind returns a binding only when bottabtitle is
 * present and otherwise throws with that id's resource name.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class BottabviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontTextView bottabtitle;

  private BottabviewBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView bottabtitle) {
    this.rootView = rootView;
    this.bottabtitle = bottabtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottabviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottabviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself. Attaching happens next only on
    // request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.bottabview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottabviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.bottabtitle;
      FontTextView bottabtitle = ViewBindings.findChildViewById(rootView, id);
      if (bottabtitle == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new BottabviewBinding((FrameLayout) rootView, bottabtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
