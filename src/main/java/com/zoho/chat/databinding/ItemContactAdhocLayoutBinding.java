/*
 * Binds item_contact_adhoc_layout, a LinearLayout root that holds three pairs of children, each
 * pair an ImageView and a LinearLayout. inflate builds and optionally attaches the tree, and bind
 * resolves all six children. The private constructor only stores the references, so every field is
 * set exactly once and is non-null after a successful bind.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ItemContactAdhocLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView createchannelicon;

  @NonNull
  public final LinearLayout createchannelparent;

  @NonNull
  public final ImageView creategicon;

  @NonNull
  public final LinearLayout creategparent;

  @NonNull
  public final ImageView startgroupcallicon;

  @NonNull
  public final LinearLayout startgroupcallparent;

  private ItemContactAdhocLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView createchannelicon, @NonNull LinearLayout createchannelparent,
      @NonNull ImageView creategicon, @NonNull LinearLayout creategparent,
      @NonNull ImageView startgroupcallicon, @NonNull LinearLayout startgroupcallparent) {
    this.rootView = rootView;
    this.createchannelicon = createchannelicon;
    this.createchannelparent = createchannelparent;
    this.creategicon = creategicon;
    this.creategparent = creategparent;
    this.startgroupcallicon = startgroupcallicon;
    this.startgroupcallparent = startgroupcallparent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactAdhocLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactAdhocLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false always returns the layout's own root rather than the
    // parent, and bind needs that root as rootView. Attaching happens through addView instead,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_contact_adhoc_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactAdhocLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Lookups take the icon and then the parent of each pair, in field order. The first null ends
    // the block with id still set to that view, so a tree missing both createchannelparent and
    // startgroupcallparent reports only createchannelparent.
    missingId: {
      id = R.id.createchannelicon;
      ImageView createchannelicon = ViewBindings.findChildViewById(rootView, id);
      if (createchannelicon == null) {
        break missingId;
      }

      id = R.id.createchannelparent;
      LinearLayout createchannelparent = ViewBindings.findChildViewById(rootView, id);
      if (createchannelparent == null) {
        break missingId;
      }

      id = R.id.creategicon;
      ImageView creategicon = ViewBindings.findChildViewById(rootView, id);
      if (creategicon == null) {
        break missingId;
      }

      id = R.id.creategparent;
      LinearLayout creategparent = ViewBindings.findChildViewById(rootView, id);
      if (creategparent == null) {
        break missingId;
      }

      id = R.id.startgroupcallicon;
      ImageView startgroupcallicon = ViewBindings.findChildViewById(rootView, id);
      if (startgroupcallicon == null) {
        break missingId;
      }

      id = R.id.startgroupcallparent;
      LinearLayout startgroupcallparent = ViewBindings.findChildViewById(rootView, id);
      if (startgroupcallparent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all six lookups
      // have succeeded.
      return new ItemContactAdhocLayoutBinding((LinearLayout) rootView, createchannelicon,
          createchannelparent, creategicon, creategparent, startgroupcallicon,
          startgroupcallparent);
    }
    // Reached only through a break, so id always names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
