/*
 * Shows the signed-in user's pin folders as a wrapping grid and lets the user open, edit and
 * create them. onCreate resolves the user from the "zuid" extra, themes the app bar and floating
 * button, and binds a PinAdapter to the view model's pin LiveData; an empty list closes the
 * screen. One isEditEnabled flag is shared by the toolbar navigation icon, the back key, the edit
 * menu item and long presses. Each of these paths flips the flag and swaps the toolbar icons, and
 * all but the long-press path also tell the adapter. Folder taps open PinDialogFragment, chat
 * picks open ChatActivity, and onResume opens the dialog for a folder flagged in PinLocalCache.
 */
package com.zoho.chat.chatview.pin.ui

import android.view.View
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.chat.R
import com.zoho.chat.adapter.PinAdapter
import com.zoho.chat.chatview.pin.interfaces.PinDialogClickListener
import com.zoho.chat.chatview.pin.interfaces.PinRemoveListener
import com.zoho.chat.chatview.pin.ui.fragment.PinDialogFragment
import com.zoho.chat.chatview.pin.ui.fragment.PinSelectedListener
import com.zoho.chat.chatview.pin.util.PinUiUtils
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.chat.chatview.ui.ForwardActivity
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.BaseThemeActivity
import com.zoho.chat.utils.DecorViewUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.pin.datasource.local.PinLocalCache
import com.zoho.cliq.chatclient.pin.domain.Pin
import com.zoho.cliq.chatclient.utils.CommonUtil

class PinsActivity : BaseThemeActivity(), PinDialogClickListener, PinSelectedListener, PinRemoveListener {

    /**
     * Obtained through viewModels(), so the same instance is kept across configuration changes of
     * this activity.
     */
    val pinViewModel: PinViewModel by viewModels()
    private lateinit var fabCreateFolder: FloatingActionButton
    private lateinit var toolbar: Toolbar
    /**
     * Edit mode, read by changeIconsInToolbar and passed on to the adapter and the folder dialog.
     */
    private var isEditEnabled: Boolean = false
    /**
     * Null until onCreateOptionsMenu runs, so icon swaps made before that skip the edit menu item.
     */
    private var menu: Menu? = null
    private lateinit var pinAdapter: PinAdapter
    private lateinit var cliqUser: CliqUser
    private var pinList: List<Pin>? = null

    companion object {
        /** The toolbar's navigation icon: leaves edit mode first, and only outside it closes the screen. */
        @JvmStatic
        fun onPinsViewClick(activity: PinsActivity, view: View?) {
            if (activity.isEditEnabled) {
                // Same order as onBackPressed: flip the flag, then redraw the icons, then update
                // the adapter so its rows match the toolbar.
                activity.isEditEnabled = !activity.isEditEnabled
                activity.changeIconsInToolbar()
                activity.pinAdapter.updateEditEnableState(activity.isEditEnabled)
            } else {
                activity.finish()
            }
        }

        /** New folder: opens the chat picker (ForwardActivity type 3) for an empty folder id. */
        @JvmStatic
        fun onPinsActionClick(activity: PinsActivity, view: View?) {
            val bundle = Bundle()
            bundle.putInt("type", 3)
            bundle.putString("pin_category_id", "")
            val intent = Intent(activity, ForwardActivity::class.java)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }

        /**
         * Bundle key under which the current edit state is passed to PinDialogFragment.
         */
        const val IS_EDIT_PIN_ENABLED = "edit_pin"
        /**
         * Pin cell width in dp, used to work out how many pins fit in one row.
         */
        const val PIN_SIZE_IN_DP = 104
    }

