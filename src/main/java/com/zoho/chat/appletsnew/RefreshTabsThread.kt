/*
 * Looks up an applet's photo id off the main thread. It then loads the photo into the activity's
 * info image on the UI thread, or hides that view when no photo id is found.
 */
package com.zoho.chat.appletsnew

import android.view.View
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.utils.core.AppletUtil
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers

class RefreshTabsThread(private val activity: WidgetsActivity, private val id: String?, private val msgSrcName: String?) : Thread() {

    /**
     * The photo id lookup runs on this thread; only the view work is posted back through
     * runOnUiThread.
     */
    override fun run() {
        val user = activity.cliqUser
        val image = AppletUtil.getAppletPhotoId(user, id)
        activity.runOnUiThread {
            loadAppletImage(image, activity, msgSrcName)
        }
    }

}

// Loads the applet photo, or hides the image view when there is none
private fun loadAppletImage(image: String?, activity: WidgetsActivity, msgSrcName: String?) {
    // Both a null and an empty id hide the image. The placeholder is built from the user and the
    // message source name.
    if (image != null && image.isNotEmpty()) {
        val url = CliqImageUrls.get(8, image)
        val user1 = activity.cliqUser
        val viewGroup = activity.databinding.appletsInfoImg
        val user2 = activity.cliqUser
        val placeHolder = MiscHelpers.getAppColorPlaceholder(user2, "getAppColor(cliqUser)", CliqImageUtil, msgSrcName, 40)
        CliqImageLoader.loadImage(activity, user1, viewGroup, url, placeHolder, image, true)
    } else {
        activity.databinding.appletsInfoImg.visibility = View.GONE
    }
}
