/*
 * Scans QR codes with the camera and opens allowed codes as in-app links. onCreate binds the views
 * and either starts the camera or enters a permission flow (restriction check, recorded block,
 * alert dialog, system request, activity result) whose success path ends in setupControls. Each
 * decoded result reaches handleResult, where tokens starting with "/cliq" are posted to an
 * ActionTask; any other token posts a QrScanTask, keeps the preview running and schedules a
 * delayed task on dhandler. The iscreate and error flags are shared by the lifecycle callbacks and
 * the companion helpers, which take the activity as a parameter and run its private steps.
 */
package com.zoho.chat.qrscanner

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.zxing.Result
import com.linecorp.apng.ApngDrawable
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.ui.MyBaseActivity
import com.zoho.chat.ui.settings.BaseActivity
import com.zoho.chat.utils.DecorViewUtil
import com.zoho.chat.utils.ManifestPermissionUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.avlibrary.callbacks.PermissionAlertCallbacks
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.RestrictionsUtils

/**
 * Implements CustomScannerView.ResultHandler so that setupControls can register this activity to
 * receive each decoded result in handleResult.
 */
class QrScanActivity : BaseActivity(), CustomScannerView.ResultHandler {


    /**
     * One request code, 1001, is shared by the system permission request, the alert dialog and
     * onActivityResult, so each of them recognises the same camera flow.
     */
    private val requestCodeCameraPermission = 1001
    /**
     * Handler() with no argument binds to the looper of the thread that creates the activity; it
     * holds only the delayed runnable, which processQrToken reschedules and onDestroy removes.
     */
    private val dhandler:Handler = Handler()
    /**
     * True from onCreate until the first onStop, or until an onPause with the camera permission
     * granted. It stops onResume from starting the camera a second time right after onCreate has
     * done it.
     */
    private var iscreate = false
    /**
     * lateinit, so it must be assigned in onCreate before onPause, setupControls or any helper
     * touches it.
     */
    private lateinit var qrcodescanlayout: CustomScannerView
    private var qrinvalidlayout: FontTextView? = null
    private var qrcodescanborderlayout:ImageView?=null
    private var qrcodescanerrborderlayout:ImageView?=null
    private var qrcodeanimlayout:ImageView?=null
    private var cliqUser: CliqUser? = null
    private var toolbar: Toolbar? = null
    /**
     * Set by runShowInvalidQr so the vibration and error border appear once per invalid streak;
     * cleared by resumeScanning and runHandleScannedToken.
     */
    private var error = false
    /**
     * Holds the running APNG animation so showErrorBorder, onDestroy and the scanned-token path
     * can stop it.
     */
    private var drawable1:ApngDrawable? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_scan)
        iscreate = true
        toolbar = findViewById(R.id.tool_bar)
        qrcodescanlayout = findViewById(R.id.qrcodescanlayout)
        qrinvalidlayout = findViewById(R.id.qrinvalidlayout)
        qrcodescanborderlayout = findViewById(R.id.qrcodescanborderlayout)
        qrcodescanerrborderlayout = findViewById(R.id.qrcodescanerrborderlayout)
        qrcodeanimlayout = findViewById(R.id.qrcodeanimlayout)

        val intent = intent
        // When the extras lack a "currentuser" key, cliqUser stays null and the later calls
        // receive null.
        if (intent != null && intent.extras != null && intent.extras!!.containsKey("currentuser")) {
            cliqUser = CommonUtil.getCurrentUser(this, intent.extras!!.getString("currentuser"))
        }

        setSupportActionBar(toolbar)
        ViewUtil.setTypeFace(cliqUser, toolbar)
        if (toolbar != null)
        {
            toolbar!!.setTitleTextColor(ViewUtil.getAttributeColor(this,R.attr.text_Primary1))
        }

        // With the permission already granted, the camera starts here; otherwise
        // askForCameraPermission decides between a toast, a dialog and a system prompt.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            askForCameraPermission()
        } else {
            setupControls()
        }
        // Passing false applies the toolbar and status bar colours in place instead of recreating
        // the activity stack.
        refreshTheme(false)
    }


    /**
     * true asks the application to recreate the stack for cliqUser; false recolours the toolbar
     * and status bar. Any exception is caught so a theming failure does not escape.
     */
    override fun refreshTheme(isrecreate: Boolean) {
        try
        {
            if(isrecreate)
            {
                MyApplication.getAppContext().recreateStack(cliqUser)
            }
            else {
                ViewUtil.setPopupTheme(cliqUser, toolbar)
                toolbar?.setBackgroundColor(ViewUtil.getAttributeColor(this, R.attr.surface_White1))
                DecorViewUtil.setStatusBar(this, cliqUser!!, false, false)
            }
        }catch (e:Exception){Log.getStackTraceString(e)}
    }



    /**
     * Sets the title to a fixed string resource; no network state is read.
     */
    override fun setNetworkStatus()
    {
        try {
            supportActionBar!!.title = getResources().getString(R.string.chat_slider_list_title)
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Turns the home button into a close icon and shows a plain title; the menu is cleared first,
     * and setNetworkStatus runs last to set the title.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menu.clear()

            supportActionBar!!.setIcon(android.R.color.transparent)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setHomeAsUpIndicator(getDrawable(R.drawable.ic_close_black_24dp))
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowCustomEnabled(false)
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(true)
            supportActionBar!!.subtitle = null
            supportActionBar!!.setDisplayUseLogoEnabled(false)

            setNetworkStatus()
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Four outcomes: a restricted camera shows a toast and starts nothing; an allowed camera
     * starts at once; a previously blocked permission shows the alert dialog, whose deny callback
     * finishes the activity; otherwise the system prompt is shown and its answer arrives in
     * onRequestPermissionsResult.
     */
    private fun askForCameraPermission() {
        ActionsUtils.action(cliqUser, "Attachments", "Take photo")
        val camerarestrictkey = resources.getString(R.string.restrict_camera_key)
        if (RestrictionsUtils.isActionRestricted(cliqUser,camerarestrictkey))
        {
            val streToast = resources.getString(R.string.chat_dialog_session_qrcode_permission)
            var toast: Toast = Toast.makeText(this@QrScanActivity, streToast, Toast.LENGTH_LONG)
            ViewUtil.changeToastColor(toast)
            toast.show()
        }
        else {
            if (isCameraPermissionAllowed()) {
                setupControls()
            } else
            {
                // A block is recorded by onRequestPermissionsResult when the system will no longer
                // show its prompt, so the app's own dialog is used instead.
                if(ManifestPermissionUtil.containsBlockPermission(Manifest.permission.CAMERA))
                {
                    ManifestPermissionUtil.getAlertDialog(cliqUser,this,
                            requestCodeCameraPermission,getString(R.string.chat_dialog_session_qrcode_permission), object : PermissionAlertCallbacks {
                        override fun onAcceptPermission() {}
                        override fun onDenyPermission() {this@QrScanActivity.finish()
                        }
                    })
                }else {
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), requestCodeCameraPermission)
                }
            }
        }
    }

    /**
     * Below API 23 (M) the camera permission is granted at install time, so true is returned
     * without checking.
     */
    private fun isCameraPermissionAllowed(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(
            MyApplication.getAppContext(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun isRedirectAllowed(token: String?): Boolean {
        return token != null && token.startsWith("/cliq")
    }

    /**
     * Sizing depends on framingRect, so this must run after the scanner view is laid out. Both
     * borders are the frame plus 30 dp in each dimension; at density 2, a 600x600 px frame gives
     * 600+60 = 660x660 px. The animation view matches the frame exactly.
     */
    private fun loadBorderLayout() {
        qrcodescanborderlayout?.visibility = View.VISIBLE
        val framingRect = qrcodescanlayout.framingRect
        val qrcodescanborderlayoutwidth = framingRect.width()+ com.zoho.cliq.chatclient.utils.ViewUtil.dpToPx(30)
        val qrcodescanborderlayoutheight = framingRect.height()+ com.zoho.cliq.chatclient.utils.ViewUtil.dpToPx(30)
        val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(qrcodescanborderlayoutwidth,qrcodescanborderlayoutheight)
        params.gravity = Gravity.CENTER
        qrcodescanborderlayout?.layoutParams = params
        if (qrcodescanborderlayout != null) {
            val drawable : Drawable? = ContextCompat.getDrawable(MyApplication.getAppContext(),R.drawable.ic_qr_bounding)

            // mutate gives this view its own drawable state, separate from other users of the same
            // resource.
            qrcodescanborderlayout?.setImageDrawable(drawable?.mutate())
        }

        val qrcodescanerrborderlayoutwidth = framingRect.width()+ com.zoho.cliq.chatclient.utils.ViewUtil.dpToPx(30)
        val qrcodescanerrborderlayoutheight = framingRect.height()+ com.zoho.cliq.chatclient.utils.ViewUtil.dpToPx(30)
        val params1: FrameLayout.LayoutParams = FrameLayout.LayoutParams(qrcodescanerrborderlayoutwidth,qrcodescanerrborderlayoutheight)
        params1.gravity = Gravity.CENTER
        qrcodescanerrborderlayout?.layoutParams = params1
        var drawable1 : Drawable? = ContextCompat.getDrawable(MyApplication.getAppContext(),R.drawable.ic_qr_bounding)
        // mutate before recolouring, so the terminate colour stays on the error border and does
        // not reach the normal border's shared drawable state.
        drawable1 =  ViewUtil.changeDrawableColor(drawable1?.mutate(),resources.getColor(R.color.settings_sessions_btmsheet_terminate))
        qrcodescanerrborderlayout?.setImageDrawable(drawable1)
        // The error border is prepared but hidden; showErrorBorder swaps it in.
        qrcodescanerrborderlayout?.visibility = View.GONE


        qrcodeanimlayout?.visibility = View.VISIBLE
        val qrcodescanerranimwidth = framingRect.width()
        val qrcodescanerranimheight = framingRect.height()
        val params3: FrameLayout.LayoutParams = FrameLayout.LayoutParams(qrcodescanerranimwidth,qrcodescanerranimheight)
        params3.gravity = Gravity.CENTER
        qrcodeanimlayout?.layoutParams = params3
        // The APNG is decoded again on every call, so resumeScanning restarts the animation from a
        // fresh drawable.
        val animDrawable = ApngDrawable.decode(resources,R.raw.qrcode_animation)
        // The local drawable1 above shadows this field, so the field has to be qualified with
        // this.
        this.drawable1 = animDrawable
        qrcodeanimlayout?.setImageDrawable(animDrawable)
        this.drawable1?.start()

    }

    /**
     * Handles only the camera request code; any other code just reaches super.
     */
    @RequiresApi(23)
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == requestCodeCameraPermission) {
            // An empty permissions array, as after a cancelled request, falls through to the
            // denial branch.
            if (permissions.isNotEmpty() && permissions[0] == Manifest.permission.CAMERA && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setupControls()
            }
            else
            {
                // When no rationale is to be shown, a block is recorded and nothing else happens
                // now; the next askForCameraPermission then shows the alert dialog. Otherwise the
                // dialog is shown at once, and denying it finishes the activity.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.CAMERA))
                {
                    ManifestPermissionUtil.addBlockPermission(Manifest.permission.CAMERA)
                }
                else {
                    ManifestPermissionUtil.getAlertDialog(cliqUser,this,
                            requestCodeCameraPermission,getString(R.string.chat_dialog_session_qrcode_permission), object : PermissionAlertCallbacks {
                        override fun onAcceptPermission() {}
                        override fun onDenyPermission() {this@QrScanActivity.finish()
                        }
                    })
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // After the activity has been paused or stopped and comes back, the camera is set up
        // again, since onPause always stops it.
        if (!iscreate) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                askForCameraPermission()
            } else {
                setupControls()
            }
        }
    }

    /**
     * The camera is always stopped. iscreate stays true while the permission is missing, so the
     * onResume that follows the system prompt does not ask again.
     */
    override fun onPause() {
        super.onPause()
        qrcodescanlayout.stopCamera()
        if (isCameraPermissionAllowed()) {
            iscreate = false
        }
    }

    /**
     * Clears iscreate unconditionally, so returning from another screen rechecks the permission in
     * onResume.
     */
    override fun onStop() {
        super.onStop()
        iscreate = false
    }

    /**
     * Can run several times (onCreate, onResume, permission results), and each run posts another
     * delayed task. The handler is registered before the camera starts so that the first decoded
     * frame has a receiver.
     */
    private fun setupControls() {

        qrcodescanlayout.setResultHandler(this)
        qrcodescanlayout.startCamera()
        // Framing rect is only known once the camera view is laid out
        qrcodescanlayout.postDelayed(QrScanTask(this, 0), 300)
    }

    /**
     * Stops the animation and swaps to the error border, which fades in from transparent while
     * scaling from 90% to full size around its centre over 300 ms.
     */
    private fun showErrorBorder(){
        drawable1?.stop()
        qrcodescanborderlayout?.visibility = View.GONE
        qrcodescanerrborderlayout?.visibility = View.VISIBLE
        qrcodeanimlayout?.visibility = View.GONE

        val wave = AnimationSet(true)
        val alpha = AlphaAnimation(0F, 1F)
        wave.addAnimation(alpha)
        val scale = ScaleAnimation(0.9F, 1F, 0.9F, 1F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F)
        wave.addAnimation(scale)
        wave.duration = 300
        qrcodescanerrborderlayout?.startAnimation(wave)

    }

    /**
     * A null result is ignored; any exception from processing is caught, so it does not escape
     * into the scanner view.
     */
    public override fun handleResult(rawResult: Result?) {
        try {
            if (rawResult != null) {
                val token = rawResult.text
                processQrToken(token)
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * An invalid token also resumes the preview, so decoding continues while the error is shown.
     */
    private fun processQrToken(token: String?){
        if (isRedirectAllowed(token))
        {
            // Handler() posts to the looper of the thread that called handleResult.
            Handler().post(ActionTask(this, token, 0))
        } else{
            Handler().post(QrScanTask(this, 1))
            qrcodescanlayout.resumeCameraPreview(this)
            // The pending runnable is removed before it is reposted, so repeated invalid scans
            // push one runnable back instead of stacking it. Scans at 0 s and 1.5 s make it run
            // once, at 3.5 s.
            dhandler.removeCallbacks(runnable)
            dhandler.postDelayed(runnable, 2000)
        }
    }

    /**
     * A single instance, so removeCallbacks in processQrToken and onDestroy matches the runnable
     * that was posted.
     */
    val runnable: Runnable = QrScanTask(this, 2)

    /**
     * Clearing error lets the next invalid code show the error again; the borders and animation
     * are then rebuilt.
     */
    private fun resumeScanning() {
        error = false
        qrinvalidlayout?.visibility = View.GONE
        loadBorderLayout()
    }

    /**
     * home closes the scanner and action_delete restarts scanning; other items go to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            android.R.id.home ->
            {
                finish()
                return true
            }
            R.id.action_delete ->
            {
                resumeScanning()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * When the permission is granted on return, above API 22, the recorded block is cleared and
     * the camera starts; if not, nothing happens. On API 22 and below the camera starts directly.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == requestCodeCameraPermission)
        {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
            {
                if( ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                }
                else
                {
                    ManifestPermissionUtil.clearBlockPermission(Manifest.permission.CAMERA)
                    setupControls()
                }
            }
            else
            {
                ManifestPermissionUtil.clearBlockPermission(Manifest.permission.CAMERA)
                setupControls()
            }
        }
    }

    /**
     * Removing the runnable keeps a pending delayed task from running after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        dhandler.removeCallbacks(runnable)
        drawable1?.stop()
    }

    /**
     * Being in the companion, these helpers can reach the activity's private members through the
     * activity passed in.
     */
    companion object {
        /** The scanned token is allowed: the camera stops and the token opens MyBaseActivity. */
        @JvmStatic
        fun runHandleScannedToken(activity: QrScanActivity, token: String?) {
            try {
                activity.qrcodescanlayout.stopCamera()
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
            // A 500 ms vibration; from API 26 (O) it goes through VibrationEffect, and earlier
            // versions use the duration-only call.
            val v = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                v.vibrate(500)
            }
            activity.error = false
            activity.drawable1?.stop()
            val intent = Intent(activity, MyBaseActivity::class.java)
            intent.setData(Uri.parse(token))
            // The token becomes the intent data of a view action, so MyBaseActivity opens the
            // scanned path as a link.
            intent.setAction(Intent.ACTION_VIEW)
            // CLEAR_TOP clears any activities above an existing MyBaseActivity in the task before
            // it receives the intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            activity.startActivity(intent)
            // Finishing the scanner means Back does not return to a stopped camera.
            activity.finish()
        }

        /** An invalid code: vibrates and shows the error border once until scanning resumes. */
        @JvmStatic
        fun runShowInvalidQr(activity: QrScanActivity) {
            // Repeat invalid scans while error is true do nothing, so the vibration and border
            // animation are not replayed.
            if (!activity.error) {
                activity.error = true
                val v = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    v.vibrate(500)
                }
                activity.showErrorBorder()
                activity.qrinvalidlayout?.visibility = View.VISIBLE
            }
        }

        /**
         * Lets code outside an instance run the private loadBorderLayout.
         */
        @JvmStatic
        fun runLoadBorderLayout(activity: QrScanActivity) {
            activity.loadBorderLayout()
        }

        /**
         * Lets code outside an instance run the private resumeScanning, which clears the error
         * state.
         */
        @JvmStatic
        fun runResumeScanning(activity: QrScanActivity) {
            activity.resumeScanning()
        }
    }
}
