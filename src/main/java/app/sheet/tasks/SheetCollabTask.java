package app.sheet.tasks;

import com.zoho.sheet.android.pex.SheetCollaborationHandler;

/**
 * Runnable that calls one of three SheetCollaborationHandler callbacks with an int argument, chosen by mode.
 */
public final class SheetCollabTask implements Runnable {
  public final int mode;
  public final SheetCollaborationHandler handler;
  public final int index;

  public SheetCollabTask(SheetCollaborationHandler handler, int index, int mode) {
    this.mode = mode;
    this.handler = handler;
    this.index = index;
  }

  @Override
  public final void run() {
    int i = this.mode;
    int j = this.index;
    SheetCollaborationHandler h = this.handler;
    // Mode 0 posts a remove event and mode 1 a message event. Any other value, negative included,
    // posts a join event, and each call gets the same index.
    switch (i) {
      case 0:
        SheetCollaborationHandler.postRemoveEvent(h, j);
        return;
      case 1:
        SheetCollaborationHandler.postMessageEvent(h, j);
        return;
      default:
        SheetCollaborationHandler.postJoinEvent(h, j);
        return;
    }
  }
}
