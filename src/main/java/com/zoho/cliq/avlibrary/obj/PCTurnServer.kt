/*
 * Pairs a numbered list of ICE servers with a TURN type label.
 */
package com.zoho.cliq.avlibrary.obj

import java.util.ArrayList
import org.webrtc.PeerConnection

class PCTurnServer(var indexNumber: Int, var iceServer: ArrayList<PeerConnection.IceServer>, var turnServerType: String)
