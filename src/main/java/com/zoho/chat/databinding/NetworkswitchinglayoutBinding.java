/*
 * Holds typed references to the networkswitchinglayout views: a LinearLayout root holding a
 * progress bar and a title text. inflate creates the tree and calls bind. bind finds both children
 * by id and builds the binding only if both exist, or else throws naming the missing id.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.TitleTextView;

public final class NetworkswitchinglayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar switchnetworkprogress;

  @NonNull
  public final TitleTextView switchnetworktext;

  private NetworkswitchinglayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar switchnetworkprogress, @NonNull TitleTextView switchnetworktext) {
    this.rootView = rootView;
    this.switchnetworkprogress = switchnetworkprogress;
    this.switchnetworktext = switchnetworktext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkswitchinglayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkswitchinglayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; addView attaches it when requested, so
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.networkswitchinglayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkswitchinglayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the exception.
    int id;
    missingId: {
      // The progress bar is checked first, so if both views are missing, the message names
      // switchnetworkprogress.
      id = R.id.switchnetworkprogress;
      ProgressBar switchnetworkprogress = ViewBindings.findChildViewById(rootView, id);
      if (switchnetworkprogress == null) {
        break missingId;
      }

      id = R.id.switchnetworktext;
      TitleTextView switchnetworktext = ViewBindings.findChildViewById(rootView, id);
      if (switchnetworktext == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // have succeeded.
      return new NetworkswitchinglayoutBinding((LinearLayout) rootView, switchnetworkprogress,
          switchnetworktext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
