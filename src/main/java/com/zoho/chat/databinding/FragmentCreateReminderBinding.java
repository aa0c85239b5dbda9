/*
 * Wraps the views of the fragment_create_reminder layout, a ScrollView holding seventeen required
 * children, as final typed fields. inflate builds the tree and always finishes by calling bind.
 * bind looks up each child in a fixed order, stops at the first one that is missing, and only then
 * builds the instance. Callers work with the public fields and with getRoot, and nothing in the
 * class changes after construction. Every reference held by a returned binding points into the one
 * tree that was passed to bind.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.chatview.ui.ChatEditText;
import com.zoho.chat.ui.FontTextView;

public final class FragmentCreateReminderBinding implements ViewBinding {
  /**
   * The outer ScrollView passed to bind, which is not the same view as createRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout createAdd;

  @NonNull
  public final ImageView createAddIcon;

  @NonNull
  public final RecyclerView createAssigneesRecyclerview;

  @NonNull
  public final ChatEditText createContent;

  @NonNull
  public final LinearLayout createContentParent;

  /**
   * A FrameLayout found beneath the root under R.id.create_root; it is a separate child and does
   * not replace the ScrollView returned by getRoot.
   */
  @NonNull
  public final FrameLayout createRoot;

  @NonNull
  public final LinearLayout createSave;

  @NonNull
  public final FontTextView createSaveText;

  @NonNull
  public final LinearLayout createTime;

  @NonNull
  public final ImageView createTimeIcon;

  @NonNull
  public final LinearLayout createTopClose;

  @NonNull
  public final ImageView createTopCloseIcon;

  @NonNull
  public final LinearLayout createTopTime;

  @NonNull
  public final ImageView createTopTimeIcon;

  @NonNull
  public final FontTextView createTopTimeText;

  @NonNull
  public final RelativeLayout messageparent;

  @NonNull
  public final FontTextView reminderLabel;

  /**
   * The constructor is private and takes its arguments in the same order that bind looks them up,
   * so bind is the only way to get an instance.
   */
  private FragmentCreateReminderBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout createAdd, @NonNull ImageView createAddIcon,
      @NonNull RecyclerView createAssigneesRecyclerview, @NonNull ChatEditText createContent,
      @NonNull LinearLayout createContentParent, @NonNull FrameLayout createRoot,
      @NonNull LinearLayout createSave, @NonNull FontTextView createSaveText,
      @NonNull LinearLayout createTime, @NonNull ImageView createTimeIcon,
      @NonNull LinearLayout createTopClose, @NonNull ImageView createTopCloseIcon,
      @NonNull LinearLayout createTopTime, @NonNull ImageView createTopTimeIcon,
      @NonNull FontTextView createTopTimeText, @NonNull RelativeLayout messageparent,
      @NonNull FontTextView reminderLabel) {
    this.rootView = rootView;
    this.createAdd = createAdd;
    this.createAddIcon = createAddIcon;
    this.createAssigneesRecyclerview = createAssigneesRecyclerview;
    this.createContent = createContent;
    this.createContentParent = createContentParent;
    this.createRoot = createRoot;
    this.createSave = createSave;
    this.createSaveText = createSaveText;
    this.createTime = createTime;
    this.createTimeIcon = createTimeIcon;
    this.createTopClose = createTopClose;
    this.createTopCloseIcon = createTopCloseIcon;
    this.createTopTime = createTopTime;
    this.createTopTimeIcon = createTopTimeIcon;
    this.createTopTimeText = createTopTimeText;
    this.messageparent = messageparent;
    this.reminderLabel = reminderLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form delegates with a null parent and no attach, so the caller decides
    // later where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only so it can create matching layout params; attaching is done
    // by hand below. Calling with attachToParent true and a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_create_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so an inflated tree that lacks one of the seventeen IDs
    // fails here with the same message a direct bind call would give.
    return bind(root);
  }

  @NonNull
  public static FragmentCreateReminderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks to the code after this block with id still set to that lookup's
    // ID. The order of the checks therefore decides which ID is reported when several are missing:
    // if both create_save and reminder_label are absent, only create_save is named.
    missingId: {
      id = R.id.create_add;
      LinearLayout createAdd = ViewBindings.findChildViewById(rootView, id);
      if (createAdd == null) {
        break missingId;
      }

      id = R.id.create_add_icon;
      ImageView createAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (createAddIcon == null) {
        break missingId;
      }

      id = R.id.create_assignees_recyclerview;
      RecyclerView createAssigneesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (createAssigneesRecyclerview == null) {
        break missingId;
      }

      id = R.id.create_content;
      // ChatEditText is a project class, so this lookup returns null, and the block exits, if
      // create_content is absent.
      ChatEditText createContent = ViewBindings.findChildViewById(rootView, id);
      if (createContent == null) {
        break missingId;
      }

      id = R.id.create_content_parent;
      LinearLayout createContentParent = ViewBindings.findChildViewById(rootView, id);
      if (createContentParent == null) {
        break missingId;
      }

      id = R.id.create_root;
      // A FrameLayout under the ScrollView root; it must be present, or bind stops at this step.
      FrameLayout createRoot = ViewBindings.findChildViewById(rootView, id);
      if (createRoot == null) {
        break missingId;
      }

      id = R.id.create_save;
      LinearLayout createSave = ViewBindings.findChildViewById(rootView, id);
      if (createSave == null) {
        break missingId;
      }

      id = R.id.create_save_text;
      FontTextView createSaveText = ViewBindings.findChildViewById(rootView, id);
      if (createSaveText == null) {
        break missingId;
      }

      id = R.id.create_time;
      LinearLayout createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.create_time_icon;
      ImageView createTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (createTimeIcon == null) {
        break missingId;
      }

      id = R.id.create_top_close;
      LinearLayout createTopClose = ViewBindings.findChildViewById(rootView, id);
      if (createTopClose == null) {
        break missingId;
      }

      id = R.id.create_top_close_icon;
      ImageView createTopCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (createTopCloseIcon == null) {
        break missingId;
      }

      id = R.id.create_top_time;
      LinearLayout createTopTime = ViewBindings.findChildViewById(rootView, id);
      if (createTopTime == null) {
        break missingId;
      }

      id = R.id.create_top_time_icon;
      ImageView createTopTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (createTopTimeIcon == null) {
        break missingId;
      }

      id = R.id.create_top_time_text;
      FontTextView createTopTimeText = ViewBindings.findChildViewById(rootView, id);
      if (createTopTimeText == null) {
        break missingId;
      }

      id = R.id.messageparent;
      RelativeLayout messageparent = ViewBindings.findChildViewById(rootView, id);
      if (messageparent == null) {
        break missingId;
      }

      id = R.id.reminder_label;
      FontTextView reminderLabel = ViewBindings.findChildViewById(rootView, id);
      if (reminderLabel == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. The cast to ScrollView throws a
      // ClassCastException if the root passed in is some other view type.
      return new FragmentCreateReminderBinding((ScrollView) rootView, createAdd, createAddIcon,
          createAssigneesRecyclerview, createContent, createContentParent, createRoot, createSave,
          createSaveText, createTime, createTimeIcon, createTopClose, createTopCloseIcon,
          createTopTime, createTopTimeIcon, createTopTimeText, messageparent, reminderLabel);
    }
    // id still holds the ID of the failed lookup. getResourceName expands it to the full
    // package:type/entry name for the message, and the error is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
