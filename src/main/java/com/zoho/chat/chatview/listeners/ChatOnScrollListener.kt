/*
 * Forwards every scroll event of a chat RecyclerView to a ChatCommonListener and records details
 * of the first and last visible items. When the adapter's last item is visible and ChatCache's
 * loading flag is off, it checks SyncMessagesUtil, sets the flag, refreshes the adapter and starts
 * SyncMessages with that item's time. The shared flag blocks repeat requests.
 */
package com.zoho.chat.chatview.listeners

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.chatview.adapter.ChatMessageAdapter
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.ChatCache
import com.zoho.cliq.chatclient.utils.SyncMessages
import com.zoho.cliq.chatclient.utils.chat.SyncMessagesUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

class ChatOnScrollListener (var currentuser : CliqUser?, var chid : String?, var cache : ChatCache?, var listener : ChatCommonListener?, var isThreadChat:Boolean) : RecyclerView.OnScrollListener() {

    /**
     * The format is time_offset: a message time of 1000, with a list bottom of 2000 and a view
     * bottom of 1800, gives "1000_200".
     */
    var firstitemtime : String? = null
    var visibleitemcount = 0
    var totalItemCount = 0
    var lastvisibleitem = 0

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        listener?.onScrollStateChanged(newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        listener?.onChatScrolled(dy)
        // Forwarding to the listener happens first, so it still runs when there is no cache or
        // chat id.
        cache ?: return
        chid ?: return

        var layoutManager = recyclerView.getLayoutManager() as LinearLayoutManager?
        if (layoutManager != null) {
            totalItemCount = layoutManager.itemCount
            visibleitemcount = layoutManager.getChildCount()
            try {
                // -0x1 is -1, RecyclerView's NO_POSITION, which is returned when no item is
                // visible.
                if (layoutManager.findFirstVisibleItemPosition() !=
                    -0x1
                ) {
                    val firstVisibleView: View? = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition())
                    var itemtime = (recyclerView.adapter as ChatMessageAdapter?)?.getMessageTime(layoutManager.findFirstVisibleItemPosition()).toString()
                    // A null first view throws here, and the catch leaves firstitemtime as it was.
                    var d = recyclerView.bottom - firstVisibleView!!.bottom
                    firstitemtime = "${itemtime}_$d"
                }
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
            lastvisibleitem = layoutManager.findLastVisibleItemPosition()
        }
        // On an empty list, -1 equals 0 - 1, so this branch is entered and the position check
        // below stops it.
        if (lastvisibleitem == totalItemCount - 1) {
            if (!cache!!.istranscpritloadingonscroll()) {
                try {
                    var messageTime:Long
                    if(isThreadChat){
                        // Thread chats step back one item and keep the decrement in the field
                        // until the next scroll. From position 0 this gives -1, which the check
                        // below rejects.
                        lastvisibleitem--
                        messageTime = (recyclerView.adapter as ChatMessageAdapter).getMessageTime(lastvisibleitem)
                    }else{
                        messageTime = (recyclerView.adapter as ChatMessageAdapter).getMessageTime(lastvisibleitem)
                    }

                    if (messageTime > 0L && lastvisibleitem >= 0) {
                        val hasMore: Boolean = SyncMessagesUtil.hasMore(
                            currentuser,
                            chid,
                            messageTime
                        )
                        if (ChatServiceUtil.isNetworkAvailable() && hasMore) {
                            // Returns without setting the loading flag when no sync is available
                            // for this chat.
                            if (!SyncMessagesUtil.isAvailable(
                                    currentuser,
                                    chid
                                )
                            ) {
                                return
                            }
                            // The flag is set before the sync starts, so further scrolls skip this
                            // block until it is cleared.
                            cache?.setIstranscpritloadingonscroll(true)
                            (recyclerView.adapter as ChatMessageAdapter).notifyDataSetChanged()
                            SyncMessages(
                                currentuser,
                                chid,
                                null,
                                0,
                                messageTime,
                                0
                            ).start()
                        }
                    }
                } catch (e2: Exception) {
                    Log.e("ChatOnScrollListener", Log.getStackTraceString(e2))
                    // Clearing the flag on failure lets a later scroll retry.
                    cache?.setIstranscpritloadingonscroll(false)
                }
            }
        }
    }




}
