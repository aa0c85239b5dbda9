package com.zoho.cliq.avlibrary.model

import android.content.Context
import android.media.audiofx.AcousticEchoCanceler
import android.util.Log

import com.zoho.av_core.webrtcconnection.CameraCapturerUtil
import com.zoho.chat.zohocalls.logDebug
import com.zoho.chat.zohocalls.logException
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.SessionValidator
import com.zoho.cliq.avlibrary.getAVWebSocketUserId
import com.zoho.cliq.avlibrary.callbacks.AVCallAPICallbacks
import com.zoho.cliq.avlibrary.callbacks.AVPeerConnectionModelCallbacks
import com.zoho.cliq.avlibrary.callbacks.CallSessionModelCallbacks
import com.zoho.cliq.avlibrary.callbacks.SignalStrengthListener
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.mediaservices.VideoRendererListener
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.mediaservices.ZCVideoTextureView
import com.zoho.cliq.avlibrary.networkutils.AvApiUtils
import com.zoho.cliq.avlibrary.obj.ClientSupport
import com.zoho.cliq.avlibrary.obj.PCTurnServer
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.ui.ProxyRenderer
import org.webrtc.RendererCommon
import com.zoho.cliq.avlibrary.ui.customview.TextureViewRenderer
import com.zoho.cliq.avlibrary.utils.AVUtils
import com.zoho.cliq.avlibrary.utils.CallLogs
import com.zoho.cliq.avlibrary.utils.RingManager

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import org.json.JSONArray
import org.json.JSONObject
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.Camera2Capturer
import org.webrtc.CameraVideoCapturer
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SessionDescription
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoCapturer
import org.webrtc.VideoFrame
import org.webrtc.VideoSink
import org.webrtc.VideoSource
import org.webrtc.VideoTrack
import org.webrtc.audio.AudioDeviceModule
import org.webrtc.audio.JavaAudioDeviceModule

/**
 * Implements both callback interfaces and passes itself twice to each AVPeerConnectionModel it
 * builds, so the peer session reports back into this object. The no-argument primary constructor
 * leaves clientSupport unset, and only the secondary constructor assigns it. Anything that reads
 * clientSupport on an instance made with the bare constructor therefore throws
 * UninitializedPropertyAccessException.
 */
class CallSessionModel() : AVCallAPICallbacks, AVPeerConnectionModelCallbacks {
    private var peerConnectionFactory: PeerConnectionFactory? = null
    private var videoCapturer: VideoCapturer? = null
    private var localvideosource: VideoSource? = null
    private var surfaceTextureHelper: SurfaceTextureHelper? = null
    private var audioConstraints: MediaConstraints?=null
    private var videoConstraints: MediaConstraints?=null
    private var rootEglBase: EglBase? = null
    /**
     * Both stream ids are set to the same fixed string by createAudioTrack, createVideoTrack and
     * createMediaStreamOnRec, and they stay null until one of those runs; getTrackIdDetails
     * reports them.
     */
    var localVideoStreamId: String?=null
    var localAudioStreamId: String?=null
    var localVideoTrack: VideoTrack? = null
    var localAudioTrack: AudioTrack? = null
    private var mContext: Context? = null
    var sessionmodelcallbacks: CallSessionModelCallbacks?=null
    /**
     * Decides whose id counts as the current user: outgoing calls use makerId and incoming calls
     * use receiverid, in getCurrentUserId, in the ICE credential lookup and in every log tag.
     */
    var isIncoming = false
    var callId: String?= null
    private lateinit var clientSupport : ClientSupport
    private var localAudioSource: AudioSource?= null
    var isCallAnswered = false
    /**
     * Read by onCallAnswered on the incoming side. While it is still false, an answer notice is
     * taken to come from somewhere other than this device, and onCloseOtherAnswered is raised.
     */
    var iscallanswersend = false
    /**
     * -1 means the per-second call clock has not started yet. onRemoteStreamComing sets it to 0,
     * and the timer task then reports 0, 1, 2 and so on, incrementing after each report.
     */
    var callstartTime: Long = -1L
    private var peerConnectionSession: AVPeerConnectionModel?= null
    /**
     * Created together with the object, so there is one timer per session. disposeFactory cancels
     * it, and a cancelled java.util.Timer rejects any later schedule call with
     * IllegalStateException.
     */
    private var callTimer: Timer = Timer()
    private var pipRenderer:VideoSink?= null
    var isbindedwithfullscreen = false
    private var  fullScreenRenderer: VideoSink? = null
    /**
     * Holds the first remote frame seen by the sinks installed in onRemoteStreamComing. While it
     * is null, remote video counts as not yet showing; once it is set, remoteStreamReceived(true)
     * is not raised again.
     */
    private var remoteVideoFrame: VideoFrame? = null

    /**
     * The three proxies are the sinks actually handed to tracks. Each renderer setter passes its
     * view to setTarget on a proxy and stores the proxy in pipRenderer, fullScreenRenderer or
     * screenShareRenderer. setScreenShareRemoteUserRenderer reuses the fullscreen proxy, and
     * setScreenShareLocalUserRenderer reuses the pip proxy.
     */
    private var pipProxyRenderer: ProxyRenderer? = ProxyRenderer()
    private var fullScreenProxyRenderer: ProxyRenderer? = ProxyRenderer()
    private var screenShareProxyRenderer: ProxyRenderer? = ProxyRenderer()
    private var screenShareRenderer: VideoSink ?= null

    /**
     * These two flags let an audio or screen_with_media call show local or remote video.
     * cansupportLocalVideo and cansupportRemVideo read them only for those two call types.
     */
    private var isLocalVideoEnabledinAudioCall = false
    private var isRemVideoEnabledinAudioCall = false
    /**
     * The TURN group index passed to each new AVPeerConnectionModel. It is changed by
     * resetMainTurnIceServer, changeTurnIndex, handleDisconnectedFailedState and the turn_type
     * lookup in onOffersdp.
     */
    private var turnUrlIndex = 0
    /**
     * Filled by buildIceServer with one PCTurnServer per configured group (geo, main, backup).
     * Each group carries its own index number and its own list of IceServer entries.
     */
    private val turnUrlList: java.util.ArrayList<PCTurnServer> = ArrayList()
    /**
     * Set once by disposeFactory. After that, the enable and disable track methods and any further
     * disposeFactory calls do nothing.
     */
    private var isDisposeFactoryAlredaycalled = false
    private var informID : String?=null// it is the user id of callie or caler depending on whether a incoming call or not
    var makerId: String?=null
    var receiverid: String?= null
    var receiverName: String?=null
    var makerName: String?=null
    /**
     * Compared against "video", "audio" and "screen_with_media" throughout the class. Any other
     * value makes every cansupport check return false.
     */
    var callType = "audio"
    private var signalStrengthListener: SignalStrengthListener? = null
    private var isNetworkIndicatorEnabled: Boolean = false
    private var backCamName: String? = null
    private var frontCamName: String?= null
    /**
     * Shared by onOffersdp and onAnswerSdp, so onVideoSwitchingInitiated fires at most once per
     * session, from whichever message first lists both audio and video media ids.
     */
    private var isSwichignFirstTime = true
    /**
     * Id of the remote screen track, taken from the last tracks_media_id that named one. It is
     * empty until then and is not cleared when a later message has no screen id.
     */
    var remScreenId = ""
    var audioDeviceModule: AudioDeviceModule?=null
    /**
     * Desired mic and camera state. It is kept even when no track exists yet, so tracks created
     * later start enabled or disabled to match.
     */
    private var isaudioeneabled = true
    private var isvideoenabled = true
    var isfrontfacing = true
    /**
     * Keeps createVidCaptureandTRack to one run, so the camera is opened and the video track made
     * at most once. Nothing in this class sets it back to false.
     */
    private var isVideoCaptureCreated = false

