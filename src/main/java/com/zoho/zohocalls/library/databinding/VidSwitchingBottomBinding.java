/*
 * Binds a bottom-panel layout of nested ConstraintLayouts, two text views and an image into one
 * object with a final field per view. inflate builds the view tree from the layout resource and
 * passes it to bind, which looks up the child views one by one in a fixed order. bind stops at the
 * first view not found and reports its resource name in a NullPointerException, so it never
 * returns a partly filled binding. The root itself is exposed twice, through getRoot and through
 * shareVideoLayout, as the same instance.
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

public final class VidSwitchingBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cancelSharing;

  @NonNull
  public final ConstraintLayout shareVideo;

  /**
   * Holds the same object as rootView, not a separate child view, so changes made through either
   * reference affect one view.
   */
  @NonNull
  public final ConstraintLayout shareVideoLayout;

  @NonNull
  public final TextView shareVideoText;

  @NonNull
  public final ConstraintLayout shareVideoTop;

  @NonNull
  public final ImageView shareVideoTopImg;

  @NonNull
  public final TextView switchVideoCallContent;

  @NonNull
  public final ConstraintLayout vidShareLine;

  /**
   * Private, so instances come only from bind, which passes the views in this parameter order; any
   * change here must be matched in the return statement of bind.
   */
  private VidSwitchingBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cancelSharing, @NonNull ConstraintLayout shareVideo,
      @NonNull ConstraintLayout shareVideoLayout, @NonNull TextView shareVideoText,
      @NonNull ConstraintLayout shareVideoTop, @NonNull ImageView shareVideoTopImg,
      @NonNull TextView switchVideoCallContent, @NonNull ConstraintLayout vidShareLine) {
    this.rootView = rootView;
    this.cancelSharing = cancelSharing;
    this.shareVideo = shareVideo;
    this.shareVideoLayout = shareVideoLayout;
    this.shareVideoText = shareVideoText;
    this.shareVideoTop = shareVideoTop;
    this.shareVideoTopImg = shareVideoTopImg;
    this.switchVideoCallContent = switchVideoCallContent;
    this.vidShareLine = vidShareLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VidSwitchingBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VidSwitchingBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets a non-null parent supply layout params while this method
    // decides whether to add the root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.vid_switching_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VidSwitchingBottomBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.cancel_sharing;
      // Each lookup searches the descendants of rootView and yields null when no view has the ID;
      // the result is cast to the declared type, so a view with this ID but another class throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout cancelSharing = ViewBindings.findChildViewById(rootView, id);
      if (cancelSharing == null) {
        break missingId;
      }

      id = R.id.share_video;
      ConstraintLayout shareVideo = ViewBindings.findChildViewById(rootView, id);
      if (shareVideo == null) {
        break missingId;
      }

      // This cast happens mid-sequence, so a root that is not a ConstraintLayout throws
      // ClassCastException before share_video_text and the IDs after it are checked.
      ConstraintLayout shareVideoLayout = (ConstraintLayout) rootView;

      id = R.id.share_video_text;
      TextView shareVideoText = ViewBindings.findChildViewById(rootView, id);
      if (shareVideoText == null) {
        break missingId;
      }

      id = R.id.share_video_top;
      ConstraintLayout shareVideoTop = ViewBindings.findChildViewById(rootView, id);
      if (shareVideoTop == null) {
        break missingId;
      }

      id = R.id.share_video_top_img;
      ImageView shareVideoTopImg = ViewBindings.findChildViewById(rootView, id);
      if (shareVideoTopImg == null) {
        break missingId;
      }

      id = R.id.switch_video_call_content;
      TextView switchVideoCallContent = ViewBindings.findChildViewById(rootView, id);
      if (switchVideoCallContent == null) {
        break missingId;
      }

      id = R.id.vid_share_line;
      ConstraintLayout vidShareLine = ViewBindings.findChildViewById(rootView, id);
      if (vidShareLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, once as rootView and
      // once as shareVideoLayout.
      return new VidSwitchingBottomBinding((ConstraintLayout) rootView, cancelSharing, shareVideo,
          shareVideoLayout, shareVideoText, shareVideoTop, shareVideoTopImg, switchVideoCallContent,
          vidShareLine);
    }
    // id still holds the last ID tried: if cancel_sharing and share_video are found but
    // share_video_text is not, the message names share_video_text and the remaining lookups never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
