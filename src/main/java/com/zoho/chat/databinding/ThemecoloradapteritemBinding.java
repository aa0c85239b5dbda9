/*
 * Wraps the themecoloradapteritem layout, a RelativeLayout root around a single ImageView. The
 * inflate overloads create the root and defer to bind, which finds the image by id or throws
 * naming it.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ThemecoloradapteritemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView themecolorimageview;

  /**
   * Only bind calls this, after confirming the image exists, so the field is never null.
   */
  private ThemecoloradapteritemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView themecolorimageview) {
    this.rootView = rootView;
    this.themecolorimageview = themecolorimageview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemecoloradapteritemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemecoloradapteritemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false, and the one-argument overload relies on
    // that.
    View root = inflater.inflate(R.layout.themecoloradapteritem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a new binding on each call. Binding the same root twice yields two objects over the
   * same views.
   */
  @NonNull
  public static ThemecoloradapteritemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.themecolorimageview;
      ImageView themecolorimageview = ViewBindings.findChildViewById(rootView, id);
      if (themecolorimageview == null) {
        break missingId;
      }

      return new ThemecoloradapteritemBinding((RelativeLayout) rootView, themecolorimageview);
    }
    // With only one lookup, id here is always R.id.themecolorimageview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
