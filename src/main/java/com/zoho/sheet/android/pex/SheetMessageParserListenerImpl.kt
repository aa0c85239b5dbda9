/*
 * Handles clip callbacks from SheetMessageParser by keeping one server clip per user in
 * UserDataContainer and updating its serverClipUtil flags. Stored clips are keyed by user id,
 * which is taken from the zuid argument or else looked up from an rsid. Range clips and clip
 * removals are announced as CopyClipEvents posted to UiChannel on the main thread.
 */
package com.zoho.sheet.android.pex

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zoho.sheet.android.data.parser.SheetMessageParser
import com.zoho.sheet.android.data.workbook.range.type.serverclip.ServerClip
import com.zoho.sheet.android.reader.base.CopyClipEvents
import com.zoho.sheet.android.reader.base.UiChannel
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.utils.ZSLogger

class SheetMessageParserListenerImpl(var context: Context, var taskId: Int) :
    SheetMessageParser.SheetMessageParserListener {

    init {
        ZSLogger.LOGD("TTT", "taskId : $taskId")
    }
    /**
     * This one instance is mutated and posted for clip-removed callbacks, not recreated per event.
     */
    var collaborationEvents: CopyClipEvents = CopyClipEvents()

    private fun userId(rsid: String?): String? {
       return UserDataContainer.getInstance().getUserIdForRsid(rsid)
    }
    /**
     * A clip is cleared when the removal is not tied to a paste, or when it is and the stored
     * clip's action is 761. For example, removeAfterPaste true with any other action leaves both
     * the clip and the flags untouched.
     */
    override fun removeClipData(removeAfterPaste: Boolean, rsid: String?,zuid: String?) {
        val userId = zuid ?: userId(rsid)
        val serverClip = UserDataContainer.getClipObject(userId)
        if (serverClip != null) {
            // 761 marks a cut clip
            if (!removeAfterPaste || removeAfterPaste && serverClip.action == 761) {
                UserDataContainer.getInstance().serverClipUtil.isClipObjectAvailable = false
                // The removal event is posted only when the clip's rsid equals this user's raw
                // client id, but the stored clip is cleared in either case.
                if (serverClip.rsid == UserDataContainer.getInstance().getRawClientId(userId)) {
                    collaborationEvents.collabId = serverClip.getResourceId()
                    collaborationEvents.action = CopyClipEvents.COLLAB_EVENT_MSG_CLIP_REMOVED
                    Handler(Looper.getMainLooper()).post { UiChannel.postEvent(collaborationEvents) }
                }
                UserDataContainer.setClipObject(userId, null)
            }
        }
    }
    /**
     * For any type, the clip and copy time are stored and a clip is marked available. Only "Sheet"
     * and "Range" set isRange, and only Range posts an event, which is skipped when the clip
     * arrives after document load. A Range clip posts CLIP_ADDED when inopAvailabilityStatus is
     * true and PASTE otherwise, routed with taskId.
     */
    override fun serverClipData(
        serverClipType: String,
        inopAvailabilityStatus: Boolean,
        serverClip: ServerClip,
        isFromPostDocLoad: Boolean,
        zuid : String?
    ) {
        val userId = zuid ?: UserDataContainer.getInstance().getUserIdForRsid(serverClip.rsid)

        ZSLogger.LOGD("COPYPASTE-PasteAction", " serverClipData > userid:$userId ")
        UserDataContainer.setClipObject(userId, serverClip)

        UserDataContainer.setLastCopiedTime(userId, System.currentTimeMillis())
        UserDataContainer.getInstance().serverClipUtil.isClipObjectAvailable = true
        val serverClipUtil = UserDataContainer.getInstance().serverClipUtil
        serverClipUtil.isFromPostDocLoad = isFromPostDocLoad
        if (serverClipType == "Sheet") {
            serverClipUtil.isRange = false
            UserDataContainer.setDisplayServerClipSnackbar(true)
        } else if (serverClipType == "Range") {
            serverClipUtil.isRange = true
            val clipEvent = CopyClipEvents()
            clipEvent.collabId = serverClip.getResourceId()
            if(!isFromPostDocLoad) {
                if (inopAvailabilityStatus) {
                    clipEvent.action = CopyClipEvents.COLLAB_EVENT_MSG_CLIP_ADDED
                } else {
                    clipEvent.action = CopyClipEvents.COLLAB_EVENT_MSG_PASTE
                }
                Handler(Looper.getMainLooper()).post { UiChannel.postEvent(clipEvent, taskId) }
            }
        }
    }

}
