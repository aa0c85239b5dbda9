/*
 * Holds a LinearLayout root and four RelativeLayouts, forever, onemonth, oneweek and twodays, each
 * paired with a RadioButton of the same name plus Radiobtn. inflate builds the tree from
 * R.layout.dialog_storage_storemedia_bottomsheet and passes it to bind, the only caller of the
 * private constructor, which fills all eight fields or throws. The references are final and never
 * reassigned.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class DialogStorageStoremediaBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each RelativeLayout is stored beside its RadioButton, but nothing in this class links them or
   * makes the four buttons exclusive of one another.
   */
  @NonNull
  public final RelativeLayout forever;

  @NonNull
  public final RadioButton foreverRadiobtn;

  @NonNull
  public final RelativeLayout onemonth;

  @NonNull
  public final RadioButton onemonthRadiobtn;

  @NonNull
  public final RelativeLayout oneweek;

  @NonNull
  public final RadioButton oneweekRadiobtn;

  @NonNull
  public final RelativeLayout twodays;

  @NonNull
  public final RadioButton twodaysRadiobtn;

  private DialogStorageStoremediaBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout forever, @NonNull RadioButton foreverRadiobtn,
      @NonNull RelativeLayout onemonth, @NonNull RadioButton onemonthRadiobtn,
      @NonNull RelativeLayout oneweek, @NonNull RadioButton oneweekRadiobtn,
      @NonNull RelativeLayout twodays, @NonNull RadioButton twodaysRadiobtn) {
    this.rootView = rootView;
    this.forever = forever;
    this.foreverRadiobtn = foreverRadiobtn;
    this.onemonth = onemonth;
    this.onemonthRadiobtn = onemonthRadiobtn;
    this.oneweek = oneweek;
    this.oneweekRadiobtn = oneweekRadiobtn;
    this.twodays = twodays;
    this.twodaysRadiobtn = twodaysRadiobtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStorageStoremediaBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the view itself: the root is added afterwards, so the returned
   * binding always wraps the layout's own root. When attachToParent is true, parent must be
   * non-null, since addView is called on it.
   */
  @NonNull
  public static DialogStorageStoremediaBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_storage_storemedia_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the eight ids in a fixed order, writing each one into id first. For example, if forever
   * and forever_radiobtn exist but onemonth does not, the third check breaks out, the message
   * names onemonth, and the remaining five views are never searched.
   */
  @NonNull
  public static DialogStorageStoremediaBottomsheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.forever;
      RelativeLayout forever = ViewBindings.findChildViewById(rootView, id);
      if (forever == null) {
        break missingId;
      }

      id = R.id.forever_radiobtn;
      RadioButton foreverRadiobtn = ViewBindings.findChildViewById(rootView, id);
      if (foreverRadiobtn == null) {
        break missingId;
      }

      id = R.id.onemonth;
      RelativeLayout onemonth = ViewBindings.findChildViewById(rootView, id);
      if (onemonth == null) {
        break missingId;
      }

      id = R.id.onemonth_radiobtn;
      RadioButton onemonthRadiobtn = ViewBindings.findChildViewById(rootView, id);
      if (onemonthRadiobtn == null) {
        break missingId;
      }

      id = R.id.oneweek;
      RelativeLayout oneweek = ViewBindings.findChildViewById(rootView, id);
      if (oneweek == null) {
        break missingId;
      }

      id = R.id.oneweek_radiobtn;
      RadioButton oneweekRadiobtn = ViewBindings.findChildViewById(rootView, id);
      if (oneweekRadiobtn == null) {
        break missingId;
      }

      id = R.id.twodays;
      RelativeLayout twodays = ViewBindings.findChildViewById(rootView, id);
      if (twodays == null) {
        break missingId;
      }

      id = R.id.twodays_radiobtn;
      RadioButton twodaysRadiobtn = ViewBindings.findChildViewById(rootView, id);
      if (twodaysRadiobtn == null) {
        break missingId;
      }

      // rootView is cast only after all eight views are found; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new DialogStorageStoremediaBottomsheetBinding((LinearLayout) rootView, forever,
          foreverRadiobtn, onemonth, onemonthRadiobtn, oneweek, oneweekRadiobtn, twodays,
          twodaysRadiobtn);
    }
    // The message carries the full resource name from getResourceName rather than the raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
