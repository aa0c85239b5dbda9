/*
 * Binds the item_commands layout, a RelativeLayout root with two ImageViews and three TextViews
 * exposed as final fields. inflate builds the tree without attaching it, optionally adds it to the
 * parent, then calls bind. bind looks up each child by id in a fixed order and fails on the first
 * one that is absent. Once built, the binding only holds references and never queries the tree
 * again, so views added or replaced later are not seen.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ItemCommandsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView commandExtnIcon;

  @NonNull
  public final TextView commandExtnName;

  @NonNull
  public final TextView commandHint;

  @NonNull
  public final ImageView commandIcon;

  @NonNull
  public final TextView commandName;

  private ItemCommandsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView commandExtnIcon, @NonNull TextView commandExtnName,
      @NonNull TextView commandHint, @NonNull ImageView commandIcon, @NonNull TextView commandName) {
    this.rootView = rootView;
    this.commandExtnIcon = commandExtnIcon;
    this.commandExtnName = commandExtnName;
    this.commandHint = commandHint;
    this.commandIcon = commandIcon;
    this.commandName = commandName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommandsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root's layout params from the XML are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_commands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommandsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // id is reassigned before each lookup, so after a break it still names the view that failed;
    // for example, if command_hint is missing, command_extn_icon and command_extn_name were
    // already found and the message reports command_hint.
    missingId: {
      id = R.id.command_extn_icon;
      ImageView commandExtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (commandExtnIcon == null) {
        break missingId;
      }

      id = R.id.command_extn_name;
      TextView commandExtnName = ViewBindings.findChildViewById(rootView, id);
      if (commandExtnName == null) {
        break missingId;
      }

      id = R.id.command_hint;
      TextView commandHint = ViewBindings.findChildViewById(rootView, id);
      if (commandHint == null) {
        break missingId;
      }

      id = R.id.command_icon;
      ImageView commandIcon = ViewBindings.findChildViewById(rootView, id);
      if (commandIcon == null) {
        break missingId;
      }

      id = R.id.command_name;
      TextView commandName = ViewBindings.findChildViewById(rootView, id);
      if (commandName == null) {
        break missingId;
      }

      return new ItemCommandsBinding((RelativeLayout) rootView, commandExtnIcon, commandExtnName,
          commandHint, commandIcon, commandName);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
