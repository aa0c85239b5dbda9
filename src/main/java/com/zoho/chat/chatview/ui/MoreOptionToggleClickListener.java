/*
 * Sends a click to MoreOptionDialogFragment: variant 0 calls onMainHomeClicked and any other value
 * dismissMainDialog, each receiving the stored fragment and the clicked view.
 */
package com.zoho.chat.chatview.ui;

import android.view.View;

public final class MoreOptionToggleClickListener
  implements
  View.OnClickListener {
  
  public final MoreOptionDialogFragment fragment;
  
  public final int variant;
  
  @Override
  public void onClick(View view) {
    switch (this.variant) {
      case 0:
        MoreOptionDialogFragment.onMainHomeClicked(this.fragment, view);        
        break;
      default:
        MoreOptionDialogFragment.dismissMainDialog(this.fragment, view);
        break;
    }
  }
  
  public MoreOptionToggleClickListener(MoreOptionDialogFragment fragment, int variant) {
    super();
    this.variant = variant;
    this.fragment = fragment;
  }
}
