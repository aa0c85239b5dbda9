/*
 * Exposes the fragment_participant_more layout: a ScrollView root and nineteen required children,
 * namely eight LinearLayouts, eight ImageViews and three FontTextViews. inflate creates the tree
 * and hands it to bind. bind looks up each child by id in a fixed order and builds the holder only
 * when every lookup succeeds; otherwise it throws a NullPointerException naming the first missing
 * id. All references are final and public, so callers read them directly for as long as the
 * binding lives.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

/**
 * Every field is assigned once in the private constructor, so a binding stays tied to the one view
 * tree it was built from. A new inflation needs a new binding.
 */
public final class FragmentParticipantMoreBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is required. bind throws unless the tree holds a descendant with the
   * matching id, and a view of the wrong class fails the implicit cast on assignment.
   */
  @NonNull
  public final ImageView adminactionimage;

  @NonNull
  public final LinearLayout adminactionparent;

  @NonNull
  public final ImageView audiocallimg;

  @NonNull
  public final LinearLayout audiocallparent;

  @NonNull
  public final ImageView blockguestimg;

  @NonNull
  public final LinearLayout blockguestparent;

  @NonNull
  public final FontTextView blockguesttext;

  @NonNull
  public final ImageView infoimg;

  @NonNull
  public final LinearLayout infoparent;

  @NonNull
  public final ImageView messageimg;

  @NonNull
  public final LinearLayout messageparent;

  @NonNull
  public final FontTextView removeparticipanttext;

  @NonNull
  public final ImageView removepartimg;

  @NonNull
  public final LinearLayout removepartparent;

  @NonNull
  public final ImageView resendchannelinviteimage;

  @NonNull
  public final LinearLayout resendchannelinviteparent;

  @NonNull
  public final FontTextView resendchannelinvitetext;

  @NonNull
  public final ImageView videocallimg;

  @NonNull
  public final LinearLayout videocallparent;

  /**
   * Private, so instances come only from bind after all nineteen lookups succeed. The argument
   * order must match the call in bind, because several parameters share a type and a swap would
   * still compile.
   */
  private FragmentParticipantMoreBinding(@NonNull ScrollView rootView,
      @NonNull ImageView adminactionimage, @NonNull LinearLayout adminactionparent,
      @NonNull ImageView audiocallimg, @NonNull LinearLayout audiocallparent,
      @NonNull ImageView blockguestimg, @NonNull LinearLayout blockguestparent,
      @NonNull FontTextView blockguesttext, @NonNull ImageView infoimg,
      @NonNull LinearLayout infoparent, @NonNull ImageView messageimg,
      @NonNull LinearLayout messageparent, @NonNull FontTextView removeparticipanttext,
      @NonNull ImageView removepartimg, @NonNull LinearLayout removepartparent,
      @NonNull ImageView resendchannelinviteimage,
      @NonNull LinearLayout resendchannelinviteparent,
      @NonNull FontTextView resendchannelinvitetext, @NonNull ImageView videocallimg,
      @NonNull LinearLayout videocallparent) {
    this.rootView = rootView;
    this.adminactionimage = adminactionimage;
    this.adminactionparent = adminactionparent;
    this.audiocallimg = audiocallimg;
    this.audiocallparent = audiocallparent;
    this.blockguestimg = blockguestimg;
    this.blockguestparent = blockguestparent;
    this.blockguesttext = blockguesttext;
    this.infoimg = infoimg;
    this.infoparent = infoparent;
    this.messageimg = messageimg;
    this.messageparent = messageparent;
    this.removeparticipanttext = removeparticipanttext;
    this.removepartimg = removepartimg;
    this.removepartparent = removepartparent;
    this.resendchannelinviteimage = resendchannelinviteimage;
    this.resendchannelinviteparent = resendchannelinviteparent;
    this.resendchannelinvitetext = resendchannelinvitetext;
    this.videocallimg = videocallimg;
    this.videocallparent = videocallparent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParticipantMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached and has no
    // layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParticipantMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent, when given, only shapes the layout params, and
    // any attachment happens below so that bind receives the layout's own ScrollView root.
    View root = inflater.inflate(R.layout.fragment_participant_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParticipantMoreBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the throw after the block can read the id whose lookup
    // failed.
    int id;
    missingId: {
      // Lookups run in alphabetical order and stop at the first null. If only videocallparent is
      // missing, eighteen lookups succeed first and the message names videocallparent. If
      // adminactionimage is also missing, only that one is reported.
      id = R.id.adminactionimage;
      ImageView adminactionimage = ViewBindings.findChildViewById(rootView, id);
      if (adminactionimage == null) {
        break missingId;
      }

      id = R.id.adminactionparent;
      LinearLayout adminactionparent = ViewBindings.findChildViewById(rootView, id);
      if (adminactionparent == null) {
        break missingId;
      }

      id = R.id.audiocallimg;
      ImageView audiocallimg = ViewBindings.findChildViewById(rootView, id);
      if (audiocallimg == null) {
        break missingId;
      }

      id = R.id.audiocallparent;
      LinearLayout audiocallparent = ViewBindings.findChildViewById(rootView, id);
      if (audiocallparent == null) {
        break missingId;
      }

      id = R.id.blockguestimg;
      ImageView blockguestimg = ViewBindings.findChildViewById(rootView, id);
      if (blockguestimg == null) {
        break missingId;
      }

      // Each break skips every later lookup, so when several views are missing, a single failure
      // reports only the earliest one in this order.
      id = R.id.blockguestparent;
      LinearLayout blockguestparent = ViewBindings.findChildViewById(rootView, id);
      if (blockguestparent == null) {
        break missingId;
      }

      id = R.id.blockguesttext;
      FontTextView blockguesttext = ViewBindings.findChildViewById(rootView, id);
      if (blockguesttext == null) {
        break missingId;
      }

      id = R.id.infoimg;
      ImageView infoimg = ViewBindings.findChildViewById(rootView, id);
      if (infoimg == null) {
        break missingId;
      }

      id = R.id.infoparent;
      LinearLayout infoparent = ViewBindings.findChildViewById(rootView, id);
      if (infoparent == null) {
        break missingId;
      }

      id = R.id.messageimg;
      ImageView messageimg = ViewBindings.findChildViewById(rootView, id);
      if (messageimg == null) {
        break missingId;
      }

      id = R.id.messageparent;
      LinearLayout messageparent = ViewBindings.findChildViewById(rootView, id);
      if (messageparent == null) {
        break missingId;
      }

      id = R.id.removeparticipanttext;
      FontTextView removeparticipanttext = ViewBindings.findChildViewById(rootView, id);
      if (removeparticipanttext == null) {
        break missingId;
      }

      id = R.id.removepartimg;
      ImageView removepartimg = ViewBindings.findChildViewById(rootView, id);
      if (removepartimg == null) {
        break missingId;
      }

      id = R.id.removepartparent;
      LinearLayout removepartparent = ViewBindings.findChildViewById(rootView, id);
      if (removepartparent == null) {
        break missingId;
      }

      id = R.id.resendchannelinviteimage;
      ImageView resendchannelinviteimage = ViewBindings.findChildViewById(rootView, id);
      if (resendchannelinviteimage == null) {
        break missingId;
      }

      id = R.id.resendchannelinviteparent;
      LinearLayout resendchannelinviteparent = ViewBindings.findChildViewById(rootView, id);
      if (resendchannelinviteparent == null) {
        break missingId;
      }

      id = R.id.resendchannelinvitetext;
      FontTextView resendchannelinvitetext = ViewBindings.findChildViewById(rootView, id);
      if (resendchannelinvitetext == null) {
        break missingId;
      }

      id = R.id.videocallimg;
      ImageView videocallimg = ViewBindings.findChildViewById(rootView, id);
      if (videocallimg == null) {
        break missingId;
      }

      id = R.id.videocallparent;
      LinearLayout videocallparent = ViewBindings.findChildViewById(rootView, id);
      if (videocallparent == null) {
        break missingId;
      }

      // The cast gives the root the declared type ScrollView, matching getRoot. A layout with a
      // different top element fails here, only after all child lookups have passed.
      return new FragmentParticipantMoreBinding((ScrollView) rootView, adminactionimage,
          adminactionparent, audiocallimg, audiocallparent, blockguestimg, blockguestparent,
          blockguesttext, infoimg, infoparent, messageimg, messageparent, removeparticipanttext,
          removepartimg, removepartparent, resendchannelinviteimage, resendchannelinviteparent,
          resendchannelinvitetext, videocallimg, videocallparent);
    }
    // Reached only by a break. getResourceName converts the int id into its package:type/entry
    // name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
