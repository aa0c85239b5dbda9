/*
 * Shows the device's images and videos in a grid inside a chat's bottom sheet, tracks which ones
 * the user picks and hands them on for upload, and starts photo, video and scanner capture.
 * onCreateView reads the chat id, meta and user from the arguments and sizes the panels, and
 * onViewCreated then builds the grid, adapter and photo-or-video popup, so the user must already
 * be set by then. getCursor chooses which of three panels shows (restricted, permission prompt or
 * grid) and loads the media list off the main thread. The adapter reports taps back through this
 * class's listener methods, and selection changes are mirrored onto the chat activity's send
 * button and count label. Camera and storage paths go through runtime permission requests that
 * return to onRequestPermissionsResult under codes 200, 204 and 205.
 */
package com.zoho.chat.chatview.moreoptionviews

import android.Manifest
import android.content.ClipData
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.apptics.AppticsClient
import com.zoho.chat.chatview.adapter.ChatGalleryAdapter
import com.zoho.chat.chatview.adapter.GalleryFile
import com.zoho.chat.chatview.ui.BaseBottomFragment
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.chat.chatview.ui.FileUploadPreviewActivity
import com.zoho.chat.chatview.ui.MediaGalleryActivity
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.FragmentGalleryBinding
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ktx.changeDrawableColor
import com.zoho.chat.ktx.toastMessage
import com.zoho.chat.utils.ManifestPermissionUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.chat.viewmodel.ScannerView
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.ktx.dp
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CacheDirUtil
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FileUtil
import com.zoho.cliq.chatclient.utils.ImageUtils
import com.zoho.cliq.chatclient.utils.RestrictionsUtils
import com.zoho.cliq.chatclient.utils.UserPermissionUtils
import com.zoho.cliq.chatclient.utils.ZCUtil
import boofcv.generate.CellValueSteps
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Must be hosted by ChatActivity, because several methods cast the activity with !! and read its
 * view holder, bottom sheet handler and chat title. It registers itself with the adapter as the
 * item click listener, so grid events reach onMediaSelected, onCameraSelected, onScannerSelected
 * and onGallerySelected.
 */
class GalleryFragment : BaseBottomFragment(), ChatGalleryAdapter.OnGalleryItemClickListener {
    /**
     * Created in onViewCreated and null before it, which is why setUserVisibleHint and
     * invalidateFab check for null before using it.
     */
    var adapter: ChatGalleryAdapter? = null
    /**
     * This label and the send button below belong to the chat activity's view holder; this
     * fragment only shows, hides and fills them.
     */
    var bottomViewSelected: TextView? = null
    private var bottomViewFab: FloatingActionButton? = null
    var layoutManager: GridLayoutManager? = null
    /**
     * chid, meta and cliqUser are read from the fragment arguments in onCreateView and passed on
     * to every screen or broadcast this fragment starts.
     */
    var chid: String? = null
    var meta:HashMap<*,*>? = null
    var cliqUser:CliqUser?=null
    /**
     * Running byte total of the selected files, kept only when the arguments contain "iscommand".
     * It is reset to zero in onDestroyView.
     */
    var filesize:Long=0
    /**
     * Anchor of the last camera tap, kept so the photo-or-video popup can be opened on it once the
     * camera permission is granted under request code 204.
     */
    private var cameraSelectorView: View? = null

    /**
     * Built once in onViewCreated. The capture options dismiss it before starting the camera.
     */
    private var popUpWindow: PopupWindow? = null

    /**
     * Set in onCreateView. All later view access goes through it, and the !! uses assume the view
     * exists.
     */
    private var _binding : FragmentGalleryBinding? = null



    @SuppressWarnings("StringFormatInvalid")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the host is not a ChatActivity, because the send button and count label are
        // taken from its view holder.
        val activity = (activity as ChatActivity?)!!

        bottomViewFab = activity.chatViewHolder.bottomview_fab
        bottomViewSelected = activity.chatViewHolder.bottomview_selected

        bottomViewFab?.setImageDrawable(requireContext().changeDrawableColor(R.drawable.vector_arrow, Color.WHITE))


