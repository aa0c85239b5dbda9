/*
 * Carries the chat id, time, title, subtitle and helper objects needed for a click in the
 * more-options flow and forwards them to a static handler picked by variant. The first constructor
 * serves variants 0 to 2, which call MoreOptionDialogFragment; the second always sets variant 3,
 * which calls UrlHandler.openDynamicActions. Owner, dialog and extra change type with the
 * constructor used, so each branch casts them back.
 */
package com.zoho.chat.chatview.ui;

import android.app.Activity;
import android.view.View;

import com.zoho.chat.chatview.handlers.UrlHandler;
import com.zoho.chat.ui.BackButtonDialog;
import com.zoho.cliq.chatclient.CliqUser;

import java.util.Hashtable;

public final class MoreOptionActionClickListener
  implements
  View.OnClickListener {
  
  public final String title;

  public final String subtitle;

  /**
   * A MoreOptionDialogFragment from the first constructor, a CliqUser from the second.
   */
  public final Object owner;

  /**
   * A BackButtonDialog from the first constructor, a Hashtable<String, String> from the second.
   */
  public final Object dialog;

  public final Object extra;

  public final long time;
  
  public final int variant;

  public final String chatId;
  
  @Override
  public void onClick(View view) {
    // The first constructor must receive 0, 1 or 2: any other value reaches the default branch,
    // whose casts expect the second constructor's field types.
    switch (this.variant){
      case 0:
        MoreOptionDialogFragment.onReminder15MinClicked((MoreOptionDialogFragment) this.owner, this.chatId, time, this.title, this.subtitle, (String) this.extra, (BackButtonDialog) this.dialog, view);
        break;
      case 1:
        MoreOptionDialogFragment.onReminder1HourClicked((MoreOptionDialogFragment) this.owner, this.chatId, time, this.title, this.subtitle, (String) this.extra, (BackButtonDialog) this.dialog, view);
        break;
      case 2:
        MoreOptionDialogFragment.onReminder1DayClicked((MoreOptionDialogFragment) this.owner, this.chatId, time, this.title, this.subtitle, (String) this.extra, (BackButtonDialog) this.dialog, view);
        break;
      default:
        UrlHandler.openDynamicActions((CliqUser)this.owner, (Activity) this.extra, this.chatId, this.title, this.subtitle, time, (Hashtable<String, String>) this.dialog, view);
        break;
      }
  }
  
  public MoreOptionActionClickListener(MoreOptionDialogFragment fragment, String chatId, long time, String title, String subtitle, String displayName, BackButtonDialog dialog, int variant) {
    super();
    this.variant = variant;
    this.owner = fragment;
    this.chatId = chatId;
    this.time = time;
    this.title = title;
    this.subtitle = subtitle;
    this.extra = displayName;
    this.dialog = dialog;
  }

    /**
     * Takes no variant parameter and fixes it at 3, so clicks always reach
     * UrlHandler.openDynamicActions.
     */
    public MoreOptionActionClickListener(CliqUser cliqUser, Activity chatActivity, String chatId, String chatTitle, String subTitle, long time, Hashtable<String, String> dialog) {
        this.variant = 3;
        this.owner = cliqUser;
        this.extra = chatActivity;
        this.chatId = chatId;
        this.title = chatTitle;
        this.subtitle = subTitle;
        this.time = time;
        this.dialog = dialog;
    }
}
