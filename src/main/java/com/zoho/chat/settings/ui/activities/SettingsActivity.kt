/*
 * Runs the settings screen for one user: a collapsing header with the profile photo, a Compose
 * settings menu, a full-screen photo preview, photo replacement and a sign-out dialog. onCreate
 * binds the views, resolves cliqUser from the "currentuser" extra and registers two local
 * broadcast receivers, which onDestroy unregisters. A new photo takes this path: profileOption,
 * then a permission request or ProfilePicUploadActivity under request code 30, then
 * onActivityResult starts OauthProfileUpload on the cached file named by fname, and a
 * "profileupload" broadcast leads to handleProfileUploadSuccess. Back and home both go through
 * canFinish, which closes an open preview before it lets the screen finish. The visibility of
 * imgzoomlayout is the shared state that back handling, saved state and restore all read.
 */
package com.zoho.chat.settings.ui.activities

import android.Manifest
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.constants.ChatConstants
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.settings.ui.viewmodels.SettingsViewModel
import com.zoho.chat.ui.BaseThemeActivity
import com.zoho.chat.ui.CustomRoundedView
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.ui.MyAppBarLayout
import com.zoho.chat.ui.ProfilePicUploadActivity
import com.zoho.chat.ui.ZoomableImageView
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.utils.ManifestPermissionUtil
import com.zoho.chat.utils.SignOutUtils
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.oauth.OauthProfileUpload
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.ImageUtils
import com.zoho.cliq.chatclient.utils.RestrictionsUtils
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.cliq.chatclient.utils.preferences.CliqImageCachePreference
import com.zoho.messenger.api.PEXLibrary
import java.util.Hashtable
import kotlin.math.abs

/**
 * Most methods dereference cliqUser with !!, so they require the launching intent to carry a
 * "currentuser" extra that onCreate can resolve.
 */
@Suppress("LocalVariableName", "PropertyName")
class SettingsActivity : BaseThemeActivity() {
    /**
     * Set only in onCreate, from the "currentuser" extra; it stays null when that extra is absent.
     */
    var cliqUser: CliqUser? = null
    /**
     * canFinish reads this layout's visibility as the sign that the main settings view, not the
     * preview, is on screen.
     */
    var settingsouterlayout: CoordinatorLayout? = null
    private var toolbar: Toolbar? = null
    private var userstatusphoto: ImageView? = null
    /**
     * The header photo: Glide and CliqImageLoader load into it, the app bar listener resizes and
     * fades it, and a click on it opens profileOption.
     */
    var settingsphoto: CustomRoundedView? = null
    /**
     * Loading overlay attached to settingsphoto in onCreate; it is made visible when an upload
     * starts in onActivityResult or is still running on resume.
     */
    var profileuploadinglayout: RelativeLayout? = null
    private var profileuploadingbar: ProgressBar? = null
    private var scrolltransparentview: RelativeLayout? = null
    private var collapsingToolbar: CollapsingToolbarLayout? = null
    var settouterlayout: FrameLayout? = null
    /**
     * Full-screen preview container. Its visibility is the state that canFinish, onBackPressed and
     * onSaveInstanceState act on.
     */
    var imgzoomlayout: RelativeLayout? = null
    /**
     * Zoomable preview image; resetIsCenter is called before each time the preview is shown.
     */
    var ivz: ZoomableImageView? = null
    /**
     * Spinner of the preview; onCreate tints it with the user's app color.
     */
    var ivzprogress: ProgressBar? = null
    var i = 0
    private var titleview: TextView? = null
    /**
     * Main-looper handler that onZoomImageHide uses to post ZoomImageHideRunnable.
     */
    val hd = Handler(Looper.getMainLooper())
    /**
     * Name of the cached image file that onActivityResult uploads, onResume shows or deletes, and
     * handleProfileUploadSuccess displays.
     */
    val fname = "profpict.jpg"
    /**
     * Set by the positive sign-out button and read by the dialog's dismiss listener to log Confirm
     * rather than Cancel.
     */
    private var isSignOutConfirmed = false

    /**
     * Theme state for the Compose menu. It is read inside CliqTheme in setContent, so assigning a
     * new value in onCreate or refreshData recomposes the menu.
     */
    private val settingsViewModel: SettingsViewModel by viewModels()
    val themeId = mutableStateOf(1)
    val isLightTheme = mutableStateOf(true)
    val useAppFont = mutableStateOf(false)
    /**
     * A null themeColor means the user has no custom theme; the initial value uses app color 1
     * until onCreate reads the user's own value.
     */
    val themeColor = mutableStateOf<Color?>(HexToJetpackColor.getColor(ColorConstants.getAppColor(1)))

