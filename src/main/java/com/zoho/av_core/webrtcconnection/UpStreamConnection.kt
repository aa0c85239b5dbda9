/*
 * Manages the sending side of a WebRTC call: it builds the local microphone and camera tracks, one
 * peer connection configured from a TURN server, and the offer/ICE exchange, which it reports to a
 * signalling layer through Observer. createConnection must run before createOffer, setAnswerSDP or
 * the add-track methods can have any effect, and a track must be created before it is added, or
 * adding it throws. createOffer stores and reports the offer. The first gathered ICE candidate is
 * then sent again together with that offer, and later candidates are collected in a list. When ICE
 * fails, a one-second timer waits for the web socket and then sends an ICE-restart offer, and the
 * reconnecting flag is passed to the observer until ICE connects again. Camera frames pass through
 * a proxy sink whose target is set from outside, and the resulting MeetingVideo is published
 * through meetingVideoFLow.
 */
package com.zoho.av_core.webrtcconnection

import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingConnectionMode
import android.content.Context
import com.zoho.av_core.PermissionsUtil
import com.zoho.av_core.ZohoCallsException
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.Camera2Capturer
import org.webrtc.CameraVideoCapturer
import org.webrtc.DataChannel
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpReceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoCapturer
import org.webrtc.VideoSink
import org.webrtc.VideoSource
import org.webrtc.VideoTrack

/**
 * Every factory call goes through a safe call, so a null peerConnectionFactory gives null sources,
 * tracks and connection without any error. connectionMode decides whether disable and enable act
 * on the audio track or on the camera.
 */
class UpStreamConnection(var context: Context?, var peerConnectionFactory: PeerConnectionFactory?, var connectionMode: MeetingConnectionMode) {

    companion object {
        /**
         * Each track id gets the current time in milliseconds appended, so a track created again
         * gets a new id instead of reusing the old one.
         */
        const val LOCAL_AUDIO_TRACK_ID = "room_local_audio_track"
        const val LOCAL_VIDEO_TRACK_ID = "room_local_video_track"
    }

    var meetingVideo: MeetingVideo? = null

    /**
     * There are two onOfferCreated overloads. The first fires as soon as an offer is created. The
     * second fires on the first ICE candidate for that offer and repeats the stored offer together
     * with that candidate.
     */
    interface Observer {
        fun onOfferCreated(sdp: String, reconnection: Boolean, renegotiate: Boolean)
        fun onOfferCreated(sdp: String, iceCandidate: IceCandidate, reconnection: Boolean, renegotiate: Boolean)
        fun onConnected(reconnection: Boolean)
        fun onCameraSwitch(isFrontCam: Boolean)
    }

    private var cameraCapturer: VideoCapturer? = null
    private var peerConnection: PeerConnection? = null
    var videoTrack: VideoTrack? = null
    var audioTrack: AudioTrack? = null
    var observer: Observer? = null
    private var localVideoSource: VideoSource? = null
    private var surfaceTextureHelper: SurfaceTextureHelper? = null
    private var audioSource: AudioSource? = null
    /**
     * This holds the text of the latest offer. It is read when the first ICE candidate arrives,
     * and startReconnection clears it.
     */
    private var offerSDP: String? = null
    /**
     * Null means that no candidate has been seen for the current offer yet. The first candidate
     * turns this into an empty list instead of being added to it.
     */
    private var iceCandidates: ArrayList<IceCandidate>? = null
    private var reconnectionTimer: Timer? = null
    private var proxyVideoSink: ProxyVideoSink? = null
    /**
     * This is true from an ICE FAILED state until the next CONNECTED state, and it is passed along
     * with every offer and connect callback in between.
     */
    var isReconnecting: Boolean = false
        private set
    var isEnabled: Boolean = true
        private set
    /**
     * This is set from outside and passed with the next offer callback. Both offer paths then
     * reset it to false, so it applies to one offer only.
     */
    var renegotiate = false
    /**
     * The same constraints object is used for every createOffer call, so the IceRestart pair added
     * by startReconnection stays in effect for all later offers.
     */
    private val sdpConstraints = MediaConstraints()


    /**
     * The default is 640x480 at 15 fps. createVideoTrack replaces it, and enable reads it again to
     * restart capture at the same size and rate.
     */
    private var videoCaptureSpec = VideoCaptureSpec(
        640,
        480,
        15
    )
        get() = field
        set(value) {
            field = value
        }


    private val _meetingVideo = MutableStateFlow<MeetingVideo?>(null)
    val meetingVideoFLow: StateFlow<MeetingVideo?> = _meetingVideo.asStateFlow()

    val collectedIceCandidates: ArrayList<IceCandidate>?
        get() = iceCandidates

