/*
 * Gives typed access to the three views of the activity_sharegif layout. inflate builds the layout
 * and calls bind, which looks up gif_imageview, gif_send_button and tool_bar in that order and
 * throws a NullPointerException naming the first one not found. The root must be a FrameLayout
 * because bind casts it.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.chat.R;

public final class ActivitySharegifBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView gifImageview;

  @NonNull
  public final FloatingActionButton gifSendButton;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Private so that instances come only from bind, after all three views were found.
   */
  private ActivitySharegifBinding(@NonNull FrameLayout rootView, @NonNull ImageView gifImageview,
      @NonNull FloatingActionButton gifSendButton, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.gifImageview = gifImageview;
    this.gifSendButton = gifSendButton;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharegifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharegifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout's own root is returned; if attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_sharegif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharegifBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gif_imageview;
      ImageView gifImageview = ViewBindings.findChildViewById(rootView, id);
      if (gifImageview == null) {
        break missingId;
      }

      id = R.id.gif_send_button;
      FloatingActionButton gifSendButton = ViewBindings.findChildViewById(rootView, id);
      if (gifSendButton == null) {
        break missingId;
      }

      // tool_bar is the same resource ID that ActivitySecurityBinding uses. IDs are app-wide, so
      // each layout's lookup only searches its own tree.
      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivitySharegifBinding((FrameLayout) rootView, gifImageview, gifSendButton,
          toolBar);
    }
    // For example, a layout lacking the send button yields a message ending in id/gif_send_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
