/*
 * Shows a just-captured bitmap in a crop view so the user can keep or retake the scan.
 * onCreateView reads the bitmap from the arguments, writes it to a JPEG file, finds its corners
 * and loads the file and corners into a ZCropper placed in the overlay. Both buttons go through
 * ScannerPreviewClickListener to the companion handlers. Keep asks the cropper to save, and its
 * listener passes the result to the ScannerView activity. Retake just goes back.
 */
package com.zoho.chat.chatview.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zoho.chat.databinding.ScannerFragmentPreviewBinding
import com.zoho.chat.viewmodel.ScannerView
import com.zoho.scanner.edgev2.crop.ZCropper
import com.zoho.scanner.edgev2.detect.EdgeDetector
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

class ScannerPreviewFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView, which is why each use goes through a safe
     * call.
     */
    private var _binding: ScannerFragmentPreviewBinding? = null
    private var captureImg: Bitmap? = null

    private var zCropper: ZCropper? = null


    // Saves the captured image as a timestamped JPEG on external storage and returns its path
    private fun getFilePath(): String {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "$timeStamp.jpg"
        val file = File(Environment.getExternalStorageDirectory().absolutePath, imageFileName)

        try {
            FileOutputStream(file).use { fos ->
                captureImg?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
            }
        } catch (e: Exception) {
            Log.e("ScannerPreviewFragment", Log.getStackTraceString(e))
        }
        return file.absolutePath
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = ScannerFragmentPreviewBinding.inflate(inflater)

        zCropper = ZCropper(activity)

        // Has to be read before getFilePath runs, because that method writes this bitmap to disk.
        captureImg = arguments?.getParcelable("capture_image")


        val filePath = getFilePath()
        _binding?.imageOverlayView?.addView(zCropper)


        // Corners are found on the in-memory bitmap over its full width and height and passed to
        // the cropper together with the file path; a missing bitmap gives null corners.
        val corners = captureImg?.let { EdgeDetector().findCorners(it, it.width, it.height) }
        zCropper?.setImageToCrop(filePath, corners, 0, 0, ScannerImageLoadedListener(), false)

        _binding?.keepscanbtn?.setOnClickListener(ScannerPreviewClickListener(this, 0))

        _binding?.retakebtn?.setOnClickListener(ScannerPreviewClickListener(this, 1))

        return _binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cropper is released in onDestroy, not onDestroyView, so it lives on for a while
        // after the view is gone.
        zCropper?.onCropDestroy()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * Keep scan: the result comes back through ScannerImageCroppedListener, which hands the
         * bitmap to the activity and leaves this screen.
         */
        @JvmStatic
        fun saveCropOnClick(fragment: ScannerPreviewFragment, view: View?) {
            fragment.zCropper?.saveCrop(ScannerImageCroppedListener(fragment))
        }

        /** Retake: back to the camera; the host activity must be a ScannerView. */
        @JvmStatic
        fun goBackOnClick(fragment: ScannerPreviewFragment, view: View?) {
            (fragment.activity as ScannerView).onBackPressed()
        }
    }
}
