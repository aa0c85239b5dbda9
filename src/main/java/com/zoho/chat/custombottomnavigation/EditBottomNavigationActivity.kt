/*
 * Drives a screen for editing the bottom navigation tabs. A reorderable RecyclerView of items is
 * shown next to a live preview in a bottom navigation bar, and both are fed from the list flow in
 * CustomNavigationViewModel. onCreate wires the adapter, the drag helper, the adapter delegate and
 * the save button, then collects the view model's list and pushes each emission into the adapter
 * and into setBottomNavMenuItems. Widgets picked in AddWidgetActivity come back through
 * onActivityResult and are handed to the view model, which emits a new list along the same path.
 * The allowAddWidgets flag is written by the tab-permission callbacks and read by the list
 * collector.
 */
package com.zoho.chat.custombottomnavigation

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.ActivityEditNavigationBinding
import com.zoho.chat.ui.BaseThemeActivity
import com.zoho.chat.ui.composables.getPlaceHolder
import com.zoho.chat.utils.DecorViewUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable

@StabilityInferred(parameters = 0)
class EditBottomNavigationActivity : BaseThemeActivity() {

    /**
     * Assigned in onCreate, so every method that touches views expects onCreate to have run first.
     */
    internal lateinit var binding: ActivityEditNavigationBinding
    /**
     * Resolved in onCreate from the "currentuser" extra and used for dialogs, image loading, fonts
     * and theming.
     */
    lateinit var cliqUser: CliqUser
    internal val viewModel: CustomNavigationViewModel by viewModels()
    /**
     * Starts as true, so a list collected before fetchAllowedTabs reports back already gets the
     * empty add slot.
     */
    internal var allowAddWidgets: Boolean = true

    /**
     * Maps a preview slot index to a fixed menu id. Any value other than 0 to 3, negatives
     * included, falls to nav_item_5; for example 4 and 7 both give nav_item_5.
     */
    private fun getNavIdFromPosition(position: Int): Int {
        return when (position) {
            0 -> R.id.nav_item_1
            1 -> R.id.nav_item_2
            2 -> R.id.nav_item_3
            3 -> R.id.nav_item_4
            else-> R.id.nav_item_5
        }

    }

    /**
     * Rebuilds the five-slot preview. Every slot is disabled and unchecked so the bar cannot be
     * tapped. Slots below the list size get an icon and title, and the rest are hidden; a list of
     * 3 shows slots 0 to 2 and hides 3 and 4.
     */
    internal fun setBottomNavMenuItems(navigationList: ArrayList<NavigationItem>) {
        val bottomNav = binding.bottomNav
        // Makes group 0 non-checkable, so no tab looks selected in the preview.
        bottomNav.menu.setGroupCheckable(0, false, true)

        for (position in 0 until 5) {
            try {
                val menuItem = bottomNav.menu.findItem(
                    CustomNavigationUtil.getNavigationIdByPosition(position)
                )
                menuItem.isEnabled = false
                menuItem.isChecked = false

                // Clears the tint on API 26 and above, so widget bitmaps keep their own colors; it
                // is repeated on each pass of the loop.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    binding.bottomNav.itemIconTintList = null
                }

                if (position < navigationList.size) {
                    val navigationId = getNavIdFromPosition(position)
                    bottomNav.menu.findItem(navigationId).isVisible = true
                    bottomNav.removeBadge(navigationId)
                    val navigationItemData = navigationList[position]
                    setNavigationIcon(menuItem, navigationItemData)
                    // A null title leaves whatever title the menu item already had.
                    navigationItemData.title?.let { menuItem.setTitle(it) }
                } else {
                    val navigationId = getNavIdFromPosition(position)
                    bottomNav.menu.findItem(navigationId).isVisible = false
                }
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }
        bottomNav.visibility = View.VISIBLE
    }

    /**
     * Each read runs a new query on zohocontacts_v2 with SCODE = "-6", ordered by DNAME. The
     * caller gets a fresh Cursor and is responsible for closing it.
     */
    val cursor: Cursor
        get() {
            return CursorUtility.INSTANCE.executeQuery(
                cliqUser, "zohocontacts_v2", null, "SCODE=?",
                arrayOf("-6"), null, null, "DNAME", null
            )
        }


