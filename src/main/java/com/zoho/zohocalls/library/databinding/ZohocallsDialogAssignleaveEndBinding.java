/*
 * Inflates or wraps the zohocalls_dialog_assignleave_end layout and keeps its root and six child
 * views in final fields, so callers reach them without repeated lookups. Both inflate overloads
 * end in bind. bind looks up every required child by id and only then calls the private
 * constructor, so an instance exists only when all six were found. A missing child ends in a
 * NullPointerException that names its resource, and a root that is not a ConstraintLayout fails on
 * the cast.
 */
package com.zoho.zohocalls.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohocalls.library.R;

public final class ZohocallsDialogAssignleaveEndBinding implements ViewBinding {
  /**
   * Handed out only through getRoot; it is the same object as zohocallsAssignleaveEndParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout zohocallsAssignleaveEndParent;

  @NonNull
  public final ConstraintLayout zohocallsEndGroupcall;

  @NonNull
  public final ImageView zohocallsEndGroupcallIcon;

  @NonNull
  public final TextView zohocallsEndGroupcallText;

  @NonNull
  public final ConstraintLayout zohocallsLeaveGroupcall;

  @NonNull
  public final ImageView zohocallsLeaveGroupcallIcon;

  @NonNull
  public final TextView zohocallsLeaveGroupcallText;

  /**
   * Private, so bind is the only way to build an instance; it stores what it receives without
   * checks and relies on bind having already rejected nulls.
   */
  private ZohocallsDialogAssignleaveEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout zohocallsAssignleaveEndParent,
      @NonNull ConstraintLayout zohocallsEndGroupcall, @NonNull ImageView zohocallsEndGroupcallIcon,
      @NonNull TextView zohocallsEndGroupcallText,
      @NonNull ConstraintLayout zohocallsLeaveGroupcall,
      @NonNull ImageView zohocallsLeaveGroupcallIcon,
      @NonNull TextView zohocallsLeaveGroupcallText) {
    this.rootView = rootView;
    this.zohocallsAssignleaveEndParent = zohocallsAssignleaveEndParent;
    this.zohocallsEndGroupcall = zohocallsEndGroupcall;
    this.zohocallsEndGroupcallIcon = zohocallsEndGroupcallIcon;
    this.zohocallsEndGroupcallText = zohocallsEndGroupcallText;
    this.zohocallsLeaveGroupcall = zohocallsLeaveGroupcall;
    this.zohocallsLeaveGroupcallIcon = zohocallsLeaveGroupcallIcon;
    this.zohocallsLeaveGroupcallText = zohocallsLeaveGroupcallText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZohocallsDialogAssignleaveEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflated root is left detached and the caller must
    // place getRoot in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZohocallsDialogAssignleaveEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent, which bind needs for its cast; attaching is done separately below.
    View root = inflater.inflate(R.layout.zohocalls_dialog_assignleave_end, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced on the next
    // line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZohocallsDialogAssignleaveEndBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id set to
    // the first view not found, in the order checked below.
    missingId: {
      // The root is cast, not searched for, so this field and rootView refer to the same
      // ConstraintLayout.
      ConstraintLayout zohocallsAssignleaveEndParent = (ConstraintLayout) rootView;

      id = R.id.zohocalls_end_groupcall;
      // findChildViewById looks below rootView and returns null instead of throwing when nothing
      // matches, which is what lets each check jump to the error path.
      ConstraintLayout zohocallsEndGroupcall = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsEndGroupcall == null) {
        break missingId;
      }

      id = R.id.zohocalls_end_groupcall_icon;
      ImageView zohocallsEndGroupcallIcon = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsEndGroupcallIcon == null) {
        break missingId;
      }

      id = R.id.zohocalls_end_groupcall_text;
      TextView zohocallsEndGroupcallText = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsEndGroupcallText == null) {
        break missingId;
      }

      id = R.id.zohocalls_leave_groupcall;
      ConstraintLayout zohocallsLeaveGroupcall = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsLeaveGroupcall == null) {
        break missingId;
      }

      id = R.id.zohocalls_leave_groupcall_icon;
      ImageView zohocallsLeaveGroupcallIcon = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsLeaveGroupcallIcon == null) {
        break missingId;
      }

      id = R.id.zohocalls_leave_groupcall_text;
      TextView zohocallsLeaveGroupcallText = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsLeaveGroupcallText == null) {
        break missingId;
      }

      return new ZohocallsDialogAssignleaveEndBinding((ConstraintLayout) rootView,
          zohocallsAssignleaveEndParent, zohocallsEndGroupcall, zohocallsEndGroupcallIcon,
          zohocallsEndGroupcallText, zohocallsLeaveGroupcall, zohocallsLeaveGroupcallIcon,
          zohocallsLeaveGroupcallText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name,
    // so a missing end icon reports its zohocalls_end_groupcall_icon entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
