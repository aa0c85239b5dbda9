package app.sheet.tasks;

import com.zoho.sheet.android.pex.SheetCollaborationHandler;
import com.zoho.sheet.android.reader.base.UiChannel;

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
    // Mode 0 is the remove callback, 1 the message callback and any other value the join callback;
    // each posts the handler's shared events object to the UI for the task with this index.
    switch (i) {
      case 0:
        UiChannel.INSTANCE.postEvent(h.getEvents(), j);
        return;
      case 1:
        UiChannel.INSTANCE.postEvent(h.getEvents(), j);
        return;
      default:
        UiChannel.INSTANCE.postEvent(h.getEvents(), j);
        return;
    }
  }
}
