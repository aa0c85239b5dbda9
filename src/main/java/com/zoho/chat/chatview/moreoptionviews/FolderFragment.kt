/*
 * Runs one tab of the chat screen's bottom sheet, where the user picks files to attach from a
 * recent-files list, the system photo picker (or MediaGalleryActivity when that picker is missing)
 * or the system document picker. onCreateView reads the chat id, meta and user from the arguments,
 * and onViewCreated then looks up the views, chooses between the restricted notice, the permission
 * prompt and the file list, and wires the pickers. Selection flags live on the items of
 * recentFilesAdapter.currentList and are shared by the click handlers, refreshFab and
 * onSendClicked. Picked URIs go through openFileEditActivity, which drops oversized files and
 * resolves paths. startEditActivity then either broadcasts a command attachment or opens
 * FileUploadPreviewActivity.
 */
package com.zoho.chat.chatview.moreoptionviews

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.format.Formatter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.adapter.RecentFilesAdapter
import com.zoho.chat.adapter.RecentItem
import com.zoho.chat.chatview.ui.BaseBottomFragment
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.chat.chatview.ui.FileUploadPreviewActivity
import com.zoho.chat.chatview.ui.MediaGalleryActivity
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.utils.ManifestPermissionUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.chat.viewmodel.FilesViewModel
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.File
import com.zoho.cliq.chatclient.utils.FileUtil
import com.zoho.cliq.chatclient.utils.FileUtilKt
import com.zoho.cliq.chatclient.utils.RestrictionsUtils
import com.zoho.cliq.chatclient.utils.core.CliqAnalytics

import kotlinx.coroutines.launch

class FolderFragment : BaseBottomFragment() {

    private lateinit var rootFolderView: View
    private lateinit var listRecentFiles: RecyclerView
    private lateinit var viewInternalStorage: View
    private lateinit var viewGallery: View
    private lateinit var restrictView: LinearLayout
    private lateinit var txtRecentChatTitle: TextView
    /**
     * Resolved in onCreateView from the "currentuser" argument; while null, loadRecentFiles does
     * nothing, and the many `cliqUser!!` uses throw (most are inside try blocks).
     */
    var cliqUser: CliqUser? = null
    private var ftype: File.FTYPE? = null
    private var curdir: String? = null
    var chid: String? = null
    var filesize: Long = 0
    /**
     * Passed on unchanged to FileUploadPreviewActivity under "meta".
     */
    var meta: HashMap<*, *>? = null
    private lateinit var permissionview: RelativeLayout
    private var permissiontextview: TextView? = null
    private var permissionimageview: ImageView? = null
    private var permissionbutton: Button? = null

    private lateinit var filesViewModel: FilesViewModel
    private lateinit var recentFilesAdapter: RecentFilesAdapter
    /**
     * This and fabSend belong to ChatActivity's chatViewHolder, not to this fragment's layout, so
     * the host activity's send button and counter are driven from here.
     */
    private lateinit var txtSelectedItemCount: TextView
    private lateinit var fabSend: FloatingActionButton

    companion object{
        /**
         * Used both for the runtime request and for the blocked-permission dialog, and matched
         * again in onRequestPermissionsResult.
         */
        const val OTHERS_PERMISSION_REQUEST_CODE = 200

        /** Result of the system photo picker (FolderResultCallback 0). */
        @JvmStatic
        fun onGalleryPicked(fragment: FolderFragment, uris: List<@JvmSuppressWildcards Uri>?) {
            fragment.onGalleryPicked(uris)
        }

        /** Result of the file picker (FolderResultCallback 1). */
        @JvmStatic
        fun onInternalStoragePicked(fragment: FolderFragment, uris: List<@JvmSuppressWildcards Uri>?) {
            fragment.onInternalStoragePicked(uris)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_folder, container, false)
        // Scoped to this fragment, so the view model lives as long as the fragment does.
        filesViewModel = ViewModelProvider(this).get(FilesViewModel::class.java)
        val args = arguments
        if (args != null) {
            chid = args.getString("chid")
            meta = args.getSerializable("meta") as HashMap<*, *>?
            cliqUser = com.zoho.cliq.chatclient.utils.CommonUtil.getCurrentUser(
                activity,
                args.getString("currentuser")
            )
        }
        return view
    }

