/*
 * Feeds a ViewPager2 with one preview fragment per path string, each built with the same
 * PickerOptions. Item ids come from the path's hashCode, so FragmentStateAdapter matches and
 * restores fragments by path rather than by index. changeData swaps the list and refreshes the
 * pager.
 */
package com.zoho.media.picker.ui.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zoho.media.picker.PickerOptions
import com.zoho.media.picker.ui.fragments.MediaUploadPreviewItemFragment
import com.zoho.media.player.MediaPlayerController

internal class MediaUploadPreviewAdapter(fragment: Fragment, private var data: List<String>, private val pickerOptions : PickerOptions) : FragmentStateAdapter(fragment)  {
   companion object {
        /**
         * The companion field is shared by every adapter instance, not held per adapter.
         */
        var playerController: MediaPlayerController? = null
   }

    override fun getItemId(position: Int) = data[position].hashCode().toLong()

    /**
     * This must use the same mapping as getItemId, so fragments whose paths left the list after
     * changeData are removed.
     */
    override fun containsItem(itemId: Long): Boolean = data.any { it.hashCode().toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        return MediaUploadPreviewItemFragment.newInstance(data[position],pickerOptions)
    }

    override fun getItemCount(): Int = data.size

    fun releaseMediaPlayer() {
        // The controller is released and then set to null, so a second call does nothing.
        playerController?.release()
        playerController = null
    }

    fun changeData(uris : List<String>) {
        data = uris
        notifyDataSetChanged()
    }
}
