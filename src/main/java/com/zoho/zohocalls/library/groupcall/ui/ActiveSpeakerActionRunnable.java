package com.zoho.zohocalls.library.groupcall.ui;

/**
 * One Runnable type that stands for many fragment tasks. The action code fixed at construction
 * picks which static task runs.
 */
public final class ActiveSpeakerActionRunnable implements Runnable {
    public final int action;
    public final ActiveSpeakerModeFragment fragment;

    public ActiveSpeakerActionRunnable(ActiveSpeakerModeFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int item = this.action;
        ActiveSpeakerModeFragment fragment = this.fragment;
        // Codes 0 to 19 map one to one onto runTask0 through runTask19. The code is positional, so
        // callers and these cases must change together.
        switch (item) {
            case 0:
                ActiveSpeakerModeFragment.runTask0(fragment);
                break;
            case 1:
                ActiveSpeakerModeFragment.runTask1(fragment);
                break;
            case 2:
                ActiveSpeakerModeFragment.runTask2(fragment);
                break;
            case 3:
                ActiveSpeakerModeFragment.runTask3(fragment);
                break;
            case 4:
                ActiveSpeakerModeFragment.runTask4(fragment);
                break;
            case 5:
                ActiveSpeakerModeFragment.runTask5(fragment);
                break;
            case 6:
                ActiveSpeakerModeFragment.runTask6(fragment);
                break;
            case 7:
                ActiveSpeakerModeFragment.runTask7(fragment);
                break;
            case 8:
                ActiveSpeakerModeFragment.runTask8(fragment);
                break;
            case 9:
                ActiveSpeakerModeFragment.runTask9(fragment);
                break;
            case 10:
                ActiveSpeakerModeFragment.runTask10(fragment);
                break;
            case 11:
                ActiveSpeakerModeFragment.runTask11(fragment);
                break;
            case 12:
                ActiveSpeakerModeFragment.runTask12(fragment);
                break;
            case 13:
                ActiveSpeakerModeFragment.runTask13(fragment);
                break;
            case 14:
                ActiveSpeakerModeFragment.runTask14(fragment);
                break;
            case 15:
                ActiveSpeakerModeFragment.runTask15(fragment);
                break;
            case 16:
                ActiveSpeakerModeFragment.runTask16(fragment);
                break;
            case 17:
                ActiveSpeakerModeFragment.runTask17(fragment);
                break;
            case 18:
                ActiveSpeakerModeFragment.runTask18(fragment);
                break;
            case 19:
                ActiveSpeakerModeFragment.runTask19(fragment);
                break;
            // Every code outside 0 to 19, including 20, negatives and larger values, lands here.
            // An unexpected code runs runTask20 rather than failing.
            default:
                ActiveSpeakerModeFragment.runTask20(fragment);
                break;
        }
    }
}