    /**
     * Handles what AddWidgetActivity returns under request 132. Any result that carries data is
     * parsed here, whatever the request or result code.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            // The "tabs_added" extra is a serialized list of hashtables, each read here for
            // module_id, module and entity.
            val tabsData = HttpDataWraper.getObject(data.getStringExtra("tabs_added")) as ArrayList<Hashtable<String, String?>>
            if (tabsData.isNotEmpty()) {
                // A tab removed earlier in this session is put back as its original
                // NavigationItem, looked up by module id in removedItemTable, instead of being
                // rebuilt.
                val addedTab = viewModel.removedItemTable
                tabsData.forEach {
                    try {
                        val moduleId = ZCUtil.getString(it["module_id"])
                        if (addedTab.containsKey(moduleId)) {
                            val navigationItemData = addedTab[moduleId]
                            navigationItemData?.let { object_ -> viewModel.addNewItem(object_) }
                        } else {
                            // Only entries whose module is "widget" and that are unknown to
                            // removedItemTable create a new item; other modules are ignored.
                            if (ZCUtil.getString(it["module"]) == "widget") {
                                val entityString = it["entity"] as String
                                // The entity is itself serialized. The whole table is stored on
                                // the item, so setNavigationIcon can later read its name and
                                // photo_id.
                                val entityHashTable = HttpDataWraper.getObject(entityString) as Hashtable<String, Any>
                                val widgetName = ZCUtil.getString(entityHashTable["name"])
                                // The module id fills both id arguments, with an empty string when
                                // it is null, and the generic widget drawable serves as the icon.
                                val navigationItemData = NavigationItem(
                                    moduleId ?: "", moduleId ?: "", widgetName, R.drawable.bottom_nav_widget,
                                    true, entityHashTable, false, false, true
                                )
                                viewModel.addNewItem(navigationItemData)
                            }
                        }
                    } catch (e: Exception) {
                        // A malformed entry is logged and skipped, and the remaining entries are
                        // still processed.
                        Log.e("EditBottomNavigation", Log.getStackTraceString(e))
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // The save bar is visible only after the view model's showSave reported changes, so this
        // asks before discarding them. Discard finishes without setting a result, and cancel only
        // dismisses the dialog.
        if(binding.saveTabsParent.visibility == View.VISIBLE) {
            val builder = AlertDialog.Builder(this,ColorConstants.getTheme(cliqUser))
            builder.setTitle(getString(R.string.chat_reminder_edit_discard))
                    .setMessage(resources.getString(R.string.widget_discard_message))
                    .setPositiveButton(resources.getString(R.string.widget_discard), DialogInterface.OnClickListener { di, i ->
                        di.dismiss()
                        finish()
                    })
                    .setNegativeButton(
                            getString(R.string.cancel)
                    ) { di, _ -> di.dismiss() }
                    .create()

            // The chain above ends in its own create(), but only this second dialog is shown.
            val alertDialog = builder.create()
            alertDialog.show()
            // The buttons are styled after show(), because the dialog builds its buttons when it
            // is shown.
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ViewUtil.getAttributeColor(this, R.attr.text_Tertiary))
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ViewUtil.getAttributeColor(this, R.attr.system_android_red))
            ViewUtil.setFont(cliqUser,alertDialog,false)
        }
        else{
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // cliqUser must be set before the adapter is built and before refreshTheme runs.
        cliqUser = CommonUtil.getCurrentUser(this, intent.getStringExtra("currentuser"))
        setSupportActionBar(binding.toolbar)
        ViewUtil.setTypeFace(cliqUser, binding.toolbar)
        binding.toolbar.setTitleTextColor(ViewUtil.getAttributeColor(this, R.attr.text_Primary1))
        val navigationEditItemsAdapter = NavigationEditItemsAdapter(cliqUser,this)

        // Runs once the activity reaches STARTED. The collect at the end suspends for the life of
        // the flow, so it has to stay last in this block; code placed after it would not run.
        lifecycleScope.launchWhenStarted {


            // Both the one-shot callback and the LiveData observer keep the flag and the adapter's
            // add-widgets state in step.
            viewModel.fetchAllowedTabs { status ->
                allowAddWidgets = status
                navigationEditItemsAdapter.enableOrDisableAddWidgets(status)
            }

            viewModel.allowAddWidgets.observe(this@EditBottomNavigationActivity, {
                allowAddWidgets = it
                navigationEditItemsAdapter.enableOrDisableAddWidgets(it)
            })

            // Only ever shows the save bar; a false value does not hide it again.
            viewModel.showSave.observe(this@EditBottomNavigationActivity, {
                if(it)
                binding.saveTabsParent.visibility = View.VISIBLE
            })

            viewModel.navigationItemList.collect {
                // Copies the emitted list so the empty slot is never added to the view model's own
                // list.
                val moreItem = ArrayList<NavigationItem>().apply { addAll(it) }
                if(allowAddWidgets) {
                    // Five or fewer items get an empty trailing slot unless the last item already
                    // is one. For example, 4 tabs give 5 rows and 5 tabs give 6 rows, and the
                    // preview still gets 4 and 5 tabs after the filter below.
                    if(moreItem.size <= 5) {
                        val lastItem = moreItem.get(moreItem.size - 1).moduleName

                        // Append an empty slot so that more widgets can be added
                        if(lastItem!=NavigationItemType.MORE_EMPTY.moduleName) {
                            moreItem.add(NavigationItem(moduleName = NavigationItemType.MORE_EMPTY.moduleName, title = "", icon = null))
                        }
                    }
                }
                navigationEditItemsAdapter.updateItemList(moreItem)
                // The preview drops the empty slot, so it only shows real tabs.
                setBottomNavMenuItems(ArrayList(moreItem.filter { item -> item.moduleName != NavigationItemType.MORE_EMPTY.moduleName }))
            }

        }

        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = navigationEditItemsAdapter


        // The touch helper is built from a callback over the adapter, and drags start through the
        // delegate's startDrag.
        val itemTouchHelper = EditBottomNavigationTouchHelper(EditBottomNavigationTouchHelperCallback.getHelperInstance(navigationEditItemsAdapter))
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)

        navigationEditItemsAdapter.isReArrangeEnabled = true

        navigationEditItemsAdapter.navigationEditItemsDelegate = (object : NavigationEditItemsAdapter.NavigationEditItemsDelegate {
            override fun startDrag(viewHolder: RecyclerView.ViewHolder) {
                itemTouchHelper.startDrag(viewHolder)
            }
            // After the haptic tap, the view model removes the item and emits a new list through
            // the collector above.
            override fun itemRemoved(id:String) {
                window.decorView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                viewModel.removeItem(id)
            }

            override fun onListOrderChanged(itemList: ArrayList<NavigationItem>) {
                Handler().looper
                // Validates a copy, so later changes to the adapter's list cannot affect the
                // check. Any message is shown as a toast on the UI thread.
                val itemListCopy = ArrayList<NavigationItem>().apply { addAll(itemList) }
                viewModel.validateListOrder(this@EditBottomNavigationActivity, itemListCopy) { message ->
                    message?.let { runOnUiThread { ViewUtil.showToastMessage(this@EditBottomNavigationActivity, it) } }
                }
            }

            override fun addMoreWidgetsClicked() {
                // Sends the module names of the widgets already pinned as "pinned_widget_list",
                // and the removed widgets as "removed_widget_list" when that string is not null.
                val navList = viewModel.navigationItemList.value
                val widgetNameList = arrayListOf<String?>()
                navList.forEach {
                    if(it.isWidget)
                        widgetNameList.add(it.moduleName)
                }
                val intent = Intent(this@EditBottomNavigationActivity, AddWidgetActivity::class.java)
                intent.putExtra("pinned_widget_list", HttpDataWraper.getString(widgetNameList))

                var removedWidgetString = viewModel.removedWidgetListString()

                removedWidgetString?.let { intent.putExtra("removed_widget_list", it) }

                // Request 132 returns to onActivityResult.
                startActivityForResult(intent, 132)
            }
        })

        binding.saveTabsParent.setOnClickListener(View.OnClickListener {
            window.decorView.performHapticFeedback(
                HapticFeedbackConstants.KEYBOARD_TAP,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )

            // In saveTabs' completion callback, the screen returns RESULT_OK with is_tab_updated
            // set to true and closes.
            viewModel.saveTabs {
                val obj = Intent()
                obj.putExtra("is_tab_updated", true)
                setResult(Activity.RESULT_OK, obj)
                finish()
            }
        })
        // Calls the no-argument overload, which does the actual theming; the Boolean override is
        // empty.
        refreshTheme()
    }

    /**
     * Sets up the action bar as a close-icon edit screen and clears the menu so no action items
     * show. Any failure in this setup is swallowed.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        try {
            menu.clear()
            supportActionBar!!.setIcon(android.R.color.transparent)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.title = getString(R.string.edit_tabs)
            supportActionBar!!.setHomeAsUpIndicator(
                getDrawable(R.drawable.ic_close_black_24dp)
            )

            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowCustomEnabled(false)
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(true)
            supportActionBar!!.subtitle = null
            supportActionBar!!.setDisplayUseLogoEnabled(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        //noinspection SimplifiableIfStatement
        if (item.itemId == android.R.id.home) {

            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
    override fun onResume() {
        super.onResume()

    }
    override fun refreshTheme(isrecreate: Boolean){

    }

    /**
     * For widgets, the icon is loaded asynchronously from the entity's photo_id, and a missing
     * entity or photo_id leaves the current icon unchanged. Other items get their drawable tinted
     * with text_Quaternary.
     */
    fun setNavigationIcon(menuItem: MenuItem, navigationItemData: NavigationItem) {

        if (navigationItemData.isWidget) {
            val entity = navigationItemData.entity

            if (entity != null) {
                val widgetName = ZCUtil.getString(entity["name"])
                val widgetPhotoId = ZCUtil.getString(entity["photo_id"])

                if (widgetPhotoId == null || widgetPhotoId.isEmpty()) {
                    return
                } else {
                    val widgetURL = CliqImageUrls.get(8, widgetPhotoId)
                    // The placeholder is drawn from the widget name at size 46 in the user's app
                    // color.
                    val bottomNavPlaceHolder = getPlaceHolder(widgetName, 46, Color.parseColor(ColorConstants.getAppColor(cliqUser)))

                    CliqImageLoader.getImageResource(
                        this,
                        cliqUser,
                        widgetURL,
                        bottomNavPlaceHolder,
                        widgetPhotoId, true, true, object : RequestListener<Bitmap> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Bitmap>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning false lets the loader handle the failure its usual
                                // way.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Bitmap,
                                model: Any,
                                target: Target<Bitmap>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                val bitmap = resource
                                val drawable: Drawable = BitmapDrawable(bitmap)
                                // Wraps the bitmap and sets it on the UI thread. Returning false
                                // also lets the loader deliver the image to its own target.
                                runOnUiThread { menuItem.setIcon(drawable) }
                                return false
                            }
                        })
                }
            } else {
                return
            }
        } else {
            // Non-widget items must carry an icon, or this throws. When called from
            // setBottomNavMenuItems, that throw is caught by the per-slot try.
            navigationItemData.icon!!.let { iconId ->
                menuItem.setIcon(
                    ViewUtil.changeDrawableColor(
                        getDrawable(
                            iconId
                        ), ViewUtil.getAttributeColor(this, R.attr.text_Quaternary)
                    )
                )
            }
        }
    }

    /**
     * Applies the popup theme, the toolbar background and the status bar styling for cliqUser, and
     * swallows any failure.
     */
    fun refreshTheme() {
        try {
            ViewUtil.setPopupTheme(cliqUser,binding.toolbar)
            binding.toolbar.setBackgroundColor(ViewUtil.getAttributeColor(this, R.attr.surface_White1))

            DecorViewUtil.setStatusBar(this@EditBottomNavigationActivity, cliqUser, false, false)

        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

}
