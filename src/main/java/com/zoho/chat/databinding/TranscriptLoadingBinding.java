/*
 * Wraps the transcript loading layout, whose root is a single ProgressBar. inflate inflates the
 * layout and hands the root to bind, which exposes that same view both through getRoot and as
 * chatLoadingProgress.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.chat.R;

public final class TranscriptLoadingBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar chatLoadingProgress;

  private TranscriptLoadingBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar chatLoadingProgress) {
    this.rootView = rootView;
    this.chatLoadingProgress = chatLoadingProgress;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static TranscriptLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranscriptLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transcript_loading, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException; the one-argument overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranscriptLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the progress view, so no lookup can fail here, and both fields end up
    // referring to one ProgressBar.
    ProgressBar chatLoadingProgress = (ProgressBar) rootView;

    return new TranscriptLoadingBinding((ProgressBar) rootView, chatLoadingProgress);
  }
}
