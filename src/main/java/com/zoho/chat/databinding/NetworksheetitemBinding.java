/*
 * Holds typed references to the views of the networksheetitem layout, whose root is a
 * RelativeLayout. inflate creates the tree and calls bind. bind takes the root itself as
 * networkItemParent, looks up four more children by id, and constructs the binding only when all
 * are found. Otherwise it throws a NullPointerException whose message names the first missing id.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.chatview.ui.CustomConstraintLayout;
import com.zoho.chat.ui.FontTextView;

public final class NetworksheetitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout networkItemParent;

  @NonNull
  public final ImageView networkimg;

  @NonNull
  public final CustomConstraintLayout networkimgParent;

  @NonNull
  public final FontTextView networkname;

  @NonNull
  public final TextView networkunreadbadge;

  private NetworksheetitemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout networkItemParent, @NonNull ImageView networkimg,
      @NonNull CustomConstraintLayout networkimgParent, @NonNull FontTextView networkname,
      @NonNull TextView networkunreadbadge) {
    this.rootView = rootView;
    this.networkItemParent = networkItemParent;
    this.networkimg = networkimg;
    this.networkimgParent = networkimgParent;
    this.networkname = networkname;
    this.networkunreadbadge = networkunreadbadge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that networkItemParent holds, since bind stores the root in
    // both fields.
    return rootView;
  }

  @NonNull
  public static NetworksheetitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-based layout params; the caller adds getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworksheetitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so bind always gets this layout's root rather than the
    // parent. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.networksheetitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworksheetitemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the exception.
    int id;
    missingId: {
      // Casting before any id is assigned is allowed because nothing can break out yet. If the
      // root is not a RelativeLayout, the cast throws ClassCastException rather than the
      // missing-view exception.
      RelativeLayout networkItemParent = (RelativeLayout) rootView;

      // From here on, each lookup first stores its id. For example, if networkimgParent is absent,
      // the break leaves id at R.id.networkimgParent, and that name appears in the message.
      id = R.id.networkimg;
      ImageView networkimg = ViewBindings.findChildViewById(rootView, id);
      if (networkimg == null) {
        break missingId;
      }

      id = R.id.networkimgParent;
      CustomConstraintLayout networkimgParent = ViewBindings.findChildViewById(rootView, id);
      if (networkimgParent == null) {
        break missingId;
      }

      id = R.id.networkname;
      FontTextView networkname = ViewBindings.findChildViewById(rootView, id);
      if (networkname == null) {
        break missingId;
      }

      id = R.id.networkunreadbadge;
      TextView networkunreadbadge = ViewBindings.findChildViewById(rootView, id);
      if (networkunreadbadge == null) {
        break missingId;
      }

      return new NetworksheetitemBinding((RelativeLayout) rootView, networkItemParent, networkimg,
          networkimgParent, networkname, networkunreadbadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
