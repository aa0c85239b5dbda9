/*
 * Binds the slider layout, whose FrameLayout root holds a DrawerLayout and a nested slider_left
 * view. bind finds both children, then hands the nested view to SliderLeftBinding.bind so that its
 * own children are checked too, and only then builds this binding. A missing view at either level
 * ends in a NullPointerException naming the id.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class SliderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout baseActivityRootview;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Built by SliderLeftBinding.bind from the slider_left view, so the drawer's inner views are
   * reached through this field.
   */
  @NonNull
  public final SliderLeftBinding sliderLeft;

  private SliderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout baseActivityRootview,
      @NonNull DrawerLayout drawerLayout, @NonNull SliderLeftBinding sliderLeft) {
    this.rootView = rootView;
    this.baseActivityRootview = baseActivityRootview;
    this.drawerLayout = drawerLayout;
    this.sliderLeft = sliderLeft;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself becomes baseActivityRootview, so that field and getRoot return the same
      // FrameLayout; the cast fails if the layout root is another type.
      FrameLayout baseActivityRootview = (FrameLayout) rootView;

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.slider_left;
      View sliderLeft = ViewBindings.findChildViewById(rootView, id);
      if (sliderLeft == null) {
        break missingId;
      }
      // A missing view inside slider_left throws from this call, with that inner id in the
      // message, before this binding is created.
      SliderLeftBinding binding_sliderLeft = SliderLeftBinding.bind(sliderLeft);

      return new SliderBinding((FrameLayout) rootView, baseActivityRootview, drawerLayout,
          binding_sliderLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
