/*
 * Holds the details of one starting load and passes them unchanged to the controller's listener
 * when invoke runs.
 */
package com.zoho.media.player

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData

internal class OnLoadStarted  (private val mediaPlayerController : MediaPlayerController ,
                               private val eventTime: AnalyticsListener.EventTime,
                               private val loadEventInfo : LoadEventInfo,
                               private val mediaLoadData : MediaLoadData) {


    fun invoke() {
        // The listener is read when invoke runs, so one set after construction still gets the
        // event; null skips it.
        mediaPlayerController.listener?.onLoadStarted(eventTime, loadEventInfo, mediaLoadData)
    }
}
