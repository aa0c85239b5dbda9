/*
 * Wraps the inflated media bottom sheet, whose root is a ConstraintLayout, and exposes its single
 * RecyclerView of media actions. inflate builds the tree from R.layout.bottomsheetmedia and passes
 * it to bind. bind finds the list by id or throws, naming that id. The private constructor leaves
 * bind as the only way to get an instance.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class BottomsheetmediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mediaActionsList;

  private BottomsheetmediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mediaActionsList) {
    this.rootView = rootView;
    this.mediaActionsList = mediaActionsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetmediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetmediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a true attachToParent adds the view afterwards and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.bottomsheetmedia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetmediaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.media_actions_list;
      RecyclerView mediaActionsList = ViewBindings.findChildViewById(rootView, id);
      if (mediaActionsList == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, even though the
      // list itself was found.
      return new BottomsheetmediaBinding((ConstraintLayout) rootView, mediaActionsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
