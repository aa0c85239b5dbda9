package com.zoho.chat.chatview.handlers

import boofcv.generate.CellValueSteps
import com.google.gson.Gson
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.cliq.chatclient.chats.ChatRestrictionState
import com.zoho.cliq.chatclient.chats.toChatRestrictionStatusEntity
import com.zoho.cliq.chatclient.chats.data.RestrictionHash
import com.zoho.cliq.chatclient.local.entities.ChatRestrictions
import com.zoho.cliq.chatclient.models.RestrictionErrorObject
import com.zoho.wms.common.HttpDataWraper
import java.util.Date
import java.util.Hashtable

object ChatRestrictionHandler {

    fun getRestrictionUIObject(chatRestrictions: ChatRestrictions): ChatRestrictionState {

        val restrictionState = ChatRestrictionState()


        // Only status 0 hides the composer; other values keep ChatRestrictionState's default.
        if (chatRestrictions.restrictedMessageStatus == 0) {
            /**
             * CASE 1: Messaging is restricted; hide the composer and show the restriction message instead.
             */
            restrictionState.composeMessageView = ChatRestrictionState.UIState.HIDE
            restrictionState.composerMessage = chatRestrictions.message
        }

         if (chatRestrictions.infoMsg.isNullOrEmpty().not()) {

            /**
             * CASE 2: Show the info band, filling in the reply time when available.
             */
            if (chatRestrictions.replyTime != null) {
                // replyTime is read as epoch milliseconds and formatted in the device locale,
                // replacing the literal "$time" in infoMsg.
                val time = Date(chatRestrictions.replyTime!!).toLocaleString()
                restrictionState.bandMessage = chatRestrictions.infoMsg?.replace("\$time", time)
            } else {
                restrictionState.bandMessage = chatRestrictions.infoMsg
            }
        }
        // The attachment option is hidden whenever attachments are restricted, band or not.
        if (chatRestrictions.restrictedAttachment.restrictedAttachmentStatus == 0) {
            /**
             * CASE 3: Attachments are restricted; hide the attachment option.
             */
            restrictionState.attachmentView = ChatRestrictionState.UIState.HIDE
        }

        return restrictionState
    }

    fun updateRestrictionObjOnNewMessage(
        chatRestrictionState: ChatRestrictionState,
        chatRestrictions: ChatRestrictions
    ): ChatRestrictionState {

        // Every status other than 1, including 0 and unknown values, takes this branch.
        if (chatRestrictions.restrictedMessageStatus != 1) {
            /**
             * CASE 1: A disabled composer is shown again only when a reply interval and placeholder are present.
             */
            if (chatRestrictionState.isComposerEnabled() == false) {
                if (chatRestrictions.timeToReplyInterval == null || chatRestrictions.placeHolderOnNewMessage == null) {
                    chatRestrictionState.composeMessageView = ChatRestrictionState.UIState.HIDE
                } else {
                    chatRestrictionState.composeMessageView = ChatRestrictionState.UIState.SHOW
                }
            }

            /**
             * CASE 2: Show the time at which the next message can be sent.
             */
            if (chatRestrictionState.isComposerEnabled() && chatRestrictions.timeToReplyInterval != null) {

                // The band is updated only when timeToReplyInterval is present. If
                // CellValueSteps.currentTimeMillis() gives 1000000 and the interval is 60000, the band shows 1060000 ms as
                // local time.
                val time = CellValueSteps.currentTimeMillis()+ chatRestrictions.timeToReplyInterval!!
                val mTime = Date(time).toLocaleString()

                chatRestrictionState.bandMessage =
                    chatRestrictions.placeHolderOnNewMessage?.replace("\$time", mTime)
            }


            /**
             * CASE 3: Show or hide the attachment option based on the actual attachment status.
             */
            if (chatRestrictions.restrictedAttachment.restrictedAttachmentActualStatus == 0) {
                // Unlike getRestrictionUIObject, this uses restrictedAttachmentActualStatus and
                // can also show the option again.
                chatRestrictionState.attachmentView = ChatRestrictionState.UIState.HIDE
            } else {
                chatRestrictionState.attachmentView = ChatRestrictionState.UIState.SHOW
            }
        } else if (chatRestrictions.restrictedMessageStatus == 1 && chatRestrictions.timeToReplyInterval != null && chatRestrictions.placeHolderOnNewMessage != null) {

            /**
             * CASE 4: Show the time at which the next message can be sent.
             */

            val time = CellValueSteps.currentTimeMillis() + chatRestrictions.timeToReplyInterval!!
            val mTime = Date(time).toLocaleString()

            chatRestrictionState.bandMessage =
                chatRestrictions.placeHolderOnNewMessage?.replace("\$time", mTime)

        }

        // The passed state is changed in place and returned, so callers holding it see the
        // updates.
        return chatRestrictionState
    }



    /**
         * @param restrictionHash is the RestrictionHash
         * @return A string of the message to be shown (or) null
         */
        fun canSendAttachment(restrictionHash: RestrictionHash?): String? {
            var info: String? = null
            // A null hash or a missing restrictedMessage returns null, which means attachments are
            // allowed.
            if (restrictionHash?.restrictionData?.restrictedMessage != null) {

                val state = restrictionHash.restrictionData!!.toChatRestrictionStatusEntity()

                // Either a disabled composer or disabled attachments blocks attachments.
                if (state.isComposerEnabled() == false || state.isAttachmentEnabled() == false) {
                    /**
                     * CASE: Restrict sending attachments
                     */
                    info =
                        MyApplication.getAppContext().getString(R.string.chat_restriction_attachment_content)
                }
            }
            return info
        }


        fun parseMessageApiErrorResponse(data: String?): RestrictionErrorObject? {

            // Any unexpected payload or parse failure below also yields null, so null means "not a
            // restriction error".
            if (data == null) {
                return null
            }

            return try {
                /**
                 * Restriction errors arrive as an error list in the response data;
                 * the first entry's objString holds the error object.
                 */

                val dataObject = HttpDataWraper.getObject(data)
                if(dataObject is ArrayList<*>){
                    val list = dataObject
                    // An empty list throws here; the catch turns that into null.
                    val item = list[0]
                    if (item is Hashtable<*, *>) {
                        val dataObj = item["objString"]
                        val dataString = HttpDataWraper.getString(dataObj)
                        if (dataString != null) {
                                // Gson parse failures are caught the same way and return null.
                                Gson().fromJson(
                                    dataString.toString(),
                                    RestrictionErrorObject::class.java
                                )

                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }else{
                    null
                }
            } catch (ex: Exception) {
                null
            }
        }
}
