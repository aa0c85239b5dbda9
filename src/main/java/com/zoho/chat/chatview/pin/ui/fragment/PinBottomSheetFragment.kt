/*
 * Builds the pin sheet in onViewCreated. The view first reads the user, the chat and whether it is
 * pinned, shows an empty list, and then asks PinViewModel for the folders; every emission replaces
 * the adapter. A tapped row calls onCategorySelected with an action string, which maps it to a
 * PinRepoUtil call or, for "new", to creating a folder through the view model. Results come back
 * through PinSuccessListener or createFolderLiveData. Each is posted to the main thread as a
 * PinFragmentDispatcher carrying a text or folder id and a code: 1 for success, 0 for failure and
 * 2 for a new folder.
 */
package com.zoho.chat.chatview.pin.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.chat.R
import com.zoho.chat.chatview.pin.interfaces.PinBottomSheetListener
import com.zoho.chat.chatview.pin.ui.PinViewModel
import com.zoho.chat.chatview.pin.ui.adapter.PinBottomSheetAdapter
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.PinSuccessListener
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.cliq.chatclient.utils.pin.PinRepoUtil
import kotlin.jvm.internal.Ref

/**
 * Sheet that pins the chat given in the "chid" argument: to the plain pins, into one of the pin
 * folders, or into a new folder made for it. For a chat that is already pinned the first row
 * unpins it and a folder row moves it there.
 */
class PinBottomSheetFragment : BottomSheetDialogFragment(), PinBottomSheetListener {

    /**
     * This is set in onViewCreated. onCategorySelected depends on it, and it is only reached from
     * rows that exist after that point.
     */
    private lateinit var cliqUser: CliqUser
    private var chid: String? = null
    /**
     * This is read once when the view is created. It chooses between moving and pinning for folder
     * rows, and the adapter also receives it.
     */
    private var isPin = false
    private val handler = Handler(Looper.getMainLooper())
    private var pinViewModel: PinViewModel? = null
    /**
     * LiveData hands its last value to a new observer at once. This flag lets the observer drop
     * that stale value and handle only the result of the folder creation it just asked for.
     */
    private var awaitingNewFolder = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.listactionbottomsheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val zuid = arguments?.getString("currentuser")
        // When no "currentuser" argument is given, the default current user is used.
        cliqUser = (if (zuid != null) CommonUtil.getCurrentUser(requireContext(), zuid) else CommonUtil.getCurrentUser())
        chid = arguments?.getString("chid")
        isPin = ChatServiceUtil.isChatPinned(cliqUser, chid)
        val list = view.findViewById<RecyclerView>(R.id.bottomsheetlist)
        list.layoutManager = LinearLayoutManager(requireContext())
        val viewModel = ViewModelProvider(this)[PinViewModel::class.java]
        pinViewModel = viewModel
        // Each folder list emitted builds a fresh adapter with the isPin value from creation time.
        viewModel.liveData.observe(viewLifecycleOwner) { categories ->
            list.adapter = PinBottomSheetAdapter(categories, this, isPin)
        }
        // The list is empty until the first emission arrives.
        list.adapter = PinBottomSheetAdapter(emptyList(), this, isPin)
        viewModel.getPinFoldersList()
    }

    override fun onCategorySelected(categoryID: String?, action: String, folderName: String?) {
        // Without a "chid" argument every action is ignored.
        val chatId = chid ?: return
        // An action string not listed here does nothing.
        when (action) {
            "remove_pin" -> PinRepoUtil.unPinChat(cliqUser, chatId, resultListener(getString(R.string.chat_action_unpin_success), 1))
            "default" -> PinRepoUtil.pinChat(cliqUser, chatId, resultListener(getString(R.string.chat_action_pin_success), 1), "default", false)
            "custom" -> {
                // A folder row needs a category id; without one nothing happens.
                val id = categoryID ?: return
                // The folder name comes first: "Work" gives "Work " followed by the update text.
                val toast = "$folderName ${getString(R.string.pin_folder_update_toast)}"
                // An already pinned chat is moved into the folder. Otherwise it is pinned straight
                // into that folder.
                if (isPin) {
                    PinRepoUtil.movePinToFolder(cliqUser, chatId, id, resultListener(toast, 1))
                } else {
                    PinRepoUtil.pinChat(cliqUser, chatId, resultListener(toast, 1), id, true)
                }
            }
            "new" -> {
                val viewModel = pinViewModel ?: return
                // Observers from earlier "new" taps are removed first, so only one of them can
                // post a result.
                viewModel.createFolderLiveData.removeObservers(viewLifecycleOwner)
                viewModel.createFolderLiveData.observe(viewLifecycleOwner) { newCategoryID ->
                    if (!awaitingNewFolder) return@observe
                    awaitingNewFolder = false
                    // A null id from the view model means creation failed, so the failure text is
                    // posted with code 0.
                    if (newCategoryID != null) {
                        handler.post(PinFragmentDispatcher(this, newCategoryID, 2))
                    } else {
                        handler.post(PinFragmentDispatcher(this, getString(R.string.chat_msg_pin_failed_toast), 0))
                    }
                }
                // The flag is set after observe has delivered any stale value, and before the
                // request. The result of this request is therefore the one that gets handled.
                awaitingNewFolder = true
                viewModel.createPinFolder(listOf(chatId))
            }
        }
    }

    /** Server reply of a pin action arrives off the main thread; the sheet is updated on it. */
    private fun resultListener(successText: String, successAction: Int) = object : PinSuccessListener {
        override fun onPinActionSuccess(requestSuccess: Boolean) {
            // On failure the fragment's context is needed for the text. If the fragment is
            // detached nothing is posted.
            if (requestSuccess) {
                handler.post(PinFragmentDispatcher(this@PinBottomSheetFragment, successText, successAction))
            } else {
                val failText = context?.getString(R.string.chat_msg_pin_failed_toast) ?: return
                handler.post(PinFragmentDispatcher(this@PinBottomSheetFragment, failText, 0))
            }
        }
    }

    internal fun hideProgress() {
        // Only the rows laid out at the moment are visited. Rows without the folder spinner are
        // skipped, and when there is no view nothing happens.
        view?.findViewById<RecyclerView>(R.id.bottomsheetlist)?.let { list ->
            for (i in 0 until list.childCount) {
                list.getChildAt(i).findViewById<ProgressBar>(R.id.btm_add_to_folder_progress)?.visibility = View.GONE
            }
        }
    }
}

