/*
 * Defers one of five GridModeFragment tasks, chosen by the action code set at construction; each
 * static task receives only the fragment.
 */
package com.zoho.zohocalls.library.groupcall.ui;

public final class GridModeActionRunnable implements Runnable {
    public final int action;
    public final GridModeFragment fragment;

    public GridModeActionRunnable(GridModeFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int item = this.action;
        GridModeFragment fragment = this.fragment;
        switch (item) {
            case 0:
                GridModeFragment.runTask0(fragment);
                break;
            case 1:
                GridModeFragment.runTask1(fragment);
                break;
            case 2:
                GridModeFragment.runTask2(fragment);
                break;
            case 3:
                GridModeFragment.runTask3(fragment);
                break;
            // Code 4 and any value outside 0 to 3 run the fifth task, so an unlisted code still
            // runs this task rather than nothing.
            default:
                GridModeFragment.runTask4(fragment);
                break;
        }
    }
}
