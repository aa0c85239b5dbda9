/*
 * Binds the slideraccountadditem layout: a LinearLayout root with an ImageView and a FontTextView.
 * inflate builds the layout, optionally attaches it and passes it to bind. bind looks up both
 * children and returns a binding, or throws a NullPointerException naming the first missing id.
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

public final class SlideraccountadditemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sliderAccntIcon;

  @NonNull
  public final FontTextView slideracctitle;

  private SlideraccountadditemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView sliderAccntIcon, @NonNull FontTextView slideracctitle) {
    this.rootView = rootView;
    this.sliderAccntIcon = sliderAccntIcon;
    this.slideracctitle = slideracctitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideraccountadditemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideraccountadditemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the root its layout params; addView below attaches it, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.slideraccountadditem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideraccountadditemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // SlideraccountitemBinding looks up this same id. R.id is one set shared by all layouts, and
      // each binding searches only under its own root, so the two do not clash.
      id = R.id.slider_accnt_icon;
      ImageView sliderAccntIcon = ViewBindings.findChildViewById(rootView, id);
      if (sliderAccntIcon == null) {
        break missingId;
      }

      id = R.id.slideracctitle;
      FontTextView slideracctitle = ViewBindings.findChildViewById(rootView, id);
      if (slideracctitle == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or the cast throws ClassCastException.
      return new SlideraccountadditemBinding((LinearLayout) rootView, sliderAccntIcon,
          slideracctitle);
    }
    // If slider_accnt_icon was missing, id still holds it here, because the block was left before
    // id was reassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
