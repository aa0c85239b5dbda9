/*
 * Shows a user's profile screen, which hosts a ProfileFragment and can overlay a full-screen,
 * zoomable copy of the profile photo. Two sibling layers share the screen: profileouterlayout
 * holds the profile and imgzoomlayout holds the photo preview. Whether the preview is visible
 * decides if back or home closes only the preview or the whole activity. showZoomImage opens the
 * preview and loads the picture through CliqImageLoader, and when the zoomable view reports
 * onZoomImageHide the image slides away and the profile layer returns. The options menu offers
 * audio or video calls depending on whose profile this is and what the sync configuration allows,
 * and a floating button starts a chat through the fragment.
 */
package com.zoho.chat.ui

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.audiovideocall.CallHandler
import com.zoho.chat.chatactions.ProfileFragment
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.chat.zohocalls.CallController
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isAudioCallEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isDmEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isVideoCallEnabled
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers

import kotlin.jvm.JvmField

class ProfileActivity : BaseThemeActivity() {
    private var guestTextView: FontTextView? = null
    private var toolbarTitle: FontTextView? = null
    /**
     * While the preview is open, imgzoomlayout is made visible and placed above profileouterlayout
     * with bringToFront. It is set to GONE when the preview closes. canFinish reads both layers'
     * visibility to decide what back does.
     */
    var imgzoomlayout: RelativeLayout? = null
    var profileouterlayout: FrameLayout? = null
    var ivz: ZoomableImageView? = null
    var ivzprogress: ProgressBar? = null
    @JvmField
    var fabchatbtn: FloatingActionButton? = null
    /**
     * Guards hideFab and showFab so that a repeated call does not start the same animation again.
     */
    private var isFabShowing = true
    var toolBar: Toolbar? = null
    var cliqUser: CliqUser? = null
    @JvmField
    var title: String? = null
    /**
     * Id of the profile's user, taken from the "userid" extra. It is compared with cliqUser's zuid
     * to detect the user's own profile, checked for "$" to show the guest label, and passed to
     * CallHandler.makeCall.
     */
    private var zuid: String? = null

    /**
     * The view passed to showZoomImage. onZoomImageHide adds its x and y to the image offset when
     * sliding the photo out, so it must be set before the preview reports a hide.
     */
    private var view: View? = null
    /**
     * Decides whether back or home may close the activity. With the profile visible and no
     * preview, it returns true at once. With the preview visible, it plays zoom_exit, hides the
     * preview, brings the profile layer forward, restores the status bar and action bar, and
     * returns false so that only the preview closes. Any other state, such as both layers hidden,
     * also returns true.
     */
    private fun canFinish(): Boolean {
        if (profileouterlayout != null && profileouterlayout!!.visibility == View.VISIBLE && imgzoomlayout?.visibility != View.VISIBLE) {
            return true
        }
        if (imgzoomlayout != null && imgzoomlayout!!.visibility == View.VISIBLE) {
            val animation = AnimationUtils.loadAnimation(this, R.anim.zoom_exit)
            imgzoomlayout?.startAnimation(animation)
            imgzoomlayout?.visibility = View.GONE
            profileouterlayout?.visibility = View.VISIBLE
            profileouterlayout?.bringToFront()
            if (window != null) AdapterUiHelper.setStatusBarDarkAppColor(
                cliqUser,
                window
            )
            ViewUtil.showStatusBar(cliqUser, this)
            if (supportActionBar != null) {
                supportActionBar?.title = null
                supportActionBar?.subtitle = null
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.setDisplayShowTitleEnabled(false)
            }
            return false
        }
        return true
    }

    /**
     * Handler bound to the looper of the thread that builds the activity, normally the main
     * thread, so the slide-out steps in onZoomImageHide run where views may be changed.
     */
    val hd = Handler()

    /**
     * Step counter shared with the slide-out Runnable. It is reset to 0 at the start of each
     * drag-dismiss and counts up to 11.
     */
    var i = 0

    /**
     * Opens the preview with the zoom_enter animation by passing isanim as true.
     */
    fun showZoomImage(view:View?,userid: String?, username: String?) {
        showZoomImage(view,userid, username, true)
    }

