/*
 * Shows a dismissible banner at the bottom of the sheet screen that opens the app's store page.
 * Injection wires it up. The @Inject method finds the banner, hides it, sizes it for wide screens,
 * and registers tap, sheet-switch and toolbar listeners that slide it away while it is visible.
 * showBannerWithDelay or showInstallBanner slides it up from below the sheet layout, and a count
 * shared across instances limits how often that happens.
 */
package com.zoho.sheet.android.reader.feature.installzs

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import com.zoho.grid.android.zgridview.grid.selection.CustomSelectionBox
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.di.ReaderViewScope
import com.zoho.sheet.android.reader.feature.selection.OnTapListener
import com.zoho.sheet.android.reader.feature.selection.SelectionView
import com.zoho.sheet.android.reader.feature.sheetlist.SheetListView
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView
import com.zoho.sheet.android.viewer.R
import com.zoho.sheet.android.zscomponents.animation.SimpleAnimatorListener

import javax.inject.Inject

@ReaderViewScope
class InstallBannerView @Inject constructor() {

    /**
     * Drives the slide-in by animating the banner's absolute y through listener.
     */
    var yShifter = ValueAnimator();
    lateinit var sheetLayout: View
    @Inject
    lateinit var activity: AppCompatActivity
    @Inject
    lateinit var sheetListView : SheetListView
    @Inject
    lateinit var toolbarView: ToolbarView
    @Inject
    lateinit var selectionView: SelectionView
    /**
     * Writes each animated value straight into the banner's y.
     */
    var listener: ValueAnimator.AnimatorUpdateListener = ValueAnimator.AnimatorUpdateListener { animator ->
        editInZohoSheetView.y = animator.animatedValue as Float
        editInZohoSheetView.postInvalidate()
    }
    lateinit var editInZohoSheetView: View

    fun hideInstallBanner(animate: Boolean) {
        // The animated path slides the banner down by its own measured height and sets GONE only
        // when the animation ends; the other path hides it at once.
        if (animate) {
            editInZohoSheetView.animate()
                    .translationY (editInZohoSheetView.measuredHeight.toFloat())
                    .setListener (object: SimpleAnimatorListener() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            editInZohoSheetView.visibility = View.GONE
                        }
                    })
                    .start()
        } else {
            editInZohoSheetView.visibility = View.GONE
        }
    }
    /**
     * Method injection runs after the injected fields are set, so activity and the three views are
     * available here.
     */
    @Inject
    fun initInstallBanner(){
        editInZohoSheetView = activity.findViewById(R.id.install_zoho_sheet_layout)
        // INVISIBLE rather than VISIBLE keeps the listeners below from reacting until
        // showInstallBanner has run.
        editInZohoSheetView.visibility = View.INVISIBLE
        editInZohoSheetView.findViewById<View>(R.id.close_banner_action)!!.setOnClickListener { view ->
                            hideInstallBanner(true)
                        }
        // On screens whose smallest width is at least 600dp, the banner gets a fixed width and is
        // centred; the cast needs the banner's parent to be a RelativeLayout.
        if (activity.resources.getBoolean(R.bool.smallest_width_600dp)) {
            val layoutParams = editInZohoSheetView.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = activity.resources
                    .getDimension(R.dimen.install_banner_tablet_width).toInt()
            layoutParams.addRule (RelativeLayout.CENTER_HORIZONTAL)
            editInZohoSheetView.layoutParams = layoutParams
        }
        editInZohoSheetView.findViewById<View>(R.id.install_zoho_sheet_button)!!.setOnClickListener {
                            view-> showPlayStorePage()
                }

        sheetLayout = activity.findViewById(R.id.sheetLayout)
        selectionView.tapListener.add(object: OnTapListener.AfterOnTap{
            override fun afterOnTap(
                    it: Sheet,
                    activeCell: Range<SelectionProps>?,
                    xVal: Float,
                    yVal: Float,
                    rangeSelection: Range<Any>?,
                    userGeneratedTap: Boolean,
                    tapType: Int,
                    prevRange: Range<SelectionProps>?,
                    selectionBox: CustomSelectionBox?,
                    motionEvent: MotionEvent?
            ) {
                // Any tap on the grid dismisses a visible banner; the same check follows on sheet
                // switch and on toolbar clicks.
                if (editInZohoSheetView.visibility == View.VISIBLE) {
                    hideInstallBanner(true)
                }
            }
        })
        sheetListView.eventListeners.add(object: SheetListView.SheetListEventListener() {
            override fun onSheetSwitched(sheet: Sheet) {
                super.onSheetSwitched(sheet)
                if (editInZohoSheetView.visibility == View.VISIBLE) {
                    hideInstallBanner(true)
                }
            }
        })
        toolbarView.eventListeners.add(object: ToolbarView.ToolbarEventListener() {
            override fun onToolbarOptionClick(option: Int) {
                super.onToolbarOptionClick(option)
                if (editInZohoSheetView.visibility == View.VISIBLE) {
                    hideInstallBanner(true)
                }
            }
        })
    }
    companion object{
        /**
         * Shared by every instance for as long as the class stays loaded, so the limit spans all
         * banners rather than one.
         */
        var installCounter = 0;
    }
    fun showBannerWithDelay () {
        // sheetLayout is set in initInstallBanner, so that method must have run first; the banner
        // appears about one second later.
        sheetLayout.postDelayed({ showInstallBanner() }, 1000.toLong())
    }

    fun showInstallBanner() {
        // The counter rises after each show and the check is <= 3, so the banner is shown at most
        // four times.
        if (installCounter <= 3) {
            val bannerHeight = activity.resources.getDimension (R.dimen.install_banner_height)
            editInZohoSheetView.visibility = View.VISIBLE
            // The banner starts at the sheet layout's height, just below it, and rises by the
            // banner height over 500 ms. With a 1000 px layout and a 120 px banner, it moves from
            // 1000 to 880.
            editInZohoSheetView.y = activity.findViewById<View>(R.id.sheetLayout)!!.height.toFloat()

            yShifter.setDuration(500)
            yShifter.addUpdateListener(listener)
            yShifter.setFloatValues(editInZohoSheetView.y, editInZohoSheetView.y - bannerHeight);
            yShifter.start();
            installCounter += 1
        }
    }

    fun showPlayStorePage() {
        var caller: String? = null
        // The calling package comes from a bundle extra and, when present, is added to the store
        // URL as the referrer parameter.
        if (activity.intent.hasExtra("SPREADSHEET_PROPERTIES_BUNDLE")) {
            val properties = activity.intent.getBundleExtra("SPREADSHEET_PROPERTIES_BUNDLE")
            caller = properties!!.getString("KEY_CALLING_PACAKGE")
        }

        val intent = Intent(Intent.ACTION_VIEW)
        // NEW_TASK starts the viewing activity in its own task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val storeId = StringBuilder("https://play.google.com/store/apps/details?id=com.zoho.sheet.android");
        if(caller != null) {
            storeId.append("&referrer=${caller}");
        }
        intent.data = Uri.parse(storeId.toString());
        activity.startActivity(intent)
    }

}
