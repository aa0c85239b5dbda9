/*
 * Shows how much disk space one user's chat caches take, lets the user delete chosen kinds of
 * cached files, and sets how long media is kept. onCreate starts handleCacheAttachments on a
 * worker thread. It measures five cache directories and passes the results to handleClearCache,
 * which builds a per-chat list and fills the screen on the UI thread. Tapping the clear-all row
 * opens a bottom sheet: loadCacheSizes totals each file kind off the UI thread, handleCheckBoxes
 * and handleClear keep the Clear button in step with the ticked boxes, and clearData deletes the
 * files and measures again. The retention choice is an int stored under "storemedia" in the user's
 * shared preferences.
 */
package com.zoho.chat.ui.settings

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.CommonChat
import com.zoho.cliq.chatclient.chats.domain.BotChat
import com.zoho.cliq.chatclient.chats.domain.ChannelChat
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FileUtil
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.ImageUtils
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import java.io.File

/**
 * Screen that lists cache sizes per chat and offers clearing by file kind; all size and delete
 * work runs on plain threads, and results come back through runOnUiThread.
 */
class StorageUsageActivity : BaseActivity() {

    /**
     * Set first thing in onCreate from the "currentuser" extra; every theme, preference and
     * cache-directory lookup below uses it, so nothing may touch it before that assignment.
     */
    lateinit var cliqUser: CliqUser

    /**
     * Assigned only inside the worker thread of handleCacheAttachments. loadCacheSizes and
     * clearData compare directories against it to choose the activity's own size and delete rules,
     * so they must not run before that thread has set it, or the lateinit read throws.
     */
    private lateinit var filesDirectory: File
    private var scrollstorageusagetransparentview: RelativeLayout? = null
    private var storageusagetitle: FontTextView? = null
    private var storemediaparent: RelativeLayout? = null
    private var storeMediaTime: FontTextView? = null
    private var clearallcachetitle: FontTextView? = null
    private var clearallcachedesc: FontTextView? = null
    private var clearallparent: RelativeLayout?=null
    private var nodatafoundtext: FontTextView? = null
    private var overallmedia: FontTextView? = null
    private var clearall: FontTextView? = null
    private var clearallcacheloadingparent: LinearLayout? =null
    private var clearallcachecontentparent: LinearLayout? =null
    private var clearallcacheemptyparent: LinearLayout? =null
    private var recyclerviewparent: LinearLayout? =null
    private var chatsmedia: FontTextView? = null
    private var chatsmediarecyclerview: RecyclerView? = null
    /**
     * Created once in onCreate and attached before any data exists; handleClearCache later hands
     * it the sorted per-chat list through changeDataSet.
     */
    private var chatsMediaAdapter: ChatsMediaAdapter? = null

    /**
     * Indexed by the stored StoreMediaTypes value, so its order must stay FOREVER, TWO_DAYS,
     * ONE_WEEK, ONE_MONTH to match 0 to 3.
     */
    private val storeMediaText = intArrayOf(R.string.chat_settings_storageusage_storemedia_forever,R.string.chat_settings_storageusage_storemedia_two_days,R.string.chat_settings_storageusage_storemedia_one_week,R.string.chat_settings_storageusage_storemedia_one_month)

    /**
     * Codes 0 to 4 double as positions in the sheet's checkbox array and in the size array built
     * in loadCacheSizes, and clearData turns a checkbox position straight into one of these codes,
     * so the three orders must stay aligned. ALL (5) is used only for measuring whole directories
     * and as a catch-all when deleting.
     */
    object FileTypes {
        const val IMAGE = 0
        const val VIDEO = 1
        const val AUDIO = 2
        const val FILE = 3
        const val OTHERS = 4
        const val ALL = 5
    }

    /**
     * Values saved under the "storemedia" preference key; they also index storeMediaText.
     */
    object StoreMediaTypes {
        const val FOREVER = 0
        const val TWO_DAYS = 1
        const val ONE_WEEK = 2
        const val ONE_MONTH = 3
    }

    /**
     * Clears any inflated items and resets the action bar to a plain up-navigation bar, then sets
     * the title through setNetworkStatus.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.clear()
        val actionBar = supportActionBar!!
        actionBar.setIcon(android.R.color.transparent)
        actionBar.setDisplayShowHomeEnabled(true)
        actionBar.setHomeButtonEnabled(true)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowCustomEnabled(false)
        actionBar.setHomeButtonEnabled(true)
        actionBar.setDisplayShowTitleEnabled(true)
        actionBar.subtitle = null
        actionBar.setDisplayUseLogoEnabled(false)
        setNetworkStatus()
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Here the override only sets the fixed screen title and shows no connection state.
     */
    override fun setNetworkStatus() {
        supportActionBar?.title = getString(R.string.chat_settings_storageusage_title)
    }

