/*
 * Inflates R.layout.dialog_addmember_warning and exposes typed references to its views: a title
 * text, a description text, and two parallel button groups, add and new. Each group has a parent
 * RelativeLayout, an ImageView, a ProgressBar and a text. inflate builds the view tree and hands
 * its root to bind. bind finds the ten required children by id and constructs the binding only if
 * every lookup succeeds, otherwise it throws naming the first missing id. The root LinearLayout is
 * exposed twice, through getRoot() and as warningparent.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class DialogAddmemberWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addBtnImg;

  @NonNull
  public final ProgressBar addBtnLoader;

  @NonNull
  public final RelativeLayout addBtnParent;

  @NonNull
  public final FontTextView addBtnTxt;

  @NonNull
  public final ImageView newBtnImg;

  @NonNull
  public final ProgressBar newBtnLoader;

  @NonNull
  public final RelativeLayout newBtnParent;

  @NonNull
  public final FontTextView newBtnTxt;

  @NonNull
  public final FontTextView warningdesc;

  /**
   * This is the same object as rootView, because bind assigns the root itself here rather than
   * looking up a child.
   */
  @NonNull
  public final LinearLayout warningparent;

  @NonNull
  public final FontTextView warningtitle;

  /**
   * Called only from bind once every lookup has returned non-null; rootView and warningparent
   * arrive as the same reference.
   */
  private DialogAddmemberWarningBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addBtnImg, @NonNull ProgressBar addBtnLoader,
      @NonNull RelativeLayout addBtnParent, @NonNull FontTextView addBtnTxt,
      @NonNull ImageView newBtnImg, @NonNull ProgressBar newBtnLoader,
      @NonNull RelativeLayout newBtnParent, @NonNull FontTextView newBtnTxt,
      @NonNull FontTextView warningdesc, @NonNull LinearLayout warningparent,
      @NonNull FontTextView warningtitle) {
    this.rootView = rootView;
    this.addBtnImg = addBtnImg;
    this.addBtnLoader = addBtnLoader;
    this.addBtnParent = addBtnParent;
    this.addBtnTxt = addBtnTxt;
    this.newBtnImg = newBtnImg;
    this.newBtnLoader = newBtnLoader;
    this.newBtnParent = newBtnParent;
    this.newBtnTxt = newBtnTxt;
    this.warningdesc = warningdesc;
    this.warningparent = warningparent;
    this.warningtitle = warningtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddmemberWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since root is added to it by hand after an
   * unattached inflate. Passing parent to inflate still lets the inflater build layout params from
   * it.
   */
  @NonNull
  public static DialogAddmemberWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_addmember_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddmemberWarningBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups follow field order. On the first null, the break leaves id set to that lookup's id;
    // for example, if add_btn_loader and warningtitle are both absent, the message names
    // add_btn_loader.
    missingId: {
      id = R.id.add_btn_img;
      ImageView addBtnImg = ViewBindings.findChildViewById(rootView, id);
      if (addBtnImg == null) {
        break missingId;
      }

      id = R.id.add_btn_loader;
      ProgressBar addBtnLoader = ViewBindings.findChildViewById(rootView, id);
      if (addBtnLoader == null) {
        break missingId;
      }

      id = R.id.add_btn_parent;
      RelativeLayout addBtnParent = ViewBindings.findChildViewById(rootView, id);
      if (addBtnParent == null) {
        break missingId;
      }

      id = R.id.add_btn_txt;
      FontTextView addBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (addBtnTxt == null) {
        break missingId;
      }

      id = R.id.new_btn_img;
      ImageView newBtnImg = ViewBindings.findChildViewById(rootView, id);
      if (newBtnImg == null) {
        break missingId;
      }

      id = R.id.new_btn_loader;
      ProgressBar newBtnLoader = ViewBindings.findChildViewById(rootView, id);
      if (newBtnLoader == null) {
        break missingId;
      }

      id = R.id.new_btn_parent;
      RelativeLayout newBtnParent = ViewBindings.findChildViewById(rootView, id);
      if (newBtnParent == null) {
        break missingId;
      }

      id = R.id.new_btn_txt;
      FontTextView newBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (newBtnTxt == null) {
        break missingId;
      }

      id = R.id.warningdesc;
      FontTextView warningdesc = ViewBindings.findChildViewById(rootView, id);
      if (warningdesc == null) {
        break missingId;
      }

      // There is no lookup and no change to id here. The root serves as warningparent, so it can
      // never be reported missing, and a missing warningtitle after this still reports
      // warningtitle's own id.
      LinearLayout warningparent = (LinearLayout) rootView;

      id = R.id.warningtitle;
      FontTextView warningtitle = ViewBindings.findChildViewById(rootView, id);
      if (warningtitle == null) {
        break missingId;
      }

      // The casts throw ClassCastException if the layout's root is not a LinearLayout.
      return new DialogAddmemberWarningBinding((LinearLayout) rootView, addBtnImg, addBtnLoader,
          addBtnParent, addBtnTxt, newBtnImg, newBtnLoader, newBtnParent, newBtnTxt, warningdesc,
          warningparent, warningtitle);
    }
    // Only reached through a break. getResourceName converts the recorded id to its
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
