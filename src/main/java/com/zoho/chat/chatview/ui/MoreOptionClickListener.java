/*
 * Forwards a click in the more-options dialog to one of seven MoreOptionDialogFragment handlers,
 * passing the fragment, its BackButtonDialog and the clicked view. Variants 0 to 4 select the one-
 * to five-star handlers in order, 5 the star home handler, and any other value the reminder home
 * handler.
 */
package com.zoho.chat.chatview.ui;

import android.view.View;

import com.zoho.chat.ui.BackButtonDialog;

public final class MoreOptionClickListener
  implements
  View.OnClickListener {
  
  public final MoreOptionDialogFragment fragment;
  
  public final BackButtonDialog dialog;
  
  public final int variant;
  
  @Override
  public void onClick(View view) {
    switch (this.variant){
      case 0:
        MoreOptionDialogFragment.onStarOneClicked(this.fragment, this.dialog, view);
        break;
      case 1:
        MoreOptionDialogFragment.onStarTwoClicked(this.fragment, this.dialog, view);
        break;
      case 2:
        MoreOptionDialogFragment.onStarThreeClicked(this.fragment, this.dialog, view);
        break;
      case 3:
        MoreOptionDialogFragment.onStarFourClicked(this.fragment, this.dialog, view);
        break;
      case 4:
        MoreOptionDialogFragment.onStarFiveClicked(this.fragment, this.dialog, view);
        break;
      case 5:
        MoreOptionDialogFragment.onStarHomeClicked(this.fragment, this.dialog, view);
        break;
      default:
        MoreOptionDialogFragment.onReminderHomeClicked(this.fragment, this.dialog, view);
    }
  }
  
  public MoreOptionClickListener(MoreOptionDialogFragment fragment, BackButtonDialog dialog,
    int variant) {
    super();
    this.variant = variant;
    this.fragment = fragment;
    this.dialog = dialog;
  }
}
