/*
 * Holds call-menu state for a value: the phone number, display value, uris and whether call
 * options show. A contact name is loaded through the LoadContactNameTask wrapped by
 * loadContactNameTaskObserver. loadMap geocodes a display value into a geo: uri.
 */
package com.zoho.sheet.android.reader.feature.callmenu

import android.content.Context
import android.location.Geocoder
import android.net.Uri

import androidx.databinding.Bindable
import com.zoho.sheet.android.viewer.BR

import com.zoho.sheet.android.base.ZSBaseViewModel
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.reader.task.base.TaskObserver
import com.zoho.sheet.android.reader.task.call.LoadContactNameTask
import com.zoho.sheet.android.utils.ZSLogger

import java.io.IOException
import java.util.Locale

import javax.inject.Inject

@ViewModelScope
class CallViewModel @Inject constructor() : ZSBaseViewModel() {

    @Inject
    lateinit var appContext: Context

    @Inject
    lateinit var workbook: Workbook
    var contactToEditUri: Uri? = null
    private val tag = "CallViewModel"

    init {
        ZSLogger.LOGD(tag, "CallViewModel")
    }
    var displayValue: String? = null

    var uri: Uri? = null

    var phoneNumber: String? = null

    var showCallOptions: Boolean = false
        /**
         * The setter notifies BR.showCallOptions on every assignment, even when the value is
         * unchanged.
         */
        @Bindable get
        set(value) {
            field = value
            notifyPropertyChanged(BR.showCallOptions)
        }

    var isPermissionRequested: Boolean = false

    val loadContactNameTaskObserver: TaskObserver<LoadContactNameTask> = TaskObserver(LoadContactNameTask())

    fun executeLoadContactName(phoneNumber: String){
        // If the observer holds no task, nothing is prepared or dispatched.
        loadContactNameTaskObserver.value?.prepare(object : LoadContactNameTask.LoadContactNameTaskData(){
            override fun getPhoneNumber(): String {
                return phoneNumber
            }

            override fun context(): Context {
                return appContext
            }

        })?.dispatch()
    }

    /**
     * Returns null when the geocoder finds no match or throws IOException. uri is reset first, so
     * a result from an earlier call never leaks out. Only the first match is used.
     */
    fun loadMap(displayValue: String): Uri? {
        var lat: Double
        var lng: Double
        uri = null
        val geoCoder = Geocoder(appContext, Locale.getDefault())
        try {
            val geoAddressList = geoCoder.getFromLocationName(displayValue, 1)
            if (geoAddressList != null && !geoAddressList.isEmpty()) {
                val geoAddress = geoAddressList[0]
                lat = geoAddress.latitude
                lng = geoAddress.longitude
                geoCoder.getFromLocation(lat, lng, 1)
                // Example: a match at 12.5, 80.2 for "Main St" gives geo:0,0?q=12.5,80.2(Main St).
                uri = Uri.parse("geo:0,0?q=" + lat + "," + lng + "(" + displayValue + ")")
            }
        } catch (e: IOException) {
            ZSLogger.LOGD("CallView",e.message)
        }
        return uri
    }
}
