/*
 * Pairs a GestureName with an integer count for that gesture.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import com.zoho.cliq_meeting.groupcall.data.GestureName

data class GestureData(val gestureName: GestureName,val gestureCount:Int)
