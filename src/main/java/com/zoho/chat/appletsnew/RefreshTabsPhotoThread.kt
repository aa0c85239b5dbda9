/*
 * Looks up an applet's photo id on a background thread. On the UI thread it then loads that photo
 * into the fragment's appletsInfoImg, or hides the view when there is no id. run does the lookup.
 * loadAppletPhoto touches views, so it is only posted to the UI thread. Start the thread with
 * start() so the lookup stays off the calling thread.
 */
package com.zoho.chat.appletsnew

import android.view.View
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.utils.core.AppletUtil

class RefreshTabsPhotoThread(
    private val fragment: WidgetsFragment,
    private val id: String?,
    private val msgSrcName: String?
) : Thread() {


    companion object{
        private fun loadAppletPhoto(
            photoId: String?,
            fragment: WidgetsFragment,
            msgSrcName: String?
        ) {
            // A null or empty id hides the image with GONE. Otherwise the URL is loaded together
            // with a placeholder drawable built from msgSrcName.
            if (!photoId.isNullOrEmpty()) {
                val appletsPhotoUrl = CliqImageUrls.get(8, photoId)
                CliqImageLoader.loadImage(
                    fragment.requireActivity(),
                    fragment.cliqUser,
                    fragment.databinding.appletsInfoImg,
                    appletsPhotoUrl,
                    MiscHelpers.createPlaceholderDrawable(
                        fragment.cliqUser,
                        "getAppColor(cliqUser)",
                        CliqImageUtil,
                        msgSrcName,
                        40
                    ),
                    photoId,
                    true
                )
            } else {
                fragment.databinding.appletsInfoImg.visibility = View.GONE
            }
        }
    }

    override fun run() {
        val photoId: String? = AppletUtil.getAppletPhotoId(fragment.cliqUser,id)
        val activity = fragment.activity
        // If the fragment was detached while the lookup ran, nothing is loaded.
        if (activity != null) {
            activity.runOnUiThread {
                loadAppletPhoto(photoId,fragment,msgSrcName)
            }
        }
    }
}