    /**
     * Each read copies the current front-camera flag into mirrorVideo, so after a camera switch
     * the preview mirroring is correct.
     */
    val localMeetingVideo: MeetingVideo?
        get() {
            meetingVideo?.mirrorVideo = CameraCapturerUtil.frontCam
            return meetingVideo
        }


    /**
     * This disposes any earlier texture helper and creates a capture thread on the given EGL
     * context. It then wires the capturer into a new video source and starts capture at the
     * requested spec. It returns null when there is no factory.
     */
    private fun createVideoTrack(eglBase: EglBase?, videoCapturer: VideoCapturer, videoCaptureSpec:VideoCaptureSpec): VideoTrack? {
        this.videoCaptureSpec = videoCaptureSpec
        surfaceTextureHelper?.dispose()
        surfaceTextureHelper = SurfaceTextureHelper.create(
            "MeetingCaptureThread",
            eglBase?.eglBaseContext
        )
        localVideoSource = peerConnectionFactory?.createVideoSource(false)
        videoCapturer.initialize(
            surfaceTextureHelper,
            context,
            localVideoSource?.capturerObserver
        )
        videoCapturer.startCapture(
            videoCaptureSpec.width,
            videoCaptureSpec.height,
            videoCaptureSpec.fps
        )
        return peerConnectionFactory?.createVideoTrack(
            LOCAL_VIDEO_TRACK_ID + System.currentTimeMillis(),
            localVideoSource
        )
    }

    val isConnectionCreated: Boolean
        get() = peerConnection != null

    /**
     * All TURN URLs go into a single IceServer that shares one username and credential, so the
     * list always has exactly one entry, even when turnServer.servers is empty.
     */
    private fun createIceServersList(turnServer: TurnServer): List<PeerConnection.IceServer> {
        val iceServers = ArrayList<PeerConnection.IceServer>()
        val servers = ArrayList<String>()
        for (server: String in turnServer.servers) {
            servers.add(server)
        }
        val iceServerBuilder = PeerConnection.IceServer.builder(servers)
        iceServerBuilder.setPassword(turnServer.credential)
        iceServerBuilder.setUsername(turnServer.userName)
        iceServerBuilder.setTlsCertPolicy(PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_SECURE)
        iceServers.add(iceServerBuilder.createIceServer())
        return iceServers
    }

    fun audioTrackCreated(): Boolean {
        return audioTrack != null
    }

    fun videoTrackCreated(): Boolean {
        return videoTrack != null
    }

    fun createAudioTrack() {
        // A second call does nothing. Without microphone permission no track is created either, so
        // audioTrack stays null and addAudioTrack will throw.
        if (audioTrack != null) return
        if (!PermissionsUtil.needRequestAudioPermission(context)) {
            val audioConstraints = MediaConstraints()
            audioConstraints.mandatory?.add(
                MediaConstraints.KeyValuePair(
                    "googEchoCancellation",
                    "true"
                )
            )
            audioSource = peerConnectionFactory?.createAudioSource(audioConstraints)
            val newAudioTrack: AudioTrack? = peerConnectionFactory?.createAudioTrack(
                LOCAL_AUDIO_TRACK_ID + System.currentTimeMillis(),
                audioSource
            )
            audioTrack = newAudioTrack
            newAudioTrack?.setEnabled(true)
        }
    }

    /**
     * Only the CAMERA source produces a track, and only with camera permission. Otherwise
     * videoTrack stays null, and addVideoTrack will throw.
     */
    fun createVideoTrack(eglBase: EglBase?, videoCaptureSource: VideoCaptureSource, videoCaptureSpec: VideoCaptureSpec){
        if (videoTrack != null) return
        if (videoCaptureSource == VideoCaptureSource.CAMERA) {
            if (!PermissionsUtil.needRequestCameraPermission(context)) {
                CameraCapturerUtil.resetCameraCapturer()
                if(cameraCapturer == null) {
                    cameraCapturer = context?.let { CameraCapturerUtil.createCameraCapture(it) }
                } else {
                    // Any exception from stopping the previous capturer is printed and ignored, so
                    // a fresh capturer is always created after it.
                    try {
                        cameraCapturer?.stopCapture()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }catch (ex: Exception){
                        ex.printStackTrace()
                    }
                    cameraCapturer = context?.let { CameraCapturerUtil.createCameraCapture(it) }
                }

                cameraCapturer?.let {
                    videoTrack = createVideoTrack(eglBase, it, videoCaptureSpec)
                    // The proxy sink starts with a null target. setVideoTarget later points it at
                    // a renderer without touching the track.
                    proxyVideoSink = ProxyVideoSink(null)
                    videoTrack?.addSink(proxyVideoSink)
                    meetingVideo = videoTrack?.let { track ->
                        MeetingVideo(track, proxyVideoSink!!, null, false, CameraCapturerUtil.frontCam)
                    }
                    // Emitting the new MeetingVideo lets collectors of meetingVideoFLow pick up
                    // the local preview.
                    _meetingVideo.value = meetingVideo
                }

            }
        }
    }

