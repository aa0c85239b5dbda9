/*
 * Wraps the mention_add_participant layout. bind finds nine descendants under a LinearLayout root:
 * two button containers with their images and FontTextView labels, a container for them, a
 * ProgressBar and a text view. A private constructor stores these with the root in public final
 * fields. inflate creates the tree and always goes through bind, so both entry points fail the
 * same way when a view is absent. mentionAddParent is never looked up, because it is the root
 * itself.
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

public final class MentionAddParticipantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mentionAddBtnParent;

  @NonNull
  public final LinearLayout mentionAddNegativeBtn;

  @NonNull
  public final ImageView mentionAddNegativeBtnImg;

  @NonNull
  public final FontTextView mentionAddNegativeBtnTxt;

  /**
   * Holds the same object as rootView; bind fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout mentionAddParent;

  @NonNull
  public final RelativeLayout mentionAddPositiveBtn;

  @NonNull
  public final ImageView mentionAddPositiveBtnImg;

  @NonNull
  public final FontTextView mentionAddPositiveBtnTxt;

  @NonNull
  public final ProgressBar mentionAddProgress;

  @NonNull
  public final FontTextView mentionAddText;

  /**
   * Private, so every instance comes from bind with each view already checked for null.
   */
  private MentionAddParticipantBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mentionAddBtnParent, @NonNull LinearLayout mentionAddNegativeBtn,
      @NonNull ImageView mentionAddNegativeBtnImg, @NonNull FontTextView mentionAddNegativeBtnTxt,
      @NonNull LinearLayout mentionAddParent, @NonNull RelativeLayout mentionAddPositiveBtn,
      @NonNull ImageView mentionAddPositiveBtnImg, @NonNull FontTextView mentionAddPositiveBtnTxt,
      @NonNull ProgressBar mentionAddProgress, @NonNull FontTextView mentionAddText) {
    this.rootView = rootView;
    this.mentionAddBtnParent = mentionAddBtnParent;
    this.mentionAddNegativeBtn = mentionAddNegativeBtn;
    this.mentionAddNegativeBtnImg = mentionAddNegativeBtnImg;
    this.mentionAddNegativeBtnTxt = mentionAddNegativeBtnTxt;
    this.mentionAddParent = mentionAddParent;
    this.mentionAddPositiveBtn = mentionAddPositiveBtn;
    this.mentionAddPositiveBtnImg = mentionAddPositiveBtnImg;
    this.mentionAddPositiveBtnTxt = mentionAddPositiveBtnTxt;
    this.mentionAddProgress = mentionAddProgress;
    this.mentionAddText = mentionAddText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MentionAddParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MentionAddParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent is used only to give the root its layout
    // params. Attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.mention_add_participant, parent, false);
    // This branch needs a non-null parent; with a null parent it throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MentionAddParticipantBinding bind(@NonNull View rootView) {
    // Remembers the first missing view's ID for the error below.
    int id;
    // Checks run top to bottom, and the first missing view wins. For example, if
    // mention_add_negative_btn_img and mention_add_text are both missing, only
    // mention_add_negative_btn_img appears in the message.
    missingId: {
      LinearLayout mentionAddBtnParent = ViewBindings.findChildViewById(rootView, R.id.mention_add_btn_parent);
      if (mentionAddBtnParent == null) {
        id = R.id.mention_add_btn_parent;
        break missingId;
      }

      LinearLayout mentionAddNegativeBtn = ViewBindings.findChildViewById(rootView, R.id.mention_add_negative_btn);
      if (mentionAddNegativeBtn == null) {
        id = R.id.mention_add_negative_btn;
        break missingId;
      }

      ImageView mentionAddNegativeBtnImg = ViewBindings.findChildViewById(rootView, R.id.mention_add_negative_btn_img);
      if (mentionAddNegativeBtnImg == null) {
        id = R.id.mention_add_negative_btn_img;
        break missingId;
      }

      FontTextView mentionAddNegativeBtnTxt = ViewBindings.findChildViewById(rootView, R.id.mention_add_negative_btn_txt);
      if (mentionAddNegativeBtnTxt == null) {
        id = R.id.mention_add_negative_btn_txt;
        break missingId;
      }

      // ViewBindings.findChildViewById searches only inside the root's children, so the root's own
      // view is taken by casting instead. The cast throws ClassCastException for a
      // non-LinearLayout root, but only after the four lookups above have succeeded.
      LinearLayout mentionAddParent = (LinearLayout) rootView;

      RelativeLayout mentionAddPositiveBtn = ViewBindings.findChildViewById(rootView, R.id.mention_add_positive_btn);
      if (mentionAddPositiveBtn == null) {
        id = R.id.mention_add_positive_btn;
        break missingId;
      }

      ImageView mentionAddPositiveBtnImg = ViewBindings.findChildViewById(rootView, R.id.mention_add_positive_btn_img);
      if (mentionAddPositiveBtnImg == null) {
        id = R.id.mention_add_positive_btn_img;
        break missingId;
      }

      FontTextView mentionAddPositiveBtnTxt = ViewBindings.findChildViewById(rootView, R.id.mention_add_positive_btn_txt);
      if (mentionAddPositiveBtnTxt == null) {
        id = R.id.mention_add_positive_btn_txt;
        break missingId;
      }

      ProgressBar mentionAddProgress = ViewBindings.findChildViewById(rootView, R.id.mention_add_progress);
      if (mentionAddProgress == null) {
        id = R.id.mention_add_progress;
        break missingId;
      }

      FontTextView mentionAddText = ViewBindings.findChildViewById(rootView, R.id.mention_add_text);
      if (mentionAddText == null) {
        id = R.id.mention_add_text;
        break missingId;
      }

      // The first argument and mentionAddParent are the same reference, cast twice from rootView.
      return new MentionAddParticipantBinding((LinearLayout) rootView, mentionAddBtnParent,
          mentionAddNegativeBtn, mentionAddNegativeBtnImg, mentionAddNegativeBtnTxt,
          mentionAddParent, mentionAddPositiveBtn, mentionAddPositiveBtnImg, mentionAddPositiveBtnTxt,
          mentionAddProgress, mentionAddText);
    }
    // Reached only through a break, with id holding the first missing view's resource id.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
