/*
 * Gives typed access to the views of the dialog_pinned_message_info layout: a LinearLayout root
 * plus fourteen views found beneath it (six FontTextViews, four ImageViews, three RelativeLayouts
 * and one LinearLayout). Both inflate overloads end in bind. bind looks up each view by id and
 * calls the private constructor only after every lookup has succeeded, so each instance holds all
 * fourteen references. Its fields are final, so a binding stays tied to the one inflated tree it
 * was built from.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

/**
 * Instances come only from bind because the constructor is private; callers reach child views
 * through the public final fields and the root through getRoot.
 */
public final class DialogPinnedMessageInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; this
   * field's type narrows that return to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView pinnedMessageInfoDate;

  @NonNull
  public final ImageView pinnedMessageInfoPinIcon;

  @NonNull
  public final LinearLayout pinnedMessageInfoPinIconParent;

  @NonNull
  public final RelativeLayout pinnedMessageInfoTimeLeft;

  @NonNull
  public final ImageView pinnedMessageInfoTimeLeftImg;

  @NonNull
  public final FontTextView pinnedMessageInfoTimeLeftText;

  @NonNull
  public final FontTextView pinnedMessageInfoTimeLeftValue;

  @NonNull
  public final FontTextView pinnedMessageInfoTitle;

  @NonNull
  public final RelativeLayout pinnedMessageInfoUnpin;

  @NonNull
  public final ImageView pinnedMessageInfoUnpinImg;

  @NonNull
  public final FontTextView pinnedMessageInfoUnpinText;

  @NonNull
  public final RelativeLayout pinnedMessageInfoViewMessage;

  @NonNull
  public final ImageView pinnedMessageInfoViewMessageImg;

  @NonNull
  public final FontTextView pinnedMessageInfoViewMessageText;

  /**
   * Only stores references and does no lookup or checking of its own, so it must be reached
   * through bind, which passes views already found under the root.
   */
  private DialogPinnedMessageInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView pinnedMessageInfoDate, @NonNull ImageView pinnedMessageInfoPinIcon,
      @NonNull LinearLayout pinnedMessageInfoPinIconParent,
      @NonNull RelativeLayout pinnedMessageInfoTimeLeft,
      @NonNull ImageView pinnedMessageInfoTimeLeftImg,
      @NonNull FontTextView pinnedMessageInfoTimeLeftText,
      @NonNull FontTextView pinnedMessageInfoTimeLeftValue,
      @NonNull FontTextView pinnedMessageInfoTitle, @NonNull RelativeLayout pinnedMessageInfoUnpin,
      @NonNull ImageView pinnedMessageInfoUnpinImg,
      @NonNull FontTextView pinnedMessageInfoUnpinText,
      @NonNull RelativeLayout pinnedMessageInfoViewMessage,
      @NonNull ImageView pinnedMessageInfoViewMessageImg,
      @NonNull FontTextView pinnedMessageInfoViewMessageText) {
    this.rootView = rootView;
    this.pinnedMessageInfoDate = pinnedMessageInfoDate;
    this.pinnedMessageInfoPinIcon = pinnedMessageInfoPinIcon;
    this.pinnedMessageInfoPinIconParent = pinnedMessageInfoPinIconParent;
    this.pinnedMessageInfoTimeLeft = pinnedMessageInfoTimeLeft;
    this.pinnedMessageInfoTimeLeftImg = pinnedMessageInfoTimeLeftImg;
    this.pinnedMessageInfoTimeLeftText = pinnedMessageInfoTimeLeftText;
    this.pinnedMessageInfoTimeLeftValue = pinnedMessageInfoTimeLeftValue;
    this.pinnedMessageInfoTitle = pinnedMessageInfoTitle;
    this.pinnedMessageInfoUnpin = pinnedMessageInfoUnpin;
    this.pinnedMessageInfoUnpinImg = pinnedMessageInfoUnpinImg;
    this.pinnedMessageInfoUnpinText = pinnedMessageInfoUnpinText;
    this.pinnedMessageInfoViewMessage = pinnedMessageInfoViewMessage;
    this.pinnedMessageInfoViewMessageImg = pinnedMessageInfoViewMessageImg;
    this.pinnedMessageInfoViewMessageText = pinnedMessageInfoViewMessageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so LayoutInflater has no container to build the root's layout
   * params against; use the three-argument form when a parent is known.
   */
  @NonNull
  public static DialogPinnedMessageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPinnedMessageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can create layout params that suit its type.
    // Attaching is done separately below so that inflate returns the layout's own root, not the
    // parent, and bind gets the view it expects.
    View root = inflater.inflate(R.layout.dialog_pinned_message_info, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: the first absent view, in the order checked below, ends the search and is the one
   * reported, and later views are not looked up.
   */
  @NonNull
  public static DialogPinnedMessageInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block is a single exit for every failed lookup. A break skips the constructor
    // call and falls through to the error, with id still holding the id that was not found.
    missingId: {
      id = R.id.pinned_message_info_date;
      // findChildViewById searches the views beneath rootView and returns null rather than
      // throwing when nothing matches; the null check turns that into the labeled break.
      FontTextView pinnedMessageInfoDate = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessageInfoDate == null) {
        break missingId;
      }

      id = R.id.pinned_message_info_pin_icon;
      ImageView pinnedMessageInfoPinIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessageInfoPinIcon == null) {
        break missingId;
      }

      id = R.id.pinned_message_info_pin_icon_parent;
      LinearLayout pinnedMessageInfoPinIconParent = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessageInfoPinIconParent == null) {
        break missingId;
      }

      id = R.id.pinned_message_info_time_left;
      RelativeLayout pinnedMessageInfoTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessageInfoTimeLeft == null) {
        break missingId;
      }

      id = R.id.pinned_message_info_time_left_img;
      ImageView pinnedMessageInfoTimeLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessageInfoTimeLeftImg == null) {
        break missingId;
      }

      id = R.id.pinned_message_info_time_left_text;
      FontTextView pinnedMessageInfoTimeLeftText = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessageInfoTimeLeftText == null) {
        break missingId;
      }

      id = R.id.pinned_message_info_time_left_value;
      FontTextView pinnedMessageInfoTimeLeftValue = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessageInfoTimeLeftValue == null) {
        break missingId;
      }

      id = R.id.pinned_message_info_title;
      FontTextView pinnedMessageInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessageInfoTitle == null) {
        break missingId;
      }

      id = R.id.pinned_message_info_unpin;
      RelativeLayout pinnedMessageInfoUnpin = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessageInfoUnpin == null) {
        break missingId;
      }

      id = R.id.pinned_message_info_unpin_img;
      ImageView pinnedMessageInfoUnpinImg = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessageInfoUnpinImg == null) {
        break missingId;
      }

      id = R.id.pinned_message_info_unpin_text;
      FontTextView pinnedMessageInfoUnpinText = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessageInfoUnpinText == null) {
        break missingId;
      }

      id = R.id.pinned_message_info_view_message;
      RelativeLayout pinnedMessageInfoViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessageInfoViewMessage == null) {
        break missingId;
      }

      id = R.id.pinned_message_info_view_message_img;
      ImageView pinnedMessageInfoViewMessageImg = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessageInfoViewMessageImg == null) {
        break missingId;
      }

      id = R.id.pinned_message_info_view_message_text;
      FontTextView pinnedMessageInfoViewMessageText = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessageInfoViewMessageText == null) {
        break missingId;
      }

      // The cast assumes the layout's outermost element is a LinearLayout; a rootView of another
      // type fails here with ClassCastException even though every child lookup succeeded.
      return new DialogPinnedMessageInfoBinding((LinearLayout) rootView, pinnedMessageInfoDate,
          pinnedMessageInfoPinIcon, pinnedMessageInfoPinIconParent, pinnedMessageInfoTimeLeft,
          pinnedMessageInfoTimeLeftImg, pinnedMessageInfoTimeLeftText, pinnedMessageInfoTimeLeftValue,
          pinnedMessageInfoTitle, pinnedMessageInfoUnpin, pinnedMessageInfoUnpinImg,
          pinnedMessageInfoUnpinText, pinnedMessageInfoViewMessage, pinnedMessageInfoViewMessageImg,
          pinnedMessageInfoViewMessageText);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing title
    // view would be reported with a name ending in id/pinned_message_info_title.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals a required view that is absent, so a partly filled binding
    // is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
