/*
 * Posts a showMessage call with a fixed context and text as a Runnable: kind 0 uses
 * MentionSpanTasksThree and any other kind uses MentionSpanTasksFour.
 */
package com.zoho.chat.utils.span;

import android.content.Context;

public final class SpanStringRunnable implements Runnable{
    public final int kind;
    public final Context context;
    public final String text;



    public SpanStringRunnable(Context context, String text, int kind) {
        this.kind = kind;
        this.context = context;
        this.text = text;
    }

    @Override
    public final void run() {
      switch (kind){
          case 0:
              MentionSpanTasksThree.showMessage(context,text);
              break;
          default:
              MentionSpanTasksFour.showMessage(context,text);
              break;
      }
    }
}
