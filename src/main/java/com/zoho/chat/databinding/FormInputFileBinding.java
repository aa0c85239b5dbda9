/*
 * Wraps the file form input layout and exposes as fields its label, file text, hint, warning,
 * attachment icon, file list RecyclerView and two containers. The inflate overloads create the
 * layout and route its root through bind. bind resolves all eight children by id and either builds
 * the binding in one step or throws on the first one absent. Because lookups run in a fixed order,
 * a layout that lacks several views reports only the earliest of them in that order.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class FormInputFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as RecyclerView, so the element with this id must be a RecyclerView, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView filesuploadrecyclerview;

  @NonNull
  public final FontTextView inputFile;

  @NonNull
  public final ImageView inputFileAtt;

  @NonNull
  public final FontTextView inputFileHint;

  @NonNull
  public final LinearLayout inputFileParent;

  @NonNull
  public final FontTextView inputFileWarning;

  @NonNull
  public final FontTextView inputLabel;

  @NonNull
  public final LinearLayout inputParent;

  private FormInputFileBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView filesuploadrecyclerview, @NonNull FontTextView inputFile,
      @NonNull ImageView inputFileAtt, @NonNull FontTextView inputFileHint,
      @NonNull LinearLayout inputFileParent, @NonNull FontTextView inputFileWarning,
      @NonNull FontTextView inputLabel, @NonNull LinearLayout inputParent) {
    this.rootView = rootView;
    this.filesuploadrecyclerview = filesuploadrecyclerview;
    this.inputFile = inputFile;
    this.inputFileAtt = inputFileAtt;
    this.inputFileHint = inputFileHint;
    this.inputFileParent = inputFileParent;
    this.inputFileWarning = inputFileWarning;
    this.inputLabel = inputLabel;
    this.inputParent = inputParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormInputFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the root then gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormInputFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so addView below is the only attach path,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.form_input_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormInputFileBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so on a break id holds the first absent view. For
    // example, if input_file_hint is missing but the three earlier views are present, the message
    // names input_file_hint and the remaining four lookups never run.
    missingId: {
      id = R.id.filesuploadrecyclerview;
      RecyclerView filesuploadrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (filesuploadrecyclerview == null) {
        break missingId;
      }

      id = R.id.input_file;
      FontTextView inputFile = ViewBindings.findChildViewById(rootView, id);
      if (inputFile == null) {
        break missingId;
      }

      id = R.id.input_file_att;
      ImageView inputFileAtt = ViewBindings.findChildViewById(rootView, id);
      if (inputFileAtt == null) {
        break missingId;
      }

      id = R.id.input_file_hint;
      FontTextView inputFileHint = ViewBindings.findChildViewById(rootView, id);
      if (inputFileHint == null) {
        break missingId;
      }

      id = R.id.input_file_parent;
      LinearLayout inputFileParent = ViewBindings.findChildViewById(rootView, id);
      if (inputFileParent == null) {
        break missingId;
      }

      id = R.id.input_file_warning;
      FontTextView inputFileWarning = ViewBindings.findChildViewById(rootView, id);
      if (inputFileWarning == null) {
        break missingId;
      }

      id = R.id.input_label;
      FontTextView inputLabel = ViewBindings.findChildViewById(rootView, id);
      if (inputLabel == null) {
        break missingId;
      }

      id = R.id.input_parent;
      LinearLayout inputParent = ViewBindings.findChildViewById(rootView, id);
      if (inputParent == null) {
        break missingId;
      }

      // The binding is constructed only after every lookup succeeds; the root cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new FormInputFileBinding((RelativeLayout) rootView, filesuploadrecyclerview, inputFile,
          inputFileAtt, inputFileHint, inputFileParent, inputFileWarning, inputLabel, inputParent);
    }
    // findChildViewById searches below rootView, not rootView itself, so a missing id here means
    // no descendant carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
