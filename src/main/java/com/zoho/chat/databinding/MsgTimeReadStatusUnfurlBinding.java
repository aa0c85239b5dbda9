/*
 * Binds msg_time_read_status_unfurl, whose LinearLayout root must contain a read-status ImageView
 * and a time FontTextView. bind, reached directly or through either inflate overload, looks up the
 * icon, reuses the root as msgTimeReadStatusParent, looks up the time text, and either returns the
 * filled binding or throws NullPointerException naming the first ID not found.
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
import com.zoho.chat.ui.FontTextView;

public final class MsgTimeReadStatusUnfurlBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot(); callers also reach the same view through
   * msgTimeReadStatusParent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView msgReadStatusicon;

  @NonNull
  public final LinearLayout msgTimeReadStatusParent;

  @NonNull
  public final FontTextView msgTimeTextview;

  private MsgTimeReadStatusUnfurlBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView msgReadStatusicon, @NonNull LinearLayout msgTimeReadStatusParent,
      @NonNull FontTextView msgTimeTextview) {
    this.rootView = rootView;
    this.msgReadStatusicon = msgReadStatusicon;
    this.msgTimeReadStatusParent = msgTimeReadStatusParent;
    this.msgTimeTextview = msgTimeTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgTimeReadStatusUnfurlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgTimeReadStatusUnfurlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params and keeps the root detached, so that bind
    // always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.msg_time_read_status_unfurl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgTimeReadStatusUnfurlBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // Example: an unfurl root whose time label is missing passes this check, then breaks at
      // msg_time_textview, so the exception names that ID.
      id = R.id.msg_read_statusicon;
      ImageView msgReadStatusicon = ViewBindings.findChildViewById(rootView, id);
      if (msgReadStatusicon == null) {
        break missingId;
      }

      LinearLayout msgTimeReadStatusParent = (LinearLayout) rootView;

      id = R.id.msg_time_textview;
      FontTextView msgTimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (msgTimeTextview == null) {
        break missingId;
      }

      return new MsgTimeReadStatusUnfurlBinding((LinearLayout) rootView, msgReadStatusicon,
          msgTimeReadStatusParent, msgTimeTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
