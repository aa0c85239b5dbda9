/*
 * Serves embedded objects (charts, images and buttons) on the active sheet. It fills one reused
 * OleMenuUseCase input from an object and returns the menu options that the use case decides. It
 * also loads an object's bitmap through Graphite: the requested size is capped, an OAuth header is
 * added when the user is signed in and the image needs validation, and the image and bitmap are
 * then published through the bindable oleAttribute so bound views refresh. Dependencies are
 * field-injected, so they must be set before any method runs.
 */
package com.zoho.sheet.android.reader.feature.ole

import android.content.Context
import android.graphics.Bitmap
import android.webkit.URLUtil
import androidx.databinding.Bindable
import com.zoho.sheet.android.viewer.BR
import com.zoho.sheet.android.base.ZSBaseViewModel
import com.zoho.sheet.android.common.ZSheetConstants
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.type.ole.Button
import com.zoho.sheet.android.data.workbook.range.type.ole.ChartData
import com.zoho.sheet.android.data.workbook.range.type.ole.Image
import com.zoho.sheet.android.data.workbook.range.type.ole.OleObject
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.graphite.Graphite
import com.zoho.sheet.android.graphite.ImageRequest
import com.zoho.sheet.android.graphite.MutableBoolean
import com.zoho.sheet.android.graphite.Target
import com.zoho.sheet.android.httpclient.IAMTokenFetchCallback
import com.zoho.sheet.android.iam.IAMOAuthController
import com.zoho.sheet.android.reader.feature.ole.usecases.OleMenuUseCase
import com.zoho.sheet.android.utils.ZSLogger
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Named

@ViewModelScope
class OlePresenterModel @Inject constructor() : ZSBaseViewModel() {

    @Inject
    lateinit var workbook: Workbook

    @Inject
    lateinit var context: Context

    @Inject
    @Named("rid")
    lateinit var rid: StringBuffer


    /**
     * A single input object is kept and overwritten on every getOleMenuVisbleOptions call, so it
     * reflects only the latest object; the type fields start at -1 and the sizes at 0 until they
     * are set.
     */
    private val oleMenuUseCaseInput = object : OleMenuUseCase.OleMenuUseCaseInput() {

        private var _isSheetLocked: Boolean = false
        private var _displayHeight: Int = 0
        private var _displayWidth: Int = 0
        private var _chartType: String? = null
        private var _subType : Int = -1
        private var _macrosSize : Int = 0
        private var _oleType: Int = -1


        override var isSheetLocked: Boolean
            get() {
            return _isSheetLocked
        }
            set(value) {
            _isSheetLocked = value
        }

        

        override var displayHeight: Int
            get() {
            return _displayHeight
        }
            set(value) {
            _displayHeight = value
        }

        

        override var displayWidth: Int
            get() {
            return _displayWidth
        }
            set(value) {
            _displayWidth = value
        }

        

        override var chartType: String?
            get() {
            return _chartType
        }
            set(value) {
            _chartType = value
        }

        

        // Any value assigned here is discarded.
        override var isEditable: Int
            get() {
            return workbook.isEditable()
        }
            set(value) {

        }

        // Editability always comes from the workbook
        

        override var oleType: Int
            get() {
            return _oleType
        }
            set(value) {
            _oleType = value
        }

        

        override var subType: Int
            get() {
            return _subType
        }
            set(value) {
            _subType = value
        }

        

        

        override var macrosSize: Int
            get() {
           return _macrosSize
        }
            set(value) {
            _macrosSize = value
        }
    }

    @Inject
    lateinit var oleMenuUseCase: OleMenuUseCase

    /**
     * Image paired with its loaded bitmap; it stays null until something sets it.
     */
    private var _oleAttribute: Pair<Image?, Bitmap?>? = null

    /**
     * Data binding reads this as oleAttribute; setOleAttribute does not notify, so callers must
     * call notifyPropertyChanged(BR.oleAttribute) themselves, as imageLoadingRequest does.
     */
    @Bindable
    fun getOleAttribute(): Pair<Image?, Bitmap?>? {
        return _oleAttribute
    }

    fun setOleAttribute(oleAttribute: Pair<Image?, Bitmap?>?) {
        _oleAttribute = oleAttribute
    }


    /**
     * Copies the caller's lock state and display size plus the object's type details into the
     * shared input, then asks the use case which menu options to show.
     */
    fun getOleMenuVisbleOptions(
        isSheetLocked: Boolean,
        oleObject: OleObject,
        displayWidth: Int,
        displayHeight: Int
    ): OleMenuUseCase.OleMenuUseCaseOutput {
        oleMenuUseCaseInput.isSheetLocked = isSheetLocked
        oleMenuUseCaseInput.displayWidth = displayWidth
        oleMenuUseCaseInput.displayHeight = displayHeight

        // type 1 is a chart, type 0 an image; image subtype 2 is a button
        oleMenuUseCaseInput.chartType = if (oleObject.getType() == 1) (oleObject as ChartData).chartType else null
        // Only buttons supply macros, so macrosSize is the button's macro count for buttons and 0
        // for charts and plain images.
        val macros = if (oleObject.getType() == 0 && (oleObject as Image).getSubtype() == 2)(oleObject as Button).getMacros()!! else null
        oleMenuUseCaseInput.macrosSize = if(macros != null) macros.size else 0
        oleMenuUseCaseInput.oleType = oleObject.getType()
        // A subtype is set only for images (type 0); every other type gets -1.
        oleMenuUseCaseInput.subType = if (oleObject.getType() == 0) (oleObject as Image).getSubtype() else -1

        return oleMenuUseCase.determineMenuOptions(oleMenuUseCaseInput)
    }

