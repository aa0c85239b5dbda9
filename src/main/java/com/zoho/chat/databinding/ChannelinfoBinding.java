/*
 * Binds the channel info layout. inflate builds R.layout.channelinfo, and bind looks up six
 * required children, among them a FloatingActionButton and an AndroidX Toolbar, keeping them in
 * final fields with the FrameLayout root. A missing child stops bind with a NullPointerException
 * naming its id. Otherwise the instance exposes the views directly and getRoot returns the root.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ChannelinfoBinding implements ViewBinding {
  /**
   * bind casts the incoming root to FrameLayout, so this binding accepts only trees whose top view
   * is a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout channelinfolayoutcontainer;

  @NonNull
  public final RelativeLayout channeljoinbtn;

  @NonNull
  public final ProgressBar channeljoinprogress;

  @NonNull
  public final FontTextView channeljointxt;

  @NonNull
  public final FloatingActionButton fabbotbasebtn;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Reachable only from bind, after every argument has passed its null check.
   */
  private ChannelinfoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout channelinfolayoutcontainer, @NonNull RelativeLayout channeljoinbtn,
      @NonNull ProgressBar channeljoinprogress, @NonNull FontTextView channeljointxt,
      @NonNull FloatingActionButton fabbotbasebtn, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.channelinfolayoutcontainer = channelinfolayoutcontainer;
    this.channeljoinbtn = channeljoinbtn;
    this.channeljoinprogress = channeljoinprogress;
    this.channeljointxt = channeljointxt;
    this.fabbotbasebtn = fabbotbasebtn;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params here. Attachment is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.channelinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelinfoBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its id can be reported.
    int id;
    // Lookups go in the order below and the first miss wins. If both channeljointxt and tool_bar
    // are absent, id is R.id.channeljointxt when the block breaks, so only that name is reported.
    missingId: {
      id = R.id.channelinfolayoutcontainer;
      FrameLayout channelinfolayoutcontainer = ViewBindings.findChildViewById(rootView, id);
      if (channelinfolayoutcontainer == null) {
        break missingId;
      }

      id = R.id.channeljoinbtn;
      RelativeLayout channeljoinbtn = ViewBindings.findChildViewById(rootView, id);
      if (channeljoinbtn == null) {
        break missingId;
      }

      id = R.id.channeljoinprogress;
      ProgressBar channeljoinprogress = ViewBindings.findChildViewById(rootView, id);
      if (channeljoinprogress == null) {
        break missingId;
      }

      id = R.id.channeljointxt;
      FontTextView channeljointxt = ViewBindings.findChildViewById(rootView, id);
      if (channeljointxt == null) {
        break missingId;
      }

      id = R.id.fabbotbasebtn;
      FloatingActionButton fabbotbasebtn = ViewBindings.findChildViewById(rootView, id);
      if (fabbotbasebtn == null) {
        break missingId;
      }

      // The resource id is tool_bar even though the field is named toolBar.
      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ChannelinfoBinding((FrameLayout) rootView, channelinfolayoutcontainer,
          channeljoinbtn, channeljoinprogress, channeljointxt, fabbotbasebtn, toolBar);
    }
    // The message uses the resource name, so the failure points at the layout id rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