    override fun onBackPressed() {
        // Logged before super.onBackPressed, while the activity is still running.
        ActionsUtils.sourceAction(cliqUser, "Storage usage", "mainAction", "Back")

        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow finishes the activity directly rather than through
            // onBackPressed, so it records its own "Home" action instead of "Back".
            android.R.id.home -> {
                ActionsUtils.sourceAction(cliqUser, "Storage usage", "mainAction", "Home")
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private var toolBar: Toolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_storage_usage)
        // Must come before every other step, because the toolbar font, colours, adapter and cache
        // lookups all read cliqUser.
        cliqUser = CommonUtil.getCurrentUser(this, intent.extras?.getString("currentuser"))
        toolBar = findViewById(R.id.tool_bar)
        setSupportActionBar(toolBar)
        ViewUtil.setTypeFace(cliqUser, toolBar)
        scrollstorageusagetransparentview = findViewById(R.id.scrollstorageusagetransparentview)
        storageusagetitle = findViewById(R.id.storageusagetitle)
        storemediaparent = findViewById(R.id.storemediaparent)
        storeMediaTime = findViewById(R.id.storemedia_time)
        clearallcachetitle = findViewById(R.id.clearallcachetitle)
        clearallcachedesc = findViewById(R.id.clearallcachedesc)
        nodatafoundtext = findViewById(R.id.nodatafoundtext)
        clearallparent = findViewById(R.id.clearallparent)
        overallmedia = findViewById(R.id.overallmedia)
        clearall = findViewById(R.id.clearall)
        clearallcacheloadingparent = findViewById(R.id.clearallcacheloadingparent)
        // All four content areas start hidden; only the loading area is shown further down, just
        // before measuring starts, so the screen never shows stale or empty numbers.
        clearallcacheloadingparent?.setVisibility(View.GONE)
        clearallcachecontentparent = findViewById(R.id.clearallcachecontentparent)
        clearallcachecontentparent?.setVisibility(View.GONE)
        clearallcacheemptyparent = findViewById(R.id.clearallcacheemptyparent)
        clearallcacheemptyparent?.setVisibility(View.GONE)
        recyclerviewparent= findViewById(R.id.recyclerviewparent)
        recyclerviewparent?.setVisibility(View.GONE)
        chatsmedia = findViewById(R.id.chatsmedia)
        chatsmediarecyclerview = findViewById(R.id.chatsmediarecyclerview)

        ViewUtil.setFont(cliqUser,storageusagetitle,FontUtil.getTypeface("Roboto-Medium"))
        ViewUtil.setFont(cliqUser,clearallcachetitle,FontUtil.getTypeface("Roboto-Medium"))
        clearallcachedesc?.text = getString(R.string.chat_settings_storageusage_clearallcache_desc,getString(R.string.chat_app_full_name))
        nodatafoundtext?.text = getString(R.string.chat_settings_storageusage_nodatafound,getString(R.string.chat_app_full_name))
        ViewUtil.setFont(cliqUser,chatsmedia,FontUtil.getTypeface("Roboto-Medium"))
        storeMediaTime?.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        clearall?.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        // The adapter is attached empty here and receives its list only after the worker thread in
        // handleCacheAttachments finishes.
        chatsmediarecyclerview?.setLayoutManager(LinearLayoutManager(this))
        chatsMediaAdapter = ChatsMediaAdapter(cliqUser,this)
        chatsmediarecyclerview?.adapter = chatsMediaAdapter!!
        // Fills the retention label from the stored preference before the sheet that changes it
        // can be opened.
        handleStoreMediaText()
        clearallcacheloadingparent?.setVisibility(View.VISIBLE)
        handleCacheAttachments()
        storemediaparent?.setOnClickListener { showStoreMediaBottomSheet() }
        // Passing false applies toolbar and status-bar colours without restarting the activity.
        refreshTheme(false)
    }

    /**
     * Paints the toolbar and the transparent scroll header with the toolbar colour and the status
     * bar with the dark app colour; with isrecreate true it also restarts the activity so the rest
     * of the layout picks up the theme.
     */
    override fun refreshTheme(isrecreate: Boolean) {
        toolBar?.setBackgroundColor(android.graphics.Color.parseColor(ColorConstants.getToolBarColor(cliqUser)))
        scrollstorageusagetransparentview?.setBackgroundColor(android.graphics.Color.parseColor(ColorConstants.getToolBarColor(cliqUser)))
        val window: Window? = getWindow()
        window?.setStatusBarColor(android.graphics.Color.parseColor(ColorConstants.getDarkAppColor(cliqUser)))
        if (isrecreate) {
            recreate()
        }
    }

    /**
     * Runs from onCreate and again from clearData after a deletion. It measures the four
     * FileUtil-managed cache directories plus the files directory and reports them to
     * handleClearCache. Example: attachments 4 MB, URL 1 MB, temp 0, temp URL 0 and files 2 MB
     * give an overall 7 MB, and the 4 MB attachment size decides whether the per-chat list is
     * shown.
     */
    private fun handleCacheAttachments() {
        var thread = Thread {
            val attDir = ImageUtils.INSTANCE.fileCache.getAttachmentFilesDir(cliqUser)
            val urlDir = ImageUtils.INSTANCE.fileCache.getURLFilesDir(cliqUser)
            val tempDir = ImageUtils.INSTANCE.fileCache.getTempFilesDir(cliqUser)
            val tempUrlDir = ImageUtils.INSTANCE.fileCache.getTempURLFilesDir(cliqUser)
            // Setting the shared field here is what lets loadCacheSizes and clearData recognise
            // this directory later.
            filesDirectory = ImageUtils.INSTANCE.fileCache.getFilesDir(cliqUser)
            val attDirSize = FileUtil.getDirectorySize(attDir, FileTypes.ALL)
            val urlDirSize = FileUtil.getDirectorySize(urlDir, FileTypes.ALL)
            val tempDirSize = FileUtil.getDirectorySize(tempDir, FileTypes.ALL)
            val tempUrlDirSize = FileUtil.getDirectorySize(tempUrlDir, FileTypes.ALL)
            // The files directory goes through this activity's own getDirectorySize instead of
            // FileUtil's.
            val filesDirSize = getDirectorySize(filesDirectory, FileTypes.ALL)
            // This array is kept and later handed to the clear-all sheet, so clearing covers the
            // same five directories that were measured.
            val dirs = arrayOf(attDir, urlDir, tempDir, tempUrlDir, filesDirectory)
            handleClearCache(attDir, dirs, urlDirSize + attDirSize + tempDirSize + tempUrlDirSize + filesDirSize, attDirSize)
        }
        thread.start()
    }

