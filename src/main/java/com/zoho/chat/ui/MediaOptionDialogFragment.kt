/*
 * Presents media actions for one MediaGalleryData item in a bottom sheet. The dialog is forced to
 * the expanded state when shown. The view holds a RecyclerView, and onViewCreated fills it through
 * a MediaBottomSheetAdapter built from the user, the item and the click listener.
 * setOnMediaClickListener must run before the view is created, because the adapter and layout
 * manager read the listener and activity only at that point.
 */
package com.zoho.chat.ui

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.chat.R
import com.zoho.chat.chatactions.adapter.MediaBottomSheetAdapter
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.entities.MediaGalleryData

class MediaOptionDialogFragment(private var cliqUser: CliqUser?,private var obj: MediaGalleryData) : BottomSheetDialogFragment(){

    private var activity: Activity? = null
    private var mediaClickListener: OnMediaClickListener? = null

    private lateinit var mediaActionsAdapter: MediaBottomSheetAdapter
    private lateinit var actionsRecyclerView: RecyclerView

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Expand the bottom sheet fully once it is shown
        dialog.setOnShowListener { dialog1 ->
            try {
                val d = dialog1 as BottomSheetDialog
                // The Material library hosts the sheet content in design_bottom_sheet. If it is
                // not found, the sheet keeps its default state.
                val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    // Without this, the sheet opens at its peek height, so lower actions may start
                    // off-screen.
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bottomsheetmedia, container, false) as ViewGroup
        actionsRecyclerView = view.findViewById(R.id.media_actions_list)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter captures the listener's current value. Later changes to mediaClickListener
        // do not reach it.
        mediaActionsAdapter = MediaBottomSheetAdapter(cliqUser,requireContext(),obj,mediaClickListener)
        actionsRecyclerView.setLayoutManager(LinearLayoutManager(activity))
        actionsRecyclerView.setAdapter(mediaActionsAdapter)
    }

    /**
     * Both values are read only in onViewCreated, so calling this after the view exists changes
     * neither the adapter nor the layout manager.
     */
    fun setOnMediaClickListener(act: Activity?, mediaClickListener: OnMediaClickListener?) {
        this.activity = act
        this.mediaClickListener = mediaClickListener
    }

    /**
     * The host implements this to receive the action the user picks. Each callback carries the
     * message identifiers, star type, link or data item that the action needs.
     */
    interface OnMediaClickListener {
        fun onForwardSelected(msguid: String)
        fun onStarSelected(pkid:String, msgid:String, startype:Int)
        fun onSaveToLocalSelected(data: MediaGalleryData)
        fun onShareExternal(data: MediaGalleryData)
        fun onContentSelected(data: MediaGalleryData)
        fun onCopyLinkSelected(link:String?)
    }

}
