/*
 * Binds a layout rooted at a LinearLayout to five typed child fields: a nested LinearLayout, an
 * ImageView and three FontTextViews. The inflate overloads create the tree and pass its root to
 * bind. bind finds each child by id and throws as soon as one is absent, so it never returns a
 * partly filled binding.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class DialogNerSetreminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addBtnParent;

  @NonNull
  public final FontTextView addBtnTxt;

  @NonNull
  public final ImageView setReminderImg;

  @NonNull
  public final FontTextView setreminderdesc;

  @NonNull
  public final FontTextView setremindertitle;

  private DialogNerSetreminderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addBtnParent, @NonNull FontTextView addBtnTxt,
      @NonNull ImageView setReminderImg, @NonNull FontTextView setreminderdesc,
      @NonNull FontTextView setremindertitle) {
    this.rootView = rootView;
    this.addBtnParent = addBtnParent;
    this.addBtnTxt = addBtnTxt;
    this.setReminderImg = setReminderImg;
    this.setreminderdesc = setreminderdesc;
    this.setremindertitle = setremindertitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNerSetreminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNerSetreminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToRoot stays false. The addView below does the
    // attaching, and it throws a NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.dialog_ner_setreminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNerSetreminderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Five lookups run in this order; the first one to return null leaves id set to its own id
      // and breaks out.
      id = R.id.add_btn_parent;
      LinearLayout addBtnParent = ViewBindings.findChildViewById(rootView, id);
      if (addBtnParent == null) {
        break missingId;
      }

      id = R.id.add_btn_txt;
      FontTextView addBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (addBtnTxt == null) {
        break missingId;
      }

      id = R.id.set_reminder_img;
      ImageView setReminderImg = ViewBindings.findChildViewById(rootView, id);
      if (setReminderImg == null) {
        break missingId;
      }

      id = R.id.setreminderdesc;
      FontTextView setreminderdesc = ViewBindings.findChildViewById(rootView, id);
      if (setreminderdesc == null) {
        break missingId;
      }

      id = R.id.setremindertitle;
      FontTextView setremindertitle = ViewBindings.findChildViewById(rootView, id);
      if (setremindertitle == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a root that holds all five
      // children but is not a LinearLayout throws a ClassCastException here.
      return new DialogNerSetreminderBinding((LinearLayout) rootView, addBtnParent, addBtnTxt,
          setReminderImg, setreminderdesc, setremindertitle);
    }
    // For example, if set_reminder_img is missing, the two later lookups never run and the message
    // reports the resource name of set_reminder_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
