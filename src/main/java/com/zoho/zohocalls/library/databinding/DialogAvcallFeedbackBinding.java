/*
 * Binds the views of the feedback dialog layout to typed fields so callers reach them without
 * their own lookups. The layout is inflated through either inflate overload, or an existing view
 * is passed to bind. bind finds every required child by id, and the first one missing stops the
 * search and raises an exception that names it. A successful bind produces one immutable binding
 * whose fields all point into the single view tree under the CardView root. Callers then read the
 * checkboxes, the comment field, the star images and the two buttons directly from those fields.
 */
package com.zoho.zohocalls.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohocalls.library.R;

/**
 * Instances come only from bind, because the constructor is private, so every field of an existing
 * binding holds a non-null view that was found under the same root.
 */
public final class DialogAvcallFeedbackBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The container and its checkbox are bound separately, so a caller can hide the whole row
   * through the container or read the tick through the checkbox.
   */
  @NonNull
  public final LinearLayout avDoNotAskAgain;

  @NonNull
  public final CheckBox avDoNotAskAgainCheckbox;

  @NonNull
  public final LinearLayout feedbackBottomView;

  @NonNull
  public final Button feedbackBtnLater;

  @NonNull
  public final Button feedbackBtnSubmit;

  /**
   * The ten feedbackChoice checkboxes are independent fields with no grouping in this class, so
   * collecting the user's selection means checking each one in turn.
   */
  @NonNull
  public final CheckBox feedbackChoiceCallEndedUnexpectedly;

  @NonNull
  public final CheckBox feedbackChoiceCallKeptReconnecting;

  @NonNull
  public final CheckBox feedbackChoiceCouldntHearOtherSide;

  @NonNull
  public final CheckBox feedbackChoiceCouldntSeeOtherSide;

  @NonNull
  public final CheckBox feedbackChoiceIntermittentVoiceDrops;

  @NonNull
  public final ScrollView feedbackChoiceLayout;

  @NonNull
  public final EditText feedbackChoiceOptionalComments;

  @NonNull
  public final CheckBox feedbackChoiceOtherSideCantHearMe;

  @NonNull
  public final CheckBox feedbackChoiceOtherSideCantSeeMe;

  @NonNull
  public final CheckBox feedbackChoiceVideoGettingStuck;

  @NonNull
  public final CheckBox feedbackChoiceVideoIsNotClear;

  @NonNull
  public final CheckBox feedbackChoiceVoiceIsNotClear;

  @NonNull
  public final RelativeLayout feedbackContentView;

  /**
   * Refers to the same object as rootView, because bind uses the root itself for this field
   * instead of searching its children.
   */
  @NonNull
  public final CardView feedbackDialogParent;

  /**
   * The five star images are separate fields and are not linked in any way here, so any rating
   * logic must handle each one itself.
   */
  @NonNull
  public final ImageView feedbackStar1;

  @NonNull
  public final ImageView feedbackStar2;

  @NonNull
  public final ImageView feedbackStar3;

  @NonNull
  public final ImageView feedbackStar4;

  @NonNull
  public final ImageView feedbackStar5;

  @NonNull
  public final LinearLayout feedbackStarLayout;

  @NonNull
  public final TextView feedbackTitleText;

  /**
   * Only stores the references it is given, without any checks, because bind has already rejected
   * every null lookup before calling it.
   */
  private DialogAvcallFeedbackBinding(@NonNull CardView rootView,
      @NonNull LinearLayout avDoNotAskAgain, @NonNull CheckBox avDoNotAskAgainCheckbox,
      @NonNull LinearLayout feedbackBottomView, @NonNull Button feedbackBtnLater,
      @NonNull Button feedbackBtnSubmit, @NonNull CheckBox feedbackChoiceCallEndedUnexpectedly,
      @NonNull CheckBox feedbackChoiceCallKeptReconnecting,
      @NonNull CheckBox feedbackChoiceCouldntHearOtherSide,
      @NonNull CheckBox feedbackChoiceCouldntSeeOtherSide,
      @NonNull CheckBox feedbackChoiceIntermittentVoiceDrops,
      @NonNull ScrollView feedbackChoiceLayout,
      @NonNull EditText feedbackChoiceOptionalComments,
      @NonNull CheckBox feedbackChoiceOtherSideCantHearMe,
      @NonNull CheckBox feedbackChoiceOtherSideCantSeeMe,
      @NonNull CheckBox feedbackChoiceVideoGettingStuck,
      @NonNull CheckBox feedbackChoiceVideoIsNotClear,
      @NonNull CheckBox feedbackChoiceVoiceIsNotClear,
      @NonNull RelativeLayout feedbackContentView, @NonNull CardView feedbackDialogParent,
      @NonNull ImageView feedbackStar1, @NonNull ImageView feedbackStar2,
      @NonNull ImageView feedbackStar3, @NonNull ImageView feedbackStar4,
      @NonNull ImageView feedbackStar5, @NonNull LinearLayout feedbackStarLayout,
      @NonNull TextView feedbackTitleText) {
    this.rootView = rootView;
    this.avDoNotAskAgain = avDoNotAskAgain;
    this.avDoNotAskAgainCheckbox = avDoNotAskAgainCheckbox;
    this.feedbackBottomView = feedbackBottomView;
    this.feedbackBtnLater = feedbackBtnLater;
    this.feedbackBtnSubmit = feedbackBtnSubmit;
    this.feedbackChoiceCallEndedUnexpectedly = feedbackChoiceCallEndedUnexpectedly;
    this.feedbackChoiceCallKeptReconnecting = feedbackChoiceCallKeptReconnecting;
    this.feedbackChoiceCouldntHearOtherSide = feedbackChoiceCouldntHearOtherSide;
    this.feedbackChoiceCouldntSeeOtherSide = feedbackChoiceCouldntSeeOtherSide;
    this.feedbackChoiceIntermittentVoiceDrops = feedbackChoiceIntermittentVoiceDrops;
    this.feedbackChoiceLayout = feedbackChoiceLayout;
    this.feedbackChoiceOptionalComments = feedbackChoiceOptionalComments;
    this.feedbackChoiceOtherSideCantHearMe = feedbackChoiceOtherSideCantHearMe;
    this.feedbackChoiceOtherSideCantSeeMe = feedbackChoiceOtherSideCantSeeMe;
    this.feedbackChoiceVideoGettingStuck = feedbackChoiceVideoGettingStuck;
    this.feedbackChoiceVideoIsNotClear = feedbackChoiceVideoIsNotClear;
    this.feedbackChoiceVoiceIsNotClear = feedbackChoiceVoiceIsNotClear;
    this.feedbackContentView = feedbackContentView;
    this.feedbackDialogParent = feedbackDialogParent;
    this.feedbackStar1 = feedbackStar1;
    this.feedbackStar2 = feedbackStar2;
    this.feedbackStar3 = feedbackStar3;
    this.feedbackStar4 = feedbackStar4;
    this.feedbackStar5 = feedbackStar5;
    this.feedbackStarLayout = feedbackStarLayout;
    this.feedbackTitleText = feedbackTitleText;
  }

  /**
   * Returns the same CardView instance held in feedbackDialogParent.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Without a container, the inflater builds no
   * LayoutParams from the root's layout_ attributes, so the caller must set them when it adds the
   * view somewhere.
   */
  @NonNull
  public static DialogAvcallFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvcallFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent is passed only so that it can
    // supply LayoutParams for the root. Attaching is done separately below, which keeps the
    // returned root the inflated CardView rather than the parent.
    View root = inflater.inflate(R.layout.dialog_avcall_feedback, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen in bind, so a layout that lacks any required id fails here with an
    // exception rather than returning a partial binding.
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout. Each variable's declared type must match the view
   * class in the layout, or the assignment from the generic lookup throws ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public static DialogAvcallFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be named in the exception.
    int id;
    // A break from anywhere in this labeled block skips the return and falls through to the throw
    // below, with id still holding the lookup that failed.
    missingId: {
      id = R.id.av_do_not_ask_again;
      LinearLayout avDoNotAskAgain = ViewBindings.findChildViewById(rootView, id);
      // For example, if feedback_btn_later were absent, the break would run with id equal to
      // R.id.feedback_btn_later, the later lookups would never run, and only that name would
      // appear in the message. When several views are missing, only the first one in this order is
      // reported.
      if (avDoNotAskAgain == null) {
        break missingId;
      }

      id = R.id.av_do_not_ask_again_checkbox;
      CheckBox avDoNotAskAgainCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (avDoNotAskAgainCheckbox == null) {
        break missingId;
      }

      id = R.id.feedback_bottom_view;
      LinearLayout feedbackBottomView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBottomView == null) {
        break missingId;
      }

      id = R.id.feedback_btn_later;
      Button feedbackBtnLater = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBtnLater == null) {
        break missingId;
      }

      id = R.id.feedback_btn_submit;
      Button feedbackBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBtnSubmit == null) {
        break missingId;
      }

      id = R.id.feedback_choice_call_ended_unexpectedly;
      CheckBox feedbackChoiceCallEndedUnexpectedly = ViewBindings.findChildViewById(rootView, id);
      if (feedbackChoiceCallEndedUnexpectedly == null) {
        break missingId;
      }

      id = R.id.feedback_choice_call_kept_reconnecting;
      CheckBox feedbackChoiceCallKeptReconnecting = ViewBindings.findChildViewById(rootView, id);
      if (feedbackChoiceCallKeptReconnecting == null) {
        break missingId;
      }

      id = R.id.feedback_choice_couldnt_hear_other_side;
      CheckBox feedbackChoiceCouldntHearOtherSide = ViewBindings.findChildViewById(rootView, id);
      if (feedbackChoiceCouldntHearOtherSide == null) {
        break missingId;
      }

      id = R.id.feedback_choice_couldnt_see_other_side;
      CheckBox feedbackChoiceCouldntSeeOtherSide = ViewBindings.findChildViewById(rootView, id);
      if (feedbackChoiceCouldntSeeOtherSide == null) {
        break missingId;
      }

      id = R.id.feedback_choice_intermittent_voice_drops;
      CheckBox feedbackChoiceIntermittentVoiceDrops = ViewBindings.findChildViewById(rootView, id);
      if (feedbackChoiceIntermittentVoiceDrops == null) {
        break missingId;
      }

      id = R.id.feedback_choice_layout;
      ScrollView feedbackChoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackChoiceLayout == null) {
        break missingId;
      }

      id = R.id.feedback_choice_optional_comments;
      EditText feedbackChoiceOptionalComments = ViewBindings.findChildViewById(rootView, id);
      if (feedbackChoiceOptionalComments == null) {
        break missingId;
      }

      id = R.id.feedback_choice_other_side_cant_hear_me;
      CheckBox feedbackChoiceOtherSideCantHearMe = ViewBindings.findChildViewById(rootView, id);
      if (feedbackChoiceOtherSideCantHearMe == null) {
        break missingId;
      }

      id = R.id.feedback_choice_other_side_cant_see_me;
      CheckBox feedbackChoiceOtherSideCantSeeMe = ViewBindings.findChildViewById(rootView, id);
      if (feedbackChoiceOtherSideCantSeeMe == null) {
        break missingId;
      }

      id = R.id.feedback_choice_video_getting_stuck;
      CheckBox feedbackChoiceVideoGettingStuck = ViewBindings.findChildViewById(rootView, id);
      if (feedbackChoiceVideoGettingStuck == null) {
        break missingId;
      }

      id = R.id.feedback_choice_video_is_not_clear;
      CheckBox feedbackChoiceVideoIsNotClear = ViewBindings.findChildViewById(rootView, id);
      if (feedbackChoiceVideoIsNotClear == null) {
        break missingId;
      }

      id = R.id.feedback_choice_voice_is_not_clear;
      CheckBox feedbackChoiceVoiceIsNotClear = ViewBindings.findChildViewById(rootView, id);
      if (feedbackChoiceVoiceIsNotClear == null) {
        break missingId;
      }

      id = R.id.feedback_content_view;
      RelativeLayout feedbackContentView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContentView == null) {
        break missingId;
      }

      // The dialog parent is the root view itself, so it is taken by casting the root rather than
      // by searching its children. A root that is not a CardView throws ClassCastException here,
      // before the star lookups.
      CardView feedbackDialogParent = (CardView) rootView;

      id = R.id.feedback_star_1;
      ImageView feedbackStar1 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackStar1 == null) {
        break missingId;
      }

      id = R.id.feedback_star_2;
      ImageView feedbackStar2 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackStar2 == null) {
        break missingId;
      }

      id = R.id.feedback_star_3;
      ImageView feedbackStar3 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackStar3 == null) {
        break missingId;
      }

      id = R.id.feedback_star_4;
      ImageView feedbackStar4 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackStar4 == null) {
        break missingId;
      }

      id = R.id.feedback_star_5;
      ImageView feedbackStar5 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackStar5 == null) {
        break missingId;
      }

      id = R.id.feedback_star_layout;
      LinearLayout feedbackStarLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackStarLayout == null) {
        break missingId;
      }

      id = R.id.feedback_title_text;
      TextView feedbackTitleText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitleText == null) {
        break missingId;
      }

      // This is reached only when all lookups have succeeded. The root is cast again for the
      // private field, so getRoot and feedbackDialogParent return the same object.
      return new DialogAvcallFeedbackBinding((CardView) rootView, avDoNotAskAgain,
          avDoNotAskAgainCheckbox, feedbackBottomView, feedbackBtnLater, feedbackBtnSubmit,
          feedbackChoiceCallEndedUnexpectedly, feedbackChoiceCallKeptReconnecting,
          feedbackChoiceCouldntHearOtherSide, feedbackChoiceCouldntSeeOtherSide,
          feedbackChoiceIntermittentVoiceDrops, feedbackChoiceLayout,
          feedbackChoiceOptionalComments, feedbackChoiceOtherSideCantHearMe,
          feedbackChoiceOtherSideCantSeeMe, feedbackChoiceVideoGettingStuck,
          feedbackChoiceVideoIsNotClear, feedbackChoiceVoiceIsNotClear, feedbackContentView,
          feedbackDialogParent, feedbackStar1, feedbackStar2, feedbackStar3, feedbackStar4,
          feedbackStar5, feedbackStarLayout, feedbackTitleText);
    }
    // getResourceName turns the numeric id into its package:type/entry name so that the message is
    // readable. This line runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by throwing rather than by returning null, so callers of bind and
    // inflate never receive a binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
