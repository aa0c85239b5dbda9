/*
 * Builds one WebRTC peer-connection factory for a meeting, plus the connections made from it:
 * audio and video upstreams for the local user, audio, video and screen-share downstreams, and a
 * data channel. createConnection must run first, because it creates the factory and every
 * connection. Later calls only reach connections that exist, so a method whose target is missing
 * does nothing or returns false or null. The start and answer methods wrap connection setup in
 * callback flows that stay open until the collector cancels. The dispose methods tear down some or
 * all of this state, and the recreate methods build fresh audio connections on the current
 * factory.
 */
package com.zoho.av_core.webrtcconnection

import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingConnectionMode
import android.content.Context
import com.zoho.av_core.AVResult
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.UUID
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import org.json.JSONObject
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.PeerConnectionFactory
import org.webrtc.audio.AudioDeviceModule
import org.webrtc.audio.JavaAudioDeviceModule

class MeetingMediaConnectionDataSource {
    /**
     * Its eglBaseContext feeds both video codec factories, and it is attached to every
     * MeetingVideo returned by the getters here.
     */
    internal var eglBase: EglBase? = null
    private var peerConnectionFactory: PeerConnectionFactory? = null
    private var audioDeviceModule: AudioDeviceModule? = null
    /**
     * Set only through setTurnServer. Each start method creates its peer connection only when this
     * is non-null.
     */
    internal var turnServer: TurnServer? = null
    private var audioUpStreamConnection: UpStreamConnection? = null
    private var videoUpStreamConnection: UpStreamConnection? = null
    internal var dataChannelConnection: DataChannelConnection? = null
    internal var videoDownStreamConnection: DownStreamConnection? = null
    private var audioDownStreamConnection: DownStreamConnection? = null
    private var screenSharingDownStreamConnection: ScreenSharingDownStreamConnection? = null
    /**
     * A new random id is made on each createConnection call and passed as the stream id list when
     * tracks are added to the audio and video upstreams, so both local tracks carry the same
     * stream id.
     */
    private var mediaStreamID: String? = null
    /**
     * Starts true and changes only through updateIsFrontCam, which flipCamera also calls.
     * isLocalFrontCam exposes the read-only view.
     */
    private val _localIsFrontCam: MutableStateFlow<Boolean> = MutableStateFlow(true)
    private val localIsFrontCam: StateFlow<Boolean> = _localIsFrontCam.asStateFlow()


    /**
     * Packs a JSON payload into the binary frame sent over the data channel, big-endian as
     * ByteBuffer defaults. The frame holds the type, a single byte 1, then the room id, message id
     * and user id, each as a short length followed by its bytes. Next come the payload length and
     * body length as ints, then the payload and the empty body. Example: room id "abc" (3 bytes),
     * user id "u1" (2 bytes), a 26-byte message id and a 40-byte payload give 3 + 26 + 2 + 40 + 0
     * + 19 = 90 bytes.
     */
    private fun getDataForMex(
        mType: Int,
        data: JSONObject,
        conferenceId: String,
        userId: String
    ): ByteArray {
        // For generating a random number.
        val r1 = Math.random().toString().substring(2, 15)
        val r2 = Math.random().toString().substring(2, 15)
        // Each random double's string form is sliced from its third character for 13 characters,
        // and the two slices join into a 26-character message id.
        var mexId = r1 + r2
        // For creating ByteBuffer
        val roomIdByte = conferenceId.toByteArray()
        // The body segment is always written empty, so its length field is 0 and only the JSON
        // payload carries content.
        val bodyByte = "".toByteArray()
        val userIdByte = userId.toByteArray()
        // Header: int type, one byte, three short lengths and two int lengths
        val firstPartLength = 19
        val length: Int
        val dataByte: ByteArray

        val length1 = userIdByte.size
        val length2 = bodyByte.size
        val mexIdByte = mexId.toByteArray()
        dataByte = HttpDataWrapper.getString(data).toByteArray()

        val length3 = dataByte.size

        // This is the exact frame size, the 19-byte fixed part plus every variable segment, so the
        // puts below fill the buffer with no slack.
        length = roomIdByte.size + mexIdByte.size + length1 + length3 + length2 + firstPartLength


        val result = ByteBuffer.wrap(ByteArray(length))
        result.putInt(mType)
        result.put(1.toByte())
        // Lengths are narrowed with toShort, which keeps only the low 16 bits. Each id must stay
        // under 32768 bytes for its length field to read back as written.
        result.putShort(roomIdByte.size.toShort())
        result.put(roomIdByte)
        result.putShort(mexIdByte.size.toShort())
        result.put(mexIdByte)
        result.putShort(userIdByte.size.toShort())
        result.put(userIdByte)
        // Both int lengths come before both variable segments, so a reader learns every size
        // before the data it measures.
        result.putInt(length3)
        result.putInt(length2)
        result.put(dataByte)
        result.put(bodyByte)
        (result as Buffer).flip()
        return result.array()
    }