/** A pin action failed: the new-folder spinner stops and the message is shown; the sheet stays. */
internal fun switchOffAndShowFolderToast(fragment: PinBottomSheetFragment, message: String) {
    fragment.hideProgress()
    fragment.context?.let { ViewUtil.showToastMessage(it, message) }
}

/** A pin action succeeded: the message is shown and the sheet closes. */
internal fun dismissAndShowFolderToast(fragment: PinBottomSheetFragment, message: String) {
    fragment.context?.let { ViewUtil.showToastMessage(it, message) }
    // The sheet is only dismissed while it is attached. dismissAllowingStateLoss also works after
    // the state has been saved.
    if (fragment.isAdded) fragment.dismissAllowingStateLoss()
}

/** The folder made for this chat (categoryID) exists and holds the chat: the sheet closes. */
internal fun handleCategorySelected(fragment: PinBottomSheetFragment, categoryID: String) {
    // The generic pin success text is shown, not the folder update text.
    fragment.context?.let { ViewUtil.showToastMessage(it, it.getString(R.string.chat_action_pin_success)) }
    if (fragment.isAdded) fragment.dismissAllowingStateLoss()
}

/** Sets the folder dialog's list to height.element px. */
internal fun updateRecyclerHeight(fragment: PinDialogFragment, height: Ref.IntRef) {
    val layoutParams = fragment.pinRecyclerView.layoutParams
    layoutParams.height = height.element
    // The params are assigned back so that the list lays itself out again at the new height.
    fragment.pinRecyclerView.layoutParams = layoutParams
}
