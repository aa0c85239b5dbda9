/*
 * Holds what a chat's compose area may show: whether the composer and attachment views are shown,
 * plus the composer, band and error texts. Both views default to SHOW and all texts to null, so a
 * fresh instance means no restriction. Equality and hashing cover only the two views and two of
 * the texts.
 */
package com.zoho.cliq.chatclient.chats

class ChatRestrictionState{
    enum class UIState{
        SHOW,
        HIDE
    }

    var errorResponseCompose:String? = null
    var attachmentErrorResponse: UIState = UIState.SHOW
    var composeMessageView: UIState = UIState.SHOW
    var attachmentView: UIState = UIState.SHOW
    var composerMessage:String? = null
    var bandMessage:String? = null
    fun isAttachmentEnabled():Boolean{
        return attachmentView == UIState.SHOW
    }

    fun isComposerEnabled():Boolean{
        return composeMessageView == UIState.SHOW
    }

    /**
     * errorResponseCompose and attachmentErrorResponse are ignored here, so two states that differ
     * only in those compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if(other is ChatRestrictionState){
            return (other.isComposerEnabled() == isComposerEnabled() &&
                    isAttachmentEnabled() == other.isAttachmentEnabled() &&
                    composerMessage == other.composerMessage &&
                    bandMessage == other.bandMessage)
        }
        return false
    }

    override fun hashCode(): Int {
        // Hashes the same four values that equals compares, reading the view enums directly since
        // each enabled flag is derived from one of them.
        var result = 0
        result = 31 * result + composeMessageView.hashCode()
        result = 31 * result + attachmentView.hashCode()
        result = 31 * result + (composerMessage?.hashCode() ?: 0)
        result = 31 * result + (bandMessage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return " isComposerEnabled - ${isComposerEnabled()} , isAttachmentEnabled - ${isAttachmentEnabled()} , ComposerMessage - $composerMessage , bandMessage - $bandMessage"
    }

}
