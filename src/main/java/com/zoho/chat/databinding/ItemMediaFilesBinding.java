/*
 * Binds the item_media_files layout, a LinearLayout root holding two TextViews, mdeiaFileName and
 * mediaFileExt, into public final fields. inflate builds the view and hands it to bind. bind finds
 * both children in order, casts the root and returns the binding, or throws naming the first child
 * missing.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ItemMediaFilesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mdeiaFileName;

  @NonNull
  public final TextView mediaFileExt;

  private ItemMediaFilesBinding(@NonNull LinearLayout rootView, @NonNull TextView mdeiaFileName,
      @NonNull TextView mediaFileExt) {
    this.rootView = rootView;
    this.mdeiaFileName = mdeiaFileName;
    this.mediaFileExt = mediaFileExt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the parent only provides layout params and
    // attaching happens below on request.
    View root = inflater.inflate(R.layout.item_media_files, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaFilesBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // The id and field keep the spelling mdeia, so code that refers to them must use it as
      // written.
      id = R.id.mdeia_file_name;
      TextView mdeiaFileName = ViewBindings.findChildViewById(rootView, id);
      if (mdeiaFileName == null) {
        break missingId;
      }

      id = R.id.media_file_ext;
      TextView mediaFileExt = ViewBindings.findChildViewById(rootView, id);
      if (mediaFileExt == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the root element changes type.
      return new ItemMediaFilesBinding((LinearLayout) rootView, mdeiaFileName, mediaFileExt);
    }
    // If mdeia_file_name is absent, the message ends in id/mdeia_file_name and media_file_ext is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
