/*
 * Binds the views of the fragment_folder layout: a LinearLayout root holding a recent-files
 * RecyclerView, a permission prompt, a restriction message and gallery and internal-storage rows.
 * Callers either inflate the layout through one of the two inflate overloads or hand an already
 * inflated tree to bind. Both routes end in bind, which looks up every required child and only
 * then builds the immutable holder. After that, the public final fields give typed access to the
 * views, so callers do not search the tree themselves.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

/**
 * Instances exist only through bind, so every field below is non-null and points into the tree
 * under rootView.
 */
public final class FragmentFolderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listRecentFiles;

  @NonNull
  public final Button permissionButton;

  @NonNull
  public final ImageView permissionIcon;

  @NonNull
  public final FontTextView permissionText;

  @NonNull
  public final RelativeLayout permissionView;

  @NonNull
  public final LinearLayout restrictView;

  @NonNull
  public final ImageView restrictViewImg;

  @NonNull
  public final FontTextView restrictViewText;

  @NonNull
  public final LinearLayout rootFolderView;

  @NonNull
  public final FontTextView txtRecentFilesTitle;

  @NonNull
  public final LinearLayout viewGallery;

  @NonNull
  public final LinearLayout viewInternalStorage;

  private FragmentFolderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listRecentFiles, @NonNull Button permissionButton,
      @NonNull ImageView permissionIcon, @NonNull FontTextView permissionText,
      @NonNull RelativeLayout permissionView, @NonNull LinearLayout restrictView,
      @NonNull ImageView restrictViewImg, @NonNull FontTextView restrictViewText,
      @NonNull LinearLayout rootFolderView, @NonNull FontTextView txtRecentFilesTitle,
      @NonNull LinearLayout viewGallery, @NonNull LinearLayout viewInternalStorage) {
    this.rootView = rootView;
    this.listRecentFiles = listRecentFiles;
    this.permissionButton = permissionButton;
    this.permissionIcon = permissionIcon;
    this.permissionText = permissionText;
    this.permissionView = permissionView;
    this.restrictView = restrictView;
    this.restrictViewImg = restrictViewImg;
    this.restrictViewText = restrictViewText;
    this.rootFolderView = rootFolderView;
    this.txtRecentFilesTitle = txtRecentFilesTitle;
    this.viewGallery = viewGallery;
    this.viewInternalStorage = viewInternalStorage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are not turned into LayoutParams until
    // the caller adds the view to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attaching is requested. Parent only supplies
    // LayoutParams here, and the returned View is always the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_folder, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFolderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view for the error below.
    int id;
    // Children are looked up in a fixed order, and the first absent one ends the search, so the
    // error reports only that view even if several are missing.
    missingId: {
      id = R.id.list_recent_files;
      // The found view is cast to the variable's type on assignment, so a view of another class
      // under this id throws ClassCastException rather than the missing-view error.
      RecyclerView listRecentFiles = ViewBindings.findChildViewById(rootView, id);
      if (listRecentFiles == null) {
        break missingId;
      }

      id = R.id.permission_button;
      Button permissionButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionButton == null) {
        break missingId;
      }

      id = R.id.permission_icon;
      ImageView permissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (permissionIcon == null) {
        break missingId;
      }

      id = R.id.permission_text;
      FontTextView permissionText = ViewBindings.findChildViewById(rootView, id);
      if (permissionText == null) {
        break missingId;
      }

      id = R.id.permission_view;
      RelativeLayout permissionView = ViewBindings.findChildViewById(rootView, id);
      if (permissionView == null) {
        break missingId;
      }

      id = R.id.restrict_view;
      LinearLayout restrictView = ViewBindings.findChildViewById(rootView, id);
      if (restrictView == null) {
        break missingId;
      }

      id = R.id.restrict_view_img;
      ImageView restrictViewImg = ViewBindings.findChildViewById(rootView, id);
      if (restrictViewImg == null) {
        break missingId;
      }

      id = R.id.restrict_view_text;
      FontTextView restrictViewText = ViewBindings.findChildViewById(rootView, id);
      if (restrictViewText == null) {
        break missingId;
      }

      id = R.id.root_folder_view;
      LinearLayout rootFolderView = ViewBindings.findChildViewById(rootView, id);
      if (rootFolderView == null) {
        break missingId;
      }

      id = R.id.txt_recent_files_title;
      FontTextView txtRecentFilesTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRecentFilesTitle == null) {
        break missingId;
      }

      id = R.id.view_gallery;
      LinearLayout viewGallery = ViewBindings.findChildViewById(rootView, id);
      if (viewGallery == null) {
        break missingId;
      }

      id = R.id.view_internal_storage;
      LinearLayout viewInternalStorage = ViewBindings.findChildViewById(rootView, id);
      if (viewInternalStorage == null) {
        break missingId;
      }

      // Reached only when all twelve children were found; the root cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new FragmentFolderBinding((LinearLayout) rootView, listRecentFiles, permissionButton,
          permissionIcon, permissionText, permissionView, restrictView, restrictViewImg,
          restrictViewText, rootFolderView, txtRecentFilesTitle, viewGallery, viewInternalStorage);
    }
    // Example: if restrict_view_img is absent, id still holds R.id.restrict_view_img from its last
    // assignment, and getResourceName turns it into the package-qualified name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a lookup-specific exception, for a layout that lacks
    // a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
