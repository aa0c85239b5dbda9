/*
 * Binds the views of the activity_contact layout to typed, final fields, so callers reach 29 child
 * views and the FrameLayout root without their own lookups. Control runs from inflate to bind to
 * the private constructor. The inflate overloads build the view tree, bind resolves each required
 * child by its resource id, and only a fully resolved set reaches the constructor. A binding keeps
 * no state beyond these references, so it is only as current as the views it wraps. If any
 * required view is absent, bind throws instead of returning a partly filled object.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.chat.R;
import com.zoho.chat.ui.FontEditTextLight;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.RoundedRelativeLayout;
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.ui.TitleTextView;

/**
 * Holds view references only. Instances come from bind alone, so every field is set and non-null
 * from construction on.
 */
@SuppressWarnings("Spellcheck")
public final class ActivityContactBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the supplied root to FrameLayout before
   * storing it here.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is final and assigned once, so it keeps pointing at the view found during
   * bind. Inflating the layout again needs a new binding object.
   */
  @NonNull
  public final RoundedRelativeLayout addgroupuserlayout;

  @NonNull
  public final ImageButton adduserlayout;

  /**
   * Found by id like every other field. The lookup does not check the view's class; the type comes
   * from the local variable it is assigned to.
   */
  @NonNull
  public final ComposeView composeContactsToolbar;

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
  public final RecyclerView contactlist;

  @NonNull
  public final LinearLayout contactlisttitleparent;

  @NonNull
  public final RelativeLayout emptylayoutbtm;

  @NonNull
  public final RelativeLayout emptylayoutinvitebtm;

  @NonNull
  public final LinearLayout emptystateGsearch;

  @NonNull
  public final ProgressBar emptystateProgressbar;

  @NonNull
  public final LinearLayout emptystateSearch;

  @NonNull
  public final Button emptystateSearchBtn;

  @NonNull
  public final SubTitleTextView emptystateSearchMsg;

  @NonNull
  public final TitleTextView emptystateSearchTitle;

  @NonNull
  public final ImageView emptystateSearchimg;

  @NonNull
  public final ProgressBar forkProgressBar;

  @NonNull
  public final HorizontalScrollView horizontalScrollView1;

  @NonNull
  public final AppCompatCheckBox includecheckbox;

  @NonNull
  public final LinearLayout includeparentlayout;

  @NonNull
  public final CardView multiselectbtm;

  @NonNull
  public final TitleTextView searchKeyTextView;

  @NonNull
  public final LinearLayout shapeLayout;

  @NonNull
  public final FontEditTextLight titleedittext;

  /**
   * Private, so no caller can pass null or mismatched views. bind is the only path here and passes
   * its arguments in the same order as the fields are declared.
   */
  private ActivityContactBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedRelativeLayout addgroupuserlayout, @NonNull ImageButton adduserlayout,
      @NonNull ComposeView composeContactsToolbar, @NonNull FontTextView contactemptysrchview,
      @NonNull FontTextView contactinvitebtn, @NonNull RelativeLayout contactinvitebtnparent,
      @NonNull FloatingActionButton contactinvitefab,
      @NonNull RelativeLayout contactinvitefabparent, @NonNull RelativeLayout contactinviteparent,
      @NonNull FontEditTextLight contactinvitetxt, @NonNull RecyclerView contactlist,
      @NonNull LinearLayout contactlisttitleparent, @NonNull RelativeLayout emptylayoutbtm,
      @NonNull RelativeLayout emptylayoutinvitebtm, @NonNull LinearLayout emptystateGsearch,
      @NonNull ProgressBar emptystateProgressbar, @NonNull LinearLayout emptystateSearch,
      @NonNull Button emptystateSearchBtn, @NonNull SubTitleTextView emptystateSearchMsg,
      @NonNull TitleTextView emptystateSearchTitle, @NonNull ImageView emptystateSearchimg,
      @NonNull ProgressBar forkProgressBar,
      @NonNull HorizontalScrollView horizontalScrollView1,
      @NonNull AppCompatCheckBox includecheckbox, @NonNull LinearLayout includeparentlayout,
      @NonNull CardView multiselectbtm, @NonNull TitleTextView searchKeyTextView,
      @NonNull LinearLayout shapeLayout, @NonNull FontEditTextLight titleedittext) {
    // Plain one-to-one stores with no checks, because bind has already rejected any missing view.
    this.rootView = rootView;
    this.addgroupuserlayout = addgroupuserlayout;
    this.adduserlayout = adduserlayout;
    this.composeContactsToolbar = composeContactsToolbar;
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
    this.emptystateGsearch = emptystateGsearch;
    this.emptystateProgressbar = emptystateProgressbar;
    this.emptystateSearch = emptystateSearch;
    this.emptystateSearchBtn = emptystateSearchBtn;
    this.emptystateSearchMsg = emptystateSearchMsg;
    this.emptystateSearchTitle = emptystateSearchTitle;
    this.emptystateSearchimg = emptystateSearchimg;
    this.forkProgressBar = forkProgressBar;
    this.horizontalScrollView1 = horizontalScrollView1;
    this.includecheckbox = includecheckbox;
    this.includeparentlayout = includeparentlayout;
    this.multiselectbtm = multiselectbtm;
    this.searchKeyTextView = searchKeyTextView;
    this.shapeLayout = shapeLayout;
    this.titleedittext = titleedittext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that was given to bind; every public field points at a view inside
    // the tree under it.
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no parent-derived layout params
    // from this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it.
    // attachToRoot is false here so that attaching happens in the explicit step below.
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attaching, on the root of the new tree, whether or not it was
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block lets every failed lookup jump past the constructor call to the error path
    // below, with id still holding the failing resource.
    missingId: {
      // id is assigned before each lookup so that, on a break, it names the view that was not
      // found. For example, if the second lookup returns null, id is left as R.id.adduserlayout.
      id = R.id.addgroupuserlayout;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when
      // none has this id.
      RoundedRelativeLayout addgroupuserlayout = ViewBindings.findChildViewById(rootView, id);
      // Every view in this layout is required, so any null here ends binding before the
      // constructor is reached.
      if (addgroupuserlayout == null) {
        break missingId;
      }

      id = R.id.adduserlayout;
      ImageButton adduserlayout = ViewBindings.findChildViewById(rootView, id);
      if (adduserlayout == null) {
        break missingId;
      }

      id = R.id.composeContactsToolbar;
      ComposeView composeContactsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (composeContactsToolbar == null) {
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
      RecyclerView contactlist = ViewBindings.findChildViewById(rootView, id);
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

      // Layout ids with underscores map to camelCase names, so emptystate_gsearch becomes
      // emptystateGsearch. Search the layout file for the underscored form.
      id = R.id.emptystate_gsearch;
      LinearLayout emptystateGsearch = ViewBindings.findChildViewById(rootView, id);
      if (emptystateGsearch == null) {
        break missingId;
      }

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

      id = R.id.emptystate_search_btn;
      Button emptystateSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (emptystateSearchBtn == null) {
        break missingId;
      }

      id = R.id.emptystate_search_msg;
      SubTitleTextView emptystateSearchMsg = ViewBindings.findChildViewById(rootView, id);
      if (emptystateSearchMsg == null) {
        break missingId;
      }

      id = R.id.emptystate_search_title;
      TitleTextView emptystateSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptystateSearchTitle == null) {
        break missingId;
      }

      id = R.id.emptystate_searchimg;
      ImageView emptystateSearchimg = ViewBindings.findChildViewById(rootView, id);
      if (emptystateSearchimg == null) {
        break missingId;
      }

      // Found in the same way as the rest; the order of lookups only decides which missing id gets
      // reported when several are absent.
      id = R.id.forkProgressBar;
      ProgressBar forkProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (forkProgressBar == null) {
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

      id = R.id.searchKeyTextView;
      TitleTextView searchKeyTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchKeyTextView == null) {
        break missingId;
      }

      id = R.id.shapeLayout;
      LinearLayout shapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLayout == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below means all 29 views were found.
      id = R.id.titleedittext;
      FontEditTextLight titleedittext = ViewBindings.findChildViewById(rootView, id);
      if (titleedittext == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. A view of another type throws
      // ClassCastException here, after all child lookups have passed.
      return new ActivityContactBinding((FrameLayout) rootView, addgroupuserlayout, adduserlayout,
          composeContactsToolbar, contactemptysrchview, contactinvitebtn, contactinvitebtnparent,
          contactinvitefab, contactinvitefabparent, contactinviteparent, contactinvitetxt,
          contactlist, contactlisttitleparent, emptylayoutbtm, emptylayoutinvitebtm,
          emptystateGsearch, emptystateProgressbar, emptystateSearch, emptystateSearchBtn,
          emptystateSearchMsg, emptystateSearchTitle, emptystateSearchimg, forkProgressBar,
          horizontalScrollView1, includecheckbox, includeparentlayout, multiselectbtm,
          searchKeyTextView, shapeLayout, titleedittext);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, giving a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here at bind time, with the view's name in the
    // message, rather than later when the view is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