    /**
     * Parses icedata at once when it is given. It must be a JSON object keyed by the current
     * user's id, and getJSONObject throws JSONException when that key is absent; a null id is
     * looked up as the text "null". No factory is created here, because initiazeFactory does that.
     */
    constructor(callback: CallSessionModelCallbacks, context: Context, eglBase: EglBase?, callType: String, isIncomingCall:Boolean, makerId:String?, makerName:String?, receiverid:String?, receiverName:String?, callId:String?, icedata:String?) : this() {
        this.mContext = context
        this.sessionmodelcallbacks = callback
        this.callType = callType
        this.isIncoming = isIncomingCall
        this.makerId = makerId
        this.makerName = makerName
        this.receiverName = receiverName
        this.receiverid = receiverid
        this.callId = callId
        // ClientSupport is built with the same id that getCurrentUserId returns.
        clientSupport = ClientSupport(getCurrentUserId())
        informID = if (!this.isIncoming) receiverid else makerId
        if(icedata != null) {
            val informChatIceobj = JSONObject(icedata).getJSONObject(getCurrentUserId().toString())
            buildIceServer(informChatIceobj)
        }

        this.rootEglBase = eglBase
        CallLogs.d(getCurrentUserId(), "CSM constructor called")

    }

    /**
     * Does nothing until callId is known. For outgoing calls, callId is first set in
     * initiateCallSuccess.
     */
    fun startFrequentPolling(){
        callId?.let {
            sessionmodelcallbacks?.startFreqPolling(it)
        }
    }
    /**
     * Rebuilds turnUrlList from scratch. Groups get consecutive index numbers in the fixed order
     * geo, main, backup, counting only the groups present. All three give 0, 1, 2, and main plus
     * backup give 0, 1. Geo plus backup also give 0, 1, because index is already 1 after geo and
     * main is skipped. Backup alone gives 0. Every present group needs the "credential" and
     * "username" keys, or getString throws.
     */
    private fun buildIceServer(iceConfigObj: JSONObject) {
        turnUrlList.clear()
        var index = 0
        if (iceConfigObj.has("geo_turnurls")) {
            val mainTurnUrlArray = iceConfigObj.getJSONArray("geo_turnurls")
            val credential = iceConfigObj.getString("credential")
            val userName = iceConfigObj.getString("username")
            buildInternalIceServer(mainTurnUrlArray, credential, userName, "geo",0)
            index = 1
        }
        if (iceConfigObj.has("main_turnurls")) {
            val mainTurnUrlArray = iceConfigObj.getJSONArray("main_turnurls")
            val credential = iceConfigObj.getString("credential")
            val userName = iceConfigObj.getString("username")
            buildInternalIceServer(mainTurnUrlArray, credential, userName,"main",index)
            index++
        }
        if (iceConfigObj.has("backup_turnurls")) {
            val mainTurnUrlArray = iceConfigObj.getJSONArray("backup_turnurls")
            val credential = iceConfigObj.getString("credential")
            val userName = iceConfigObj.getString("username")
            buildInternalIceServer(mainTurnUrlArray, credential, userName,"backup",index)

        }
    }
    /**
     * Turns each URL in urlArray into one IceServer with the shared username, password and secure
     * TLS certificate policy. All of them are added as a single PCTurnServer tagged with the given
     * type and index, so an empty array still adds a group with no servers.
     */
    private fun buildInternalIceServer(
        urlArray: JSONArray,
        credential: String?,
        userName: String?,
        turnServerType: String,
        index: Int
    ) {
        val urlList: ArrayList<PeerConnection.IceServer> = ArrayList()
        val len = urlArray.length()
        for (i in 0 until len) {
            val iceServer = urlArray.getString(i)
            val builder = PeerConnection.IceServer.builder(iceServer)
            builder.setPassword(credential)
            builder.setUsername(userName)
            builder.setTlsCertPolicy(PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_SECURE)
            val server = builder.createIceServer()
            urlList.add(server)
        }
        turnUrlList.add(PCTurnServer(index, urlList, turnServerType))
    }
    /**
     * Only called from createVidCaptureandTRack, whose flag keeps it to one run per session.
     */
    private fun createCapturer() {
        CallLogs.d(getCurrentUserId(), "CSM createCapturer")
        videoCapturer = createVideoCapturer()
    }

    /**
     * Order matters: constraints must exist before createFactory and createAudioTrack use them,
     * and the factory must exist before any track. Incoming calls get no local tracks here;
     * createAudioTrack and createVidCaptureandTRack are public and can build them later. For
     * outgoing calls, video also needs cansupportLocalVideo and camera permission, and the
     * ZAVCallv2Util handler is asserted non-null.
     */
    private fun createFactoryAndLocalTracks() {
        CallLogs.d(getCurrentUserId(), "CSM createFactoryAndLocalTracks")
        createConstraints()
        createFactory()
        if (!isIncoming) {
            createAudioTrack()
            if (cansupportLocalVideo() && AVUtils.hasVideoPermission(ZAVCallv2Util.getHandler()!!.getAppContext())) {
                createVidCaptureandTRack()
            }
        }
    }

    /**
     * The software echo cancellation constraint is added only when hardware echo cancellation is
     * unavailable. createJavaAudioDevice turns the hardware canceller on in the opposite case, so
     * exactly one of the two is requested.
     */
    private fun createConstraints() {
        CallLogs.d(getCurrentUserId(), "CSM createConstraints")
        videoConstraints = MediaConstraints()
        audioConstraints = MediaConstraints()
        if (!AcousticEchoCanceler.isAvailable()) {
            audioConstraints?.mandatory?.add(
                    MediaConstraints.KeyValuePair("googEchoCancellation", "true")
            )
        }
    }

    /**
     * Builds the audio device module first so the factory is created with it. The encoder and
     * decoder factories get the root EGL context, or null when no eglBase was given. The two true
     * flags on DefaultVideoEncoderFactory enable the Intel VP8 encoder and H.264 high profile.
     */
    private fun createFactory() {
        CallLogs.d(getCurrentUserId(), "CSM createFactory")
        audioDeviceModule = createJavaAudioDevice()
        val encoderFactory = DefaultVideoEncoderFactory(
            rootEglBase?.eglBaseContext,
            true, true
        )

        val decoderFactory = DefaultVideoDecoderFactory(rootEglBase?.eglBaseContext)
        val options = PeerConnectionFactory.Options()
        // Sets networkIgnoreMask to 16 (only bit 4 set). Network adapters whose type flag matches
        // that bit are left out when candidates are gathered.
        options.networkIgnoreMask = 1 shl 4
        peerConnectionFactory = PeerConnectionFactory.builder()
            .setOptions(options)
            .setAudioDeviceModule(audioDeviceModule)
            .setVideoEncoderFactory(encoderFactory)
            .setVideoDecoderFactory(decoderFactory)
            .createPeerConnectionFactory()
        audioDeviceModule?.release()
    }

