/*
 * Runs a full-screen document scanning screen that gathers camera captures as pages and sends them
 * to an upload preview screen. The camera view reports captures through the callback methods
 * below. In auto mode each capture is added straight to imageArray. In manual mode each capture
 * first opens a preview fragment. While a frame is being processed, touches on the window are
 * blocked, and the dismiss or hide helpers unblock them. sendDocument writes the pages to JPEG
 * files, and a successful upload result closes this screen.
 */
package com.zoho.chat.viewmodel

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.zoho.chat.R
import com.zoho.chat.chatview.ui.FileUploadPreviewActivity
import com.zoho.chat.chatview.ui.ScannerEditFragment
import com.zoho.chat.chatview.ui.ScannerPreviewFragment
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ImageUtils
import com.zoho.scanner.ZCameraViewManager
import com.zoho.scanner.listeners.RecognizerInitListener
import com.zoho.scanner.listeners.ZCameraCallback
import com.zoho.scanner.model.ImageBitmapModel
import com.zoho.scanner.zocr.RecognitionManager
import com.zoho.scanner.zocr.ZohoScanEngine

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

class ScannerView : AppCompatActivity(), ZCameraCallback.CameraImageCallback {

    companion object {
        private const val TAG = "ScannerView"
        private const val REQUEST_CODE_MEDIA_UPLOAD_PREVIEW = 555

        @JvmStatic
        fun handleCameraTouch(scanner: ScannerView, view: View, event: MotionEvent): Boolean {
            // Only a press starts tap-to-focus, at the raw screen coordinates, and consumes the
            // event. Every other action returns false. This needs zCameraView to exist already,
            // which holds because onCreate creates the view before attaching this listener.
            return if (event.action == MotionEvent.ACTION_DOWN) {
                scanner.zCameraView!!.focusOnTouch(event, event.rawX, event.rawY)
                true
            } else {
                false
            }
        }
    }

