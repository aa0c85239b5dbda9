/*
 * Wraps a view tree whose root is a LinearLayout and exposes 24 of its descendant views as final,
 * non-null public fields, so callers can reach them without repeated lookups. Both inflate
 * overloads build the tree from R.layout.dialog_storage_clearcache_bottomsheet and hand it to
 * bind, which is the only caller of the private constructor. bind looks up each id in a fixed
 * order and either fills every field at once or throws, so a returned binding never holds a
 * partial set of views. The object keeps no other state and never reassigns these references.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class DialogStorageClearcacheBottomsheetBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout, and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The views come in five groups, Aud, Files, Img, Others and Vid. Each group has a CheckBox, a
   * Filesize FontTextView, a Parent RelativeLayout and a Title FontTextView. Four FontTextViews
   * stand alone: cancel, clear, desc and title.
   */
  @NonNull
  public final CheckBox dialogStorageAudCheckbox;

  @NonNull
  public final FontTextView dialogStorageAudFilesize;

  @NonNull
  public final RelativeLayout dialogStorageAudParent;

  @NonNull
  public final FontTextView dialogStorageAudTitle;

  @NonNull
  public final FontTextView dialogStorageCancel;

  @NonNull
  public final FontTextView dialogStorageClear;

  @NonNull
  public final FontTextView dialogStorageDesc;

  @NonNull
  public final CheckBox dialogStorageFilesCheckbox;

  @NonNull
  public final FontTextView dialogStorageFilesFilesize;

  @NonNull
  public final RelativeLayout dialogStorageFilesParent;

  @NonNull
  public final FontTextView dialogStorageFilesTitle;

  @NonNull
  public final CheckBox dialogStorageImgCheckbox;

  @NonNull
  public final FontTextView dialogStorageImgFilesize;

  @NonNull
  public final RelativeLayout dialogStorageImgParent;

  @NonNull
  public final FontTextView dialogStorageImgTitle;

  @NonNull
  public final CheckBox dialogStorageOthersCheckbox;

  @NonNull
  public final FontTextView dialogStorageOthersFilesize;

  @NonNull
  public final RelativeLayout dialogStorageOthersParent;

  @NonNull
  public final FontTextView dialogStorageOthersTitle;

  @NonNull
  public final FontTextView dialogStorageTitle;

  @NonNull
  public final CheckBox dialogStorageVidCheckbox;

  @NonNull
  public final FontTextView dialogStorageVidFilesize;

  @NonNull
  public final RelativeLayout dialogStorageVidParent;

  @NonNull
  public final FontTextView dialogStorageVidTitle;

  /**
   * Private so that instances come only from bind, which has already confirmed that every argument
   * is non-null; the constructor only stores references and does no checks of its own.
   */
  private DialogStorageClearcacheBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox dialogStorageAudCheckbox, @NonNull FontTextView dialogStorageAudFilesize,
      @NonNull RelativeLayout dialogStorageAudParent, @NonNull FontTextView dialogStorageAudTitle,
      @NonNull FontTextView dialogStorageCancel, @NonNull FontTextView dialogStorageClear,
      @NonNull FontTextView dialogStorageDesc, @NonNull CheckBox dialogStorageFilesCheckbox,
      @NonNull FontTextView dialogStorageFilesFilesize,
      @NonNull RelativeLayout dialogStorageFilesParent,
      @NonNull FontTextView dialogStorageFilesTitle, @NonNull CheckBox dialogStorageImgCheckbox,
      @NonNull FontTextView dialogStorageImgFilesize,
      @NonNull RelativeLayout dialogStorageImgParent, @NonNull FontTextView dialogStorageImgTitle,
      @NonNull CheckBox dialogStorageOthersCheckbox,
      @NonNull FontTextView dialogStorageOthersFilesize,
      @NonNull RelativeLayout dialogStorageOthersParent,
      @NonNull FontTextView dialogStorageOthersTitle, @NonNull FontTextView dialogStorageTitle,
      @NonNull CheckBox dialogStorageVidCheckbox,
      @NonNull FontTextView dialogStorageVidFilesize,
      @NonNull RelativeLayout dialogStorageVidParent,
      @NonNull FontTextView dialogStorageVidTitle) {
    this.rootView = rootView;
    this.dialogStorageAudCheckbox = dialogStorageAudCheckbox;
    this.dialogStorageAudFilesize = dialogStorageAudFilesize;
    this.dialogStorageAudParent = dialogStorageAudParent;
    this.dialogStorageAudTitle = dialogStorageAudTitle;
    this.dialogStorageCancel = dialogStorageCancel;
    this.dialogStorageClear = dialogStorageClear;
    this.dialogStorageDesc = dialogStorageDesc;
    this.dialogStorageFilesCheckbox = dialogStorageFilesCheckbox;
    this.dialogStorageFilesFilesize = dialogStorageFilesFilesize;
    this.dialogStorageFilesParent = dialogStorageFilesParent;
    this.dialogStorageFilesTitle = dialogStorageFilesTitle;
    this.dialogStorageImgCheckbox = dialogStorageImgCheckbox;
    this.dialogStorageImgFilesize = dialogStorageImgFilesize;
    this.dialogStorageImgParent = dialogStorageImgParent;
    this.dialogStorageImgTitle = dialogStorageImgTitle;
    this.dialogStorageOthersCheckbox = dialogStorageOthersCheckbox;
    this.dialogStorageOthersFilesize = dialogStorageOthersFilesize;
    this.dialogStorageOthersParent = dialogStorageOthersParent;
    this.dialogStorageOthersTitle = dialogStorageOthersTitle;
    this.dialogStorageTitle = dialogStorageTitle;
    this.dialogStorageVidCheckbox = dialogStorageVidCheckbox;
    this.dialogStorageVidFilesize = dialogStorageVidFilesize;
    this.dialogStorageVidParent = dialogStorageVidParent;
    this.dialogStorageVidTitle = dialogStorageVidTitle;
  }

  /**
   * Returns the same LinearLayout on every call; the ViewBinding interface lets generic code reach
   * the root without knowing this type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy
   * itself; without a parent, LayoutInflater does not turn the root's layout_ attributes into
   * LayoutParams.
   */
  @NonNull
  public static DialogStorageClearcacheBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static DialogStorageClearcacheBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attachment so that it returns the layout's own root
    // rather than parent, while parent still supplies matching LayoutParams. Adding the view by
    // hand afterwards keeps the binding tied to the layout root in both cases.
    View root = inflater.inflate(R.layout.dialog_storage_clearcache_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a LinearLayout, or the cast at the end throws ClassCastException.
   * Lookups search rootView's descendants, and a found view whose type differs from the declared
   * one also throws ClassCastException.
   */
  @NonNull
  public static DialogStorageClearcacheBottomsheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step writes its id into id before searching, so whichever check breaks out leaves id
    // naming exactly the view that was not found; when several are absent, this order decides
    // which one is reported.
    missingId: {
      id = R.id.dialog_storage_aud_checkbox;
      CheckBox dialogStorageAudCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (dialogStorageAudCheckbox == null) {
        break missingId;
      }

      id = R.id.dialog_storage_aud_filesize;
      FontTextView dialogStorageAudFilesize = ViewBindings.findChildViewById(rootView, id);
      if (dialogStorageAudFilesize == null) {
        break missingId;
      }

      id = R.id.dialog_storage_aud_parent;
      RelativeLayout dialogStorageAudParent = ViewBindings.findChildViewById(rootView, id);
      if (dialogStorageAudParent == null) {
        break missingId;
      }

      // Example: if the first three views exist but dialog_storage_aud_title does not, this fourth
      // check breaks out with id set to R.id.dialog_storage_aud_title, and the later twenty views
      // are never looked up.
      id = R.id.dialog_storage_aud_title;
      FontTextView dialogStorageAudTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogStorageAudTitle == null) {
        break missingId;
      }

      id = R.id.dialog_storage_cancel;
      FontTextView dialogStorageCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogStorageCancel == null) {
        break missingId;
      }

      id = R.id.dialog_storage_clear;
      FontTextView dialogStorageClear = ViewBindings.findChildViewById(rootView, id);
      if (dialogStorageClear == null) {
        break missingId;
      }

      id = R.id.dialog_storage_desc;
      FontTextView dialogStorageDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogStorageDesc == null) {
        break missingId;
      }

      id = R.id.dialog_storage_files_checkbox;
      CheckBox dialogStorageFilesCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (dialogStorageFilesCheckbox == null) {
        break missingId;
      }

      id = R.id.dialog_storage_files_filesize;
      FontTextView dialogStorageFilesFilesize = ViewBindings.findChildViewById(rootView, id);
      if (dialogStorageFilesFilesize == null) {
        break missingId;
      }

      id = R.id.dialog_storage_files_parent;
      RelativeLayout dialogStorageFilesParent = ViewBindings.findChildViewById(rootView, id);
      if (dialogStorageFilesParent == null) {
        break missingId;
      }

      id = R.id.dialog_storage_files_title;
      FontTextView dialogStorageFilesTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogStorageFilesTitle == null) {
        break missingId;
      }

      id = R.id.dialog_storage_img_checkbox;
      CheckBox dialogStorageImgCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (dialogStorageImgCheckbox == null) {
        break missingId;
      }

      id = R.id.dialog_storage_img_filesize;
      FontTextView dialogStorageImgFilesize = ViewBindings.findChildViewById(rootView, id);
      if (dialogStorageImgFilesize == null) {
        break missingId;
      }

      id = R.id.dialog_storage_img_parent;
      RelativeLayout dialogStorageImgParent = ViewBindings.findChildViewById(rootView, id);
      if (dialogStorageImgParent == null) {
        break missingId;
      }

      id = R.id.dialog_storage_img_title;
      FontTextView dialogStorageImgTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogStorageImgTitle == null) {
        break missingId;
      }

      id = R.id.dialog_storage_others_checkbox;
      CheckBox dialogStorageOthersCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (dialogStorageOthersCheckbox == null) {
        break missingId;
      }

      id = R.id.dialog_storage_others_filesize;
      FontTextView dialogStorageOthersFilesize = ViewBindings.findChildViewById(rootView, id);
      if (dialogStorageOthersFilesize == null) {
        break missingId;
      }

      id = R.id.dialog_storage_others_parent;
      RelativeLayout dialogStorageOthersParent = ViewBindings.findChildViewById(rootView, id);
      if (dialogStorageOthersParent == null) {
        break missingId;
      }

      id = R.id.dialog_storage_others_title;
      FontTextView dialogStorageOthersTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogStorageOthersTitle == null) {
        break missingId;
      }

      // The lookups run in alphabetical order of id name, so dialog_storage_title is checked after
      // the others group and before the vid group.
      id = R.id.dialog_storage_title;
      FontTextView dialogStorageTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogStorageTitle == null) {
        break missingId;
      }

      id = R.id.dialog_storage_vid_checkbox;
      CheckBox dialogStorageVidCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (dialogStorageVidCheckbox == null) {
        break missingId;
      }

      id = R.id.dialog_storage_vid_filesize;
      FontTextView dialogStorageVidFilesize = ViewBindings.findChildViewById(rootView, id);
      if (dialogStorageVidFilesize == null) {
        break missingId;
      }

      id = R.id.dialog_storage_vid_parent;
      RelativeLayout dialogStorageVidParent = ViewBindings.findChildViewById(rootView, id);
      if (dialogStorageVidParent == null) {
        break missingId;
      }

      id = R.id.dialog_storage_vid_title;
      FontTextView dialogStorageVidTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogStorageVidTitle == null) {
        break missingId;
      }

      // Reached only when all 24 lookups have succeeded; the cast of rootView happens after every
      // child check, so a wrongly typed root surfaces only once all the children have been found.
      return new DialogStorageClearcacheBottomsheetBinding((LinearLayout) rootView,
          dialogStorageAudCheckbox, dialogStorageAudFilesize, dialogStorageAudParent,
          dialogStorageAudTitle, dialogStorageCancel, dialogStorageClear, dialogStorageDesc,
          dialogStorageFilesCheckbox, dialogStorageFilesFilesize, dialogStorageFilesParent,
          dialogStorageFilesTitle, dialogStorageImgCheckbox, dialogStorageImgFilesize,
          dialogStorageImgParent, dialogStorageImgTitle, dialogStorageOthersCheckbox,
          dialogStorageOthersFilesize, dialogStorageOthersParent, dialogStorageOthersTitle,
          dialogStorageTitle, dialogStorageVidCheckbox, dialogStorageVidFilesize,
          dialogStorageVidParent, dialogStorageVidTitle);
    }
    // getResourceName turns the int id into its full package:id/entry name, so the message names
    // the view instead of a raw number; it throws Resources.NotFoundException for an id these
    // resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals that the tree lacks a view this class requires, which happens only when the layout
    // and these ids disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
