/*
 * Builds and caches the grid's image-in-cell properties for a workbook's cell images. The grid
 * asks getImageInCell for a cell's style pair. Images the workbook already holds come back at
 * once. URL-backed ones return a property with no bitmap, and a load is posted to the UI thread
 * through the view model. When the view model later publishes a key and bitmap, onPropertyChanged
 * puts the bitmap into the cached property and redraws that one cell. cellImgInfo is shared by all
 * these paths, so init must run before any lookup, and refreshData empties it.
 */
package com.zoho.sheet.android.reader.feature.imageincell

import android.graphics.Bitmap
import android.webkit.URLUtil

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Observable
import com.zoho.sheet.android.viewer.BR
import androidx.lifecycle.LifecycleOwner

import com.zoho.grid.android.zgridview.GridViewLayout
import com.zoho.grid.android.zgridview.property.CellimageProperty
import com.zoho.sheet.android.annotation.binders.BindView
import com.zoho.sheet.android.base.ZSBaseView
import com.zoho.sheet.android.data.workbook.range.type.ole.WorkbookImage
import com.zoho.sheet.android.di.ActivityScope
import com.zoho.sheet.android.editor.feature.imageincell.CellImageViewModel
import com.zoho.sheet.android.viewer.R

import javax.inject.Inject

@ActivityScope
class CellImageView   @Inject constructor(owner: LifecycleOwner, val imageViewModel: CellImageViewModel): ZSBaseView<CellImageViewModel>(owner, imageViewModel){

    @BindView(resId = R.id.grid_view)
    lateinit var gridViewLayout : GridViewLayout
    /**
     * Keyed as "row:column:imageIndex". It is created in init and is cleared, not replaced, by
     * refreshData.
     */
    lateinit var cellImgInfo: HashMap<String, CellimageProperty>
    @Inject
    lateinit var activity: AppCompatActivity

    /**
     * Bitmaps by image name that loadImageInCell uses once instead of loading from the URL; each
     * entry is removed after use.
     */
    var insertedInCellImgs = hashMapOf<String, Bitmap?>()


    // Scales the size down to fit within 3840x2160, keeping the aspect ratio
    private fun getSize(actualWd: Float, actualHt: Float): kotlin.Pair<Float, Float> {
        // Width is capped first, then height, so both limits hold: 5000x3000 first becomes
        // 3840x2304 and then 3600x2160.
        var wd = actualWd
        var ht = actualHt
        if (wd > 3840f) {
            ht = (ht / wd) * 3840
            wd = 3840f
        }
        if (ht > 2160f) {
            wd = (wd / ht) * 2160
            ht = 2160f
        }
        return Pair(wd,ht)
    }

