/*
 * Turns the attachment preview layout into a typed object that holds its root RelativeLayout and
 * ten required child views. Those views cover an image preview, a GIF image, a file card with
 * icon, extension, name and size, a comment field and a container layout. Both inflate overloads
 * inflate the layout and hand the root to bind. bind looks up each child in a fixed order and
 * builds the binding only when all ten are present. Because of that check, callers can use every
 * public field without null checks for the life of the binding.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.utils.TouchImageView;

public final class FragmentAttachmentPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout editImageParent;

  @NonNull
  public final ImageView gifImageview;

  @NonNull
  public final FontTextView previewComment;

  @NonNull
  public final RelativeLayout previewFile;

  @NonNull
  public final TextView previewFileExt;

  @NonNull
  public final ImageView previewFileIcon;

  @NonNull
  public final FontTextView previewFileName;

  @NonNull
  public final FontTextView previewFileSize;

  @NonNull
  public final TouchImageView previewImage;

  @NonNull
  public final LinearLayout previewlayout;

  private FragmentAttachmentPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout editImageParent, @NonNull ImageView gifImageview,
      @NonNull FontTextView previewComment, @NonNull RelativeLayout previewFile,
      @NonNull TextView previewFileExt, @NonNull ImageView previewFileIcon,
      @NonNull FontTextView previewFileName, @NonNull FontTextView previewFileSize,
      @NonNull TouchImageView previewImage, @NonNull LinearLayout previewlayout) {
    this.rootView = rootView;
    this.editImageParent = editImageParent;
    this.gifImageview = gifImageview;
    this.previewComment = previewComment;
    this.previewFile = previewFile;
    this.previewFileExt = previewFileExt;
    this.previewFileIcon = previewFileIcon;
    this.previewFileName = previewFileName;
    this.previewFileSize = previewFileSize;
    this.previewImage = previewImage;
    this.previewlayout = previewlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttachmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttachmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that the root can take layout params from parent without being
    // added during inflation. The manual addView then does the attaching, so a true attachToParent
    // with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_attachment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttachmentPreviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every lookup assigns id before testing the result, so when control breaks out of this block
    // id still names the view that was not found. Lookups after that point are skipped, and a
    // layout missing several views reports only the earliest one in this order.
    missingId: {
      id = R.id.edit_image_parent;
      RelativeLayout editImageParent = ViewBindings.findChildViewById(rootView, id);
      if (editImageParent == null) {
        break missingId;
      }

      id = R.id.gif_imageview;
      ImageView gifImageview = ViewBindings.findChildViewById(rootView, id);
      if (gifImageview == null) {
        break missingId;
      }

      id = R.id.preview_comment;
      FontTextView previewComment = ViewBindings.findChildViewById(rootView, id);
      if (previewComment == null) {
        break missingId;
      }

      id = R.id.preview_file;
      RelativeLayout previewFile = ViewBindings.findChildViewById(rootView, id);
      if (previewFile == null) {
        break missingId;
      }

      id = R.id.preview_file_ext;
      TextView previewFileExt = ViewBindings.findChildViewById(rootView, id);
      if (previewFileExt == null) {
        break missingId;
      }

      id = R.id.preview_file_icon;
      ImageView previewFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (previewFileIcon == null) {
        break missingId;
      }

      id = R.id.preview_file_name;
      FontTextView previewFileName = ViewBindings.findChildViewById(rootView, id);
      if (previewFileName == null) {
        break missingId;
      }

      id = R.id.preview_file_size;
      FontTextView previewFileSize = ViewBindings.findChildViewById(rootView, id);
      if (previewFileSize == null) {
        break missingId;
      }

      id = R.id.preview_image;
      // TouchImageView is the declared type here, so if the preview_image id belongs to some other
      // view class the assignment throws ClassCastException rather than returning null.
      TouchImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.previewlayout;
      LinearLayout previewlayout = ViewBindings.findChildViewById(rootView, id);
      if (previewlayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout must have that root type. All ten
      // children passed here are non-null because each null case left the block above.
      return new FragmentAttachmentPreviewBinding((RelativeLayout) rootView, editImageParent,
          gifImageview, previewComment, previewFile, previewFileExt, previewFileIcon,
          previewFileName, previewFileSize, previewImage, previewlayout);
    }
    // For example, if only preview_file_size is absent, eight lookups succeed, the ninth breaks
    // out, and the exception names that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
