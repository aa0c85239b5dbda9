package app.sheet.tasks;

import com.zoho.sheet.android.pex.SheetMessageParserListenerImpl;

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
    // Mode 0 posts the server clip event. Every other value, negative included, posts the remove
    // clip event.
    switch (value) {
      case 0:
        SheetMessageParserListenerImpl.postServerClipEvent(handler);
        return;
      default:
        SheetMessageParserListenerImpl.postRemoveClipEvent(handler);
    }
  }
}