    /**
     * Holds the scan engine, started in onCreate; its init callbacks do nothing on success or on
     * error.
     */
    private var engine: ZohoScanEngine? = null
    /**
     * chatId, chatTitle and cliqUserZuid come from the launching intent and are passed on
     * unchanged in sendDocument.
     */
    private var chatId: String? = null
    private var chatTitle: String? = null
    private var cliqUserZuid: String? = null
    private var zCameraView: ZCameraViewManager? = null
    /**
     * Captured pages in capture order. The last element is the one shown in imagePreview, and
     * edit, delete and replace address pages by index in this list.
     */
    val imageArray: ArrayList<Bitmap> = arrayListOf()
    /**
     * Counts shutter-mode taps: 0 means auto capture and 1 means manual.
     */
    private var mShutter: Int = 0
    /**
     * Decides in onImageCaptured whether a capture is stored at once (true) or shown in a preview
     * fragment first (false).
     */
    private var autoCaptureEnabled = true
    /**
     * Current flash state, flipped on each flash button press.
     */
    private var switchFlash: Boolean = false
    private var recognitionManager: RecognitionManager? = null
    lateinit var cameraLayout: RelativeLayout
    private lateinit var btnLayout: RelativeLayout
    lateinit var captureMode: TextView
    lateinit var saveButton: TextView
    private lateinit var imagePreview: ImageView

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zcamera_scanner)
        // With no extras, the three chat fields stay null and are sent as null later.
        intent.extras?.let {
            chatId = it.getString("chid")
            chatTitle = it.getString("chatTitle")
            cliqUserZuid = it.getString("currentuser")
        }

        engine = ZohoScanEngine.createInstance(applicationContext, null, null)
        engine?.startEngine(applicationContext, object : RecognizerInitListener {
            override fun onInitError(error: String, zReaStatusCode: Int) {

            }

            override fun onInitSuccess(licenseKey: String?) {

            }

        })

        zCameraView = ZCameraViewManager(this).also {
            it.setEdgeFrameQueue(3)
        }
        // Reads the recognition manager from the engine instance created just above.
        recognitionManager = ZohoScanEngine.getInstance().getRecognitionManager(this)

        cameraLayout = findViewById(R.id.camera_overlay_view)
        btnLayout = findViewById(R.id.capture_btn_layout)

        zCameraView!!.setImagePreviewAnimate(true, object : ArrayList<Int>() {
            init {
                add(2)
                add(1)
            }
        })

        zCameraView?.apply {
            // Takes the size just before the first landscape size wider or taller than 3000 px, else the last one
            getAvailableSize { sizes ->
                sizes.forEachIndexed { index, size ->
                    if (size.width > size.height) {
                        // For sizes 1920x1080 then 4000x3000, index 1 has width 4000 > 3000, so
                        // sizes[0] is returned. When the first entry already crosses the limit,
                        // coerceAtLeast(0) returns that entry itself. Sizes with width not greater
                        // than height are never checked.
                        if (size.width > 3000) {
                            return@getAvailableSize sizes[(index - 1).coerceAtLeast(0)]
                        } else {
                            if (size.height > 3000) {
                                return@getAvailableSize sizes[(index - 1).coerceAtLeast(0)]
                            }
                        }
                    }
                }
                // Reached only when no landscape size passes 3000 px on either side.
                sizes[sizes.lastIndex]
            }
        }
        zCameraView!!.setCaptionTitle("Searching for documents")
        zCameraView!!.setImageCaptureCallback(this)
        zCameraView!!.setCaptionLayoutVisible(true)
        zCameraView!!.setAutoCapture(true)
        zCameraView!!.setCameraMode(2)
        cameraLayout?.addView(zCameraView)

        cameraLayout?.setOnTouchListener { v, event -> handleCameraTouch(this, v, event) }

        // When the camera locks onto a frame, touches are blocked and a processing caption is
        // shown until a capture or failure callback calls dismissProgressBar.
        zCameraView!!.setAutoFrameListener { showProgressBar() }
        imagePreview = findViewById(R.id.imgpreview)
        saveButton = findViewById(R.id.savebtn)
        captureMode = findViewById(R.id.capturemode)
    }

    private fun showProgressBar() {
        zCameraView!!.setCaptionLayoutVisible(true)
        zCameraView!!.setCaptionTitle(getString(R.string.chat_scanner_chat_scanner_processing))
        // FLAG_NOT_TOUCHABLE makes the window ignore all touches until hideProgressBar or
        // dismissProgressBar clears the flag.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    /**
     * Differs from dismissProgressBar by hiding the caption instead of resetting it to the
     * edge-search text.
     */
    private fun hideProgressBar() {
        zCameraView!!.setCaptionLayoutVisible(false)
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    private fun getFileURI(): ArrayList<String> {
        var file: File
        val listOfFiles = ArrayList<String>()
        imageArray.forEachIndexed { index, bitmap ->
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val imageFileName = "SCR_$timeStamp$index"

            // The file is placed in the image cache folder of the user resolved from cliqUserZuid.
            file =
                ImageUtils.INSTANCE.fileCache
                    .getFile(CommonUtil.getCurrentUser(this, cliqUserZuid), "$imageFileName.jpg")

            try {
                // Writes the page as a JPEG at quality 100; use closes the stream even when
                // compress throws.
                FileOutputStream(file).use { fileOutputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                    fileOutputStream.flush()
                }
                // A page whose write fails is logged and skipped, so the returned list can be
                // shorter than imageArray.
                listOfFiles.add(file.absolutePath)
            } catch (e: Exception) {
                Log.e(TAG, Log.getStackTraceString(e))
            }
        }
        return listOfFiles
    }

    private fun dismissProgressBar() {
        zCameraView!!.setCaptionLayoutVisible(true)
        zCameraView!!.setCaptionTitle(getString(R.string.chat_scanner_chat_scanner_lookforedge))
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    private fun clearBitmap(bitmap: Bitmap?) {
        // Recycling frees the bitmap's pixel memory, so the bitmap must not be drawn afterwards.
        bitmap?.recycle()
    }

    private fun refreshPreview() {
        // Shows the newest remaining page. When no pages are left, the preview and the save button
        // are hidden.
        if (imageArray.size > 0) {
            imagePreview.setImageBitmap(imageArray[imageArray.size - 1])
        } else {
            imagePreview.visibility = View.GONE
            saveButton.visibility = View.GONE
        }
    }

    fun updateImageArray(image: Bitmap?) {
        // A null capture is ignored. Otherwise it is appended and shown, and the save button
        // becomes visible.
        if (image != null) {
            imageArray.add(image)
            imagePreview.setImageBitmap(image)
            imagePreview.visibility = View.VISIBLE
            saveButton.visibility = View.VISIBLE
        }
    }

    override fun onBackPressed() {
        // Default back handling runs first, for example popping a preview or edit fragment from
        // the back stack, and then the camera is resumed.
        super.onBackPressed()
        if (zCameraView != null) {
            zCameraView!!.resume()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the upload preview closes the scanner, with RESULT_OK. Any
        // other result keeps the screen open with its pages.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_MEDIA_UPLOAD_PREVIEW) {
            setResult(RESULT_OK)
            finish()
        }
    }

    fun setFlashEvent(view: View) {
        val flashButton = view as ImageButton
        // The icon is picked from the state before the toggle: when the flash is off, the on icon
        // is shown and the flash is enabled.
        val icon = if (!switchFlash) R.drawable.ic_flash_on else R.drawable.ic_flash_off
        flashButton.setImageResource(icon)
        switchFlash = !switchFlash
        zCameraView!!.setFlashEnable(switchFlash)
    }

    fun cancelScanner(view: View?) {
        onBackPressed()
    }

    fun deleteImageFromArray(imagePosition: Int) {
        // imagePosition must be a valid index, because removeAt throws otherwise.
        imageArray.removeAt(imagePosition)
        refreshPreview()
    }

    fun replaceImageFromArray(image: Bitmap?, imagePosition: Int?) {
        // A null image or position skips the replacement, but the preview is still refreshed.
        if (imagePosition != null && image != null) {
            imageArray[imagePosition] = image
        }
        refreshPreview()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissProgressBar()
    }

    fun editPreview(view: View?) {
        val bundle = Bundle()
        // The edit fragment always receives the newest page's index, which is -1 when there are no
        // pages.
        bundle.putInt("image_position", imageArray.size - 1)

        val editFragment = ScannerEditFragment()
        editFragment.arguments = bundle

        // Adding the transaction to the back stack lets back return to the camera, and
        // onBackPressed then resumes it.
        supportFragmentManager.beginTransaction().replace(R.id.preview_image_page, editFragment)
            .addToBackStack(null).commit()
    }

    fun sendDocument(view: View?) {
        try {
            // With no pages, nothing is written or launched.
            if (!imageArray.isEmpty()) {
                val previewIntent =
                    Intent(applicationContext, FileUploadPreviewActivity::class.java)

                val bundle = Bundle()
                // getFileURI writes every page to disk here, before the preview screen starts.
                bundle.putStringArrayList("urilist", getFileURI())
                bundle.putString("currentuser", cliqUserZuid)
                bundle.putString("chid", chatId)
                bundle.putSerializable("meta", null)
                bundle.putString("title", chatTitle)
                previewIntent.putExtras(bundle)

                // This request code is the one onActivityResult checks before it closes the
                // scanner.
                startActivityForResult(previewIntent, REQUEST_CODE_MEDIA_UPLOAD_PREVIEW)
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    override fun onResume() {
        super.onResume()
        if (zCameraView != null) {
            zCameraView?.also {
                it.start()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The camera is stopped and then started again so it matches the new configuration.
        if (zCameraView != null) {
            zCameraView?.stop()
        }
        if (zCameraView != null) {
            zCameraView?.start()
        }
    }

    override fun onStop() {
        // Touches are unblocked before the camera stops, so a frame still being processed cannot
        // leave the window untouchable.
        dismissProgressBar()
        super.onStop()
        if (zCameraView != null) {
            zCameraView?.stop()
        }
    }

    override fun onPreviewImageCaptured(imageBitmapModel: ImageBitmapModel) {
        // Preview frames are never stored, so both of their bitmaps are recycled right away.
        clearBitmap(imageBitmapModel.croppedBitmap)
        clearBitmap(imageBitmapModel.unCroppedBitmap)
    }

    override fun onImageCaptured(imageBitmapModel: ImageBitmapModel) {
        imageBitmapModel.toString()
        // The cropped bitmap is used when the model reports a crop; otherwise the full frame is
        // used.
        val bitmap: Bitmap? = if (imageBitmapModel.isCropped) {
            imageBitmapModel.croppedBitmap
        } else {
            imageBitmapModel.unCroppedBitmap
        }
        if (autoCaptureEnabled) {
            updateImageArray(bitmap)
        } else {
            val bundle = Bundle()
            // In manual mode the capture goes to ScannerPreviewFragment under "capture_image"
            // instead of into imageArray.
            bundle.putParcelable("capture_image", bitmap)

            val previewFragment = ScannerPreviewFragment()
            previewFragment.arguments = bundle

            supportFragmentManager.beginTransaction().replace(R.id.preview_image_page, previewFragment)
                .addToBackStack(null).commit()
        }
        // Setting the overlay's own layout params again makes the camera layout request a new
        // layout pass.
        val config = cameraLayout.layoutParams as RelativeLayout.LayoutParams
        cameraLayout.layoutParams = config

        // Runs after either branch, so touches are unblocked and the edge-search caption comes
        // back.
        dismissProgressBar()

    }

    override fun onImageFailed(error: String) {
        // A failed capture also unblocks touches and restores the edge-search caption.
        dismissProgressBar()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // Immersive flags are set again each time the window regains focus, since the system can
        // clear them while focus is elsewhere.
        if (hasFocus) {
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        }
    }

    // Toggles between the auto capture mode and the manual capture mode
    fun setAutoCapture(view: View?) {
        if (zCameraView != null) {
            // The first tap moves mShutter from 0 to 1 (manual), and the next tap resets it to 0
            // (auto), so it only ever holds 0 or 1.
            mShutter++
            if (mShutter == 1) {
                captureMode.text = this.resources.getString(R.string.chat_scanner_manual)
                autoCaptureEnabled = false
                zCameraView?.setAutoCapture(false)
                Toast.makeText(
                    this.baseContext,
                    this.resources.getString(R.string.chat_scanner_manual_shutter),
                    Toast.LENGTH_SHORT
                ).show()
                // In both modes hideProgressBar hides the caption and unblocks touches.
                hideProgressBar()
            } else {
                mShutter = 0
                captureMode.text = this.resources.getString(R.string.chat_scanner_auto)
                autoCaptureEnabled = true
                zCameraView?.setAutoCapture(true)
                Toast.makeText(
                    this.baseContext,
                    this.resources.getString(R.string.chat_scanner_auto_shutter),
                    Toast.LENGTH_SHORT
                ).show()
                hideProgressBar()
            }
        }
    }

    fun setCaptureEvent(view: View?) {
        if (zCameraView != null) {
            // The result arrives through onImageCaptured or onImageFailed, since this activity is
            // registered as the capture callback.
            zCameraView?.captureImage()
        }
    }
}
