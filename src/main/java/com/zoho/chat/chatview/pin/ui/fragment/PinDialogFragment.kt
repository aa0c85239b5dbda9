/*
 * Shows one pin folder as a dialog. It reads the folder ID and flags from its arguments, then,
 * once the dialog is shown, sizes the grid from the window width and observes the folder from the
 * view model, filling a flexbox grid padded with empty slots to complete the last row. The header
 * switches between a title view and an edit field, and renames go through setNewPinName to the
 * view model, with a progress bar shown until the next folder update clears it. A scroll listener,
 * rebuilt on every update, shows a scroll-down button with a count of unread chats past the
 * visible area. On dismiss, an empty folder is removed or a new folder's typed name is saved;
 * deletePin sets doDeleteFolder so onDismiss skips both.
 */
package com.zoho.chat.chatview.pin.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.KeyEvent
import android.widget.TextView
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.chat.R
import com.zoho.chat.chatview.pin.interfaces.PinRemoveListener
import com.zoho.chat.chatview.pin.interfaces.PinReorderedListener
import com.zoho.chat.chatview.pin.ui.PinViewModel
import com.zoho.chat.chatview.pin.ui.PinsActivity
import com.zoho.chat.chatview.pin.ui.adapter.PinDialogAdapter
import com.zoho.chat.chatview.pin.ui.adapter.PinEditEnabledListener
import com.zoho.chat.chatview.pin.ui.adapter.PinsActionListener
import com.zoho.chat.chatview.pin.util.PinUiUtils
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.chat.chatview.ui.ChatEditText
import com.zoho.chat.chatview.ui.ForwardActivity
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.local.entities.pin.PinCategory
import com.zoho.cliq.chatclient.pin.domain.Chat
import com.zoho.cliq.chatclient.pin.domain.Pin
import com.zoho.cliq.chatclient.pin.domain.PinReOrder
import com.zoho.cliq.chatclient.pin.domain.PinTitleUpdate
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.PinDataHelper
import com.zoho.cliq.chatclient.utils.PinSuccessListener
import com.zoho.cliq.chatclient.utils.animojiutil.EmojiUniCodes
import com.zoho.cliq.chatclient.utils.parser.SmileyParser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The fragment is passed to PinDialogAdapter four times, as its selection, removal, reorder and
 * action/edit listener. The companion's static methods take the fragment as an argument and
 * forward to its private methods.
 */
