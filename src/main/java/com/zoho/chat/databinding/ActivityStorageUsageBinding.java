/*
 * Binds the views of the activity_storage_usage layout to typed, non-null fields so callers can
 * reach them without repeated lookups. Callers either use one of the two inflate methods, which
 * both end in bind, or pass an already inflated root straight to bind. bind looks up all
 * twenty-four child ids in a fixed order and builds the binding only once every one is found. The
 * first missing id ends the lookup with an exception that names that id. The root must be a
 * LinearLayout, and getRoot returns it.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ActivityStorageUsageBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, kept private and exposed through getRoot; it is a LinearLayout
   * because bind casts the root it receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is non-null by construction, since bind creates a binding only after
   * each lookup has succeeded.
   */
  @NonNull
  public final FontTextView chatsmedia;

  @NonNull
  public final RecyclerView chatsmediarecyclerview;

  @NonNull
  public final FontTextView clearall;

  @NonNull
  public final View clearallcacheborder;

  @NonNull
  public final LinearLayout clearallcachecontentparent;

  @NonNull
  public final FontTextView clearallcachedesc;

  @NonNull
  public final LinearLayout clearallcacheemptyparent;

  @NonNull
  public final LinearLayout clearallcacheloadingparent;

  @NonNull
  public final ProgressBar clearallcacheloadingprogress;

  @NonNull
  public final CardView clearallcacheparent;

  @NonNull
  public final FontTextView clearallcachetitle;

  @NonNull
  public final RelativeLayout clearallparent;

  @NonNull
  public final CardView mediastorageparent;

  @NonNull
  public final FontTextView nodatafoundtext;

  @NonNull
  public final FontTextView overallmedia;

  @NonNull
  public final LinearLayout recyclerviewparent;

  @NonNull
  public final RelativeLayout scrollstorageusagetransparentview;

  @NonNull
  public final View storageusageborder;

  @NonNull
  public final FontTextView storageusagedesc;

  @NonNull
  public final FontTextView storageusagetitle;

  @NonNull
  public final FontTextView storemedia;

  @NonNull
  public final FontTextView storemediaTime;

  @NonNull
  public final RelativeLayout storemediaparent;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Private, so the only way to get an instance is through bind, which supplies non-null
   * arguments; each argument goes into the same-named field and nothing else happens.
   */
  private ActivityStorageUsageBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView chatsmedia, @NonNull RecyclerView chatsmediarecyclerview,
      @NonNull FontTextView clearall, @NonNull View clearallcacheborder,
      @NonNull LinearLayout clearallcachecontentparent, @NonNull FontTextView clearallcachedesc,
      @NonNull LinearLayout clearallcacheemptyparent,
      @NonNull LinearLayout clearallcacheloadingparent,
      @NonNull ProgressBar clearallcacheloadingprogress, @NonNull CardView clearallcacheparent,
      @NonNull FontTextView clearallcachetitle, @NonNull RelativeLayout clearallparent,
      @NonNull CardView mediastorageparent, @NonNull FontTextView nodatafoundtext,
      @NonNull FontTextView overallmedia, @NonNull LinearLayout recyclerviewparent,
      @NonNull RelativeLayout scrollstorageusagetransparentview,
      @NonNull View storageusageborder, @NonNull FontTextView storageusagedesc,
      @NonNull FontTextView storageusagetitle, @NonNull FontTextView storemedia,
      @NonNull FontTextView storemediaTime, @NonNull RelativeLayout storemediaparent,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.chatsmedia = chatsmedia;
    this.chatsmediarecyclerview = chatsmediarecyclerview;
    this.clearall = clearall;
    this.clearallcacheborder = clearallcacheborder;
    this.clearallcachecontentparent = clearallcachecontentparent;
    this.clearallcachedesc = clearallcachedesc;
    this.clearallcacheemptyparent = clearallcacheemptyparent;
    this.clearallcacheloadingparent = clearallcacheloadingparent;
    this.clearallcacheloadingprogress = clearallcacheloadingprogress;
    this.clearallcacheparent = clearallcacheparent;
    this.clearallcachetitle = clearallcachetitle;
    this.clearallparent = clearallparent;
    this.mediastorageparent = mediastorageparent;
    this.nodatafoundtext = nodatafoundtext;
    this.overallmedia = overallmedia;
    this.recyclerviewparent = recyclerviewparent;
    this.scrollstorageusagetransparentview = scrollstorageusagetransparentview;
    this.storageusageborder = storageusageborder;
    this.storageusagedesc = storageusagedesc;
    this.storageusagetitle = storageusagetitle;
    this.storemedia = storemedia;
    this.storemediaTime = storemediaTime;
    this.storemediaparent = storemediaparent;
    this.toolBar = toolBar;
  }

  /**
   * Returns the same root on every call, narrowed from View to LinearLayout through the covariant
   * return type that ViewBinding allows.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * For callers with no parent: delegates with a null parent and attachToParent false, so the root
   * is neither attached nor given layout parameters from a parent.
   */
  @NonNull
  public static ActivityStorageUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the parent is
   * dereferenced in that case.
   */
  @NonNull
  public static ActivityStorageUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view separately lets the inflater use parent to build
    // layout parameters for the root, while this method makes its own attach decision.
    View root = inflater.inflate(R.layout.activity_storage_usage, parent, false);
    // When true, the root is added as the last child of parent before binding, so the returned
    // binding's root is already in the hierarchy.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root inflated anywhere, as long as it holds all twenty-four ids; if a view's class
   * differs from its field's type, the assignment throws ClassCastException instead of the message
   * below.
   */
  @NonNull
  public static ActivityStorageUsageBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block; the last looked-up id is reported below.
    int id;
    // The labeled block lets every failed lookup share one error path: success returns from inside
    // the block, so the code after it is reached only through a break.
    missingId: {
      // Lookups run in field order; if both clearall and toolBar are missing, only clearall is
      // reported, because it is checked first.
      id = R.id.chatsmedia;
      FontTextView chatsmedia = ViewBindings.findChildViewById(rootView, id);
      if (chatsmedia == null) {
        break missingId;
      }

      id = R.id.chatsmediarecyclerview;
      RecyclerView chatsmediarecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (chatsmediarecyclerview == null) {
        break missingId;
      }

      id = R.id.clearall;
      FontTextView clearall = ViewBindings.findChildViewById(rootView, id);
      if (clearall == null) {
        break missingId;
      }

      id = R.id.clearallcacheborder;
      View clearallcacheborder = ViewBindings.findChildViewById(rootView, id);
      if (clearallcacheborder == null) {
        break missingId;
      }

      id = R.id.clearallcachecontentparent;
      LinearLayout clearallcachecontentparent = ViewBindings.findChildViewById(rootView, id);
      if (clearallcachecontentparent == null) {
        break missingId;
      }

      id = R.id.clearallcachedesc;
      FontTextView clearallcachedesc = ViewBindings.findChildViewById(rootView, id);
      if (clearallcachedesc == null) {
        break missingId;
      }

      id = R.id.clearallcacheemptyparent;
      LinearLayout clearallcacheemptyparent = ViewBindings.findChildViewById(rootView, id);
      if (clearallcacheemptyparent == null) {
        break missingId;
      }

      id = R.id.clearallcacheloadingparent;
      LinearLayout clearallcacheloadingparent = ViewBindings.findChildViewById(rootView, id);
      if (clearallcacheloadingparent == null) {
        break missingId;
      }

      id = R.id.clearallcacheloadingprogress;
      ProgressBar clearallcacheloadingprogress = ViewBindings.findChildViewById(rootView, id);
      if (clearallcacheloadingprogress == null) {
        break missingId;
      }

      id = R.id.clearallcacheparent;
      CardView clearallcacheparent = ViewBindings.findChildViewById(rootView, id);
      if (clearallcacheparent == null) {
        break missingId;
      }

      id = R.id.clearallcachetitle;
      FontTextView clearallcachetitle = ViewBindings.findChildViewById(rootView, id);
      if (clearallcachetitle == null) {
        break missingId;
      }

      id = R.id.clearallparent;
      RelativeLayout clearallparent = ViewBindings.findChildViewById(rootView, id);
      if (clearallparent == null) {
        break missingId;
      }

      id = R.id.mediastorageparent;
      CardView mediastorageparent = ViewBindings.findChildViewById(rootView, id);
      if (mediastorageparent == null) {
        break missingId;
      }

      id = R.id.nodatafoundtext;
      FontTextView nodatafoundtext = ViewBindings.findChildViewById(rootView, id);
      if (nodatafoundtext == null) {
        break missingId;
      }

      id = R.id.overallmedia;
      FontTextView overallmedia = ViewBindings.findChildViewById(rootView, id);
      if (overallmedia == null) {
        break missingId;
      }

      id = R.id.recyclerviewparent;
      LinearLayout recyclerviewparent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewparent == null) {
        break missingId;
      }

      id = R.id.scrollstorageusagetransparentview;
      RelativeLayout scrollstorageusagetransparentview = ViewBindings.findChildViewById(rootView, id);
      if (scrollstorageusagetransparentview == null) {
        break missingId;
      }

      id = R.id.storageusageborder;
      View storageusageborder = ViewBindings.findChildViewById(rootView, id);
      if (storageusageborder == null) {
        break missingId;
      }

      id = R.id.storageusagedesc;
      FontTextView storageusagedesc = ViewBindings.findChildViewById(rootView, id);
      if (storageusagedesc == null) {
        break missingId;
      }

      id = R.id.storageusagetitle;
      FontTextView storageusagetitle = ViewBindings.findChildViewById(rootView, id);
      if (storageusagetitle == null) {
        break missingId;
      }

      id = R.id.storemedia;
      FontTextView storemedia = ViewBindings.findChildViewById(rootView, id);
      if (storemedia == null) {
        break missingId;
      }

      // The resource id is the snake_case storemedia_time while the field is storemediaTime;
      // renaming one side means updating this lookup too.
      id = R.id.storemedia_time;
      FontTextView storemediaTime = ViewBindings.findChildViewById(rootView, id);
      if (storemediaTime == null) {
        break missingId;
      }

      id = R.id.storemediaparent;
      RelativeLayout storemediaparent = ViewBindings.findChildViewById(rootView, id);
      if (storemediaparent == null) {
        break missingId;
      }

      // Last lookup; if only this view is absent, id still holds R.id.tool_bar when the block is
      // left.
      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null; the cast throws
      // ClassCastException if the root passed in is not a LinearLayout.
      return new ActivityStorageUsageBinding((LinearLayout) rootView, chatsmedia,
          chatsmediarecyclerview, clearall, clearallcacheborder, clearallcachecontentparent,
          clearallcachedesc, clearallcacheemptyparent, clearallcacheloadingparent,
          clearallcacheloadingprogress, clearallcacheparent, clearallcachetitle, clearallparent,
          mediastorageparent, nodatafoundtext, overallmedia, recyclerviewparent,
          scrollstorageusagetransparentview, storageusageborder, storageusagedesc, storageusagetitle,
          storemedia, storemediaTime, storemediaparent, toolBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in, for example, id/clearall rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and of both inflate overloads never
    // receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