    /**
     * All six record and playback error callbacks do the same thing: they log the message under
     * the current user id and raise onDeviceError. The owner therefore cannot tell from the
     * callback which stage failed. Hardware echo cancellation is enabled only when the platform
     * reports it available.
     */
    private fun createJavaAudioDevice(): AudioDeviceModule {
        val audioRecordErrorCallback: JavaAudioDeviceModule.AudioRecordErrorCallback =
            object : JavaAudioDeviceModule.AudioRecordErrorCallback {
                override fun onWebRtcAudioRecordInitError(errorMessage: String) {
                    logDebug("webrtcAudioRecordInitError ", errorMessage,getCurrentUserId())
                    sessionmodelcallbacks?.onDeviceError()

                }

                override fun onWebRtcAudioRecordStartError(
                    errorCode: JavaAudioDeviceModule.AudioRecordStartErrorCode,
                    errorMessage: String
                ) {
                    logDebug("WebRtcAudioRecordStartError ", errorMessage,getCurrentUserId())
                    sessionmodelcallbacks?.onDeviceError()
                }

                override fun onWebRtcAudioRecordError(errorMessage: String) {
                    logDebug("onWebRtcAudioRecordError ", errorMessage,getCurrentUserId())
                    sessionmodelcallbacks?.onDeviceError()
                }
            }

        val audioTrackErrorCallback: JavaAudioDeviceModule.AudioTrackErrorCallback =
            object : JavaAudioDeviceModule.AudioTrackErrorCallback {
                override fun onWebRtcAudioTrackInitError(errorMessage: String) {
                    logDebug("onWebRtcAudioTrackInitError ",errorMessage,getCurrentUserId())
                    sessionmodelcallbacks?.onDeviceError()

                }

                override fun onWebRtcAudioTrackStartError(
                    errorCode: JavaAudioDeviceModule.AudioTrackStartErrorCode,
                    errorMessage: String
                ) {
                    logDebug("onWebRtcAudioTrackStartError ", errorMessage,getCurrentUserId())
                    sessionmodelcallbacks?.onDeviceError()
                }

                override fun onWebRtcAudioTrackError(errorMessage: String) {
                    logDebug("onWebRtcAudioTrackError ", errorMessage,getCurrentUserId())
                    sessionmodelcallbacks?.onDeviceError()

                }
            }
        val adb = JavaAudioDeviceModule.builder(mContext)
                .setSamplesReadyCallback(null) // Used for notifications of recorded samples.
                .setAudioRecordErrorCallback(audioRecordErrorCallback).setAudioTrackErrorCallback(audioTrackErrorCallback)
        if (AcousticEchoCanceler.isAvailable()) {
            adb.setUseHardwareAcousticEchoCanceler(true)
            CallLogs.d(getCurrentUserId(), "CSM AcousticEchoCanceler is available")
        }else{
            CallLogs.d(getCurrentUserId(), "CSM AcousticEchoCanceler is not available")
        }
        val isNoiseSuppressorEnabled = JavaAudioDeviceModule.isBuiltInNoiseSuppressorSupported()
        CallLogs.d(getCurrentUserId(), "CSM isNoiseSuppressorEnabled $isNoiseSuppressorEnabled")
        adb.setUseHardwareNoiseSuppressor(true)
        return adb.createAudioDeviceModule()
    }
    /**
     * Video calls always allow local video. Audio and screen_with_media calls allow it only after
     * localVideoEnabledInAudio(true) or enableVideoInAudioCall, and any other callType returns
     * false.
     */
    fun cansupportLocalVideo() : Boolean {
        return when(callType){
            "video" -> true
            "audio" -> isLocalVideoEnabledinAudioCall
            "screen_with_media" -> isLocalVideoEnabledinAudioCall
            else -> false
        }
    }
    /**
     * Uses the same mapping as cansupportLocalVideo but reads the remote flag, which
     * onVideoTrackAdded and remoteVideoEnabledInAudio set.
     */
    fun cansupportRemVideo() : Boolean{
        return when(callType){
            "video" -> true
            "audio" -> isRemVideoEnabledinAudioCall
            "screen_with_media" -> isRemVideoEnabledinAudioCall
            else -> false
        }
    }
    /**
     * For the three known call types the answer is the shared CallServiceV2.isScreenShareEnabled
     * flag, which onOffersdp, onAnswerSdp and onScreenShareTrackAdded set to true. Unknown types
     * give false.
     */
    fun cansupportScreenShare(): Boolean {
        return when(callType){
            "video" -> CallServiceV2.isScreenShareEnabled
            "audio" -> CallServiceV2.isScreenShareEnabled
            "screen_with_media" -> CallServiceV2.isScreenShareEnabled
            else -> false
        }
    }

    /**
     * The flag is set first because createVidCaptureandTRack checks cansupportLocalVideo and would
     * otherwise return without making a track. isrenegotiate is set before createOffer, so the new
     * offer goes out as a renegotiation of the existing connection. The handler is asserted
     * non-null.
     */
    fun enableVideoInAudioCall(){
        isLocalVideoEnabledinAudioCall = true
        if(AVUtils.hasVideoPermission(ZAVCallv2Util.getHandler()!!.getAppContext())){
            createVidCaptureandTRack()
        }
        peerConnectionSession?.addVideoTrack()
        peerConnectionSession?.isrenegotiate = true
        peerConnectionSession?.createOffer()
        peerConnectionSession?.videoTrackAdded = true
    }
    fun localVideoEnabledInAudio(isTrue: Boolean){
        this.isLocalVideoEnabledinAudioCall = isTrue
    }
    fun remoteVideoEnabledInAudio(isTrue: Boolean){
        this.isRemVideoEnabledinAudioCall = isTrue
    }

    /**
     * Resets the shared CameraCapturerUtil before asking it for a capturer. It then copies which
     * side was opened and both camera names, which switchCamera uses to pick the other camera.
     * Returns null when mContext is null and leaves the camera fields untouched.
     */
    private fun createVideoCapturer(): VideoCapturer? {
        CallLogs.d(getCurrentUserId(), "CSM createVideoCapturer")
        var camCapturer: VideoCapturer? = null
        mContext?.let {
            val cameraCapturerUtil= CameraCapturerUtil
            cameraCapturerUtil.resetCameraCapturer()
            camCapturer = cameraCapturerUtil.createCameraCapture(it)
            isfrontfacing = cameraCapturerUtil.frontCam
            frontCamName = cameraCapturerUtil.frontCamName
            backCamName = cameraCapturerUtil.backCamName
            CallLogs.d(getCurrentUserId(), "CSM createVideoCapturer camCapturer $camCapturer.")
        }
        return camCapturer
    }

    /**
     * Needs peerConnectionFactory and audioConstraints from initiazeFactory. Without a factory,
     * both the source and the track stay null and nothing throws. Any exception is logged and
     * swallowed. The track starts with the stored mic state, so a mute applied earlier still
     * holds.
     */
    fun createAudioTrack(){
        CallLogs.d(getCurrentUserId(), "CSM createAudioTrack")
        try {
            localAudioStreamId = "ANDROID_AV_STREAM_1"
            localAudioSource = peerConnectionFactory?.createAudioSource(audioConstraints)
            localAudioTrack = peerConnectionFactory?.createAudioTrack("AVcall_local_audio_track", localAudioSource)
            localAudioTrack?.setEnabled(isaudioeneabled)
        } catch (e: Exception) {
            e.logException("getStackTraceString(e)", getCurrentUserId())
        }
    }

    /**
     * Starts capture at 1280x720 and 30 fps, on a SurfaceTextureHelper thread named CaptureThread
     * that shares the root EGL context. localvideosource!! throws NullPointerException when no
     * factory exists. When local video is not allowed, nothing is created and the current
     * localVideoTrack, possibly null, is returned.
     */
    private fun createVideoTrack(): VideoTrack? {
        CallLogs.d(getCurrentUserId(), "CSM createVideoTrack")
        if(cansupportLocalVideo()) {
            surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread",rootEglBase?.eglBaseContext)
            localvideosource = peerConnectionFactory?.createVideoSource(false)
            ZAVCallv2Util.getHandler()?.getAppContext()?.let { appContext ->
                videoCapturer?.initialize(
                    surfaceTextureHelper,
                    appContext,
                    localvideosource?.capturerObserver
                )
            }
            videoCapturer?.startCapture(1280, 720, 30)
            localVideoStreamId = "ANDROID_AV_STREAM_1"
            localVideoTrack = peerConnectionFactory?.createVideoTrack(
                "AVcall_local_video_track",
                localvideosource!!
            )
            localVideoTrack?.setEnabled(isvideoenabled)
        }

        return localVideoTrack
    }

    /**
     * Each dispose is wrapped on its own, so a failure on the video track still lets the audio
     * track be disposed. The fields keep pointing at the disposed tracks.
     */
    private fun disposeTracks(){
        try {
            localVideoTrack?.dispose()
        } catch (e: Exception) {
            e.logException("getStackTraceString(e)", getCurrentUserId())
        }
        try {
            localAudioTrack?.dispose()
        } catch (e: Exception) {
            e.logException("getStackTraceString(e)", getCurrentUserId())
        }
    }

