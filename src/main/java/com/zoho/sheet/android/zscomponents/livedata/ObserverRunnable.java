/*
 * When run, calls BaseTaskObserver.onPostedRun with the stored observer; both switch branches make
 * that same call, so the kind value does not change what runs.
 */
package com.zoho.sheet.android.zscomponents.livedata;

public final class ObserverRunnable implements Runnable
{
    public final int kind;
    public final BaseTaskObserver observer;
    public ObserverRunnable(BaseTaskObserver observer, int kind)
    {
        this.kind = kind;
        this.observer = observer;
    }
    @Override
    public final void run()
    {
        switch (kind) {
            case 0:
              BaseTaskObserver.onPostedRun(observer);
                break;
            default:
                BaseTaskObserver.onPostedRun(observer);
                break;
        }
    }
}