    private fun changeIconsInToolbar() {
        // In edit mode the back arrow and done icons replace close and edit, and the new-folder
        // button is hidden; leaving edit mode restores all three.
        if (isEditEnabled) {
            toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_24dp)
            menu?.findItem(R.id.menu_pin_edit)?.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_done_24dp))
            hideFab()
        } else {
            toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_close_black_24dp)
            menu?.findItem(R.id.menu_pin_edit)?.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_edit_black_24dp))
            showFab()
        }
    }

    private fun hideFab() {
        return fabCreateFolder.hide()
    }

    private fun setCreateNewFolderOnClick(fabCreateNewFolder: FloatingActionButton) {
        // Clicks go through PinsClickListener with code 1, while the toolbar navigation uses code
        // 0.
        fabCreateNewFolder.setOnClickListener(PinsClickListener(this, 1))
    }


    private fun showFab() {
        fabCreateFolder.show()
    }

    override fun onBackPressed() {
        // Back first leaves edit mode, and only outside it does the default back handling run.
        if (isEditEnabled) {
            isEditEnabled = !isEditEnabled
            changeIconsInToolbar()
            pinAdapter.updateEditEnableState(isEditEnabled)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pin)

        // The zuid extra selects which user the screen belongs to, and the same extra is forwarded
        // to the folder dialog.
        val zuid = intent.extras?.getString("zuid")
        cliqUser = (CommonUtil.getCurrentUser(this, zuid))

        val appBar = findViewById<AppBarLayout>(R.id.pin_appbar)

        fabCreateFolder = findViewById(R.id.fab_create_new_folder)
        // The button's fill follows the user's app color, while its icon tint and the app bar
        // background follow the theme below.
        fabCreateFolder.backgroundTintList = ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        // Starts the view model's pin loading before the observer below is attached; LiveData
        // still delivers its latest value to that observer.
        pinViewModel.observePins()
        if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
            DecorViewUtil.setStatusBar(this, cliqUser,true,false)
            appBar.setBackgroundColor(ContextCompat.getColor(this,android.R.color.background_dark))
            fabCreateFolder.imageTintList = ColorStateList.valueOf(
                    resources.getColor(
                            R.color
                                    .text_PrimaryWhite_Dark
                    )
            )
        } else {
            DecorViewUtil.setStatusBar(this, cliqUser,false,false)
            appBar.setBackgroundColor(ContextCompat.getColor(this,android.R.color.background_light))
            fabCreateFolder.imageTintList = ColorStateList.valueOf(
                    resources.getColor(
                            R.color
                                    .text_PrimaryWhite
                    )
            )
        }
        setCreateNewFolderOnClick(fabCreateFolder)
        toolbar = findViewById(R.id.pin_toolbar)
        ViewUtil.setTypeFace(cliqUser, toolbar)
        setSupportActionBar(toolbar)
        // Starts with an empty list, which the observer below fills.
        pinAdapter = PinAdapter(emptyList(), cliqUser, this, this, true, this)

        pinViewModel.pinLiveData.observe(this) {
            // Free slots left in the last row of pins
            val spaceFillingMargin: Int
            if (!it.isNullOrEmpty()) {
                // Integer division: for example, a 1080 px wide screen with 104 dp at 312 px gives
                // 3 pins per row.
                val numberOfPinsPerRow = (DeviceConfig.getDeviceWidth() /
                        ViewUtil.dpToPx(PIN_SIZE_IN_DP))
                val pinRemaining = (it.size.mod(numberOfPinsPerRow))
                spaceFillingMargin = when (pinRemaining) {
                    // With 3 per row, 8 pins leave 2 in the last row, so the margin is 3 − 2 = 1;
                    // 7 or 9 pins give a remainder of 1 or 0 and no margin.
                    1, 0 -> 0
                    else -> (numberOfPinsPerRow - pinRemaining)
                }
            } else {
                // With no pins there is nothing to show, so the screen closes, but the adapter is
                // still given the empty list.
                finish()
                spaceFillingMargin = 0
            }
            pinList = it
            pinAdapter.updateList(it, spaceFillingMargin)
        }

        val recyclerView = findViewById<RecyclerView>(R.id.fragment_pin_list)
        // A flexbox layout manager wraps pins into rows, which is why the per-row count is
        // computed from the screen width.
        val flexboxLayoutManager = PinUiUtils.getFlexboxLayoutManager(this)
        recyclerView.layoutManager = flexboxLayoutManager
        recyclerView.adapter = pinAdapter

        toolbar.setNavigationOnClickListener(PinsClickListener(this, 0))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Kept so changeIconsInToolbar can swap the edit item's icon later.
        this.menu = menu
        menuInflater.inflate(R.menu.menu_my_pins, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_pin_edit) {
            // The edit item toggles edit mode both ways, and the return value still comes from the
            // superclass.
            isEditEnabled = !isEditEnabled
            changeIconsInToolbar()
            pinAdapter.updateEditEnableState(isEditEnabled)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPinCategoryClick(pin: Pin) {
        val bundle = Bundle()
        bundle.putString("pin_category_id", pin.pinID)
        bundle.putString("zuid", intent.extras?.getString("zuid"))
        // The dialog opens in the same edit state as the grid and receives the folder's current
        // pin count.
        bundle.putBoolean(IS_EDIT_PIN_ENABLED, isEditEnabled)
        bundle.putInt("number_of_pins", pin.pinChatList.size)
        val pinDialogFragment = PinDialogFragment.getNewInstance()
        pinDialogFragment.arguments = bundle
        pinDialogFragment.show(supportFragmentManager, null)
    }

    override fun onPinSelected(chatID: String, chatTitle: String) {
        val intent = Intent(this, ChatActivity::class.java)
        val bundle = Bundle()
        bundle.putString("chid", chatID)
        bundle.putString("title", chatTitle)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // This screen only reads and clears these PinLocalCache values here.
        if (PinLocalCache.showDialogState) {
            val folderID = PinLocalCache.folderID
            if (!folderID.isNullOrEmpty()) {
                val bundle = Bundle()
                bundle.putString("zuid", cliqUser.zuid)
                bundle.putString("pin_category_id", folderID)
                bundle.putBoolean("is_new_folder", true)
                // A new folder opens straight in edit mode with zero pins.
                bundle.putBoolean(IS_EDIT_PIN_ENABLED, true)
                bundle.putInt("number_of_pins", 0)
                val pinDialogFragment = PinDialogFragment.getNewInstance()
                pinDialogFragment.arguments = bundle
                pinDialogFragment.show(supportFragmentManager, null)
                // Both values are cleared after showing so later resumes don't reopen the dialog;
                // if the id is null or empty, the flag stays set and is checked again on the next
                // resume.
                PinLocalCache.showDialogState = false
                PinLocalCache.folderID = null
            }
        }
    }

    override fun refreshTheme(isrecreate: Boolean) {
    }

    override fun removePin(chatID: String) {
        // The grid is redrawn only by the pin LiveData observer, not here.
        pinViewModel.removePin(chatID)
    }

    fun updateEditIconOnLongPress(isEditEnabled: Boolean) {
        // Sets edit mode and the toolbar icons without calling the adapter's
        // updateEditEnableState, unlike the other toggles.
        this.isEditEnabled = isEditEnabled
        changeIconsInToolbar()
    }

}