    fun createConnection(
        turnServer: TurnServer, webSocketConnected: () -> Boolean
    ) {
        // If a connection already exists the call does nothing, so a different TurnServer passed
        // later is ignored until dispose clears peerConnection.
        if (peerConnection == null) {
            val iceServers = createIceServersList(turnServer)
            val rtcConfig =
                PeerConnection.RTCConfiguration(iceServers)
            rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXCOMPAT
            rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
            peerConnection = peerConnectionFactory?.createPeerConnection(rtcConfig, object :
                PeerConnection.Observer {
                override fun onSignalingChange(p0: PeerConnection.SignalingState?) {}

                override fun onIceConnectionChange(
                    p0: PeerConnection.IceConnectionState?
                ) {
                    // The observer is told whether this was a reconnection before the flag is
                    // cleared. This is how it can tell a restored connection from the first one.
                    if (p0 == PeerConnection.IceConnectionState.CONNECTED) {
                        observer?.onConnected(isReconnecting)
                        isReconnecting = false
                    } else if (p0 == PeerConnection.IceConnectionState.FAILED) {
                        startReconnection(webSocketConnected)
                    }
                }

                override fun onIceConnectionReceivingChange(p0: Boolean) {}

                override fun onIceGatheringChange(p0: PeerConnection.IceGatheringState?) {}

                // Suppose candidates A, B and C arrive. A is sent with the stored offer and is not
                // put in the list, while B and C are added and can be read through
                // collectedIceCandidates. If no offer is stored when A arrives, nothing is sent,
                // but the list is still created.
                override fun onIceCandidate(iceCandidate: IceCandidate?) {
                    iceCandidate?.let {
                        if (iceCandidates == null) {
                            // The first candidate is delivered together with the offer
                            iceCandidates = ArrayList()
                            offerSDP?.let { sdp ->
                                observer?.onOfferCreated(sdp, iceCandidate, isReconnecting, renegotiate)
                            }
                            renegotiate = false
                        } else {
                            iceCandidates?.add(it)
                        }
                    }
                }

                override fun onIceCandidatesRemoved(p0: Array<out IceCandidate>?) {}

                override fun onAddStream(p0: MediaStream?) {}

                override fun onRemoveStream(p0: MediaStream?) {}

                override fun onDataChannel(p0: DataChannel?) {}

                override fun onRenegotiationNeeded() {}

                override fun onAddTrack(p0: RtpReceiver?, p1: Array<out MediaStream>?) {}
            })
        }
    }

    /**
     * This stops the camera, releases the video source and texture helper, cancels any
     * reconnection poll and closes the connection. The tracks and the audio source are released
     * separately by disposeAudioTrack and disposeVideoTrack.
     */
    fun dispose() {
        CameraCapturerUtil.resetCameraCapturer()
        cameraCapturer?.stopCapture()
        cameraCapturer?.dispose()
        localVideoSource?.dispose()
        surfaceTextureHelper?.dispose()
        surfaceTextureHelper = null
        reconnectionTimer?.cancel()
        reconnectionTimer?.purge()
        reconnectionTimer = null
        peerConnection?.dispose()
        peerConnection = null
    }

    fun disposeAudioTrack(){
        audioTrack?.dispose()
        audioTrack = null
        audioSource?.dispose()
        audioSource = null
    }
    fun disposeVideoTrack(){
        videoTrack?.dispose()
        videoTrack = null
    }

    // Retries every second until the web socket is back, then restarts ICE with a new offer
    private fun startReconnection(webSocketConnected: () -> Boolean) {
        // Clearing the offer and candidates makes the first candidate of the restart offer go out
        // with that offer again. Cancelling the old timer leaves only one poller running.
        iceCandidates = null
        offerSDP = null
        isReconnecting = true
        reconnectionTimer?.cancel()
        val timer = Timer()
        reconnectionTimer = timer
        timer.schedule(object : TimerTask() {
            override fun run() {
                // This runs on the Timer's own thread, so the webSocketConnected check and
                // createOffer are both called off the caller's thread.
                if (webSocketConnected()) {
                    reconnectionTimer?.cancel()
                    reconnectionTimer?.purge()
                    // IceRestart asks for an offer with fresh ICE credentials, so the connection
                    // gathers new candidates.
                    sdpConstraints.mandatory.add(
                        MediaConstraints.KeyValuePair(
                            "IceRestart",
                            "true"
                        )
                    )
                    createOffer()
                }
            }
        }, 0, 1000)
    }

