/*
 * Shows a toast naming the activity's widget as added; the hashtable passed in is ignored.
 */
package com.zoho.chat.appletsnew

import com.zoho.chat.R
import com.zoho.chat.utils.ViewUtil
import java.util.Hashtable

internal class WidgetAddedToast(private val activity: WidgetsActivity) : (Hashtable<*, *>?) -> Unit {

    override fun invoke(initFetchSource: Hashtable<*, *>?) {
        val string = activity.getString(R.string.widget_added_success, activity.name)
        ViewUtil.showToastMessage(activity, string)
    }

}
