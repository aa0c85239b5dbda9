/*
 * Inflates or wraps the zohocalls_dialog_audio_output layout and holds its root plus twelve child
 * views. They form three rows for bluetooth, earpiece and speaker, each a ConstraintLayout with
 * two ImageViews and a TextView. inflate leads into bind, which resolves all twelve by id in a
 * fixed order and only then builds the instance through the private constructor. The first missing
 * view stops the lookup and raises a NullPointerException naming its resource.
 * zohocallsAudioOutputParent is never searched for, because it is the root itself.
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

public final class ZohocallsDialogAudioOutputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The bluetooth row's icon, Selected image and text are looked up from the root, not from inside
   * this container, so the binding does not check that they are nested in it.
   */
  @NonNull
  public final ConstraintLayout zohocallsAudioOutputBluetooth;

  @NonNull
  public final ImageView zohocallsAudioOutputBluetoothIcon;

  @NonNull
  public final ImageView zohocallsAudioOutputBluetoothSelected;

  @NonNull
  public final TextView zohocallsAudioOutputBluetoothText;

  @NonNull
  public final ConstraintLayout zohocallsAudioOutputEarpiece;

  @NonNull
  public final ImageView zohocallsAudioOutputEarpieceIcon;

  @NonNull
  public final ImageView zohocallsAudioOutputEarpieceSelected;

  @NonNull
  public final TextView zohocallsAudioOutputEarpieceText;

  /**
   * The same object as rootView, exposed publicly under the layout root's name while rootView
   * itself stays private.
   */
  @NonNull
  public final ConstraintLayout zohocallsAudioOutputParent;

  @NonNull
  public final ConstraintLayout zohocallsAudioOutputSpeaker;

  @NonNull
  public final ImageView zohocallsAudioOutputSpeakerIcon;

  @NonNull
  public final ImageView zohocallsAudioOutputSpeakerSelected;

  @NonNull
  public final TextView zohocallsAudioOutputSpeakerText;

  /**
   * Parameter order must match the argument order in bind's return statement. Many parameters
   * share the type ImageView or ConstraintLayout, so swapping two of the same type would still
   * compile and bind the wrong views.
   */
  private ZohocallsDialogAudioOutputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout zohocallsAudioOutputBluetooth,
      @NonNull ImageView zohocallsAudioOutputBluetoothIcon,
      @NonNull ImageView zohocallsAudioOutputBluetoothSelected,
      @NonNull TextView zohocallsAudioOutputBluetoothText,
      @NonNull ConstraintLayout zohocallsAudioOutputEarpiece,
      @NonNull ImageView zohocallsAudioOutputEarpieceIcon,
      @NonNull ImageView zohocallsAudioOutputEarpieceSelected,
      @NonNull TextView zohocallsAudioOutputEarpieceText,
      @NonNull ConstraintLayout zohocallsAudioOutputParent,
      @NonNull ConstraintLayout zohocallsAudioOutputSpeaker,
      @NonNull ImageView zohocallsAudioOutputSpeakerIcon,
      @NonNull ImageView zohocallsAudioOutputSpeakerSelected,
      @NonNull TextView zohocallsAudioOutputSpeakerText) {
    // Each field is final and assigned once here, so the binding always points at the views found
    // during bind.
    this.rootView = rootView;
    this.zohocallsAudioOutputBluetooth = zohocallsAudioOutputBluetooth;
    this.zohocallsAudioOutputBluetoothIcon = zohocallsAudioOutputBluetoothIcon;
    this.zohocallsAudioOutputBluetoothSelected = zohocallsAudioOutputBluetoothSelected;
    this.zohocallsAudioOutputBluetoothText = zohocallsAudioOutputBluetoothText;
    this.zohocallsAudioOutputEarpiece = zohocallsAudioOutputEarpiece;
    this.zohocallsAudioOutputEarpieceIcon = zohocallsAudioOutputEarpieceIcon;
    this.zohocallsAudioOutputEarpieceSelected = zohocallsAudioOutputEarpieceSelected;
    this.zohocallsAudioOutputEarpieceText = zohocallsAudioOutputEarpieceText;
    this.zohocallsAudioOutputParent = zohocallsAudioOutputParent;
    this.zohocallsAudioOutputSpeaker = zohocallsAudioOutputSpeaker;
    this.zohocallsAudioOutputSpeakerIcon = zohocallsAudioOutputSpeakerIcon;
    this.zohocallsAudioOutputSpeakerSelected = zohocallsAudioOutputSpeakerSelected;
    this.zohocallsAudioOutputSpeakerText = zohocallsAudioOutputSpeakerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding and returns the same root that bind received.
    return rootView;
  }

  @NonNull
  public static ZohocallsDialogAudioOutputBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate with no parent; the caller must add getRoot to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZohocallsDialogAudioOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root. With true it would
    // return parent, and bind's cast and lookups would run against the wrong view.
    View root = inflater.inflate(R.layout.zohocalls_dialog_audio_output, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZohocallsDialogAudioOutputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id of the lookup in progress, so after a break it names exactly the view
    // that was missing. For example, if only the earpiece text is absent, the seven lookups before
    // it succeed and the message names zohocalls_audio_output_earpiece_text.
    missingId: {
      id = R.id.zohocalls_audio_output_bluetooth;
      // findChildViewById returns null rather than throwing when no view matches, so each null
      // check below decides whether to leave for the error path.
      ConstraintLayout zohocallsAudioOutputBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAudioOutputBluetooth == null) {
        break missingId;
      }

      id = R.id.zohocalls_audio_output_bluetooth_icon;
      ImageView zohocallsAudioOutputBluetoothIcon = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAudioOutputBluetoothIcon == null) {
        break missingId;
      }

      id = R.id.zohocalls_audio_output_bluetooth_selected;
      ImageView zohocallsAudioOutputBluetoothSelected = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAudioOutputBluetoothSelected == null) {
        break missingId;
      }

      id = R.id.zohocalls_audio_output_bluetooth_text;
      TextView zohocallsAudioOutputBluetoothText = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAudioOutputBluetoothText == null) {
        break missingId;
      }

      id = R.id.zohocalls_audio_output_earpiece;
      ConstraintLayout zohocallsAudioOutputEarpiece = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAudioOutputEarpiece == null) {
        break missingId;
      }

      id = R.id.zohocalls_audio_output_earpiece_icon;
      ImageView zohocallsAudioOutputEarpieceIcon = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAudioOutputEarpieceIcon == null) {
        break missingId;
      }

      id = R.id.zohocalls_audio_output_earpiece_selected;
      ImageView zohocallsAudioOutputEarpieceSelected = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAudioOutputEarpieceSelected == null) {
        break missingId;
      }

      id = R.id.zohocalls_audio_output_earpiece_text;
      TextView zohocallsAudioOutputEarpieceText = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAudioOutputEarpieceText == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps the earpiece text id; that does no harm because this
      // step cannot break out of the block.
      ConstraintLayout zohocallsAudioOutputParent = (ConstraintLayout) rootView;

      id = R.id.zohocalls_audio_output_speaker;
      ConstraintLayout zohocallsAudioOutputSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAudioOutputSpeaker == null) {
        break missingId;
      }

      id = R.id.zohocalls_audio_output_speaker_icon;
      ImageView zohocallsAudioOutputSpeakerIcon = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAudioOutputSpeakerIcon == null) {
        break missingId;
      }

      id = R.id.zohocalls_audio_output_speaker_selected;
      ImageView zohocallsAudioOutputSpeakerSelected = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAudioOutputSpeakerSelected == null) {
        break missingId;
      }

      id = R.id.zohocalls_audio_output_speaker_text;
      TextView zohocallsAudioOutputSpeakerText = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAudioOutputSpeakerText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, so every @NonNull field really is
      // non-null. The root cast throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new ZohocallsDialogAudioOutputBinding((ConstraintLayout) rootView,
          zohocallsAudioOutputBluetooth, zohocallsAudioOutputBluetoothIcon,
          zohocallsAudioOutputBluetoothSelected, zohocallsAudioOutputBluetoothText,
          zohocallsAudioOutputEarpiece, zohocallsAudioOutputEarpieceIcon,
          zohocallsAudioOutputEarpieceSelected, zohocallsAudioOutputEarpieceText,
          zohocallsAudioOutputParent, zohocallsAudioOutputSpeaker, zohocallsAudioOutputSpeakerIcon,
          zohocallsAudioOutputSpeakerSelected, zohocallsAudioOutputSpeakerText);
    }
    // Turns the failing id into its resource name for a readable message. The exception is a
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
