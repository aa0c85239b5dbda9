/*
 * Gives a common read and write interface over ChatMessageItemEntity values whose fields live in
 * different places. Each function checks the runtime type: MessageEntityWithMsgVersionEntity keeps
 * its data in a nested chatHistoryMsg, MentionsEntity holds the fields directly, and any other
 * subtype yields null, an empty string or no change. Callers can treat either kind of item alike
 * without casting.
 */
package com.zoho.cliq.chatclient.chathistory.domain

import com.zoho.cliq.chatclient.database.entities.ChatMessageItemEntity
import com.zoho.cliq.chatclient.database.entities.MentionsEntity
import com.zoho.cliq.chatclient.database.entities.MessageEntityWithMsgVersionEntity

/**
 * This returns null for any subtype other than the two handled ones, so null does not only mean
 * the revision was unset.
 */
fun ChatMessageItemEntity.getRevision(): Int? {
    return when (this) {
        is MessageEntityWithMsgVersionEntity -> {
            chatHistoryMsg.revision
        }
        is MentionsEntity -> {
            this.revision
        }
       else -> {
       null
       }
    }
}


/**
 * Writes the revision where getRevision reads it; subtypes other than the two handled ones are
 * left unchanged without any signal.
 */
fun ChatMessageItemEntity.setRevision(value: Int?) {
    when (this) {
        is MessageEntityWithMsgVersionEntity -> {
            chatHistoryMsg.revision = value
        }
        is MentionsEntity -> {
            this.revision = value
        }
        else -> {
        }
    }
}


/**
 * Because when is used as a statement here, types other than the two handled ones are ignored
 * without needing an else branch.
 */
fun ChatMessageItemEntity.setMessage(message: String) {
    when (this) {
        is MessageEntityWithMsgVersionEntity -> {
            // Both the nested message and the outer msg field are set so the two copies stay
            // equal; getMessage reads only the nested one.
            chatHistoryMsg.message = message
            msg = message
        }
        is MentionsEntity -> {
            this.message = message
        }
    }
}
fun ChatMessageItemEntity.getVisibility(): Int? {
    return when (this) {
        is MessageEntityWithMsgVersionEntity -> {
            chatHistoryMsg.visibility
        }
        is MentionsEntity -> {
            this.visibility
        }
        else -> {
            null
        }
    }
}

fun ChatMessageItemEntity.getChatId(): String? {
    return when (this) {
        is MessageEntityWithMsgVersionEntity -> {
            chatHistoryMsg.chatId
        }
        is MentionsEntity -> {
            this.chatId
        }
        else -> {
            null
        }
    }
}

fun ChatMessageItemEntity.getMsgId(): String? {
    return when (this) {
        is MessageEntityWithMsgVersionEntity -> {
            chatHistoryMsg.msgId
        }
        is MentionsEntity -> {
            this.msgId
        }
        else -> {
            null
        }
    }
}

fun ChatMessageItemEntity.getMsgUId(): String? {
    return when (this) {
        is MessageEntityWithMsgVersionEntity -> {
            chatHistoryMsg.msgUId
        }
        is MentionsEntity -> {
            this.msgUId
        }
        else -> {
            null
        }
    }
}

fun ChatMessageItemEntity.getStatus(): Int? {
    return when (this) {
        is MessageEntityWithMsgVersionEntity -> {
            chatHistoryMsg.status
        }
        is MentionsEntity -> {
            this.status
        }
        else -> {
            null
        }
    }
}

/**
 * Mentions carry no read flag, so they always report null, the same as unknown subtypes.
 */
fun ChatMessageItemEntity.isRead(): Int? {
    return when (this) {
        is MessageEntityWithMsgVersionEntity -> {
            chatHistoryMsg.isRead
        }
        is MentionsEntity -> {
            null
        }
        else -> {
            null
        }
    }
}
/**
 * This reads only the nested message for versioned items, which is where setMessage writes.
 */
fun ChatMessageItemEntity.getMessage(): String? {
    return when (this) {
        is MessageEntityWithMsgVersionEntity -> {
            chatHistoryMsg.message
        }
        is MentionsEntity -> {
            this.message
        }
        else -> {
            null
        }
    }
}
/**
 * Only versioned messages have a translation; mentions return null.
 */
fun ChatMessageItemEntity.getTranslate(): String? {
    return when (this) {
        is MessageEntityWithMsgVersionEntity -> {
            chatHistoryMsg.translate
        }
        is MentionsEntity -> {
            null
        }
        else -> {
            null
        }
    }
}

/**
 * Both stored times are converted with toLong, and a null time stays null through the safe call.
 */
fun ChatMessageItemEntity.getServerTime(): Long? {
    return when (this) {
        is MessageEntityWithMsgVersionEntity -> {
            chatHistoryMsg.serverTime?.toLong()
        }
        is MentionsEntity -> {
            this.sTime?.toLong()
        }
        else -> {
            null
        }
    }
}

/**
 * For mentions the stored filePath is turned into a String with toString; versioned messages
 * return their value as it is.
 */
fun ChatMessageItemEntity.getFilePath(): String? {
    return when (this) {
        is MessageEntityWithMsgVersionEntity -> {
            chatHistoryMsg.filePath
        }
        is MentionsEntity -> {
            this.filePath?.toString()
        }
        else -> {
            null
        }
    }
}

fun ChatMessageItemEntity.getMeta(): String? {
    return when (this) {
        is MessageEntityWithMsgVersionEntity -> {
            chatHistoryMsg.meta
        }
        is MentionsEntity -> {
            this.meta
        }
        else -> {
            null
        }
    }
}

fun ChatMessageItemEntity.getType(): Int? {
    return when (this) {
        is MessageEntityWithMsgVersionEntity -> {
            chatHistoryMsg.type
        }
        is MentionsEntity -> {
            this.type
        }
        else -> {
            null
        }
    }
}

fun ChatMessageItemEntity.getPkId(): Int? {
    return when (this) {
        is MessageEntityWithMsgVersionEntity -> {
            chatHistoryMsg.pkId
        }
        is MentionsEntity -> {
            this.pkId
        }
        else -> {
            null
        }
    }
}

/**
 * Unlike the other getters, this never returns null: a missing zUId on a mention, or any unknown
 * subtype, falls back to an empty string.
 */
fun ChatMessageItemEntity.getZUId(): String {
    return when (this) {
        is MessageEntityWithMsgVersionEntity -> {
            chatHistoryMsg.zUId
        }
        is MentionsEntity -> {
            this.zUId ?: ""
        }
        else -> {
            ""
        }
    }
}

fun ChatMessageItemEntity.getDName(): String? {
    return when (this) {
        is MessageEntityWithMsgVersionEntity -> {
            chatHistoryMsg.dName
        }
        is MentionsEntity -> {
            this.dName
        }
        else -> {
            null
        }
    }
}

/**
 * This reads the modified field as an Int and does not widen it to Long the way getServerTime
 * does.
 */
fun ChatMessageItemEntity.getModifiedTime(): Int? {
    return when (this) {
        is MessageEntityWithMsgVersionEntity -> {
            chatHistoryMsg.modified
        }
        is MentionsEntity -> {
            this.modified
        }
        else -> {
            null
        }
    }
}