    /**
     * Registered for the "statuschange" action. Only a "message" extra equal to statuschange,
     * statusrefresh or gpson, ignoring case, reaches the view model; any other message is ignored.
     */
    private val statusChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val extras = intent.extras
            if (extras != null && extras.containsKey("message")) {
                val message = extras.getString("message")
                if (message.equals("statuschange", ignoreCase = true) || message.equals("statusrefresh", ignoreCase = true) || message.equals("gpson", ignoreCase = true)) {
                    settingsViewModel.onStatusChange()
                }
            }
        }
    }

    /**
     * Lazy, so the callback, which holds this activity, is created on the first upload only.
     */
    private val oAuthProfileCallback by lazy { OAuthProfileCallback(this) }

    /**
     * Ignores the intent's contents: every "profileupload" broadcast counts as a finished upload.
     */
    private val profileUploadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            handleProfileUploadSuccess()
        }
    }

    /**
     * Returns true only when the caller may finish the screen itself. With the settings view
     * visible and no preview, it calls finish() and returns false so that onBackPressed does not
     * finish a second time. With the preview visible, it closes the preview and returns false. It
     * returns true only when settingsouterlayout is null or hidden and no preview is shown. For
     * example, Back on the plain settings view finishes here, and the "mainAction"/"Back" event is
     * not logged.
     */
    internal fun canFinish(): Boolean {
        if (settingsouterlayout != null && settingsouterlayout!!.visibility == View.VISIBLE) {
            if (imgzoomlayout == null || imgzoomlayout!!.visibility != View.VISIBLE){
                finish()
                return false
            }
        }

        if (imgzoomlayout != null && imgzoomlayout!!.visibility == View.VISIBLE) {
            // Undoes what the "view photo" click set up: it hides the preview, brings the settings
            // content back, and restores the status bar color, the up arrow and the title.
            val animation: Animation = AnimationUtils.loadAnimation(this, R.anim.zoom_exit)
            imgzoomlayout?.startAnimation(animation)
            imgzoomlayout?.visibility = View.GONE
            settouterlayout?.visibility = View.VISIBLE
            settouterlayout?.bringToFront()
            window.statusBarColor = android.graphics.Color.parseColor(ColorConstants.getToolBarColor(cliqUser))
            ViewUtil.showStatusBar(cliqUser, this)
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowTitleEnabled(true)
            }
            return false
        }

        return true
    }

    /**
     * Shows the new photo in two steps. First the local cached file is drawn with memory and disk
     * caches skipped, so an older image under the same source is not reused. Then a forced reload
     * from the server URL built from wmsid follows. Both run on the UI thread, and only while the
     * activity is alive, because Glide rejects loads for a destroyed activity with
     * IllegalArgumentException.
     */
    private fun handleProfileUploadSuccess() {
        try {
            val wmsid = CommonUtil.getMySharedPreference(cliqUser!!.zuid).getString("wmsid", null)
            val imgFile = ImageUtils.INSTANCE.fileCache.getFile(cliqUser, fname)
            runOnUiThread {
                try {
                    if (!isDestroyed) {
                        val options = RequestOptions().centerCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .apply(RequestOptions.circleCropTransform())
                        settingsphoto?.let {
                            Glide.with(it)
                                .asBitmap()
                                .load(imgFile)
                                .apply(options)
                                .into(it)
                        }
                        // Uses the same URL kind (1) that onCreate and refreshData use for the
                        // header photo.
                        val url = CliqImageUrls.get(1, wmsid)
                        CliqImageLoader.forceLoadUserProfileImage(this, cliqUser!!, settingsphoto!!, url, wmsid!!, ProfileUploadImageCallback(this))
                        // Closes any preview and brings the settings view to the front, so the
                        // header shows the upload result.
                        imgzoomlayout?.visibility = View.GONE
                        settingsouterlayout?.visibility = View.VISIBLE
                        settingsouterlayout?.bringToFront()
                        ViewUtil.showStatusBar(cliqUser, this)
                    }
                } catch (e: IllegalArgumentException) {
                    Log.getStackTraceString(e)
                }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Builds the three-option photo dialog. The text color follows the dark or light theme, and
     * "view photo" appears only when a cache key exists and the cache status is 200, 304 or -1.
     * For example, with a key present and status 404 it is hidden.
     */
    private fun profileOption() {
        val builder = AlertDialog.Builder(this, ColorConstants.getTheme(cliqUser))
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.profile_option_layout, null)
        val btn_view_photo = dialogView.findViewById<FontTextView>(R.id.view_photo)
        val btn_choose_fromgallery = dialogView.findViewById<FontTextView>(R.id.choose_from_gallery)
        val btn_take_photo = dialogView.findViewById<FontTextView>(R.id.take_photo)
        if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
            btn_view_photo.setTextColor(ContextCompat.getColor(this, R.color.chat_titletextview_bluedark))
            btn_choose_fromgallery.setTextColor(ContextCompat.getColor(this, R.color.chat_titletextview_bluedark))
            btn_take_photo.setTextColor(ContextCompat.getColor(this, R.color.chat_titletextview_bluedark))
        } else {
            btn_view_photo.setTextColor(ContextCompat.getColor(this, R.color.chat_titletextview))
            btn_choose_fromgallery.setTextColor(ContextCompat.getColor(this, R.color.chat_titletextview))
            btn_take_photo.setTextColor(ContextCompat.getColor(this, R.color.chat_titletextview))
        }
        val cliqCacheStatus = CliqImageCachePreference.getStatus(cliqUser!!, cliqUser!!.zuid)
        val key: String? = CliqImageCachePreference.getCacheKey(cliqUser!!, cliqUser!!.zuid)
        val isPhotoExist = (key != null) && (cliqCacheStatus == 200 || cliqCacheStatus == 304 || cliqCacheStatus == -1)
        btn_view_photo.visibility = if (isPhotoExist) View.VISIBLE else View.GONE
        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.show()
        ThemeUtil.setFont(cliqUser, dialog)
        // Opens the preview. The action bar and status bar are hidden 350 ms later, after the
        // zoom_enter animation has started. The original image is requested with a kind-2
        // thumbnail and sized to the device's width and height.
        btn_view_photo.setOnClickListener {
            ivz?.resetIsCenter()
            imgzoomlayout?.visibility = View.VISIBLE
            val handler = Handler(this.getMainLooper())
            handler.postDelayed({
                val actionBar = supportActionBar
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(false)
                    actionBar.setDisplayShowTitleEnabled(false)
                    ChatServiceUtil.hideStatusBar(this)
                }
            }, 350)
            val animationEnter: Animation = AnimationUtils.loadAnimation(this, R.anim.zoom_enter)
            imgzoomlayout?.startAnimation(animationEnter)
            imgzoomlayout?.bringToFront()
            val wmsid_ = CommonUtil.getMySharedPreference(cliqUser!!.zuid).getString("wmsid", null)
            val url = CliqImageUrls.get(1, wmsid_)
            val thumbnailUrl = CliqImageUrls.get(2, wmsid_)
            CliqImageLoader.loadUserProfileOriginalImage(this, cliqUser!!, url, thumbnailUrl, wmsid_!!, DeviceConfig.getDeviceWidth(), DeviceConfig.getDeviceHeight(), ProfileOptionCallback(this), ProfileOptionErrorCallback(this))
            ActionsUtils.sourceAction(cliqUser, "Settings", "Profile photo", "View photo")
            dialog.dismiss()
        }
        // Request code 301 is handled in onRequestPermissionsResult. If the permission is marked
        // blocked, an app dialog is shown instead, and its dismissal calls onActivityResult(301,
        // 0, null), which onActivityResult does not act on because it handles only code 30.
        btn_choose_fromgallery.setOnClickListener {
            // SDK above 22 means runtime permissions apply. Older versions grant them at install,
            // so the upload activity starts directly, as it does from API 33 on, where the picker
            // needs no storage permission and READ_EXTERNAL_STORAGE is no longer granted.
            if (Build.VERSION.SDK_INT > 22 && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (ManifestPermissionUtil.containsBlockPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        val alertDialog = ManifestPermissionUtil.getAlertDialog(cliqUser, this, 301, resources.getString(R.string.chat_dialog_send_file))
                        alertDialog.setOnDismissListener { onActivityResult(301, 0, null) }
                    } else {
                        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 301)
                    }
                } else {
                    ActionsUtils.sourceAction(cliqUser, "Settings", "Profile photo", "Choose from gallery")
                    val intent = Intent(this, ProfilePicUploadActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("currentuser", cliqUser!!.zuid)
                    // type 1 marks a gallery pick and type 2 a camera shot in every
                    // ProfilePicUploadActivity launch in this file; request code 30 is the one
                    // onActivityResult uploads from.
                    bundle.putInt("type", 1)
                    intent.putExtras(bundle)
                    startActivityForResult(intent, 30)
                }
            } else {
                ActionsUtils.sourceAction(cliqUser, "Settings", "Profile photo", "Choose from gallery")
                val intent = Intent(this@SettingsActivity, ProfilePicUploadActivity::class.java)
                val bundle = Bundle()
                bundle.putString("currentuser", cliqUser!!.zuid)
                bundle.putInt("type", 1)
                intent.putExtras(bundle)
                startActivityForResult(intent, 30)
            }
            dialog.dismiss()
        }
        // The needed permissions are requested together, even when only one is missing. From
        // API 33 on only CAMERA is needed, as the storage permissions are no longer granted.
        btn_take_photo.setOnClickListener {
            if (Build.VERSION.SDK_INT > 22) {
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                    (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))) {
                    // If any needed permission has been marked blocked by
                    // onRequestPermissionsResult, the app dialog replaces the system prompt, which
                    // would not appear again.
                    if (ManifestPermissionUtil.containsBlockPermission(Manifest.permission.CAMERA) || (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && (ManifestPermissionUtil.containsBlockPermission(Manifest.permission.READ_EXTERNAL_STORAGE) || ManifestPermissionUtil.containsBlockPermission(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)))) {
                        val alertDialog = ManifestPermissionUtil.getAlertDialog(cliqUser, this, 300, resources.getString(R.string.chat_dialog_send_photo))
                        alertDialog.setOnDismissListener { onActivityResult(300, 0, null) }
                    } else {
                        ActivityCompat.requestPermissions(this,
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.CAMERA) else arrayOf(Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            300)
                    }
                } else {
                    ActionsUtils.sourceAction(cliqUser, "Settings", "Profile photo", "Take photo")
                    // The camera restriction is checked only here and at 304, just before a direct
                    // launch; a launch after a granted permission result goes through
                    // onRequestPermissionsResult instead.
                    val restriction = RestrictionsUtils.isActionRestricted(cliqUser,getString(R.string.restrict_camera_key))
                    if (restriction) {
                        ViewUtil.showToastMessage(this, getString(R.string.restrict_camera_toast))
                    } else {
                        val intent = Intent(this, ProfilePicUploadActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("currentuser", cliqUser!!.zuid)
                        bundle.putInt("type", 2)
                        intent.putExtras(bundle)
                        startActivityForResult(intent, 30)
                    }
                }
            } else {
                ActionsUtils.sourceAction(cliqUser, "Settings", "Profile photo", "Take photo")
                val restriction = RestrictionsUtils.isActionRestricted(cliqUser,getString(R.string.restrict_camera_key))
                if (restriction) {
                    ViewUtil.showToastMessage(this, getString(R.string.restrict_camera_toast))
                } else {
                    val intent = Intent(this@SettingsActivity, ProfilePicUploadActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("currentuser", cliqUser!!.zuid)
                    bundle.putInt("type", 2)
                    intent.putExtras(bundle)
                    startActivityForResult(intent, 30)
                }
            }
            dialog.dismiss()
        }
    }

    /**
     * The positive button marks the sign-out as confirmed, removes geofences, stores a "signout"
     * marker, clears the sid and unregisters push, and then runs SignOutUtils. Both buttons
     * dismiss the dialog, so the dismiss listener logs exactly one of Confirm or Cancel.
     */
    internal fun signOutOption() {
        val builder = AlertDialog.Builder(this, ColorConstants.getTheme(cliqUser))
        val message = resources.getString(R.string.chat_dialog_title_signout_message)
        builder.setMessage(message)
        val signOut = resources.getString(R.string.chat_dialog_title_signout)
        builder.setPositiveButton(signOut) { _, _ ->
            try {
                isSignOutConfirmed = true
                MyApplication.getAppContext().removeGeofences(cliqUser)
                val editor = CommonUtil.getMySharedPreference(cliqUser!!.zuid).edit()
                editor.putString("signout", "signout")
                // commit() writes synchronously, so the marker is stored before the later steps
                // run.
                editor.commit()
                PEXLibrary.clearSid(cliqUser!!.zuid)
                ChatServiceUtil.unRegisterGCM(cliqUser)
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
            // Kept in its own try block, so SignOutUtils still runs when any earlier step throws.
            try {
                SignOutUtils().execute(cliqUser, this)
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }
        val vcancel = resources.getString(R.string.vcancel)
        builder.setNegativeButton(vcancel) { dialogInterface, _ -> dialogInterface.dismiss() }
        val dialog = builder.create()
        dialog.setOnDismissListener {
            if (isSignOutConfirmed) {
                ActionsUtils.sourceAction(cliqUser, "Settings", "Sign out", "Confirm")
            } else {
                ActionsUtils.sourceAction(cliqUser, "Settings", "Sign out", "Cancel")
            }
        }
        dialog.show()
        // Tint the dialog buttons with the app color
        val nbtn = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        nbtn.setTextColor(android.graphics.Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        val pbtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        pbtn.setTextColor(android.graphics.Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        ThemeUtil.setFont(cliqUser, dialog)
    }

    /**
     * Only a true result from canFinish logs "Back" and calls super. Otherwise canFinish has
     * already finished the screen or closed the preview, and a "Profile photo" Back is logged only
     * while ivz is visible.
     */
    override fun onBackPressed() {
        if (canFinish()) {
            ActionsUtils.sourceAction(cliqUser, "Settings", "mainAction", "Back")
            super.onBackPressed()
        } else {
            if (ivz != null && ivz!!.visibility == View.VISIBLE) {
                ActionsUtils.sourceAction(cliqUser, "Settings", "Profile photo", "Back")
            }
        }
    }

    /**
     * Order matters here: setLoadingLayout needs both photo views found first, and cliqUser must
     * be resolved before the color lookups that follow, which all take it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        settingsouterlayout = findViewById(R.id.settingsouterlayout)
        userstatusphoto = findViewById(R.id.userphoto)
        settingsphoto = findViewById(R.id.settingsphoto)
        profileuploadinglayout = findViewById(R.id.profileuploadinglayout)
        profileuploadingbar = findViewById(R.id.profileuploadingbar)
        settingsphoto!!.setLoadingLayout(profileuploadinglayout)
        settouterlayout = findViewById(R.id.settouterlayout)
        imgzoomlayout = findViewById(R.id.userimagezoomlayout)
        val bundle = intent.extras
        if (bundle != null && bundle.containsKey("currentuser")) {
            cliqUser = CommonUtil.getCurrentUser(this, bundle.getString("currentuser"))
        }
        ivz = findViewById(R.id.zoomableimageview)
        ivzprogress = findViewById(R.id.zoomableimageviewprogress)
        ivzprogress?.indeterminateDrawable
            ?.setColorFilter(PorterDuffColorFilter(android.graphics.Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN))
        window?.let { it.statusBarColor = android.graphics.Color.parseColor(ColorConstants.getToolBarColor(cliqUser)) }
        ivz?.resetIsCenter()
        ivz?.setListener(object : ZoomableImageView.Listener {
            override fun onSingleTouch() {}

            // Derives the return target from userstatusphoto's position plus the top-left of the
            // mapped empty rect, divided by 10. For example, y = 100 and a mapped top of 300 give
            // finalHeight 40. The result is posted to ZoomImageHideRunnable after 5 ms.
            override fun onZoomImageHide(matrix: Matrix, initialWidth: Float, initialHeight: Float) {
                ActionsUtils.sourceAction(cliqUser, "Settings", "Profile photo", "Drag")
                this@SettingsActivity.i = 0
                val drawbleSize = RectF()
                matrix.mapRect(drawbleSize)
                val finalHeight = (userstatusphoto!!.y + drawbleSize.top) / 10
                val finalWidth = (userstatusphoto!!.x + drawbleSize.left) / 10
                hd.postDelayed(ZoomImageHideRunnable(this@SettingsActivity,matrix, finalWidth, finalHeight), 5)
            }

            override fun onScale() {}

            override fun onPagingDisabled() {}

            override fun onPagingEnabled() {}
        })
        toolbar = findViewById(R.id.settingstool_bar)
        setSupportActionBar(toolbar)
        // The theme state is set before setContent, so the first composition already uses the
        // user's theme.
        themeId.value = com.zoho.cliq.chatclient.constants.ColorConstants.getThemeNo(cliqUser)
        isLightTheme.value = !com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)
        useAppFont.value = ThemeUtil.isAppFontEnabled(cliqUser)
        themeColor.value = (if (ThemeUtil.isThemeExist(cliqUser)) {
            HexToJetpackColor.getColor(ThemeUtil.getThemeColor(cliqUser))
        } else {
            null
        })
        val menuView = findViewById<ComposeView>(R.id.settings_menu)
        // The composition is disposed when this activity's lifecycle is destroyed.
        menuView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        menuView.setContent {
            CliqTheme(
                themeColor.value,
                themeId.value,
                isLightTheme.value,
                useAppFont.value
            ) {
                SettingsMenuContent(this@SettingsActivity)
            }
        }
        // First load of the header photo. The name falls back from "dname" to "name" to "", and
        // the placeholder is drawn from that name in the app color until the image arrives;
        // nothing is loaded without a stored wmsid.
        val sharedPrefs = CommonUtil.getMySharedPreference(cliqUser?.zuid)
        if (sharedPrefs != null) {
            val wmsId = sharedPrefs.getString("wmsid", null)
            val userName = sharedPrefs.getString("dname", sharedPrefs.getString("name", ""))
            if (wmsId != null) {
                val url = CliqImageUrls.get(1, wmsId)
                CliqImageLoader.loadImage(
                    this,
                    cliqUser!!,
                    settingsphoto!!,
                    url,
                    CliqImageUtil.getPlaceHolder(
                        userName,
                        74,
                        ColorConstants.getAppColor(cliqUser)
                    ),
                    wmsId,
                    true
                )
            }
        }
        val appbar: AppBarLayout = findViewById<MyAppBarLayout>(R.id.appbar)
        collapsingToolbar = findViewById(R.id.uscollapsing_toolbar)
        ChatConstants.currenttag = "Settings"
        // Paired with the unregister in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(profileUploadReceiver, IntentFilter("profileupload"))
        ViewUtil.setFont(cliqUser, collapsingToolbar, FontUtil.getTypeface("Roboto-Regular"))
        // Shrink and fade the profile photo as the app bar collapses
        appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val offset = abs(verticalOffset / 1.7f)
            // offset is |verticalOffset| / 1.7. For example, a verticalOffset of -170 gives 100,
            // so alpha becomes 1 - 100/110, about 0.09. Width and height are passed as the view's
            // current size minus offset on each callback, not as a fixed original size minus
            // offset.
            if (settingsphoto != null) settingsphoto!!.setWidth(settingsphoto!!.width - offset)
            if (settingsphoto != null) settingsphoto!!.setHeight(settingsphoto!!.height - offset)
            settingsphoto?.setAlpha(1 - offset / 110)
            settingsphoto?.invalidate()
        })

        settingsphoto?.setOnClickListener{
            profileOption()
        }

        // Paired with the unregister in onDestroy; onReceive then filters by the "message" extra.
        val intentFilter = IntentFilter("statuschange")
        LocalBroadcastManager.getInstance(this).registerReceiver(statusChangeReceiver, intentFilter)
    }

    /**
     * Clears the menu, so no items appear, and sets the action bar for up navigation with a
     * transparent icon and no logo. Returning true keeps the empty menu shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menu.clear()
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.setIcon(android.R.color.transparent)
                actionBar.setDisplayShowHomeEnabled(true)
                actionBar.setHomeButtonEnabled(true)
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowCustomEnabled(false)
                actionBar.setHomeButtonEnabled(true)
                actionBar.setDisplayShowTitleEnabled(true)
                actionBar.setSubtitle(null)
                actionBar.setDisplayUseLogoEnabled(false)
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }

        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both receivers were registered in onCreate, so every unregister here matches a
        // registration.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statusChangeReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(profileUploadReceiver)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home always goes through canFinish, which either closes the preview or finishes the
        // screen. Its result is ignored and the event is consumed.
        if (item.itemId == android.R.id.home) {
            ActionsUtils.sourceAction(cliqUser, "Settings", "mainAction", "Home")
            canFinish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Request codes 300 and 301 match the requestPermissions calls in profileOption. Indices 0, 1
     * and 2 must follow the order used there: CAMERA, then READ, then WRITE; from API 33 on, 300
     * asks for CAMERA alone. The size check covers an empty result, which Android delivers when
     * the request is interrupted.
     */
    @RequiresApi(23)
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            300 -> {
                if (permissions.size != 0 && permissions[0].equals(Manifest.permission.CAMERA, ignoreCase = true)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || (permissions[1].equals(
                        Manifest.permission.READ_EXTERNAL_STORAGE, ignoreCase = true) && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && permissions[2].equals(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, ignoreCase = true) && grantResults[2] == PackageManager.PERMISSION_GRANTED)))
                {
                    ActionsUtils.sourceMainAction(cliqUser, "Settings", "Take photo permission")
                    val intent = Intent(this, ProfilePicUploadActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("currentuser", cliqUser!!.zuid)
                    bundle.putInt("type", 2)
                    intent.putExtras(bundle)
                    startActivityForResult(intent, 30)
                } else {
                    // On denial, each permission for which no rationale is to be shown is marked
                    // blocked, so the next profileOption shows the app dialog instead of
                    // requesting again. From API 33 on, marking the storage permissions has no
                    // effect on the camera path, because profileOption checks them only below API
                    // 33.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        ManifestPermissionUtil.addBlockPermission(Manifest.permission.CAMERA)
                    }
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        ManifestPermissionUtil.addBlockPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    }
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        ManifestPermissionUtil.addBlockPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                }
            }
            // A granted READ_EXTERNAL_STORAGE launches the gallery pick, the same launch
            // profileOption makes directly.
            301 -> if (permissions.size != 0 && permissions[0].equals(
                    Manifest.permission.READ_EXTERNAL_STORAGE, ignoreCase = true)
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ActionsUtils.sourceMainAction(cliqUser, "Settings", "Choose from gallery permission")
                val intent = Intent(this, ProfilePicUploadActivity::class.java)
                val bundle = Bundle()
                bundle.putString("currentuser", cliqUser!!.zuid)
                bundle.putInt("type", 1)
                intent.putExtras(bundle)
                startActivityForResult(intent, 30)
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ManifestPermissionUtil.addBlockPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
    }

    /**
     * The "preview" key comes from onSaveInstanceState. When it is present, the preview is
     * reopened and the original image reloaded with the restore callbacks, and the action bar and
     * status bar are hidden after 150 ms.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        if (savedInstanceState.containsKey("preview")) {
            imgzoomlayout?.visibility = View.VISIBLE
            imgzoomlayout?.bringToFront()
            val sharedPrefs = CommonUtil.getMySharedPreference(cliqUser!!.zuid)
            if (sharedPrefs != null) {
                val wmsid_ = sharedPrefs.getString("wmsid", null)
                val url = CliqImageUrls.get(1, wmsid_)
                val thumbnailUrl = CliqImageUrls.get(2, wmsid_)
                CliqImageLoader.loadUserProfileOriginalImage(this, cliqUser!!, url, thumbnailUrl, wmsid_!!, DeviceConfig.getDeviceWidth(), DeviceConfig.getDeviceHeight(), RestoreImageCallback(this), RestoreImageErrorCallback(this))
                val handler = Handler(this.getMainLooper())
                handler.postDelayed({
                    val actionBar = supportActionBar
                    if (actionBar != null) {
                        actionBar.setDisplayHomeAsUpEnabled(false)
                        actionBar.setDisplayShowTitleEnabled(false)
                        ChatServiceUtil.hideStatusBar(this)
                    }
                }, 150)
            }
        }
    }

    /**
     * refreshData runs before super.onResume. If an upload thread instance exists and the cached
     * file is non-empty, the overlay and the local image are shown while the upload runs.
     * Otherwise any non-empty leftover file is deleted, so an old pick is not shown later; an
     * empty file is left in place.
     */
    override fun onResume() {
        refreshData()
        super.onResume()
        val imgFile = ImageUtils.INSTANCE.fileCache.getFile(cliqUser, fname)
        val thread = OauthProfileUpload.threadInstance
        if ((thread != null) && imgFile.exists() && imgFile.length() > 0) {
            profileuploadinglayout!!.visibility = View.VISIBLE
            val options = RequestOptions().centerCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(RequestOptions.circleCropTransform())
            settingsphoto?.let {
                Glide.with(it)
                    .asBitmap()
                    .load(imgFile)
                    .apply(options)
                    .into(it)
            }
        } else if (imgFile.exists() && imgFile.length() > 0) {
            imgFile.delete()
        }
    }

    /**
     * Records whether the preview is open, so onRestoreInstanceState can reopen it after the
     * activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (imgzoomlayout != null && imgzoomlayout!!.visibility == View.VISIBLE) {
            outState.putInt("preview", 1)
        } else {
            outState.remove("preview")
        }
    }

    override fun onStart() {
        super.onStart()
        // Applies the toolbar colors on every start without recreating the activity.
        refreshTheme(false)
    }

    /**
     * Refreshes the title, the Compose theme state, the header photo and the upload bar tint from
     * the user's stored preferences. The title is set only when the name is non-blank after
     * trimming, and it is decoded first. Any exception, including a null cliqUser reaching !!,
     * ends the refresh at that point.
     */
    fun refreshData() {
        try {
            val sharedPrefs = CommonUtil.getMySharedPreference(cliqUser!!.zuid)
            var userName = sharedPrefs.getString("dname", sharedPrefs.getString("name", ""))
            if (userName != null && userName.trim { it <= ' ' }.isNotEmpty()) {
                userName = ChatServiceUtil.getDecodedText(userName)
                collapsingToolbar?.setTitle(userName)
            }
            themeId.value = com.zoho.cliq.chatclient.constants.ColorConstants.getThemeNo(cliqUser)
            isLightTheme.value = !com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)
            useAppFont.value = ThemeUtil.isAppFontEnabled(cliqUser)
            themeColor.value = (if (ThemeUtil.isThemeExist(cliqUser)) {
                HexToJetpackColor.getColor(ThemeUtil.getThemeColor(cliqUser))
            } else {
                null
            })
            val wmsId = sharedPrefs.getString("wmsid", null)
            if (wmsId != null) {
                val url = CliqImageUrls.get(1, wmsId)
                CliqImageLoader.loadImage(
                    this,
                    cliqUser!!,
                    settingsphoto!!,
                    url,
                    CliqImageUtil.getPlaceHolder(
                        userName,
                        74,
                        ColorConstants.getAppColor(cliqUser)
                    ),
                    wmsId,
                    true
                )
            }
            // The tint is applied only when a progress drawable exists.
            if(profileuploadingbar != null &&  profileuploadingbar!!.progressDrawable != null) {
                DrawableCompat.setTint(profileuploadingbar!!.progressDrawable, android.graphics.Color.parseColor(ColorConstants.getAppColor(cliqUser)))
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Paints the toolbar color on the scrims and photo background and applies the user's theme.
     * With isrecreate true, the activity is then recreated so that the whole layout picks up the
     * theme.
     */
    override fun refreshTheme(isrecreate: Boolean) {
        collapsingToolbar?.setContentScrimColor(android.graphics.Color.parseColor(ColorConstants.getToolBarColor(cliqUser)))
        userstatusphoto?.setBackgroundColor(android.graphics.Color.parseColor(ColorConstants.getToolBarColor(cliqUser)))
        scrolltransparentview?.setBackgroundColor(android.graphics.Color.parseColor(ColorConstants.getToolBarColor(cliqUser)))
        collapsingToolbar?.setStatusBarScrim(ColorDrawable(android.graphics.Color.parseColor(ColorConstants.getToolBarColor(cliqUser))))
        collapsingToolbar?.setContentScrimColor(android.graphics.Color.parseColor(ColorConstants.getToolBarColor(cliqUser)))
        ThemeUtil.applyTheme(cliqUser, this)
        if (isrecreate) {
            recreate()
        }
    }

    /**
     * Reads AppCompat Toolbar's private mTitleTextView by reflection once and caches it. It
     * returns null when that field is missing or inaccessible, or when the toolbar has not yet
     * created its title view.
     */
    val titleView: TextView?
        get() {
            try {
                if (titleview == null) {
                    val fTitle = toolbar!!.javaClass.getDeclaredField("mTitleTextView")
                    fTitle.isAccessible = true
                    titleview = fTitle[toolbar] as TextView
                }
            } catch (e: NoSuchFieldException) {
            } catch (e: IllegalAccessException) {
            }
            return titleview
        }

    /**
     * Acts only on request code 30 with RESULT_OK, and only when the cached file under fname
     * exists and is non-empty. It then shows the overlay and starts an OauthProfileUpload thread,
     * whose completion is expected to come back through the "profileupload" broadcast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 30 && resultCode == RESULT_OK) {
            try {
                val imgFile = ImageUtils.INSTANCE.fileCache.getFile(cliqUser, fname)
                if (imgFile.exists() && imgFile.length() > 0) {
                    runOnUiThread { profileuploadinglayout!!.visibility = View.VISIBLE }
                    val params = Hashtable<String, String>()
                    params["action"] = "Photo Upload"
                    // The local copy lets the null check smart-cast, because the property is a
                    // mutable var.
                    val cliqUser = this.cliqUser
                    if (cliqUser != null) OauthProfileUpload(cliqUser, imgFile, oAuthProfileCallback).start()
                }
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }
    }
}
