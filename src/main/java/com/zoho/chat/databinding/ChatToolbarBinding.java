/*
 * Gathers the chat_toolbar layout, whose root is a Toolbar holding a title, a subtitle and a guest
 * description text. It can be used on its own through inflate. The two preview bindings also pass
 * their included toolbar view to bind and keep the result as a nested binding.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.SubTitleTextView;

public final class ChatToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final FontTextView guestdesc;

  @NonNull
  public final SubTitleTextView subtitleview;

  @NonNull
  public final FontTextView titleview;

  /**
   * Only bind calls this, after all three text views were found.
   */
  private ChatToolbarBinding(@NonNull Toolbar rootView, @NonNull FontTextView guestdesc,
      @NonNull SubTitleTextView subtitleview, @NonNull FontTextView titleview) {
    this.rootView = rootView;
    this.guestdesc = guestdesc;
    this.subtitleview = subtitleview;
    this.titleview = titleview;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the view is added to the parent only when requested,
    // and that parent must then be non-null.
    View root = inflater.inflate(R.layout.chat_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.guestdesc;
      FontTextView guestdesc = ViewBindings.findChildViewById(rootView, id);
      if (guestdesc == null) {
        break missingId;
      }

      id = R.id.subtitleview;
      SubTitleTextView subtitleview = ViewBindings.findChildViewById(rootView, id);
      if (subtitleview == null) {
        break missingId;
      }

      id = R.id.titleview;
      FontTextView titleview = ViewBindings.findChildViewById(rootView, id);
      if (titleview == null) {
        break missingId;
      }

      // The root must be a Toolbar; when called from the preview bindings, this is the view they
      // found under preview_description_tool_bar.
      return new ChatToolbarBinding((Toolbar) rootView, guestdesc, subtitleview, titleview);
    }
    // Only the first missing view is named, checked in the order guestdesc, subtitleview,
    // titleview; if subtitleview and titleview are both absent, the message names subtitleview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
