/*
 * Bundles up to six arguments and an integer kind into one View.OnClickListener, then on click
 * casts them back to concrete types and forwards them to one of four static handlers. The first
 * two constructors fix the kind (0 for the mention add handler, 2 for the actions screen). The
 * third takes any kind, covering 1 for the group call card and any other value for the redial
 * handler. Fields are read only in onClick, so the values stored must match the casts in the
 * chosen branch.
 */
package com.zoho.chat.chatview.adapter

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.chat.chatview.viewholder.BaseViewHolder
import com.zoho.chat.chatview.viewholder.GroupCallViewHolder
import com.zoho.chat.featurediscoveryutils.AnimationsUtils
import com.zoho.cliq.avlibrary.ui.VideocallActivityV2
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.domain.Chat
import java.io.Serializable
import java.util.Hashtable
import kotlin.jvm.internal.Ref

/**
 * Shared click listener; [kind] selects which handler receives the stored arguments.
 */
class ActionClickListener : View.OnClickListener {

    /**
     * Chooses the onClick branch: 0, 1 or 2, with any other value going to the redial handler.
     */
    val kind: Int
    /**
     * What each slot holds depends on kind; for kind 2, extras holds a String and holder holds a
     * sender String rather than a view holder.
     */
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?
    val extras: Serializable?
    val chatId: String?
    val holder: Any?

    constructor(
        adapter: ChatMessageAdapter?,
        tempLiveLocationView: ProgressBar?,
        sharelivelocationdialog: BottomSheetDialog?,
        attachinfo: Hashtable<*, *>?,
        messageid: String?,
        holder: BaseViewHolder?
    ) {
        this.kind = 0
        this.primary = adapter
        this.secondary = tempLiveLocationView
        this.tertiary = sharelivelocationdialog
        this.extras = attachinfo
        this.chatId = messageid
        this.holder = holder
    }

    /**
     * Argument order differs from field order here: ids goes to chatId, eminfo to extras and
     * sender to holder.
     */
    constructor(
        chat: Chat?,
        cliqUser: CliqUser?,
        appCompatActivity: AppCompatActivity?,
        ids: String?,
        eminfo: String?,
        sender: String?
    ) {
        this.kind = 2
        this.primary = chat
        this.secondary = cliqUser
        this.tertiary = appCompatActivity
        this.chatId = ids
        this.extras = eminfo
        this.holder = sender
    }

    /**
     * General form used for kind 1 and kinds above 2. Because holder is typed Serializable, for
     * kind 1 it has to be a Ref.ObjectRef<String>.
     */
    constructor(
        primary: Any?,
        chatId: String?,
        secondary: Any?,
        tertiary: Any?,
        extras: Serializable?,
        holder: Serializable?,
        kind: Int
    ) {
        this.kind = kind
        this.primary = primary
        this.chatId = chatId
        this.secondary = secondary
        this.tertiary = tertiary
        this.extras = extras
        this.holder = holder
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                ChatMessageAdapter.onMentionAddClick(
                    primary as ChatMessageAdapter?,
                    secondary as ProgressBar?,
                    tertiary as BottomSheetDialog?,
                    extras as Hashtable<*, *>?,
                    chatId,
                    holder as BaseViewHolder?,
                    v
                )
            }
            1 -> {
                // These casts are non-nullable, so a null primary, secondary or tertiary throws on
                // click.
                @Suppress("UNCHECKED_CAST")
                GroupCallViewHolder.onGroupCallCardClick(
                    primary as CliqUser,
                    chatId,
                    secondary as GroupCallViewHolder,
                    tertiary as AppCompatActivity,
                    extras as Hashtable<*, *>?,
                    holder as Ref.ObjectRef<String>,
                    v
                )
            }
            2 -> {
                AnimationsUtils.openActionsActivity(
                    primary as Chat?,
                    secondary as CliqUser?,
                    tertiary as AppCompatActivity?,
                    chatId,
                    extras as String?,
                    holder as String?,
                    v
                )
            }
            else -> {
                // Reached for every kind outside 0 to 2; secondary, tertiary, extras and holder
                // must all be Strings or null.
                VideocallActivityV2.onRedialMessageClicked(
                    primary as VideocallActivityV2?,
                    chatId,
                    secondary as String?,
                    tertiary as String?,
                    extras as String?,
                    holder as String?,
                    v
                )
            }
        }
    }
}
