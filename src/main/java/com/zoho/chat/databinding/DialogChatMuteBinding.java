/*
 * Inflates R.layout.dialog_chat_mute and binds its views: a title, OK and cancel texts, and five
 * mute options named 1hr, 8hr, 1day, 1week and forever. Each option is a RadioButton paired with a
 * parent LinearLayout. inflate creates the tree and passes its root to bind. bind fetches all
 * thirteen views by id and builds the binding only if every one is found; otherwise the first
 * missing id is reported by name in a NullPointerException. The root view is kept separately, is
 * returned by getRoot(), and every reference is final.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class DialogChatMuteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView dialogMuteCancel;

  @NonNull
  public final FontTextView dialogMuteOk;

  @NonNull
  public final FontTextView dialogMuteTitle;

  /**
   * Each option has a RadioButton field and a matching parent LinearLayout field. This class only
   * holds them as separate references and sets no checked state itself.
   */
  @NonNull
  public final RadioButton mute1dayBtn;

  @NonNull
  public final LinearLayout mute1dayParent;

  @NonNull
  public final RadioButton mute1hrBtn;

  @NonNull
  public final LinearLayout mute1hrParent;

  @NonNull
  public final RadioButton mute1weekBtn;

  @NonNull
  public final LinearLayout mute1weekParent;

  @NonNull
  public final RadioButton mute8hrBtn;

  @NonNull
  public final LinearLayout mute8hrParent;

  @NonNull
  public final RadioButton muteForeverBtn;

  @NonNull
  public final LinearLayout muteForeverParent;

  /**
   * This constructor is private and bind is its only caller. bind passes all thirteen views only
   * after each lookup is non-null.
   */
  private DialogChatMuteBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView dialogMuteCancel, @NonNull FontTextView dialogMuteOk,
      @NonNull FontTextView dialogMuteTitle, @NonNull RadioButton mute1dayBtn,
      @NonNull LinearLayout mute1dayParent, @NonNull RadioButton mute1hrBtn,
      @NonNull LinearLayout mute1hrParent, @NonNull RadioButton mute1weekBtn,
      @NonNull LinearLayout mute1weekParent, @NonNull RadioButton mute8hrBtn,
      @NonNull LinearLayout mute8hrParent, @NonNull RadioButton muteForeverBtn,
      @NonNull LinearLayout muteForeverParent) {
    this.rootView = rootView;
    this.dialogMuteCancel = dialogMuteCancel;
    this.dialogMuteOk = dialogMuteOk;
    this.dialogMuteTitle = dialogMuteTitle;
    this.mute1dayBtn = mute1dayBtn;
    this.mute1dayParent = mute1dayParent;
    this.mute1hrBtn = mute1hrBtn;
    this.mute1hrParent = mute1hrParent;
    this.mute1weekBtn = mute1weekBtn;
    this.mute1weekParent = mute1weekParent;
    this.mute8hrBtn = mute8hrBtn;
    this.mute8hrParent = mute8hrParent;
    this.muteForeverBtn = muteForeverBtn;
    this.muteForeverParent = muteForeverParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatMuteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached and, if attachToParent is true, added to parent afterward, so
   * that case requires a non-null parent. The one-argument overload uses null and false, which
   * leaves attaching getRoot() to the caller.
   */
  @NonNull
  public static DialogChatMuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_chat_mute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatMuteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // There are thirteen lookups in field order. The first null breaks out with id still naming
    // it, so if mute_1day_btn is present but mute_1day_parent is absent, the exception reports
    // mute_1day_parent and later ids are never checked.
    missingId: {
      id = R.id.dialog_mute_cancel;
      FontTextView dialogMuteCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogMuteCancel == null) {
        break missingId;
      }

      id = R.id.dialog_mute_ok;
      FontTextView dialogMuteOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogMuteOk == null) {
        break missingId;
      }

      id = R.id.dialog_mute_title;
      FontTextView dialogMuteTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogMuteTitle == null) {
        break missingId;
      }

      id = R.id.mute_1day_btn;
      RadioButton mute1dayBtn = ViewBindings.findChildViewById(rootView, id);
      if (mute1dayBtn == null) {
        break missingId;
      }

      id = R.id.mute_1day_parent;
      LinearLayout mute1dayParent = ViewBindings.findChildViewById(rootView, id);
      if (mute1dayParent == null) {
        break missingId;
      }

      id = R.id.mute_1hr_btn;
      RadioButton mute1hrBtn = ViewBindings.findChildViewById(rootView, id);
      if (mute1hrBtn == null) {
        break missingId;
      }

      id = R.id.mute_1hr_parent;
      LinearLayout mute1hrParent = ViewBindings.findChildViewById(rootView, id);
      if (mute1hrParent == null) {
        break missingId;
      }

      id = R.id.mute_1week_btn;
      RadioButton mute1weekBtn = ViewBindings.findChildViewById(rootView, id);
      if (mute1weekBtn == null) {
        break missingId;
      }

      id = R.id.mute_1week_parent;
      LinearLayout mute1weekParent = ViewBindings.findChildViewById(rootView, id);
      if (mute1weekParent == null) {
        break missingId;
      }

      id = R.id.mute_8hr_btn;
      RadioButton mute8hrBtn = ViewBindings.findChildViewById(rootView, id);
      if (mute8hrBtn == null) {
        break missingId;
      }

      id = R.id.mute_8hr_parent;
      LinearLayout mute8hrParent = ViewBindings.findChildViewById(rootView, id);
      if (mute8hrParent == null) {
        break missingId;
      }

      id = R.id.mute_forever_btn;
      RadioButton muteForeverBtn = ViewBindings.findChildViewById(rootView, id);
      if (muteForeverBtn == null) {
        break missingId;
      }

      id = R.id.mute_forever_parent;
      LinearLayout muteForeverParent = ViewBindings.findChildViewById(rootView, id);
      if (muteForeverParent == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise. The thirteen views are passed in constructor parameter order.
      return new DialogChatMuteBinding((LinearLayout) rootView, dialogMuteCancel, dialogMuteOk,
          dialogMuteTitle, mute1dayBtn, mute1dayParent, mute1hrBtn, mute1hrParent, mute1weekBtn,
          mute1weekParent, mute8hrBtn, mute8hrParent, muteForeverBtn, muteForeverParent);
    }
    // Only a break reaches this. getResourceName maps the recorded id back to a package:type/entry
    // string, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
