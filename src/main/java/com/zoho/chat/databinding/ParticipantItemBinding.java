/*
 * Binds the participant_item layout to typed fields: a guideline, an image, two text views and the
 * root ConstraintLayout itself. inflate creates the tree and calls bind. bind looks up each child
 * by ID and exposes the root twice, as getRoot and as participantItemList. It throws when a
 * required child is missing.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ParticipantItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline participantInfoGuidLine;

  @NonNull
  public final ImageView participantInfoImage;

  @NonNull
  public final TextView participantInfoName;

  @NonNull
  public final ConstraintLayout participantItemList;

  @NonNull
  public final TextView participantTime;

  private ParticipantItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline participantInfoGuidLine, @NonNull ImageView participantInfoImage,
      @NonNull TextView participantInfoName, @NonNull ConstraintLayout participantItemList,
      @NonNull TextView participantTime) {
    this.rootView = rootView;
    this.participantInfoGuidLine = participantInfoGuidLine;
    this.participantInfoImage = participantInfoImage;
    this.participantInfoName = participantInfoName;
    this.participantItemList = participantItemList;
    this.participantTime = participantTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParticipantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParticipantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters. The explicit
    // addView below does the attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.participant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParticipantItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id. A break therefore leaves id naming the first missing
    // child, and any lookups after it are skipped.
    missingId: {
      id = R.id.participant_info_guid_line;
      Guideline participantInfoGuidLine = ViewBindings.findChildViewById(rootView, id);
      if (participantInfoGuidLine == null) {
        break missingId;
      }

      id = R.id.participant_info_image;
      ImageView participantInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (participantInfoImage == null) {
        break missingId;
      }

      id = R.id.participant_info_name;
      TextView participantInfoName = ViewBindings.findChildViewById(rootView, id);
      if (participantInfoName == null) {
        break missingId;
      }

      // participantItemList is the root view itself rather than a child, so no lookup is done and
      // id is left unchanged. This step cannot report a missing view, but the cast throws a
      // ClassCastException if the root is another view type.
      ConstraintLayout participantItemList = (ConstraintLayout) rootView;

      id = R.id.participant_time;
      TextView participantTime = ViewBindings.findChildViewById(rootView, id);
      if (participantTime == null) {
        break missingId;
      }

      // The first and fifth constructor arguments are the same object. Changes made through
      // participantItemList therefore affect the view returned by getRoot.
      return new ParticipantItemBinding((ConstraintLayout) rootView, participantInfoGuidLine,
          participantInfoImage, participantInfoName, participantItemList, participantTime);
    }
    // If participant_time is the first view missing, id still holds R.id.participant_time, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
