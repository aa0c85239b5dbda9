/*
 * Lets a success, failure, cancel or error callback that takes a context be posted as a plain
 * Runnable; the context and the code are fixed at construction.
 */
package com.zoho.chat.utils.span;

import android.content.Context;

// Runs one of several context-bound mention span tasks, chosen by action.
public final class SpanContextRunnable implements Runnable{
    public final int action;
    public final Context context;
    public SpanContextRunnable(Context context, int action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final void run() {
        // Codes 0 and 1 go to MentionSpanTasks success and failure, 2 and 3 to
        // MentionSpanTasksThree, and 4 to 6 to MentionSpanTasksFour success, failure and cancel;
        // any other value, such as 7 or -1, runs MentionSpanTasksFour.onError.
        switch (action){
            case 0:
                MentionSpanTasks.onSuccess(context);
                break;
            case 1:
                MentionSpanTasks.onFailure(context);
                break;
            case 2:
                MentionSpanTasksThree.onSuccess(context);
                break;
            case 3:
                MentionSpanTasksThree.onFailure(context);
                break;
            case 4:
                MentionSpanTasksFour.onSuccess(context);
                break;
            case 5:
                MentionSpanTasksFour.onFailure(context);
                break;
            case 6:
                MentionSpanTasksFour.onCancel(context);
                break;
            default:
                MentionSpanTasksFour.onError(context);
                break;
        }
    }
}
