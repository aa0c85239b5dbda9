/*
 * Binds the views of the activity_video_player layout to typed, non-null fields in one pass, so
 * the rest of the player screen can use them without lookups. Both inflate methods inflate that
 * layout and hand the root to bind, and bind can also be called directly on an already inflated
 * root. bind resolves twenty-one child ids in a fixed order and builds the binding only when all
 * are present. Otherwise it throws with the name of the first absent id. The root must be a
 * ConstraintLayout, which getRoot returns.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.zoho.chat.R;
import com.zoho.chat.chatview.ui.CollapsibleTextView;
import com.zoho.chat.ui.FontTextView;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  /**
   * Root returned by getRoot; typed ConstraintLayout because bind casts its argument to that type
   * before building the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomActionsBg;

  @NonNull
  public final ScrollView commentContainer;

  @NonNull
  public final TextView currentPositionText;

  @NonNull
  public final AppCompatImageView downloadButton;

  @NonNull
  public final FontTextView duration;

  @NonNull
  public final AppCompatImageView forwardButton;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView optionsMenu;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final AppCompatSeekBar seekbar;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final FontTextView subtitleTextView;

  @NonNull
  public final FontTextView titleTextView;

  @NonNull
  public final View topbarBg;

  @NonNull
  public final CollapsibleTextView videoComment;

  @NonNull
  public final AspectRatioFrameLayout videoContainer;

  @NonNull
  public final TextureView videoTexture;

  /**
   * Only bind calls this private constructor, after every lookup has succeeded, so each public
   * field is non-null for the life of the binding.
   */
  private ActivityVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomActionsBg, @NonNull ScrollView commentContainer,
      @NonNull TextView currentPositionText, @NonNull AppCompatImageView downloadButton,
      @NonNull FontTextView duration, @NonNull AppCompatImageView forwardButton,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop,
      @NonNull ImageView imageViewBack, @NonNull ImageView optionsMenu,
      @NonNull ImageView playButton, @NonNull AppCompatSeekBar seekbar,
      @NonNull AppCompatImageView shareButton, @NonNull FontTextView subtitleTextView,
      @NonNull FontTextView titleTextView, @NonNull View topbarBg,
      @NonNull CollapsibleTextView videoComment,
      @NonNull AspectRatioFrameLayout videoContainer, @NonNull TextureView videoTexture) {
    this.rootView = rootView;
    this.bottomActionsBg = bottomActionsBg;
    this.commentContainer = commentContainer;
    this.currentPositionText = currentPositionText;
    this.downloadButton = downloadButton;
    this.duration = duration;
    this.forwardButton = forwardButton;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.imageViewBack = imageViewBack;
    this.optionsMenu = optionsMenu;
    this.playButton = playButton;
    this.seekbar = seekbar;
    this.shareButton = shareButton;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.topbarBg = topbarBg;
    this.videoComment = videoComment;
    this.videoContainer = videoContainer;
    this.videoTexture = videoTexture;
  }

  /**
   * Returns the same root on every call; no lookup is repeated.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root is left detached.
   */
  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets parent supply the root's layout
    // parameters, while this method decides separately whether to add it.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    // attachToParent true with a null parent dereferences null, so a parent must be supplied in
    // that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any ConstraintLayout that contains all twenty-one ids; a view whose class differs from
   * its field's type makes the assignment throw ClassCastException instead of giving the
   * missing-view message.
   */
  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block; the last looked-up id is reported below.
    int id;
    // Leaving this block by break is the only way to reach the error path; success returns from
    // within it.
    missingId: {
      id = R.id.bottom_actions_bg;
      View bottomActionsBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionsBg == null) {
        break missingId;
      }

      id = R.id.comment_container;
      ScrollView commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.current_position_text;
      TextView currentPositionText = ViewBindings.findChildViewById(rootView, id);
      if (currentPositionText == null) {
        break missingId;
      }

      id = R.id.download_button;
      AppCompatImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.duration;
      FontTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.forward_button;
      AppCompatImageView forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      // Guideline is a View subclass, so the four guidelines are required like any other child:
      // removing one from the layout makes bind throw.
      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      // The id is imageView_back while the field is imageViewBack; field names drop underscores
      // and capitalize the next letter, as video_texture becomes videoTexture.
      id = R.id.imageView_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.options_menu;
      ImageView optionsMenu = ViewBindings.findChildViewById(rootView, id);
      if (optionsMenu == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.seekbar;
      AppCompatSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.share_button;
      AppCompatImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      FontTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      FontTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.topbar_bg;
      View topbarBg = ViewBindings.findChildViewById(rootView, id);
      if (topbarBg == null) {
        break missingId;
      }

      id = R.id.video_comment;
      CollapsibleTextView videoComment = ViewBindings.findChildViewById(rootView, id);
      if (videoComment == null) {
        break missingId;
      }

      id = R.id.video_container;
      AspectRatioFrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Final lookup; if videoContainer and videoTexture are both absent, the message names
      // video_container, because it is checked first.
      id = R.id.video_texture;
      TextureView videoTexture = ViewBindings.findChildViewById(rootView, id);
      if (videoTexture == null) {
        break missingId;
      }

      // Even when all children were found, the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ActivityVideoPlayerBinding((ConstraintLayout) rootView, bottomActionsBg,
          commentContainer, currentPositionText, downloadButton, duration, forwardButton,
          guidelineBottom, guidelineEnd, guidelineStart, guidelineTop, imageViewBack, optionsMenu,
          playButton, seekbar, shareButton, subtitleTextView, titleTextView, topbarBg, videoComment,
          videoContainer, videoTexture);
    }
    // id still holds the id of the failed lookup, since each lookup assigns it before calling
    // findChildViewById; getResourceName expands it to a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Both inflate overloads pass this exception on, so a layout missing any required view fails
    // at inflation rather than on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