        // Column width is the window width minus 32dp of padding, split evenly. For example, a
        // 1080px window at density 2.75 loses 88px, and 992 / 4 gives 248px per cell. Multi-window
        // mode, which exists only from API 24, uses 3 columns instead of 4.
        val width = requireActivity().window.decorView.width - 32.dp.intPx
        val columns = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode) 3 else 4
        val columnWidth = width / columns
        layoutManager = GridLayoutManager(activity, columns)
        _binding?.galleyview!!.layoutManager = layoutManager
        // Relies on cliqUser having been set in onCreateView. The adapter starts with an empty
        // list, and getCursor fills it later.
        adapter = ChatGalleryAdapter(cliqUser!!, requireActivity(), ArrayList<GalleryFile>(), columnWidth)
        adapter?.setItemClickListener(this)

        bottomViewSelected?.visibility=View.GONE
        // The list is loaded here only if the fragment is already visible. Otherwise
        // setUserVisibleHint loads it when the tab is shown.
        if(userVisibleHint){
            lifecycleScope.launch {
                val cursor = getCursor()
                adapter!!.changeCursor(cursor)
            }
        }

        _binding?.galleyview!!.adapter = adapter

        // The permission panel's icon and button take the user's app colour. The button's listener
        // is built with option 0, and the popup's photo and video rows are built with options 1
        // and 2.
        AdapterUiHelper.tintImageWithAppColor(cliqUser, R.drawable.vector_image, _binding?.permissionIcon!!)
        _binding?.permissionButton!!.setBackgroundColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        _binding?.permissionButton!!.setOnClickListener(GalleryClickListener(this, 0))

        // Inflated with no parent because the PopupWindow supplies its own fixed size below.
        val popUpView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_image_or_video_picker, null)

        popUpView.findViewById<ConstraintLayout>(R.id.image_select_parent).setOnClickListener(GalleryClickListener(this, 1))

        popUpView.findViewById<ConstraintLayout>(R.id.video_select_parent).setOnClickListener(GalleryClickListener(this, 2))

        // The background drawable is set explicitly, so the popup gets rounded 8dp corners, the
        // theme's window background colour and an 8dp shadow.
        popUpWindow = PopupWindow(popUpView, MiscHelpers.dpToPx(170), MiscHelpers.dpToPx(96))
        val drawable =GradientDrawable()
        drawable.setShape(GradientDrawable.RECTANGLE)
        drawable.setCornerRadius(8.dp.floatPx)
        drawable.setColor(requireContext().attributeColor(R.attr.windowbackgroundcolor))
        // Because the popup is both focusable and touchable outside, a tap outside it or the back
        // key dismisses it. Because it does not need the input method, it does not resize around
        // the keyboard.
        popUpWindow?.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
        popUpWindow?.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED
        popUpWindow?.setBackgroundDrawable(drawable)
        popUpWindow?.elevation = 8.dp.floatPx
        popUpWindow?.isOutsideTouchable = true
        popUpWindow?.isFocusable = true

    }

    @SuppressWarnings("StringFormatInvalid")
    private fun startVideoIntent(){
        try {
            // The clip is recorded into the attachments cache as "upload_<server time>.mp4" and is
            // never written to shared storage.
            val file = File(CacheDirUtil.attachmentsCacheDirectory, "upload_" + ChatConstants.getServerTime(cliqUser) + ".mp4")
            val photoURI = FileProvider.getUriForFile(requireContext(), requireActivity().applicationContext.packageName + ".provider", file)
            val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            // The output URI is kept in a shared static because a capture intent that is given
            // EXTRA_OUTPUT does not return the URI in its result. The result goes to the activity
            // under request code 107.
            ChatConstants.cameraimageuri = photoURI
            // The URI is also put in the clip data, because the read and write grant flags apply
            // to clip-data URIs but not to a URI passed only as an extra. Without this, the camera
            // app could not write the file.
            intent.clipData = ClipData.newUri(requireContext().contentResolver, "", photoURI)

            requireActivity().startActivityForResult(intent, 107)
        } catch (e: Exception) {
            // Any failure, such as getUriForFile rejecting a path the provider does not map, is
            // reported as a non-fatal error, and no camera is opened.
            AppticsClient.setNonFatalException(e)
        }
    }

    @SuppressWarnings("StringFormatInvalid")
    private fun startCameraIntent() {
        try {
            // Requesting the camera clears any "blocked" mark left by an earlier permanent denial.
            ManifestPermissionUtil.clearBlockPermission(Manifest.permission.CAMERA)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // By default the photo goes to a folder under the public Pictures directory. When
            // downloading or saving is not allowed, it goes to the app's own files directory for
            // this user instead.
            var cameradir = File(("${Environment.getExternalStorageDirectory()}/${Environment.DIRECTORY_PICTURES}/${getString(R.string.chat_app_full_name)}/media/${getString(R.string.chat_app_full_name)} Images"))
            if (!UserPermissionUtils.isAllowDownloadorSave()) {
                cameradir = File(ImageUtils.INSTANCE.fileCache.getFilesDir(cliqUser), "${getString(R.string.chat_app_full_name)} Images")
            }

            if (!cameradir.exists()){
                cameradir.mkdirs()
            }
            val fileName = "upload_" + ChatConstants.getServerTime(cliqUser) + ".jpg"
            val file = File(cameradir, fileName)
            var imageUri: Uri? = null
            // From Android Q, a new photo is registered as a MediaStore row under the same
            // relative Pictures path, and the content URI returned becomes the output. On older
            // versions an empty file is created first so the provider has something to point at.
            if (!file.exists()) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    val resolver = requireContext().contentResolver
                    val dstContentValues = ContentValues()
                    dstContentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    dstContentValues.put(MediaStore.MediaColumns.MIME_TYPE,"image/jpeg")
                    dstContentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "${Environment.DIRECTORY_PICTURES}/${getString(R.string.chat_app_full_name)}/media/${getString(R.string.chat_app_full_name)} Images")
                    imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,dstContentValues)
                }else{
                    file.createNewFile()
                }
            }
            if(imageUri==null) {
                if (Build.VERSION.SDK_INT >= 24) {
                    intent.flags =Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    intent.flags =Intent.FLAG_GRANT_READ_URI_PERMISSION
                    imageUri = FileProvider.getUriForFile(
                        requireActivity(),
                        requireActivity().applicationContext.packageName + ".provider",
                        file
                    )
                } else {
                    imageUri = Uri.fromFile(file)
                }
            }
            ChatConstants.cameraimageuri = imageUri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            // On devices without any camera, nothing is launched and the user sees nothing. When a
            // camera is present, the result goes to the activity under request code 103.
            if (requireActivity().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                requireActivity().startActivityForResult(intent, 103)
            }

        } catch (e : Exception){
            AppticsClient.setNonFatalException(e)
        }
    }

    private fun isCameraPermissionAllowed(): Boolean {
        // Before Android M, permissions are granted at install time, so the runtime check is
        // skipped.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||  (ContextCompat.checkSelfPermission(MyApplication.getAppContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
    }


    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Code 204 is the capture popup's camera request. When it is granted, the popup reopens on
        // the saved anchor, so the user does not have to tap again.
        if (requestCode ==204) {
            // The isNotEmpty guard covers an interrupted request, which returns empty arrays.
            if (permissions.isNotEmpty() && permissions[0] == Manifest.permission.CAMERA && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (activity is ChatActivity)
                    ActionsUtils.sourceMainAction(cliqUser, "Chat window", "Take photo permission")
                cameraSelectorView?.let {
                    showImageOrVideoPicker(it)
                }
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)) {
                ManifestPermissionUtil.addBlockPermission(Manifest.permission.CAMERA)
            }
        } else if (requestCode == 200) {
            if (CommonUtil.isExternalStoragePermissionAllowed(cliqUser)) {
                lifecycleScope.launch { adapter?.changeCursor(getCursor()) }
            }
        } else if (requestCode == 205) {
            if (permissions.isNotEmpty() && permissions[0] == Manifest.permission.CAMERA && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val intent = Intent(getContext(), ScannerView::class.java)
                val bundle = Bundle()
                bundle.putString("currentuser", cliqUser!!.zuid)
                bundle.putString("chid", chid)
                bundle.putSerializable("meta", meta)
                bundle.putSerializable("chatTitle", (activity as ChatActivity?)!!.chatTitle)
                intent.putExtras(bundle)
                requireActivity().startActivityForResult(intent, 101)
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)) {
                ManifestPermissionUtil.addBlockPermission(Manifest.permission.CAMERA)
            }
        }
    }

    private fun showImageOrVideoPicker(view: View) {
        // showAsDropDown places the popup below the anchor. Subtracting the anchor's measured
        // height lifts the popup up over it, and the 8dp is added back on top of that. For
        // example, a 300px anchor and 22px for 8dp give an offset of -278px.
        val xOffset = MiscHelpers.dpToPx(18)
        val yOffset = MiscHelpers.dpToPx(8) - view.measuredHeight
        popUpWindow?.showAsDropDown(view, xOffset, yOffset)
    }

    private fun checkPermission(){
        // Request code 200 comes back to onRequestPermissionsResult here, which loads the grid.
        val permissions = CommonUtil.getExternalStoragePermissions()
        // If the first storage permission was permanently denied earlier, the app's dialog is
        // shown in place of the system prompt, since the system would reject the request without
        // asking.
        if (ManifestPermissionUtil.containsBlockPermission(permissions[0])) {
            ManifestPermissionUtil.getAlertDialog(cliqUser, requireActivity(), 200, requireActivity().getString(R.string.chat_dialog_send_photo))
        } else {
            requestPermissions(permissions, 200)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached from the RecyclerView so the view hierarchy can be released. The
        // adapter object itself stays in the field.
        _binding?.galleyview?.setAdapter(null)
        // The command-mode size total starts again from zero the next time the view is built.
        filesize=0
    }

    fun invalidateFab() {
        // The property is copied to a local so it can be smart-cast to non-null. A mutable
        // property cannot be smart-cast.
        val adapter = adapter
        if (adapter == null) {
            return
        }
        // For example, with three items picked, the send button shows and the label reads "3".
        // With none picked, both are hidden.
        if(adapter.selectionCount > 0) {
            bottomViewFab?.show()
            bottomViewSelected?.visibility = View.VISIBLE
            bottomViewSelected?.text = adapter.selectionCount.toString()
        } else {
            bottomViewSelected?.visibility = View.GONE
            bottomViewFab?.hide()
        }
    }

    fun clearSelection() {
        adapter?.clearSelection()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentGalleryBinding.inflate(inflater)
        // Throws if the fragment was created without arguments. The keys used are "chid", "meta",
        // "currentuser" and, optionally, "iscommand".
        val args = arguments!!
        chid = args.getString("chid")
        meta = args.getSerializable("meta") as HashMap<*,*>?
        cliqUser = CommonUtil.getCurrentUser(activity, args.getString("currentuser"))
        val keyboardHeight = ViewUtil.getkeyBoardHeight(cliqUser, requireActivity())
        // The restriction panel fills the keyboard height minus 56dp and the navigation bar
        // height.
        val heightPx = keyboardHeight - 56.dp.intPx - DeviceConfig.getNavigationBarHeight()
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,heightPx)
        _binding?.restrictView?.layoutParams = layoutParams
        val chatActivity = (getActivity() as ChatActivity?)!!
        // The permission panel is sized at once to the current bottom sheet height, so it fits
        // before the first resize callback arrives.
        onHeightChange(chatActivity.bottomViewHandler.bottomSheetHeight)

        return _binding?.root
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser:Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        try {
            if (isVisibleToUser) {
                if(activity != null){
                    val chatActivity = (activity as ChatActivity?)!!
                    // The panels are resized only while the bottom sheet is open, because its
                    // height is meaningless otherwise.
                    if(chatActivity.bottomViewHandler.isShowing){
                        onHeightChange(chatActivity.bottomViewHandler.bottomSheetHeight)
                    }
                }
                if (adapter!=null) {
                    // The list is reloaded each time the tab is shown, so new media appear.
                    // invalidateFab then matches the send button to the adapter's selection count
                    // after the reload.
                    lifecycleScope.launch {
                        val cursor = getCursor()
                        adapter!!.changeCursor(cursor)
                        adapter!!.notifyDataSetChanged()
                        invalidateFab()
                    }
                }
            }
        }catch (e: Exception){
            Log.getStackTraceString(e)
        }
    }



    override fun onGallerySelected() {
        // The host activity receives the result of the full gallery screen under request code 105.
        // The current picks are passed only when there are any.
        ActionsUtils.action(cliqUser, "Attachments","View gallery")
        val intent = Intent(context, MediaGalleryActivity::class.java)
        intent.putExtra("chid", chid)
        intent.putExtra("currentuser", cliqUser!!.zuid)
        if(arguments!=null && requireArguments().containsKey("iscommand")){
            intent.putExtra("iscommand",true)
        }
        if (adapter!!.selectedFiles.size > 0) {
            intent.putStringArrayListExtra("urilist", adapter!!.selectedFiles)
        }

        requireActivity().startActivityForResult(intent, 105)
    }

    override fun onHeightChange(bottomSheetHeight: Int) {
        // Subtracts 40dp and the status bar height from the sheet height. For example, 1200px -
        // 110px - 66px gives a 1024px panel. A result of zero or less leaves the current size
        // unchanged.
        val heightPx = bottomSheetHeight - 40.dp.intPx - DeviceConfig.getStatusBarHeight()
        if(heightPx > 0) {
            if (_binding?.permissionView != null) {
                val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,heightPx)
                _binding?.permissionView?.layoutParams = layoutParams
            }
        }
    }

    @SuppressWarnings("InStringFormatted")
    @Suppress("UNCHECKED_CAST")
    override fun onMediaSelected(position: Int, uri: String?, isLongPress: Boolean) {
        // The first check rejects any single file larger than the upload limit, whether it was
        // tapped or long-pressed. File.length() returns 0 for a missing file, so such a file
        // passes this check.
        val maxSize =
            ClientSyncManager.getInstance(cliqUser!!).clientSyncConfiguration.getMaxUploadFileSize()

        if (uri != null) {
            try {
                if (java.io.File(uri).length() > maxSize) {
                    val msg = getString(R.string.chat_share_file_maxfilesize, FileUtil.readableFileSize(maxSize))
                    requireContext().toastMessage(msg)
                    return
                }
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }

        val arguments = arguments

        // A long press always toggles the item's selection. In command mode the toggle also keeps
        // the running total at or below the limit. For example, with a 25 MB limit and 20 MB
        // already picked, a new 6 MB file makes 26 MB, so a toast is shown and the item is not
        // selected. Deselecting a picked 6 MB file lowers the total to 14 MB.
        if (isLongPress) {
            if (arguments != null && arguments.containsKey("iscommand")) {
                val file = java.io.File(uri)
                if(file.length() < maxSize){
                    if (file.length() + filesize > maxSize && !adapter!!.isSelected(position)){
                        val msg = getString(R.string.chat_share_file_maxfilesize, FileUtil.readableFileSize(maxSize))
                        requireContext().toastMessage(msg)
                        return
                    }
                    if (adapter!!.isSelected(position)) {
                        // A file already selected is being unselected, so its size leaves the
                        // total. Files of the limit's size or larger are never counted.
                        filesize -= file.length()
                    } else filesize += file.length()
                }
            }
            adapter!!.setSelection(position)
        }
        else {
            // A plain tap with nothing selected sends that one file at once. A plain tap while a
            // selection exists toggles the file, just like a long press.
            if(adapter!!.selectionCount == 0) {
                if (arguments != null && arguments.containsKey("iscommand") && uri != null) {
                    val urilist = CellValueSteps.listOf(uri)
                    // In command mode the file is sent as a local "chatmessage" broadcast carrying
                    // the chid and a one-item "urilist", and no preview screen opens.
                    val msgIntent1 = Intent("chatmessage")
                    val bundle: Bundle = MiscHelpers.createBundle("message", "commandfileatt")
                    bundle.putString("chid", chid)
                    bundle.putStringArrayList("urilist", urilist)
                    msgIntent1.putExtras(bundle)
                    LocalBroadcastManager.getInstance(MyApplication.getAppContext())
                        .sendBroadcast(msgIntent1)
                } else {
                    try {
                        val intent = Intent(context, FileUploadPreviewActivity::class.java)
                        val bundle = Bundle()
                        val urilist = ArrayList<String>()
                        urilist.add(uri!!)
                        bundle.putStringArrayList("urilist", urilist)
                        bundle.putString("currentuser", cliqUser!!.zuid)
                        bundle.putString("chid", chid)
                        bundle.putSerializable("meta", meta)
                        var title = ""
                        try {
                            // The chat title is optional. If the activity cast fails, the preview
                            // opens with an empty title.
                            title = (activity as ChatActivity?)!!.chatTitle
                        } catch (e: Exception) {
                            Log.getStackTraceString(e)
                        }
                        bundle.putString("title", title)
                        intent.putExtras(bundle)
                        requireActivity().startActivityForResult(intent, 101)
                    } catch (e: Exception) {
                        Log.getStackTraceString(e)
                    }
                }
            } else {
                if (arguments != null && arguments.containsKey("iscommand")) {
                    val file = java.io.File(uri)
                    if(file.length() < maxSize){
                        if (file.length() + filesize > maxSize && !adapter!!.isSelected(position)){
                            val msg = getString(R.string.chat_share_file_maxfilesize, FileUtil.readableFileSize(
                                maxSize
                            ))
                            requireContext().toastMessage(msg)
                            return
                        }
                        if (adapter!!.isSelected(position)) {
                            filesize -= file.length()
                        } else filesize += file.length()
                    }
                }
                adapter!!.setSelection(position)
            }
        }
        // Reached on every path that changed the selection or sent a file, but not on the early
        // returns for files over the size limit.
        invalidateFab()
    }

    override fun onCameraSelected(view: View?) {
        ActionsUtils.action(cliqUser, "Attachments", "Take photo")
        // A restricted camera is reported with a toast before any permission is asked for.
        if (RestrictionsUtils.isActionRestricted(cliqUser, getString(R.string.restrict_camera_key))) {
            val cameraToast = Toast.makeText(activity, getString(R.string.restrict_camera_toast), Toast.LENGTH_LONG)
            ViewUtil.changeToastColor(cameraToast)
            cameraToast.show()
            return
        }
        cameraSelectorView = view
        // Without the permission, the code requests it and returns. The 204 branch of
        // onRequestPermissionsResult then opens the popup. A permission that was permanently
        // denied before gets the app's dialog instead.
        if (!isCameraPermissionAllowed()) {
            if (ManifestPermissionUtil.containsBlockPermission(Manifest.permission.CAMERA)) {
                ManifestPermissionUtil.getAlertDialog(cliqUser, requireActivity(), 204, requireActivity().getString(R.string.chat_dialog_send_camera))
            } else {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), 204)
            }
            return
        }
        // The view must be non-null here, because it is the popup's anchor.
        showImageOrVideoPicker(view!!)
    }

    override fun onScannerSelected() {
        // Follows the same permission pattern as onCameraSelected, but under code 205, and with no
        // restriction check.
        if (!isCameraPermissionAllowed()) {
            if (ManifestPermissionUtil.containsBlockPermission(Manifest.permission.CAMERA)) {
                ManifestPermissionUtil.getAlertDialog(cliqUser, requireActivity(), 205, requireActivity().getString(R.string.chat_dialog_send_scanner))
            } else {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), 205)
            }
            return
        }
        val intent = Intent(context, ScannerView::class.java)
        val bundle = Bundle()
        bundle.putString("currentuser", cliqUser!!.zuid)
        bundle.putString("chid", chid)
        bundle.putSerializable("meta", meta)
        bundle.putSerializable("chatTitle", (activity as ChatActivity?)!!.chatTitle)
        intent.putExtras(bundle)
        requireActivity().startActivityForResult(intent, 101)

    }

    fun onSendClicked() {
        var title: String = ""
        try {
            val adapter = adapter
            val selectionCount: Int = adapter!!.selectionCount
            // With items selected, all of them are sent together: as a "commandfileatt" broadcast
            // in command mode, or otherwise through the upload preview under request code 101.
            if(selectionCount>0){
                var arg: Bundle? = arguments

                if (arg != null && arg.containsKey("iscommand")) {
                    val msgIntent: Intent = Intent("chatmessage")
                    val bundle2 = Bundle()
                    bundle2.putString("message", "commandfileatt")
                    bundle2.putString("chid", chid)
                    bundle2.putStringArrayList("urilist", adapter.selectedFiles)
                    msgIntent.putExtras(bundle2)
                    LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(msgIntent)
                } else {
                    val intent = Intent(context, FileUploadPreviewActivity::class.java)
                    val bundle = Bundle()
                    bundle.putStringArrayList("urilist", adapter.selectedFiles)
                    bundle.putString("currentuser", cliqUser!!.zuid)
                    bundle.putString("chid", chid)
                    bundle.putSerializable("meta", meta)

                    try {
                        title = (requireActivity() as ChatActivity?)!!.chatTitle
                    } catch (e: Exception) {
                        Log.getStackTraceString(e)
                    }
                    bundle.putString("title", title)
                    intent.putExtras(bundle)
                    requireActivity().startActivityForResult(intent, 101)
                }
            }else{
                // With nothing selected, this branch only records the action and, if the camera is
                // restricted, shows the restriction message. No screen is opened.
                ActionsUtils.action(cliqUser, "Attachments", "Take photo")
                if (RestrictionsUtils.isActionRestricted(cliqUser, getString(R.string.restrict_camera_key))) {
                    requireContext().toastMessage(getString(R.string.restrict_camera_toast))
                }

            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }



    /**
     * Despite the name, this returns a list and not a cursor. It also sets which panel is visible.
     * That happens before the switch to the IO dispatcher, so it must be called from the main
     * thread, as the lifecycleScope callers do.
     */
    suspend fun getCursor(): ArrayList<GalleryFile> {
        var cursor: Cursor? = null
        val uris: ArrayList<GalleryFile> = ArrayList<GalleryFile>()
        try {
             val permission_allowed = CommonUtil.isExternalStoragePermissionAllowed(cliqUser)

             val restricted = RestrictionsUtils.isActionRestricted(cliqUser, "storage_access")

            // Restriction is checked before permission. When storage access is restricted, the
            // restriction panel shows even if the permission is granted, and an empty list is
            // returned.
            if (restricted){
                _binding?.restrictView?.visibility = View.VISIBLE
                _binding?.galleyview!!.visibility = View.GONE
                _binding?.permissionView!!.visibility = View.GONE
                return uris
            }else if(!permission_allowed){
                _binding?.restrictView?.visibility = View.GONE
                _binding?.galleyview!!.visibility = View.GONE
                _binding?.permissionView!!.visibility = View.VISIBLE
                return uris
            }else{
                _binding?.restrictView?.visibility = View.GONE
                _binding?.galleyview!!.visibility = View.VISIBLE
                _binding?.permissionView!!.visibility = View.GONE
                // Only files smaller than the upload limit are listed. For example, a limit of
                // 26214400 adds "_size < 26214400 AND _size > 0" to the selection, so files that
                // are too big or empty never appear.
                val size: Long = ClientSyncManager.getInstance(cliqUser!!).clientSyncConfiguration.getMaxUploadFileSize()
                val uri: Uri = MediaStore.Files.getContentUri("external")
                // Images and videos only, below the upload limit and not empty
                val selection = ("( " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                        + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                        + " )" + " AND " + MediaStore.Files.FileColumns.SIZE + " < " + size + " AND " + MediaStore.Files.FileColumns.SIZE + " > " + 0)

                val projection =
                    arrayOf(MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.SIZE, MediaStore.Video.Media.DURATION)

                // The query and the reading of rows both run on the IO dispatcher. Rows are
                // ordered with the most recently modified first.
                withContext(Dispatchers.IO){
                    cursor = MyApplication.getAppContext().contentResolver.query(
                        uri,  // Uri of the table to query
                        projection,  // Columns to return
                        selection,  // Selection criteria
                        null,  // Selection arguments
                        MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
                    ) // Sort order
                    // use closes the cursor even if reading a row throws. A null cursor leaves the
                    // list empty while the grid stays visible.
                    cursor?.use { galleryCursor ->
                        val idIndex = galleryCursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                        val pathIndex = galleryCursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                        val typeIndex = galleryCursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE)
                        val sizeIndex = galleryCursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
                        val durationIndex = galleryCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
                        while (galleryCursor.moveToNext()) {
                            val id = galleryCursor.getString(idIndex)
                            val path = galleryCursor.getString(pathIndex)
                            val type = galleryCursor.getInt(typeIndex)
                            val size = ZCUtil.getLong(galleryCursor.getLong(sizeIndex))
                            // Images have no duration value, so a null result becomes an empty
                            // string.
                            val duration = ZCUtil.getString(galleryCursor.getString(durationIndex)) ?: ""
                            val galleryFile = GalleryFile(id, path, type, size, duration)
                            uris.add(galleryFile)
                        }
                    }
                }

            }
        } catch (e: Exception) {
            // Any failure returns an empty list, and the panel visibility set above stays as it
            // is.
            Log.getStackTraceString(e)
            return ArrayList<GalleryFile>()
        }
        return uris
    }

    companion object {
        /**
         * The companion functions take the fragment explicitly, so they can reach its private
         * popup and private methods from outside an instance.
         */
        @JvmStatic
        fun onPermissionButtonClicked(fragment: GalleryFragment, view: View?) {
            fragment.checkPermission()
        }

        /** The photo choice of the capture popup: the popup closes before the camera opens. */
        @JvmStatic
        fun onImageOptionClicked(fragment: GalleryFragment, view: View?) {
            fragment.popUpWindow?.dismiss()
            fragment.startCameraIntent()
        }

        @JvmStatic
        fun onVideoOptionClicked(fragment: GalleryFragment, view: View?) {
            fragment.popUpWindow?.dismiss()
            fragment.startVideoIntent()
        }
    }
}
