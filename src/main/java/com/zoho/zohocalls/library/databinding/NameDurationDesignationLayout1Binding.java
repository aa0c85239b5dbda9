/*
 * Binds the name_duration_designation_layout_1 layout to nine typed child views: four TextViews,
 * three ImageViews, a ProgressBar and a SignalStrengthView. Calls flow from either inflate
 * overload into bind. bind resolves each child by ID under the root, and only a complete set
 * reaches the private constructor. Five of its IDs and field names match
 * NameDurationDesignationLayoutRecBinding, so code can read those fields the same way from either
 * binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.cliq.avlibrary.ui.SignalStrengthView;
import com.zoho.zohocalls.library.R;

public final class NameDurationDesignationLayout1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView designationTop;

  @NonNull
  public final ImageView encryptedIcon;

  @NonNull
  public final TextView encryptedText;

  @NonNull
  public final TextView incomingUserNameTop;

  @NonNull
  public final ProgressBar progressBarCenter1;

  @NonNull
  public final TextView recordTimeTop;

  @NonNull
  public final ImageView recorddot;

  /**
   * Typed as SignalStrengthView from a package outside this one. If the layout declares another
   * class under signal_strength, the assignment in bind fails with ClassCastException instead of
   * returning null.
   */
  @NonNull
  public final SignalStrengthView signalStrength;

  @NonNull
  public final ImageView warningInfo;

  /**
   * Private; bind calls it only after all nine lookups have returned non-null views.
   */
  private NameDurationDesignationLayout1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView designationTop, @NonNull ImageView encryptedIcon,
      @NonNull TextView encryptedText, @NonNull TextView incomingUserNameTop,
      @NonNull ProgressBar progressBarCenter1, @NonNull TextView recordTimeTop,
      @NonNull ImageView recorddot, @NonNull SignalStrengthView signalStrength,
      @NonNull ImageView warningInfo) {
    this.rootView = rootView;
    this.designationTop = designationTop;
    this.encryptedIcon = encryptedIcon;
    this.encryptedText = encryptedText;
    this.incomingUserNameTop = incomingUserNameTop;
    this.progressBarCenter1 = progressBarCenter1;
    this.recordTimeTop = recordTimeTop;
    this.recorddot = recorddot;
    this.signalStrength = signalStrength;
    this.warningInfo = warningInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the result is detached and its root layout_ attributes are not
   * applied against any container.
   */
  @NonNull
  public static NameDurationDesignationLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NameDurationDesignationLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root rather than parent. attachToParent
    // true then requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.name_duration_designation_layout_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NameDurationDesignationLayout1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from designation_top to warning_info, and id is set before each one, so the
    // exception names the first ID missing in this order.
    missingId: {
      id = R.id.designation_top;
      TextView designationTop = ViewBindings.findChildViewById(rootView, id);
      if (designationTop == null) {
        break missingId;
      }

      id = R.id.encrypted_icon;
      ImageView encryptedIcon = ViewBindings.findChildViewById(rootView, id);
      if (encryptedIcon == null) {
        break missingId;
      }

      id = R.id.encrypted_text;
      TextView encryptedText = ViewBindings.findChildViewById(rootView, id);
      if (encryptedText == null) {
        break missingId;
      }

      id = R.id.incoming_user_name_top;
      TextView incomingUserNameTop = ViewBindings.findChildViewById(rootView, id);
      if (incomingUserNameTop == null) {
        break missingId;
      }

      // R.id keeps the layout's mixed-case name progressBar_center1, while the field uses the
      // camel-cased progressBarCenter1.
      id = R.id.progressBar_center1;
      ProgressBar progressBarCenter1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCenter1 == null) {
        break missingId;
      }

      id = R.id.record_time_top;
      TextView recordTimeTop = ViewBindings.findChildViewById(rootView, id);
      if (recordTimeTop == null) {
        break missingId;
      }

      id = R.id.recorddot;
      ImageView recorddot = ViewBindings.findChildViewById(rootView, id);
      if (recorddot == null) {
        break missingId;
      }

      id = R.id.signal_strength;
      SignalStrengthView signalStrength = ViewBindings.findChildViewById(rootView, id);
      if (signalStrength == null) {
        break missingId;
      }

      id = R.id.warning_info;
      ImageView warningInfo = ViewBindings.findChildViewById(rootView, id);
      if (warningInfo == null) {
        break missingId;
      }

      // The root cast happens last, so a non-ConstraintLayout root surfaces as ClassCastException
      // only after all children were found.
      return new NameDurationDesignationLayout1Binding((ConstraintLayout) rootView, designationTop,
          encryptedIcon, encryptedText, incomingUserNameTop, progressBarCenter1, recordTimeTop,
          recorddot, signalStrength, warningInfo);
    }
    // Only a break reaches here. For example, if encrypted_icon and warning_info are both absent,
    // id holds encrypted_icon, and only its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
