/*
 * Holds the details of one finished load and passes them unchanged to the controller's listener
 * when invoke runs.
 */
package com.zoho.media.player

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData

internal class OnLoadCompleted(private val mediaPlayerController : MediaPlayerController ,
                               private val eventTime: AnalyticsListener.EventTime,
                               private val loadEventInfo : LoadEventInfo,
                               private val mediaLoadData : MediaLoadData) {


    fun invoke() {
        // The listener is looked up on each call, not at construction; a null listener makes this
        // a no-op.
        mediaPlayerController.listener?.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData)
    }
}
