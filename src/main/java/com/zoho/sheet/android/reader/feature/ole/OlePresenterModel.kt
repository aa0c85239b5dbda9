package com.zoho.sheet.android.reader.feature.ole

import android.content.Context
import android.graphics.Bitmap
import android.webkit.URLUtil
import androidx.databinding.Bindable
import androidx.databinding.library.baseAdapters.BR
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
     * One input object is reused for every menu query. getOleMenuVisbleOptions overwrites each
     * stored field before asking the use case, so no value carries over from a previous object.
     */
    private val oleMenuUseCaseInput = object : OleMenuUseCase.OleMenuUseCaseInput {

        private var _isSheetLocked: Boolean = false
        private var _displayHeight: Int = 0
        private var _displayWidth: Int = 0
        private var _chartType: String? = null
        // -1 means the object is not an image and has no subtype.
        private var _subType : Int = -1
        private var _macrosSize : Int = 0
        private var _oleType: Int = -1


        override fun isSheetLocked(): Boolean {
            return _isSheetLocked
        }

        override fun setSheetLocked(value: Boolean) {
            _isSheetLocked = value
        }

        override fun getDisplayHeight(): Int {
            return _displayHeight
        }

        override fun setDisplayHeight(value: Int) {
            _displayHeight = value
        }

        override fun getDisplayWidth(): Int {
            return _displayWidth
        }

        override fun setDisplayWidth(value: Int) {
            _displayWidth = value
        }

        override fun getChartType(): String? {
            return _chartType
        }

        override fun setChartType(value: String?) {
            _chartType = value
        }

        override fun isEditable(): Int {
            return workbook.isEditable()
        }

        // Editability always comes from the workbook
        override fun setEditable(value: Int) {

        }

        override fun getOleType(): Int {
            return _oleType
        }

        override fun setOleType(value: Int) {
            _oleType = value
        }

        override fun getSubType(): Int {
            return _subType
        }

        override fun setSubType(value: Int) {
            _subType = value
        }

        override fun setMacrosSize(value: Int) {
            _macrosSize = value
        }

        override fun getMacrosSize(): Int {
           return _macrosSize
        }
    }

    @Inject
    lateinit var oleMenuUseCase: OleMenuUseCase

    private var _oleAttribute: Pair<Image?, Bitmap?>? = null

    /**
     * The setter does not notify bindings. imageLoadingRequest calls notifyPropertyChanged after
     * setting the value.
     */
    @Bindable
    fun getOleAttribute(): Pair<Image?, Bitmap?>? {
        return _oleAttribute
    }

    fun setOleAttribute(oleAttribute: Pair<Image?, Bitmap?>?) {
        _oleAttribute = oleAttribute
    }


    fun getOleMenuVisbleOptions(
        isSheetLocked: Boolean,
        oleObject: OleObject,
        displayWidth: Int,
        displayHeight: Int
    ): OleMenuUseCase.OleMenuUseCaseOutput {
        oleMenuUseCaseInput.setSheetLocked(isSheetLocked)
        oleMenuUseCaseInput.setDisplayWidth(displayWidth)
        oleMenuUseCaseInput.setDisplayHeight(displayHeight)

        // type 1 is a chart, type 0 an image; image subtype 2 is a button
        oleMenuUseCaseInput.setChartType(if (oleObject.type == 1) (oleObject as ChartData).chartType else null)
        // Only an image with subtype 2 is read as a Button to count macros. Every other object
        // reports a macro count of 0.
        val macros = if (oleObject.type == 0 && (oleObject as Image).subtype == 2)(oleObject as Button).macros!! else null
        oleMenuUseCaseInput.setMacrosSize(if(macros != null) macros.size else 0)
        oleMenuUseCaseInput.setOleType(oleObject.type)
        oleMenuUseCaseInput.setSubType(if (oleObject.type == 0) (oleObject as Image).subtype else -1)

        return oleMenuUseCase.determineMenuOptions(oleMenuUseCaseInput)
    }

    @Inject
    fun init() {

    }

    fun getCurrentSheet(): Sheet? {
        return workbook.activeSheet
    }

    fun triggerImageLoadingRequest(
        oleImageDetails: Image?,
        freshLoad: Boolean,
        isLoaded: MutableBoolean?
    ) {
        if (oleImageDetails != null) {
            var maxwidth: Float = oleImageDetails.width * ZSheetConstants.MAXSCALE
            var maxheight: Float = oleImageDetails.height * ZSheetConstants.MAXSCALE
            // Keep the requested size within 3840x2160, preserving the aspect ratio
            if (maxwidth > 3840f) {
                maxheight = maxheight / maxwidth * 3840
                maxwidth = 3840f
            }

            // The height is checked after the width clamp. For example, 4800x2700 becomes
            // 3840x2160 in the width step and passes this one. 1920x3000 skips the width step and
            // becomes about 1382.4x2160 here.
            if (maxheight > 2160f) {
                maxwidth = maxwidth / maxheight * 2160
                maxheight = 2160f
            }
            ZSLogger.LOGD("CellImageViewModel>>>  ", "triggerImageLoadingRequest s>>>>  " + oleImageDetails.url + " ")
            // Only network URLs are requested. Any other URL leaves the attribute unchanged and
            // sends no notification.
            if (URLUtil.isNetworkUrl(oleImageDetails.url!!)) {

                val graphite = Graphite.getInstance(context.applicationContext)
                val request = graphite.loadFromUrl(oleImageDetails.url!!, false)
                    .setOnLoadIdentifier(isLoaded!!)
                    .freshLoad(freshLoad)
                ZSLogger.LOGD("ImageTokenCheck", "url: " + oleImageDetails.url + " isValidationRequired: " + oleImageDetails.isValidationRequired)
                // A header is needed only for signed-in users loading images that require
                // validation. All other images load without authorization.
                if (IAMOAuthController.getInstance().isUserSignedIn() && oleImageDetails.isValidationRequired) {
                    IAMOAuthController.getInstance().getToken(object : IAMTokenFetchCallback() {
                        override fun onTokenFetchComplete(iamToken: String?, expiresIn: Long) {
                            super.onTokenFetchComplete(iamToken, expiresIn)

                            // The Authorization header is attached, and the load started, only
                            // when a non-null token arrives.
                            iamToken?.let { token ->
                                val headrs = HashMap<String, String>()
                                headrs["Authorization"] = "Zoho-oauthtoken $token"
                                request.header(headrs)
                                imageLoadingRequest(request, maxwidth, maxheight, oleImageDetails)

                            }
                        }

                        override fun onTokenFetchFailed(iamErrorCodeDescription: String?, iamErrorCodesTraceMsg: String?) {
                            super.onTokenFetchFailed(iamErrorCodeDescription, iamErrorCodesTraceMsg)
                            // On token failure the image is still requested, just without the
                            // header.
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
     * Returns ROW_FREEZED or COLUMN_FREEZED when exactly one of rows and columns is frozen.
     * Returns 0 when neither is frozen, and ROW_COLUMN_FREEZED when both are.
     */
    fun getFreezedPane() : Int {
        if (getCurrentSheet()?.freezeColumns == 0 || getCurrentSheet()?.freezeRows == 0) {
            if (getCurrentSheet()?.freezeRows != 0) return ZSheetConstants.ROW_FREEZED else if (getCurrentSheet()?.freezeColumns != 0) return ZSheetConstants.COLUMN_FREEZED
            return 0
        }
        return ZSheetConstants.ROW_COLUMN_FREEZED
    }

    internal fun imageLoadingRequest(request: ImageRequest, maxwidth: Float, maxheight: Float, oleImageDetails: Image) {
        // The float bounds are truncated, so 1382.4 becomes 1382.
        request.into(maxwidth.toInt(), maxheight.toInt(), object : Target<Bitmap?> {
            override fun onLoadFinished(bitmap: Bitmap?) {
                // The pair is posted even when bitmap is null, so bound views also hear about a
                // failed load.
                setOleAttribute(Pair(oleImageDetails, bitmap))
                notifyPropertyChanged(BR.oleAttribute)
            }
        })
    }
}