    /**
     * Replaces both local tracks with new ones built from the sources that already exist, then
     * hands them to the peer session. The sources and capturer are kept, so capture is not
     * restarted. Video is rebuilt only when a video source exists, and the new video track is
     * bound to the pip sink. Without a factory the new tracks are null.
     */
    fun createMediaStreamOnRec(){
        disposeTracks()
        localAudioStreamId = "ANDROID_AV_STREAM_1"
        localAudioTrack = peerConnectionFactory?.createAudioTrack("AVcall_local_audio_track", localAudioSource)
        localAudioTrack?.setEnabled(isaudioeneabled)
        peerConnectionSession?.addAudioTrack()
        localvideosource?.let {
            localVideoStreamId = "ANDROID_AV_STREAM_1"
            localVideoTrack = peerConnectionFactory?.createVideoTrack("AVcall_local_video_track", it)
            localVideoTrack?.setEnabled(isvideoenabled)
            localVideoTrack?.addSink(pipRenderer)
            peerConnectionSession?.addVideoTrack()
        }
    }

    /**
     * With local video allowed the result is
     * {"audio":"ANDROID_AV_STREAM_1","video":"ANDROID_AV_STREAM_1"}; without it, only the audio
     * key appears. A null id leaves its key out, because JSONObject.put with a null value removes
     * the key.
     */
    fun getTrackIdDetails(): JSONObject{
        val trackDetailsJson = JSONObject()
        trackDetailsJson.put("audio",localAudioStreamId)
        if(cansupportLocalVideo()){
            trackDetailsJson.put("video",localVideoStreamId)
        }
        return trackDetailsJson
    }

    /**
     * Returns at once unless local video is allowed for the current call type. Past that check,
     * isVideoCaptureCreated makes repeat calls return early, so the camera opens once. The
     * capturer must exist before createVideoTrack initializes and starts it.
     */
    fun createVidCaptureandTRack(){
        if(cansupportLocalVideo()) {
            CallLogs.d(getCurrentUserId(), "CSM createVidCaptureandTRack")
            if(isVideoCaptureCreated){
                return
            }
            createCapturer()
            createVideoTrack()
            isVideoCaptureCreated = true
        }
    }
    /**
     * PeerConnectionFactory.initialize must run before any factory is built, so it comes before
     * createFactoryAndLocalTracks. During CALL_HAND_OFF the factory and tracks are still built,
     * but onSessionCreated is not raised.
     */
    fun initiazeFactory(){
        CallLogs.d(getCurrentUserId(), "CSM initialize factory")
        PeerConnectionFactory.initialize(
            PeerConnectionFactory.InitializationOptions.builder(mContext)
                .setEnableInternalTracer(true)
                .createInitializationOptions()
        )
        createFactoryAndLocalTracks()
        if(CallServiceV2.callState != CallServiceV2.CallState.CALL_HAND_OFF)
            sessionmodelcallbacks?.onSessionCreated()
    }
    /**
     * While the factory is live, this stores the camera state and applies it to the track if one
     * exists. After disposeFactory the call is ignored, and the three methods below follow the
     * same rule.
     */
    fun disableLocalVideoTrack() {
        if(!isDisposeFactoryAlredaycalled) {
            CallLogs.d(getCurrentUserId(), "CSM disableLocalVideoTrack")
            isvideoenabled = false
            localVideoTrack?.setEnabled(false)
        }
    }
    fun enableLocalVideoTrack() {
        if(!isDisposeFactoryAlredaycalled) {
            CallLogs.d(getCurrentUserId(), "CSM enableLocalVideoTrack")
            isvideoenabled = true
            localVideoTrack?.setEnabled(true)
        }
    }
    fun enableLocalAudioTrack() {
        if(!isDisposeFactoryAlredaycalled) {
            isaudioeneabled = true
            CallLogs.d(getCurrentUserId(), "CSM enableLocalAudioTrack")
            localAudioTrack?.setEnabled(true)
        }
    }
    fun disableLocalAudioTrack() {
        if(!isDisposeFactoryAlredaycalled) {
            isaudioeneabled = false
            CallLogs.d(getCurrentUserId(), "CSM disableLocalAudioTrack")
            localAudioTrack?.setEnabled(false)
        }
    }
    /**
     * The teardown runs only once; later calls just log. Order: cancel the timer, stop capture,
     * optionally dispose the camera, and dispose the video source only when local video is
     * allowed. Then the texture helper, the tracks and the audio source are disposed. Each step
     * has its own try, so one failure does not stop the rest. With disposePeerConnection false,
     * the peer session and factory stay alive for closeStream.
     */
    fun disposeFactory(disposePeerConnection:Boolean,disposeCamera:Boolean) {
        CallLogs.d(getCurrentUserId(), "CSM dispose factory")
            if(!isDisposeFactoryAlredaycalled){
                isDisposeFactoryAlredaycalled = true
                callTimer.cancel()
                try {
                    videoCapturer?.stopCapture()
                } catch (e: Exception) {
                    e.logException("getStackTraceString(e)", getCurrentUserId())
                }
                if (disposeCamera) {
                    try {
                        videoCapturer?.dispose()
                    } catch (e: Exception) {
                        CallLogs.e(getCurrentUserId(), Log.getStackTraceString(e))
                        CallLogs.d(getCurrentUserId(), e.toString())
                    }
                }
                if(cansupportLocalVideo()) {
                    try {
                        localvideosource?.dispose()
                    } catch (e: Exception) {
                        e.logException("getStackTraceString(e)", getCurrentUserId())
                    }
                }
                try {
                    surfaceTextureHelper?.dispose()
                    surfaceTextureHelper = null
                } catch (e: Exception) {
                    e.logException("getStackTraceString(e)", getCurrentUserId())
                }

                disposeTracks()
                try {
                    localAudioSource?.dispose()
                } catch (e: Exception) {
                    e.logException("getStackTraceString(e)", getCurrentUserId())
                }
                // Final stats are sent before dispose, while the session still exists, and the
                // session field is nulled right after.
                if (disposePeerConnection) {
                    peerConnectionSession?.sendDetailedStats()
                    peerConnectionSession?.dispose()
                    try {
                        peerConnectionSession = null
                        rootEglBase?.detachCurrent()
                        rootEglBase?.release()
                    } catch (e: Exception) {
                        e.logException("getStackTraceString(e)", getCurrentUserId())
                    }

                    try {
                        peerConnectionFactory?.dispose()
                        peerConnectionFactory = null
                    } catch (e: Exception) {
                        CallLogs.e(getCurrentUserId(), Log.getStackTraceString(e))
                        CallLogs.d(getCurrentUserId(), e.toString())
                    }
                }
            }
        CallLogs.d(getCurrentUserId(), "factory Disposed")
    }

    /**
     * Releases the peer session, the EGL context and the factory. These are the same steps as
     * disposeFactory's disposePeerConnection branch, but without the once-only flag and without
     * touching capture or tracks. The session and factory fields end up null, so a second call
     * finds neither to dispose.
     */
    fun closeStream() {
        peerConnectionSession?.sendDetailedStats()
        peerConnectionSession?.dispose()
        peerConnectionSession = null
        try {
            rootEglBase?.detachCurrent()
            rootEglBase?.release()
        } catch (e: Exception) {
            e.logException("getStackTraceString(e)", getCurrentUserId())
        }

        try {
            peerConnectionFactory?.dispose()
            peerConnectionFactory = null
        } catch (e: Exception) {
            CallLogs.e(getCurrentUserId(), Log.getStackTraceString(e))
            CallLogs.d(getCurrentUserId(), e.toString())
        }
    }

