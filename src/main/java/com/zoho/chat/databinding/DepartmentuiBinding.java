/*
 * Inflates the departmentui resource and binds six children under a LinearLayout root: a
 * RecyclerView, an empty-state LinearLayout, a ProgressBar, two Toolbars and a CardView. inflate
 * builds the hierarchy and hands the root to bind. bind checks each id in turn and constructs the
 * binding only when every one resolves. Callers then reach the views through the final fields and
 * the root through getRoot.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class DepartmentuiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView deptrecyclerview;

  @NonNull
  public final LinearLayout emptystateDept;

  @NonNull
  public final ProgressBar emptystateProgressbar;

  /**
   * searchtoolbar and toolBar are distinct views, because each is found under its own id
   * (searchtoolbar and tool_bar).
   */
  @NonNull
  public final Toolbar searchtoolbar;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CardView toolbarparent;

  private DepartmentuiBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView deptrecyclerview, @NonNull LinearLayout emptystateDept,
      @NonNull ProgressBar emptystateProgressbar, @NonNull Toolbar searchtoolbar,
      @NonNull Toolbar toolBar, @NonNull CardView toolbarparent) {
    this.rootView = rootView;
    this.deptrecyclerview = deptrecyclerview;
    this.emptystateDept = emptystateDept;
    this.emptystateProgressbar = emptystateProgressbar;
    this.searchtoolbar = searchtoolbar;
    this.toolBar = toolBar;
    this.toolbarparent = toolbarparent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepartmentuiBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attachment, so the returned root stands alone until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepartmentuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here; attachment happens by hand below, and parent must be
    // non-null when the flag is true.
    View root = inflater.inflate(R.layout.departmentui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepartmentuiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The six lookups run in a fixed order. If both toolbars are absent, id is left at
      // R.id.searchtoolbar when the block breaks, so only that name is reported.
      id = R.id.deptrecyclerview;
      RecyclerView deptrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (deptrecyclerview == null) {
        break missingId;
      }

      // The resource ids use underscores (emptystate_dept, emptystate_progressbar, tool_bar) while
      // the fields are camel-cased, so renaming a field does not change which id is searched.
      id = R.id.emptystate_dept;
      LinearLayout emptystateDept = ViewBindings.findChildViewById(rootView, id);
      if (emptystateDept == null) {
        break missingId;
      }

      id = R.id.emptystate_progressbar;
      ProgressBar emptystateProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (emptystateProgressbar == null) {
        break missingId;
      }

      id = R.id.searchtoolbar;
      Toolbar searchtoolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchtoolbar == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbarparent;
      CardView toolbarparent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarparent == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new DepartmentuiBinding((LinearLayout) rootView, deptrecyclerview, emptystateDept,
          emptystateProgressbar, searchtoolbar, toolBar, toolbarparent);
    }
    // Builds the message from the resource name of the last id assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
