/*
 * Holds typed references to the views of the my_pins_list layout. inflate builds the view tree and
 * passes its root to bind, which looks up five required children by id and hands them, with the
 * root, to the private constructor. Because the constructor is private and only bind calls it,
 * every instance has all its view fields set. A missing view makes bind throw before any object
 * exists.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.ContextMenuRecyclerView;
import com.zoho.chat.ui.FontTextView;

public final class MyPinsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerPinOpen;

  @NonNull
  public final FontTextView headerPinUnreadCount;

  @NonNull
  public final FrameLayout pinKnobCircle;

  @NonNull
  public final FrameLayout pinKnobParent;

  @NonNull
  public final ContextMenuRecyclerView pinsList;

  private MyPinsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headerPinOpen, @NonNull FontTextView headerPinUnreadCount,
      @NonNull FrameLayout pinKnobCircle, @NonNull FrameLayout pinKnobParent,
      @NonNull ContextMenuRecyclerView pinsList) {
    this.rootView = rootView;
    this.headerPinOpen = headerPinOpen;
    this.headerPinUnreadCount = headerPinUnreadCount;
    this.pinKnobCircle = pinKnobCircle;
    this.pinKnobParent = pinKnobParent;
    this.pinsList = pinsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPinsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_* attributes get no container to be resolved against
    // and the root is left detached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPinsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attachment is always
    // false here and is done by addView below instead, so bind receives the layout's own root
    // either way. When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.my_pins_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPinsListBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if several views are missing, only the first is
      // reported. For example, if pin_knob_circle is absent, the break leaves id at
      // R.id.pin_knob_circle and the message ends with its name in package:id/pin_knob_circle
      // form.
      id = R.id.header_pin_open;
      ImageView headerPinOpen = ViewBindings.findChildViewById(rootView, id);
      if (headerPinOpen == null) {
        break missingId;
      }

      id = R.id.header_pin_unread_count;
      FontTextView headerPinUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (headerPinUnreadCount == null) {
        break missingId;
      }

      id = R.id.pin_knob_circle;
      FrameLayout pinKnobCircle = ViewBindings.findChildViewById(rootView, id);
      if (pinKnobCircle == null) {
        break missingId;
      }

      id = R.id.pin_knob_parent;
      FrameLayout pinKnobParent = ViewBindings.findChildViewById(rootView, id);
      if (pinKnobParent == null) {
        break missingId;
      }

      id = R.id.pins_list;
      ContextMenuRecyclerView pinsList = ViewBindings.findChildViewById(rootView, id);
      if (pinsList == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new MyPinsListBinding((ConstraintLayout) rootView, headerPinOpen,
          headerPinUnreadCount, pinKnobCircle, pinKnobParent, pinsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
