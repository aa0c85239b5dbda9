package app.sheet.tasks;

import com.zoho.sheet.android.pex.SheetMessageParserListenerImpl;
import com.zoho.sheet.android.reader.base.UiChannel;

/**
 * Runnable that calls one of two SheetMessageParserListenerImpl callbacks, chosen by mode.
 */
public final class SheetParserListenerTask implements Runnable {
  public final int mode;
  public final SheetMessageParserListenerImpl listener;

  public SheetParserListenerTask(SheetMessageParserListenerImpl listener, int mode) {
    this.mode = mode;
    this.listener = listener;
  }

  @Override
  public final void run() {
    int value = this.mode;
    SheetMessageParserListenerImpl handler = this.listener;
    // Mode 0 posts the server clip event to the listener's task. Every other value, negative
    // included, posts the remove clip event to every receiver.
    switch (value) {
      case 0:
        UiChannel.INSTANCE.postEvent(handler.getCollaborationEvents(), handler.getTaskId());
        return;
      default:
        UiChannel.INSTANCE.postEvent(handler.getCollaborationEvents());
    }
  }
}
