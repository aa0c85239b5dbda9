/*
 * Binds the group call card layout: a LinearLayout root whose descendants include a card, a
 * header, topic, mode and timer texts, icons, an action area with button text and a join progress
 * bar, an included meeting attendees layout and a split line. bind looks up each child by id in a
 * fixed order, delegates the include to LayoutMeetingAttendeesBinding.bind, and reuses the root as
 * groucallCardParent. The first missing view aborts with its resource name.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class WidgetGroucallCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding of the included attendees layout; its own child views are reached through it.
   */
  @NonNull
  public final LayoutMeetingAttendeesBinding attendeesLayout;

  @NonNull
  public final FontTextView buttontext;

  @NonNull
  public final RelativeLayout cardHeader;

  /**
   * Same object as rootView, not a looked-up child; bind takes it straight from the root.
   */
  @NonNull
  public final LinearLayout groucallCardParent;

  @NonNull
  public final LinearLayout groupcallAction;

  @NonNull
  public final CardView groupcallCard;

  @NonNull
  public final FontTextView groupcallMode;

  @NonNull
  public final FontTextView groupcallTimer;

  @NonNull
  public final FontTextView groupcallTopic;

  @NonNull
  public final ImageView groupcallicon;

  @NonNull
  public final ImageView liveRoundIcon;

  @NonNull
  public final ProgressBar progressBarJoin;

  @NonNull
  public final View threadSplitLine;

  /**
   * Private and reached only from bind after every required view was found, so no field is null.
   */
  private WidgetGroucallCardBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutMeetingAttendeesBinding attendeesLayout, @NonNull FontTextView buttontext,
      @NonNull RelativeLayout cardHeader, @NonNull LinearLayout groucallCardParent,
      @NonNull LinearLayout groupcallAction, @NonNull CardView groupcallCard,
      @NonNull FontTextView groupcallMode, @NonNull FontTextView groupcallTimer,
      @NonNull FontTextView groupcallTopic, @NonNull ImageView groupcallicon,
      @NonNull ImageView liveRoundIcon, @NonNull ProgressBar progressBarJoin,
      @NonNull View threadSplitLine) {
    this.rootView = rootView;
    this.attendeesLayout = attendeesLayout;
    this.buttontext = buttontext;
    this.cardHeader = cardHeader;
    this.groucallCardParent = groucallCardParent;
    this.groupcallAction = groupcallAction;
    this.groupcallCard = groupcallCard;
    this.groupcallMode = groupcallMode;
    this.groupcallTimer = groupcallTimer;
    this.groupcallTopic = groupcallTopic;
    this.groupcallicon = groupcallicon;
    this.liveRoundIcon = liveRoundIcon;
    this.progressBarJoin = progressBarJoin;
    this.threadSplitLine = threadSplitLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetGroucallCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetGroucallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_groucall_card, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws; the inflater
    // call above never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetGroucallCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // A null lookup breaks out of this block with id still set to the failed id, which skips
    // construction.
    missingId: {
      id = R.id.attendeesLayout;
      View attendeesLayout = ViewBindings.findChildViewById(rootView, id);
      if (attendeesLayout == null) {
        break missingId;
      }
      // This runs only after the include's root was found. An exception from the nested bind
      // propagates and stops the remaining lookups.
      LayoutMeetingAttendeesBinding binding_attendeesLayout = LayoutMeetingAttendeesBinding.bind(attendeesLayout);

      id = R.id.buttontext;
      FontTextView buttontext = ViewBindings.findChildViewById(rootView, id);
      if (buttontext == null) {
        break missingId;
      }

      id = R.id.card_header;
      RelativeLayout cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      // This step needs no lookup and cannot fail, so id is not reassigned. A root that is not a
      // LinearLayout throws ClassCastException here, before groupcallAction is checked.
      LinearLayout groucallCardParent = (LinearLayout) rootView;

      id = R.id.groupcallAction;
      LinearLayout groupcallAction = ViewBindings.findChildViewById(rootView, id);
      if (groupcallAction == null) {
        break missingId;
      }

      id = R.id.groupcall_card;
      CardView groupcallCard = ViewBindings.findChildViewById(rootView, id);
      if (groupcallCard == null) {
        break missingId;
      }

      id = R.id.groupcallMode;
      FontTextView groupcallMode = ViewBindings.findChildViewById(rootView, id);
      if (groupcallMode == null) {
        break missingId;
      }

      id = R.id.groupcallTimer;
      FontTextView groupcallTimer = ViewBindings.findChildViewById(rootView, id);
      if (groupcallTimer == null) {
        break missingId;
      }

      id = R.id.groupcallTopic;
      FontTextView groupcallTopic = ViewBindings.findChildViewById(rootView, id);
      if (groupcallTopic == null) {
        break missingId;
      }

      id = R.id.groupcallicon;
      ImageView groupcallicon = ViewBindings.findChildViewById(rootView, id);
      if (groupcallicon == null) {
        break missingId;
      }

      id = R.id.live_round_icon;
      ImageView liveRoundIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveRoundIcon == null) {
        break missingId;
      }

      // The join progress bar is required like the other views, so a layout without
      // progressBar_join fails here even if everything before it was found.
      id = R.id.progressBar_join;
      ProgressBar progressBarJoin = ViewBindings.findChildViewById(rootView, id);
      if (progressBarJoin == null) {
        break missingId;
      }

      id = R.id.thread_split_line;
      View threadSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (threadSplitLine == null) {
        break missingId;
      }

      // rootView is passed again alongside groucallCardParent, so both fields hold the same
      // LinearLayout.
      return new WidgetGroucallCardBinding((LinearLayout) rootView, binding_attendeesLayout,
          buttontext, cardHeader, groucallCardParent, groupcallAction, groupcallCard, groupcallMode,
          groupcallTimer, groupcallTopic, groupcallicon, liveRoundIcon, progressBarJoin,
          threadSplitLine);
    }
    // For example, if only thread_split_line is absent, every earlier check passes and the message
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