    /**
     * Builds the clear-cache sheet on the calling thread, then measures each file kind on a new
     * thread. title is shown highlighted in the description when isClearAll is false.
     * curren_total_size is the size the caller already shows in textview, and textview is
     * rewritten if the fresh total differs. The sheet is only shown from loadCacheSizes, and only
     * when there is something to clear.
     */
    fun showClearCacheBottomSheet(files: Array<File>, title: String?, isClearAll: Boolean, curren_total_size: Long, textview: FontTextView?) {
        val dialog = BottomSheetDialog(this)
        val view = View.inflate(this, R.layout.dialog_storage_clearcache_bottomsheet, null)
        dialog.setContentView(view)
        // Once shown, the sheet is forced fully open so all five rows and both buttons are visible
        // at once.
        dialog.setOnShowListener { dialogInterface -> expandCacheBottomSheet(dialogInterface) }

        val dialog_storage_title = view.findViewById<FontTextView>(R.id.dialog_storage_title)
        ViewUtil.setFont(cliqUser, dialog_storage_title, FontUtil.getTypeface("Roboto-Medium"))
        val dialog_storage_desc = view.findViewById<FontTextView>(R.id.dialog_storage_desc)
        val dialog_storage_clear = view.findViewById<FontTextView>(R.id.dialog_storage_clear)
        ViewUtil.setFont(cliqUser, dialog_storage_clear, FontUtil.getTypeface("Roboto-Medium"))
        dialog_storage_clear.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        val dialog_storage_cancel = view.findViewById<FontTextView>(R.id.dialog_storage_cancel)
        ViewUtil.setFont(cliqUser, dialog_storage_cancel, FontUtil.getTypeface("Roboto-Medium"))

        val dialog_storage_img_parent = view.findViewById<RelativeLayout>(R.id.dialog_storage_img_parent)
        val dialog_storage_img_filesize = view.findViewById<FontTextView>(R.id.dialog_storage_img_filesize)
        val dialog_storage_img_checkbox = view.findViewById<CheckBox>(R.id.dialog_storage_img_checkbox)
        // Each checkbox gets its own selector, so checked and unchecked icons follow the app
        // colour.
        dialog_storage_img_checkbox.buttonDrawable = makeSelector()
        dialog_storage_img_checkbox.requestLayout()
        val dialog_storage_vid_parent = view.findViewById<RelativeLayout>(R.id.dialog_storage_vid_parent)
        val dialog_storage_vid_filesize = view.findViewById<FontTextView>(R.id.dialog_storage_vid_filesize)
        val dialog_storage_vid_checkbox = view.findViewById<CheckBox>(R.id.dialog_storage_vid_checkbox)
        dialog_storage_vid_checkbox.buttonDrawable = makeSelector()
        val dialog_storage_aud_parent = view.findViewById<RelativeLayout>(R.id.dialog_storage_aud_parent)
        val dialog_storage_aud_filesize = view.findViewById<FontTextView>(R.id.dialog_storage_aud_filesize)
        val dialog_storage_aud_checkbox = view.findViewById<CheckBox>(R.id.dialog_storage_aud_checkbox)
        dialog_storage_aud_checkbox.buttonDrawable = makeSelector()
        val dialog_storage_files_parent = view.findViewById<RelativeLayout>(R.id.dialog_storage_files_parent)
        val dialog_storage_files_filesize = view.findViewById<FontTextView>(R.id.dialog_storage_files_filesize)
        val dialog_storage_files_checkbox = view.findViewById<CheckBox>(R.id.dialog_storage_files_checkbox)
        dialog_storage_files_checkbox.buttonDrawable = makeSelector()
        val dialog_storage_others_parent = view.findViewById<RelativeLayout>(R.id.dialog_storage_others_parent)
        val dialog_storage_others_filesize = view.findViewById<FontTextView>(R.id.dialog_storage_others_filesize)
        val dialog_storage_others_checkbox = view.findViewById<CheckBox>(R.id.dialog_storage_others_checkbox)
        dialog_storage_others_checkbox.buttonDrawable = makeSelector()

        val activity = this
        Thread {
            loadCacheSizes(
                files, activity,
                dialog_storage_img_parent, dialog_storage_img_filesize, dialog_storage_img_checkbox,
                dialog_storage_vid_parent, dialog_storage_vid_filesize, dialog_storage_vid_checkbox,
                dialog_storage_aud_parent, dialog_storage_aud_filesize, dialog_storage_aud_checkbox,
                dialog_storage_files_parent, dialog_storage_files_filesize, dialog_storage_files_checkbox,
                dialog_storage_others_parent, dialog_storage_others_filesize, dialog_storage_others_checkbox,
                dialog_storage_clear,
                dialog_storage_cancel,
                isClearAll, dialog_storage_title, dialog_storage_desc, title, dialog, curren_total_size, textview
            )
        }.start()
    }

