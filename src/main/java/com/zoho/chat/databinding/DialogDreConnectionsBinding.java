/*
 * Binds the dialog_dre_connections layout and exposes its image view and text view as typed fields
 * beside the LinearLayout root. Inflating always goes through bind, which resolves both children
 * by ID. If either is absent, bind fails with a NullPointerException naming it.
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

public final class DialogDreConnectionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dreConnectionImage;

  @NonNull
  public final FontTextView dreConnectionText;

  private DialogDreConnectionsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dreConnectionImage, @NonNull FontTextView dreConnectionText) {
    this.rootView = rootView;
    this.dreConnectionImage = dreConnectionImage;
    this.dreConnectionText = dreConnectionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDreConnectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDreConnectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params during inflation. The view is added to parent
    // afterwards only if attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_dre_connections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDreConnectionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The image is looked up before the text, so if both are missing the error names
    // dre_connection_image.
    missingId: {
      id = R.id.dre_connection_image;
      ImageView dreConnectionImage = ViewBindings.findChildViewById(rootView, id);
      if (dreConnectionImage == null) {
        break missingId;
      }

      id = R.id.dre_connection_text;
      FontTextView dreConnectionText = ViewBindings.findChildViewById(rootView, id);
      if (dreConnectionText == null) {
        break missingId;
      }

      // Both lookups have succeeded at this point. The cast assumes the layout's top element is a
      // LinearLayout.
      return new DialogDreConnectionsBinding((LinearLayout) rootView, dreConnectionImage,
          dreConnectionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
