/*
 * Routes clicks for forms, applets, widgets, calls, pins, calendar events, chat media, storage and
 * date-time dialogs through one View.OnClickListener class. The kind picks a static handler, and
 * the four stored arguments are cast to that handler's types only when a click arrives. Kinds 0 to
 * 10 are explicit, and any other value reaches the date-time OK handler. The secondary constructor
 * fixes kind 9 and its argument order for the media case.
 */
package com.zoho.chat.adapter

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.TimePicker

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.chat.applets.ui.AppletsActivity
import com.zoho.chat.appletsnew.FormsFragment
import com.zoho.chat.appletsnew.WidgetsActivity
import com.zoho.chat.appletsnew.WidgetsFragment
import com.zoho.chat.calls.ui.recyclerviewAdapter.CallDetails
import com.zoho.chat.calls.ui.recyclerviewAdapter.CallsRecyclerViewAdapter
import com.zoho.chat.chatview.pin.ui.adapter.PinBottomSheetViewHolder
import com.zoho.chat.chatview.viewholder.CalendarEventViewHolder
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.ui.settings.ChatsMediaAdapter
import com.zoho.chat.ui.settings.StorageUsageActivity
import com.zoho.chat.utils.DateTimeDialogUtils
import com.zoho.cliq.chatclient.calendar.EventNativeWidget
import com.zoho.cliq.chatclient.calls.domain.entities.CallsDataWithHeader
import com.zoho.cliq.chatclient.timezone.data.Timezone

import java.io.File

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

/**
 * Forwards a click to the handler selected by [kind], passing the four captured arguments.
 */
class MultiArgClickListener(
    val kind: Int,
    val arg1: Any,
    val arg2: Any,
    val arg3: Any,
    val arg4: Any
) : View.OnClickListener {

    /**
     * Stores mediaRef as arg4 and the view holder as arg3, the reverse of the parameter order.
     */
    constructor(chatMedia: ChatsMediaAdapter.ChatMedia, adapter: ChatsMediaAdapter, mediaRef: Ref.ObjectRef<*>, viewHolder: ChatsMediaAdapter.ViewHolder) : this(9, chatMedia, adapter, viewHolder, mediaRef)

    /**
     * A kind paired with arguments of other types throws ClassCastException here, not when the
     * listener is built.
     */
    override fun onClick(v: View) {
        when (kind) {
            // DoubleRef and ObjectRef are mutable boxes, so the handler reads whatever was written
            // into them after the listener was created.
            0 -> FormSearchLocationAdapter.onLocationClicked(arg1 as Ref.DoubleRef, arg2 as Ref.DoubleRef, arg3 as FormSearchLocationAdapter, arg4 as Ref.ObjectRef<String>, v)
            // arg1 goes through uncast, as it does for kinds 4 and 5.
            1 -> AppletsActivity.onConsentClick(arg1, arg2 as AppletsActivity, arg3 as String, arg4 as String, v)
            2 -> FormsFragment.onTimezoneFieldClick(arg1 as FormsFragment, arg2 as Array<String>, arg3 as Array<Timezone>, arg4 as FontTextView, v)
            3 -> FormsFragment.onTimezoneDialogClick(arg1 as Array<Timezone>, arg2 as Array<String>, arg3 as FontTextView, arg4 as Dialog, v)
            4 -> WidgetsActivity.requestConnectionPermission(arg1, arg2 as WidgetsActivity, arg3 as String, arg4 as String, v)
            5 -> WidgetsFragment.requestDreConnectionClick(arg1, arg2 as WidgetsFragment, arg3 as String, arg4 as String, v)
            6 -> CallsRecyclerViewAdapter.onCallDetailsClick(arg1 as CallDetails, arg2 as CallsRecyclerViewAdapter, arg3 as Context, arg4 as CallsDataWithHeader, v)
            7 -> PinBottomSheetViewHolder.onCategoryClick(arg1 as String, arg2 as PinBottomSheetViewHolder, arg3 as String, arg4 as String, v)
            8 -> CalendarEventViewHolder.onViewEventsClick(arg1 as String, arg2 as CalendarEventViewHolder, arg3 as EventNativeWidget, arg4 as String, v)
            // Passes arg4 before arg3 to undo the swap made by the secondary constructor. The
            // handler receives media, adapter, ref and holder in that order.
            9 -> ChatsMediaAdapter.onChatMediaClick(arg1 as ChatsMediaAdapter.ChatMedia, arg2 as ChatsMediaAdapter, arg4 as Ref.ObjectRef<*>, arg3 as ChatsMediaAdapter.ViewHolder, v)
            10 -> StorageUsageActivity.clearCacheAndDismiss(arg1 as StorageUsageActivity, arg2 as Array<File>, arg3 as Array<CheckBox>, arg4 as BottomSheetDialog, v)
            else -> DateTimeDialogUtils.onOkClicked(arg1 as DatePicker, arg2 as TimePicker, arg3 as Dialog, arg4 as Function1<*, *>, v)
        }
    }
}
