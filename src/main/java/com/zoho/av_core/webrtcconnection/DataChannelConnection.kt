/*
 * Runs a WebRTC peer connection that carries only data channels, with no media. createConnection
 * builds it from one TURN entry and opens a receive channel and a send channel. createOffer stores
 * the offer SDP and sets it as the local description. When the first ICE candidate arrives and
 * offerSDP is already set, the SDP and that candidate go to onOfferCreated; later candidates pile
 * up in a list that collectedIceCandidates returns. The caller then applies the remote side
 * through setAnswerSDP and addIceCandidates. Packets on the receive channel are parsed and their
 * sync payload is routed to the observer. After an ICE failure, a one-second timer waits for the
 * websocket check, tears the connection down and asks the caller to rebuild it.
 */
package com.zoho.av_core.webrtcconnection

import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Hashtable
import java.util.LinkedHashMap
import java.util.Timer
import java.util.TimerTask
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpReceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

/**
 * When peerConnectionFactory is null, createPeerConnection is never called and every later call
 * that goes through peerConnection does nothing; isConnectionCreated then stays false.
 */
internal class DataChannelConnection(var peerConnectionFactory: PeerConnectionFactory?) {
    /**
     * onReconnection runs on the reconnection timer's thread, not on a WebRTC callback thread.
     */
    interface Observer {
        fun onOfferCreated(offerSDP: String,iceCandidate: IceCandidate,reconnection: Boolean)
        fun onConnected(isReconnection: Boolean)
        fun onReconnection()
        fun onFailed()
        fun onDataReceived(data: Hashtable<Any, Any>)
        fun onAudioMessage(speakers: MutableList<String>)
        fun onVideoMessage(video: Hashtable<String, String>, streamIdRtpTimeStamp: MutableMap<String, Long>?)
    }

    /**
     * Set when the offer is created; cleared by startReconnection so the next offer is reported
     * again.
     */
    private var offerSDP : String? = null
    /**
     * Null until the first candidate of a connection arrives. That first candidate is passed to
     * onOfferCreated and never added to this list.
     */
    private var iceCandidates : ArrayList<IceCandidate>? = null
    private var peerConnection: PeerConnection? = null

    private val sdpConstraints: MediaConstraints = MediaConstraints()

    private var receiveDataChannel: DataChannel? = null
    private var sendDataChannel: DataChannel? = null

    /**
     * True from an ICE failure until the next CONNECTED state, where it is passed to onConnected
     * and then reset.
     */
    private var reconnection = false
    /**
     * dispose sets this to null, and a timer tick that is already running checks for that before
     * doing anything.
     */
    private var reconnectionTimer: Timer? = null

    var observer: Observer? = null

    var userStreamIDMap = LinkedHashMap<String,String>()

    /**
     * Returns the live list, not a copy; it holds only the candidates that came after the one sent
     * with the offer.
     */
    val collectedIceCandidates : ArrayList<IceCandidate>? get() = iceCandidates
    val isReconnecting : Boolean get() = reconnection
    val isConnectionCreated : Boolean get() = peerConnection != null

    /**
     * Every URL in turnServer.servers goes into a single IceServer, so they all share one user
     * name and one credential.
     */
    private fun createIceServersList(turnServer: TurnServer): MutableList<PeerConnection.IceServer> {
        val iceServers = mutableListOf<PeerConnection.IceServer>()
        val servers = mutableListOf<String>()
        turnServer.servers.forEach {
            servers.add(it)
        }
        val builder = PeerConnection.IceServer.builder(servers)
        builder.setPassword(turnServer.credential)
        builder.setUsername(turnServer.userName)
        builder.setTlsCertPolicy(PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_SECURE)
        val iceServer = builder.createIceServer()
        iceServers.add(iceServer)
        return iceServers
    }

    /**
     * Returns null instead of reading when the length is invalid, and the buffer position stays
     * where it was. For example, length 10 with 4 bytes remaining gives null, and so does length
     * -1.
     */
    private fun readBytes(buf: ByteBuffer, length: Int): ByteArray? {
        if (length < 0 || length > buf.remaining()) {
            return null
        }
        val bytes = ByteArray(length)
        buf.get(bytes)
        return bytes
    }

    /**
     * Clearing iceCandidates and offerSDP lets the rebuilt connection report its new offer and
     * first candidate again. The task runs at once and then every 1000 ms until the check passes.
     */
    private fun startReconnection(webSocketConnected: (()->Boolean)) {
        iceCandidates = null
        offerSDP = null
        reconnection = true
        reconnectionTimer?.cancel()
        reconnectionTimer = Timer()
        reconnectionTimer?.schedule(object : TimerTask() {
            override fun run() {
                // Locks on the same monitor as dispose, so the connection cannot be closed at the
                // same time as it is being disposed.
                synchronized(this@DataChannelConnection) {
                    if (reconnectionTimer == null) return
                    // While the websocket check returns false, the timer keeps ticking and the
                    // peer connection is left in place.
                    if (webSocketConnected.invoke() == true) {
                        reconnectionTimer?.cancel()
                        reconnectionTimer?.purge()
                        peerConnection?.close()
                        peerConnection?.dispose()
                        peerConnection = null
                        observer?.onReconnection()
                    }
                }
            }
        }, 0, 1000)
    }

