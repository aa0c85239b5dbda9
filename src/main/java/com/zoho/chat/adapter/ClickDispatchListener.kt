/*
 * Routes clicks from several adapters and view holders through one View.OnClickListener class. The
 * kind set at construction picks the static handler, and the two stored arguments are cast to that
 * handler's types only when a click arrives. Kinds 0 to 6 each name a handler, and any other value
 * goes to the chat-selected handler. A kind paired with arguments of other types throws
 * ClassCastException on click.
 */
package com.zoho.chat.adapter

import android.view.View

import com.zoho.chat.chatview.pin.interfaces.PinRemoveListener
import com.zoho.chat.chatview.pin.ui.fragment.PinSelectedListener
import com.zoho.chat.constants.ChatListActions
import com.zoho.cliq.chatclient.models.FeedBackAttachment
import com.zoho.cliq.chatclient.pin.domain.Chat
import com.zoho.cliq.chatclient.pin.domain.Pin

import kotlin.jvm.internal.Ref

/**
 * Forwards a click to the handler selected by [kind], passing the two captured arguments.
 */
class ClickDispatchListener(val arg1: Any, val arg2: Any, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> BottomSheetAdapter.onListActionClick(arg1 as BottomSheetAdapter, arg2 as ChatListActions, v)
            1 -> BottomSheetAdapter.onQuickReactionClick(arg1 as BottomSheetAdapter, arg2 as Ref.ObjectRef<String>, v)
            2 -> ChatsAdapter.onChatClicked(arg1 as ChatsAdapter<*>, arg2 as ChatsAdapter<*>.ChatViewHolder, v)
            3 -> DepartmentMembersAdapter.onMemberPhotoClick(arg1 as String, arg2 as DepartmentMembersAdapter, v)
            4 -> FeedBackAttAdapter.onCancelClicked(arg1 as FeedBackAttAdapter, arg2 as FeedBackAttachment, v)
            5 -> NetworkAdapter.onNetworkItemClick(arg1 as NetworkAdapter, arg2 as String, v)
            6 -> PinItemViewHolder.onPinRemoveClick(arg1 as PinRemoveListener, arg2 as Pin, v)
            else -> PinItemViewHolder.onChatSelectedClick(arg1 as PinSelectedListener, arg2 as Chat, v)
        }
    }
}
