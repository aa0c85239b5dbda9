/*
 * Binds the thread_info_layout layout, exposing a follow button text view, an icon row, two
 * ImageViews, a message count view, and the root itself under a second name. bind checks five
 * child ids in order and reuses the root for the remaining field. So whether built through the
 * inflate overloads or by a direct bind call, every binding has rootView and threadInfoParent
 * pointing to the same object.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.TitleTextView;

public final class ThreadInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView followThreadBtn;

  @NonNull
  public final LinearLayout threadInfoIcons;

  /**
   * Same object as rootView and as what getRoot returns. Because it is public and typed
   * RelativeLayout, callers can reach the root without calling getRoot.
   */
  @NonNull
  public final RelativeLayout threadInfoParent;

  @NonNull
  public final ImageView threadMoreInfo;

  @NonNull
  public final TitleTextView threadMsgCount;

  @NonNull
  public final ImageView threadPermalink;

  /**
   * Receives the root twice, as rootView and as threadInfoParent, since bind passes the same cast
   * value for both.
   */
  private ThreadInfoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView followThreadBtn, @NonNull LinearLayout threadInfoIcons,
      @NonNull RelativeLayout threadInfoParent, @NonNull ImageView threadMoreInfo,
      @NonNull TitleTextView threadMsgCount, @NonNull ImageView threadPermalink) {
    this.rootView = rootView;
    this.followThreadBtn = followThreadBtn;
    this.threadInfoIcons = threadInfoIcons;
    this.threadInfoParent = threadInfoParent;
    this.threadMoreInfo = threadMoreInfo;
    this.threadMsgCount = threadMsgCount;
    this.threadPermalink = threadPermalink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreadInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreadInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.thread_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreadInfoLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.follow_thread_btn;
      TextView followThreadBtn = ViewBindings.findChildViewById(rootView, id);
      if (followThreadBtn == null) {
        break missingId;
      }

      id = R.id.thread_info_icons;
      LinearLayout threadInfoIcons = ViewBindings.findChildViewById(rootView, id);
      if (threadInfoIcons == null) {
        break missingId;
      }

      // No lookup happens here: findChildViewById searches only the root's descendants, so the
      // root is taken directly and cast. A root that is not a RelativeLayout fails here with
      // ClassCastException instead of the missing-view exception.
      RelativeLayout threadInfoParent = (RelativeLayout) rootView;

      // Worked case: if follow_thread_btn and thread_info_icons are present but thread_more_info
      // is absent, the cast above has already run, and the exception names thread_more_info.
      id = R.id.thread_more_info;
      ImageView threadMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (threadMoreInfo == null) {
        break missingId;
      }

      id = R.id.thread_msg_count;
      TitleTextView threadMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (threadMsgCount == null) {
        break missingId;
      }

      id = R.id.thread_permalink;
      ImageView threadPermalink = ViewBindings.findChildViewById(rootView, id);
      if (threadPermalink == null) {
        break missingId;
      }

      return new ThreadInfoLayoutBinding((RelativeLayout) rootView, followThreadBtn,
          threadInfoIcons, threadInfoParent, threadMoreInfo, threadMsgCount, threadPermalink);
    }
    // id here is always one of the five looked-up ids, never the parent's, because the parent step
    // has no break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
