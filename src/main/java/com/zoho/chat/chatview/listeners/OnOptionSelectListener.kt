/*
 * Declares one callback per message option, such as star, pin, reply, edit, delete, forward,
 * thread or permalink. Each callback receives the selected message as a nullable, untyped HashMap,
 * so implementers must read its keys themselves and handle null.
 */
package com.zoho.chat.chatview.listeners

interface OnOptionSelectListener {
     fun onStarSelected(messagemap: HashMap<*, *>?)
     fun onPinMessageSelected(messagemap: HashMap<*, *>?)
     fun onReplyPrivatelySelected(messagemap: HashMap<*, *>?)
     fun onAddReactionSelected(messagemap: HashMap<*, *>?)
     fun onEditSelected(messagemap: HashMap<*, *>?)
     fun onQuoteSelected(messagemap: HashMap<*, *>?)
     fun onDeleteSelected(messagemap: HashMap<*, *>?)
     fun onOtherMsgDeleteSelected(messagemap: HashMap<*, *>?)
     fun onMoreSelected(messagemap: HashMap<*, *>?)
     fun onCopySelected(messagemap: HashMap<*, *>?)
     fun onShareFileExternally(messagemap: HashMap<*, *>?)
     fun onTranslateMessageSelected(messagemap: HashMap<*, *>?)
     fun onMessageUnreadSelected(messagemap: HashMap<*, *>?)
     /**
      * This is the only callback here with a second argument, the isFromReply flag, which is
      * passed alongside the message map.
      */
     fun onReplySelected(messagemap: HashMap<*, *>?, isFromReply: Boolean)
     fun onForwardSelected(messagemap: HashMap<*, *>?)
     fun onViewReadReceipts(messagemap: HashMap<*, *>?)
     fun onEditHistorySelected(messagemap: HashMap<*, *>?)
     fun onForkSelected(messagemap: HashMap<*, *>?)
     fun onThreadSelected(messagemap: HashMap<*, *>?)
     fun openThreadChatWindow(messagemap: HashMap<*, *>?)
     fun onMessageActionSelected(messagemap: HashMap<*, *>?)
     fun onMessagePermalinkSelected(messagemap: HashMap<*, *>?)
}
