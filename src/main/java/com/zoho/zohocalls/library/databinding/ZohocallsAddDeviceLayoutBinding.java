/*
 * Wraps an inflated add-device layout as typed final fields: a ConstraintLayout root holding an
 * audio option and a transfer option, each with an icon, a title and a description, plus a back
 * icon with its own action view and a LinearLayout of options. Callers get an instance either from
 * inflate, which inflates the layout resource and hands the root to bind, or from bind on a view
 * they already hold. bind looks up all eleven child views by id in a fixed order and builds the
 * instance only when every one is found; otherwise it throws, naming the first id that was absent.
 * After construction the instance holds no other state and its references never change.
 */
package com.zoho.zohocalls.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohocalls.library.R;

public final class ZohocallsAddDeviceLayoutBinding implements ViewBinding {
  /**
   * The inflated layout's root; bind casts the passed view to ConstraintLayout, so this is the
   * same object the caller gave to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView zohocallsAddDeviceAudioDesc;

  @NonNull
  public final ImageView zohocallsAddDeviceAudioIcon;

  @NonNull
  public final ConstraintLayout zohocallsAddDeviceAudioOption;

  @NonNull
  public final TextView zohocallsAddDeviceAudioTitle;

  @NonNull
  public final ImageView zohocallsAddDeviceBackicon;

  /**
   * Typed as a plain View, so callers can set listeners or visibility on it but get no
   * widget-specific API.
   */
  @NonNull
  public final View zohocallsAddDeviceBackiconAction;

  @NonNull
  public final LinearLayout zohocallsAddDeviceOptions;

  @NonNull
  public final TextView zohocallsAddDeviceTransferDesc;

  @NonNull
  public final ImageView zohocallsAddDeviceTransferIcon;

  @NonNull
  public final ConstraintLayout zohocallsAddDeviceTransferOption;

  @NonNull
  public final TextView zohocallsAddDeviceTransferTitle;

  /**
   * Private so that instances come only from bind, which reaches this call only after checking
   * every argument for null.
   */
  private ZohocallsAddDeviceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView zohocallsAddDeviceAudioDesc, @NonNull ImageView zohocallsAddDeviceAudioIcon,
      @NonNull ConstraintLayout zohocallsAddDeviceAudioOption,
      @NonNull TextView zohocallsAddDeviceAudioTitle, @NonNull ImageView zohocallsAddDeviceBackicon,
      @NonNull View zohocallsAddDeviceBackiconAction,
      @NonNull LinearLayout zohocallsAddDeviceOptions,
      @NonNull TextView zohocallsAddDeviceTransferDesc,
      @NonNull ImageView zohocallsAddDeviceTransferIcon,
      @NonNull ConstraintLayout zohocallsAddDeviceTransferOption,
      @NonNull TextView zohocallsAddDeviceTransferTitle) {
    this.rootView = rootView;
    this.zohocallsAddDeviceAudioDesc = zohocallsAddDeviceAudioDesc;
    this.zohocallsAddDeviceAudioIcon = zohocallsAddDeviceAudioIcon;
    this.zohocallsAddDeviceAudioOption = zohocallsAddDeviceAudioOption;
    this.zohocallsAddDeviceAudioTitle = zohocallsAddDeviceAudioTitle;
    this.zohocallsAddDeviceBackicon = zohocallsAddDeviceBackicon;
    this.zohocallsAddDeviceBackiconAction = zohocallsAddDeviceBackiconAction;
    this.zohocallsAddDeviceOptions = zohocallsAddDeviceOptions;
    this.zohocallsAddDeviceTransferDesc = zohocallsAddDeviceTransferDesc;
    this.zohocallsAddDeviceTransferIcon = zohocallsAddDeviceTransferIcon;
    this.zohocallsAddDeviceTransferOption = zohocallsAddDeviceTransferOption;
    this.zohocallsAddDeviceTransferTitle = zohocallsAddDeviceTransferTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout attributes are not resolved against any
   * container.
   */
  @NonNull
  public static ZohocallsAddDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZohocallsAddDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater returns the
    // parent rather than the layout's own root when it attaches. Adding the view afterwards keeps
    // root pointing at the layout's top view, and passing parent still lets the root's layout
    // params be built for it.
    View root = inflater.inflate(R.layout.zohocalls_add_device_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZohocallsAddDeviceLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Each step sets id before its lookup and breaks out on null, so the first missing view stops
    // the remaining lookups. For example, if the audio icon is absent, id is left at the audio
    // icon's id and the audio option and every later view are never searched.
    missingId: {
      id = R.id.zohocalls_add_device_audio_desc;
      TextView zohocallsAddDeviceAudioDesc = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAddDeviceAudioDesc == null) {
        break missingId;
      }

      id = R.id.zohocalls_add_device_audio_icon;
      ImageView zohocallsAddDeviceAudioIcon = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAddDeviceAudioIcon == null) {
        break missingId;
      }

      id = R.id.zohocalls_add_device_audio_option;
      ConstraintLayout zohocallsAddDeviceAudioOption = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAddDeviceAudioOption == null) {
        break missingId;
      }

      id = R.id.zohocalls_add_device_audio_title;
      TextView zohocallsAddDeviceAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAddDeviceAudioTitle == null) {
        break missingId;
      }

      id = R.id.zohocalls_add_device_backicon;
      ImageView zohocallsAddDeviceBackicon = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAddDeviceBackicon == null) {
        break missingId;
      }

      id = R.id.zohocalls_add_device_backicon_action;
      View zohocallsAddDeviceBackiconAction = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAddDeviceBackiconAction == null) {
        break missingId;
      }

      id = R.id.zohocalls_add_device_options;
      LinearLayout zohocallsAddDeviceOptions = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAddDeviceOptions == null) {
        break missingId;
      }

      id = R.id.zohocalls_add_device_transfer_desc;
      TextView zohocallsAddDeviceTransferDesc = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAddDeviceTransferDesc == null) {
        break missingId;
      }

      id = R.id.zohocalls_add_device_transfer_icon;
      ImageView zohocallsAddDeviceTransferIcon = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAddDeviceTransferIcon == null) {
        break missingId;
      }

      id = R.id.zohocalls_add_device_transfer_option;
      ConstraintLayout zohocallsAddDeviceTransferOption = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAddDeviceTransferOption == null) {
        break missingId;
      }

      id = R.id.zohocalls_add_device_transfer_title;
      TextView zohocallsAddDeviceTransferTitle = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAddDeviceTransferTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type raises
      // ClassCastException even when all children were found.
      return new ZohocallsAddDeviceLayoutBinding((ConstraintLayout) rootView,
          zohocallsAddDeviceAudioDesc, zohocallsAddDeviceAudioIcon, zohocallsAddDeviceAudioOption,
          zohocallsAddDeviceAudioTitle, zohocallsAddDeviceBackicon, zohocallsAddDeviceBackiconAction,
          zohocallsAddDeviceOptions, zohocallsAddDeviceTransferDesc, zohocallsAddDeviceTransferIcon,
          zohocallsAddDeviceTransferOption, zohocallsAddDeviceTransferTitle);
    }
    // Turns the numeric id into its resource name, so the exception message names the missing view
    // instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
