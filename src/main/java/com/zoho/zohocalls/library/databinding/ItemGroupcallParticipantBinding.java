/*
 * Wraps a view tree built from the item_groupcall_participant layout so callers reach its name,
 * subtext, photo, icon and status views through typed fields instead of repeated lookups. Both
 * inflate overloads create the tree and pass it to bind. bind resolves each child by ID and is the
 * only path into the private constructor. If any required child is absent, bind throws before a
 * binding exists, so a returned instance has every field set.
 */
package com.zoho.zohocalls.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohocalls.library.R;

/**
 * All fields are final references into the tree returned by getRoot(), so binding a different tree
 * needs a new instance from bind.
 */
public final class ItemGroupcallParticipantBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot(), which returns it already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView guestTextView;

  @NonNull
  public final ImageView hostIcon;

  @NonNull
  public final TextView participantName;

  @NonNull
  public final TableLayout participantNameLayout;

  @NonNull
  public final ImageView participantPhoto;

  @NonNull
  public final TextView participantSubtext;

  @NonNull
  public final ImageView ringingIcon;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final RelativeLayout statusLayout;

  /**
   * bind sets this to the very object passed as rootView, taken by cast rather than looked up by
   * ID, so it and getRoot() return the same view.
   */
  @NonNull
  public final ConstraintLayout zohocallsParticipantsParent;

  /**
   * Private and without checks of its own, so it relies on bind having already rejected every null
   * view.
   */
  private ItemGroupcallParticipantBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView guestTextView, @NonNull ImageView hostIcon,
      @NonNull TextView participantName, @NonNull TableLayout participantNameLayout,
      @NonNull ImageView participantPhoto, @NonNull TextView participantSubtext,
      @NonNull ImageView ringingIcon, @NonNull ImageView statusIcon,
      @NonNull RelativeLayout statusLayout,
      @NonNull ConstraintLayout zohocallsParticipantsParent) {
    this.rootView = rootView;
    this.guestTextView = guestTextView;
    this.hostIcon = hostIcon;
    this.participantName = participantName;
    this.participantNameLayout = participantNameLayout;
    this.participantPhoto = participantPhoto;
    this.participantSubtext = participantSubtext;
    this.ringingIcon = ringingIcon;
    this.statusIcon = statusIcon;
    this.statusLayout = statusLayout;
    this.zohocallsParticipantsParent = zohocallsParticipantsParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's layout_ attributes have no container to apply to
   * and the result is attached nowhere. Use the three-argument form when the view goes into a
   * ViewGroup.
   */
  @NonNull
  public static ItemGroupcallParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupcallParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards lets parent supply layout parameters during
    // inflation without the inflater attaching it. With attachToParent true, parent must be
    // non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_groupcall_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing child, and ClassCastException if rootView
   * is not a ConstraintLayout. It inflates nothing, so it can also wrap a view that is already in
   * a hierarchy.
   */
  @NonNull
  public static ItemGroupcallParticipantBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so when a lookup returns null and break leaves the block,
    // it still holds the ID that failed. The checks run in field order, so only the first missing
    // view is ever reported.
    missingId: {
      id = R.id.guest_text_view;
      TextView guestTextView = ViewBindings.findChildViewById(rootView, id);
      if (guestTextView == null) {
        break missingId;
      }

      id = R.id.host_icon;
      ImageView hostIcon = ViewBindings.findChildViewById(rootView, id);
      if (hostIcon == null) {
        break missingId;
      }

      id = R.id.participant_name;
      TextView participantName = ViewBindings.findChildViewById(rootView, id);
      if (participantName == null) {
        break missingId;
      }

      id = R.id.participant_name_layout;
      TableLayout participantNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (participantNameLayout == null) {
        break missingId;
      }

      id = R.id.participant_photo;
      ImageView participantPhoto = ViewBindings.findChildViewById(rootView, id);
      if (participantPhoto == null) {
        break missingId;
      }

      id = R.id.participant_subtext;
      TextView participantSubtext = ViewBindings.findChildViewById(rootView, id);
      if (participantSubtext == null) {
        break missingId;
      }

      id = R.id.ringing_icon;
      ImageView ringingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ringingIcon == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_layout;
      RelativeLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      // The root is not searched for by ID; only its descendants are, so the root is reused here
      // by cast.
      ConstraintLayout zohocallsParticipantsParent = (ConstraintLayout) rootView;

      return new ItemGroupcallParticipantBinding((ConstraintLayout) rootView, guestTextView,
          hostIcon, participantName, participantNameLayout, participantPhoto, participantSubtext,
          ringingIcon, statusIcon, statusLayout, zohocallsParticipantsParent);
    }
    // Reached only through a break. For example, if guest_text_view and status_layout are both
    // absent, id still holds guest_text_view, so only that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
