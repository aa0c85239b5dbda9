/*
 * Binds the orggrouplistitem layout: a LinearLayout root, exposed both by getRoot and as
 * itemParent, that holds a name title, a photo and a CustomCheckBox wrapped in a RelativeLayout.
 * inflate builds the tree and delegates to bind. bind looks up the four children by id and throws
 * a NullPointerException naming the first one missing.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.CustomCheckBox;
import com.zoho.chat.ui.TitleTextView;

public final class OrggrouplistitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemParent;

  @NonNull
  public final CustomCheckBox orggroupitemcheckbox;

  @NonNull
  public final RelativeLayout orggroupitemcheckboxparent;

  @NonNull
  public final TitleTextView orggroupitemname;

  @NonNull
  public final ImageView orggroupitemphoto;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private OrggrouplistitemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemParent, @NonNull CustomCheckBox orggroupitemcheckbox,
      @NonNull RelativeLayout orggroupitemcheckboxparent,
      @NonNull TitleTextView orggroupitemname, @NonNull ImageView orggroupitemphoto) {
    this.rootView = rootView;
    this.itemParent = itemParent;
    this.orggroupitemcheckbox = orggroupitemcheckbox;
    this.orggroupitemcheckboxparent = orggroupitemcheckboxparent;
    this.orggroupitemname = orggroupitemname;
    this.orggroupitemphoto = orggroupitemphoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrggrouplistitemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrggrouplistitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root. A true attachToParent
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.orggrouplistitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrggrouplistitemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // itemParent is the root itself, taken without a lookup or a change to id. The cast throws
      // ClassCastException before any child is searched if the root is not a LinearLayout.
      LinearLayout itemParent = (LinearLayout) rootView;

      // id is assigned before each search, so a break leaves the missing view's id in place. If
      // the checkbox exists but orggroupitemcheckboxparent does not, the message names
      // orggroupitemcheckboxparent.
      id = R.id.orggroupitemcheckbox;
      CustomCheckBox orggroupitemcheckbox = ViewBindings.findChildViewById(rootView, id);
      if (orggroupitemcheckbox == null) {
        break missingId;
      }

      id = R.id.orggroupitemcheckboxparent;
      RelativeLayout orggroupitemcheckboxparent = ViewBindings.findChildViewById(rootView, id);
      if (orggroupitemcheckboxparent == null) {
        break missingId;
      }

      id = R.id.orggroupitemname;
      TitleTextView orggroupitemname = ViewBindings.findChildViewById(rootView, id);
      if (orggroupitemname == null) {
        break missingId;
      }

      id = R.id.orggroupitemphoto;
      ImageView orggroupitemphoto = ViewBindings.findChildViewById(rootView, id);
      if (orggroupitemphoto == null) {
        break missingId;
      }

      // Every lookup has passed by this point, so all fields handed to the constructor are
      // non-null.
      return new OrggrouplistitemBinding((LinearLayout) rootView, itemParent, orggroupitemcheckbox,
          orggroupitemcheckboxparent, orggroupitemname, orggroupitemphoto);
    }
    // Only a break reaches this line. The id is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