    /**
     * Initializes WebRTC and creates the media connections
     * @param context used to initialize WebRTC
     * */
    fun createConnection(context: Context) {
        //Initialize PeerConnectionFactory
        try {
            // Initializes WebRTC's native side with the internal tracer off. The Intel VP8 field
            // trial goes together with the encoder factory below, which is created with Intel VP8
            // encoding enabled.
            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context)
                .setFieldTrials("WebRTC-IntelVP8/Enabled/")
                .setEnableInternalTracer(false)
                .createInitializationOptions())
        } catch (e: UnsatisfiedLinkError) {
            // Without WebRTC's native library no factory is made: the meeting runs without media,
            // as every use of the connections below allows. Only the video up-stream is kept, with
            // no factory, so the local user's video flow exists (it stays empty).
            videoUpStreamConnection = UpStreamConnection(context, null, MeetingConnectionMode.VIDEO)
            return
        }

        // Sets up the audio device module with hardware echo cancellation, noise suppression,
        // stereo input and output, and low-latency mode. No samples-ready callback is registered.
        audioDeviceModule = JavaAudioDeviceModule.builder(context)
            .setSamplesReadyCallback(null)
            .setUseHardwareAcousticEchoCanceler(true)
            .setUseHardwareNoiseSuppressor(true)
            .setUseStereoInput(true)
            .setUseStereoOutput(true)
            .setUseLowLatency(true)
            .createAudioDeviceModule()

        eglBase = EglBase.create()

        // Both codec factories take the shared EGL context, which lets them work with hardware
        // codecs and texture frames. The two encoder flags turn on Intel VP8 and H.264 High
        // Profile.
        val encoderFactory = DefaultVideoEncoderFactory(eglBase?.eglBaseContext, true, true)
        val decoderFactory = DefaultVideoDecoderFactory(eglBase?.eglBaseContext)

        val options = PeerConnectionFactory.Options()
        // Adapter type mask bit for loopback
        options.networkIgnoreMask = 16

        peerConnectionFactory = PeerConnectionFactory.builder()
            .setOptions(options)
            .setAudioDeviceModule(audioDeviceModule)
            .setVideoEncoderFactory(encoderFactory)
            .setVideoDecoderFactory(decoderFactory)
            .createPeerConnectionFactory()
        audioDeviceModule?.release()

        // All six connections are built on the same factory, and dispose tears the connections
        // down before disposing the factory.
        audioUpStreamConnection = UpStreamConnection(context, peerConnectionFactory, MeetingConnectionMode.AUDIO)
        videoUpStreamConnection = UpStreamConnection(context, peerConnectionFactory, MeetingConnectionMode.VIDEO)
        dataChannelConnection = DataChannelConnection(peerConnectionFactory)
        audioDownStreamConnection = DownStreamConnection(peerConnectionFactory, MeetingConnectionMode.AUDIO)
        videoDownStreamConnection = DownStreamConnection(peerConnectionFactory, MeetingConnectionMode.VIDEO)
        screenSharingDownStreamConnection = ScreenSharingDownStreamConnection(peerConnectionFactory)
        // A second createConnection call gives its connections a different stream id from the
        // first.
        mediaStreamID = UUID.randomUUID().toString()
    }

    fun createAudioTrack() {
        audioUpStreamConnection?.createAudioTrack()
    }

    fun createVideoTrack(videoCaptureSource: VideoCaptureSource, videoCaptureSpec: VideoCaptureSpec) {
        videoUpStreamConnection?.createVideoTrack(eglBase, videoCaptureSource, videoCaptureSpec)
    }

    /**
     * Full teardown. Connections are disposed first, then the EGL context is detached from the
     * current thread and released, then the factory is disposed. Finally every reference is
     * cleared, so the getters return null and the is-checks return false. mediaStreamID,
     * turnServer and the audio device module reference are left as they are.
     */
    fun dispose() {
        audioUpStreamConnection?.dispose()
        videoUpStreamConnection?.dispose()
        dataChannelConnection?.dispose()
        audioDownStreamConnection?.dispose()
        videoDownStreamConnection?.dispose()
        screenSharingDownStreamConnection?.dispose()

        eglBase?.detachCurrent()
        eglBase?.release()
        peerConnectionFactory?.dispose()

        audioUpStreamConnection = null
        videoUpStreamConnection = null
        dataChannelConnection = null
        audioDownStreamConnection = null
        videoDownStreamConnection = null
        screenSharingDownStreamConnection = null
        eglBase = null
        peerConnectionFactory = null
    }

    /**
     * Disposes both audio connections but keeps the references. recreateAudioUpstream and
     * recreateAudioDownstream are what assign new ones.
     */
    fun disposeAudioStreamConnection() {
        audioUpStreamConnection?.dispose()
        audioDownStreamConnection?.dispose()
    }

    /**
     * The upstream connection objects are kept; only their track-disposal methods run.
     */
    fun disposeAudioVideoTrack() {
        audioUpStreamConnection?.disposeAudioTrack()
        videoUpStreamConnection?.disposeVideoTrack()
    }

    /**
     * Disposes the receive side and the data channel together and clears those references. The
     * upstreams, EGL context and factory are left as they are.
     */
    fun disposeDownStreamConnection() {
        dataChannelConnection?.dispose()
        audioDownStreamConnection?.dispose()
        videoDownStreamConnection?.dispose()
        screenSharingDownStreamConnection?.dispose()

        dataChannelConnection = null
        audioDownStreamConnection = null
        videoDownStreamConnection = null
        screenSharingDownStreamConnection = null
    }

    /**
     * Connections are not touched here. Any recreate method called after this passes a null
     * factory to the new connection.
     */
    fun disposePeerConnectionFactory() {
        eglBase?.detachCurrent()
        eglBase?.release()
        peerConnectionFactory?.dispose()

        eglBase = null
        peerConnectionFactory = null
    }

    fun disposeScreenShareDownstreamConnection() {
        screenSharingDownStreamConnection?.dispose()
    }

    /**
     * After this, isAudioUpstreamCreated and isVideoUpstreamCreated return false. Within this
     * class only recreateAudioUpstream and createConnection build an upstream again.
     */
    fun disposeUpStreamConnection() {
        audioUpStreamConnection?.dispose()
        videoUpStreamConnection?.dispose()
        audioUpStreamConnection = null
        videoUpStreamConnection = null
    }

    fun disposeVideoTrack() {
        videoUpStreamConnection?.disposeVideoTrack()
    }

    /**
     * The front-camera flag is set to the opposite of CameraCapturerUtil.frontCam before the
     * switch is requested. Collectors of isLocalFrontCam therefore see the change even when no
     * video upstream exists.
     */
    fun flipCamera() {
        updateIsFrontCam(!CameraCapturerUtil.frontCam)
        videoUpStreamConnection?.switchCamera()
    }

    fun getCameraStatus(): Boolean {
        videoUpStreamConnection?.let {
            return it.isEnabled
        }
        return false
    }

    fun getLocalMeetingVideo(): MeetingVideo? {
        // Returns a copy carrying the shared EGL context, so the stored MeetingVideo is not
        // altered. The result is null when there is no upstream or no local video.
        return videoUpStreamConnection?.localMeetingVideo?.copy(eglBase = eglBase)
    }

    fun getLocalMeetingVideoFlow(): Flow<MeetingVideo?>? {
        videoUpStreamConnection?.meetingVideoFLow?.let {
            // Each emission is mapped to a copy carrying whatever eglBase holds at emission time.
            // After a dispose, those copies therefore carry a null context.
            return it.map { meetingVideo -> meetingVideo?.copy(eglBase = eglBase) }
        }
        return null
    }

    fun getMeetingVideo(streamId: String): MeetingVideo? {
        // Looks up the remote video by stream id on the video downstream and attaches the EGL
        // context, as the local getters do.
        return videoDownStreamConnection?.getMeetingVideo(streamId)?.copy(eglBase = eglBase)
    }

    fun getMicStatus(): Boolean {
        audioUpStreamConnection?.let {
            return it.isEnabled
        }
        return false
    }

    fun getScreenShareVideo(): MeetingVideo? {
        return screenSharingDownStreamConnection?.getScreenShareVideo()?.copy(eglBase = eglBase)
    }

    fun isAudioTrackCreated(): Boolean {
        return audioUpStreamConnection?.audioTrackCreated() ?: false
    }

    fun isAudioUpstreamCreated(): Boolean {
        return audioUpStreamConnection?.isConnectionCreated ?: false
    }

    fun isLocalFrontCam(): Flow<Boolean> = localIsFrontCam

    fun isVideoTrackCreated(): Boolean {
        return videoUpStreamConnection?.videoTrackCreated() ?: false
    }

    fun isVideoUpstreamCreated(): Boolean {
        return videoUpStreamConnection?.isConnectionCreated ?: false
    }

    fun navigateThroughGridPage(
        conferenceId: String,
        userId: String,
        pageNumber: Int,
        mediaServerIp: String
    ): Boolean {
        // Sends a 5503 frame asking for the given grid page. Returns false when there is no data
        // channel, otherwise whatever sendData reports. The user id goes into both the JSON and
        // the frame header.
        return dataChannelConnection?.sendData(
            getDataForMex(
                5503,
                JSONObject().apply {
                    put("userId", userId)
                    put("mediaip", mediaServerIp)
                    put("opr", "pagedetails")
                    put("pageno", pageNumber)
                },
                conferenceId,
                userId
            )
        ) ?: false

    }

    /**
     * Uses the current factory, which is null after dispose or disposePeerConnectionFactory. The
     * previous downstream object is replaced, not disposed, by this call.
     */
    fun recreateAudioDownstream() {
        audioDownStreamConnection = DownStreamConnection(peerConnectionFactory, MeetingConnectionMode.AUDIO)
    }

    /**
     * The previous upstream object is replaced, not disposed, and createAudioTrack afterwards acts
     * on the new object.
     */
    fun recreateAudioUpstream(context: Context) {
        audioUpStreamConnection = UpStreamConnection(context, peerConnectionFactory, MeetingConnectionMode.AUDIO)
    }


    fun removeAudioTrack() {
        audioUpStreamConnection?.disposeAudioTrack()
    }


    /**
     * Does nothing without a local video track or a stream id. Otherwise it sets the renegotiate
     * flag, adds the track and creates a fresh offer on the existing upstream.
     */
    fun renegotiateVideoUpstreamConnection() {
        videoUpStreamConnection?.videoTrack ?: return
        mediaStreamID?.let { id ->
            val mediaStreamList = arrayListOf(id)
            videoUpStreamConnection?.renegotiate = true
            videoUpStreamConnection?.addVideoTrack(mediaStreamList)
            videoUpStreamConnection?.createOffer()
        }
    }

    fun sendRecordingToDataChannel(
        conferenceId: String,
        userId: String,
        userName: String,
        isRecording: Boolean,
        recordingIndex: Long
    ) {
        val customdata = JSONObject()
        // The recording index is added only while recording; otherwise customData goes out as an
        // empty object. Unlike navigateThroughGridPage, the send result is not returned.
        if (isRecording) customdata.put("recording_index", recordingIndex)

        val data = JSONObject()
        data.put("userId", userId)
        data.put("userName", userName)
        data.put("operation", "handleRecording")
        data.put("customData", customdata)

        dataChannelConnection?.sendData(
            getDataForMex(
                5501,
                data,
                conferenceId,
                userId
            )
        )
    }

    fun setAudioAnswerSDP(description: String, remoteIceCandidates: List<RemoteIceCandidates>): Flow<AVResult<SetAnswerCallBack>> {
        // Runs once when collected. It applies the remote answer, adds the server's candidates,
        // reads the local candidates gathered so far, sends one success and stays open until
        // cancelled. With no audio upstream every step is skipped and the result is an empty list
        // with reconnecting false.
        return callbackFlow {
            //Set answer sdp
            audioUpStreamConnection?.setAnswerSDP(description)

            //Add ice candidates
            val iceCandidates  = ArrayList<IceCandidate>()
            for (iceCandidate in remoteIceCandidates) {
                // Each server candidate becomes an org.webrtc IceCandidate built from its mid,
                // m-line index and SDP string. An empty list adds nothing.
                iceCandidates.add(IceCandidate(iceCandidate.sdpMid, iceCandidate.sdpMLineIndex, iceCandidate.candidate))
            }
            audioUpStreamConnection?.addIceCandidates(iceCandidates)

            //Return collected ice candidates
            val localIceCandidates  = ArrayList<String>()
            // Only candidates collected by the time this line runs are returned; ones gathered
            // later are not part of this result.
            audioUpStreamConnection?.collectedIceCandidates?.forEach { iceCandidate ->
                localIceCandidates.add(iceCandidate.sdp)
            }
            val result = SetAnswerCallBack(localIceCandidates, audioUpStreamConnection?.isReconnecting?: false)
            trySendBlocking(AVResult.success(result))
            // Keeps the flow open after the single emission; nothing is released when it closes.
            awaitClose {  }
        }
    }

    suspend fun setAudioRemoteIceCandidates(): Flow<AVResult<SetAnswerCallBack>> {
        return callbackFlow {
            //Return collected ice candidates
            val localIceCandidates  = ArrayList<String>()
            // No candidates are passed in here; the downstream applies its own through
            // addRemoteIceCandidates. In this class, startAudioDownstreamConnection is the only
            // place that hands it the server's candidates.
            audioDownStreamConnection?.addRemoteIceCandidates()
            audioDownStreamConnection?.getCollectedIceCandidates()?.forEach { iceCandidate ->
                localIceCandidates.add(iceCandidate.sdp)
            }
            val result = SetAnswerCallBack(localIceCandidates, audioDownStreamConnection?.isReconnecting()?: false)
            trySendBlocking(AVResult.success(result))
            awaitClose {  }
        }
    }

    fun setCameraStateCallback(cameraStateCallback: CameraStateCallback) {
        CameraCapturerUtil.setCameraStateCallback(cameraStateCallback)
    }

    fun setDataChannelAnswerSDP(description: String, remoteIceCandidates: List<RemoteIceCandidates>): Flow<AVResult<SetAnswerCallBack>> {
        // Follows the same steps as setAudioAnswerSDP, applied to the data channel connection.
        return callbackFlow {
            //Set answer sdp
            dataChannelConnection?.setAnswerSDP(description)

            //Add ice candidates
            val iceCandidates = ArrayList<IceCandidate>()
            for (iceCandidate in remoteIceCandidates) {
                iceCandidates.add(IceCandidate(iceCandidate.sdpMid, iceCandidate.sdpMLineIndex, iceCandidate.candidate))
            }
            dataChannelConnection?.addIceCandidates(iceCandidates)

            //Return collected ice candidates
            val localIceCandidates  = ArrayList<String>()
            dataChannelConnection?.collectedIceCandidates?.forEach { iceCandidate ->
                localIceCandidates.add(iceCandidate.sdp)
            }
            val result = SetAnswerCallBack(localIceCandidates, dataChannelConnection?.isReconnecting?: false)
            trySendBlocking(AVResult.success(result))
            awaitClose {  }
        }
    }

    suspend fun setScreenRemoteIceCandidates(): Flow<AVResult<SetAnswerCallBack>> {
        return callbackFlow {
            //Return collected ice candidates
            val localIceCandidates  = ArrayList<String>()
            screenSharingDownStreamConnection?.addRemoteIceCandidates()
            screenSharingDownStreamConnection?.getCollectedIceCandidates()?.forEach { iceCandidate ->
                localIceCandidates.add(iceCandidate.sdp)
            }
            val result = SetAnswerCallBack(localIceCandidates, screenSharingDownStreamConnection?.isReconnecting()?: false)
            trySendBlocking(AVResult.success(result))
            awaitClose {  }
        }
    }

    fun setTimestampToReceiveStream(streamId: String, timestamp: Long) {
        videoDownStreamConnection?.setTimestampToReceiveStream(streamId, timestamp)
    }

    fun setTurnServer(turnServer: TurnServer) {
        this.turnServer = turnServer
    }

    fun setVideoAnswerSDP(description: String, remoteIceCandidates: List<RemoteIceCandidates>): Flow<AVResult<SetAnswerCallBack>> {
        return callbackFlow {
            //Set answer sdp
            videoUpStreamConnection?.setAnswerSDP(description)

            //Add ice candidates
            val iceCandidates  = ArrayList<IceCandidate>()
            for (iceCandidate in remoteIceCandidates) {
                iceCandidates.add(IceCandidate(iceCandidate.sdpMid, iceCandidate.sdpMLineIndex, iceCandidate.candidate))
            }
            videoUpStreamConnection?.addIceCandidates(iceCandidates)

            //Return collected ice candidates
            val localIceCandidates  = ArrayList<String>()
            videoUpStreamConnection?.collectedIceCandidates?.forEach { iceCandidate ->
                localIceCandidates.add(iceCandidate.sdp)
            }
            val result = SetAnswerCallBack(localIceCandidates, videoUpStreamConnection?.isReconnecting?: false)
            trySendBlocking(AVResult.success(result))
            awaitClose {  }
        }
    }

    suspend fun setVideoRemoteIceCandidates(): Flow<AVResult<SetAnswerCallBack>> {
        return callbackFlow {
            //Return collected ice candidates
            val localIceCandidates  = ArrayList<String>()
            videoDownStreamConnection?.addRemoteIceCandidates()
            videoDownStreamConnection?.getCollectedIceCandidates()?.forEach { iceCandidate ->
                localIceCandidates.add(iceCandidate.sdp)
            }
            val result = SetAnswerCallBack(localIceCandidates, videoDownStreamConnection?.isReconnecting()?: false)
            trySendBlocking(AVResult.success(result))
            awaitClose {  }
        }
    }

    fun startAudioDownstreamConnection(
        offerSdp: String,
        remoteIceCandidates: List<IceCandidate>,
        streamIds: MutableList<String>,
        webSocketConnected:() -> Boolean
    ): Flow<AVResult<MediaCallback>> {
        // Sets up a receive connection from the server's offer in this order: observer, stream
        // ids, peer connection, offer, then candidates. Setup runs only if the connection does not
        // exist yet, so a repeat call opens a flow that just waits. Without a turn server the peer
        // connection is not created, but the offer and candidates are still passed on.
        return callbackFlow {
            // The observer receives this flow's producer scope, so setup results are emitted by
            // the observer, not by this block.
            audioDownStreamConnection?.let { downStreamConnection ->
                if (!downStreamConnection.isConnectionCreated()) {
                    //Set observer
                    downStreamConnection.setObserver(StartAudioDownstreamObserver(this))
                    //Set stream id list
                    downStreamConnection.setStreamIds(streamIds)
                    //Create peer connection
                    turnServer?.let {
                        downStreamConnection.createConnection(it, webSocketConnected)
                    }
                    //Set offer sdp
                    downStreamConnection.setOfferSdp(offerSdp)
                    //Add ice candidates
                    downStreamConnection.setRemoteIceCandidates(remoteIceCandidates)
                }
            }
            awaitClose {  }
        }
    }

    @ExperimentalCoroutinesApi
    fun startAudioUpstreamConnection(webSocketConnected:() -> Boolean): Flow<AVResult<MediaCallback>> {
        return callbackFlow {
            // When no audio track exists an error is emitted. The flow stays open and the setup
            // below still runs.
            if (audioUpStreamConnection?.audioTrack == null) trySendBlocking(AVResult.error("AudioTrack is not created"))
            // Setup order is observer, peer connection, then the track under the shared stream id
            // followed by an offer. With no stream id, neither the track nor the offer is made.
            audioUpStreamConnection?.let { upStreamConnection ->
                if (!upStreamConnection.isConnectionCreated) {
                    //Set observer
                    upStreamConnection.observer = StartAudioUpstreamObserver(this)
                    //Create peer connection
                    turnServer?.let {
                        upStreamConnection.createConnection(it, webSocketConnected)
                    }
                    //Add audio track
                    mediaStreamID?.let { id ->
                        val mediaStreamList = arrayListOf(id)
                        upStreamConnection.addAudioTrack(mediaStreamList)
                        //Create offer
                        upStreamConnection.createOffer()
                    }
                }
            }
            awaitClose {  }
        }
    }

    fun startDataChannelConnection(
        webSocketConnected: () -> Boolean
    ): Flow<AVResult<MediaCallback>> {
        return callbackFlow {
            dataChannelConnection?.let {
                if (!it.isConnectionCreated) {
                    // Unlike the media observers, this one also receives the data source itself
                    // and the websocket check. The offer is created even when no turn server was
                    // set.
                    it.observer = StartDataChannelObserver(this, this@MeetingMediaConnectionDataSource, webSocketConnected)
                    turnServer?.let { it1 ->
                        it.createConnection(it1, webSocketConnected)
                    }
                    it.createOffer()
                }
            }
            awaitClose {  }
        }
    }

    fun startScreenShareDownstreamConnection(offerSdp: String, remoteIceCandidates: List<IceCandidate>, webSocketConnected:() -> Boolean): Flow<AVResult<MediaCallback>> {
        return callbackFlow {
            screenSharingDownStreamConnection?.let { downStreamConnection ->
                if (!downStreamConnection.isConnectionCreated()) {
                    //Set observer
                    downStreamConnection.setObserver(StartScreenShareDownstreamObserver(this))
                    //Create peer connection
                    turnServer?.let {
                        downStreamConnection.createConnection(it, webSocketConnected)
                    }
                    //Set offer sdp
                    downStreamConnection.setOfferSdp(offerSdp)
                    //Add ice candidates
                    downStreamConnection.setRemoteIceCandidates(remoteIceCandidates)
                }
            }
            awaitClose {  }
        }
    }

    fun startVideoDownstreamConnection(offerSdp: String, remoteIceCandidates: List<IceCandidate>, streamIds: MutableList<String>, webSocketConnected:() -> Boolean): Flow<AVResult<MediaCallback>> {
        return callbackFlow {
            videoDownStreamConnection?.let { downStreamConnection ->
                if (!downStreamConnection.isConnectionCreated()) {
                    //Set observer
                    downStreamConnection.setObserver(VideoDownstreamConnectionObserver(this))
                    //Set stream id list
                    downStreamConnection.setStreamIds(streamIds)
                    //Create peer connection
                    turnServer?.let {
                        downStreamConnection.createConnection(it, webSocketConnected)
                    }
                    //Set offer sdp
                    downStreamConnection.setOfferSdp(offerSdp)
                    //Add ice candidates
                    downStreamConnection.setRemoteIceCandidates(remoteIceCandidates)
                }
            }
            awaitClose {  }
        }
    }

    fun startVideoUpstreamConnection(webSocketConnected:() -> Boolean): Flow<AVResult<MediaCallback>> {
        return callbackFlow {
            // Follows the same pattern as startAudioUpstreamConnection, but for the video
            // upstream. The video track is added under the same stream id as the audio track.
            if (videoUpStreamConnection?.videoTrack == null) trySendBlocking(AVResult.error("VideoTrack is not created"))
            videoUpStreamConnection?.let { upStreamConnection ->
                if (!upStreamConnection.isConnectionCreated) {
                    //Set observer
                    upStreamConnection.observer = VideoUpstreamConnectionObserver(this)
                    //Create peer connection
                    turnServer?.let {
                        upStreamConnection.createConnection(it, webSocketConnected)
                    }
                    //Add video track
                    mediaStreamID?.let { id ->
                        val mediaStreamList = arrayListOf(id)
                        upStreamConnection.addVideoTrack(mediaStreamList)
                        //Create offer
                        upStreamConnection.createOffer()
                    }
                }
            }
            awaitClose {  }
        }
    }

    fun updateCameraStatus(enable: Boolean) {
        if (enable) videoUpStreamConnection?.enable()
        else videoUpStreamConnection?.disable()
    }

    /**
     * Only sets the flow's value; flipCamera is what switches the camera. A StateFlow ignores an
     * equal value, so setting the current side emits nothing.
     */
    fun updateIsFrontCam(isFrontCam: Boolean) {
        _localIsFrontCam.value = isFrontCam
    }

    fun updateMicStatus(enable: Boolean) {
        if (enable) audioUpStreamConnection?.enable()
        else audioUpStreamConnection?.disable()
    }
}
