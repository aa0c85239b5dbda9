/*
 * Binds the fragment_location layout: a FrameLayout root with a TitleTextView, the mapContainer
 * frame inside a RelativeLayout, the permission prompt views, a share ImageButton with its two
 * parents, and a RecyclerView. Both inflate overloads delegate to bind. It looks up all eleven
 * children in order and creates the holder only if every one exists. The first missing id aborts
 * the lookup and is reported by name in a NullPointerException. The fields are public and final,
 * so callers read views directly from the binding.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.TitleTextView;

public final class FragmentLocationBinding implements ViewBinding {
  /**
   * Stored privately and returned by getRoot with the narrower FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TitleTextView currentlocation;

  /**
   * mapContainer and sharelocationbuttonparent are both FrameLayout, so swapping their two ids in
   * the layout would still bind without error.
   */
  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final RelativeLayout mapsparent;

  @NonNull
  public final Button permissionButton;

  @NonNull
  public final ImageView permissionIcon;

  @NonNull
  public final FontTextView permissionText;

  @NonNull
  public final RelativeLayout permissionView;

  @NonNull
  public final ImageButton sharelocationbutton;

  @NonNull
  public final FrameLayout sharelocationbuttonparent;

  @NonNull
  public final LinearLayout sharelocationparent;

  @NonNull
  public final RecyclerView shareloclist;

  private FragmentLocationBinding(@NonNull FrameLayout rootView,
      @NonNull TitleTextView currentlocation, @NonNull FrameLayout mapContainer,
      @NonNull RelativeLayout mapsparent, @NonNull Button permissionButton,
      @NonNull ImageView permissionIcon, @NonNull FontTextView permissionText,
      @NonNull RelativeLayout permissionView, @NonNull ImageButton sharelocationbutton,
      @NonNull FrameLayout sharelocationbuttonparent, @NonNull LinearLayout sharelocationparent,
      @NonNull RecyclerView shareloclist) {
    this.rootView = rootView;
    this.currentlocation = currentlocation;
    this.mapContainer = mapContainer;
    this.mapsparent = mapsparent;
    this.permissionButton = permissionButton;
    this.permissionIcon = permissionIcon;
    this.permissionText = permissionText;
    this.permissionView = permissionView;
    this.sharelocationbutton = sharelocationbutton;
    this.sharelocationbuttonparent = sharelocationbuttonparent;
    this.sharelocationparent = sharelocationparent;
    this.shareloclist = shareloclist;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_ attributes on the root are ignored until the view is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind always receives the layout root; parent, if
    // given, only shapes LayoutParams.
    View root = inflater.inflate(R.layout.fragment_location, parent, false);
    // Needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view for the error below.
    int id;
    // Lookups run from currentlocation to shareloclist. For a layout lacking sharelocationbutton,
    // the first seven lookups succeed and the eighth breaks out with id set to
    // R.id.sharelocationbutton.
    missingId: {
      id = R.id.currentlocation;
      // The view is cast to the variable's type on assignment, so a view under this id that is not
      // a TitleTextView throws ClassCastException.
      TitleTextView currentlocation = ViewBindings.findChildViewById(rootView, id);
      if (currentlocation == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.mapsparent;
      RelativeLayout mapsparent = ViewBindings.findChildViewById(rootView, id);
      if (mapsparent == null) {
        break missingId;
      }

      id = R.id.permission_button;
      Button permissionButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionButton == null) {
        break missingId;
      }

      id = R.id.permission_icon;
      ImageView permissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (permissionIcon == null) {
        break missingId;
      }

      id = R.id.permission_text;
      FontTextView permissionText = ViewBindings.findChildViewById(rootView, id);
      if (permissionText == null) {
        break missingId;
      }

      id = R.id.permission_view;
      RelativeLayout permissionView = ViewBindings.findChildViewById(rootView, id);
      if (permissionView == null) {
        break missingId;
      }

      id = R.id.sharelocationbutton;
      ImageButton sharelocationbutton = ViewBindings.findChildViewById(rootView, id);
      if (sharelocationbutton == null) {
        break missingId;
      }

      id = R.id.sharelocationbuttonparent;
      FrameLayout sharelocationbuttonparent = ViewBindings.findChildViewById(rootView, id);
      if (sharelocationbuttonparent == null) {
        break missingId;
      }

      id = R.id.sharelocationparent;
      LinearLayout sharelocationparent = ViewBindings.findChildViewById(rootView, id);
      if (sharelocationparent == null) {
        break missingId;
      }

      id = R.id.shareloclist;
      RecyclerView shareloclist = ViewBindings.findChildViewById(rootView, id);
      if (shareloclist == null) {
        break missingId;
      }

      // All eleven views are non-null here, and the FrameLayout cast on the root is the one check
      // left.
      return new FragmentLocationBinding((FrameLayout) rootView, currentlocation, mapContainer,
          mapsparent, permissionButton, permissionIcon, permissionText, permissionView,
          sharelocationbutton, sharelocationbuttonparent, sharelocationparent, shareloclist);
    }
    // Converts the stored id into its package-qualified resource name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException whichever view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
