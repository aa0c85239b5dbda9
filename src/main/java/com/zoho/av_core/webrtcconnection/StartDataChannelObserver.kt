/*
 * Bridges the data channel connection to the producer channel. It forwards offers, connection
 * state and parsed data channel messages as MediaCallback values, each wrapped in
 * AVResult.success. On reconnection it reuses the data source's TURN server and data channel
 * connection to rebuild the link and issue a new offer, which then comes back through
 * onOfferCreated. Video messages are reordered against the stream ids of the data source's video
 * downstream connection before they are sent.
 */
package com.zoho.av_core.webrtcconnection

import com.zoho.av_core.AVResult
import java.util.Hashtable
import kotlin.collections.toSortedMap
import kotlin.comparisons.compareBy
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking
import org.webrtc.IceCandidate

/**
 * This class is an implementation of [DataChannelConnection.Observer] that corresponds
 * to [MeetingMediaConnectionDataSource.startDataChannelConnection] specific callback
 * The responsibility is to wrap the callback parameters into a [MediaCallback] object
 */
class StartDataChannelObserver(
    private val scope: ProducerScope<AVResult<MediaCallback>>,
    private val source: MeetingMediaConnectionDataSource,
    private val webSocketConnected: () -> Boolean
) : DataChannelConnection.Observer {
    override fun onOfferCreated(offerSDP: String, iceCandidate: IceCandidate, reconnection: Boolean) {
        scope.trySendBlocking(AVResult.success(
            MediaCallback(
                operation = Operation.OFFER,
                sdp = offerSDP,
                iceCandidate = iceCandidate,
                reconnection = reconnection
            )
        ))
    }

    /**
     * Builds a new connection only when a TURN server is known, but asks for a new offer either
     * way.
     */
    override fun onReconnection() {
        source.turnServer?.let {
            source.dataChannelConnection?.createConnection(it, webSocketConnected)
        }
        source.dataChannelConnection?.createOffer()
    }

    override fun onFailed() {
        scope.trySendBlocking(AVResult.success(
            MediaCallback(
                operation = Operation.FAILED
            )
        ))
    }

    override fun onConnected(isReconnection: Boolean) {
        scope.trySendBlocking(AVResult.success(
            MediaCallback(
                operation = Operation.CONNECTED,
                reconnection = isReconnection
            )
        ))
    }

    /**
     * A payload with an "operation" key is handled before "opr" is checked, so "opr" is ignored
     * when both are present; empty maps and unrecognised values emit nothing.
     */
    override fun onDataReceived(data: Hashtable<Any, Any>) {
        if (data.isNotEmpty()) {
            if (data.containsKey("operation")) {
                when(data["operation"]) {
                    "handleRecording" -> {
                        val customData = data["customData"]
                        // The cast throws when userId is missing or is not a String.
                        val userId = data["userId"] as String
                        var recordingIndex = 0L
                        var customDataAvailable = false

                        // isRecording is true only for a non-empty Hashtable; for example
                        // {recording_index=3} gives true and index 3, an empty Hashtable gives
                        // false and 0, and any other type gives false and 0. A recording_index
                        // that is not a Long makes the cast throw.
                        if (customData is Hashtable<*, *>) {
                            if (customData["recording_index"] != null) {
                                recordingIndex = customData["recording_index"] as Long
                            }
                            if (customData.isNotEmpty()) {
                                customDataAvailable = true
                            }
                        }

                        scope.trySendBlocking(AVResult.success(
                            MediaCallback(
                                operation = Operation.RECORDING,
                                isRecording = customDataAvailable,
                                recordingIndex = recordingIndex,
                                recordingUserId = userId
                            )
                        ))
                    }
                }
            } else if (data.containsKey("opr")) {
                when(data["opr"]) {
                    "grid_page_info" -> {
                        // The cast throws if page_details is missing or is not a Hashtable.
                        val pageDetails = data["page_details"] as Hashtable<*, *>
                        scope.trySendBlocking(AVResult.success(
                            MediaCallback(
                                operation = Operation.GRID_DETAILS,
                                gridPageDetails = pageDetails
                            )
                        ))
                    }
                    "showvideo" -> {
                        // pageno must be boxed as Int; a Long or a String here throws a
                        // ClassCastException.
                        val timeStampInfo = data["timestamp_info"] as Hashtable<String, Long>
                        val pageNo = data["pageno"] as Int
                        val returnValue= AVResult.success(
                            MediaCallback(
                                operation = Operation.GRID_TIMESTAMP,
                                streamIdTimestamp = timeStampInfo.toMap(),
                                gridPageNumber = pageNo
                            )
                        )
                        scope.trySendBlocking(returnValue)
                    }
                }
            }
        }
    }

    override fun onVideoMessage(
        video: Hashtable<String, String>,
        streamIdRtpTimeStamp: MutableMap<String, Long>?
    ) {
        // Nothing is emitted while the downstream connection is absent or has no stream ids. Ids
        // it does not list get index -1 and sort first. For example, listed ids [b, a] and video
        // {a=u1, b=u2, c=u3} give keys [c, b, a] and userIds [u3, u2, u1], so the two lists stay
        // index-aligned.
        source.videoDownStreamConnection?.getStreamIds()?.let { streamIds ->
            if (streamIds.isNotEmpty()) {
                // Orders the stream ids the way the downstream connection lists them
                val sortedResult = video.toSortedMap(
                    compareBy<String>({ streamIds.indexOf(it) }, { it })
                )
                scope.trySendBlocking(AVResult.success(
                    MediaCallback(
                        operation = Operation.VIDEO_MESSAGE,
                        streamIdUserMap = sortedResult,
                        userIds = sortedResult.values.toList(),
                        streamIdTimestamp = streamIdRtpTimeStamp,
                        streamIds = sortedResult.keys.toList()
                    )
                ))
            }
        }
    }

    /**
     * The speakers list is passed through unchanged as userIds.
     */
    override fun onAudioMessage(speakers: MutableList<String>) {
        scope.trySendBlocking(AVResult.success(
            MediaCallback(
                operation = Operation.AUDIO_MESSAGE,
                userIds = speakers
            )
        ))
    }
}
