/*
 * Lets a no-argument lifecycle callback be posted as a Runnable, keyed by a fixed index.
 */
package com.zoho.chat.utils.span;

// Runs one of several parameterless mention span tasks, chosen by index.
public final class SpanIndexRunnable implements Runnable{

    public final int index;

    public SpanIndexRunnable(int index) {
        this.index = index;
    }

    @Override
    public final void run() {
        // Indexes 0 to 2 run MentionSpanTasks start, complete and cancel, 3 runs
        // MentionSpanTasksThree.onStart, and any other value, e.g. 4 or -1, runs its onComplete.
        switch (index){
            case 0:
                MentionSpanTasks.onStart();
                break;
            case 1:
                MentionSpanTasks.onComplete();
                break;
            case 2:
                MentionSpanTasks.onCancel();
                break;
            case 3:
                MentionSpanTasksThree.onStart();
                break;
            default:
                MentionSpanTasksThree.onComplete();
                break;
        }
    }
}