    /**
     * Must run before setUpAdapter and any visibility change, because every lateinit view field is
     * assigned here; an exception stops assignment at the failing line and leaves the later fields
     * uninitialised.
     */
    private fun initializeViews(view:View){
        try {
            rootFolderView = view.findViewById(R.id.root_folder_view)
            listRecentFiles = view.findViewById(R.id.list_recent_files)
            viewInternalStorage = view.findViewById(R.id.view_internal_storage)
            viewGallery = view.findViewById(R.id.view_gallery)
            restrictView = view.findViewById(R.id.restrict_view)
            txtRecentChatTitle = view.findViewById(R.id.txt_recent_files_title)

            // Makes the restricted notice as tall as the keyboard area minus 56dp and the
            // navigation bar, e.g. 800 − 168 − 96 = 536 px.
            var height =
                ViewUtil.getkeyBoardHeight(cliqUser, activity) - ViewUtil.dpToPx(
                    56) - DeviceConfig.getNavigationBarHeight()
            val keypadcontainerlp: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
            )
            restrictView.layoutParams = keypadcontainerlp


            permissionview = view.findViewById(R.id.permission_view)
            permissionimageview = view.findViewById(R.id.permission_icon)
            permissiontextview = view.findViewById(R.id.permission_text)
            permissionbutton = view.findViewById(R.id.permission_button)

            // Throws if the host is not a ChatActivity; the catch then leaves fabSend and
            // txtSelectedItemCount unset.
            val activity = activity as ChatActivity
            fabSend = activity.chatViewHolder.bottomview_fab
            txtSelectedItemCount = activity.chatViewHolder.bottomview_selected
        } catch (ex: Exception) {
            Log.getStackTraceString(ex)
        }
    }

    private fun loadRecentFiles() {
        // The coroutine is tied to the fragment's lifecycle, so a fetch still running when the
        // fragment is destroyed is cancelled.
        lifecycleScope.launch {
            if (cliqUser == null) return@launch

            val list = filesViewModel.fetchRecentItems(cliqUser!!)

            // An empty result only hides the title and leaves whatever the adapter already shows.
            if(list.isEmpty()){
                txtRecentChatTitle.visibility = View.GONE
            }else{
                txtRecentChatTitle.visibility = View.VISIBLE
                // Clearing first means the new list is added whole instead of being diffed against
                // the old one.
                recentFilesAdapter.submitList(null)
                recentFilesAdapter.submitList(list)
            }
        }
    }

    fun onSendClicked(){
        try{
            // Selection is read from the adapter's current items, whose flags onLongItemClicked
            // toggles.
            val allSelected = recentFilesAdapter.currentList.filter { it.galleryItem.isSelected }
            val strList = ArrayList<String>()
            allSelected.forEach { item ->
                item.galleryItem.uri.path?.let { path -> strList.add(path) }
            }
            val properties = HashMap<String, Any?>()
            properties["file_picker_type"] = "from_recent_files"
            startEditActivity(strList,properties)
        }catch (ex:Exception){
            Log.getStackTraceString(ex)
        }
    }

    private fun setUpAdapter(){
        try{
            // `cliqUser!!` throws when no user was resolved; the catch then leaves the adapter
            // uninitialised, which refreshFab checks for.
            recentFilesAdapter = RecentFilesAdapter(requireContext(), cliqUser!!,
                { position ->
                    val item = recentFilesAdapter.currentList[position]
                    // Once any row is selected, a tap toggles selection like a long press; with no
                    // selection, a tap sends that single file straight away.
                    val isAnySelected =
                        recentFilesAdapter.currentList.any { it.galleryItem.isSelected }

                    if (isAnySelected) {
                        onLongItemClicked(position)
                    } else {
                        val list = ArrayList<String>()
                        item.galleryItem.uri.path?.let { list.add(it) }
                        val props = HashMap<String, Any?>()
                        props["file_picker_type"] = "from_recent_files"
                        startEditActivity(list,props)
                    }
                },
                { position ->
                    onLongItemClicked(position)
                }
            )
            listRecentFiles.adapter = recentFilesAdapter
            listRecentFiles.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        }catch (ex:Exception){
            Log.getStackTraceString(ex)
        }
    }

    /**
     * Always true, so the tab never blocks closing.
     */
    fun canfinish(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeViews(view)
        // Sizes the permission prompt to the bottom sheet's current height before anything is
        // shown.
        onHeightChange((activity as ChatActivity).bottomViewHandler.bottomSheetHeight)

        val isPermissionGranted = CommonUtil.isExternalStoragePermissionAllowed(cliqUser)
        val isRestricted = RestrictionsUtils.isActionRestricted(cliqUser, "storage_access")

       // A restriction wins over the permission state: the list and the prompt both stay hidden
       // even if storage permission is granted.
       if(isRestricted){
            restrictView.visibility = View.VISIBLE
            rootFolderView.visibility = View.GONE
            permissionview.visibility = View.GONE
        }else{
            restrictView.visibility = View.GONE
            if (isPermissionGranted) {
                rootFolderView.visibility = View.VISIBLE
                permissionview.visibility = View.GONE
                loadRecentFiles()
            } else {
                rootFolderView.visibility = View.GONE
                permissionview.visibility = View.VISIBLE
            }
        }


        permissionimageview?.let {
            val drawable = R.drawable.vector_file_tab
            AdapterUiHelper.tintImageWithAppColor(
                cliqUser,
                drawable,
                it
            )
        }

        permissionbutton?.setBackgroundColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        permissionbutton?.setOnClickListener { view ->
            checkPermission()
        }

        // The photo picker lets the user choose at most 100 items, the same count
        // openFileEditActivity treats as its limit.
        val launcherMultipleVisualMedia = registerForActivityResult(
            ActivityResultContracts.PickMultipleVisualMedia(100)
        ) { uris ->
            onGalleryPicked(uris)
        }

        setUpAdapter()

        viewGallery.setOnClickListener{
            try{
                // Without the system photo picker, or if launching it throws, the app's own
                // MediaGalleryActivity is opened instead.
                if(ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable()) {
                    launcherMultipleVisualMedia.launch(
                        PickVisualMediaRequest(
                            ActivityResultContracts.PickVisualMedia.ImageAndVideo
                        )
                    )
                }else{
                    openGalleryScreen()
                }

            }catch (ex:Exception){
                Log.getStackTraceString(ex)
                openGalleryScreen()
            }
        }

        // The document picker's result, null or a list of URIs, goes to onInternalStoragePicked.
        val launcher = registerForActivityResult(
            PickFileContract()
        ) { uris ->
            onInternalStoragePicked(uris)
        }
        viewInternalStorage.setOnClickListener{
            launchFilePicker(launcher, it)
        }
    }

    private fun checkPermission() {
        val permissions = CommonUtil.getExternalStoragePermissions()
        // Only the first permission in the list is checked for the blocked state; if it is
        // blocked, a dialog is shown instead of a system request that would not appear.
        if (ManifestPermissionUtil.containsBlockPermission(permissions[0])) {
            ManifestPermissionUtil.getAlertDialog(cliqUser,requireActivity(),
                OTHERS_PERMISSION_REQUEST_CODE,
                activity?.resources?.getString(com.zoho.chat.R.string.chat_dialog_send_photo));
        } else
            requestPermissions(permissions, OTHERS_PERMISSION_REQUEST_CODE)

    }

    /** The answer to checkPermission's request: once allowed, the files show in place of the prompt. */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Checks the actual permission state instead of grantResults, so a later-granted
        // permission under this code also reveals the list.
        if (requestCode == OTHERS_PERMISSION_REQUEST_CODE && CommonUtil.isExternalStoragePermissionAllowed(cliqUser)) {
            rootFolderView.visibility = View.VISIBLE
            permissionview.visibility = View.GONE
            loadRecentFiles()
        }
    }

    fun invalidateFab(){
        refreshFab()
    }

    /**
     * Toggles the flag on the same item object that the adapter already holds.
     */
    private fun onLongItemClicked(position:Int){
       try {
           val currList = recentFilesAdapter.currentList.toMutableList()
           val item = currList[position]
           item.galleryItem.isSelected = !item.galleryItem.isSelected
           currList[position] = item
           // The new ArrayList gives the adapter a new list reference, but the toggled item is the
           // same object in both lists, so a diff may see no change; notifyItemChanged forces that
           // row to rebind.
           recentFilesAdapter.submitList(ArrayList(currList))
           recentFilesAdapter.notifyItemChanged(position)
           refreshFab()
       }catch (ex:Exception){
           Log.getStackTraceString(ex)
       }
    }

    private fun refreshFab() {
        try{
            // invalidateFab may be called before setUpAdapter has run or after it failed, so an
            // unset adapter means nothing changes.
            if (::recentFilesAdapter.isInitialized) {
                val selectedItems = recentFilesAdapter.currentList.filter { it.galleryItem.isSelected }
                if (selectedItems.isNotEmpty()) {
                    val selectedCount = selectedItems.size.toString()
                    txtSelectedItemCount.text = selectedCount
                    txtSelectedItemCount.visibility = View.VISIBLE
                    fabSend.show()
                    // The arrow icon is recoloured white every time the button is shown.
                    val resizedBitmapDrawable: Drawable? = ViewUtil.changeDrawableColor(R.drawable.vector_arrow, Color.WHITE)
                    fabSend.setImageDrawable(resizedBitmapDrawable)
                }else{
                    txtSelectedItemCount.visibility = View.GONE
                    fabSend.hide()
                }
            }
        }catch (ex:Exception){Log.getStackTraceString(ex)}
    }

    private fun startEditActivity(fileList: List<String>,properties:HashMap<String, Any?>){
        try{
            // An empty list returns before any analytics event is logged.
            if(fileList.isEmpty()) return
            // Adds the count to the caller's map, so the map passed in is changed.
            properties["file_count"] = fileList.size
            CliqAnalytics.logEvent(cliqUser,"file_picker",properties)
            val args = arguments
            // Only the presence of the "iscommand" key matters, not its value.
            if (args != null && args.containsKey("iscommand")) {
                // In command mode the paths go out as a local "chatmessage" broadcast with message
                // "commandfileatt" instead of opening a preview.
                val intent = Intent("chatmessage")
                val bundle = Bundle()
                bundle.putString("message", "commandfileatt")
                bundle.putString("chid", chid)
                bundle.putStringArrayList("urilist", ArrayList(fileList))
                intent.putExtras(bundle)
                LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent)
            } else {
                val intent = Intent(context, FileUploadPreviewActivity::class.java)
                val args = Bundle()
                args.putStringArrayList("urilist", ArrayList(fileList))
                args.putString("currentuser", cliqUser!!.zuid)
                args.putString("chid", chid)
                args.putSerializable("meta", meta)
                args.putBoolean("compress", false)
                // Stays empty when the host is not a ChatActivity.
                var title = ""
                try {
                    title = (activity as ChatActivity).chatTitle
                } catch (e: java.lang.Exception) {
                    Log.getStackTraceString(e)
                }
                args.putString("title", title)
                intent.putExtras(args)
                // Started from the activity, so the result under 101 reaches the activity's
                // onActivityResult, not this fragment's.
                requireActivity().startActivityForResult(intent, 101)
            }
        }catch (ex:Exception){Log.getStackTraceString(ex)}
    }

    override fun onHeightChange(height: Int) {
        try{
            // Leaves 40dp and the status bar above the prompt, e.g. 1200 − 105 − 63 = 1032 px; a
            // result of zero or less keeps the previous layout params.
            val maxHeight = height - ViewUtil.dpToPx(40) - DeviceConfig.getStatusBarHeight()
            if (maxHeight > 0) {
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    maxHeight
                )
                permissionview.layoutParams = layoutParams
            }

        }catch (ex:Exception){
            Log.getStackTraceString(ex)
        }
    }

    fun openGalleryScreen(){
        ActionsUtils.action(cliqUser,"Attachments","View gallery")
        val galleryIntent = Intent(context, MediaGalleryActivity::class.java)
        galleryIntent.putExtra("chid", chid)
        galleryIntent.putExtra("currentuser", cliqUser!!.zuid)

        val args = arguments
        if (args != null && args.containsKey("iscommand")) {
            galleryIntent.putExtra("iscommand", true)
        }
        // As with startEditActivity, the result under 105 goes to the host activity.
        requireActivity().startActivityForResult(galleryIntent, 105)
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        try {
            // Runs only when the tab becomes visible while the bottom sheet is showing, and
            // re-checks restriction and permission because either may have changed while the tab
            // was hidden.
            if (isVisibleToUser && activity != null && (activity as ChatActivity).bottomViewHandler.isShowing) {
                onHeightChange((activity as ChatActivity).bottomViewHandler.bottomSheetHeight)
                if (RestrictionsUtils.isActionRestricted(cliqUser, "storage_access")) {
                    restrictView.visibility = View.VISIBLE
                    rootFolderView.visibility = View.GONE
                    permissionview.visibility = View.GONE
                }else{
                    restrictView.visibility = View.GONE
                    // Only state changes are applied: a hidden list is shown once permission is
                    // granted, and a visible list is hidden once permission is gone.
                    if (rootFolderView.visibility != View.VISIBLE) {
                        if (CommonUtil.isExternalStoragePermissionAllowed(cliqUser) && activity != null) {
                            rootFolderView.visibility = View.VISIBLE
                            loadRecentFiles()
                            permissionview.visibility = View.GONE
                        }
                    } else {
                        if (!CommonUtil.isExternalStoragePermissionAllowed(cliqUser) && activity != null) {
                            rootFolderView.visibility = View.GONE
                            permissionview.visibility = View.VISIBLE
                        }
                    }
                }
                refreshFab()
            }else if (!isVisibleToUser) {
                curdir = null
                ftype = File.FTYPE.ALL
            }
        } catch (ex: java.lang.Exception) {
            Log.getStackTraceString(ex)
        }
    }


    /**
     * The input is the MIME type passed to the document picker; the output is the picked URIs, or
     * null on cancel.
     */
    class PickFileContract() : ActivityResultContract<String, List<@JvmSuppressWildcards Uri>?>() {

        override fun createIntent(context: Context, fileType: String): Intent {
            return Intent(Intent.ACTION_GET_CONTENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = fileType
                // Lets the picker return several documents at once.
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
        }

        override fun parseResult(resultCode: Int, result: Intent?): List<Uri>? {
            // Cancelling returns null, which onInternalStoragePicked treats like an empty pick.
            if (resultCode != Activity.RESULT_OK) {
                return null
            }

            // A single pick arrives in data; a multiple pick arrives in clipData, whose items
            // without a URI are skipped.
            val uri = result?.data
            if (uri != null) {
                return listOf(uri)
            }

            val uris = ArrayList<Uri>()
            for (i in 0 until result?.clipData!!.itemCount) {
                result?.clipData?.getItemAt(i)?.uri?.let { uris.add(it) }
            }
            return uris
        }
    }

    private fun onGalleryPicked(uris: List<@JvmSuppressWildcards Uri>?){
        // A null context means the fragment is detached, so nothing is opened.
        if (uris.isNullOrEmpty() || context == null) {
            return
        }
        uris.forEach { uri ->
            context?.let { context ->
                context.contentResolver?.takePersistableUriPermission(
                    uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
        }
        val properties = HashMap<String, Any?>()
        properties["file_picker_type"] = "from_gallery"
        openFileEditActivity(data = uris,properties)
    }

    private fun onInternalStoragePicked(uris: List<@JvmSuppressWildcards Uri>?){
        if (uris.isNullOrEmpty()) {
            return
        }
        val properties = HashMap<String, Any?>()
        properties["file_picker_type"] = "from_internal_storage"
        openFileEditActivity(uris,properties)
    }

    private fun openFileEditActivity(data:List<Uri>,properties:HashMap<String, Any?>) {
        try {
            // The per-file size limit in bytes comes from the user's client sync configuration.
            val maxSize = ClientSyncManager.getInstance(cliqUser!!).clientSyncConfiguration.getMaxUploadFileSize()
            val size = data.size
            // More than 100 files only sets the count warning; every file is still checked and
            // sent if it fits, e.g. 101 small files show the warning and all 101 go on.
            val maxnoimages = size > 100
            val updatedImage = ArrayList<String>()
            var maxfilesize = false
            for (i in 0 until size) {
                val fileSize = FileUtilKt.getFileSizeFromUri(requireContext(), data[i])?.toLong()

                // A file whose size cannot be read is let through as if it were under the limit.
                if (fileSize == null || fileSize <= maxSize) {
                    // If no URI string comes back, FileUtil.getRealPath is tried; if that also
                    // returns null, the file is skipped without a message.
                    val actualUri = FileUtilKt.getActualFileUri(requireContext(), 50 * 1048576.toLong(), cliqUser!!,data[i])
                    if (actualUri != null) {
                        updatedImage.add(actualUri)
                    } else {
                        FileUtil.getRealPath(context, data[i])?.let { uri ->
                            updatedImage.add(uri)
                        }
                    }
                } else {
                    maxfilesize = true
                }
            }
            // Too many files and an oversized file together get the combined limit message
            if (maxnoimages && maxfilesize) CliqSdk.showToast(
                requireContext().getString(com.zoho.chat.R.string.attachment_limit_exceeded) + " " + Formatter.formatFileSize(
                    requireContext(),
                    maxSize
                )
            ) else if (maxnoimages) CliqSdk.showToast(
                requireContext().getString(com.zoho.chat.R.string.attachment_file_count_limit)
            ) else if (maxfilesize) CliqSdk.showToast(
                requireContext().getString(com.zoho.chat.R.string.attachment_file_size_limit) + " " + Formatter.formatFileSize(
                    requireContext(), maxSize
                )
            )
            // The edit screen opens only if at least one file survived the size check and path
            // resolution.
            if (updatedImage.isNotEmpty()) startEditActivity(updatedImage,properties)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    private fun launchFilePicker(launcher: ActivityResultLauncher<String>, view: View) {
        try{
            launcher.launch("*/*")
        }catch (ex:Exception){Log.getStackTraceString(ex)}
    }
}