    /**
     * Does nothing while no peer connection exists, for example during a reconnection.
     */
    fun addIceCandidates(iceCandidates: ArrayList<IceCandidate>) {
        iceCandidates.forEach {
            peerConnection?.addIceCandidate(it)
        }
    }

    /**
     * Does nothing if a connection already exists. After a reconnection has set peerConnection to
     * null, calling it again builds a fresh connection.
     */
    fun createConnection(turnServer: TurnServer,webSocketConnected: (() -> Boolean)) {
        if (peerConnection == null) {
            val iceServers = createIceServersList(turnServer)
            val conf = PeerConnection.RTCConfiguration(iceServers)
            conf.bundlePolicy = PeerConnection.BundlePolicy.MAXCOMPAT
            conf.sdpSemantics =  PeerConnection.SdpSemantics.UNIFIED_PLAN
            peerConnection = peerConnectionFactory?.createPeerConnection(conf, object : PeerConnection.Observer {
                override fun onSignalingChange(p0: PeerConnection.SignalingState?) {

                }

                override fun onIceConnectionChange(p0: PeerConnection.IceConnectionState?) {
                    if (p0 == PeerConnection.IceConnectionState.CONNECTED) {
                        observer?.onConnected(reconnection)
                        reconnection = false
                    } else if (p0 == PeerConnection.IceConnectionState.FAILED) {
                        observer?.onFailed()
                        startReconnection(webSocketConnected)
                    } else if (p0 == PeerConnection.IceConnectionState.DISCONNECTED) {
                        observer?.onFailed()
                    }
                }

                override fun onIceConnectionReceivingChange(p0: Boolean) {

                }

                override fun onIceGatheringChange(p0: PeerConnection.IceGatheringState?) {

                }

                // The first candidate only creates the list, and it reaches the observer only if
                // offerSDP has already been set.
                override fun onIceCandidate(p0: IceCandidate?) {
                    p0?.let {
                        if (iceCandidates == null) {
                            iceCandidates = ArrayList()
                            offerSDP?.let{sdp-> observer?.onOfferCreated(sdp,it,reconnection) }
                        } else{
                            iceCandidates?.add(it)
                        }
                    }
                }

                override fun onIceCandidatesRemoved(p0: Array<out IceCandidate>?) {
                }

                override fun onAddStream(p0: MediaStream?) {
                }

                override fun onRemoveStream(p0: MediaStream?) {
                }

                override fun onDataChannel(p0: DataChannel?) {
                }

                override fun onRenegotiationNeeded() {
                }

                override fun onAddTrack(p0: RtpReceiver?, p1: Array<out MediaStream>?) {
                }

            })
            val dcInit = DataChannel.Init()
            dcInit.id = 1
            receiveDataChannel = peerConnection?.createDataChannel("receiveChannel",dcInit)
            receiveDataChannel?.registerObserver(object : DataChannel.Observer {
                override fun onBufferedAmountChange(p0: Long) {

                }

                override fun onStateChange() {
                    receiveDataChannel?.state()
                }

                // The fixed fields take 19 bytes: a 4-byte type, a 1-byte packetType, three 2-byte
                // string lengths, and the 4-byte sync and binary lengths. The string bytes come
                // between them. For example, a 3-byte conferenceId uses 2 + 3 bytes. If any length
                // is invalid, the message is dropped.
                override fun onMessage(p0: DataChannel.Buffer?) {
                    if (null != p0) {
                        // Packet layout: type, packetType, length-prefixed conferenceId, pid and userId,
                        // then sync and binary payload lengths followed by their bytes
                        val buf = p0.data
                        val msg = Hashtable<String,Any>()
                        var ln = 0
                        msg["type"] = buf.int
                        msg["packetType"] = buf.get()
                        ln = buf.short.toInt()
                        val temp: ByteArray = readBytes(buf, ln) ?: return
                        msg["conferenceId"] = String(temp,Charsets.UTF_8)
                        ln = buf.short.toInt()
                        val temp1 = readBytes(buf, ln) ?: return
                        msg["pid"] = String(temp1,Charsets.UTF_8)
                        ln = buf.short.toInt()
                        val temp2 = readBytes(buf, ln) ?: return
                        msg["userId"] = String(temp2,Charsets.UTF_8)
                        ln = buf.int
                        // The binary length is read before the sync bytes, so both lengths come
                        // before either payload.
                        var binLength = buf.int
                        val syncTemp3 = readBytes(buf, ln) ?: return
                        val syncData = String(syncTemp3,Charsets.UTF_8)
                        msg["syncData"] = syncData
                        // A binary length of 0 or less means there is no binary section and
                        // nothing more is read.
                        if (binLength > 0) {
                            val binData = readBytes(buf, binLength) ?: return
                            msg["binaryData"] = String(binData,Charsets.UTF_8)
                        }
                        val syncDataObject = HttpDataWrapper.getObject(syncData) as Hashtable<Any,Any>
                        HttpDataWrapper.getString(syncDataObject)
                        // A payload with a video key goes only to onVideoMessage, even if it also
                        // has speakers. Speakers come next, and any other payload goes whole to
                        // onDataReceived.
                        if (syncDataObject.containsKey("video")) {
                            val videoStreams = HttpDataWrapper.getObject(syncDataObject["video"].toString()) as Hashtable<String,String>
                            var streamTimeStampMap: LinkedHashMap<String, Long>? = null
                            // Each timestamp string is parsed with toLong, so "90000" becomes
                            // 90000L. Without this key the observer gets null.
                            if (syncDataObject.containsKey("rtptimestamp")) {
                                val timeTable = HttpDataWrapper.getObject(syncDataObject["rtptimestamp"].toString()) as Hashtable<String,String>
                                val timeStampMap = LinkedHashMap<String, Long>()
                                timeTable.entries.forEach {
                                    timeStampMap[it.key] = it.value.toLong()
                                }
                                streamTimeStampMap = timeStampMap
                            }
                            observer?.onVideoMessage(videoStreams,streamTimeStampMap)
                        }else if (syncDataObject.containsKey("speakers")) {
                            val streams = HttpDataWrapper.getObject(syncDataObject["speakers"].toString()) as ArrayList<String>
                            HttpDataWrapper.getString(streams)
                            observer?.onAudioMessage(streams)
                        } else {
                            observer?.onDataReceived(syncDataObject)
                            HttpDataWrapper.getString(syncDataObject)
                        }
                    }
                }

            })
            val sendDcInit = DataChannel.Init()
            sendDcInit.id = -1
            sendDataChannel = peerConnection?.createDataChannel("sendChannel",sendDcInit)
            sendDataChannel?.registerObserver(object : DataChannel.Observer {

                override fun onBufferedAmountChange(p0: Long) {

                }

                override fun onStateChange() {
                    sendDataChannel?.state()
                }

               override fun onMessage(p0: DataChannel.Buffer?) {
                   if (p0 != null) {
                       val buffer = p0.data
                       val data = ByteArray(buffer.remaining())
                       buffer[data]
                       String(data,Charsets.UTF_8)
                   }
               }
            })
        }
    }

