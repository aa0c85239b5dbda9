/*
 * Gives typed access to the views of the activity_forms_native_select layout, either by inflating
 * that layout or by binding a root that is already inflated. Both inflate overloads finish in
 * bind. bind looks up eleven child views by id in a fixed order and stops at the first one that is
 * absent, throwing with that view's resource name. The private constructor runs only after every
 * lookup has succeeded. The tool bar is held as its own ToolBarBinding, built from the view that
 * was found.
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
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ActivityFormsNativeSelectBinding implements ViewBinding {
  /**
   * The layout root, cast to FrameLayout in bind and handed back unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout emptylayoutbtm;

  @NonNull
  public final LinearLayout emptystateSearch;

  @NonNull
  public final FontTextView emptystateSearchMsg;

  @NonNull
  public final ImageView emptystateSearchimg;

  @NonNull
  public final RecyclerView formsNativeRecyclerview;

  @NonNull
  public final ImageButton forwardactionbutton;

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
   * Private, so instances come only from bind, once every required view has been found.
   */
  private ActivityFormsNativeSelectBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout emptylayoutbtm, @NonNull LinearLayout emptystateSearch,
      @NonNull FontTextView emptystateSearchMsg, @NonNull ImageView emptystateSearchimg,
      @NonNull RecyclerView formsNativeRecyclerview, @NonNull ImageButton forwardactionbutton,
      @NonNull RelativeLayout forwardbottomlayout,
      @NonNull HorizontalScrollView horizontalScrollView1, @NonNull CardView multiselectbtm,
      @NonNull LinearLayout shapeLayout, @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.emptylayoutbtm = emptylayoutbtm;
    this.emptystateSearch = emptystateSearch;
    this.emptystateSearchMsg = emptystateSearchMsg;
    this.emptystateSearchimg = emptystateSearchimg;
    this.formsNativeRecyclerview = formsNativeRecyclerview;
    this.forwardactionbutton = forwardactionbutton;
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
  public static ActivityFormsNativeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into LayoutParams; the
    // three-argument form is needed when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormsNativeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attaching on it would return the parent
    // instead of the layout root that bind expects. The parent is passed only so that the root
    // gets LayoutParams from it.
    View root = inflater.inflate(R.layout.activity_forms_native_select, parent, false);
    // Passing true with a null parent fails at addView with a NullPointerException, so parent must
    // be non-null whenever this flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormsNativeSelectBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // id is set before each search, so at any break it names the view that was not found. When
    // several views are absent, the lookup order decides which one is reported.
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
      FontTextView emptystateSearchMsg = ViewBindings.findChildViewById(rootView, id);
      if (emptystateSearchMsg == null) {
        break missingId;
      }

      id = R.id.emptystate_searchimg;
      ImageView emptystateSearchimg = ViewBindings.findChildViewById(rootView, id);
      if (emptystateSearchimg == null) {
        break missingId;
      }

      id = R.id.forms_native_recyclerview;
      RecyclerView formsNativeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (formsNativeRecyclerview == null) {
        break missingId;
      }

      id = R.id.forwardactionbutton;
      ImageButton forwardactionbutton = ViewBindings.findChildViewById(rootView, id);
      if (forwardactionbutton == null) {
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
      // Fetched as a plain View because the field holds a ToolBarBinding, which is made from this
      // view on the next line.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      // The cast assumes the root is a FrameLayout; a root of any other type fails here with
      // ClassCastException.
      return new ActivityFormsNativeSelectBinding((FrameLayout) rootView, emptylayoutbtm,
          emptystateSearch, emptystateSearchMsg, emptystateSearchimg, formsNativeRecyclerview,
          forwardactionbutton, forwardbottomlayout, horizontalScrollView1, multiselectbtm,
          shapeLayout, binding_toolBar);
    }
    // Reached only through a break. For example, if forms_native_recyclerview were absent, the
    // first four lookups succeed, id stays at R.id.forms_native_recyclerview, and the message ends
    // with that id's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
