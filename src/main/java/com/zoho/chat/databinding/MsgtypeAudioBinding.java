/*
 * Gives typed, non-null access to the views of the msgtype_audio layout. Callers get an instance
 * through either inflate overload, which inflates the layout and then calls bind, or by calling
 * bind directly on a tree they already inflated. bind looks up every required child by ID in a
 * fixed order, treats the root itself as msgAudioView, and turns the msg_time_read_status_parent
 * view into a nested MsgTimeReadStatusBinding. All references are final and set once through the
 * private constructor. The first required child that cannot be found ends bind with a
 * NullPointerException that names its resource.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.chatview.ui.MyFlexBoxLayout;
import com.zoho.chat.ui.CircularProgressView;
import com.zoho.chat.ui.FontTextView;

public final class MsgtypeAudioBinding implements ViewBinding {
  /**
   * getRoot returns this view. It is the same object that bind stores in msgAudioView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View audioBorder;

  @NonNull
  public final FontTextView audioComment;

  @NonNull
  public final LinearLayout audioDownload;

  @NonNull
  public final RelativeLayout audioDownloadButton;

  @NonNull
  public final RelativeLayout audioDownloadview;

  @NonNull
  public final FontTextView audioEndtime;

  @NonNull
  public final LinearLayout audioHeader;

  @NonNull
  public final RelativeLayout audioPlay;

  @NonNull
  public final LinearLayout audioPlayview;

  @NonNull
  public final CircularProgressView audioProgressbar;

  @NonNull
  public final SeekBar audioSeekbar;

  @NonNull
  public final FontTextView audioSize;

  @NonNull
  public final FontTextView audioStarttime;

  @NonNull
  public final FontTextView audioTitle;

  @NonNull
  public final ImageView audioactionimage;

  @NonNull
  public final RelativeLayout audioparent;

  @NonNull
  public final ImageView audioparentimage;

  @NonNull
  public final RecyclerView buttonsView;

  @NonNull
  public final MyFlexBoxLayout commentParent;

  @NonNull
  public final CardView curvedCardView;

  /**
   * This field is not looked up by ID. It is the root cast to LinearLayout, so it is identical to
   * rootView.
   */
  @NonNull
  public final LinearLayout msgAudioView;

  @NonNull
  public final ImageView msgReadStatusicon;

  @NonNull
  public final LinearLayout msgTimeReadStatusExtraParent;

  /**
   * This holds a binding object rather than a view, so code reaches the included layout's children
   * as fields of it.
   */
  @NonNull
  public final MsgTimeReadStatusBinding msgTimeReadStatusParent;

  @NonNull
  public final FontTextView msgTimeTextview;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final View threadSplitLine;

  /**
   * The arguments are stored exactly as passed. bind must supply them in this parameter order,
   * because many share a type, such as FontTextView, RelativeLayout, LinearLayout and ImageView.
   * Two misplaced arguments of the same type would compile and bind the wrong views without any
   * error.
   */
  private MsgtypeAudioBinding(@NonNull LinearLayout rootView, @NonNull View audioBorder,
      @NonNull FontTextView audioComment, @NonNull LinearLayout audioDownload,
      @NonNull RelativeLayout audioDownloadButton, @NonNull RelativeLayout audioDownloadview,
      @NonNull FontTextView audioEndtime, @NonNull LinearLayout audioHeader,
      @NonNull RelativeLayout audioPlay, @NonNull LinearLayout audioPlayview,
      @NonNull CircularProgressView audioProgressbar, @NonNull SeekBar audioSeekbar,
      @NonNull FontTextView audioSize, @NonNull FontTextView audioStarttime,
      @NonNull FontTextView audioTitle, @NonNull ImageView audioactionimage,
      @NonNull RelativeLayout audioparent, @NonNull ImageView audioparentimage,
      @NonNull RecyclerView buttonsView, @NonNull MyFlexBoxLayout commentParent,
      @NonNull CardView curvedCardView, @NonNull LinearLayout msgAudioView,
      @NonNull ImageView msgReadStatusicon, @NonNull LinearLayout msgTimeReadStatusExtraParent,
      @NonNull MsgTimeReadStatusBinding msgTimeReadStatusParent,
      @NonNull FontTextView msgTimeTextview, @NonNull ImageView playIcon,
      @NonNull View threadSplitLine) {
    this.rootView = rootView;
    this.audioBorder = audioBorder;
    this.audioComment = audioComment;
    this.audioDownload = audioDownload;
    this.audioDownloadButton = audioDownloadButton;
    this.audioDownloadview = audioDownloadview;
    this.audioEndtime = audioEndtime;
    this.audioHeader = audioHeader;
    this.audioPlay = audioPlay;
    this.audioPlayview = audioPlayview;
    this.audioProgressbar = audioProgressbar;
    this.audioSeekbar = audioSeekbar;
    this.audioSize = audioSize;
    this.audioStarttime = audioStarttime;
    this.audioTitle = audioTitle;
    this.audioactionimage = audioactionimage;
    this.audioparent = audioparent;
    this.audioparentimage = audioparentimage;
    this.buttonsView = buttonsView;
    this.commentParent = commentParent;
    this.curvedCardView = curvedCardView;
    this.msgAudioView = msgAudioView;
    this.msgReadStatusicon = msgReadStatusicon;
    this.msgTimeReadStatusExtraParent = msgTimeReadStatusExtraParent;
    this.msgTimeReadStatusParent = msgTimeReadStatusParent;
    this.msgTimeTextview = msgTimeTextview;
    this.playIcon = playIcon;
    this.threadSplitLine = threadSplitLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Any layout change made through this view also affects msgAudioView, since both fields point
    // to one object.
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root is detached and has no parent-derived
   * LayoutParams. The caller must add it to a container.
   */
  @NonNull
  public static MsgtypeAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgtypeAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching. With true, inflate would hand back the parent, and bind
    // would look for these IDs under the parent instead of under the new root. Passing the parent
    // still lets the root take LayoutParams that fit it.
    View root = inflater.inflate(R.layout.msgtype_audio, parent, false);
    // A true flag with a null parent fails here, because addView is called on parent. The view is
    // added before bind runs, so if bind throws, the root has already been attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written, and the first one that returns null ends the search.
   * Example: if audio_size and play_icon are both absent, the exception names audio_size and
   * play_icon is never checked. The exception is reported before the nested binding is created
   * only when the missing ID comes earlier in this order than msg_time_read_status_parent.
   */
  @NonNull
  public static MsgtypeAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be named in the exception.
    int id;
    // A break out of this block skips the return and falls through to the throw. id at that point
    // is the ID of the lookup that failed.
    missingId: {
      id = R.id.audio_border;
      View audioBorder = ViewBindings.findChildViewById(rootView, id);
      if (audioBorder == null) {
        break missingId;
      }

      id = R.id.audio_comment;
      FontTextView audioComment = ViewBindings.findChildViewById(rootView, id);
      if (audioComment == null) {
        break missingId;
      }

      id = R.id.audio_download;
      LinearLayout audioDownload = ViewBindings.findChildViewById(rootView, id);
      if (audioDownload == null) {
        break missingId;
      }

      id = R.id.audio_download_button;
      RelativeLayout audioDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (audioDownloadButton == null) {
        break missingId;
      }

      id = R.id.audio_downloadview;
      RelativeLayout audioDownloadview = ViewBindings.findChildViewById(rootView, id);
      if (audioDownloadview == null) {
        break missingId;
      }

      id = R.id.audio_endtime;
      FontTextView audioEndtime = ViewBindings.findChildViewById(rootView, id);
      if (audioEndtime == null) {
        break missingId;
      }

      id = R.id.audio_header;
      LinearLayout audioHeader = ViewBindings.findChildViewById(rootView, id);
      if (audioHeader == null) {
        break missingId;
      }

      id = R.id.audio_play;
      RelativeLayout audioPlay = ViewBindings.findChildViewById(rootView, id);
      if (audioPlay == null) {
        break missingId;
      }

      id = R.id.audio_playview;
      LinearLayout audioPlayview = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayview == null) {
        break missingId;
      }

      id = R.id.audio_progressbar;
      CircularProgressView audioProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (audioProgressbar == null) {
        break missingId;
      }

      // The view with this ID must be a SeekBar or a subclass of it. Otherwise the typed
      // assignment throws ClassCastException instead of the missing-view exception.
      id = R.id.audio_seekbar;
      SeekBar audioSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (audioSeekbar == null) {
        break missingId;
      }

      id = R.id.audio_size;
      FontTextView audioSize = ViewBindings.findChildViewById(rootView, id);
      if (audioSize == null) {
        break missingId;
      }

      id = R.id.audio_starttime;
      FontTextView audioStarttime = ViewBindings.findChildViewById(rootView, id);
      if (audioStarttime == null) {
        break missingId;
      }

      id = R.id.audio_title;
      FontTextView audioTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioTitle == null) {
        break missingId;
      }

      id = R.id.audioactionimage;
      ImageView audioactionimage = ViewBindings.findChildViewById(rootView, id);
      if (audioactionimage == null) {
        break missingId;
      }

      id = R.id.audioparent;
      RelativeLayout audioparent = ViewBindings.findChildViewById(rootView, id);
      if (audioparent == null) {
        break missingId;
      }

      id = R.id.audioparentimage;
      ImageView audioparentimage = ViewBindings.findChildViewById(rootView, id);
      if (audioparentimage == null) {
        break missingId;
      }

      id = R.id.buttons_view;
      // The lookup only checks that this view exists. No adapter or layout manager is set on it
      // here.
      RecyclerView buttonsView = ViewBindings.findChildViewById(rootView, id);
      if (buttonsView == null) {
        break missingId;
      }

      id = R.id.comment_parent;
      MyFlexBoxLayout commentParent = ViewBindings.findChildViewById(rootView, id);
      if (commentParent == null) {
        break missingId;
      }

      id = R.id.curved_card_view;
      CardView curvedCardView = ViewBindings.findChildViewById(rootView, id);
      if (curvedCardView == null) {
        break missingId;
      }

      // The root is used directly, so id is left unchanged. A root that is not a LinearLayout
      // fails with ClassCastException, both here and again at the return.
      LinearLayout msgAudioView = (LinearLayout) rootView;

      id = R.id.msg_read_statusicon;
      ImageView msgReadStatusicon = ViewBindings.findChildViewById(rootView, id);
      if (msgReadStatusicon == null) {
        break missingId;
      }

      id = R.id.msg_time_read_status_extra_parent;
      LinearLayout msgTimeReadStatusExtraParent = ViewBindings.findChildViewById(rootView, id);
      if (msgTimeReadStatusExtraParent == null) {
        break missingId;
      }

      id = R.id.msg_time_read_status_parent;
      View msgTimeReadStatusParent = ViewBindings.findChildViewById(rootView, id);
      if (msgTimeReadStatusParent == null) {
        break missingId;
      }
      // The included layout's own children are resolved inside this call, not by the checks in
      // this method.
      MsgTimeReadStatusBinding binding_msgTimeReadStatusParent = MsgTimeReadStatusBinding.bind(msgTimeReadStatusParent);

      id = R.id.msg_time_textview;
      FontTextView msgTimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (msgTimeTextview == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.thread_split_line;
      View threadSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (threadSplitLine == null) {
        break missingId;
      }

      // Reached only after every lookup has returned a view. The root appears both as the first
      // argument and as msgAudioView.
      return new MsgtypeAudioBinding((LinearLayout) rootView, audioBorder, audioComment,
          audioDownload, audioDownloadButton, audioDownloadview, audioEndtime, audioHeader,
          audioPlay, audioPlayview, audioProgressbar, audioSeekbar, audioSize, audioStarttime,
          audioTitle, audioactionimage, audioparent, audioparentimage, buttonsView, commentParent,
          curvedCardView, msgAudioView, msgReadStatusicon, msgTimeReadStatusExtraParent,
          binding_msgTimeReadStatusParent, msgTimeTextview, playIcon, threadSplitLine);
    }
    // getResourceName gives the package:type/entry form. For example, a missing audio_title
    // produces a message ending in ":id/audio_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