    /**
     * Handles the reply to the call-initiation request. It reads call_id and credentials, where
     * credentials is a JSON string that is parsed again; getString throws JSONException if either
     * is missing. A reconnection_policy in the reply is stored and applied to clientSupport. Only
     * outgoing calls create a peer session here.
     */
    override fun initiateCallSuccess(obj: JSONObject, timetaken: Long) {
        CallLogs.d(getCurrentUserId(), "CSM initiateCallSuccess")
        callId = obj.getString("call_id")
        val iceCredentialJsonStr = obj.getString("credentials")
        val jsonObject = JSONObject(iceCredentialJsonStr)
        if(obj.has("reconnection_policy")){
            logDebug("Reconnection policy :- ", obj.getString("reconnection_policy"), getCurrentUserId())
            clientSupport.reconnectionPolicy.reconnectionPolicyObj = obj.getString("reconnection_policy")
            clientSupport.reconnectionPolicy.changeReconnectionPolicyState()
        }
        // This id choice is the same as getCurrentUserId, so the credentials are looked up under
        // this device's user.
        val iceConfigobj: JSONObject = jsonObject.getJSONObject((if (isIncoming) receiverid else makerId).toString())
        buildIceServer(iceConfigobj)
        if (!isIncoming) {
            // With handoff_user_id, the factory is initialized here and the reply is handed to the
            // session. Otherwise the session takes peerConnectionFactory as it stands, so an
            // earlier initiazeFactory call is needed. The second argument is 1 here, while
            // onOffersdp passes 0.
            if(obj.has("handoff_user_id")){
                initiazeFactory()
                peerConnectionSession = AVPeerConnectionModel(callType, 1, callId,
                    peerConnectionFactory, turnUrlList, clientSupport, obj, this, this, turnUrlIndex)
            }
            else {
                peerConnectionSession = AVPeerConnectionModel(callType, 1, callId,
                    peerConnectionFactory, turnUrlList, clientSupport, null, this, this, turnUrlIndex)
            }
            // The signal-strength settings are only stored by listenSignalStrength, so each place
            // that builds a session forwards them.
            peerConnectionSession?.listenSignalStrength(signalStrengthListener, isNetworkIndicatorEnabled)
        }
    }

    /**
     * Applies to sessions created afterwards; a peer session that already exists is not updated
     * here.
     */
    fun listenSignalStrength(signalStrengthListener: SignalStrengthListener?, isNetworkIndicatorEnabled: Boolean) {
        this.signalStrengthListener = signalStrengthListener
        this.isNetworkIndicatorEnabled = isNetworkIndicatorEnabled
    }

    /**
     * These API results are accepted and ignored in this class.
     */
    override fun initiateCallFailure() {

    }

    override fun camStatusChangeSuccess() {

    }

    override fun camStatusChangeFailure() {

    }

    override fun holdStatusChangeSuccess() {

    }

    override fun holdStatusChangeFailure() {

    }

    override fun micStatusChangeSuccess() {

    }

    override fun micStatusChangeFailure() {

    }

    override fun statpushSuccess() {

    }

    override fun statpushFailure() {

    }

    override fun offerSdpSuccess(absAVSettings: Long, callid: String) {
        sessionmodelcallbacks?.onOfferSdpSuccess(absAVSettings, callid)
    }

    override fun offerSdpFailure() {

    }

    /**
     * Replies for any other call are dropped. The matching reply goes to the peer session, and
     * nothing happens when no session exists.
     */
    override fun pullOfferSdpSuccess(obj: JSONObject) {
        if (obj.has("call_id") && obj.get("call_id") == callId) {
            CallLogs.d(getCurrentUserId(), "CSM pullOfferSdpSuccess")
            peerConnectionSession?.pullOfferSdpSuccess(obj)
        }
    }

    override fun pulloffferSdpFailure(errormsg: String?) {

    }

    override fun receivedCallSuccess(obj: JSONObject) {

    }

    override fun receivedCallFailure() {

    }

    override fun updateWMSRTT(WMSRTT: Long) {

    }

    /**
     * Only an answer reply that carries offer_description is acted on, and it is handled as an
     * incoming offer. Any other reply is ignored.
     */
    override fun answerCallSuccess(obj: JSONObject, isproxysdpsetinanswercall: Boolean, rtt: Long) {
        if (obj.has("offer_description")) {
            onOffersdp(obj)
            return
        }
    }

    override fun answerCallFailure(errormsg: String?) {
        sessionmodelcallbacks?.onAnswerCallFailed(errormsg)
    }

    override fun answerSdpSuccess() {

    }

    override fun answerSdpFailure() {

    }
    /**
     * For example, endtype "decline" is sent as "decline", while "hangup" or any other unknown
     * value is sent as "end". Nothing is sent until callId is set. The currentuserid argument goes
     * to the API, while logging uses getCurrentUserId.
     */
    fun endCall(currentuserid: String?, endtype: String) {
        CallLogs.d(getCurrentUserId(), "CSM endCall")
        val callId = this.callId
        if (callId != null) {
            logDebug("endcall ", endtype,getCurrentUserId())
            val type = when(endtype){
                "cancel" -> "cancel"
                "missed" -> "missed"
                "decline" -> "decline"
                else -> "end"
            }
            AvApiUtils.callAVEndCall(currentuserid,callId, type,this)
        }
    }
    override fun onCallStateUpdate() {
        CallLogs.d(getCurrentUserId(), "CSM onCallStateUpdate")
        sessionmodelcallbacks?.onCallStateUpdate()
    }

    /**
     * Moves to the next TURN group and wraps around: with three groups the index goes 0, 1, 2, 0.
     * turnUrlList must not be empty, because a modulo by zero throws ArithmeticException. Only the
     * stored index changes, and a session sees it when the index is next passed in.
     */
    fun resetMainTurnIceServer() {
        CallLogs.d(getCurrentUserId(), "reset turnIceServer")
        turnUrlIndex = (turnUrlIndex + 1) % turnUrlList.size
    }
    /**
     * Has no range check, so indx must be one of the indexes that buildIceServer assigned.
     */
    fun changeTurnIndex(indx:Int){
        this.turnUrlIndex = indx
    }

    fun setcallback(callback: CallSessionModelCallbacks) {
        CallLogs.d(getCurrentUserId(), "CSM setcallback")
        sessionmodelcallbacks = callback
    }

    /**
     * Makes the same id choice as getCurrentUserId, converted through getAVWebSocketUserId.
     */
    fun getAVCurrentUserId(): String?{
        return if(!isIncoming){
            getAVWebSocketUserId(makerId)
        }
        else{
            getAVWebSocketUserId(receiverid)
        }
    }

    /**
     * The outgoing side is the maker and the incoming side is the receiver. This id is used as the
     * log key, for the ICE credential lookup and as the ClientSupport id.
     */
    fun getCurrentUserId(): String?{
        return if(!isIncoming){
            makerId
        }
        else{
            receiverid
        }
    }

    fun resetCallServiceTimers(){
        sessionmodelcallbacks?.resetCallServiceTimers()
    }

    fun getIsCallAnswered(): Boolean{
        return isCallAnswered
    }
    /**
     * Does nothing for a null or empty client-support string. Otherwise recPolicy is stored even
     * if the policy is unsupported. The policy state changes only when
     * ClientSupport.isReconnectPolicySupported accepts the string.
     */
    fun setClientSupport(cliSupportobjStr: String?, recPolicy: String?){
        if(!cliSupportobjStr.isNullOrEmpty()){
            logDebug("Caller Client Support Obj ", cliSupportobjStr, getCurrentUserId())
            this.clientSupport.reconnectionPolicy.reconnectionPolicyObj = recPolicy
            if(ClientSupport.isReconnectPolicySupported(cliSupportobjStr)){
                CallLogs.d(getCurrentUserId(), "Caller Supports Reconnection- Policy")
                this.clientSupport.reconnectionPolicy.changeReconnectionPolicyState()
            }
        }
    }

    fun getReconnectionPolicy(): ClientSupport.ReconnectionPolicy{
        return clientSupport.reconnectionPolicy
    }

