/*
 * Turns the block-user fragment layout into a typed object that holds its root RelativeLayout, an
 * image view and three FontTextViews. The inflate overloads delegate to bind, which resolves the
 * four children in order and rejects the layout if any is missing. A constructed binding thus
 * always carries non-null views.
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
import com.zoho.chat.ui.FontTextView;

public final class FragmentBlockUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView blockDesc;

  @NonNull
  public final FontTextView blockTitle;

  @NonNull
  public final ImageView noAccessImage;

  @NonNull
  public final FontTextView switchNetwork;

  private FragmentBlockUserBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView blockDesc, @NonNull FontTextView blockTitle,
      @NonNull ImageView noAccessImage, @NonNull FontTextView switchNetwork) {
    this.rootView = rootView;
    this.blockDesc = blockDesc;
    this.blockTitle = blockTitle;
    this.noAccessImage = noAccessImage;
    this.switchNetwork = switchNetwork;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlockUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlockUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while attach stays false. Attaching is done by hand below, and
    // that step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_block_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlockUserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The first child that is not found breaks out here with id still set to it. For example, a
    // layout lacking both no_access_image and switch_network reports only no_access_image, because
    // it is checked first.
    missingId: {
      id = R.id.block_desc;
      FontTextView blockDesc = ViewBindings.findChildViewById(rootView, id);
      if (blockDesc == null) {
        break missingId;
      }

      id = R.id.block_title;
      FontTextView blockTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.no_access_image;
      ImageView noAccessImage = ViewBindings.findChildViewById(rootView, id);
      if (noAccessImage == null) {
        break missingId;
      }

      id = R.id.switch_network;
      FontTextView switchNetwork = ViewBindings.findChildViewById(rootView, id);
      if (switchNetwork == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new FragmentBlockUserBinding((RelativeLayout) rootView, blockDesc, blockTitle,
          noAccessImage, switchNetwork);
    }
    // The numeric id is turned into its resource name so the exception text identifies the missing
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
