/*
 * Binds the team_view_info_window layout, whose FrameLayout root holds two ImageViews and three
 * TextViews. Instances come only from bind, either directly with an existing view or through the
 * inflate overloads. bind checks all five ids in a fixed order before building the object, so a
 * returned binding has every field non-null.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class TeamViewInfoWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageInfo;

  @NonNull
  public final ImageView pointer;

  @NonNull
  public final TextView txtInfoSubTitle;

  @NonNull
  public final TextView txtInfoTitle;

  @NonNull
  public final TextView txtInfoUpdatedTime;

  /**
   * Argument order must match the call in bind. The two ImageView parameters and the three
   * TextView parameters share types, so a swap would still compile and quietly mix up fields.
   */
  private TeamViewInfoWindowBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageInfo,
      @NonNull ImageView pointer, @NonNull TextView txtInfoSubTitle, @NonNull TextView txtInfoTitle,
      @NonNull TextView txtInfoUpdatedTime) {
    this.rootView = rootView;
    this.imageInfo = imageInfo;
    this.pointer = pointer;
    this.txtInfoSubTitle = txtInfoSubTitle;
    this.txtInfoTitle = txtInfoTitle;
    this.txtInfoUpdatedTime = txtInfoUpdatedTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamViewInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamViewInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling with attachToParent true and a null parent fails at addView. The one-argument
    // overload avoids this by always passing false.
    View root = inflater.inflate(R.layout.team_view_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamViewInfoWindowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Worked case: suppose pointer and txt_info_title are both absent. The image_info lookup
      // passes, id becomes R.id.pointer, that lookup returns null, and the exception names
      // pointer. txt_info_title is never checked.
      id = R.id.image_info;
      ImageView imageInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      id = R.id.pointer;
      ImageView pointer = ViewBindings.findChildViewById(rootView, id);
      if (pointer == null) {
        break missingId;
      }

      id = R.id.txt_info_sub_title;
      TextView txtInfoSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoSubTitle == null) {
        break missingId;
      }

      id = R.id.txt_info_title;
      TextView txtInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoTitle == null) {
        break missingId;
      }

      id = R.id.txt_info_updated_time;
      TextView txtInfoUpdatedTime = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoUpdatedTime == null) {
        break missingId;
      }

      return new TeamViewInfoWindowBinding((FrameLayout) rootView, imageInfo, pointer,
          txtInfoSubTitle, txtInfoTitle, txtInfoUpdatedTime);
    }
    // Resolving the name uses the root's Resources. The failure is raised as a
    // NullPointerException rather than returned as a null binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
