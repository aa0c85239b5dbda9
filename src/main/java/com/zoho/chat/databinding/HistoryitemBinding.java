/*
 * Holds typed references to the views of the history item layout: a LinearLayout root with
 * twenty-three named child views. Callers get an instance from one of the two inflate methods,
 * which inflate R.layout.historyitem and pass the root to bind. They can also call bind directly
 * on a view they have already inflated. bind looks up every child by id in a fixed order. The
 * private constructor only stores what bind found, so every public field is non-null once an
 * instance exists, and the binding keeps no other state.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.ui.TitleTextView;

/**
 * Every field is final and assigned once, and the class is final, so the set of views a binding
 * exposes cannot change or be swapped by a subclass.
 */
public final class HistoryitemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it was given to LinearLayout before storing it here,
   * so a layout whose top element is another type fails with ClassCastException at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public view fields are read directly by callers. They are marked NonNull because bind
   * returns an instance only after it has found each of them under the root.
   */
  @NonNull
  public final ImageView boticon;

  @NonNull
  public final FontTextView chatcategorytext;

  @NonNull
  public final RelativeLayout chatimglayout;

  @NonNull
  public final RelativeLayout chatparentlayout;

  @NonNull
  public final RelativeLayout endicon;

  @NonNull
  public final ImageView failureimg;

  @NonNull
  public final TitleTextView guestTextView;

  @NonNull
  public final RelativeLayout historyDescParent;

  @NonNull
  public final ImageView historyactive;

  @NonNull
  public final SubTitleTextView historydescription;

  @NonNull
  public final ImageView historyphoto;

  @NonNull
  public final ImageView historyphotothreads;

  @NonNull
  public final FontTextView historytime;

  @NonNull
  public final ConstraintLayout historytitle;

  @NonNull
  public final TitleTextView historytitletext;

  @NonNull
  public final ProgressBar listviewprogress;

  @NonNull
  public final ImageView muteicon;

  @NonNull
  public final FontTextView parenttitle;

  @NonNull
  public final ImageView pinnedchaticon;

  @NonNull
  public final ImageView privateicon;

  @NonNull
  public final ImageView readreceiptsicon;

  @NonNull
  public final TableLayout titlelayout;

  @NonNull
  public final LinearLayout titlewraplayout;

  /**
   * Private so that only bind can build an instance. It assigns its arguments in field order and
   * does no checking of its own, relying on bind to have rejected nulls.
   */
  private HistoryitemBinding(@NonNull LinearLayout rootView, @NonNull ImageView boticon,
      @NonNull FontTextView chatcategorytext, @NonNull RelativeLayout chatimglayout,
      @NonNull RelativeLayout chatparentlayout, @NonNull RelativeLayout endicon,
      @NonNull ImageView failureimg, @NonNull TitleTextView guestTextView,
      @NonNull RelativeLayout historyDescParent, @NonNull ImageView historyactive,
      @NonNull SubTitleTextView historydescription, @NonNull ImageView historyphoto,
      @NonNull ImageView historyphotothreads, @NonNull FontTextView historytime,
      @NonNull ConstraintLayout historytitle, @NonNull TitleTextView historytitletext,
      @NonNull ProgressBar listviewprogress, @NonNull ImageView muteicon,
      @NonNull FontTextView parenttitle, @NonNull ImageView pinnedchaticon,
      @NonNull ImageView privateicon, @NonNull ImageView readreceiptsicon,
      @NonNull TableLayout titlelayout, @NonNull LinearLayout titlewraplayout) {
    this.rootView = rootView;
    this.boticon = boticon;
    this.chatcategorytext = chatcategorytext;
    this.chatimglayout = chatimglayout;
    this.chatparentlayout = chatparentlayout;
    this.endicon = endicon;
    this.failureimg = failureimg;
    this.guestTextView = guestTextView;
    this.historyDescParent = historyDescParent;
    this.historyactive = historyactive;
    this.historydescription = historydescription;
    this.historyphoto = historyphoto;
    this.historyphotothreads = historyphotothreads;
    this.historytime = historytime;
    this.historytitle = historytitle;
    this.historytitletext = historytitletext;
    this.listviewprogress = listviewprogress;
    this.muteicon = muteicon;
    this.parenttitle = parenttitle;
    this.pinnedchaticon = pinnedchaticon;
    this.privateicon = privateicon;
    this.readreceiptsicon = readreceiptsicon;
    this.titlelayout = titlelayout;
    this.titlewraplayout = titlewraplayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryitemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout parameters from, so the root's
    // layout_ attributes from the XML are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but still gets parent so it can build the root's
    // layout parameters from it. The view is then added by hand only when attachToParent is true,
    // and a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.historyitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on every inflate, so a layout missing any required id fails here rather than at
    // the first field access.
    return bind(root);
  }

  @NonNull
  public static HistoryitemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labeled block is the single exit for failures. Each break skips the constructor call and
    // falls through to the throw below, with id still holding the id whose lookup just returned
    // null.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only one missing view is
      // ever reported. Example: if boticon is found but chatcategorytext is not, id is
      // R.id.chatcategorytext when the block is left, and the exception names that resource.
      id = R.id.boticon;
      // findChildViewById searches the views under rootView for the id and yields null when none
      // matches. The result is assigned to the declared type, so a view with the right id but the
      // wrong class raises ClassCastException here.
      ImageView boticon = ViewBindings.findChildViewById(rootView, id);
      if (boticon == null) {
        break missingId;
      }

      id = R.id.chatcategorytext;
      FontTextView chatcategorytext = ViewBindings.findChildViewById(rootView, id);
      if (chatcategorytext == null) {
        break missingId;
      }

      id = R.id.chatimglayout;
      RelativeLayout chatimglayout = ViewBindings.findChildViewById(rootView, id);
      if (chatimglayout == null) {
        break missingId;
      }

      id = R.id.chatparentlayout;
      RelativeLayout chatparentlayout = ViewBindings.findChildViewById(rootView, id);
      if (chatparentlayout == null) {
        break missingId;
      }

      id = R.id.endicon;
      RelativeLayout endicon = ViewBindings.findChildViewById(rootView, id);
      if (endicon == null) {
        break missingId;
      }

      id = R.id.failureimg;
      ImageView failureimg = ViewBindings.findChildViewById(rootView, id);
      if (failureimg == null) {
        break missingId;
      }

      id = R.id.guest_text_view;
      TitleTextView guestTextView = ViewBindings.findChildViewById(rootView, id);
      if (guestTextView == null) {
        break missingId;
      }

      id = R.id.history_desc_parent;
      RelativeLayout historyDescParent = ViewBindings.findChildViewById(rootView, id);
      if (historyDescParent == null) {
        break missingId;
      }

      id = R.id.historyactive;
      ImageView historyactive = ViewBindings.findChildViewById(rootView, id);
      if (historyactive == null) {
        break missingId;
      }

      id = R.id.historydescription;
      SubTitleTextView historydescription = ViewBindings.findChildViewById(rootView, id);
      if (historydescription == null) {
        break missingId;
      }

      id = R.id.historyphoto;
      ImageView historyphoto = ViewBindings.findChildViewById(rootView, id);
      if (historyphoto == null) {
        break missingId;
      }

      id = R.id.historyphotothreads;
      ImageView historyphotothreads = ViewBindings.findChildViewById(rootView, id);
      if (historyphotothreads == null) {
        break missingId;
      }

      id = R.id.historytime;
      FontTextView historytime = ViewBindings.findChildViewById(rootView, id);
      if (historytime == null) {
        break missingId;
      }

      id = R.id.historytitle;
      ConstraintLayout historytitle = ViewBindings.findChildViewById(rootView, id);
      if (historytitle == null) {
        break missingId;
      }

      id = R.id.historytitletext;
      TitleTextView historytitletext = ViewBindings.findChildViewById(rootView, id);
      if (historytitletext == null) {
        break missingId;
      }

      id = R.id.listviewprogress;
      ProgressBar listviewprogress = ViewBindings.findChildViewById(rootView, id);
      if (listviewprogress == null) {
        break missingId;
      }

      id = R.id.muteicon;
      ImageView muteicon = ViewBindings.findChildViewById(rootView, id);
      if (muteicon == null) {
        break missingId;
      }

      id = R.id.parenttitle;
      FontTextView parenttitle = ViewBindings.findChildViewById(rootView, id);
      if (parenttitle == null) {
        break missingId;
      }

      id = R.id.pinnedchaticon;
      ImageView pinnedchaticon = ViewBindings.findChildViewById(rootView, id);
      if (pinnedchaticon == null) {
        break missingId;
      }

      id = R.id.privateicon;
      ImageView privateicon = ViewBindings.findChildViewById(rootView, id);
      if (privateicon == null) {
        break missingId;
      }

      id = R.id.readreceiptsicon;
      ImageView readreceiptsicon = ViewBindings.findChildViewById(rootView, id);
      if (readreceiptsicon == null) {
        break missingId;
      }

      id = R.id.titlelayout;
      TableLayout titlelayout = ViewBindings.findChildViewById(rootView, id);
      if (titlelayout == null) {
        break missingId;
      }

      id = R.id.titlewraplayout;
      LinearLayout titlewraplayout = ViewBindings.findChildViewById(rootView, id);
      if (titlewraplayout == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded, so every argument is non-null. The
      // root cast is the last step that can fail.
      return new HistoryitemBinding((LinearLayout) rootView, boticon, chatcategorytext,
          chatimglayout, chatparentlayout, endicon, failureimg, guestTextView, historyDescParent,
          historyactive, historydescription, historyphoto, historyphotothreads, historytime,
          historytitle, historytitletext, listviewprogress, muteicon, parenttitle, pinnedchaticon,
          privateicon, readreceiptsicon, titlelayout, titlewraplayout);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // shows the layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the NonNull contract on bind's return value, and callers see the same
    // exception type whichever view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
