/*
 * Inflates and binds the recent-history row layout, whose root is a ConstraintLayout. inflate
 * builds the tree from R.layout.recenthistorylayout and passes it to bind. bind resolves two
 * ImageViews and a TitleTextView by id into final fields. If any of the three is absent, bind
 * throws a NullPointerException carrying the resource name of the first missing id.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.TitleTextView;

public final class RecenthistorylayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView recentsearchicon;

  @NonNull
  public final TitleTextView recentsearchtext;

  /**
   * Only bind calls this constructor, and only after all three lookups returned non-null views.
   */
  private RecenthistorylayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearIcon, @NonNull ImageView recentsearchicon,
      @NonNull TitleTextView recentsearchtext) {
    this.rootView = rootView;
    this.clearIcon = clearIcon;
    this.recentsearchicon = recentsearchicon;
    this.recentsearchtext = recentsearchtext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact ConstraintLayout that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static RecenthistorylayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. The caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecenthistorylayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so the inflater returns the layout root; attaching, when
    // asked, happens on the next line.
    View root = inflater.inflate(R.layout.recenthistorylayout, parent, false);
    if (attachToParent) {
      // This line throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecenthistorylayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id below.
    int id;
    // Order matters for the error text. clear_icon is checked first, then recentsearchicon, then
    // recentsearchtext.
    missingId: {
      id = R.id.clear_icon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.recentsearchicon;
      ImageView recentsearchicon = ViewBindings.findChildViewById(rootView, id);
      if (recentsearchicon == null) {
        break missingId;
      }

      id = R.id.recentsearchtext;
      TitleTextView recentsearchtext = ViewBindings.findChildViewById(rootView, id);
      if (recentsearchtext == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout causes a ClassCastException here, after all the
      // lookups have passed.
      return new RecenthistorylayoutBinding((ConstraintLayout) rootView, clearIcon,
          recentsearchicon, recentsearchtext);
    }
    // Reached only by a break. id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
