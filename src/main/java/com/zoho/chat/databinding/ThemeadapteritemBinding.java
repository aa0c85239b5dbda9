/*
 * Binds the themeadapteritem layout, which nests another binding for its slider_left child. Beside
 * it are a ScrimInsetsFrameLayout, a DrawerLayout and a toolbar typed as View. The inflate
 * overloads produce the root and call bind. bind looks up each id in order, wraps the slider_left
 * view with SliderLeftBinding.bind, and returns the combined object or throws naming the first
 * missing id.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.ScrimInsetsFrameLayout;

public final class ThemeadapteritemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding object that bind builds from the slider_left view, not the view
   * itself.
   */
  @NonNull
  public final SliderLeftBinding sliderLeft;

  @NonNull
  public final ScrimInsetsFrameLayout themeframelayout;

  @NonNull
  public final DrawerLayout themeslider;

  @NonNull
  public final View themetoolbar;

  private ThemeadapteritemBinding(@NonNull RelativeLayout rootView,
      @NonNull SliderLeftBinding sliderLeft, @NonNull ScrimInsetsFrameLayout themeframelayout,
      @NonNull DrawerLayout themeslider, @NonNull View themetoolbar) {
    this.rootView = rootView;
    this.sliderLeft = sliderLeft;
    this.themeframelayout = themeframelayout;
    this.themeslider = themeslider;
    this.themetoolbar = themetoolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeadapteritemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeadapteritemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.themeadapteritem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeadapteritemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.slider_left;
      // Looked up as a plain View and handed to SliderLeftBinding.bind. The constructor receives
      // that call's result, not this view.
      View sliderLeft = ViewBindings.findChildViewById(rootView, id);
      if (sliderLeft == null) {
        break missingId;
      }
      // Runs right after the slider_left lookup and before the other three lookups. Anything
      // SliderLeftBinding.bind raises therefore surfaces before a missing themeframelayout,
      // themeslider or themetoolbar is noticed.
      SliderLeftBinding binding_sliderLeft = SliderLeftBinding.bind(sliderLeft);

      id = R.id.themeframelayout;
      ScrimInsetsFrameLayout themeframelayout = ViewBindings.findChildViewById(rootView, id);
      if (themeframelayout == null) {
        break missingId;
      }

      id = R.id.themeslider;
      DrawerLayout themeslider = ViewBindings.findChildViewById(rootView, id);
      if (themeslider == null) {
        break missingId;
      }

      id = R.id.themetoolbar;
      View themetoolbar = ViewBindings.findChildViewById(rootView, id);
      if (themetoolbar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four lookups pass. The second argument
      // is the nested binding, not the raw slider view.
      return new ThemeadapteritemBinding((RelativeLayout) rootView, binding_sliderLeft,
          themeframelayout, themeslider, themetoolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
