/*
 * Lets the user take a photo with the camera or pick an image, shows it in a crop view, and on
 * send writes the cropped bitmap over a cached file before finishing with RESULT_OK. onCreate
 * launches either a content picker (request 0) or a camera capture (request 1) that targets the
 * fixed-name file in the user's files directory. onActivityResult then decodes that file into the
 * crop view. Cancel, back and unsuccessful results delete the cached file and finish.
 * isChooseImage is set before an external activity is launched and cleared on every return path,
 * and FLAG_SECURE follows the user's screenshot restriction across resume and pause.
 */
package com.zoho.chat.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ImageUtils
import com.zoho.cliq.chatclient.utils.RestrictionsUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.SoftReference

class ProfilePicUploadActivity : Activity() {
    /**
     * One fixed name is shared by capture, pick, send and cleanup, so each run reuses and
     * overwrites the same file in the user's files directory.
     */
    private val fileName = "profpict.jpg"
    private var cliqUser: CliqUser? = null
    private var imageUri: Uri? = null
    /**
     * onCreate launches the picker or camera only while this is false; it becomes true just before
     * startActivityForResult.
     */
    private var isChooseImage = false
    private var uploadAction: RelativeLayout? = null
    private  var userImageCropUi : com.zoho.chat.ui.PhotoCropView? = null
    /**
     * A value of 1 selects the content picker; any other value, including the default 0, selects
     * the camera.
     */
    private var type = 0

