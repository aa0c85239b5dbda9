/*
 * Binds the mic_audio_audio_bottom_layout_new layout, exposing seven ImageViews and one nested
 * ConstraintLayout, shareVideoAnimLay, as typed fields. Both inflate overloads end in bind. bind
 * looks up all eight children by ID, stops at the first absent one, and builds the binding through
 * the private constructor only when all are found. The fields are references into the tree from
 * getRoot(), not copies, so changes made through them show in that tree.
 */
package com.zoho.zohocalls.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohocalls.library.R;

/**
 * Final fields fix the binding to one tree; calling bind again gives fields for another.
 */
public final class MicAudioAudioBottomLayoutNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioSwitch;

  @NonNull
  public final ImageView bluetoothBottomIcon;

  @NonNull
  public final ImageView camSwitchOrMessage;

  @NonNull
  public final ImageView micMuteBottom;

  /**
   * This ConstraintLayout is separate from the root: bind finds it among the root's descendants,
   * not by casting the root.
   */
  @NonNull
  public final ConstraintLayout shareVideoAnimLay;

  @NonNull
  public final ImageView vidAnim1;

  @NonNull
  public final ImageView vidAnim2;

  @NonNull
  public final ImageView vidBackgroundImg;

  /**
   * Private, and reached only from bind after every argument has been checked for null.
   */
  private MicAudioAudioBottomLayoutNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioSwitch, @NonNull ImageView bluetoothBottomIcon,
      @NonNull ImageView camSwitchOrMessage, @NonNull ImageView micMuteBottom,
      @NonNull ConstraintLayout shareVideoAnimLay, @NonNull ImageView vidAnim1,
      @NonNull ImageView vidAnim2, @NonNull ImageView vidBackgroundImg) {
    this.rootView = rootView;
    this.audioSwitch = audioSwitch;
    this.bluetoothBottomIcon = bluetoothBottomIcon;
    this.camSwitchOrMessage = camSwitchOrMessage;
    this.micMuteBottom = micMuteBottom;
    this.shareVideoAnimLay = shareVideoAnimLay;
    this.vidAnim1 = vidAnim1;
    this.vidAnim2 = vidAnim2;
    this.vidBackgroundImg = vidBackgroundImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout root's layout_ attributes have no container to apply to, and the
   * result is not attached anywhere.
   */
  @NonNull
  public static MicAudioAudioBottomLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicAudioAudioBottomLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation instead of being passed to the inflater. If it
    // were passed, inflate would return parent instead of the layout root, and bind would search
    // the wrong view. A true value with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mic_audio_audio_bottom_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicAudioAudioBottomLayoutNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There are eight lookups, from audio_switch to vid_background_img. id holds the one just
    // tried, so the error names the first failure in this order.
    missingId: {
      id = R.id.audio_switch;
      ImageView audioSwitch = ViewBindings.findChildViewById(rootView, id);
      if (audioSwitch == null) {
        break missingId;
      }

      id = R.id.bluetooth_bottom_icon;
      ImageView bluetoothBottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothBottomIcon == null) {
        break missingId;
      }

      id = R.id.cam_switch_or_message;
      ImageView camSwitchOrMessage = ViewBindings.findChildViewById(rootView, id);
      if (camSwitchOrMessage == null) {
        break missingId;
      }

      id = R.id.mic_mute_bottom;
      ImageView micMuteBottom = ViewBindings.findChildViewById(rootView, id);
      if (micMuteBottom == null) {
        break missingId;
      }

      id = R.id.share_video_anim_lay;
      ConstraintLayout shareVideoAnimLay = ViewBindings.findChildViewById(rootView, id);
      if (shareVideoAnimLay == null) {
        break missingId;
      }

      id = R.id.vid_anim1;
      ImageView vidAnim1 = ViewBindings.findChildViewById(rootView, id);
      if (vidAnim1 == null) {
        break missingId;
      }

      id = R.id.vid_anim2;
      ImageView vidAnim2 = ViewBindings.findChildViewById(rootView, id);
      if (vidAnim2 == null) {
        break missingId;
      }

      id = R.id.vid_background_img;
      ImageView vidBackgroundImg = ViewBindings.findChildViewById(rootView, id);
      if (vidBackgroundImg == null) {
        break missingId;
      }

      // The root is cast only after all lookups. A root of another type therefore fails with
      // ClassCastException only once every child has been found.
      return new MicAudioAudioBottomLayoutNewBinding((ConstraintLayout) rootView, audioSwitch,
          bluetoothBottomIcon, camSwitchOrMessage, micMuteBottom, shareVideoAnimLay, vidAnim1,
          vidAnim2, vidBackgroundImg);
    }
    // The numeric ID left by the failed lookup is turned into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
