/*
 * Binds the channel loading layout. inflate creates R.layout.channelloading, and bind finds its
 * TextView and ProgressBar by id, throwing with the id's name if either is absent, before pairing
 * them with the RelativeLayout root.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ChannelloadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ProgressBar progressBar1;

  private ChannelloadingBinding(@NonNull RelativeLayout rootView, @NonNull TextView infoText,
      @NonNull ProgressBar progressBar1) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.progressBar1 = progressBar1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelloadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.channelloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelloadingBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its id can be reported.
    int id;
    // info_text is checked before progressBar1, so when both are missing the message names
    // info_text.
    missingId: {
      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      // The cast means a root that is not a RelativeLayout throws ClassCastException here, even
      // though both children were found.
      return new ChannelloadingBinding((RelativeLayout) rootView, infoText, progressBar1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
