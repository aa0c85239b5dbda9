/*
 * Holds the details of one cancelled load and passes them unchanged to the controller's listener
 * when invoke runs.
 */
package com.zoho.media.player

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData

internal class OnLoadCanceled (private val mediaPlayerController : MediaPlayerController ,
                                private val eventTime: AnalyticsListener.EventTime,
                                private val loadEventInfo : LoadEventInfo,
                                private val mediaLoadData : MediaLoadData) {


    fun invoke() {
        // The listener is read at call time, so whatever listener is set then receives the event;
        // null skips it.
        mediaPlayerController.listener?.onLoadCanceled(eventTime, loadEventInfo, mediaLoadData)
    }
}