    /**
     * Setting the local description starts ICE gathering, which leads to the onIceCandidate
     * handling above. offerSDP is stored before that, so the first candidate can find it.
     */
    fun createOffer() {
        peerConnection?.createOffer(object : SdpObserver {
            override fun onCreateSuccess(p0: SessionDescription?) {
                offerSDP = p0?.description
                peerConnection?.setLocalDescription(object : SdpObserver {
                    override fun onCreateFailure(p0: String?) {
                    }

                    override fun onSetFailure(p0: String?) {
                    }

                    override fun onSetSuccess() {
                    }

                    override fun onCreateSuccess(p0: SessionDescription?) {
                    }

                }, p0)
            }

            override fun onCreateFailure(p0: String?) {
            }

            override fun onSetFailure(p0: String?) {
            }

            override fun onSetSuccess() {
            }

        }, sdpConstraints)
    }

    /**
     * Locks on the same monitor as the timer task. Setting the timer to null makes any tick
     * already waiting for the lock return without acting.
     */
    fun dispose() {
        synchronized(this) {
            reconnectionTimer?.cancel()
            reconnectionTimer?.purge()
            reconnectionTimer = null
            peerConnection?.dispose()
            peerConnection = null
        }
    }

    /**
     * Sends the bytes as a binary buffer. Returns false when no send channel exists; otherwise it
     * returns the result of the channel's send.
     */
    fun sendData(mexData: ByteArray): Boolean {
        sendDataChannel?.id()
        sendDataChannel?.state()
        sendDataChannel?.label()
        return sendDataChannel?.send(DataChannel.Buffer(ByteBuffer.wrap(mexData),true)) ?: false
    }

    /**
     * Treats the given string as an ANSWER; it should come only after createOffer has set the
     * local description.
     */
    fun setAnswerSDP(description: String) {
        peerConnection?.setRemoteDescription(object : SdpObserver {
            override fun onCreateFailure(p0: String?) {
            }
            override fun onSetFailure(p0: String?) {
            }
            override fun onSetSuccess() {
            }

            override fun onCreateSuccess(p0: SessionDescription?) {
            }

        }, SessionDescription(SessionDescription.Type.ANSWER, description))
    }

}