    /**
     * In AUDIO mode this only mutes the audio track. Otherwise it detaches the proxy sink and
     * stops the camera, and leaves the audio track unchanged.
     */
    fun disable() {
        isEnabled = false
        if (connectionMode == MeetingConnectionMode.AUDIO) {
            audioTrack?.setEnabled(false)
        } else {
            videoTrack?.removeSink(proxyVideoSink)
            cameraCapturer?.stopCapture()
        }
    }

    /**
     * Capture restarts with the last spec passed to createVideoTrack, or with the 640x480 at 15
     * fps default.
     */
    fun enable() {
        isEnabled = true
        if (connectionMode == MeetingConnectionMode.AUDIO) {
            audioTrack?.setEnabled(true)
        } else {
            cameraCapturer?.startCapture(
                videoCaptureSpec.width,
                videoCaptureSpec.height,
                videoCaptureSpec.fps
            )
            videoTrack?.addSink(proxyVideoSink)
        }
    }

    /**
     * The offer text is stored and reported before it is set as the local description. Setting it
     * starts ICE gathering, which drives onIceCandidate. Failures at either step are silently
     * ignored.
     */
    fun createOffer() {
        peerConnection?.createOffer(object : SdpObserver {
            override fun onCreateSuccess(description: SessionDescription?) {
                offerSDP = description?.description
                offerSDP?.let {
                    observer?.onOfferCreated(it, isReconnecting, renegotiate)
                }
                renegotiate = false
                peerConnection?.setLocalDescription(object : SdpObserver {
                    override fun onCreateSuccess(p0: SessionDescription?) {}

                    override fun onCreateFailure(p0: String?) {}

                    override fun onSetSuccess() {}

                    override fun onSetFailure(p0: String?) {}
                }, description)
            }

            override fun onCreateFailure(p0: String?) {}

            override fun onSetSuccess() {}

            override fun onSetFailure(p0: String?) {}
        }, sdpConstraints)
    }

    /**
     * The answer text is wrapped as an ANSWER description. A failure to apply it is ignored, and
     * nothing happens when there is no connection.
     */
    fun setAnswerSDP(description: String) {
        peerConnection?.setRemoteDescription(object : SdpObserver {
            override fun onCreateSuccess(p0: SessionDescription?) {}

            override fun onCreateFailure(p0: String?) {}

            override fun onSetSuccess() {}

            override fun onSetFailure(p0: String?) {}
        }, SessionDescription(SessionDescription.Type.ANSWER, description))
    }

    /**
     * Each candidate is added one by one. Without a peer connection the loop runs but nothing is
     * added.
     */
    fun addIceCandidates(iceCandidates: ArrayList<IceCandidate>) {
        for (iceCandidate in iceCandidates) {
            peerConnection?.addIceCandidate(iceCandidate)
        }
    }

    /**
     * This throws if createAudioTrack has not produced a track, for example because microphone
     * permission is missing. It does nothing when there is no connection.
     */
    fun addAudioTrack(streamIDs: ArrayList<String>) {
        val track = audioTrack ?: throw ZohoCallsException("Adding audio track before created!")
        peerConnection?.addTrack(track, streamIDs)
    }

    fun addVideoTrack(streamIDs: ArrayList<String>) {
        val track = videoTrack ?: throw ZohoCallsException("Adding video track before created!")
        peerConnection?.addTrack(track, streamIDs)
    }

    fun removeVideoTarget() {
        proxyVideoSink?.setTarget(null)
    }

    fun setVideoTarget(videoSink: VideoSink?) {
        proxyVideoSink?.setTarget(videoSink)
    }

    /**
     * Only a Camera2Capturer is switched. The target is the back camera while the front camera is
     * active, and the other way round.
     */
    fun switchCamera() {
        if(cameraCapturer is Camera2Capturer){
            (cameraCapturer as Camera2Capturer).switchCamera(object : CameraVideoCapturer.CameraSwitchHandler {
                override fun onCameraSwitchDone(isFrontCam: Boolean) {
                    // The shared front-camera flag is toggled instead of being set from the
                    // callback argument, and the observer then gets the new value.
                    CameraCapturerUtil.frontCam = !CameraCapturerUtil.frontCam
                    observer?.onCameraSwitch(CameraCapturerUtil.frontCam)
                }

                override fun onCameraSwitchError(p0: String?) {

                }
            }, if(CameraCapturerUtil.frontCam) CameraCapturerUtil.backCamName else CameraCapturerUtil.frontCamName )

        }
    }
}
