/*
 * Binds a layout whose root is a FrameLayout and exposes an ImageView, an inner FrameLayout and
 * two Toolbar views. inflate produces the tree, optionally adds it to a parent and calls bind.
 * bind resolves the four views in order and throws on the first one not found, so a constructed
 * binding always holds four non-null references.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class MutedlayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView mutedchatstoolbaricon;

  @NonNull
  public final FrameLayout mutedorunreadtabcontainer;

  /**
   * This field name is the camel-case form of the ID search_tool_bar looked up in bind, while
   * toolbar keeps its ID unchanged.
   */
  @NonNull
  public final Toolbar searchToolBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; only reached from bind after every lookup has succeeded.
   */
  private MutedlayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView mutedchatstoolbaricon, @NonNull FrameLayout mutedorunreadtabcontainer,
      @NonNull Toolbar searchToolBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.mutedchatstoolbaricon = mutedchatstoolbaricon;
    this.mutedorunreadtabcontainer = mutedorunreadtabcontainer;
    this.searchToolBar = searchToolBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MutedlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MutedlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout's root; the parent, when given, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.mutedlayout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MutedlayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id set to the ID that was not found. For example, if only the toolbar is
    // missing, the first three lookups pass and id ends as R.id.toolbar.
    missingId: {
      id = R.id.mutedchatstoolbaricon;
      ImageView mutedchatstoolbaricon = ViewBindings.findChildViewById(rootView, id);
      if (mutedchatstoolbaricon == null) {
        break missingId;
      }

      id = R.id.mutedorunreadtabcontainer;
      FrameLayout mutedorunreadtabcontainer = ViewBindings.findChildViewById(rootView, id);
      if (mutedorunreadtabcontainer == null) {
        break missingId;
      }

      id = R.id.search_tool_bar;
      Toolbar searchToolBar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new MutedlayoutBinding((FrameLayout) rootView, mutedchatstoolbaricon,
          mutedorunreadtabcontainer, searchToolBar, toolbar);
    }
    // Reached only by a break from the block above; the message carries the resource name of the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