    companion object{
        /**
         * This lives in the companion, so the view is passed in explicitly; it is called from
         * getImageInCell inside runOnUiThread.
         */
        private fun loadImageInCell(
                cellImageView: CellImageView,
                imageRef: WorkbookImage,
                row: Int,
                column: Int,
                style: Int,
                url: String?,
                imgWidth: Float,
                imgHeight: Float
        ) {

            val imageKey = "${imageRef.getName()}"

            // A held bitmap wins over the URL and is dropped right after use, so a later call for
            // the same name goes through the URL path.
            if (cellImageView.insertedInCellImgs.containsKey(imageKey)) {
                val bitmap = cellImageView.insertedInCellImgs[imageKey]
                cellImageView.imageViewModel.loadImage(
                        row,
                        column,
                        style,
                        bitmap
                )
                cellImageView.insertedInCellImgs.remove(imageKey)
                return
            }

            // Only network URLs are fetched; any other value leaves the cell without a bitmap.
            if (URLUtil.isNetworkUrl(url)) {

                cellImageView.imageViewModel.loadImage(
                        url!!, imgWidth, imgHeight, row, column, imageRef.isImageData(), style
                )

            }
        }
    }
    override fun init() {
        this.cellImgInfo = HashMap()
    }

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        // The published value is read as a key/bitmap pair; the safe cast yields null for anything
        // else, and then the update is skipped.
        if(BR.cellImageProperty == propertyId) {
            val pair = imageViewModel.cellImageProperty as? Pair<String, Bitmap>
            pair?.let {pr->
                cellImgInfo[pr.first]?.image = pr.second
                // The key's first two colon-separated parts are the row and column, and toInt
                // throws if either is not numeric. The cell is refreshed even when no cached
                // property has that key.
                val rowColumn = pr.first.split(":")
                val row = rowColumn[0].toInt()
                val column = rowColumn[1].toInt()
                refreshCell(row, column)
            }
        }
    }

    fun refreshData(){
        // refreshData may run before init, so the lateinit check avoids an
        // UninitializedPropertyAccessException.
        if (this::cellImgInfo.isInitialized){
            this.cellImgInfo.clear()
        }
    }

    private fun refreshCell(rowPos: Int, columnPos: Int) {
        // The bounds are start row, start column, end row and end column, so only this single cell
        // is refreshed.
        val bounds = intArrayOf(rowPos, columnPos, rowPos, columnPos)
        gridViewLayout.refreshGridOnDataChange(bounds)
    }
    /**
     * cellImageStyle holds the display mode at index 0, defaulting to 1 when null, and the
     * workbook image index at index 1. Returns null when the index or the image is missing, or
     * when the image has neither a resource nor a URL.
     */
    fun getImageInCell(rowPos: Int, columnPos: Int, cellImageStyle: Array<Int?>): CellimageProperty? {
        val imgIndex = cellImageStyle[1]
        if (imgIndex != null) {
            val imageRef = imageViewModel.workbook.getImageData(imgIndex)
            val style = cellImageStyle[0] ?: 1
            if (imageRef != null) {
                val url = imageRef.getUrl()
                val actualWidth = imageRef.getActualWidth()
                val actualHeight = imageRef.getActualHeight()
                if (imageRef.getImageResource() != null) {
                    val pair = getSize(imageRef.getActualWidth(), imageRef.getActualHeight())
                    val cellImageProperty = CellimageProperty()
                    cellImageProperty.image = imageRef.getImageResource()
                    cellImageProperty.imageWidth = pair.first
                    cellImageProperty.imageHeight = pair.second
                    cellImageProperty.mode = style
                    cellImgInfo["$rowPos:$columnPos:${imgIndex}"] = cellImageProperty
                    return cellImageProperty
                } else if (url != null) {

                    // The load is posted to the UI thread, and this call returns at once with an
                    // empty-image property of the final size. That lets the grid lay out the cell
                    // before the bitmap arrives through onPropertyChanged.
                    activity.runOnUiThread {
                        loadImageInCell(
                                this@CellImageView,
                                imageRef,
                                rowPos,
                                columnPos,
                                imgIndex,
                                url,
                                actualWidth,
                                actualHeight
                        )
                    }
                    val pair = getSize(imageRef.getActualWidth(), imageRef.getActualHeight())
                    val cellImageProperty = CellimageProperty()
                    cellImageProperty.image = null
                    cellImageProperty.imageWidth = pair.first
                    cellImageProperty.imageHeight = pair.second
                    cellImageProperty.mode = style
                    cellImgInfo["$rowPos:$columnPos:${imgIndex}"] = cellImageProperty
                    return cellImageProperty
                }
            }
        }
        return null
    }

    fun updateProperty(
            rowPos: Int,
            columnPos: Int,
            cellImageStyle: Array<Int?>
    ):CellimageProperty?{

        // The !! throws NullPointerException unless getImageInCell already cached a property for
        // this row, column and image index.
        val cellImageProperty = cellImgInfo["${rowPos}:${columnPos}:${cellImageStyle[1]}"]!!
        if (cellImageStyle.isNotEmpty()) {
            val imgIndex = cellImageStyle[1]
            val style = cellImageStyle[0] ?: 1
            val imageRef = if (imgIndex != null) {
                imageViewModel.workbook.getImageData(imgIndex)
            } else {
                null
            }
            // With no image for the index, the cached property is returned unchanged; otherwise
            // its size and mode are recomputed from the workbook image.
            imageRef?.let {
                    val pair = getSize(imageRef.getActualWidth(), imageRef.getActualHeight())
                cellImageProperty.imageWidth = pair.first
                cellImageProperty.imageHeight = pair.second
                cellImageProperty.mode = style
                cellImgInfo["$rowPos:$columnPos:${imgIndex}"] = cellImageProperty
            }
        }
        return cellImageProperty
    }
}
