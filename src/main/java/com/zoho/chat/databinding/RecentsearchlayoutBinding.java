/*
 * Inflates and binds the recent-search layout, whose root is a NestedScrollView. inflate builds
 * the tree from R.layout.recentsearchlayout, optionally adds it to a parent, and passes the root
 * to bind. bind resolves nine views by id: two RelativeLayout sections, a LinearLayout, a
 * HorizontalScrollView, a RecyclerView, three FontTextViews and a RelativeLayout title row. It
 * stores them in public final fields. It builds an instance only when every one of the nine is
 * found. Otherwise it stops at the first missing id and throws, so a layout edit that drops or
 * renames one of these ids shows up at bind time.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class RecentsearchlayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout frequentcontacted;

  @NonNull
  public final LinearLayout frequentcontactedlist;

  @NonNull
  public final FontTextView frequentcontactedtitle;

  @NonNull
  public final HorizontalScrollView horizontalScrollView1;

  @NonNull
  public final RelativeLayout recentsearches;

  @NonNull
  public final FontTextView recentsearchesclear;

  @NonNull
  public final RecyclerView recentsearchesrecyclerview;

  @NonNull
  public final FontTextView recentsearchestitle;

  @NonNull
  public final RelativeLayout recentsearchestitleparent;

  private RecentsearchlayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout frequentcontacted, @NonNull LinearLayout frequentcontactedlist,
      @NonNull FontTextView frequentcontactedtitle,
      @NonNull HorizontalScrollView horizontalScrollView1, @NonNull RelativeLayout recentsearches,
      @NonNull FontTextView recentsearchesclear, @NonNull RecyclerView recentsearchesrecyclerview,
      @NonNull FontTextView recentsearchestitle,
      @NonNull RelativeLayout recentsearchestitleparent) {
    this.rootView = rootView;
    this.frequentcontacted = frequentcontacted;
    this.frequentcontactedlist = frequentcontactedlist;
    this.frequentcontactedtitle = frequentcontactedtitle;
    this.horizontalScrollView1 = horizontalScrollView1;
    this.recentsearches = recentsearches;
    this.recentsearchesclear = recentsearchesclear;
    this.recentsearchesrecyclerview = recentsearchesrecyclerview;
    this.recentsearchestitle = recentsearchestitle;
    this.recentsearchestitleparent = recentsearchestitleparent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView that was cast in bind. It holds every view referenced by the
    // fields.
    return rootView;
  }

  @NonNull
  public static RecentsearchlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with parent null and attachToParent false. The result is
    // detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentsearchlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only, because attach is false. The root is always what
    // bind receives, whether or not it is attached afterwards.
    View root = inflater.inflate(R.layout.recentsearchlayout, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but this line dereferences it. Passing true with a null parent throws
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentsearchlayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id below.
    int id;
    // The nine lookups run in declaration order, from frequentcontacted to
    // recentsearchestitleparent. For example, if both recentsearches and recentsearchestitle are
    // missing, only recentsearches is reported, because its lookup comes first.
    missingId: {
      id = R.id.frequentcontacted;
      RelativeLayout frequentcontacted = ViewBindings.findChildViewById(rootView, id);
      if (frequentcontacted == null) {
        break missingId;
      }

      id = R.id.frequentcontactedlist;
      LinearLayout frequentcontactedlist = ViewBindings.findChildViewById(rootView, id);
      if (frequentcontactedlist == null) {
        break missingId;
      }

      id = R.id.frequentcontactedtitle;
      FontTextView frequentcontactedtitle = ViewBindings.findChildViewById(rootView, id);
      if (frequentcontactedtitle == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView1;
      HorizontalScrollView horizontalScrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView1 == null) {
        break missingId;
      }

      id = R.id.recentsearches;
      RelativeLayout recentsearches = ViewBindings.findChildViewById(rootView, id);
      if (recentsearches == null) {
        break missingId;
      }

      id = R.id.recentsearchesclear;
      FontTextView recentsearchesclear = ViewBindings.findChildViewById(rootView, id);
      if (recentsearchesclear == null) {
        break missingId;
      }

      id = R.id.recentsearchesrecyclerview;
      RecyclerView recentsearchesrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recentsearchesrecyclerview == null) {
        break missingId;
      }

      id = R.id.recentsearchestitle;
      FontTextView recentsearchestitle = ViewBindings.findChildViewById(rootView, id);
      if (recentsearchestitle == null) {
        break missingId;
      }

      id = R.id.recentsearchestitleparent;
      RelativeLayout recentsearchestitleparent = ViewBindings.findChildViewById(rootView, id);
      if (recentsearchestitleparent == null) {
        break missingId;
      }

      // A root of any type other than NestedScrollView throws ClassCastException here. That can
      // only happen after every child id was found.
      return new RecentsearchlayoutBinding((NestedScrollView) rootView, frequentcontacted,
          frequentcontactedlist, frequentcontactedtitle, horizontalScrollView1, recentsearches,
          recentsearchesclear, recentsearchesrecyclerview, recentsearchestitle,
          recentsearchestitleparent);
    }
    // Any break leaves id at the value that failed. The resource name of that id becomes part of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
