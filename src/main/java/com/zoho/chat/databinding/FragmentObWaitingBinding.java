/*
 * Holds typed references to the views of the fragment_ob_waiting layout: a RelativeLayout root
 * with four FontTextView children and one ImageView. Callers either inflate the layout with an
 * inflate overload or pass an existing root to bind. Both paths end in bind, which finds every
 * child by id before it calls the private constructor, so no instance ever holds a null field.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class FragmentObWaitingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView cancelbtn;

  @NonNull
  public final FontTextView desctext;

  @NonNull
  public final FontTextView notetext;

  @NonNull
  public final FontTextView titletext;

  @NonNull
  public final ImageView waitingimageview;

  private FragmentObWaitingBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView cancelbtn, @NonNull FontTextView desctext,
      @NonNull FontTextView notetext, @NonNull FontTextView titletext,
      @NonNull ImageView waitingimageview) {
    this.rootView = rootView;
    this.cancelbtn = cancelbtn;
    this.desctext = desctext;
    this.notetext = notetext;
    this.titletext = titletext;
    this.waitingimageview = waitingimageview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and the returned view is the
    // layout's own root. If attachToParent is set, the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.fragment_ob_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObWaitingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can read the id that failed. A
    // failed lookup's break leaves id at that view; if all five are absent, the message names
    // cancelbtn, the first one tried.
    int id;
    missingId: {
      id = R.id.cancelbtn;
      FontTextView cancelbtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelbtn == null) {
        break missingId;
      }

      id = R.id.desctext;
      FontTextView desctext = ViewBindings.findChildViewById(rootView, id);
      if (desctext == null) {
        break missingId;
      }

      id = R.id.notetext;
      FontTextView notetext = ViewBindings.findChildViewById(rootView, id);
      if (notetext == null) {
        break missingId;
      }

      id = R.id.titletext;
      FontTextView titletext = ViewBindings.findChildViewById(rootView, id);
      if (titletext == null) {
        break missingId;
      }

      id = R.id.waitingimageview;
      ImageView waitingimageview = ViewBindings.findChildViewById(rootView, id);
      if (waitingimageview == null) {
        break missingId;
      }

      return new FragmentObWaitingBinding((RelativeLayout) rootView, cancelbtn, desctext, notetext,
          titletext, waitingimageview);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
