/*
 * Receives messenger callbacks and turns them into collaboration events, which are posted to
 * UiChannel on the main thread. Custom messages go to a new SheetMessageParser with a fresh
 * SheetMessageParserListenerImpl tied to the app's first task. Cross-product messages are turned
 * from a map into a JSONObject and routed by their ACTION value to private helpers, each of which
 * builds one DocumentEvents and posts it. Link-share detection runs before the ACTION switch and
 * can itself post an unshare event. The remaining callbacks only call the superclass and log.
 */
package com.zoho.sheet.android.pex

import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zoho.messenger.api.handler.MessageHandler
import com.zoho.sheet.android.data.parser.SheetMessageParser
import com.zoho.sheet.android.reader.base.CollaborationEvents
import com.zoho.sheet.android.reader.base.CopyClipEvents
import com.zoho.sheet.android.reader.base.DocumentEvents
import com.zoho.sheet.android.reader.base.UiChannel
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.wms.common.WmsService
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SheetMessageHandler @Inject constructor(): MessageHandler(){

    /**
     * Injected after construction; onCustomMessage reads it, and reading a lateinit var before it
     * is set throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var  context:Context

    override fun onZohoMessage(
        prd: WmsService?,
        msg: Any?,
        url: String?,
        urlstring: String?,
        category: String?,
        sender: String?,
        attachments: Any?,
        params: String?,
        id: String?,
        dname: String?,
        orgs: String?,
        groups: String?
    ) {
        super.onZohoMessage(prd, msg, url, urlstring, category, sender, attachments, params, id, dname, orgs, groups)
        ZSLogger.LOGD(TAG,"onZohoMessage  $this $msg")
        val obj = Ref.ObjectRef<CollaborationEvents>()
        obj.element = DocumentEvents().apply {
            action = DocumentEvents.COLLAB_EVENT_MSG_ON_ZOHO_MSG
            // Every message becomes event text through the string template, so a null msg is
            // posted as the text "null" rather than skipped.
            collabMessage = "$msg"
        }
        // The event is built on the calling thread, and only UiChannel.postEvent runs on the main
        // looper; every helper below ends the same way.
        Handler(Looper.getMainLooper()).post { UiChannel.postEvent(obj.element) }
    }

    override fun onCustomMessage(msg : Any?){
        super.onCustomMessage(msg)
        ZSLogger.LOGD(TAG,"onCustomMessage  $msg")
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The first entry from getAppTasks supplies the task id handed to the listener; when there
        // are no tasks the id falls back to 0.
        val runningTasks = am.getAppTasks()
        val taskId = if (runningTasks!=null && runningTasks.isNotEmpty()) {
            runningTasks[0].taskInfo.id
        } else {
            0
        }
        // A new listener, CopyClipEvents and parser are made for each message, so no clip-event
        // state carries over between custom messages; a null msg is never parsed.
        val messageListener = SheetMessageParserListenerImpl(context,taskId)
        messageListener.collaborationEvents = CopyClipEvents()
        SheetMessageParser().apply {
            listener = messageListener
            msg?.toString()?.let { parseMessage(it, false, null) }
        }
    }

    override fun onACSMessage(type: String?, data: Any?) {
        super.onACSMessage(type, data)
        ZSLogger.LOGD(TAG, "onACSMessage  $type")
    }

    override fun onMessage(mtype: Int?, msg: Any?) {
        super.onMessage(mtype, msg)
        ZSLogger.LOGD(TAG,"onMessage  $msg mtype  $mtype")
    }

    override fun onCrossProductMessage(prd: WmsService?, msg: Any?) {
        super.onCrossProductMessage(prd, msg)
        ZSLogger.LOGD(TAG,"onCrossProductMessage  $msg")
        parseCrossProductMessage(msg)
    }

    private fun parseCrossProductMessage(msg: Any?) {
        try {
            var crossProObject: JSONObject? = null
            if (msg != null) {
                // The message is expected to be a string-keyed map, and the JSONObject built from
                // its entries lets keys be tested with has().
                crossProObject = JSONObject(msg as MutableMap<String, String>?)
                if (crossProObject.has("ACTION")) {
                    val action = crossProObject.getString("ACTION")
                    // isLinkShare is checked first; when it returns true, only create, lock,
                    // unlock and trash actions are handled here, and any other action, such as a
                    // rename, is dropped.
                    if(isLinkShare(crossProObject)){
                        when(action){
                            "CREATE_NEW_DOCUMENT"->{
                                documentCreated()
                            }
                            "RESOURCE_LOCKED"->{
                                documentLocked(crossProObject)
                            }
                            "RESOURCE_UNLOCKED"->{
                                documentLocked(crossProObject)
                            }
                            "RESOURCE_TRASHED"->{
                                documentTrashed(crossProObject)
                            }
                        }
                    }else{
                        // OWNER is required on this path: getString throws JSONException when it
                        // is missing, the outer catch swallows it, and no event is posted for any
                        // action.
                        val owner = crossProObject.getString("OWNER")
                        when (action) {
                            "RESOURCE_RENAMED" -> {
                                documentRenamed(crossProObject)
                            }
                            "RESOURCE_UNSHARED" -> {
                                documentUnshared(crossProObject, owner)
                            }
                            "RESOURCE_SHARED" -> {
                                documentShared(owner)
                            }
                            "RESOURCE_LOCKED" -> {
                                documentLocked(crossProObject)
                            }
                            "RESOURCE_UNLOCKED" -> {
                                // Unlocks also go through documentLocked, which reads ACTION again
                                // and picks DOCUMENT_UNLOCKED.
                                documentLocked(crossProObject)
                            }
                            "RESOURCE_TRASHED" -> {
                                documentTrashed(crossProObject)
                            }
                            "RESOURCE_PERMISSION_CHANGED" -> {
                                changePermission(crossProObject)
                            }
                        }
                    }
                }else{
                    // Without an uppercase ACTION key, only a lowercase action equal to
                    // RENAME_DOCUMENT is handled; documentRenamed then falls back to resourceId
                    // and newDocumentName when RESOURCE_ID is absent.
                    if(crossProObject.has("action")){
                        if(crossProObject.getString("action").equals("RENAME_DOCUMENT")){
                            documentRenamed(crossProObject)
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    companion object{
        private const val TAG = "messagehandler"
    }

    /**
     * Returns true when ACTION_INFO holds a JSON string whose SHARED_TYPE parses to an int other
     * than 2. For example {"SHARED_TYPE":"1"} gives true, while "2", an empty ACTION_INFO or a
     * missing SHARED_TYPE gives false. For RESOURCE_UNSHARED it posts the unshare event itself,
     * which is why the caller's link-share branch has no case for it.
     */
    private fun isLinkShare(crossProObject: JSONObject): Boolean {
        if (crossProObject.has("ACTION_INFO")) {
            try {
                val action = crossProObject.getString("ACTION")
                val infoString =
                    if (crossProObject.has("ACTION_INFO")) {
                        crossProObject.getString(
                            "ACTION_INFO"
                        )
                    } else {
                        null
                    }
                val infoObj = if (infoString != null && infoString.isNotEmpty()) {
                    JSONObject(infoString)
                } else {
                    null
                }
                val actionInfo =
                    if (infoObj != null && infoObj.has("SHARED_TYPE")) {
                        infoObj.getString("SHARED_TYPE")
                    } else {
                        null
                    }
                val owner =
                    if (crossProObject.has("OWNER")) {
                        crossProObject.getString("OWNER")
                    } else {
                        null
                    }
                if (actionInfo != null && actionInfo.toInt() != 2) {
                    if (action == "RESOURCE_UNSHARED") {
                        documentUnshared(crossProObject, owner)
                    }
                    return true
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * The owner string, which may be null, is the whole message of the shared event.
     */
    private fun documentShared(owner : String?) {
        val obj = Ref.ObjectRef<CollaborationEvents>()
        obj.element = DocumentEvents().apply {
            collabMessage = owner
            action = DocumentEvents.COLLAB_EVENT_MSG_DOCUMENT_SHARED
        }
        Handler(Looper.getMainLooper()).post { UiChannel.postEvent(obj.element) }
    }

    /**
     * The id comes from RESOURCE_ID, and the message carries the full cross-product JSON so
     * receivers can read the permission fields from it. A missing RESOURCE_ID throws before any
     * event is posted.
     */
    private fun changePermission(crossProObject: JSONObject){
        val resource_id = crossProObject.getString("RESOURCE_ID")
        val obj = Ref.ObjectRef<CollaborationEvents>()
        obj.element = DocumentEvents().apply {
            action = DocumentEvents.COLLAB_EVENT_MSG_PERMISSION_CHANGED
        }
        (obj.element as DocumentEvents).apply {
            collabId = resource_id
            collabMessage = crossProObject.toString()
        }
        Handler(Looper.getMainLooper()).post { UiChannel.postEvent(obj.element) }
    }

    private fun updateSharedDetailsList(){
        val obj = Ref.ObjectRef<CollaborationEvents>()
        obj.element = DocumentEvents().apply {
            action = "SHARE"
        }
        Handler(Looper.getMainLooper()).post { UiChannel.postEvent(obj.element) }
    }

    private fun documentCreated(){
        val obj = Ref.ObjectRef<CollaborationEvents>()
        obj.element = DocumentEvents().apply {
            action = DocumentEvents.COLLAB_EVENT_MSG_DOCUMENT_CREATED
        }
        Handler(Looper.getMainLooper()).post { UiChannel.postEvent(obj.element) }
    }
    /**
     * owner may be null when this is called from isLinkShare without an OWNER key; RESOURCE_ID is
     * required here.
     */
    private fun documentUnshared(crossProObject: JSONObject, owner : String?){
        val obj = Ref.ObjectRef<CollaborationEvents>()
        obj.element = DocumentEvents().apply {
            action = DocumentEvents.COLLAB_EVENT_MSG_DOCUMENT_UNSHARED
        }
        (obj.element as DocumentEvents).apply {
            collabId = crossProObject.getString("RESOURCE_ID")
            collabMessage = owner
        }
        Handler(Looper.getMainLooper()).post { UiChannel.postEvent(obj.element) }
    }

    /**
     * RESOURCE_ID with NAME is used ahead of resourceId with newDocumentName. If neither id key
     * exists, the renamed event is still posted, with a null id and a null name.
     */
    private fun documentRenamed(crossProObject: JSONObject) {
        var name1:String? = null
        var id1:String? = null
        if (crossProObject.has("RESOURCE_ID")) {
            id1 = crossProObject.getString("RESOURCE_ID")
            name1 = crossProObject.getString("NAME")
        } else if (crossProObject.has("resourceId")) {
            id1 = crossProObject.getString("resourceId")
            name1 = crossProObject.getString("newDocumentName")
        }
        val obj = Ref.ObjectRef<CollaborationEvents>()
        obj.element = DocumentEvents().apply {
            action = DocumentEvents.COLLAB_EVENT_MSG_DOCUMENT_RENAMED
        }
        (obj.element as DocumentEvents).apply {
            collabMessage = name1
            collabId = id1
        }
        Handler(Looper.getMainLooper()).post { UiChannel.postEvent(obj.element) }
    }

    /**
     * Serves both lock and unlock. The message is a JSON object that holds ACTION_BY_USERNAME and
     * ACTION_BY only when both keys are present, and is otherwise "{}".
     */
    private fun documentLocked(crossProObject: JSONObject) {
        val resourceId = crossProObject.getString("RESOURCE_ID")
        val obj1 = JSONObject()
        if (crossProObject.has("ACTION_BY_USERNAME")&&crossProObject.has("ACTION_BY")) {
            obj1.put("ACTION_BY_USERNAME", crossProObject.getString("ACTION_BY_USERNAME"))
            obj1.put("ACTION_BY", crossProObject.getString("ACTION_BY"))
        }
        val obj = Ref.ObjectRef<CollaborationEvents>()
        obj.element = DocumentEvents().apply {
            action = if (crossProObject.getString("ACTION") == "RESOURCE_LOCKED") DocumentEvents.DOCUMENT_LOCKED else DocumentEvents.DOCUMENT_UNLOCKED
        }
        (obj.element as DocumentEvents).apply {
            collabId = resourceId
            collabMessage = "$obj1"
        }
        Handler(Looper.getMainLooper()).post { UiChannel.postEvent(obj.element) }
    }

    /**
     * Only the resource id is sent; the trashed event carries no message.
     */
    private fun documentTrashed(crossProObject: JSONObject) {
        val obj = Ref.ObjectRef<CollaborationEvents>()
        obj.element = DocumentEvents().apply {
            action = DocumentEvents.COLLAB_EVENT_MSG_DOCUMENT_TRASHED
        }
        (obj.element as DocumentEvents).apply {
            collabId = crossProObject.getString("RESOURCE_ID")
        }
        Handler(Looper.getMainLooper()).post { UiChannel.postEvent(obj.element) }
    }


}
