/*
 * Binds the msgtype_url_audio layout but exposes only its LinearLayout root and no child views.
 * inflate builds the layout and passes the new root to bind, which checks it for null and casts
 * it.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.chat.R;

public final class MsgtypeUrlAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MsgtypeUrlAudioBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgtypeUrlAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static MsgtypeUrlAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.msgtype_url_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgtypeUrlAudioBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only guard against a null
    // root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new MsgtypeUrlAudioBinding((LinearLayout) rootView);
  }
}