    /**
     * Dagger calls this injected method after the fields are set; its body is empty.
     */
    @Inject
    fun init() {

    }

    fun getCurrentSheet(): Sheet? {
        return workbook.activeSheet
    }

    /**
     * Does nothing for a null image or a URL that is not http or https; for a network URL,
     * isLoaded must be non-null. freshLoad is passed straight to the request.
     */
    fun triggerImageLoadingRequest(
        oleImageDetails: Image?,
        freshLoad: Boolean,
        isLoaded: MutableBoolean?
    ) {
        if (oleImageDetails != null) {
            // The target size starts as the image's own size scaled by MAXSCALE.
            var maxwidth: Float = oleImageDetails.getWidth() * ZSheetConstants.MAXSCALE
            var maxheight: Float = oleImageDetails.getHeight() * ZSheetConstants.MAXSCALE
            // Keep the requested size within 3840x2160, preserving the aspect ratio
            if (maxwidth > 3840f) {
                // Example: a target of 5000 x 2000 becomes 3840 x 1536 (2000 / 5000 * 3840), and
                // the height check then leaves it unchanged.
                maxheight = maxheight / maxwidth * 3840
                maxwidth = 3840f
            }

            // This check runs after the width cap, so the width can shrink again: 1000 x 4320
            // becomes 500 x 2160.
            if (maxheight > 2160f) {
                maxwidth = maxwidth / maxheight * 2160
                maxheight = 2160f
            }
            ZSLogger.LOGD("CellImageViewModel>>>  ", "triggerImageLoadingRequest s>>>>  " + oleImageDetails.getUrl() + " ")
            if (URLUtil.isNetworkUrl(oleImageDetails.getUrl()!!)) {

                val graphite = Graphite.getInstance(context.applicationContext)
                // The request is built before any token fetch, so the header path and the
                // no-header path both send this same request.
                val request = graphite.loadFromUrl(oleImageDetails.getUrl()!!, false)
                    .setOnLoadIdentifier(isLoaded!!)
                    .freshLoad(freshLoad)
                ZSLogger.LOGD("ImageTokenCheck", "url: " + oleImageDetails.getUrl() + " isValidationRequired: " + oleImageDetails.isValidationRequired())
                // A token is fetched only when a user is signed in and the image asks for
                // validation; otherwise the load starts at once.
                if (IAMOAuthController.getInstance().isUserSignedIn() && oleImageDetails.isValidationRequired()) {
                    IAMOAuthController.getInstance().getToken(object : IAMTokenFetchCallback() {
                        override fun onTokenFetchComplete(iamToken: String?, expiresIn: Long) {
                            super.onTokenFetchComplete(iamToken, expiresIn)

                            // The Authorization header is attached only when a non-null token
                            // arrives; otherwise the image is requested without it.
                            iamToken?.let { token ->
                                val headrs = HashMap<String, String>()
                                headrs["Authorization"] = "Zoho-oauthtoken $token"
                                request.header(headrs)
                                imageLoadingRequest(request, maxwidth, maxheight, oleImageDetails)

                            } ?: imageLoadingRequest(request, maxwidth, maxheight, oleImageDetails)
                        }

                        override fun onTokenFetchFailed(iamErrorCodeDescription: String?, iamErrorCodesTraceMsg: String?) {
                            super.onTokenFetchFailed(iamErrorCodeDescription, iamErrorCodesTraceMsg)
                            // A failed token fetch still loads the image, without the
                            // Authorization header.
                            imageLoadingRequest(request, maxwidth, maxheight, oleImageDetails)
                        }
                    })

                } else {

                    imageLoadingRequest(request, maxwidth, maxheight, oleImageDetails)
                }
            }
        }
    }

    /**
     * Returns ROW_COLUMN_FREEZED when both freeze counts are non-zero. Otherwise it returns
     * ROW_FREEZED when only rows are frozen, COLUMN_FREEZED when only columns are, and 0 when
     * neither is; for example, 2 frozen rows and 0 frozen columns give ROW_FREEZED.
     */
    fun getFreezedPane() : Int {
        if (getCurrentSheet()?.freezeColumns == 0 || getCurrentSheet()?.freezeRows == 0) {
            if (getCurrentSheet()?.freezeRows != 0) return ZSheetConstants.ROW_FREEZED else if (getCurrentSheet()?.freezeColumns != 0) return ZSheetConstants.COLUMN_FREEZED
            return 0
        }
        return ZSheetConstants.ROW_COLUMN_FREEZED
    }

    /**
     * Loads the bitmap at the capped size, truncated to whole pixels.
     */
    internal fun imageLoadingRequest(request: ImageRequest, maxwidth: Float, maxheight: Float, oleImageDetails: Image) {
        request.into(maxwidth.toInt(), maxheight.toInt(), object : Target<Bitmap> {
            override fun onLoadFinished(bitmap: Bitmap?) {
                // The bitmap may be null. The image and bitmap are stored together, and then the
                // binding is notified so views bound to oleAttribute redraw.
                setOleAttribute(Pair(oleImageDetails, bitmap))
                notifyPropertyChanged(BR.oleAttribute)
            }
        })
    }
}
