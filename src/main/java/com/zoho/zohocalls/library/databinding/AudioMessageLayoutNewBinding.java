/*
 * Wraps an inflated audio-message layout so its child views can be reached as typed fields instead
 * of repeated lookups. Callers get an instance from inflate, which loads the layout and passes its
 * root to bind, or from bind on a view tree that already exists. bind resolves every child by id,
 * wraps two sub-layouts in their own bindings, and builds the instance only if every lookup
 * succeeds. All fields are set once in the private constructor and point into the same view tree
 * that getRoot returns.
 */
package com.zoho.zohocalls.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohocalls.library.R;

public final class AudioMessageLayoutNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animLayout;

  @NonNull
  public final ProgressBar circularProgressBar;

  @NonNull
  public final TextView countdown;

  /**
   * Held as a binding rather than a bare view, so the header's own children are reachable through
   * this field; playPauseLayout works the same way.
   */
  @NonNull
  public final NameDurationDesignationLayoutRecBinding headerLayout;

  @NonNull
  public final Guideline imageguideline;

  @NonNull
  public final PlayPauseSendLayoutNBinding playPauseLayout;

  @NonNull
  public final TextView progressStopText;

  @NonNull
  public final ImageView stopicon;

  @NonNull
  public final ImageView userImage;

  private AudioMessageLayoutNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView animLayout,
      @NonNull ProgressBar circularProgressBar, @NonNull TextView countdown,
      @NonNull NameDurationDesignationLayoutRecBinding headerLayout, @NonNull Guideline imageguideline,
      @NonNull PlayPauseSendLayoutNBinding playPauseLayout, @NonNull TextView progressStopText,
      @NonNull ImageView stopicon, @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.animLayout = animLayout;
    this.circularProgressBar = circularProgressBar;
    this.countdown = countdown;
    this.headerLayout = headerLayout;
    this.imageguideline = imageguideline;
    this.playPauseLayout = playPauseLayout;
    this.progressStopText = progressStopText;
    this.stopicon = stopicon;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioMessageLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioMessageLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. A non-null parent still lets the inflater build layout params for
    // the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.audio_message_layout_new, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioMessageLayoutNewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this labelled block leaves id
    // naming the first view not found. The lookups stop at that first miss.
    missingId: {
      id = R.id.anim_layout;
      ImageView animLayout = ViewBindings.findChildViewById(rootView, id);
      if (animLayout == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      ProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.countdown;
      TextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // Binding the header here makes its binding check the header's own children, so a child
      // absent inside the header can make this bind fail before the remaining lookups run.
      NameDurationDesignationLayoutRecBinding binding_headerLayout = NameDurationDesignationLayoutRecBinding.bind(headerLayout);

      id = R.id.imageguideline;
      Guideline imageguideline = ViewBindings.findChildViewById(rootView, id);
      if (imageguideline == null) {
        break missingId;
      }

      id = R.id.play_pause_layout;
      View playPauseLayout = ViewBindings.findChildViewById(rootView, id);
      if (playPauseLayout == null) {
        break missingId;
      }
      PlayPauseSendLayoutNBinding binding_playPauseLayout = PlayPauseSendLayoutNBinding.bind(playPauseLayout);

      id = R.id.progress_stop_text;
      TextView progressStopText = ViewBindings.findChildViewById(rootView, id);
      if (progressStopText == null) {
        break missingId;
      }

      id = R.id.stopicon;
      ImageView stopicon = ViewBindings.findChildViewById(rootView, id);
      if (stopicon == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException
      // instead of the missing-id error.
      return new AudioMessageLayoutNewBinding((ConstraintLayout) rootView, animLayout,
          circularProgressBar, countdown, binding_headerLayout, imageguideline,
          binding_playPauseLayout, progressStopText, stopicon, userImage);
    }
    // Converts the stored id to its resource name so the exception message reports which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
