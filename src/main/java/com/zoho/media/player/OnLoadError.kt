/*
 * Holds one failed load's event time, load info, media data, IOException and cancel flag, and
 * passes all five unchanged to the controller's listener on invoke.
 */
package com.zoho.media.player

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import java.io.IOException

internal class OnLoadError ( private val mediaPlayerController : MediaPlayerController ,
                             private val eventTime: AnalyticsListener.EventTime,
                             private val loadEventInfo : LoadEventInfo,
                             private val mediaLoadData : MediaLoadData,
                             private val error : IOException ,
                             private val wasCanceled : Boolean ) {
    fun invoke() {
        // With no listener set, the error is dropped here rather than rethrown.
        mediaPlayerController.listener?.onLoadError(eventTime, loadEventInfo, mediaLoadData,error ,wasCanceled)
    }

}
