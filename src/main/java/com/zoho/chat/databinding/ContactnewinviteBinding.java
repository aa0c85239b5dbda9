/*
 * Holds the views of the contactnewinvite layout under a FrameLayout root: an edit text with a
 * button and its parents, a progress bar, a RecyclerView list, an empty-state layout with its
 * text, a suggestion TextView and a nested ToolBarBinding. Both inflate methods feed the inflated
 * root into bind. bind resolves the eleven child views in a fixed order and either returns a fully
 * filled instance or throws, naming the first id it could not find. Every field is final and set
 * once in the private constructor, so a binding never switches to other views.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontEditTextLight;
import com.zoho.chat.ui.FontTextView;

public final class ContactnewinviteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontTextView contactInviteBtn;

  @NonNull
  public final RelativeLayout contactInviteBtnParent;

  @NonNull
  public final RelativeLayout contactInviteParent;

  @NonNull
  public final RelativeLayout contactInviteParentHead;

  @NonNull
  public final FontEditTextLight contactInviteText;

  @NonNull
  public final ProgressBar inviteContactProgress;

  @NonNull
  public final RelativeLayout newContactEmptyViewParent;

  @NonNull
  public final FontTextView newContactEmptyViewText;

  @NonNull
  public final RecyclerView newContactInviteList;

  @NonNull
  public final TextView newContactInviteSugText;

  /**
   * Keeps the binding built from the view with id tool_bar, not that view itself, so the toolbar's
   * own children are reached through ToolBarBinding.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  private ContactnewinviteBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView contactInviteBtn, @NonNull RelativeLayout contactInviteBtnParent,
      @NonNull RelativeLayout contactInviteParent, @NonNull RelativeLayout contactInviteParentHead,
      @NonNull FontEditTextLight contactInviteText, @NonNull ProgressBar inviteContactProgress,
      @NonNull RelativeLayout newContactEmptyViewParent,
      @NonNull FontTextView newContactEmptyViewText, @NonNull RecyclerView newContactInviteList,
      @NonNull TextView newContactInviteSugText, @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.contactInviteBtn = contactInviteBtn;
    this.contactInviteBtnParent = contactInviteBtnParent;
    this.contactInviteParent = contactInviteParent;
    this.contactInviteParentHead = contactInviteParentHead;
    this.contactInviteText = contactInviteText;
    this.inviteContactProgress = inviteContactProgress;
    this.newContactEmptyViewParent = newContactEmptyViewParent;
    this.newContactEmptyViewText = newContactEmptyViewText;
    this.newContactInviteList = newContactInviteList;
    this.newContactInviteSugText = newContactInviteSugText;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactnewinviteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach leave the inflated root detached, so the caller must add
    // getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactnewinviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The layout is inflated against parent only for
    // its layout params, and the explicit addView below does the attaching; a null parent with a
    // true flag throws there.
    View root = inflater.inflate(R.layout.contactnewinvite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactnewinviteBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out to the throw below while id still holds the id
    // just tried. Reaching the return means all eleven views were found.
    missingId: {
      // Lookups stop at the first miss, so if both contactInviteText and tool_bar are absent, the
      // error names contactInviteText, the fifth id, and tool_bar is never searched.
      id = R.id.contactInviteBtn;
      FontTextView contactInviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactInviteBtn == null) {
        break missingId;
      }

      id = R.id.contactInviteBtnParent;
      RelativeLayout contactInviteBtnParent = ViewBindings.findChildViewById(rootView, id);
      if (contactInviteBtnParent == null) {
        break missingId;
      }

      id = R.id.contactInviteParent;
      RelativeLayout contactInviteParent = ViewBindings.findChildViewById(rootView, id);
      if (contactInviteParent == null) {
        break missingId;
      }

      id = R.id.contactInviteParentHead;
      RelativeLayout contactInviteParentHead = ViewBindings.findChildViewById(rootView, id);
      if (contactInviteParentHead == null) {
        break missingId;
      }

      id = R.id.contactInviteText;
      FontEditTextLight contactInviteText = ViewBindings.findChildViewById(rootView, id);
      if (contactInviteText == null) {
        break missingId;
      }

      id = R.id.inviteContactProgress;
      ProgressBar inviteContactProgress = ViewBindings.findChildViewById(rootView, id);
      if (inviteContactProgress == null) {
        break missingId;
      }

      id = R.id.newContactEmptyViewParent;
      RelativeLayout newContactEmptyViewParent = ViewBindings.findChildViewById(rootView, id);
      if (newContactEmptyViewParent == null) {
        break missingId;
      }

      id = R.id.newContactEmptyViewText;
      FontTextView newContactEmptyViewText = ViewBindings.findChildViewById(rootView, id);
      if (newContactEmptyViewText == null) {
        break missingId;
      }

      id = R.id.newContactInviteList;
      RecyclerView newContactInviteList = ViewBindings.findChildViewById(rootView, id);
      if (newContactInviteList == null) {
        break missingId;
      }

      id = R.id.newContactInviteSugText;
      TextView newContactInviteSugText = ViewBindings.findChildViewById(rootView, id);
      if (newContactInviteSugText == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Looked up as a plain View because only the binding wrapped around it is stored.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      // The cast throws ClassCastException if the view passed to bind is not a FrameLayout, even
      // after every child was found.
      return new ContactnewinviteBinding((FrameLayout) rootView, contactInviteBtn,
          contactInviteBtnParent, contactInviteParent, contactInviteParentHead, contactInviteText,
          inviteContactProgress, newContactEmptyViewParent, newContactEmptyViewText,
          newContactInviteList, newContactInviteSugText, binding_toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the name from getResourceName, in package:type/entry form; for example, it
    // ends in id/tool_bar when the toolbar is the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
