/*
 * Shows the host ScannerView's scanned pages in a swipeable pager with an "n/m" counter, and lets
 * the user rotate, crop, delete or retake the page on screen. onCreateView takes the starting page
 * from the "image_position" argument and builds an ImageQueueAdapter over the activity's
 * imageArray. It wires local rotate, crop and delete functions to both the icon buttons and their
 * surrounding layouts. ScannerView owns the page list: rotate and delete change it through
 * replaceImageFromArray or deleteImageFromArray, then build a new adapter from the refreshed
 * imageArray and move the pager back to a valid page. Crop passes the page bitmap and its index to
 * a ScannerCropFragment pushed onto the back stack. The companion repeats these steps for
 * listeners that hold the pager and counter themselves.
 */
package com.zoho.chat.chatview.ui

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import kotlin.jvm.internal.Ref
import com.zoho.chat.R
import com.zoho.chat.chatview.adapter.ImageQueueAdapter
import com.zoho.chat.viewmodel.ScannerView

@StabilityInferred(parameters = 0)
public class ScannerEditFragment : Fragment() {
    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val bundle = arguments
        // The !! means this screen must be opened with arguments; a missing key makes getInt
        // return 0, the first page.
        val imgPostion = bundle!!.getInt("image_position")
        // A var because rotate and delete re-read imageArray after changing it, and crop reads
        // whatever this holds at click time.
        var imageArr = (activity as ScannerView).imageArray
        val view = inflater.inflate(R.layout.scanner_fragment_edit, container, false)
        val imageSlideViewPager = view.findViewById<ViewPager>(R.id.imageslideviewpager)
        val currentImgPosition = view.findViewById<TextView>(R.id.imgposition)
        val imageQueueAdapter = ImageQueueAdapter(context, imageArr)

        // The counter is 1-based: index 0 of 3 pages reads "1/3".
        currentImgPosition.text = (imgPostion + 1).toString() + "/" + imageQueueAdapter.count
        imageSlideViewPager.adapter = imageQueueAdapter
        // Called after the adapter is set so the index refers to an existing page.
        imageSlideViewPager.setCurrentItem(imgPostion, true)

        imageSlideViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            public override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            public override fun onPageSelected(position: Int) {
                // Reads currentItem rather than position; after a selection both hold the same
                // index.
                currentImgPosition.text =  (imageSlideViewPager.currentItem + 1).toString() + "/" + imageQueueAdapter.count
            }

            public override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // postRotate(-90) turns the page a quarter turn counterclockwise. A fresh adapter is
        // needed for the pager to show the new bitmap, after which it is moved back to the same
        // index. The counter is left alone because the page count does not change.
        fun rotate() {
            val imagePosition = imageSlideViewPager.currentItem
            val currentBitmap = imageArr[imagePosition]
            val rotatedBitmap = rotateBitmap(currentBitmap)
            (activity as ScannerView).replaceImageFromArray(rotatedBitmap, imagePosition)
            imageArr = (activity as ScannerView).imageArray
            imageSlideViewPager.adapter = ImageQueueAdapter(context, imageArr)
            imageSlideViewPager.setCurrentItem(imagePosition, true)
        }

