/*
 * A DefaultLoadErrorHandlingPolicy whose no-argument form sets the minimum retry count per
 * loadable to 10; both overrides only delegate to the library.
 */
package com.zoho.chat.video.primetime;

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

public class PrimeTimeLoadErrorHandlingPolicy extends DefaultLoadErrorHandlingPolicy {


    /**
     * PlayerManager uses this constructor for its DASH source.
     */
    public PrimeTimeLoadErrorHandlingPolicy(){
        super(10);
    }

    public PrimeTimeLoadErrorHandlingPolicy(int minimumLoadableRetryCount) {
        super(minimumLoadableRetryCount);
    }

    @Override
    public int getMinimumLoadableRetryCount(int dataType) {
        return super.getMinimumLoadableRetryCount(dataType);
    }

    @Override
    public void onLoadTaskConcluded(long loadTaskId) {
        super.onLoadTaskConcluded(loadTaskId);
    }

}
