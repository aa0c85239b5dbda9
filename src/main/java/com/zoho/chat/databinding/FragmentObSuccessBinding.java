/*
 * Binds the fragment_ob_success layout to typed fields: a RelativeLayout root with a note text
 * view and a successbtn Button. inflate inflates the layout unattached, attaches it only when
 * asked, and passes it to bind. bind looks up both IDs and throws, naming the first one that is
 * missing.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class FragmentObSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView note;

  @NonNull
  public final Button successbtn;

  private FragmentObSuccessBinding(@NonNull RelativeLayout rootView, @NonNull FontTextView note,
      @NonNull Button successbtn) {
    this.rootView = rootView;
    this.note = note;
    this.successbtn = successbtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the RelativeLayout root is returned; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ob_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObSuccessBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by its resource name.
    int id;
    // If note is missing, id stays R.id.note and successbtn is never looked up.
    missingId: {
      id = R.id.note;
      FontTextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.successbtn;
      Button successbtn = ViewBindings.findChildViewById(rootView, id);
      if (successbtn == null) {
        break missingId;
      }

      // The cast needs the bound view to be a RelativeLayout; otherwise it throws
      // ClassCastException.
      return new FragmentObSuccessBinding((RelativeLayout) rootView, note, successbtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by its resource name instead of a raw int.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
