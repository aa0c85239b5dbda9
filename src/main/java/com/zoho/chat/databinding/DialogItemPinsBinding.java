/*
 * Binds the dialog_item_pins layout, a ConstraintLayout root with a name, an image, a thread
 * image, a remove icon, a count inside its own container and a pin border frame. inflate creates
 * the view tree and delegates to bind, which collects seven children by id plus the root itself.
 * The root is exposed twice, through getRoot and as dialogRootView, and both refer to the same
 * view.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class DialogItemPinsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView dialogPinCount;

  @NonNull
  public final RelativeLayout dialogPinCountParent;

  @NonNull
  public final ImageView dialogPinImage;

  @NonNull
  public final ImageView dialogPinImageThread;

  @NonNull
  public final FontTextView dialogPinName;

  @NonNull
  public final ImageView dialogPinRemoveIcon;

  /**
   * The same object as the root view; bind takes it by casting rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout dialogRootView;

  /**
   * Found by the id pin_border; like the other children it must exist for bind to succeed.
   */
  @NonNull
  public final FrameLayout pinBorder;

  private DialogItemPinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView dialogPinCount, @NonNull RelativeLayout dialogPinCountParent,
      @NonNull ImageView dialogPinImage, @NonNull ImageView dialogPinImageThread,
      @NonNull FontTextView dialogPinName, @NonNull ImageView dialogPinRemoveIcon,
      @NonNull ConstraintLayout dialogRootView, @NonNull FrameLayout pinBorder) {
    this.rootView = rootView;
    this.dialogPinCount = dialogPinCount;
    this.dialogPinCountParent = dialogPinCountParent;
    this.dialogPinImage = dialogPinImage;
    this.dialogPinImageThread = dialogPinImageThread;
    this.dialogPinName = dialogPinName;
    this.dialogPinRemoveIcon = dialogPinRemoveIcon;
    this.dialogRootView = dialogRootView;
    this.pinBorder = pinBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemPinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated with attachToRoot false so the layout root itself comes back for bind. With
   * attachToParent true the view is added to parent, which then must be non-null.
   */
  @NonNull
  public static DialogItemPinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_item_pins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up six children, then casts the root, then looks up pin_border. A layout missing
   * dialog_pin_name and pin_border reports dialog_pin_name.
   */
  @NonNull
  public static DialogItemPinsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_pin_count;
      FontTextView dialogPinCount = ViewBindings.findChildViewById(rootView, id);
      if (dialogPinCount == null) {
        break missingId;
      }

      id = R.id.dialog_pin_count_parent;
      RelativeLayout dialogPinCountParent = ViewBindings.findChildViewById(rootView, id);
      if (dialogPinCountParent == null) {
        break missingId;
      }

      id = R.id.dialog_pin_image;
      ImageView dialogPinImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogPinImage == null) {
        break missingId;
      }

      id = R.id.dialog_pin_image_thread;
      ImageView dialogPinImageThread = ViewBindings.findChildViewById(rootView, id);
      if (dialogPinImageThread == null) {
        break missingId;
      }

      id = R.id.dialog_pin_name;
      FontTextView dialogPinName = ViewBindings.findChildViewById(rootView, id);
      if (dialogPinName == null) {
        break missingId;
      }

      id = R.id.dialog_pin_remove_icon;
      ImageView dialogPinRemoveIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogPinRemoveIcon == null) {
        break missingId;
      }

      // This cast runs before pin_border is checked. So a root that is not a ConstraintLayout
      // throws ClassCastException even when pin_border is also missing, while views checked
      // earlier are still reported first.
      ConstraintLayout dialogRootView = (ConstraintLayout) rootView;

      id = R.id.pin_border;
      FrameLayout pinBorder = ViewBindings.findChildViewById(rootView, id);
      if (pinBorder == null) {
        break missingId;
      }

      // dialogRootView and the cast root are passed as separate arguments but are the same view.
      return new DialogItemPinsBinding((ConstraintLayout) rootView, dialogPinCount,
          dialogPinCountParent, dialogPinImage, dialogPinImageThread, dialogPinName,
          dialogPinRemoveIcon, dialogRootView, pinBorder);
    }
    // Builds the message from the full resource name, for example one ending in
    // id/dialog_pin_remove_icon when that icon is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
