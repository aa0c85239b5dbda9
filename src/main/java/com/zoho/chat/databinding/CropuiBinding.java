/*
 * Gives typed access to the cropui layout: a PhotoCropView, a RelativeLayout named uplaction and
 * two SubTitleTextView items named profuplcancelbtn and profuplsendbtn, all under a RelativeLayout
 * root. inflate loads the layout and hands its root to bind. bind finds the four views by id in a
 * fixed order and throws at the first one missing, so an instance exists only when all four were
 * found.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.PhotoCropView;
import com.zoho.chat.ui.SubTitleTextView;

public final class CropuiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SubTitleTextView profuplcancelbtn;

  @NonNull
  public final SubTitleTextView profuplsendbtn;

  @NonNull
  public final RelativeLayout uplaction;

  @NonNull
  public final PhotoCropView userimagecropui;

  private CropuiBinding(@NonNull RelativeLayout rootView,
      @NonNull SubTitleTextView profuplcancelbtn, @NonNull SubTitleTextView profuplsendbtn,
      @NonNull RelativeLayout uplaction, @NonNull PhotoCropView userimagecropui) {
    this.rootView = rootView;
    this.profuplcancelbtn = profuplcancelbtn;
    this.profuplsendbtn = profuplsendbtn;
    this.uplaction = uplaction;
    this.userimagecropui = userimagecropui;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropuiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropuiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; attaching is left to the addView step, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cropui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropuiBinding bind(@NonNull View rootView) {
    int id;
    // The id variable tracks the current lookup so the failure path can report it.
    // profuplcancelbtn is searched first, so a layout lacking both it and userimagecropui reports
    // profuplcancelbtn.
    missingId: {
      id = R.id.profuplcancelbtn;
      SubTitleTextView profuplcancelbtn = ViewBindings.findChildViewById(rootView, id);
      if (profuplcancelbtn == null) {
        break missingId;
      }

      id = R.id.profuplsendbtn;
      SubTitleTextView profuplsendbtn = ViewBindings.findChildViewById(rootView, id);
      if (profuplsendbtn == null) {
        break missingId;
      }

      id = R.id.uplaction;
      RelativeLayout uplaction = ViewBindings.findChildViewById(rootView, id);
      if (uplaction == null) {
        break missingId;
      }

      id = R.id.userimagecropui;
      PhotoCropView userimagecropui = ViewBindings.findChildViewById(rootView, id);
      if (userimagecropui == null) {
        break missingId;
      }

      // Casting the argument to RelativeLayout throws ClassCastException if bind is given a root
      // of another type.
      return new CropuiBinding((RelativeLayout) rootView, profuplcancelbtn, profuplsendbtn,
          uplaction, userimagecropui);
    }
    // Reached only through a break, when id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
