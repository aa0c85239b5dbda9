/*
 * Gives typed access to the views of the activity_forward layout. Compared with the forms select
 * layout, it adds a progress bar and a rounded action layout, and its search message is a
 * SubTitleTextView. The inflate overloads create the view tree and pass it to bind. bind resolves
 * thirteen required children in a set order, and the first child that is missing ends the search
 * with a NullPointerException naming it. A successful bind stores every view, plus a
 * ToolBarBinding wrapped around the tool bar view, in final fields that are never reassigned.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.RoundedRelativeLayout;
import com.zoho.chat.ui.SubTitleTextView;

public final class ActivityForwardBinding implements ViewBinding {
  /**
   * The inflated root, which bind casts to FrameLayout and getRoot returns.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout emptylayoutbtm;

  @NonNull
  public final LinearLayout emptystateSearch;

  @NonNull
  public final SubTitleTextView emptystateSearchMsg;

  @NonNull
  public final ImageView emptystateSearchimg;

  @NonNull
  public final ProgressBar forwardProgressBar;

  @NonNull
  public final RecyclerView forwardRecyclerview;

  @NonNull
  public final ImageButton forwardactionbutton;

  @NonNull
  public final RoundedRelativeLayout forwardactionlayout;

  @NonNull
  public final RelativeLayout forwardbottomlayout;

  @NonNull
  public final HorizontalScrollView horizontalScrollView1;

  @NonNull
  public final CardView multiselectbtm;

  @NonNull
  public final LinearLayout shapeLayout;

  @NonNull
  public final ToolBarBinding toolBar;

  /**
   * Only bind calls this, and it does so after all thirteen lookups have returned non-null views.
   */
  private ActivityForwardBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout emptylayoutbtm, @NonNull LinearLayout emptystateSearch,
      @NonNull SubTitleTextView emptystateSearchMsg, @NonNull ImageView emptystateSearchimg,
      @NonNull ProgressBar forwardProgressBar, @NonNull RecyclerView forwardRecyclerview,
      @NonNull ImageButton forwardactionbutton,
      @NonNull RoundedRelativeLayout forwardactionlayout,
      @NonNull RelativeLayout forwardbottomlayout,
      @NonNull HorizontalScrollView horizontalScrollView1, @NonNull CardView multiselectbtm,
      @NonNull LinearLayout shapeLayout, @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.emptylayoutbtm = emptylayoutbtm;
    this.emptystateSearch = emptystateSearch;
    this.emptystateSearchMsg = emptystateSearchMsg;
    this.emptystateSearchimg = emptystateSearchimg;
    this.forwardProgressBar = forwardProgressBar;
    this.forwardRecyclerview = forwardRecyclerview;
    this.forwardactionbutton = forwardactionbutton;
    this.forwardactionlayout = forwardactionlayout;
    this.forwardbottomlayout = forwardbottomlayout;
    this.horizontalScrollView1 = horizontalScrollView1;
    this.multiselectbtm = multiselectbtm;
    this.shapeLayout = shapeLayout;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForwardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's own layout attributes get no parent
    // to resolve LayoutParams against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout root and not the parent.
    // The parent only supplies LayoutParams, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_forward, parent, false);
    // parent is marked nullable, but it must be non-null when attachToParent is true, or addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForwardBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Every lookup writes its id before searching, so the code after the block can always name the
    // view that was missing. Only the first missing view in this order is ever reported.
    missingId: {
      id = R.id.emptylayoutbtm;
      RelativeLayout emptylayoutbtm = ViewBindings.findChildViewById(rootView, id);
      if (emptylayoutbtm == null) {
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

      id = R.id.emptystate_searchimg;
      ImageView emptystateSearchimg = ViewBindings.findChildViewById(rootView, id);
      if (emptystateSearchimg == null) {
        break missingId;
      }

      id = R.id.forwardProgressBar;
      ProgressBar forwardProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (forwardProgressBar == null) {
        break missingId;
      }

      id = R.id.forward_recyclerview;
      RecyclerView forwardRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (forwardRecyclerview == null) {
        break missingId;
      }

      id = R.id.forwardactionbutton;
      ImageButton forwardactionbutton = ViewBindings.findChildViewById(rootView, id);
      if (forwardactionbutton == null) {
        break missingId;
      }

      id = R.id.forwardactionlayout;
      RoundedRelativeLayout forwardactionlayout = ViewBindings.findChildViewById(rootView, id);
      if (forwardactionlayout == null) {
        break missingId;
      }

      id = R.id.forwardbottomlayout;
      RelativeLayout forwardbottomlayout = ViewBindings.findChildViewById(rootView, id);
      if (forwardbottomlayout == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView1;
      HorizontalScrollView horizontalScrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView1 == null) {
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

      id = R.id.tool_bar;
      // Kept as a View rather than a widget type; the stored field is the ToolBarBinding created
      // from it just below.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      // The FrameLayout cast throws ClassCastException if the layout root is some other kind of
      // view.
      return new ActivityForwardBinding((FrameLayout) rootView, emptylayoutbtm, emptystateSearch,
          emptystateSearchMsg, emptystateSearchimg, forwardProgressBar, forwardRecyclerview,
          forwardactionbutton, forwardactionlayout, forwardbottomlayout, horizontalScrollView1,
          multiselectbtm, shapeLayout, binding_toolBar);
    }
    // Runs only after a break. For example, with forwardactionlayout missing, seven lookups pass,
    // id holds R.id.forwardactionlayout, and getResourceName turns it into the package:type/entry
    // text appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