    /**
     * Runs on a worker thread. It sums every file kind across all given directories, then on the
     * UI thread shows a row only for kinds with bytes, ticks those rows, wires the checkboxes to
     * the Clear button and shows the sheet. btn is the name placed in the description when
     * isAllApps is false.
     */
    private fun loadCacheSizes(
        attachmentFilesDirectories: Array<File>, activity: StorageUsageActivity,
        dialog_storage_img_parent: RelativeLayout, dialog_storage_img_filesize: FontTextView, dialog_storage_img_checkbox: CheckBox,
        dialog_storage_vid_parent: RelativeLayout, dialog_storage_vid_filesize: FontTextView, dialog_storage_vid_checkbox: CheckBox,
        dialog_storage_aud_parent: RelativeLayout, dialog_storage_aud_filesize: FontTextView, dialog_storage_aud_checkbox: CheckBox,
        dialog_storage_files_parent: RelativeLayout, dialog_storage_files_filesize: FontTextView, dialog_storage_files_checkbox: CheckBox,
        dialog_storage_others_parent: RelativeLayout, dialog_storage_others_filesize: FontTextView, dialog_storage_others_checkbox: CheckBox,
        dialog_storage_clear: FontTextView,
        dialog_storage_cancel: FontTextView,
        isAllApps: Boolean, dialog_storage_title: FontTextView, dialog_storage_desc: FontTextView, btn: String?, dialog: BottomSheetDialog, curren_total_size: Long, textview: FontTextView?
    ) {
        var dir_image_size = 0L
        var dir_video_size = 0L
        var dir_audio_size = 0L
        var dir_file_size = 0L
        var dir_others_size = 0L

        // Sizes add up across directories per kind. Example: 3 MB of images in attachments plus 1
        // MB in the files directory give a 4 MB image row.
        for (attachmentFilesDirectory in attachmentFilesDirectories) {
            // The app's own files directory is measured with this activity's type rules
            if (attachmentFilesDirectory == activity.filesDirectory) {
                dir_image_size += activity.getDirectorySize(attachmentFilesDirectory, FileTypes.IMAGE)
                dir_video_size += activity.getDirectorySize(attachmentFilesDirectory, FileTypes.VIDEO)
                dir_audio_size += activity.getDirectorySize(attachmentFilesDirectory, FileTypes.AUDIO)
                dir_file_size += activity.getDirectorySize(attachmentFilesDirectory, FileTypes.FILE)
                dir_others_size += activity.getDirectorySize(attachmentFilesDirectory, FileTypes.OTHERS)
            } else {
                dir_image_size += FileUtil.getDirectorySize(attachmentFilesDirectory, FileTypes.IMAGE)
                dir_video_size += FileUtil.getDirectorySize(attachmentFilesDirectory, FileTypes.VIDEO)
                dir_audio_size += FileUtil.getDirectorySize(attachmentFilesDirectory, FileTypes.AUDIO)
                dir_file_size += FileUtil.getDirectorySize(attachmentFilesDirectory, FileTypes.FILE)
                dir_others_size += FileUtil.getDirectorySize(attachmentFilesDirectory, FileTypes.OTHERS)
            }


        }

        // Order is image, video, audio, file, others, the same as FileTypes 0 to 4 and as the boxs
        // array built below, because handleCheckBoxes zeroes entries by checkbox position.
        val dir_size: Array<Long> = arrayOf(dir_image_size, dir_video_size, dir_audio_size, dir_file_size, dir_others_size)

        activity.runOnUiThread {
            // A kind with no bytes is hidden and left unticked, so it adds nothing to the Clear
            // total and is never passed on for deletion.
            if (dir_image_size > 0L) {
                dialog_storage_img_parent.visibility = View.VISIBLE
                dialog_storage_img_filesize.text = FileUtil.readableFileSize(dir_image_size)
                dialog_storage_img_checkbox.isChecked = true
            } else {
                dialog_storage_img_parent.visibility = View.GONE
                dialog_storage_img_checkbox.isChecked = false
            }
            if (dir_video_size > 0L) {
                dialog_storage_vid_parent.visibility = View.VISIBLE
                dialog_storage_vid_filesize.text = FileUtil.readableFileSize(dir_video_size)
                dialog_storage_vid_checkbox.isChecked = true
            } else {
                dialog_storage_vid_parent.visibility = View.GONE
                dialog_storage_vid_checkbox.isChecked = false
            }
            if (dir_audio_size > 0L) {
                dialog_storage_aud_parent.visibility = View.VISIBLE
                dialog_storage_aud_filesize.text = FileUtil.readableFileSize(dir_audio_size)
                dialog_storage_aud_checkbox.isChecked = true
            } else {
                dialog_storage_aud_parent.visibility = View.GONE
                dialog_storage_aud_checkbox.isChecked = false
            }
            if (dir_file_size > 0L) {
                dialog_storage_files_parent.visibility = View.VISIBLE
                dialog_storage_files_filesize.text = FileUtil.readableFileSize(dir_file_size)
                dialog_storage_files_checkbox.isChecked = true
            } else {
                dialog_storage_files_parent.visibility = View.GONE
                dialog_storage_files_checkbox.isChecked = false
            }
            if (dir_others_size > 0L) {
                dialog_storage_others_parent.visibility = View.VISIBLE
                dialog_storage_others_filesize.text = FileUtil.readableFileSize(dir_others_size)
                dialog_storage_others_checkbox.isChecked = true
            } else {
                dialog_storage_others_parent.visibility = View.GONE
                dialog_storage_others_checkbox.isChecked = false
            }

            // Positions in this array become FileTypes codes in clearData, so the order must match
            // dir_size.
            val boxs = arrayOf(
                dialog_storage_img_checkbox, dialog_storage_vid_checkbox, dialog_storage_aud_checkbox,
                dialog_storage_files_checkbox, dialog_storage_others_checkbox
            )
            // Listeners are attached only after the initial ticks above, so that setup does not
            // trigger a recount; from here on each tick change recomputes the Clear label.
            dialog_storage_img_checkbox.setOnCheckedChangeListener { _, _ -> activity.handleCheckBoxes(boxs, dir_size, dialog_storage_clear) }
            dialog_storage_vid_checkbox.setOnCheckedChangeListener { _, _ -> activity.handleCheckBoxes(boxs, dir_size, dialog_storage_clear) }
            dialog_storage_aud_checkbox.setOnCheckedChangeListener { _, _ -> activity.handleCheckBoxes(boxs, dir_size, dialog_storage_clear) }
            dialog_storage_files_checkbox.setOnCheckedChangeListener { _, _ -> activity.handleCheckBoxes(boxs, dir_size, dialog_storage_clear) }
            dialog_storage_others_checkbox.setOnCheckedChangeListener { _, _ -> activity.handleCheckBoxes(boxs, dir_size, dialog_storage_clear) }
            // Tapping a whole row flips its checkbox, which then fires the checkbox listener
            // above.
            dialog_storage_img_parent.setOnClickListener { dialog_storage_img_checkbox.isChecked = !dialog_storage_img_checkbox.isChecked }
            dialog_storage_vid_parent.setOnClickListener { dialog_storage_vid_checkbox.isChecked = !dialog_storage_vid_checkbox.isChecked }
            dialog_storage_aud_parent.setOnClickListener { dialog_storage_aud_checkbox.isChecked = !dialog_storage_aud_checkbox.isChecked }
            dialog_storage_files_parent.setOnClickListener { dialog_storage_files_checkbox.isChecked = !dialog_storage_files_checkbox.isChecked }
            dialog_storage_others_parent.setOnClickListener { dialog_storage_others_checkbox.isChecked = !dialog_storage_others_checkbox.isChecked }

            // Gives the starting total with every non-empty kind ticked, for example 2 MB images
            // plus 512 KB audio gives 2.5 MB on the button.
            val total_size = activity.handleClear(dialog_storage_clear, dir_size)
            // With nothing to clear, no listeners are set and the sheet is never shown.
            if (total_size > 0L) {
                dialog_storage_clear.setOnClickListener {
                    // Deletion reads the checkbox states at the moment of the tap, not at the
                    // moment the sheet opened.
                    activity.clearData(attachmentFilesDirectories, boxs)
                    dialog.dismiss()
                }
                dialog_storage_cancel.setOnClickListener { dialog.dismiss() }
                if (isAllApps) {
                    dialog_storage_title.text = activity.getString(R.string.chat_settings_storageusage_clearalldatatitle)
                    dialog_storage_desc.text = activity.getString(R.string.chat_settings_storageusage_clearalldatadesc)
                } else {
                    dialog_storage_title.text = activity.getString(R.string.chat_settings_storageusage_cleardatatitle)
                    // The description is start text, then the highlighted name in spaces, then end
                    // text; start and end mark only the name for the title-text colour.
                    val builder = SpannableStringBuilder()
                    builder.append(activity.getString(R.string.chat_settings_storageusage_cleardatadesc_start))
                    val start = builder.length
                    builder.append(" $btn ")
                    val end = builder.length
                    builder.setSpan(ForegroundColorSpan(ViewUtil.getAttributeColor(activity, R.attr.chat_titletextview)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.append(activity.getString(R.string.chat_settings_storageusage_cleardatadesc_end))
                    dialog_storage_desc.text = builder
                }
                dialog.show()
                // Files may have changed since the screen was filled. Example: the overview said 7
                // MB but the kinds now add up to 6 MB, so the caller's label changes to 6 MB. With
                // clear-all the label keeps its "overall" wording.
                if (total_size != curren_total_size) {
                    val size = FileUtil.readableFileSize(total_size)
                    if (isAllApps) {
                        textview?.text = activity.getString(R.string.chat_settings_storageusage_clearallcache_overallmedia, size)
                    } else {
                        textview?.text = size
                    }
                }
            }
        }
    }

    /**
     * Returns a two-state checkbox icon. The checked icon is tinted with the app colour and the
     * unchecked one with the chat_consents_uncheck attribute colour.
     */
    fun makeSelector(): StateListDrawable {
        val res = StateListDrawable()
        val colorfilter = PorterDuff.Mode.SRC_ATOP
        val checked = AppCompatResources.getDrawable(this, R.drawable.ic_checkbox_check)
        if (checked != null) {
            checked.colorFilter = PorterDuffColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), colorfilter)
        }
        val unchecked = AppCompatResources.getDrawable(this, R.drawable.ic_checkbox_uncheck)
        if (unchecked != null) {
            unchecked.colorFilter = PorterDuffColorFilter(ViewUtil.getAttributeColor(this, R.attr.chat_consents_uncheck), colorfilter)
        }
        // A StateListDrawable uses the first entry that matches, and the empty state set matches
        // every state, so the checked entry has to be added first.
        res.addState(intArrayOf(android.R.attr.state_checked), checked)
        res.addState(intArrayOf(), unchecked)
        return res
    }