    /**
     * Moves the button down by the display height minus its current y, which puts its top at the
     * bottom edge of the display. Example: a display height of 1920 and a y of 1700 give
     * translationYBy(220). The !! requires onCreate to have found the button.
     */
    fun hideFab() {
        if (isFabShowing) {
            isFabShowing = false
            val p = Point()
            window.windowManager.defaultDisplay.getSize(p)
            fabchatbtn!!.animate().translationYBy(-(fabchatbtn!!.y - p.y))
                .setDuration(300).start()
        }
    }

    /**
     * Brings the button back by resetting translationY to 0, undoing whatever offset hideFab
     * added.
     */
    fun showFab() {
        if (!isFabShowing) {
            isFabShowing = true
            fabchatbtn!!.animate().translationY(0f).setDuration(500).start()
        }
    }

    /**
     * Shows the photo preview for userid. The view argument is kept for the drag-dismiss, the zoom
     * state is reset, the layer is made visible and brought to front, and the status bar is hidden
     * 350 ms later through hideStatusBarOnZoomHide. isanim only controls the zoom_enter animation.
     * cliqUser and userid must be non-null because both are passed with !!.
     */
    fun showZoomImage(view: View?,userid: String?, username: String?, isanim: Boolean) {
        this.view = view;
        ivz?.resetIsCenter()
        imgzoomlayout?.visibility = View.VISIBLE
        Handler().postDelayed({ hideStatusBarOnZoomHide(this@ProfileActivity) }, 350)
        if (isanim) {
            val enter = AnimationUtils.loadAnimation(this, R.anim.zoom_enter)
            imgzoomlayout?.startAnimation(enter)
        }
        imgzoomlayout?.bringToFront()
        // Two URLs for the same user are handed to the loader, each with its own listener. Only
        // the second listener hides the progress bar, on both success and failure, so the spinner
        // stays until one of that listener's callbacks runs.
        val onlineImgUrl = CliqImageUrls.get(1, userid)
        val offlineImgUrl = CliqImageUrls.get(2, userid)
        CliqImageLoader.loadUserProfileOriginalImage(
            this,
            cliqUser!!,
            onlineImgUrl,
            offlineImgUrl,
            userid!!,
            DeviceConfig.getDeviceWidth(),
            DeviceConfig.getDeviceHeight(),
            object :
                RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide carry on with its normal handling instead of
                    // treating the event as consumed.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The bitmap is applied through runOnUiThread so the view is touched on the
                    // main thread. Exceptions from setImageBitmap are caught, so a result that
                    // arrives late does not throw out of the callback.
                    runOnUiThread {
                        try {
                            ivz?.setImageBitmap(resource)
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                    return false
                }
            }, object :
                RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // This is the only failure path that hides the spinner.
                    runOnUiThread {
                        ivzprogress?.visibility = View.GONE
                    }
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    runOnUiThread {
                        try {
                            ivz?.setImageBitmap(resource)
                            if (ivzprogress != null) {
                                ivzprogress!!.visibility = View.GONE
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                    return false
                }
            })
    }

    /**
     * True while the preview layer is visible. It is valid only after onCreate has set
     * imgzoomlayout.
     */
    val isImagePreview: Boolean
        get() = imgzoomlayout!!.visibility == View.VISIBLE

    /**
     * When canFinish returns false it has already closed the preview, so back only logs the event,
     * and only if the zoomable view is visible. The activity stays open.
     */
    override fun onBackPressed() {
        if (canFinish()) {
            ActionsUtils.sourceAction(cliqUser, "Profile", "mainAction", "Back")
            super.onBackPressed()
        }else{
            if(ivz!!.visibility==View.VISIBLE){
                ActionsUtils.sourceAction(cliqUser, "Profile", "Profile photo", "Back")
            }
        }
    }

    /**
     * Setup order matters here. The layout must be set before any findViewById. cliqUser must be
     * resolved from the "currentuser" extra before app colors are looked up. The fragment must be
     * attached before the chat button's click listener captures it.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profilelayoutbase)
        toolBar = findViewById(R.id.tool_bar)
        profileouterlayout = findViewById(R.id.profileouterlayout)
        imgzoomlayout = findViewById(R.id.profileimagezoomlayout)
        ivz = findViewById(R.id.zoomableimageview)
        ivzprogress = findViewById(R.id.zoomableimageviewprogress)
        toolbarTitle = toolBar!!.findViewById(R.id.profilename)
        guestTextView = toolBar!!.findViewById(R.id.guestdesc)
        cliqUser = CommonUtil.getCurrentUser(this, intent.getStringExtra("currentuser"))
        // Tints the preview spinner with the user's app color.
        val indeterminateDrawable = ivzprogress?.indeterminateDrawable
        indeterminateDrawable?.setColorFilter(
            PorterDuffColorFilter(
                Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN
            )
        )
        ivz?.resetIsCenter()

        ivz?.setListener(object : ZoomableImageView.Listener {
            override fun onScale() {
            }

            override fun onSingleTouch() {
            }

            override fun onPagingEnabled() {

            }

            override fun onPagingDisabled() {

            }

            // Runs when the preview reports that the image is being dismissed. Mapping an empty
            // RectF through the image matrix yields the point where the matrix places the origin,
            // so rect.left and rect.top are the image's current offset. Adding the saved view's
            // position gives the distance to slide.
            override fun onZoomImageHide(matrix: Matrix, width : Float, height : Float) {
                ActionsUtils.sourceAction(cliqUser, "Profile", "Profile photo", "Drag")
                i = 0

                val rect = RectF()
                matrix.mapRect(rect)
                // Example: a matrix offset of (40, 200) with the view at (10, 300) gives top 500
                // and left 5. Each step then moves the image 5 px right and 50 px up.
                val top:Float = rect.top + view!!.y
                val  dec : Float = 10f
                val left:Float = (rect.left + view!!.x)/dec

                // Slides the image back in ten 5 ms steps, then closes the preview
                hd.postDelayed(object : Runnable {
                    override fun run() {
                        // Translation runs while i is 0 through 10, so the matrix moves eleven
                        // times, each after a 5 ms delay. The run that raises i to 11 also closes
                        // the preview as canFinish does, except that the status bar color is set
                        // directly and the title display is turned back on.
                        if (i <= 10){
                            matrix.postTranslate(left, -top/dec)
                            ivz?.imageMatrix = matrix
                        }

                        i += 1;
                        if (i <= 10){
                            hd.postDelayed(this, 5)
                        } else {
                            val animation = AnimationUtils.loadAnimation(this@ProfileActivity, R.anim.zoom_exit)
                            imgzoomlayout?.startAnimation(animation)
                            imgzoomlayout?.visibility = View.GONE;
                            profileouterlayout?.visibility = View.VISIBLE;
                            profileouterlayout?.bringToFront();
                            window.statusBarColor =  Color.parseColor(ColorConstants.getDarkAppColor(cliqUser))
                            ViewUtil.showStatusBar(cliqUser, this@ProfileActivity)
                            if(supportActionBar != null) {
                                supportActionBar!!.setDisplayShowTitleEnabled(true)
                                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                            }
                        }

                    }
                }, 5)
            }
        })
        // Sets the initial toolbar color. refreshTheme at the end of onCreate replaces it with the
        // toolbar color from ColorConstants.
        if (toolBar != null) toolBar?.setBackgroundColor(
            Color.parseColor(
                ColorConstants.getAppColor(
                    cliqUser
                )
            )
        )
        fabchatbtn = findViewById(R.id.fabprofilebasebtn)
        setSupportActionBar(toolBar)
        val bundle = intent.extras

        // Without extras, zuid and title stay null, which leaves the menu empty and the chat
        // button visible.
        if (bundle != null) {
            zuid = bundle.getString("userid")
            title = bundle.getString("username")
            // The chat button is hidden on the user's own profile or when direct messages are
            // disabled in the module configuration. cliqUser must be non-null here.
            if (cliqUser?.zuid.equals(zuid) || !ClientSyncManager.getInstance(cliqUser!!).clientSyncConfiguration.moduleConfig.isDmEnabled()) fabchatbtn?.hide()
        }
        // After a configuration change the fragment manager restores the fragment under the same
        // tag. A new one is added only on first creation, so two copies do not stack in the
        // container.
        var finalFragment = supportFragmentManager.findFragmentByTag("PROFILE_FRAGMENT") as ProfileFragment?
        if (finalFragment == null) {
            finalFragment = ProfileFragment()
            finalFragment.setArguments(bundle)
            val ft = supportFragmentManager.beginTransaction()
            ft.add(R.id.profilelayoutcontainer, finalFragment, "PROFILE_FRAGMENT")
            ft.commit()
        }
        val finalFragment1 = finalFragment
        // The click handler captures the fragment found or created above, so startChat goes to the
        // instance actually in the container.
        fabchatbtn?.setOnClickListener(View.OnClickListener { onChatButtonClick(this, finalFragment1, it) })
        val b = ContextCompat.getDrawable(this, R.drawable.chataction_chat)
        // mutate gives this drawable its own state, so the white color filter does not change
        // other uses of the same resource.
        val drawable = b!!.mutate()
        drawable.setColorFilter(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN))
        fabchatbtn!!.setImageDrawable(drawable)
        // Passing false applies colors and fonts without recreating the activity.
        refreshTheme(false)
    }

    /**
     * Chooses the menu based on the profile's user. The menu is left empty when there is no zuid,
     * when the sender code is negative and the org id is missing or differs from the current
     * user's, or when this is the user's own profile. Otherwise the main menu is inflated, and it
     * is swapped for a video-disabled or audio-disabled variant when the sync configuration turns
     * that call type off.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            // trim with it <= ' ' strips spaces and control characters, so a zuid made only of
            // whitespace counts as absent.
            if (zuid != null && zuid!!.trim { it <= ' ' }.isNotEmpty()) {
                val code = ChatServiceUtil.getSCodeForSender(cliqUser, zuid)
                val orgid = ChatServiceUtil.getOrgIdForSender(cliqUser, zuid)
                if (code < 0 && (orgid == null || !cliqUser!!.orgid.equals(orgid))) {
                    menu.clear()
                } else if (!cliqUser!!.zuid.equals(zuid)) {
                    menuInflater.inflate(R.menu.menu_chatactions_main, menu)
                    try {
                        val config = ClientSyncManager.getInstance(cliqUser!!).clientSyncConfiguration
                        if (!config.moduleConfig.isVideoCallEnabled()) {
                            menu.clear()
                            menuInflater.inflate(R.menu.menu_chat_videodisabled, menu)
                            // With both call types disabled, the video-disabled menu is kept but
                            // its first item is hidden as well.
                            if (!config.moduleConfig.isAudioCallEnabled()) menu.getItem(0).isVisible =
                                false
                        } else if (!config.moduleConfig.isAudioCallEnabled()) {
                            menu.clear()
                            menuInflater.inflate(R.menu.menu_chat_audiodisabled, menu)
                            if (!config.moduleConfig.isVideoCallEnabled()) menu.getItem(0).isVisible =
                                false
                        }
                    } catch (e: Exception) {
                        Log.getStackTraceString(e)
                    }
                } else {
                    menu.clear()
                }
            } else {
                menu.clear()
            }
            if (toolbarTitle != null) {
                toolbarTitle?.text = title
            }
            toolbarTitle?.requestLayout()
            // A "$" in the zuid shows the guest label, whose string receives " (" and ")" as
            // format arguments.
            if (zuid != null && zuid!!.trim { it <= ' ' }.isNotEmpty() && zuid!!.contains("$")) {
                guestTextView?.visibility = View.VISIBLE
                guestTextView?.text = getString(R.string.cliq_user_guest, " (", ")")
            }
            // The action bar's own title stays off because the name is shown in the toolbar's
            // custom title view.
            if (supportActionBar != null) {
                supportActionBar?.title = null
                supportActionBar?.subtitle = null
                supportActionBar?.setDisplayShowTitleEnabled(false)
                supportActionBar?.setDisplayShowHomeEnabled(true)
                supportActionBar?.setHomeButtonEnabled(true)
                supportActionBar?.setDisplayShowCustomEnabled(true)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The first when only records analytics for the tapped item. The second performs the action.
     * Both fall through to the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.action_call_audio -> ActionsUtils.sourceMainAction(cliqUser, "Profile", "Audio call")
            R.id.action_call_video -> ActionsUtils.sourceMainAction(cliqUser, "Profile", "Video call")
            android.R.id.home -> ActionsUtils.sourceAction(cliqUser, "Profile", "mainAction", "Home")
        }
        when (item.itemId) {
            // Home finishes the activity only when canFinish allows it; otherwise it just closes
            // the photo preview.
            android.R.id.home -> if (canFinish()) finish()
            R.id.action_call_video, R.id.action_call_audio -> {
                // While a group call is ongoing, a user who hosts it only sees a toast. Any other
                // participant gets a dialog that ends the group call and then places the new call.
                val calluser = CallController.getOngoingGroupCallUser(cliqUser)
                if (calluser != null) {
                    if (calluser.zuid == CallController.getInstance(calluser).getHostId()) {
                        ViewUtil.showToastMessage(
                            this,
                            getString(R.string.chat_groupcall_toast_hosting)
                        )
                    } else {
                        val builder = AlertDialog.Builder(this, ColorConstants.getTheme(cliqUser))
                        builder.setTitle(getString(R.string.chat_groupcall_startcall))
                        builder.setMessage(getString(R.string.chat_groupcall_leavegroupcalltocreatecall))
                            .setPositiveButton(
                                resources
                                    .getString(R.string.chat_groupcall_makecall)
                            ) { _, _ ->
                                val mediaController = CallController.getInstance(calluser)
                                mediaController.endGroupCall(null)
                                // Video or audio is chosen from the tapped item id, so both menu
                                // entries share this path.
                                CallHandler.makeCall(
                                    cliqUser,
                                    this@ProfileActivity,
                                    zuid,
                                    title,
                                    item.itemId == R.id.action_call_video,
                                    "Profile Info"
                                )
                            }
                            .setNegativeButton(
                                getString(R.string.vcancel)
                            ) { dialog, which -> dismissDialog(dialog, which) }.create()
                        val dialog = builder.create()
                        dialog.show()
                        // The negative button is read after show because AlertDialog creates its
                        // buttons only then. It is then tinted and given the app color.
                        var button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        button = AdapterUiHelper.getTintedDialogButton(
                            cliqUser,
                            button,
                            dialog,
                            Color.WHITE
                        )
                        AdapterUiHelper.setButtonAppColor(cliqUser, button)
                        ThemeUtil.setFont(cliqUser, dialog)
                    }
                } else CallHandler.makeCall(
                    cliqUser,
                    this@ProfileActivity,
                    zuid,
                    title,
                    item.itemId == R.id.action_call_video,
                    "Profile Info"
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reapplies the toolbar, status bar, font and button colors from ColorConstants for cliqUser.
     * With isrecreate true, it then recreates the activity so every view picks up the new theme.
     * Any exception, such as an unparsable color string, is caught, and the remaining steps are
     * skipped.
     */
    override fun refreshTheme(isrecreate: Boolean) {
        try {
            if (toolBar != null) toolBar?.setBackgroundColor(
                Color.parseColor(
                    ColorConstants.getToolBarColor(
                        cliqUser
                    )
                )
            )
            if (window != null) window.statusBarColor =
                Color.parseColor(ColorConstants.getDarkAppColor(cliqUser))
            if (toolbarTitle != null) toolbarTitle?.typeface =
                FontUtil.getTypeface("Roboto-Regular")
            if (guestTextView != null) guestTextView?.typeface =
                FontUtil.getTypeface("Roboto-Regular")
            if (fabchatbtn != null) {
                fabchatbtn?.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
            }
            if (isrecreate) recreate()
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    companion object {
        /** Cancel button of the call dialog: just closes it. */
        @JvmStatic
        fun dismissDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        /** Posted after the photo preview opens: hides the status bar. */
        @JvmStatic
        fun hideStatusBarOnZoomHide(activity: ProfileActivity) {
            ChatServiceUtil.hideStatusBar(activity)
        }

        /** Chat button: logs the action and opens the chat with this profile's user. */
        @JvmStatic
        fun onChatButtonClick(activity: ProfileActivity, fragment: ProfileFragment, view: View?) {
            ActionsUtils.sourceMainAction(activity.cliqUser, "Profile", "Open chat")
            fragment.startChat()
        }

        /**
         * Starts this screen for userId. onCreate reads "currentuser", "userid" and "username"
         * from the extras, so the keys given to MiscHelpers.putZuid and putString here must stay
         * in step with it.
         */
        fun openProfileActivity(
            context: Context,
            cliqUser: CliqUser,
            userId: String,
            userName: String
        ) {
            val activity: Class<*> = ProfileActivity::class.java
            val intent = Intent(context, activity)
            val bundle = Bundle()
            MiscHelpers.putZuid(cliqUser, bundle, "currentuser", "userid", userId)
            bundle.putString("username", userName)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