    /**
     * Null when no peer session exists, so null means unknown rather than false.
     */
    fun hasSrflxPrflxrelay(): Boolean? {
        return peerConnectionSession?.hasSrflxPrflxrelay
    }

    override fun onPeerConnectionConnected() {

    }


    /**
     * Stores the index first, so sessions built later use the same TURN group. It then tells the
     * current session to handle the failure with that index.
     */
    fun handleDisconnectedFailedState(turnIndex: Int) {
        turnUrlIndex = turnIndex
        peerConnectionSession?.handleDisconnectedFailedState(true, turnUrlIndex)
    }

    /**
     * Notices for another call are ignored. On the caller's side the steps are: mark answered,
     * move to OUTGOING_CALL_CONNECTING, stop ringing, acknowledge, notify, apply the callee's
     * reconnection support, and set the remote answer. Pending candidates are sent only after
     * setRemoteSdp. On the callee's side, if this device has not sent an answer, the UI is told to
     * close.
     */
    fun onCallAnswered(obj: JSONObject) {
        CallLogs.d(getCurrentUserId(), "CSM onCallAnswered")
        if (obj.has("call_id") && obj.getString("call_id") == callId) {
            if (!isIncoming) {
                isCallAnswered = true
                CallServiceV2.callState = CallServiceV2.CallState.OUTGOING_CALL_CONNECTING
                RingManager.stopRing(getCurrentUserId())
                AvApiUtils.sendAnswerAcknowledgement(getCurrentUserId(), callId)
                sessionmodelcallbacks?.onCalleeAnswered()
                if (obj.has("client_support")) {
                    logDebug("Client Support obj :- ", obj.getString("client_support"), getCurrentUserId())
                    if (ClientSupport.isReconnectPolicySupported(obj.getString("client_support"))) {
                        CallLogs.d(getCurrentUserId(), "Reconnection Policy supported by callee")
                        clientSupport.reconnectionPolicy.changeReconnectionPolicyState()
                    }
                }
                if (obj.has("answer_description")) {
                    CallLogs.d(getCurrentUserId(), "CSM onCallAnswered validated")
                    // answer_description is itself a JSON string with an sdp field, so it is
                    // parsed a second time.
                    val anssdpobj = JSONObject(obj.getString("answer_description"))
                    peerConnectionSession?.setRemoteSdp(anssdpobj.getString("sdp"),
                        SessionDescription.Type.ANSWER)
                    peerConnectionSession?.sendPendingCandidates()
                }
            } else {
                CallLogs.d(getCurrentUserId(), "onCallAnswered1")
                if (!iscallanswersend) {
                    CallLogs.d(getCurrentUserId(), "onCallAnswered2")
                    sessionmodelcallbacks?.onCloseOtherAnswered()
                }
            }
        }
    }

    /**
     * The caller and callee names and ids in CallServiceV2 are overwritten before the call_id
     * check, so an offer for another call still changes them. Each is set to null when its key is
     * missing. A null obj sets all four to null and then makes the as Boolean cast throw.
     */
    fun onOffersdp(obj: JSONObject?) {
        CallServiceV2.callerName = if(obj != null && obj.has("caller_name")) obj.getString("caller_name") else null
        CallServiceV2.callerId = if(obj != null && obj.has("caller_id")) obj.getString("caller_id") else null
        CallServiceV2.calleeName = if(obj != null && obj.has("callee_name")) obj.getString("callee_name") else null
        CallServiceV2.calleeId = if(obj != null && obj.has("callee_id")) obj.getString("callee_id") else null
        CallLogs.d(getCurrentUserId(), "CSM onOffersdp")
        if (obj?.has("call_id") as Boolean && obj.getString("call_id") == callId) {
                var tracksMediaID : JSONObject ?= null
                if(obj.has("tracks_media_id")){
                    tracksMediaID = obj.getJSONObject("tracks_media_id")
                }
                // Fires onVideoSwitchingInitiated at most once, when the offer for an audio-type
                // call lists both audio and video media ids.
                if((callType == "audio" || callType == "screen_with_media") && tracksMediaID != null
                    && tracksMediaID.has("audio") && tracksMediaID.has("video")
                    && isSwichignFirstTime) {
                    isSwichignFirstTime =false
                    sessionmodelcallbacks?.onVideoSwitchingInitiated()
                }
                when{
                    (tracksMediaID != null) ->{
                        // A screen id opens the screen-share view once, guarded by the shared
                        // flag, and records remScreenId. A tracks_media_id without a screen id
                        // closes the view. When tracks_media_id is missing, the view is left as it
                        // is.
                        if(tracksMediaID.has("screen")){
                            if(!CallServiceV2.isScreenShareEnabled) {
                                CallServiceV2.isScreenShareEnabled = true
                                sessionmodelcallbacks?.openScreenShareView()
                            }
                            remScreenId = tracksMediaID.getString("screen")
                        }
                        else {
                            sessionmodelcallbacks?.removeScreenShareView()
                        }
                    }
                }
                // A renegotiation applies the new remote offer to the existing session and stops.
                // A handoff during CALL_TRANSFERRING resets the old session and builds a new one
                // from this offer. In any other state, a handoff falls through to the steps below.
                if(obj.has("connection_state")){
                    when {
                        obj.getString("connection_state") == "renegotiate" -> {
                            val offerSdp = obj.getString("offer_description")
                            val offerDesJson = JSONObject(offerSdp)
                            peerConnectionSession?.isReNegoRemoteSet = true
                            peerConnectionSession?.isrenegotiate = true
                            peerConnectionSession?.setRemoteSdp(offerDesJson.getString("sdp"), SessionDescription.Type.OFFER)
                            return
                        }
                        obj.getString("connection_state") == "handoff" &&
                                CallServiceV2.callState == CallServiceV2.CallState.CALL_TRANSFERRING -> {
                            peerConnectionSession?.resetPeerConnection()
                            peerConnectionSession = AVPeerConnectionModel(callType, 0,
                                callId, peerConnectionFactory, turnUrlList, clientSupport, obj,
                                this, this, turnUrlIndex)
                            peerConnectionSession?.listenSignalStrength(signalStrengthListener, isNetworkIndicatorEnabled)
                            return
                        }
                    }

                }
                // A reconnection offer goes to the existing session only when it carries a
                // reconnection_id. Either way, no new session is built.
                if(obj.has("reconnection")){
                    if(obj.has("reconnection_id")){
                        peerConnectionSession?.pullOfferSdpSuccess(obj)
                    }
                    return
                }

                // Saved credentials for this callId, when present, replace turnUrlList before the
                // new session is built. mContext!! throws for an instance made with the bare
                // constructor.
                val iceServerStr = SessionValidator.getCredentialsFromPref(mContext!!, callId)
                if(iceServerStr != null){
                    CallLogs.d(getCurrentUserId(), "buildCredentialsfromPref")
                    val iceServerObj = JSONObject(iceServerStr)
                    val informChatIceobj = iceServerObj.getJSONObject((if (isIncoming) receiverid else makerId).toString())
                    buildIceServer(informChatIceobj)

                }
                // turn_type names a group such as "main". Its index becomes turnUrlIndex, and the
                // current index stays when no group matches.
                if(obj.has("turn_type")){
                    val turnType = obj.getString("turn_type")
                    turnUrlIndex = getIndexOfServer(turnType)
                }
                // Builds the answering session from this offer with 0 as the second argument,
                // using the current factory and TURN list. The factory must already exist.
                peerConnectionSession = AVPeerConnectionModel(callType, 0,
                    callId, peerConnectionFactory, turnUrlList, clientSupport, obj,
                    this, this, turnUrlIndex)
                peerConnectionSession?.listenSignalStrength(signalStrengthListener, isNetworkIndicatorEnabled)
        }
    }

