/*
 * Gives typed access to a layout made of a ConstraintLayout root and one required base text view.
 * Both inflate paths end in bind, which throws an exception that names the missing ID when the
 * text view is absent, so a returned binding always holds both references.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.BaseTextView;

public final class ItemDummyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseTextView textViewBase;

  private ItemDummyBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseTextView textViewBase) {
    this.rootView = rootView;
    this.textViewBase = textViewBase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDummyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement in a container to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDummyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off here so that the addView call below decides it. A true flag
    // combined with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_dummy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDummyBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // There is only one lookup, so reaching the throw below means the textViewBase ID was not
    // found under the root view.
    missingId: {
      id = R.id.textViewBase;
      BaseTextView textViewBase = ViewBindings.findChildViewById(rootView, id);
      if (textViewBase == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, and another type throws
      // ClassCastException.
      return new ItemDummyBinding((ConstraintLayout) rootView, textViewBase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
