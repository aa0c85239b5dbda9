/*
 * Gives typed access to the five children of the sliderlistitem layout, whose root is a
 * ConstraintLayout. inflate loads the layout and hands its root to bind. bind looks up each child
 * by id in turn and either returns a holder with all five or throws naming the first id it could
 * not find.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class SliderlistitemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the layout's root to be a ConstraintLayout, since it casts
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout sliderIconContainer;

  @NonNull
  public final ImageView sliderListIcon;

  @NonNull
  public final ImageView sliderlistcount;

  @NonNull
  public final FontTextView sliderlistname;

  @NonNull
  public final ImageView subIcon;

  /**
   * Private, so a holder exists only after bind has found every child and none of these fields can
   * be null.
   */
  private SliderlistitemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout sliderIconContainer, @NonNull ImageView sliderListIcon,
      @NonNull ImageView sliderlistcount, @NonNull FontTextView sliderlistname,
      @NonNull ImageView subIcon) {
    this.rootView = rootView;
    this.sliderIconContainer = sliderIconContainer;
    this.sliderListIcon = sliderListIcon;
    this.sliderlistcount = sliderlistcount;
    this.sliderlistname = sliderlistname;
    this.subIcon = subIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderlistitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent supplies layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderlistitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater, so the view handed to bind
    // is always this layout's root. A true flag with a null parent cannot be attached.
    View root = inflater.inflate(R.layout.sliderlistitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderlistitemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in the order written, and the first null ends the block. For example, if
    // slider_list_icon is absent, sliderlistcount, sliderlistname and sub_icon are never searched,
    // and the error names slider_list_icon.
    missingId: {
      id = R.id.slider_icon_container;
      RelativeLayout sliderIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (sliderIconContainer == null) {
        break missingId;
      }

      id = R.id.slider_list_icon;
      ImageView sliderListIcon = ViewBindings.findChildViewById(rootView, id);
      if (sliderListIcon == null) {
        break missingId;
      }

      id = R.id.sliderlistcount;
      ImageView sliderlistcount = ViewBindings.findChildViewById(rootView, id);
      if (sliderlistcount == null) {
        break missingId;
      }

      id = R.id.sliderlistname;
      FontTextView sliderlistname = ViewBindings.findChildViewById(rootView, id);
      if (sliderlistname == null) {
        break missingId;
      }

      id = R.id.sub_icon;
      ImageView subIcon = ViewBindings.findChildViewById(rootView, id);
      if (subIcon == null) {
        break missingId;
      }

      // The cast applies to the root view passed in, not to a looked-up child; a root of another
      // type throws ClassCastException.
      return new SliderlistitemBinding((ConstraintLayout) rootView, sliderIconContainer,
          sliderListIcon, sliderlistcount, sliderlistname, subIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
