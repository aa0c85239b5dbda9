/*
 * Wraps one inflated bottom sheet item row and gives typed references to its nine named child
 * views, so callers never search the tree themselves. Both inflate overloads build the tree from
 * R.layout.bottomsheetitem and pass it to bind. bind finds each child by id and either constructs
 * the instance or throws, naming the first id it could not find. The constructor is private, so
 * bind is the only way to get an instance, and the fields never change after that.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class BottomsheetitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetItemView;

  @NonNull
  public final ProgressBar btmAddToFolderProgress;

  @NonNull
  public final FontTextView btmSheetExtension;

  @NonNull
  public final FontTextView btmSheetExtensionsText;

  @NonNull
  public final ImageView btmSheetIcon;

  @NonNull
  public final ImageView btmSheetNewAction;

  @NonNull
  public final CardView btmSheetNewActionParent;

  @NonNull
  public final FontTextView btmSheetText;

  @NonNull
  public final FontTextView pinEmoji;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is set once to a
   * non-null view from the same tree as rootView.
   */
  private BottomsheetitemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetItemView, @NonNull ProgressBar btmAddToFolderProgress,
      @NonNull FontTextView btmSheetExtension, @NonNull FontTextView btmSheetExtensionsText,
      @NonNull ImageView btmSheetIcon, @NonNull ImageView btmSheetNewAction,
      @NonNull CardView btmSheetNewActionParent, @NonNull FontTextView btmSheetText,
      @NonNull FontTextView pinEmoji) {
    this.rootView = rootView;
    this.bottomSheetItemView = bottomSheetItemView;
    this.btmAddToFolderProgress = btmAddToFolderProgress;
    this.btmSheetExtension = btmSheetExtension;
    this.btmSheetExtensionsText = btmSheetExtensionsText;
    this.btmSheetIcon = btmSheetIcon;
    this.btmSheetNewAction = btmSheetNewAction;
    this.btmSheetNewActionParent = btmSheetNewActionParent;
    this.btmSheetText = btmSheetText;
    this.pinEmoji = pinEmoji;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root exactly as bind received it; bottomSheetItemView is not this object but a
    // view found by id beneath it.
    return rootView;
  }

  @NonNull
  public static BottomsheetitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent the root gets no layout params from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true; the parent only lets the
    // inflater build layout params, and adding happens below. Passing true with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.bottomsheetitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetitemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out to the throw below with id still holding the id that failed, so
    // success must return from inside this block. Lookups run in field order, so if btm_sheet_icon
    // and pin_emoji are both absent, only btm_sheet_icon is reported.
    missingId: {
      id = R.id.bottom_sheet_item_view;
      LinearLayout bottomSheetItemView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetItemView == null) {
        break missingId;
      }

      id = R.id.btm_add_to_folder_progress;
      ProgressBar btmAddToFolderProgress = ViewBindings.findChildViewById(rootView, id);
      if (btmAddToFolderProgress == null) {
        break missingId;
      }

      id = R.id.btm_sheet_extension;
      FontTextView btmSheetExtension = ViewBindings.findChildViewById(rootView, id);
      if (btmSheetExtension == null) {
        break missingId;
      }

      id = R.id.btm_sheet_extensions_text;
      FontTextView btmSheetExtensionsText = ViewBindings.findChildViewById(rootView, id);
      if (btmSheetExtensionsText == null) {
        break missingId;
      }

      id = R.id.btm_sheet_icon;
      ImageView btmSheetIcon = ViewBindings.findChildViewById(rootView, id);
      if (btmSheetIcon == null) {
        break missingId;
      }

      id = R.id.btm_sheet_new_action;
      ImageView btmSheetNewAction = ViewBindings.findChildViewById(rootView, id);
      if (btmSheetNewAction == null) {
        break missingId;
      }

      id = R.id.btm_sheet_new_action_parent;
      CardView btmSheetNewActionParent = ViewBindings.findChildViewById(rootView, id);
      if (btmSheetNewActionParent == null) {
        break missingId;
      }

      id = R.id.btm_sheet_text;
      FontTextView btmSheetText = ViewBindings.findChildViewById(rootView, id);
      if (btmSheetText == null) {
        break missingId;
      }

      id = R.id.pin_emoji;
      FontTextView pinEmoji = ViewBindings.findChildViewById(rootView, id);
      if (pinEmoji == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all nine lookups have passed.
      return new BottomsheetitemBinding((LinearLayout) rootView, bottomSheetItemView,
          btmAddToFolderProgress, btmSheetExtension, btmSheetExtensionsText, btmSheetIcon,
          btmSheetNewAction, btmSheetNewActionParent, btmSheetText, pinEmoji);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so a missing
    // btm_sheet_icon gives a message ending in id/btm_sheet_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