    /**
     * Works on a copy of the sizes so the sheet's original array stays intact. Every unticked
     * position is zeroed before summing: unticking images in [2 MB, 0, 512 KB, 0, 0] leaves 512 KB
     * on the button.
     */
    private fun handleCheckBoxes(
        boxs: Array<CheckBox>,
        ls: Array<Long>, dialog_storage_clear: FontTextView
    ) {
        try {
            val processed_ls: Array<Long> = ls.clone()
         for(index in boxs.indices){
             if (!boxs[index].isChecked) {
                 processed_ls[index] = 0
             }

         }

            handleClear(
                dialog_storage_clear,
                processed_ls
            )
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Adds up the given sizes and returns the total. On the UI thread it labels the Clear button
     * with that total and enables it, or greys it to half opacity and disables it when the total
     * is zero. When it is already called on the UI thread, the update runs at once.
     */
    private fun handleClear(
        dialog_storage_clear: FontTextView,
        ls: Array<Long>
    ): Long {
        var total_size = 0L
        for(size in ls) {
            total_size += size
        }
        runOnUiThread {
            if (total_size > 0L) {
                dialog_storage_clear.text = getString(R.string.chat_settings_storageusage_clear_all, FileUtil.readableFileSize(total_size))
                dialog_storage_clear.alpha = 1.0f
                dialog_storage_clear.isEnabled = true
                dialog_storage_clear.isClickable = true
            } else {
                dialog_storage_clear.text = getString(R.string.applock_clear)
                dialog_storage_clear.alpha = 0.5f
                dialog_storage_clear.isEnabled = false
                dialog_storage_clear.isClickable = false
            }
        }
        return total_size
    }

    /**
     * Turns each ticked checkbox into its position (0 to 4, read as a FileTypes code). It deletes
     * those kinds from every directory on a worker thread, shows a toast, then calls
     * handleCacheAttachments to measure and redraw the screen. The list never contains ALL,
     * because the sheet has only five boxes.
     */
    private fun clearData(
        chatDir: Array<File>,
        boxs: Array<CheckBox>
    ) {
        ActionsUtils.sourceMainAction(cliqUser, "Storage usage", "Clear")
        val fileTypesToDelete = ArrayList<Int>()
        for (checkBox in boxs) {
            if (checkBox.isChecked) {
                val index = boxs.indexOf(checkBox)
                fileTypesToDelete.add(index)
            }
        }
        var thread = Thread {
            for (dir in chatDir) {
                // The files directory uses this activity's own delete rules, which match how it
                // was measured in getDirectorySize.
                if (dir == filesDirectory) {
                    deleteDirectoryFiles(dir, fileTypesToDelete)
                } else {
                    FileUtil.deleteDirectoryFiles(dir, fileTypesToDelete)
                }
            }
            runOnUiThread {
                ViewUtil.showToastMessage(this, getString(R.string.chat_settings_storageusage_cleared_cache))
            }
            // Still on the worker thread, so the new measurement starts without waiting for the
            // toast.
            handleCacheAttachments()
        }
        thread.start()
    }

    /**
     * Runs on the worker thread from handleCacheAttachments. file is the attachments directory,
     * whose subfolders are named by chat id. total_size is the sum over all five directories, and
     * curren_total_size is the attachments size alone, which decides whether the per-chat list
     * appears. If anything throws, the remaining steps are skipped and the screen is left as it
     * was.
     */
    private fun handleClearCache(file: File, chatDir: Array<File>, total_size: Long, curren_total_size: Long) {
        try {
            if (total_size > 0L) {
                val total_cacheContent_size: String? = FileUtil.readableFileSize(total_size)

                var chatMediaList: MutableList<ChatsMediaAdapter.ChatMedia> = ArrayList()


                if (file.isDirectory) {
                    val directories = file.listFiles()
                    directories?.let {
                        for (dir in directories) {

                            // The folder name is used as the chat id for the lookup below.
                            val chat_id = dir.name
                            val mediaSize = FileUtil.getDirectorySize(dir, FileTypes.ALL)
                            val size = FileUtil.readableFileSize(mediaSize)
                            val chat = ChatServiceUtil.getChatObj(cliqUser, chat_id)
                            val chatname = chat?.title

                            // Folders whose chat is unknown, untitled or empty are deleted here
                            // rather than listed.
                            if (chat!=null) {
                                if (chatname.isNullOrEmpty() || mediaSize <= 0L) {
                                    dir.delete()
                                }
                                else {
                                    // The type checks run in this order and the first matching
                                    // branch decides. A CommonChat is listed only if it is not
                                    // deleted, a BotChat only if subscribed, and a ChannelChat
                                    // only if joined.
                                    if (chat is CommonChat) {
                                        if (chat.isDeleted == false) {
                                            // Points at the chat's own folder inside the
                                            // attachments directory, the same path as dir.
                                            val profileImage = File(file, chat_id)
                                            val chatsmedia = ChatsMediaAdapter.ChatMedia(chatname, mediaSize, size, chat, profileImage)
                                            chatMediaList.add(chatsmedia)

                                        }
                                    } else if (chat is BotChat) {
                                        if (chat.isSubscribed() == true) {
                                            val profileImage = File(file, chat_id)
                                            val chatsmedia = ChatsMediaAdapter.ChatMedia(chatname, mediaSize, size, chat, profileImage)
                                            chatMediaList.add(chatsmedia)

                                        }
                                    } else if (chat is ChannelChat) {
                                        if (chat.isJoined == true) {
                                            val profileImage = File(file, chat_id)
                                            val chatsmedia = ChatsMediaAdapter.ChatMedia(chatname, mediaSize, size, chat, profileImage)
                                            chatMediaList.add(chatsmedia)

                                        }
                                    }
                                }
                            } else {
                                dir.delete()
                            }
                        }
                    }

                    if(chatMediaList.isNotEmpty()){
                        // Largest chats come first, for example 5 MB, then 2 MB, then 300 KB.
                        chatMediaList=chatMediaList.sortedByDescending { it.mediaSize } as MutableList<ChatsMediaAdapter.ChatMedia>
                    }
                }

                runOnUiThread {
                    overallmedia?.text = getString(R.string.chat_settings_storageusage_clearallcache_overallmedia,total_cacheContent_size)
                    clearallcacheloadingparent?.setVisibility(View.GONE)
                    clearallcacheemptyparent?.setVisibility(View.GONE)
                    clearallcachecontentparent?.setVisibility(View.VISIBLE);
                    // Zero bytes in attachments hides the per-chat list even when other
                    // directories still hold data and the overall total is shown.
                    if(curren_total_size>0L) {
                        recyclerviewparent?.setVisibility(View.VISIBLE)
                        chatsMediaAdapter?.changeDataSet(chatMediaList)
                    }
                    else {
                        recyclerviewparent?.setVisibility(View.GONE)
                    }
                    // The clear-all sheet gets the same five directories and the overall total,
                    // and may rewrite overallmedia if the sizes have changed.
                    clearallparent?.setOnClickListener{
                        showClearCacheBottomSheet(chatDir, null, true, total_size,overallmedia)
                    }
                }
            } else {
                // Nothing cached anywhere: only the empty-state message is shown.
                runOnUiThread {
                    clearallcacheloadingparent?.setVisibility(View.GONE)
                    clearallcacheemptyparent?.setVisibility(View.VISIBLE)
                    clearallcachecontentparent?.setVisibility(View.GONE)
                    recyclerviewparent?.setVisibility(View.GONE)
                }
            }

        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Reads the stored retention choice, with ONE_MONTH as the default when none is saved, and
     * shows its label. The stored value has to be 0 to 3 to index storeMediaText.
     */
    private fun handleStoreMediaText() {
        var storemediafileprefarences = CommonUtil.getMySharedPreference(cliqUser.zuid)
        val type = storemediafileprefarences.getInt("storemedia", StoreMediaTypes.ONE_MONTH)
        storeMediaTime?.setText(getString(storeMediaText[type]))
    }

    /**
     * Adds up the lengths of the regular files directly inside f that match the given kind;
     * subfolders are not entered. Images, video and audio are matched by MIME prefix. A non-media
     * file with a non-empty extension counts as FILE and one without counts as OTHERS, so each
     * file falls into exactly one of the five kinds. An unknown type code or an unlistable
     * directory yields 0.
     */
    private fun getDirectorySize(f: File, type: Int): Long {
        var size: Long = 0

        fun isImage(mimeType: String?) = mimeType?.startsWith("image/") == true

        fun isVideo(mimeType: String?) = mimeType?.startsWith("video/") == true

        fun isAudio(mimeType: String?) = mimeType?.startsWith("audio/") == true


        fun isMedia(mimeType: String?) = isImage(mimeType) || isVideo(mimeType) || isAudio(mimeType)

        fun isFile(mimeType: String?, ext: String?) = !isMedia(mimeType) && !ext.isNullOrEmpty()

        fun isOthers(mimeType: String?, ext: String?) = !isMedia(mimeType) && ext.isNullOrEmpty()

        fun isAll(mimeType: String?, ext: String?) = true

        try {
            val files = f.listFiles()
            files?.let {
                for (file in files) {
                    if (file.isFile) {
                        val mimeType = FileUtil.getMimeType(file)
                        val ext = ImageUtils.INSTANCE.getFileExtension(file.name)
                        val shouldCount = when (type) {
                            FileTypes.IMAGE -> isImage(mimeType)
                            FileTypes.VIDEO -> isVideo(mimeType)
                            FileTypes.AUDIO -> isAudio(mimeType)
                            FileTypes.FILE -> isFile(mimeType, ext)
                            FileTypes.OTHERS -> isOthers(mimeType, ext)
                            FileTypes.ALL -> isAll(mimeType, ext)
                            else -> false
                        }

                        if (shouldCount) {
                            size += file.length()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return size
    }

    private fun deleteDirectoryFiles(fileDirectory: File, fileTypesToDelete: ArrayList<Int>) {
        try {
            val files = fileDirectory.listFiles()
            files?.let {
                for (file in files) {
                    if (file.isFile) {

                        val mimeType = FileUtil.getMimeType(file)
                        val ext = ImageUtils.INSTANCE.getFileExtension(file.name)
                        // The same split as getDirectorySize, so a kind is deleted exactly where
                        // it was counted.
                        val isMedia = mimeType != null && (mimeType.startsWith("image/") || mimeType.startsWith("video/") || mimeType.startsWith("audio/"))
                        val isExt = ext != null && ext.isNotEmpty()
                        if (mimeType != null && mimeType.startsWith("image/") && (FileUtil.contains(fileTypesToDelete, FileTypes.IMAGE)||FileUtil.contains(fileTypesToDelete, FileTypes.ALL))) {
                            file.delete()

                        } else if (mimeType != null && mimeType.startsWith("video/") && (FileUtil.contains(fileTypesToDelete, FileTypes.VIDEO) ||FileUtil.contains(fileTypesToDelete, FileTypes.ALL))) {
                            file.delete()
                        } else if (mimeType != null && mimeType.startsWith("audio/") && (FileUtil.contains(fileTypesToDelete, FileTypes.AUDIO) ||FileUtil.contains(fileTypesToDelete, FileTypes.ALL))) {
                            file.delete()
                        } else if (!isMedia && isExt && (FileUtil.contains(fileTypesToDelete, FileTypes.FILE) ||FileUtil.contains(fileTypesToDelete, FileTypes.ALL))) {
                            file.delete()
                        } else if (!isMedia && !isExt && (FileUtil.contains(fileTypesToDelete, FileTypes.OTHERS) ||FileUtil.contains(fileTypesToDelete, FileTypes.ALL))) {
                            file.delete()
                        }else if (FileUtil.contains(fileTypesToDelete, FileTypes.ALL)) {
                            file.delete()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Opens the retention sheet. It clears all four radio buttons, ticks the one for the stored
     * value (ONE_MONTH when unset), and saves the tapped row's value before closing. The label on
     * the screen refreshes only through the dismiss listener.
     */
    private fun showStoreMediaBottomSheet() {
        val dialog = BottomSheetDialog(this)
        val view = View.inflate(this, R.layout.dialog_storage_storemedia_bottomsheet, null)
        dialog.setContentView(view)

        val twodays = view.findViewById<RelativeLayout>(R.id.twodays)
        val oneweek = view.findViewById<RelativeLayout>(R.id.oneweek)
        val onemonth = view.findViewById<RelativeLayout>(R.id.onemonth)
        val forever = view.findViewById<RelativeLayout>(R.id.forever)
        val remove_two = view.findViewById<RadioButton>(R.id.twodays_radiobtn)
        ViewUtil.radioButtonSelector(cliqUser, this, remove_two)
        remove_two.isChecked = false
        val remove_awk = view.findViewById<RadioButton>(R.id.oneweek_radiobtn)
        ViewUtil.radioButtonSelector(cliqUser, this, remove_awk)
        remove_awk.isChecked = false
        val remove_mnth = view.findViewById<RadioButton>(R.id.onemonth_radiobtn)
        ViewUtil.radioButtonSelector(cliqUser, this, remove_mnth)
        remove_mnth.isChecked = false
        val never_remove = view.findViewById<RadioButton>(R.id.forever_radiobtn)
        ViewUtil.radioButtonSelector(cliqUser, this, never_remove)
        never_remove.isChecked = false
        val storemediafileprefarences= CommonUtil.getMySharedPreference(cliqUser.zuid)
        val type = storemediafileprefarences.getInt("storemedia", StoreMediaTypes.ONE_MONTH)
        when(type){
            StoreMediaTypes.FOREVER-> {
                never_remove.isChecked = true
            }
            StoreMediaTypes.TWO_DAYS-> {
                remove_two.isChecked = true
            }
            StoreMediaTypes.ONE_WEEK-> {
                remove_awk.isChecked = true
            }
            StoreMediaTypes.ONE_MONTH-> {
                remove_mnth.isChecked = true
            }
        }

        // One editor serves all four rows. Whether the write is applied or committed, the
        // preferences object already holds the new value when the dismiss listener reads it.
        val storemediafileprefarenceseditor= storemediafileprefarences.edit()
        twodays.setOnClickListener {
            storemediafileprefarenceseditor.putInt("storemedia", StoreMediaTypes.TWO_DAYS).apply()
            dialog.dismiss()
        }
        oneweek.setOnClickListener {
            storemediafileprefarenceseditor.putInt("storemedia", StoreMediaTypes.ONE_WEEK).commit()
            dialog.dismiss()
        }
        onemonth.setOnClickListener {
            storemediafileprefarenceseditor.putInt("storemedia", StoreMediaTypes.ONE_MONTH).commit()
            dialog.dismiss()
        }
        forever.setOnClickListener {
            storemediafileprefarenceseditor.putInt("storemedia", StoreMediaTypes.FOREVER).commit()
            dialog.dismiss()
        }
        dialog.setOnShowListener { dialogInterface -> expandStoreMediaSheet(dialogInterface) }
        // Runs on every dismissal, including back or swipe, so the label always matches whatever
        // is stored.
        dialog.setOnDismissListener { handleStoreMediaText() }
        dialog.show()
    }

    companion object {
        /** "Clear" in the clear-cache sheet: deletes the checked kinds of files, then closes the sheet. */
        @JvmStatic
        fun clearCacheAndDismiss(activity: StorageUsageActivity, chatDir: Array<File>, boxs: Array<CheckBox>, dialog: BottomSheetDialog, view: View?) {
            activity.clearData(chatDir, boxs)
            dialog.dismiss()
        }

        @JvmStatic
        fun expandCacheBottomSheet(dialogInterface: DialogInterface) {
            val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
            BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
        }

        @JvmStatic
        fun expandStoreMediaSheet(dialogInterface: DialogInterface) {
            if (dialogInterface is BottomSheetDialog) {
                val bottomSheet = dialogInterface.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
