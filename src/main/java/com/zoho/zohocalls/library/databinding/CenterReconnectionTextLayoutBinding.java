/*
 * Binds a ConstraintLayout layout holding one text view, exposed as muteStatusText. inflate loads
 * the layout and passes its root to bind, which finds the text view by id and throws
 * NullPointerException naming that id if the view is absent.
 */
package com.zoho.zohocalls.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohocalls.library.R;

public final class CenterReconnectionTextLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView muteStatusText;

  private CenterReconnectionTextLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView muteStatusText) {
    this.rootView = rootView;
    this.muteStatusText = muteStatusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CenterReconnectionTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CenterReconnectionTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.center_reconnection_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CenterReconnectionTextLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mute_status_text;
      TextView muteStatusText = ViewBindings.findChildViewById(rootView, id);
      if (muteStatusText == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a ConstraintLayout; any other type
      // throws ClassCastException.
      return new CenterReconnectionTextLayoutBinding((ConstraintLayout) rootView, muteStatusText);
    }
    // Reached only by the break above, with id still holding the text view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
