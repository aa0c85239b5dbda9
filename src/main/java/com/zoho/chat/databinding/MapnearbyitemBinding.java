/*
 * Binds a layout whose root is a LinearLayout holding a TitleTextView and a SubTitleTextView.
 * Callers that already hold the inflated view can call bind directly; otherwise inflate first
 * creates it from R.layout.mapnearbyitem. Either path returns a holder whose root and two text
 * fields never change.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.ui.TitleTextView;

public final class MapnearbyitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleTextView placename;

  @NonNull
  public final SubTitleTextView placevicinity;

  private MapnearbyitemBinding(@NonNull LinearLayout rootView, @NonNull TitleTextView placename,
      @NonNull SubTitleTextView placevicinity) {
    this.rootView = rootView;
    this.placename = placename;
    this.placevicinity = placevicinity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapnearbyitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapnearbyitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a real parent but false keeps the parent's layout params on the root without
    // adding it. The addView below runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.mapnearbyitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapnearbyitemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run placename first, then placevicinity, and break leaves id at the view that
      // failed. So a missing placevicinity is reported as R.id.placevicinity even though placename
      // was found.
      id = R.id.placename;
      TitleTextView placename = ViewBindings.findChildViewById(rootView, id);
      if (placename == null) {
        break missingId;
      }

      id = R.id.placevicinity;
      SubTitleTextView placevicinity = ViewBindings.findChildViewById(rootView, id);
      if (placevicinity == null) {
        break missingId;
      }

      return new MapnearbyitemBinding((LinearLayout) rootView, placename, placevicinity);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
