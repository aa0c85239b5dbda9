/*
 * Shows one captured page in a crop view and, once the crop is saved, puts the cropped picture
 * back into the host activity's page list. onCreateView reads the page bitmap and its index from
 * the arguments and writes the bitmap to a timestamped JPEG in the user's file cache. It hands
 * that path, plus corners found by edge detection, to a ZCropper placed in the overlay. The
 * companion's onSaveClick saves the crop, decodes the saved file and replaces the page at the
 * stored index through ScannerView. It then rebuilds the back stack with a fresh
 * ScannerEditFragment. Both companion methods cast the activity to ScannerView, so the host must
 * be one.
 */
package com.zoho.chat.chatview.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import com.zoho.chat.R
import com.zoho.chat.databinding.ScannerFragmentCropBinding
import com.zoho.chat.viewmodel.ScannerView
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ImageUtils
import com.zoho.scanner.edgev2.crop.CroppedImageInfo
import com.zoho.scanner.edgev2.crop.ZCropper
import com.zoho.scanner.edgev2.crop.ZImageCropProgressListener
import com.zoho.scanner.edgev2.detect.EdgeDetector
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

@StabilityInferred(parameters = 0)
public class ScannerCropFragment : Fragment() {
    private var _binding: ScannerFragmentCropBinding? = null
    /**
     * Created with the activity, added to the overlay in onCreateView and released in onDestroy.
     * It is a field because onSaveClick reaches it through the fragment instance.
     */
    private var zCropper: ZCropper? = null
    /**
     * Page bitmap from the "capture_image" argument. It stays null when no arguments came; then
     * getFilePath writes an empty file and no corners are computed.
     */
    private var captureImg: Bitmap? = null
    
    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
       
        _binding = ScannerFragmentCropBinding.inflate(inflater)
        zCropper = ZCropper(activity)
       
        // Stays null without arguments; otherwise it is the slot the cropped picture replaces,
        // handed to the done button's listener.
        var imgPostion : Int? = null
        val bundle = arguments
        if (bundle != null) {
            // These keys must match the ones ScannerEditFragment puts in the bundle when it opens
            // this screen.
            captureImg = bundle.getParcelable("capture_image")
            // getInt returns 0 for a missing key, so a bundle without "image_position" gives page
            // 0 rather than null.
            imgPostion = arguments?.getInt("image_position")
        }
       

        // Must run before setImageToCrop, which is given this file path rather than the bitmap, so
        // the JPEG has to be written first.
        var filePath = getFilePath()
        _binding?.imageOverlayView?.addView(zCropper)
        // The crop starts at the page's edges as the edge detector finds them.
        val corners = captureImg?.let { EdgeDetector().findCorners(it, it.width, it.height) }
        // Both load callbacks are empty, so neither a successful nor a failed load changes
        // anything on screen.
        zCropper?.setImageToCrop(filePath, corners, 0, 0,object : ZImageCropProgressListener.ImageLoadedListener {
            override fun imageLoadedSuccess() {
            }

            override fun imageLoadedFailed(errorMessage: String?) {
            }
        }, false)

        // Done and cancel are handled by listener classes given this fragment; done also gets the
        // page index.
        _binding?.donebtn?.setOnClickListener(ChatViewClickListener(this, imgPostion, 10))
        _binding?.cancelbtn?.setOnClickListener(ViewClickDispatcher(this, 5))
        return _binding?.root
    }

    /**
     * Compresses captureImg at JPEG quality 100 into a file named from the current time as
     * yyyyMMdd_HHmmss.jpg in the current user's cache folder. It returns the file's absolute path.
     * Two calls within the same second produce the same name, so the later write overwrites the
     * earlier file.
     */
    private fun getFilePath(): String? {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val mFile: File = ImageUtils.INSTANCE.fileCache.getFile(CommonUtil.getCurrentUser(requireContext()), "$timeStamp.jpg")
        try {
            // use closes the stream even if compress throws. A failure is only logged, and the
            // path is returned anyway, pointing at whatever was written.
            FileOutputStream(mFile).use { out ->
                captureImg?.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
            }
        } catch (e: Exception) {
            Log.e("ScannerCropFragment", "Writing the capture image failed", e)
        }
        return mFile.absolutePath
    }

    public override fun onDestroy() {
        super.onDestroy()
        // The null-safe call covers a fragment whose view, and so whose cropper, was never
        // created.
        zCropper?.onCropDestroy()
    }

    companion object {
        /**
         * Done: saves the crop, puts the cropped picture in place of the page at imgPostion and
         * shows a fresh edit screen in place of this one and the edit screen below it.
         */
        @JvmStatic
        fun onSaveClick(fragment: ScannerCropFragment, imgPostion: Int?, view: View?) {
            // A failed crop does nothing. On success the cropped picture is read back from the
            // file at croppedImageInfo.savedPath.
            fragment.zCropper?.saveCrop(object : ZImageCropProgressListener.ImageCroppedListener {
                override fun imageCroppedFailed() {
                }

                override fun imageCroppedSuccess(croppedImageInfo: CroppedImageInfo?) {
                    Toast.makeText(fragment.context,"Image cropped",Toast.LENGTH_SHORT).show()

                    val bitmap : Bitmap =  BitmapFactory.decodeFile(croppedImageInfo?.savedPath)

                    val scannerView = fragment.activity as ScannerView
                    // ScannerView owns the page list, so replacing the page here is what lets the
                    // new edit screen show the cropped picture when it reads imageArray.
                    scannerView.replaceImageFromArray(bitmap,imgPostion)
                    val bundle = Bundle()
                    // Without a position the bundle stays empty, and ScannerEditFragment's getInt
                    // then falls back to page 0.
                    if(imgPostion!=null){
                        bundle.putInt("image_position",imgPostion!!)
                    }
            
                    val scannerFragment = ScannerEditFragment()
                    scannerFragment.arguments = bundle
                    val supportFragmentManager = fragment.activity?.supportFragmentManager
                    // Pop this crop screen and the edit screen below it before showing a fresh edit screen
                    supportFragmentManager?.popBackStack()
                    supportFragmentManager?.popBackStack()
                    // The new edit screen is added to the back stack, so Back from it returns to
                    // whatever was under the two popped entries.
                    supportFragmentManager?.beginTransaction()
                        ?.replace(R.id.preview_image_page, scannerFragment)
                        ?.addToBackStack(null)
                        ?.commit()
                }
            })
        }

        /** Cancel: back to the edit screen without cropping. */
        @JvmStatic
        fun onBackClick(fragment: ScannerCropFragment, view: View?) {
            (fragment.activity as ScannerView).onBackPressed()
        }
    }
}
