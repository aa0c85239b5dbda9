/*
 * Gives typed access to the views of the activity_ob_choosecontact layout, whose root is a
 * FrameLayout. Callers get an instance from either inflate method, which inflates without
 * attaching, optionally adds the root to a parent and then calls bind. They can also call bind on
 * a root they already have. bind looks up twenty-two children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. One of them, tool_bar, is not stored as
 * a view but wrapped in a nested ToolBarBinding, so its contents are reached through toolBar.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.chat.R;
import com.zoho.chat.ui.ContextMenuRecyclerView;
import com.zoho.chat.ui.FontEditTextLight;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.SubTitleTextView;

public final class ActivityObChoosecontactBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; the constructor stores it only after bind
   * has cast it to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every public field here, this one is final and never null in a built instance, because
   * bind rejects the layout before construction if any lookup fails.
   */
  @NonNull
  public final ImageButton adduserlayout;

  @NonNull
  public final FontTextView contactemptysrchview;

  @NonNull
  public final FontTextView contactinvitebtn;

  @NonNull
  public final RelativeLayout contactinvitebtnparent;

  @NonNull
  public final FloatingActionButton contactinvitefab;

  @NonNull
  public final RelativeLayout contactinvitefabparent;

  @NonNull
  public final RelativeLayout contactinviteparent;

  @NonNull
  public final FontEditTextLight contactinvitetxt;

  @NonNull
  public final ContextMenuRecyclerView contactlist;

  @NonNull
  public final LinearLayout contactlisttitleparent;

  @NonNull
  public final RelativeLayout emptylayoutbtm;

  @NonNull
  public final RelativeLayout emptylayoutinvitebtm;

  @NonNull
  public final ProgressBar emptystateProgressbar;

  @NonNull
  public final LinearLayout emptystateSearch;

  @NonNull
  public final SubTitleTextView emptystateSearchMsg;

  @NonNull
  public final HorizontalScrollView horizontalScrollView1;

  @NonNull
  public final AppCompatCheckBox includecheckbox;

  @NonNull
  public final LinearLayout includeparentlayout;

  @NonNull
  public final CardView multiselectbtm;

  @NonNull
  public final LinearLayout shapeLayout;

  @NonNull
  public final FontEditTextLight titleedittext;

  /**
   * A nested binding rather than a view: code that needs the toolbar's root or children goes
   * through this object.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  /**
   * Private, so bind is the only path to an instance and every argument has already passed its
   * null check.
   */
  private ActivityObChoosecontactBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton adduserlayout, @NonNull FontTextView contactemptysrchview,
      @NonNull FontTextView contactinvitebtn, @NonNull RelativeLayout contactinvitebtnparent,
      @NonNull FloatingActionButton contactinvitefab,
      @NonNull RelativeLayout contactinvitefabparent,
      @NonNull RelativeLayout contactinviteparent, @NonNull FontEditTextLight contactinvitetxt,
      @NonNull ContextMenuRecyclerView contactlist,
      @NonNull LinearLayout contactlisttitleparent, @NonNull RelativeLayout emptylayoutbtm,
      @NonNull RelativeLayout emptylayoutinvitebtm, @NonNull ProgressBar emptystateProgressbar,
      @NonNull LinearLayout emptystateSearch, @NonNull SubTitleTextView emptystateSearchMsg,
      @NonNull HorizontalScrollView horizontalScrollView1,
      @NonNull AppCompatCheckBox includecheckbox, @NonNull LinearLayout includeparentlayout,
      @NonNull CardView multiselectbtm, @NonNull LinearLayout shapeLayout,
      @NonNull FontEditTextLight titleedittext, @NonNull ToolBarBinding toolBar) {
    // Arguments are stored as given; no further checks run here, since bind has already validated
    // each one.
    this.rootView = rootView;
    this.adduserlayout = adduserlayout;
    this.contactemptysrchview = contactemptysrchview;
    this.contactinvitebtn = contactinvitebtn;
    this.contactinvitebtnparent = contactinvitebtnparent;
    this.contactinvitefab = contactinvitefab;
    this.contactinvitefabparent = contactinvitefabparent;
    this.contactinviteparent = contactinviteparent;
    this.contactinvitetxt = contactinvitetxt;
    this.contactlist = contactlist;
    this.contactlisttitleparent = contactlisttitleparent;
    this.emptylayoutbtm = emptylayoutbtm;
    this.emptylayoutinvitebtm = emptylayoutinvitebtm;
    this.emptystateProgressbar = emptystateProgressbar;
    this.emptystateSearch = emptystateSearch;
    this.emptystateSearchMsg = emptystateSearchMsg;
    this.horizontalScrollView1 = horizontalScrollView1;
    this.includecheckbox = includecheckbox;
    this.includeparentlayout = includeparentlayout;
    this.multiselectbtm = multiselectbtm;
    this.shapeLayout = shapeLayout;
    this.titleedittext = titleedittext;
    this.toolBar = toolBar;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower FrameLayout return type, so callers get the
   * root without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityObChoosecontactBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container, and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityObChoosecontactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout's root, not parent, while
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_ob_choosecontact, parent, false);
    // Attaching is a separate step after inflation; it needs a non-null parent whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityObChoosecontactBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Every lookup assigns id before searching, so breaking out of this block leaves id at the id
    // that was not found and the throw below can name it.
    missingId: {
      // Lookups follow alphabetical order of field name, which decides the report: if both
      // contactlist and titleedittext are missing, only contactlist is named.
      id = R.id.adduserlayout;
      // findChildViewById returns its result typed as the receiving variable, so a view under this
      // id of an unrelated class fails with a ClassCastException rather than a missing-view error.
      ImageButton adduserlayout = ViewBindings.findChildViewById(rootView, id);
      if (adduserlayout == null) {
        break missingId;
      }

      id = R.id.contactemptysrchview;
      FontTextView contactemptysrchview = ViewBindings.findChildViewById(rootView, id);
      if (contactemptysrchview == null) {
        break missingId;
      }

      id = R.id.contactinvitebtn;
      FontTextView contactinvitebtn = ViewBindings.findChildViewById(rootView, id);
      if (contactinvitebtn == null) {
        break missingId;
      }

      id = R.id.contactinvitebtnparent;
      RelativeLayout contactinvitebtnparent = ViewBindings.findChildViewById(rootView, id);
      if (contactinvitebtnparent == null) {
        break missingId;
      }

      id = R.id.contactinvitefab;
      FloatingActionButton contactinvitefab = ViewBindings.findChildViewById(rootView, id);
      if (contactinvitefab == null) {
        break missingId;
      }

      id = R.id.contactinvitefabparent;
      RelativeLayout contactinvitefabparent = ViewBindings.findChildViewById(rootView, id);
      if (contactinvitefabparent == null) {
        break missingId;
      }

      id = R.id.contactinviteparent;
      RelativeLayout contactinviteparent = ViewBindings.findChildViewById(rootView, id);
      if (contactinviteparent == null) {
        break missingId;
      }

      id = R.id.contactinvitetxt;
      FontEditTextLight contactinvitetxt = ViewBindings.findChildViewById(rootView, id);
      if (contactinvitetxt == null) {
        break missingId;
      }

      id = R.id.contactlist;
      ContextMenuRecyclerView contactlist = ViewBindings.findChildViewById(rootView, id);
      if (contactlist == null) {
        break missingId;
      }

      id = R.id.contactlisttitleparent;
      LinearLayout contactlisttitleparent = ViewBindings.findChildViewById(rootView, id);
      if (contactlisttitleparent == null) {
        break missingId;
      }

      id = R.id.emptylayoutbtm;
      RelativeLayout emptylayoutbtm = ViewBindings.findChildViewById(rootView, id);
      if (emptylayoutbtm == null) {
        break missingId;
      }

      id = R.id.emptylayoutinvitebtm;
      RelativeLayout emptylayoutinvitebtm = ViewBindings.findChildViewById(rootView, id);
      if (emptylayoutinvitebtm == null) {
        break missingId;
      }

      // Underscored ids map to camel-case fields, for example emptystate_search_msg to
      // emptystateSearchMsg.
      id = R.id.emptystate_progressbar;
      ProgressBar emptystateProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (emptystateProgressbar == null) {
        break missingId;
      }

      id = R.id.emptystate_search;
      LinearLayout emptystateSearch = ViewBindings.findChildViewById(rootView, id);
      if (emptystateSearch == null) {
        break missingId;
      }

      id = R.id.emptystate_search_msg;
      SubTitleTextView emptystateSearchMsg = ViewBindings.findChildViewById(rootView, id);
      if (emptystateSearchMsg == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView1;
      HorizontalScrollView horizontalScrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView1 == null) {
        break missingId;
      }

      id = R.id.includecheckbox;
      AppCompatCheckBox includecheckbox = ViewBindings.findChildViewById(rootView, id);
      if (includecheckbox == null) {
        break missingId;
      }

      id = R.id.includeparentlayout;
      LinearLayout includeparentlayout = ViewBindings.findChildViewById(rootView, id);
      if (includeparentlayout == null) {
        break missingId;
      }

      id = R.id.multiselectbtm;
      CardView multiselectbtm = ViewBindings.findChildViewById(rootView, id);
      if (multiselectbtm == null) {
        break missingId;
      }

      id = R.id.shapeLayout;
      LinearLayout shapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLayout == null) {
        break missingId;
      }

      id = R.id.titleedittext;
      FontEditTextLight titleedittext = ViewBindings.findChildViewById(rootView, id);
      if (titleedittext == null) {
        break missingId;
      }

      // tool_bar is checked last, so it is reported as missing only when every other view is
      // present.
      id = R.id.tool_bar;
      // Found as a plain View, since this view is handed to ToolBarBinding.bind instead of being
      // stored directly.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Runs only after the null check above, so ToolBarBinding.bind always gets a found view; its
      // result, not the view, is what the constructor receives.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      // Reached only when all twenty-two lookups succeeded; the cast fails with a
      // ClassCastException if the layout's root is not a FrameLayout.
      return new ActivityObChoosecontactBinding((FrameLayout) rootView, adduserlayout,
          contactemptysrchview, contactinvitebtn, contactinvitebtnparent, contactinvitefab,
          contactinvitefabparent, contactinviteparent, contactinvitetxt, contactlist,
          contactlisttitleparent, emptylayoutbtm, emptylayoutinvitebtm, emptystateProgressbar,
          emptystateSearch, emptystateSearchMsg, horizontalScrollView1, includecheckbox,
          includeparentlayout, multiselectbtm, shapeLayout, titleedittext, binding_toolBar);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing contactinvitefab yields the text "Missing required view with ID: "
    // followed by the full resource name of R.id.contactinvitefab.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
