/*
 * Keeps typed references to the child views of the activity_media_gallery layout. Both inflate
 * methods inflate the layout and hand its root to bind. bind looks up eight required children by
 * id and builds the holder only when every one is found; the first absent view ends binding with a
 * NullPointerException naming its id. getRoot returns the root, cast to RelativeLayout.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.zoho.chat.R;
import com.zoho.chat.chatview.util.CircularCountView;
import com.zoho.chat.chatview.util.MediaViewPager;

public final class ActivityMediaGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and non-null in any built instance, since the private constructor
   * is reached only from bind after every lookup succeeded.
   */
  @NonNull
  public final RelativeLayout bottomcancel;

  @NonNull
  public final LinearLayout bottomparent;

  @NonNull
  public final RelativeLayout bottomsend;

  @NonNull
  public final TextView bottomsendtext;

  @NonNull
  public final CircularCountView circularcountview;

  @NonNull
  public final TabLayout gallerytabs;

  @NonNull
  public final MediaViewPager galleryviewpager;

  @NonNull
  public final Toolbar toolBar;

  private ActivityMediaGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomcancel, @NonNull LinearLayout bottomparent,
      @NonNull RelativeLayout bottomsend, @NonNull TextView bottomsendtext,
      @NonNull CircularCountView circularcountview, @NonNull TabLayout gallerytabs,
      @NonNull MediaViewPager galleryviewpager, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.bottomcancel = bottomcancel;
    this.bottomparent = bottomparent;
    this.bottomsend = bottomsend;
    this.bottomsendtext = bottomsendtext;
    this.circularcountview = circularcountview;
    this.gallerytabs = gallerytabs;
    this.galleryviewpager = galleryviewpager;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach set to false lets the root take layout params for
    // parent while the call still returns the root itself rather than parent. Attaching is done
    // below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_media_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaGalleryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup sets id first, so a break leaves id holding the id that failed. Lookups run in
    // alphabetical order of field name, so if both bottomsend and toolBar are absent only
    // bottomsend is reported.
    missingId: {
      id = R.id.bottomcancel;
      RelativeLayout bottomcancel = ViewBindings.findChildViewById(rootView, id);
      if (bottomcancel == null) {
        break missingId;
      }

      id = R.id.bottomparent;
      LinearLayout bottomparent = ViewBindings.findChildViewById(rootView, id);
      if (bottomparent == null) {
        break missingId;
      }

      id = R.id.bottomsend;
      RelativeLayout bottomsend = ViewBindings.findChildViewById(rootView, id);
      if (bottomsend == null) {
        break missingId;
      }

      id = R.id.bottomsendtext;
      TextView bottomsendtext = ViewBindings.findChildViewById(rootView, id);
      if (bottomsendtext == null) {
        break missingId;
      }

      id = R.id.circularcountview;
      CircularCountView circularcountview = ViewBindings.findChildViewById(rootView, id);
      if (circularcountview == null) {
        break missingId;
      }

      id = R.id.gallerytabs;
      TabLayout gallerytabs = ViewBindings.findChildViewById(rootView, id);
      if (gallerytabs == null) {
        break missingId;
      }

      id = R.id.galleryviewpager;
      MediaViewPager galleryviewpager = ViewBindings.findChildViewById(rootView, id);
      if (galleryviewpager == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityMediaGalleryBinding((RelativeLayout) rootView, bottomcancel, bottomparent,
          bottomsend, bottomsendtext, circularcountview, gallerytabs, galleryviewpager, toolBar);
    }
    // Converts the numeric id to its full resource name so the exception message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
