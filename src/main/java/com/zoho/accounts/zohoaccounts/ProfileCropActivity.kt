/*
 * Loads the image at the imageUrl extra into a PhotoCropView and lets the user confirm or cancel
 * the crop. On confirm, the cropped bitmap and its coordinates go into the shared ImageUtilConfig
 * instance, not into the result intent. That intent is returned unchanged with RESULT_OK.
 * Cancelling or a failed load returns RESULT_CANCELED instead.
 */
package com.zoho.accounts.zohoaccounts

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.zoho.accounts.zohoutil.ImageUtilConfig
import com.zoho.chat.ui.PhotoCropView
import com.zoho.accounts.zohoutil.coillib.ImageData
import com.zoho.accounts.zohoutil.coillib.ImageErrorCodes
import com.zoho.accounts.zohoutil.coillib.ImageLoadingLibrary
import com.zoho.accounts.zohoutil.coillib.ImageLoadingLibrary.PhotoFetchCallback

class ProfileCropActivity: AppCompatActivity() {

    private var imageLoadingLibrary = ImageLoadingLibrary()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_crop)
        val confirmationButton = findViewById<ImageView>(R.id.send_image)
        val cancelationButton = findViewById<ImageView>(R.id.cancel_image)
        val cropViewUI = findViewById<PhotoCropView>(R.id.crop_profile_ui)
        // The !! throws if the caller did not supply an imageUrl extra.
        val imageUrl = intent.getStringExtra("imageUrl")!!
        val bitmapFetchCallback : PhotoFetchCallback = object : PhotoFetchCallback{
            override fun photoFetchInitiated(photo: Drawable?) {
            }

            // The fetched bitmap, possibly null, is handed straight to the crop view.
            override fun photoFetchComplete(bitmap: Bitmap?) {
                cropViewUI.setBitmap(bitmap)
            }

            // A failed load closes the activity with RESULT_CANCELED, the same as the cancel
            // button.
            override fun photoFetchFailed(error: ImageErrorCodes) {
                setResult(RESULT_CANCELED, intent)
                finish()
            }

        }
        val photoData = ImageData(imageUrl)
        imageLoadingLibrary.getImage(this, photoData, bitmapFetchCallback)

        // Bitmap and coordinates are read from the crop view at the moment of the click, then the
        // activity finishes.
        confirmationButton.setOnClickListener {
            val imageConfig = ImageUtilConfig.getInstance()
            imageConfig.setImage(cropViewUI.bitmap)
            imageConfig.imageCoordinates = cropViewUI.imageCoordinates
            setResult(RESULT_OK, intent)
            finish()
        }
        cancelationButton.setOnClickListener{
            setResult(RESULT_CANCELED, intent)
            finish()
        }
    }
}
