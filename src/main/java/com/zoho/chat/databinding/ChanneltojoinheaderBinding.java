/*
 * Gathers the views of the channeltojoinheader layout: a LinearLayout root with a create button,
 * its text and a top container. inflate creates the layout and hands it to bind, and bind also
 * accepts a root inflated elsewhere. bind resolves all three children at once, so the fields are
 * never looked up again later.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ChanneltojoinheaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout channeltojoincreatebtn;

  @NonNull
  public final FontTextView channeltojoincreatebtntxt;

  @NonNull
  public final LinearLayout channeltojointop;

  private ChanneltojoinheaderBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout channeltojoincreatebtn,
      @NonNull FontTextView channeltojoincreatebtntxt,
      @NonNull LinearLayout channeltojointop) {
    this.rootView = rootView;
    this.channeltojoincreatebtn = channeltojoincreatebtn;
    this.channeltojoincreatebtntxt = channeltojoincreatebtntxt;
    this.channeltojointop = channeltojointop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChanneltojoinheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChanneltojoinheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the parent only provides layout parameters,
    // and the view is added below only when the caller asks.
    View root = inflater.inflate(R.layout.channeltojoinheader, parent, false);
    // Passing true with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChanneltojoinheaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The lookups run in field order, so if several views are missing, only the first of create
    // button, button text and top container is reported.
    missingId: {
      id = R.id.channeltojoincreatebtn;
      RelativeLayout channeltojoincreatebtn = ViewBindings.findChildViewById(rootView, id);
      if (channeltojoincreatebtn == null) {
        break missingId;
      }

      id = R.id.channeltojoincreatebtntxt;
      FontTextView channeltojoincreatebtntxt = ViewBindings.findChildViewById(rootView, id);
      if (channeltojoincreatebtntxt == null) {
        break missingId;
      }

      id = R.id.channeltojointop;
      LinearLayout channeltojointop = ViewBindings.findChildViewById(rootView, id);
      if (channeltojointop == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; otherwise this cast throws ClassCastException and
      // no binding is returned.
      return new ChanneltojoinheaderBinding((LinearLayout) rootView, channeltojoincreatebtn,
          channeltojoincreatebtntxt, channeltojointop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