class PinDialogFragment : DialogFragment(), PinSelectedListener, PinRemoveListener, PinReorderedListener, PinsActionListener, PinEditEnabledListener {
    /**
     * Inside PinsActivity this shares that activity's view model, so the dialog and the activity
     * see the same data. Elsewhere it gets a model scoped to this fragment. Being lazy, it only
     * calls requireActivity on first use, after attachment.
     */
    private val pinViewModel by lazy {
        requireActivity().run {
            if (this is PinsActivity) this.pinViewModel else ViewModelProvider(this@PinDialogFragment)[PinViewModel::class.java]
        }
    }
    private lateinit var fabCount: FontTextView
    internal lateinit var pinRecyclerView: RecyclerView
    /**
     * Comes from the arguments. An empty value skips observing the folder, which leaves the grid
     * empty.
     */
    private lateinit var pinCategoryID: String
    /**
     * Filled only by the folder-list observer at the end of onViewCreated. getPinAbove reads it,
     * so a rename needs that list to have arrived first.
     */
    private lateinit var pinCategoryList: List<PinCategory>
    private lateinit var pinDialogAdapter: PinDialogAdapter
    /**
     * Set on each non-null folder update. onPinAdd and showScrollToBottom read it without a check,
     * while onDismiss checks isInitialized first.
     */
    private lateinit var chatList: List<Chat>
    private lateinit var pinDialogHeader: View
    private lateinit var pinEditText: ChatEditText
    private lateinit var pinCloseTitle: ImageView
    private lateinit var pinProgressBar: ProgressBar
    private lateinit var pinTitle: FontTextView
    private lateinit var cliqUser: CliqUser
    /**
     * Set only by deletePin, so that onDismiss neither removes the folder a second time nor saves
     * a new name.
     */
    private var doDeleteFolder = false
    /**
     * Kept so each folder update can remove the previous scroll listener before adding its own,
     * leaving exactly one attached.
     */
    private var pinScrollListener: RecyclerView.OnScrollListener? = null
    companion object {
        /** The header (title) tapped outside editing: starts renaming. */
        @JvmStatic
        fun onPinContentClick(fragment: PinDialogFragment, pin: Pin, cliqUser: CliqUser, view: View?) {
            fragment.enablePinTitleEdit(pin, cliqUser)
        }

        /** The edit icon beside the title: starts renaming. */
        @JvmStatic
        fun onPinActionClick(fragment: PinDialogFragment, pin: Pin, cliqUser: CliqUser, view: View?) {
            fragment.enablePinTitleEdit(pin, cliqUser)
        }

        /** The edit icon after a rename closed: starts renaming again. */
        @JvmStatic
        fun onPinMenuClick(fragment: PinDialogFragment, pin: Pin, cliqUser: CliqUser, view: View?) {
            fragment.enablePinTitleEdit(pin, cliqUser)
        }

        /** The close icon while renaming: drops the edit. */
        @JvmStatic
        fun onPinCloseClick(fragment: PinDialogFragment, pin: Pin, cliqUser: CliqUser, view: View?) {
            // `!!` on the window token throws if the fragment's view is already gone.
            PinUiUtils.hideSoftKeyboard(fragment.requireActivity(), fragment.view?.windowToken!!)
            fragment.disablePinTitleEdit(pin, cliqUser)
        }

        /**
         * The text view and key event are ignored. Only the action ID reaches the new-folder
         * handler.
         */
        @JvmStatic
        fun onKeyboardDoneAction(fragment: PinDialogFragment, pin: Pin, cliqUser: CliqUser, textView: TextView?, actionId: Int, event: KeyEvent?): Boolean =
            fragment.onKeyboardDoneAction(pin, cliqUser, actionId)

        /**
         * Forwards the action ID to the rename handler. The text view and event are unused.
         */
        @JvmStatic
        fun onTitleEditorAction(fragment: PinDialogFragment, pin: Pin, cliqUser: CliqUser, textView: TextView?, actionId: Int, event: KeyEvent?): Boolean =
            fragment.onTitleEditorAction(pin, cliqUser, actionId)

        /** The scroll-down button: jumps to the last grid item (padding slots included). */
        @JvmStatic
        fun scrollToLastItem(fragment: PinDialogFragment, view: View?) {
            (fragment.pinRecyclerView.layoutManager as FlexboxLayoutManager)
                .scrollToPosition(fragment.pinDialogAdapter.itemCount - 1)
        }

        /** The header tapped while the folder shows: starts renaming. */
        @JvmStatic
        fun onEditPinClick(fragment: PinDialogFragment, pin: Pin, view: View?) {
            fragment.enablePinTitleEdit(pin, fragment.cliqUser)
        }

        const val PIN_CATEGORY_ID = "pin_category_id"
        const val IS_NEW_FOLDER = "is_new_folder"
        const val CHAT_LIST = "chatList"
        /**
         * onPinAdd refuses to add more only when the chat count equals this value exactly.
         */
        const val MAX_PIN_IN_FOLDER = 100
        const val NUMBER_OF_PINS = "number_of_pins"
        /**
         * Extra grid items added to the chat count, one normally and two in edit mode. Both the
         * empty-slot padding and the row count in setDeviceHeight use them.
         */
        const val DIALOG_ACTION_ADD_OFFSET = 1
        const val DIALOG_ACTION_EDIT_OFFSET = 2
        /**
         * Width of one grid cell in dp. The number of columns is the window width divided by this
         * in pixels, rounded down by integer division.
         */
        private const val PIN_SIZE_IN_DP = 100
        /**
         * Height of one grid row in dp, multiplied by the row count in setDeviceHeight.
         */
        private const val PIN_HEIGHT = 118
        /**
         * The list height limits in dp. Landscape uses the LAND variants, and the offset is
         * subtracted from the screen height when a folder needs more than the maximum.
         */
        private const val DIALOG_HEIGHT_OFFSET = 180
        private const val FOLDER_MIN_HEIGHT = 372
        private const val FOLDER_LAND_MIN_HEIGHT = 216
        private const val FOLDER_MAX_HEIGHT = 572
        private const val FOLDER_LAND_MAX_HEIGHT = 520
        private const val FOLDER_LAND_HEIGHT_OFFSET = 64
        /**
         * The caller must set the arguments bundle, since onViewCreated asserts it is non-null
         * when reading PIN_CATEGORY_ID.
         */
        fun getNewInstance(): PinDialogFragment = PinDialogFragment()
    }
    /**
     * Nullable because it is assigned from arguments?.getBoolean. The first folder update resets
     * it to false, so later updates show the normal title.
     */
    var isNewFolder:Boolean?=false
    /**
     * Set when a rename is sent with GO. The next non-null folder update hides the progress bar
     * and clears it.
     */
    var isPinTitleEdited = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_pin_dialog_folder, container, false)
        view.findViewById<View>(R.id.pin_dialog_header_parent).setBackgroundColor(ViewUtil.getAttributeColor(requireContext(), R.attr.surface_White3))
        view.findViewById<RecyclerView>(R.id.pin_dialog_list).setBackgroundColor(ViewUtil.getAttributeColor(requireContext(), R.attr.surface_White3))
        val window = dialog?.window
        // Only in portrait is the dialog pinned to the top of the screen, 60dp down. In landscape
        // the window keeps its default gravity.
        if(requireActivity().resources?.configuration?.orientation==Configuration.ORIENTATION_PORTRAIT) {

        window?.setGravity(Gravity.TOP)
        val params = window?.attributes
        params?.y = ViewUtil.dpToPx(60)
        window?.attributes = params
        }

        return view
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent window background lets the layout's own backgrounds shape the dialog.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val arguments = arguments
        // A missing key gives "", but a missing arguments bundle makes `!!` throw.
        pinCategoryID = arguments?.getString(PIN_CATEGORY_ID, "")!!
        val zuid = arguments?.getString("zuid")
        val isEditEnabled = arguments?.getBoolean("edit_pin", false)
        isNewFolder = arguments?.getBoolean(IS_NEW_FOLDER, false)
        // getInt returns 0 when the key is absent, so the height is then based on the offset slots
        // alone.
        val numberOfPins = arguments?.getInt(NUMBER_OF_PINS)
        val button = view.findViewById<FloatingActionButton>(R.id.pin_dialog_fab)
        cliqUser = CommonUtil.getCurrentUser(context, zuid)
        // The adapter starts with no data. updateList fills it once the folder arrives, and only a
        // new folder passes its flag to the adapter.
        pinDialogAdapter = if (isNewFolder == true) {
            PinDialogAdapter(null, cliqUser, this, this, this, this, isEditEnabled ?: false,isNewFolder)
        } else {
            PinDialogAdapter(null, cliqUser, this, this, this, this, isEditEnabled ?: false)
        }
        pinDialogHeader = view.findViewById(R.id.pin_dialog_header_parent)
        pinEditText = view.findViewById(R.id.pin_dialog_title_edit)
        pinCloseTitle = view.findViewById(R.id.pin_close_title_edit)
        pinTitle = view.findViewById(R.id.pin_dialog_title)
        pinProgressBar = view.findViewById(R.id.pin_folder_progress_bar)
        fabCount = view.findViewById(R.id.pin_dialog_fab_count)
        // GO is the action both editor handlers check for. Other actions fall through to default
        // handling.
        pinEditText.imeOptions = EditorInfo.IME_ACTION_GO
        pinEditText.setRawInputType(InputType.TYPE_CLASS_TEXT)
        pinRecyclerView = view.findViewById(R.id.pin_dialog_list)
        pinRecyclerView.layoutManager =
            PinUiUtils.getFlexboxLayoutManager(pinRecyclerView.context)
        pinRecyclerView.adapter = pinDialogAdapter

        // The work waits until the dialog is shown because the decor view only has its width then.
        // With a zero width the column count would be 0, and the mod below would fail.
        dialog?.setOnShowListener {
            setDeviceHeight(isEditEnabled, numberOfPins!!)
            if (pinCategoryID.isNotEmpty()) {
                val pinFromFolder = pinViewModel.getPinFromFolder(pinCategoryID)
                // Observed with the view's lifecycle. Each emission rebuilds the grid, the header
                // and the scroll listener.
                pinFromFolder.observe(viewLifecycleOwner) { pin ->
                    try {
                        if (pin != null) {
                            val decorViewWidth =
                                dialog?.window?.decorView?.width
                            // For example, if dpToPx(100) is 300 px on a 1080 px window, there are
                            // 3 columns.
                            val columns =
                                decorViewWidth!! / ViewUtil.dpToPx(PIN_SIZE_IN_DP)
                            var pinlistSize = pin.pinChatList.size
                            // With 7 chats outside edit mode, this gives 8 items.
                            pinlistSize += if (isEditEnabled == true) DIALOG_ACTION_EDIT_OFFSET else DIALOG_ACTION_ADD_OFFSET
                            // Empty slots left in the last row of the grid
                            var columnNumbers = columns - pinlistSize.mod(columns)
                            // With 3 columns and 8 items, 8 mod 3 is 2, so 1 empty slot remains.
                            // With 9 items the mod is 0, which would give 3 slots, so a full last
                            // row is set to 0 here.
                            if (columnNumbers == columns) {
                                columnNumbers = 0
                            }
                            pinDialogAdapter.updateList(pin, columnNumbers)
                            chatList = pin.pinChatList
                            button.setOnClickListener(PinFragmentClickListener(this@PinDialogFragment, 0))
                            val emojiView = view.findViewById<FontTextView>(R.id.pin_dialog_emoji)
                            // For a new folder, the default title shows as the hint in an empty
                            // focused field. The keyboard's GO saves it through
                            // onKeyboardDoneAction, and the flag is cleared so later updates take
                            // the normal branch.
                            if(isNewFolder==true){
                                pinTitle.visibility=View.GONE
                                pinEditText.visibility = View.VISIBLE
                                pinEditText.hint = pin.pinTitle
                                pinEditText.requestFocus()
                                isNewFolder = false
                                hideEmojiTextView(emojiView)
                                setListenerToKeyBoard(pin, cliqUser)
                                PinUiUtils.showSoftKeyboard(requireActivity(), pinEditText)
                            }
                            else {
                                pin.emoji?.let { emoji ->
                                    emojiView.visibility = View.VISIBLE
                                    // For this format, the text after ':' has its "/#" prefix
                                    // removed and is prefixed with "0". Integer.decode then parses
                                    // it by its prefix rules. A string it can't parse throws, and
                                    // the catch below logs it, leaving the rest of this update
                                    // undone.
                                    if (emoji.startsWith("/#")) {
                                        val codePoint = "0" + emoji.substringAfter(":")
                                            .removePrefix("/#")
                                        val unicode = Integer.decode(codePoint)
                                        emojiView.text = EmojiUniCodes.getEmojiByUnicode(unicode)
                                    } else {
                                        emojiView.text = SmileyParser.getInstance()
                                            .addSmileySpans(emojiView, emoji, 0)
                                    }
                                    // The two leading spaces separate the title from the emoji.
                                    // This text is also what enablePinTitleEdit copies into the
                                    // edit field.
                                    pinTitle.text = "  ${pin.pinTitle}"
                                } ?: run {
                                    hideEmojiTextView(emojiView)
                                    pinTitle.text = pin.pinTitle
                                }
                            }
                            // This is the update that follows a GO rename, so the progress bar
                            // shown by onTitleEditorAction is swapped back for the icon.
                            if (isPinTitleEdited) {
                                hideProgressBar()
                                isPinTitleEdited = false
                            }
                            showHeaderEditIcon(pin, cliqUser)
                            // Until a rename closes, the header uses this delete-check listener.
                            // disablePinTitleEdit then replaces it with a
                            // PinDialogViewClickListener.
                            pinDialogHeader.setOnClickListener(PinDeleteCheckClickListener(this@PinDialogFragment, pin, 0))
                            pinScrollListener?.let { pinRecyclerView.removeOnScrollListener(it) }
                            pinScrollListener = object : RecyclerView.OnScrollListener() {
                                override fun onScrolled(
                                    recyclerView: RecyclerView, dx: Int, dy: Int
                                ) {
                                    super.onScrolled(recyclerView, dx, dy)
                                    // columnNumbers and pin are captured from this update, and the
                                    // listener is replaced when the next update arrives.
                                    button.visibility = updateFabVisibility(recyclerView, columnNumbers)
                                    if (button.visibility == View.VISIBLE) {
                                        val count = updateFabNotificationCount(
                                            recyclerView, columnNumbers, pin
                                        )
                                        if (count > 0) {
                                            fabCount.visibility = View.VISIBLE
                                            fabCount.text = count.toString()
                                        } else
                                            fabCount.visibility = View.GONE
                                    } else {
                                        fabCount.visibility = View.GONE
                                    }
                                }
                            }
                            pinRecyclerView.addOnScrollListener(pinScrollListener!!)
                        } else {
                            // A null folder means there is nothing to show, so the dialog closes,
                            // which runs onDismiss.
                            dismiss()
                        }
                    } catch (e: Exception) {
                        Log.e("PinDialogFragment", Log.getStackTraceString(e))
                    }
                }
            }
        }
        // Loads all pin folders. The observer below uses the fragment's lifecycle rather than the
        // view's, and keeps pinCategoryList for getPinAbove.
        pinViewModel.getPinFoldersList()
        val liveData = pinViewModel.liveData
        liveData.observe(this) {
            pinCategoryList = it
        }
    }

    /**
     * Sets the list height in dp as rows times PIN_HEIGHT, clamped to the limits. Portrait with 3
     * columns, outside edit mode: 10 pins give ceil(11/3) = 4 rows, or 472dp, which is kept. 2
     * pins give 118dp, raised to 372. With 20 pins in edit mode, ceil(22/3) = 8 rows is 944dp. On
     * a 700dp screen, 700 − 180 = 520 is smaller than 944, so 520 is used.
     */
    private fun setDeviceHeight(isEditPinEnabled: Boolean?, numOfPins: Int) {
        val isLandscape = requireActivity().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val decorViewWidth = dialog?.window?.decorView?.width
        val offset = if (isEditPinEnabled == true) DIALOG_ACTION_EDIT_OFFSET else DIALOG_ACTION_ADD_OFFSET
        val numOfColumnsEachRow = decorViewWidth!! / ViewUtil.dpToPx(PIN_SIZE_IN_DP)
        // The device height is read on the IO dispatcher. The result is applied on the UI thread,
        // and nothing is applied if the activity is gone.
        lifecycleScope.launch(Dispatchers.IO) {
            val deviceHeight = ViewUtil.pxToDp(DeviceConfig.getDeviceHeight())
            val reqHeight = (kotlin.math.ceil(((numOfPins + offset).toFloat()) / numOfColumnsEachRow).toInt()) * PIN_HEIGHT
            var desiredHeight = reqHeight
            val minHeight = if (isLandscape) FOLDER_LAND_MIN_HEIGHT else FOLDER_MIN_HEIGHT
            val maxHeight = if (isLandscape) FOLDER_LAND_MAX_HEIGHT else FOLDER_MAX_HEIGHT
            val heightOffset = if (isLandscape) FOLDER_LAND_HEIGHT_OFFSET else DIALOG_HEIGHT_OFFSET
            if (desiredHeight < minHeight) {
                desiredHeight = minHeight
            } else if (desiredHeight > maxHeight) {
                desiredHeight =
                    if ((deviceHeight - heightOffset) < desiredHeight)
                        (deviceHeight - heightOffset)
                    else maxHeight
            }
            activity?.runOnUiThread {
                val layoutParams = pinRecyclerView.layoutParams
                // The clamped dp value is converted to pixels for the layout params.
                layoutParams.height = PinUiUtils.getPixelsInDP(desiredHeight.toFloat(), requireView().resources)
                pinRecyclerView.layoutParams = layoutParams
            }
        }
    }

    /**
     * Shows the icon next to the title with listener code 1. enablePinTitleEdit and
     * disablePinTitleEdit later set codes 3 and 2 on the same icon.
     */
    private fun showHeaderEditIcon(pin: Pin, cliqUser: CliqUser) {
        pinCloseTitle.visibility = View.VISIBLE
        pinCloseTitle.setOnClickListener(PinDialogViewClickListener(this, pin, cliqUser, 1))
    }
    /**
     * The progress bar takes the icon's place while a rename is pending. hideProgressBar reverses
     * the swap.
     */
    internal fun showProgressBar() {
        pinCloseTitle.visibility = View.GONE
        pinProgressBar.visibility = View.VISIBLE
    }

    internal fun hideProgressBar() {
        pinCloseTitle.visibility = View.VISIBLE
        pinProgressBar.visibility = View.GONE
    }

    /**
     * Passes the folder ID and the IDs of the chats already in it to ForwardActivity, together
     * with the "type" extra that screen reads.
     */
    override fun onPinAdd() {
        if (chatList.size != MAX_PIN_IN_FOLDER) {
            val chats = ArrayList<String>()
            chatList.forEach { chats.add(it.chatID) }
            val bundle = Bundle()
            bundle.putInt("type", 3)
            bundle.putString(PIN_CATEGORY_ID, pinCategoryID)
            bundle.putStringArrayList(CHAT_LIST, chats)
            val openForwardIntent = Intent(context, ForwardActivity::class.java)
            openForwardIntent.putExtras(bundle)
            requireActivity().startActivity(openForwardIntent)
        } else {
            ViewUtil.showToastMessage(requireContext(), getString(R.string.pin_add_participants_limit), 0)
        }
    }

    override fun onPinReOrder(pinReOrder: PinReOrder, categoryID: String) {
        pinViewModel.reOrderPin(pinReOrder, categoryID)
    }

    override fun removePin(chatID: String) {
        pinViewModel.removePin(chatID)
    }

    override fun onPinEdit() {
    }

    /**
     * Hides the keyboard before opening the delete confirmation as a child dialog for the same
     * user.
     */
    override fun onPinDelete() {
        PinUiUtils.hideSoftKeyboard(requireActivity(), view?.windowToken!!)
        PinDeleteDialogFragment.getNewInstance(cliqUser.zuid).show(childFragmentManager, null)
    }

    /**
     * Opens the chat by its ID and title, using the "chid" and "title" extras.
     */
    override fun onPinSelected(chatID: String, chatTitle: String) {
        val openChatIntent = Intent(context, ChatActivity::class.java)
        val bundle = Bundle()
        bundle.putString("chid", chatID)
        bundle.putString("title", chatTitle)
        openChatIntent.putExtras(bundle)
        requireContext().startActivity(openChatIntent)
    }

    /**
     * Copies the displayed title, including the two leading spaces when an emoji is shown, into
     * the field with the cursor at the end. The icon becomes a close button (code 3), and editor
     * actions go to the rename handler (code 1).
     */
    private fun enablePinTitleEdit(pin: Pin, cliqUser: CliqUser) {
        val pinTitleTxt = pinTitle.text
        pinTitle.visibility = View.GONE
        pinEditText.visibility = View.VISIBLE
        pinCloseTitle.visibility = View.VISIBLE
        pinEditText.setText(pinTitleTxt)
        pinEditText.requestFocus()
        pinEditText.setSelection(pinTitleTxt.length)
        pinCloseTitle.setImageResource(R.drawable.ic_close_black_24dp)
        PinUiUtils.showSoftKeyboard(requireActivity(), pinEditText)
        pinEditText.setOnEditorActionListener(PinEditorActionListener(this, pin, cliqUser, 1))
        pinCloseTitle.setOnClickListener(PinDialogViewClickListener(this, pin, cliqUser, 3))
    }

    /** Editor action while renaming: an unchanged title just closes the editor; GO renames. */
    private fun onTitleEditorAction(pin: Pin, cliqUser: CliqUser, actionId: Int): Boolean {
        // The comparison uses the same displayed text that enablePinTitleEdit copied, so an
        // untouched field matches even with the emoji spacing.
        val savedPinTitle = pinTitle.text
        if (savedPinTitle == pinEditText.text.toString()) {
            PinUiUtils.hideSoftKeyboard(requireActivity(), view?.windowToken!!)
            disablePinTitleEdit(pin, cliqUser)
            return true
        }
        // Sets the flag before renaming so the resulting folder update hides the progress bar
        // again. Any other action returns false.
        return if (actionId == EditorInfo.IME_ACTION_GO) {
            isPinTitleEdited = true
            showProgressBar()
            setNewPinName(pin, cliqUser)
            PinUiUtils.hideSoftKeyboard(requireActivity(), view?.windowToken!!)
            disablePinTitleEdit(pin, cliqUser)
            true
        } else false
    }

    internal fun setListenerToKeyBoard(pin: Pin, cliqUser: CliqUser){
        pinEditText.setOnEditorActionListener(PinEditorActionListener(this, pin, cliqUser, 0))
    }

    /** GO on the new folder's name field saves the name and shows it as the title. */
    private fun onKeyboardDoneAction(pin: Pin, cliqUser: CliqUser, actionId: Int): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_GO) {
            setNewPinName(pin, cliqUser)
            PinUiUtils.hideSoftKeyboard(requireActivity(), view?.windowToken!!)
            val newName = pinEditText.text.toString()
            pinEditText.visibility = View.GONE
            pinTitle.visibility = View.VISIBLE
            pinTitle.text = newName
            true
        } else false
    }
    /**
     * Without an emoji, both title views get 16dp left and 15dp top and bottom padding, so they
     * line up at the start of the header.
     */
    internal fun hideEmojiTextView(emojiTextView: FontTextView) {
        emojiTextView.visibility = View.GONE
        pinTitle.setPadding(
            ViewUtil.dpToPx(16),
            ViewUtil.dpToPx(15),
            0,
            ViewUtil.dpToPx(15)
        )
        pinEditText.setPadding(
            ViewUtil.dpToPx(16),
            ViewUtil.dpToPx(15),
            0,
            ViewUtil.dpToPx(15)
        )
    }

    /**
     * Resets the icon (code 2) and the header (code 0) listeners. If the title view is empty, as
     * for a new folder never named, it shows the hint.
     */
    private fun disablePinTitleEdit(pin: Pin, cliqUser: CliqUser) {
        pinEditText.visibility = View.GONE
        pinTitle.visibility = View.VISIBLE
        pinCloseTitle.visibility = View.GONE
        pinCloseTitle.setOnClickListener(PinDialogViewClickListener(this, pin, cliqUser, 2))
        pinDialogHeader.setOnClickListener(PinDialogViewClickListener(this, pin, cliqUser, 0))
        if (pinTitle.text.isEmpty())
            pinTitle.text = pinEditText.hint
    }

    /**
     * Counts chats from the adjusted last visible index to the end that have unread messages. For
     * example, if the last visible position is 10 with 2 padding slots, chats from index 8 onward
     * are checked.
     */
    private fun updateFabNotificationCount(
        recyclerView: RecyclerView,
        columnNumbers: Int,
        pin: Pin
    ): Int {
        var count = 0
        val lastVisibleIndex = getLastVisiblePosition(recyclerView, columnNumbers)
        for (i in lastVisibleIndex until pin.pinChatList.size) {
            if (pin.pinChatList[i].unReadCount > 0)
                ++count
        }
        return count
    }

    private fun updateFabVisibility(
        recyclerView: RecyclerView,
        columnNumbers: Int
    ): Int {
        val lastVisibleItemPosition = getLastVisiblePosition(recyclerView, columnNumbers)
        return if (showScrollToBottom(lastVisibleItemPosition)) View.VISIBLE else View.GONE
    }

    /**
     * Returns false when the adjusted index is below 1. Otherwise it returns true while chats
     * remain past it: with 12 chats, index 8 shows the button and index 12 hides it.
     */
    private fun showScrollToBottom(lastVisibleItemPosition:Int): Boolean {
        return if (lastVisibleItemPosition >= 1) chatList.size > lastVisibleItemPosition else false
    }

    /**
     * The rename carries the new name, the stored last-modified time and the ID of the folder
     * after this one in pinCategoryList.
     */
    private fun setNewPinName(pin: Pin, cliqUser: CliqUser) {
        val newName = pinEditText.text.toString()
        val lastModifiedAt: Long = PinDataHelper.getPinLastModifiedTime(cliqUser)
        val pinAbove = getPinAbove(pin)
        val updatePinTitle = PinTitleUpdate(newName, null, lastModifiedAt, pinAbove)
        pinViewModel.renamePin(pin.pinID, updatePinTitle)
    }

    /**
     * Returns the next folder's ID, or "" for the last one. If the folder isn't found,
     * indexOfFirst gives -1, so the first entry's ID is returned, or "" when the list is empty,
     * because -1 then equals size − 1.
     */
    private fun getPinAbove(pin: Pin): String {
        val positionInList = pinCategoryList.indexOfFirst { iterator -> iterator.id == pin.pinID }
        return if (positionInList != pinCategoryList.size - 1) pinCategoryList[positionInList + 1].id else ""
    }

    /**
     * Subtracts the padding slot count from the layout manager's last visible position, so the
     * result can be negative.
     */
    private fun getLastVisiblePosition(rv: RecyclerView, columnNumbers: Int): Int {
        val layoutManager = rv.layoutManager
        return ((layoutManager as FlexboxLayoutManager).findLastVisibleItemPosition() - columnNumbers)
    }

    /**
     * Removes the folder when it holds no chats; for a new folder, saves the
     * typed name and shows a confirmation toast.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // deletePin has already requested removal and set this flag, so dismissing only closes the
        // dialog.
        if (doDeleteFolder) {
            super.onDismiss(dialog)
            return
        }
        val pinFolderTitle = pinTitle.text.toString()
        // If no folder update ever arrived, chatList stays uninitialized and this removal is
        // skipped. An empty folder is removed with the detach flag set to true.
        if(::chatList.isInitialized && chatList.isEmpty()){
            pinViewModel.pinCategoryToBeRemoved(pinCategoryID,true,successListener(pinFolderTitle,requireActivity()))
            super.onDismiss(dialog)
            return
        }
        // Reads the argument rather than isNewFolder, because the first folder update resets that
        // field.
        val requiredNewFolder = arguments?.getBoolean(IS_NEW_FOLDER)
        if (requiredNewFolder == true) {
            var folderName = pinTitle.text
            // A typed name is saved with no neighbouring folder ID, unlike setNewPinName.
            if (pinEditText.text?.isNotEmpty() == true) {
                folderName = pinEditText.text.toString()
                val lastModifiedAt: Long = PinDataHelper.getPinLastModifiedTime(cliqUser)
                val pinUpdate = PinTitleUpdate(folderName, null, lastModifiedAt, null)
                pinViewModel.renamePin(pinCategoryID, pinUpdate)
            }
            // With no typed name and an empty title, the folder counter is updated and the hint is
            // used as the name in the toast.
            if (folderName.isEmpty()){
                PinDataHelper.updatePinFolderCount(cliqUser)
                folderName = pinEditText.hint
            }
            ViewUtil.showToastMessage(requireContext(), "$folderName ${getString(R.string.pin_folder_update_toast)}", 0)
        }
        super.onDismiss(dialog)
    }

    /**
     * Removes this pin folder and dismisses the dialog.
     */

     fun deletePin(doDetachPins: Boolean) {
        // Must be set before dismiss() so that onDismiss returns early.
        doDeleteFolder = true
        val pinFolderTitle = pinTitle.text.toString()
         // An unnamed folder falls back to the hint text for the toast.
         val pinFolderTitleStr= pinFolderTitle.ifEmpty {
             (pinEditText.hint.toString())
         }
        pinViewModel.pinCategoryToBeRemoved(pinCategoryID, doDetachPins, successListener(pinFolderTitleStr,requireActivity()))
        dismiss()
    }

    /**
     * Holds the activity rather than the fragment, so the toast can still show after the dialog is
     * gone. The same deleted toast text is shown whatever requestSuccess is.
     */
    private fun successListener(pinFolderTitle: String, activity: Activity) =
        object : PinSuccessListener {
            override fun onPinActionSuccess(requestSuccess: Boolean) {
                ViewUtil.showToastMessage(activity, "$pinFolderTitle ${activity.getString(R.string.pin_folder_deleted_toast)}", 0)
            }
        }
    }
