/*
 * Binds the old_mediadate layout: a LinearLayout root, also exposed as datelayoutparent, that
 * contains a divider view and a date text view. inflate builds the tree and passes its root to
 * bind. bind resolves the two children by id and fails with a NullPointerException naming the
 * first one it cannot find.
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
import com.zoho.chat.ui.FontTextView;

public final class OldMediadateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout datelayoutparent;

  @NonNull
  public final View divider;

  @NonNull
  public final FontTextView mediaDateText;

  private OldMediadateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout datelayoutparent, @NonNull View divider,
      @NonNull FontTextView mediaDateText) {
    this.rootView = rootView;
    this.datelayoutparent = datelayoutparent;
    this.divider = divider;
    this.mediaDateText = mediaDateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OldMediadateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params generated by a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldMediadateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root instead of the parent.
    // Attaching is done afterwards, and a null parent with attachToParent true makes addView
    // throw.
    View root = inflater.inflate(R.layout.old_mediadate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldMediadateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root doubles as datelayoutparent. This cast runs before any lookup and throws
      // ClassCastException when the root is not a LinearLayout.
      LinearLayout datelayoutparent = (LinearLayout) rootView;

      // divider is typed only as View, so a view of any kind carrying this id satisfies the
      // lookup.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.media_date_text;
      FontTextView mediaDateText = ViewBindings.findChildViewById(rootView, id);
      if (mediaDateText == null) {
        break missingId;
      }

      return new OldMediadateBinding((LinearLayout) rootView, datelayoutparent, divider,
          mediaDateText);
    }
    // Only a break reaches this line, with id set to the child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