    /**
     * Returns the indexNumber of the first group whose type matches. For example, with geo and
     * backup present, "backup" gives 1 and "main" gives the current turnUrlIndex.
     */
    private fun getIndexOfServer(turnType: String): Int {
        turnUrlList.forEach {
            if(it.turnServerType == turnType){
                return it.indexNumber
            }
        }
        return turnUrlIndex
    }

    /**
     * Follows onOffersdp for the call_id check, the video-switch notice and the screen-share
     * handling, then applies the remote answer. A null obj makes the cast throw.
     */
    fun onAnswerSdp(obj: JSONObject?) {
        CallLogs.d(getCurrentUserId(), "CSM onAnswerSdp")
        if(obj?.has("call_id") as Boolean && obj.getString("call_id") == callId) {
                val tracks = if(obj.has("tracks_media_id"))
                    obj.getJSONObject("tracks_media_id"
                ) else null
                if((callType == "audio" || callType == "screen_with_media")
                            && tracks != null
                            && tracks.has("audio")
                            && tracks.has("video")
                            && isSwichignFirstTime) {
                    isSwichignFirstTime =false
                    sessionmodelcallbacks?.onVideoSwitchingInitiated()
                }

                when {
                    (tracks != null) -> {
                        if(tracks.has("screen")){
                            if(!CallServiceV2.isScreenShareEnabled) {
                                CallServiceV2.isScreenShareEnabled = true
                                sessionmodelcallbacks?.openScreenShareView()
                            }
                            remScreenId = tracks.getString("screen")
                        }
                        else {
                            sessionmodelcallbacks?.removeScreenShareView()
                        }
                    }
                }
                // For a reconnection, the answer is applied only when its reconnection_id equals
                // the session's current one and no remote SDP is set yet, so stale or repeated
                // answers are dropped. getReconnectionId()!! throws when no session exists.
                // Renegotiation answers, and messages with any other state, are applied directly.
                if(obj.has("connection_state")) {
                    if(obj.getString("connection_state") == "reconnection" && obj.has("reconnection_id")) {
                        val getRecId = obj.getInt("reconnection_id")
                        if(getRecId == peerConnectionSession?.getReconnectionId()!!){
                            if(!peerConnectionSession!!.isremoteSdpset){
                                setRemoteSdp(obj)
                            }
                        }
                        return
                    }
                    else if(obj.getString("connection_state") == "renegotiate") {
                        setRemoteSdp(obj)
                        return
                    }
                }
                setRemoteSdp(obj)
        }
    }

    /**
     * answer_description is a JSON string whose sdp field is set as the remote ANSWER. A missing
     * key throws JSONException.
     */
    private fun setRemoteSdp(obj: JSONObject){
        val anssdpobj = JSONObject(obj.getString("answer_description"))
        peerConnectionSession?.setRemoteSdp(anssdpobj.getString("sdp"),
            SessionDescription.Type.ANSWER)
    }

    /**
     * Expects the keys sdpMid, sdpMLineIndex (an int) and candidate; a missing key throws
     * JSONException before anything is passed on. The candidate is dropped when no session exists.
     */
    fun onIceCandidates(iceObject: JSONObject) {
        CallLogs.d(getCurrentUserId(), "CSM onIceCandidates")
        peerConnectionSession?.setIceCandidates(IceCandidate(iceObject.getString("sdpMid"),
            iceObject.getInt("sdpMLineIndex"), iceObject.getString("candidate")
        ))
    }
    /**
     * Any object with a call_id key starts a new offer; the value is not compared with callId. A
     * null obj makes the cast throw.
     */
    fun onRenegotiate(obj: JSONObject?) {
        if(obj?.has("call_id") as Boolean) {
            peerConnectionSession?.isrenegotiate = true
            peerConnectionSession?.createOffer()
        }
    }
    fun punchAVPacketsDetailsEvents() {
        peerConnectionSession?.punchAVPacketsDetailsEvents()
    }

    /**
     * Starts the call clock once: callstartTime goes from -1 to 0, and a task every 1000 ms
     * reports the count and then increments it, on the timer's own thread. Renderers are then
     * bound according to what the call allows: local-only video goes to fullscreen, and
     * remote-only video goes to fullscreen. Screen share is bound only when neither video is
     * allowed and the call screen is active. onSessionConnected is raised at the end in every
     * case.
     */
    override fun onRemoteStreamComing() {
        CallLogs.d(getCurrentUserId(), "CSM onRemoteStreamComing")
        if(callstartTime<0){
            callstartTime = 0
            callTimer.schedule(object : TimerTask() {
                override fun run() {
                    sessionmodelcallbacks?.let {
                        it.onTimeUpdate(callstartTime++)
                    }
                }
            },0,1000)
        }
        when {
            (cansupportLocalVideo() && cansupportRemVideo()) -> {
                // When both videos are allowed, the local track leaves fullscreen first and moves
                // to pip only when a pip renderer is set. The remote track then takes fullscreen.
                localVideoTrack?.removeSink(fullScreenRenderer)
                if(pipRenderer != null) {
                    localVideoTrack?.addSink(pipRenderer)
                    isbindedwithfullscreen = false
                }
                peerConnectionSession?.remoteTrack?.addSink(fullScreenRenderer)
                // This extra sink only watches for the first remote frame. If none has arrived
                // yet, remoteStreamReceived(false) is raised now, and true follows from the sink
                // when the first frame lands. After that, both checks see a frame and stay silent.
                peerConnectionSession?.remoteTrack?.addSink{ frame ->
                    if (remoteVideoFrame == null) {
                        remoteVideoFrame = frame
                        sessionmodelcallbacks?.remoteStreamReceived(true)
                    }
                }
                if (remoteVideoFrame == null) {
                    sessionmodelcallbacks?.remoteStreamReceived(false)
                }

            }
            (cansupportLocalVideo()) -> {
                localVideoTrack?.addSink(fullScreenRenderer)
                isbindedwithfullscreen = true
            }
            (cansupportRemVideo()) -> {
                peerConnectionSession?.remoteTrack?.addSink(fullScreenRenderer)
                peerConnectionSession?.remoteTrack?.addSink{ frame ->
                    if (remoteVideoFrame == null) {
                        remoteVideoFrame = frame
                        sessionmodelcallbacks?.remoteStreamReceived(true)
                    }
                }
                if (remoteVideoFrame == null) {
                    sessionmodelcallbacks?.remoteStreamReceived(false)
                }
            }
            cansupportScreenShare() -> {
                if(sessionmodelcallbacks?.isCallScreenActive() == true) {
                    peerConnectionSession?.screenTrack?.addSink(screenShareRenderer)
                }
            }
        }
        sessionmodelcallbacks?.onSessionConnected()
    }

    /**
     * Marks remote video as allowed, which also changes what cansupportRemVideo returns for audio
     * and screen_with_media calls.
     */
    override fun onVideoTrackAdded() {
        this.isRemVideoEnabledinAudioCall = true
        sessionmodelcallbacks?.onVideoTrackAdded()
    }

    override fun onReconnectStarted() {
        sessionmodelcallbacks?.onReconnectStarted()
    }

    override fun onReconnectionTimout() {
        CallLogs.d(getCurrentUserId(), "CSM onReconnectionTimout")
        sessionmodelcallbacks?.onReconnectionTimeout()
    }

    /**
     * Sets the shared flag before notifying, so cansupportScreenShare already returns true for any
     * handler that checks it.
     */
    override fun onScreenShareTrackAdded() {
        CallServiceV2.isScreenShareEnabled = true
        sessionmodelcallbacks?.onScreenShareTrackAdded()
    }