        // The bitmap itself goes into the arguments as a Parcelable, along with its index.
        // ScannerCropFragment uses that index to put the cropped picture back in the same slot.
        // Replace with addToBackStack lets Back return from the crop screen to this one.
        fun crop() {
            val imagePosition = imageSlideViewPager.currentItem
            val bundle = Bundle()
            bundle.putParcelable("capture_image", imageArr.get(imagePosition))
            bundle.putInt("image_position", imagePosition)
            val scannerCropFragment = ScannerCropFragment()
            scannerCropFragment.arguments = bundle
            activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.preview_image_page, scannerCropFragment)?.addToBackStack(null)?.commit()
        }

        fun delete() {
            val imagePosition = imageSlideViewPager.currentItem
            (activity as ScannerView).deleteImageFromArray(imagePosition)
            // Emptiness is judged by imageQueueAdapter, the adapter made in onCreateView, not by a
            // new one built from the updated list.
            if (imageQueueAdapter.count == 0) {
                (activity as ScannerView).onBackPressed()
            } else {
                imageArr = (activity as ScannerView).imageArray
                val newAdapter = ImageQueueAdapter(context, imageArr)
                imageSlideViewPager.adapter = newAdapter
                // Example with 3 pages: deleting index 1 leaves 2, and since 1 != 2 the counter
                // reads "2/2" and the pager stays at index 1, now the following page. Deleting
                // index 2 leaves 2, and since 2 == 2 the else branch shows "2/2" and steps back to
                // index 1.
                if (imagePosition != newAdapter.count) {
                    val positionFraction = imagePosition + 1
                    currentImgPosition.text = positionFraction.toString() + "/" + newAdapter.count
                    imageSlideViewPager.setCurrentItem(imagePosition, true)
                } else {
                    currentImgPosition.text = imagePosition.toString() + "/" + newAdapter.count
                    imageSlideViewPager.setCurrentItem(imagePosition - 1, true)
                }
            }
        }

        // Retake and done are handled by listener classes given this fragment; retake also gets
        // the pager so it can read the current page.
        view.findViewById<TextView>(R.id.retakebtn).setOnClickListener(ChatViewClickListener(this, imageSlideViewPager, 11))

        view.findViewById<TextView>(R.id.donebtn).setOnClickListener(ViewClickDispatcher(this, 6))

        // Each action is bound to both the layout and the button inside it, so tapping either one
        // triggers it.
        view.findViewById<RelativeLayout>(R.id.deletelyt).setOnClickListener { delete() }

        view.findViewById<ImageButton>(R.id.deletebtn).setOnClickListener { delete() }

        view.findViewById<RelativeLayout>(R.id.croplyt).setOnClickListener { crop() }

        view.findViewById<ImageButton>(R.id.cropbtn).setOnClickListener { crop() }

        view.findViewById<RelativeLayout>(R.id.rotatelyt).setOnClickListener { rotate() }

        view.findViewById<ImageButton>(R.id.rotatebtn).setOnClickListener { rotate() }

        return view
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Consume all touches so they do not reach the views underneath
        view.setOnTouchListener { v, event -> true }
    }

    /**
     * Builds a new bitmap with width and height swapped and leaves the original as it is: a
     * 1000x600 page becomes 600x1000. Passing true turns on filtering while the pixels are
     * transformed.
     */
    private fun rotateBitmap(original: Bitmap): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(-90.0f)
        return Bitmap.createBitmap(original, 0, 0, original.width, original.height, matrix, true)
    }

    companion object {
        /** Retake: drops the page on screen and leaves so it can be captured again. */
        @JvmStatic
        fun onDeleteAndBackClick(fragment: ScannerEditFragment, pager: ViewPager, view: View?) {
            val scanner = fragment.activity as ScannerView
            // The page is removed before leaving, so the screen behind sees the shortened list.
            scanner.deleteImageFromArray(pager.currentItem)
            scanner.onBackPressed()
        }

        /** Done: back to the camera with the pages as they are. */
        @JvmStatic
        fun onBackClick(fragment: ScannerEditFragment, view: View?) {
            (fragment.activity as ScannerView).onBackPressed()
        }

        /**
         * Click handlers for listeners built outside onCreateView (EditActionClickListener,
         * EditPagerClickListener). ref holds one entry per page, kept in step with the pages;
         * positionView is the "n/m" counter.
         */
        @JvmStatic
        fun onDeleteButtonClick(pager: ViewPager, fragment: ScannerEditFragment, adapter: PagerAdapter, ref: Ref.ObjectRef<ArrayList<String>>, positionView: TextView, v: View?) {
            // Both delete handlers share deletePage; the adapter argument is not passed on because
            // deletePage builds its own from the activity's list.
            deletePage(pager, fragment, ref, positionView)
        }

        @JvmStatic
        fun onDeleteLayoutClick(pager: ViewPager, fragment: ScannerEditFragment, adapter: PagerAdapter, ref: Ref.ObjectRef<ArrayList<String>>, positionView: TextView, v: View?) {
            deletePage(pager, fragment, ref, positionView)
        }

        @JvmStatic
        fun onCropButtonClick(pager: ViewPager, ref: Ref.ObjectRef<ArrayList<String>>, fragment: ScannerEditFragment, v: View?) {
            cropPage(pager, fragment)
        }

        @JvmStatic
        fun onCropLayoutClick(pager: ViewPager, ref: Ref.ObjectRef<ArrayList<String>>, fragment: ScannerEditFragment, v: View?) {
            cropPage(pager, fragment)
        }

        @JvmStatic
        fun onRotateButtonClick(pager: ViewPager, ref: Ref.ObjectRef<ArrayList<String>>, fragment: ScannerEditFragment, v: View?) {
            rotatePage(pager, fragment)
        }

        @JvmStatic
        fun onRotateLayoutClick(pager: ViewPager, ref: Ref.ObjectRef<ArrayList<String>>, fragment: ScannerEditFragment, v: View?) {
            rotatePage(pager, fragment)
        }

        /**
         * Removes the page from ScannerView and, when the index is in range, the matching entry
         * from ref, so the two stay aligned. Unlike the local delete, emptiness is checked on the
         * activity's imageArray itself, and the screen is left when no pages remain. Otherwise the
         * adapter is rebuilt and the page is chosen as in the local delete.
         */
        private fun deletePage(pager: ViewPager, fragment: ScannerEditFragment, ref: Ref.ObjectRef<ArrayList<String>>, positionView: TextView) {
            val scanner = fragment.activity as ScannerView
            val imagePosition = pager.currentItem
            scanner.deleteImageFromArray(imagePosition)
            // The bounds check skips the removal when ref is shorter than the page list, instead
            // of throwing.
            ref.element?.let { if (imagePosition < it.size) it.removeAt(imagePosition) }
            if (scanner.imageArray.isEmpty()) {
                scanner.onBackPressed()
                return
            }
            val newAdapter = ImageQueueAdapter(fragment.context, scanner.imageArray)
            pager.adapter = newAdapter
            if (imagePosition != newAdapter.count) {
                positionView.text = (imagePosition + 1).toString() + "/" + newAdapter.count
                pager.setCurrentItem(imagePosition, true)
            } else {
                // After deleting the last page, imagePosition equals the new count, so it doubles
                // as the 1-based number of the new last page. Deleting index 4 of 5 shows "4/4"
                // and moves to index 3.
                positionView.text = imagePosition.toString() + "/" + newAdapter.count
                pager.setCurrentItem(imagePosition - 1, true)
            }
        }

        /**
         * Same steps as the local crop, but the bitmap comes straight from scanner.imageArray and
         * the activity's fragment manager is used without null checks.
         */
        private fun cropPage(pager: ViewPager, fragment: ScannerEditFragment) {
            val scanner = fragment.activity as ScannerView
            val imagePosition = pager.currentItem
            val bundle = Bundle()
            bundle.putParcelable("capture_image", scanner.imageArray[imagePosition])
            bundle.putInt("image_position", imagePosition)
            val scannerCropFragment = ScannerCropFragment()
            scannerCropFragment.arguments = bundle
            scanner.supportFragmentManager.beginTransaction().replace(R.id.preview_image_page, scannerCropFragment).addToBackStack(null).commit()
        }

        /**
         * Same quarter-turn rotation as the local rotate; the counter is not touched because the
         * page count stays the same.
         */
        private fun rotatePage(pager: ViewPager, fragment: ScannerEditFragment) {
            val scanner = fragment.activity as ScannerView
            val imagePosition = pager.currentItem
            scanner.replaceImageFromArray(fragment.rotateBitmap(scanner.imageArray[imagePosition]), imagePosition)
            pager.adapter = ImageQueueAdapter(fragment.context, scanner.imageArray)
            pager.setCurrentItem(imagePosition, true)
        }
    }
}
