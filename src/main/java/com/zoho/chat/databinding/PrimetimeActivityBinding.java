/*
 * Holds typed references to the views of the primetime_activity layout, so callers need no
 * findViewById calls of their own. inflate builds the view tree from R.layout.primetime_activity
 * and passes its root to bind. bind looks up every required child ID in a fixed order and, only
 * when all are found, hands them to the private constructor, which stores each in a final field.
 * The root must be a ConstraintLayout and is kept twice, as rootView for getRoot and as
 * ptViewerParent. A missing ID ends bind with a NullPointerException naming that resource, so a
 * built binding has no null fields.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

/**
 * Instances are immutable: every field is final and set once in the constructor, and the
 * constructor is private, so bind is the only way to obtain one.
 */
public final class PrimetimeActivityBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object stored in ptViewerParent,
   * because bind casts the view it was given and passes it for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Back image, found by R.id.pt_viewer_back_btn; its RelativeLayout container below is a separate
   * required field with its own ID, so the layout must define both.
   */
  @NonNull
  public final ImageView ptViewerBackBtn;

  @NonNull
  public final RelativeLayout ptViewerBackBtnParent;

  @NonNull
  public final ImageView ptViewerFrameImg;

  /**
   * The header leave control is typed as the app's FontTextView, not as a Button. bind assigns its
   * lookup to that type, so the view with this ID in the layout must be a FontTextView.
   */
  @NonNull
  public final FontTextView ptViewerHeaderLeaveBtn;

  @NonNull
  public final RelativeLayout ptViewerHeaderParent;

  @NonNull
  public final ImageView ptViewerInfoIcon;

  @NonNull
  public final LinearLayout ptViewerInfoParent;

  /**
   * Unlike the other text fields this one is a plain TextView, matching the type bind requests for
   * R.id.pt_viewer_info_txt, so any TextView subclass at that ID satisfies the lookup.
   */
  @NonNull
  public final TextView ptViewerInfoTxt;

  @NonNull
  public final LinearLayout ptViewerLiveParent;

  /**
   * The live timer and live text are looked up separately from their LinearLayout container
   * ptViewerLiveParent; this class writes no text to either.
   */
  @NonNull
  public final FontTextView ptViewerLiveTimer;

  @NonNull
  public final FontTextView ptViewerLiveTxt;

  @NonNull
  public final ImageView ptViewerLoadingImg;

  /**
   * The loading image, progress bar, text and their RelativeLayout container are four independent
   * fields; this class sets no visibility on them, so showing or hiding the group is left to
   * whoever holds the binding.
   */
  @NonNull
  public final RelativeLayout ptViewerLoadingParent;

  @NonNull
  public final ProgressBar ptViewerLoadingProgress;

  @NonNull
  public final FontTextView ptViewerLoadingTxt;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this is identical to getRoot's
   * result and changes made through either affect the same view.
   */
  @NonNull
  public final ConstraintLayout ptViewerParent;

  @NonNull
  public final FontTextView ptViewerParticipantsCount;

  @NonNull
  public final ImageView ptViewerParticipantsImg;

  @NonNull
  public final LinearLayout ptViewerParticipantsParent;

  /**
   * AspectRatioFrameLayout comes from the ExoPlayer UI library; it is a FrameLayout that sizes
   * itself to keep a set width-to-height ratio.
   */
  @NonNull
  public final AspectRatioFrameLayout ptViewerPlayerParent;

  @NonNull
  public final ConstraintLayout ptViewerPromptContent;

  /**
   * The two prompt buttons are plain Buttons, while the header and start leave controls are
   * FontTextViews, so the two kinds expose different view types.
   */
  @NonNull
  public final Button ptViewerPromptNbtn;

  /**
   * The prompt container is a ConstraintLayout nested under the root and found by its own ID,
   * unlike ptViewerParent, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout ptViewerPromptParent;

  @NonNull
  public final Button ptViewerPromptPbtn;

  @NonNull
  public final FontTextView ptViewerPromptTitle;

  @NonNull
  public final FontTextView ptViewerPromptTxt;

  /**
   * Start-screen group: its content, icon, titles, subtitles, leave control and background image
   * are each separate required views; none is optional, so removing any of them from the layout
   * makes bind throw.
   */
  @NonNull
  public final LinearLayout ptViewerStartContent;

  @NonNull
  public final ImageView ptViewerStartIcon;

  @NonNull
  public final FontTextView ptViewerStartLeaveBtn;

  @NonNull
  public final LinearLayout ptViewerStartLeaveParent;

  @NonNull
  public final FontTextView ptViewerStartSubtitle1;

  @NonNull
  public final FontTextView ptViewerStartSubtitle2;

  @NonNull
  public final FontTextView ptViewerStartTitle;

  @NonNull
  public final ImageView ptViewerStartbg;

  @NonNull
  public final RelativeLayout ptViewerStartendParent;

  @NonNull
  public final LinearLayout ptViewerStreamingDetailsParent;

  @NonNull
  public final ImageView ptViewerStreamingHostDp;

  @NonNull
  public final FontTextView ptViewerStreamingHostName;

  @NonNull
  public final RelativeLayout ptViewerStreamingHostParent;

  @NonNull
  public final RelativeLayout ptViewerStreamingParent;

  @NonNull
  public final FontTextView ptViewerStreamingTitle;

  /**
   * TextureView is a standard Android view that displays a content stream such as video frames;
   * this class only stores the reference and sets no listener on it.
   */
  @NonNull
  public final TextureView ptViewerTextureView;

  /**
   * Called only from bind, after each argument has been checked non-null. Many parameters share a
   * type (FontTextView, ImageView, LinearLayout), so swapping two of them here or in bind's call
   * still compiles and silently binds the wrong views.
   */
  private PrimetimeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ptViewerBackBtn, @NonNull RelativeLayout ptViewerBackBtnParent,
      @NonNull ImageView ptViewerFrameImg, @NonNull FontTextView ptViewerHeaderLeaveBtn,
      @NonNull RelativeLayout ptViewerHeaderParent, @NonNull ImageView ptViewerInfoIcon,
      @NonNull LinearLayout ptViewerInfoParent, @NonNull TextView ptViewerInfoTxt,
      @NonNull LinearLayout ptViewerLiveParent, @NonNull FontTextView ptViewerLiveTimer,
      @NonNull FontTextView ptViewerLiveTxt, @NonNull ImageView ptViewerLoadingImg,
      @NonNull RelativeLayout ptViewerLoadingParent, @NonNull ProgressBar ptViewerLoadingProgress,
      @NonNull FontTextView ptViewerLoadingTxt, @NonNull ConstraintLayout ptViewerParent,
      @NonNull FontTextView ptViewerParticipantsCount, @NonNull ImageView ptViewerParticipantsImg,
      @NonNull LinearLayout ptViewerParticipantsParent,
      @NonNull AspectRatioFrameLayout ptViewerPlayerParent,
      @NonNull ConstraintLayout ptViewerPromptContent, @NonNull Button ptViewerPromptNbtn,
      @NonNull ConstraintLayout ptViewerPromptParent, @NonNull Button ptViewerPromptPbtn,
      @NonNull FontTextView ptViewerPromptTitle, @NonNull FontTextView ptViewerPromptTxt,
      @NonNull LinearLayout ptViewerStartContent, @NonNull ImageView ptViewerStartIcon,
      @NonNull FontTextView ptViewerStartLeaveBtn, @NonNull LinearLayout ptViewerStartLeaveParent,
      @NonNull FontTextView ptViewerStartSubtitle1, @NonNull FontTextView ptViewerStartSubtitle2,
      @NonNull FontTextView ptViewerStartTitle, @NonNull ImageView ptViewerStartbg,
      @NonNull RelativeLayout ptViewerStartendParent,
      @NonNull LinearLayout ptViewerStreamingDetailsParent,
      @NonNull ImageView ptViewerStreamingHostDp, @NonNull FontTextView ptViewerStreamingHostName,
      @NonNull RelativeLayout ptViewerStreamingHostParent,
      @NonNull RelativeLayout ptViewerStreamingParent, @NonNull FontTextView ptViewerStreamingTitle,
      @NonNull TextureView ptViewerTextureView) {
    this.rootView = rootView;
    this.ptViewerBackBtn = ptViewerBackBtn;
    this.ptViewerBackBtnParent = ptViewerBackBtnParent;
    this.ptViewerFrameImg = ptViewerFrameImg;
    this.ptViewerHeaderLeaveBtn = ptViewerHeaderLeaveBtn;
    this.ptViewerHeaderParent = ptViewerHeaderParent;
    this.ptViewerInfoIcon = ptViewerInfoIcon;
    this.ptViewerInfoParent = ptViewerInfoParent;
    this.ptViewerInfoTxt = ptViewerInfoTxt;
    this.ptViewerLiveParent = ptViewerLiveParent;
    this.ptViewerLiveTimer = ptViewerLiveTimer;
    this.ptViewerLiveTxt = ptViewerLiveTxt;
    this.ptViewerLoadingImg = ptViewerLoadingImg;
    this.ptViewerLoadingParent = ptViewerLoadingParent;
    this.ptViewerLoadingProgress = ptViewerLoadingProgress;
    this.ptViewerLoadingTxt = ptViewerLoadingTxt;
    this.ptViewerParent = ptViewerParent;
    this.ptViewerParticipantsCount = ptViewerParticipantsCount;
    this.ptViewerParticipantsImg = ptViewerParticipantsImg;
    this.ptViewerParticipantsParent = ptViewerParticipantsParent;
    this.ptViewerPlayerParent = ptViewerPlayerParent;
    this.ptViewerPromptContent = ptViewerPromptContent;
    this.ptViewerPromptNbtn = ptViewerPromptNbtn;
    this.ptViewerPromptParent = ptViewerPromptParent;
    this.ptViewerPromptPbtn = ptViewerPromptPbtn;
    this.ptViewerPromptTitle = ptViewerPromptTitle;
    this.ptViewerPromptTxt = ptViewerPromptTxt;
    this.ptViewerStartContent = ptViewerStartContent;
    this.ptViewerStartIcon = ptViewerStartIcon;
    this.ptViewerStartLeaveBtn = ptViewerStartLeaveBtn;
    this.ptViewerStartLeaveParent = ptViewerStartLeaveParent;
    this.ptViewerStartSubtitle1 = ptViewerStartSubtitle1;
    this.ptViewerStartSubtitle2 = ptViewerStartSubtitle2;
    this.ptViewerStartTitle = ptViewerStartTitle;
    this.ptViewerStartbg = ptViewerStartbg;
    this.ptViewerStartendParent = ptViewerStartendParent;
    this.ptViewerStreamingDetailsParent = ptViewerStreamingDetailsParent;
    this.ptViewerStreamingHostDp = ptViewerStreamingHostDp;
    this.ptViewerStreamingHostName = ptViewerStreamingHostName;
    this.ptViewerStreamingHostParent = ptViewerStreamingHostParent;
    this.ptViewerStreamingParent = ptViewerStreamingParent;
    this.ptViewerStreamingTitle = ptViewerStreamingTitle;
    this.ptViewerTextureView = ptViewerTextureView;
  }

  /**
   * Returns the ConstraintLayout passed to bind; the return type narrows ViewBinding's View, so
   * callers can use ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): with no parent, the inflater does not generate
   * LayoutParams from the layout root's layout_ attributes.
   */
  @NonNull
  public static PrimetimeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null,
   * because it is dereferenced for addView.
   */
  @NonNull
  public static PrimetimeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, even when attaching. A non-null parent still lets the inflater
    // build the root's LayoutParams from the XML. Attaching through the inflater would instead
    // return the parent, so the view is added explicitly below and bind receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.primetime_activity, parent, false);
    if (attachToParent) {
      // Adds the inflated root as the last child of parent, carrying the LayoutParams generated
      // above.
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing ID throws when the view has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView with ViewBindings.findChildViewById and builds the
   * binding. rootView must be the ConstraintLayout root of a tree that defines all the IDs below.
   */
  @NonNull
  public static PrimetimeActivityBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is declared outside the labeled block so that,
    // after a break, it still names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; the block itself
    // ends in a return, so the throw is reached only through a break.
    missingId: {
      id = R.id.pt_viewer_back_btn;
      // The generic lookup result is cast to the declared variable type on assignment, so a view
      // of the wrong class at this ID fails with ClassCastException here rather than with the
      // missing-ID exception.
      ImageView ptViewerBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerBackBtn == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of the ID names, and only the first missing one is
      // reported. For example, if both pt_viewer_info_txt and pt_viewer_texture_view are absent,
      // the message names pt_viewer_info_txt and the texture view is never searched.
      id = R.id.pt_viewer_back_btn_parent;
      RelativeLayout ptViewerBackBtnParent = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerBackBtnParent == null) {
        break missingId;
      }

      id = R.id.pt_viewer_frame_img;
      ImageView ptViewerFrameImg = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerFrameImg == null) {
        break missingId;
      }

      id = R.id.pt_viewer_header_leave_btn;
      FontTextView ptViewerHeaderLeaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerHeaderLeaveBtn == null) {
        break missingId;
      }

      id = R.id.pt_viewer_header_parent;
      RelativeLayout ptViewerHeaderParent = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerHeaderParent == null) {
        break missingId;
      }

      id = R.id.pt_viewer_info_icon;
      ImageView ptViewerInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerInfoIcon == null) {
        break missingId;
      }

      id = R.id.pt_viewer_info_parent;
      LinearLayout ptViewerInfoParent = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerInfoParent == null) {
        break missingId;
      }

      id = R.id.pt_viewer_info_txt;
      TextView ptViewerInfoTxt = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerInfoTxt == null) {
        break missingId;
      }

      id = R.id.pt_viewer_live_parent;
      LinearLayout ptViewerLiveParent = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerLiveParent == null) {
        break missingId;
      }

      id = R.id.pt_viewer_live_timer;
      FontTextView ptViewerLiveTimer = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerLiveTimer == null) {
        break missingId;
      }

      id = R.id.pt_viewer_live_txt;
      FontTextView ptViewerLiveTxt = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerLiveTxt == null) {
        break missingId;
      }

      id = R.id.pt_viewer_loading_img;
      ImageView ptViewerLoadingImg = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerLoadingImg == null) {
        break missingId;
      }

      id = R.id.pt_viewer_loading_parent;
      RelativeLayout ptViewerLoadingParent = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerLoadingParent == null) {
        break missingId;
      }

      id = R.id.pt_viewer_loading_progress;
      ProgressBar ptViewerLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerLoadingProgress == null) {
        break missingId;
      }

      id = R.id.pt_viewer_loading_txt;
      FontTextView ptViewerLoadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerLoadingTxt == null) {
        break missingId;
      }

      // The root's entry is filled from rootView itself rather than by a child lookup. If rootView
      // is not a ConstraintLayout, this cast throws ClassCastException and no missing-ID message
      // is produced.
      ConstraintLayout ptViewerParent = (ConstraintLayout) rootView;

      id = R.id.pt_viewer_participants_count;
      FontTextView ptViewerParticipantsCount = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerParticipantsCount == null) {
        break missingId;
      }

      id = R.id.pt_viewer_participants_img;
      ImageView ptViewerParticipantsImg = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerParticipantsImg == null) {
        break missingId;
      }

      id = R.id.pt_viewer_participants_parent;
      LinearLayout ptViewerParticipantsParent = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerParticipantsParent == null) {
        break missingId;
      }

      id = R.id.pt_viewer_player_parent;
      AspectRatioFrameLayout ptViewerPlayerParent = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerPlayerParent == null) {
        break missingId;
      }

      id = R.id.pt_viewer_prompt_content;
      ConstraintLayout ptViewerPromptContent = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerPromptContent == null) {
        break missingId;
      }

      id = R.id.pt_viewer_prompt_nbtn;
      Button ptViewerPromptNbtn = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerPromptNbtn == null) {
        break missingId;
      }

      id = R.id.pt_viewer_prompt_parent;
      ConstraintLayout ptViewerPromptParent = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerPromptParent == null) {
        break missingId;
      }

      id = R.id.pt_viewer_prompt_pbtn;
      Button ptViewerPromptPbtn = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerPromptPbtn == null) {
        break missingId;
      }

      id = R.id.pt_viewer_prompt_title;
      FontTextView ptViewerPromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerPromptTitle == null) {
        break missingId;
      }

      id = R.id.pt_viewer_prompt_txt;
      FontTextView ptViewerPromptTxt = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerPromptTxt == null) {
        break missingId;
      }

      id = R.id.pt_viewer_start_content;
      LinearLayout ptViewerStartContent = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerStartContent == null) {
        break missingId;
      }

      id = R.id.pt_viewer_start_icon;
      ImageView ptViewerStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerStartIcon == null) {
        break missingId;
      }

      id = R.id.pt_viewer_start_leave_btn;
      FontTextView ptViewerStartLeaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerStartLeaveBtn == null) {
        break missingId;
      }

      id = R.id.pt_viewer_start_leave_parent;
      LinearLayout ptViewerStartLeaveParent = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerStartLeaveParent == null) {
        break missingId;
      }

      id = R.id.pt_viewer_start_subtitle1;
      FontTextView ptViewerStartSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerStartSubtitle1 == null) {
        break missingId;
      }

      id = R.id.pt_viewer_start_subtitle2;
      FontTextView ptViewerStartSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerStartSubtitle2 == null) {
        break missingId;
      }

      id = R.id.pt_viewer_start_title;
      FontTextView ptViewerStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerStartTitle == null) {
        break missingId;
      }

      id = R.id.pt_viewer_startbg;
      ImageView ptViewerStartbg = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerStartbg == null) {
        break missingId;
      }

      id = R.id.pt_viewer_startend_parent;
      RelativeLayout ptViewerStartendParent = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerStartendParent == null) {
        break missingId;
      }

      id = R.id.pt_viewer_streaming_details_parent;
      LinearLayout ptViewerStreamingDetailsParent = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerStreamingDetailsParent == null) {
        break missingId;
      }

      id = R.id.pt_viewer_streaming_host_dp;
      ImageView ptViewerStreamingHostDp = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerStreamingHostDp == null) {
        break missingId;
      }

      id = R.id.pt_viewer_streaming_host_name;
      FontTextView ptViewerStreamingHostName = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerStreamingHostName == null) {
        break missingId;
      }

      id = R.id.pt_viewer_streaming_host_parent;
      RelativeLayout ptViewerStreamingHostParent = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerStreamingHostParent == null) {
        break missingId;
      }

      id = R.id.pt_viewer_streaming_parent;
      RelativeLayout ptViewerStreamingParent = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerStreamingParent == null) {
        break missingId;
      }

      id = R.id.pt_viewer_streaming_title;
      FontTextView ptViewerStreamingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerStreamingTitle == null) {
        break missingId;
      }

      // Last lookup: passing this check means every required ID was found.
      id = R.id.pt_viewer_texture_view;
      TextureView ptViewerTextureView = ViewBindings.findChildViewById(rootView, id);
      if (ptViewerTextureView == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. The argument order must track the
      // constructor's parameter list exactly.
      return new PrimetimeActivityBinding((ConstraintLayout) rootView, ptViewerBackBtn,
          ptViewerBackBtnParent, ptViewerFrameImg, ptViewerHeaderLeaveBtn, ptViewerHeaderParent,
          ptViewerInfoIcon, ptViewerInfoParent, ptViewerInfoTxt, ptViewerLiveParent,
          ptViewerLiveTimer, ptViewerLiveTxt, ptViewerLoadingImg, ptViewerLoadingParent,
          ptViewerLoadingProgress, ptViewerLoadingTxt, ptViewerParent, ptViewerParticipantsCount,
          ptViewerParticipantsImg, ptViewerParticipantsParent, ptViewerPlayerParent,
          ptViewerPromptContent, ptViewerPromptNbtn, ptViewerPromptParent, ptViewerPromptPbtn,
          ptViewerPromptTitle, ptViewerPromptTxt, ptViewerStartContent, ptViewerStartIcon,
          ptViewerStartLeaveBtn, ptViewerStartLeaveParent, ptViewerStartSubtitle1,
          ptViewerStartSubtitle2, ptViewerStartTitle, ptViewerStartbg, ptViewerStartendParent,
          ptViewerStreamingDetailsParent, ptViewerStreamingHostDp, ptViewerStreamingHostName,
          ptViewerStreamingHostParent, ptViewerStreamingParent, ptViewerStreamingTitle,
          ptViewerTextureView);
    }
    // getResourceName returns the full name in package:type/entry form, such as
    // <package>:id/pt_viewer_texture_view. It is resolved through rootView's resources only on
    // this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // bound result; the resource name is available from the exception's message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