    @Throws(FileNotFoundException::class)
    fun getStream(uri: Uri?): InputStream? {
        var ins: InputStream? = null
        ins = if (uri.toString().contains("content://")) {
            contentResolver.openInputStream(uri!!)
        } else {
            val filePath = uri!!.path.toString()
            FileInputStream(filePath)
        }
        return ins
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data1: Intent?) {
        super.onActivityResult(requestCode, resultCode, data1)
        try {
            // Request 0 is the picker launched in onCreate; every other request code is handled as
            // the camera capture.
            if (requestCode == 0) {
                if (resultCode == RESULT_OK) {
                    isChooseImage = false
                    uploadAction?.visibility = View.VISIBLE
                    val data = data1?.data
                    // The picked content is copied into the cached file so that decoding below
                    // works from a plain file path.
                    val `is` = getStream(data)
                    val file = File(
                        ImageUtils.INSTANCE.fileCache.getFilesDir(
                            cliqUser
                        ), fileName
                    )
                    // Removing the old file first means the copy does not build on a previous
                    // picture.
                    if (file.exists()) {
                        file.delete()
                    }
                    // The !! throws if putImageInSdcard returns null, which ends in the catch
                    // block and finishes the activity.
                    val file1 = File(
                        ImageUtils.INSTANCE.putImageInSdcard(
                            cliqUser,
                            fileName,
                            `is`
                        )!!
                    )
                    // The bitmap is decoded with the device width and height as bounds. The
                    // SoftReference is read straight away, so the crop view receives the bitmap at
                    // once.
                    val cameraBitmap = SoftReference(
                        ImageUtils.INSTANCE.getBitmapFromCamera(
                            file1.absolutePath,
                            DeviceConfig.getDeviceWidth(),
                            DeviceConfig.getDeviceHeight(),
                            null
                        )
                    )
                    userImageCropUi?.bitmap = cameraBitmap.get()
                } else {
                    isChooseImage = false
                    val file = File(
                        ImageUtils.INSTANCE.fileCache.getFilesDir(
                            cliqUser
                        ), fileName
                    )
                    if (file.exists()) {
                        file.delete()
                    }
                    // Fullscreen is cleared before finishing so the flag does not stay on the
                    // window.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    finish()
                }
            } else {
                if (resultCode == RESULT_OK) {
                    isChooseImage = false
                    uploadAction?.visibility = View.VISIBLE
                    var filePath: File? = null
                    // On N and above the camera wrote through a FileProvider URI into the cached
                    // file, so the path is rebuilt from the files directory. Below N the file
                    // URI's own path is used. If imageUri is null, filePath stays null and a null
                    // path is passed to the decoder.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        filePath = File(
                            ImageUtils.INSTANCE.fileCache.getFilesDir(
                                cliqUser
                            ), fileName
                        )
                    } else {
                        if (imageUri != null && imageUri!!.path != null) {
                            filePath = File(imageUri!!.path)
                        }
                    }
                    val cameraBitmap = SoftReference(
                        ImageUtils.INSTANCE.getBitmapFromCamera(
                            filePath?.absolutePath,
                            DeviceConfig.getDeviceWidth(),
                            DeviceConfig.getDeviceHeight(),
                            null
                        )
                    )
                    userImageCropUi?.bitmap = cameraBitmap.get()
                } else {
                    isChooseImage = false
                    val file = File(
                        ImageUtils.INSTANCE.fileCache.getFilesDir(
                            cliqUser
                        ), fileName
                    )
                    if (file.exists()) {
                        file.delete()
                    }
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    finish()
                }
            }
        } catch (exception: Exception) {
            // The activity finishes without setResult here, so the caller receives Android's
            // default RESULT_CANCELED.
            Log.getStackTraceString(exception)
            finish()
        }
    }


    /**
     * Back discards the cached file in the same way as cancel, then lets the framework finish the
     * activity.
     */
    override fun onBackPressed() {
        isChooseImage = false
        val file = File(
            ImageUtils.INSTANCE.fileCache.getFilesDir(cliqUser),
            fileName
        )
        if (file.exists()) {
            file.delete()
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must be called before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.cropui)
        val bundle = intent.extras
        // Without extras, cliqUser stays null and that null is passed to the color, file cache and
        // restriction lookups.
        if (bundle != null) {
            val currentUserName = bundle.getString("currentuser")
            cliqUser = CommonUtil.getCurrentUser(this, currentUserName)
        }
        uploadAction = findViewById<View>(R.id.uplaction) as RelativeLayout
        userImageCropUi = findViewById(R.id.userimagecropui)
        val cancelTxt = findViewById<SubTitleTextView>(R.id.profuplcancelbtn)
        val sendtxt = findViewById<SubTitleTextView>(R.id.profuplsendbtn)
        cancelTxt.setTextColor(ContextCompat.getColor(this, R.color.chat_profileupload_cancel))
        sendtxt.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        cancelTxt.setOnClickListener { v -> onCancelClick(this, v) }
        sendtxt.setOnClickListener { v -> onSendClick(this, v) }
        if (!isChooseImage) {
            val extras = intent.extras
            if (extras != null) {
                type = extras.getInt("type", 0)
            }
            if (type == 1) {
                // ACTION_GET_CONTENT with CATEGORY_OPENABLE limits choices to images that can be
                // opened as a stream, which getStream needs.
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "image/*"
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                try {
                    isChooseImage = true
                    startActivityForResult(intent, 0)
                } catch (e: ActivityNotFoundException) {
                    isChooseImage = false
                    finish()
                }
            } else {
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // This extra asks for the front camera; camera apps that don't recognise it ignore
                // it.
                takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
                // mkdirs makes sure the directory exists before the file is created and shared
                // with the camera app.
                val file = ImageUtils.INSTANCE.fileCache.getFilesDir(cliqUser)
                file.mkdirs()
                val file1 = File(file, fileName)
                // An existing file is deleted and recreated so that an earlier picture is never
                // mistaken for a new capture.
                if (!file1.exists()) {
                    try {
                        file1.createNewFile()
                    } catch (e: IOException) {
                        Log.getStackTraceString(e)
                    }
                } else {
                    try {
                        file1.delete()
                        file1.createNewFile()
                    } catch (e: IOException) {
                        Log.getStackTraceString(e)
                    }
                }
                // The assignment replaces any earlier flags with write permission, and addFlags
                // then adds read permission. Both apply to the content URI made with the authority
                // packageName + ".provider".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    takePictureIntent.flags =
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    imageUri =
                        FileProvider.getUriForFile(this, applicationContext.packageName + ".provider", file1)
                } else {
                    imageUri = Uri.fromFile(file1)
                }
                // EXTRA_OUTPUT tells the camera to write the full image into file1, which is why
                // onActivityResult reads the file rather than the returned intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                isChooseImage = true
                startActivityForResult(takePictureIntent, 1)
            }
        }
    }

    override fun onDestroy() {
        // Clearing fullscreen here covers exits that do not pass through cancel, back or a result
        // path.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // FLAG_SECURE is dropped on pause only while screenshots are not restricted for this user,
        // and set again in onResume if they are.
        if (!RestrictionsUtils.isActionRestricted(cliqUser, getString(R.string.restrict_screen_shot_key))) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onResume() {
        super.onResume()
        val restrictKey = getString(R.string.restrict_screen_shot_key)
        if (RestrictionsUtils.isActionRestricted(cliqUser, restrictKey)) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }

    /**
     * These handlers live in the companion and receive the activity explicitly; being nested in
     * the class, they can still reach its private fields.
     */
    companion object {
        // Writes the cropped bitmap over the cached picture and returns the result to the caller
        @JvmStatic fun onSendClick(activity: ProfilePicUploadActivity, v: View?) {
            activity.isChooseImage = false
            var out: FileOutputStream? = null
            try {
                // The cached picture written by capture or pick is located through the file cache
                // under the same fixed name.
                val cacheImage = ImageUtils.INSTANCE.fileCache.getFile(activity.cliqUser, activity.fileName)
                // A missing or empty file, or no bitmap in the crop view, means nothing was captured
                // or picked, so RESULT_CANCELED is returned.
                if (cacheImage.exists() && cacheImage.length() > 0 && activity.userImageCropUi?.bitmap != null) {
                    out = FileOutputStream(cacheImage)
                    // The crop view's bitmap is written over the cached file as PNG. The quality
                    // value 100 has no effect on PNG, which is lossless.
                    activity.userImageCropUi?.let { it.bitmap?.compress(Bitmap.CompressFormat.PNG, 100, out) }
                    val intent = Intent()
                    activity.setResult(Activity.RESULT_OK, intent)
                } else {
                    activity.setResult(Activity.RESULT_CANCELED, Intent())
                }
                // Both branches finish here; if an exception is thrown earlier, finish is skipped
                // and the activity stays open.
                activity.finish()
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            } finally {
                // The stream is closed in finally so it is released whether compress succeeded or
                // threw.
                try {
                    if (out != null) {
                        out.close()
                    }
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
            }
        }

        /**
         * Cancel deletes the cached file and finishes without setResult, so the caller sees
         * RESULT_CANCELED.
         */
        @JvmStatic fun onCancelClick(activity: ProfilePicUploadActivity, v: View?) {
            activity.isChooseImage = false
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            val file = File(
                ImageUtils.INSTANCE.fileCache.getFilesDir(activity.cliqUser),
                activity.fileName
            )
            if (file.exists()) {
                file.delete()
            }
            activity.finish()
        }
    }
}
