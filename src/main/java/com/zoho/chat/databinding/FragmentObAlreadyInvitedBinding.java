/*
 * Binds the views of the fragment_ob_already_invited layout into typed final fields, so callers
 * reach them without their own lookups. Either inflate overload inflates the layout and passes the
 * root to bind. bind finds five child views by id and throws if any is absent; it can also be
 * called on a root inflated elsewhere.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class FragmentObAlreadyInvitedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView desc1;

  @NonNull
  public final Button findBtn;

  @NonNull
  public final RelativeLayout resendBtn;

  @NonNull
  public final ProgressBar resendBtnProgress;

  @NonNull
  public final FontTextView resendBtnText;

  private FragmentObAlreadyInvitedBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView desc1, @NonNull Button findBtn, @NonNull RelativeLayout resendBtn,
      @NonNull ProgressBar resendBtnProgress, @NonNull FontTextView resendBtnText) {
    this.rootView = rootView;
    this.desc1 = desc1;
    this.findBtn = findBtn;
    this.resendBtn = resendBtn;
    this.resendBtnProgress = resendBtnProgress;
    this.resendBtnText = resendBtnText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObAlreadyInvitedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObAlreadyInvitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater builds layout params from it
    // without attaching. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ob_already_invited, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObAlreadyInvitedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it holds the id that failed, for
      // example resend_btn when desc1 and find_btn were both found.
      id = R.id.desc1;
      FontTextView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.find_btn;
      Button findBtn = ViewBindings.findChildViewById(rootView, id);
      if (findBtn == null) {
        break missingId;
      }

      id = R.id.resend_btn;
      RelativeLayout resendBtn = ViewBindings.findChildViewById(rootView, id);
      if (resendBtn == null) {
        break missingId;
      }

      id = R.id.resend_btn_progress;
      ProgressBar resendBtnProgress = ViewBindings.findChildViewById(rootView, id);
      if (resendBtnProgress == null) {
        break missingId;
      }

      id = R.id.resend_btn_text;
      FontTextView resendBtnText = ViewBindings.findChildViewById(rootView, id);
      if (resendBtnText == null) {
        break missingId;
      }

      return new FragmentObAlreadyInvitedBinding((RelativeLayout) rootView, desc1, findBtn,
          resendBtn, resendBtnProgress, resendBtnText);
    }
    // Reaching here always ends in the exception, which names the failing id by its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
