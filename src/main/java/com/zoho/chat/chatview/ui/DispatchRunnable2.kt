/*
 * Wraps one of five static calls and its arguments in a Runnable so it can be posted and run
 * later: mode picks the call, and each branch casts the untyped stored fields back to what that
 * callee takes.
 */
package com.zoho.chat.chatview.ui

import com.zoho.chat.constants.ChatWindowActions
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.SearchView
import com.zoho.chat.databinding.ActivityVideoPlayerBinding
import kotlin.jvm.internal.Ref

/**
 * Each mode casts target, extra and data to different types. A mismatched argument throws
 * ClassCastException when run() executes, not at construction. Mode 2 casts target to the chosen ChatWindowActions.
 */
class DispatchRunnable2(val target : Any?, val mode : Int, val extra : Any?, val data : Any?) : Runnable {

    override fun run() {

        // Any mode outside 0 to 3, negatives included, falls through to the VideoPreviewActivity
        // branch.
        when(mode){

            0->{
                ChatActivity.runLoadMessageChunks(target as ChatActivity, extra as ChatActivity.CursorData, data as String)
            }
            1->{
                ForwardActivity.toggleSearchLoaderState(target as ProgressBar, extra as SearchView, data as ImageView)
            }
            2->{
                (extra as MoreOptionDialogFragment).handleClick(target as ChatWindowActions)
                (data as SearchView).clearFocus()
            }
            3->{
                NetworkDialogFragment.bindAppAccount(target as NetworkDialogFragment, data as String, extra as HashMap<*, *>)
            }
            else->{
                VideoPreviewActivity.renderCommentWithMentions(target as VideoPreviewActivity, extra as ActivityVideoPlayerBinding, data as Ref.ObjectRef<*>)
            }

        }
    }

    /**
     * Shortcut for mode 3 only; it takes data before extra, the reverse of the primary
     * constructor's order.
     */
    constructor(target : NetworkDialogFragment, data : String, extra : HashMap<*, *>) : this(target, 3, extra, data)

}
