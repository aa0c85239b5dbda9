package com.zoho.chat.chatview.adapter

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zoho.chat.chatview.ui.MediaGalleryFragment
import com.zoho.cliq.chatclient.CliqUser

/**
 * The two pages of the device gallery picker: photos (page 0) and videos (page 1). Pages are made
 * once and kept, so getItem returns the page on screen for back presses and refreshes.
 */
class MediaGalleryPagerAdapter(private val cliqUser: CliqUser?, fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val pages = arrayOfNulls<MediaGalleryFragment>(2)

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): MediaGalleryFragment {
        return pages[position] ?: MediaGalleryFragment().also { fragment ->
            fragment.arguments = Bundle().apply {
                putBoolean("isphoto", position == 0)
                putString("currentuser", cliqUser?.zuid)
            }
            pages[position] = fragment
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        if (fragment is MediaGalleryFragment) pages[position] = fragment
        return fragment
    }
}
