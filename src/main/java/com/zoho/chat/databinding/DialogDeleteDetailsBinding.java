/*
 * Holds typed references to the three text views of the dialog_delete_details layout, under a
 * LinearLayout root. The inflate overloads create the view tree and pass it to bind. bind looks up
 * each child by ID and either returns a fully populated instance or throws a NullPointerException
 * naming the first missing view.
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

public final class DialogDeleteDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView deleteDetailsDesc;

  @NonNull
  public final FontTextView deleteDetailsOk;

  @NonNull
  public final FontTextView deleteDetailsTitle;

  private DialogDeleteDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView deleteDetailsDesc, @NonNull FontTextView deleteDetailsOk,
      @NonNull FontTextView deleteDetailsTitle) {
    this.rootView = rootView;
    this.deleteDetailsDesc = deleteDetailsDesc;
    this.deleteDetailsOk = deleteDetailsOk;
    this.deleteDetailsTitle = deleteDetailsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the caller must supply a non-null parent. Inflating detached
    // and adding afterwards keeps a single path through bind for both cases.
    View root = inflater.inflate(R.layout.dialog_delete_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order desc, ok, title. id is updated before each one, so a break reports
    // the right name.
    missingId: {
      id = R.id.delete_details_desc;
      FontTextView deleteDetailsDesc = ViewBindings.findChildViewById(rootView, id);
      if (deleteDetailsDesc == null) {
        break missingId;
      }

      id = R.id.delete_details_ok;
      FontTextView deleteDetailsOk = ViewBindings.findChildViewById(rootView, id);
      if (deleteDetailsOk == null) {
        break missingId;
      }

      id = R.id.delete_details_title;
      FontTextView deleteDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (deleteDetailsTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top element is not a LinearLayout
      // fails here.
      return new DialogDeleteDetailsBinding((LinearLayout) rootView, deleteDetailsDesc,
          deleteDetailsOk, deleteDetailsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