    /**
     * Does nothing unless some video is allowed. The view is released, re-initialized with the
     * root EGL context, and placed behind fullScreenProxyRenderer. With both audio-call flags on,
     * remote video is shown unmirrored. With one flag on, that side is shown, and local video is
     * mirrored when the front camera is active. Errors are logged and swallowed.
     */
    fun setFullScreenRenderer(fullscreenRenderer: TextureViewRenderer?) {
        CallLogs.d(getCurrentUserId(), "CSM setfullscreen rendrer")
        try {
            if(cansupportRemVideo()||cansupportLocalVideo()){
                fullscreenRenderer?.release()
                fullscreenRenderer?.init(rootEglBase?.eglBaseContext, null)
                fullScreenProxyRenderer?.setTarget(fullscreenRenderer)
                fullScreenRenderer = fullScreenProxyRenderer
                if (isLocalVideoEnabledinAudioCall && isRemVideoEnabledinAudioCall){
                    localVideoTrack?.removeSink(fullScreenRenderer)
                    peerConnectionSession?.remoteTrack?.addSink(fullScreenRenderer)
                    fullscreenRenderer?.setMirror(false)
                    fullscreenRenderer?.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
                }
                else if (isLocalVideoEnabledinAudioCall || isRemVideoEnabledinAudioCall) {
                    if(isLocalVideoEnabledinAudioCall){
                        localVideoTrack?.addSink(fullScreenRenderer)
                        isbindedwithfullscreen = true
                        fullscreenRenderer?.setMirror(isfrontfacing)
                    }
                    if(isRemVideoEnabledinAudioCall){
                        peerConnectionSession?.remoteTrack?.addSink(fullScreenRenderer)
                        fullscreenRenderer?.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
                        fullscreenRenderer?.setMirror(false)
                    }
                }
                // For video calls this block runs after the flag-based one. Once CONNECTED, remote
                // video is shown. Before that, the local preview is shown, and capture is created
                // first when permission allows.
                if (callType == "video") {
                    when {
                        (CallServiceV2.callState == CallServiceV2.CallState.CONNECTED) -> {
                            localVideoTrack?.removeSink(fullScreenRenderer)
                            peerConnectionSession?.remoteTrack?.addSink(fullScreenRenderer)
                            fullscreenRenderer?.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
                            fullscreenRenderer?.setMirror(false)
                        }
                        else -> {
                            if (AVUtils.hasVideoPermission(ZAVCallv2Util.getHandler()!!.getAppContext())) {
                                createVidCaptureandTRack()
                            }
                            localVideoTrack?.addSink(fullScreenRenderer)
                            isbindedwithfullscreen = true
                            fullscreenRenderer?.setMirror(isfrontfacing)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.logException("getStackTraceString(e)", getCurrentUserId())
        }

    }
    /**
     * Re-initializes the view and places it behind pipProxyRenderer whenever some video is
     * allowed. The local track is bound to it only in CONNECTED state, and capture is created
     * first when permission allows. In other states only the target is set.
     */
    fun setPipRenderer(pipRendererr: TextureViewRenderer?) {
        CallLogs.d(getCurrentUserId(), "CSM setpip renderer")
        try {
            if(cansupportRemVideo()||cansupportLocalVideo()){
                pipRendererr?.release()
                pipRendererr?.init(rootEglBase?.eglBaseContext, null)
                pipProxyRenderer?.setTarget(pipRendererr)
                pipRenderer = pipProxyRenderer
                when {
                    (CallServiceV2.callState == CallServiceV2.CallState.CONNECTED) -> {
                        if (AVUtils.hasVideoPermission(ZAVCallv2Util.getHandler()!!.getAppContext())) {
                            createVidCaptureandTRack()
                        }
                        localVideoTrack?.removeSink(pipRendererr)
                        localVideoTrack?.addSink(pipRenderer)
                        isbindedwithfullscreen = false
                        pipRendererr?.setMirror(isfrontfacing)
                    }
                }
            }
        } catch (e: Exception) {
            e.logException("getStackTraceString(e)", getCurrentUserId())
        }

    }

    /**
     * Unlike the other renderer setters, this one has no video-support check. The listener
     * forwards only the first frame and ignores resolution changes. The screen track is bound
     * right away if the session has one, and onRemoteStreamComing may also bind it.
     */
    fun setScreenShareRenderer(screenShareRenderer: ZCVideoTextureView?) {
        CallLogs.d(getCurrentUserId(), "CSM setScreenShareRenderer")
        try {
            screenShareRenderer?.release()
            screenShareRenderer?.initRenderer(rootEglBase?.eglBaseContext, object : VideoRendererListener{
                override fun onFirstFrameReceived() {
                    sessionmodelcallbacks?.firstScreenShareFrameReceived()
                }
                override fun onFrameResolutionChanged(width: Int, height: Int, rotation: Int) {

                }
            }, org.webrtc.RendererCommon.ScalingType.SCALE_ASPECT_FIT)
            screenShareProxyRenderer?.setTarget(screenShareRenderer)
            this.screenShareRenderer = screenShareProxyRenderer
            peerConnectionSession?.screenTrack?.addSink(this.screenShareRenderer)
            screenShareRenderer?.setMirror(false)
        } catch (e: Exception) {
            e.logException("getStackTraceString(e)", getCurrentUserId())
        }
    }
    /**
     * Uses the fullscreen proxy, so this view replaces any target set by setFullScreenRenderer for
     * the remote track.
     */
    fun setScreenShareRemoteUserRenderer(surfaceview: ZCVideoTextureView?) {
        CallLogs.d(getCurrentUserId(), "CSM setScreenShareRemoteUserRenderer ")
        try{
            surfaceview?.release()
            surfaceview?.initRenderer(rootEglBase?.eglBaseContext, null, org.webrtc.RendererCommon.ScalingType.SCALE_ASPECT_FIT)
            fullScreenProxyRenderer?.setTarget(surfaceview)
            fullScreenRenderer = fullScreenProxyRenderer
            peerConnectionSession?.remoteTrack?.addSink(fullScreenRenderer)
            surfaceview?.setMirror(false)
        } catch (e: Exception) {
            e.logException("getStackTraceString(e)", getCurrentUserId())
        }
    }
    /**
     * Uses the pip proxy for the local camera view, mirrored when the front camera is active. It
     * replaces any pip target set by setPipRenderer.
     */
    fun setScreenShareLocalUserRenderer(surfaceview: ZCVideoTextureView?) {
        CallLogs.d(getCurrentUserId(), "CSM screenShare Local rendrer")
        try{
            surfaceview?.release()
            surfaceview?.initRenderer(rootEglBase?.eglBaseContext, null, org.webrtc.RendererCommon.ScalingType.SCALE_ASPECT_FIT)
            pipProxyRenderer?.setTarget(surfaceview)
            pipRenderer = pipProxyRenderer
            localVideoTrack?.addSink(pipRenderer)
            isbindedwithfullscreen = false
            surfaceview?.setMirror(isfrontfacing)
        } catch (e: Exception) {
            e.logException("getStackTraceString(e)", getCurrentUserId())
        }
    }

    /**
     * Acts only when local video is allowed and the capturer is a Camera2Capturer; otherwise
     * nothing happens. The switch target is the opposite camera's name, saved by
     * createVideoCapturer. On success, both the local flag and CameraCapturerUtil.frontCam flip.
     * The owner is then told which view holds local video, so it can update mirroring. Errors are
     * only logged.
     */
    fun switchCamera() {
        if (cansupportLocalVideo() && videoCapturer is Camera2Capturer) {
            CallLogs.d(getCurrentUserId(), "CSM switchcamera ")
            (videoCapturer as Camera2Capturer).switchCamera( object :
                CameraVideoCapturer.CameraSwitchHandler {
                override fun onCameraSwitchDone(isFrontCamera: Boolean) {
                    CallLogs.d(getCurrentUserId(), "onCameraSwitchDone $isFrontCamera")
                    isfrontfacing = !isfrontfacing
                    CameraCapturerUtil.frontCam = !CameraCapturerUtil.frontCam
                    sessionmodelcallbacks?.onCamSwitch(isbindedwithfullscreen,isfrontfacing)
                }
                override fun onCameraSwitchError(errorDescription: String?) {
                    CallLogs.e(getCurrentUserId(), "onCameraSwitchError $errorDescription")
                }
            },if(isfrontfacing) backCamName else frontCamName)
        }

    }
}
