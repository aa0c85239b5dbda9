/*
 * Gives typed access to the views of a primetime card layout: a card container, an image and icon,
 * a join button, live and time labels, a title and message, and a viewer count with its icon.
 * inflate builds the tree from the layout resource, can attach it to a parent, and always finishes
 * in bind. bind checks fourteen required children one after another and stops at the first that is
 * absent. The root itself is not looked up; it fills both rootView and primetimeParent. Only bind
 * calls the private constructor, so a returned binding never holds a null view.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class WidgetPrimetimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView curvedCardView;

  @NonNull
  public final ConstraintLayout primetimeContainer;

  @NonNull
  public final ConstraintLayout primetimeDataParent;

  @NonNull
  public final ImageView primetimeIcon;

  @NonNull
  public final ImageView primetimeImage;

  @NonNull
  public final Button primetimeJoinButton;

  @NonNull
  public final LinearLayout primetimeJoinButtonParent;

  @NonNull
  public final FontTextView primetimeLiveText;

  @NonNull
  public final FontTextView primetimeMsg;

  /**
   * Set to the same object as rootView and getRoot(), not to a separately found child.
   */
  @NonNull
  public final LinearLayout primetimeParent;

  @NonNull
  public final FontTextView primetimeTime;

  @NonNull
  public final FontTextView primetimeTitle;

  @NonNull
  public final FontTextView primetimeViewersCount;

  @NonNull
  public final ConstraintLayout primetimeViewersCountParent;

  @NonNull
  public final ImageView primetimeViewersIcon;

  /**
   * Parameter order matches the field order, and bind's call must follow it exactly. Several
   * neighbours share a type, such as the FontTextView and ConstraintLayout groups, so a swapped
   * argument would still compile but wire the wrong view.
   */
  private WidgetPrimetimeBinding(@NonNull LinearLayout rootView,
      @NonNull CardView curvedCardView, @NonNull ConstraintLayout primetimeContainer,
      @NonNull ConstraintLayout primetimeDataParent, @NonNull ImageView primetimeIcon,
      @NonNull ImageView primetimeImage, @NonNull Button primetimeJoinButton,
      @NonNull LinearLayout primetimeJoinButtonParent, @NonNull FontTextView primetimeLiveText,
      @NonNull FontTextView primetimeMsg, @NonNull LinearLayout primetimeParent,
      @NonNull FontTextView primetimeTime, @NonNull FontTextView primetimeTitle,
      @NonNull FontTextView primetimeViewersCount,
      @NonNull ConstraintLayout primetimeViewersCountParent,
      @NonNull ImageView primetimeViewersIcon) {
    this.rootView = rootView;
    this.curvedCardView = curvedCardView;
    this.primetimeContainer = primetimeContainer;
    this.primetimeDataParent = primetimeDataParent;
    this.primetimeIcon = primetimeIcon;
    this.primetimeImage = primetimeImage;
    this.primetimeJoinButton = primetimeJoinButton;
    this.primetimeJoinButtonParent = primetimeJoinButtonParent;
    this.primetimeLiveText = primetimeLiveText;
    this.primetimeMsg = primetimeMsg;
    this.primetimeParent = primetimeParent;
    this.primetimeTime = primetimeTime;
    this.primetimeTitle = primetimeTitle;
    this.primetimeViewersCount = primetimeViewersCount;
    this.primetimeViewersCountParent = primetimeViewersCountParent;
    this.primetimeViewersIcon = primetimeViewersIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPrimetimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPrimetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument only stops the inflater from adding root itself; the addView below does
    // that when asked. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.widget_primetime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPrimetimeBinding bind(@NonNull View rootView) {
    // On the first missing view, the block is left with its ID in id.
    int id;
    // The labelled block lets every lookup exit to one shared error path. For example, if
    // curved_card_view and primetime_container resolve but primetime_data_parent does not, id
    // holds primetime_data_parent, the rest are never searched, and the exception names that ID.
    missingId: {
      CardView curvedCardView = ViewBindings.findChildViewById(rootView, R.id.curved_card_view);
      if (curvedCardView == null) {
        id = R.id.curved_card_view;
        break missingId;
      }
      ConstraintLayout primetimeContainer = ViewBindings.findChildViewById(rootView, R.id.primetime_container);
      if (primetimeContainer == null) {
        id = R.id.primetime_container;
        break missingId;
      }
      ConstraintLayout primetimeDataParent = ViewBindings.findChildViewById(rootView, R.id.primetime_data_parent);
      if (primetimeDataParent == null) {
        id = R.id.primetime_data_parent;
        break missingId;
      }
      ImageView primetimeIcon = ViewBindings.findChildViewById(rootView, R.id.primetime_icon);
      if (primetimeIcon == null) {
        id = R.id.primetime_icon;
        break missingId;
      }
      ImageView primetimeImage = ViewBindings.findChildViewById(rootView, R.id.primetime_image);
      if (primetimeImage == null) {
        id = R.id.primetime_image;
        break missingId;
      }
      Button primetimeJoinButton = ViewBindings.findChildViewById(rootView, R.id.primetime_join_button);
      if (primetimeJoinButton == null) {
        id = R.id.primetime_join_button;
        break missingId;
      }
      LinearLayout primetimeJoinButtonParent = ViewBindings.findChildViewById(rootView, R.id.primetime_join_button_parent);
      if (primetimeJoinButtonParent == null) {
        id = R.id.primetime_join_button_parent;
        break missingId;
      }
      FontTextView primetimeLiveText = ViewBindings.findChildViewById(rootView, R.id.primetime_live_text);
      if (primetimeLiveText == null) {
        id = R.id.primetime_live_text;
        break missingId;
      }
      FontTextView primetimeMsg = ViewBindings.findChildViewById(rootView, R.id.primetime_msg);
      if (primetimeMsg == null) {
        id = R.id.primetime_msg;
        break missingId;
      }
      // This value comes from a cast of the root rather than a lookup, so it needs no null check.
      // A root that is not a LinearLayout throws a ClassCastException here, before the later
      // lookups run.
      LinearLayout primetimeParent = (LinearLayout) rootView;
      FontTextView primetimeTime = ViewBindings.findChildViewById(rootView, R.id.primetime_time);
      if (primetimeTime == null) {
        id = R.id.primetime_time;
        break missingId;
      }
      FontTextView primetimeTitle = ViewBindings.findChildViewById(rootView, R.id.primetime_title);
      if (primetimeTitle == null) {
        id = R.id.primetime_title;
        break missingId;
      }
      FontTextView primetimeViewersCount = ViewBindings.findChildViewById(rootView, R.id.primetime_viewers_count);
      if (primetimeViewersCount == null) {
        id = R.id.primetime_viewers_count;
        break missingId;
      }
      ConstraintLayout primetimeViewersCountParent = ViewBindings.findChildViewById(rootView, R.id.primetime_viewers_count_parent);
      if (primetimeViewersCountParent == null) {
        id = R.id.primetime_viewers_count_parent;
        break missingId;
      }
      ImageView primetimeViewersIcon = ViewBindings.findChildViewById(rootView, R.id.primetime_viewers_icon);
      if (primetimeViewersIcon == null) {
        id = R.id.primetime_viewers_icon;
        break missingId;
      }
      // rootView is cast again here for the rootView field, so that field and primetimeParent
      // refer to one object.
      return new WidgetPrimetimeBinding((LinearLayout) rootView, curvedCardView, primetimeContainer,
          primetimeDataParent, primetimeIcon, primetimeImage, primetimeJoinButton,
          primetimeJoinButtonParent, primetimeLiveText, primetimeMsg, primetimeParent, primetimeTime,
          primetimeTitle, primetimeViewersCount, primetimeViewersCountParent, primetimeViewersIcon);
    }
    // Reached only through a break, so id is always set here, to the first required view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
