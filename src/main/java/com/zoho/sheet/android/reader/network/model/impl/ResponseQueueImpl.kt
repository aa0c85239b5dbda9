/*
 * Keeps server responses in a singly linked queue of Response nodes, each keyed by an action id,
 * with header as the first node and last as the tail, so additions go on the end. addResponse
 * first calls isResponseAdded, so each action id is stored at most once. A stored null response is
 * a placeholder that a later add for the same id fills in. The three id fields are plain counters
 * that callers set. isActionNotExecuted and isResponseInOrder compare ids against
 * lastExecutedActionId.
 */
package com.zoho.sheet.android.reader.network.model.impl

import com.zoho.sheet.android.reader.network.model.ResponseQueue
import com.zoho.sheet.android.utils.ZSLogger
import org.json.JSONObject

class ResponseQueueImpl(private var lastExecutedActionId :Long, private var requestedActionId :Long, private var maxRecievedIDByClient :Long) :ResponseQueue {

    /**
     * Both ends are null when the queue is empty; keeping last lets addResponse append without
     * walking the list.
     */
    var header :Response?=null;
    var last :Response?=null;
    /**
     * Data may be null, which marks an id that is known but whose response has not arrived yet.
     */
    inner class Response( var data :JSONObject?, var actionID: Long){
        var ptr :Response? = null;

    }

    /**
    *
    * if ResponseQueue is not containing actionId then will add actionID along with json response,
    * if actionID is already present then nothing will happen
    */
    override fun addResponse(actionId: Long, response :JSONObject?) {
        // A duplicate id never makes a second node: an existing node with null data takes this
        // response, and one that already has data keeps it.
        if(!isResponseAdded(actionId,response)){
            val server = Response(response,actionId);
            if(header == null){
                header = server
                last = server

            }else {
                last!!.ptr = server
                last = server
            }
        }
    }

    /**
     * Needs a non-empty queue, because the !! throws when header is null.
     */
    fun getActionId() :Long{
        return header!!.actionID
    }

    override fun getLastExecutedActionId() :Long {
        return lastExecutedActionId;
    }

    override fun getMaxRecievedIDByClient() :Long {
        return maxRecievedIDByClient;
    }

    /**
     * Counted by walking the whole list on each call, so isEmpty also costs a full walk.
     */
    override fun getQueueSize(): Int {
        var count = 0;
        var start = header;
        while (start != null){
            count++;
            start = start.ptr;
        }
        return count;
    }

    override fun getRequestedActionId() :Long {
        return requestedActionId;
    }

    /**
     * Returns the first matching node's data, so null means either no such id or a placeholder
     * with no response yet.
     */
    override fun getResponse(actionId :Long):JSONObject? {
        var start = header;
        while (start != null){
            if(start.actionID == actionId){
                return start.data;
            }
            start = start.ptr;
        }
        return null;
    }

    override fun isActionIdExpired(actionId :Long):Boolean {
        return false;
    }

    override fun isActionNotExecuted(actionId: Long): Boolean {
        // For example, with last executed id 7, id 8 counts as not executed and ids 7 or 5 do not.
        return actionId > getLastExecutedActionId()
    }

    override fun isEmpty(): Boolean {
        return getQueueSize() == 0
    }

    override fun isResponseAdded(actionId: Long, response :JSONObject?): Boolean {

        // Besides answering, this fills a placeholder's null data with the given response.
        var start = header;
        while (start != null){
            if(start.actionID == actionId){
                if(start.data == null)
                    start.data = response
                return true
            }
            start = start.ptr;
        }
        return false
    }

    /**
    * return true if actionId is in order
    */
    override fun isResponseInOrder(actionId: Long): Boolean {

        // With last executed id 7, ids 7 and 8 are in order and 6 and 9 are not.
        return actionId - getLastExecutedActionId() == 1L || actionId - getLastExecutedActionId() == 0L
    }


    /**
     * Unlinks only the first node with this id and does nothing if the id is absent; removing the
     * sole node leaves both header and last null.
     */
    override fun removeResponse(actionId :Long) {
        var start = header;
        var prev :Response? = null;
        while (start != null){
            if(start.actionID == actionId){
                if(prev == null){
                    header = start.ptr;
                } else {
                    prev.ptr = start.ptr
                }
                // keep the tail pointer on a node that is still in the queue
                if(last === start){
                    last = prev
                }
                // Clears the removed node's link so it no longer points into the queue.
                start.ptr = null
                break
            }
            prev = start;
            start = start.ptr;
        }

    }


   override fun setLastExecutedActionId(lastExecutedActionId :Long) {
        this.lastExecutedActionId = lastExecutedActionId
    }

    override fun setMaxRecievedIDByClient(maxRecievedIDByClient :Long) {
        this.maxRecievedIDByClient = maxRecievedIDByClient
    }

    override fun setRequestedActionId(requestedActionId: Long) {
        this.requestedActionId = requestedActionId
    }

    /**
     * Logs the chain in queue order, for example "3 >  received 4 >  null ", and returns nothing.
     */
    override fun tostring() {
        var start = header
        val buff = StringBuffer()
        while (start != null){
            buff.append(start.actionID)
            buff.append(" > ")
            buff.append(if(start.data != null) " received " else " null ")
            start = start.ptr
        }

        ZSLogger.LOGD("ResponseQueue","tostring() :  " + buff)

    }
}
