/*
 * Wraps the mentionslayout screen under a RelativeLayout root. bind finds eleven descendants: a
 * RecyclerView, a RelativeLayout, an ImageView, title and subtitle text views, a ProgressBar, a
 * FontTextView, a LinearLayout, two Toolbars and a CardView. A private constructor stores them in
 * public final fields. inflate builds the tree and always passes it through bind, so a layout
 * missing any of these ids fails when the binding is created, not when a field is first used.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.ui.TitleTextView;

public final class MentionslayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView chatmentionsrecylerview;

  @NonNull
  public final ImageView emptystateMentionImage;

  @NonNull
  public final TitleTextView emptystateMentionTitle;

  @NonNull
  public final RelativeLayout emptystateMentions;

  @NonNull
  public final SubTitleTextView emptystateMentionsMore;

  @NonNull
  public final ProgressBar emptystateProgressbar;

  @NonNull
  public final FontTextView mentionsDetailsText;

  @NonNull
  public final LinearLayout mentionsDetailsView;

  /**
   * This and toolBar are both appcompat Toolbars with separate ids, and bind requires both to be
   * present.
   */
  @NonNull
  public final Toolbar searchtoolbar;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CardView toolbarparent;

  /**
   * Only bind calls this, so no field is ever null.
   */
  private MentionslayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView chatmentionsrecylerview, @NonNull ImageView emptystateMentionImage,
      @NonNull TitleTextView emptystateMentionTitle, @NonNull RelativeLayout emptystateMentions,
      @NonNull SubTitleTextView emptystateMentionsMore,
      @NonNull ProgressBar emptystateProgressbar, @NonNull FontTextView mentionsDetailsText,
      @NonNull LinearLayout mentionsDetailsView, @NonNull Toolbar searchtoolbar,
      @NonNull Toolbar toolBar, @NonNull CardView toolbarparent) {
    this.rootView = rootView;
    this.chatmentionsrecylerview = chatmentionsrecylerview;
    this.emptystateMentionImage = emptystateMentionImage;
    this.emptystateMentionTitle = emptystateMentionTitle;
    this.emptystateMentions = emptystateMentions;
    this.emptystateMentionsMore = emptystateMentionsMore;
    this.emptystateProgressbar = emptystateProgressbar;
    this.mentionsDetailsText = mentionsDetailsText;
    this.mentionsDetailsView = mentionsDetailsView;
    this.searchtoolbar = searchtoolbar;
    this.toolBar = toolBar;
    this.toolbarparent = toolbarparent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MentionslayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MentionslayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only shapes the root's layout params. Attaching is
    // left to the addView call below.
    View root = inflater.inflate(R.layout.mentionslayout, parent, false);
    // Needs a non-null parent; a null one makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MentionslayoutBinding bind(@NonNull View rootView) {
    // Remembers the first missing view's ID for the error below.
    int id;
    // Lookups follow field order and stop at the first null. If tool_bar and toolbarparent are
    // both absent, the exception names tool_bar, which is checked before toolbarparent.
    missingId: {
      RecyclerView chatmentionsrecylerview = ViewBindings.findChildViewById(rootView, R.id.chatmentionsrecylerview);
      if (chatmentionsrecylerview == null) {
        id = R.id.chatmentionsrecylerview;
        break missingId;
      }

      ImageView emptystateMentionImage = ViewBindings.findChildViewById(rootView, R.id.emptystate_mention_image);
      if (emptystateMentionImage == null) {
        id = R.id.emptystate_mention_image;
        break missingId;
      }

      TitleTextView emptystateMentionTitle = ViewBindings.findChildViewById(rootView, R.id.emptystate_mention_title);
      if (emptystateMentionTitle == null) {
        id = R.id.emptystate_mention_title;
        break missingId;
      }

      RelativeLayout emptystateMentions = ViewBindings.findChildViewById(rootView, R.id.emptystate_mentions);
      if (emptystateMentions == null) {
        id = R.id.emptystate_mentions;
        break missingId;
      }

      SubTitleTextView emptystateMentionsMore = ViewBindings.findChildViewById(rootView, R.id.emptystate_mentions_more);
      if (emptystateMentionsMore == null) {
        id = R.id.emptystate_mentions_more;
        break missingId;
      }

      ProgressBar emptystateProgressbar = ViewBindings.findChildViewById(rootView, R.id.emptystate_progressbar);
      if (emptystateProgressbar == null) {
        id = R.id.emptystate_progressbar;
        break missingId;
      }

      FontTextView mentionsDetailsText = ViewBindings.findChildViewById(rootView, R.id.mentions_details_text);
      if (mentionsDetailsText == null) {
        id = R.id.mentions_details_text;
        break missingId;
      }

      LinearLayout mentionsDetailsView = ViewBindings.findChildViewById(rootView, R.id.mentions_details_view);
      if (mentionsDetailsView == null) {
        id = R.id.mentions_details_view;
        break missingId;
      }

      Toolbar searchtoolbar = ViewBindings.findChildViewById(rootView, R.id.searchtoolbar);
      if (searchtoolbar == null) {
        id = R.id.searchtoolbar;
        break missingId;
      }

      Toolbar toolBar = ViewBindings.findChildViewById(rootView, R.id.tool_bar);
      if (toolBar == null) {
        id = R.id.tool_bar;
        break missingId;
      }

      CardView toolbarparent = ViewBindings.findChildViewById(rootView, R.id.toolbarparent);
      if (toolbarparent == null) {
        id = R.id.toolbarparent;
        break missingId;
      }

      // Every lookup succeeded, but the RelativeLayout cast can still throw ClassCastException if
      // the layout's root has another type.
      return new MentionslayoutBinding((RelativeLayout) rootView, chatmentionsrecylerview,
          emptystateMentionImage, emptystateMentionTitle, emptystateMentions,
          emptystateMentionsMore, emptystateProgressbar, mentionsDetailsText, mentionsDetailsView,
          searchtoolbar, toolBar, toolbarparent);
    }
    // Only a break reaches here, and getResourceName turns the recorded id into the resource name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
